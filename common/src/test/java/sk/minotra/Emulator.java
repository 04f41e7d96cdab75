package sk.minotra;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.microedition.midlet.MIDlet;
import javax.sound.sampled.Clip;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import sk.minotra.fx.SoundManager;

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
        // The first call boots headless MicroEmulator once per JVM, then reads its private static
        // Common instance by reflection, because later starts go through it.
        if (common == null) {
            Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", String.valueOf(width),
                    String.valueOf(height), midletClass});
            Field instance = Common.class.getDeclaredField("instance");
            instance.setAccessible(true);
            common = (Common) instance.get(null);
        } else {
            // This starts a fresh MIDlet instance in the running emulator, so record stores and
            // the test's statics carry over from the previous run.
            common.initMIDlet(true);
        }
        // the suite's descriptor, as the build writes it in the manifest (the build sets these for the tests)
        Attributes jad = ((Manifest) field(common, "jad")).getMainAttributes();
        jad.putValue("MIDlet-Name", System.getProperty("MIDlet-Name"));
        jad.putValue("MIDlet-Version", System.getProperty("MIDlet-Version"));
        return MIDletBridge.getCurrentMIDlet();
    }

    /** Key codes of the emulated device. */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** Presses and releases a key, as the device sends it, and waits until the MIDlet has taken both events. */
    public static void key(int keyCode) throws Exception {
        press(keyCode);
        release(keyCode);
    }

    public static void press(int keyCode) throws Exception {
        display().keyPressed(keyCode);
        sync();
    }

    public static void release(int keyCode) throws Exception {
        display().keyReleased(keyCode);
        sync();
    }

    /** Taps the screen at x, y. */
    public static void tap(int x, int y) throws Exception {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        sync();
    }

    /** Runs the action on the emulator's event thread, where key, pointer and paint events run, and waits for it. */
    public static void onEventThread(final Runnable action) throws Exception {
        // The one-element arrays let the anonymous Runnable hand its result back. A throwable from
        // the action is rethrown here on the test thread as an AssertionError.
        final Throwable[] failure = new Throwable[1];
        final Object done = new Object();
        final boolean[] finished = new boolean[1];
        display().getDisplay().callSerially(new Runnable() {
            public void run() {
                try {
                    action.run();
                } catch (Throwable t) {
                    failure[0] = t;
                }
                // The flag is set and notified under the same lock the waiter holds between
                // checks, so the notify cannot slip past the waiting thread.
                synchronized (done) {
                    finished[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            // The wait gives up after 10 s. The wait(100) slices recheck the flag and the
            // deadline.
            long end = System.currentTimeMillis() + 10000;
            while (!finished[0] && System.currentTimeMillis() < end) {
                done.wait(100);
            }
        }
        // The failure is checked first, since a throwing action still sets finished.
        if (failure[0] != null) {
            throw new AssertionError(failure[0]);
        }
        if (!finished[0]) {
            throw new AssertionError("the event thread did not run the action");
        }
    }

    /** Waits until the events sent so far have been handled. */
    public static void sync() throws Exception {
        // The empty action runs only after the events queued before it, so returning means those
        // events have been handled.
        onEventThread(new Runnable() {
            public void run() {
            }
        });
    }

    /** Waits up to timeoutMs for the condition, failing with the message when it stays false. */
    public static void waitFor(String what, long timeoutMs, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        // The condition is always called at least once, even with a timeout of 0, and is then
        // polled every 20 ms until the deadline passes.
        while (!condition.call().booleanValue()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Reads a field of any object (or a static one when target is a Class), whatever its visibility. */
    public static Object field(Object target, String name) throws Exception {
        // A Class target names the class to search and is read as a static field with a null
        // instance. Any other target searches from its runtime class up through its superclasses.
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

    /** The sound that really plays (its player's line from the stand-in sound device runs), or -1. */
    public static int music(SoundManager soundManager) throws Exception {
        // Only slot 0 of iPlayer and iLastPlayed is looked at.
        Object player = ((Object[]) field(soundManager, "iPlayer"))[0];
        if (player == null || !((Clip) field(player, "clip")).isRunning()) {
            return -1;
        }
        return ((int[]) field(soundManager, "iLastPlayed"))[0];
    }

    /** The lines a PreparedText was given, joined by blanks. */
    public static String text(Object preparedText) throws Exception {
        StringBuilder s = new StringBuilder();
        // Every line is followed by a blank, so the result ends with one, and no lines gives "".
        for (Object line : (Vector<?>) field(preparedText, "textLines")) {
            s.append(line).append(' ');
        }
        return s.toString();
    }
}
