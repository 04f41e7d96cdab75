/*
 * Calls the game object's own methods directly on the event thread, without keys, to check bingo
 * detection, scoring per place and the card numbers. The MIDlet is started once for the class and
 * left in the main menu. Each check resets the shared RMSObjects.game through newGame, then sets
 * marks by hand and calls checkBingo.
 */
package sk.minotra.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.Emulator;
import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.X;
import sk.minotra.util.Rectangle;

/** The rules the jobs rest on, on the game's own classes: bingo patterns, the score per place, a card's columns. */
public class RulesTest {

    /** The game needs its images and texts: the MIDlet runs in the main menu. */
    @BeforeClass
    public static void start() throws Exception {
        Drive.menu(0);
    }

    /**
     * Lets the lambdas below throw checked exceptions. onGame wraps any such exception in a
     * RuntimeException, which onEventThread then reports as an AssertionError.
     */
    private interface Step {
        void run() throws Exception;
    }

    private static void onGame(final Step step) throws Exception {
        Emulator.onEventThread(() -> {
            try {
                step.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** A new game of this many cards, nothing marked but the free centres. */
    private static void newGame(int cards) {
        RMSObjects.game.setCountOfCards((byte) cards);
        RMSObjects.game.restartGame(new Rectangle(0, 0, 240, 320), 0);
    }

    private static void call(int card) {
        RMSObjects.game.checkBingo(Drive.marks(), (byte) card, true);
    }

    @Test
    public void rowColumnDiagonalsAndCornersAreBingosOthersBad() throws Exception {
        // The diagonals list only 4 cells because newGame leaves the centre marked.
        int[][][] patterns = {
            {{0, 1}, {1, 1}, {2, 1}, {3, 1}, {4, 1}}, // row 2
            {{3, 0}, {3, 1}, {3, 2}, {3, 3}, {3, 4}}, // column G
            {{0, 0}, {1, 1}, {3, 3}, {4, 4}}, // \ through the free centre
            {{4, 0}, {3, 1}, {1, 3}, {0, 4}}, // /
            {{0, 0}, {0, 4}, {4, 0}, {4, 4}}, // corners
        };
        for (final int[][] pattern : patterns) {
            onGame(() -> {
                newGame(1);
                for (int[] cell : pattern) {
                    Drive.marks()[0][cell[0]][cell[1]] = 1;
                }
                call(0);
                assertEquals(1, Drive.game("bingos"));
                assertEquals(0, Drive.game("badBingos"));
                // The first cell of each pattern is expected to become 10 once the bingo is
                // counted.
                assertEquals(10, Drive.marks()[0][pattern[0][0]][pattern[0][1]]);
            });
        }
        onGame(() -> {
            newGame(1);
            for (int j = 0; j < 4; j++) {
                Drive.marks()[0][j][0] = 1;
            }
            // Four good balls and one bad ball in row 0 make a bad bingo: the banner shows, and
            // card 0 is not over.
            Drive.marks()[0][4][0] = -1; // a bad ball in the row
            call(0);
            assertEquals(0, Drive.game("bingos"));
            assertEquals(1, Drive.game("badBingos"));
            assertTrue((Boolean) Drive.get(RMSObjects.game, "flagBadBingoBanner"));
            assertFalse(((boolean[]) Drive.get(RMSObjects.game, "gameOverCards"))[0]);
        });
    }

    @Test
    public void scoreIsBallsBingosBadBallsBadBingosAtThePlacePrices() throws Exception {
        final MainCanvas canvas = (MainCanvas) Drive.get(X.class, "mainCanvas");
        // 3 balls, 1 bingo, 2 bad balls, 1 bad bingo in France, Mexico, Holland, China
        final int[] totals = {3 + 25 - 2 - 5, 3 + 70 - 2 - 15, 6 + 100 - 2 - 30, 6 + 300 - 2 - 100};
        for (int place = 0; place < 4; place++) {
            final int p = place;
            onGame(() -> {
                new ScreenMenu(canvas, p, 5); // the place the game is played in
                newGame(2);
                byte[][][] m = Drive.marks();
                for (int i = 0; i < 5; i++) {
                    m[0][0][i] = 1; // column B of card 1: its cells count as the bingo, not as balls
                }
                call(0);
                // Card 2 gets three good balls and two bad ones but no line, so call(1) is a bad
                // bingo.
                m[1][1][0] = 1;
                m[1][3][4] = 1;
                m[1][0][1] = 1;
                m[1][4][2] = -1;
                m[1][2][0] = -1;
                call(1);
                RMSObjects.game.SetGameOver(false);
                assertEquals("place " + p, totals[p], RMSObjects.game.getCurrentScore());
            });
        }
    }

    @Test
    public void cardColumnsHoldBingoRangesAndAFreeCentre() throws Exception {
        // The card numbers are random, so 20 rounds of 3 cards each are checked.
        for (int round = 0; round < 20; round++) {
            onGame(() -> {
                newGame(3);
                for (int c = 0; c < 3; c++) {
                    Set<Byte> seen = new HashSet<>();
                    for (int j = 0; j < 5; j++) {
                        for (int i = 0; i < 5; i++) {
                            byte n = Drive.numbers()[c][j][i];
                            if (j == 2 && i == 2) {
                                assertEquals(0, n);
                                assertEquals(1, Drive.marks()[c][j][i]);
                            } else {
                                // Column j holds 15j+1 .. 15j+15, so column 2 holds 31..45, and
                                // seen rejects any number repeated on the same card.
                                assertTrue(n + " in column " + j, n > 15 * j && n <= 15 * j + 15);
                                assertTrue(seen.add(n));
                                assertEquals(0, Drive.marks()[c][j][i]);
                            }
                        }
                    }
                }
            });
        }
    }
}
