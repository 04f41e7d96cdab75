/*
 * Shows the level grid for one pack of twenty levels and lets the player start an unlocked level
 * with keys or by touch. beforeShow loads resources and works out which levels of the selected
 * pack are unlocked from the total earned stars. It writes those flags into the shared MainCanvas
 * arrays and prepares every rectangle and label char array, and paint only reads them. keyReleased
 * moves a focus index around a 4-column, 5-row grid with wraparound. pointerPressed and
 * pointerReleased use the same index plus a control index, so a press and its release must land on
 * the same item. Either input path can switch screens through mc.setActiveScreen, to the game or
 * back to pack selection.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.Rendering2D;
import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;
import sk.minotra.util.Tools;

public class ScreenSelectLevel implements IScreen {

	/**
	 * Owning canvas, through which this screen reads and writes shared state: the selected pack
	 * and level, the stars per level, the unlock flags and the font.
	 */
	MainCanvas mc;
	int mode;
	long modeDelay;

	private static final int ITEM_PACK_NAME = 0;
	private static final int ITEM_BACK = 1;
	private static final int ITEM_SELECT = 2;

	/**
	 * Hit and paint areas for the pack bar and the back and select buttons, indexed by the ITEM_
	 * constants; they are null until beforeShow fills them.
	 */
	Rectangle[] rectControlItems = new Rectangle[3];
	/**
	 * One cell per level of the pack, in row-major order; index i is the level's position inside
	 * the pack, not its global index.
	 */
	Rectangle[] rectLevelItems = new Rectangle[20];

	char[] packCharArr;
	char[] starsForPackCharArr;
	char[] fkLeft;
	char[] fkRight;
	/**
	 * Per-cell labels built once in beforeShow so paint creates no strings: the 1-based level
	 * number, the earned stars as "x/3", and the stars still needed to unlock.
	 */
	char[][] numCharArr = new char[20][];
	char[][] starsCharArr = new char[20][];
	char[][] unlockStarsCharArr = new char[20][];

	/**
	 * True between a pointer press and its release.
	 */
	private boolean itemHolding = false;
	/**
	 * Grid cell that has focus or is under the pointer, 0 to 19, or -1 for none; paint highlights
	 * this cell.
	 */
	private int holdingLevelIndex = -1;
	/**
	 * Control item pressed by the pointer, one of the ITEM_ values or -1; only ITEM_BACK changes
	 * how it is painted and what the release does.
	 */
	private int holdingControlIndex = -1;

	public ScreenSelectLevel(MainCanvas _canvas) {
		mc = _canvas;
	}

	/**
	 * Must run before paint or any input handling, because everything they read is built here.
	 */
	public void beforeShow() {
		// afterHide frees the same image and sprite index lists, so the two lists must be kept in
		// step.
		Resources.loadImages(new int[] { 40, 8, 14, 15, 25, 11 });
		Resources.loadSprites(new int[] { 11 });
		Resources.loadText(0);

		// Pack bar: centered horizontally, mainTableSize wide, one mainUIOffset below the top.
		rectControlItems[ITEM_PACK_NAME] = new Rectangle((MainCanvas.WIDTH - MainCanvas.mainTableSize) >> 1, 0 + MainCanvas.mainUIOffset, MainCanvas.mainTableSize,
				MainCanvas.arrowBackgroundSize);

		// Select button: a square in the bottom-left corner.
		rectControlItems[ITEM_SELECT] = new Rectangle(MainCanvas.mainUIOffset, MainCanvas.HEIGHT - (MainCanvas.mainUIOffset + MainCanvas.arrowBackgroundSize),
				MainCanvas.arrowBackgroundSize, MainCanvas.arrowBackgroundSize);

		// Back button in the bottom-right corner, one and a half times as wide as image 8; for
		// example, a 20-pixel image gives 3 * 20 / 2 = 30.
		rectControlItems[ITEM_BACK] = new Rectangle(MainCanvas.WIDTH - (MainCanvas.mainUIOffset + 3 * Resources.resImgsW[8] / 2), MainCanvas.HEIGHT
				- (MainCanvas.mainUIOffset + MainCanvas.arrowBackgroundSize), 3 * Resources.resImgsW[8] / 2, MainCanvas.arrowBackgroundSize);

		// Pack number, shown 1-based.
		packCharArr = (mc.selectedPack + 1 + "").toCharArray();
		// The 60 comes from twenty levels with up to three stars each.
		starsForPackCharArr = (mc.packStars[mc.selectedPack] + "/60").toCharArray();

		int oneLevelTableH = 0;
		int oneLevelTableW = 0;

		// The cell width leaves five mainUIOffset gaps: two margins and three gaps between four
		// columns. For example, WIDTH 176 with an offset of 4 gives (176 - 20) / 4 = 39. The
		// height splits what is left below the pack bar and above the bottom buttons into five
		// rows, after subtracting a number of offsets that depends on the screen width.
		if (MainCanvas.WIDTH == 128) {
			oneLevelTableH = (MainCanvas.HEIGHT - rectControlItems[ITEM_PACK_NAME].height - MainCanvas.arrowBackgroundSize - 7 * MainCanvas.mainUIOffset) / 5;
			oneLevelTableW = (MainCanvas.WIDTH - 5 * MainCanvas.mainUIOffset) / 4;
		} else if (MainCanvas.WIDTH == 176) {
			oneLevelTableH = (MainCanvas.HEIGHT - rectControlItems[ITEM_PACK_NAME].height - MainCanvas.arrowBackgroundSize - 5 * MainCanvas.mainUIOffset) / 5;
			oneLevelTableW = (MainCanvas.WIDTH - 5 * MainCanvas.mainUIOffset) / 4;
		} else {
			oneLevelTableH = (MainCanvas.HEIGHT - rectControlItems[ITEM_PACK_NAME].height - MainCanvas.arrowBackgroundSize - 8 * MainCanvas.mainUIOffset) / 5;
			oneLevelTableW = (MainCanvas.WIDTH - 5 * MainCanvas.mainUIOffset) / 4;
		}

		// The grid starts one offset below the pack bar.
		int topOfAreaForLevelTables = rectControlItems[ITEM_PACK_NAME].getBottom() + MainCanvas.mainUIOffset;

		int allStars = mc.getAllEarnedStars();

		for (int i = 0; i < 20; i++) {
			// Global level index, for example pack 2, cell 5 is level 45.
			int idx = i + mc.selectedPack * 20;

			starsCharArr[i] = (mc.starsForLevel[idx] + "/3").toCharArray();
			// The flags for this pack are cleared before they are worked out again, so unlocks
			// always follow the current star total.
			mc.allowedLevels[idx] = false;
			// Stars still missing under the unlock rule below, idx * 2 - 1 - total. For example,
			// idx 5 with 6 stars earned needs 9, so the label is 3. Once a level is unlocked this
			// value is zero or negative, but paint shows it only in locked cells.
			unlockStarsCharArr[i] = (((idx * 2) - mc.getAllEarnedStars() - 1) + "").toCharArray();

			// a level unlocks once the total earned stars reach idx * 2 - 1
			if (idx == 0) {
				// Only the first level of the first pack is playable with no stars.
				mc.allowedLevels[idx] = true;
			} else if (idx == 1) {
				if (allStars >= 1) {
					mc.allowedLevels[idx] = true;
				}
			} else {
				if (allStars >= idx * 2 - 1) {
					mc.allowedLevels[idx] = true;
				}
			}
		}

		// Cell i sits at row i / 4 and column i % 4, so cell 13 is row 3, column 1. Rows are
		// spaced by mainUIOffset2 on 128- and 176-wide screens and by mainUIOffset on others.
		for (int i = 0; i < 20; i++) {
			int row = i / 4;
			int col = i % 4;

			numCharArr[i] = ("" + (i + 1)).toCharArray();

			if (MainCanvas.WIDTH == 128) {
				rectLevelItems[i] = new Rectangle(MainCanvas.mainUIOffset + col * (oneLevelTableW + MainCanvas.mainUIOffset), topOfAreaForLevelTables + row * (oneLevelTableH + MainCanvas.mainUIOffset2), oneLevelTableW, oneLevelTableH);
			} else if (MainCanvas.WIDTH == 176) {
				rectLevelItems[i] = new Rectangle(MainCanvas.mainUIOffset + col * (oneLevelTableW + MainCanvas.mainUIOffset), topOfAreaForLevelTables + row * (oneLevelTableH + MainCanvas.mainUIOffset2), oneLevelTableW, oneLevelTableH);
			} else {
				rectLevelItems[i] = new Rectangle(MainCanvas.mainUIOffset + col * (oneLevelTableW + MainCanvas.mainUIOffset), topOfAreaForLevelTables + row * (oneLevelTableH + MainCanvas.mainUIOffset), oneLevelTableW, oneLevelTableH);
			}

		}

		// The default selection is the pack's first level.
		mc.selectedLevel = 0 + mc.selectedPack * 20;

		// Without touch, keyboard focus starts on the first cell; with touch, nothing is
		// highlighted until a press.
		if (!MainCanvas.touchActivated) {
			holdingLevelIndex = 0;
		}

		// Soft-key labels from text table 0: fkLeft is drawn beside the select button and fkRight
		// to the left of the back button.
		fkRight = Resources.resTexts[0].getHashedString(13).toCharArray();
		fkLeft = Resources.resTexts[0].getHashedString(12).toCharArray();

		repaint();
	}

	public void repaint() {
		mc.paint();
	}

	/**
	 * Releases the images and sprites that beforeShow loaded; text table 0 is not freed here.
	 */
	public void afterHide() {
		Resources.freeImages(new int[] { 40, 8, 14, 15, 25, 11 });
		Resources.freeSprites(new int[] { 11 });
	}

	public void update(long lastRunLenght) {
	}

	/**
	 * Draws from back to front: the background, the control buttons and the pack bar contents,
	 * then the 20 cells, then the soft-key labels. The many WIDTH branches only shift pixel
	 * offsets for each supported screen width and keep the same arrangement.
	 */
	public void paint(Graphics g) {
		Tools.setFullClip(g);

		g.drawImage(Resources.resImgs[40], 0, 0, Graphics.LEFT | Graphics.TOP);

		Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], rectControlItems[ITEM_PACK_NAME]);

		// A held back button uses sprite 14 instead of 12, the same swap used for the focused
		// cell.
		if (holdingControlIndex == ITEM_BACK) {
			Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], rectControlItems[ITEM_BACK]);
		} else {
			Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], rectControlItems[ITEM_BACK]);
		}

		// The select button is drawn only for key input; in touch mode a cell is chosen by tapping
		// it.
		if (!MainCanvas.touchActivated) {
			Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], rectControlItems[ITEM_SELECT]);
			g.drawImage(Resources.resImgs[15], rectControlItems[ITEM_SELECT].getCenterX() - (Resources.resImgsW[8] >> 1), rectControlItems[ITEM_SELECT].getCenterY() - (Resources.resImgsH[15] >> 1), Graphics.LEFT | Graphics.TOP);
		}

		g.drawImage(Resources.resImgs[8], rectControlItems[ITEM_BACK].getCenterX() - (Resources.resImgsW[15] >> 1), rectControlItems[ITEM_BACK].getCenterY() - (Resources.resImgsH[8] >> 1), Graphics.LEFT | Graphics.TOP);

		if (MainCanvas.WIDTH == 480 || MainCanvas.WIDTH == 360) {
			g.drawImage(Resources.resImgs[14], rectControlItems[ITEM_PACK_NAME].x + MainCanvas.mainUIOffset, rectControlItems[ITEM_PACK_NAME].getCenterY() - (Resources.resImgsH[14] >> 1), 0);
		} else {
			g.drawImage(Resources.resImgs[14], rectControlItems[ITEM_PACK_NAME].x + (MainCanvas.mainUIOffset << 1), rectControlItems[ITEM_PACK_NAME].getCenterY() - (Resources.resImgsH[14] >> 1), 0);
		}

		// The pack number goes to the right of image 14 at the bar's left edge. The pack star
		// count is right-aligned to the bar's right edge by subtracting its string width.
		if (MainCanvas.WIDTH == 176) {
			mc.mainFont.drawString(g, packCharArr, rectControlItems[ITEM_PACK_NAME].x + (MainCanvas.mainUIOffset << 2) + Resources.resImgsW[14], rectControlItems[ITEM_PACK_NAME].getCenterY() - (mc.mainFont.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);

			mc.mainFont.drawString(g, starsForPackCharArr, rectControlItems[ITEM_PACK_NAME].getRight() - (MainCanvas.mainUIOffset << 2) - mc.mainFont.stringWidth(starsForPackCharArr), rectControlItems[ITEM_PACK_NAME].getCenterY() - (mc.mainFont.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
		} else if (MainCanvas.WIDTH == 240) {
			mc.mainFont.drawString(g, packCharArr, rectControlItems[ITEM_PACK_NAME].x + (MainCanvas.mainUIOffset << 2) + Resources.resImgsW[14], rectControlItems[ITEM_PACK_NAME].getCenterY() - (mc.mainFont.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);

			mc.mainFont.drawString(g, starsForPackCharArr, rectControlItems[ITEM_PACK_NAME].getRight() - (MainCanvas.mainUIOffset << 2) - mc.mainFont.stringWidth(starsForPackCharArr), rectControlItems[ITEM_PACK_NAME].getCenterY() - (mc.mainFont.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
		} else if (MainCanvas.WIDTH == 128) {
			mc.mainFont.drawString(g, packCharArr, rectControlItems[ITEM_PACK_NAME].x + (MainCanvas.mainUIOffset << 2) + Resources.resImgsW[14], rectControlItems[ITEM_PACK_NAME].getCenterY() - (mc.mainFont.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);

			mc.mainFont.drawString(g, starsForPackCharArr, rectControlItems[ITEM_PACK_NAME].getRight() - MainCanvas.mainUIOffset - mc.mainFont.stringWidth(starsForPackCharArr), rectControlItems[ITEM_PACK_NAME].getCenterY() - (mc.mainFont.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
		} else {
			mc.mainFont.drawString(g, packCharArr, rectControlItems[ITEM_PACK_NAME].x + (MainCanvas.mainUIOffset << 1) + Resources.resImgsW[14], rectControlItems[ITEM_PACK_NAME].getCenterY() - (mc.mainFont.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
			mc.mainFont.drawString(g, starsForPackCharArr, rectControlItems[ITEM_PACK_NAME].getRight() - MainCanvas.mainUIOffset - mc.mainFont.stringWidth(starsForPackCharArr), rectControlItems[ITEM_PACK_NAME].getCenterY() - (mc.mainFont.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
		}

		// Image 25 sits one offset to the left of the pack star count, so its x is that text's
		// right-aligned position minus one more offset and the image width.
		if (MainCanvas.WIDTH == 128) {
			g.drawImage(Resources.resImgs[25], rectControlItems[ITEM_PACK_NAME].getRight() - MainCanvas.mainUIOffset - mc.mainFont.stringWidth(starsForPackCharArr) - MainCanvas.mainUIOffset - Resources.resImgsW[25], rectControlItems[ITEM_PACK_NAME].getCenterY() - (Resources.resImgsH[25] >> 1) + 1, 0);
		} else if (MainCanvas.WIDTH == 176) {
			g.drawImage(Resources.resImgs[25], rectControlItems[ITEM_PACK_NAME].getRight() - (MainCanvas.mainUIOffset << 2) - mc.mainFont.stringWidth(starsForPackCharArr) - MainCanvas.mainUIOffset - Resources.resImgsW[25], rectControlItems[ITEM_PACK_NAME].getCenterY() - (Resources.resImgsH[25] >> 1), 0);
		} else if (MainCanvas.WIDTH == 240) {
			g.drawImage(Resources.resImgs[25], rectControlItems[ITEM_PACK_NAME].getRight() - (MainCanvas.mainUIOffset << 2) - mc.mainFont.stringWidth(starsForPackCharArr) - MainCanvas.mainUIOffset - Resources.resImgsW[25], rectControlItems[ITEM_PACK_NAME].getCenterY() - (Resources.resImgsH[25] >> 1), 0);
		} else {
			g.drawImage(Resources.resImgs[25], rectControlItems[ITEM_PACK_NAME].getRight() - MainCanvas.mainUIOffset - mc.mainFont.stringWidth(starsForPackCharArr) - MainCanvas.mainUIOffset - Resources.resImgsW[25], rectControlItems[ITEM_PACK_NAME].getCenterY() - (Resources.resImgsH[25] >> 1), 0);
		}

		for (int i = 0; i < 20; i++) {

			if (holdingLevelIndex == i) {
				Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], rectLevelItems[i]);
			} else {
				Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], rectLevelItems[i]);
			}

			// Vertical anchor for the cell contents, just below the cell's center: the top line
			// ends near it and the star line starts near it.
			int itemCenterYWithOffset = rectLevelItems[i].getCenterY() + MainCanvas.mainUIOffset2;

			if (MainCanvas.WIDTH == 128) {
				// Unlocked cell: the number above, then image 25 followed by "x/3". The pair is
				// centered as a whole by halving text width + gap + image width, and the text is
				// shifted right by gap + image width.
				if (mc.allowedLevels[i + mc.selectedPack * 20]) {
					mc.mainFont.drawString(g, numCharArr[i], rectLevelItems[i].getCenterX() - (mc.mainFont.stringWidth(numCharArr[i]) >> 1), itemCenterYWithOffset - mc.mainFont.getHeight() + 1, Graphics.LEFT | Graphics.TOP);
					mc.mainFont.drawString(g, starsCharArr[i], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(starsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1) + (MainCanvas.mainUIOffset4 + Resources.resImgsW[25]), itemCenterYWithOffset - 2, Graphics.LEFT | Graphics.TOP);

					g.drawImage(Resources.resImgs[25], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(starsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1), itemCenterYWithOffset + MainCanvas.mainUIOffset4 + (mc.mainFont.getHeight() >> 1) - (Resources.resImgsH[25] >> 1) - 1, 0);
				} else {
					// Locked cell: image 11 above, then the missing star count followed by image
					// 25. These are centered the same way, but the image is to the right of the
					// text.
					g.drawImage(Resources.resImgs[11], rectLevelItems[i].getCenterX() - (Resources.resImgsW[11] >> 1), itemCenterYWithOffset - Resources.resImgsH[11], 0);
					mc.mainFont.drawString(g, unlockStarsCharArr[i], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(unlockStarsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1), itemCenterYWithOffset - 2, Graphics.LEFT | Graphics.TOP);

					g.drawImage(Resources.resImgs[25], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(unlockStarsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1) + mc.mainFont.stringWidth(unlockStarsCharArr[i]) + MainCanvas.mainUIOffset4, itemCenterYWithOffset + MainCanvas.mainUIOffset4 + (mc.mainFont.getHeight() >> 1) - (Resources.resImgsH[25] >> 1) - 1, 0);
				}

			} else if (MainCanvas.WIDTH == 176) {
				if (mc.allowedLevels[i + mc.selectedPack * 20]) {
					mc.mainFont.drawString(g, numCharArr[i], rectLevelItems[i].getCenterX() - (mc.mainFont.stringWidth(numCharArr[i]) >> 1), itemCenterYWithOffset - mc.mainFont.getHeight() + 2, Graphics.LEFT | Graphics.TOP);
					mc.mainFont.drawString(g, starsCharArr[i], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(starsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1) + (MainCanvas.mainUIOffset4 + Resources.resImgsW[25]), itemCenterYWithOffset - 1, Graphics.LEFT | Graphics.TOP);

					g.drawImage(Resources.resImgs[25], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(starsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1), itemCenterYWithOffset + MainCanvas.mainUIOffset4 + (mc.mainFont.getHeight() >> 1) - (Resources.resImgsH[25] >> 1), 0);
				} else {
					g.drawImage(Resources.resImgs[11], rectLevelItems[i].getCenterX() - (Resources.resImgsW[11] >> 1), itemCenterYWithOffset - Resources.resImgsH[11], 0);
					mc.mainFont.drawString(g, unlockStarsCharArr[i], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(unlockStarsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1), itemCenterYWithOffset - 1, Graphics.LEFT | Graphics.TOP);

					g.drawImage(Resources.resImgs[25], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(unlockStarsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1) + mc.mainFont.stringWidth(unlockStarsCharArr[i]) + MainCanvas.mainUIOffset4, itemCenterYWithOffset + MainCanvas.mainUIOffset4 + (mc.mainFont.getHeight() >> 1) - (Resources.resImgsH[25] >> 1), 0);
				}

			} else {
				if (mc.allowedLevels[i + mc.selectedPack * 20]) {
					mc.mainFont.drawString(g, numCharArr[i], rectLevelItems[i].getCenterX() - (mc.mainFont.stringWidth(numCharArr[i]) >> 1), itemCenterYWithOffset - mc.mainFont.getHeight() - MainCanvas.mainUIOffset4, Graphics.LEFT | Graphics.TOP);
					mc.mainFont.drawString(g, starsCharArr[i], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(starsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1) + (MainCanvas.mainUIOffset4 + Resources.resImgsW[25]), itemCenterYWithOffset + MainCanvas.mainUIOffset4, Graphics.LEFT | Graphics.TOP);

					g.drawImage(Resources.resImgs[25], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(starsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1), itemCenterYWithOffset + MainCanvas.mainUIOffset4 + (mc.mainFont.getHeight() >> 1) - (Resources.resImgsH[25] >> 1), 0);
				} else {
					g.drawImage(Resources.resImgs[11], rectLevelItems[i].getCenterX() - (Resources.resImgsW[11] >> 1), itemCenterYWithOffset - Resources.resImgsH[11] - MainCanvas.mainUIOffset4, 0);
					mc.mainFont.drawString(g, unlockStarsCharArr[i], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(unlockStarsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1), itemCenterYWithOffset + MainCanvas.mainUIOffset4, Graphics.LEFT | Graphics.TOP);

					g.drawImage(Resources.resImgs[25], rectLevelItems[i].getCenterX() - ((mc.mainFont.stringWidth(unlockStarsCharArr[i]) + MainCanvas.mainUIOffset4 + Resources.resImgsW[25]) >> 1) + mc.mainFont.stringWidth(unlockStarsCharArr[i]) + MainCanvas.mainUIOffset4, itemCenterYWithOffset + MainCanvas.mainUIOffset4 + (mc.mainFont.getHeight() >> 1) - (Resources.resImgsH[25] >> 1), 0);
				}
			}
		}

		mc.mainFont.drawString(g, fkLeft, rectControlItems[ITEM_SELECT].x + rectControlItems[ITEM_SELECT].width, rectControlItems[ITEM_SELECT].y + (rectControlItems[ITEM_SELECT].height / 2), Graphics.LEFT | Graphics.TOP);
		mc.mainFont.drawString(g, fkRight, rectControlItems[ITEM_BACK].x, rectControlItems[ITEM_BACK].y + (rectControlItems[ITEM_BACK].height / 2), Graphics.RIGHT | Graphics.TOP);
	}

	/**
	 * Keys act on release; a press only redraws.
	 */
	public void keyPressed(int keyCode) {
		repaint();
	}

	/**
	 * Arrows move the focus by one cell sideways or by one row of four up and down. Select or fire
	 * starts the focused level only if it is unlocked, and the right soft key returns to pack
	 * selection.
	 */
	public void keyReleased(int keyCode) {

		if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
			holdingLevelIndex--;
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
			holdingLevelIndex++;
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
			holdingLevelIndex -= 4;
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
			holdingLevelIndex += 4;
		} else if (Keys.isFKLeft(keyCode) || Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
			if (mc.allowedLevels[holdingLevelIndex + mc.selectedPack * 20]) {
				// The global level adds the pack offset to the cell, for example pack 1, cell 3 is
				// level 23.
				mc.selectedLevel = mc.selectedPack * 20 + holdingLevelIndex;
				mc.setActiveScreen(MainCanvas.SCREEN_GAME, null);
			}
		} else if (Keys.isFKRight(keyCode)) {
			mc.setActiveScreen(MainCanvas.SCREEN_SELECT_PACK, null);
		}

		// wrap the selection around the 20-level grid
		if (holdingLevelIndex < 0) {
			// For example, UP from cell 2 gives -2, which becomes 18, and LEFT from cell 0 gives
			// 19. Moves are at most 4 cells, so one correction is enough.
			holdingLevelIndex = 20 + holdingLevelIndex;
		}

		if (holdingLevelIndex > 19) {
			// DOWN from cell 17 gives 21, which becomes 1.
			holdingLevelIndex = holdingLevelIndex - 20;
		}
		repaint();
	}

	/**
	 * Records what is under the pointer so the release can check that it is the same item. Level
	 * cells are checked first, and control items only if no cell holds focus.
	 */
	public void pointerPressed(int x, int y) {

		itemHolding = true;

		for (int i = 0; i < 20; i++) {
			if (rectLevelItems[i].contains(x, y)) {
				holdingLevelIndex = i;
				// selectedLevel follows the touch at once, even for a locked level; only the
				// release decides whether the game starts.
				mc.selectedLevel = mc.selectedPack * 20 + i;
				break;
			}
		}

		if (holdingLevelIndex == -1) {
			for (int i = 0; i < rectControlItems.length; i++) {
				if (rectControlItems[i].contains(x, y)) {
					holdingControlIndex = i;
					break;
				}
			}
		}

		repaint();
	}

	public void pointerDragged(int x, int y) {

	}

	/**
	 * Acts only when the release lands on the item that was pressed: back returns to pack
	 * selection and an unlocked cell starts the game. A release anywhere else only clears the hold
	 * state.
	 */
	public void pointerReleased(int x, int y) {

		if (rectControlItems[ITEM_BACK].contains(x, y)) {
			if (holdingControlIndex == ITEM_BACK) {
				mc.setActiveScreen(MainCanvas.SCREEN_SELECT_PACK, null);
			}
		}

		for (int i = 0; i < 20; i++) {
			if (rectLevelItems[i].contains(x, y)) {
				if (holdingLevelIndex == i) {
					mc.selectedLevel = mc.selectedPack * 20 + i;
					if (mc.allowedLevels[mc.selectedLevel]) {
						mc.setActiveScreen(MainCanvas.SCREEN_GAME, null);
					}
				} else {
					holdingLevelIndex = -1;
				}
				break;
			}
		}

		// All hold state is cleared on every release, so no highlight remains after the finger
		// lifts.
		itemHolding = false;
		holdingLevelIndex = -1;
		holdingControlIndex = -1;

		repaint();
	}

	/**
	 * Prints s to standard output.
	 */
	void tr(String s) {
		System.out.println(s);
	}

}
