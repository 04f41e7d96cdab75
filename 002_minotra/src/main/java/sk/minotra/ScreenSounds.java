/*
 * Asks whether sound should play, drawing a question with a yes button on the left and a no button
 * on the right. The left soft key or fire answers yes, and the right soft key no. On touch, the
 * pressed button is highlighted and answers only if the release lands on it too. answer sets the
 * sound manager, starts the menu music on yes, and moves on to the splash screen.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.Rendering2D;
import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;
import sk.minotra.util.Tools;

public class ScreenSounds implements IScreen {

	private MainCanvas mainCanvas = null;

	private static final int ITEM_YES = 0;
	private static final int ITEM_NO = 1;
	private static final int ITEM_QUESTION = 2;

	Rectangle[] menuItems = new Rectangle[3];
	/**
	 * Button under the finger: 0 for yes, 1 for no, or -1 when none.
	 */
	private int holdingItemIndex = -1;

	char[] question;
	char[] yes;
	char[] no;

	public ScreenSounds(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	public void beforeShow() {
		Resources.loadImages(new int[] { 13, 12, 40 });
		Resources.loadText(0);

		question = Resources.resTexts[0].getHashedString(4).toCharArray();
		yes = Resources.resTexts[0].getHashedString(5).toCharArray();
		no = Resources.resTexts[0].getHashedString(6).toCharArray();

		int y = MainCanvas.HEIGHT - (MainCanvas.arrowBackgroundSize + MainCanvas.mainUIOffset);
		// Same x as the left arrow on the pack selection screen; no mirrors it from the right
		// edge.
		int side = ((MainCanvas.WIDTH - MainCanvas.mainTableSize) >> 1) - MainCanvas.emptySpaceOnSides4 - (MainCanvas.arrowBackgroundSize >> 1);

		// yes on the left (left soft key), no on the right (right soft key)
		menuItems[ITEM_YES] = new Rectangle(side, y, MainCanvas.arrowBackgroundSize, MainCanvas.arrowBackgroundSize);
		menuItems[ITEM_NO] = new Rectangle(MainCanvas.WIDTH - side - MainCanvas.arrowBackgroundSize, y, MainCanvas.arrowBackgroundSize,
				MainCanvas.arrowBackgroundSize);
		// Question box: the middle half of the screen, its top lowered by one arrow size and its
		// height shortened to match.
		menuItems[ITEM_QUESTION] = new Rectangle(MainCanvas.WIDTH / 4, MainCanvas.HEIGHT / 4 + MainCanvas.arrowBackgroundSize, MainCanvas.WIDTH / 2,
				MainCanvas.HEIGHT / 2 - MainCanvas.arrowBackgroundSize);
		// Cleared on each show so that no highlight carries over.
		holdingItemIndex = -1;
	}

	public void afterHide() {
		Resources.freeImages(new int[] { 13, 12, 40 });
		Resources.freeText(0);
	}

	public void update(long lastRunLenght) {
	}

	public void paint(Graphics g) {
		Tools.setFullClip(g);
		g.drawImage(Resources.resImgs[40], 0, 0, Graphics.TOP | Graphics.LEFT);

		// The question box is drawn with the same skin but never gets the highlight, as presses
		// test only the two buttons.
		for (int i = 0; i < menuItems.length; i++) {
			if (holdingItemIndex == i)
				Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], menuItems[i]);
			else
				Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], menuItems[i]);
		}
		g.drawImage(Resources.resImgs[13], menuItems[ITEM_YES].getCenterX(), menuItems[ITEM_YES].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(Resources.resImgs[12], menuItems[ITEM_NO].getCenterX(), menuItems[ITEM_NO].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);

		mainCanvas.mainFont.drawString(g, question, menuItems[ITEM_QUESTION].getCenterX(), menuItems[ITEM_QUESTION].getCenterY(),
				Graphics.HCENTER | Graphics.VCENTER);
		mainCanvas.mainFont.drawString(g, yes, menuItems[ITEM_YES].getRight() + MainCanvas.mainUIOffset, menuItems[ITEM_YES].getCenterY(),
				Graphics.LEFT | Graphics.VCENTER);
		mainCanvas.mainFont.drawString(g, no, menuItems[ITEM_NO].x - MainCanvas.mainUIOffset, menuItems[ITEM_NO].getCenterY(),
				Graphics.RIGHT | Graphics.VCENTER);
	}

	public void repaint() {
		mainCanvas.paint();
	}

	private void answer(boolean soundOn) {
		MainCanvas.soundManager.SetSoundOn(soundOn);
		// Playback is stopped before the menu music starts; on no, nothing is started.
		if (soundOn) {
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
		}
		mainCanvas.setActiveScreen(MainCanvas.SCREEN_SPLASH, null);
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		if (Keys.isFKLeft(keyCode) || Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode))
			answer(true);
		else if (Keys.isFKRight(keyCode))
			answer(false);
	}

	public void pointerPressed(int x, int y) {
		holdingItemIndex = -1;
		// Only yes and no, indices 0 and 1, are hit-tested.
		for (int i = 0; i < 2; i++) {
			if (menuItems[i].contains(x, y))
				holdingItemIndex = i;
		}
		repaint();
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
		// Sliding off the pressed button before release cancels it; the highlight is cleared in
		// either case.
		if (holdingItemIndex != -1 && menuItems[holdingItemIndex].contains(x, y))
			answer(holdingItemIndex == ITEM_YES);
		holdingItemIndex = -1;
		repaint();
	}
}
