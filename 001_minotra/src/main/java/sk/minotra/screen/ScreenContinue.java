/*
 * Shows a two-choice dialog. The main button shows the selected choice, and the lower button shows
 * the other choice. beforeShow loads resources, lays out the screen in the order positions, table,
 * content, and then wraps one of two resource texts into rectText. Up or down keys, or a tap on
 * the lower button, call setDown to swap the choice. A fire key or a tap on the main button goes
 * through press and release, and release calls select when isOnMainBtn is set. Choosing yes frees
 * resources and starts the game or loading screen. Choosing no first deletes RMS record store
 * connection 3, then starts a new game if isFromMenu is true, and otherwise opens the score
 * screen.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.coords.Coords;
import sk.minotra.table.Table;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenContinue implements IScreen {

	MainCanvas mainCanvas;

	Coords coords;
	Table table;

	boolean isComplete;

	//positions
	public static final int COMP_ID_YES = 0;
	public static final int COMP_ID_NO = COMP_ID_YES + 1;
	public static final int TOTAL_COMP_IDS = COMP_ID_NO + 1;
	public static final int SPR_YES = 12;
	public static final int SPR_NO = SPR_YES + 1;

	/**
	 * Indexed by selectedItem, so each COMP_ID maps to the icon frame shown for it.
	 */
	public static final int[] SPR_ITEMS = new int[]{SPR_YES, SPR_NO};

	/**
	 * Touch areas indexed by COMP_ID: YES is the main button and NO is the lower button.
	 */
	Rectangle rectItems[] = new Rectangle[TOTAL_COMP_IDS];
	//text
	private Rectangle rectText;
	/**
	 * Shared by all instances and replaced on every beforeShow.
	 */
	private static PreparedText preparedText;
	private int selectedItem;

	public int posX, posYMaster, posYBtnUp, posYBtnMain, posYBtnDown,
			timerPressed, timerReleased, timerSelected, timerScrolled;
	public int posYUp, tilesX, tilesY;

	//images
	Image imgBg, imgBtnMain, imgBtnDown, imgMaster, imgPatch, imgCircle;
	//sprites
	Sprite sprTable, sprIconMain, sprIconDown;

	//navigation
	boolean isPressed, isOnMainBtn, isLoadingFlag, isFromMenu;

	//CONSTRUCTOR
	//------------
	public ScreenContinue(MainCanvas mainCanvas, boolean isFromMenu) {
		this.mainCanvas = mainCanvas;
		this.isFromMenu = isFromMenu;
	}

	//BEFORE - AFTER
	//--------------
	public void beforeShow() {
		// Stays true until layout and text are ready, so keyPressed is ignored while fields are
		// still unset.
		isLoadingFlag = true;
		checkLowMem();
		coords = new Coords();
		table = new Table();

		if (isComplete) {
			imgBg = Resources.resImgs[70];
			//imgBtnMain
			imgBtnMain = Resources.resImgs[74];
		}
		//images
		imgBtnDown = Resources.resImgs[73];
		imgMaster = Resources.resImgs[72];
		imgPatch = Resources.resImgs[76];
		imgCircle = Resources.resImgs[75];
		//sprites
		sprTable = Resources.resSprs[1];
		sprIconMain = Resources.resSprs[14];
		sprIconDown = Resources.resSprs[14];
		//gfonts
		Resources.loadGFont(coords.gfontMain2);

		calculatePositions();
		calculateTable();
		calculateContent();

		//uiTextContinue
		preparedText = new PreparedText(Resources.resGFonts[coords.gfontMain2]);
		// coords.isShortText chooses which of two hashed strings is used. Either one is
		// upper-cased and wrapped to rectText.width.
		if (!coords.isShortText) {
			preparedText.prepareText(Resources.resTexts[0]
					.getHashedString(10).toUpperCase(),
					rectText.width);
		} else {
			preparedText.prepareText(Resources.resTexts[0]
					.getHashedString(74).toUpperCase(),
					rectText.width);
		}

		isLoadingFlag = false;
	}

	public void checkLowMem() {
		isComplete = true;
	}

	public void afterHide() {
	}

	public void beforeInteruption() {
		if (MainCanvas.soundManager.IsSoundOn()) {
			MainCanvas.soundManager.Stop();
		}
	}

	public void afterInteruption() {
		if (MainCanvas.soundManager.IsSoundOn()) {
			for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1); attempts++)
				for (int counterPlaySounds = 0; counterPlaySounds < 10; counterPlaySounds++) {
				}
		}
	}

	//CALCULATE
	//---------
	private void calculatePositions() {
		// Every beforeShow starts with YES selected and nothing pressed.
		selectedItem = COMP_ID_YES;
		timerPressed = 0;
		timerReleased = 0;
		timerSelected = 0;
		timerScrolled = 0;
		isPressed = false;
		posX = MainCanvas.WIDTH >> 1;
		posYBtnDown = MainCanvas.HEIGHT
				- (coords.shiftBtnDown + coords.shiftMaster);
		posYBtnMain = MainCanvas.HEIGHT
				- (coords.shiftBtnMain + coords.shiftMaster);
		posYBtnUp = MainCanvas.HEIGHT
				- (coords.shiftBtnUp + coords.shiftMaster);
		tilesX = (MainCanvas.WIDTH - sprTable.getWidth()) / sprTable.getWidth();
		if (!MainCanvas.isRotated) {
			// The table fills the height above the main button minus one button height. In rotated
			// mode it has one tile row fewer.
			tilesY = ((posYBtnMain - imgBtnDown.getHeight()) / sprTable
					.getHeight());
		} else {
			tilesY = ((posYBtnMain - imgBtnDown.getHeight() - sprTable
					.getHeight()) / sprTable.getHeight());
		}
		posYUp = posYBtnMain - imgBtnDown.getHeight() - tilesY
				* sprTable.getHeight();
		posYMaster = MainCanvas.HEIGHT
				- (imgMaster.getHeight() + coords.shiftMaster);
		//rectItem1
		if (isComplete) {
			rectItems[COMP_ID_YES] = new Rectangle(posX
					- (imgBtnMain.getWidth() >> 1), posYBtnMain
					- (imgBtnMain.getHeight() >> 1), imgBtnMain.getWidth(),
					imgBtnMain.getHeight());
		} else {
			rectItems[COMP_ID_YES] = new Rectangle(posX
					- (imgBtnDown.getWidth() >> 1), posYBtnMain
					- (imgBtnDown.getHeight() >> 1), imgBtnDown.getWidth(),
					imgBtnDown.getHeight());
		}
		//rectItem2
		rectItems[COMP_ID_NO] = new Rectangle(
				posX - (imgBtnDown.getWidth() >> 1), posYBtnDown
						- (imgBtnDown.getHeight() >> 1), imgBtnDown.getWidth(),
				imgBtnDown.getHeight());
	}

	public void calculateTable() {
		int x = (MainCanvas.WIDTH - tilesX * sprTable.getWidth()) >> 1;
		int y = posYBtnMain - imgBtnDown.getHeight() - tilesY
				* sprTable.getHeight();
		table.set(x, y, tilesX, tilesY, sprTable);
	}

	public void calculateContent() {
		// The text area runs from a quarter tile below the table top down to one button height
		// above the main button's centre.
		int contentYUp = posYUp + (sprTable.getHeight() >> 2);
		int contentYDown = posYBtnMain - imgBtnDown.getHeight();

		//textContinue
		int textMarginLeft = ((MainCanvas.WIDTH - tilesX * sprTable.getWidth()) >> 1)
				+ (sprTable.getWidth() >> 1);
		int textMarginTop = contentYUp;
		int textWidth = MainCanvas.WIDTH - (textMarginLeft << 1);
		int textHeight = contentYDown - contentYUp;
		rectText = new Rectangle(textMarginLeft, textMarginTop, textWidth,
				textHeight);
	}

	//UPDATE
	//------
	public void update(long lastRunLenght) {
	}

	//PAINT
	//-----
	public void paint(Graphics g) {
		if (isComplete) {
			// The <= bound draws one extra, partly visible tile in each direction, so the edges
			// are covered.
			for (int i = 0; i <= MainCanvas.WIDTH / imgBg.getWidth(); i++) {
				for (int j = 0; j <= MainCanvas.HEIGHT / imgBg.getHeight(); j++) {
					g.drawImage(imgBg, i * imgBg.getWidth(), j
							* imgBg.getHeight(), Graphics.TOP
							| Graphics.LEFT);
				}
			}
		} else {
			g.setColor(0x000000);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
		paintDialog(g);
	}

	public void paintDialog(Graphics g) {
		//imgMaster
		g.drawImage(imgMaster, posX, posYMaster, Graphics.HCENTER
				| Graphics.TOP);
		//imgPatch
		g.drawImage(imgPatch, posX, posYBtnMain - imgBtnDown.getHeight(),
				Graphics.HCENTER | Graphics.TOP);
		//imgBtnMain
		if (isPressed && isComplete) {
			g.drawImage(imgBtnMain, posX, posYBtnMain, Graphics.HCENTER
					| Graphics.VCENTER);
		}
		//imgBtnDown
		g.drawImage(imgBtnDown, posX, posYBtnDown, Graphics.HCENTER
				| Graphics.VCENTER);

		paintDialogItems(g);
	}

	public void paintDialogItems(Graphics g) {
		//sprIconMain
		sprIconMain.setFrame(SPR_ITEMS[selectedItem]);
		sprIconMain.setPosition(posX - (sprIconMain.getWidth() >> 1),
				posYBtnMain - (sprIconMain.getHeight() >> 1));
		sprIconMain.paint(g);

		//sprIconDown
		if (selectedItem == COMP_ID_NO) {
			sprIconDown.setFrame(SPR_ITEMS[0]);
		} else {
			sprIconDown.setFrame(SPR_ITEMS[selectedItem + 1]);
		}
		sprIconDown.setPosition(posX - (sprIconDown.getWidth() >> 1),
				posYBtnDown - (sprIconDown.getHeight() >> 1));
		sprIconDown.paint(g);

		//table
		table.draw(g);
		//draw Text
		int rectTextHeight = rectText.height;
		int textHeight = preparedText.getTextHeight();
		// The third argument is half the text height minus half the rectangle height. For example,
		// a 100-pixel rectangle and 40 pixels of text give -50+20 = -30.
		preparedText.drawText(g, rectText, -(rectTextHeight >> 1)
				+ (textHeight >> 1), Graphics.HCENTER | Graphics.TOP);
	}

	//KEY
	//---
	public void keyPressed(int keyCode) {
		if (!MainCanvas.touchActivated && !isLoadingFlag) {
			if (!isPressed) {
				// With two items, up and down both toggle the choice through setDown.
				if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)
						|| Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
					setDown();
				}

				if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
					press();
				}
			}
		}
	}

	public void keyReleased(int keyCode) {
		if (!MainCanvas.touchActivated) {
			if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
				// The key path has no drag, so releasing fire always counts as being on the main
				// button and selects.
				isOnMainBtn = true;
				release();
			}
		}
	}

	//POINTER
	//-------
	public void setDown() {
		// The modulo wraps the index, so 0 becomes 1 and 1 becomes 0.
		selectedItem = (selectedItem + 1) % TOTAL_COMP_IDS;
		mainCanvas.repaint();
	}

	public void pointerPressed(int x, int y) {
		if (rectItems[COMP_ID_YES].contains(x, y)) {
			isOnMainBtn = true;
			press();
		} else if (rectItems[COMP_ID_NO].contains(x, y)) {
			// Tapping the lower button only swaps the choice and never confirms.
			setDown();
		}
	}

	public void pointerDragged(int x, int y) {
		// Dragging off the main button clears isOnMainBtn before release, so the press is
		// cancelled.
		if (!rectItems[COMP_ID_YES].contains(x, y)) {
			isOnMainBtn = false;
			release();
		}
	}

	public void pointerReleased(int x, int y) {
		if (rectItems[COMP_ID_YES].contains(x, y) && isPressed && isOnMainBtn) {
			release();
		}
	}

	//CONTROLS
	//--------
	public void press() {
		isPressed = true;
		mainCanvas.repaint();
	}

	public void release() {
		isPressed = false;
		mainCanvas.repaint();
		// serviceRepaints flushes the pending repaint, so the unpressed button is drawn before
		// select changes the screen.
		mainCanvas.serviceRepaints();
		if (isOnMainBtn) {
			select();
		}
	}

	public void select() {
		// Cleared first, so a later release does not select again.
		isOnMainBtn = false;
		switch (selectedItem) {
			case COMP_ID_YES:
				freeAll();

				// Landscape or square screens go straight to ScreenGame. Portrait screens go
				// through ScreenLoading.
				if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
					mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas,
							true));
				} else {
					mainCanvas.changeLastActiveScreen(new ScreenLoading(
							mainCanvas));
				}
				break;
			case COMP_ID_NO:
				//delete saved game
				deleteSavedGame();

				// isFromMenu comes from the constructor and decides whether a new game or the
				// score screen follows.
				if (isFromMenu) {
					//new ingame
					freeAll();

					if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
						mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas,
								true));
					} else {
						mainCanvas.changeLastActiveScreen(new ScreenLoading(
								mainCanvas));
					}
				} else {
					//score
					mainCanvas.changeLastActiveScreen(new ScreenScore(mainCanvas,
							false));
				}

				break;
		}
		mainCanvas.repaint();
	}

	public void deleteSavedGame() {
		// The connection is created, the store is deleted only if it exists, and the connection is
		// then freed whether or not a deletion happened.
		RMSObjects.createRMSConnect(3);
		if (RMSObjects.rmsConnects[3].isExist()) {
			RMSObjects.rmsConnects[3].delete();
		}
		RMSObjects.freeRMSConnect(3);
	}

	public void freeAll() {
		// Frees images and sprites by resource index, including 70 and 74, which beforeShow loads
		// only when isComplete. Only the paths into ScreenGame or ScreenLoading call it.
		Resources.freeImages(new int[]{76, 73, 75, 1});
		Resources.freeImages(new int[]{72});

		if (isComplete) {
			Resources.freeImages(new int[]{70, 71, 74});
		}
		//sprites
		Resources.freeSprites(new int[] {1, 14, 15, 16, 17, 18, 22});
	}

}
