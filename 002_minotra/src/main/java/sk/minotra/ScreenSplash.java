/*
 * Splash screen: beforeShow loads image 0 and restarts a 3000 ms countdown, and update subtracts
 * each elapsed time until it is spent. Then, or at any key release or pointer press, it asks the
 * canvas for the menu screen; afterHide frees the image.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Tools;

public class ScreenSplash implements IScreen {

	MainCanvas mc;

	private static final int MODE_TIME = 3000;

	private long modeDelay = MODE_TIME;

	public ScreenSplash(MainCanvas in_mc) {
		mc = in_mc;
	}

	public void beforeShow() {
		Resources.loadImages(new int[] { 0 });
		modeDelay = MODE_TIME;
	}

	public void afterHide() {
		Resources.freeImages(new int[] { 0 });
	}

	public void update(final long dt) {
		if (modeDelay > 0) {
			// The switch waits for the first update after the countdown reaches zero or below, so
			// it can come up to one update late.
			modeDelay -= dt;
			return;
		}
		mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
	}

	public void paint(final Graphics g) {
		Tools.setFullClip(g);
		Tools.fillScreen(g, 0);

		// The shift binds looser than the minus, so this is (WIDTH - width) >> 1, which centres
		// the image; a 240 wide screen and 200 wide image give x 20.
		g.drawImage(Resources.resImgs[0], MainCanvas.WIDTH - Resources.resImgsW[0] >> 1, MainCanvas.HEIGHT - Resources.resImgsH[0] >> 1,
				Graphics.TOP | Graphics.LEFT);
	}

	public void repaint() {
		mc.paint();
	}

	public void pointerPressed(int x, int y) {
		mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
	}
}
