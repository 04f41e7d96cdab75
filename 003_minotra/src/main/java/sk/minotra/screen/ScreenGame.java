/*
 * Runs one game session: it hosts the card game held in RMSObjects.game and adds its pause,
 * settings, instructions, quit-confirmation and result-and-collect states, all drawn on the shared
 * canvas. beforeShow loads resources, lays out every rectangle from sprite and font sizes, builds
 * the animation components and restarts the game; afterHide frees the resources again. Each
 * update() call advances particles, instruction scrolling and the coin count-up, runs state
 * changes as a hide-then-show animation keyed by status, and steps the game only in the play
 * state. paint() draws the background, then the current state's content, then the soft-key icons.
 * Key and pointer handlers never assign status directly; they call startAnimation, and the switch
 * happens once the hide animation ends.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.AnimationComponent;
import sk.minotra.MainCanvas;
import sk.minotra.Profile;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.X;
import sk.minotra.graphics.GFont;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Particles;
import sk.minotra.util.Rectangle;

/**
 * Implements the IScreen callbacks, so its methods are driven from outside in the order
 * beforeShow, then repeated update/paint with input callbacks, then afterHide.
 */
public class ScreenGame implements IScreen{
	private MainCanvas mainCanvas;
	/**
	 * Set by beforeInteruption to the sound state just before it stops playback; the next key or
	 * pointer release turns sound back on, restarts the menu music in a loop and clears this flag.
	 */
	boolean musicOnBeforeInterruption = false;
	/**
	 * Half the screen minus one dialog piece; paintGameOver uses these two as the start of the
	 * left and upper edge runs that it mirrors around the screen centre.
	 */
	private int widthDiv2_minus_spr_dialog_bg_width;
	private int heightDiv2_minus_spr_dialog_bg_height;
	private int widthDiv2;
	private int heightDiv2;
	
	/**
	 * Number of dialog pieces across the score bar at the top of the result screen, computed in
	 * calculatePositions from the score text width plus two coin widths.
	 */
	private int countOfXPiecesForTopBarScore;
	
	/**
	 * Half the pause title bar in title pieces; each title bar is painted as this many pieces on
	 * each side of its centre.
	 */
	private int lengthOfPauseTitle;
	
	/**
	 * One-based number of the highlighted card (1 to 3); it is turned into a zero-based index
	 * whenever it is passed to selectCard and read back from getSelectedCard.
	 */
	private int  selectedCard;
	/**
	 * Coin total shown in the top bar; copied from Profile.score on show, it grows or shrinks
	 * during the collect count-up and snaps back to Profile.score when that ends.
	 */
	private int score;
	/**
	 * Winnings of the finished round, loaded once from RMSObjects.currentScore after game over and
	 * counted down to zero while collecting.
	 */
	private int currentScore;
	
	/**
	 * Time the result dialog was requested; each staged element of paintGameOver appears once a
	 * fixed delay past this has elapsed, so resetting it to 0 shows every element at once.
	 */
	private long timerForResultScreen_Score;
	
	/**
	 * Scratch cursor reused by the tiled painters; each loop sets it to its start corner before
	 * drawing.
	 */
	private int pos_X;
	private int pos_Y;

	//pause menu - settings
	private int countOfX_settings_out;
	private int countOfY_settings_out;
	private int startXPos_settings_out;
	private int startYPos_settings_out;
	private char[] _tSettings;

	
	/**
	 * Inner text area of the instructions panel, one text_bg piece inside its border; it is both
	 * the wrap width for the prepared texts and the clip rectangle while they are drawn.
	 */
	private Rectangle rectTextInstructions;
	/**
	 * Bar behind the instructions title, placed just above rectTextInstructions.
	 */
	private Rectangle _rect_instruction_title;
	
	/**
	 * Piece counts and corners of the instructions panel: "out" is the dialog-piece frame, "in"
	 * the text_bg panel inside it; each count is rounded up to an even number.
	 */
	private int countOfX_intstructions_out;
	private int countOfY_intstructions_out;
	private int startXPos_instructions_out;
	private int startYPos_instructions_out;
	private int countOfX_intstructions_in;
	private int countOfY_intstructions_in;
	private int startXPos_instructions_in;
	private int startYPos_instructions_in;
	/**
	 * Wrapped instruction text, game name and version line; built in initTxt and set to null again
	 * when the screen is hidden.
	 */
	PreparedText _ptInstruction;
	PreparedText _ptVersionOfGame;
	PreparedText _ptNavigationKeysBB;
	private Sprite _spr_text_bg;
	private char[] _tInstructions;
	private char[] _tMusicOn;
	private char[] _tMusicOff;
	/**
	 * Scroll offset of the instructions in pixels; it grows as the text moves up and is clamped to
	 * 0 at the top and to the computed maximum at the bottom.
	 */
	private int textOffsetY;
	/**
	 * Whether the instructions can still scroll up or down; the scroll code sets them after each
	 * step and when it hits either end.
	 */
	private boolean scrollUP = false;
	private boolean scrollDOWN = true;

	/**
	 * Set by a scroll step so update() repaints while the instructions move; pointerReleased
	 * clears it in the instructions state.
	 */
	private boolean needRepaint = false;

	private Sprite _spr_arows;
	
	/**
	 * The arrow sprite is drawn rotated by 90 and 270 degrees, so its height is used for the
	 * horizontal offset and its width for the vertical ones.
	 */
	private int posX_instructions_arrows;
	private int posY_up_instructions_arrows;
	private int posY_down_instructions_arrows;
	private Image _imgInlogicLogoAbout;
	private Sprite _spr_p_france;
	private int lengthOfSettingsTitle;
	
	/**
	 * Bitmap fonts picked from Resources.resGFonts in loadResources; numbers_black replaces mud
	 * for the score while it shakes.
	 */
	private GFont azure;
	private GFont white;
	private GFont mud;
	private GFont numbers_black;

	private char[] _tPause;
	private char[] _tResume;
	private char[] _tMenu;
	private char[] _tCongratulations;
	private char[] _tBalls;
	private char[] _tBadBalls;
	private char[] _tBingos;
	private char[] _tBadBingos;
	private char[] _tCollect;
	
	
	private char[] _tBingo;
	
	/**
	 * Rectangles for the pause/settings title bar, the result-screen title bar and the 12 by 12
	 * piece panel filled inside the result frame.
	 */
	private Rectangle _rect_title_bg_SET_and_PAUSE;
	private Rectangle _rect_title_bg_COUNTRY;
	private Rectangle _rect_dialog_bg_GameModes;
	private Rectangle rectScore;

	private Sprite _spr_dialog_bg;
	
	/**
	 * Current state, one of the STATUS_ values; it also selects the row of _animationSequence and
	 * is changed only in animationComponentsUpdate after a hide animation completes.
	 */
	private int status;
	private int interuption = 0;
	
	/**
	 * State values double as row indices into _animationSequence, which has 9 rows, so every value
	 * must stay below 9.
	 */
	private static final int STATUS_GAME = 0;
	private static final int STATUS_PAUSE = 1;
	private static final int STATUS_RESULTDIALOG = 2;
	private static final int STATUS_INSTRUCTIONS = 3; 
	private static final int STATUS_TUTORIAL = 4; 
	private static final int STATUS_RESTARTSCREEN = 5;
	private static final int STATUS_REALLY_QUIT = 6; 
	private static final int STATUS_MAIN_MENU = 7;
	private static final int STATUS_SETTINGS = 8;
	
	
	//pause menu
	private static final int COMP_ID_LEFT_FK =  0;
	private static final int COMP_ID_RIGHT_FK = 1;
	private static final int COMP_ID_BINGO = 2;
	
	private static final int COMP_ID_RESUME = 3;
	private static final int COMP_ID_COLLECT = 4;
	private static final int COMP_ID_MAINMENU = 5;
	
	private static final int COMP_ID_SETTINGS = 6;
	private static final int COMP_ID_INSTRUCTIONS = 7;
	private static final int COMP_ID_MUSIC = 8;
	
	private static final int  TOTAL_COMP_IDS = 9;
	
	/**
	 * Indices into resultScreenItems: a label, a count and a price column for each of the four
	 * result rows, plus the congratulations and win strips.
	 */
	private static final byte RESULT_SCREEN_CONGRATULATIONS = 0;
	private static final byte RESULT_SCREEN_BALLS = 1;
	private static final byte RESULT_SCREEN_BAD_BALLS = 2;
	private static final byte RESULT_SCREEN_BINGOS = 3;
	
	private static final byte RESULT_SCREEN_BALLS_COUNT = 4;
	private static final byte RESULT_SCREEN_BINGOS_COUNT = 5;
	private static final byte RESULT_SCREEN_BAD_BALLS_COUNT = 6;
	private static final byte RESULT_SCREEN_BAD_BINGOS_COUNT = 7;
	
	private static final byte RESULT_SCREEN_BALLS_PRICE = 8;
	private static final byte RESULT_SCREEN_BINGOS_PRICE = 9;
	private static final byte RESULT_SCREEN_BAD_BALLS_PRICE = 10;
	private static final byte RESULT_SCREEN_BAD_BINGOS_PRICE = 11;
	
	private static final byte RESULT_SCREEN_BAD_BINGOS = 12;
	private static final byte RESULT_SCREEN_WIN_RECT = 13;
	
	private static final byte TOTAL_RESULT_SCREEN_ITEMS = 14;
	
	/**
	 * Result-screen and button hit/draw rectangles, filled in calculatePositions before anything
	 * reads them.
	 */
	private Rectangle [] resultScreenItems = new Rectangle[TOTAL_RESULT_SCREEN_ITEMS];
	private Rectangle [] rectItems = new Rectangle[TOTAL_COMP_IDS];
	private Rectangle rectGameArea;
	private Rectangle rectText;
	
	/**
	 * Resource id lists built in prepareResources and handed to Resources both for loading and for
	 * freeing.
	 */
	private byte [] _arrImages;
	private byte [] _arrSprites;
	private byte [] _arrFonts; 
	
	/**
	 * Highlighted button of the pause or settings menu, one of the COMP_ID_ values;
	 * keyReleasedMenuGame moves it and paintPauseMenu draws it with the "on" sprite.
	 */
	private byte selectedCompId;
	
	/**
	 * Static, so one prepared text is shared by every instance; initTxt replaces it each time the
	 * screen is shown.
	 */
	private static PreparedText _ptMenuItem;
	/**
	 * Makes the collect action run only once per result screen; set on the first fire key or tap
	 * and reset in beforeShow.
	 */
	private boolean isCollect;
	
	private Sprite _sprButtonOn;
	private Sprite _sprButtonOff;
	private Sprite _spr_IconOff;
	private Sprite _spr_title_bg;
	private Sprite _spr_coin;
	private Sprite _spr_text_bg_FOR_RESULT_SCREEN;
	private Sprite _sprParticles;
	
	/**
	 * Static copies of the canvas size taken in initDimensions; most layout code reads these, some
	 * reads MainCanvas.WIDTH and HEIGHT directly.
	 */
	private static int _WIDTH  = 0;
	private static int _HEIGHT = 0;
	
	/**
	 * Game mode handed to restartGame and to the menu screen built after a finished game.
	 */
	private byte _iMode = 0;
	
	/**
	 * Only stores the canvas, mode and screen size and starts in the play state; resources and
	 * layout wait for beforeShow.
	 */
	public ScreenGame(MainCanvas mainCanvas, byte mode)
	{
		this.mainCanvas = mainCanvas;
		_iMode = mode;
		
		initDimensions();
		
		status = STATUS_GAME;
	}

	/**
	 * Runs the setup in dependency order: resources must be loaded before images, sprites and
	 * fonts are read, sizes must exist before positions, rectangles before animation components
	 * and text wrapping, and the game restarts last with the computed play area.
	 */
	public void beforeShow() 
	{
		prepareResources();
		
		// Load resources, images, fonts,...
		loadResources();

		initImages();
		initSprites();
		
		calculatePositions();
		initAnimationSequences();
		initAnimationComponents();
		prepareTxt();
		
		// initGame
		RMSObjects.game.restartGame(rectGameArea, _iMode);
		// Cleared so update() may step the game; the field starts as true.
		_bBkickUpdate = false;
		
		// Starting point for the top-bar coin counter; currentScore is loaded later, once the game
		// reports game over.
		score = Profile.score;
		isCurrentScoreLoad = false;
		flagAnimCollect = false;
		collectStep = 0;
		// With several cards the first is highlighted; with a single card the field keeps the
		// value it already had.
		if (RMSObjects.game.getCountOfCards() > 1)
		{
			selectedCard = 1;
		}
		// Resets the score shake so it starts by moving down one pixel from the original position.
		inc_rectScoreVibro = 1;
		flagScoreVibro = false;
		flagCongratulationsParticles_1 = false;
		// Arms exactly one particle burst: update() fires it when the first flag is set by
		// paintGameOver and then clears this one.
		flagCongratulationsParticles_2 = true;
		goToMainMenu = false;
		isCollect = false;
		    
	}

	/**
	 * Releases what beforeShow loaded; both helpers free the same three id lists.
	 */
	public void afterHide() {

		freeGraphics();
		freeResources();
	}
	
	/**
	 * Each list holds the resource ids this screen needs; the indices read later, such as
	 * Resources.resSprs[23], must appear in these lists or those slots will not be loaded.
	 */
	private void prepareResources()
	{
		// Images
		_arrImages 	= new byte []{
					2
		};
		
		// Sprites
		_arrSprites = new byte []{
					1, 2, 0, 4, 9, 10, 3, 23, 11, 25, 8, 12
		};
		
		// Fonts
		_arrFonts = new byte []{
				0, 1, 2, 4
		};
	}
	
	/**
	 * Loads the listed images, sprites and fonts plus text table 0, then caches the fonts and the
	 * strings used on the pause and result screens.
	 */
	private void loadResources()
	{
		Resources.loadImages(_arrImages);
		Resources.loadSprites(_arrSprites);
		Resources.loadGFonts(_arrFonts);
		Resources.loadText((byte) 0);

		azure = Resources.resGFonts[1];
		white = Resources.resGFonts[0];
		mud = Resources.resGFonts[2];		
		numbers_black = Resources.resGFonts[4];
		
		_tPause = Resources.resTexts[0].getHashedString(27).toCharArray();
		_tResume = Resources.resTexts[0].getHashedString(29).toCharArray();
		_tMenu = Resources.resTexts[0].getHashedString(28).toCharArray();
		_tCongratulations = Resources.resTexts[0].getHashedString(31).toCharArray();
		_tBalls = Resources.resTexts[0].getHashedString(32).toCharArray();
		_tBadBalls = Resources.resTexts[0].getHashedString(33).toCharArray();
		// The two bingo labels get a trailing colon so they read as result-row labels; the plain
		// bingo text used for the button is loaded separately in initTxt.
		_tBingos = (Resources.resTexts[0].getHashedString(25) + ":").toCharArray();
		_tBadBingos = (Resources.resTexts[0].getHashedString(26) + ":").toCharArray();
		_tCollect = Resources.resTexts[0].getHashedString(34).toCharArray();
		_tSettings = Resources.resTexts[0].getHashedString(2).toCharArray();
	}
	
	/**
	 * Frees the three resource lists and drops the wrapped texts that depend on them.
	 */
	private void freeResources()
	{
		Resources.freeImages(_arrImages);
		Resources.freeSprites(_arrSprites);
		Resources.freeGFonts(_arrFonts);
		
		_ptVersionOfGame = null;
		_ptInstruction = null;
	}
	
	/**
	 * Copies the canvas size into the static fields used by the layout code.
	 */
	private void initDimensions()
	{
		_WIDTH = MainCanvas.WIDTH;
		_HEIGHT = MainCanvas.HEIGHT;
	}
	
	/*
	 * Logo image initialization
	 */
	private void initImages()
	{
		// Takes the logo image drawn below the instruction text.
		_imgInlogicLogoAbout = Resources.resImgs[2];
	}	
	/**
	 * Caches the sprites from the loaded set; calculatePositions depends on every one of them
	 * being assigned here.
	 */
	private void initSprites()
	{
		_sprButtonOn = Resources.resSprs[1];
		_sprButtonOff = Resources.resSprs[2];
		_spr_IconOff = Resources.resSprs[0];
		_spr_title_bg = Resources.resSprs[9];
		_spr_coin = Resources.resSprs[10];
		_spr_dialog_bg = Resources.resSprs[3];
		_spr_text_bg_FOR_RESULT_SCREEN = Resources.resSprs[23];
		_sprParticles = Resources.resSprs[25];
		
		_spr_text_bg = Resources.resSprs[8];
		_spr_arows = Resources.resSprs[12];
		_spr_p_france = Resources.resSprs[4];
	}
	
	/**
	 * Builds all wrapped texts and resets instruction scrolling; it reads
	 * rectTextInstructions.width, so calculatePositions must have run first.
	 */
	public void initTxt()
	{
		Resources.loadText((byte) 0);
		
		_ptMenuItem = new PreparedText(Resources.resGFonts[2]);
		
		_tBingo = Resources.resTexts[0].getHashedString(25).toCharArray();

		_tInstructions = Resources.resTexts[0].getHashedString(3).toCharArray();
		
		_tMusicOn = Resources.resTexts[0].getHashedString(4).toCharArray();
		_tMusicOff = Resources.resTexts[0].getHashedString(5).toCharArray();
		
		textOffsetY = 0;
		scrollUP = false;
		scrollDOWN = true;
		needRepaint = false;
		
		_ptNavigationKeysBB = new PreparedText(Resources.resGFonts[2]);
		
		// The controls paragraph is chosen by whether touch input is active on the canvas.
		String controls = Resources.resTexts[0].getHashedString(MainCanvas.touchActivated ? 8 : 7);
		_ptVersionOfGame = new PreparedText(Resources.resGFonts[2]);			
		// Uses the MIDlet-Name and MIDlet-Version application properties to build the upper-case
		// name and version line shown under the logo.
		_ptVersionOfGame.prepareText(X.singleton.getAppProperty("MIDlet-Name").toUpperCase() + ", " + X.singleton.getAppProperty("MIDlet-Version"), rectTextInstructions.width);
		_ptInstruction = new PreparedText(Resources.resGFonts[2]);
		// The controls text follows the instruction text after a blank line, and two trailing
		// newlines leave room before the logo.
		_ptInstruction.prepareText(Resources.resTexts[0].getHashedString(6) + "\n\n" + controls + "\n\n", rectTextInstructions.width);
		// Tightens the line spacing of the instruction text by two pixels.
		_ptInstruction.setLineHeightCorrection(-2);
	}
	
	//AM components
	private int[][] _animationSequence = new int[9][11];
	
	/**
	 * Twelve animation components, one per button or text rectangle, created in
	 * initAnimationComponents.
	 */
	private AnimationComponent[] _animationComponents = new AnimationComponent[12];
	int _finalHeight;
	int _off;
	/**
	 * Pixel step for the score shake: +1 while moving down, -2 while moving up.
	 */
	private byte inc_rectScoreVibro;
	/**
	 * Rest position of the score text, restored when the collect count-up finishes.
	 */
	private int origPosY_rectScore; 
	private boolean flagScoreVibro;
	
	// entries are indices into _animationComponents, -1 ends the list
	private void initAnimationSequences()
	{
		 _animationSequence[STATUS_GAME][0] = 0;
		 _animationSequence[STATUS_GAME][1] = 1;
		 _animationSequence[STATUS_GAME][2] = -1;
		 _animationSequence[STATUS_GAME][3] = -1;
		 _animationSequence[STATUS_GAME][4] = -1;
		 _animationSequence[STATUS_GAME][5] = -1;
		 _animationSequence[STATUS_GAME][6] = -1;
		 _animationSequence[STATUS_GAME][7] = -1;
		 _animationSequence[STATUS_GAME][8] = -1;
		 _animationSequence[STATUS_GAME][9] = -1;
		 _animationSequence[STATUS_GAME][10] = -1;
		 
		 // Pause shows Main menu, Resume, Settings and the title bar.
		 _animationSequence[STATUS_PAUSE][0] = 2;//MainMenu
		 _animationSequence[STATUS_PAUSE][1] = 3;//Resume
		 _animationSequence[STATUS_PAUSE][2] = 7;//Settings
		 _animationSequence[STATUS_PAUSE][3] = 10;//Title
		 _animationSequence[STATUS_PAUSE][4] = -1;
		 _animationSequence[STATUS_PAUSE][5] = -1;
		 _animationSequence[STATUS_PAUSE][6] = -1;
		 _animationSequence[STATUS_PAUSE][7] = -1;
		 _animationSequence[STATUS_PAUSE][8] = -1;
		 _animationSequence[STATUS_PAUSE][9] = -1;
		 _animationSequence[STATUS_PAUSE][10] = -1;
		 
		 // Quit confirmation animates both soft-key rectangles and the message text.
		 _animationSequence[STATUS_REALLY_QUIT][0] = 1;
		 _animationSequence[STATUS_REALLY_QUIT][1] = 5;
		 _animationSequence[STATUS_REALLY_QUIT][2] = 6;
		 _animationSequence[STATUS_REALLY_QUIT][3] = -1;
		 _animationSequence[STATUS_REALLY_QUIT][4] = -1;
		 _animationSequence[STATUS_REALLY_QUIT][5] = -1;
		 _animationSequence[STATUS_REALLY_QUIT][6] = -1;
		 _animationSequence[STATUS_REALLY_QUIT][7] = -1;
		 _animationSequence[STATUS_REALLY_QUIT][8] = -1;
		 _animationSequence[STATUS_REALLY_QUIT][9] = -1;
		 _animationSequence[STATUS_REALLY_QUIT][10] = -1;
		 
		 // The result dialog animates only the collect button.
		 _animationSequence[STATUS_RESULTDIALOG][0] = 4;
		 _animationSequence[STATUS_RESULTDIALOG][1] = -1;
		 _animationSequence[STATUS_RESULTDIALOG][2] = -1;
		 _animationSequence[STATUS_RESULTDIALOG][3] = -1;
		 _animationSequence[STATUS_RESULTDIALOG][4] = -1;
		 _animationSequence[STATUS_RESULTDIALOG][5] = -1;
		 _animationSequence[STATUS_RESULTDIALOG][6] = -1;
		 _animationSequence[STATUS_RESULTDIALOG][7] = -1;
		 _animationSequence[STATUS_RESULTDIALOG][8] = -1;
		 _animationSequence[STATUS_RESULTDIALOG][9] = -1;
		 _animationSequence[STATUS_RESULTDIALOG][10] = -1;
		 
		 // Settings animates the title bar, the right soft key and its two buttons.
		 _animationSequence[STATUS_SETTINGS][0] = 10;//Title
		 _animationSequence[STATUS_SETTINGS][1] = 1;//RightFK
		 _animationSequence[STATUS_SETTINGS][2] = 8;//Instructions
		 _animationSequence[STATUS_SETTINGS][3] = 9;//Music
		 _animationSequence[STATUS_SETTINGS][4] = -1;
		 _animationSequence[STATUS_SETTINGS][5] = -1;
		 _animationSequence[STATUS_SETTINGS][6] = -1;
		 _animationSequence[STATUS_SETTINGS][7] = -1;
		 _animationSequence[STATUS_SETTINGS][8] = -1;
		 _animationSequence[STATUS_SETTINGS][9] = -1;
		 _animationSequence[STATUS_SETTINGS][10] = -1;
		 
		 // Instructions animates the right soft key and the instructions title bar.
		 _animationSequence[STATUS_INSTRUCTIONS][0] = 1;
		 _animationSequence[STATUS_INSTRUCTIONS][1] = 11;
		 _animationSequence[STATUS_INSTRUCTIONS][2] = -1;
		 _animationSequence[STATUS_INSTRUCTIONS][3] = -1;
		 _animationSequence[STATUS_INSTRUCTIONS][4] = -1;
		 _animationSequence[STATUS_INSTRUCTIONS][5] = -1;
		 _animationSequence[STATUS_INSTRUCTIONS][6] = -1;
		 _animationSequence[STATUS_INSTRUCTIONS][7] = -1;
		 _animationSequence[STATUS_INSTRUCTIONS][8] = -1;
		 _animationSequence[STATUS_INSTRUCTIONS][9] = -1;
		 _animationSequence[STATUS_INSTRUCTIONS][10] = -1;
	}

	/**
	 * Binds each component to the rectangle it moves; the number given to startShowAnimation
	 * differs per component, and showAnimationComponent and hideAnimationComponent repeat the same
	 * number for each index, so all three must change together.
	 */
	private void initAnimationComponents()
	{
		_animationComponents[0] =  new AnimationComponent(mainCanvas, rectItems[COMP_ID_BINGO], _WIDTH, _HEIGHT);
		_animationComponents[0].startShowAnimation(0);
		
		_animationComponents[1] =  new AnimationComponent(mainCanvas, rectItems[COMP_ID_RIGHT_FK], _WIDTH, _HEIGHT);
		_animationComponents[1].startShowAnimation(1);
		
		_animationComponents[2] =  new AnimationComponent(mainCanvas, rectItems[COMP_ID_MAINMENU], _WIDTH, _HEIGHT);
		_animationComponents[2].startShowAnimation(1);
		
		_animationComponents[3] =  new AnimationComponent(mainCanvas, rectItems[COMP_ID_RESUME], _WIDTH, _HEIGHT);
		_animationComponents[3].startShowAnimation(1);
		
		_animationComponents[4] =  new AnimationComponent(mainCanvas, rectItems[COMP_ID_COLLECT], _WIDTH, _HEIGHT);
		_animationComponents[4].startShowAnimation(3);

		_animationComponents[5] =  new AnimationComponent(mainCanvas, rectItems[COMP_ID_LEFT_FK], _WIDTH, _HEIGHT);
		_animationComponents[5].startShowAnimation(0);
		
		_animationComponents[6] =  new AnimationComponent(mainCanvas, rectText, _WIDTH, _HEIGHT);
		_animationComponents[6].startShowAnimation(2);
		
		_animationComponents[7] =  new AnimationComponent(mainCanvas, rectItems[COMP_ID_SETTINGS], _WIDTH, _HEIGHT);
		_animationComponents[7].startShowAnimation(0);
		
		_animationComponents[8] =  new AnimationComponent(mainCanvas, rectItems[COMP_ID_INSTRUCTIONS], _WIDTH, _HEIGHT);
		_animationComponents[8].startShowAnimation(1);
		
		_animationComponents[9] =  new AnimationComponent(mainCanvas, rectItems[COMP_ID_MUSIC], _WIDTH, _HEIGHT);
		_animationComponents[9].startShowAnimation(0);
		
		_animationComponents[10] = new AnimationComponent(mainCanvas, _rect_title_bg_SET_and_PAUSE, _WIDTH, _HEIGHT);
		_animationComponents[10].startShowAnimation(0);
		
		_animationComponents[11] =  new AnimationComponent(mainCanvas, _rect_instruction_title, _WIDTH, _HEIGHT);
		_animationComponents[11].startShowAnimation(2);
		
	}
	
	/**
	 * Starts the show animation on all twelve components, including those not used by the current
	 * state.
	 */
	private void showAnimationComponent()
	{
		_animationComponents[0].startShowAnimation(0);
		_animationComponents[1].startShowAnimation(1);
		_animationComponents[2].startShowAnimation(1);
		_animationComponents[3].startShowAnimation(1);
		_animationComponents[4].startShowAnimation(3);
		_animationComponents[5].startShowAnimation(0);
		_animationComponents[6].startShowAnimation(2);
		_animationComponents[7].startShowAnimation(0);
		_animationComponents[8].startShowAnimation(1);
		_animationComponents[9].startShowAnimation(0);
		_animationComponents[10].startShowAnimation(0);
		_animationComponents[11].startShowAnimation(2);
	}
	
	/**
	 * Starts the hide animation on all twelve components with the same per-component numbers used
	 * for showing.
	 */
	private void hideAnimationComponent()
	{
		_animationComponents[0].startHideAnimation(0);
		_animationComponents[1].startHideAnimation(1);
		_animationComponents[2].startHideAnimation(1);
		_animationComponents[3].startHideAnimation(1);
		_animationComponents[4].startHideAnimation(3);
		_animationComponents[5].startHideAnimation(0);
		_animationComponents[6].startHideAnimation(2);
		_animationComponents[7].startHideAnimation(0);
		_animationComponents[8].startHideAnimation(1);
		_animationComponents[9].startHideAnimation(0);
		_animationComponents[10].startHideAnimation(0);
		_animationComponents[11].startHideAnimation(2);
	}
	
	/**
	 * Same frees as freeResources, and also drops the navigation-key text.
	 */
	private void freeGraphics() 
	{
		Resources.freeImages(_arrImages);
		Resources.freeSprites(_arrSprites);
		Resources.freeGFonts(_arrFonts);
		
		_ptVersionOfGame = null;
		_ptInstruction = null;
		_ptNavigationKeysBB = null;
		
	}	
	
	/**
	 * Wrapper kept so beforeShow prepares text after the layout is computed.
	 */
	private void prepareTxt()
	{
		initTxt();
	}
	
	/**
	 * When interrupted during play, clears held keys and opens the pause menu, which also saves
	 * the game's start-time delta; in every state it remembers the sound state and stops playback.
	 */
	public void beforeInteruption() 
	{
		if(status == STATUS_GAME)
		{
			Keys.resetAllPressedKeysAndActions();
			setGameMenuStatus();
		}		

		musicOnBeforeInterruption = MainCanvas.soundManager.IsSoundOn();
		MainCanvas.soundManager.Stop();
	}

	public void afterInteruption() 
	{
	}
	/**
	 * Derives every rectangle and piece count from sprite and font sizes, so the screen lays
	 * itself out on any resolution; it also sets the particle speeds.
	 */
	private void calculatePositions()
	{
		// Particles start at a speed of one coin width per step.
		particleVelocity = _spr_coin.getWidth();
		
		// The particle slow-down grows with screen width: 1 up to 480 pixels, 2 up to 768,
		// otherwise 3.
		if(MainCanvas.WIDTH <= 480)
		{
			particleSpeedUP = 1;
		}
		else if(MainCanvas.WIDTH <= 768)
		{
			particleSpeedUP = 2;
		}
		else
		{
			particleSpeedUP = 3;
		}

		widthDiv2 = _WIDTH >> 1;
		heightDiv2 = _HEIGHT >> 1;
		
		// Precomputed starts of the mirrored edge runs drawn by paintGameOver.
		widthDiv2_minus_spr_dialog_bg_width = widthDiv2 - _spr_dialog_bg.getWidth();
		heightDiv2_minus_spr_dialog_bg_height = heightDiv2 - _spr_dialog_bg.getHeight();
		
		//PAUSE && SETTINGS
		_rect_title_bg_SET_and_PAUSE = new Rectangle(widthDiv2 - (_spr_dialog_bg.getWidth() * 5), 
					(MainCanvas.HEIGHT >> 1) - (_spr_dialog_bg.getHeight() * 6) - _spr_title_bg.getHeight() , 
					_spr_dialog_bg.getWidth() * 10, _spr_title_bg.getHeight());
		
		//COUNTRY
		_rect_title_bg_COUNTRY = new Rectangle(widthDiv2 -(_spr_title_bg.getWidth() * 3), 
				(MainCanvas.HEIGHT >> 1) -(_spr_dialog_bg.getHeight() * 7) - (_spr_title_bg.getWidth() >> 1) - (_spr_dialog_bg.getHeight() >> 1), 
				_spr_title_bg.getWidth() * 6, _spr_title_bg.getHeight());
		
		// Inner panel of the result frame: 12 by 12 dialog pieces centred on the screen, six
		// pieces each way from the centre, filled with a flat colour by paintGameOver.
		_rect_dialog_bg_GameModes = new Rectangle((MainCanvas.WIDTH >> 1) - (_spr_dialog_bg.getWidth() * 6), 
				(MainCanvas.HEIGHT >> 1) - (_spr_dialog_bg.getHeight() * 6), 
				_spr_dialog_bg.getWidth() * 12, _spr_dialog_bg.getHeight() * 12);
		
		// Score text box at the top left: x is half the font height and y is that minus an eighth;
		// with a 16-pixel font, x is 8, y is 6 and the box is as wide as the text "9999".
		rectScore = new Rectangle(Resources.resGFonts[2].getHeight() >> 1,
								((Resources.resGFonts[2].getHeight() >> 1) - (Resources.resGFonts[2].getHeight() >> 3)),
								Resources.resGFonts[2].stringWidth("9999".toCharArray()),
								Resources.resGFonts[2].getHeight());
		
		// Pieces needed to span the score text and its coin with one coin width to spare, rounded
		// down by integer division.
		countOfXPiecesForTopBarScore = (int) ((rectScore.x + rectScore.width + (_spr_coin.getWidth() << 1)) / _spr_dialog_bg.getWidth());
		
		// One piece fewer on the listed screen sizes.
		if(_WIDTH < 176 || _WIDTH == 240 || (_WIDTH == 320 && _HEIGHT == 480) || _WIDTH == 360)
		{
			countOfXPiecesForTopBarScore -= 1;
		}

		//GAME
		int rectTextOffsetX = (_spr_IconOff.getWidth() >> 1); 
		// Half an icon of inset on each side of rectText.
		int rectTextOffsetY = (_spr_IconOff.getHeight() >> 1);
		
		// The play area covers the whole screen; it is passed to restartGame and tested on every
		// tap during play.
		rectGameArea = new Rectangle(0, 0, _WIDTH, _HEIGHT);
		
		// Prepares the menu screen's actual-score text with "0" across the full screen width.
		RMSObjects.scrMenu.get_ptActualScore().prepareText("0", MainCanvas.WIDTH);
		rectText = new Rectangle(rectTextOffsetX,
				rectTextOffsetY,
				_WIDTH - (rectTextOffsetX << 1),
				_HEIGHT - (rectTextOffsetY << 1));
		
		//PAUSE
		rectItems[COMP_ID_RESUME] = new Rectangle(widthDiv2 - (_sprButtonOn.getWidth() << 2) - _sprButtonOn.getWidth(), 
				heightDiv2 - (_sprButtonOn.getHeight() << 1), 
				(_sprButtonOn.getWidth() << 3) + (_sprButtonOn.getWidth() << 1), 
				_sprButtonOn.getHeight());
		
		// The Resume, Settings and Main menu buttons share x and width: ten button pieces,
		// starting five pieces left of centre; with 10-pixel pieces on a 240 screen that is x 70,
		// width 100. From top to bottom their y values are Resume, Settings, Main menu.
		rectItems[COMP_ID_SETTINGS] = new Rectangle(widthDiv2 - (_sprButtonOn.getWidth() << 2) - _sprButtonOn.getWidth(), 
				heightDiv2 - (_sprButtonOn.getHeight() >> 1), 
				(_sprButtonOn.getWidth() << 3) + (_sprButtonOn.getWidth() << 1), 
				_sprButtonOn.getHeight());
		
		// Main menu sits one button height below the centre, below Settings.
		rectItems[COMP_ID_MAINMENU] = new Rectangle(widthDiv2 - (_sprButtonOn.getWidth() << 2) - _sprButtonOn.getWidth(), 
				heightDiv2 + _sprButtonOn.getHeight(), 
				(_sprButtonOn.getWidth() << 3) + (_sprButtonOn.getWidth() << 1), 
				_sprButtonOn.getHeight());

		//------
		rectItems[COMP_ID_RIGHT_FK] = new Rectangle(MainCanvas.WIDTH - (_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1)),
				MainCanvas.HEIGHT - _spr_IconOff.getWidth() - (_spr_IconOff.getWidth() >> 1),
				_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1), 
				_spr_IconOff.getHeight() + (_spr_IconOff.getHeight() >> 1));

		// Left soft key mirrors the right one in the bottom-left corner; both are squares 1.5
		// icons wide.
		rectItems[COMP_ID_LEFT_FK] = new Rectangle(0,
				MainCanvas.HEIGHT - (_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1)),
				_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1),
				_spr_IconOff.getHeight() + (_spr_IconOff.getHeight() >> 1));
		//-------
		
		//RESULT SCREEN
		int length_tBadBalls = Resources.resGFonts[2].stringWidth(_tBadBalls);
		// Result rows use three columns: labels as wide as the bad-balls label, counts as wide as
		// "00 X" and prices as wide as "0000"; the whole block is centred on the screen.
		int length_00_X = Resources.resGFonts[2].stringWidth("00 X".toCharArray());
		int length_0000 = Resources.resGFonts[2].stringWidth("0000".toCharArray());
		int posXForResultScreenItems = (_WIDTH - (length_tBadBalls + length_00_X + length_0000)) >> 1;
		
		// Congratulations strip five dialog pieces above the centre, win strip three pieces below;
		// both are ten pieces wide and one text background high.
		resultScreenItems[RESULT_SCREEN_CONGRATULATIONS] = new Rectangle(widthDiv2 - (_spr_dialog_bg.getWidth() * 5), 
				heightDiv2 - (_spr_dialog_bg.getHeight() * 5), 
				_spr_dialog_bg.getWidth() * 10, 
				_spr_text_bg_FOR_RESULT_SCREEN.getHeight());
		
		resultScreenItems[RESULT_SCREEN_WIN_RECT] = new Rectangle(widthDiv2 - (_spr_dialog_bg.getWidth() * 5), 
				heightDiv2 + (_spr_dialog_bg.getHeight() * 3), 
				_spr_dialog_bg.getWidth() * 10, 
				_spr_text_bg_FOR_RESULT_SCREEN.getHeight());
		
		// With a font height of 20, the four rows sit 50 and 30 pixels above the centre and 10 and
		// 30 below it, leaving one empty row around the centre.
		resultScreenItems[RESULT_SCREEN_BALLS] = new Rectangle(posXForResultScreenItems,
				heightDiv2 - (mud.getHeight() << 1) - (mud.getHeight() >> 1), 
				length_tBadBalls, mud.getHeight());
		
		resultScreenItems[RESULT_SCREEN_BINGOS] = new Rectangle(posXForResultScreenItems, 
				heightDiv2 - mud.getHeight() - (mud.getHeight() >> 1), 
				length_tBadBalls, mud.getHeight());
		
		resultScreenItems[RESULT_SCREEN_BAD_BALLS] = new Rectangle(posXForResultScreenItems, 
				heightDiv2 + mud.getHeight() - (mud.getHeight() >> 1), 
				length_tBadBalls, mud.getHeight());
		
		resultScreenItems[RESULT_SCREEN_BAD_BINGOS] = new Rectangle(posXForResultScreenItems, 
				heightDiv2 + (mud.getHeight() << 1) - (mud.getHeight() >> 1), 
				length_tBadBalls, mud.getHeight());
		
		//START RESULT_SCREEN_COUNT
		resultScreenItems[RESULT_SCREEN_BALLS_COUNT] = new Rectangle(resultScreenItems[RESULT_SCREEN_BALLS].x + resultScreenItems[RESULT_SCREEN_BALLS].width, 
				heightDiv2 - (mud.getHeight() << 1) - (mud.getHeight() >> 1), 
				length_00_X, mud.getHeight());

		// Count column starts where the label column ends; paintGameOver right-aligns the counts
		// to its right edge.
		resultScreenItems[RESULT_SCREEN_BINGOS_COUNT] = new Rectangle(resultScreenItems[RESULT_SCREEN_BALLS].x + resultScreenItems[RESULT_SCREEN_BALLS].width, 
				heightDiv2 - mud.getHeight() - (mud.getHeight() >> 1), 
				length_00_X, mud.getHeight());
		
		resultScreenItems[RESULT_SCREEN_BAD_BALLS_COUNT] = new Rectangle(resultScreenItems[RESULT_SCREEN_BALLS].x + resultScreenItems[RESULT_SCREEN_BALLS].width, 
				heightDiv2 + mud.getHeight() - (mud.getHeight() >> 1), 
				length_00_X, mud.getHeight());

		resultScreenItems[RESULT_SCREEN_BAD_BINGOS_COUNT] = new Rectangle(resultScreenItems[RESULT_SCREEN_BALLS].x + resultScreenItems[RESULT_SCREEN_BALLS].width, 
				heightDiv2 + (mud.getHeight() << 1) - (mud.getHeight() >> 1), 
				length_00_X, mud.getHeight());
		//END RESULT_SCREEN_COUNT
		
		//START RESULT_SCREEN_PRICE
		resultScreenItems[RESULT_SCREEN_BALLS_PRICE] = new Rectangle(resultScreenItems[RESULT_SCREEN_BALLS_COUNT].x + resultScreenItems[RESULT_SCREEN_BALLS_COUNT].width, 
				heightDiv2 - (mud.getHeight() << 1) - (mud.getHeight() >> 1), 
				length_0000, mud.getHeight());

		// Price column starts where the count column ends and is also right-aligned when painted.
		resultScreenItems[RESULT_SCREEN_BINGOS_PRICE] = new Rectangle(resultScreenItems[RESULT_SCREEN_BALLS_COUNT].x + resultScreenItems[RESULT_SCREEN_BALLS_COUNT].width, 
				heightDiv2 - mud.getHeight() - (mud.getHeight() >> 1), 
				length_0000, mud.getHeight());
		
		resultScreenItems[RESULT_SCREEN_BAD_BALLS_PRICE] = new Rectangle(resultScreenItems[RESULT_SCREEN_BALLS_COUNT].x + resultScreenItems[RESULT_SCREEN_BALLS_COUNT].width, 
				heightDiv2 + mud.getHeight() - (mud.getHeight() >> 1), 
				length_0000, mud.getHeight());

		resultScreenItems[RESULT_SCREEN_BAD_BINGOS_PRICE] = new Rectangle(resultScreenItems[RESULT_SCREEN_BALLS_COUNT].x + resultScreenItems[RESULT_SCREEN_BALLS_COUNT].width, 
				heightDiv2 + (mud.getHeight() << 1) - (mud.getHeight() >> 1), 
				length_0000, mud.getHeight());
		//END RESULT_SCREEN_PRICE

		rectItems[COMP_ID_BINGO] = new Rectangle(MainCanvas.WIDTH >> 2,
				MainCanvas.HEIGHT - (RMSObjects.sizeOfBackBnt + (RMSObjects.sizeOfBackBnt >> 1)), 
				MainCanvas.WIDTH >> 1, RMSObjects.sizeOfBackBnt + (RMSObjects.sizeOfBackBnt >> 1));
		
		// Bingo and Collect buttons both span half the screen width starting a quarter in; Bingo's
		// height comes from RMSObjects.sizeOfBackBnt, Collect's from the icon width.
		rectItems[COMP_ID_COLLECT] = new Rectangle(_WIDTH >> 2,
				MainCanvas.HEIGHT - (_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1)), 
				widthDiv2, _spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1));
		
		// Half the Resume width in title pieces, rounded up; for a 100-pixel button and 16-pixel
		// pieces, (6 + 1) >> 1 gives 4 pieces per side.
		lengthOfPauseTitle = ((rectItems[COMP_ID_RESUME].width / _spr_title_bg.getWidth()) + 1) >> 1;
		
		origPosY_rectScore = rectScore.y;
		
		// The settings buttons are placed around the centre: Instructions one and a half buttons
		// above, Music half a button below.
		rectItems[COMP_ID_INSTRUCTIONS] = new Rectangle(widthDiv2 - (_sprButtonOn.getWidth() << 2) - _sprButtonOn.getWidth(), 
				heightDiv2 - _sprButtonOn.getHeight() - (_sprButtonOn.getHeight() >> 1), 
				(_sprButtonOn.getWidth() << 3) + (_sprButtonOn.getWidth() << 1),
				_sprButtonOn.getHeight());
		
		rectItems[COMP_ID_MUSIC] = new Rectangle(widthDiv2 - (_sprButtonOn.getWidth() << 2) - _sprButtonOn.getWidth(), 
				heightDiv2 + (_sprButtonOn.getHeight() >> 1), 
				(_sprButtonOn.getWidth() << 3) + (_sprButtonOn.getWidth() << 1), 
				_sprButtonOn.getHeight());
		
		// Pause frame is as wide as the Resume button plus a border, kept even: 12 becomes 14 and
		// 11 also becomes 14; the height is fixed at 14 pieces.
		countOfX_settings_out =  rectItems[COMP_ID_RESUME].width / _spr_dialog_bg.getWidth();
		countOfY_settings_out = 14;
		
		if(countOfX_settings_out%2 != 0)
		{
			countOfX_settings_out += 3;
		}
		else {
			countOfX_settings_out += 2;
		}
		
		// Centring the frame depends on the even counts: it starts half the pieces left of and
		// above the screen centre.
		startXPos_settings_out = (MainCanvas.WIDTH >> 1) - (_spr_dialog_bg.getWidth() * (countOfX_settings_out >> 1));
		startYPos_settings_out = (MainCanvas.HEIGHT >> 1) - (_spr_dialog_bg.getHeight() * (countOfY_settings_out >> 1));
		
		// Arrows are centred horizontally; the up arrow sits near the top edge and the down arrow
		// near the bottom.
		posX_instructions_arrows = widthDiv2 - (_spr_arows.getHeight() >> 1);
		posY_up_instructions_arrows = _spr_arows.getWidth() >> 1;
		posY_down_instructions_arrows = _HEIGHT - _spr_arows.getWidth() - (_spr_arows.getHeight() >> 1);
		
		// The instructions frame spans the screen width minus one piece on each side, and the
		// height between the arrows minus a gap of three arrow widths, both in whole dialog
		// pieces.
		countOfX_intstructions_out = (_WIDTH - (_spr_dialog_bg.getWidth() << 1)) / _spr_dialog_bg.getWidth();
		countOfY_intstructions_out = (posY_down_instructions_arrows - (posY_up_instructions_arrows + _spr_arows.getWidth() + (_spr_arows.getWidth() << 1))) / _spr_dialog_bg.getHeight();
		
		// Odd counts are raised by one so the frame can be centred on whole pieces.
		if(countOfX_intstructions_out%2 != 0)
		{		
			countOfX_intstructions_out += 1;
		}
		
		if(countOfY_intstructions_out%2 != 0)
		{		
			countOfY_intstructions_out += 1;
		}
		
		startXPos_instructions_out = widthDiv2 - (_spr_dialog_bg.getWidth() * (countOfX_intstructions_out >> 1));
		startYPos_instructions_out = heightDiv2 - (_spr_dialog_bg.getHeight() * (countOfY_intstructions_out >> 1));
		
		// The inner panel fills the frame minus its border: for 12 dialog pieces of 8 pixels and
		// text pieces of 10, (10 × 8) / 10 + 1 gives 9, which becomes 10 after the even rounding
		// below.
		countOfX_intstructions_in = (((countOfX_intstructions_out - 2) * (_spr_dialog_bg.getWidth())) / (_spr_text_bg.getWidth())) + 1;
		countOfY_intstructions_in = (((countOfY_intstructions_out - 2) * (_spr_dialog_bg.getHeight())) / (_spr_text_bg.getHeight())) + 1;
		
		if(countOfX_intstructions_in%2 != 0)
		{		
			countOfX_intstructions_in += 1;
		}
		
		if(countOfY_intstructions_in%2 != 0)
		{		
			countOfY_intstructions_in += 1;
		}
		
		startXPos_instructions_in = widthDiv2 - (_spr_text_bg.getWidth() * (countOfX_intstructions_in >> 1));
		startYPos_instructions_in = heightDiv2 - (_spr_text_bg.getHeight() * (countOfY_intstructions_in >> 1));
		
		// The text area is the inner panel without its outer ring of pieces.
		rectTextInstructions = new Rectangle(startXPos_instructions_in + _spr_text_bg.getWidth(), 
				startYPos_instructions_in + _spr_text_bg.getHeight(),
				_spr_text_bg.getWidth() * (countOfX_intstructions_in - 2), 
				_spr_text_bg.getHeight() * (countOfY_intstructions_in - 2));
		
		// Instructions title half-width in title pieces: half the _spr_p_france width measured in
		// title pieces, plus one.
		lengthOfSettingsTitle = ((_spr_p_france.getWidth() / _spr_title_bg.getWidth()) / 2) + 1;
		_rect_instruction_title = new Rectangle(widthDiv2 - (lengthOfSettingsTitle * _spr_title_bg.getWidth()), 
				rectTextInstructions.y - _spr_title_bg.getHeight() - (_spr_title_bg.getHeight() >> 4), 
				(lengthOfSettingsTitle << 1) * _spr_title_bg.getWidth(), 
				_spr_title_bg.getHeight());
		
	}
	
	/**
	 * Moves the score one step and reverses at three pixels off rest: +1 until +3, then -2 through
	 * +1 and -1 to -3, then +1 back up, so it shakes around origPosY_rectScore.
	 */
	private void rectScoreVibro()
	{
		rectScore.y += inc_rectScoreVibro;	
		
		if(rectScore.y == origPosY_rectScore + 3)
		{
			inc_rectScoreVibro = -2;
		}
		else if(rectScore.y == origPosY_rectScore - 3)
		{
			inc_rectScoreVibro = 1;
		}
	}
	
	//IScreen
	int cycle = 10;
	
	//AM
	private int _sequenceStop = 0;
	/**
	 * _sequence goes from stop (0) to hide (2) when a change starts, to show (1) when the hide
	 * ends, and back to stop when the show ends.
	 */
	private int _sequenceShow = 1;
	private int _sequenceHide = 2;	
	private int _sequence = _sequenceStop;

	/**
	 * Set by startAnimation; the next animationController call starts the hide or show animations
	 * on all components and clears it.
	 */
	boolean changeSequence = false;
	/**
	 * State to switch to once the current hide animation ends.
	 */
	private int nextScreen;
	
	//GameCanvas
	boolean _bBkickUpdate = true;
	/**
	 * Makes currentScore load only once after game over.
	 */
	private boolean isCurrentScoreLoad;

	/**
	 * True while the collect count-up runs in update().
	 */
	private boolean flagAnimCollect;
	
	/**
	 * Time the count-up finished; one second later the screen moves to the main menu.
	 */
	private long collectEndTime;
	/**
	 * Grows by one each frame, so each frame moves one coin more than the last.
	 */
	private int collectStep;
	
	/**
	 * Set by paintGameOver when the winnings appear; together with the second flag it fires the
	 * particle burst once.
	 */
	private boolean flagCongratulationsParticles_1;
	private boolean flagCongratulationsParticles_2;
	/**
	 * Set when the count-up ends; it enables the delayed move to the main menu.
	 */
	private boolean goToMainMenu;
	
	/**
	 * Game start-time delta saved when pausing and restored on resume.
	 */
	private long deltaTime;
	
	/**
	 * One frame of logic; the order matters because the game-over check returns early, skipping
	 * animations, game stepping and the repaint for that frame.
	 */
	public void update(long lastRunLenght)
	{
		// Particles move in every state; the burst below is created only once the winnings are
		// shown and only when they are positive.
		Particles.update();
		if(flagCongratulationsParticles_1 && flagCongratulationsParticles_2 && currentScore > 0)
		{
			// Two bursts sit either side of the win strip centre, at the winnings text and at the
			// coin.
			createParticles(resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterX() - (_spr_coin.getWidth() >> 1) - (_spr_coin.getWidth() >> 2),
					resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterY(), 
					_sprParticles, 5, 1);
			
			createParticles(resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterX() + (_spr_coin.getWidth() >> 2) + (_spr_coin.getWidth() >> 1),
					resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterY(), 
					_sprParticles, 5, 1);
			
			flagCongratulationsParticles_2 = false;
		}
		// On the first frame after game over, the winnings are copied once and the rest of the
		// frame is skipped.
		if(RMSObjects.game.isGameOver() && !isCurrentScoreLoad)
		{
			currentScore = RMSObjects.currentScore;
			isCurrentScoreLoad = true;
			return;
		}
		
		// Arrow keys scroll the instructions once per frame while held.
		if(status == STATUS_INSTRUCTIONS)
		{
			textMove();
			if(needRepaint)
			{
				mainCanvas.repaint();
			}

		}
		
		// Count-up in growing steps: from 10 coins it moves 1, 2, 3 and 4, leaving 9, 7, 4 and 0,
		// and on the next frame the step would go below zero, so it stops.
		if(flagAnimCollect)
		{
			if(currentScore >= 0)
			{
				if(currentScore - 1 - collectStep >= 0)
				{
					rectScoreVibro();
					flagScoreVibro = true;
					
					// Moves coins from the winnings to the shown total and shakes the total.
					currentScore = currentScore - 1 - collectStep;
					score = score + 1 + collectStep;
					collectStep ++; 
				}
				else
				{
					// Ends the count-up: sets the winnings to 0, shows the saved profile total,
					// stops the shake and arms the delayed move to the menu.
					currentScore = 0;
					score = Profile.score;
					collectEndTime = System.currentTimeMillis();
					flagAnimCollect = false;
					rectScore.y = origPosY_rectScore;
					flagScoreVibro = false;
					goToMainMenu = true;
				}
			}
			else
			{
				// Losses count the same way with signs reversed: from -5 it goes to -4, then -2,
				// then stops because the next step would pass zero.
				if(currentScore + 1 + collectStep <= 0)
				{
					rectScoreVibro();
					flagScoreVibro = true;
					currentScore = currentScore + 1 + collectStep;
					score = score - 1 - collectStep;
					collectStep ++;
				}
				else
				{
					currentScore = 0;
					score = Profile.score;
					collectEndTime = System.currentTimeMillis();
					flagAnimCollect = false;
					rectScore.y = origPosY_rectScore;
					flagScoreVibro = false;
					goToMainMenu = true;
				}
			}
			
		}
		
		// One second after the count-up ends the screen starts leaving for the main menu; the
		// check runs on every later frame because goToMainMenu stays set.
		if(collectEndTime != 0 && collectEndTime + 1000 < System.currentTimeMillis() && goToMainMenu)
		{
			startAnimation(true, STATUS_MAIN_MENU);
		}
		
		// First turns a pending change into show or hide animations, then steps the components of
		// the current state.
		animationController();
		animationComponentsUpdate();
		

		//GAME CANVAS

		if(status == STATUS_GAME)
		{
			// Once the result dialog is requested, the game is no longer stepped during the
			// transition.
			if(nextScreen == STATUS_RESULTDIALOG)
			{
				return;
			}

			if(_bBkickUpdate)
			{
				return;
			}

			// The game is stepped only in the play state, with the time of the previous frame
			// passed through.
			RMSObjects.game.update(lastRunLenght);
			
			// Game over records the time for the staged result reveal and starts the move to the
			// result dialog.
			if(RMSObjects.game.isGameOver())
			{
				timerForResultScreen_Score = System.currentTimeMillis();
				startAnimation(true, STATUS_RESULTDIALOG);
			}
		}
		
			// Repaints every frame that gets this far, whatever the state.
			mainCanvas.repaint();
	}
	
	/**
	 * Consumes changeSequence: a show or hide sequence starts the matching animation on all
	 * components, a stop sequence only clears the flag; it always returns false.
	 */
	private boolean animationController()
	{	
		if(changeSequence)
		{
			if(_sequence == _sequenceShow)
			{
				{
					showAnimationComponent();
				}
				changeSequence = false;
			}
			else if(_sequence == _sequenceHide)
			{
				{
					hideAnimationComponent();
				}
				changeSequence = false;
			}
			else if(_sequence == _sequenceStop)			
			{
				changeSequence = false;
			}
		}
		
		return false;
	}
	
	/**
	 * Steps each component listed for the current state whose isComponentAnimated() is false; when
	 * none needed a step, a hide sequence switches status to nextScreen and queues the show, and a
	 * show sequence stops.
	 */
	private void animationComponentsUpdate()
	{
		boolean _return = false;
		
		// Walks all 11 slots and skips -1 entries rather than stopping at the first one.
		for(int i = 0; i < _animationSequence[status].length; i++)
		{
			if(_animationSequence[status][i] != -1 && _animationComponents[_animationSequence[status][i]] != null && !_animationComponents[_animationSequence[status][i]].isComponentAnimated())
			{
				_animationComponents[_animationSequence[status][i]].update();
				
				if( status == STATUS_GAME)
				{
				}
				mainCanvas.repaint();
				_return = true;
			}
		}
		
		if(!_return)
		{
			if(_sequence == _sequenceHide)
			{
				// A move to the main menu also sets up the menu screen here, when the hide ends.
				if(nextScreen == STATUS_MAIN_MENU)
				{
					startMenuScreen();
				}

				// Switches state and queues the show animation for the next frame.
				_sequence = _sequenceShow;
				status = nextScreen;				
				changeSequence = true;
			}
			else if(_sequence == _sequenceShow)
			{
				_sequence = _sequenceStop;
			}
		}		
	}
		
	/**
	 * Requests a state change: it marks the hide animation and remembers the target, which
	 * animationComponentsUpdate applies once the hide ends; going to the main menu also resets the
	 * menu's selected mode and sets up the menu screen at once.
	 */
	private void startAnimation(boolean changeSequencem, int nextScreen)
	{
		if(nextScreen == STATUS_MAIN_MENU)
		{
			ScreenMenu.setSelectedMode((byte) -1);
			startMenuScreen();
		}
		changeSequence  = changeSequencem;
		this.nextScreen = nextScreen;
		_sequence = _sequenceHide;
	}

	/**
	 * An unfinished game returns to a menu with Play selected; a finished one opens the menu with
	 * this game's mode.
	 */
	private void startMenuScreen()
	{
		if(!RMSObjects.game.isGameOver())
		{
			mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, ScreenMenu.COMP_ID_PLAY));
		}
		else
		{
			mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, _iMode, 5));
		}
	}
	
	/**
	 * Background first, then the current state's content, then the soft-key icons so they stay on
	 * top.
	 */
	public void paint(Graphics graphics)
	{		
		paintBackground(graphics);

		
		switch (status) 
		{
			case STATUS_GAME:
			{
				RMSObjects.game.paint(graphics, status);
				paintBtnBingo(graphics);
				break;
			}
			case STATUS_RESULTDIALOG:
			{
				paintGameOver(graphics);
				Particles.paint(graphics);
				break;
			}
			case STATUS_INSTRUCTIONS: 
			{
				paintInstructionTxt(graphics);
				break;
			}
			case STATUS_REALLY_QUIT: 
			{
				paintMessage(graphics);
				break;
			}
			case STATUS_PAUSE:
			case STATUS_SETTINGS:
			{
				paintPauseMenu(graphics);
				break;
			}
		}

		// Soft keys are painted in every state; paintFK decides which icons appear.
		paintFK(graphics);
	}
	
	/**
	 * Draws the instructions page: both scroll arrows, the outer frame, the inner panel, the title
	 * bar and title, then the clipped scrolling text with the logo and version line below it.
	 */
	private void paintInstructionTxt(Graphics graphics)
	{
		// One arrow sprite is reused: rotated 90 degrees for the top arrow and 270 for the bottom,
		// then reset so other users get it unrotated.
		_spr_arows.setFrame(0);
		_spr_arows.setTransform(Sprite.TRANS_ROT90);
		_spr_arows.setPosition(posX_instructions_arrows, posY_up_instructions_arrows);
		_spr_arows.paint(graphics);

		_spr_arows.setTransform(Sprite.TRANS_ROT270);
		_spr_arows.setPosition(posX_instructions_arrows, posY_down_instructions_arrows);
		_spr_arows.paint(graphics);
				
		_spr_arows.setTransform(Sprite.TRANS_NONE);

		// Outer frame from dialog pieces: frames 0, 2, 6 and 8 at the corners and 1, 3, 5 and 7 on
		// the edges; the middle cells are left empty here.
		pos_X = startXPos_instructions_out;
		pos_Y = startYPos_instructions_out;

		// Rows and columns run from the top-left start, moving one piece width per column and
		// resetting x for each row.
		for(byte y = 0; y < countOfY_intstructions_out; y++)
		{
			for(byte x = 0; x < countOfX_intstructions_out; x++)
			{
				if(x == 0)
				{
					if(y == 0)
					{
						_spr_dialog_bg.setFrame(0);						
						_spr_dialog_bg.setPosition(pos_X, pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
					else if(y  != countOfY_intstructions_out - 1)
					{
						_spr_dialog_bg.setFrame(3);
						_spr_dialog_bg.setPosition(pos_X , pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
					else
					{
						_spr_dialog_bg.setFrame(6);
						_spr_dialog_bg.setPosition(pos_X , pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
				}
				else if(x < countOfX_intstructions_out - 1)
				{
					if(y == 0)
					{
						_spr_dialog_bg.setFrame(1);
						_spr_dialog_bg.setPosition(pos_X , pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
					else if(y == countOfY_intstructions_out - 1)
					{
						_spr_dialog_bg.setFrame(7);
						_spr_dialog_bg.setPosition(pos_X , pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
				}
				else 
				{
					if(y == 0)
					{
						_spr_dialog_bg.setFrame(2);
						_spr_dialog_bg.setPosition(pos_X , pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
					else if(y != countOfY_intstructions_out - 1)
					{
						_spr_dialog_bg.setFrame(5);
						_spr_dialog_bg.setPosition(pos_X , pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
					else
					{
						_spr_dialog_bg.setFrame(8);
						_spr_dialog_bg.setPosition(pos_X , pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
				}
				pos_X += _spr_dialog_bg.getWidth();
			}
			pos_X = startXPos_instructions_out;
			pos_Y += _spr_dialog_bg.getHeight();
		}
			
		//------------
		pos_X = startXPos_instructions_in;
		// The inner panel uses the same frame layout with text_bg pieces but also fills the middle
		// cells.
		pos_Y = startYPos_instructions_in;

		for(byte y = 0; y < countOfY_intstructions_in; y++)
		{
			for(byte x = 0; x < countOfX_intstructions_in; x++)
			{
				if(x == 0)
				{
					if(y == 0)
					{
						_spr_text_bg.setFrame(0);						
						_spr_text_bg.setPosition(pos_X, pos_Y);
						_spr_text_bg.paint(graphics);
					}
					else if(y  != countOfY_intstructions_in - 1)
					{
						_spr_text_bg.setFrame(3);
						_spr_text_bg.setPosition(pos_X , pos_Y);
						_spr_text_bg.paint(graphics);
					}
					else
					{
						_spr_text_bg.setFrame(6);
						_spr_text_bg.setPosition(pos_X , pos_Y);
						_spr_text_bg.paint(graphics);
					}
				}
				else if(x < countOfX_intstructions_in - 1)
				{
					if(y == 0)
					{
						_spr_text_bg.setFrame(1);
						_spr_text_bg.setPosition(pos_X , pos_Y);
						_spr_text_bg.paint(graphics);
					}
					else if(y != countOfY_intstructions_in - 1)
					{
						// Frame 4 fills the middle of the inner panel.
						_spr_text_bg.setFrame(4);
						_spr_text_bg.setPosition(pos_X , pos_Y);
						_spr_text_bg.paint(graphics);
					}
					else
					{
						_spr_text_bg.setFrame(7);
						_spr_text_bg.setPosition(pos_X , pos_Y);
						_spr_text_bg.paint(graphics);
					}
				}
				else 
				{
					if(y == 0)
					{
						_spr_text_bg.setFrame(2);
						_spr_text_bg.setPosition(pos_X , pos_Y);
						_spr_text_bg.paint(graphics);
					}
					else if(y != countOfY_intstructions_in - 1)
					{
						_spr_text_bg.setFrame(5);
						_spr_text_bg.setPosition(pos_X , pos_Y);
						_spr_text_bg.paint(graphics);
					}
					else
					{
						_spr_text_bg.setFrame(8);
						_spr_text_bg.setPosition(pos_X , pos_Y);
						_spr_text_bg.paint(graphics);
					}
				}
				pos_X += _spr_text_bg.getWidth();
			}
			pos_X = startXPos_instructions_in;
			pos_Y += _spr_text_bg.getHeight();
		}
		//------------
		for(byte i = 0; i < lengthOfSettingsTitle; i++)
		{
			// Title bar painted from the centre outwards: frame 1 pieces on both sides and caps 0
			// and 2 on the outermost pieces, giving twice lengthOfSettingsTitle pieces in all.
			if(i < lengthOfSettingsTitle - 1)
			{
				_spr_title_bg.setFrame(1); 
				_spr_title_bg.setPosition(_rect_instruction_title.getCenterX() - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()),
						_rect_instruction_title.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(graphics);
				
				_spr_title_bg.setPosition(_rect_instruction_title.getCenterX() + (i * _spr_title_bg.getWidth()),
						_rect_instruction_title.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(graphics);
			}
			else
			{
				_spr_title_bg.setFrame(0);
				_spr_title_bg.setPosition(_rect_instruction_title.getCenterX() - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()),
						_rect_instruction_title.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(graphics);
				
				_spr_title_bg.setFrame(2);
				_spr_title_bg.setPosition(_rect_instruction_title.getCenterX() + (i * _spr_title_bg.getWidth()),
						_rect_instruction_title.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(graphics);
			}			
		}		
		// The title is centred on its bar.
		azure.drawString(graphics, _tInstructions, _rect_instruction_title.getCenterX(), _rect_instruction_title.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
		
		// Clipping to the text area hides the lines scrolled out of view.
		graphics.setClip(rectTextInstructions.x, rectTextInstructions.y, rectTextInstructions.width, rectTextInstructions.height);
		// Text is drawn shifted up by textOffsetY.
		_ptInstruction.drawText(graphics, rectTextInstructions, textOffsetY, Graphics.HCENTER);
		
		// The logo follows the instruction text, moves up with it as the offset grows and is
		// centred horizontally.
		graphics.drawImage(_imgInlogicLogoAbout, (_WIDTH - _imgInlogicLogoAbout.getWidth()) >> 1,
				rectTextInstructions.y - (_imgInlogicLogoAbout.getHeight() >> 1) + _ptInstruction.getTextHeight() - textOffsetY,
				Graphics.TOP | Graphics.LEFT);

		// Subtracting the text and logo heights from the offset places the version line below the
		// logo.
		_ptVersionOfGame.drawText(graphics, rectTextInstructions,
				textOffsetY - _ptInstruction.getTextHeight() - _imgInlogicLogoAbout.getHeight(), Graphics.HCENTER);
		// Restores the full-screen clip so later drawing is not cut off.
		graphics.setClip(0, 0, _WIDTH, _HEIGHT);
	}	

	/**
	 * Fills the whole screen with one flat colour each frame.
	 */
	public void paintBackground(Graphics graphics)				// paint background
	{
		graphics.setColor(0x8cd7ff);
		graphics.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		
	}
	
	/**
	 * Wraps and draws the quit confirmation text inside rectText each time it is painted.
	 */
	private void paintMessage(Graphics graphics)
	{
		if(status == STATUS_REALLY_QUIT)
		{
			_ptMenuItem.prepareText(Resources.resTexts[0].getHashedString(30), rectText.width);
			_ptMenuItem.drawText(graphics, rectText, _ptMenuItem.getTextHeight() >> 1, Graphics.VCENTER | Graphics.HCENTER);
		}				
	}
	
	/**
	 * Draws the result screen: score bar, frame, title, strips, then the rows revealed one after
	 * another by elapsed time, and finally the Collect button.
	 */
	private void paintGameOver(Graphics graphics)
	{
		// Score bar of two piece rows; frames 4 and 7 fill it and the last column uses 5 and 8 as
		// its right edge.
		for(byte i = 0; i < countOfXPiecesForTopBarScore; i++)
		{
			if(i < countOfXPiecesForTopBarScore - 1)
			{				
				_spr_dialog_bg.setFrame(4); 
				_spr_dialog_bg.setPosition(0 + (_spr_dialog_bg.getWidth() * i), 0);
				_spr_dialog_bg.paint(graphics);							
					
				_spr_dialog_bg.setFrame(7); 
				_spr_dialog_bg.setPosition(0 + (_spr_dialog_bg.getWidth() * i), _spr_dialog_bg.getHeight());
				_spr_dialog_bg.paint(graphics);	
			}
			else
			{				
				_spr_dialog_bg.setFrame(5);
				_spr_dialog_bg.setPosition(0 + (_spr_dialog_bg.getWidth() * i), 0);
				_spr_dialog_bg.paint(graphics);
							
				_spr_dialog_bg.setFrame(8);
				_spr_dialog_bg.setPosition(0 + (_spr_dialog_bg.getWidth() * i), _spr_dialog_bg.getHeight());
				_spr_dialog_bg.paint(graphics);							
			}			
		}
		
		// While the total shakes during collecting it switches to the other font.
		if(!flagScoreVibro)
		{
			mud.drawString(graphics,(score + "").toCharArray(), rectScore.getCenterX(), rectScore.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
		}
		else
		{
			numbers_black.drawString(graphics,(score + "").toCharArray(), rectScore.getCenterX(), rectScore.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
		}
		
		// Coin placed just right of the score box.
		_spr_coin.setPosition(rectScore.width + (_spr_coin.getWidth() >> 1), rectScore.getCenterY() - (_spr_coin.getHeight() >> 1));
		_spr_coin.paint(graphics);
		
		// A 14 by 14 piece frame around the centre: steps 0 to 5 lay the edge pieces outwards on
		// both sides of each axis, step 6 adds the corners and the end pieces of the sides.
		for(int z = 0; z < 7; z++)
		{
			if(z < 6)
			{
				_spr_dialog_bg.setFrame(1);										
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * 7));
				_spr_dialog_bg.paint(graphics);
				
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * 7));
				_spr_dialog_bg.paint(graphics);
				
				_spr_dialog_bg.setFrame(7);			
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * 6));
				_spr_dialog_bg.paint(graphics);
					
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * 6));
				_spr_dialog_bg.paint(graphics);
				
				_spr_dialog_bg.setFrame(3);						
				_spr_dialog_bg.setPosition(widthDiv2 - (_spr_dialog_bg.getWidth() * 7), heightDiv2_minus_spr_dialog_bg_height - (_spr_dialog_bg.getHeight() * z));
				_spr_dialog_bg.paint(graphics);
				
				_spr_dialog_bg.setPosition(widthDiv2 - (_spr_dialog_bg.getWidth() * 7), heightDiv2 + (_spr_dialog_bg.getHeight() * z));
				_spr_dialog_bg.paint(graphics);
				
				_spr_dialog_bg.setFrame(5);			
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * 6), heightDiv2_minus_spr_dialog_bg_height - (_spr_dialog_bg.getHeight() * z));
				_spr_dialog_bg.paint(graphics);
					
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * 6), heightDiv2 + (_spr_dialog_bg.getHeight() * z));
				_spr_dialog_bg.paint(graphics);
									
			}
			else 
			{
				_spr_dialog_bg.setFrame(0);										
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - _spr_dialog_bg.getWidth() * z, heightDiv2 - _spr_dialog_bg.getHeight() * 7);
				_spr_dialog_bg.paint(graphics);					
				
				_spr_dialog_bg.setFrame(2);
				_spr_dialog_bg.setPosition(widthDiv2 + _spr_dialog_bg.getWidth() * z , heightDiv2 - _spr_dialog_bg.getHeight() * 7);
				_spr_dialog_bg.paint(graphics);
				
				_spr_dialog_bg.setFrame(6);						
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - _spr_dialog_bg.getWidth() * z, heightDiv2 + _spr_dialog_bg.getHeight() * 6);
				_spr_dialog_bg.paint(graphics);
				
				_spr_dialog_bg.setFrame(8);
				_spr_dialog_bg.setPosition(widthDiv2 + _spr_dialog_bg.getWidth() * z, heightDiv2 + _spr_dialog_bg.getHeight() * 6);
				_spr_dialog_bg.paint(graphics);
				//-----------------------------------------------------------------------------------
				_spr_dialog_bg.setFrame(3);
				
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - _spr_dialog_bg.getWidth() * z, heightDiv2 - _spr_dialog_bg.getHeight() * 6);
				_spr_dialog_bg.paint(graphics);
				
				_spr_dialog_bg.setFrame(5);			
				_spr_dialog_bg.setPosition(widthDiv2 + _spr_dialog_bg.getWidth() * z, heightDiv2 - _spr_dialog_bg.getHeight() * 6);
				_spr_dialog_bg.paint(graphics);
					
				_spr_dialog_bg.setFrame(3);
				
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - _spr_dialog_bg.getWidth() * z, heightDiv2 + _spr_dialog_bg.getHeight() * 5);
				_spr_dialog_bg.paint(graphics);
					
				_spr_dialog_bg.setFrame(5);
				_spr_dialog_bg.setPosition(widthDiv2 + _spr_dialog_bg.getWidth() * z, heightDiv2 + _spr_dialog_bg.getHeight() * 5);
				_spr_dialog_bg.paint(graphics);
			}		
		}
		
		// Title bar centred on the screen at the height of the result title rectangle, mirrored
		// like the other title bars.
		for(int i = 0; i < lengthOfPauseTitle; i++)
		{
			if(i < lengthOfPauseTitle - 1)
			{
				_spr_title_bg.setFrame(1); 
				_spr_title_bg.setPosition(widthDiv2 - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()),
						_rect_title_bg_COUNTRY.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(graphics);
				
				_spr_title_bg.setPosition(widthDiv2 + (i * _spr_title_bg.getWidth()),
						_rect_title_bg_COUNTRY.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(graphics);
			}
			else
			{
				_spr_title_bg.setFrame(0);
				_spr_title_bg.setPosition(widthDiv2 - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()),
						_rect_title_bg_COUNTRY.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(graphics);
				
				_spr_title_bg.setFrame(2);
				_spr_title_bg.setPosition(widthDiv2 + (i * _spr_title_bg.getWidth()),
						_rect_title_bg_COUNTRY.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(graphics);
			}		
		}
		// Fills the inside of the frame with a flat colour before the text is drawn on it.
		graphics.setColor(241, 241, 217);
		graphics.fillRect(_rect_dialog_bg_GameModes.x, _rect_dialog_bg_GameModes.y, 
				_rect_dialog_bg_GameModes.width, _rect_dialog_bg_GameModes.height);
		// Title text is the selected mode name taken from the menu screen.
		azure.drawString(graphics, RMSObjects.scrMenu.getSelectedModeText(), _rect_title_bg_COUNTRY.getCenterX(), 
				_rect_title_bg_COUNTRY.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
		
		//RESULTDIALOG,TopBar,TopBarBgText
		_spr_text_bg_FOR_RESULT_SCREEN.setFrame(1);
		// Each strip is 16 pieces, 8 each side of its rectangle's centre, with frame 1 in the
		// middle and caps 0 and 2 at the ends.
		for (byte i = 0; i < 8; i++)
		{
			if(i < 7)
			{
				_spr_text_bg_FOR_RESULT_SCREEN.setPosition((resultScreenItems[RESULT_SCREEN_CONGRATULATIONS].getCenterX() -
						_spr_text_bg_FOR_RESULT_SCREEN.getWidth() -
						(_spr_text_bg_FOR_RESULT_SCREEN.getWidth()) * i),
						(resultScreenItems[RESULT_SCREEN_CONGRATULATIONS].getCenterY() - 
								(_spr_text_bg_FOR_RESULT_SCREEN.getHeight() >> 1)));								
				_spr_text_bg_FOR_RESULT_SCREEN.paint(graphics);
				
				_spr_text_bg_FOR_RESULT_SCREEN.setPosition((resultScreenItems[RESULT_SCREEN_CONGRATULATIONS].getCenterX() +
						(_spr_text_bg_FOR_RESULT_SCREEN.getWidth()) * i),
						(resultScreenItems[RESULT_SCREEN_CONGRATULATIONS].getCenterY() - 
								(_spr_text_bg_FOR_RESULT_SCREEN.getHeight() >> 1)));
				_spr_text_bg_FOR_RESULT_SCREEN.paint(graphics);
				
				_spr_text_bg_FOR_RESULT_SCREEN.setPosition((resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterX() -
						_spr_text_bg_FOR_RESULT_SCREEN.getWidth() -
						(_spr_text_bg_FOR_RESULT_SCREEN.getWidth()) * i),
						(resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterY() - 
								(_spr_text_bg_FOR_RESULT_SCREEN.getHeight() >> 1)));								
				_spr_text_bg_FOR_RESULT_SCREEN.paint(graphics);
				
				_spr_text_bg_FOR_RESULT_SCREEN.setPosition((resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterX() +
						(_spr_text_bg_FOR_RESULT_SCREEN.getWidth()) * i),
						(resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterY() - 
								(_spr_text_bg_FOR_RESULT_SCREEN.getHeight() >> 1)));
				_spr_text_bg_FOR_RESULT_SCREEN.paint(graphics);
			}
			else 
			{
				_spr_text_bg_FOR_RESULT_SCREEN.setFrame(0);
				_spr_text_bg_FOR_RESULT_SCREEN.setPosition((resultScreenItems[RESULT_SCREEN_CONGRATULATIONS].getCenterX() -
						_spr_text_bg_FOR_RESULT_SCREEN.getWidth() -
						(_spr_text_bg_FOR_RESULT_SCREEN.getWidth()) * i),
						(resultScreenItems[RESULT_SCREEN_CONGRATULATIONS].getCenterY() - 
								(_spr_text_bg_FOR_RESULT_SCREEN.getHeight() >> 1)));								
				_spr_text_bg_FOR_RESULT_SCREEN.paint(graphics);
				
				_spr_text_bg_FOR_RESULT_SCREEN.setPosition((resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterX() -
						_spr_text_bg_FOR_RESULT_SCREEN.getWidth() -
						(_spr_text_bg_FOR_RESULT_SCREEN.getWidth()) * i),
						(resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterY() - 
								(_spr_text_bg_FOR_RESULT_SCREEN.getHeight() >> 1)));								
				_spr_text_bg_FOR_RESULT_SCREEN.paint(graphics);
				
				_spr_text_bg_FOR_RESULT_SCREEN.setFrame(2);
				_spr_text_bg_FOR_RESULT_SCREEN.setPosition((resultScreenItems[RESULT_SCREEN_CONGRATULATIONS].getCenterX() +
						(_spr_text_bg_FOR_RESULT_SCREEN.getWidth()) * i),
						(resultScreenItems[RESULT_SCREEN_CONGRATULATIONS].getCenterY() - 
								(_spr_text_bg_FOR_RESULT_SCREEN.getHeight() >> 1)));
				_spr_text_bg_FOR_RESULT_SCREEN.paint(graphics);
				
				_spr_text_bg_FOR_RESULT_SCREEN.setPosition((resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterX() +
						(_spr_text_bg_FOR_RESULT_SCREEN.getWidth()) * i),
						(resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterY() - 
								(_spr_text_bg_FOR_RESULT_SCREEN.getHeight() >> 1)));
				_spr_text_bg_FOR_RESULT_SCREEN.paint(graphics);
			}
			
		}
		//congratulations
		if(timerForResultScreen_Score + 1500 < System.currentTimeMillis())
		{
			// Staged reveal after the dialog starts: congratulations at 1.5 s, labels at 2 s,
			// ball, bingo, bad-ball and bad-bingo values every further 0.5 s, winnings at 4.5 s.
			mud.drawString(graphics, _tCongratulations, resultScreenItems[RESULT_SCREEN_CONGRATULATIONS].getCenterX(),
					resultScreenItems[RESULT_SCREEN_CONGRATULATIONS].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
		}
		if(timerForResultScreen_Score + 2000 < System.currentTimeMillis())
		{
			mud.drawString(graphics, _tBalls, resultScreenItems[RESULT_SCREEN_BALLS].x, 
					resultScreenItems[RESULT_SCREEN_BALLS].getCenterY(), Graphics.VCENTER | Graphics.LEFT);
			
			mud.drawString(graphics, _tBadBalls, resultScreenItems[RESULT_SCREEN_BAD_BALLS].x, 
					resultScreenItems[RESULT_SCREEN_BAD_BALLS].getCenterY(), Graphics.VCENTER | Graphics.LEFT);
			
			mud.drawString(graphics, _tBingos, resultScreenItems[RESULT_SCREEN_BINGOS].x, 
					resultScreenItems[RESULT_SCREEN_BINGOS].getCenterY(), Graphics.VCENTER | Graphics.LEFT);
			
			mud.drawString(graphics, _tBadBingos, resultScreenItems[RESULT_SCREEN_BAD_BINGOS].x, 
					resultScreenItems[RESULT_SCREEN_BAD_BINGOS].getCenterY(), Graphics.VCENTER | Graphics.LEFT);
		}
		if(timerForResultScreen_Score + 2500 < System.currentTimeMillis())
		{
			// Counts and prices are drawn right-aligned to the right edge of their columns.
			mud.drawString(graphics, RMSObjects.game.getBallsScore(), 
					resultScreenItems[RESULT_SCREEN_BALLS_COUNT].x + resultScreenItems[RESULT_SCREEN_BALLS_COUNT].width, 
					resultScreenItems[RESULT_SCREEN_BALLS].getCenterY(), Graphics.VCENTER | Graphics.RIGHT);
			
			mud.drawString(graphics, RMSObjects.game.getBallsPrice(), 
					resultScreenItems[RESULT_SCREEN_BALLS_PRICE].x + resultScreenItems[RESULT_SCREEN_BALLS_PRICE].width, 
					resultScreenItems[RESULT_SCREEN_BALLS].getCenterY(), Graphics.VCENTER | Graphics.RIGHT);
		}
		if(timerForResultScreen_Score + 3000 < System.currentTimeMillis())
		{
			mud.drawString(graphics, RMSObjects.game.getBingosScore(), 
					resultScreenItems[RESULT_SCREEN_BINGOS_COUNT].x + resultScreenItems[RESULT_SCREEN_BINGOS_COUNT].width, 
					resultScreenItems[RESULT_SCREEN_BINGOS].getCenterY(), Graphics.VCENTER | Graphics.RIGHT);
			
			mud.drawString(graphics, RMSObjects.game.getBingosPrice(), 
					resultScreenItems[RESULT_SCREEN_BINGOS_PRICE].x + resultScreenItems[RESULT_SCREEN_BINGOS_PRICE].width, 
					resultScreenItems[RESULT_SCREEN_BINGOS].getCenterY(), Graphics.VCENTER | Graphics.RIGHT);
		}
		if(timerForResultScreen_Score + 3500 < System.currentTimeMillis())
		{
			mud.drawString(graphics, RMSObjects.game.getBadBallsScore(), 
					resultScreenItems[RESULT_SCREEN_BAD_BALLS_COUNT].x + resultScreenItems[RESULT_SCREEN_BAD_BALLS_COUNT].width, 
					resultScreenItems[RESULT_SCREEN_BAD_BALLS].getCenterY(), Graphics.VCENTER | Graphics.RIGHT);
			
			mud.drawString(graphics, RMSObjects.game.getBadBallsPrice(), 
					resultScreenItems[RESULT_SCREEN_BAD_BALLS_PRICE].x + resultScreenItems[RESULT_SCREEN_BAD_BALLS_PRICE].width, 
					resultScreenItems[RESULT_SCREEN_BAD_BALLS].getCenterY(), Graphics.VCENTER | Graphics.RIGHT);
		}
		if(timerForResultScreen_Score + 4000 < System.currentTimeMillis())
		{
			mud.drawString(graphics, RMSObjects.game.getBadBingosScore(), 
					resultScreenItems[RESULT_SCREEN_BAD_BINGOS_COUNT].x + resultScreenItems[RESULT_SCREEN_BAD_BINGOS_COUNT].width, 
					resultScreenItems[RESULT_SCREEN_BAD_BINGOS].getCenterY(), Graphics.VCENTER | Graphics.RIGHT);
			
			mud.drawString(graphics, RMSObjects.game.getBadBingosPrice(), 
					resultScreenItems[RESULT_SCREEN_BAD_BINGOS_PRICE].x + resultScreenItems[RESULT_SCREEN_BAD_BINGOS_PRICE].width, 
					resultScreenItems[RESULT_SCREEN_BAD_BINGOS].getCenterY(), Graphics.VCENTER | Graphics.RIGHT);
		}
		if(timerForResultScreen_Score + 4500 < System.currentTimeMillis())
		{
			// Showing the winnings also signals update() to fire the particle burst.
			flagCongratulationsParticles_1 = true;
			numbers_black.drawString(graphics,(currentScore + "").toCharArray(), 
					resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterX() - (_spr_coin.getWidth() >> 1) - (_spr_coin.getWidth() >> 2), 
					resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
			
			_spr_coin.setPosition(resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterX() + (_spr_coin.getWidth() >> 2), 
					resultScreenItems[RESULT_SCREEN_WIN_RECT].getCenterY() - (_spr_coin.getWidth() >> 1));
			_spr_coin.paint(graphics);
		}
		//COLLECT
		for(byte i = 0; i < RMSObjects.scrMenu.getLengthOfPlayBtn() + 1; i++)
		{
			// Collect button built like the Bingo button from the menu's play-button length, with
			// caps on both ends and the label drawn centred.
			if(i < RMSObjects.scrMenu.getLengthOfPlayBtn())
			{
				_sprButtonOn.setFrame(1);
				
				_sprButtonOn.setPosition(rectItems[COMP_ID_COLLECT].getCenterX() - _sprButtonOn.getWidth() - (i * _sprButtonOn.getWidth()),
						rectItems[COMP_ID_COLLECT].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(graphics);
							

				_sprButtonOn.setPosition(rectItems[COMP_ID_COLLECT].getCenterX() + (i * _sprButtonOn.getWidth()),
						rectItems[COMP_ID_COLLECT].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(graphics);
			}
			else
			{
				_sprButtonOn.setFrame(0);
				_sprButtonOn.setPosition(rectItems[COMP_ID_COLLECT].getCenterX() - _sprButtonOn.getWidth() - (i * _sprButtonOn.getWidth()),
						rectItems[COMP_ID_COLLECT].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(graphics);
				
				_sprButtonOn.setFrame(2);
				_sprButtonOn.setPosition(rectItems[COMP_ID_COLLECT].getCenterX() + (i * _sprButtonOn.getWidth()),
						rectItems[COMP_ID_COLLECT].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(graphics);
			}		
		}
		white.drawString(graphics, _tCollect, rectItems[COMP_ID_COLLECT].getCenterX(), 
				rectItems[COMP_ID_COLLECT].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
	}
	
	/**
	 * Chooses the soft-key icons for the state: a right icon while playing, two icons in the
	 * restart and quit states, a right icon in settings and instructions, and none in pause or the
	 * result dialog.
	 */
	private void paintFK(Graphics graphics)
	{
		if(status == STATUS_GAME)
		{
			_spr_IconOff.setFrame(5);
			_spr_IconOff.setPosition(rectItems[COMP_ID_RIGHT_FK].getCenterX() - (_spr_IconOff.getWidth() >> 1),
									rectItems[COMP_ID_RIGHT_FK].getCenterY() - (_spr_IconOff.getHeight() >> 1));
			_spr_IconOff.paint(graphics);			
		}
		
		else if(status == STATUS_PAUSE || status == STATUS_RESULTDIALOG)
		{	

		}
		else if(status == STATUS_RESTARTSCREEN)
		{
			_spr_IconOff.setFrame(1);
			_spr_IconOff.setPosition(rectItems[COMP_ID_RIGHT_FK].x, rectItems[COMP_ID_RIGHT_FK].y);
			_spr_IconOff.paint(graphics);	
			_spr_IconOff.setFrame(0);
			_spr_IconOff.setPosition(rectItems[COMP_ID_LEFT_FK].x, rectItems[COMP_ID_LEFT_FK].y);
			_spr_IconOff.paint(graphics);			
		}
		else if(status == STATUS_REALLY_QUIT)
		{
			_spr_IconOff.setFrame(11);
			_spr_IconOff.setPosition(rectItems[COMP_ID_RIGHT_FK].getCenterX() - (_spr_IconOff.getWidth() >> 1),
					rectItems[COMP_ID_RIGHT_FK].getCenterY() - (_spr_IconOff.getHeight() >> 1));
			_spr_IconOff.paint(graphics);	
			_spr_IconOff.setFrame(10);
			_spr_IconOff.setPosition(rectItems[COMP_ID_LEFT_FK].getCenterX() - (_spr_IconOff.getWidth() >> 1),
					rectItems[COMP_ID_LEFT_FK].getCenterY() - (_spr_IconOff.getHeight() >> 1));
			_spr_IconOff.paint(graphics);
		}
		else if(status == STATUS_SETTINGS || status == STATUS_INSTRUCTIONS)
		{
			_spr_IconOff.setFrame(0);
			_spr_IconOff.setPosition(rectItems[COMP_ID_RIGHT_FK].getCenterX() - (_spr_IconOff.getWidth() >> 1),
					rectItems[COMP_ID_RIGHT_FK].getCenterY() - (_spr_IconOff.getHeight() >> 1));
			_spr_IconOff.paint(graphics);
		}
	}

	/**
	 * Draws the pause or settings panel: a full 14-row frame centred on the screen, a mirrored
	 * title bar along its top, then either three or two buttons with their labels.
	 */
	private void paintPauseMenu(Graphics graphics)
	{
		pos_X = startXPos_settings_out;
		pos_Y = startYPos_settings_out;
		
		// Same piece layout as the instructions frame, but here the middle cells are filled with
		// frame 4.
		for(byte y = 0; y < countOfY_settings_out; y++)
		{
			for(byte x = 0; x < countOfX_settings_out; x++)
			{
				if(x == 0)
				{
					if(y == 0)
					{
						_spr_dialog_bg.setFrame(0);						
						_spr_dialog_bg.setPosition(pos_X, pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
					else if(y  != countOfY_settings_out - 1)
					{
						_spr_dialog_bg.setFrame(3);
						_spr_dialog_bg.setPosition(pos_X, pos_Y);
						_spr_dialog_bg.paint(graphics);						
					}
					else
					{
						_spr_dialog_bg.setFrame(6);
						_spr_dialog_bg.setPosition(pos_X, pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
				}
				else if(x < countOfX_settings_out - 1)
				{
					if(y == 0)
					{
						_spr_dialog_bg.setFrame(1);
						_spr_dialog_bg.setPosition(pos_X, pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
					else if(y != countOfY_settings_out - 1)
					{
						_spr_dialog_bg.setFrame(4);
						_spr_dialog_bg.setPosition(pos_X, pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
					else
					{
						_spr_dialog_bg.setFrame(7);
						_spr_dialog_bg.setPosition(pos_X, pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
				}
				else 
				{
					if(y == 0)
					{
						_spr_dialog_bg.setFrame(2);
						_spr_dialog_bg.setPosition(pos_X, pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
					else if(y != countOfY_settings_out - 1)
					{
						_spr_dialog_bg.setFrame(5);
						_spr_dialog_bg.setPosition(pos_X, pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
					else
					{
						_spr_dialog_bg.setFrame(8);
						_spr_dialog_bg.setPosition(pos_X, pos_Y);
						_spr_dialog_bg.paint(graphics);
					}
				}
				pos_X += _spr_dialog_bg.getWidth();
			}
			pos_X = startXPos_settings_out;
			pos_Y += _spr_dialog_bg.getHeight();		
		}
		
			// The title bar is aligned to the top of its rectangle rather than centred on it.
			for(int i = 0; i < lengthOfPauseTitle; i++)
			{
				if(i < lengthOfPauseTitle - 1)
				{
					_spr_title_bg.setFrame(1); 
					_spr_title_bg.setPosition(_rect_title_bg_SET_and_PAUSE.getCenterX() - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()),
							_rect_title_bg_SET_and_PAUSE.y);
					_spr_title_bg.paint(graphics);
					
					_spr_title_bg.setPosition(_rect_title_bg_SET_and_PAUSE.getCenterX() + (i * _spr_title_bg.getWidth()),
							_rect_title_bg_SET_and_PAUSE.y);
					_spr_title_bg.paint(graphics);
				}
				else
				{
					_spr_title_bg.setFrame(0);
					_spr_title_bg.setPosition(_rect_title_bg_SET_and_PAUSE.getCenterX() - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()),
							_rect_title_bg_SET_and_PAUSE.y);
					_spr_title_bg.paint(graphics);
					
					_spr_title_bg.setFrame(2);
					_spr_title_bg.setPosition(_rect_title_bg_SET_and_PAUSE.getCenterX() + (i * _spr_title_bg.getWidth()),
							_rect_title_bg_SET_and_PAUSE.y);
					_spr_title_bg.paint(graphics);
				}		
			}

		switch(status) 
		{
			case STATUS_PAUSE:
			{
				azure.drawString(graphics, _tPause, _rect_title_bg_SET_and_PAUSE.getCenterX(), _rect_title_bg_SET_and_PAUSE.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				
				// The highlighted button uses the "on" sprite and the others the "off" sprite; the
				// labels are drawn after all buttons.
				if(selectedCompId == COMP_ID_RESUME)
				{
					paintButton(graphics, COMP_ID_RESUME, _sprButtonOn);
				}
				else
				{
					paintButton(graphics, COMP_ID_RESUME, _sprButtonOff);
				}
				
				if(selectedCompId == COMP_ID_MAINMENU)
				{
					paintButton(graphics, COMP_ID_MAINMENU, _sprButtonOn);
				}
				else
				{
					paintButton(graphics, COMP_ID_MAINMENU, _sprButtonOff);
				}
				
				if(selectedCompId == COMP_ID_SETTINGS)
				{
					paintButton(graphics, COMP_ID_SETTINGS, _sprButtonOn);
				}
				else
				{
					paintButton(graphics, COMP_ID_SETTINGS, _sprButtonOff);
				}
				
				white.drawString(graphics, _tResume, rectItems[COMP_ID_RESUME].getCenterX(), rectItems[COMP_ID_RESUME].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				white.drawString(graphics, _tSettings, rectItems[COMP_ID_SETTINGS].getCenterX(), rectItems[COMP_ID_SETTINGS].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				white.drawString(graphics, _tMenu, rectItems[COMP_ID_MAINMENU].getCenterX(), rectItems[COMP_ID_MAINMENU].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				break;
			}
			case STATUS_SETTINGS:
			{
				azure.drawString(graphics, _tSettings, _rect_title_bg_SET_and_PAUSE.getCenterX(),
						_rect_title_bg_SET_and_PAUSE.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				
				if(selectedCompId == COMP_ID_INSTRUCTIONS)
				{			
					paintButton(graphics, COMP_ID_INSTRUCTIONS, _sprButtonOn);
				}
				else
				{
					paintButton(graphics, COMP_ID_INSTRUCTIONS, _sprButtonOff);
				}
				
				if(selectedCompId == COMP_ID_MUSIC)
				{
					paintButton(graphics, COMP_ID_MUSIC, _sprButtonOn);
				}
				else
				{
					paintButton(graphics, COMP_ID_MUSIC, _sprButtonOff);
				}
				white.drawString(graphics, _tInstructions, rectItems[COMP_ID_INSTRUCTIONS].getCenterX(), rectItems[COMP_ID_INSTRUCTIONS].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				// The music label reflects the live sound state, so it updates as soon as the
				// sound is toggled.
				white.drawString(graphics, MainCanvas.soundManager.IsSoundOn() ? _tMusicOn : _tMusicOff, rectItems[COMP_ID_MUSIC].getCenterX(), rectItems[COMP_ID_MUSIC].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				break;
			}
		}
	}
	
	/**
	 * Paints the button at rectItems[_type] as a row of pieces mirrored around its centre, using
	 * the menu screen's button length; the left positions are computed from _sprButtonOn's width
	 * for either sprite.
	 */
	private void paintButton(Graphics graphics, int _type, Sprite _sprBtn)
	{
		for (byte i = 0; i < RMSObjects.scrMenu.getLengthOfBtns(); i++)
		{
			if(i < RMSObjects.scrMenu.getLengthOfBtns() - 1)
			{					    
				_sprBtn.setFrame(1);											
				// Middle pieces use frame 1, the outer caps frames 0 and 2.
				_sprBtn.setPosition(rectItems[_type].getCenterX() - _sprButtonOn.getWidth() - (i * _sprBtn.getWidth()),
						rectItems[_type].getCenterY() - (_sprBtn.getHeight() >> 1));
				_sprBtn.paint(graphics);
						
				_sprBtn.setPosition(rectItems[_type].getCenterX() + (i * _sprBtn.getWidth()),
						rectItems[_type].getCenterY() - (_sprBtn.getHeight() >> 1));
				_sprBtn.paint(graphics);
			}
			else
			{
				_sprBtn.setFrame(0);											
				_sprBtn.setPosition(rectItems[_type].getCenterX() - _sprButtonOn.getWidth() - (i * _sprBtn.getWidth()),
						rectItems[_type].getCenterY() - (_sprBtn.getHeight() >> 1));
				_sprBtn.paint(graphics);							   

				_sprBtn.setFrame(2);
				_sprBtn.setPosition(rectItems[_type].getCenterX() + (i * _sprBtn.getWidth()),
						rectItems[_type].getCenterY() - (_sprBtn.getHeight() >> 1));
				_sprBtn.paint(graphics);
			}							
		}
	}
	
	/**
	 * Key presses steer the game and the result dialog; the menu states react on key release
	 * instead.
	 */
	public void keyPressed(int key) 
	{
		//GameCanvas
		if(STATUS_GAME == status)
		{
			// Keys 1 and 7 are kept out of the movement branches, so they switch cards even when
			// Keys maps them to a direction.
			if(key != Canvas.KEY_NUM1 && key != Canvas.KEY_NUM7 && Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, key))
			{
				RMSObjects.game.setSelectorPositionJ(-1);
			}
			else if(Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, key))
			{
				RMSObjects.game.setSelectorPositionJ(1);
			}
			else if(key != Canvas.KEY_NUM1 && Keys.isActionGeneratedByKey(Keys.ACTION_UP, key))
			{
				RMSObjects.game.setSelectorPositionI(-1);
			}
			else if(key != Canvas.KEY_NUM7 && Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, key))
			{
				RMSObjects.game.setSelectorPositionI(1);
			}
			else if(key == Canvas.KEY_NUM1)
			{
				// With one card there is nothing to switch.
				if(RMSObjects.game.getCountOfCards() == 1)
				{
					return;
				}
				
				// Key 1 steps backwards: with two cards it toggles, with three it goes 1, 3, 2, 1.
				if(RMSObjects.game.getCountOfCards() == 2)
				{
					switch (selectedCard) 
					{
						case 1:
						{
							selectedCard = 2;
							break;
						}
						case 2: 
						{
							selectedCard = 1;
							break;
						}
					}
				}
				
				if(RMSObjects.game.getCountOfCards() == 3)
				{
					switch (selectedCard) 
					{
						case 1:
						{
							selectedCard = 3;
							break;
						}
						case 2: 
						{
							selectedCard = 1;
							break;
						}
						case 3: 
						{
							selectedCard = 2;
							break;
						}
					}
				}
				// The game gets the zero-based index, and the highlight is read back from the game
				// so both agree.
				RMSObjects.game.selectCard((byte) (selectedCard-1));
				selectedCard = RMSObjects.game.getSelectedCard() + 1;
				return;
			}
			else if(key == Canvas.KEY_NUM7)
			{
				// Key 7 steps forwards: with two cards it toggles, with three it goes 1, 2, 3, 1.
				if(RMSObjects.game.getCountOfCards() == 1)
				{
					return;
				}
				
				if(RMSObjects.game.getCountOfCards() == 2)
				{
					switch (selectedCard) 
					{
						case 1: 
						{
							selectedCard = 2;
							break;
						}
						case 2: 
						{
							selectedCard = 1;
							break;
						}
					}
				}
				if(RMSObjects.game.getCountOfCards() == 3)
				{
					switch (selectedCard) 
					{
						case 1: 
						{
							selectedCard = 2;
							break;
						}
						case 2: 
						{
							selectedCard = 3;
							break;
						}	
						case 3: 
						{
							selectedCard = 1;
							break;
						}
					}
				}
				RMSObjects.game.selectCard((byte) (selectedCard-1));
				selectedCard = RMSObjects.game.getSelectedCard() + 1;
				return;
			}
			else if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key))
			{
				// Fire marks the number under the selector; the left soft key claims bingo on the
				// selected card.
				RMSObjects.game.selectNumber();
			}
			else if(Keys.isFKLeftCode(key))
			{
				RMSObjects.game.checkBingo(RMSObjects.game.getMyBooleanCard(), RMSObjects.game.getSelectedCard(), true);
			}
		}
		else if(STATUS_RESULTDIALOG == status)
		{
			// Collect by fire key: a gain is added; a loss smaller than the saved total is
			// subtracted; a larger loss resets the total to 0 without a count-up; zero changes
			// nothing. The profile is always saved.
			if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key) && !isCollect)
			{
				isCollect = true;
				// Clearing the timer shows every staged result element at once.
				timerForResultScreen_Score = 0;
				// Profile.score is updated here before the count-up, which is only visual.
				if(RMSObjects.game.getCurrentScore() > 0)
				{
					Profile.score += RMSObjects.game.getCurrentScore();
					flagAnimCollect = true;
				}
				else if (RMSObjects.game.getCurrentScore() < 0 && Profile.score > Math.abs(RMSObjects.game.getCurrentScore()))
				{
					Profile.score += RMSObjects.game.getCurrentScore();
					flagAnimCollect = true;
				}
				else if(RMSObjects.game.getCurrentScore() != 0)
				{
					// Example: with 20 saved and a loss of 30, the total becomes 0 and the screen
					// goes straight to the menu.
					Profile.score = 0;
					flagAnimCollect = false;
				}	
				Profile.save();
				// Without a count-up the screen leaves for the main menu at once; otherwise
				// update() leaves one second after the count-up ends.
				if(!flagAnimCollect)
				{
					startAnimation(true, STATUS_MAIN_MENU);
				}
			}
		}
	}
	
	/**
	 * Any release first restores music if it was playing before an interruption, then handles menu
	 * navigation for the current state and repaints.
	 */
	public void keyReleased(int key)
	{
		if(musicOnBeforeInterruption)
		{
			MainCanvas.soundManager.SetSoundOn(true);
			MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
			musicOnBeforeInterruption = false;
		}
		switch (status) 
		{
		case STATUS_GAME:
		{
			// The right soft key opens the pause menu and saves the game timing.
			if(Keys.isFKRightCode(key))
			{
				setGameMenuStatus();	
			}

			if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key))
			{
			}
			break;
		}

		case STATUS_PAUSE:
		{
			// Keys 1, 3, 7 and 9 are ignored in the pause menu.
			if(key == Canvas.KEY_NUM1 || key == Canvas.KEY_NUM3 || key == Canvas.KEY_NUM9 || key == Canvas.KEY_NUM7)
			{
				
			}
			else
			{
				keyReleasedMenuGame(key);
			}
				// Every handled release in pause sets the game's current time and turns on its
				// pause timer, whether or not the key resumed the game.
				RMSObjects.game.setCurrentTime(System.currentTimeMillis());
				RMSObjects.game.setPauseTimer(true);
			break;
		}
		case STATUS_SETTINGS:
		{
			keyReleasedMenuGame(key);
			
			// The right soft key goes back to pause with Settings highlighted.
			if(Keys.isFKRightCode(key))
			{
				selectedCompId = COMP_ID_SETTINGS; 
				startAnimation(true, STATUS_PAUSE);
			}
			break;
		}
		case STATUS_INSTRUCTIONS:
		{
			// The right soft key returns to settings with Instructions highlighted.
			if(Keys.isFKRightCode(key))
			{
				selectedCompId = COMP_ID_INSTRUCTIONS;
				startAnimation(true, STATUS_SETTINGS);
			}
			break;
		}
		
		case STATUS_REALLY_QUIT:
		{
			// Left soft key confirms leaving for the main menu and turns off the game's pause
			// timer; the right soft key goes back to pause.
			if(Keys.isFKLeftCode(key))
			{
				RMSObjects.game.setPauseTimer(false);
				startAnimation(true, STATUS_MAIN_MENU);
			}
			else if (Keys.isFKRightCode(key))
			{
				startAnimation(true, STATUS_PAUSE);
			}
			break;
		}
		}
		// Repaints so a moved highlight shows immediately.
		mainCanvas.repaint();
	}
	
	/**
	 * Saves the game's start-time delta so resume can restore it, then starts the move to pause
	 * with Resume highlighted.
	 */
	private void setGameMenuStatus()
	{
		deltaTime = RMSObjects.game.getStartTimeDelta();
		startAnimation(true, STATUS_PAUSE);					
		selectedCompId = COMP_ID_RESUME;	
	}
	int lvl = 0;
	
	/**
	 * Moves the highlight and runs the chosen action in the pause and settings menus; up and down
	 * wrap through Resume, Settings and Main menu, and toggle between Instructions and Music.
	 */
	private void keyReleasedMenuGame(int key)
	{
		switch (selectedCompId)
		{
			case COMP_ID_RESUME:
			{
				if(Keys.isActionGeneratedByKey(Keys.ACTION_UP, key))
				{
					selectedCompId = COMP_ID_MAINMENU;
				}
				else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, key))
				{
					selectedCompId = COMP_ID_SETTINGS;
				}
				else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key))
				{
					// Resume clears held keys, releases the game's controls and restores the saved
					// start-time delta before returning to play.
					Keys.resetAllPressedKeysAndActions();
					RMSObjects.game.releaaseControls();
					RMSObjects.game.setStartTimeDelta(deltaTime);
					startAnimation(true, STATUS_GAME);
				}
				break;
			}
			case COMP_ID_MAINMENU:
			{					
				if(Keys.isActionGeneratedByKey(Keys.ACTION_UP, key))
				{
					selectedCompId = COMP_ID_SETTINGS;
				}
				else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, key))
				{
					selectedCompId = COMP_ID_RESUME;
				}
				else if (!Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, key) && !Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, key)
						&& Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key))
				{
					// Main menu asks for confirmation first; fire counts only when the key does
					// not also produce a left or right action.
					startAnimation(true, STATUS_REALLY_QUIT);
				}
				break;
			}
			case COMP_ID_SETTINGS:
			{
				if(Keys.isActionGeneratedByKey(Keys.ACTION_UP, key))
				{
					selectedCompId = COMP_ID_RESUME;
				}
				else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, key))
				{
					selectedCompId = COMP_ID_MAINMENU;
				}
				else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key))
				{
					selectedCompId = COMP_ID_INSTRUCTIONS;
					startAnimation(true, STATUS_SETTINGS);
				}
				break;
			}
			
			case COMP_ID_INSTRUCTIONS:
			{
				// With only two settings buttons, up and down both switch to the other one.
				if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, key))
				{
					selectedCompId = COMP_ID_MUSIC;
				}
				else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, key))
				{
					selectedCompId = COMP_ID_MUSIC;
				}
				else if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key))
				{
					// Opening the instructions always starts them at the top.
					textOffsetY = 0;
					scrollUP = false;
					scrollDOWN = true;
					startAnimation(true, STATUS_INSTRUCTIONS);
				}
				break;
			}
			case COMP_ID_MUSIC:
			{
				if(Keys.isActionGeneratedByKey(Keys.ACTION_UP, key))
				{
					selectedCompId = COMP_ID_INSTRUCTIONS;
				}
				else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, key))
				{
					selectedCompId = COMP_ID_INSTRUCTIONS;
				}
				else if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, key))
				{
					// Fire flips the sound: turning it off stops playback, turning it on restarts
					// the menu music in a loop.
					if(MainCanvas.soundManager.IsSoundOn())
					{
						MainCanvas.soundManager.SetSoundOn(false);
						MainCanvas.soundManager.Stop();
					}
					else
					{
						MainCanvas.soundManager.SetSoundOn(true);
						MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
					}
				}
				break;
			}
		}
	}
	
	/**
	 * Draws the Bingo button mirrored around its centre from the menu's play-button length, with
	 * caps 0 and 2 at the ends and the label centred on top.
	 */
	private void paintBtnBingo(Graphics graphics)
	{
		for (byte i = 0; i < RMSObjects.scrMenu.getLengthOfPlayBtn() + 1; i++)
		{
			if(i < RMSObjects.scrMenu.getLengthOfPlayBtn())
			{
				_sprButtonOn.setFrame(1);
				
				_sprButtonOn.setPosition(rectItems[COMP_ID_BINGO].getCenterX() - _sprButtonOn.getWidth() - (i * _sprButtonOn.getWidth()),
						rectItems[COMP_ID_BINGO].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(graphics);
							

				_sprButtonOn.setPosition(rectItems[COMP_ID_BINGO].getCenterX() + (i * _sprButtonOn.getWidth()),
						rectItems[COMP_ID_BINGO].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(graphics);
			}
			else
			{
				_sprButtonOn.setFrame(0);
				_sprButtonOn.setPosition(rectItems[COMP_ID_BINGO].getCenterX() - _sprButtonOn.getWidth() - (i * _sprButtonOn.getWidth()),
						rectItems[COMP_ID_BINGO].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(graphics);
				
				_sprButtonOn.setFrame(2);
				_sprButtonOn.setPosition(rectItems[COMP_ID_BINGO].getCenterX() + (i * _sprButtonOn.getWidth()),
						rectItems[COMP_ID_BINGO].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(graphics);
			}		
		}
		white.drawString(graphics, _tBingo, rectItems[COMP_ID_BINGO].getCenterX(), rectItems[COMP_ID_BINGO].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
	}
	
	/*
	 * Touchscreen
	 */
	int checkButton = 3;
	int checkButton2 = 3;
	
	/**
	 * Remembers the press point; pointerDragged compares later drag positions against it to choose
	 * the scroll direction.
	 */
	public void pointerPressed(int x, int y)
	{
		posX = x;
		posY = y;
	}

	/**
	 * Returns whether soft key or component index i belongs to the given state, checking each
	 * state's fixed list.
	 */
	private boolean existComponentInState(int i, int status)
	{
		
		if(status == STATUS_GAME)
		{
			if(i == 1)
			{
				return true;
			}
		}
		else if (status == STATUS_REALLY_QUIT)
		{
			if(i == 1)
			{
				return true;
			}
			if(i == 0)
			{
				return true;
			}		
		}
		else if (status == STATUS_PAUSE)
		{
			if(i == 0)
			{
				return true;
			}		
			if(i == 1)
			{
				return true;
			}
			if(i == 5)
			{
				return true;
			}		
		}
		else if (status == STATUS_INSTRUCTIONS)
		{
			if(i == 1)
			{
				return true;
			}					
		}
		else if (status == STATUS_RESULTDIALOG)
		{
			if(i == 1)
			{
				return true;
			}
			if(i == 0)
			{
				return true;
			}
			if(i == 2)
			{
				return true;
			}
			if(i == 5)
			{
				return true;
			}
		}
		else if (status == STATUS_RESTARTSCREEN)
		{
			if(i == 1)
			{
				return true;
			}
			if(i == 0)
			{
				return true;
			}
		}
		else if (status == STATUS_INSTRUCTIONS)
		{
			if(i == 1)
			{
				return true;
			}
		}
		else if (status == STATUS_TUTORIAL)
		{
			if(i == 0)
			{
				return true;
			}
			if(i == 1)
			{
				return true;
			}		
		}
		return false;
	}
	
	/**
	 * Last press position, set only by pointerPressed.
	 */
	int posX = 0;
	int posY = 0;
	/**
	 * Particle start speed (a coin width) and slow-down step, both set in calculatePositions.
	 */
	private int particleVelocity;
	private int particleSpeedUP;
	
	/**
	 * Dragging in the instructions scrolls half a line per event; since the reference point is the
	 * press position, every event below that point scrolls towards the top and every event above
	 * it towards the bottom.
	 */
	public void pointerDragged(int x, int y)
	{
		if(status == STATUS_INSTRUCTIONS)
		{		
			// Dragging below the press point lowers the offset by half the height of the system or
			// bitmap font, so earlier text comes back into view.
			if(posY < y)
			{
				if(Resources.sysFont)
				{
					textOffsetY -= (Font.getDefaultFont().getHeight() >> 1);
					scrollUP = true;
					scrollDOWN = true;
				}
				else
				{
					textOffsetY -= (Resources.resGFonts[2].getHeight() >> 1);
					scrollUP = true;
					scrollDOWN = true;
				}

				// Clamped at the top, where only scrolling down remains possible.
				if (textOffsetY < 0)
				{
					textOffsetY = 0;
					scrollUP = false;
					scrollDOWN = true;
				}
				needRepaint = true;
			}
			else if (posY > y)
			{				
				// The last offset that still shows the end: text, logo and version heights plus
				// half a system line, minus the visible height; for 300, 60, 20, 7 and 200 it is
				// 187.
				int maxOffsetY = _ptInstruction.getTextHeight()
						+ _imgInlogicLogoAbout.getHeight()
						+ _ptVersionOfGame.getTextHeight()
						+ (Font.getDefaultFont().getHeight() >> 1)
						- rectTextInstructions.height;				
				
				if (Resources.sysFont)
				{
					textOffsetY += (Font.getDefaultFont().getHeight() >> 1);
					scrollUP = true;
					scrollDOWN = true;
				}
				else
				{
					textOffsetY += (Resources.resGFonts[2]
							.getHeight() >> 1);
					scrollUP = true;
					scrollDOWN = true;
				}

				// Clamped at the bottom, where only scrolling up remains possible.
				if (textOffsetY > maxOffsetY)
				{
					textOffsetY = maxOffsetY;
					scrollUP = true;
					scrollDOWN = false;
				}
				needRepaint = true;
			}
		}
	}
	
	/**
	 * Tap handling on release; music is restored first, then the state decides which rectangles
	 * respond, and most branches return after the first match.
	 */
	public void pointerReleased(int x, int y)
	{
		if(musicOnBeforeInterruption)
		{
			MainCanvas.soundManager.SetSoundOn(true);
			MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
			musicOnBeforeInterruption = false;
		}
		
		// In settings, the right soft key goes back to pause.
		if(status == STATUS_SETTINGS && rectItems[COMP_ID_RIGHT_FK].contains(x, y))
		{
			startAnimation(true, STATUS_PAUSE);
			return;
		}
		if(status == STATUS_GAME)
		{
			// The right soft key pauses the game and saves its timing.
			if(rectItems[COMP_ID_RIGHT_FK].contains(x, y))//Right FK
			{
				deltaTime = RMSObjects.game.getStartTimeDelta();
				startAnimation(true, STATUS_PAUSE);
				return;
			}
			// Taps on the board are ignored while the game's pause timer runs.
			if(RMSObjects.game.isPauseTimer())
			{
				return;
			}
			else
			{
				// Checks every cell of the 5 by 5 card and marks the number under the tap.
				for(byte j = 0; j < 5; j++)
				{
					for(byte i = 0; i < 5; i++)
					{					
						if(RMSObjects.game.rectCard[j][i].contains(x, y))
						{
							RMSObjects.game.selectNumber(RMSObjects.game.getMyNumbersCard(),
														 RMSObjects.game.getMyBooleanCard(),
														 j, i);
						}
					}
				}
			}
			// The Bingo button claims bingo on the selected card.
			if(rectItems[COMP_ID_BINGO].contains(x, y))
			{
				RMSObjects.game.checkBingo(RMSObjects.game.getMyBooleanCard(), RMSObjects.game.getSelectedCard(), true);
			}
				
			// If that tap ended the game, the result reveal time is recorded here.
			if (RMSObjects.game.isGameOver())
			{
				timerForResultScreen_Score = System.currentTimeMillis();
				return;
			}
			
			if(RMSObjects.game.getCountOfCards() == 1)
			{
				return;
			}
			
			// Card buttons switch cards and keep the highlight in step with the game.
			for(byte i = 0; i < RMSObjects.game.getCountOfCards(); i++)
			{
				if(RMSObjects.game.rectCardsBtns[i].contains(x, y))
				{
					RMSObjects.game.selectCard(i);
					selectedCard = RMSObjects.game.getSelectedCard() + 1;
				}
			}
			
			// Any remaining tap in the play area is passed on to the game.
			if(rectGameArea.contains(x, y))
			{
				RMSObjects.game.pointerReleased(x, y);
			}
			
			return;
		}
		else if(status == STATUS_RESULTDIALOG)
		{
			// Tapping Collect uses the same rules as the fire key in keyPressed.
			if(rectItems[COMP_ID_COLLECT].contains(x, y) && !isCollect)
			{	
				isCollect = true;
				timerForResultScreen_Score = 0;
				if(RMSObjects.game.getCurrentScore() > 0)
				{
					Profile.score += RMSObjects.game.getCurrentScore();
					flagAnimCollect = true;
				}
				else if (RMSObjects.game.getCurrentScore() < 0 && Profile.score > Math.abs(RMSObjects.game.getCurrentScore()))
				{
					Profile.score += RMSObjects.game.getCurrentScore();
					flagAnimCollect = true;
				}
				else if(RMSObjects.game.getCurrentScore() != 0)
				{
					Profile.score = 0;
					flagAnimCollect = false;
				}	
				Profile.save();
				if(!flagAnimCollect)
				{
					startAnimation(true, STATUS_MAIN_MENU);
				}
			}
			return;
		}
		else if(status == STATUS_PAUSE)
		{		
			// Resume restores the saved start-time delta and starts the pause timer, as the key
			// path does.
			if(rectItems[COMP_ID_RESUME].contains(x, y))//Resume
			{
				RMSObjects.game.setStartTimeDelta(deltaTime);
				startAnimation(true, STATUS_GAME);
				RMSObjects.game.setCurrentTime(System.currentTimeMillis());
				RMSObjects.game.setPauseTimer(true);
				return;
			}
			else if(rectItems[COMP_ID_MAINMENU].contains(x, y))//Main Menu
			{
				startAnimation(true, STATUS_REALLY_QUIT);
				return;
			}
			else if(rectItems[COMP_ID_SETTINGS].contains(x, y))//Settings
			{
				startAnimation(true, STATUS_SETTINGS);
				return;
			}
		}	
		// Quit confirmation: left soft key leaves for the menu, right soft key returns to pause.
		if(status == STATUS_REALLY_QUIT)
		{
			if(rectItems[COMP_ID_LEFT_FK].contains(x, y))
			{
				RMSObjects.game.setPauseTimer(false);
				startAnimation(true, STATUS_MAIN_MENU);
				return;
			}
			else if (rectItems[COMP_ID_RIGHT_FK].contains(x, y))
			{
				startAnimation(true, STATUS_PAUSE);
				return;
			}
		}
		
		// Instructions opens at the top; the music button flips the sound and repaints so the
		// label changes; any other tap in settings is ignored.
		if(status == STATUS_SETTINGS)
		{
			if(rectItems[COMP_ID_INSTRUCTIONS].contains(x, y))
			{
				textOffsetY = 0;
				scrollUP = false;
				scrollDOWN = true;
				startAnimation(true, STATUS_INSTRUCTIONS);
				return;
			}
			else if (rectItems[COMP_ID_MUSIC].contains(x, y))
			{
				if(MainCanvas.soundManager.IsSoundOn())
				{
					MainCanvas.soundManager.SetSoundOn(false);
					MainCanvas.soundManager.Stop();
				}
				else
				{
					MainCanvas.soundManager.SetSoundOn(true);
					MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
				}
				mainCanvas.repaint();
				return;
			}
			return;
		}
		
		// Releasing in the instructions stops the drag repaints; the right soft key returns to
		// settings.
		if(status == STATUS_INSTRUCTIONS)
		{
			if(needRepaint)
			{
				needRepaint = false;
			}
			if(rectItems[COMP_ID_RIGHT_FK].contains(x, y))
			{
				startAnimation(true, STATUS_SETTINGS);
				return;
			}
		}
	}
	
	/**
	 * Emits eight particles from one point, one per compass direction at the coin-width speed,
	 * each paired with the slow-down of opposite sign; straight ones use frame and 30, diagonal
	 * ones frameS and 40.
	 */
	public void createParticles(int x, int y, Sprite source, int frame, int frameS)
	{
		Particles.createParticle(x, y, 0, -particleVelocity, 0, particleSpeedUP, source, frame, 30);
		Particles.createParticle(x, y, particleVelocity, -particleVelocity, -particleSpeedUP, particleSpeedUP, source, frameS, 40);
		
		Particles.createParticle(x, y, particleVelocity, 0, -particleSpeedUP, 0, source, frame,30);
		Particles.createParticle(x, y, particleVelocity, particleVelocity, -particleSpeedUP, -particleSpeedUP, source, frameS,40);
		
		Particles.createParticle(x, y, 0, particleVelocity, 0, -particleSpeedUP, source, frame,30);
		Particles.createParticle(x, y, -particleVelocity, particleVelocity, particleSpeedUP, -particleSpeedUP, source,frameS, 40);
		
		Particles.createParticle(x, y, -particleVelocity, 0, particleSpeedUP, 0, source, frame,30);
		Particles.createParticle(x, y, -particleVelocity, -particleVelocity, particleSpeedUP, particleSpeedUP, source,frameS, 40);
	}
	
	/**
	 * Key-driven scrolling for the instructions, called from update() each frame; it uses the same
	 * step and limits as pointerDragged.
	 */
	private void textMove()
	{

		// Up lowers the offset by half a line and stops at 0.
		if(Keys.isActionPressed(Keys.ACTION_UP)){
			if(Resources.sysFont)
			{
				textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
				scrollUP = true;
				scrollDOWN = true;
			}
			else
			{
				textOffsetY -= Resources.resGFonts[2].getHeight() >> 1;
				scrollUP = true;
				scrollDOWN = true;
			}
			
			if(textOffsetY < 0)
			{				
				textOffsetY = 0;
				scrollUP = false;
				scrollDOWN = true;
			}
			needRepaint = true;
		}
		else if(Keys.isActionPressed(Keys.ACTION_DOWN)){
			
			// Down raises the offset by half a line up to the last position that still shows the
			// version line.
			int maxOffsetY = _ptInstruction.getTextHeight()
					+ _imgInlogicLogoAbout.getHeight()
					+ _ptVersionOfGame.getTextHeight()
					+ (Font.getDefaultFont().getHeight() >> 1)
					- rectTextInstructions.height;
			
			if (Resources.sysFont)
			{
				textOffsetY += (Font.getDefaultFont().getHeight() >> 1);
				scrollUP = true;
				scrollDOWN = true;
			}
			else
			{
				textOffsetY += (Resources.resGFonts[2]
						.getHeight() >> 1);
				scrollUP = true;
				scrollDOWN = true;
			}

			if (textOffsetY > maxOffsetY)
			{
				textOffsetY = maxOffsetY;
				scrollUP = true;
				scrollDOWN = false;
			}
			needRepaint = true;
		}
	}
}
