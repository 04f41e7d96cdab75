/*
 * MIDlet entry: the constructor sets singleton, startApp builds the one canvas on its first call
 * and shows it each time. destroyApp ends the main loop and stops the sound; quitApp runs it and
 * then tells the platform the MIDlet is done.
 */
package sk.minotra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class X extends MIDlet {

	public static X singleton;
	private static MainCanvas mainCanvas;

	public X() {
		// set before the canvas is built: the texts are loaded through it
		singleton = this;
	}

	protected void startApp() {
		if (mainCanvas == null) {
			mainCanvas = new MainCanvas();
		}
		Display.getDisplay(this).setCurrent(mainCanvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		// Clearing the main thread makes the run loop end at its next check, so no more updates
		// are queued.
		MainCanvas.stop();
		if (MainCanvas.soundManager != null) {
			MainCanvas.soundManager.Stop();
		}
	}

	public static void quitApp() {
		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}
}
