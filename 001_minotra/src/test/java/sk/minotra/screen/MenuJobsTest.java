/*
 * Drives the game in the emulator from launch through the main menu and its screens. Each test
 * starts from Drive.restart or Drive.menu and moves with Drive.select and single keys. It then
 * waits for the expected screen class before reading private fields by name through Drive.get.
 */
package sk.minotra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import sk.minotra.Emulator;
import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.Sounds;
import sk.minotra.powV2.PowV2ScoreItem;

/** The start and the menus, and the reset answered NO. */
public class MenuJobsTest {

    /**
     * Inserts one score into the local top list on the emulator's event thread, then calls
     * Drive.save(1), the record the reset test later expects gone through Drive.exists(1).
     */
    private static void addScore(final int value) throws Exception {
        Emulator.onEventThread(() -> {
            PowV2ScoreItem item = new PowV2ScoreItem();
            item.userName = "";
            item.scoreValue = value;
            RMSObjects.localScores.insertScoreItem(item, true);
        });
        Drive.save(1);
    }

    /**
     * Index of the highlighted item on the current screen, read from its selectedItem field; 0 is
     * PLAY, as the wrap-around check below shows.
     */
    private static int selected() throws Exception {
        return ((Integer) Drive.get(Drive.screen(), "selectedItem")).intValue();
    }

    @Test
    public void startAsksForMusicShowsLogoThenMenu() throws Exception {
        // With true, the left soft key answers the music question with yes, turning sound on, and
        // FIRE then leaves the logo for the menu with its music.
        Drive.restart(true);
        IScreen splash = Drive.screen();
        Emulator.key(Emulator.SOFT_LEFT);
        assertTrue(MainCanvas.soundManager.IsSoundOn());
        assertEquals(1, Drive.get(splash, "mode")); // the logo
        Emulator.key(Emulator.FIRE);
        Drive.waitScreen(ScreenMenu.class);
        Drive.waitMusic(Sounds.SOUND_MENU);

        // With false, the right soft key answers no; nothing is pressed on the logo, so the menu
        // must arrive on its own within 5 s, with no music running.
        Drive.restart(false);
        Emulator.key(Emulator.SOFT_RIGHT);
        assertFalse(MainCanvas.soundManager.IsSoundOn());
        assertEquals(1, Drive.get(Drive.screen(), "mode"));
        Drive.waitScreen(ScreenMenu.class, 5000); // the logo ends by itself
        assertEquals(-1, Drive.music());
    }

    @Test
    public void menuItemsOpenTheirScreensAndComeBack() throws Exception {
        Drive.menu(false);
        Class<?>[] screens = {ScreenScore.class, ScreenAchievements.class, ScreenInstructions.class,
            ScreenOptions.class, ScreenAbout.class, ScreenRealyQuit.class};
        // Each pass moves one item down from where the menu came back: item k opens screens[k -
        // 1], and returning leaves the cursor on k, so the next select(1) reaches k + 1.
        for (int item = 1; item <= screens.length; item++) {
            Drive.select(1);
            Drive.waitScreen(screens[item - 1]);
            // Options needs two steps down to reach its BACK item; the other screens leave on
            // their default item.
            Drive.select(screens[item - 1] == ScreenOptions.class ? 2 : 0); // BACK, OK or NO (the default)
            Drive.waitScreen(ScreenMenu.class);
            assertEquals(item, selected());
        }
        // From the last item, QUIT at index 6, DOWN wraps to 0.
        Emulator.key(Emulator.DOWN);
        assertEquals(0, selected()); // round to PLAY
    }

    @Test
    public void optionsSwitchSoundAndResetYesDeletesAll() throws Exception {
        Drive.menu(false);
        addScore(5000);
        // The achievement is set only in memory; together with stores 1 to 3, it shows that YES
        // clears both memory and records.
        Emulator.onEventThread(() -> RMSObjects.achievements.achievement1 = 1);
        Drive.save(2);
        Drive.save(3);
        Drive.select(4);
        Drive.waitScreen(ScreenOptions.class);
        // The menu was reached with sound off, so the first FIRE turns sound and menu music on,
        // and the second turns both off.
        Emulator.key(Emulator.FIRE);
        assertTrue(MainCanvas.soundManager.IsSoundOn());
        Drive.waitMusic(Sounds.SOUND_MENU);
        Emulator.key(Emulator.FIRE);
        assertFalse(MainCanvas.soundManager.IsSoundOn());
        assertEquals(-1, Drive.music());

        Drive.select(1);
        Drive.waitScreen(ScreenReset.class);
        Drive.select(1); // YES
        Drive.waitScreen(ScreenOptions.class);
        assertFalse(Drive.exists(1) || Drive.exists(2) || Drive.exists(3));
        // nothing left in memory for the next summary to write back
        assertNull(RMSObjects.localScores.getScoresForGame(0));
        assertEquals(0, RMSObjects.achievements.achievement1);
    }

    @Test
    public void resetAnsweredNoKeepsTheScores() throws Exception {
        Drive.menu(false);
        addScore(4321);
        Drive.select(4);
        Drive.waitScreen(ScreenOptions.class);
        Drive.select(1);
        Drive.waitScreen(ScreenReset.class);
        Emulator.key(Emulator.FIRE); // NO is the default
        Drive.waitScreen(ScreenOptions.class);
        Drive.select(1); // from RESET to BACK
        Drive.waitScreen(ScreenMenu.class);
        // Back from options, the cursor stays on item 4, so three UPs give 4 - 3 = 1.
        for (int i = 0; i < 3; i++) {
            Emulator.key(Emulator.UP); // from OPTIONS to SCORE
        }
        Emulator.key(Emulator.FIRE);
        Drive.waitScreen(ScreenScore.class);
        // The field's text is also the failure message, so a wrong first line is printed as it
        // stands.
        assertTrue((String) Drive.get(Drive.screen(), "scoreText2"), ((String) Drive.get(Drive.screen(), "scoreText2"))
            .trim().startsWith("4321"));
    }

    @Test
    public void instructionsScrollAboutShowsNameAndVersionQuitEnds() throws Exception {
        Drive.menu(false);
        Drive.select(3);
        Drive.waitScreen(ScreenInstructions.class);
        final IScreen instructions = Drive.screen();
        // DOWN is held, not tapped: the offset must grow past 0 while the key is down, and the key
        // is released before FIRE leaves the screen.
        Emulator.press(Emulator.DOWN);
        Emulator.waitFor("scrolled", 2000, () -> ((Integer) Drive.get(instructions, "textOffsetY")) > 0);
        Emulator.release(Emulator.DOWN);
        Emulator.key(Emulator.FIRE);
        Drive.waitScreen(ScreenMenu.class);

        // From INSTRUCTIONS, item 3, two steps reach ABOUT, item 5; from ABOUT, one step reaches
        // QUIT.
        Drive.select(2);
        Drive.waitScreen(ScreenAbout.class);
        assertEquals("DRAGON, 1.0.0 ", Emulator.text(Drive.get(ScreenAbout.class, "preparedText")));
        Emulator.key(Emulator.FIRE);
        Drive.waitScreen(ScreenMenu.class);

        Drive.select(1);
        Drive.waitScreen(ScreenRealyQuit.class);
        Emulator.key(Emulator.FIRE); // NO is the default
        Drive.waitScreen(ScreenMenu.class);
        assertEquals(ScreenMenu.COMP_ID_QUIT, selected());
        // Kept to check that quitting ends this MIDlet instance.
        Object midlet = MIDletBridge.getCurrentMIDlet();
        Drive.select(0);
        Drive.waitScreen(ScreenRealyQuit.class);
        // DOWN moves the dialog from its default NO to YES.
        Emulator.key(Emulator.DOWN);
        Emulator.press(Emulator.FIRE);
        // YES: the MIDlet ends on the release, so nothing is left to wait on the event thread
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(Emulator.FIRE);
        Emulator.waitFor("the end", 2000, () -> Drive.get(MainCanvas.class, "mainThread") == null);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
