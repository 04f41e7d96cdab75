/*
 * Plays whole games of the running MIDlet through emulated keys and taps, and reads the game's
 * fields to check what each step changed. The first test covers the drawn balls, card switching,
 * marking, and good and bad bingo calls. The second checks the final score and where COLLECT
 * leads. The third covers pausing, the settings and quit screens, and a system interruption. Each
 * test begins with Drive.menu and Drive.game, and every later key or tap depends on the screen and
 * selection that the previous step left behind.
 */
package sk.minotra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import sk.minotra.Emulator;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.RMSObjects;
import sk.minotra.X;

/** Play, results with COLLECT, pause. The game's clock is run forward, not waited for. */
public class GameJobsTest {

    /**
     * The number of balls drawn so far, which is the game's position in its drawn sequence.
     */
    private static int balls() throws Exception {
        return Drive.game("posSequenceOfNumbers");
    }

    /**
     * Linear scan: each byte widens to int before the comparison, so ball numbers 1..75 match
     * directly.
     */
    private static boolean drawn(byte[] seq, int number) {
        for (byte b : seq) {
            if (b == number) {
                return true;
            }
        }
        return false;
    }

    /** Moves the selector with the arrows to column j, row i (it wraps) and presses FIRE. */
    private static void mark(int j, int i) throws Exception {
        // Relies on the selector wrapping: RIGHT from the last column returns to the first, so any
        // column 0..4 is reached. A target the selector never lands on would keep this loop
        // running.
        while (Drive.game("selectorPosJ") != j) {
            Emulator.key(Emulator.RIGHT);
        }
        while (Drive.game("selectorPosI") != i) {
            Emulator.key(Emulator.DOWN);
        }
        Emulator.key(Emulator.FIRE);
    }

    @Test
    public void ballsAtThePlaceIntervalMarksCardKeysAndBingoCalls() throws Exception {
        Drive.menu(15);
        ScreenGame g = Drive.game(0, 3); // France, 3 cards for 15
        Drive.fastForward("first ball", () -> balls() == 1);
        long next = RMSObjects.game.getStartTimeDelta();
        // The delta is the time left until the next ball, and it must lie in (7000, 8000] ms just
        // after the first ball.
        assertTrue("next ball in " + next, next > 7000 && next <= 8000);
        Drive.fastForward("45 balls", () -> balls() == 45);
        byte[] seq = (byte[]) Drive.get(RMSObjects.game, "sequenceOfNumbers");
        Set<Byte> distinct = new HashSet<>();
        for (byte b : seq) {
            assertTrue(b >= 1 && b <= 75);
            distinct.add(b);
        }
        // 45 distinct values among 45 draws means that no ball repeats.
        assertEquals(45, distinct.size());

        // '1' and '7' step the selected card backwards and forwards with wrap-around over the 3
        // cards: from 0, '1' gives 2 and '7' gives 0 again.
        Emulator.key('1');
        assertEquals(2, RMSObjects.game.getSelectedCard());
        Emulator.key('7');
        assertEquals(0, RMSObjects.game.getSelectedCard());
        Drive.tap(RMSObjects.game.rectCardsBtns[2]);
        assertEquals(2, RMSObjects.game.getSelectedCard());
        Emulator.key('7');
        assertEquals(0, RMSObjects.game.getSelectedCard());

        // Scans every cell except the free centre (2, 2), keeping the last drawn cell in good and
        // the last undrawn cell in bad. With 45 of 75 balls out and 24 numbered cells, the test
        // expects to find both.
        int[] good = null, bad = null;
        for (int j = 0; j < 5; j++) {
            for (int i = 0; i < 5; i++) {
                if (j != 2 || i != 2) {
                    if (drawn(seq, Drive.numbers()[0][j][i])) {
                        good = new int[] {j, i};
                    } else {
                        bad = new int[] {j, i};
                    }
                }
            }
        }
        mark(good[0], good[1]);
        // Marks hold 1 for a marked drawn number and -1 for a marked undrawn one, and a second
        // FIRE on the same cell sets it back to 0.
        assertEquals(1, Drive.marks()[0][good[0]][good[1]]); // a ball
        mark(bad[0], bad[1]);
        assertEquals(-1, Drive.marks()[0][bad[0]][bad[1]]); // a bad ball
        Emulator.key(Emulator.FIRE);
        assertEquals(0, Drive.marks()[0][bad[0]][bad[1]]); // unmarked

        Emulator.key(Emulator.SOFT_LEFT); // no line: a bad bingo
        assertEquals(1, Drive.game("badBingos"));
        // A call with no complete line counts as a bad bingo and starts a 6-second penalty, during
        // which FIRE and the card keys change nothing.
        assertEquals(6, Drive.game("time6sek"));
        Emulator.key(Emulator.FIRE);
        assertEquals(0, Drive.marks()[0][bad[0]][bad[1]]); // blocked
        Emulator.key('7');
        assertEquals(0, RMSObjects.game.getSelectedCard()); // blocked
        // Moving the banner's start time 60 s into the past ends the penalty without waiting.
        // Doing it on the event thread keeps the write from racing the game's own updates.
        Emulator.onEventThread(() -> {
            try {
                Drive.set(RMSObjects.game, "actualTimeForBadBingoBanner", System.currentTimeMillis() - 60000);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        Emulator.waitFor("6 s over", 2000, () -> !(Boolean) Drive.get(RMSObjects.game, "flagBadBingoBanner"));
        Emulator.key(Emulator.FIRE);
        // The selector still rests on the undrawn cell, so FIRE marks it bad again.
        assertEquals(-1, Drive.marks()[0][bad[0]][bad[1]]);

        Emulator.onEventThread(() -> {
            for (int i = 0; i < 5; i++) {
                Drive.marks()[0][4][i] = 1; // column O marked
            }
        });
        Emulator.key(Emulator.SOFT_LEFT);
        assertEquals(1, Drive.game("bingos"));
        // The bingo turns the winning line's first cell into 10, and status 0 shows the game is
        // still running.
        assertEquals(10, Drive.marks()[0][4][0]);
        assertEquals(0, Drive.num(g, "status"));
        Emulator.key('7');
        assertEquals(1, RMSObjects.game.getSelectedCard()); // moved by one
    }

    @Test
    public void resultsTotalAtPlacePricesCollectedIntoCoins() throws Exception {
        Drive.menu(30, 2);
        ScreenGame g = Drive.game(2, 2); // Holland, 2 cards for 30
        // Card 1 gets a full column B for a bingo, two more marked balls and one bad ball, and
        // card 2 is left without any line.
        Emulator.onEventThread(() -> {
            byte[][] card = Drive.marks()[0];
            for (int i = 0; i < 5; i++) {
                card[0][i] = 1; // column B
            }
            card[3][0] = 1;
            card[3][1] = 1;
            card[1][4] = -1;
        });
        Emulator.key(Emulator.SOFT_LEFT); // bingo on card 1
        Emulator.key('1');
        Emulator.key(Emulator.SOFT_LEFT); // bad bingo on card 2
        Drive.fastForward("game over", () -> RMSObjects.game.isGameOver());
        Drive.status(g, 2);
        // Traced: 2 balls at 2 each give 4, plus 100 for the bingo, minus 1 for the bad ball and
        // 30 for the bad bingo, which is 73.
        int total = 2 * 2 + 100 - 1 - 30; // 2 balls, 1 bingo, 1 bad ball, 1 bad bingo in Holland
        assertEquals(total, RMSObjects.game.getCurrentScore());
        Emulator.key(Emulator.FIRE); // COLLECT
        // COLLECT returns to the place screen with Holland (2) still selected.
        ScreenMenu menu = Drive.sub(5);
        assertEquals(2, menu.getSelectedGameMode());
        // Reloading the profile from the record store shows that the collected score was saved.
        Emulator.onEventThread(() -> Profile.load());
        assertEquals(total, Profile.score);
        Drive.tap(Drive.item(menu, ScreenMenu.COMP_ID_RIGHT_FK)); // back
        Drive.sub(0);
        Emulator.key(Emulator.FIRE); // PLAY
        Drive.sub(5);
    }

    @Test
    public void pauseResumesSettingsAndQuitsToMenu() throws Exception {
        Drive.menu(0);
        ScreenGame g = Drive.game(0, 1);
        Drive.fastForward("first ball", () -> balls() == 1);
        // SOFT_RIGHT pauses the game (status 1), and deltaTime holds the time left to the next
        // ball at that moment.
        Emulator.key(Emulator.SOFT_RIGHT);
        Drive.status(g, 1);
        long held = (Long) Drive.get(g, "deltaTime");
        Emulator.key(Emulator.DOWN); // SETTINGS
        Emulator.key(Emulator.FIRE);
        Drive.status(g, 8);
        Emulator.key(Emulator.SOFT_RIGHT);
        Drive.status(g, 1);
        Emulator.key(Emulator.DOWN); // MENU
        Emulator.key(Emulator.FIRE);
        Drive.status(g, 6); // really quit?
        Emulator.key(Emulator.SOFT_RIGHT); // no
        Drive.status(g, 1);
        Emulator.key(Emulator.DOWN); // RESUME
        // The timestamp is taken before FIRE, so the elapsed time it yields is never too small,
        // and the bound allows a further 100 ms of slack.
        long resumed = System.currentTimeMillis();
        Emulator.key(Emulator.FIRE);
        Drive.status(g, 0);
        assertEquals(1, balls());
        // the next ball comes as far off as at the pause, less the time since RESUME
        assertTrue(RMSObjects.game.getStartTimeDelta() > held - (System.currentTimeMillis() - resumed) - 100);

        MainCanvas canvas = (MainCanvas) Drive.get(X.class, "mainCanvas");
        // Hiding and showing the canvas, as an interruption does, brings the game back paused
        // (status 1) rather than running.
        Emulator.onEventThread(() -> canvas.hideNotify()); // an interruption
        Emulator.onEventThread(() -> canvas.showNotify());
        Drive.status(g, 1);
        Emulator.key(Emulator.UP); // MENU
        Emulator.key(Emulator.FIRE);
        Drive.status(g, 6);
        Emulator.key(Emulator.SOFT_LEFT); // yes
        Drive.sub(0);
    }
}
