/*
 * Shows an about dialog with a logo, the application's name and version, and a single button that
 * returns to the menu. beforeShow takes images, sprites and a font from Resources and must then
 * run calculatePositions, calculateTable and calculateContent in that order, because each step
 * reads fields the one before it set. The prepared text is wrapped to the width of rectText. paint
 * tiles the background, then draws the table, button, icons, logo and text. A fire key or a touch
 * on the button goes through press and release, and release calls confirm when isOnBtn is set.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.X;
import sk.minotra.coords.Coords;
import sk.minotra.table.Table;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenAbout implements IScreen {

	MainCanvas mainCanvas;

	Coords coords;
	Table table;

	boolean isComplete;

	//positions
	private Rectangle rectText;
	/**
	 * Shared by all instances and rebuilt on every beforeShow, so it always holds the text wrapped
	 * for the current layout.
	 */
	private static PreparedText preparedText;
	public static final int SPR_ABOUT2 = 6;
	public static final int SPR_YES = 12;

	Rectangle rectItems;
	public int posX, posYUp, posYDown, posYLogo, space, tilesX, tilesY;

	//images
	Image imgBg, imgLogo, imgBtnDown, imgCircle;
	//sprites
	Sprite sprTable, sprIconUp, sprIconDown;

	//navigation
	boolean isPressed, isOnBtn, isLoadingFlag;

	//CONSTRUCTOR
	//------------
	public ScreenAbout(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	//BEFORE - AFTER
	//--------------
	public void beforeShow() {
		// Stays true until layout and text are ready, so keyPressed ignores the fire key while
		// fields are still null.
		isLoadingFlag = true;
		checkLowMem();
		coords = new Coords();
		table = new Table();

		if (isComplete) {
			imgBg = Resources.resImgs[70];
		}
		//images
		imgLogo = Resources.resImgs[1];
		imgBtnDown = Resources.resImgs[73];
		imgCircle = Resources.resImgs[75];
		//sprites
		sprTable = Resources.resSprs[1];
		sprIconUp = Resources.resSprs[15];
		sprIconDown = Resources.resSprs[14];
		//gfonts
		Resources.loadGFont(coords.gfontMain);

		calculatePositions();
		calculateTable();
		calculateContent();

		preparedText = new PreparedText(Resources.resGFonts[coords.gfontMain]);
		// The name is upper-cased and joined to the version with ", ", then wrapped to
		// rectText.width, so calculateContent must already have run.
		preparedText.prepareText(X.singleton.getAppProperty(
				"MIDlet-Name").toUpperCase()
				+ ", "
				+ X.singleton.getAppProperty("MIDlet-Version"),
				rectText.width);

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
			// Play is retried up to 10 times and the loop stops at the first attempt that returns
			// true.
			for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1); attempts++)
				for (int counterPlaySounds = 0; counterPlaySounds < 10; counterPlaySounds++) {
				}
		}
	}

	//CALCULATE
	//---------
	private void calculatePositions() {
		posX = MainCanvas.WIDTH >> 1;
		posYDown = MainCanvas.HEIGHT
				- (coords.shiftBtnDown + coords.shiftMaster);

		// Subtracting one tile width before dividing keeps a margin. For example, a width of 240
		// with 16-pixel tiles gives (240-16)/16 = 14 tiles, which leave 16 pixels that
		// calculateTable splits as 8 on each side.
		tilesX = (MainCanvas.WIDTH - sprTable.getWidth()) / sprTable.getWidth();
		// In rotated mode, one tile row fewer fits above the button.
		if (!MainCanvas.isRotated) {
			tilesY = (posYDown / sprTable.getHeight());
		} else {
			tilesY = ((posYDown - sprTable.getHeight()) / sprTable.getHeight());
		}
		// The top icon sits a quarter tile below the table's top edge, which is posYDown minus
		// tilesY tile heights.
		posYUp = posYDown - tilesY * sprTable.getHeight()
				+ (sprTable.getHeight() >> 2);

		// The touch area is the lower button image centred on (posX, posYDown).
		rectItems = new Rectangle(posX - (imgBtnDown.getWidth() >> 1),
				posYDown - (imgBtnDown.getHeight() >> 1), imgBtnDown
						.getWidth(), imgBtnDown.getHeight());
	}

	public void calculateTable() {
		int x = (MainCanvas.WIDTH - tilesX * sprTable.getWidth()) >> 1;
		int y = posYDown - tilesY * sprTable.getHeight();
		table.set(x, y, tilesX, tilesY, sprTable);
	}

	public void calculateContent() {
		int contentYUp = posYUp + sprIconUp.getHeight()
				+ (sprTable.getHeight() >> 2);
		int contentYDown = posYDown - (imgCircle.getHeight() >> 1)
				- (sprTable.getHeight() >> 2);
		int fontHeight = Resources.resGFonts[coords.gfontMain].getHeight();

		// The free height between the top icon and the circle, minus the logo and two lines of
		// text, is split into three equal gaps: above the logo, between the logo and the text, and
		// below the text. For example, (280-40-100-40)/3 = 33 for contentYDown 280, contentYUp 40,
		// a logo height of 100 and a font height of 20.
		space = (contentYDown - contentYUp - imgLogo.getHeight() - (fontHeight << 1)) / 3;

		posYLogo = contentYUp + space;

		//textAction
		int textMarginLeft = ((MainCanvas.WIDTH - tilesX * sprTable.getWidth()) >> 1)
				+ (sprTable.getWidth() >> 1);
		int textMarginTop = posYLogo + imgLogo.getHeight() + space;
		int textWidth = MainCanvas.WIDTH - (textMarginLeft << 1);
		int textHeight = (fontHeight << 1);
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
			// The <= bound adds one partly visible tile. For example, a width of 240 with
			// 100-pixel images draws columns at 0, 100 and 200, so the right edge is covered.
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

	private void paintDialog(Graphics g) {
		//table
		table.draw(g);
		//imgCircle
		g.drawImage(imgCircle, posX, posYDown + coords.shiftDownCircle,
				Graphics.HCENTER | Graphics.VCENTER);
		//imgBtn
		g.drawImage(imgBtnDown, posX, posYDown, Graphics.HCENTER
				| Graphics.VCENTER);

		paintDialogItems(g);
	}

	private void paintDialogItems(Graphics g) {
		//sprIcon
		sprIconUp.setFrame(SPR_ABOUT2);
		sprIconUp.setPosition(posX - (sprIconUp.getWidth() >> 1), posYUp);
		sprIconUp.paint(g);

		sprIconDown.setFrame(SPR_YES);
		sprIconDown.setPosition(posX - (sprIconDown.getWidth() >> 1),
				posYDown - (sprIconDown.getHeight() >> 1));
		sprIconDown.paint(g);

		//draw Logo
		g.drawImage(imgLogo, posX, posYLogo,
				Graphics.HCENTER | Graphics.TOP);
		//uiTextAbout
		if (preparedText.getTextHeight() > Resources.resGFonts[coords.gfontMain].getHeight()) {
			preparedText.drawText(g, rectText, 0, Graphics.HCENTER
					| Graphics.TOP);
		} else {
			preparedText.drawText(g, rectText, 0, Graphics.HCENTER
					| Graphics.VCENTER);
		}

	}

	//KEY
	//---
	public void keyPressed(int keyCode) {
		if (!MainCanvas.touchActivated && !isLoadingFlag) {
			// Ignoring a fire key while already pressed keeps key repeat from pressing again.
			if (!isPressed) {
				if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
					press();
				}
			}
		}
	}

	public void keyReleased(int keyCode) {
		if (!MainCanvas.touchActivated) {
			if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
				// The key path has no drag, so releasing fire always counts as being on the button
				// and confirms.
				isOnBtn = true;
				release();
			}
		}
	}

	//POINTER
	//-------
	public void pointerPressed(int x, int y) {
		if (rectItems.contains(x, y)) {
			isOnBtn = true;
			press();
		}
	}

	public void pointerDragged(int x, int y) {
		// Dragging off the button clears isOnBtn before release, so the press is cancelled without
		// confirming.
		if (!rectItems.contains(x, y)) {
			isOnBtn = false;
			release();
		}
	}

	public void pointerReleased(int x, int y) {
		// Confirms only if the press began on the button and was not dragged off it.
		if (rectItems.contains(x, y) && isPressed && isOnBtn) {
			release();
		}
	}

	//CONTROLS
	//--------
	public void press() {
		isPressed = true;
	}

	public void release() {
		isPressed = false;
		if (isOnBtn) {
			confirm();
		}
	}

	public void confirm() {
		// back to the main menu
		mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas,
				ScreenMenu.COMP_ID_ABOUT, false));
		mainCanvas.repaint();
	}
}
