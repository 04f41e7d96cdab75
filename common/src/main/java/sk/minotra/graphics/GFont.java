package sk.minotra.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.util.Rectangle;

/**
 * A bitmap font. The glyphs sit side by side in rows of one image and are found by a linear search
 * over chrs.
 */
public class GFont {
	// bitmapa pismen
	private Image font = null;
	// sirky znakov v bitmape
	private short[] charLenght = null;
	// pozicie znakov v bitmape
	private short[] charXPos = null, charYPos = null;
	// znaky, ktore su v bitmape
	private char[] chrs = null;
	// vyska fontu
	private int height = 0;
	// vyska nad baseline
	private int baseLineHeight = 0;
	// sirka medzery
	private int spaceWidth = 0;
	// sirka medzi znakmi
	private int charSpaceWidth = 0;

	/**
	 * Konstruktor ktory nastavi atributy objektu
	 * 
	 * @param imgs
	 *            bitmapa jednotlivych pismen
	 * @param slov
	 *            pole znakov ktore je v bitmape
	 * @param lengths
	 *            sirky pismen ktore su v bitmape
	 * @param charSpace
	 *            medzera medzi znakmi
	 * @param space
	 *            sirka medzery
	 */
	public GFont(Image imgs, char[] slov, short[] lengths, int charSpace, int space) {
		font = imgs;
		charLenght = lengths;
		spaceWidth = space;
		charSpaceWidth = charSpace;

		// pocet riadkov v bitmape, riadky su oddelene znakom '\n'
		int lines = 1;
		for (int i = 0; i < slov.length; i++)
			if (slov[i] == '\n')
				lines++;
		height = imgs.getHeight() / lines;
		// By default the baseline height is the full glyph height.
		setBaseLineHeight(height);
		// chrs leaves out the '\n' separators.
		chrs = new char[slov.length - (lines - 1)];
		charXPos = new short[chrs.length];
		charYPos = new short[chrs.length];
		int tmp = 0, xPos = 0, yPos = 0;
		for (int i = 0; i < slov.length; i++) {
			if (slov[i] != '\n') {
				chrs[tmp] = slov[i];
				charXPos[tmp] = (short) xPos;
				charYPos[tmp] = (short) yPos;
				// lengths is indexed by glyph, not by position in slov, so it needs one entry per
				// non-'\n' char.
				xPos += lengths[tmp];
				tmp++;
			} else {
				xPos = 0;
				yPos += height;
			}
		}
	}

	public int getSpaceWidth() {
		return spaceWidth;
	}

	/**
	 * Metoda vykresli na platno x,y znak ch
	 * 
	 * @param g
	 *            grafika, plotno
	 * @param x
	 *            x-ova suradnica zaciatku kreslenia znaku
	 * @param y
	 *            y-ova suradnica zaciatku kreslenia znaku
	 * @param ch
	 *            znak ktory sa ide kreslit
	 */
	public void drawChar(Graphics g, int x, int y, char ch) {
		int index = getIndex(ch);
		if (index == -1)
			return;
		// The caller's clip is replaced and not restored.
		g.setClip(x, y, charLenght[index], height);
		// The image is shifted so the glyph's cell lands at x, y, and the clip hides every other
		// glyph.
		g.drawImage(font, x - charXPos[index], y - charYPos[index], Graphics.LEFT + Graphics.TOP);
	}

	Rectangle view = new Rectangle();

	/**
	 * Metoda vykresli na platno string.
	 * 
	 * @param g
	 *            grafika, plotno
	 * @param str
	 *            pole znakov
	 * @param x
	 *            x-ova suradnica zaciatku kreslenia
	 * @param y
	 *            y-ova suradnica zaciatku kreslenia
	 * @param anchor
	 *            zarovnanie
	 */
	public void drawString(Graphics g, char[] str, int x, int y, int anchor) {
		int length = str.length;
		// The caller's clip is saved here, used to clip each glyph, and restored at the end.
		view.x = g.getClipX();
		view.y = g.getClipY();
		view.width = g.getClipWidth();
		view.height = g.getClipHeight();
		if ((anchor & Graphics.BOTTOM) == Graphics.BOTTOM)
			y -= height;
		else if ((anchor & Graphics.VCENTER) == Graphics.VCENTER)
			y -= height / 2;
		int index = 0;
		// An anchor with none of LEFT, HCENTER or RIGHT draws nothing.
		if ((anchor & Graphics.LEFT) == Graphics.LEFT || (anchor & Graphics.HCENTER) == Graphics.HCENTER) {
			if ((anchor & Graphics.HCENTER) == Graphics.HCENTER) {
				// stringWidth includes the spacing after the last glyph, so the text sits
				// charSpaceWidth / 2 left of true centre.
				x -= stringWidth(str) / 2;
			}
			for (int i = 0; i < length; i++) {
				index = getIndex(str[i]);
				// A char missing from the bitmap, a space for example, only moves x on by
				// spaceWidth.
				if (index == -1)
					x += spaceWidth;
				else {
					drawChar(g, view, x, y, index);
					x += charLenght[index] + charSpaceWidth;
				}
			}
		} else if ((anchor & Graphics.RIGHT) == Graphics.RIGHT) {
			// kreslenie od posledneho znaku smerom dolava
			for (int i = length - 1; i >= 0; i--) {
				index = getIndex(str[i]);
				if (index == -1)
					x -= spaceWidth;
				else {
					// With RIGHT, x is the right edge, and each glyph ends where the previous one
					// began minus the spacing.
					x -= charLenght[index];
					drawChar(g, view, x, y, index);
					x -= charSpaceWidth;
				}
			}
		}
		g.setClip(view.x, view.y, view.width, view.height);
	}

	Rectangle charView = new Rectangle();

	/**
	 * Metoda vykresli znak, ktory je na indexe.
	 */
	private void drawChar(Graphics g, Rectangle view, int x, int y, int index) {
		// ak je mimo platna
		if ((x + charLenght[index] <= view.x || x >= view.x + view.width) || (y + height <= view.y || y >= view.y + view.height))
			return;

		// orezanie znaku na povodny clip
		charView.x = x;
		charView.y = y;
		charView.width = charLenght[index];
		charView.height = height;

		// The glyph's clip is cut down to its overlap with the saved clip, so drawing never spills
		// past the caller's area.
		if (x < view.x) {
			charView.x = view.x;
			charView.width = charLenght[index] - (view.x - x);
		}
		if (y < view.y) {
			charView.y = view.y;
			charView.height = height - (view.y - y);
		}
		if (charView.x + charView.width > view.x + view.width)
			charView.width -= (charView.x + charView.width - (view.x + view.width));
		if (charView.y + charView.height > view.y + view.height)
			charView.height -= (charView.y + charView.height - (view.y + view.height));
		g.setClip(charView.x, charView.y, charView.width, charView.height);
		g.drawImage(font, x - charXPos[index], y - charYPos[index], Graphics.LEFT + Graphics.TOP);
	}

	/**
	 * Vrati index pismena v poli
	 * 
	 * @return v pripade ze sa nenaslo, tak vrati -1
	 */
	private int getIndex(char ch) {
		// On duplicate chars the first one wins.
		for (int i = 0; i < chrs.length; i++) {
			if (chrs[i] == ch)
				return i;
		}
		return -1;
	}

	/**
	 * Vrati sirku istej casti stringu v pixeloch. Je nutne zadat rozsah stringu
	 * ktoreho sa ma vratit sirka teda offset a length.
	 * 
	 * @param str
	 *            string ktory sa posudzuje
	 * @param offset
	 *            prva pozicia znaku z poli ktory ma byt zmeraneny
	 * @param length
	 *            pocet znakov ktory sa ma merat
	 */
	public int charsWidth(char[] str, int offset, int length) {
		int result = 0, index = 0;
		// Spacing is counted after every glyph, the last one too. Glyphs 5 and 6 px wide with
		// spacing 1 give 13.
		for (int i = offset + length - 1; i >= offset; i--) {
			index = getIndex(str[i]);
			if (index == -1)
				result += spaceWidth;
			else
				result += charLenght[index] + charSpaceWidth;
		}
		return result;
	}

	/**
	 * Vrati sirku celeho stringu
	 * 
	 * @param str
	 *            string ktory sa ma merat
	 */
	public int stringWidth(char[] str) {
		int result = 0, index = 0;
		for (int i = str.length - 1; i >= 0; i--) {
			index = getIndex(str[i]);
			if (index == -1)
				result += spaceWidth;
			else
				result += charLenght[index] + charSpaceWidth;
		}
		return result;
	}

	/**
	 * Vrati vysku fontu
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Vrati vysku nad baseline.
	 */
	public int getBaseLineHeight() {
		return baseLineHeight;
	}

	/**
	 * Nastavi vysku nad baseline.
	 */
	public void setBaseLineHeight(int height) {
		baseLineHeight = height;
	}
}
