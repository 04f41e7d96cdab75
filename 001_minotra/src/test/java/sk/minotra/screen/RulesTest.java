/*
 * Checks game rules on objects built directly, with no emulator or canvas: the summary score
 * formula, the ten-entry local score list, the dragon level's rise, and a saved game's round trip
 * through a byte stream.
 */
package sk.minotra.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Vector;

import org.junit.Test;

import sk.minotra.MainCanvas;
import sk.minotra.SavedGame;
import sk.minotra.gamedefines.AchievementsDefines;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.powV2.PowV2LocalScores;
import sk.minotra.powV2.PowV2ScoreItem;

/** The rules the jobs rest on, on the game's classes without a device. */
public class RulesTest {

    @Test
    public void summaryScoreIsCoinsTimesTenPlusDistanceByTenPlusLevelsTimesHundred() {
        // Coins 12, distance 3456 and level argument 4: integer division gives 3456 / 10 = 345,
        // and the level term counts 5 hundreds, so the score is 120 + 345 + 500 = 965.
        ScreenSummary s = new ScreenSummary(null, 12, 3456, 4, false, false);
        s.calculateScore();
        assertEquals(12 * 10 + 345 + 5 * 100, s.score);
    }

    @Test
    public void topTenKeepsTheTenBestInOrder() {
        // Twelve scores go in out of order; the two lowest, 50 and 100, must drop out, and
        // positions run 1 to 10 from the best.
        PowV2LocalScores scores = new PowV2LocalScores();
        int[] values = {500, 100, 900, 300, 700, 200, 1000, 50, 800, 600, 400, 150};
        for (int v : values) {
            PowV2ScoreItem item = new PowV2ScoreItem();
            item.scoreValue = v;
            scores.insertScoreItem(item, true);
        }
        Vector<?> top = scores.getScoresForGame(0);
        int[] expected = {1000, 900, 800, 700, 600, 500, 400, 300, 200, 150};
        assertEquals(10, top.size());
        for (int i = 0; i < 10; i++) {
            assertEquals(expected[i], ((PowV2ScoreItem) top.elementAt(i)).scoreValue);
            assertEquals(i + 1, ((PowV2ScoreItem) top.elementAt(i)).scorePos);
        }
    }

    @Test
    public void dragonLevelRisesWhenAllThreeGoalsOfItAreReached() {
        // Built with a null canvas and fresh defines objects, so only the achievement flags set
        // here differ from their starting values.
        ScreenGame g = new ScreenGame(null, false);
        g.gd = new GameDefines();
        g.dd = new DragonDefines();
        g.ad = new AchievementsDefines();
        g.ad.achievement1 = g.ad.achievement2 = 1;
        g.checkNewDragonLevel();
        assertEquals(0, g.dd.dragonLevel); // two goals are not enough
        g.ad.achievement3 = 1;
        g.checkNewDragonLevel();
        assertEquals(1, g.dd.dragonLevel);
        assertEquals(GameDefines.LEVEL_TIME[0] / 20, g.gd.timeAdd); // +3 s
        // a stored level is the least of the three counts, in the game and on the achievements pages
        assertEquals(1, g.min(3, 1, 2));
        assertEquals(1, new ScreenAchievements(null).min(2, 3, 1));
    }

    @Test
    public void savedGameSurvivesSaveAndLoad() throws Exception {
        MainCanvas.HEIGHT = 320;
        SavedGame saved = new SavedGame();
        int n = 1;
        // Every public instance field gets a distinct value from the running counter n: ints get
        // multiples of 7, booleans are true where n is a multiple of 3, and any other field is
        // taken as an int array and filled element by element, so a field written or read out of
        // order would compare unequal.
        for (Field f : SavedGame.class.getFields()) {
            if (Modifier.isStatic(f.getModifiers())) {
                continue;
            }
            if (f.getType() == int.class) {
                f.setInt(saved, n++ * 7);
            } else if (f.getType() == boolean.class) {
                f.setBoolean(saved, n++ % 3 == 0);
            } else {
                int[] a = (int[]) f.get(saved);
                for (int i = 0; i < a.length; i++) {
                    a[i] = n++;
                }
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        saved.save(new DataOutputStream(bytes), "dr_saved");
        SavedGame loaded = new SavedGame();
        loaded.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())), "dr_saved");
        // Arrays compare by contents, other instance fields by equals on their boxed values;
        // statics are skipped.
        for (Field f : SavedGame.class.getFields()) {
            if (f.getType() == int[].class) {
                assertArrayEquals(f.getName(), (int[]) f.get(saved), (int[]) f.get(loaded));
            } else if (!Modifier.isStatic(f.getModifiers())) {
                assertEquals(f.getName(), f.get(saved), f.get(loaded));
            }
        }
    }
}
