package sk.minotra;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Runs a game's MIDlet in headless MicroEmulator, in this JVM, with the test's class path: the test reaches the
 * MIDlet's own classes and statics. Record stores live in memory and stay across restarts in one JVM.
 */
public final class Emulator {

    private static Common common;

    private Emulator() {
    }

    /** Starts the MIDlet on a width x height screen; a later call starts a new instance of it. */
    public static synchronized MIDlet start(String midletClass, int width, int height) throws Exception {
        if (common == null) {
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", String.valueOf(width),
                    String.valueOf(height), midletClass});
            Field instance = Common.class.getDeclaredField("instance");
            instance.setAccessible(true);
            common = (Common) instance.get(null);
        } else {
            common.initMIDlet(true);
        }
        return MIDletBridge.getCurrentMIDlet();
    }

    /** Waits up to timeoutMs for the condition, failing with the message when it stays false. */
    public static void waitFor(String what, long timeoutMs, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.call().booleanValue()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Reads a field of any object (or a static one when target is a Class), whatever its visibility. */
    public static Object field(Object target, String name) throws Exception {
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target instanceof Class ? null : target);
            } catch (NoSuchFieldException e) {
                type = type.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }
}
