package sk.minotra.screen;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;


import sk.minotra.Emulator;
import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.X;

/** Drives 001's MIDlet in the emulator: (re)starts it, walks the menus, plays, reads screens, music and stores. */
final class Drive {

    /**
     * Indexed like the RMSObjects handlers that save uses; the tests read 1 as scores, 2 as
     * achievements and 3 as the saved game.
     */
    static final String[] STORES = {"dr_settings", "dr_scores", "dr_achiev", "dr_saved"};
    /**
     * False until the first start, so the first restart has nothing to tear down.
     */
    private static boolean started;

    private Drive() {
    }

    static IScreen screen() {
        return MainCanvas.activeScreen;
    }

    static MainCanvas canvas() throws Exception {
        return (MainCanvas) Emulator.field(X.class, "mainCanvas");
    }

    static Object get(Object o, String name) throws Exception {
        return Emulator.field(o, name);
    }

    static void waitScreen(Class<?> type, long ms) throws Exception {
        Emulator.waitFor(type.getSimpleName(), ms, () -> type.isInstance(MainCanvas.activeScreen));
    }

    static void waitScreen(Class<?> type) throws Exception {
        waitScreen(type, 3000);
    }

    /**
     * Ends a running MIDlet as the game does and starts it afresh (clear: on no record stores), at the music question.
     */
    static void restart(boolean clear) throws Exception {
        if (started) {
            // Quits only while the main thread still runs; after a quit it is gone.
            if (get(MainCanvas.class, "mainThread") != null) {
                Emulator.onEventThread(() -> X.quitApp());
            }
            // a new run begins with the statics of a freshly loaded MIDlet; here the classes outlive the run
            Field canvas = X.class.getDeclaredField("mainCanvas");
            canvas.setAccessible(true);
            // Clearing the static canvas lets the next start build a new one.
            canvas.set(null, null);
            MainCanvas.activeScreen = null;
            MainCanvas.touchActivated = false;
            Arrays.fill(Resources.resImgs, null);
            Arrays.fill(Resources.resSprs, null);
            // The in-memory tables outlive the run as well; resetting them makes each run start
            // from default scores and achievements.
            RMSObjects.localScores.setAllToDefaults();
            RMSObjects.achievements.setAllToDefaults();
            for (int i = 0; clear && i < STORES.length; i++) {
                if (exists(i)) {
                    RecordStore.deleteRecordStore(STORES[i]);
                }
            }
        }
        // Every run uses a 240 by 320 screen.
        Emulator.start("sk.minotra.X", 240, 320);
        started = true;
        waitScreen(ScreenSplash.class);
    }

    /** Answers the music question (left soft key: yes) and skips the logo. */
    static void toMenu(boolean music) throws Exception {
        Emulator.key(music ? Emulator.SOFT_LEFT : Emulator.SOFT_RIGHT);
        Emulator.key(Emulator.FIRE);
        waitScreen(ScreenMenu.class);
    }

    /** A fresh MIDlet on no record stores, in the menu. */
    static void menu(boolean music) throws Exception {
        restart(true);
        toMenu(music);
    }

    /** Moves the carousel down and presses FIRE on the item there. */
    static void select(int down) throws Exception {
        for (int i = 0; i < down; i++) {
            Emulator.key(Emulator.DOWN);
        }
        Emulator.key(Emulator.FIRE);
    }

    /** From the menu, PLAY through the loading screen into the game. */
    static ScreenGame newGame() throws Exception {
        select(0);
        waitScreen(ScreenGame.class, 8000);
        return (ScreenGame) screen();
    }

    /** Starts the run once the start fuse has burnt (FIRE held for an update). */
    static void play(final ScreenGame g) throws Exception {
        // FIRE counts only once the start fuse and the countdown are over.
        Emulator.waitFor("start fuse", 4000, () -> !g.isStartSparkling && !g.isCountdown);
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("playing", 2000, () -> g.isPlaying);
        Emulator.release(Emulator.FIRE);
    }

    /** Plays like a player for ms or until the condition: FIRE held on down-slopes, released before up-slopes. */
    static void fly(ScreenGame g, long ms, java.util.concurrent.Callable<Boolean> until) throws Exception {
        boolean held = false;
        long end = System.currentTimeMillis() + ms;
        // Also stops as soon as the game screen is left.
        while (System.currentTimeMillis() < end && !until.call() && screen() == g) {
            int h = g.dd.headShift + g.dd.halfHeadWidth;
            boolean down = g.isControllable && !g.isGameCompleted && !g.isPause
                && g.COORDS[h] < g.COORDS[h + g.gd.radius];
            if (down != held) {
                held = down;
                if (down) {
                    Emulator.press(Emulator.FIRE);
                } else {
                    Emulator.release(Emulator.FIRE);
                }
            }
            Thread.sleep(20);
        }
        if (held && screen() == g) { // a release would confirm the next screen's button
            Emulator.release(Emulator.FIRE);
        }
    }

    /** The track that really plays (its clip runs), or -1. */
    static int music() throws Exception {
        return Emulator.music(MainCanvas.soundManager);
    }

    static void waitMusic(final int track) throws Exception {
        Emulator.waitFor("track " + track, 2000, () -> music() == track);
    }

    static boolean exists(int store) {
        // listRecordStores gives null, not an empty array, when no store exists.
        return Arrays.asList(RecordStore.listRecordStores() == null ? new String[0] : RecordStore.listRecordStores())
                .contains(STORES[store]);
    }

    /** Writes a handler of RMSObjects into its record store, as the game does. */
    static void save(final int store) throws Exception {
        // Runs on the event thread so the write does not race the game loop.
        Emulator.onEventThread(() -> {
            RMSObjects.createRMSConnect(store);
            RMSObjects.rmsConnects[store].create();
            RMSObjects.rmsConnects[store].save();
            RMSObjects.freeRMSConnect(store);
        });
    }
}
