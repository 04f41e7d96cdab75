// Stand-in for the BlackBerry device API, which no registry serves: only the members that
// 002's MainCanvas calls. Under MicroEmulator no BlackBerry event occurs.
package net.rim.device.api.ui;

public class Keypad {

    // the key's character code, kept in the high half of a key event's keycode
    public static int key(int keycode) {
        return keycode >>> 16;
    }
}
