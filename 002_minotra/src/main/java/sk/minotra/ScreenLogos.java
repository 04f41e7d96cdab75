/*
 * Shows one logo centred on black for MODE_TIME milliseconds, then switches to the language
 * screen. update counts modeDelay down by each frame's dt. Any key release or pointer press skips
 * ahead at once.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Tools;

public class ScreenLogos implements IScreen {

	MainCanvas mc;

	int mode;

	private static final int MODE_TIME=3000;
	
	private long modeDelay=MODE_TIME;

	public ScreenLogos(MainCanvas in_mc) {
		mc = in_mc;

	}

	public void beforeShow() {
		Resources.loadImages(new int[] { 1 });
	}

	public void afterHide() {
		Resources.freeImages(new int[] { 1 });
	}

	
	public void tr(final String str) {
		
		System.out.println(str);
	}

	public void update(final long dt) {
		if (modeDelay > 0) {
			modeDelay -= dt;
			return;
		}
		mc.setActiveScreen(MainCanvas.SCREEN_LANGUAGES, null);
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		mc.setActiveScreen(MainCanvas.SCREEN_LANGUAGES, null);
	}

	public void paint(final Graphics g) {

		tr("logos paint");

		Tools.setFullClip(g);
		Tools.fillScreen(g, 0);

		// Subtraction binds tighter than >>, so this is (WIDTH - w) >> 1. For example, WIDTH 240
		// and width 100 give x 70.
		g.drawImage(Resources.resImgs[1], MainCanvas.WIDTH
				- Resources.resImgsW[1] >> 1, MainCanvas.HEIGHT
				- Resources.resImgsH[1] >> 1, Graphics.TOP
				| Graphics.LEFT);
	}

	public void repaint() {
		tr("screenLogos repaint");
		mc.paint();
	}

	public void pointerPressed(int x, int y) {
		mc.setActiveScreen(MainCanvas.SCREEN_LANGUAGES, null);
	}

	public void pointerDragged(int x, int y) {
	
	}

	public void pointerReleased(int x, int y) {
	
	}

}
