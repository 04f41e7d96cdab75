// Stand-in for the BlackBerry device API, which no registry serves: only the members that
// 002's MainCanvas calls. Under MicroEmulator no BlackBerry event occurs.
package net.rim.device.api.ui;

import java.util.Vector;

import net.rim.device.api.system.GlobalEventListener;
import net.rim.device.api.system.KeyListener;

public class UiApplication {

    private static final UiApplication application = new UiApplication();
    // the listeners are only kept: no BlackBerry event is ever sent to them here
    private final Vector globalEventListeners = new Vector();
    private final Vector keyListeners = new Vector();
    private boolean keyUpEvents;

    public static UiApplication getUiApplication() {
        return application;
    }

    public void addGlobalEventListener(GlobalEventListener listener) {
        globalEventListeners.addElement(listener);
    }

    public void addKeyListener(KeyListener listener) {
        keyListeners.addElement(listener);
    }

    /**
     * The flag is only stored and never read.
     */
    public void enableKeyUpEvents(boolean enable) {
        keyUpEvents = enable;
    }
}
