package sk.minotra;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.fx.SoundManager;
import sk.minotra.screen.IScreen;
import sk.minotra.screen.ScreenLanguage;
import sk.minotra.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable {

	// canvas size at the start (full screen), set before the first screen is built
	public static int WIDTH = 0, HEIGHT = 0;

	// set by the first pointer press
	public static boolean touchActivated = false;

	// answer of the music question
	public static boolean music = false;

	// french texts are used
	public static boolean languageFR = false;

	public static SoundManager soundManager;

	private static Thread mainThread;
	private Display display;
	public long lLastRun;
	private long lNextRun;
	// about 25 updates a second: animations move by one step an update
	public static final int runLen = 40;
	public static IScreen activeScreen;
	private boolean interuptionIn;
	private boolean updateIn;
	// key whose press changed the screen: its release is not given to the new screen
	private int keyOfScreenChange = Keys.KEY_NULL;

	// update runs on the event thread (callSerially), so it is serialised
	// with paint, key and pointer events and screen changes
	private final Runnable updater = new Runnable() {
		public void run() {
			try {
				long now = System.currentTimeMillis();
				if (activeScreen != null)
					activeScreen.update(now - lLastRun);
				lLastRun = now;
			} finally {
				updateIn = false;
			}
		}
	};

	public MainCanvas() {
		super(false);
		super.setFullScreenMode(true);
		WIDTH = getWidth();
		HEIGHT = getHeight();

		Keys.canvas = this;
		Keys.resetAllPressedKeysAndActions();
		soundManager = new SoundManager(1);
		soundManager.LoadPlayList(Sounds.GAME_SOUND_FILES, Sounds.GAME_SOUND_TYPES, Sounds.GAME_SOUND_FLAGS);

		interuptionIn = false;
		updateIn = false;

		changeLastActiveScreen(new ScreenLanguage(this));

		display = Display.getDisplay(X.singleton);
		lLastRun = System.currentTimeMillis();
		lNextRun = lLastRun + runLen;
		mainThread = new Thread(this);
		mainThread.start();
	}

	/**
	 * hides the active screen and shows the next one at once
	 */
	public void changeLastActiveScreen(IScreen screen) {
		Keys.resetAllPressedKeysAndActions();

		if (activeScreen != null) {
			activeScreen.afterHide();
			activeScreen = null;
			System.gc();
		}

		screen.beforeShow();
		activeScreen = screen;

		repaint();
	}

	public void paint(Graphics g) {
		if (activeScreen != null)
			activeScreen.paint(g);
	}

	public void keyPressed(int keyCode) {
		Keys.keyPressed(keyCode);
		IScreen screen = activeScreen;
		if (screen != null) {
			screen.keyPressed(keyCode);
			if (activeScreen != screen)
				keyOfScreenChange = keyCode;
		}
	}

	public void keyReleased(int keyCode) {
		if (keyCode == keyOfScreenChange) {
			keyOfScreenChange = Keys.KEY_NULL;
		} else if (activeScreen != null) {
			activeScreen.keyReleased(keyCode);
		}
		Keys.keyReleased(keyCode);
	}

	public void pointerPressed(int x, int y) {
		touchActivated = true;
		if (activeScreen != null)
			activeScreen.pointerPressed(x, y);
	}

	public void pointerDragged(int x, int y) {
		if (activeScreen != null)
			activeScreen.pointerDragged(x, y);
	}

	public void pointerReleased(int x, int y) {
		if (activeScreen != null)
			activeScreen.pointerReleased(x, y);
	}

	public void hideNotify() {
		if (interuptionIn)
			return;
		interuptionIn = true;
		Keys.resetAllPressedKeysAndActions();
		keyOfScreenChange = Keys.KEY_NULL;
		if (activeScreen != null)
			activeScreen.beforeInteruption();
	}

	public void showNotify() {
		// the first show is no return from an interruption
		if (!interuptionIn)
			return;
		interuptionIn = false;
		if (activeScreen != null)
			activeScreen.afterInteruption();
		repaint();
	}

	// ends the main loop
	public static void stop() {
		mainThread = null;
	}

	public void run() {
		while (Thread.currentThread() == mainThread) {
			try {
				Thread.sleep(10);
			} catch (Exception e) {
			}

			long now = System.currentTimeMillis();
			if (updateIn || now < lNextRun)
				continue;
			lNextRun += runLen;
			if (lNextRun < now)
				lNextRun = now + runLen;

			updateIn = true;
			display.callSerially(updater);
		}
	}
}
