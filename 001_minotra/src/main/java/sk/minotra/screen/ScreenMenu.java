/*
 * Shows a wrapping, seven-entry carousel menu. The middle button holds the selected entry's icon,
 * and the buttons above and below show the previous and next entries. beforeShow optionally loads
 * resources, takes images and sprites from the Resources arrays and then lays out the buttons and
 * their touch rectangles; it must run before paint or pointer input, since those fields stay null
 * until then. Keys and touches either move the selection through setUp/setDown or press and
 * release the main button. A release with isOnMainBtn set calls select, which hands control to
 * another screen through mainCanvas.changeLastActiveScreen.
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
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenMenu implements IScreen{
	
	MainCanvas mainCanvas;
	Coords coords;
	boolean isComplete;

	// items numbers
	public static final int COMP_ID_PLAY = 0;
	public static final int COMP_ID_SCORE = 1;
	public static final int COMP_ID_ACHIEVEMENTS = 2;
	public static final int COMP_ID_INSTRUCTIONS = 3;
	public static final int COMP_ID_OPTIONS = 4;
	public static final int COMP_ID_ABOUT = 5;
	public static final int COMP_ID_QUIT = 6;
	
	/**
	 * Selection wraps modulo this count, so a new entry needs an id below it, a frame in SPR_ITEMS
	 * and a case in select.
	 */
	public static final int TOTAL_COMP_IDS = 7;
	
	/**
	 * Touch areas filled by calculatePositions: index 0 is the upper button, 1 the main button, 2
	 * the lower button.
	 */
	Rectangle[] rectItems = new Rectangle[3];
	
	// items sprites
	public static final int SPR_PLAY = 0;
	public static final int SPR_SCORE = 1;
	public static final int SPR_ACHIEVEMENTS = 2;
	public static final int SPR_INSTRUCTIONS = 3;
	public static final int SPR_OPTIONS = 4;
	public static final int SPR_ABOUT = 5;
	public static final int SPR_QUIT = 6;
	
	/**
	 * Indexed by entry id, giving the frame of sprite resSprs[14] to show; here each frame equals
	 * its id.
	 */
	public static final int[] SPR_ITEMS = {
		SPR_PLAY, SPR_SCORE, SPR_ACHIEVEMENTS, SPR_INSTRUCTIONS, SPR_OPTIONS, SPR_ABOUT, SPR_QUIT 
	};
	
	
	private int selectedItem;
	
	public int posX;
	public int posYTitle;
	public int posYMaster;
	public int posYUp;
	public int posYMain;
	public int posYDown;

	public int timerPressed;
	public int timerReleased;
	public int timerSelected;
	public int timerScrolled;
	
	boolean isSoundOn;
	boolean isPressed;
	boolean isOnMainBtn;
	/**
	 * When false, beforeShow loads nothing and relies on the images and sprites already being in
	 * Resources; ScreenOptions passes false when going back.
	 */
	boolean isLoadAll;
	/**
	 * True while beforeShow runs, so keyPressed drops key presses until the layout and images are
	 * ready.
	 */
	boolean isLoadingFlag;
	
	Image imgBg;
	Image imgTitle;
	Image imgBtnMain;
	Image imgBtnUp;
	Image imgBtnDown;
	Image imgMaster;
	Image imgCircle;
	
	Sprite sprIconUp;
	Sprite sprIconMain;
	Sprite sprIconDown;
	
	public ScreenMenu(MainCanvas mainCanvas, int selectedItem, boolean isLoadAll) {
		this.mainCanvas = mainCanvas;
		this.selectedItem = selectedItem;
		this.isLoadAll = isLoadAll;
	}
	
	public void beforeShow() {
		isLoadingFlag = true;
		this.checkLowMem();
		this.coords = new Coords();
		
		if(isLoadAll) {
			this.loadAll();
		}		

		isSoundOn = false;
		if (MainCanvas.soundManager.IsSoundOn()){
			isSoundOn = true;
		}else{
			isSoundOn = false;
		}
		
		if (isComplete) {
			// These indices must match the ones loadAll loads; 70, 71 and 74 are loaded only when
			// isComplete is set.
			this.imgBg = Resources.resImgs[70];
			if (coords.isTitle) {
				imgTitle = Resources.resImgs[71];
			}
			imgBtnMain = Resources.resImgs[74];
		}
		imgBtnUp = Resources.resImgs[73];
		imgBtnDown = Resources.resImgs[73];
		imgMaster = Resources.resImgs[72];
		imgCircle = Resources.resImgs[75];
		
		// All three fields point to the same Sprite, so paintDialogItems sets its frame and
		// position right before each paint call.
		this.sprIconUp = Resources.resSprs[14];
		this.sprIconMain = Resources.resSprs[14];
		this.sprIconDown = Resources.resSprs[14];
		
		this.calculatePositions();
		isLoadingFlag = false;
	}

	public void checkLowMem() {
		isComplete = true;
	}
	
	public void afterHide() {}

	public void beforeInteruption() {
		if (MainCanvas.soundManager.IsSoundOn()){
			MainCanvas.soundManager.Stop();
		}
	}
	
	public void afterInteruption() {
		if (MainCanvas.soundManager.IsSoundOn()){
			// Retries Play up to ten times while it returns false, with a short empty loop between
			// attempts.
			for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1); attempts++){
				for(int counterPlaySounds = 0; counterPlaySounds < 10; counterPlaySounds++){}
			}
		}
	}
	
	private void calculatePositions() {
		this.timerPressed = 0;
		this.timerReleased = 0;
		this.timerSelected = 0;
		this.timerScrolled = 0;
		
		this.isPressed = false;
		
		posX = MainCanvas.WIDTH >> 1;
		
		// Button Y values are centres measured up from the bottom: with HEIGHT 320, shiftBtnDown
		// 40 and shiftMaster 10, posYDown is 270.
		posYDown = MainCanvas.HEIGHT - (coords.shiftBtnDown + coords.shiftMaster);
		posYMain = MainCanvas.HEIGHT - (coords.shiftBtnMain + coords.shiftMaster);
		posYUp = MainCanvas.HEIGHT - (coords.shiftBtnUp + coords.shiftMaster);
		// Top edge of the master panel, which is drawn TOP-anchored, so the panel ends shiftMaster
		// above the screen bottom.
		posYMaster = MainCanvas.HEIGHT - (imgMaster.getHeight() + coords.shiftMaster);
		
		if (coords.isTitle) {
			posYTitle = MainCanvas.HEIGHT - (imgMaster.getHeight() + coords.shiftMaster + coords.shiftTitle);
		}
		
		// Rectangle centred on the button: with posX 120 and a 60-pixel-wide image, x is 90 and
		// the width is 60.
		rectItems[0] = new Rectangle(
				posX - (imgBtnUp.getWidth() >> 1), 
				posYUp - (imgBtnUp.getHeight() >> 1),
				imgBtnUp.getWidth(),
				imgBtnUp.getHeight());
		
		if (isComplete) {
			rectItems[1] = new Rectangle(
					posX - (imgBtnMain.getWidth() >> 1), 
					posYMain - (imgBtnMain.getHeight() >> 1),
					imgBtnMain.getWidth(),
					imgBtnMain.getHeight());
		} else {
			rectItems[1] = new Rectangle(
					posX - (imgBtnDown.getWidth() >> 1), 
					posYMain - (imgBtnDown.getHeight() >> 1),
					imgBtnDown.getWidth(),
					imgBtnDown.getHeight());
		}
		
		rectItems[2] = new Rectangle(
				posX - (imgBtnDown.getWidth() >> 1), 
				posYDown - (imgBtnDown.getHeight() >> 1),
				imgBtnDown.getWidth(),
				imgBtnDown.getHeight());
	}
	

	public void update(long lastRunLenght) {
	}
	
	public void paint(Graphics g) {
		if (isComplete) {
			// The inclusive bound adds a partial last tile: with WIDTH 240 and a 64-pixel tile, j
			// runs 0..3 and the tiles cover up to 256.
			for (int j = 0; j <= MainCanvas.WIDTH / imgBg.getWidth(); j++) {
				for (int k = 0; k <= MainCanvas.HEIGHT / imgBg.getHeight(); k++) {
					g.drawImage(
							imgBg,
							j * imgBg.getWidth(),
							k * imgBg.getHeight(),
							Graphics.TOP | Graphics.LEFT);
				}
			}
		} else {
			g.setColor(0);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
		paintDialog(g);
	}
	
	
	private void paintDialog(Graphics g) {
		
		if (isComplete) {
			if (coords.isTitle) {
				g.drawImage(imgTitle, posX, posYTitle, 
						Graphics.TOP | Graphics.HCENTER);
			}
		}
		g.drawImage(imgMaster, posX, posYMaster, 
				Graphics.TOP | Graphics.HCENTER);
		g.drawImage(imgBtnUp, posX, posYUp, 
				Graphics.VCENTER | Graphics.HCENTER);
		
		// The pressed main-button image appears only while isPressed is set, which gives press and
		// release visible feedback.
		if (this.isPressed && isComplete) {
			g.drawImage(imgBtnMain, posX, posYMain, 
					Graphics.VCENTER | Graphics.HCENTER);
		} 		
		g.drawImage(imgBtnDown, posX, posYDown, 
					Graphics.VCENTER | Graphics.HCENTER);
		
		paintDialogItems(g);
	}
	
	public void paintDialogItems(Graphics g) {
		
		// Previous entry with wrap-around: at PLAY the upper icon shows QUIT's frame,
		// SPR_ITEMS[6].
		if(selectedItem == COMP_ID_PLAY) {
			sprIconUp.setFrame(SPR_ITEMS[TOTAL_COMP_IDS-1]);
		} else {
			sprIconUp.setFrame(SPR_ITEMS[selectedItem-1]);
		}
		sprIconUp.setPosition(posX - (sprIconUp.getWidth() >> 1), posYUp - (sprIconUp.getHeight() >> 1));
		sprIconUp.paint(g);
		
		sprIconMain.setFrame(SPR_ITEMS[selectedItem]);			
		sprIconMain.setPosition(posX - (sprIconMain.getWidth() >> 1), posYMain - (sprIconMain.getHeight() >> 1));
		sprIconMain.paint(g);
		
		// Next entry with wrap-around: at QUIT the lower icon shows PLAY's frame.
		if(selectedItem == TOTAL_COMP_IDS-1) {
			sprIconDown.setFrame(SPR_ITEMS[COMP_ID_PLAY]);
		} else {
			sprIconDown.setFrame(SPR_ITEMS[selectedItem+1]);
		}
		sprIconDown.setPosition(posX - (sprIconDown.getWidth() >> 1), posYDown - (sprIconDown.getHeight() >> 1));
		sprIconDown.paint(g);
	}
	
	// keys
	public void keyPressed(int keyCode) {
		// Key input is ignored in touch mode, during loading and while the main button is held, so
		// the selection cannot change mid-press.
		if (!MainCanvas.touchActivated && !isLoadingFlag && !this.isPressed) {
			if(Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)){
				this.setUp();
			}
			
			if(Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)){
				this.setDown();
			}
			
			if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)){
				this.press();
			}
		}
	}

	public void keyReleased(int keyCode) {
		if (!MainCanvas.touchActivated) {
			if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)){
				// A fire release always counts as being on the main button, so release goes on to
				// select.
				this.isOnMainBtn = true;
				this.release();
			}
		}
	}
	
	public void setUp() {
		// Wraps below zero to the last entry: 0 becomes 6.
		selectedItem--;
		if(selectedItem < COMP_ID_PLAY) {
			selectedItem = TOTAL_COMP_IDS - 1;
		}
		mainCanvas.repaint();
	}
	
	public void setDown() {
		// Wraps past the end: (6 + 1) % 7 gives 0.
		selectedItem = (selectedItem + 1) % TOTAL_COMP_IDS;
		mainCanvas.repaint();
	}

	/**
	 * press runs for every touch, whichever rectangle is hit. Only a touch inside rectItems[1]
	 * sets isOnMainBtn, so only that touch can lead to select on release.
	 */
	public void pointerPressed(int x, int y) {
		if (rectItems[0].contains(x, y)) {
			this.setUp();
		}
		
		if (rectItems[1].contains(x, y)) {
			isOnMainBtn = true;
		}
		
		this.press();
		
		if (rectItems[2].contains(x, y)) {
			this.setDown();
		}	
	}

	/**
	 * Dragging off the main button clears isOnMainBtn before release, so the press ends without
	 * selecting.
	 */
	public void pointerDragged(int x, int y) {
		if(!rectItems[1].contains(x , y)) {
			this.isOnMainBtn = false;
			this.release();
		}
	}

	public void pointerReleased(int x, int y) {
		if (rectItems[1].contains(x , y)) {
			// Selects only if the press started on the main button and the pointer is still over
			// it.
			if(this.isPressed && isOnMainBtn) {
				this.release();
			}
		}
	}
	
	public void press() {
		this.isPressed = true;
		mainCanvas.repaint();
		
	}
	
	public void release() {
		this.isPressed = false;
		mainCanvas.repaint();
		// Forces the unpressed frame to paint before select may switch screens.
		mainCanvas.serviceRepaints();
		if (isOnMainBtn) {
			this.select();
		}
	}
	
	public void select() {
		// Cleared first so a later release that repeats the call does not select again.
		this.isOnMainBtn = false;
		switch (this.selectedItem) {
		case COMP_ID_PLAY:
			// If the record store behind connection 3 does not exist, menu resources are freed and
			// the game starts. Width greater than or equal to height gives ScreenGame, a taller
			// screen gives ScreenLoading. Otherwise ScreenContinue is shown. The connection is
			// freed in both cases.
			RMSObjects.createRMSConnect(3);
			if (!RMSObjects.rmsConnects[3].isExist()) {
				this.freeAll();
				if (MainCanvas.WIDTH >= MainCanvas.HEIGHT) {
					mainCanvas.changeLastActiveScreen(
							new ScreenGame(mainCanvas, true));
				} else {
					mainCanvas.changeLastActiveScreen(
							new ScreenLoading(mainCanvas));
				}
			} else {
				mainCanvas.changeLastActiveScreen(
						new ScreenContinue(mainCanvas, true));
			}
			RMSObjects.freeRMSConnect(3);
			break;
		case COMP_ID_SCORE:
			mainCanvas.changeLastActiveScreen(
					new ScreenScore(mainCanvas, true));
			break;
		case COMP_ID_ACHIEVEMENTS:
			mainCanvas.changeLastActiveScreen(
					new ScreenAchievements(mainCanvas));			
			break;
		case COMP_ID_INSTRUCTIONS:
			mainCanvas.changeLastActiveScreen(
					new ScreenInstructions(mainCanvas, true));
			break;
		case COMP_ID_OPTIONS:
			mainCanvas.changeLastActiveScreen(
					new ScreenOptions(mainCanvas, ScreenOptions.COMP_ID_SOUNDS));
			break;
		case COMP_ID_ABOUT:
			mainCanvas.changeLastActiveScreen(
					new ScreenAbout(mainCanvas));
			break;
		case COMP_ID_QUIT:
			mainCanvas.changeLastActiveScreen(
					new ScreenRealyQuit(mainCanvas));
			break;
		default:
			break;
		}
		mainCanvas.repaint();
	}
	
	/**
	 * Loads the image and sprite indices that beforeShow reads; this list must stay in step with
	 * freeAll.
	 */
	public void loadAll() {
		Resources.loadImages(new int[] {
			76,
			73,
			75,
			1
		});
		
		Resources.loadImages(new int[] {
			72
		});
		
		if (isComplete) {
			Resources.loadImages(new int[] {
					70,
					71,
					74
			});
		}
		
		Resources.loadSprites(new int[] {
				1,
				14,
				15,
				16,
				17,
				18,
				22
		});
	}
	
	/**
	 * Frees exactly what loadAll loads; it is called only before leaving for a new game.
	 */
	public void freeAll() {
		Resources.freeImages(new int[] {
			76,
			73,
			75,
			1
		});

		Resources.freeImages(new int[] {
			72
		});

		if (isComplete) {
			Resources.freeImages(new int[] {
					70,
					71,
					74
			});
		}

		Resources.freeSprites(new int[] {
				1,
				14,
				15,
				16,
				17,
				18,
				22
		});
	}
}
