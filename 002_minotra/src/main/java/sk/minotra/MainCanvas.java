/*
 * Runs the game's single full-screen canvas: a background thread calls update on the active screen
 * at a paced interval, and paint draws that screen, a loading indicator, or a rotate-device image
 * when the current orientation differs from the design size. Screens are created on demand by
 * type, cached in an array and swapped through setActiveScreen, which works with paint through the
 * paintPaused and paintIn flags. BlackBerry global events and hard-key callbacks are routed into
 * hideNotify/showNotify and keyPressed/keyReleased, which forward keys to Keys and the active
 * screen. The sound setting and per-level stars persist through the RMSConnect callbacks save,
 * load and setDefault, which share one record layout.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import net.rim.device.api.system.GlobalEventListener;
import net.rim.device.api.system.KeyListener;
import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.UiApplication;

import sk.minotra.fx.SoundManager;
import sk.minotra.graphics.GFont;
import sk.minotra.graphics.Rendering2D;
import sk.minotra.rms.RMSConnect;
import sk.minotra.rms.RMSHandler;
import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class MainCanvas extends GameCanvas implements Runnable, RMSHandler, GlobalEventListener, KeyListener {

	/**
	 * Current logical screen size and its halves; paint overwrites these from the clip on its
	 * first real pass and swaps WIDTH and HEIGHT when the orientation does not match the design
	 * size.
	 */
	public static int WIDTH = 0, HEIGHT = 0;
	public static int WIDTH2 = 0, HEIGHT2 = 0;
	/**
	 * Design size, set only by the static block below; it picks the initUIdetails branch and is
	 * the reference for every orientation test in paint.
	 */
	public static int WIDTH_FROM_DC = 0, HEIGHT_FROM_DC = 0;
	/**
	 * Layout metrics filled in by initUIdetails; they stay zero if the design size matches none of
	 * its branches.
	 */
	public static int mainTableSize = 0;
	public static int arrowBackgroundSize = 0;
	public static int mainUIOffset = 0;
	public static int mainUIOffset2 = 0;
	public static int mainUIOffset4 = 0;
	public static int emptySpaceOnSides4 = 0;

	// default canvas size given as "WIDTHxHEIGHT"
	static {
		String fullCanvasSize = "360x400";
		try {
			// Text before the "x" gives the width and text after it the height, so "360x400"
			// yields 360 and 400, with halves 180 and 200; any parse error is swallowed and leaves
			// every size at zero.
			WIDTH = WIDTH_FROM_DC = Integer.valueOf(fullCanvasSize.substring(0, fullCanvasSize.indexOf("x")));
			HEIGHT = HEIGHT_FROM_DC = Integer.valueOf(fullCanvasSize.substring(fullCanvasSize.indexOf("x") + 1));
			WIDTH2 = WIDTH >> 1;
			HEIGHT2 = HEIGHT >> 1;
			initUIdetails();
		} catch (Exception e) {
		}
	}

	private static Thread mainThread;
	/**
	 * Read only by nokiaSounds, where a value of 0 lets the menu music restart.
	 */
	public int interuption = 0;
	public long lLastRun;
	/**
	 * Minimum milliseconds between two update calls in run.
	 */
	public static final int runLen = 40;
	public static IScreen activeScreen;
	/**
	 * Cache of screens indexed by the SCREEN_ constants below; slots stay null until first shown.
	 */
	public IScreen[] screens = new IScreen[TOTAL_SCREENS];
	private boolean interuptionIn;
	public static final int SCREEN_LANGUAGES = 0;
	public static final int SCREEN_SOUNDS = 1;
	public static final int SCREEN_SPLASH = 2;
	public static final int SCREEN_MENU = 3;
	public static final int SCREEN_GAME = 4;
	public static final int SCREEN_INSTRUCTIONS = 5;
	public static final int SCREEN_LOGOS = 6;
	public static final int SCREEN_SELECT_PACK = 7;
	public static final int SCREEN_SELECT_LEVEL = 8;
	public static final int SCREEN_ABOUT = 9;
	public static final int SCREEN_QUIT = 10;
	public static final int TOTAL_SCREENS = 11;
	public int selectedPack = 0;
	public int selectedLevel = 0;
	public int[] packStars = new int[3];
	/**
	 * paintIn is raised while the active screen paints; paintPaused makes paint return at once
	 * while setActiveScreen swaps screens.
	 */
	private boolean paintIn, paintPaused;
	private boolean bScreenSizeAdjusted;
	public static SoundManager soundManager;
	public GFont mainFont = null;
	private UiApplication app;
	public static boolean touchActivated = false;

	/**
	 * Stars per level for 3 packs of 20 levels, indexed by getSelectedLevelGlobal; this whole
	 * array is what save and load persist.
	 */
	public byte[] starsForLevel = new byte[3 * 20];
	public boolean[] allowedLevels = new boolean[starsForLevel.length];

	public static RMSConnect mainRms = null;

	private static void initUIdetails() {

		// Each branch applies the same formula to its own base size; with no match the previous
		// metric values stay in place.
		if ((WIDTH_FROM_DC == 320) && (HEIGHT_FROM_DC < 320)) {

			mainTableSize = 117;
			arrowBackgroundSize = ((176 - mainTableSize) >> 1) * 9 / 10;
			emptySpaceOnSides4 = (176 - mainTableSize) >> 2;
			mainUIOffset = ((176 - mainTableSize) >> 1) - (emptySpaceOnSides4) - (arrowBackgroundSize >> 1);

		} else if ((WIDTH_FROM_DC == 220) && (HEIGHT_FROM_DC < 230)) {

			mainTableSize = 85;
			arrowBackgroundSize = ((128 - mainTableSize) >> 1) * 9 / 10;
			emptySpaceOnSides4 = (128 - mainTableSize) >> 2;
			mainUIOffset = ((128 - mainTableSize) >> 1) - emptySpaceOnSides4 - (arrowBackgroundSize >> 1);

		} else if ((WIDTH_FROM_DC == 480) && (HEIGHT_FROM_DC < 400)) {

			mainTableSize = 160;
			arrowBackgroundSize = ((240 - mainTableSize) >> 1) * 9 / 10;
			emptySpaceOnSides4 = (240 - mainTableSize) >> 2;
			mainUIOffset = ((240 - mainTableSize) >> 1) - emptySpaceOnSides4 - (arrowBackgroundSize >> 1);
		} else if ((WIDTH_FROM_DC == 360) && (HEIGHT_FROM_DC == 400)) {

			// Worked example for 360x400: table 240, half the margin is 60, so arrow size 60*9/10
			// = 54, side space 120>>2 = 30 and offset 60-30-27 = 3.
			mainTableSize = 240;
			arrowBackgroundSize = ((360 - mainTableSize) >> 1) * 9 / 10;
			emptySpaceOnSides4 = (360 - mainTableSize) >> 2;
			mainUIOffset = ((360 - mainTableSize) >> 1) - emptySpaceOnSides4 - (arrowBackgroundSize >> 1);
		}

		// With offset 3 this gives mainUIOffset2 = 1 and mainUIOffset4 = 0.
		mainUIOffset2 = mainUIOffset >> 1;
		mainUIOffset4 = mainUIOffset2 >> 1;
	}

	private void initLogger() {
	}

	public static void mlog(String s) {
		System.out.println("\t[MLOG]" + s);
	}

	public MainCanvas() {
		// Passing false keeps GameCanvas delivering key events to keyPressed and keyReleased.
		super(false);
		// Starts the update thread at once; it updates nothing until a screen becomes active on
		// the first paint.
		initCanvas();

		initLogger();
		// Static back-reference so Keys can reach this canvas.
		Keys.canvas = this;
		soundManager = new SoundManager(1);
		soundManager.LoadPlayList(Sounds.GAME_SOUND_FILES, Sounds.GAME_SOUND_TYPES, Sounds.GAME_SOUND_FLAGS);
		soundManager.SetVolume(0, 60);
		Resources.loadGFonts(new int[] { 0 });
		mainFont = Resources.resGFonts[0];

		Resources.loadSprite(12);
		Resources.loadSprite(14);
		Resources.loadSprite(20);

		app = UiApplication.getUiApplication();
		app.addGlobalEventListener(this);
		app.addKeyListener(this);
		app.enableKeyUpEvents(true);

		for (int i = 0; i < starsForLevel.length; i++) {
			starsForLevel[i] = 0;
		}

		// soundManager is built first because the RMS callbacks save, load and setDefault read or
		// set its sound flag; an existing record is loaded, otherwise one is created with default
		// content.
		mainRms = new RMSConnect("mainRms", this);
		if (!mainRms.isExist()) {
			mainRms.create();
		} else {
			mainRms.load();
		}

		// The first paint measures the screen and opens the logos screen.
		repaint();
		tr("mc init paint");
	}

	//	BlackBerry
	public void eventOccurred(long guid, int data0, int data1, Object object0, Object object1) {

		// Only this event id is handled; data0 of 1 pauses the app and 2 resumes it, through the
		// same paths the canvas uses.
		if (guid == 5961289116197897667L) {

			if (data0 == 1) {

				hideNotify();
			} else if (data0 == 2) {

				showNotify();
			}
		}
	}

	public boolean keyChar(char key, int status, int time) {
		return false;
	}

	// handling of the two hard keys (menu & escape)
	public boolean keyDown(int keycode, int time) {
		// Returning true consumes the key so other listeners do not see it; any other key returns
		// false and passes on.
		if (Keypad.key(keycode) == 4098) {
			keyPressed(Keys.BB_MENU_CODE);
			return true;
		} else if (Keypad.key(keycode) == 27) {
			keyPressed(Keys.BB_ESCAPE_CODE);
			return true;
		}

		return false;
	}

	public boolean keyRepeat(int keycode, int time) {
		return false;
	}

	public boolean keyStatus(int keycode, int time) {
		return false;
	}

	public boolean keyUp(int keycode, int time) {

		// Mirrors keyDown so every handled press gets a matching release.
		if (Keypad.key(keycode) == 4098) {
			keyReleased(Keys.BB_MENU_CODE);
			return true;
		} else if (Keypad.key(keycode) == 27) {
			keyReleased(Keys.BB_ESCAPE_CODE);
			return true;
		}

		return false;
	}

	private void initCanvas() {
		super.setFullScreenMode(true);

		// run keeps looping only while this field still refers to its own thread.
		mainThread = new Thread(this);
		mainThread.start();
		interuptionIn = false;
		paintIn = false;
		paintPaused = false;
		bScreenSizeAdjusted = false;
		lLastRun = 0;
	}

	/**
	 * Maps a SCREEN_ constant to a new screen; a type outside 0..10 returns null.
	 */
	private IScreen createScreen(int screenType, Object params) {
		IScreen newScreen = null;

		switch (screenType) {
			case (SCREEN_LANGUAGES): {
				newScreen = new ScreenLanguages(this);
			}
				break;
			case (SCREEN_SOUNDS): {
				newScreen = new ScreenSounds(this);
			}
				break;
			case (SCREEN_SPLASH): {
				newScreen = new ScreenSplash(this);
			}
				break;
			case (SCREEN_MENU): {
				newScreen = new ScreenMainMenu(this);
			}
				break;
			case (SCREEN_GAME):

				newScreen = new ScreenGame(this);
				break;

			case (SCREEN_INSTRUCTIONS): {
				newScreen = new ScreenInstructions(this);
			}
				break;
			case (SCREEN_LOGOS): {
				newScreen = new ScreenLogos(this);
			}
				break;
			case (SCREEN_SELECT_PACK): {
				newScreen = new ScreenSelectPack(this);
			}
				break;
			case (SCREEN_SELECT_LEVEL): {
				newScreen = new ScreenSelectLevel(this);
			}
				break;

			case (SCREEN_ABOUT): {
				newScreen = new ScreenAbout(this);
			}
				break;
			case (SCREEN_QUIT):
				newScreen = new ScreenQuit(this);
				break;
		}
		return newScreen;
	}

	public static boolean loading = false;

	/**
	 * Clears pending keys first so input from the old screen does not leak into the new one.
	 */
	public void setActiveScreen(int screenType, Object params) {
		Keys.resetAllPressedKeysAndActions();

		// While loading is set, paint draws only the loading indicator.
		if (screenType == SCREEN_GAME)
			loading = true;

		boolean outOfMemory = false;
		try {
			if (screens[screenType] == null) {
				screens[screenType] = createScreen(screenType, params);
			} else if (screenType == SCREEN_GAME) {
				screens[screenType] = null;
				screens[screenType] = createScreen(screenType, params);
			}
		} catch (OutOfMemoryError oome) {
			outOfMemory = true;
		}
		// On memory exhaustion every cached screen is dropped, garbage is collected and creation
		// is tried once more; a second failure propagates.
		if (outOfMemory) {
			for (int i = 0; i < TOTAL_SCREENS; i++) {
				screens[i] = null;
			}
			System.gc();
			screens[screenType] = createScreen(screenType, params);
		}
		// Stops paint from drawing while activeScreen is being replaced.
		paintPaused = true;

		if (activeScreen != null) {

			// Waits for any paint in progress to finish before the old screen's afterHide runs.
			while (paintIn) {
				System.out.println("wait");
			}

			activeScreen.afterHide();
			activeScreen = null;
			System.gc();
		}

		// beforeShow runs before the screen is published, so update and paint never see a screen
		// that was not prepared.
		screens[screenType].beforeShow();
		activeScreen = screens[screenType];
		paintPaused = false;
		if (screenType == SCREEN_GAME)
			loading = false;

		repaint();
	}

	/**
	 * Level 0 needs 0 stars, level 1 needs 1, and later levels need 2*idx-1, so level 5 needs 9.
	 */
	public static int getStarsNeededForLevel(int idx) {
		if (idx == 0)
			return 0;
		else if (idx == 1)
			return 1;

		return idx * 2 - 1;
	}

	public int getAllEarnedStars() {
		int val = 0;
		for (int i = 0; i < starsForLevel.length; i++) {
			val += starsForLevel[i];
		}
		return val;
	}

	/**
	 * Keeps the level within one pack of 20: 27 becomes 7.
	 */
	public int getSelectedLevelLocal() {
		return selectedLevel % 20;
	}

	/**
	 * Index into starsForLevel: pack 2, local level 7 gives 47.
	 */
	public int getSelectedLevelGlobal() {
		return selectedPack * 20 + getSelectedLevelLocal();
	}

	public static Rectangle selectItemWithLoading = null;

	private int loadingCounter = 0;

	/**
	 * Cycles the highlighted dot 0, 1, 2, 0.
	 */
	public void refreshLoading() {
		loadingCounter++;
		if (loadingCounter > 2)
			loadingCounter = 0;
	}

	/**
	 * Repaints only the loading rectangle and flushes it at once; selectItemWithLoading must be
	 * set before this is called.
	 */
	public void repaintLoading() {
		refreshLoading();
		repaint(selectItemWithLoading.x, selectItemWithLoading.y, selectItemWithLoading.width,
				selectItemWithLoading.height);
		serviceRepaints();
	}

	public void paintLoading(Graphics g) {
		Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], selectItemWithLoading);
		// Draws three dots with sprite 20, using frame 1 for the dot at loadingCounter and frame 0
		// for the rest.
		for (int i = 0; i < 3; i++) {
			if (i == loadingCounter)
				Resources.resSprs[20].setFrame(1);
			else
				Resources.resSprs[20].setFrame(0);

			switch (i) {
				case 0:
					// With sprite width 10 and centre x 100 the dots start at 85, 95 and 105, side
					// by side.
					Resources.resSprs[20].setPosition(
							(selectItemWithLoading.getCenterX() - (Resources.resSprsW[20] >> 1) - Resources.resSprsW[20]),
							selectItemWithLoading.getCenterY());
					break;
				case 1:
					Resources.resSprs[20].setPosition(
							(selectItemWithLoading.getCenterX() - (Resources.resSprsW[20] >> 1)),
							selectItemWithLoading.getCenterY());
					break;
				case 2:
					Resources.resSprs[20].setPosition(
							(selectItemWithLoading.getCenterX() + (Resources.resSprsW[20] >> 1)),
							selectItemWithLoading.getCenterY());
					break;
			}
			Resources.resSprs[20].paint(g);
		}
	}

	/**
	 * Record layout: one boolean for sound, then one byte per level; load and setDefault must keep
	 * this same order and count.
	 */
	public void save(DataOutputStream dos, String rmsName) throws IOException {
		tr("saving");
		dos.writeBoolean(soundManager.IsSoundOn());
		for (int i = 0; i < starsForLevel.length; i++) {
			tr("saving: " + starsForLevel[i]);
			dos.writeByte(starsForLevel[i]);
		}
	}

	public void load(DataInputStream dis, String rmsName) throws IOException {
		tr("loading");
		// Reads fields in the order save writes them, so starsForLevel must keep its length
		// between save and load.
		soundManager.SetSoundOn(dis.readBoolean());
		for (int i = 0; i < starsForLevel.length; i++) {
			starsForLevel[i] = dis.readByte();
		}
	}

	/**
	 * Writes the same layout as save with sound on and zero stars for each level.
	 */
	public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
		tr("creating");
		dos.writeBoolean(true); // music on
		for (int i = 0; i < starsForLevel.length; i++) {
			dos.writeByte(0);
		}
	}

	public static void tr(String _s) {
		System.out.println(_s);
	}

	public static boolean tutorial1Shown = false, tutorial2Shown = false, tutorial3Shown = false, tutorial4Shown = false, tutorial5Shown = false, tutorial6Shown = false, tutorial7Shown = false,
			tutorial8Shown = false, freezed = false;

	/**
	 * When WIDTH/HEIGHT disagree with the design orientation it shows the rotation image and swaps
	 * WIDTH and HEIGHT; otherwise it paints the active screen with paintIn raised so
	 * setActiveScreen can wait on it.
	 */
	public void paintX(Graphics g) {

		if ((((WIDTH_FROM_DC < HEIGHT_FROM_DC) && (WIDTH > HEIGHT)) || ((WIDTH_FROM_DC > HEIGHT_FROM_DC) && (WIDTH < HEIGHT)))) {

			g.drawString(
					"koooooooooooooooooooooookooooooooooooooooooooooooooooooootooooooooooooooooooooooooooo",
					10, 10, Graphics.LEFT);

			paintResRotation(g);

			g.drawString(
					"koooooooooooooooooooooookooooooooooooooooooooooooooooooootooooooooooooooooooooooooooo",
					10, 10, Graphics.LEFT);
			int h = HEIGHT;
			HEIGHT = WIDTH;
			WIDTH = h;

		} else {
			if (activeScreen != null) {
				paintIn = true;
				activeScreen.paint(g);
				paintIn = false;
			}
		}
	}

	public void paint(Graphics g) {

		// The loading indicator takes priority over the paused check.
		if (loading) {
			paintLoading(g);
			return;
		}
		if (paintPaused)
			return;

		// Compares design orientation with the real canvas: a portrait design on a 400x360 canvas
		// shows the rotation image and sets WIDTH=360, HEIGHT=400.
		if ((((WIDTH_FROM_DC < HEIGHT_FROM_DC) && (getWidth() > getHeight())) || ((WIDTH_FROM_DC > HEIGHT_FROM_DC) && (getWidth() < getHeight())))) {

			paintResRotation(g);
			int h = getHeight();
			HEIGHT = getWidth();
			WIDTH = h;

			return;

		} else if (!bScreenSizeAdjusted) {
			// The first real paint takes the clip as the screen size, recomputes layout metrics
			// and opens the first screen.
			HEIGHT = g.getClipHeight();
			WIDTH = g.getClipWidth();
			WIDTH2 = WIDTH >> 1;
			HEIGHT2 = HEIGHT >> 1;
			bScreenSizeAdjusted = true;

			initUIdetails();

			setActiveScreen(SCREEN_LOGOS, null);

		} else {
			// On later paints the stored size is checked, so a size swapped by an earlier mismatch
			// keeps showing the rotation image.
			if ((((WIDTH_FROM_DC < HEIGHT_FROM_DC) && (WIDTH > HEIGHT)) || ((WIDTH_FROM_DC > HEIGHT_FROM_DC) && (WIDTH < HEIGHT)))) {

				paintResRotation(g);
				int h = HEIGHT;
				HEIGHT = WIDTH;
				WIDTH = h;

				return;
			}
		}

		// paintX can swap the size again, so the test is repeated afterwards.
		paintX(g);

		if (((WIDTH_FROM_DC < HEIGHT_FROM_DC) && (WIDTH > HEIGHT)) || ((WIDTH_FROM_DC > HEIGHT_FROM_DC) && (WIDTH < HEIGHT))) {

			paintResRotation(g);
			int h = HEIGHT;
			HEIGHT = WIDTH;
			WIDTH = h;

			return;
		}
	}

	/**
	 * No-argument overload that only requests a repaint.
	 */
	public final void paint() {
		repaint();
	}

	public void paintResRotation(Graphics g) {

		// Resets the clip to the whole canvas so a partial repaint still clears the full screen to
		// black.
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());

		// The first call only loads image 6 and draws nothing but black; later calls draw it
		// centred.
		if (Resources.resImgs[6] == null) {

			Resources.loadImage(6);
		} else {

			g.drawImage(Resources.resImgs[6], getWidth() / 2, getHeight() / 2,
					Graphics.VCENTER | Graphics.HCENTER);

		}

	}

	String res = "";

	// maps directional codes to letter key codes
	private int modifyKeyCode(int keyCode) {

		if (keyCode == 1) {
			keyCode = 101;
		} else if (keyCode == 6) {
			keyCode = 120;
		} else if (keyCode == 5) {
			keyCode = 102;
		} else if (keyCode == 2) {
			keyCode = 115;
		}

		return keyCode;
	}

	protected void keyPressed(int keyCode) {
		keyCode = modifyKeyCode(keyCode);

		// Keys 1, 3, 7 and 9, after remapping, are dropped entirely; others reach Keys before the
		// active screen.
		if (keyCode != Keys.KEY_NUM1_CODE && keyCode != Keys.KEY_NUM3_CODE && keyCode != Keys.KEY_NUM9_CODE && keyCode != Keys.KEY_NUM7_CODE) {
			Keys.keyPressed(keyCode);
			if (activeScreen != null)
				activeScreen.keyPressed(keyCode);
			System.out.println("stlacene 1");
		}

	}

	/**
	 * Releases go to the screen first and Keys second, the reverse of the press order.
	 */
	private void onKeyReleased(int keyCode) {

		if (activeScreen != null) {
			activeScreen.keyReleased(keyCode);
		}
		Keys.keyReleased(keyCode);

		System.out.println("stlacene 3");

	}

	protected void keyReleased(int keyCode) {

		keyCode = modifyKeyCode(keyCode);

		System.out.println("stlacene 5");
		if (keyCode != Keys.KEY_NUM1_CODE && keyCode != Keys.KEY_NUM3_CODE && keyCode != Keys.KEY_NUM9_CODE && keyCode != Keys.KEY_NUM7_CODE) {
			onKeyReleased(keyCode);
		}
	}

	protected void pointerPressed(int x, int y) {
	}

	protected void pointerDragged(int x, int y) {
	}

	protected void pointerReleased(int x, int y) {
	}

	/**
	 * interuptionIn makes the pause run once per interruption; the sound flag is saved in check
	 * before the early return.
	 */
	public void hideNotify() {
		check = soundManager.IsSoundOn();
		if (interuptionIn)
			return;
		interuptionIn = true;
		soundManager.Stop();
		repaint();

		// The game is paused and pointer control is reset so a resume starts from neutral input.
		ScreenGame.pauseGame();

		// RESET VALUES
		PointerController.angle = 270;
		PointerController.resetAngleIfNeeded();
		PointerController.resetMovingSpeed();
		PointerController.resetStrength();
		Keys.resetAllPressedKeysAndActions();

		// Kept so showNotify can restore a tutorial mode.
		modeBeforeInterruption = ScreenGame.mode;

	}

	static public boolean check;
	int kontrola = 0;

	/**
	 * Restarts menu music only on menu-type screens, with sound on and interuption at 0.
	 */
	public void nokiaSounds() {
		if (activeScreen != null) {
			if (activeScreen == screens[MainCanvas.SCREEN_MENU] || activeScreen == screens[MainCanvas.SCREEN_ABOUT]
					|| activeScreen == screens[MainCanvas.SCREEN_SELECT_LEVEL]
					|| activeScreen == screens[MainCanvas.SCREEN_INSTRUCTIONS]
					|| activeScreen == screens[MainCanvas.SCREEN_SELECT_PACK]) {
				if (MainCanvas.soundManager.IsSoundOn()) {
					if (interuption == 0) {
						soundManager.SetVolume(0, 60);
						soundManager.Stop();
						soundManager.Play(Sounds.SOUND_MENU, -1);
					}
				}
			}
		}

	}

	static public int modeBeforeInterruption = 9999;

	public void showNotify() {
		// Runs only after a matching hideNotify, so repeated resume events do nothing.
		if (!interuptionIn)
			return;
		interuptionIn = false;

		if (activeScreen != null) {
			if ((activeScreen == screens[MainCanvas.SCREEN_MENU]) || (activeScreen == screens[MainCanvas.SCREEN_ABOUT])
					|| (activeScreen == screens[MainCanvas.SCREEN_SPLASH])
					|| (activeScreen == screens[MainCanvas.SCREEN_SELECT_LEVEL])
					|| (activeScreen == screens[MainCanvas.SCREEN_INSTRUCTIONS])
					|| (activeScreen == screens[MainCanvas.SCREEN_SELECT_PACK]))

			{
				if (soundManager.IsSoundOn()) {
					kontrola = 1;
					soundManager.Play(Sounds.SOUND_MENU, -1);
				}
			} else if (activeScreen == screens[MainCanvas.SCREEN_GAME]) {
				// The game track follows the selected pack; a pack outside 0..2 plays nothing.
				if (soundManager.IsSoundOn()) {
					if (selectedPack == 0)
						soundManager.Play(Sounds.SOUND_GAME_1, -1);
					else if (selectedPack == 1)
						soundManager.Play(Sounds.SOUND_GAME_2, -1);
					else if (selectedPack == 2)
						soundManager.Play(Sounds.SOUND_GAME_3, -1);
				}
			}
			// Only tutorial modes are restored; the stored mode is then reset to its initial value
			// so a later resume does not reuse it.
			if (activeScreen == screens[MainCanvas.SCREEN_GAME]) {

				if ((modeBeforeInterruption == ScreenGame.MODE_TUTORIAL) || (modeBeforeInterruption == ScreenGame.MODE_TUTORIAL_2)) {

					ScreenGame.mode = modeBeforeInterruption;
				}
				modeBeforeInterruption = 9999;
			}

		}

		// REPAINT
		ScreenGame.repaintTopHUD = true;
		// Both HUD areas are flagged to redraw after the interruption.
		ScreenGame.repaintBottomHUD = true;
	}

	public void run() {
		// Yields and skips iterations until runLen ms have passed since the last update.
		while (Thread.currentThread() == mainThread) {
			Thread.yield();

			if ((System.currentTimeMillis() - lLastRun) < runLen)
				continue;
			try {
				// After the wait the thread sleeps 15 ms, so the delta passed to update is usually
				// about 55 ms or more; on the first pass lLastRun is 0, so the delta is the whole
				// current time value.
				Thread.sleep(15);
			} catch (Exception e) {
			}

			if (activeScreen != null)
				activeScreen.update(System.currentTimeMillis() - lLastRun);
			lLastRun = System.currentTimeMillis();
		}
	}

	public static int tutorial = 0;
	/**
	 * Small plain system font, shared statically.
	 */
	public static Font sf = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

}
