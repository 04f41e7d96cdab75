/*
 * Plays levels through the emulator by aiming and firing with Drive. It then checks ScreenGame's
 * static mode, counters and shot text, the stars kept in the store and in MainCanvas, and the
 * buttons shown when a level ends. The result buttons and the game-menu entries are reached by
 * counting LEFT, RIGHT, UP and DOWN presses, so every test depends on their order. The game menu
 * runs CONTINUE, RESTART, SOUND, HELP, QUIT and wraps round at both ends.
 */
package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static sk.minotra.Drive.GAME_MENU;
import static sk.minotra.Drive.HELP;
import static sk.minotra.Drive.LEVEL_END;
import static sk.minotra.Drive.PLAYING;
import static sk.minotra.Drive.TUTORIAL;
import static sk.minotra.Drive.TUTORIAL_2;
import static sk.minotra.Drive.game;
import static sk.minotra.Drive.mc;

import java.util.Vector;

import org.junit.Test;

/** Playing levels, their results, tutorials, menu, interruptions. */
public class PlayTest {

    /**
     * Values of ScreenGame's holdingItemIndex while a level's result buttons are shown.
     */
    private static final int RESULT_EXIT = 8, RESULT_RESTART = 9, RESULT_NEXT = 10;

    /**
     * holdingItemIndex is static, so it is read from the class and not from an instance.
     */
    private static Object result() throws Exception {
        return Emulator.field(ScreenGame.class, "holdingItemIndex");
    }

    /**
     * Reads a private field of the running game screen.
     */
    private static Object state(String field) throws Exception {
        return Emulator.field(game(), field);
    }

    @Test
    public void aimChargeAndShootPopBalloonsAndPoppingAllEndsTheLevel() throws Exception {
        // One star on level 1 meets the one star that level 2 needs.
        Drive.start(Drive.stars(1)); // level 2 opens
        Drive.toMenu(false);
        Drive.toLevel(1);
        assertEquals(PLAYING, ScreenGame.mode);
        assertEquals(5, ScreenGame.importantItemsForLevel);
        // the angles were found by running the shots' physics: each pops as many one degree either side
        Drive.aim(291);
        assertEquals(291, PointerController.angle);
        Drive.shoot(22);
        // Seven shots for the level, one used; 3 popped targets plus the 2 left make the level's
        // 5.
        assertEquals("6/7", new String(ScreenGame.numberOfShotsCharArr));
        assertEquals(3, ScreenGame.importantItemsShooted);
        assertEquals(2, GridController.getImportantItemsCount());
        Drive.aim(271);
        Drive.shoot(22);
        Drive.aim(305);
        Drive.shoot(22);
        // The last shot's balloons pop while the bee flies, so the end is waited for and not
        // asserted at once.
        Emulator.waitFor("the level's end", 3000, () -> ScreenGame.mode == LEVEL_END);
        assertEquals(5, ScreenGame.importantItemsShooted);
        assertEquals("4/7", new String(ScreenGame.numberOfShotsCharArr)); // ended with shots left
    }

    @Test
    public void aWinGivesStarsThatAreStoredAndOpenTheNextLevelALossOnlyRestarts() throws Exception {
        Drive.start(null);
        Drive.toMenu(false);
        Drive.toLevel(0);
        Drive.keys(Emulator.FIRE, 2); // the tutorial's two pages
        Drive.shoot(22); // straight up through the three balloons above the bee: one star needs three
        Drive.spendShots();
        assertEquals(1, Drive.storedStars()[0]);
        // Both the game screen and MainCanvas hold the star, and NEXT is offered and selected.
        assertTrue((Boolean) state("levelSucceed"));
        assertEquals(1, state("stars"));
        assertEquals(1, mc().starsForLevel[0]);
        assertTrue(game().allowNextLevel);
        assertEquals(RESULT_NEXT, result());

        // One step left from NEXT selects RESTART.
        Emulator.key(Emulator.LEFT);
        Emulator.key(Emulator.FIRE); // RESTART
        assertEquals(PLAYING, ScreenGame.mode);
        Drive.spendShots();
        // Spending every shot without a hit is a loss.
        assertFalse((Boolean) state("levelSucceed"));
        assertEquals(RESULT_RESTART, result());
        // Right goes from RESTART to EXIT and then wraps back to RESTART, skipping the NEXT that a
        // loss hides.
        Emulator.key(Emulator.RIGHT);
        assertEquals(RESULT_EXIT, result());
        Emulator.key(Emulator.RIGHT);
        assertEquals(RESULT_RESTART, result()); // no NEXT
        assertEquals(1, Drive.storedStars()[0]); // stars only rise

        // A restarted MIDlet reads the stored star back, and it still opens level 2.
        Drive.restart();
        assertEquals(1, mc().starsForLevel[0]);
        Drive.toMenu(false);
        Drive.keys(Emulator.FIRE, 2);
        assertTrue(mc().allowedLevels[1]);
    }

    @Test
    public void tutorialsShowOnTheirLevelsAndTheGameMenuWorks() throws Exception {
        // Three stars on each of three levels give 9.
        Drive.start(Drive.stars(3, 3, 3)); // 9 stars open level 6
        Drive.toMenu(false);
        Drive.toLevel(0);
        assertEquals(TUTORIAL, ScreenGame.mode);
        Emulator.key(Emulator.FIRE);
        assertEquals(TUTORIAL_2, ScreenGame.mode);
        Emulator.key(Emulator.FIRE);
        assertEquals(PLAYING, ScreenGame.mode);
        // One shot is fired so that the later RESTART can be seen to reset projectilesFired to 0.
        Drive.shoot(7);

        Emulator.key(Emulator.SOFT_RIGHT);
        assertEquals(GAME_MENU, ScreenGame.mode);
        Emulator.key(Emulator.FIRE); // CONTINUE
        assertEquals(PLAYING, ScreenGame.mode);
        Emulator.key(Emulator.SOFT_RIGHT);
        Drive.keys(Emulator.DOWN, 2);
        Emulator.key(Emulator.FIRE); // SOUND
        // The run began with the sound off, so SOUND turns it on and starts the in-game music.
        assertTrue(Drive.playing(Sounds.SOUND_GAME_1));
        Emulator.key(Emulator.DOWN);
        Emulator.key(Emulator.FIRE); // HELP
        assertEquals(HELP, ScreenGame.mode);
        Vector<?> help = (Vector<?>) Emulator.field(state("textHelp"), "textLines");
        assertTrue(((String) help.firstElement()).startsWith("POP THE BALLOONS")); // it fits: nothing to scroll
        Emulator.key(Emulator.SOFT_RIGHT);
        assertEquals(GAME_MENU, ScreenGame.mode);
        Drive.keys(Emulator.UP, 2);
        Emulator.key(Emulator.FIRE); // RESTART
        assertEquals(PLAYING, ScreenGame.mode);
        assertEquals(0, ScreenGame.projectilesFired);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.key(Emulator.UP);
        Emulator.key(Emulator.FIRE); // QUIT, round from CONTINUE
        assertTrue(Drive.on(MainCanvas.SCREEN_MENU));

        // Level 6 has a one-page tutorial: a single FIRE starts play.
        Drive.toLevel(5);
        assertEquals(TUTORIAL, ScreenGame.mode);
        Emulator.key(Emulator.FIRE);
        assertEquals(PLAYING, ScreenGame.mode);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.key(Emulator.UP);
        Emulator.key(Emulator.FIRE);
        Drive.toLevel(0);
        assertEquals(PLAYING, ScreenGame.mode); // once a run
    }

    @Test
    public void winningTheLastLevelShowsTheWinScreen() throws Exception {
        byte[] stars = new byte[60];
        // 59 levels with 2 stars each give 118.
        java.util.Arrays.fill(stars, 0, 59, (byte) 2); // 118 stars open level 60
        Drive.start(stars);
        Drive.toMenu(true);
        Drive.toLevel(59);
        for (int angle : new int[] {225, 282, 289}) { // 12 balloons (11 win), angles found by running the shots' physics
            Drive.aim(angle);
            Drive.shoot(22);
        }
        Drive.spendShots();
        assertEquals(1, Drive.storedStars()[59]);
        assertTrue((Boolean) state("levelSucceed"));
        assertTrue(game().gameEnd);
        // iLastPlayed[0] holds the last sound started, here the win sound.
        assertEquals(Sounds.SOUND_WIN, ((int[]) Emulator.field(MainCanvas.soundManager, "iLastPlayed"))[0]);
        // With the last level won, EXIT is selected instead of NEXT.
        assertEquals(RESULT_EXIT, result());
        Drive.keys(Emulator.RIGHT, 2); // the hidden NEXT
        Emulator.key(Emulator.FIRE);
        // FIRE on the hidden NEXT does nothing: the result screen and level 60 stay.
        assertEquals(LEVEL_END, ScreenGame.mode);
        assertEquals(59, mc().selectedLevel);
    }

    @Test
    public void anInterruptionStopsAndResumesTheSoundAndPausesTheLevel() throws Exception {
        Drive.start(null);
        Drive.toMenu(true);
        // hideNotify and showNotify run on the event thread, as the platform would call them.
        Emulator.onEventThread(() -> mc().hideNotify());
        assertFalse(Drive.playing(Sounds.SOUND_MENU));
        Emulator.onEventThread(() -> mc().showNotify());
        assertTrue(Drive.playing(Sounds.SOUND_MENU));

        Drive.toLevel(0);
        Emulator.onEventThread(() -> mc().hideNotify());
        Emulator.onEventThread(() -> mc().showNotify());
        assertEquals(TUTORIAL, ScreenGame.mode); // a tutorial stays
        Drive.keys(Emulator.FIRE, 2);
        Emulator.key(Emulator.SOFT_RIGHT);
        Emulator.key(Emulator.DOWN);
        // One step down from CONTINUE selects RESTART.
        Emulator.key(Emulator.FIRE); // RESTART brings no tutorial back
        assertEquals(PLAYING, ScreenGame.mode);

        Emulator.onEventThread(() -> mc().hideNotify());
        // An interruption during play opens the game menu and stops the game music; on return the
        // music resumes and the menu stays, so the player must choose to go on.
        assertEquals(GAME_MENU, ScreenGame.mode);
        assertFalse(Drive.playing(Sounds.SOUND_GAME_1));
        Emulator.onEventThread(() -> mc().showNotify());
        assertTrue(Drive.playing(Sounds.SOUND_GAME_1));
        assertEquals(GAME_MENU, ScreenGame.mode);
    }
}
