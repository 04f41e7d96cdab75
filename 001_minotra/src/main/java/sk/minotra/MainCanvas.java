package sk.minotra;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import sk.minotra.fx.SoundManager;
import sk.minotra.screen.IScreen;
import sk.minotra.screen.ScreenSplash;
import sk.minotra.util.Keys;

public class MainCanvas extends GameCanvas implements Runnable {

	// canvas size at the start (full screen)
	public static int WIDTH = 0, HEIGHT = 0;

	// the game is drawn turned by 90 degrees (the only layout of the game)
	public static boolean isRotated = true;

	// set by the first pointer press, screens then ignore keys
	public static boolean touchActivated = false;

	public static SoundManager soundManager;

	private static Thread mainThread;
	private Display display;
	public long lLastRun;
	private long lNextRun;
	// 20 updates a second: the game counts its time in updates
	public static final int runLen = 50;
	public static IScreen activeScreen;
	private boolean interuptionIn;
	private boolean isTurned;
	private boolean updateIn;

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
		isTurned = false;
		updateIn = false;

		changeLastActiveScreen(new ScreenSplash(this));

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
		if (isTurned) {
			paintResRotation(g);
			return;
		}
		if (activeScreen != null)
			activeScreen.paint(g);
	}

	// the device is turned against the start: ask to turn it back
	public void paintResRotation(Graphics g) {
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());

		if (Resources.resImgs[Resources.IMG_RES_ROTATION] == null) {
			Resources.loadImage(Resources.IMG_RES_ROTATION);
		}
		if (Resources.resImgs[Resources.IMG_RES_ROTATION] != null) {
			g.drawImage(Resources.resImgs[Resources.IMG_RES_ROTATION], getWidth() / 2, getHeight() / 2,
					Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	protected void sizeChanged(int w, int h) {
		// WIDTH and HEIGHT keep the size of the start
		isTurned = (WIDTH != 0) && ((w > h) != (WIDTH > HEIGHT));
		repaint();
	}

	public void keyPressed(int keyCode) {
		Keys.keyPressed(keyCode);
		if (activeScreen != null)
			activeScreen.keyPressed(keyCode);
	}

	public void keyReleased(int keyCode) {
		if (activeScreen != null)
			activeScreen.keyReleased(keyCode);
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
