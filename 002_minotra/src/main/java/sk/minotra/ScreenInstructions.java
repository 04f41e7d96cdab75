/*
 * Shows a scrollable instructions text inside a framed panel, with up and down arrow buttons and a
 * back button that returns to the menu. beforeShow loads the resources, lays out the four
 * rectangles from the screen size and wraps three joined text entries to the text area width;
 * afterHide frees those resources again. Keys, taps on the arrows and drags all move ptYOffset by
 * one font line, and the static arrowUP and arrowDOWN flags decide which arrows and arrow
 * backgrounds are painted. A tap acts only when the release lands on the button recorded in
 * holdingItemIndex by the press. beforeShow must run before paint or any input, since pt, rectText
 * and the rectangles are built there.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.Rendering2D;
import sk.minotra.screen.IScreen;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;
import sk.minotra.util.Tools;

public class ScreenInstructions implements IScreen {

	MainCanvas mc;

	int mode;

	long modeDelay;

	/**
	 * Indices into rectItems. ITEM_TABLE is the text panel, and pointerPressed never records it as
	 * a held button.
	 */
	private static final int ITEM_TABLE = 0;

	private static final int ITEM_BACK = 1;
	private static final int ITEM_UP = 2;
	private static final int ITEM_DOWN = 3;
	// crucial rects
	Rectangle[] rectItems = new Rectangle[4];

	/**
	 * Visible text area inside the panel, set in beforeShow. The text is wrapped to its width, and
	 * its height bounds the scroll range.
	 */
	Rectangle rectText = null;

	// index of currently held item

	private int holdingItemIndex = -1;

	// special text
	PreparedText pt = null;

	// yoffset
	private int ptYOffset = 0;

	// text

	char[] back;
	
	// arrow UP,DOWN
	public static boolean arrowUP=false,arrowDOWN=true;

	public ScreenInstructions(MainCanvas mc) {
		this.mc = mc;
		ptYOffset = 0;
	}

	// init stuffs
	public void beforeShow() {
		Resources.loadText(0);
		Resources.loadImages(new int[] { 40, 8 });

        Resources.loadSprite(23);

		// Square arrow buttons are centred horizontally by (WIDTH - size) >> 1. For example, WIDTH
		// 240 and size 40 give x 100.
		rectItems[ITEM_UP] = new Rectangle(
				(MainCanvas.WIDTH - MainCanvas.arrowBackgroundSize) >> 1,
				MainCanvas.mainUIOffset, MainCanvas.arrowBackgroundSize,
				MainCanvas.arrowBackgroundSize);
		rectItems[ITEM_DOWN] = new Rectangle(
				(MainCanvas.WIDTH - MainCanvas.arrowBackgroundSize) >> 1, MainCanvas.HEIGHT
						- MainCanvas.mainUIOffset - MainCanvas.arrowBackgroundSize,
				MainCanvas.arrowBackgroundSize, MainCanvas.arrowBackgroundSize);

		// The back button is 1.5 times the width of image 8, right-aligned with one mainUIOffset
		// margin, and shares the bottom row with the down arrow.
		rectItems[ITEM_BACK] = new Rectangle(MainCanvas.WIDTH
				- (MainCanvas.mainUIOffset + (3 * Resources.resImgsW[8] / 2)),
				MainCanvas.HEIGHT
						- (MainCanvas.mainUIOffset + MainCanvas.arrowBackgroundSize),
				(3 * Resources.resImgsW[8] / 2),
				MainCanvas.arrowBackgroundSize);

		// The panel fills the space between the up-arrow row and the back row. Four offsets are
		// subtracted: the top margin, the gap under the arrow, the gap above the back row and the
		// bottom margin. With HEIGHT 320, offset 10 and arrow 40, this gives y 60 and height 200,
		// ending 10 pixels above the back row at 270.
		rectItems[ITEM_TABLE] = new Rectangle(
				MainCanvas.mainUIOffset,
				rectItems[ITEM_UP].getBottom() + MainCanvas.mainUIOffset,
				MainCanvas.WIDTH - (MainCanvas.mainUIOffset << 1),
				MainCanvas.HEIGHT - (MainCanvas.mainUIOffset * 4)
						- rectItems[ITEM_BACK].height
						- rectItems[ITEM_UP].height);

		 // At widths 480 and 360 the text is inset by one offset on each side. Otherwise it is
		 // inset by two (<< 1 per side, << 2 in total).
		 if (MainCanvas.WIDTH == 480 || MainCanvas.WIDTH == 360 ) {
		 rectText = new Rectangle(rectItems[ITEM_TABLE].x
		 + MainCanvas.mainUIOffset,
		 rectItems[ITEM_TABLE].y + MainCanvas.mainUIOffset,
		 rectItems[ITEM_TABLE].width
		 - ((MainCanvas.mainUIOffset << 1)),
		 rectItems[ITEM_TABLE].height
		 - ((MainCanvas.mainUIOffset << 1)));
		 }else{
		 rectText = new Rectangle(
				 rectItems[ITEM_TABLE].x + (MainCanvas.mainUIOffset << 1),
				 rectItems[ITEM_TABLE].y + (MainCanvas.mainUIOffset << 1),
				rectItems[ITEM_TABLE].width
						- ((MainCanvas.mainUIOffset << 2)),
				rectItems[ITEM_TABLE].height
						- ((MainCanvas.mainUIOffset << 2)));
		 }

		// Kept as a char array because mainFont.drawString in paint takes char[].
		back = Resources.resTexts[0].getHashedString(13).toCharArray();

		pt = new PreparedText(mc.mainFont);
		String controls = "";
			controls = Resources.resTexts[0].getHashedString(14);
			// Text entries 2, 14 and 16 are joined by blank lines and wrapped once here.
			// pt.getTextHeight then gives the full height used to limit scrolling.
			pt.prepareText(Resources.resTexts[0]
					.getHashedString(2)
					+ "\n\n"
					+ controls
					+ "\n\n"
					+ Resources.resTexts[0]
					.getHashedString(16), rectText.width);
			
	}

	// kill all extras
	public void afterHide() {
		// Frees exactly the images, text and sprite loaded in beforeShow. Both lists must change
		// together.
		Resources.freeImages(new int[] { 40, 8 });
		Resources.freeText(0);

        Resources.freeSprite(23);
	}

	public void tr(final String s) {
		System.out.println(s);
	}

	public void update(final long dt) {

	}

	public void keyPressed(int keyCode) {
		repaint();
	}

	public void keyReleased(int keyCode) {
		// Leaving resets the scroll and the arrow flags. They are static and survive between
		// shows, so without this the next visit could open mid-text.
		if (Keys.isFKRight(keyCode)) {
			mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
			ptYOffset = 0;
			arrowUP=false;
			arrowDOWN=true;
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
			// Scrolling up always re-enables the down arrow. Reaching 0 clamps the offset and
			// hides the up arrow.
			ptYOffset -= mc.mainFont.getHeight();
			arrowDOWN=true;
			if (ptYOffset < 0) {
				ptYOffset = 0;
				arrowUP=false;arrowDOWN=true;
			}
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {

			// The scroll limit is the text height minus the visible height. For example, text 300,
			// area 200 and font 20 step the offset 20, 40 … 100; the next step clamps to 100 and
			// hides the down arrow.
			int maxOffsetY = (pt.getTextHeight() - rectText.height);
			ptYOffset += mc.mainFont.getHeight();
			arrowUP=true;
			if (maxOffsetY > 0 && ptYOffset > maxOffsetY) {
				ptYOffset = maxOffsetY;
				arrowUP=true; arrowDOWN=false;
			}
			// When the whole text fits, the offset is forced back to 0, so the text never moves.
			if (pt.getTextHeight() <= rectText.height) {
				ptYOffset = 0;
			}

		}
		repaint();
	}

	public void paint(Graphics g) {
		// Image 40 is drawn over the whole screen first, so buttons and text are painted on top of
		// it.
		Tools.setFullClip(g);

		g.drawImage(Resources.resImgs[40], 0, 0,
				Graphics.TOP | Graphics.LEFT);

		for (int i = 0; i < rectItems.length; i++) {
				if (holdingItemIndex == i) {
					// A hidden arrow also skips its background. The held button uses sprite 14 and
					// the others use sprite 12.
					if((i!=ITEM_UP || arrowUP)&&(i!=ITEM_DOWN || arrowDOWN))
					Rendering2D.paintImageFromSkin3HV(g,
						Resources.resSprs[14],
						rectItems[i]);
				} else {

					if((i!=ITEM_UP || arrowUP)&&(i!=ITEM_DOWN || arrowDOWN))
					Rendering2D.paintImageFromSkin3HV(g,
						Resources.resSprs[12],
						rectItems[i]);
				}
		}

		pt.drawText(g, rectText, ptYOffset, Graphics.TOP | Graphics.LEFT);

	

		// back button
		g.drawImage(Resources.resImgs[8],
				rectItems[ITEM_BACK].getCenterX() - (Resources.resImgsW[8] >> 1),
				rectItems[ITEM_BACK].getCenterY() - (Resources.resImgsH[8] >> 1),
				Graphics.TOP | Graphics.LEFT);
		
		// Anchored TOP|RIGHT at the button's left edge, so the label ends just left of the button,
		// with its top at the button's vertical middle.
		mc.mainFont.drawString(g, back, rectItems[ITEM_BACK].x, rectItems[ITEM_BACK].y
				+ (rectItems[ITEM_BACK].height / 2), Graphics.TOP
				| Graphics.RIGHT);
		
		if(arrowUP){
		// up arrow
		Resources.resSprs[23].setPosition(
				rectItems[ITEM_UP].getCenterX() - (Resources.resSprsW[23] >> 1),
				rectItems[ITEM_UP].getCenterY() - (Resources.resSprsH[23] >> 1));
		// Both arrows share sprite 23: frame 0 points up and frame 1 points down. Position and
		// frame are therefore set before each paint.
		Resources.resSprs[23].setFrame(0);
		Resources.resSprs[23].paint(g);
		}

		if(arrowDOWN){
		// down arrow
		Resources.resSprs[23].setPosition(
				rectItems[ITEM_DOWN].getCenterX() - (Resources.resSprsW[23] >> 1),
				rectItems[ITEM_DOWN].getCenterY() - (Resources.resSprsH[23] >> 1));
		Resources.resSprs[23].setFrame(1);
		Resources.resSprs[23].paint(g);
		}
	}

	public void repaint() {
		mc.paint();
	}

	public void pointerPressed(int x, int y) {
		// The loop has no break, so if rectangles overlap, the last button containing the point
		// wins. The panel is skipped and cannot be held.
		for (int i = 0; i < rectItems.length; i++) {
			if (i == ITEM_TABLE) {
				continue;
			}

			if (rectItems[i].contains(x, y)) {
				holdingItemIndex = i;
			}
		}
		repaint();
	}

	public void pointerDragged(int x, int y) {
		// Each drag event scrolls one full line whatever the distance moved. The lower half
		// scrolls down and the upper half scrolls up, both only within the panel's horizontal
		// span. y exactly at HEIGHT/2, or in the top band as tall as sprite 23, does nothing.
		if (y > MainCanvas.HEIGHT / 2 && y < MainCanvas.HEIGHT) {
			if (x >= rectItems[ITEM_TABLE].x
					&& x <= rectItems[ITEM_TABLE].x + rectItems[ITEM_TABLE].width) {
				dragDown();
			}
		} else if (y < MainCanvas.HEIGHT / 2){
			if(y > (0 + Resources.resSprs[23].getHeight())){
				if (x >= rectItems[ITEM_TABLE].x
					&& x <= rectItems[ITEM_TABLE].x + rectItems[ITEM_TABLE].width) {
					dragUp();
				}
			}
		}
	}

	boolean allMissed = true;

	public void pointerReleased(int x, int y) {
		allMissed = true;

		// The search stops at the first rectangle containing the point. Since the panel is index 0
		// and never held, a release inside it counts as missed.
		for (int i = 0; i < rectItems.length; i++) {
			if (rectItems[i].contains(x, y)) {
				if (holdingItemIndex == i) {
					// release on same index, perform action on this button
					allMissed = false;
				}
				break;
			}
		}
		// Cleared before the action runs, so a release is never matched to a stale press.
		holdingItemIndex = -1;

		if (allMissed) {
			tr("all missed");
			return;
		} else {
			if (rectItems[ITEM_BACK].contains(x, y)) {
				mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
				ptYOffset = 0;
				arrowUP=false;
				arrowDOWN=true;
			} else if (rectItems[ITEM_UP].contains(x, y)) {
				ptYOffset -= mc.mainFont.getHeight();
				arrowDOWN=true;
				if (ptYOffset < 0) {
					ptYOffset = 0;
					arrowUP=false;arrowDOWN=true;
				}
			} else if (rectItems[ITEM_DOWN].contains(x, y)) {

				int maxOffsetY = (pt.getTextHeight() - rectText.height);
				ptYOffset += mc.mainFont.getHeight();
				arrowUP=true;
				if (maxOffsetY > 0 && ptYOffset > maxOffsetY) {
					ptYOffset = maxOffsetY;
					arrowUP=true; arrowDOWN=false;
				}
				if (pt.getTextHeight() <= rectText.height) {
					ptYOffset = 0;
				}
				repaint();
			}
		}
		holdingItemIndex = -1;
		
		 repaint();
	}
	
	/**
	 * Same step and clamp as the up key, used by pointerDragged.
	 */
	public void dragUp(){
		ptYOffset -= mc.mainFont.getHeight();
		arrowDOWN=true;
		if (ptYOffset < 0) {
			ptYOffset = 0;
			arrowUP=false;arrowDOWN=true;
		}
		repaint();
	}
	
	/**
	 * Same step and clamp as the down key, used by pointerDragged.
	 */
	public void dragDown(){
		int maxOffsetY = (pt.getTextHeight() - rectText.height);
		ptYOffset += mc.mainFont.getHeight();
		arrowUP=true;
		if (maxOffsetY > 0 && ptYOffset > maxOffsetY) {
			ptYOffset = maxOffsetY;
			arrowUP=true; arrowDOWN=false;
		}
		if (pt.getTextHeight() <= rectText.height) {
			ptYOffset = 0;
		}
		repaint();
	}

}
