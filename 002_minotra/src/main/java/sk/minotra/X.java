/*
 * MIDlet entry: the first startApp sets singleton and builds the one canvas, and later calls only
 * show it again. destroyApp stops the sound, and quitApp runs it and then tells the platform the
 * MIDlet is done.
 */
package sk.minotra;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class X extends MIDlet {

	public static X singleton;
	public static MainCanvas mainCanvas;

	protected void startApp() {
		if (mainCanvas == null) {
			singleton = this;
			mainCanvas = new MainCanvas();
		}
		Display.getDisplay(this).setCurrent(mainCanvas);
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		if (MainCanvas.soundManager != null)
			MainCanvas.soundManager.Stop();
	}

	public static void quitApp() {
		singleton.destroyApp(true);
		singleton.notifyDestroyed();
	}
}
