package sk.minotra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;

import org.junit.Test;

import sk.minotra.util.MathFP;

/** The rules the jobs rest on: the trig table of the shots, what the grid's items do, stars and unlocking. */
public class RulesTest {

    /**
     * The fruit type with its first variant bit set; the tests count it as one target.
     */
    private static final int BALLOON = GridItemTypes.GIT_FRUIT | GridItemTypes.GIT_FRUIT_1;

    private Projectile bee;

    @Test
    public void mathFPSinCosAtTheQuartersAndOutside0To359() {
        // Each row is {angle, sine, cosine} in fixed point, where 256 stands for 1.0, so SIN(30) =
        // 128 is one half.
        int[][] quarters = {{0, 0, 256}, {90, 256, 0}, {180, 0, -256}, {270, -256, 0}, {360, 0, 256}};
        for (int[] q : quarters) {
            assertEquals("SIN " + q[0], q[1], MathFP.SIN(q[0]));
            assertEquals("COS " + q[0], q[2], MathFP.COS(q[0]));
        }
        assertEquals(128, MathFP.SIN(30));
        assertEquals(MathFP.SIN(350), MathFP.SIN(-10)); // a triple shot aimed at 0 or 360 goes 10 degrees past
        assertEquals(MathFP.COS(10), MathFP.COS(370));
        // Negative angles wrap as well: -90 gives the same -256 as 270.
        assertEquals(-256, MathFP.SIN(-90));
    }

    /** A 12x14 board of 30 px cells (360 wide), empty, with a bee flying. */
    private void board() {
        // 360 px wide gives 12 columns of 30 px each.
        GridController.setCanvasSize(360, 400);
        // 168 = 12 x 14 cells; each per-cell array must be as long as the grid.
        ScreenGame.smokeFrames = new int[168];
        ScreenGame.smokeBombFrames = new int[168];
        ScreenGame.crackedStoneFrameCounter = new int[168];
        ScreenGame.crackedWoodFrameCounter = new int[168];
        ScreenGame.importantItemsShooted = 0;
        PointerController.destroyAllProjectiles();
        PointerController.nextShotTriple = false;
        // A live bee, so that a hit has a projectile to pass, stop or destroy.
        bee = new Projectile(Projectile.TYPE_NORMAL, 360, 400);
        bee.fire(10, 180, 300);
    }

    private static void put(int x, int y, int item) {
        // The grid is stored row by row, 12 cells to a row.
        GridController.grid[y * 12 + x] = item;
        // An item without its collision flag would be passed over by the shots.
        Collisions.setCollision(x, y, true);
    }

    private static int at(int x, int y) {
        return GridController.grid[y * 12 + x];
    }

    private boolean hit(int x, int y) {
        return GridController.hitGridItemOn(x, y, bee);
    }

    @Test
    public void collisionsAndTheItemsActAsGridItemTypesSays() throws Exception {
        board(); // a balloon pops, the bee flies on; the cell's collision goes
        put(5, 5, BALLOON);
        // These are pixel coordinates of the cell's centre; in this check a row starts 9 px above
        // y * 30.
        assertTrue(Collisions.inCollision(5 * 30 + 15, 5 * 30 - 9 + 15));
        assertFalse(Collisions.inCollision(4 * 30 + 15, 5 * 30 - 9 + 15));
        assertEquals(1, GridController.getImportantItemsCount());
        hit(5, 5);
        assertEquals(0, at(5, 5));
        assertFalse(Collisions.getCollision(5, 5));
        assertEquals(1, ScreenGame.importantItemsShooted);
        assertFalse(bee.isDestroyed());

        board(); // a bee shot straight up flies on past the 1.4 s a bee that stopped moving has, though only its height changes
        Projectile up = new Projectile(Projectile.TYPE_NORMAL, 360, 400);
        up.fireWithAngle(10, 180, 300, 270);
        // Four updates 750 ms apart span 3 s, well past the 1.4 s.
        for (int i = 0; i < 4; i++) {
            up.update(true);
            Thread.sleep(750);
        }
        assertTrue(up.getPositionY() < 300);
        assertFalse(up.isDestroyed());

        board(); // a bomb clears the 3x3 around it, popping the balloons there, and ends the bee
        put(5, 5, GridItemTypes.GIT_BOMB);
        put(4, 4, BALLOON);
        put(6, 4, GridItemTypes.GIT_IRON);
        put(4, 6, GridItemTypes.GIT_STRONG_WOOD);
        put(6, 6, GridItemTypes.GIT_GLUE);
        put(7, 5, BALLOON);
        hit(5, 5);
        // i % 3 and i / 3 walk columns 4 to 6 and rows 4 to 6, the 3x3 around the bomb; (7, 5)
        // lies outside it.
        for (int i = 0; i < 9; i++) {
            assertEquals(0, at(4 + i % 3, 4 + i / 3));
            assertFalse(Collisions.getCollision(4 + i % 3, 4 + i / 3));
        }
        assertEquals(BALLOON, at(7, 5));
        // Only the balloon at (4, 4) counts; iron, strong wood and glue are not targets.
        assertEquals(1, ScreenGame.importantItemsShooted);
        assertTrue(bee.isDestroyed());

        board(); // a snowflake goes and freezes the items around it: they bounce
        put(5, 5, GridItemTypes.GIT_FREEZE);
        put(6, 5, BALLOON);
        hit(5, 5);
        assertEquals(0, at(5, 5));
        assertEquals(GridItemTypes.GITE_BOUNCE, GridItemTypes.getEffectOfItem(at(6, 5)));
        // A frozen balloon is no longer counted as a target.
        assertEquals(0, GridController.getImportantItemsCount());

        board(); // wood bounces and breaks; strong wood takes two hits; iron bounces and stays
        put(3, 3, GridItemTypes.GIT_WOOD);
        put(5, 5, GridItemTypes.GIT_STRONG_WOOD);
        put(7, 7, GridItemTypes.GIT_IRON);
        assertTrue(GridController.shouldBounceOn(3, 3) && GridController.shouldBounceOn(5, 5) && GridController.shouldBounceOn(7, 7));
        hit(3, 3);
        hit(5, 5);
        hit(7, 7);
        assertEquals(0, at(3, 3));
        assertEquals(GridItemTypes.GIT_DAMAGED_STRONG_WOOD, at(5, 5));
        assertEquals(GridItemTypes.GIT_IRON, at(7, 7));
        hit(5, 5);
        assertEquals(0, at(5, 5));
        assertFalse(bee.isDestroyed());

        board(); // glue holds the bee and stays
        put(5, 5, GridItemTypes.GIT_GLUE);
        assertTrue(hit(5, 5));
        assertTrue((Boolean) Emulator.field(bee, "stopped"));
        assertEquals(GridItemTypes.GIT_GLUE, at(5, 5));

        board(); // the triple shot goes, gives the shot back and makes the next shot triple
        put(5, 5, GridItemTypes.GIT_BONUS_TRIPLE_SHOT);
        // One shot spent, so getting it back shows as 0.
        ScreenGame.projectilesFired = 1;
        hit(5, 5);
        assertEquals(0, at(5, 5));
        assertEquals(0, ScreenGame.projectilesFired);
        assertTrue(PointerController.nextShotTriple);
        assertTrue(bee.isDestroyed());

        board(); // the cone is a target: it pops and drops a falling cone
        put(5, 5, GridItemTypes.GIT_SPIKED_BALL);
        assertEquals(1, GridController.getImportantItemsCount());
        hit(5, 5);
        assertEquals(0, at(5, 5));
        assertEquals(1, ScreenGame.importantItemsShooted);
        // The falling cone takes the first projectile slot.
        assertEquals(Projectile.TYPE_SPIKED_BALL, PointerController.projectiles[0].getType());
    }

    @Test
    public void starThresholdsRiseAndLevelsUnlockByTheStarsNeeded() throws Exception {
        // Stars needed before each level; the rise between levels grows.
        int[] needed = {0, 1, 3, 5, 37, 39, 79, 117};
        int[] levels = {0, 1, 2, 3, 19, 20, 40, 59};
        for (int i = 0; i < levels.length; i++) {
            assertEquals("level " + levels[i], needed[i], MainCanvas.getStarsNeededForLevel(levels[i]));
        }
        board();
        for (int level = 0; level < 60; level++) {
            // Each level file holds its number, two unused ints, the three star thresholds, the
            // shot count, then 168 cell values.
            DataInputStream in = new DataInputStream(RulesTest.class.getResourceAsStream("/" + level + ".b"));
            assertEquals(level, in.readInt());
            in.readInt();
            in.readInt();
            int one = in.readInt(), two = in.readInt(), three = in.readInt(), shots = in.readInt();
            for (int i = 0; i < 168; i++) {
                GridController.grid[i] = in.readInt();
            }
            in.close();
            int targets = GridController.getImportantItemsCount();
            // Every level must be winnable: the thresholds never fall and never ask for more
            // targets than the board has.
            assertTrue("level " + level, 0 < one && one <= two && two <= three && three <= targets && shots > 0);
        }
    }
}
