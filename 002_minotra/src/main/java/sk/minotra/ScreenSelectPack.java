/*
 * Lets the player pick one of three packs of 20 levels. beforeShow loads the images, sprites and
 * text that afterHide frees, sums each pack's stars from the canvas's per-level counts, and opens
 * a pack when the total earned stars reach what its first level needs. It also lays out the pack
 * table, two arrows and two soft-key buttons. Left and right, by key or arrow tap, cycle
 * holdingPackIndex through 0 to 2; select or fire stores an open pack in mc.selectedPack and moves
 * to level selection, and back returns to the menu.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.Rendering2D;
import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;
import sk.minotra.util.Tools;

public class ScreenSelectPack implements IScreen {

	MainCanvas mc;

	private static final int ITEM_PACK = 0;
	private static final int ITEM_LEFT_ARROW = 1;
	private static final int ITEM_RIGHT_ARROW = 2;
	private static final int ITEM_SELECT = 3;
	private static final int ITEM_BACK = 4;

	/**
	 * Indexed by the ITEM_ constants and filled in beforeShow, which must run before paint or any
	 * pointer event.
	 */
	Rectangle[] rectItems = new Rectangle[5];

	char[] fkLeft;
	char[] fkRight;
	char[][] packCharArr = new char[3][];
	char[][] starsCharArr = new char[3][];
	private boolean[] packAllowed = new boolean[3];

	/**
	 * Pack on display, 0 to 2; each show starts from the canvas's selected pack.
	 */
	private int holdingPackIndex = 0;

	public ScreenSelectPack(MainCanvas _canvas) {
		mc = _canvas;
	}

	public void beforeShow() {
		Resources.loadImages(new int[] { 40, 37, 8, 15, 25, 11 });
		Resources.loadSprites(new int[] { 11 });
		Resources.loadText(0);

		int allStars = mc.getAllEarnedStars();

		for (int p = 0; p < 3; p++) {
			// Zeroed first because packStars lives on the canvas and keeps the last show's sums;
			// pack 1, for example, adds levels 20 to 39.
			mc.packStars[p] = 0;
			for (int i = p * 20; i < p * 20 + 20; i++) {
				mc.packStars[p] += mc.starsForLevel[i];
			}
			// a pack is open once its first level is
			packAllowed[p] = allStars >= MainCanvas.getStarsNeededForLevel(p * 20);
			packCharArr[p] = ("" + (p + 1)).toCharArray();
			if (packAllowed[p]) {
				starsCharArr[p] = (mc.packStars[p] + "/60").toCharArray();
			} else {
				// A locked pack shows the stars still missing: if its first level needs 30 and 18
				// are earned, the text is 12.
				starsCharArr[p] = (MainCanvas.getStarsNeededForLevel(p * 20) - allStars + "").toCharArray();
			}
		}

		// The table is centred across the width and in the height left above the bottom row of
		// buttons.
		rectItems[ITEM_PACK] = new Rectangle((MainCanvas.WIDTH - MainCanvas.mainTableSize) >> 1, (MainCanvas.HEIGHT - MainCanvas.arrowBackgroundSize
				- MainCanvas.mainUIOffset - MainCanvas.mainTableSize) >> 1, MainCanvas.mainTableSize, MainCanvas.mainTableSize);

		// Each arrow square is centred on a point emptySpaceOnSides4 outside the table's edge,
		// level with the table's centre.
		rectItems[ITEM_LEFT_ARROW] = new Rectangle(rectItems[ITEM_PACK].x - MainCanvas.emptySpaceOnSides4 - (MainCanvas.arrowBackgroundSize >> 1),
				rectItems[ITEM_PACK].getCenterY() - (MainCanvas.arrowBackgroundSize >> 1), MainCanvas.arrowBackgroundSize, MainCanvas.arrowBackgroundSize);

		rectItems[ITEM_RIGHT_ARROW] = new Rectangle(rectItems[ITEM_PACK].getRight() + MainCanvas.emptySpaceOnSides4 - (MainCanvas.arrowBackgroundSize >> 1),
				rectItems[ITEM_LEFT_ARROW].y, MainCanvas.arrowBackgroundSize, MainCanvas.arrowBackgroundSize);

		rectItems[ITEM_SELECT] = new Rectangle(MainCanvas.mainUIOffset, MainCanvas.HEIGHT - (MainCanvas.mainUIOffset + MainCanvas.arrowBackgroundSize),
				MainCanvas.arrowBackgroundSize, MainCanvas.arrowBackgroundSize);

		// The back button sits bottom right and is one and a half times the width of its image.
		rectItems[ITEM_BACK] = new Rectangle(MainCanvas.WIDTH - (MainCanvas.mainUIOffset + 3 * Resources.resImgsW[8] / 2), MainCanvas.HEIGHT
				- (MainCanvas.mainUIOffset + MainCanvas.arrowBackgroundSize), 3 * Resources.resImgsW[8] / 2, MainCanvas.arrowBackgroundSize);

		holdingPackIndex = mc.selectedPack;

		fkLeft = Resources.resTexts[0].getHashedString(12).toCharArray();
		fkRight = Resources.resTexts[0].getHashedString(13).toCharArray();

		repaint();
	}

	public void repaint() {
		mc.paint();
	}

	public void afterHide() {
		Resources.freeImages(new int[] { 40, 37, 8, 15, 25, 11 });
		Resources.freeSprites(new int[] { 11 });
		Resources.freeText(0);
	}

	public void update(long lastRunLenght) {
	}

	public void paint(Graphics g) {
		Tools.setFullClip(g);

		g.drawImage(Resources.resImgs[40], 0, 0, Graphics.LEFT | Graphics.TOP);

		for (int i = 0; i < rectItems.length; i++) {
			// The pack table gets skin sprite 14; the arrows and buttons get sprite 12.
			Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[i == ITEM_PACK ? 14 : 12], rectItems[i]);
		}

		// Frames 0 and 1 of sprite 11 go to rectangles 1 and 2, the left and right arrows.
		for (int i = 0; i < 2; i++) {
			Resources.resSprs[11].setFrame(i);
			Resources.resSprs[11].setPosition(rectItems[ITEM_LEFT_ARROW + i].getCenterX() - (Resources.resSprs[11].getWidth() >> 1),
					rectItems[ITEM_LEFT_ARROW + i].getCenterY() - (Resources.resSprs[11].getHeight() >> 1));
			Resources.resSprs[11].paint(g);
		}

		g.drawImage(Resources.resImgs[15], rectItems[ITEM_SELECT].getCenterX(), rectItems[ITEM_SELECT].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(Resources.resImgs[8], rectItems[ITEM_BACK].getCenterX(), rectItems[ITEM_BACK].getCenterY(), Graphics.HCENTER | Graphics.VCENTER);

		// pack picture, pack number and the stars of the pack (or the stars still needed and a lock)
		int fontH = mc.mainFont.getHeight();
		int centerX = rectItems[ITEM_PACK].getCenterX();
		// Sets where the picture, number and stars lines, with their two gaps, start, so that the
		// whole block is centred on the table.
		int y = rectItems[ITEM_PACK].getCenterY() - ((Resources.resImgsH[37] + 2 * fontH + 2 * MainCanvas.mainUIOffset) >> 1);

		g.drawImage(Resources.resImgs[37], centerX, y, Graphics.HCENTER | Graphics.TOP);
		if (!packAllowed[holdingPackIndex]) {
			g.drawImage(Resources.resImgs[11], centerX, y + (Resources.resImgsH[37] >> 1), Graphics.HCENTER | Graphics.VCENTER);
		}
		y += Resources.resImgsH[37] + MainCanvas.mainUIOffset;
		mc.mainFont.drawString(g, packCharArr[holdingPackIndex], centerX, y, Graphics.HCENTER | Graphics.TOP);
		y += fontH + MainCanvas.mainUIOffset;

		int starsW = mc.mainFont.stringWidth(starsCharArr[holdingPackIndex]);
		// The stars text and star icon are centred together as one run.
		int x = centerX - ((starsW + MainCanvas.mainUIOffset + Resources.resImgsW[25]) >> 1);
		mc.mainFont.drawString(g, starsCharArr[holdingPackIndex], x, y, Graphics.LEFT | Graphics.TOP);
		g.drawImage(Resources.resImgs[25], x + starsW + MainCanvas.mainUIOffset, y + (fontH >> 1), Graphics.LEFT | Graphics.VCENTER);

		mc.mainFont.drawString(g, fkLeft, rectItems[ITEM_SELECT].x + rectItems[ITEM_SELECT].width, rectItems[ITEM_SELECT].y + (rectItems[ITEM_SELECT].height / 2), Graphics.LEFT | Graphics.TOP);
		mc.mainFont.drawString(g, fkRight, rectItems[ITEM_BACK].x, rectItems[ITEM_BACK].y + (rectItems[ITEM_BACK].height / 2), Graphics.RIGHT | Graphics.TOP);
	}

	/**
	 * A locked pack is ignored: the screen stays and, with nothing changed, is not repainted.
	 */
	private void selectPack() {
		if (packAllowed[holdingPackIndex]) {
			mc.selectedPack = holdingPackIndex;
			mc.setActiveScreen(MainCanvas.SCREEN_SELECT_LEVEL, null);
		}
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
			// Adding 2 modulo 3 steps back without going negative: 0 becomes 2, and 2 becomes 1.
			holdingPackIndex = (holdingPackIndex + 2) % 3;
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
			holdingPackIndex = (holdingPackIndex + 1) % 3;
		} else if (Keys.isFKLeft(keyCode) || Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
			selectPack();
			return;
		} else if (Keys.isFKRight(keyCode)) {
			mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
			return;
		}
		repaint();
	}

	public void pointerPressed(int x, int y) {
	}

	public void pointerDragged(int x, int y) {
	}

	/**
	 * Touch acts only on release; the pack table itself counts as select.
	 */
	public void pointerReleased(int x, int y) {
		if (rectItems[ITEM_LEFT_ARROW].contains(x, y)) {
			holdingPackIndex = (holdingPackIndex + 2) % 3;
		} else if (rectItems[ITEM_RIGHT_ARROW].contains(x, y)) {
			holdingPackIndex = (holdingPackIndex + 1) % 3;
		} else if (rectItems[ITEM_PACK].contains(x, y) || rectItems[ITEM_SELECT].contains(x, y)) {
			selectPack();
			return;
		} else if (rectItems[ITEM_BACK].contains(x, y)) {
			mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
			return;
		}
		repaint();
	}
}
