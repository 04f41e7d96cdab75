/*
 * A two-part main menu screen. beforeShow loads the screen's images and sprites and lays out
 * rectangles: five item slots (play, sounds, instructions, about, quit) placed one screen width
 * apart, and two arrow buttons on either side of the centred slot. selectedMenuItem picks the item
 * in focus. nextItem and prevItem cycle it and call recalculate, which centres that slot and moves
 * the other slots off screen. Key releases and pointer taps or swipes act on the item in focus.
 * paint draws each rectangle and its icon every frame. afterHide frees the same resource ids that
 * beforeShow loaded.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.Rendering2D;
import sk.minotra.screen.IScreen;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;
import sk.minotra.util.Tools;

public class ScreenMainMenu implements IScreen{
	MainCanvas mainCanvas;
	
	int mode;
	long modeDelay;
	
	/**
	 * Indexes into menuItems. The two arrows come first, so the selectable items run from
	 * ITEM_PLAY to ITEM_QUIT, and nextItem and prevItem wrap within that range.
	 */
	private static final int ITEM_LEFT_ARROW =		0;
	private static final int ITEM_RIGHT_ARROW =		1;
	private static final int ITEM_PLAY =			2;
	private static final int ITEM_SOUNDS =			3;
	private static final int ITEM_INSTRUCTIONS =	4;
	private static final int ITEM_ABOUT =			5;
	private static final int ITEM_QUIT =			6;
	/**
	 * Index of the item in focus, always kept between ITEM_PLAY and ITEM_QUIT.
	 */
	private int selectedMenuItem =					2;
	
	Rectangle[] menuItems = new Rectangle[7];
	
	Rectangle centeredItem = null;
	int menuBackgroundH = 0;
	/**
	 * Index of the rectangle the pointer went down on, or -1 when none. paint draws it with the
	 * pressed skin.
	 */
	private int holdingItemIndex = -1;
	
	public ScreenMainMenu(MainCanvas mainCanvas){
		this.mainCanvas = mainCanvas;
	}
	
	public void beforeShow(){
		MainCanvas.mlog("ScreenMainMenu beforeShow() - IN");
		// These ids must match the list freed in afterHide, or images stay loaded or get freed
		// twice.
		int[] resImgsIDs = {
			40, 41, 15, 5, 7, 9, 10
		};
		
		Resources.loadImages(resImgsIDs);
		
		Resources.loadSprites(new int[]{
				11,
				13
		});
		
		// The item slots are built before the arrows, because the arrows are placed relative to
		// the centred slot.
		createMenuItems();
		
		// The slot is centred horizontally and sits mainUIOffset above the bottom edge. For
		// example, WIDTH 240 and mainTableSize 160 give x = 40.
		centeredItem = new Rectangle( (MainCanvas.WIDTH-MainCanvas.mainTableSize)>>1,
				MainCanvas.HEIGHT-(MainCanvas.arrowBackgroundSize+MainCanvas.mainUIOffset),
				MainCanvas.mainTableSize,
				MainCanvas.arrowBackgroundSize );
		
		// Each arrow is centred emptySpaceOnSides4 outside a side edge of the slot. With slot x
		// 40, a gap of 20 and an arrow of 40, the left arrow gets x = 40 - 20 - 20 = 0.
		menuItems[ITEM_LEFT_ARROW] = new Rectangle(
			centeredItem.x-MainCanvas.emptySpaceOnSides4-(MainCanvas.arrowBackgroundSize>>1),
			centeredItem.getCenterY()-(MainCanvas.arrowBackgroundSize>>1),
			MainCanvas.arrowBackgroundSize,
			MainCanvas.arrowBackgroundSize
		);
		menuItems[ITEM_RIGHT_ARROW] = new Rectangle(
				centeredItem.getRight()+MainCanvas.emptySpaceOnSides4-(MainCanvas.arrowBackgroundSize>>1),
				centeredItem.getCenterY()-(MainCanvas.arrowBackgroundSize>>1),
				MainCanvas.arrowBackgroundSize,
				MainCanvas.arrowBackgroundSize
		);
		
		// Each time the screen is shown, focus goes back to Play and any held press is cleared.
		selectedMenuItem =		ITEM_PLAY;
		holdingItemIndex =		-1;
		
		// Shared bottom-right rectangle, 1.5 times as wide as image 15. If that image is 40 wide,
		// the rectangle is 60 wide and starts at WIDTH - mainUIOffset - 60.
		MainCanvas.selectItemWithLoading = new Rectangle(
			MainCanvas.WIDTH-(MainCanvas.mainUIOffset+(3*Resources.resImgsW[15]/2)),
			MainCanvas.HEIGHT-(MainCanvas.mainUIOffset+MainCanvas.arrowBackgroundSize),
			(3*Resources.resImgsW[15]/2),
			MainCanvas.arrowBackgroundSize
		);
		
		MainCanvas.mlog("ScreenMainMenu beforeShow() - OUT "+ MainCanvas.soundManager.IsSoundOn());
		// If sound is on, the menu sound restarts from the start on every show.
		if(MainCanvas.soundManager.IsSoundOn()){
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
		}
	}

	public void afterHide() {
		MainCanvas.mlog("ScreenMainMenu afterHide() - IN");
		int[] resImgsIDs = {
			40, 41, 15, 5, 7, 9, 10
		};
		
		Resources.freeImages(resImgsIDs);
		
		Resources.freeSprites(new int[]{
				11,
				13
		});
		
		MainCanvas.mlog("ScreenMainMenu afterHide() - OUT");
	}
	
	private void createMenuItems(){	
		// Set to one and a half times the height of image 7. For example, a height of 20 gives 30.
		menuBackgroundH = Resources.resImgsH[7]+
				(Resources.resImgsH[7]>>1);
						
		// Until recalculate runs, each item sits one more screen width to the right, so only Play
		// starts on screen.
		menuItems[ITEM_PLAY] = new Rectangle(
			( (MainCanvas.WIDTH-MainCanvas.mainTableSize)>>1),
			MainCanvas.HEIGHT-(MainCanvas.arrowBackgroundSize+MainCanvas.mainUIOffset),
			MainCanvas.mainTableSize,
			MainCanvas.arrowBackgroundSize
		);
		
		menuItems[ITEM_SOUNDS] = new Rectangle(
			MainCanvas.WIDTH+( (MainCanvas.WIDTH-MainCanvas.mainTableSize)>>1),
			MainCanvas.HEIGHT-(MainCanvas.arrowBackgroundSize+MainCanvas.mainUIOffset),
			MainCanvas.mainTableSize,
			MainCanvas.arrowBackgroundSize
		);

		menuItems[ITEM_INSTRUCTIONS] = new Rectangle(
			2*MainCanvas.WIDTH+( (MainCanvas.WIDTH-MainCanvas.mainTableSize)>>1),
			MainCanvas.HEIGHT-(MainCanvas.arrowBackgroundSize+MainCanvas.mainUIOffset),
			MainCanvas.mainTableSize,
			MainCanvas.arrowBackgroundSize
		);
		
		menuItems[ITEM_ABOUT] = new Rectangle(
			3*MainCanvas.WIDTH+( (MainCanvas.WIDTH-MainCanvas.mainTableSize)>>1),
			MainCanvas.HEIGHT-(MainCanvas.arrowBackgroundSize+MainCanvas.mainUIOffset),
			MainCanvas.mainTableSize,
			MainCanvas.arrowBackgroundSize
		);
		
		menuItems[ITEM_QUIT] = new Rectangle(
			3*MainCanvas.WIDTH+( (MainCanvas.WIDTH-MainCanvas.mainTableSize)>>1),
			MainCanvas.HEIGHT-(MainCanvas.arrowBackgroundSize+MainCanvas.mainUIOffset),
			MainCanvas.mainTableSize,
			MainCanvas.arrowBackgroundSize
		);
	}
	
	private void recalculate(){
		// only the selected item is centered on screen, the others are moved out of view
		for (int i = 2; i < menuItems.length; i++) {
			menuItems[i].x = -1000;
			if(i == selectedMenuItem){
				menuItems[i].x = (MainCanvas.WIDTH-menuItems[i].width)>>1;
			}
		}
	}
	
	public void update(long lastRunLenght) {
		// Runs on every tick, so the menu is redrawn each frame even when nothing has changed.
		repaint();
	}
	
	int lastKeyPressed = 0;
	public void paint(Graphics g) {
		// The clip covers the whole screen, so the full background image paints over the last
		// frame.
		Tools.setFullClip(g);
		g.drawImage(Resources.resImgs[40],0,0,Graphics.TOP | Graphics.LEFT);
		
		for (int i = 0; i < menuItems.length; i++) {
			// Rectangles that are off screen are still painted; they just fall outside the visible
			// area.
			if(holdingItemIndex == i)
				Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], menuItems[i]);
			else
				Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], menuItems[i]);
		}
		
		g.drawImage(Resources.resImgs[15],
				menuItems[ITEM_PLAY].getCenterX()-
				(Resources.resImgsW[15]>>1),
				
				menuItems[ITEM_PLAY].getCenterY()-
				(Resources.resImgsH[15]>>1)
			,
		Graphics.TOP | Graphics.LEFT);
		
		
		// Sprite 13 shows frame 0 when sound is on and frame 1 when it is off.
		if(MainCanvas.soundManager.IsSoundOn()){
			Resources.resSprs[13].setFrame(0);
		}else{
			Resources.resSprs[13].setFrame(1);
		}
		
		Resources.resSprs[13].setPosition(
				menuItems[ITEM_SOUNDS].getCenterX()-
				(Resources.resSprsW[13]>>1),
				
				menuItems[ITEM_SOUNDS].getCenterY()-
				(Resources.resSprsH[13]>>1)
		);
		Resources.resSprs[13].paint(g);
		
		g.drawImage(Resources.resImgs[7],
				menuItems[ITEM_INSTRUCTIONS].getCenterX()-
				(Resources.resImgsW[7]>>1),
				
				menuItems[ITEM_INSTRUCTIONS].getCenterY()-
				(Resources.resImgsH[7]>>1)
			,
		Graphics.TOP | Graphics.LEFT);
		
		g.drawImage(Resources.resImgs[41],
				menuItems[ITEM_ABOUT].getCenterX()-
				(Resources.resImgsW[7]>>1),
				
				menuItems[ITEM_ABOUT].getCenterY()-
				(Resources.resImgsH[7]>>1)
			,
		Graphics.TOP | Graphics.LEFT);
		
		g.drawImage(Resources.resImgs[9],
				menuItems[ITEM_QUIT].getCenterX()-
				(Resources.resImgsW[9]>>1),
				
				menuItems[ITEM_QUIT].getCenterY()-
				(Resources.resImgsH[9]>>1)
			,
		Graphics.TOP | Graphics.LEFT);
		
		// One arrow sprite serves both buttons: frame 0 is drawn at the left arrow, then frame 1
		// at the right.
		Resources.resSprs[11].setFrame(0);
		Resources.resSprs[11].setPosition(
			menuItems[ITEM_LEFT_ARROW].getCenterX()-
			(Resources.resSprs[11].getWidth()>>1),
			
			menuItems[ITEM_LEFT_ARROW].getCenterY()-
			(Resources.resSprs[11].getHeight()>>1)
		);
		Resources.resSprs[11].paint(g);
		
		Resources.resSprs[11].setFrame(1);
		Resources.resSprs[11].setPosition(
			menuItems[ITEM_RIGHT_ARROW].getCenterX()-
			(Resources.resSprs[11].getWidth()>>1),
			
			menuItems[ITEM_RIGHT_ARROW].getCenterY()-
			(Resources.resSprs[11].getHeight()>>1)
		);
		Resources.resSprs[11].paint(g);
	}

	public void repaint() {
		mainCanvas.paint();
	}

	public void keyPressed(int keyCode) {
		lastKeyPressed = keyCode;
	}
	int lastKeyReleased = 0;
	public void keyReleased(int keyCode) {
		lastKeyReleased = keyCode;

		// Fire opens the screen for the item in focus. On Sounds it instead flips the sound
		// setting and, if sound is now on, restarts the menu sound.
		if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)){
			if(selectedMenuItem == ITEM_PLAY){
				mainCanvas.setActiveScreen(MainCanvas.SCREEN_SELECT_PACK, null);
			}else if(selectedMenuItem == ITEM_QUIT){
				mainCanvas.setActiveScreen(MainCanvas.SCREEN_QUIT, null);
			}else if(selectedMenuItem == ITEM_INSTRUCTIONS){
				mainCanvas.setActiveScreen(MainCanvas.SCREEN_INSTRUCTIONS, null);
			}else if(selectedMenuItem == ITEM_ABOUT){
				mainCanvas.setActiveScreen(MainCanvas.SCREEN_ABOUT, null);
			}else if(selectedMenuItem == ITEM_SOUNDS){
				MainCanvas.soundManager.SetSoundOn(!MainCanvas.soundManager.IsSoundOn());
				if(MainCanvas.soundManager.IsSoundOn()){
					MainCanvas.soundManager.Stop();
					MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);					
				}
			}
		}
		// Left and right are checked on their own, so they still move focus after a fire key was
		// handled.
		if(Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode))
			prevItem();
		if(Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode))
			nextItem();
	}
	
	public void nextItem(){
		selectedMenuItem++;
		// Moving forward from Quit wraps around to Play.
		if(selectedMenuItem > ITEM_QUIT){
			selectedMenuItem = ITEM_PLAY;
		}
		recalculate();
	}
	
	public void prevItem(){
		selectedMenuItem--;
		// Moving back from Play wraps around to Quit.
		if(selectedMenuItem <  ITEM_PLAY){
			selectedMenuItem = ITEM_QUIT;
		}
		recalculate();
	}

	
	private int x1 = 0;
	private int x2 = 0;

	public void pointerPressed(int x, int y) {
		
		// Stores the press x so pointerReleased can tell a swipe from a tap.
		x1 = x;
		
		// There is no break, so the last rectangle that contains the point wins. If none does,
		// holdingItemIndex keeps its old value.
		for (int i = 0; i < menuItems.length; i++) {
			if(menuItems[i].contains(x, y))
				holdingItemIndex = i;				
		}
		MainCanvas.mlog("ScreenMainMenu pointerPressed()");
		MainCanvas.mlog("\tholdingItemIndex = "+holdingItemIndex);
	}

	public void pointerDragged(int x, int y) {

	}

	boolean allMissed = true;
	boolean tapped = false;
	
	public void pointerReleased(int x, int y) {
		x2 = x;
		if (!tapped) {			
			// A horizontal move of more than 20 pixels counts as a swipe. For example, a press at
			// 100 and a release at 130 calls nextItem, and a release at 70 calls prevItem.
			if(x2 > x1+20){
				nextItem();
				Keys.resetAllPressedKeysAndActions();
			}else if(x2+20 < x1){
				prevItem();
				Keys.resetAllPressedKeysAndActions();
			}else{
				tapped = true;
			}
		}
		MainCanvas.mlog("ScreenMainMenu pointerReleased() - IN");
		allMissed = true;		
		// The first rectangle that contains the release point must be the same one that was
		// pressed; otherwise the release does nothing.
		for (int i = 0; i < menuItems.length; i++) {
			if(menuItems[i].contains(x, y)){				
				if(holdingItemIndex == i)
					allMissed = false;
				break;
			}
		}
		holdingItemIndex = -1;
		if(allMissed){
			MainCanvas.mlog("\tall missed");
			tapped = false;
			return;
		}
		
		// The action comes from the first matching rectangle in this order: items first, then
		// arrows.
		if(menuItems[ITEM_PLAY].contains(x, y)){
			mainCanvas.setActiveScreen(MainCanvas.SCREEN_SELECT_PACK, null);
		}else if(menuItems[ITEM_SOUNDS].contains(x, y)){
			MainCanvas.soundManager.SetSoundOn(!MainCanvas.soundManager.IsSoundOn());
			if(MainCanvas.soundManager.IsSoundOn()){
				MainCanvas.soundManager.Stop();
				MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);					
			}
		}else if(menuItems[ITEM_INSTRUCTIONS].contains(x, y)){
			mainCanvas.setActiveScreen(MainCanvas.SCREEN_INSTRUCTIONS, null);
		}else if(menuItems[ITEM_ABOUT].contains(x, y)){
			mainCanvas.setActiveScreen(MainCanvas.SCREEN_ABOUT, null);
		}else if(menuItems[ITEM_QUIT].contains(x, y)){
			mainCanvas.setActiveScreen(MainCanvas.SCREEN_QUIT, null);
		}else if(menuItems[ITEM_LEFT_ARROW].contains(x, y)){// left arrow
			prevItem();
			MainCanvas.mlog("\tLEFT ARROW PRESSED");
		}else if(menuItems[ITEM_RIGHT_ARROW].contains(x, y)){// right arrow
			nextItem();
			MainCanvas.mlog("\tRIGHT ARROW PRESSED");
		}
		
		MainCanvas.mlog("ScreenMainMenu pointerReleased() - OUT");
		tapped = false;
	}

	void tr(String s){
		System.out.println(s);
	}
}
