/*
 * Shows six language images in a two-column, three-row grid and applies the chosen language. Keys
 * move a selector between cells by index arithmetic (column = index % 2, row = index / 2). Fire
 * passes the matching code to Resources.initLangDirs and switches to the sounds screen. On touch,
 * pressing a cell selects it and marks NUM5 as pressed in Keys, and dragging off the cell releases
 * that mark. A release while it is still marked feeds NUM5 to keyReleased.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenLanguages implements IScreen {

	MainCanvas mc;
	int mode;

	long modeDelay;

	/**
	 * Parallel to langCodes: index i shows image imgsForCompId[i] and applies langCodes[i], so
	 * both arrays must keep the same length and order.
	 */
	private static int[] imgsForCompId = new int[] { 17, 18, 19, 21, 22, 24 };
	private static String[] langCodes = new String[] { "en", "de", "fr", "es", "pt", "sk" };
	
	Rectangle[] rectItems = new Rectangle[imgsForCompId.length];

	Rectangle rectSelector;

	private int selectedCompId;

	public ScreenLanguages(MainCanvas in_mc) {
		mc = in_mc;

	}

	public void beforeShow() {
		Resources.loadImages(new int[] { 17, 18, 19, 21, 22, 24, 5 });

		calculatePositions();
		selectedCompId = 0;
		calculateSelectorPos();
	}

	public void afterHide() {
		Resources.freeImages(new int[] { 17, 18, 19, 21, 22, 24, 5 });
	}

	public void beforeInteruption() {
	}

	public void afterInteruption() {
	}

	private void calculatePositions() {

		final int btnWidth = Resources.resImgs[17].getWidth();
		final int btnHeight = Resources.resImgs[17].getHeight();

		// calculate space between rows, cols
		final int spaceX = (MainCanvas.WIDTH - (btnWidth * 2)) / 3;
		// Horizontal gaps split the free width into three. Vertical gaps split the height as if
		// for four rows and five gaps. For example, HEIGHT 320 with 50-pixel buttons gives spaceY
		// 24 and rows at y 24, 98 and 172.
		final int spaceY = (MainCanvas.HEIGHT - (btnHeight * 4)) / 5;

		for (int i = 0; i < imgsForCompId.length; i++) {
			// Cell i sits in column i % 2 and row i / 2, which the key navigation relies on.
			rectItems[i] = new Rectangle(spaceX + ((i % 2) * (btnWidth + spaceX)), spaceY
					+ ((i / 2) * (btnHeight + spaceY)), btnWidth, btnHeight);
		}

		// Only the size is set here. calculateSelectorPos sets the position.
		rectSelector=new Rectangle(0,0,Resources.resImgs[5].getWidth(),Resources.resImgs[5].getHeight());
	}

	private void calculateSelectorPos() {
		// In touch mode the selector is never painted, so its position is left unchanged.
		if (MainCanvas.touchActivated) {
			return;
		}

		if (selectedCompId >= rectItems.length) {
			selectedCompId = rectItems.length - 1;
		}

		// The selector is drawn TOP|LEFT, so its corner starts at the centre of the cell.
		rectSelector.x = (rectItems[selectedCompId].getCenterX());
		rectSelector.y = (rectItems[selectedCompId].getCenterY());
	}

	public void update(final long dt) {
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
			// Left moves only from the right column (odd index), and right moves only from the
			// left column.
			if (selectedCompId % 2 == 1) {
				selectedCompId--;
				calculateSelectorPos();
			}
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
			if (selectedCompId % 2 == 0) {
				selectedCompId++;
				calculateSelectorPos();
			}
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
			// Up moves only below the first row, and down only above row 2, the last of six cells.
			if (selectedCompId / 2 > 0) {
				selectedCompId -= 2;
				calculateSelectorPos();
			}
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
			if (selectedCompId / 2 < 2) {
				selectedCompId += 2;
				calculateSelectorPos();
			}
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
			Resources.initLangDirs(langCodes[selectedCompId]);
			
			c=55555555;
			mc.setActiveScreen(MainCanvas.SCREEN_SOUNDS, null);
		}
		repaint();
	}

	public void paint(final Graphics g) {

		ScreenLanguages.tr("lang paint");
		// set full clip
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		g.setColor(0);
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		for (int i = 0; i < imgsForCompId.length; i++) {
			g.drawImage(Resources.resImgs[imgsForCompId[i]], rectItems[i].x, rectItems[i].y,
					Graphics.TOP | Graphics.LEFT);
		}

		// paint selector
		if (!MainCanvas.touchActivated) {
			g.drawImage(Resources.resImgs[5], rectSelector.x, rectSelector.y,
					Graphics.TOP | Graphics.LEFT);
		}
	}

	public void repaint() {
		mc.paint();
	}

	public void pointerPressed(int x, int y) {
		// There is no break, so the last matching cell wins. Keys.keyPressed marks the key; this
		// screen's own keyPressed does nothing.
		for (int i = 0; i < rectItems.length; i++) {
			if (rectItems[i].contains(x, y)) {
				selectedCompId = i;
				
				c = i;
				switch(selectedCompId){
				default: Keys.keyPressed(Keys.KEY_NUM5_CODE);
				}
			}
		}
	
	}

	public void pointerDragged(int x, int y) {
		// Moving off the selected cell releases the NUM5 mark, so the later release does not
		// confirm.
		if (rectItems[selectedCompId].contains(x, y)) {
		} else {
			switch(selectedCompId){
			default: Keys.keyReleased(Keys.KEY_NUM5_CODE);
			}
		}
		
	}

	public void pointerReleased(int x, int y) {
		switch (selectedCompId) {
		default:
			// keyReleased runs the language action before Keys clears the mark.
			if (Keys.isKeyPressed(Keys.KEY_NUM5_CODE)) {
				keyReleased(Keys.KEY_NUM5_CODE);
				Keys.keyReleased(Keys.KEY_NUM5_CODE);
			}
			break;
		}
	}

	public static void tr(String str) {
		
			System.out.println(str);
	}
	int c=0;

}
