/*
 * A quit-confirmation screen. beforeShow loads three images and text table 0, copies three strings
 * from it by id into char arrays, and lays out a button on either side of the bottom slot plus a
 * question box above them. The left soft key or a tap on the left button (ITEM_NO) calls
 * X.quitApp. The right soft key or a tap on the right button (ITEM_YES) goes back to SCREEN_MENU.
 * Pressing a rectangle highlights it until the pointer is dragged or released there.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.Rendering2D;
import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenQuit implements IScreen{
	
	private MainCanvas mainCanvas = null;
	
	private static final int ITEM_YES = 0;
	private static final int ITEM_NO = 1;
	private static final int ITEM_QUESTION = 2;
	
	/**
	 * Indexed by the ITEM_ constants. The question box is a rectangle here too, so it is painted
	 * and highlighted like the buttons.
	 */
	Rectangle[] menuItems = new Rectangle[3];
	Rectangle centeredItem	= null;
	private int holdingItemIndex = -1;
	
	char[] quitQuestion;
	char[] fkRight;
	char[] fkLeft;
	
	public ScreenQuit(MainCanvas mainCanvas){
		this.mainCanvas = mainCanvas;
	}
	
	public void beforeShow() {
		Resources.loadImages(new int[]{
				13,
				12,
				40
		});
		Resources.loadText(0);
		
		quitQuestion = Resources.resTexts[0].getHashedString(27).toCharArray();
		fkRight = Resources.resTexts[0].getHashedString(13).toCharArray();
		fkLeft = Resources.resTexts[0].getHashedString(12).toCharArray();
		
		centeredItem = new Rectangle( (MainCanvas.WIDTH-MainCanvas.mainTableSize)>>1,
				MainCanvas.HEIGHT-(MainCanvas.arrowBackgroundSize+MainCanvas.mainUIOffset),
				MainCanvas.mainTableSize,
				MainCanvas.arrowBackgroundSize );
		
		// The buttons are placed the same way as the main menu arrows: each is centred
		// emptySpaceOnSides4 outside the centred slot, with ITEM_NO on the left and ITEM_YES on
		// the right.
		menuItems[ITEM_NO] = new Rectangle(
			centeredItem.x-MainCanvas.emptySpaceOnSides4-(MainCanvas.arrowBackgroundSize>>1),
				centeredItem.getCenterY()-(MainCanvas.arrowBackgroundSize>>1),
				MainCanvas.arrowBackgroundSize,
				MainCanvas.arrowBackgroundSize
		);
		menuItems[ITEM_YES] = new Rectangle(
				centeredItem.getRight()+MainCanvas.emptySpaceOnSides4-(MainCanvas.arrowBackgroundSize>>1),
				centeredItem.getCenterY()-(MainCanvas.arrowBackgroundSize>>1),
				MainCanvas.arrowBackgroundSize,
				MainCanvas.arrowBackgroundSize
		);
		// A centred box half the screen wide, pushed down by one button height. On 240x320 with
		// 40-pixel buttons it is x 60, y 120, 120 by 120.
		menuItems[ITEM_QUESTION] = new Rectangle(
				(mainCanvas.getWidth()/2)-
				(mainCanvas.getWidth()/4),
				
				(mainCanvas.getHeight()/2)-
				(mainCanvas.getHeight()/4)+(menuItems[ITEM_YES].height),
				
				mainCanvas.getWidth()/2,
				
				mainCanvas.getHeight()/2-(menuItems[ITEM_YES].height)
		);
		holdingItemIndex =		-1;
	}

	/**
	 * Frees the same ids and text that beforeShow loaded.
	 */
	public void afterHide() {
		Resources.freeImages(new int[]{
				13,
				12,
				40
		});
		Resources.freeText(0);
	}

	public void update(long lastRunLenght) {
		
	}

	public void paint(Graphics g) {
		g.drawImage(Resources.resImgs[40],0,0,Graphics.TOP | Graphics.LEFT);

		for (int i = 0; i < menuItems.length; i++) {
			if(holdingItemIndex == i)
				Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], menuItems[i]);
			else
				Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], menuItems[i]);
		}
		g.drawImage(Resources.resImgs[12], 
				menuItems[ITEM_YES].x+(menuItems[ITEM_YES].width/2-Resources.resImgs[13].getWidth()/2),
				menuItems[ITEM_YES].y+(menuItems[ITEM_YES].height/2-Resources.resImgs[13].getHeight()/2), 0);
		g.drawImage(Resources.resImgs[13], 
				menuItems[ITEM_NO].x+(menuItems[ITEM_NO].width/2-Resources.resImgs[12].getWidth()/2),
				menuItems[ITEM_NO].y+(menuItems[ITEM_NO].height/2-Resources.resImgs[12].getHeight()/2), 0);
		mainCanvas.mainFont.drawString(g, quitQuestion,
			menuItems[ITEM_QUESTION].x+menuItems[ITEM_QUESTION].width/2,
			menuItems[ITEM_QUESTION].y+menuItems[ITEM_QUESTION].height/2,
			Graphics.HCENTER | Graphics.VCENTER);
		// The left key label starts at the right edge of the left button. The right key label ends
		// at the left edge of the right button. Both start vertically at their button's centre.
		mainCanvas.mainFont.drawString(g, fkLeft,
				menuItems[ITEM_NO].x+menuItems[ITEM_NO].width,
				menuItems[ITEM_NO].y+menuItems[ITEM_NO].height/2,
				Graphics.TOP | Graphics.LEFT);
		mainCanvas.mainFont.drawString(g, fkRight,
				menuItems[ITEM_YES].x,
				menuItems[ITEM_YES].y+menuItems[ITEM_YES].height/2,
				Graphics.TOP | Graphics.RIGHT);		
	}

	public void repaint() {

		
	}

	public void keyPressed(int keyCode) {

		
	}

	public void keyReleased(int keyCode) {
		if(Keys.isFKLeft(keyCode))
			X.quitApp();
		else if(Keys.isFKRight(keyCode))
			mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
	}
	
	public void pointerPressed(int x, int y) {

		// The last rectangle that contains the point becomes the held one.
		for (int i = 0; i < menuItems.length; i++) {
			if(menuItems[i].contains(x, y))
				holdingItemIndex = i;
			mainCanvas.repaint();
		}
	}

	public void pointerDragged(int x, int y) {
		
		// Any drag cancels the highlight.
		holdingItemIndex = -1;
		mainCanvas.repaint();
	}

	public void pointerReleased(int x, int y) {
		for (int i = 0; i < menuItems.length; i++) {
			if(menuItems[i].contains(x, y)){
				holdingItemIndex = -1;
				mainCanvas.repaint();
			}
			// The hit test on ITEM_NO and ITEM_YES runs inside the loop, so it repeats once for
			// each rectangle.
			if(menuItems[ITEM_NO].contains(x, y)){ // left
				X.quitApp();
			}else if(menuItems[ITEM_YES].contains(x, y)){ // right
				mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
			}
		}
	}
}
