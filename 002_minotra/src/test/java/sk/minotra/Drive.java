package sk.minotra;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;

/** Drives 002's MIDlet in the emulator: starts a run, walks to a screen, aims and shoots, reads the state. */
final class Drive {

    /**
     * Values of ScreenGame.mode as the tests compare them.
     */
    static final int PLAYING = 1, GAME_MENU = 2, LEVEL_END = 3, TUTORIAL = 4, TUTORIAL_2 = 5, HELP = 6;

    /**
     * The emulator is started once for the whole JVM.
     */
    private static boolean started;

    private Drive() {
    }

    static MainCanvas mc() {
        return X.mainCanvas;
    }

    static ScreenGame game() {
        return (ScreenGame) mc().screens[MainCanvas.SCREEN_GAME];
    }

    static boolean on(int screen) {
        // A screen not yet built is null and never counts as on.
        return mc().screens[screen] != null && MainCanvas.activeScreen == mc().screens[screen];
    }

    static void waitScreen(final int screen) throws Exception {
        Emulator.waitFor("screen " + screen, 8000, () -> mc() != null && on(screen));
    }

    /** Starts a new run of the MIDlet on a record store "mainRms" holding these stars (null: no store yet). */
    static void start(byte[] stars) throws Exception {
        end();
        try {
            // Deleting the store gives every run a clean one; the exception means no store exists
            // yet.
            RecordStore.deleteRecordStore("mainRms");
        } catch (Exception e) {
            // none yet
        }
        if (stars != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // Record layout: one boolean, then one byte of stars for each of the 60 levels.
            // storedStars reads from offset 1.
            out.writeBoolean(true);
            out.write(stars);
            RecordStore rs = RecordStore.openRecordStore("mainRms", true);
            rs.addRecord(bytes.toByteArray(), 0, bytes.size());
            rs.closeRecordStore();
        }
        launch();
    }

    /** Ends the running MIDlet and starts it again on the record store it left. */
    static void restart() throws Exception {
        end();
        launch();
    }

    private static void end() throws Exception {
        if (!started) {
            Emulator.start("sk.minotra.X", 360, 400);
            started = true;
        }
        if (MIDletBridge.getCurrentMIDlet() instanceof X) {
            Emulator.onEventThread(() -> X.quitApp());
        }
        // a new run starts with the statics of a freshly loaded MIDlet; in this JVM the classes outlive the run
        X.mainCanvas = null;
        MainCanvas.activeScreen = null;
        MainCanvas.tutorial1Shown = MainCanvas.tutorial2Shown = MainCanvas.tutorial3Shown = MainCanvas.tutorial4Shown = false;
        MainCanvas.tutorial5Shown = MainCanvas.tutorial6Shown = MainCanvas.tutorial7Shown = MainCanvas.tutorial8Shown = false;
        MainCanvas.modeBeforeInterruption = 9999;
    }

    private static void launch() throws Exception {
        Emulator.start("sk.minotra.X", 360, 400);
        waitScreen(MainCanvas.SCREEN_LOGOS);
    }

    /** The stars a record store gets: the first levels get the given stars, the rest none. */
    static byte[] stars(int... first) {
        byte[] s = new byte[60];
        for (int i = 0; i < first.length; i++) {
            s[i] = (byte) first[i];
        }
        return s;
    }

    /** The stars per level in the record store "mainRms". */
    static byte[] storedStars() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("mainRms", false);
        // Reads the first record the enumeration returns.
        byte[] record = rs.getRecord(rs.enumerateRecords(null, null, false).nextRecordId());
        rs.closeRecordStore();
        byte[] s = new byte[60];
        System.arraycopy(record, 1, s, 0, 60);
        return s;
    }

    /** From the logo through the language (English) to the music question. */
    static void toQuestion() throws Exception {
        Emulator.key(Emulator.FIRE);
        waitScreen(MainCanvas.SCREEN_LANGUAGES);
        Emulator.key(Emulator.FIRE);
        waitScreen(MainCanvas.SCREEN_SOUNDS);
    }

    /** From the logo, answering the music question, through the splash to the main menu. */
    static void toMenu(boolean music) throws Exception {
        toQuestion();
        Emulator.key(music ? Emulator.SOFT_LEFT : Emulator.SOFT_RIGHT);
        waitScreen(MainCanvas.SCREEN_SPLASH);
        Emulator.key(Emulator.FIRE);
        waitScreen(MainCanvas.SCREEN_MENU);
    }

    static void keys(int key, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            Emulator.key(key);
        }
    }

    /** From the main menu: PLAY, the level's pack and the level (global index); the level must be open. */
    static void toLevel(int level) throws Exception {
        Emulator.key(Emulator.FIRE);
        // The pack is level / 20 and the place in it is level % 20: level 45 takes 2 RIGHTs on the
        // pack screen, then 5 on the level screen.
        keys(Emulator.RIGHT, level / 20);
        Emulator.key(Emulator.FIRE);
        waitScreen(MainCanvas.SCREEN_SELECT_LEVEL);
        keys(Emulator.RIGHT, level % 20);
        Emulator.key(Emulator.FIRE);
        waitScreen(MainCanvas.SCREEN_GAME);
    }

    /** Whether the sound is playing this music: its player is the one started last and its line runs. */
    static boolean playing(int sound) throws Exception {
        return Emulator.music(MainCanvas.soundManager) == sound;
    }

    /** Turns the aim with LEFT/RIGHT until it points at the angle (270 up, 90 down): held while far, tapped near. */
    static void aim(final int angle) throws Exception {
        // At most 40 presses, so an aim that never lands cannot loop forever.
        for (int i = 0; i < 40 && PointerController.angle != angle; i++) {
            final int from = PointerController.angle;
            int key = angle < from ? Emulator.LEFT : Emulator.RIGHT;
            Emulator.press(key);
            Emulator.waitFor("the aim to turn", 3000, () -> PointerController.angle != from
                    && ((angle - PointerController.angle) * (angle - from) <= 0 || Math.abs(angle - PointerController.angle) < 10));
            Emulator.release(key);
            Thread.sleep(60);
        }
    }

    /** Holds FIRE until the power reaches the strength (7 weakest, 22 strongest), releases it, waits for the shot. */
    static void shoot(final int strength) throws Exception {
        Emulator.waitFor("the launcher", 10000, () -> launcherFree());
        Emulator.press(Emulator.FIRE);
        Emulator.waitFor("power " + strength, 5000, () -> PointerController.strength >= strength);
        Emulator.release(Emulator.FIRE);
        Emulator.waitFor("the shot to end", 10000, () -> launcherFree());
    }

    /** A FIRE press loads the launcher only once no bee flies and the game has counted that. */
    private static boolean launcherFree() {
        for (int i = 0; i < PointerController.MAX_PROJECTILES; i++) {
            if (PointerController.projectiles[i] != null) {
                return false;
            }
        }
        // The game's own count must also be zero before FIRE loads again.
        return PointerController.projCount == 0;
    }

    /** Shoots the level's remaining shots weakly straight down, where nothing lies, and waits for the level's end. */
    static void spendShots() throws Exception {
        aim(90);
        while (ScreenGame.projectilesFired < (Integer) Emulator.field(ScreenGame.class, "projectilesForLevel")) {
            shoot(7);
        }
        Emulator.waitFor("the level's end", 3000, () -> ScreenGame.mode == LEVEL_END);
        final long update = mc().lLastRun; // the same update goes on to store the stars
        Emulator.waitFor("the update to finish", 1000, () -> mc().lLastRun != update);
    }
}
