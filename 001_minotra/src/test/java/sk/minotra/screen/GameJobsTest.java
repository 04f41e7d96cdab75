/*
 * Drives a full MIDlet through the emulator to check gameplay: starting a game, flying, items,
 * landings, level end, game over and scores, pause and continue, achievements, the last level, and
 * interruption. Most tests begin with Drive.menu, a fresh start on cleared record stores. Game
 * state is changed inside Emulator.onEventThread, and results are polled with waitFor rather than
 * read at once, because updates run on the game's own schedule. Drive.STORES index 3 is the
 * saved-game store and index 2 the achievements store.
 */
package sk.minotra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import sk.minotra.Emulator;
import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.Sounds;

/** New game, play, game over, pause, achievements, the last level, interruption. */
public class GameJobsTest {

    private static ScreenGame playing() throws Exception {
        ScreenGame g = Drive.newGame();
        Drive.play(g);
        return g;
    }

    /** Puts items (0 coin, 1 energy, 2 sushi) one after another just in front of the collector. */
    private static void put(final ScreenGame g, final int... items) throws Exception {
        Emulator.onEventThread(() -> {
            for (int i = 0; i < items.length; i++) {
                // Fills backwards from the cell just before collectorX2, so the first item given
                // is met first.
                g.ITEMS[g.gd.collectorX2 - 1 - i] = items[i];
            }
        });
    }

    private static void finishLevel(final ScreenGame g, final int level) throws Exception {
        Emulator.onEventThread(() -> {
            g.gd.level = g.gd.levelCounter = level;
            // Together with maximum acceleration, this brings the level end within the flight time
            // that follows.
            g.gd.levelLength = g.gd.mainLevelLengthReserve; // the last stretch
            g.gd.acceleration = g.gd.mainMaxAcc;
        });
    }

    @Test
    public void newGameLoadsThenLevel1WithTutorial() throws Exception {
        Drive.menu(true);
        Drive.select(0);
        Drive.waitScreen(ScreenLoading.class);
        Drive.waitScreen(ScreenGame.class, 8000);
        ScreenGame g = (ScreenGame) Drive.screen();
        assertEquals(0, g.gd.level);
        assertTrue(g.isNewLevelIndicator);
        assertEquals("LEVEL 1 ", Emulator.text(Drive.get(ScreenGame.class, "preparedText")));
        assertTrue(g.isTutorial);
        Drive.waitMusic(Sounds.SOUND_GAME1);
    }

    @Test
    public void playDiveTakeOffItemsLandingFuseAndGate() throws Exception {
        Drive.menu(false);
        final ScreenGame g = playing();
        final int[] a = new int[2];
        Emulator.onEventThread(() -> {
            a[0] = g.gd.time;
            a[1] = g.gd.updateCounter;
        });
        Drive.fly(g, 8000, () -> g.isFlying); // dives on down-slopes, released before up-slopes
        assertTrue("took off", g.isFlying);
        final int[] b = new int[2];
        Emulator.onEventThread(() -> {
            b[0] = g.gd.time;
            b[1] = g.gd.updateCounter;
        });
        // The clock loses one second per completed block of 20 updates, e.g. counters 35 → 102
        // give 5 - 1 = 4 seconds lost.
        assertEquals(a[0] - (b[1] / 20 - a[1] / 20), b[0]); // the fuse: a second each 20 updates

        Emulator.waitFor("landed", 5000, () -> !g.isFlying);
        final int parts = g.dd.bodyParts;
        Emulator.onEventThread(() -> g.gd.coins = 32);
        put(g, 0, 1, 2); // coin 33 adds a segment, energy speeds up, sushi adds a segment
        // Segments are capped at 5, e.g. 4 parts plus two give 5, not 6.
        Emulator.waitFor("items", 2000, () -> g.gd.coins >= 33 && g.dd.bodyParts == Math.min(5, parts + 2));
        assertTrue(g.isEnergyAccelerating);

        // a hard landing on an up-slope at full speed, the third one: speed halves, a segment goes
        Emulator.onEventThread(() -> {
            int h = g.dd.headShift + g.dd.halfHeadWidth;
            for (int i = 0; i < g.maxCoords; i++) {
                // Flat at floor - 10 up to 4 radii behind the head, then rising one pixel every
                // two columns, but never above the ceiling.
                g.COORDS[i] = Math.max(g.gd.ceiling, g.gd.floor - 10 - Math.max(0, i - h + 4 * g.gd.radius) / 2);
                // Clears every item so nothing else changes the segment count.
                g.ITEMS[i] = -9999;
            }
            g.isFlying = true;
            g.isWaiting = g.isAccelerating = g.isEnergyAccelerating = false;
            g.gd.zoom = 0;
            g.gd.jumpSpeed = -1;
            // Puts the head one unit past the ground under it, times 10, so it lands on the next
            // update.
            g.gd.jumpHeight = (g.COORDS[h] + g.dd.dragonHeadShift + 1) * 10;
            g.gd.goodSlidingStarter = 1;
            g.gd.acceleration = g.gd.mainMaxAcc;
            // Two earlier bad impacts make this landing the third.
            g.gd.badImpacts = 2;
        });
        Emulator.waitFor("hard landing", 1000, () -> g.dd.bodyParts == Math.min(5, parts + 2) - 1);
        assertEquals(0, g.gd.badImpacts);
        assertTrue(g.gd.acceleration <= g.gd.mainMaxAcc / 2);

        finishLevel(g, 0);
        Drive.fly(g, 20000, () -> g.gd.level == 1); // the last ramp, the gate, the next island
        assertEquals(1, g.gd.levelCounter);
        Emulator.waitFor("level time added", 5000, () -> !g.isTimeAdd);
        final int time = g.gd.maxTime - 10;
        Emulator.onEventThread(() -> { // a clock in the dragon's way
            g.gd.time = time;
            int w = g.sprClock.getWidth();
            g.ITEMS[g.gd.collectorX2 - 1] = 3;
            // Raises the clock to the head's height plus one and a quarter clock widths, so the
            // dragon meets it.
            g.ITEMS_HEIGHT[g.gd.collectorX2 - 1] = g.dd.headHeight - g.gd.shift + w + (w >> 2);
        });
        // Starting 10 seconds under maxTime leaves room for the clock to add at least 5.
        Emulator.waitFor("clock time", 2000, () -> g.gd.time >= time + 5);
    }

    @Test
    public void gameOverSummaryTopTenAndScoreTableAfterRestart() throws Exception {
        Drive.menu(false);
        final ScreenGame g = playing();
        Emulator.waitFor("distance", 2000, () -> g.gd.distance > 30);
        Emulator.onEventThread(() -> {
            g.gd.coins = 7;
            g.gd.time = 0; // time up
        });
        Emulator.waitFor("game over", 1000, () -> g.isGameOver);
        assertEquals("GAME OVER ", Emulator.text(Drive.get(ScreenGame.class, "preparedText")));
        Drive.waitScreen(ScreenSummary.class, 7000);
        ScreenSummary s = (ScreenSummary) Drive.screen();
        // For example, a distance of 45 gives 70 + 4 + 100 = 174.
        int score = 7 * 10 + g.gd.distance / 10 + 100;
        assertEquals(7, s.coins);
        assertEquals(0, s.level);
        assertEquals(g.gd.distance, s.distance);
        assertEquals(score, s.score);
        // A game that ended leaves no saved-game store.
        assertFalse(Drive.exists(3)); // no saved game to continue
        Emulator.key(Emulator.FIRE);
        Drive.waitScreen(ScreenScore.class);

        Drive.restart(false);
        Drive.toMenu(false);
        Drive.select(1);
        Drive.waitScreen(ScreenScore.class);
        // Reading the score after a restart shows it was stored, not just kept in memory.
        assertTrue(((String) Drive.get(Drive.screen(), "scoreText2")).trim().startsWith("" + score));
    }

    @Test
    public void pauseSavesResumeAndContinueQuestion() throws Exception {
        Drive.menu(false);
        final ScreenGame g = playing();
        Emulator.waitFor("distance", 2000, () -> g.gd.distance > 30);
        Emulator.key(Emulator.SOFT_LEFT);
        Drive.waitScreen(ScreenPause.class);
        // Pausing writes the saved-game store.
        assertTrue(Drive.exists(3));
        int distance = g.gd.distance;
        Emulator.key(Emulator.FIRE); // RESUME
        Drive.waitScreen(ScreenGame.class, 8000);
        ScreenGame resumed = (ScreenGame) Drive.screen();
        assertEquals(distance, resumed.gd.distance);
        assertTrue(resumed.isCountdown); // 3-2-1

        Emulator.key(Emulator.SOFT_LEFT);
        Drive.waitScreen(ScreenPause.class);
        // Three DOWN presses, then FIRE.
        Drive.select(3); // MAIN MENU
        Drive.waitScreen(ScreenMenu.class);
        assertTrue(Drive.exists(3));
        Drive.select(0);
        Drive.waitScreen(ScreenContinue.class);
        Emulator.key(Emulator.FIRE); // YES
        Drive.waitScreen(ScreenGame.class, 8000);
        assertEquals(distance, ((ScreenGame) Drive.screen()).gd.distance);

        Emulator.key(Emulator.SOFT_LEFT);
        Drive.waitScreen(ScreenPause.class);
        Drive.select(3);
        Drive.waitScreen(ScreenMenu.class);
        Drive.select(0);
        Drive.waitScreen(ScreenContinue.class);
        Drive.select(1); // NO
        // NO removes the saved game before the new game loads, which then starts at distance 0.
        assertFalse(Drive.exists(3));
        Drive.waitScreen(ScreenGame.class, 8000);
        assertEquals(0, ((ScreenGame) Drive.screen()).gd.distance);
    }

    @Test
    public void achievementsRaiseTheDragonLevelKeptAfterRestart() throws Exception {
        Drive.menu(false);
        // two goals of dragon level 0 reached before: 15 good slides and a pause
        Emulator.onEventThread(() -> RMSObjects.achievements.achievement1 = RMSObjects.achievements.achievement2 = 1);
        // Writes the achievements store so the flags above survive into the game.
        Drive.save(2);
        final ScreenGame g = playing();
        assertEquals(0, g.dd.dragonLevel);
        put(g, 2, 2); // two sushi: five segments, the third goal
        Emulator.waitFor("dragon level 1", 2000, () -> g.dd.dragonLevel == 1);
        assertTrue(g.isAchievement); // the banner

        Drive.restart(false);
        Drive.toMenu(false);
        Drive.select(2);
        Drive.waitScreen(ScreenAchievements.class);
        ScreenAchievements s = (ScreenAchievements) Drive.screen();
        assertEquals(1, s.dragonLevel);
        assertEquals(1, s.page);
        Emulator.key(Emulator.LEFT);
        assertEquals(0, s.page); // its three goals ticked: page < dragon level
        Emulator.key(Emulator.RIGHT);
        Emulator.key(Emulator.RIGHT);
        assertEquals(2, s.page); // locked: page > dragon level
        assertEquals("? ", Emulator.text(Drive.get(ScreenAchievements.class, "preparedText1")));
    }

    @Test
    public void level15EndsInFinalTextSummaryAndEndlessFlight() throws Exception {
        Drive.menu(false);
        final ScreenGame g = playing();
        finishLevel(g, 14);
        // The condition is never true, so fly runs until 25 s pass or the screen is no longer g.
        Drive.fly(g, 25000, () -> false);
        // A short wait, since fly already returned once the screen changed.
        Drive.waitScreen(ScreenFinalText.class, 100);
        IScreen f = Drive.screen();
        assertEquals(0, Drive.get(f, "page"));
        Emulator.key(Emulator.FIRE);
        assertEquals(1, Drive.get(f, "page"));
        Emulator.key(Emulator.FIRE);
        Drive.waitScreen(ScreenSummary.class);
        assertEquals(14, ((ScreenSummary) Drive.screen()).level);
        Emulator.key(Emulator.FIRE);
        Drive.waitScreen(ScreenContinue.class);
        Emulator.key(Emulator.FIRE); // YES
        Drive.waitScreen(ScreenGame.class, 8000);
        ScreenGame endless = (ScreenGame) Drive.screen();
        assertTrue(endless.isInfinite);
        // Endless flight continues past the 15 finished levels.
        assertEquals(15, endless.gd.levelCounter);
    }

    @Test
    public void interruptionSavesAndPauses() throws Exception {
        Drive.menu(false);
        final ScreenGame g = playing();
        final MainCanvas canvas = Drive.canvas();
        // The effects are checked right after hideNotify returns, with no polling.
        Emulator.onEventThread(() -> canvas.hideNotify());
        assertTrue(Drive.screen() instanceof ScreenPause);
        assertTrue(Drive.exists(3));
        assertTrue(RMSObjects.savedGame.isPause);
        Emulator.onEventThread(() -> canvas.showNotify());
        // Coming back does not leave the pause screen.
        assertTrue(Drive.screen() instanceof ScreenPause);
    }
}
