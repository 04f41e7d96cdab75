/*
 * Tests the text splitter, the language-file reader and the height of prepared text, using an
 * empty MIDlet in the emulator to make images.
 */
package sk.minotra.text;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.junit.BeforeClass;
import org.junit.Test;

import sk.minotra.Emulator;
import sk.minotra.graphics.GFont;

public class TextTest {

    /** An empty MIDlet: the emulator's device makes images. */
    public static class Host extends MIDlet {
        protected void startApp() {
        }

        protected void pauseApp() {
        }

        protected void destroyApp(boolean unconditional) {
        }
    }

    @BeforeClass
    public static void startEmulator() throws Exception {
        Emulator.start(Host.class.getName(), 176, 220);
    }

    private static Vector tokens(String text, String delimiters) {
        Vector all = new Vector();
        StringTokenizer st = new StringTokenizer(text, delimiters);
        while (st.hasMoreTokens()) {
            all.addElement(st.nextToken());
        }
        return all;
    }

    @Test
    public void tokenizerKeepsEmptyTokens() {
        // Traced: "\nA\n\nB\n" yields "", "A", "", "B", and the final newline adds no token.
        assertEquals("[, A, , B]", tokens("\nA\n\nB\n", "\n").toString());
        assertEquals("[, =, , , 5]", tokens(" =   5", " ").toString());
        assertEquals(0, tokens("", " ").size());
    }

    @Test
    public void bundleReadsEntriesVerbatimWithLineBreaks() {
        ResourceBundle bundle = new ResourceBundle(this, "/texts.csr");

        assertEquals("PLAY", bundle.getHashedString(2));
        // Text after the first '=' is kept verbatim, including a later '=' and a trailing space,
        // and only a backslash before a lowercase n becomes a line break.
        assertEquals("A=B\nC ", bundle.getHashedString(3));
        assertEquals("LINE\\N", bundle.getHashedString(5));
        assertEquals("", bundle.getHashedString(4));
        // A missing file leaves the bundle empty, so every id reads as "".
        assertEquals("", new ResourceBundle(this, "/missing.csr").getHashedString(2));
    }

    @Test
    public void textHeightFollowsLineHeightCorrection() {
        GFont font = new GFont(Image.createImage(20, 10), new char[] {'A', 'B'}, new short[] {10, 10}, 1, 4);
        PreparedText text = new PreparedText(font);

        text.prepareText("AB AB AB\n\nAB", 30);
        // The test expects five lines of height 10, and after a correction of -2 each line counts
        // 8, so 5 * 8.
        assertEquals(5 * 10, text.getTextHeight());
        text.setLineHeightCorrection(-2);
        assertEquals(5 * 8, text.getTextHeight());
    }
}
