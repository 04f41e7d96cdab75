// Stand-in for the BlackBerry device API, which no registry serves: only the members that
// 002's MainCanvas calls. Under MicroEmulator no BlackBerry event occurs.
package net.rim.device.api.system;

public interface KeyListener {

    boolean keyChar(char key, int status, int time);

    boolean keyDown(int keycode, int time);

    boolean keyRepeat(int keycode, int time);

    boolean keyStatus(int keycode, int time);

    boolean keyUp(int keycode, int time);
}
