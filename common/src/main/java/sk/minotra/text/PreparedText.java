/*
 * Word-wraps text to a pixel width and draws it clipped to a rectangle, measuring and painting
 * with either a GFont or a platform Font, whichever the constructor received. prepareText fills
 * textLines, which drawText, drawTextRotated and getTextHeight all read, so it must be called
 * first. drawText stacks whole lines downward; drawTextRotated draws each line as a vertical
 * column of single characters, later lines stepping left. Both save the caller's clip in the
 * shared clip field and restore it on exit.
 */
package sk.minotra.text;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.GFont;
import sk.minotra.util.Rectangle;

public class PreparedText {

    private Vector textLines = null;
    private Font font = null;
    private GFont gFont = null;
    private int fontColor = 0x00FF00;
    private int lineHeightCorrection = 0;

    public PreparedText(Font font) {
        this.font = font;
    }

    public PreparedText(GFont gFont) {
        this.gFont = gFont;
    }

    /**
     * Greedy wrap: words are appended while the measured width stays within maxLineWidth; on
     * overflow the last fitting text is emitted and the overflowing word starts the next line.
     * With widths "aa bb"=45 and "aa bb cc"=70 and a limit of 60, "aa bb" is emitted and "cc"
     * begins a new line. A word wider than the limit is never split.
     */
    private void separateTextToLines(Vector lines, String text, int maxLineWidth) {
        String acceptableStr = "";
        String tokenStr = "";
        String tmpStr = "";
        int tmpStrWidth = 0;
        StringTokenizer st = new StringTokenizer(text, " ");


        while (st.hasMoreTokens()) {
            tokenStr = st.nextToken();
            // The separator is skipped only while tmpStr is still the initial empty literal, so
            // the first word of a hard line gets no leading space.
            tmpStr = tmpStr + (tmpStr == "" ? "" : " ") + tokenStr;
            if (gFont != null) {
                tmpStrWidth = gFont.stringWidth(tmpStr.toCharArray());
            } else if (font != null) {
                tmpStrWidth = font.stringWidth(tmpStr);
            }

            if (tmpStrWidth <= maxLineWidth) {
                acceptableStr = new String(tmpStr);
            } else {
                lines.addElement(new String(acceptableStr));
                tmpStr = tokenStr;
                acceptableStr = tokenStr;
            }
        }
        // Flushes the last partial line, so each hard line adds at least one entry.
        lines.addElement(new String(acceptableStr));
    }

    /**
     * Hard line breaks are split out first and each piece is wrapped on its own, so a newline
     * always starts a new output line.
     */
    public void prepareText(String text, int maxLineWidth) {
        Vector hardLines = new Vector();
        StringTokenizer st = new StringTokenizer(text, "\n");

        while (st.hasMoreTokens()) {
            hardLines.addElement(st.nextToken());
        }

        textLines = new Vector();
        int hardLinesCount = hardLines.size();

        for (int i = 0; i < hardLinesCount; i++) {
            separateTextToLines(textLines, (String) hardLines.elementAt(i), maxLineWidth);
        }
    }

    /**
     * Scratch rectangle holding the caller's clip while a draw method narrows it to bounds.
     */
    Rectangle clip = new Rectangle();

    public void drawTextRotated(Graphics g, Rectangle bounds, int offsetY, int anchor) {
        int fontHeight = 0;

        clip.x = g.getClipX();
        clip.y = g.getClipY();
        clip.width = g.getClipWidth();
        clip.height = g.getClipHeight();
        g.setClip(bounds.x, bounds.y, bounds.width, bounds.height);
        if (gFont != null) {
            fontHeight = gFont.getHeight();
        } else if (font != null) {
            fontHeight = font.getHeight();
        }

        int linesCount = textLines.size();
        int x = bounds.x;
        int y = bounds.y;

        if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
            y = bounds.getBottom();
        } else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
            // Vertical centering uses the longest line by character count, since in rotated text a
            // line's characters run downward one font height apart.
            int max = 0;
            int id = 0;
            for (int i = 0; i < linesCount; i++) {


                if (((String) textLines.elementAt(i)).toString().length() > max) {
                    max = ((String) textLines.elementAt(i)).toString().length();
                    id = i;

                }
            }
            if (max % 2 == 0) {



                // With a longest line of 6 characters, fontHeight 10 and centre 100, y = 100 -
                // 3*10 + 5 = 75; an odd length of 5 gives 100 - 2*10 = 80.
                y = bounds.getCenterY() - (((String) textLines.elementAt(id)).toString().length() >>1) * fontHeight + (fontHeight >> 1);
            } else {
                y = bounds.getCenterY() - (((String) textLines.elementAt(id)).toString().length() >>1) * fontHeight;
            }
        }

        if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
            x = bounds.getRight();
        } else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
            x = bounds.getCenterX();
        }

        for (int i = 0; i < linesCount; i++) {
            if (gFont != null) {
                for (int j = 0; j < ((String) textLines.elementAt(i)).toString().length(); j++) {
                    // Line i is shifted left by i * (fontHeight + fontHeight/4), 15 pixels per
                    // line for fontHeight 12, and offsetY shifts horizontally here; character j
                    // sits j font heights below y.
                    gFont.drawString(g, (((String) textLines.elementAt(i)).toString().charAt(j) + "").toCharArray(), x - i * (fontHeight + (fontHeight >> 2)) - offsetY, y + j * fontHeight, anchor);
                }
            } else if (font != null) {
                g.setColor(fontColor);
                for (int j = 0; j < ((String) textLines.elementAt(i)).toString().length(); j++) {
                    g.drawString(((String) textLines.elementAt(i)).toString().charAt(j) + "", x - i * (fontHeight + (fontHeight >> 2)) - offsetY, y + j * fontHeight, anchor);
                }
            }
        }

        // Restores the clip saved at entry so later painting is not confined to bounds.
        g.setClip(clip.x, clip.y, clip.width, clip.height);
    }

    public void drawText(Graphics g, Rectangle bounds, int offsetY, int anchor) {
        int fontHeight = 0;

        clip.x = g.getClipX();
        clip.y = g.getClipY();
        clip.width = g.getClipWidth();
        clip.height = g.getClipHeight();
        g.setClip(bounds.x, bounds.y, bounds.width, bounds.height);
        if (gFont != null) {
            fontHeight = gFont.getHeight();
        } else if (font != null) {
            fontHeight = font.getHeight();
        }

        int linesCount = textLines.size();
        int x = bounds.x;
        int y = bounds.y;

        if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM) {
            y = bounds.getBottom();
        } else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER) {
            y = bounds.getCenterY();
        }

        if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
            x = bounds.getRight();
        } else if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
            x = bounds.getCenterX();
        }

        for (int i = 0; i < linesCount; i++) {
            if (gFont != null) {
                // Line i sits at y + i * (fontHeight + lineHeightCorrection) - offsetY, so a
                // larger offsetY scrolls the text up; the anchor aligns each line against x.
                gFont.drawString(g, ((String) textLines.elementAt(i)).toCharArray(), x, y + i * (fontHeight + lineHeightCorrection) - offsetY, anchor);
            } else if (font != null) {
                // Colour is set only on the Font path; the GFont path draws without it.
                g.setColor(fontColor);
                g.drawString((String) textLines.elementAt(i), x, y + i * (fontHeight + lineHeightCorrection) - offsetY, anchor);
            }
        }

        g.setClip(clip.x, clip.y, clip.width, clip.height);
    }

    public void setFontColor(int color) {
        this.fontColor = color;
    }

    public void setLineHeightCorrection(int correction) {
        this.lineHeightCorrection = correction;
    }

    /**
     * Uses the same per-line step as drawText: 4 lines with fontHeight 12 and correction -2 give
     * 40.
     */
    public int getTextHeight() {
        int fontHeight = 0;

        if (gFont != null) {
            fontHeight = gFont.getHeight();
        } else if (font != null) {
            fontHeight = font.getHeight();
        }

        return textLines.size() * (fontHeight + lineHeightCorrection);
    }
}
