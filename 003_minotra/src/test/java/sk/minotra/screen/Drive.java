package sk.minotra.screen;

import java.lang.reflect.Field;
import java.util.Arrays;

import javax.microedition.rms.RecordStore;


import sk.minotra.Emulator;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.RMSObjects;
import sk.minotra.X;
import sk.minotra.util.Rectangle;

/** Drives 003's MIDlet in the emulator: (re)starts it, walks the menus into a game, reads screens and the store. */
final class Drive {

    /**
     * The record store the profile is saved in; restart(true) deletes it.
     */
    static final String STORE = "bingo_profile";
    /**
     * False until the first start; after that, each restart must first end the running MIDlet.
     */
    private static boolean started;

    private Drive() {
    }

    static IScreen screen() {
        return MainCanvas.activeScreen;
    }

    static Object get(Object o, String name) throws Exception {
        return Emulator.field(o, name);
    }

    static int num(Object o, String name) throws Exception {
        return ((Number) get(o, name)).intValue();
    }

    static void set(Object o, String name, Object value) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    static void waitScreen(Class<?> type, long ms) throws Exception {
        Emulator.waitFor(type.getSimpleName(), ms, () -> type.isInstance(MainCanvas.activeScreen));
    }

    /** Waits until the menu shows its sub-screen (ScreenMenu.SCREEN_...) and its show animation is over. */
    static ScreenMenu sub(int actualScreen) throws Exception {
        waitScreen(ScreenMenu.class, 8000);
        final ScreenMenu m = (ScreenMenu) screen();
        Emulator.waitFor("menu screen " + actualScreen, 3000,
            () -> num(m, "actualScreen") == actualScreen && num(m, "_sequence") == 0);
        return m;
    }

    /** Ends a running MIDlet as the game does and starts it afresh (clear: on no record store), at the languages. */
    static void restart(boolean clear) throws Exception {
        if (started) {
            // mainThread is null once the MIDlet has already quit, as after the quit test, so
            // quitApp is called only while it still runs.
            if (get(MainCanvas.class, "mainThread") != null) {
                Emulator.onEventThread(() -> X.quitApp());
            }
            // a new run begins with the statics of a freshly loaded MIDlet; here the classes outlive the run
            Field canvas = X.class.getDeclaredField("mainCanvas");
            canvas.setAccessible(true);
            // Without this, the next start would reuse the old canvas instead of building a new
            // one.
            canvas.set(null, null);
            MainCanvas.activeScreen = null;
            MainCanvas.touchActivated = false;
            Profile.score = 0;
            // Only the first place is open, as in a fresh profile.
            Profile.level = new int[] {1, 0, 0, 0};
            // deleteRecordStore throws when no such store exists, hence the check first.
            if (clear && Arrays.asList(stores()).contains(STORE)) {
                RecordStore.deleteRecordStore(STORE);
            }
        }
        Emulator.start("sk.minotra.X", 240, 320);
        started = true;
        waitScreen(ScreenLanguage.class, 5000);
        Emulator.waitFor("the canvas shown", 3000, () -> ((MainCanvas) get(X.class, "mainCanvas")).isShown());
    }

    static String[] stores() {
        String[] s = RecordStore.listRecordStores();
        // listRecordStores returns null, not an empty array, when there are no stores.
        return s == null ? new String[0] : s;
    }

    /** English, music answered (left soft key: yes), then the main menu. */
    static ScreenMenu toMenu(boolean music) throws Exception {
        // The first flag, English, is the one preselected.
        Emulator.key(Emulator.FIRE);
        waitScreen(ScreenSplash.class, 5000);
        Emulator.key(music ? Emulator.SOFT_LEFT : Emulator.SOFT_RIGHT);
        return sub(0);
    }

    /** A fresh MIDlet whose stored profile holds these coins and unlocked places, in the main menu. */
    static ScreenMenu menu(final int coins, final int... unlocked) throws Exception {
        restart(true);
        Emulator.onEventThread(() -> {
            // Loaded first so that save writes the rest of the profile back as it was stored.
            Profile.load();
            Profile.score = coins;
            for (int p : unlocked) {
                Profile.level[p] = 1;
            }
            Profile.save();
        });
        return toMenu(false);
    }

    /** From the main menu: PLAY, the place (RIGHT presses from France), its button, cards chosen with DOWN. */
    static ScreenGame game(int place, int cards) throws Exception {
        Emulator.key(Emulator.FIRE);
        // Sub-screen 5 is the choice of place and 6 the choice of cards.
        sub(5);
        for (int i = 0; i < place; i++) {
            Emulator.key(Emulator.RIGHT);
        }
        Emulator.key(Emulator.FIRE);
        sub(6);
        // The choice starts at one card; each DOWN adds one.
        for (int i = 1; i < cards; i++) {
            Emulator.key(Emulator.DOWN);
        }
        Emulator.key(Emulator.FIRE);
        waitScreen(ScreenGame.class, 8000);
        return (ScreenGame) screen();
    }

    static void tap(Rectangle r) throws Exception {
        Emulator.tap(r.getCenterX(), r.getCenterY());
    }

    static Rectangle item(Object screen, int id) throws Exception {
        return ((Rectangle[]) get(screen, "rectItems"))[id];
    }

    /** The track that really plays (its clip runs), or -1. */
    static int music() throws Exception {
        return Emulator.music(MainCanvas.soundManager);
    }

    /** The running game, its cards and marks: cards[card][column][row]. */
    static byte[][][] numbers() {
        return RMSObjects.game.getMyNumbersCard();
    }

    static byte[][][] marks() {
        return RMSObjects.game.getMyBooleanCard();
    }

    static int game(String field) throws Exception {
        return num(RMSObjects.game, field);
    }

    /** Runs the game's clock forward (the next ball, the final countdown) frame by frame until the condition holds. */
    static void fastForward(String what, java.util.concurrent.Callable<Boolean> until) throws Exception {
        Emulator.waitFor(what, 15000, () -> {
            if (until.call()) {
                return true;
            }
            // Puts the next timed event far in the past, so every poll makes it come due at once.
            Emulator.onEventThread(() -> RMSObjects.game.setStartTimeDelta(-100000));
            return false;
        });
    }

    /** Waits until the game screen shows this status (ScreenGame.STATUS_...) and its animation is over. */
    static void status(final ScreenGame g, final int status) throws Exception {
        Emulator.waitFor("game status " + status, 3000, () -> num(g, "status") == status && num(g, "_sequence") == 0);
    }
}
