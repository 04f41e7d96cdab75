/*
 * Shows the end-of-run summary. It computes a score from coins, distance and level, stores it in
 * the local score list and record store 1, and displays a three-column breakdown inside a tiled
 * table with one confirm button. beforeShow does all the setup in order: it optionally loads
 * resources, binds images and sprites, then builds the layout. Positions come first, then the
 * table, then the text area, each using values from the step before; after that it computes and
 * saves the score and wraps the texts. Confirming by the fire key or a tap on the button moves to
 * ScreenContinue in infinite mode and to ScreenScore otherwise.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.coords.Coords;
import sk.minotra.powV2.PowV2ScoreItem;
import sk.minotra.table.Table;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenSummary implements IScreen 
{
		
	MainCanvas mainCanvas;	
    Coords coords;
    Table table;
	boolean isComplete;
	String name = ""; 
	
	private Rectangle rectText;														// oblast pre zobrazenie textoveho obsahu	
	/**
	 * Left, centre and right columns of the breakdown. They are static, so each beforeShow
	 * replaces whatever an earlier summary left.
	 */
	private static PreparedText preparedText1, preparedText2, preparedText3;		// zobrazovane texty
	
	// sprites
	public static final int SPR_YES = 12;
	public static final int SPR_SCORE2 = 0;
	
	/**
	 * Bounds of the confirm button, used for touch hit tests.
	 */
	Rectangle rectItems;															// rectangle pre detekciu klikov na tlacidla
	
	/**
	 * Per-unit score weights used by calculateScore and by the breakdown texts.
	 */
	public static final int COINS_MULTIPLE = 10;
	public static final int DISTANCE_MULTIPLE = 1;
	public static final int LEVEL_MULTIPLE = 100;
	
	public int coins;
	public int distance;
	public int level;
	public int score;
	public int timerPressed;
	public int timerReleased;
	public int timerSelected;
	public int timerScrolled;
	public int tilesX, tilesY;
	boolean isSoundOn, isLoadAll, isLoadingFlag, isInfinite, isPressed, isOnBtn, fromMenu;
	    
	/**
	 * posX is the horizontal centre, posYUp the top of the upper icon, and posYDown the vertical
	 * centre of the button.
	 */
	public int posX, posYUp, posYDown;
	    
	// grafika
    Image imgBg;
    Image imgBtnDown;
    Image imgCircle;
	
    Sprite sprTable;    
    Sprite sprIconUp;
    Sprite sprIconDown;    
        	 
    /**
     * Only stores the run results; nothing is loaded until beforeShow.
     */
    public ScreenSummary(MainCanvas mainCanvas, int coins, int distance, int level, boolean isLoadAll, boolean isInfinite)
    {
    	this.mainCanvas = mainCanvas;
    	this.coins = coins;
    	this.distance = distance;
    	this.level = level;
    	this.isLoadAll = isLoadAll;
    	this.isInfinite = isInfinite;
    }
     
	public void beforeShow() 
	{	
		// While this flag is set, keyPressed ignores input, so fire cannot act on a half-built
		// screen.
		isLoadingFlag = true;				
		checkLowMem();
    	
		coords = new Coords();
		table = new Table();
		
		// When isLoadAll is false, the image and sprite entries read below are used as already
		// loaded.
		if (isLoadAll) 
    	{
	    	loadAll();
	    }
		    		 
	    // Restarts the looping menu sound from the beginning and records whether sound is on.
	    if (MainCanvas.soundManager.IsSoundOn()) 
	    { 
	    	MainCanvas.soundManager.Stop();
	    	MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
	    	isSoundOn = true;
	    }
	    else {
	    	isSoundOn = false;
	    }	    
	    
		// imgBg is set only in this case, which is the only case in which paint reads it.
		if (isComplete) 
		{	imgBg = Resources.resImgs[70];
		}
				
	    // grafika
	    imgBtnDown = Resources.resImgs[73];
	    imgCircle = Resources.resImgs[75];

	    // sprites	    
	    sprTable = Resources.resSprs[1];	    
	    sprIconUp = Resources.resSprs[15];
	    sprIconUp.setFrame(0);    
	    sprIconDown = Resources.resSprs[14];
	    sprIconDown.setFrame(SPR_YES);
	    
		if (coords.isBigScore)
		{
			Resources.loadGFont(coords.gfontMain);
		}
		else
		{
			Resources.loadGFont(coords.gfontMain2);
		}

    	// calculatePositions sets posYDown, tilesX and tilesY, which the next two calls depend on.
    	// It needs sprTable and imgBtnDown bound above.
    	calculatePositions();
	    calculateTable();
	    calculateContent();
	    
	    // inicializacia score
	    calculateScore();
	    loadScore();
	    saveScore();
	    		    
		// inicializuj preparedText objekty
		if (coords.isBigScore)
		{
			Resources.loadGFont(coords.gfontMain);
			preparedText1 = new PreparedText(Resources.resGFonts[coords.gfontMain]);
			preparedText2 = new PreparedText(Resources.resGFonts[coords.gfontMain]);
			preparedText3 = new PreparedText(Resources.resGFonts[coords.gfontMain]);
		}
		else
		{
			Resources.loadGFont(coords.gfontMain2);
			preparedText1 = new PreparedText(Resources.resGFonts[coords.gfontMain2]);
			preparedText2 = new PreparedText(Resources.resGFonts[coords.gfontMain2]);
			preparedText3 = new PreparedText(Resources.resGFonts[coords.gfontMain2]);
		}
		
	    // Each column is wrapped to the width of rectText, which calculateContent set.
	    preparedText1.prepareText(prepareText1(), rectText.width);	
	    preparedText2.prepareText(prepareText2(), rectText.width);	
	    preparedText3.prepareText(prepareText3(), rectText.width);	
	    		    
		isLoadingFlag = false;
	}
	 
	public void checkLowMem() 
	{
		isComplete = true;
	}
	
    public void calculateScore() 
    {    
    	// Example: 12 coins, distance 345 and level 2 give 120 + 34 + 300 = 454; distance counts
    	// in whole tens.
    	score = coins * COINS_MULTIPLE + (distance / 10) * DISTANCE_MULTIPLE + (level + 1) * LEVEL_MULTIPLE;
    }    

/********************************SCORE METHODS****************************************/
	
    public void loadScore() 
    {	
		// RMS load		
		RMSObjects.createRMSConnect(1);		
		// Creates the store when loading fails.
		if (!RMSObjects.rmsConnects[1].load()) 
		{
			RMSObjects.rmsConnects[1].create();			
		}				
		RMSObjects.freeRMSConnect(1);		
	}
	
    public void saveScore() 
    {		
		// Builds an item holding this run's score at position 0 and inserts it into the local
		// list, then writes the list to record store 1.
		PowV2ScoreItem scoreItem = new PowV2ScoreItem();
		scoreItem.powGameId = 0;
		scoreItem.userName = name;
		scoreItem.scoreValue = score;
		scoreItem.scorePos = 0;
		scoreItem.facebookId = 0;
		scoreItem.googleId = 0;
	
		RMSObjects.localScores.insertScoreItem(scoreItem, true);
		
		// RMS save		
		RMSObjects.createRMSConnect(1);		
		// Creates the store first if it is missing, so the save has a target.
		if (!RMSObjects.rmsConnects[1].isExist())
		{
			RMSObjects.rmsConnects[1].create();
		}
		RMSObjects.rmsConnects[1].save();		
		RMSObjects.freeRMSConnect(1);		
	}
	
	/********************************SCORE METHODS - END ****************************************/
	
	public void afterHide() 
    {    	
		// unused    
    }
 
    public void beforeInteruption() 
    {
    	if (MainCanvas.soundManager.IsSoundOn()) 
        {
    		MainCanvas.soundManager.Stop();
        }		
    }
 
    public void afterInteruption() 
    {
    	boolean resultPlaySounds;
    	int counterPlaySounds;
    	
    	if (MainCanvas.soundManager.IsSoundOn())
        {
    		// Tries at most 10 times in total, stopping at the first success.
    		counterPlaySounds = 0;
    		do
            {
    			resultPlaySounds = MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
                    
                counterPlaySounds++;                    
            }
            while (!resultPlaySounds && counterPlaySounds < 10);
    	}
    }
    
    private void calculatePositions()
    {
    	posX = MainCanvas.WIDTH >> 1;		// posX pre stredy textu a tabulky
	    posYDown = MainCanvas.HEIGHT - (coords.shiftBtnDown + coords.shiftMaster);
	    
	    // One tile width is kept as margin. With width 240 and 32-pixel tiles, (240 - 32) / 32 = 6
	    // tiles, or 192 pixels.
	    tilesX = (MainCanvas.WIDTH - sprTable.getWidth()) / sprTable.getWidth();	    
	    // When rotated, the table is one row shorter.
	    if (!MainCanvas.isRotated)
	    {	    
	    	tilesY = posYDown / sprTable.getHeight();
	    }
	    else
	    {
	    	tilesY = (posYDown - sprTable.getHeight()) / sprTable.getHeight();
	    }
	    
	    // Tile rows stack upward from posYDown, so posYUp lies a quarter tile below the table's
	    // top edge.
	    posYUp = posYDown - tilesY * sprTable.getHeight() + (sprTable.getHeight() >> 2);	    
	    
	    // Same bounds as the button image drawn centred on (posX, posYDown) in paintDialog.
	    rectItems = new Rectangle(posX - (imgBtnDown.getWidth() >> 1), posYDown - (imgBtnDown.getHeight() >> 1), imgBtnDown.getWidth(), imgBtnDown.getHeight());
    }
    
    public void calculateTable() 
    {
    	// Centred horizontally, with its bottom at posYDown; in the example above, x = (240 - 192)
    	// / 2 = 24.
    	int x = (MainCanvas.WIDTH - tilesX * sprTable.getWidth()) >> 1;    	
        int y = (posYDown - tilesY * sprTable.getHeight());
        table.set(x, y, tilesX, tilesY, sprTable);
    }    
    
    public void calculateContent() 
    {
    	// The text runs from a quarter tile below the upper icon to a quarter tile above the top
    	// of the circle.
    	int contentYUp = posYUp + sprIconUp.getHeight() + (sprTable.getHeight() >> 2);
		int contentYDown = posYDown - (imgCircle.getHeight() >> 1) - (sprTable.getHeight() >> 2);
    	
    	// Half a tile inside the table edge on each side; in the example, left 24 + 16 = 40 and
    	// width 240 - 80 = 160.
    	int textMarginLeft = ((MainCanvas.WIDTH - tilesX * sprTable.getWidth()) >> 1) + (sprTable.getWidth() >> 1);    		    	
    	int textMarginTop = contentYUp;
    	int textWidth = MainCanvas.WIDTH - (textMarginLeft << 1);
    	int textHeight = contentYDown - contentYUp;
    			
		rectText = new Rectangle(textMarginLeft, textMarginTop + coords.shiftSummaryUp, textWidth, textHeight + coords.shiftSummaryDown);
    }
    
    /**
     * Upper-cased labels for the left column; the long variant adds a dashed line before the last
     * label.
     */
    private String prepareText1()
	{
		String text = "";
				
		if (coords.isLongSummary)
		{
			text = Resources.resTexts[0].getHashedString(71).toUpperCase() + ":\n\n" +
	    			Resources.resTexts[0].getHashedString(46).toUpperCase() + ":\n\n" + 
	    			Resources.resTexts[0].getHashedString(72).toUpperCase() + ": \n" +
	    			"--------------------\n" +
	    			Resources.resTexts[0].getHashedString(73).toUpperCase() + ":";
		}
		else
		{
			text = Resources.resTexts[0].getHashedString(71).toUpperCase() + ":\n\n" +
	    			Resources.resTexts[0].getHashedString(46).toUpperCase() + ":\n\n" + 
	    			Resources.resTexts[0].getHashedString(72).toUpperCase() + ": \n" +	    			
	    			Resources.resTexts[0].getHashedString(73).toUpperCase() + ":";
		}
    			
    	return text.toUpperCase();
	}
	
	/**
	 * Middle column: the factor text for coins and level, for example 12 coins gives "12 X 10 =".
	 */
	private String prepareText2()
	{
		String text = "";

		if (coords.isLongSummary)
		{
			text = "\n" + coins + " X " + COINS_MULTIPLE + " =   \n\n" +
					(level + 1) + " X " + LEVEL_MULTIPLE + " =   \n\n" + 					
					"--------------------";
		}
		else
		{
			text = "\n" + coins + " X " + COINS_MULTIPLE + " =   \n\n" +
					(level + 1) + " X " + LEVEL_MULTIPLE + " =   \n\n";
		}
		
		return text.toUpperCase();
	}
	
	/**
	 * Right column: the coin and level products, distance in tens, and the total; for the example,
	 * 120, 300, 34 and 454.
	 */
	private String prepareText3()
	{
		String text = "";
		
		if (coords.isLongSummary)
		{
			text = "\n" + coins * COINS_MULTIPLE + "\n\n" +
					(level + 1) * LEVEL_MULTIPLE + "\n" + 
					distance / 10 + "\n" +
	    			"--------------------\n" +
	    			score;
		}
		else
		{
			text =  "\n" + coins * COINS_MULTIPLE + "\n\n" +
					(level + 1) * LEVEL_MULTIPLE + "\n" +
					distance / 10 + "\n" +					 
	    			score;
		}
								
		return text.toUpperCase();
	}
		
	public void update(long lastRunLenght) 
	{		
	}
 
    public void paint(Graphics g)
    {
    	// Tiles the background, or fills it with black when isComplete is false.
    	if (isComplete) 
		{
    		// vykresli pozadie
    		for (int i = 0; i <= (MainCanvas.WIDTH / imgBg.getWidth()); i++) 
    		{
    			for (int j = 0; j <= (MainCanvas.HEIGHT / imgBg.getHeight()); j++) 
    			{
    				g.drawImage(imgBg, i * imgBg.getWidth(), j * imgBg.getHeight(), Graphics.LEFT | Graphics.TOP);
    			}
    		}
    	} 
		else 
		{
		    g.setColor(0x000000);
		    g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
        
		paintDialog(g);    	
    }
    
    public void paintDialog(Graphics g) 
    {		
		table.draw(g);
		
	    g.drawImage(imgCircle, posX, posYDown + coords.shiftDownCircle, Graphics.HCENTER | Graphics.VCENTER);
	    g.drawImage(imgBtnDown, posX, posYDown, Graphics.HCENTER | Graphics.VCENTER);
	    	    
	    paintDialogItems(g);
	}
        
	public void paintDialogItems(Graphics g) 
	{      
		sprIconUp.setPosition(posX - (sprIconUp.getWidth() >> 1), posYUp);
		sprIconUp.paint(g);
		
		sprIconDown.setPosition(posX - (sprIconDown.getWidth() >> 1), posYDown - (sprIconDown.getHeight() >> 1));
		sprIconDown.paint(g);
		
		// When the text is shorter than the area, the offset is minus half the difference: an area
		// of 200 with text of 120 gives -(100 - 60) = -40.
		int rectTextHeight = rectText.height;
		int textHeight = preparedText1.getTextHeight();
		int textOffset = 0;
		if (textHeight < rectTextHeight)
		{
			textOffset = - ((rectTextHeight >> 1) - (textHeight >> 1));
		}
		
		// All three columns share one rectangle and differ only in anchor, left, centre or right.
		preparedText1.drawText(g, rectText, textOffset, Graphics.LEFT | Graphics.TOP);
		preparedText2.drawText(g, rectText, textOffset, Graphics.HCENTER | Graphics.TOP);
		preparedText3.drawText(g, rectText, textOffset, Graphics.RIGHT | Graphics.TOP);
	}			 
 
    // TASTATURA
	public void keyPressed(int keyCode) 
	{
		
		// Ignored while touch is active, while beforeShow runs, or while the button is already
		// pressed.
		if (!MainCanvas.touchActivated && !isLoadingFlag && !isPressed) 
        {
			if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) 
        	{
				press();
        	}			
		}		
	}
	
	public void keyReleased(int keyCode) 
	{			
		if (!MainCanvas.touchActivated) 
		{ 
			// Setting isOnBtn here makes release confirm; unlike pointerReleased, this path does
			// not check isPressed.
			if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode))
			{	
				isOnBtn = true;
				release();
			}			
		}
	}
		
	/**
	 * A tap inside the button arms it.
	 */
	public void pointerPressed(int x, int y) 
	{
		if (rectItems.contains(x, y))
		{
			isOnBtn = true;
			press();
		}
	}
	
	public void pointerDragged(int x, int y) 
	{	
		// Dragging outside clears isOnBtn before releasing, so no confirm happens.
		if (!rectItems.contains(x, y))
		{
			isOnBtn = false;
			release();
		}
	}
	
    public void pointerReleased(int x, int y) 
    {
    	// Confirms only if the press started on the button and has not been dragged off.
    	if (rectItems.contains(x, y) && isPressed && isOnBtn) 
    	{    		
    		release();
    	}
    }
    
	public void press()
	{
		isPressed = true;
	}
	
	/**
	 * Clears the pressed state; confirm runs only when the release counts as on the button.
	 */
	public void release()
	{
		isPressed = false;
		if (isOnBtn)
		{			
			confirm();
		}
	}
	    
	public void confirm()
	{		
		if (isInfinite)
		{
			mainCanvas.changeLastActiveScreen(new ScreenContinue(mainCanvas, false));
		}
		else
		{			
			mainCanvas.changeLastActiveScreen(new ScreenScore(mainCanvas, false));
		}
		mainCanvas.repaint();
	}
    		    
	public void loadAll() 
	{	    	  
	   	// zakladne resources
		Resources.loadImages(new int[] {76, 73, 75, 1});
		Resources.loadImages(new int[] {72});
		if (isComplete)
		{
			Resources.loadImages(new int[] {70, 71, 74});	    		    
		}
		Resources.loadSprites(new int[] {1, 14, 15, 16, 17, 18, 22});	    	    			   	    		    
	}	
}
