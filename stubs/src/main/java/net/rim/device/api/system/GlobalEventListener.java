// Stand-in for the BlackBerry device API, which no registry serves: only the members that
// 002's MainCanvas calls. Under MicroEmulator no BlackBerry event occurs.
package net.rim.device.api.system;

public interface GlobalEventListener {

    void eventOccurred(long guid, int data0, int data1, Object object0, Object object1);
}
