/*
 * Tests three helpers in sk.minotra.util: the random-number bounds, rectangle intersection, and
 * soft-key code recognition.
 */
package sk.minotra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTest {

    @Test
    public void randomNumbersStayInTheirBounds() {
        assertEquals(0, RandomNum.getRandomUInt(0));
        assertEquals(0, RandomNum.getRandomInt(0));
        for (int i = 0; i < 2000; i++) {
            int unsigned = RandomNum.getRandomUInt(5);
            // A negative bound is passed here, yet the result must lie strictly between -50 and
            // 50, so only the bound's magnitude matters.
            int signed = RandomNum.getRandomInt(-50);
            assertTrue(unsigned >= 0 && unsigned < 5);
            assertTrue(signed > -50 && signed < 50);
        }
    }

    @Test
    public void intersectionIsNullWithoutOverlap() {
        Rectangle r = new Rectangle(0, 0, 10, 10);

        // The edges touch at x = 10, so rectangles that merely touch must give null.
        assertNull(r.getIntersectsRectangle(new Rectangle(10, 0, 5, 5)));
        assertNull(r.getIntersectsRectangle(new Rectangle(0, 20, 5, 5)));
        // x spans 0..10 and 5..15, giving x 5 and width 5; y spans 0..10 and -5..5, giving y 0 and
        // height 5.
        Rectangle overlap = r.getIntersectsRectangle(new Rectangle(5, -5, 10, 10));
        assertEquals(5, overlap.x);
        assertEquals(0, overlap.y);
        assertEquals(5, overlap.width);
        assertEquals(5, overlap.height);
    }

    @Test
    public void softKeysIncludeBlackBerryCodes() {
        // Each soft key accepts two codes, -6 or 113 for left and -7 or 111 for right, and neither
        // accepts the other's codes.
        assertTrue(Keys.isFKLeft(-6));
        assertTrue(Keys.isFKLeft(113));
        assertTrue(Keys.isFKRight(-7));
        assertTrue(Keys.isFKRight(111));
        assertFalse(Keys.isFKLeft(111));
        assertFalse(Keys.isFKRight(113));
        assertFalse(Keys.isFKRight(53));
    }
}
