/*
 * Drives the main menu of a MIDP game as a small state machine over screens: main menu, settings,
 * instructions, quit prompt, country mode selection and card-count selection. beforeShow loads
 * images, sprites and fonts through Resources, lays out every rectangle from screen and sprite
 * sizes, then builds texts and per-component show and hide animations. update advances those
 * animations, switches actualScreen once a hide finishes, and steps the shown coin score toward
 * the stored profile score. Key and pointer handlers move the focus, spend coins on
 * RMSObjects.profile to unlock modes or buy card counts, and schedule transitions with
 * startAnimation; a bought card count ends in a ScreenGame being registered with MainCanvas.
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
import sk.minotra.util.Rectangle;

/***************************************************************************************************
 * class ScreenMenu
 ***************************************************************************************************
 * MAIN MENU Screen
 *
 *
 **************************************************************************************************/

public class ScreenMenu implements IScreen {

	/* reference to mainClass in order to show the games screen to the user */
	private MainCanvas mainCanvas;

	/**
	 * Per-mode unlock flags taken from Profile.level in beforeShow; modes 1 to 3 count as unlocked
	 * only when their entry equals 1, and the unlock handlers write this same array back to
	 * RMSObjects.profile.level before saving.
	 */
	private int[] level;
	/**
	 * Coin total drawn in the top bar; beforeShow sets it from Profile.score and update then steps
	 * it toward RMSObjects.profile.score, so right after a purchase it shows the old amount and
	 * counts down over several frames.
	 */
	private int score;
	/**
	 * Index of the shown country mode, 0 to 3; left and right input wrap it (left from 0 gives 3,
	 * right from 3 gives 0), and it picks the flag sprite, the price table, the unlock cost and
	 * the time passed to setTimeForNextNumber.
	 */
	private byte selectedMode = 0;
	/**
	 * Offsets cached by calculatePositions; mirrored drawing uses them as the start of the tile
	 * just left of or above the screen centre.
	 */
	private int widthDiv2_minus_spr_dialog_bg_width;
	private int heightDiv2_minus_spr_dialog_bg_height;
	private int widthDiv2_minus_sprButtonOn;
	private int posX_instructions_arrows;
	private int posY_up_instructions_arrows;
	private int posY_down_instructions_arrows;
	/**
	 * Middle button tiles on each side of the play button's centre, computed in
	 * calculatePositions; the paint loops add one end cap per side after them.
	 */
	private int lengthOfPlayBtn;
	private int lengthOfSettingsTitle;
	private int lengthOfSettingsBtns;
	private int lengthOfGameCardsBtns;
	/**
	 * Tile counts across and down a game card, taken from _rectGameCards[0] so paintGameCard can
	 * pick a frame for each grid position.
	 */
	private int countOfXSegments;
	private int countOfYSegments;
	/**
	 * Vertical offset below a card's centre at which the price text and coin are drawn.
	 */
	private int offsetCoin;
	private int offsetXCoinOnCardBtns;
	private int countOfXPartsForOptionsMenu;
	private int offsetXForBuyText;
	private int widthDiv2;
	private int heightDiv2;
	private boolean isBuy;

	private Rectangle _rect_instruction_title;

	/**
	 * Menu labels converted once to char arrays in initTxt, because GFont.drawString is called
	 * with char arrays.
	 */
	private char[] _tPlay;
	private char[] _tFrance;
	private char[] _tMexico;
	private char[] _tHolland;
	private char[] _tChina;
	private char[] _tFree;
	private char[] _tBuy300;
	private char[] _tBuy800;
	private char[] _tBuy2000;
	private char[] _tSettings;
	private char[] _tMusicOn;
	private char[] _tMusicOff;
	private char[] _tInstructions;
	private char[] _tTime8;
	private char[] _tTime7;
	private char[] _tTime6;
	private char[] _tTime5;
	private char[] _tQuit;
	/**
	 * Fixed price labels drawn on the card buttons; the charges in keyReleased and pointerReleased
	 * use the same numbers.
	 */
	private char[] _t10 = {'1', '0'};
	private char[] _t15 = {'1', '5'};
	private char[] _t20 = {'2', '0'};
	private char[] _t25 = {'2', '5'};
	private char[] _t30 = {'3', '0'};
	private char[] _t40 = {'4', '0'};
	private char[] _t50 = {'5', '0'};
	private char[] _t70 = {'7', '0'};
	private String _tCard;
	private String _tCards;
	private GFont azure;
	private GFont white;
	private GFont mud;

	private GFont numbers_black;

	/**
	 * Component IDs index rectItems and _animationSequence slots and are the values held in
	 * selectedCompId.
	 */
	public static final int COMP_ID_PLAY = 0;
	public static final int COMP_ID_INSTRUCTIONS = 1;
	public static final int COMP_ID_SOUNDS = 2;
	public static final int COMP_ID_MUSIC = 3;
	public static final int COMP_ID_SETTINGS = 4;
	public static final int COMP_ID_QUIT = 5;
	public static final int COMP_ID_OPTIONS = 6;
	public static final int COMP_ID_LEFT_FK = 7;
	public static final int COMP_ID_RIGHT_FK = 8;
	public static final int COMP_ID_SHOP = 9;
	public static final int COMP_ID_SETS = 10;
	public static final int COMP_ID_NONE = 11;

	/**
	 * Size of the per-component tables, one more than the highest ID.
	 */
	private static final int TOTAL_COMP_IDS = COMP_ID_NONE + 1;

	// text
	public static final int COMP_ID_PLAY_TXT = 0;
	public static final int COMP_ID_INSTRUCTIONS_TXT = 1;
	public static final int COMP_ID_SCORE_TXT = 2;
	public static final int COMP_ID_ABOUT_TXT = 3;
	public static final int COMP_ID_NONE_TXT = 4;

	private static final int TOTAL_COMP_IDS_TXT = COMP_ID_NONE_TXT + 1;

	/**
	 * Screen that paint and the input handlers dispatch on; during a transition it only changes
	 * once the hide phase has finished.
	 */
	private int actualScreen = 0;

	/**
	 * Screen IDs index the rows of _animationSequence; SCREEN_START_GAME has no painted content of
	 * its own and serves as the transition target that hands over to ScreenGame.
	 */
	private static final int SCREEN_MAIN_MENU = 0;
	private static final int SCREEN_INSTRUCTIONS = 1;
	private static final int SCREEN_START_GAME = 2;
	private static final int SCREEN_QUIT_GAME = 3;
	private static final int SCREEN_OPTIONS = 4;
	private static final int SCREEN_GAME_MODS = 5;
	private static final int SCREEN_GAME_CARDS = 6;

	int _iPositionX = 0;
	int _iPositionY = 0;

	int _iSelectedLvl = 0;

	/**
	 * Layout and hit rectangles indexed by component ID; calculatePositions fills PLAY,
	 * INSTRUCTIONS, MUSIC, LEFT_FK and RIGHT_FK, and the other entries stay null.
	 */
	private Rectangle[] rectItems = new Rectangle[TOTAL_COMP_IDS];
	private Rectangle _rect_dialog_bg_SET_and_PAUSE;
	private Rectangle _rect_dialog_bg_GameModes;
	private Rectangle _rect_title_bg_COUNTRY;
	private Rectangle _rect_title_bg_SET_and_PAUSE;
	private Rectangle _rect_game_time;
	private Rectangle _rect_left_game_mode_arrow;
	private Rectangle _rect_right_game_mode_arrow;
	private Rectangle _rect_lock;
	private Rectangle _rectQuit;

	/**
	 * For each screen, the indices into _animationComponents that update steps while that screen
	 * is current; 9 rows cover the 7 screen IDs.
	 */
	private int[][] _animationSequence = new int[9][TOTAL_COMP_IDS];
	/**
	 * One animation per visual block (logo, buttons, quit text, soft keys, cards), created in
	 * initAnimationComponents from rectangles built by calculatePositions.
	 */
	private AnimationComponent[] _animationComponents = new AnimationComponent[TOTAL_COMP_IDS];

	/**
	 * Four indicator dots at the top of the mode screen, one per country mode, laid out side by
	 * side around the centre.
	 */
	private Rectangle[] _rectGameModeSelector = new Rectangle[4];
	/**
	 * Three stacked buttons for buying one, two or three cards; index i stands for i + 1 cards.
	 */
	private Rectangle[] _rectGameCards = new Rectangle[3];

	private Rectangle _rectTopBig;

	/**
	 * Inner text area of the instructions box; its width also sets the wrap width of the prepared
	 * texts in initTxt.
	 */
	private Rectangle rectText;
	private Rectangle rectScore;
	/**
	 * Resting Y of the score box, restored when the shake ends.
	 */
	private int origPosY_rectScore;

	private PreparedText _ptMudText;

	/**
	 * Resource ID lists built in prepareResources and passed both to the Resources loaders and to
	 * the free calls, so any change affects loading and release alike.
	 */
	private byte[] _arrImages;
	private byte[] _arrSprites;
	private byte[] _arrFonts;
	/**
	 * Static selection state shared by every instance: _iGameModeSelector is read and written only
	 * through getSelectedMode and setSelectedMode, and _iGameCardSelector is the highlighted card,
	 * -1 until the mode screen's fire key sets it to 0.
	 */
	private static byte _iGameModeSelector = -1;
	private static int _iGameCardSelector = -1;
	/**
	 * selectedCompId is the focused component read by painting and key handling; selectorCompId
	 * follows it after each key handling pass.
	 */
	private int selectedCompId;
	private int selectorCompId;
	private int interuption = 0;
	private int _iOffsetX;
	private int _iFinalHeight;
	/**
	 * Scroll state of the instructions text, updated on every scroll step and reset whenever the
	 * instructions are opened.
	 */
	private boolean scrollUP = false;
	private boolean scrollDOWN = true;
	/**
	 * Set by a scroll step so update repaints the instructions; pointerReleased clears it.
	 */
	private boolean needRepaint = false;
	/**
	 * Gate for all key handling in keyReleased; it starts true.
	 */
	private boolean activeButton = true;

	PreparedText _ptNavigationKeysBB;
	PreparedText _ptInstruction;
	PreparedText _ptVersionOfGame;
	PreparedText _ptTitle;
	/**
	 * Scroll of the instructions content in pixels, 0 at the top; textMove and pointerDragged
	 * clamp it between 0 and a maximum derived from the content height.
	 */
	private int textOffsetY;

	private Image _imgSplash;

	private Image _imgInlogicLogoAbout;

	/**
	 * Sprite handles taken from Resources.resSprs in initSprites; the dialog, text and card frames
	 * are tiled by position, with frames 0 to 2 on the top row, 3 to 5 in the middle and 6 to 8 on
	 * the bottom row.
	 */
	private Sprite _spr_IconOff;
	private Sprite _sprButtonOn;
	private Sprite _sprButtonOff;
	private Sprite _spr_p_france;
	private Sprite _spr_p_holand;
	private Sprite _spr_p_china;
	private Sprite _spr_p_mexico;
	private Sprite _spr_title_bg;
	private Sprite _spr_coin;
	private Sprite _spr_dots;
	private Sprite _spr_arows;
	private Sprite _spr_lock;
	private Sprite _spr_dialog_bg;
	private Sprite _spr_text_bg;
	/**
	 * Screen size copied from MainCanvas by initDimensions; static, so every instance shares the
	 * same values.
	 */
	private static int _WIDTH = 0;
	private static int _HEIGHT = 0;

	/**
	 * Whether sound was on when beforeInteruption stopped it; the next key release or pointer
	 * release turns sound back on, replays SOUND_MENU and clears the flag.
	 */
	boolean musicOnBeforeInterruption = false;

	int _iColorBg = 0xEF6E58;

	/**
	 * Dialog tiles across the top score bar, computed in calculatePositions.
	 */
	int countOfXPiecesForTopBarScore;

	int _finalHeight;
	int _off;

	/**
	 * Tile grid of the instructions screen: the outer dialog frame's tile counts and top-left
	 * start, followed by the same values for the inner text panel; calculatePositions sets all of
	 * them.
	 */
	private int countOfX_intstructions_out;

	private int countOfY_intstructions_out;

	private int startXPos_instructions_out;

	private int startYPos_instructions_out;

	private int countOfX_intstructions_in;

	private int countOfY_intstructions_in;

	private int startXPos_instructions_in;

	private int startYPos_instructions_in;

	/******************************************************************************************************
	 * Main menu screen constructor
	 *****************************************************************************************************/
	public ScreenMenu(MainCanvas mainCanvas, int selectedItem) {

		// Starts on the main menu with the given item focused; layout waits for beforeShow,
		// because it needs the loaded sprites.
		actualScreen = SCREEN_MAIN_MENU;

		this.mainCanvas = mainCanvas;

		initDimensions();

		// define the currently selected menu item
		selectedCompId = selectedItem;
		selectorCompId = selectedItem;

		// Registers this instance globally so other code reaches the menu through
		// RMSObjects.scrMenu; a newer instance replaces the older one.
		RMSObjects.scrMenu = this;
	}

	/**
	 * Opens directly on the given screen with selectedItem used as the shown country mode and PLAY
	 * focused, so a caller can return to SCREEN_GAME_MODS with a given mode on display.
	 */
	public ScreenMenu(MainCanvas mainCanvas, int selectedItem, int _iScreen) {
		this.selectedMode = (byte) selectedItem;
		actualScreen = _iScreen;

		this.mainCanvas = mainCanvas;

		initDimensions();

		// define the currently selected menu item
		selectedCompId = COMP_ID_PLAY;
		selectorCompId = COMP_ID_PLAY;

		RMSObjects.scrMenu = this;
	}

	/******************************************************************************************************
	 * INTERFACE IMPLEMENTATION
	 ******************************************************************************************************/
	// \\\ IScreen interface function
	public void beforeShow() {

		// Clears the purchase handoff flags first so a flag left from an earlier visit cannot
		// start a game on the first update.
		flagStartGame = false;
		flagSelectedCountOfCards = false;
		// The order matters: resources must be loaded before fonts and sprites are looked up,
		// calculatePositions needs sprite sizes and rectScore, initTxt wraps to rectText built
		// there, and the animation components capture rectangles created there.
		prepareResources();
		// load all graphic resources we need
		loadResources();

		initImages();

		initSprites();
		// Font slots: 0 white, 1 azure, 2 mud, 4 numbers_black; other methods read slot 2 straight
		// from Resources.resGFonts as well.
		azure = Resources.resGFonts[1];
		white = Resources.resGFonts[0];
		mud = Resources.resGFonts[2];

		numbers_black = Resources.resGFonts[4];

		// Score box at the top-left: x is half a font height and y half minus an eighth of it, so
		// a 16-px font gives x 8 and y 6; the width fits the text 9999.
		rectScore = new Rectangle(Resources.resGFonts[2].getHeight() >> 1, (Resources.resGFonts[2].getHeight() >> 1) - (Resources.resGFonts[2].getHeight() >> 3), Resources.resGFonts[2]
		        .stringWidth("9999".toCharArray()), Resources.resGFonts[2].getHeight());

		// Calculate positions after you initialize fonts, sprites and images
		calculatePositions();

		// Initialize of all texts and button names
		initTxt();

		// Initialize animation for screens and buttons, components and user action
		initAnimationSequences();
		initAnimationComponents();

		// Initialize profile for current user
		Profile.load();
		// level refers to the same array object as Profile.level, so setting an entry here changes
		// that array too.
		level = Profile.level;
		score = Profile.score;
		// Resets the shake and the purchase lock so the screen starts interactive.
		inc_rectScoreVibro = 1;
		flagScoreVibro = false;
		isBuy = false;

	}

	// \\\ IScreen interface function
	public void afterHide() {
		// freeResources
		freeResources();
		// freeGraphics
		freeGraphics();
	}

	/******************************************************************************************************
	 * RESOURCES Init, Prepare, Load, Free
	 ******************************************************************************************************/

	private void prepareResources() {

		// IDs of the images, sprites and fonts this screen requests; initImages and initSprites
		// then read fixed slots of the shared tables, so these lists and those slots must be
		// changed together.
		_arrImages = new byte[] { 1, 3, 0, 2 };
		_arrSprites = new byte[] { 1, 2, 0, 6, 7, 5, 24, 12, 9, 10, 3, 4, 8, 11, 13 };

		_arrFonts = new byte[] { 0, 1, 2, 4 };

	}

	/**
	 * Lets other code share the score box and its prepared text.
	 */
	public Rectangle getRectScore() {
		return rectScore;
	}

	public PreparedText get_ptActualScore() {
		return _ptMudText;
	}

	// Load all graphic that we need in this screen
	private void loadResources() {
		/* pass properly arrays of resources IDs that we filled in prapareResources() */
		Resources.loadImages(_arrImages);
		Resources.loadSprites(_arrSprites);
		Resources.loadGFonts(_arrFonts);
		// Loads the text table that initTxt reads through resTexts[0]; the free calls release
		// images, sprites and fonts but not this table.
		Resources.loadText((byte) 0);

	}

	// Free resources what we openen in this screen
	private void freeResources() {
		/* pass properly arrays of resources IDs that we filled in prapareResources() */
		Resources.freeImages(_arrImages);
		Resources.freeSprites(_arrSprites);
		Resources.freeGFonts(_arrFonts);

	}

	// Palce were we make initialize of values
	private void initDimensions() {
		_WIDTH = MainCanvas.WIDTH;
		_HEIGHT = MainCanvas.HEIGHT;
	}

	// initialize address to images
	private void initImages() {
		// Reads fixed slots of the shared image table, which loadResources must already have
		// filled.
		_imgSplash = Resources.resImgs[0];

		_imgInlogicLogoAbout = Resources.resImgs[2];

	}

	// initialize address to sprites
	private void initSprites() {

		_spr_dialog_bg = Resources.resSprs[3];

		_spr_p_france = Resources.resSprs[4];

		_spr_p_holand = Resources.resSprs[5];

		_spr_title_bg = Resources.resSprs[9];

		_sprButtonOn = Resources.resSprs[1];

		_sprButtonOff = Resources.resSprs[2];

		_spr_IconOff = Resources.resSprs[0];

		_spr_p_china = Resources.resSprs[6];

		_spr_p_mexico = Resources.resSprs[7];

		_spr_arows = Resources.resSprs[12];

		_spr_coin = Resources.resSprs[10];

		_spr_text_bg = Resources.resSprs[8];

		_spr_dots = Resources.resSprs[11];

		_spr_lock = Resources.resSprs[13];

	}

	/**
	 * Caches every label as a char array from text table 0 by fixed index and builds the prepared
	 * texts; it reads rectText.width, so calculatePositions must run first, and it also resets the
	 * instructions scroll to the top.
	 */
	public void initTxt() {

		_tPlay = Resources.resTexts[0].getHashedString(1).toCharArray();

		_tFrance = Resources.resTexts[0].getHashedString(11).toCharArray();

		_tMexico = Resources.resTexts[0].getHashedString(14).toCharArray();

		_tHolland = Resources.resTexts[0].getHashedString(12).toCharArray();

		_tChina = Resources.resTexts[0].getHashedString(13).toCharArray();

		_tFree = Resources.resTexts[0].getHashedString(24).toCharArray();

		_tBuy300 = Resources.resTexts[0].getHashedString(15).toCharArray();

		_tBuy800 = Resources.resTexts[0].getHashedString(16).toCharArray();

		_tBuy2000 = Resources.resTexts[0].getHashedString(17).toCharArray();
		
		_tTime8 = Resources.resTexts[0].getHashedString(18).toCharArray();
		
		_tTime7 = Resources.resTexts[0].getHashedString(19).toCharArray();
		
		_tTime6 = Resources.resTexts[0].getHashedString(20).toCharArray();
		
		_tTime5 = Resources.resTexts[0].getHashedString(21).toCharArray();
		
		_tSettings = Resources.resTexts[0].getHashedString(2).toCharArray();

		_tMusicOn = Resources.resTexts[0].getHashedString(4).toCharArray();

		_tMusicOff = Resources.resTexts[0].getHashedString(5).toCharArray();

		_tInstructions = Resources.resTexts[0].getHashedString(3).toCharArray();
		
		_tCard = Resources.resTexts[0].getHashedString(22);
		
		_tCards = Resources.resTexts[0].getHashedString(23);

		_tQuit = Resources.resTexts[0].getHashedString(9).toCharArray();

		// Each prepared text is bound to its font at creation: the mud font for body text and the
		// white font for the title.
		_ptMudText = new PreparedText(Resources.resGFonts[2]);

		_ptVersionOfGame = new PreparedText(Resources.resGFonts[2]);

		_ptInstruction = new PreparedText(Resources.resGFonts[2]);

		_ptTitle = new PreparedText(Resources.resGFonts[0]);

		_ptNavigationKeysBB = new PreparedText(Resources.resGFonts[2]);

		String keys = "";
		textOffsetY = 0;
		scrollUP = false;
		scrollDOWN = true;

		// Picks one of two key-help strings depending on whether MainCanvas.touchActivated is set.
		keys = Resources.resTexts[0].getHashedString(MainCanvas.touchActivated ? 8 : 7);

		// Version line built from the MIDlet-Name property, upper-cased, and the MIDlet-Version
		// property, wrapped to the text area width.
		_ptVersionOfGame.prepareText(X.singleton.getAppProperty("MIDlet-Name").toUpperCase() + ", " + X.singleton.getAppProperty("MIDlet-Version"), rectText.width);

		// Instruction body, a blank line, the key help and a trailing blank line; the trailing gap
		// sits before the logo that paintInstructionTxt draws right after the text.
		_ptInstruction.prepareText(Resources.resTexts[0].getHashedString(6) + "\n\n" + keys + "\n\n", rectText.width);

		_ptInstruction.setLineHeightCorrection(-2);

	}

	// Initialize animation sequence (indexes into _animationComponents, -1 means none)
	private void initAnimationSequences() {

		// MAIN MENU
		_animationSequence[SCREEN_MAIN_MENU][0] = 0;
		// Rows here: the main menu steps the logo 0, play 1 and soft keys 7 and 8; settings 8, 2
		// and 3; instructions only 8; quit 4, 7 and 8; cards 8 and the card buttons 9 to 11; modes
		// 8 and 1. The row for SCREEN_START_GAME and the spare rows are never assigned and keep
		// Java's default zeros, so each of their slots points at component 0.
		_animationSequence[SCREEN_MAIN_MENU][1] = 1;
		_animationSequence[SCREEN_MAIN_MENU][2] = 7;
		_animationSequence[SCREEN_MAIN_MENU][3] = 8;
		_animationSequence[SCREEN_MAIN_MENU][4] = -1;
		_animationSequence[SCREEN_MAIN_MENU][5] = -1;
		_animationSequence[SCREEN_MAIN_MENU][6] = -1;
		_animationSequence[SCREEN_MAIN_MENU][7] = -1;
		_animationSequence[SCREEN_MAIN_MENU][8] = -1;
		_animationSequence[SCREEN_MAIN_MENU][9] = -1;
		_animationSequence[SCREEN_MAIN_MENU][10] = -1;
		_animationSequence[SCREEN_MAIN_MENU][11] = -1;

		// SETTINGS MENU
		_animationSequence[SCREEN_OPTIONS][0] = 8;
		_animationSequence[SCREEN_OPTIONS][1] = 2;
		_animationSequence[SCREEN_OPTIONS][2] = 3;
		_animationSequence[SCREEN_OPTIONS][3] = -1;
		_animationSequence[SCREEN_OPTIONS][4] = -1;
		_animationSequence[SCREEN_OPTIONS][5] = -1;
		_animationSequence[SCREEN_OPTIONS][6] = -1;
		_animationSequence[SCREEN_OPTIONS][7] = -1;
		_animationSequence[SCREEN_OPTIONS][8] = -1;
		_animationSequence[SCREEN_OPTIONS][9] = -1;
		_animationSequence[SCREEN_OPTIONS][10] = -1;
		_animationSequence[SCREEN_OPTIONS][11] = -1;

		// INSTRUCTIONS MENU
		_animationSequence[SCREEN_INSTRUCTIONS][0] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][1] = 8;
		_animationSequence[SCREEN_INSTRUCTIONS][2] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][3] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][4] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][5] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][6] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][7] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][8] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][9] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][10] = -1;
		_animationSequence[SCREEN_INSTRUCTIONS][11] = -1;

		// QUIT GAME MENU
		_animationSequence[SCREEN_QUIT_GAME][0] = 4;
		_animationSequence[SCREEN_QUIT_GAME][1] = 7;
		_animationSequence[SCREEN_QUIT_GAME][2] = 8;
		_animationSequence[SCREEN_QUIT_GAME][3] = -1;
		_animationSequence[SCREEN_QUIT_GAME][4] = -1;
		_animationSequence[SCREEN_QUIT_GAME][5] = -1;
		_animationSequence[SCREEN_QUIT_GAME][6] = -1;
		_animationSequence[SCREEN_QUIT_GAME][7] = -1;
		_animationSequence[SCREEN_QUIT_GAME][8] = -1;
		_animationSequence[SCREEN_QUIT_GAME][9] = -1;
		_animationSequence[SCREEN_QUIT_GAME][10] = -1;
		_animationSequence[SCREEN_QUIT_GAME][11] = -1;

		// GAME CARDS MENU
		_animationSequence[SCREEN_GAME_CARDS][0] = 8;
		_animationSequence[SCREEN_GAME_CARDS][1] = 9;
		_animationSequence[SCREEN_GAME_CARDS][2] = 10;
		_animationSequence[SCREEN_GAME_CARDS][3] = 11;
		_animationSequence[SCREEN_GAME_CARDS][4] = -1;
		_animationSequence[SCREEN_GAME_CARDS][5] = -1;
		_animationSequence[SCREEN_GAME_CARDS][6] = -1;
		_animationSequence[SCREEN_GAME_CARDS][7] = -1;
		_animationSequence[SCREEN_GAME_CARDS][8] = -1;
		_animationSequence[SCREEN_GAME_CARDS][9] = -1;
		_animationSequence[SCREEN_GAME_CARDS][10] = -1;
		_animationSequence[SCREEN_GAME_CARDS][11] = -1;

		// GAME MODES MENU
		_animationSequence[SCREEN_GAME_MODS][0] = 8;
		_animationSequence[SCREEN_GAME_MODS][1] = 1;
		_animationSequence[SCREEN_GAME_MODS][2] = -1;
		_animationSequence[SCREEN_GAME_MODS][3] = -1;
		_animationSequence[SCREEN_GAME_MODS][4] = -1;
		_animationSequence[SCREEN_GAME_MODS][5] = -1;
		_animationSequence[SCREEN_GAME_MODS][6] = -1;
		_animationSequence[SCREEN_GAME_MODS][7] = -1;
		_animationSequence[SCREEN_GAME_MODS][8] = -1;
		_animationSequence[SCREEN_GAME_MODS][9] = -1;
		_animationSequence[SCREEN_GAME_MODS][10] = -1;
		_animationSequence[SCREEN_GAME_MODS][11] = -1;

	}

	/**
	 * Wraps each animated rectangle in an AnimationComponent and starts its show animation at
	 * once, so the first frames play the show sequence; the integer passed to startShowAnimation
	 * differs per component, and showAnimationComponent and hideAnimationComponent reuse the same
	 * values. It must run after calculatePositions, whose rectangles it takes.
	 */
	private void initAnimationComponents() {

		// Game logo
		_animationComponents[0] = new AnimationComponent(mainCanvas, _rectTopBig, _WIDTH, _HEIGHT);
		_animationComponents[0].startShowAnimation(2);

		// Play button
		_animationComponents[1] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_PLAY], _WIDTH, _HEIGHT);
		_animationComponents[1].startShowAnimation(3);

		// Instructions button on the settings screen
		_animationComponents[2] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_INSTRUCTIONS], _WIDTH, _HEIGHT);
		_animationComponents[2].startShowAnimation(0);
		// Music button on the settings screen
		_animationComponents[3] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_MUSIC], _WIDTH, _HEIGHT);
		_animationComponents[3].startShowAnimation(1);
		// Quit question text
		_animationComponents[4] = new AnimationComponent(mainCanvas, _rectQuit, _WIDTH, _HEIGHT);
		_animationComponents[4].startShowAnimation(2);

		// Empty component
		_animationComponents[5] = new AnimationComponent(mainCanvas, new Rectangle(), _WIDTH, _HEIGHT);
		// Components 5 and 6 are created like the rest but no _animationSequence row lists them,
		// so update never steps them.
		_animationComponents[5].startShowAnimation(2);

		// Settings component
		_animationComponents[6] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_SETTINGS], _WIDTH, _HEIGHT);
		_animationComponents[6].startShowAnimation(3);

		// Set LEFT_FK
		_animationComponents[7] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_LEFT_FK], _WIDTH, _HEIGHT);
		_animationComponents[7].startShowAnimation(0);

		// Set RIGHT_FK
		_animationComponents[8] = new AnimationComponent(mainCanvas, rectItems[COMP_ID_RIGHT_FK], _WIDTH, _HEIGHT);
		_animationComponents[8].startShowAnimation(1);
		// Game card buttons on SCREEN GAME CARDS
		_animationComponents[9] = new AnimationComponent(mainCanvas, _rectGameCards[0], _WIDTH, _HEIGHT);
		_animationComponents[9].startShowAnimation(0);
		_animationComponents[10] = new AnimationComponent(mainCanvas, _rectGameCards[1], _WIDTH, _HEIGHT);
		_animationComponents[10].startShowAnimation(1);
		_animationComponents[11] = new AnimationComponent(mainCanvas, _rectGameCards[2], _WIDTH, _HEIGHT);
		_animationComponents[11].startShowAnimation(0);

	}

	/**
	 * Restarts the show animation of all twelve components with the arguments used at creation;
	 * animationController calls it once when a transition enters its show phase.
	 */
	private void showAnimationComponent() {
		_animationComponents[0].startShowAnimation(2);
		_animationComponents[1].startShowAnimation(3);
		_animationComponents[2].startShowAnimation(0);
		_animationComponents[3].startShowAnimation(1);
		_animationComponents[4].startShowAnimation(2);
		_animationComponents[5].startShowAnimation(2);
		_animationComponents[6].startShowAnimation(3);
		_animationComponents[7].startShowAnimation(0);
		_animationComponents[8].startShowAnimation(1);
		_animationComponents[9].startShowAnimation(0);
		_animationComponents[10].startShowAnimation(1);
		_animationComponents[11].startShowAnimation(0);

	}

	/**
	 * Starts the hide animation of all twelve components; animationComponentsUpdate then steps
	 * only those listed for actualScreen, and their completion decides when the screen switches.
	 */
	private void hideAnimationComponent() {

		_animationComponents[0].startHideAnimation(2);
		_animationComponents[1].startHideAnimation(3);
		_animationComponents[2].startHideAnimation(0);
		_animationComponents[3].startHideAnimation(1);
		_animationComponents[4].startHideAnimation(2);
		_animationComponents[5].startHideAnimation(2);
		_animationComponents[6].startHideAnimation(3);
		_animationComponents[7].startHideAnimation(0);
		_animationComponents[8].startHideAnimation(1);
		_animationComponents[9].startHideAnimation(0);
		_animationComponents[10].startHideAnimation(1);
		_animationComponents[11].startHideAnimation(0);

	}

	// Frees the resources and drops the prepared texts
	private void freeGraphics() {

		// Called from afterHide right after freeResources; the prepared texts dropped here are
		// created again by initTxt on the next beforeShow.
		Resources.freeImages(_arrImages);
		Resources.freeSprites(_arrSprites);
		Resources.freeGFonts(_arrFonts);
		_ptVersionOfGame = null;
		_ptInstruction = null;
		_ptNavigationKeysBB = null;
		_ptTitle = null;
	}

	/*********************************** Suport to reschedulle of the playing*******************************/

	public void beforeInteruption() {

		// Remembers the sound state before stopping it, so the first input after the interruption
		// can restart the menu music.
		musicOnBeforeInterruption = MainCanvas.soundManager.IsSoundOn();
		MainCanvas.soundManager.Stop();

	}

	/**
	 * Nothing is resumed here; music comes back on the next key or pointer release instead.
	 */
	public void afterInteruption() {
	}

	/**
	 * Derives every layout value from the screen size and sprite sizes; it needs the sprites and
	 * rectScore from beforeShow, and the three sub-calculations must run before the counts further
	 * down that read rectItems[COMP_ID_PLAY] and rectItems[COMP_ID_INSTRUCTIONS].
	 */
	private void calculatePositions() {

		// Saved before any shake so the score box can be returned to this Y.
		origPosY_rectScore = rectScore.y;

		widthDiv2 = _WIDTH >> 1;
		heightDiv2 = _HEIGHT >> 1;

		// Quit question box centred on screen and sized from the quit text's width and height in
		// the mud font.
		_rectQuit =
		        new Rectangle(widthDiv2 - (Resources.resGFonts[2].stringWidth(Resources.resTexts[0]
		                .getHashedString(9).toCharArray()) >> 1), heightDiv2 - (Resources.resGFonts[2].getHeight() >> 1),
		                Resources.resGFonts[2].stringWidth(Resources.resTexts[0].getHashedString(
		                        9).toCharArray()), Resources.resGFonts[2].getHeight());

		// The arrow sprite is drawn rotated a quarter turn on the instructions screen, so its
		// height serves as the drawn width when centring and its width as the drawn height.
		posX_instructions_arrows = widthDiv2 - (_spr_arows.getHeight() >> 1);

		posY_up_instructions_arrows = _spr_arows.getWidth() >> 1;

		// The down arrow sits one arrow width plus half an arrow height above the bottom edge.
		posY_down_instructions_arrows = _HEIGHT - _spr_arows.getWidth() - (_spr_arows.getHeight() >> 1);

		Resources.resGFonts[2].getHeight();

		// x stays at the screen centre because paintGameLogo draws with HCENTER; y is the top of
		// the image when it is vertically centred.
		_rectTopBig = new Rectangle(widthDiv2, heightDiv2 - (_imgSplash.getHeight() >> 1), _imgSplash.getWidth(), _imgSplash.getHeight());

		// Soft-key hit areas are 1.5 times the icon size in the bottom corners; a 20x20 icon on a
		// 320-high screen puts the left one at (0, 290) with size 30x30.
		rectItems[COMP_ID_LEFT_FK] = new Rectangle(0, MainCanvas.HEIGHT - (_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1)), _spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1),
		        _spr_IconOff.getHeight() + (_spr_IconOff.getHeight() >> 1));

		rectItems[COMP_ID_RIGHT_FK] = new Rectangle(MainCanvas.WIDTH - (_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1)), MainCanvas.HEIGHT - _spr_IconOff.getWidth()
		        - (_spr_IconOff.getWidth() >> 1), _spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1), _spr_IconOff.getHeight() + (_spr_IconOff.getHeight() >> 1));

		// These must precede lengthOfPlayBtn, lengthOfSettingsBtns and countOfXPartsForOptionsMenu
		// below, which read the rectangles they create.
		calculateMainMenuBtnsPositions();

		calculateGameModesBtnsPositions();

		calculateSettingsMenuBtnsPositions();

		// Left-half starts for mirrored drawing: the tile just left of the centre begins one tile
		// width before widthDiv2, and the tile just above it one tile height before heightDiv2.
		widthDiv2_minus_spr_dialog_bg_width = widthDiv2 - _spr_dialog_bg.getWidth();

		heightDiv2_minus_spr_dialog_bg_height = heightDiv2 - _spr_dialog_bg.getHeight();

		widthDiv2_minus_sprButtonOn = widthDiv2 - _sprButtonOn.getWidth();

		// Calculate the outer dialog box of the instructions screen
		countOfX_intstructions_out = (_WIDTH - (_spr_dialog_bg.getWidth() << 1)) / _spr_dialog_bg.getWidth();

		// Outer frame tiles: across, the screen width less two tiles, counted in whole tiles;
		// down, the space between the two arrows less three arrow widths. A 240-wide screen with
		// 16-px tiles gives (240 - 32) / 16 = 13 across.
		countOfY_intstructions_out = (posY_down_instructions_arrows - (posY_up_instructions_arrows + _spr_arows.getWidth() + (_spr_arows.getWidth() << 1))) / _spr_dialog_bg.getHeight();

		// Odd counts are raised to even so the frame splits evenly around the centre: 13 becomes
		// 14, and the frame then starts at 120 - 16 * 7 = 8.
		if (countOfX_intstructions_out % 2 != 0) {
			countOfX_intstructions_out++;

		}

		if (countOfY_intstructions_out % 2 != 0) {

			countOfY_intstructions_out++;

		}

		// Half the tiles go left of widthDiv2 and half above heightDiv2, which centres the grid.
		startXPos_instructions_out = widthDiv2 - (_spr_dialog_bg.getWidth() * (countOfX_intstructions_out >> 1));
		startYPos_instructions_out = heightDiv2 - (_spr_dialog_bg.getHeight() * (countOfY_intstructions_out >> 1));

		// calculate count x and y for the inner text box of the instructions screen
		countOfX_intstructions_in = ((countOfX_intstructions_out - 2) * _spr_dialog_bg.getWidth()) / _spr_text_bg.getWidth() + 1;

		// Inner panel tiles cover the outer frame without its two border tiles, plus one, again
		// raised to even: 14 outer 16-px tiles with 8-px inner tiles give 12 * 16 / 8 + 1 = 25,
		// raised to 26.
		countOfY_intstructions_in = ((countOfY_intstructions_out - 2) * _spr_dialog_bg.getHeight()) / _spr_text_bg.getHeight() + 1;

		if (countOfX_intstructions_in % 2 != 0) {

			countOfX_intstructions_in++;
		}
		if (countOfY_intstructions_in % 2 != 0) {

			countOfY_intstructions_in++;

		}

		// The inner panel is centred the same way, giving 120 - 8 * 13 = 16 in the example.
		startXPos_instructions_in = widthDiv2 - (_spr_text_bg.getWidth() * (countOfX_intstructions_in >> 1));
		startYPos_instructions_in = heightDiv2 - (_spr_text_bg.getHeight() * (countOfY_intstructions_in >> 1));

		// The text area is the inner panel without its border tiles: in the example x is 16 + 8 =
		// 24 and the width 8 * 24 = 192.
		rectText =
		        new Rectangle(startXPos_instructions_in + _spr_text_bg.getWidth(), startYPos_instructions_in + _spr_text_bg.getHeight(), _spr_text_bg.getWidth() * (countOfX_intstructions_in - 2),
		                _spr_text_bg.getHeight() * (countOfY_intstructions_in - 2));

		// Tiles per half of the play button: its width, half the screen, divided by the tile width
		// and halved again; 240 wide with 10-px tiles gives 120 / 10 / 2 = 6, drawn as 6 middle
		// tiles plus an end cap on each side.
		lengthOfPlayBtn = rectItems[COMP_ID_PLAY].width / _sprButtonOn.getWidth() / 2;

		// Title bar half-length: the flag sprite's width in title tiles, halved, plus one for the
		// end cap.
		lengthOfSettingsTitle = ((_spr_p_france.getWidth() / _spr_title_bg.getWidth()) / 2) + 1;

		// Settings button half-length; the rectangle is exactly 10 button tiles wide, so this is
		// always 5.
		lengthOfSettingsBtns = (rectItems[COMP_ID_INSTRUCTIONS].width / _sprButtonOn.getWidth() >> 1);

		// Card button tiles: five dialog tiles' worth of width, counted in button tiles.
		lengthOfGameCardsBtns = (_spr_dialog_bg.getWidth() * 5 / _sprButtonOn.getWidth());

		// Offset below a card's centre, about 7/32 of the button height: 32 px gives 4 + 2 + 1 =
		// 7.
		offsetCoin = (_sprButtonOn.getHeight() >> 3) + (_sprButtonOn.getHeight() >> 4) + (_sprButtonOn.getHeight() >> 5);

		// The coin sits two button tiles right of a card's centre.
		offsetXCoinOnCardBtns = _sprButtonOn.getWidth() << 1;

		int _windowWidth = widthDiv2;

		// Leftover width after whole icon widths in half the screen, or a full icon width when it
		// divides evenly: 120 with 24-px icons gives 24, with 16-px icons 8.
		int _offsetX = _windowWidth % (_spr_IconOff.getWidth()) > 0 ? _windowWidth % (_spr_IconOff.getWidth()) : _spr_IconOff.getWidth();
		// Both top and bottom offsets come out as one icon height, since the differences inside
		// them are zero.
		int _offsetTopY = ((_spr_IconOff.getHeight() - _spr_IconOff.getHeight()) << 1) + _spr_IconOff.getHeight();
		int _offsetBottomY = _spr_IconOff.getHeight() + (_spr_IconOff.getHeight() - _spr_IconOff.getHeight());

		int _panelHeight = _HEIGHT - _offsetTopY - _offsetBottomY;

		_iOffsetX = _offsetX;

		// Panel height rounded down to whole icon widths: 280 stays 280 for 20-px icons and
		// becomes 264 for 24-px icons.
		_iFinalHeight = _panelHeight % (_spr_IconOff.getWidth()) == 0 ? _panelHeight : (_panelHeight - (_panelHeight % (_spr_IconOff.getWidth())));

		// The top bar spans the score box plus room for two coin widths, counted in dialog tiles.
		countOfXPiecesForTopBarScore =
		        ((rectScore.x + rectScore.width + (_spr_coin.getWidth() << 1)) / _spr_dialog_bg.getWidth());

		// One tile fewer on the listed screen sizes; any other size keeps the computed count.
		if (_WIDTH < 176 || _WIDTH == 240 || (_WIDTH == 320 && _HEIGHT == 480) || _WIDTH == 360) {
			countOfXPiecesForTopBarScore--;
		}

		// Instructions title bar, centred just above the text area and lengthOfPlayBtn title tiles
		// wide.
		_rect_instruction_title =
		        new Rectangle(widthDiv2 - ((lengthOfPlayBtn * _spr_title_bg.getWidth()) >> 1), rectText.y - _spr_title_bg.getHeight() - (_spr_title_bg.getHeight() >> 4),
		                lengthOfPlayBtn * _spr_title_bg.getWidth(), _spr_title_bg.getHeight());

		// Publishes the icon height through RMSObjects for other screens; the byte cast wraps
		// heights above 127.
		RMSObjects.sizeOfBackBnt = (byte) _spr_IconOff.getHeight();

		// Settings frame half-width in tiles: the buttons are exactly 10 button tiles wide, so
		// this is always 10 / 2 + 1 = 6.
		countOfXPartsForOptionsMenu = (rectItems[COMP_ID_INSTRUCTIONS].width / _sprButtonOn.getWidth() / 2) + 1;

		// Buy text moves half a coin left so the coin drawn just right of centre does not cover
		// it.
		offsetXForBuyText = _spr_coin.getWidth() >> 1;

	}

	/**
	 * Play button: half the screen wide starting at a quarter of the width, on the bottom row with
	 * the same height as the soft-key areas, so its centre is the screen's horizontal centre.
	 */
	private void calculateMainMenuBtnsPositions() {

		rectItems[COMP_ID_PLAY] = new Rectangle(_WIDTH >> 2, MainCanvas.HEIGHT - (_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1)), widthDiv2, _spr_IconOff.getWidth()
		        + (_spr_IconOff.getWidth() >> 1));

	}

	/**
	 * Settings dialog is 10 by 6 dialog tiles centred on screen, with a full-width title bar just
	 * above it; both buttons are 10 button tiles wide, the instructions one ending on the centre
	 * line and the music one starting half a button below it.
	 */
	private void calculateSettingsMenuBtnsPositions() {

		_rect_dialog_bg_SET_and_PAUSE =
		        new Rectangle((MainCanvas.WIDTH >> 1) - (_spr_dialog_bg.getWidth() * 5), (MainCanvas.HEIGHT >> 1) - (_spr_dialog_bg.getHeight() * 3), _spr_dialog_bg.getWidth() * 10,
		                _spr_dialog_bg.getHeight() * 6);

		_rect_title_bg_SET_and_PAUSE = new Rectangle(0, (MainCanvas.HEIGHT >> 1) - (_spr_dialog_bg.getHeight() * 3) - _spr_title_bg.getHeight(), _WIDTH, _spr_title_bg.getHeight());

		rectItems[COMP_ID_INSTRUCTIONS] =
		        new Rectangle(widthDiv2 - (_sprButtonOn.getWidth() << 2) - _sprButtonOn.getWidth(), heightDiv2 - _sprButtonOn.getHeight(), (_sprButtonOn.getWidth() << 3) + (_sprButtonOn.getWidth() << 1),
		                _sprButtonOn.getHeight());

		rectItems[COMP_ID_MUSIC] =
		        new Rectangle(widthDiv2 - (_sprButtonOn.getWidth() << 2) - _sprButtonOn.getWidth(), (heightDiv2 + (_sprButtonOn.getHeight() >> 1)), (_sprButtonOn.getWidth() << 3)
		                + (_sprButtonOn.getWidth() << 1), _sprButtonOn.getHeight());

	}

	private void calculateGameModesBtnsPositions() {

		// Four dots side by side, two left and two right of centre, a quarter dot height below the
		// top edge.
		_rectGameModeSelector[0] = new Rectangle((widthDiv2 - (_spr_dots.getWidth() << 1)), _spr_dots.getHeight() >> 2, _spr_dots.getWidth(), _spr_dots.getHeight());

		_rectGameModeSelector[1] = new Rectangle((widthDiv2 - _spr_dots.getWidth()), _spr_dots.getHeight() >> 2, _spr_dots.getWidth(), _spr_dots.getHeight());

		_rectGameModeSelector[2] = new Rectangle((widthDiv2), _spr_dots.getHeight() >> 2, _spr_dots.getWidth(), _spr_dots.getHeight());

		_rectGameModeSelector[3] = new Rectangle((widthDiv2 + _spr_dots.getWidth()), _spr_dots.getHeight() >> 2, _spr_dots.getWidth(), _spr_dots.getHeight());

		// Cards sit a quarter screen height apart; card i's top is H / 4 * (i + 1) minus three
		// dialog tiles, so a 320-high screen with 16-px tiles puts the tops at 32, 112 and 192.
		int offSetY = MainCanvas.HEIGHT >> 2;

		for (byte i = 0; i < 3; i++) {

			_rectGameCards[i] =
			        new Rectangle((MainCanvas.WIDTH >> 1) - (_spr_dialog_bg.getWidth() * 6), (MainCanvas.HEIGHT >> 2) + (offSetY * i) - (_spr_dialog_bg.getHeight() * 3), _spr_dialog_bg.getWidth() * 12,
			                _spr_dialog_bg.getHeight() * 5);

		}

		// Country title bar centred above the mode frame.
		_rect_title_bg_COUNTRY =
		        new Rectangle((MainCanvas.WIDTH >> 1) - (_spr_title_bg.getWidth() * 3), (MainCanvas.HEIGHT >> 1) - (_spr_dialog_bg.getHeight() * 6) - (_spr_title_bg.getWidth() >> 1)
		                - (_spr_dialog_bg.getHeight() >> 1), _spr_title_bg.getWidth() * 6, _spr_title_bg.getHeight());

		// Row for the round time label near the bottom of the mode frame.
		_rect_game_time =
		        new Rectangle((MainCanvas.WIDTH >> 1) - (_spr_title_bg.getWidth() * 3), (MainCanvas.HEIGHT >> 1) + ((_spr_dialog_bg.getHeight() * 5) - (_spr_dialog_bg.getHeight() >> 2) - (_spr_dialog_bg
		                .getHeight() >> 3)), _spr_title_bg.getWidth() * 6, _spr_dialog_bg.getHeight());

		// Mode arrows hug the left and right edges, inset an eighth of an arrow width and centred
		// vertically.
		_rect_left_game_mode_arrow =
		        new Rectangle((_spr_arows.getWidth() >> 3), (MainCanvas.HEIGHT >> 1) - (_spr_arows.getHeight() >> 1), _spr_arows.getWidth(), _spr_arows.getHeight());

		_rect_right_game_mode_arrow =
		        new Rectangle((MainCanvas.WIDTH - _spr_arows.getWidth() - (_spr_arows.getWidth() >> 3)), (MainCanvas.HEIGHT >> 1) - (_spr_arows.getHeight() >> 1), _spr_arows.getWidth(),
		                _spr_arows.getHeight());

		// Lock icon centred horizontally on the row five dialog tiles below the centre.
		_rect_lock =
		        new Rectangle((MainCanvas.WIDTH >> 1) - (_spr_lock.getWidth() >> 1), (MainCanvas.HEIGHT >> 1) + ((_spr_dialog_bg.getHeight() * 5) - (_spr_lock.getHeight() >> 1)), _spr_lock
		                .getWidth(), _spr_lock.getHeight());

		// Background fill for the mode panel, 10 by 8 dialog tiles centred.
		_rect_dialog_bg_GameModes =
		        new Rectangle((MainCanvas.WIDTH >> 1) - (_spr_dialog_bg.getWidth() * 5), (MainCanvas.HEIGHT >> 1) - (_spr_dialog_bg.getHeight() * 4), _spr_dialog_bg.getWidth() * 10,
		                _spr_dialog_bg.getHeight() * 8);

		// Cards are 12 by 5 dialog tiles, so these are exactly 12 and 5; paintGameCard walks this
		// grid.
		countOfXSegments = _rectGameCards[0].width / _spr_dialog_bg.getWidth();
		countOfYSegments = _rectGameCards[0].height / _spr_dialog_bg.getHeight();

	}

	/**
	 * Returns the settings button half-length in tiles, for callers that draw matching buttons.
	 */
	public int getLengthOfBtns() {

		return lengthOfSettingsBtns;
	}

	int cycle = 10;
	private int musicControler = 0;
	private int scoreCountStep;

	/***********************************************************************************************
	 * Screen update function
	 **********************************************************************************************/
	public void update(long lastRunLenght) {

		// Runs once per frame: advances transitions, the score shake, instructions scrolling and
		// the coin countdowns, then repaints; when a card purchase has finished counting down it
		// hands the card count to the game and starts the transition to it, skipping that frame's
		// repaint.
		musicInteruptUpdate();

		animationController();
		animationComponentsUpdate();

		// The shake lasts one second from timeForVibro, then the score box returns to its resting
		// Y.
		if (flagScoreVibro) {
			if (timeForVibro + 1000 > System.currentTimeMillis()) {
				rectScoreVibro();
			} else {
				flagScoreVibro = false;
				rectScore.y = origPosY_rectScore;
			}
		}

		// Holding up or down scrolls the instructions on every frame, not once per key press.
		if (actualScreen == SCREEN_INSTRUCTIONS) {
			textMove();

			if (needRepaint) {
				mainCanvas.repaint();
			}

		}

		// count the displayed score down to the stored one
		if (actualScreen == SCREEN_GAME_MODS) {
			// Each frame the step grows by one: 100 shown against 50 stored goes 99, 97, 94, 90,
			// 85, 79, 72, 64, 55, and then 55 - 1 - 9 = 45 is not above 50, so it lands on 50.
			// scoreCountStep keeps its value while this screen stays current and only resets on
			// other screens.
			if ((score - 1 - scoreCountStep) > RMSObjects.profile.score) {
				score = score - 1 - scoreCountStep;
				scoreCountStep++;
			} else {
				score = RMSObjects.profile.score;
			}

		} else {
			scoreCountStep = 0;

		}

		// After a card purchase the shown score drops one per frame until it is no more than one
		// above the stored score, and then the game start is flagged; with no charge and an
		// already matching score the start is flagged on the first check.
		if (actualScreen == SCREEN_GAME_CARDS && flagSelectedCountOfCards) {

			if ((score - 1) > RMSObjects.profile.score) {

				score--;
			} else {
				flagStartGame = true;
				flagSelectedCountOfCards = false;
			}

		}
		// Passes the chosen card count to the game object and begins hiding the menu; the return
		// skips this frame's repaint.
		if (flagStartGame) {

			RMSObjects.game.setCountOfCards(countOfSelectedCards);
			startAnimation(true, SCREEN_START_GAME);

			flagStartGame = false;

			return;

		}
		mainCanvas.repaint();

	}

	/**
	 * Transition phases: stop, show and hide; changeSequence asks animationController to start the
	 * matching animations on the next update, and nextScreen is the screen actualScreen becomes.
	 */
	private int _sequenceStop = 0;
	private int _sequenceShow = 1;
	private int _sequenceHide = 2;
	private int _sequence = 0;
	boolean changeSequence = false;
	private int nextScreen;
	int lastValue;

	/***********************************************************************************************
	 * Function which controller type of state of animation the screen
	 **********************************************************************************************/
	private boolean animationController() {

		// Starts the show or hide animations once per request by clearing changeSequence; the stop
		// phase only clears the request, and the result is false in every case.
		if (changeSequence) {

			if (_sequence == _sequenceShow) {
				showAnimationComponent();
				changeSequence = false;
			} else if (_sequence == _sequenceHide) {
				hideAnimationComponent();
				changeSequence = false;
			} else if (_sequence == _sequenceStop) {

				changeSequence = false;
			}
		}
		return false;
	}

	/***********************************************************************************************
	 * Function which calling update function of each component of the screen and handling how and when we starting each show/hide state of components to make them more dynamic and flexible
	 **********************************************************************************************/
	private void animationComponentsUpdate() {

		// Steps every listed component for which isComponentAnimated reports false; when none is
		// left, a hide phase turns into a show of nextScreen (installing the game screen first if
		// that is the target) and a show phase ends in stop.
		boolean _return = false;

		for (byte i = 0; i < _animationSequence[actualScreen].length; i++) {
			if (_animationSequence[actualScreen][i] != -1 && _animationComponents[_animationSequence[actualScreen][i]] != null
			        && !_animationComponents[_animationSequence[actualScreen][i]].isComponentAnimated()) {
				_animationComponents[_animationSequence[actualScreen][i]].update();
				_return = true;
			}
		}

		// Example: the right soft key on the main menu starts a hide toward SCREEN_QUIT_GAME; once
		// the main menu's components settle, actualScreen becomes the quit screen and a show is
		// requested, and when its components settle the phase becomes stop.
		if (!_return) {

			if (_sequence == _sequenceHide) {
				// The game screen is registered before actualScreen changes, so the finished hide
				// hands control straight to it.
				if (nextScreen == SCREEN_START_GAME) {
					startGameScreen();
				}

				_sequence = _sequenceShow;
				actualScreen = nextScreen;
				changeSequence = true;
			} else if (_sequence == _sequenceShow) {
				_sequence = _sequenceStop;
				// Keeps actualScreen equal to nextScreen at the end of a show.
				actualScreen = nextScreen;
			}

		}

	}

	/***********************************************************************************************
	 * Starts hiding the current screen and remembers which screen comes next
	 **********************************************************************************************/
	private void startAnimation(boolean changeSequencem, int nextScreen) {

		// The hide phase begins on the next update through animationController; for a
		// SCREEN_START_GAME target a ScreenGame for selectedMode is also registered with
		// MainCanvas right away.
		changeSequence = changeSequencem;
		this.nextScreen = nextScreen;
		_sequence = _sequenceHide;

		if (nextScreen == SCREEN_START_GAME) {
			ScreenGame sg = new ScreenGame(mainCanvas, selectedMode);
			mainCanvas.changeLastActiveScreen(sg);

		}

	}

	/**
	 * Builds a ScreenGame for the selected mode and registers it with MainCanvas;
	 * animationComponentsUpdate calls it when the hide toward SCREEN_START_GAME finishes.
	 */
	private void startGameScreen() {
		ScreenGame sg = new ScreenGame(mainCanvas, selectedMode);
		mainCanvas.changeLastActiveScreen(sg);

	}

	private void musicInteruptUpdate() {
	}

	/***********************************************************************************************
	 * Screen paint function
	 **********************************************************************************************/
	public void paint(Graphics g) {
		// Background first, then the current screen's content, then the soft-key icons on top.
		paintBackground(g);
		switch (actualScreen) {
			case SCREEN_MAIN_MENU:
				paintGameLogo(g);
				paintMainMenuDialogItems(g);
				break;
			case SCREEN_INSTRUCTIONS:
				paintInstructionTxt(g);
				break;
			case SCREEN_QUIT_GAME:
				paintQuit(g);
				break;
			case SCREEN_OPTIONS:
				paintOptions(g);
				break;
			case SCREEN_GAME_MODS:
				paintGameModes(g);
				break;
			case SCREEN_GAME_CARDS:
				paintGameCards(g);
				break;
		}
		paintFK(g);
	}

	public void paintBackground(Graphics g) {
		g.setColor(0x8CD7FF);
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	public void paintGameLogo(Graphics g) {
		// Drawn around the logo rectangle's centre; its x already holds the screen centre.
		g.drawImage(_imgSplash, _rectTopBig.x, _rectTopBig.getCenterY(), Graphics.HCENTER | Graphics.VCENTER);

	}

	private void paintInstructionTxt(Graphics g) {

		/* Draw dialog box around in which will be written instruction text */
		_spr_arows.setFrame(0);
		// The same arrow frame is turned a quarter turn each way to point up above the box and
		// down below it; the transform is reset afterwards because paintGameMode draws this sprite
		// unrotated.
		_spr_arows.setTransform(Sprite.TRANS_ROT90);
		_spr_arows.setPosition(posX_instructions_arrows, posY_up_instructions_arrows);
		_spr_arows.paint(g);

		_spr_arows.setTransform(Sprite.TRANS_ROT270);
		_spr_arows.setPosition(posX_instructions_arrows, posY_down_instructions_arrows);
		_spr_arows.paint(g);
		_spr_arows.setTransform(Sprite.TRANS_NONE);
		int posX = startXPos_instructions_out;

		int posY = startYPos_instructions_out;

		// Outer frame: corners and edges take frames by grid position, while interior tiles match
		// no branch and are not drawn, so only the border appears.
		for (byte y = 0; y < countOfY_intstructions_out; y++) {
			for (byte x = 0; x < countOfX_intstructions_out; x++) {
				if (x == 0) {
					if (y == 0) {
						_spr_dialog_bg.setFrame(0);
						_spr_dialog_bg.setPosition(posX, posY);
						_spr_dialog_bg.paint(g);
					} else if (y == countOfY_intstructions_out - 1) {
						_spr_dialog_bg.setFrame(6);
						_spr_dialog_bg.setPosition(posX, posY);
						_spr_dialog_bg.paint(g);
					} else {
						_spr_dialog_bg.setFrame(3);
						_spr_dialog_bg.setPosition(posX, posY);
						_spr_dialog_bg.paint(g);
					}
				} else if (x < countOfX_intstructions_out - 1) {
					if (y == 0) {
						_spr_dialog_bg.setFrame(1);
						_spr_dialog_bg.setPosition(posX, posY);
						_spr_dialog_bg.paint(g);
					} else if (y == countOfY_intstructions_out - 1) {
						_spr_dialog_bg.setFrame(7);
						_spr_dialog_bg.setPosition(posX, posY);
						_spr_dialog_bg.paint(g);
					}
				} else {
					if (y == 0) {
						_spr_dialog_bg.setFrame(2);
						_spr_dialog_bg.setPosition(posX, posY);
						_spr_dialog_bg.paint(g);
					} else if (y == countOfY_intstructions_out - 1) {
						_spr_dialog_bg.setFrame(8);
						_spr_dialog_bg.setPosition(posX, posY);
						_spr_dialog_bg.paint(g);
					} else {
						_spr_dialog_bg.setFrame(5);
						_spr_dialog_bg.setPosition(posX, posY);
						_spr_dialog_bg.paint(g);
					}
				}
				posX += _spr_dialog_bg.getWidth();
			}
			posX = startXPos_instructions_out;
			posY += _spr_dialog_bg.getHeight();
		}

		posX = startXPos_instructions_in;
		posY = startYPos_instructions_in;

		// The inner panel is tiled completely, its interior using frame 4.
		for (byte y = 0; y < countOfY_intstructions_in; y++) {
			for (byte x = 0; x < countOfX_intstructions_in; x++) {
				if (x == 0) {
					if (y == 0) {
						_spr_text_bg.setFrame(0);
						_spr_text_bg.setPosition(posX, posY);
						_spr_text_bg.paint(g);
					} else if (y == countOfY_intstructions_in - 1) {
						_spr_text_bg.setFrame(6);
						_spr_text_bg.setPosition(posX, posY);
						_spr_text_bg.paint(g);
					} else {

						_spr_text_bg.setFrame(3);
						_spr_text_bg.setPosition(posX, posY);
						_spr_text_bg.paint(g);
					}
				} else if (x < countOfX_intstructions_in - 1) {
					if (y == 0) {
						_spr_text_bg.setFrame(1);
						_spr_text_bg.setPosition(posX, posY);
						_spr_text_bg.paint(g);
					} else if (y == countOfY_intstructions_in - 1) {
						_spr_text_bg.setFrame(7);
						_spr_text_bg.setPosition(posX, posY);
						_spr_text_bg.paint(g);
					} else {
						_spr_text_bg.setFrame(4);
						_spr_text_bg.setPosition(posX, posY);
						_spr_text_bg.paint(g);
					}
				} else {
					if (y == 0) {
						_spr_text_bg.setFrame(2);
						_spr_text_bg.setPosition(posX, posY);
						_spr_text_bg.paint(g);
					} else if (y == countOfY_intstructions_in - 1) {
						_spr_text_bg.setFrame(8);
						_spr_text_bg.setPosition(posX, posY);
						_spr_text_bg.paint(g);
					} else {
						_spr_text_bg.setFrame(5);
						_spr_text_bg.setPosition(posX, posY);
						_spr_text_bg.paint(g);
					}
				}
				posX += _spr_text_bg.getWidth();
			}
			posX = startXPos_instructions_in;
			posY += _spr_text_bg.getHeight();
		}

		// The title bar grows outward from the centre: each step draws a middle tile on both
		// sides, and the last step draws the left and right end caps.
		for (byte i = 0; i < lengthOfSettingsTitle; i++) {
			if (i < lengthOfSettingsTitle - 1) {
				_spr_title_bg.setFrame(1);
				_spr_title_bg.setPosition(widthDiv2 - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()),
				        _rect_instruction_title.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(g);
				_spr_title_bg.setPosition(widthDiv2 + (i * _spr_title_bg.getWidth()), _rect_instruction_title.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(g);
			} else {
				_spr_title_bg.setFrame(0);
				_spr_title_bg.setPosition(widthDiv2 - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()),
				        _rect_instruction_title.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(g);
				_spr_title_bg.setFrame(2);
				_spr_title_bg.setPosition(widthDiv2 + (i * _spr_title_bg.getWidth()), _rect_instruction_title.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(g);
			}
		}

		azure.drawString(g, _tInstructions, _rect_instruction_title.getCenterX(), _rect_instruction_title.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);

		// Clipping to the text area hides scrolled content outside it; the clip is reset to the
		// full screen afterwards so paintFK draws normally.
		g.setClip(rectText.x, rectText.y, rectText.width, rectText.height);
		_ptInstruction.drawText(g, rectText, textOffsetY, Graphics.HCENTER);

		// The logo follows the instruction text: its top is the text area's top plus the text
		// height, raised by half the logo height and shifted with the scroll.
		g.drawImage(_imgInlogicLogoAbout, (_WIDTH - _imgInlogicLogoAbout.getWidth()) >> 1, (rectText.y) - (_imgInlogicLogoAbout.getHeight() >> 1) + _ptInstruction.getTextHeight() - textOffsetY,
		        Graphics.TOP | Graphics.LEFT);

		// The version text gets an offset reduced by the instruction height and the logo height,
		// so it lands below the logo and scrolls with the rest.
		_ptVersionOfGame.drawText(g, rectText, textOffsetY - _ptInstruction.getTextHeight() - (_imgInlogicLogoAbout.getHeight()), Graphics.HCENTER);

		g.setClip(0, 0, _WIDTH, _HEIGHT);

	}

	private void paintQuit(Graphics g) {

		mud.drawString(g, _tQuit, _rectQuit.getCenterX(), _rectQuit.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);

	}

	/**
	 * Picks soft-key icon frames per screen: the quit prompt shows both keys with frames 10 and
	 * 11, the main menu both with 2 and 3, and the other content screens only the right key with
	 * frame 0. The final branch runs only for SCREEN_START_GAME among the defined screens.
	 */
	private void paintFK(Graphics g) {

		if (actualScreen == SCREEN_QUIT_GAME) {
			_spr_IconOff.setFrame(11);
			_spr_IconOff.setPosition(rectItems[COMP_ID_RIGHT_FK].getCenterX() - (_spr_IconOff.getWidth() >> 1),
			        rectItems[COMP_ID_RIGHT_FK].getCenterY() - (_spr_IconOff.getHeight() >> 1));
			_spr_IconOff.paint(g);
			_spr_IconOff.setFrame(10);
			_spr_IconOff.setPosition(rectItems[COMP_ID_LEFT_FK].getCenterX() - (_spr_IconOff.getWidth() >> 1),
			        rectItems[COMP_ID_LEFT_FK].getCenterY() - (_spr_IconOff.getHeight() >> 1));
			_spr_IconOff.paint(g);
		} else {
			if (actualScreen == SCREEN_MAIN_MENU) {

				_spr_IconOff.setFrame(3);
				_spr_IconOff.setPosition(rectItems[COMP_ID_RIGHT_FK].getCenterX() - (_spr_IconOff.getWidth() >> 1),
				        rectItems[COMP_ID_RIGHT_FK].getCenterY() - (_spr_IconOff.getHeight() >> 1));
				_spr_IconOff.paint(g);

				_spr_IconOff.setFrame(2);
				_spr_IconOff.setPosition(rectItems[COMP_ID_LEFT_FK].getCenterX() - (_spr_IconOff.getWidth() >> 1),
				        rectItems[COMP_ID_LEFT_FK].getCenterY() - (_spr_IconOff.getHeight() >> 1));
				_spr_IconOff.paint(g);

			} else if (actualScreen == SCREEN_INSTRUCTIONS || actualScreen == SCREEN_OPTIONS || actualScreen == SCREEN_GAME_MODS || actualScreen == SCREEN_GAME_CARDS) {
				_spr_IconOff.setFrame(0);
				_spr_IconOff.setPosition(rectItems[COMP_ID_RIGHT_FK].getCenterX() - (_spr_IconOff.getWidth() >> 1),
				        rectItems[COMP_ID_RIGHT_FK].getCenterY() - (_spr_IconOff.getHeight() >> 1));
				_spr_IconOff.paint(g);
			} else if (actualScreen != SCREEN_MAIN_MENU) {
				_spr_IconOff.setFrame(3);
				_spr_IconOff.setPosition(rectItems[COMP_ID_RIGHT_FK].x + (_spr_IconOff.getWidth() >> 1) + (_spr_IconOff.getWidth() >> 2),
				        rectItems[COMP_ID_RIGHT_FK].y + (_spr_IconOff.getHeight() >> 1) + (_spr_IconOff.getWidth() >> 2));
				_spr_IconOff.paint(g);
			}

		}
	}

	/**
	 * Draws the play button outward from its centre, middle tiles first and the end caps on the
	 * last pass, then centres the label over it; with the 240-wide example that is 6 middle tiles
	 * per side.
	 */
	private void paintMainMenuDialogItems(Graphics g) {

		for (byte i = 0; i < lengthOfPlayBtn + 1; i++) {
			if (i < lengthOfPlayBtn) {

				_sprButtonOn.setFrame(1);
				_sprButtonOn.setPosition(rectItems[COMP_ID_PLAY].getCenterX() - _sprButtonOn.getWidth() - (i * _sprButtonOn.getWidth()),
				        rectItems[COMP_ID_PLAY].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(g);
				_sprButtonOn.setPosition(rectItems[COMP_ID_PLAY].getCenterX() + (i * _sprButtonOn.getWidth()), rectItems[COMP_ID_PLAY].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(g);
			} else {
				_sprButtonOn.setFrame(0);
				_sprButtonOn.setPosition(rectItems[COMP_ID_PLAY].getCenterX() - _sprButtonOn.getWidth() - (i * _sprButtonOn.getWidth()),
				        rectItems[COMP_ID_PLAY].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(g);
				_sprButtonOn.setFrame(2);
				_sprButtonOn.setPosition(rectItems[COMP_ID_PLAY].getCenterX() + (i * _sprButtonOn.getWidth()), rectItems[COMP_ID_PLAY].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(g);
			}
		}

		white.drawString(g, _tPlay, rectItems[COMP_ID_PLAY].getCenterX(), rectItems[COMP_ID_PLAY].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);

	}

	/**
	 * Exposes the play button half-length for other screens that draw the same button.
	 */
	public int getLengthOfPlayBtn() {

		return lengthOfPlayBtn;
	}

	public int getWidthDiv2_minus_sprButtonOn() {
		return widthDiv2_minus_sprButtonOn;
	}

	/**
	 * Draws a horizontally mirrored button from spr's frames (1 middle, 0 left cap, 2 right cap);
	 * the half-length and vertical placement depend on actualScreen, with settings buttons aligned
	 * to rect.y and card buttons a quarter button height above the card centre. Other screens draw
	 * nothing, and steps use _sprButtonOn's width whichever sprite is passed.
	 */
	private void paintGraphicsButton(Graphics g, Rectangle rect, Sprite spr) {
		if (actualScreen == SCREEN_OPTIONS) {
			// With lengthOfSettingsBtns at 5 this draws four middle tiles and one cap on each
			// side, ten tiles in all.
			for (byte i = 0; i < lengthOfSettingsBtns; i++) {
				if (i < lengthOfSettingsBtns - 1) {

					spr.setFrame(1);
					spr.setPosition(rect.getCenterX() - _sprButtonOn.getWidth() - (i * _sprButtonOn.getWidth()), rect.y);
					spr.paint(g);
					spr.setPosition(rect.getCenterX() + (i * _sprButtonOn.getWidth()), rect.y);
					spr.paint(g);
				} else {

					spr.setFrame(0);
					spr.setPosition(rect.getCenterX() - _sprButtonOn.getWidth() - (i * _sprButtonOn.getWidth()), rect.y);
					spr.paint(g);
					spr.setFrame(2);
					spr.setPosition(rect.getCenterX() + (i * _sprButtonOn.getWidth()), rect.y);
					spr.paint(g);
				}
			}
		} else if (actualScreen == SCREEN_GAME_CARDS) {
			for (byte i = 0; i < lengthOfGameCardsBtns; i++) {
				if (i < lengthOfGameCardsBtns - 1) {

					spr.setFrame(1);
					spr.setPosition(rect.getCenterX() - _sprButtonOn.getWidth() - (i * _sprButtonOn.getWidth()), rect.getCenterY() - (_sprButtonOn.getHeight() >> 2));
					spr.paint(g);
					spr.setPosition(rect.getCenterX() + (i * _sprButtonOn.getWidth()), rect.getCenterY() - (_sprButtonOn.getHeight() >> 2));
					spr.paint(g);
				} else {

					spr.setFrame(0);
					spr.setPosition(rect.getCenterX() - _sprButtonOn.getWidth() - (i * _sprButtonOn.getWidth()), rect.getCenterY() - (_sprButtonOn.getHeight() >> 2));
					spr.paint(g);
					spr.setFrame(2);
					spr.setPosition(rect.getCenterX() + (i * _sprButtonOn.getWidth()), rect.getCenterY() - (_sprButtonOn.getHeight() >> 2));
					spr.paint(g);
				}
			}

		}
	}

	/**
	 * On the mode and card screens, draws two rows of dialog tiles from the left edge with the
	 * last column capped, the score over them, and a coin to its right; the score uses
	 * numbers_black while it shakes. Other screens draw nothing.
	 */
	private void paintTopBar(Graphics g) {
		if (actualScreen == SCREEN_GAME_MODS || actualScreen == SCREEN_GAME_CARDS) {

			for (byte i = 0; i < (countOfXPiecesForTopBarScore); i++) {
				if (i < countOfXPiecesForTopBarScore - 1) {
					_spr_dialog_bg.setFrame(4);
					_spr_dialog_bg.setPosition(0 + (_spr_dialog_bg.getWidth() * i), 0);
					_spr_dialog_bg.paint(g);
					_spr_dialog_bg.setFrame(7);
					_spr_dialog_bg.setPosition(0 + (_spr_dialog_bg.getWidth() * i), _spr_dialog_bg.getHeight());
					_spr_dialog_bg.paint(g);
				} else {
					_spr_dialog_bg.setFrame(5);
					_spr_dialog_bg.setPosition(0 + (_spr_dialog_bg.getWidth() * i), 0);
					_spr_dialog_bg.paint(g);
					_spr_dialog_bg.setFrame(8);
					_spr_dialog_bg.setPosition(0 + (_spr_dialog_bg.getWidth() * i), _spr_dialog_bg.getHeight());
					_spr_dialog_bg.paint(g);
				}

			}
			
			if (!flagScoreVibro) {
				mud.drawString(g, (score + "").toCharArray(), rectScore.getCenterX(), rectScore.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
			} else {
				numbers_black.drawString(g, (score + "").toCharArray(), rectScore.getCenterX(), rectScore.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
			}

			// The coin's x is the score box width plus half a coin, measured from the screen's
			// left edge.
			_spr_coin.setPosition((rectScore.width + (_spr_coin.getWidth() >> 1)), (rectScore.getCenterY()) - (_spr_coin.getHeight() >> 1));
			_spr_coin.paint(g);

		} else if (actualScreen == SCREEN_INSTRUCTIONS) {

		}
	}

	/**
	 * Draws the mode panel: a filled background, a 12 by 12 dialog frame and a 14 by 14 text frame
	 * both built outward from the screen centre, the country title, the content for selectedMode,
	 * and finally both arrows.
	 */
	private void paintGameMode(Graphics g) {
		g.setColor(0xF1F1D9);// set quiz dialog items background

		g.fillRect(_rect_dialog_bg_GameModes.x, _rect_dialog_bg_GameModes.y, _rect_dialog_bg_GameModes.width, _rect_dialog_bg_GameModes.height);

		// z counts tiles away from the centre line: for z 0 to 4 the top edge sits six tiles above
		// centre, the bottom edge five below, the side edges six tiles left and five right, and
		// two extra frame 4 rows run five above and four below; z 5 adds the corners and the side
		// tiles of those rows.
		for (int z = 0; z < 6; z++) {
			if (z < 5) {
				_spr_dialog_bg.setFrame(1);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * 6));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * 6));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(7);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * 5));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * 5));
				_spr_dialog_bg.paint(g);

				_spr_dialog_bg.setFrame(3);
				_spr_dialog_bg.setPosition(widthDiv2 - (_spr_dialog_bg.getWidth() * 6), heightDiv2_minus_spr_dialog_bg_height - (_spr_dialog_bg.getHeight() * z));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setPosition(widthDiv2 - (_spr_dialog_bg.getWidth() * 6), heightDiv2 + (_spr_dialog_bg.getHeight() * z));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(5);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * 5), heightDiv2_minus_spr_dialog_bg_height - (_spr_dialog_bg.getHeight() * z));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * 5), heightDiv2 + (_spr_dialog_bg.getHeight() * z));
				_spr_dialog_bg.paint(g);

				_spr_dialog_bg.setFrame(4);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * 5));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * 5));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(4);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * 4));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * 4));
				_spr_dialog_bg.paint(g);

			} else {
				_spr_dialog_bg.setFrame(0);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * 6));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(2);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * 6));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(6);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * 5));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(8);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * 5));
				_spr_dialog_bg.paint(g);

				_spr_dialog_bg.setFrame(3);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * 5));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(5);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * 5));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(3);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * 4));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(5);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * 4));
				_spr_dialog_bg.paint(g);
			}
		}
		// Text frame, same scheme with the smaller text tiles: six tiles per side, corners at z 6.
		for (int z = 0; z < 7; z++) {
			if (z < 6) {
				_spr_text_bg.setFrame(1);
				_spr_text_bg.setPosition(widthDiv2 - _spr_text_bg.getWidth() - (_spr_text_bg.getWidth() * z), heightDiv2 - (_spr_text_bg.getHeight() * 7));
				_spr_text_bg.paint(g);
				_spr_text_bg.setPosition(widthDiv2 + (_spr_text_bg.getWidth() * z), heightDiv2 - (_spr_text_bg.getHeight() * 7));
				_spr_text_bg.paint(g);
				_spr_text_bg.setFrame(7);
				_spr_text_bg.setPosition(widthDiv2 - _spr_text_bg.getWidth() - (_spr_text_bg.getWidth() * z), heightDiv2 + (_spr_text_bg.getHeight() * 6));
				_spr_text_bg.paint(g);
				_spr_text_bg.setPosition(widthDiv2 + (_spr_text_bg.getWidth() * z), heightDiv2 + (_spr_text_bg.getHeight() * 6));
				_spr_text_bg.paint(g);

				_spr_text_bg.setFrame(3);
				_spr_text_bg.setPosition(widthDiv2 - (_spr_text_bg.getWidth() * 7), heightDiv2 - _spr_text_bg.getHeight() - (_spr_text_bg.getHeight() * z));
				_spr_text_bg.paint(g);
				_spr_text_bg.setPosition(widthDiv2 - (_spr_text_bg.getWidth() * 7), heightDiv2 + (_spr_text_bg.getHeight() * z));
				_spr_text_bg.paint(g);
				_spr_text_bg.setFrame(5);
				_spr_text_bg.setPosition(widthDiv2 + (_spr_text_bg.getWidth() * 6), heightDiv2 - _spr_text_bg.getHeight() - (_spr_text_bg.getHeight() * z));
				_spr_text_bg.paint(g);
				_spr_text_bg.setPosition(widthDiv2 + (_spr_text_bg.getWidth() * 6), heightDiv2 + (_spr_text_bg.getHeight() * z));
				_spr_text_bg.paint(g);
			} else {
				_spr_text_bg.setFrame(0);
				_spr_text_bg.setPosition(widthDiv2 - _spr_text_bg.getWidth() - (_spr_text_bg.getWidth() * z), heightDiv2 - (_spr_text_bg.getHeight() * 7));
				_spr_text_bg.paint(g);
				_spr_text_bg.setFrame(2);
				_spr_text_bg.setPosition(widthDiv2 + (_spr_text_bg.getWidth() * z), heightDiv2 - (_spr_text_bg.getHeight() * 7));
				_spr_text_bg.paint(g);
				_spr_text_bg.setFrame(6);
				_spr_text_bg.setPosition(widthDiv2 - _spr_text_bg.getWidth() - (_spr_text_bg.getWidth() * z), heightDiv2 + (_spr_text_bg.getHeight() * 6));
				_spr_text_bg.paint(g);
				_spr_text_bg.setFrame(8);
				_spr_text_bg.setPosition(widthDiv2 + (_spr_text_bg.getWidth() * z), heightDiv2 + (_spr_text_bg.getHeight() * 6));
				_spr_text_bg.paint(g);

			}
		}
		// Country title bar, grown from the centre like the instructions title.
		for (int i = 0; i < lengthOfSettingsTitle; i++) {
			if (i < lengthOfSettingsTitle - 1) {
				_spr_title_bg.setFrame(1);
				_spr_title_bg.setPosition(widthDiv2 - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()), _rect_title_bg_COUNTRY.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(g);
				_spr_title_bg.setPosition(widthDiv2 + (i * _spr_title_bg.getWidth()), _rect_title_bg_COUNTRY.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(g);
			} else {
				_spr_title_bg.setFrame(0);
				_spr_title_bg.setPosition(widthDiv2 - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()), _rect_title_bg_COUNTRY.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(g);
				_spr_title_bg.setFrame(2);
				_spr_title_bg.setPosition(widthDiv2 + (i * _spr_title_bg.getWidth()), _rect_title_bg_COUNTRY.getCenterY() - (_spr_title_bg.getHeight() >> 1));
				_spr_title_bg.paint(g);
			}

		}
		// Mode 0 is always open; modes 1 to 3 show the lock, the buy price and a coin while
		// level[mode] is not 1, and otherwise the play label and the round time.
		switch (selectedMode) {
			case 0:

				_spr_p_france.setFrame(0);
				_spr_p_france.setPosition(widthDiv2 - (_spr_p_france.getWidth() >> 1), heightDiv2 - (_spr_p_france.getHeight() >> 1));
				_spr_p_france.paint(g);
				
				azure.drawString(g, _tFrance, _rect_title_bg_COUNTRY.getCenterX(), _rect_title_bg_COUNTRY.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				
				mud.drawString(g, _tTime8, _rect_game_time.getCenterX(), _rect_game_time.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				

				_spr_dots.setFrame(1);
				_spr_dots.setPosition(_rectGameModeSelector[0].x, _rectGameModeSelector[0].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[1].x, _rectGameModeSelector[1].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[2].x, _rectGameModeSelector[2].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[3].x, _rectGameModeSelector[3].y);
				_spr_dots.paint(g);
				
				white.drawString(g, _tPlay, rectItems[COMP_ID_PLAY].getCenterX(), (rectItems[COMP_ID_PLAY].getCenterY() - (_spr_coin.getHeight() >> 4)), Graphics.VCENTER | Graphics.HCENTER);
				
				break;
			case 1:
				_spr_p_mexico.setFrame(0);
				// Every flag is centred using _spr_p_france's size, as in mode 0.
				_spr_p_mexico.setPosition(widthDiv2 - (_spr_p_france.getWidth() >> 1), heightDiv2 - (_spr_p_france.getHeight() >> 1));
				_spr_p_mexico.paint(g);
				

				azure.drawString(g, _tMexico, _rect_title_bg_COUNTRY.getCenterX(), _rect_title_bg_COUNTRY.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[0].x, _rectGameModeSelector[0].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(1);
				_spr_dots.setPosition(_rectGameModeSelector[1].x, _rectGameModeSelector[1].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[2].x, _rectGameModeSelector[2].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[3].x, _rectGameModeSelector[3].y);
				_spr_dots.paint(g);
				
				// Locked: the price text moves half a coin left and the coin is drawn just right
				// of the button centre.
				if (level[1] != 1) {
					white.drawString(g, _tBuy300, rectItems[COMP_ID_PLAY].getCenterX() - offsetXForBuyText, (rectItems[COMP_ID_PLAY].getCenterY() - (_spr_coin.getHeight() >> 4)), Graphics.VCENTER | Graphics.HCENTER);
					_spr_coin.setPosition((rectItems[COMP_ID_PLAY].getCenterX()) + (_spr_coin.getWidth() >> 2), (rectItems[COMP_ID_PLAY].getCenterY() - (_spr_coin.getHeight() >> 1)) - (_spr_coin.getHeight() >> 4));
					_spr_coin.paint(g);
					_spr_lock.setPosition(_rect_lock.x, _rect_lock.y);
					_spr_lock.paint(g);

				} else {
			
					white.drawString(g, _tPlay, rectItems[COMP_ID_PLAY].getCenterX(), (rectItems[COMP_ID_PLAY].getCenterY() - (_spr_coin.getHeight() >> 4)), Graphics.VCENTER | Graphics.HCENTER);
					mud.drawString(g, _tTime7, _rect_game_time.getCenterX(), _rect_game_time.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);

				}

				break;
			case 2:

				_spr_p_holand.setFrame(0);
				_spr_p_holand.setPosition(widthDiv2 - (_spr_p_france.getWidth() >> 1), heightDiv2 - (_spr_p_france.getHeight() >> 1));
				_spr_p_holand.paint(g);
				azure.drawString(g, _tHolland, _rect_title_bg_COUNTRY.getCenterX(), _rect_title_bg_COUNTRY.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[0].x, _rectGameModeSelector[0].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[1].x, _rectGameModeSelector[1].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(1);
				_spr_dots.setPosition(_rectGameModeSelector[2].x, _rectGameModeSelector[2].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[3].x, _rectGameModeSelector[3].y);
				_spr_dots.paint(g);
				
				if (level[2] != 1) {

					white.drawString(g, _tBuy800, rectItems[COMP_ID_PLAY].getCenterX() - offsetXForBuyText, (rectItems[COMP_ID_PLAY].getCenterY() - (_spr_coin.getHeight() >> 4)), Graphics.VCENTER | Graphics.HCENTER);
					_spr_coin.setPosition((rectItems[COMP_ID_PLAY].getCenterX()) + (_spr_coin.getWidth() >> 2), (rectItems[COMP_ID_PLAY].getCenterY() - (_spr_coin.getHeight() >> 1)) - (_spr_coin.getHeight() >> 4));
					_spr_coin.paint(g);
					_spr_lock.setPosition(_rect_lock.x, _rect_lock.y);
					_spr_lock.paint(g);

				} else {

					white.drawString(g, _tPlay, rectItems[COMP_ID_PLAY].getCenterX(), (rectItems[COMP_ID_PLAY].getCenterY() - (_spr_coin.getHeight() >> 4)), Graphics.VCENTER | Graphics.HCENTER);
					mud.drawString(g, _tTime6, _rect_game_time.getCenterX(), _rect_game_time.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);

				}
				
				break;
			case 3:
				_spr_p_china.setFrame(0);
				_spr_p_china.setPosition(widthDiv2 - (_spr_p_france.getWidth() >> 1), heightDiv2 - (_spr_p_france.getHeight() >> 1));
				_spr_p_china.paint(g);

				azure.drawString(g, _tChina, _rect_title_bg_COUNTRY.getCenterX(), _rect_title_bg_COUNTRY.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[0].x, _rectGameModeSelector[0].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[1].x, _rectGameModeSelector[1].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(0);
				_spr_dots.setPosition(_rectGameModeSelector[2].x, _rectGameModeSelector[2].y);
				_spr_dots.paint(g);

				_spr_dots.setFrame(1);
				_spr_dots.setPosition(_rectGameModeSelector[3].x, _rectGameModeSelector[3].y);
				_spr_dots.paint(g);
				
				if (level[3] != 1) {

					white.drawString(g, _tBuy2000, rectItems[COMP_ID_PLAY].getCenterX() - offsetXForBuyText, (rectItems[COMP_ID_PLAY].getCenterY() - (_spr_coin.getHeight() >> 4)), Graphics.VCENTER | Graphics.HCENTER);
					_spr_coin.setPosition((rectItems[COMP_ID_PLAY].getCenterX()) + (_spr_coin.getWidth() >> 2), (rectItems[COMP_ID_PLAY].getCenterY() - (_spr_coin.getHeight() >> 1)) - (_spr_coin.getHeight() >> 4));
					_spr_coin.paint(g);
					_spr_lock.setPosition(_rect_lock.x, _rect_lock.y);
					_spr_lock.paint(g);

				} else {
			
					white.drawString(g, _tPlay, rectItems[COMP_ID_PLAY].getCenterX(), (rectItems[COMP_ID_PLAY].getCenterY() - (_spr_coin.getHeight() >> 4)), Graphics.VCENTER | Graphics.HCENTER);
					mud.drawString(g, _tTime5, _rect_game_time.getCenterX(), _rect_game_time.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);

				}

				break;

		}

		// The left arrow uses frame 0 and the right frame 1.
		_spr_arows.setFrame(0);
		_spr_arows.setPosition(_rect_left_game_mode_arrow.x, _rect_left_game_mode_arrow.y);
		_spr_arows.paint(g);

		_spr_arows.setFrame(1);
		_spr_arows.setPosition(_rect_right_game_mode_arrow.x, _rect_right_game_mode_arrow.y);
		_spr_arows.paint(g);

	}

	/**
	 * The button tiles are drawn before paintGameMode, so the play or buy label it draws lands on
	 * top of them.
	 */
	private void paintGameModes(Graphics g) {
		paintTopBar(g);

		for (int z = 0; z < lengthOfPlayBtn + 1; z++) {
			if (z < lengthOfPlayBtn) {

				_sprButtonOn.setFrame(1);
				_sprButtonOn.setPosition(rectItems[COMP_ID_PLAY].getCenterX() - _sprButtonOn.getWidth() - (z * _sprButtonOn.getWidth()), rectItems[COMP_ID_PLAY].getCenterY()
				        - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(g);
				_sprButtonOn.setPosition(rectItems[COMP_ID_PLAY].getCenterX() + (z * _sprButtonOn.getWidth()), rectItems[COMP_ID_PLAY].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(g);
			} else {
				_sprButtonOn.setFrame(0);
				_sprButtonOn.setPosition(rectItems[COMP_ID_PLAY].getCenterX() - _sprButtonOn.getWidth() - (z * _sprButtonOn.getWidth()), rectItems[COMP_ID_PLAY].getCenterY()
				        - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(g);
				_sprButtonOn.setFrame(2);
				_sprButtonOn.setPosition(rectItems[COMP_ID_PLAY].getCenterX() + (z * _sprButtonOn.getWidth()), rectItems[COMP_ID_PLAY].getCenterY() - (_sprButtonOn.getHeight() >> 1));
				_sprButtonOn.paint(g);
			}
		}

		paintGameMode(g);
	}

	/**
	 * Draws the settings frame outward from the centre with countOfXPartsForOptionsMenu at 6: top
	 * edge four tiles above centre, bottom edge three below, side columns only for z 0 to 2; then
	 * fills the dialog background, draws the title and label, and the two buttons with the on
	 * sprite for the focused one.
	 */
	private void paintOptions(Graphics g) {
		for (int z = 0; z < countOfXPartsForOptionsMenu; z++) {
			if (z < countOfXPartsForOptionsMenu - 1) {
				_spr_dialog_bg.setFrame(1);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z),
				        heightDiv2 - (_spr_dialog_bg.getHeight() * (countOfXPartsForOptionsMenu - 2)));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * (countOfXPartsForOptionsMenu - 2)));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(7);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z),
				        heightDiv2 + (_spr_dialog_bg.getHeight() * (countOfXPartsForOptionsMenu - 3)));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * (countOfXPartsForOptionsMenu - 3)));
				_spr_dialog_bg.paint(g);

				// Side columns: with 6 parts, z 0 to 2 gives three tiles above centre starting one
				// tile up and three from the centre down, filling the gap between the top and
				// bottom edges.
				if (z < countOfXPartsForOptionsMenu - 3) {

					_spr_dialog_bg.setFrame(3);
					_spr_dialog_bg.setPosition(widthDiv2 - (_spr_dialog_bg.getWidth() * countOfXPartsForOptionsMenu), heightDiv2_minus_spr_dialog_bg_height - (_spr_dialog_bg.getHeight() * z));
					_spr_dialog_bg.paint(g);
					_spr_dialog_bg.setPosition(widthDiv2 - (_spr_dialog_bg.getWidth() * countOfXPartsForOptionsMenu), heightDiv2 + (_spr_dialog_bg.getHeight() * z));
					_spr_dialog_bg.paint(g);

					_spr_dialog_bg.setFrame(5);
					_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * (countOfXPartsForOptionsMenu - 1)),
					        heightDiv2_minus_spr_dialog_bg_height - (_spr_dialog_bg.getHeight() * z));
					_spr_dialog_bg.paint(g);
					_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * (countOfXPartsForOptionsMenu - 1)), heightDiv2 + (_spr_dialog_bg.getHeight() * z));
					_spr_dialog_bg.paint(g);
				}

			} else {

				_spr_dialog_bg.setFrame(0);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z),
				        heightDiv2 - (_spr_dialog_bg.getHeight() * (countOfXPartsForOptionsMenu - 2)));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(2);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 - (_spr_dialog_bg.getHeight() * (countOfXPartsForOptionsMenu - 2)));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(6);
				_spr_dialog_bg.setPosition(widthDiv2_minus_spr_dialog_bg_width - (_spr_dialog_bg.getWidth() * z),
				        heightDiv2 + (_spr_dialog_bg.getHeight() * (countOfXPartsForOptionsMenu - 3)));
				_spr_dialog_bg.paint(g);
				_spr_dialog_bg.setFrame(8);
				_spr_dialog_bg.setPosition(widthDiv2 + (_spr_dialog_bg.getWidth() * z), heightDiv2 + (_spr_dialog_bg.getHeight() * (countOfXPartsForOptionsMenu - 3)));
				_spr_dialog_bg.paint(g);
			}
		}
		
		// draw dialog background in which we will set items active or unactive
		g.setColor(0xF1F1D9);// set mud background

		g.fillRect(_rect_dialog_bg_SET_and_PAUSE.x, _rect_dialog_bg_SET_and_PAUSE.y, _rect_dialog_bg_SET_and_PAUSE.width, _rect_dialog_bg_SET_and_PAUSE.height);

		for (int i = 0; i < lengthOfSettingsTitle; i++) {
			if (i < lengthOfSettingsTitle - 1) {
				_spr_title_bg.setFrame(1);
				_spr_title_bg.setPosition(widthDiv2 - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()), _rect_dialog_bg_SET_and_PAUSE.y - _spr_title_bg.getHeight());
				_spr_title_bg.paint(g);
				_spr_title_bg.setPosition(widthDiv2 + (i * _spr_title_bg.getWidth()), _rect_dialog_bg_SET_and_PAUSE.y - _spr_title_bg.getHeight());
				_spr_title_bg.paint(g);
			} else {
				_spr_title_bg.setFrame(0);
				_spr_title_bg.setPosition(widthDiv2 - _spr_title_bg.getWidth() - (i * _spr_title_bg.getWidth()), _rect_dialog_bg_SET_and_PAUSE.y - _spr_title_bg.getHeight());
				_spr_title_bg.paint(g);
				_spr_title_bg.setFrame(2);
				_spr_title_bg.setPosition(widthDiv2 + (i * _spr_title_bg.getWidth()), _rect_dialog_bg_SET_and_PAUSE.y - _spr_title_bg.getHeight());
				_spr_title_bg.paint(g);
			}
		}

		azure.drawString(g, _tSettings, _rect_title_bg_SET_and_PAUSE.getCenterX(), _rect_title_bg_SET_and_PAUSE.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);

		if (selectedCompId == COMP_ID_INSTRUCTIONS) {
			paintGraphicsButton(g, rectItems[COMP_ID_INSTRUCTIONS], _sprButtonOn);
		} else {
			paintGraphicsButton(g, rectItems[COMP_ID_INSTRUCTIONS], _sprButtonOff);
		}
		if (selectedCompId == COMP_ID_MUSIC) {
			paintGraphicsButton(g, rectItems[COMP_ID_MUSIC], _sprButtonOn);
		} else {
			paintGraphicsButton(g, rectItems[COMP_ID_MUSIC], _sprButtonOff);
		}

		white.drawString(g, _tInstructions, rectItems[COMP_ID_INSTRUCTIONS].getCenterX(), rectItems[COMP_ID_INSTRUCTIONS].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);

		// The music label follows the live sound state, so it flips as soon as sound is toggled.
		white.drawString(g, MainCanvas.soundManager.IsSoundOn() ? _tMusicOn : _tMusicOff, rectItems[COMP_ID_MUSIC].getCenterX(), rectItems[COMP_ID_MUSIC].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);

	}

	/**
	 * Tiles the card rectangle by grid position: corners use frames 0, 2, 6 and 8, edges 1, 3, 5
	 * and 7, and the centre 4; each branch advances x by one tile, and each row resets x and moves
	 * y down.
	 */
	private void paintGameCard(Graphics g, Rectangle rect) {
		int startXPosition = rect.x;
		int startYPosition = rect.y;

		for (byte y = 0; y < countOfYSegments; y++) {
			for (byte x = 0; x < countOfXSegments; x++) {
				if (x == 0 && y == 0) {
					_spr_dialog_bg.setFrame(0);
					_spr_dialog_bg.setPosition(startXPosition, startYPosition);
					_spr_dialog_bg.paint(g);
					startXPosition += _spr_dialog_bg.getWidth();
				} else if (x > 0 && x < countOfXSegments - 1 && y == 0) {
					_spr_dialog_bg.setFrame(1);
					_spr_dialog_bg.setPosition(startXPosition, startYPosition);
					_spr_dialog_bg.paint(g);
					startXPosition += _spr_dialog_bg.getWidth();
				} else if (x == countOfXSegments - 1 && y == 0) {
					_spr_dialog_bg.setFrame(2);
					_spr_dialog_bg.setPosition(startXPosition, startYPosition);
					_spr_dialog_bg.paint(g);
					startXPosition += _spr_dialog_bg.getWidth();
				} else if (x == 0 && y > 0 && y < countOfYSegments - 1) {
					_spr_dialog_bg.setFrame(3);
					_spr_dialog_bg.setPosition(startXPosition, startYPosition);
					_spr_dialog_bg.paint(g);
					startXPosition += _spr_dialog_bg.getWidth();
				} else if (x > 0 && x < countOfXSegments - 1 && y > 0 && y < countOfYSegments - 1) {
					_spr_dialog_bg.setFrame(4);
					_spr_dialog_bg.setPosition(startXPosition, startYPosition);
					_spr_dialog_bg.paint(g);
					startXPosition += _spr_dialog_bg.getWidth();
				} else if (x > 0 && x == countOfXSegments - 1 && y > 0 && y < countOfYSegments - 1) {
					_spr_dialog_bg.setFrame(5);
					_spr_dialog_bg.setPosition(startXPosition, startYPosition);
					_spr_dialog_bg.paint(g);
					startXPosition += _spr_dialog_bg.getWidth();
				} else if (x == 0 && y == countOfYSegments - 1) {
					_spr_dialog_bg.setFrame(6);
					_spr_dialog_bg.setPosition(startXPosition, startYPosition);
					_spr_dialog_bg.paint(g);
					startXPosition += _spr_dialog_bg.getWidth();
				} else if (x > 0 && x < countOfXSegments - 1 && y == countOfYSegments - 1) {
					_spr_dialog_bg.setFrame(7);
					_spr_dialog_bg.setPosition(startXPosition, startYPosition);
					_spr_dialog_bg.paint(g);
					startXPosition += _spr_dialog_bg.getWidth();
				} else if (x == countOfXSegments - 1 && y == countOfYSegments - 1) {
					_spr_dialog_bg.setFrame(8);
					_spr_dialog_bg.setPosition(startXPosition, startYPosition);
					_spr_dialog_bg.paint(g);
					startXPosition += _spr_dialog_bg.getWidth();
				}
			}
			startXPosition = rect.x;
			startYPosition += _spr_dialog_bg.getHeight();
		}

	}

	/**
	 * Draws the top bar and three cards, each with its count label, a button (on sprite for
	 * _iGameCardSelector) and the price for the current mode; prices per mode are free/10/15,
	 * 10/15/25, 20/30/40 and 30/50/70, matching the charges in the input handlers.
	 */
	private void paintGameCards(Graphics g) {
		paintTopBar(g);
		for (byte i = 0; i < 3; i++) {

			paintGameCard(g, _rectGameCards[i]);
			
			if (i == 0) {
				// The first card uses the singular label and the others the plural; the count
				// shown is i + 1.
				mud.drawString(g, (i + 1 + " " + _tCard).toCharArray(), _rectGameCards[i].getCenterX(), _rectGameCards[i].getTop() + (mud.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
			} else {
				mud.drawString(g, (i + 1 + " " + _tCards).toCharArray(), _rectGameCards[i].getCenterX(), _rectGameCards[i].getTop() + (mud.getHeight() >> 1), Graphics.TOP | Graphics.HCENTER);
			}
			
			if (_iGameCardSelector == i) {

				paintGraphicsButton(g, _rectGameCards[i], _sprButtonOn);
			} else {
				paintGraphicsButton(g, _rectGameCards[i], _sprButtonOff);
			}

			// Price text per mode and card, offsetCoin below the card centre.
			switch (selectedMode) {
				case 0:
					switch (i) {
						case 0:
							white.drawString(g, _tFree, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;
						case 1:
							white.drawString(g, _t10, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;
						case 2:
							white.drawString(g, _t15, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;

					}

					break;
				case 1:
					switch (i) {
						case 0:
							white.drawString(g, _t10, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;
						case 1:
							white.drawString(g, _t15, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;
						case 2:
							white.drawString(g, _t25, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;

					}

					break;
				case 2:
					switch (i) {
						case 0:
							white.drawString(g, _t20, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;
						case 1:
							white.drawString(g, _t30, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;
						case 2:
							white.drawString(g, _t40, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;

					}

					break;
				case 3:
					switch (i) {
						case 0:
							white.drawString(g, _t30, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;
						case 1:
							white.drawString(g, _t50, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;
						case 2:
							white.drawString(g, _t70, _rectGameCards[i].getCenterX(), _rectGameCards[i].getCenterY() + offsetCoin, Graphics.VCENTER | Graphics.HCENTER);
							break;

					}

					break;
			}
		}

		// Mode 0's first card is free, so it gets no coin.
		if (selectedMode > 0) {
			_spr_coin.setPosition(_rectGameCards[0].getCenterX() + offsetXCoinOnCardBtns, (_rectGameCards[0].getCenterY()) + offsetCoin - (_spr_coin.getHeight() >> 1));
			_spr_coin.paint(g);
		}

		_spr_coin.setPosition(_rectGameCards[1].getCenterX() + offsetXCoinOnCardBtns, (_rectGameCards[1].getCenterY()) + offsetCoin - (_spr_coin.getHeight() >> 1));
		_spr_coin.paint(g);

		// The third coin sits a further 1/32 of the button height lower.
		_spr_coin.setPosition(_rectGameCards[2].getCenterX() + offsetXCoinOnCardBtns, (_rectGameCards[2].getCenterY()) + offsetCoin + (_sprButtonOn.getHeight() >> 5) - (_spr_coin.getHeight() >> 1));
		_spr_coin.paint(g);

	}

	/**
	 * All key handling happens on release.
	 */
	public void keyPressed(int keyCode) {
	}

	// Store arcade or classical mode when user is in menu
	private boolean releasedTouch = false;

	private static boolean _bArcade = false;

	public static boolean isArcadeMode() {
		return _bArcade;

	}

	/**
	 * Returns the static selector set through setSelectedMode, not the instance field
	 * selectedMode, which getSelectedGameMode returns.
	 */
	public static byte getSelectedMode() {
		return _iGameModeSelector;

	}

	public static void setSelectedMode(byte mode) {
		_iGameModeSelector = mode;
	}

	/**
	 * Name of the chosen country, set when the mode screen leads to the card screen; null until
	 * then.
	 */
	private char[] modeText;

	public char[] getSelectedModeText() {
		return modeText;
	}

	public byte getSelectedGameMode() {

		return selectedMode;

	}

	// Set after used to control which screen next to invoke
	public void keyReleased(int keyCode) {
		// Any key release first restarts the menu music if an interruption stopped it. Soft keys
		// navigate per screen; other keys go to the current screen's handler and then to the
		// shared settings-button handling.
		if (musicOnBeforeInterruption == true) {
			MainCanvas.soundManager.SetSoundOn(true);
			MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
			musicOnBeforeInterruption = false;
		}
		lastValue = keyCode;
		if (activeButton) {
			// Right soft key goes back: main menu to the quit prompt, instructions to settings,
			// the quit prompt and settings to the main menu, modes to the main menu, cards to
			// modes.
			if (Keys.isFKRightCode(keyCode)) {
				switch (actualScreen) {
					case SCREEN_MAIN_MENU:
						startAnimation(true, SCREEN_QUIT_GAME);
						selectedCompId = COMP_ID_PLAY;
						selectorCompId = COMP_ID_PLAY;
						break;
					case SCREEN_INSTRUCTIONS:
						startAnimation(true, SCREEN_OPTIONS);
						selectedCompId = COMP_ID_INSTRUCTIONS;
						selectorCompId = COMP_ID_INSTRUCTIONS;
						break;
					case SCREEN_QUIT_GAME: // no
						startAnimation(true, SCREEN_MAIN_MENU);
						selectedCompId = COMP_ID_PLAY;
						selectorCompId = COMP_ID_PLAY;
						break;
					case SCREEN_OPTIONS:
						startAnimation(true, SCREEN_MAIN_MENU);
						selectedCompId = COMP_ID_PLAY;
						selectorCompId = COMP_ID_PLAY;
						break;
					case SCREEN_GAME_MODS:
						startAnimation(true, SCREEN_MAIN_MENU);
						selectedCompId = COMP_ID_PLAY;
						break;
					case SCREEN_GAME_CARDS:
						startAnimation(true, SCREEN_GAME_MODS);
						break;
					default:
						break;
				}
				
			} else if (Keys.isFKLeftCode(keyCode)) {
				// Left soft key opens settings from the main menu and quits from the quit prompt;
				// elsewhere it does nothing.
				switch (actualScreen) {
					case SCREEN_MAIN_MENU:
						startAnimation(true, SCREEN_OPTIONS);
						selectedCompId = COMP_ID_INSTRUCTIONS;
						selectorCompId = COMP_ID_INSTRUCTIONS;
						break;
					case SCREEN_QUIT_GAME: // yes
						X.quitApp();
						break;

					default:
						break;
				}
			} else {

				// keys 1, 3, 7 and 9 are ignored
				if (keyCode != Canvas.KEY_NUM1 && keyCode != Canvas.KEY_NUM3 && keyCode != Canvas.KEY_NUM9 && keyCode != Canvas.KEY_NUM7) {

					switch (actualScreen) {
						case SCREEN_MAIN_MENU:
							switch (selectedCompId) {

								case COMP_ID_PLAY:
									if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
									
										// Fire on the focused play button opens the mode screen.
										startAnimation(true, SCREEN_GAME_MODS);

									}
									break;
								case COMP_ID_LEFT_FK:
									break;
								case COMP_ID_RIGHT_FK:
									break;
							}
							break;
						case SCREEN_QUIT_GAME:
							break;
						case SCREEN_OPTIONS:

							break;
						case SCREEN_INSTRUCTIONS:

							break;
						case SCREEN_GAME_MODS:

							// Left and right cycle the four modes with wrap-around.
							if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {

								if (selectedMode == 0) {
									selectedMode = 3;
								} else {
									selectedMode--;
								}

							} else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {

								if (selectedMode == 3) {
									selectedMode = 0;
								} else {
									selectedMode++;
								}

							}

							else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
								
								// Focuses the first card before any purchase check, so the card
								// screen always starts there.
								_iGameCardSelector = 0;

								// While the score shakes fire is ignored, so after a refused
								// purchase the player waits out the one-second shake before
								// retrying.
								if (flagScoreVibro) {
									return;
								}
								switch (selectedMode) {

									case 0:
										// Mode 0 is free: it passes 8000 to setTimeForNextNumber
										// and goes straight to the card screen.
										RMSObjects.game.setTimeForNextNumber(8000);
										modeText = _tFrance;
										startAnimation(true, SCREEN_GAME_CARDS);
										return;
									case 1:
										// A locked mode is bought instead of played: with at least
										// 300 coins they are deducted, the level flag set and the
										// profile saved; either way the handler returns, so a
										// second fire enters the mode. Example: 350 coins leave 50
										// and unlock mode 1, while 250 coins start the shake.
										if (level[1] != 1) {
											if (RMSObjects.profile.score >= 300) {
												RMSObjects.profile.score -= 300;
												level[1] = 1;
												RMSObjects.profile.level = level;
												RMSObjects.profile.save();
											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
											}

											return;
										} else {

											// Unlocked mode 1 passes 7000, and the shown score is
											// resynced to the stored one before switching.
											RMSObjects.game.setTimeForNextNumber(7000);
											modeText = _tMexico;
											score = RMSObjects.profile.score;
											startAnimation(true, SCREEN_GAME_CARDS);
											return;
										}

									case 2:

										// Mode 2 follows the same rule with a price of 800 and a
										// time of 6000.
										if (level[2] != 1) {
											if (RMSObjects.profile.score >= 800) {
												RMSObjects.profile.score -= 800;
												level[2] = 1;
												RMSObjects.profile.level = level;
												RMSObjects.profile.save();
											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;

											}
											return;
										} else {
											RMSObjects.game.setTimeForNextNumber(6000);
											modeText = _tHolland;
											score = RMSObjects.profile.score;
											startAnimation(true, SCREEN_GAME_CARDS);
											return;

										}
									case 3:
										// Mode 3 follows the same rule with a price of 2000 and a
										// time of 5000.
										if (level[3] != 1) {
											if (RMSObjects.profile.score >= 2000) {

												RMSObjects.profile.score -= 2000;
												level[3] = 1;
												RMSObjects.profile.level = level;
												RMSObjects.profile.save();

											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;

											}

											return;
										} else {

											RMSObjects.game.setTimeForNextNumber(5000);
											modeText = _tChina;
											score = RMSObjects.profile.score;
											startAnimation(true, SCREEN_GAME_CARDS);
											return;

										}
									// Reached only for a selectedMode outside 0 to 3.
									default:
									
										_iGameCardSelector = 0;
										startAnimation(true, SCREEN_GAME_CARDS);
										break;

								}

							}
								
							break;
						case SCREEN_GAME_CARDS:

							// Up and down cycle the three cards with wrap-around.
							if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {

								if (_iGameCardSelector == 0) {
									_iGameCardSelector = 2;
								} else {
									_iGameCardSelector--;

								}

							} else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {

								if (_iGameCardSelector == 2) {

									_iGameCardSelector = 0;
								} else {
									_iGameCardSelector++;
								}

							}

							else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
								// isBuy blocks a second purchase until beforeShow resets it, and
								// the shake blocks fire after a refused one.
								if (isBuy) {
									
									return;

								}

								if (flagScoreVibro) {
									return;
								}

								switch (selectedMode) {

									// Each card charges its mode's price if the stored score
									// covers it, saves the profile, records the card count and
									// sets flagSelectedCountOfCards so update counts the shown
									// score down and then starts the game. Example in mode 2: 35
									// coins buy the first card for 20 and leave 15; picking the
									// third card for 40 starts the shake.
									case 0:
										if (_iGameCardSelector == 0) {
											isBuy = true;
											countOfSelectedCards = 1;
											flagSelectedCountOfCards = true;
											return;
										} else if (_iGameCardSelector == 1) {
											if (RMSObjects.profile.score >= 10) {
												isBuy = true;
												RMSObjects.profile.score -= 10;
												RMSObjects.profile.save();
												countOfSelectedCards = 2;
												flagSelectedCountOfCards = true;
												return;

											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;
											}
										} else if (_iGameCardSelector == 2) {

											if (RMSObjects.profile.score >= 15) {

												isBuy = true;
												RMSObjects.profile.score -= 15;
												RMSObjects.profile.save();
												countOfSelectedCards = 3;
												flagSelectedCountOfCards = true;
												return;
											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;

											}
										}

										break;
									case 1:
										if (_iGameCardSelector == 0) {
											if (RMSObjects.profile.score >= 10) {
												isBuy = true;
												RMSObjects.profile.score -= 10;
												RMSObjects.profile.save();
												countOfSelectedCards = 1;
												flagSelectedCountOfCards = true;
												return;

											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;
											}
										} else if (_iGameCardSelector == 1) {
											if (RMSObjects.profile.score >= 15) {
												isBuy = true;
												RMSObjects.profile.score -= 15;
												RMSObjects.profile.save();
												countOfSelectedCards = 2;
												flagSelectedCountOfCards = true;
												return;
											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;

											}
										} else if (_iGameCardSelector == 2) {

											if (RMSObjects.profile.score >= 25) {
												isBuy = true;
												RMSObjects.profile.score -= 25;
												RMSObjects.profile.save();
												countOfSelectedCards = 3;
												flagSelectedCountOfCards = true;
												return;
											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;

											}
										}

										break;
									case 2:

										if (_iGameCardSelector == 0) {
											if (RMSObjects.profile.score >= 20) {
												isBuy = true;
												RMSObjects.profile.score -= 20;
												RMSObjects.profile.save();
												countOfSelectedCards = 1;
												flagSelectedCountOfCards = true;
												return;

											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;
											}
										} else if (_iGameCardSelector == 1) {
											if (RMSObjects.profile.score >= 30) {
												isBuy = true;
												RMSObjects.profile.score -= 30;
												RMSObjects.profile.save();
												countOfSelectedCards = 2;
												flagSelectedCountOfCards = true;
												return;
											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;

											}
										} else if (_iGameCardSelector == 2) {

											if (RMSObjects.profile.score >= 40) {
												isBuy = true;
												RMSObjects.profile.score -= 40;
												RMSObjects.profile.save();
												countOfSelectedCards = 3;
												flagSelectedCountOfCards = true;
												return;
											} else {
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;

											}
										}

										break;
									case 3:
										if (_iGameCardSelector == 0) {
											if (RMSObjects.profile.score >= 30) {
												isBuy = true;
												RMSObjects.profile.score -= 30;
												RMSObjects.profile.save();
												countOfSelectedCards = 1;
												flagSelectedCountOfCards = true;
												return;

											} else {
											
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;
											}
										} else if (_iGameCardSelector == 1) {
											if (RMSObjects.profile.score >= 50) {
												isBuy = true;
												RMSObjects.profile.score -= 50;
												RMSObjects.profile.save();
												countOfSelectedCards = 2;
												flagSelectedCountOfCards = true;
												return;
											} else {
											
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;

											}
										} else if (_iGameCardSelector == 2) {

											if (RMSObjects.profile.score >= 70) {
												isBuy = true;
												RMSObjects.profile.score -= 70;
												RMSObjects.profile.save();
												countOfSelectedCards = 3;
												flagSelectedCountOfCards = true;
												return;
											} else {
												
												timeForVibro = System.currentTimeMillis();
												inc_rectScoreVibro = 1;
												flagScoreVibro = true;
												return;

											}
										}

										break;
								}

							} 
							
							break;
						default:
							break;

					}

					// the settings buttons are handled only on the main menu and settings screens
					if (actualScreen == SCREEN_MAIN_MENU || actualScreen == SCREEN_OPTIONS) {
						// Up and down toggle focus between the two settings buttons; fire opens
						// the instructions from the top, or flips the sound and starts SOUND_MENU
						// when turning it on. On the main menu this acts only once focus has been
						// moved to one of these buttons.
						switch (selectedCompId) {

							case COMP_ID_INSTRUCTIONS: // Intrustions button from set menu

								if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
									selectedCompId = COMP_ID_MUSIC;
								} else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
									selectedCompId = COMP_ID_MUSIC;
								} else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
									textOffsetY = 0;
									scrollUP = false;
									scrollDOWN = true;
									startAnimation(true, SCREEN_INSTRUCTIONS);

								}
								break;

							case COMP_ID_MUSIC: // sounds button from set menu

								if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
									selectedCompId = COMP_ID_INSTRUCTIONS;

								} else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
									selectedCompId = COMP_ID_INSTRUCTIONS;

								} else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
									if (MainCanvas.soundManager.IsSoundOn()) {
										MainCanvas.soundManager.SetSoundOn(false);
										MainCanvas.soundManager.Stop();
									} else {
										MainCanvas.soundManager.SetSoundOn(true);
										MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
									}

								}
								break;

						}
					}
				}

				// After every non-soft-key release the selector and bookkeeping fields follow the
				// focused component.
				selectorCompId = selectedCompId;

				lastValue = selectedCompId;

				force = selectedCompId;

			}

			mainCanvas.repaint();
		}

	}

	private int force = selectedCompId;
	/**
	 * Shake state: the per-frame Y step, the start time, and whether the one-second shake is
	 * running.
	 */
	private byte inc_rectScoreVibro;
	private long timeForVibro;
	private boolean flagScoreVibro;

	// shakes the score up and down while the player lacks coins
	private void rectScoreVibro() {

		// Moves the score box by the current step and turns at the limits: from rest it goes +1,
		// +2, +3, steps of -2 then give +1, -1, -3, and steps of +1 climb back through -2 to +3,
		// swinging three pixels each way.
		rectScore.y = rectScore.y + inc_rectScoreVibro;

		if (rectScore.y == (origPosY_rectScore + 3)) {

			inc_rectScoreVibro = -2;
		} else if (rectScore.y == (origPosY_rectScore - 3)) {

			inc_rectScoreVibro = 1;
		}

	}

	/**
	 * Card count chosen on the card screen, 1 to 3; flagSelectedCountOfCards starts the countdown
	 * in update, and flagStartGame is set when that countdown ends.
	 */
	private byte countOfSelectedCards = 0;
	private boolean flagStartGame;
	private boolean flagSelectedCountOfCards;

	/**
	 * Records where the touch began; pointerDragged measures swipes and scroll direction from this
	 * point, which does not move during the drag.
	 */
	public void pointerPressed(int x, int y) {
		posX = x;
		posY = y;
	}

	int posX = 0;
	int posY = 0;
	/**
	 * Time of the last mode swipe, allowing at most one mode change per 500 ms.
	 */
	long timerForScrolling;
	/**
	 * Set when a swipe changed the mode so the release does not also press Play; cleared at the
	 * end of pointerReleased.
	 */
	private boolean isPointerDragged;

	/**
	 * On the mode screen, a horizontal drag of at least a sixteenth of the width, 500 ms or more
	 * after the previous swipe, changes the mode: dragging right shows the previous one, left the
	 * next, both wrapping. On the instructions screen any drag scrolls half a line in the drag's
	 * vertical direction.
	 */
	public void pointerDragged(int x, int y) {

		if (actualScreen == SCREEN_GAME_MODS) {

			// Example: on a 240-wide screen the finger must be 15 px from the press point.
			if (timerForScrolling + 500 <= System.currentTimeMillis() && (Math.abs(x - posX) >= _WIDTH >> 4)) {

				isPointerDragged = true;
				if (posX < x) {

					if (selectedMode > 0) {

						selectedMode--;
					} else {

						selectedMode = 3;
					}
					timerForScrolling = System.currentTimeMillis();
				} else if (posX > x) {

					if (selectedMode < 3) {

						selectedMode++;
					} else {

						selectedMode = 0;
					}
					timerForScrolling = System.currentTimeMillis();
				}
				return;
			}
			return;

		} else if (actualScreen == SCREEN_INSTRUCTIONS) {
			// Dragging downward moves the text back toward the top; the offset stops at 0.
			if (posY < y) {

				if (Resources.sysFont) {
					textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				} else {
					textOffsetY -= Resources.resGFonts[2].getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				}
				if (textOffsetY < 0) {
					textOffsetY = 0;
					scrollUP = false;
					scrollDOWN = true;
				}
				needRepaint = true;
			} else if (posY > y) {

				// Furthest scroll: instruction text, logo, version text and half a default-font
				// line, minus the visible height; for example 300 + 40 + 20 + 8 - 200 = 168.
				int maxOffsetY =
				        _ptInstruction.getTextHeight() + _imgInlogicLogoAbout.getHeight()
				                + _ptVersionOfGame.getTextHeight() + (Font.getDefaultFont().getHeight() >> 1) - rectText.height;
				// The step is half a line of the system font or of the mud font, as
				// Resources.sysFont selects.
				if (Resources.sysFont) {
					textOffsetY += Font.getDefaultFont().getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				} else {
					textOffsetY += Resources.resGFonts[2].getHeight() >> 1;
					scrollUP = true;
					scrollDOWN = true;
				}
				if (textOffsetY > maxOffsetY) {
					textOffsetY = maxOffsetY;
					scrollUP = true;
					scrollDOWN = false;
				}
				needRepaint = true;
			}
		}

		// Reached on every screen except the mode screen, which returned above; when the finger
		// leaves the focused component, a key release with the fixed code chosen per component is
		// fed to Keys.
		if (selectedCompId != COMP_ID_NONE) {
			if (!rectItems[selectedCompId].contains(x, y)) {
				switch (selectedCompId) {
					case COMP_ID_SETTINGS:
						break;
					case COMP_ID_LEFT_FK:
						Keys.keyReleased(4098);
						break;
					case COMP_ID_RIGHT_FK:
						Keys.keyReleased(112);
						break;
					default:
						Keys.keyReleased(Canvas.KEY_NUM5);
						break;

				}

			}
		} else {
			selectedCompId = COMP_ID_NONE;
			selectorCompId = selectedCompId;
		}

	}

	// Set after used to control which screen next to invoke
	public void pointerReleased(int x, int y) {

		// Restores music after an interruption, then hit-tests the current screen's rectangles and
		// performs the same actions as the matching keys; most hits return at once.
		if (musicOnBeforeInterruption == true) {
			MainCanvas.soundManager.SetSoundOn(true);
			MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
			musicOnBeforeInterruption = false;
		}

		if (actualScreen == SCREEN_MAIN_MENU) {

			if (rectItems[COMP_ID_PLAY].contains(x, y)) {
				
				startAnimation(true, SCREEN_GAME_MODS);
				// Starts the swipe timer so a drag right after entering the mode screen cannot
				// change the mode for 500 ms.
				timerForScrolling = System.currentTimeMillis();
				return;
			} else if (rectItems[COMP_ID_LEFT_FK].contains(x, y)) {
				startAnimation(true, SCREEN_OPTIONS);
				return;
			} else if (rectItems[COMP_ID_RIGHT_FK].contains(x, y)) {
				
				startAnimation(true, SCREEN_QUIT_GAME);
				return;
			}
			return;
		} else if (actualScreen == SCREEN_QUIT_GAME) {
			// The left soft-key area confirms quitting and the right one returns to the main menu.
			if (rectItems[COMP_ID_LEFT_FK].contains(x, y)) {
				X.quitApp();
				return;
			} else if (rectItems[COMP_ID_RIGHT_FK].contains(x, y)) {
				
				startAnimation(true, SCREEN_MAIN_MENU);
				return;
			}
			return;

		} else if (actualScreen == SCREEN_OPTIONS) {

			// Settings taps: instructions opens from the top, music flips the sound, and the right
			// soft key goes back.
			if (rectItems[COMP_ID_INSTRUCTIONS].contains(x, y)) {
				textOffsetY = 0;
				scrollUP = false;
				scrollDOWN = true;
				startAnimation(true, SCREEN_INSTRUCTIONS);
				return;
			} else if (rectItems[COMP_ID_MUSIC].contains(x, y)) {
				if (MainCanvas.soundManager.IsSoundOn()) {
					MainCanvas.soundManager.SetSoundOn(false);
					MainCanvas.soundManager.Stop();

				} else {
					MainCanvas.soundManager.SetSoundOn(true);
					MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
				}
				return;
			} else if (rectItems[COMP_ID_RIGHT_FK].contains(x, y)) {
				
				startAnimation(true, SCREEN_MAIN_MENU);
				return;
			}
			return;

		} else if (actualScreen == SCREEN_GAME_MODS) {

			// A tap on Play counts only when no swipe happened during this touch; unlocks and mode
			// entry use the same prices, times and rules as the fire key.
			if (rectItems[COMP_ID_PLAY].contains(x, y) && !isPointerDragged) {
				if (flagScoreVibro) {
					return;
				}
				switch (selectedMode) {
					case 0:
						RMSObjects.game.setTimeForNextNumber(8000);
						modeText = _tFrance;
						startAnimation(true, SCREEN_GAME_CARDS);
						return;
					case 1:
						if (level[1] != 1) {
							if (RMSObjects.profile.score >= 300) {
								RMSObjects.profile.score -= 300;
								level[1] = 1;
								RMSObjects.profile.level = level;
								RMSObjects.profile.save();
								
							} else {
								timeForVibro = System.currentTimeMillis();
								inc_rectScoreVibro = 1;
								flagScoreVibro = true;
								
							}
							return;
						} else {
	
							RMSObjects.game.setTimeForNextNumber(7000);
							modeText = _tMexico;
							score = RMSObjects.profile.score;
							startAnimation(true, SCREEN_GAME_CARDS);
							return;

						}

					case 2:

						if (level[2] != 1) {
							if (RMSObjects.profile.score >= 800) {
								RMSObjects.profile.score -= 800;
								level[2] = 1;
								RMSObjects.profile.level = level;
								RMSObjects.profile.save();
								
							} else {
								timeForVibro = System.currentTimeMillis();
								inc_rectScoreVibro = 1;
								flagScoreVibro = true;

							}
							return;
						} else {

							RMSObjects.game.setTimeForNextNumber(6000);
							modeText = _tHolland;
							score = RMSObjects.profile.score;
							startAnimation(true, SCREEN_GAME_CARDS);
							return;

						}
					case 3:
						if (level[3] != 1) {
							if (RMSObjects.profile.score >= 2000) {

								RMSObjects.profile.score -= 2000;
								level[3] = 1;
								RMSObjects.profile.level = level;
								RMSObjects.profile.save();
							
							} else {
								timeForVibro = System.currentTimeMillis();
								inc_rectScoreVibro = 1;
								flagScoreVibro = true;

							}
							return;
						} else {

							RMSObjects.game.setTimeForNextNumber(5000);
							modeText = _tChina;
							score = RMSObjects.profile.score;
							startAnimation(true, SCREEN_GAME_CARDS);
							return;

						}
					default:

						break;

				}

			}
			// Arrow taps change the mode with wrap-around and fall through, so the release still
			// clears isPointerDragged at the end.
			if (_rect_left_game_mode_arrow.contains(x, y)) {

				if (selectedMode > 0) {

					selectedMode--;
				} else {
					selectedMode = 3;
				}

			}
			if (_rect_right_game_mode_arrow.contains(x, y)) {

				if (selectedMode < 3) {

					selectedMode++;
				} else {
					selectedMode = 0;

				}

			}
			// The right soft key returns to the main menu.
			if (rectItems[COMP_ID_RIGHT_FK].contains(x, y)) {
				
				startAnimation(true, SCREEN_MAIN_MENU);
				return;
			}

		} else if (actualScreen == SCREEN_GAME_CARDS) {
			// While a purchase is pending or the score shakes, card taps and the back key are both
			// ignored.
			if (flagScoreVibro || isBuy) {
				return;
			}
			switch (selectedMode) {
			
				case 0:
					if (_rectGameCards[0].contains(x, y)) {
						// Mode 0's first card is free, so no coins are checked or charged.
						isBuy = true;
						countOfSelectedCards = 1;
						flagSelectedCountOfCards = true;
						return;
					} else if (_rectGameCards[1].contains(x, y)) {
					
						if (RMSObjects.profile.score >= 10) {
					
							isBuy = true;
							RMSObjects.profile.score -= 10;
							RMSObjects.profile.save();
							countOfSelectedCards = 2;
							flagSelectedCountOfCards = true;

							return;

						} else {
							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;
						}
					} else if (_rectGameCards[2].contains(x, y)) {

						if (RMSObjects.profile.score >= 15) {
							isBuy = true;
							RMSObjects.profile.score -= 15;
							RMSObjects.profile.save();
							countOfSelectedCards = 3;
							flagSelectedCountOfCards = true;
							return;
						} else {
							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;

						}
					}

					break;
				case 1:
					if (_rectGameCards[0].contains(x, y)) {
						if (RMSObjects.profile.score >= 10) {
							isBuy = true;
							RMSObjects.profile.score -= 10;
							RMSObjects.profile.save();
							countOfSelectedCards = 1;
							flagSelectedCountOfCards = true;
							return;

						} else {

							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;
						}
					} else if (_rectGameCards[1].contains(x, y)) {

						if (RMSObjects.profile.score >= 15) {
							isBuy = true;
							RMSObjects.profile.score -= 15;
							RMSObjects.profile.save();
							countOfSelectedCards = 2;
							flagSelectedCountOfCards = true;
							return;
						} else {
							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;

						}
					} else if (_rectGameCards[2].contains(x, y)) {
						if (RMSObjects.profile.score >= 25) {
							isBuy = true;
							RMSObjects.profile.score -= 25;
							RMSObjects.profile.save();
							countOfSelectedCards = 3;
							flagSelectedCountOfCards = true;
							return;
						} else {
							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;

						}
					}

					break;
				case 2:

					if (_rectGameCards[0].contains(x, y)) {

						if (RMSObjects.profile.score >= 20) {
							isBuy = true;
							RMSObjects.profile.score -= 20;
							RMSObjects.profile.save();
							countOfSelectedCards = 1;
							flagSelectedCountOfCards = true;
							return;
						} else {
							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;

						}
					} else if (_rectGameCards[1].contains(x, y)) {

						if (RMSObjects.profile.score >= 30) {
							isBuy = true;
							RMSObjects.profile.score -= 30;
							RMSObjects.profile.save();
							countOfSelectedCards = 2;
							flagSelectedCountOfCards = true;
							return;
						} else {
							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;

						}
					} else if (_rectGameCards[2].contains(x, y)) {

						if (RMSObjects.profile.score >= 40) {
							isBuy = true;
							RMSObjects.profile.score -= 40;
							RMSObjects.profile.save();
							countOfSelectedCards = 3;
							flagSelectedCountOfCards = true;
							return;

						} else {
							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;

						}

					}

					break;
				case 3:
					if (_rectGameCards[0].contains(x, y)) {

						if (RMSObjects.profile.score >= 30) {
							isBuy = true;
							RMSObjects.profile.score -= 30;
							RMSObjects.profile.save();
							countOfSelectedCards = 1;
							flagSelectedCountOfCards = true;
							return;
						} else {
							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;

						}
					} else if (_rectGameCards[1].contains(x, y)) {

						if (RMSObjects.profile.score >= 50) {
							isBuy = true;
							RMSObjects.profile.score -= 50;
							RMSObjects.profile.save();
							countOfSelectedCards = 2;
							flagSelectedCountOfCards = true;
							return;
						} else {
							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;

						}
					} else if (_rectGameCards[2].contains(x, y)) {

						if (RMSObjects.profile.score >= 70) {
							isBuy = true;
							RMSObjects.profile.score -= 70;
							RMSObjects.profile.save();
							countOfSelectedCards = 3;
							flagSelectedCountOfCards = true;
							return;
						} else {
							timeForVibro = System.currentTimeMillis();
							inc_rectScoreVibro = 1;
							flagScoreVibro = true;
							return;

						}
					}

					break;
			}
			// The right soft key goes back from the card screen to the mode screen.
			if (rectItems[COMP_ID_RIGHT_FK].contains(x, y)) {
		
				startAnimation(true, SCREEN_GAME_MODS);
				return;
			}
		}

		// Releasing ends the repaint requests that drag scrolling started.
		if (actualScreen == SCREEN_INSTRUCTIONS) {
			if (needRepaint) {
				needRepaint = false;
			}

			if (rectItems[COMP_ID_RIGHT_FK].contains(x, y)) {
				startAnimation(true, SCREEN_OPTIONS);
				return;
			}
		}
		// Only releases that fall through to here clear the swipe marker.
		isPointerDragged = false;
	}

	/**
	 * Scrolls the instructions half a line per frame while up or down is held, clamped to 0 and to
	 * the same maximum as touch scrolling, and flags a repaint.
	 */
	private void textMove() {
		if (Keys.isActionPressed(Keys.ACTION_UP)) {

			if (Resources.sysFont) {
				textOffsetY -= Font.getDefaultFont().getHeight() >> 1;
				scrollUP = true;
				scrollDOWN = true;
			} else {
				textOffsetY -= Resources.resGFonts[2].getHeight() >> 1;
				scrollUP = true;
				scrollDOWN = true;
			}
			if (textOffsetY < 0) {
				textOffsetY = 0;
				scrollUP = false;
				scrollDOWN = true;
			}
			needRepaint = true;
		} else if (Keys.isActionPressed(Keys.ACTION_DOWN)) {

			int maxOffsetY =
			        _ptInstruction.getTextHeight() + _imgInlogicLogoAbout.getHeight()
			                + _ptVersionOfGame.getTextHeight() + (Font.getDefaultFont().getHeight() >> 1) - rectText.height;
			if (Resources.sysFont) {
				textOffsetY += Font.getDefaultFont().getHeight() >> 1;
				scrollUP = true;
				scrollDOWN = true;
			} else {
				textOffsetY += Resources.resGFonts[2].getHeight() >> 1;
				scrollUP = true;
				scrollDOWN = true;
			}
			if (textOffsetY > maxOffsetY) {
				textOffsetY = maxOffsetY;
				scrollUP = true;
				scrollDOWN = false;
			}
			needRepaint = true;
		}
	}

}
