/*
 * Runs one bingo round: it builds one to three 5x5 cards, draws numbers on a timer, lets the
 * player mark cells and claim bingos, animates and paints the screen, and turns the final counts
 * into a score. setCountOfCards must come before restartGame, because init and
 * calculatePositionForNumbers size the card arrays and the card buttons from countOfCards. update
 * advances timers, draws and animations, and paint draws the current state. Input arrives through
 * selectCard, the selector setters, selectNumber and checkBingo. All of these share the per-cell
 * marks in cardBoolPlayer, the drawn numbers in sequenceOfNumbers, and flags such as
 * flagBadBingoBanner and gameOverCards.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.rms.RMSHandler;
import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

/** 
* Main game controller. Owns the game assets, creates the bingo cards, draws the numbers, 
* updates the state and paints the game. Also handles the bad bingo penalty and game over scoring.  
*/
public class Game implements RMSHandler {
	
	/**
	 * Values of _iStatus. restartGame passes through INITLEVEL to READY and SetGameOver sets
	 * GAMEOVER. isInitGame tests for the first of these and isGameOver for the last.
	 */
	private static final int _STATUS_INITLEVEL 											= 0;
	private static final int _STATUS_READY 													= 1;
	private static final int _STATUS_LEVELDONE 											= 2;
	private static final int _STATUS_GAMEOVER 											= 3;
	
	private Sprite _spr_bingo; 
	private Sprite _spr_marks_on;
	private Sprite _spr_marks_off;
	private Sprite _spr_ball_bar;
	private Sprite _spr_game_bar;
	private Sprite _spr_ball_icon;
	private Rectangle rectNumOfRemainingNums;
	private byte[] _arrFonts;
	private GFont mud;
	private GFont numbers_mud;
	private GFont numbers_black;
	private char[] _tResumePlayIn;
	private char[] _tBadBingo;
	private char[] _tBallsScore;	
	private char[] _tBadBallsScore;
	private char[] _tBingosScore;
	private char[] _tBadBingosScore;
	private char[] _tBallsPrice;	
	private char[] _tBadBallsPrice;
	private char[] _tBingosPrice;
	private char[] _tBadBingosPrice;
	/**
	 * Count of dialog_bg tiles from the screen centre to each edge of the card frame.
	 * calculatePositionForNumbers sets it to 8, and paintCard steps the frame pieces outward by
	 * it.
	 */
	private int countOf_dialog_bg_forCard;
	private int widthDiv2;
	private int heightDiv2;
	private int widthDiv2_minus_spr_dialog_bg_width;
	private int heightDiv2_minus_spr_dialog_bg_height;
	private int offsetXForCard;
	/**
	 * Sprite frames of the last five drawn balls, newest at index 0. Each entry is the column
	 * index 0..4 that nextNumber derives from the value, so the ball frame follows the number's
	 * column.
	 */
	private byte[] lastBallsColors;
	private byte countOfBall_bar;
	/**
	 * Left and right limits, an eighth of a button width either side of posXForCardBtns. animCard
	 * moves currentPosXForCardBtns between them.
	 */
	private int plusAnimOffsetForCardBtns;
	private int minusAnimOffsetForCardBtns;
	/**
	 * nextNumber sets this when a number is drawn, and selectCard clears it. While it is false,
	 * animCard keeps every card button at its rest x and clears the shake flags.
	 */
	private boolean animFlag;
	/**
	 * Stays true for the first 3000 ms after createWorld. During that time update does nothing
	 * else; afterwards it moves startTime back by an amount that depends on the mode.
	 */
	private boolean startFlag;
	private int currentScore;
	/**
	 * Score counters. checkBingo increases bingos and badBingos. checkBalls fills balls and
	 * badBalls only at game over. init sets all four to zero.
	 */
	private byte balls;
	private byte badBalls;
	private byte bingos;
	private byte badBingos;
	/**
	 * Per-item prices, set by SetGameOver from the selected mode. costOfBingo is an int because
	 * its largest value, 300, would not fit in a byte.
	 */
	private byte costOfBall;
	private int costOfBingo;
	private byte costOfBadBall;
	private byte costOfBadBingo;
	/**
	 * Frame of the selector sprite. update steps it through 0, 1, 2, 3 and back to 0, one step
	 * after each 50 ms.
	 */
	private byte selectorFrame;
	
	public static final int _MOVE_NONE 													= 0;
	public static final int _MOVE_UP 														= 1;
	public static final int _MOVE_DOWN 													= 2;
	public static final int _MOVE_LEFT 													= 3;
	public static final int _MOVE_RIGHT 													= 4;
	public static final int _INPUT_FREE 													= 0;
	public static final int _INPUT_SELECT 											= 1;
	public static final int _INPUT_LUMP 													= 2;
	
	public static Rectangle _rectGameArea;
	
	private static boolean isGameStarted = false;
	
	private byte[] _arrSprites;
	
	/** input state */
	private int _iInputState;
	/** game status */
	private int _iStatus;
	
	private int[] _iWorld;
	
	/**
	 * Timestamp given through setCurrentTime. For 500 ms after it, update only refreshes the
	 * banner clock and returns, which freezes draws, countdowns and animations.
	 */
	private long currentTime = 0;
	private long selectorTime;
    
	/**
	 * Set from outside through setPauseTimer. update clears it once 500 ms have passed since
	 * currentTime.
	 */
	private boolean isPauseTimer = false;
	
	/** game assets */
	private Sprite _sprSelector;
	private Sprite _spr_ball_big;
	private Sprite _spr_ball_small;
	private Sprite _spr_game_tiles;
	private Sprite _spr_dialog_bg;
	private Sprite _spr_text_bg_for_bad_bingo;
	private Sprite _sprParticles;
			
	private int _buttonRowsInArea 													= 0;	
	
	private int _rowShopShift 															= 0;	
    private int iShiftY = 0;
    
    /**
     * Index of the card that is shown and edited. The selectNumber methods, paintCard, animCard
     * and checkBingo's guards read it, and selectCard changes it.
     */
    private byte selectedCard;
    int posY_animNewNum;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setPauseTimer(boolean PauseTimer) {
        this.isPauseTimer = PauseTimer;
    }
	
	/**
	 * Runs init once while countOfCards is still 0, so the card arrays start empty. restartGame
	 * runs init again after setCountOfCards and builds the real game.
	 */
	public Game() {		
		init();
	}
	
	/**
	 * Loads this screen's sprites and fonts through Resources and picks the needed ones by index.
	 * It builds the two banner texts and resets every per-game counter and flag. The card arrays
	 * and gameOverCards are sized from countOfCards, so that value must already be set.
	 * countOfNumbers is fixed here at 45, the number of draws per game.
	 */
	private void init() {
		this.countOfNumbers = 45;
		// Sprite ids passed to Resources.loadSprites. Every resSprs index read below appears in
		// this list.
		this._arrSprites = new byte[]{10, 26, 21, 22, 25, 23, 14, 18, 19, 20, 3, 1, 15, 16, 17};	
		
		Resources.loadSprites(this._arrSprites);				

		this._sprSelector = Resources.resSprs[26];
		
		this._spr_bingo = Resources.resSprs[14];
		
		this._spr_ball_big = Resources.resSprs[18];
		this._spr_ball_small = Resources.resSprs[19];
		this._spr_game_tiles = Resources.resSprs[20];
		this._spr_dialog_bg = Resources.resSprs[3];				
		this._spr_marks_on = Resources.resSprs[21];				
		this._spr_marks_off = Resources.resSprs[22];
		this._spr_ball_bar = Resources.resSprs[15];
		this._spr_game_bar = Resources.resSprs[16];
		this._spr_ball_icon = Resources.resSprs[17];
		
		// Font ids passed to Resources.loadGFonts. The fonts in use are read back by the same ids
		// from resGFonts.
		this._arrFonts = new byte[]{3, 4, 0, 2};	
		Resources.loadGFonts(_arrFonts);
		
		this.numbers_mud = Resources.resGFonts[3];
		this.numbers_black = Resources.resGFonts[4];
		this.mud = Resources.resGFonts[2];
		
		// Both banner texts are looked up by key in the first text table. They are kept as char
		// arrays, the form GFont.drawString takes in this class.
		this._tResumePlayIn =  (Resources.resTexts[0].getHashedString(29) + ":").toCharArray();
		this._tBadBingo = (Resources.resTexts[0].getHashedString(26) + "!").toCharArray();
		this._sprParticles = Resources.resSprs[25];
		this._spr_text_bg_for_bad_bingo = Resources.resSprs[23];
		this.countOfPixsForAnim = 1;
		// Cards are indexed [card][column][row]. The column index picks the number range in
		// getNewNumber and the x position in calculatePositionForNumbers.
		this.cardNumPlayer = new byte[this.countOfCards][this.countRow][this.countColumn];
		this.cardBoolPlayer = new byte[this.countOfCards][this.countRow][this.countColumn];
		// Length of the final countdown in seconds. It appears in the top bar once all 45 numbers
		// are out.
		this.varForTimer9sec = 9;
		this.timerFlag = false;
		this.flagTimer9sec = true;
		this.selectedCard = 0;
		this.counterY = 0;
		this.counterX = 0;
		// One flag per card, set when checkBingo finds a winning line. A card with its flag set
		// ignores further marks and claims.
		this.gameOverCards = new boolean[this.countOfCards];
		this.lastBallsColors =  new byte[5];
		this.flagBadBingoBanner = false;
		this.balls = 0;
		this.badBalls = 0;
		this.bingos = 0;
		this.badBingos = 0;
		this.startFlag = true;
		// A value of -1 means no number has been drawn yet, so animLetter does nothing until
		// nextNumber sets a column index.
		this.idxForAnimLetter = -1;
		// The selector starts on the free centre cell, column 2, row 2.
		this.selectorPosI = 2;
		this.selectorPosJ = 2;
		this.selectorFrame = 0;
		this.selectorTime = System.currentTimeMillis();
	}
	
	/**
	 * One-pixel signed steps. animLetter flips stepY at the ends of the header bounce, and
	 * animCard flips stepX at the ends of the button shake.
	 */
	int stepY = 1;
	int stepX = -1;
	private void paintAnimNewNumber(Graphics g) {		
		if (this.posY_animNewNum == this.rectLastNumbers[0].y - (this.rectLastNumbers[0].height >> 2)) {
				stepY = 1;
			} else {
				if (this.posY_animNewNum == this.rectLastNumbers[0].y + (this.rectLastNumbers[0].height >> 2)) {
					stepY = -1;
				}
			}
		this.posY_animNewNum += stepY;
	}	
	
	/** reloads the assets and builds a new game in the given area */
	public void restartGame(final Rectangle _rectArea, final int mode) {
		// Resets all state and stores the play area in the shared static _rectGameArea. It then
		// lays out and fills the cards and marks the game ready with no input pending. The status
		// is INITLEVEL only while createWorld runs.
		init();
		this._iStatus = _STATUS_INITLEVEL;
		
		Game._rectGameArea = _rectArea;	
		createWorld();
		
		this._iStatus = _STATUS_READY;				
		this._iInputState = _INPUT_FREE;	
 }	
	
	
	/**
	 * Layout must run before the cards are filled. posY_animNewNum reads rectLastNumbers[0], which
	 * calculatePositionForNumbers creates, and calculatePositionForNumbers also builds the card
	 * buttons from countOfCards.
	 */
	private void createWorld() {
		calculatePositionForNumbers();
		createCard(this.countOfCards, this.cardNumPlayer, this.cardBoolPlayer);
		this.posSequenceOfNumbers = 0;
		// Fresh list of 45 draw slots, all 0. The centre cell is the only card cell holding 0, and
		// the selectNumber methods skip it, so an undrawn slot is never matched against it.
		this.sequenceOfNumbers = new byte[this.countOfNumbers];
		// startTime taken here starts the 3000 ms opening wait in update.
		this.startTime = System.currentTimeMillis();
		this.posY_animNewNum = this.rectLastNumbers[0].y;
	}
	
	public byte getSelectedCard() {
        return selectedCard;
    }

	/**
	 * Delay in ms between draws. update compares startTime plus this value with the clock, and the
	 * start-time delta methods depend on it too.
	 */
	public void setTimeForNextNumber(final int time) {
		this.timeForNextNumber = time;
	}
	
	byte countRow = 5;
	byte countColumn = 5;
	private byte countOfCards;
	/**
	 * Numbers per card, indexed [card][column][row]. The centre [2][2] holds 0 and is never drawn
	 * as text.
	 */
	private byte[][][] cardNumPlayer;
	/**
	 * Mark state per cell: 0 means unmarked, 1 marked on a drawn number, -1 marked on a number not
	 * drawn, and 10 part of a winning line found by checkBingo. The centre starts at 1, and no
	 * method here rewrites it.
	 */
	private byte[][][] cardBoolPlayer;
	/**
	 * Drawn numbers in draw order. posSequenceOfNumbers is both the count drawn so far and the
	 * next free slot.
	 */
	private byte[] sequenceOfNumbers;
	private byte posSequenceOfNumbers;
	/**
	 * Slot 0 is the big ball for the newest number, and slots 1..4 are the small balls for the
	 * four before it. lastNumbers holds the matching values.
	 */
	private Rectangle[] rectLastNumbers = new Rectangle[5];
	private byte[] lastNumbers = new byte[5];
	public Rectangle[] rectCardsBtns;
	private boolean[] boolCardsBtnsForAnim = new boolean[3];
	public Rectangle rectForCardBG;
	/**
	 * Cell rectangles indexed [column][row]. All cards share them, because only the selected card
	 * is painted. rectBingo holds one header rectangle per column.
	 */
	public Rectangle[][] rectCard = new Rectangle[this.countRow][this.countColumn];
	public Rectangle[] rectBingo = new Rectangle[this.countColumn];
	private int posXForCardBtns;
	private int currentPosXForCardBtns;
	private boolean[] gameOverCards;
	
	/**
	 * Must be called before restartGame, because init sizes the card arrays and
	 * calculatePositionForNumbers builds the card buttons from this count. Layout and game-over
	 * handling exist only for 1, 2 and 3 cards.
	 */
	public void setCountOfCards(final byte count) {
  	this.countOfCards = count;
	}
	
	public byte getCountOfCards() {
    return this.countOfCards;
	}
	
	/**
	 * Toggles the mark under the selector on the selected card. An unmarked cell becomes 1 if its
	 * number has been drawn and -1 otherwise, and either result sends a burst of particles. A cell
	 * already at 1 or -1 goes back to 0.
	 */
	public void selectNumber() {
		if (this.gameOverCards[this.selectedCard]) return;
		
		if (this.flagBadBingoBanner) return;
		if (this.flagBadBingoBanner) return;
		// The free centre cannot be toggled, so its mark stays 1.
		if ((this.selectorPosJ == 2) && (this.selectorPosI == 2)) return;
		// A value of 10 cannot reach this point, since only won cards hold it and they returned at
		// the first check.
		if ((this.cardBoolPlayer[this.selectedCard][this.selectorPosJ][this.selectorPosI] != 1) && (this.cardBoolPlayer[this.selectedCard][this.selectorPosJ][this.selectorPosI] != -1)) {
			this.flagScore = false;
			// Scans all 45 slots, undrawn zeros included. Example: with 7, 23, 0, … in the
			// sequence, a cell showing 23 stops the scan at slot 1 and is marked 1.
			for (byte i = 0; i < this.sequenceOfNumbers.length; i++) {
				if (this.cardNumPlayer[this.selectedCard][this.selectorPosJ][this.selectorPosI] == this.sequenceOfNumbers[i]) {
					this.flagScore = true;
					this.cardBoolPlayer[this.selectedCard][this.selectorPosJ][this.selectorPosI] = 1;
					createParticles(this.rectCard[this.selectorPosJ][this.selectorPosI].getCenterX(), this.rectCard[this.selectorPosJ][this.selectorPosI].getCenterY(), this._sprParticles, 8, 4);
					break;
				}
			}		
			if (!this.flagScore) {
				this.cardBoolPlayer[this.selectedCard][this.selectorPosJ][this.selectorPosI] = -1;
				createParticles(this.rectCard[this.selectorPosJ][this.selectorPosI].getCenterX(), this.rectCard[this.selectorPosJ][this.selectorPosI].getCenterY(), this._sprParticles, 8, 4);
			}
		} else {
			// Unmarking resets the cell to 0 whether the mark was right or wrong, so a wrong mark
			// can be withdrawn before checkBalls counts it at game over.
			this.cardBoolPlayer[this.selectedCard][this.selectorPosJ][this.selectorPosI] = 0;
		}
	}
	
	boolean flagScore = false;
	/** select item in given area */
	public void selectNumber(final byte[][][] cardNumbers,
                           final byte[][][] cardBoolean,
                           final byte j,
                           final byte i) {

        // Same toggle as the version without arguments, but on the given arrays and cell, where j
        // is the column and i the row. It still uses selectedCard for the card and this class's
        // rectCard for the particle position.
        if (this.gameOverCards[this.selectedCard]) {
            return;
        }

        if (this.flagBadBingoBanner) {
            return;
        }

        if ((j == 2) && (i == 2))
            return;

        if ((cardBoolean[this.selectedCard][j][i] != 1) && (cardBoolean[this.selectedCard][j][i] != -1)) {
            this.flagScore = false;
            for (byte z = 0; z < this.sequenceOfNumbers.length; z++) {
                if (cardNumbers[this.selectedCard][j][i] == this.sequenceOfNumbers[z]) {
                    this.flagScore = true;
                    cardBoolean[this.selectedCard][j][i] = 1;
                    createParticles(this.rectCard[j][i].getCenterX(), this.rectCard[j][i].getCenterY(), this._sprParticles, 8, 4);
                    break;
                }
            }
            if (!this.flagScore) {
                cardBoolean[this.selectedCard][j][i] = -1;
                createParticles(this.rectCard[j][i].getCenterX(), this.rectCard[j][i].getCenterY(), this._sprParticles, 8, 4);
            }
        } else {
            cardBoolean[this.selectedCard][j][i] = 0;
        }
    }
	
	/**
	 * Particle launch speed and a second value passed with the sign opposite to each velocity.
	 * calculatePositionForNumbers sets both from the tile width and the screen width.
	 */
	private int particleVelocity;
	private int particleSpeedUP;
	private int posYBingo;
	int space;
	/**
	 * Launches eight particles from (x, y), one along each axis and each diagonal. The axis
	 * particles get frame and 20, and the diagonal ones get frameS and 25.
	 */
	public void createParticles(final int x, final int y, final Sprite source, final int frame, final int frameS){
		Particles.createParticle(x, y, 0, -this.particleVelocity, 0, this.particleSpeedUP, source, frame, 20);
		Particles.createParticle(x, y, this.particleVelocity, -this.particleVelocity, -this.particleSpeedUP, this.particleSpeedUP, source, frameS, 25);
		Particles.createParticle(x, y, this.particleVelocity, 0, -this.particleSpeedUP, 0, source, frame, 20);
		Particles.createParticle(x, y, this.particleVelocity, this.particleVelocity, -this.particleSpeedUP, -this.particleSpeedUP, source, frameS, 25);
		Particles.createParticle(x, y, 0, this.particleVelocity, 0, -this.particleSpeedUP, source, frame, 20);
		Particles.createParticle(x, y, -this.particleVelocity, this.particleVelocity, this.particleSpeedUP, -this.particleSpeedUP, source, frameS, 25);
		Particles.createParticle(x, y, -this.particleVelocity, 0, this.particleSpeedUP, 0, source, frame, 20);
		Particles.createParticle(x, y, -this.particleVelocity, -this.particleVelocity, this.particleSpeedUP, this.particleSpeedUP, source, frameS, 25);
	}
	
	/**
	 * Same eight-way burst as createParticles, except that the diagonal particles get 30 instead
	 * of 25. checkBingo calls it for each cell of a winning pattern.
	 */
	public void createBingoParticles(final int x, final int y, final Sprite source, final int frame, final int frameS){
		Particles.createParticle(x, y, 0, -this.particleVelocity, 0, this.particleSpeedUP, source, frame, 20);
		Particles.createParticle(x, y, this.particleVelocity, -this.particleVelocity, -this.particleSpeedUP, this.particleSpeedUP, source, frameS, 30);
		Particles.createParticle(x, y, this.particleVelocity, 0, -this.particleSpeedUP, 0, source, frame, 20);
		Particles.createParticle(x, y, this.particleVelocity, this.particleVelocity, -this.particleSpeedUP, -this.particleSpeedUP, source, frameS, 30);
		Particles.createParticle(x, y, 0, this.particleVelocity, 0, -this.particleSpeedUP, source, frame, 20);
		Particles.createParticle(x, y, -this.particleVelocity, this.particleVelocity, this.particleSpeedUP, -this.particleSpeedUP, source, frameS, 30);
		Particles.createParticle(x, y, -this.particleVelocity, 0, this.particleSpeedUP, 0, source, frame, 20);
		Particles.createParticle(x, y, -this.particleVelocity, -this.particleVelocity, this.particleSpeedUP, this.particleSpeedUP, source, frameS, 30);
	}
	
	/**
	 * Ignored while the bad bingo banner is up. Clearing animFlag makes the next animCard call
	 * return every button to rest and drop its shake flag.
	 */
	public void selectCard(final byte i) {
		if (this.flagBadBingoBanner) return;
		this.selectedCard = i;
		this.animFlag = false;	
	}
	
	/**
	 * Returns the live arrays, so a caller can pass them straight back to selectNumber and
	 * checkBingo.
	 */
	public byte[][][] getMyBooleanCard() {
		return this.cardBoolPlayer;
	}
	
	public byte[][][] getMyNumbersCard() {
		return this.cardNumPlayer;
	}
	
	/** computes the layout of the card, the top bar and the card buttons */
	private void calculatePositionForNumbers() {
		// Particle speed is half a tile width. The second particle value grows with screen width:
		// 1 up to 480 px, 2 up to 768 px, and 3 above that.
		this.particleVelocity = this._spr_game_tiles.getWidth() >> 1;
		if (MainCanvas.WIDTH <= 480) this.particleSpeedUP = 1;
			else {
				if (MainCanvas.WIDTH <= 768) this.particleSpeedUP = 2;
				else this.particleSpeedUP = 3;
			}
		
		// Number of top bar tiles. paintTopBar loops through this count inclusive. Example: width
		// 240 with 50 px tiles gives 240/50 + 1 = 5, so tiles are drawn at x 0, 50, …, 250.
		this.countOfBall_bar = (byte)((MainCanvas.WIDTH / this._spr_game_bar.getWidth()) + 1);
		this.countOf_dialog_bg_forCard = 8;
		this.widthDiv2 = MainCanvas.WIDTH >> 1;
		this.heightDiv2 = MainCanvas.HEIGHT >> 1;
		this.widthDiv2_minus_spr_dialog_bg_width = this.widthDiv2 - this._spr_dialog_bg.getWidth();
		this.heightDiv2_minus_spr_dialog_bg_height = this.heightDiv2 - this._spr_dialog_bg.getHeight(); 
		// The gap between columns is a sixteenth of the header width. sprAndSpace is one column
		// pitch, and also one row pitch.
		this.space = (this._spr_bingo.getWidth()) >> 4;
		final int sprAndSpace = this._spr_bingo.getWidth()+ this.space;
		this.offsetXForCard = this._spr_marks_on.getWidth() >> 1;
		// Centres five headers and four gaps, then shifts right by half a card-button width.
		// Example: width 240, 32 px headers and a gap of 2 give (240 - (160 + 8)) / 2 = 36, plus
		// offsetXForCard.
		int posX = ((MainCanvas.WIDTH 
				- (this._spr_bingo.getWidth() * 5 + (this.space << 2))) 
				>> 1) + this.offsetXForCard;
		// Takes the screen height minus the top bar, one and a half back-button sizes and five
		// tile heights, adds five gaps and a header height, and halves the result.
		int posY = (MainCanvas.HEIGHT
				 - this._spr_game_bar.getHeight()
				 - (RMSObjects.sizeOfBackBnt + (RMSObjects.sizeOfBackBnt >> 1))
				 - this._spr_game_tiles.getHeight() * 5 + this.space * 5 + this._spr_bingo.getHeight())
				 >> 1;
		
		if ((MainCanvas.HEIGHT != 208) || (MainCanvas.HEIGHT != 160)) posY -= this._spr_dialog_bg.getHeight() >> 2;
		// For these listed screen heights, posY moves down by a quarter of a dialog tile height.
		if ((MainCanvas.HEIGHT == 160) 
				|| (MainCanvas.HEIGHT == 208) 
				|| (MainCanvas.HEIGHT == 220) 
				|| (MainCanvas.HEIGHT == 176) 
				|| (MainCanvas.HEIGHT == 224) 
				|| (MainCanvas.HEIGHT == 240)) posY += this._spr_dialog_bg.getHeight() >> 2;		

		// At height 480 the card moves up by a further quarter plus a thirty-second of a dialog
		// tile height.
		if (MainCanvas.HEIGHT == 480) posY -=  (this._spr_dialog_bg.getHeight() >> 2) + (this._spr_dialog_bg.getHeight() >> 5);
		
		// posYBingo keeps the rest y of the headers. animLetter bounces a header up from this y
		// and pins it back to it.
		int posYY = posY + sprAndSpace;		
		this.posYBingo = posY;
		for (byte j = 0; j < this.countColumn; j++) {
			for (byte i = 0; i < this.countRow; i++) {
					// All cells of column j share its x. Row i sits i pitches below the header
					// row. The cell height is the tile height, not the pitch.
					this.rectCard[j][i] = new Rectangle(posX, posYY + i * sprAndSpace, this._spr_bingo.getWidth(), this._spr_game_tiles.getHeight());
				}
			this.rectBingo[j] = new Rectangle(posX, posY, this._spr_bingo.getWidth(), this._spr_bingo.getHeight());
			posX += this._spr_bingo.getWidth()+ this.space;
			posYY = posY + sprAndSpace;
		}
		
		// Small ball slots start just left of the screen centre and step right by a ball width
		// plus a sixteenth of it.
		this.rectLastNumbers[1] = new Rectangle((MainCanvas.WIDTH >> 1) - this._spr_ball_small.getWidth() + (this._spr_ball_small.getWidth() >> 3), 0, this._spr_ball_small.getWidth(), this._spr_ball_small.getHeight());
		final int offsetXForLast3Numbers = this._spr_ball_small.getWidth() + (this._spr_ball_small.getWidth() >> 4);
		this.rectLastNumbers[2] = new Rectangle(this.rectLastNumbers[1].x + offsetXForLast3Numbers, 0, this._spr_ball_small.getWidth(), this._spr_ball_small.getHeight());
		this.rectLastNumbers[3] = new Rectangle(this.rectLastNumbers[2].x + offsetXForLast3Numbers , 0, this._spr_ball_small.getWidth(), this._spr_ball_small.getHeight());
		this.rectLastNumbers[4] = new Rectangle(this.rectLastNumbers[3].x + offsetXForLast3Numbers, 0, this._spr_ball_small.getWidth(), this._spr_ball_small.getHeight());
		// The big ball slot has the ball bar's size and sits left of slot 1. paintTopBar draws the
		// bar there.
		this.rectLastNumbers[0] = new Rectangle(this.rectLastNumbers[1].x - (this._spr_ball_small.getWidth() >> 4) - this._spr_ball_bar.getWidth(), 0, this._spr_ball_bar.getWidth(), this._spr_ball_bar.getHeight());
		// Rest x of the card buttons: six dialog tiles left of the screen centre, less seven
		// eighths of a button width.
		this.posXForCardBtns = this.widthDiv2 - this._spr_dialog_bg.getWidth() * (this.countOf_dialog_bg_forCard - 2) - this._spr_marks_on.getWidth() +  (this._spr_marks_on.getWidth() >> 3);
		this.currentPosXForCardBtns = this.posXForCardBtns;
		// Area for the remaining-numbers count, just left of the big ball slot. It is one icon
		// wide and two icons tall, and starts an eighth of a font height from the top. paintTopBar
		// draws the count above the area's centre and the icon from the centre down.
		this.rectNumOfRemainingNums = new Rectangle(this.rectLastNumbers[0].x - (this._spr_ball_small.getWidth() >> 4) - this._spr_ball_icon.getWidth(), Resources.resGFonts[2].getHeight() >> 3, this._spr_ball_icon.getWidth(), this._spr_ball_icon.getHeight() << 1);
		// Card background, from the top-left of the first header to the bottom-right of cell
		// [4][4].
		this.rectForCardBG = new Rectangle(this.rectBingo[0].x, this.rectBingo[0].y, this.rectCard[4][4].x + this.rectCard[4][4].width - this.rectBingo[0].x, this.rectCard[4][4].y + this.rectCard[4][4].height - this.rectBingo[0].y);
			
		
        if (this.countOfCards > 1) {
					
			this.rectCardsBtns = new Rectangle[this.countOfCards];
			// Spacing term from the card height minus four button heights, halved. Button 1 is
			// centred on the card's mid height. Button 0's top sits one button height plus this
			// term above the centre, and button 2's top sits this term below it.
			final int spaceForCardsBtns = ((this.rectForCardBG.height) - (this._spr_marks_on.getHeight() << 2)) >> 1;			
			if (this.countOfCards == 2) {								
				this.rectCardsBtns[0] = new Rectangle(this.posXForCardBtns, this.rectForCardBG.getCenterY() - (this._spr_marks_on.getHeight() >> 1) - spaceForCardsBtns - (this._spr_marks_on.getHeight() >> 1), this._spr_marks_on.getWidth(), this._spr_marks_on.getHeight());
				this.rectCardsBtns[1] = new Rectangle(this.posXForCardBtns, this.rectForCardBG.getCenterY() - (this._spr_marks_on.getHeight() >> 1), this._spr_marks_on.getWidth(), this._spr_marks_on.getHeight());
			} else {
				if (this.countOfCards == 3){				
					this.rectCardsBtns[0] = new Rectangle(this.posXForCardBtns, this.rectForCardBG.getCenterY() - (this._spr_marks_on.getHeight() >> 1) - spaceForCardsBtns - (this._spr_marks_on.getHeight() >> 1), this._spr_marks_on.getWidth(), this._spr_marks_on.getHeight());
					this.rectCardsBtns[1] = new Rectangle(this.posXForCardBtns, this.rectForCardBG.getCenterY() - (this._spr_marks_on.getHeight() >> 1), this._spr_marks_on.getWidth(), this._spr_marks_on.getHeight());
					this.rectCardsBtns[2] = new Rectangle(this.posXForCardBtns, this.rectForCardBG.getCenterY() + spaceForCardsBtns, this._spr_marks_on.getWidth(), this._spr_marks_on.getHeight());
				}
			}
        }
		
		//AnimOffsetForNewNumOfBingo
		final int animOffsetForCardBtns = this._spr_marks_on.getWidth() >> 3;
        // Shake limits. Example: 40 px buttons resting at x 10 give 40 >> 3 = 5, so the limits are
        // 15 and 5.
        this.plusAnimOffsetForCardBtns = this.posXForCardBtns + animOffsetForCardBtns;
        this.minusAnimOffsetForCardBtns = this.posXForCardBtns - animOffsetForCardBtns;
        this.animFlag = false;
	}


	/** create random number from the column's range of 15 and check if it is already in array, if yes - create other */
	private byte getNewNumber(final int ch, final byte[] arr) {
		int bingo;
			// Base number for each column: 1, 16, 31, 46, 61. Any other ch falls back to 1.
			switch (ch) {
				case 0: bingo = 1; break;
				case 1: bingo = 16; break;
				case 2: bingo = 31; break;
				case 3: bingo = 46; break;
				case 4: bingo = 61; break;
				default: bingo = 1; break;
			} 
		new RandomNum();
		final int newNumber = bingo + RandomNum.getRandomUInt(15);
        // arr is this card's column so far, with 0 in the rows not yet filled. If the new value is
        // already in the column, the method calls itself again until it draws a value the column
        // lacks.
        for (int i = 0; i < arr.length; i++) {
			if (arr[i] == newNumber) {
				return getNewNumber(ch, arr);
			}
		}
		
		return (byte) newNumber;
	}
	
	private byte countOfNumbers;
	
	/** fills the cards with numbers, the centre field is free and already marked */
	private void createCard(final byte countOfCards,
                            final byte[][][] cardNumbers,
                            final byte[][][] cardBoolean) {
        // Fills each card column by column. Every cell gets a number unique within its column and
        // starts unmarked. The centre is then overwritten with number 0 and mark 1, so it counts
        // toward every pattern through it without being drawn.
        for (byte count = 0; count < countOfCards; count++) {
            for (byte j = 0; j < 5; j++) {
                for (byte i = 0; i < 5; i++) {
                    // Passing the column array lets getNewNumber reject numbers already placed in
                    // that column.
                    cardNumbers[count][j][i] = getNewNumber(j, cardNumbers[count][j]);
                    cardBoolean[count][j][i] = 0;
                }
            }
            cardNumbers[count][2][2] = 0;
            cardBoolean[count][2][2] = 1;
        }
    }
	
	/** paints the bar with remaining numbers or the final countdown */
	private void paintTopBar(final Graphics g) {
		// Tiles the bar across the top of the screen.
		for (byte i = 0; i <= this.countOfBall_bar; i++) {
			this._spr_game_bar.setPosition(i * this._spr_game_bar.getWidth(), 0);
			this._spr_game_bar.paint(g);
		}
		// The ball bar background is skipped at width 128.
		if (MainCanvas.WIDTH != 128) {
			this._spr_ball_bar.setPosition(this.rectLastNumbers[0].x, this.rectLastNumbers[0].y);
			this._spr_ball_bar.paint(g);
		}
		// While numbers remain, the count is shown. After the last draw the area shows the final
		// countdown instead, once update has set timerFlag.
		if (this.countOfNumbers - this.posSequenceOfNumbers > 0) {
			this.mud.drawString(g, ((this.countOfNumbers - this.posSequenceOfNumbers) + "").toCharArray(), this.rectNumOfRemainingNums.getCenterX(), this.rectNumOfRemainingNums.getCenterY(), Graphics.BOTTOM | Graphics.HCENTER);
			this._spr_ball_icon.setPosition(this.rectNumOfRemainingNums.x, this.rectNumOfRemainingNums.getCenterY());
			this._spr_ball_icon.paint(g);
		} else {
			if (this.timerFlag) {
				this.numbers_black.drawString(g, (this.varForTimer9sec + "").toCharArray(), this.rectNumOfRemainingNums.getCenterX(), this.rectNumOfRemainingNums.getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
			}
		}
	}
	
	int offsetLH = 0;
	private int selectorPosI;
	private int selectorPosJ;
	private byte idxForAnimLetter;
	private byte counterY;
	private byte counterX;
	
	/** paints the card buttons, the selected card, the top bar and the last drawn balls */
	private void paintCard(final Graphics g) {
		// Card buttons exist only for two or three cards. The selected card uses the on sprite and
		// the others the off sprite, each with its own index as the frame.
		if (this.countOfCards > 1){
			for (byte idx = 0; idx < this.countOfCards; idx++) {
				if (this.selectedCard == idx) {
					this._spr_marks_on.setFrame(idx);
					this._spr_marks_on.setPosition(this.rectCardsBtns[idx].x, this.rectCardsBtns[idx].y);
					this._spr_marks_on.paint(g);
				} else {
					this._spr_marks_off.setFrame(idx);
					this._spr_marks_off.setPosition(this.rectCardsBtns[idx].x, this.rectCardsBtns[idx].y);
					this._spr_marks_off.paint(g);
				}
			}
		}
		// The card area is filled first so that the frame pieces and tiles draw over it.
		g.setColor(241, 241, 217);
		g.fillRect(this.rectForCardBG.x, this.rectForCardBG.y, this.rectForCardBG.width, this.rectForCardBG.height);
		// Builds the frame from dialog_bg pieces placed outward from the screen centre. For z
		// below 6, frames 1 and 7 fill the top and bottom edges on both sides. At z 6, frames 0,
		// 2, 6 and 8 go at the four corners. For z below 7, frames 3 and 5 fill the left and right
		// edges. offsetLH shifts the whole frame vertically.
		for (byte z = 0; z < this.countOf_dialog_bg_forCard; z++) {
			if (z < this.countOf_dialog_bg_forCard - 2) {
				this._spr_dialog_bg.setFrame(1);
				this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2_minus_spr_dialog_bg_width - this._spr_dialog_bg.getWidth() * z, this.heightDiv2 - this._spr_dialog_bg.getHeight() * this.countOf_dialog_bg_forCard + this.offsetLH);
				this._spr_dialog_bg.paint(g);
				this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2 + this._spr_dialog_bg.getWidth() * z, this.heightDiv2 - this._spr_dialog_bg.getHeight() * this.countOf_dialog_bg_forCard + this.offsetLH);
				this._spr_dialog_bg.paint(g);
				this._spr_dialog_bg.setFrame(7);
				this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2_minus_spr_dialog_bg_width - this._spr_dialog_bg.getWidth() * z, this.heightDiv2 + this._spr_dialog_bg.getHeight() * (this.countOf_dialog_bg_forCard - 1) + this.offsetLH);
				this._spr_dialog_bg.paint(g);
				this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2 + this._spr_dialog_bg.getWidth() * z, this.heightDiv2 + this._spr_dialog_bg.getHeight() * (this.countOf_dialog_bg_forCard - 1) + this.offsetLH);
				this._spr_dialog_bg.paint(g);
			} else {		
				if (z < this.countOf_dialog_bg_forCard - 1) {
					this._spr_dialog_bg.setFrame(0);
					this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2_minus_spr_dialog_bg_width - this._spr_dialog_bg.getWidth() * z, this.heightDiv2 - this._spr_dialog_bg.getHeight() * this.countOf_dialog_bg_forCard + this.offsetLH);
					this._spr_dialog_bg.paint(g);
					this._spr_dialog_bg.setFrame(2);
					this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2 + this._spr_dialog_bg.getWidth() * z, this.heightDiv2 - this._spr_dialog_bg.getHeight() * this.countOf_dialog_bg_forCard + this.offsetLH);
					this._spr_dialog_bg.paint(g);
					this._spr_dialog_bg.setFrame(6);
					this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2_minus_spr_dialog_bg_width - this._spr_dialog_bg.getWidth() * z, this.heightDiv2 + this._spr_dialog_bg.getHeight() * (this.countOf_dialog_bg_forCard - 1) + this.offsetLH);
					this._spr_dialog_bg.paint(g);
					this._spr_dialog_bg.setFrame(8);
					this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2 + this._spr_dialog_bg.getWidth() * z, this.heightDiv2 + this._spr_dialog_bg.getHeight() * (this.countOf_dialog_bg_forCard - 1) + this.offsetLH);
					this._spr_dialog_bg.paint(g);
				}
			}
			if (z < this.countOf_dialog_bg_forCard - 1) {
				this._spr_dialog_bg.setFrame(3);
				this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2 - this._spr_dialog_bg.getWidth() * (this.countOf_dialog_bg_forCard - 1), this.heightDiv2_minus_spr_dialog_bg_height - this._spr_dialog_bg.getHeight() * z + this.offsetLH);
				this._spr_dialog_bg.paint(g);
				this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2 - this._spr_dialog_bg.getWidth() * (this.countOf_dialog_bg_forCard - 1), this.heightDiv2 + this._spr_dialog_bg.getHeight() * z + this.offsetLH);
				this._spr_dialog_bg.paint(g);
				this._spr_dialog_bg.setFrame(5);
				this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2 + this._spr_dialog_bg.getWidth() * (this.countOf_dialog_bg_forCard - 2), this.heightDiv2_minus_spr_dialog_bg_height - this._spr_dialog_bg.getHeight() * z + this.offsetLH);
				this._spr_dialog_bg.paint(g);
				this._spr_dialog_bg.setPosition(this.offsetXForCard + this.widthDiv2 + this._spr_dialog_bg.getWidth() * (this.countOf_dialog_bg_forCard - 2), this.heightDiv2 + this._spr_dialog_bg.getHeight() * z + this.offsetLH);
				this._spr_dialog_bg.paint(g);
			}
		}
		
				
        this._spr_game_tiles.setFrame(0);
		
		for (byte j = 0; j < this.countColumn; j++) {
			for (byte i = 0; i < this.countRow; i++) {
				// While the banner shows, no cell, mark or number is drawn; only the column
				// headers and the banner appear.
				if (!this.flagBadBingoBanner) {
					this._spr_game_tiles.setFrame(0);
					this._spr_game_tiles.setPosition(this.rectCard[j][i].getCenterX() - (this._spr_game_tiles.getWidth() >> 1), this.rectCard[j][i].getCenterY() - (this._spr_game_tiles.getHeight() >> 1));
					this._spr_game_tiles.paint(g);
					// On a card still in play, right and wrong marks both use frame 2, so they
					// look the same until the card is won.
					if (!this.gameOverCards[this.selectedCard]) {
						if ((this.cardBoolPlayer[this.selectedCard][j][i] == 1) || (this.cardBoolPlayer[this.selectedCard][j][i] == -1)){
							this._spr_game_tiles.setFrame(2);
							this._spr_game_tiles.setPosition(this.rectCard[j][i].getCenterX() - (this._spr_game_tiles.getWidth() >> 1), this.rectCard[j][i].getCenterY() - (this._spr_game_tiles.getHeight() >> 1));
							this._spr_game_tiles.paint(g);
						}
					} else {
						// On a won card, winning cells get frame 4, wrong marks frame 3 and right
						// marks frame 2.
						if ((this.cardBoolPlayer[this.selectedCard][j][i] == 10) && (this.gameOverCards[this.selectedCard])) {
							this._spr_game_tiles.setFrame(4);
							this._spr_game_tiles.setPosition(this.rectCard[j][i].getCenterX() - (this._spr_game_tiles.getWidth() >> 1), this.rectCard[j][i].getCenterY() - (this._spr_game_tiles.getHeight() >> 1));
							this._spr_game_tiles.paint(g);
						} else {
							if (this.cardBoolPlayer[this.selectedCard][j][i] == -1) {
								this._spr_game_tiles.setFrame(3);
								this._spr_game_tiles.setPosition(this.rectCard[j][i].getCenterX() - (this._spr_game_tiles.getWidth() >> 1), this.rectCard[j][i].getCenterY() - (this._spr_game_tiles.getHeight() >> 1));
								this._spr_game_tiles.paint(g);
							} else {
								if (this.cardBoolPlayer[this.selectedCard][j][i] == 1) {
									this._spr_game_tiles.setFrame(2);
									this._spr_game_tiles.setPosition(this.rectCard[j][i].getCenterX() - (this._spr_game_tiles.getWidth() >> 1), this.rectCard[j][i].getCenterY() - (this._spr_game_tiles.getHeight() >> 1));
									this._spr_game_tiles.paint(g);
								}
							}
						}
					}
					// The centre always shows frame 1 and no number.
					if ((j == 2) && (i == 2)) {
						this._spr_game_tiles.setFrame(1);
						this._spr_game_tiles.setPosition(this.rectCard[j][i].getCenterX() - (this._spr_game_tiles.getWidth() >> 1), this.rectCard[j][i].getCenterY() - (this._spr_game_tiles.getHeight() >> 1));
						this._spr_game_tiles.paint(g);
					} else {				
						// Unmarked numbers use the mud font. Cells holding 1, -1 or 10 use the
						// black font.
						if (this.cardBoolPlayer[this.selectedCard][j][i] == 0) {
							this.numbers_mud.drawString(g, (this.cardNumPlayer[this.selectedCard][j][i] + "").toCharArray(), this.rectCard[j][i].getCenterX(), this.rectCard[j][i].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
						} else {
							this.numbers_black.drawString(g, (this.cardNumPlayer[this.selectedCard][j][i] + "").toCharArray(), this.rectCard[j][i].getCenterX(), this.rectCard[j][i].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
						}
					}
				}
			}
			
			this._spr_bingo.setFrame(j);
			// Headers are drawn at rectBingo's y, which animLetter moves, so the header of the
			// newest number's column bounces.
			this._spr_bingo.setPosition(this.rectBingo[j].getCenterX() - (this._spr_bingo.getWidth() >> 1), this.rectBingo[j].getCenterY() - (this._spr_bingo.getHeight() >> 2));
			this._spr_bingo.paint(g);
		}	
		
		// The banner is painted after the cells and headers and before the top bar.
		if (this.flagBadBingoBanner) paintBadBingoTimer(g);
		
		paintTopBar(g);
		
		// paint the last drawn balls
        if (this.posSequenceOfNumbers - 1 >= 4) {
			// Shows the newest five draws at most. With k = posSequenceOfNumbers - 1 as the index
			// of the newest draw, k of 4 or more paints all five slots, k from 0 to 3 paints slots
			// 0..k, and no draw paints none. The big ball's number starts just above its slot's
			// mid height, and the small ones are centred.
			this._spr_ball_big.setFrame(this.lastBallsColors[0]);
			this._spr_ball_big.setPosition(this.rectLastNumbers[0].getCenterX() - (this._spr_ball_big.getWidth() >> 1), this.rectLastNumbers[0].y);
			this._spr_ball_big.paint(g);        
			this._spr_ball_small.setFrame(this.lastBallsColors[1]);
			this._spr_ball_small.setPosition(this.rectLastNumbers[1].x, this.rectLastNumbers[1].y);
			this._spr_ball_small.paint(g);        
			this._spr_ball_small.setFrame(this.lastBallsColors[2]);
			this._spr_ball_small.setPosition(this.rectLastNumbers[2].x, this.rectLastNumbers[2].y);
			this._spr_ball_small.paint(g);        
			this._spr_ball_small.setFrame(this.lastBallsColors[3]);
			this._spr_ball_small.setPosition(this.rectLastNumbers[3].x, this.rectLastNumbers[3].y);
			this._spr_ball_small.paint(g);        
			this._spr_ball_small.setFrame(this.lastBallsColors[4]);
			this._spr_ball_small.setPosition(this.rectLastNumbers[4].x, this.rectLastNumbers[4].y);
			this._spr_ball_small.paint(g);
			this.numbers_black.drawString(g, (this.lastNumbers[0] + "").toCharArray(), this.rectLastNumbers[0].getCenterX(), (this.rectLastNumbers[0].height >> 1) - (this.rectLastNumbers[0].height >> 4), Graphics.TOP | Graphics.HCENTER);
			this.numbers_black.drawString(g, (this.lastNumbers[1] + "").toCharArray(), this.rectLastNumbers[1].getCenterX(), this.rectLastNumbers[1].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
			this.numbers_black.drawString(g, (this.lastNumbers[2] + "").toCharArray(), this.rectLastNumbers[2].getCenterX(), this.rectLastNumbers[2].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
			this.numbers_black.drawString(g, (this.lastNumbers[3] + "").toCharArray(), this.rectLastNumbers[3].getCenterX(), this.rectLastNumbers[3].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
			this.numbers_black.drawString(g, (this.lastNumbers[4] + "").toCharArray(), this.rectLastNumbers[4].getCenterX(), this.rectLastNumbers[4].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
		} else {
			if (this.posSequenceOfNumbers - 1 == 3) {        					
				this._spr_ball_big.setFrame(this.lastBallsColors[0]);
				this._spr_ball_big.setPosition(this.rectLastNumbers[0].getCenterX() - (this._spr_ball_big.getWidth() >> 1), this.rectLastNumbers[0].y);
				this._spr_ball_big.paint(g);        
				this._spr_ball_small.setFrame(this.lastBallsColors[1]);
				this._spr_ball_small.setPosition(this.rectLastNumbers[1].x, this.rectLastNumbers[1].y);
				this._spr_ball_small.paint(g);        
				this._spr_ball_small.setFrame(this.lastBallsColors[2]);
				this._spr_ball_small.setPosition(this.rectLastNumbers[2].x, this.rectLastNumbers[2].y);
				this._spr_ball_small.paint(g);        
				this._spr_ball_small.setFrame(this.lastBallsColors[3]);
				this._spr_ball_small.setPosition(this.rectLastNumbers[3].x, this.rectLastNumbers[3].y);
				this._spr_ball_small.paint(g);        			
				this.numbers_black.drawString(g, (this.lastNumbers[0] + "").toCharArray(), this.rectLastNumbers[0].getCenterX(), (this.rectLastNumbers[0].height >> 1) - (this.rectLastNumbers[0].height >> 4), Graphics.TOP | Graphics.HCENTER);
				this.numbers_black.drawString(g, (this.lastNumbers[1] + "").toCharArray(), this.rectLastNumbers[1].getCenterX(), this.rectLastNumbers[1].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				this.numbers_black.drawString(g, (this.lastNumbers[2] + "").toCharArray(), this.rectLastNumbers[2].getCenterX(), this.rectLastNumbers[2].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				this.numbers_black.drawString(g, (this.lastNumbers[3] + "").toCharArray(), this.rectLastNumbers[3].getCenterX(), this.rectLastNumbers[3].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
			} else {
				if (this.posSequenceOfNumbers - 1 == 2) {        					
					this._spr_ball_big.setFrame(this.lastBallsColors[0]);
					this._spr_ball_big.setPosition(this.rectLastNumbers[0].getCenterX() - (this._spr_ball_big.getWidth() >> 1), this.rectLastNumbers[0].y);
					this._spr_ball_big.paint(g);        
					this._spr_ball_small.setFrame(this.lastBallsColors[1]);
					this._spr_ball_small.setPosition(this.rectLastNumbers[1].x, this.rectLastNumbers[1].y);
					this._spr_ball_small.paint(g);        
					this._spr_ball_small.setFrame(this.lastBallsColors[2]);
					this._spr_ball_small.setPosition(this.rectLastNumbers[2].x, this.rectLastNumbers[2].y);
					this._spr_ball_small.paint(g);        			
					this.numbers_black.drawString(g, (this.lastNumbers[0] + "").toCharArray(), this.rectLastNumbers[0].getCenterX(), (this.rectLastNumbers[0].height >> 1) - (this.rectLastNumbers[0].height >> 4), Graphics.TOP | Graphics.HCENTER);
					this.numbers_black.drawString(g, (this.lastNumbers[1] + "").toCharArray(), this.rectLastNumbers[1].getCenterX(), this.rectLastNumbers[1].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
					this.numbers_black.drawString(g, (this.lastNumbers[2] + "").toCharArray(), this.rectLastNumbers[2].getCenterX(), this.rectLastNumbers[2].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
				} else {
					if (this.posSequenceOfNumbers - 1 == 1) {        					
						this._spr_ball_big.setFrame(this.lastBallsColors[0]);
						this._spr_ball_big.setPosition(this.rectLastNumbers[0].getCenterX() - (this._spr_ball_big.getWidth() >> 1), this.rectLastNumbers[0].y);
						this._spr_ball_big.paint(g);        
						this._spr_ball_small.setFrame(this.lastBallsColors[1]);
						this._spr_ball_small.setPosition(this.rectLastNumbers[1].x, this.rectLastNumbers[1].y);
						this._spr_ball_small.paint(g);        			
						this.numbers_black.drawString(g, (this.lastNumbers[0] + "").toCharArray(), this.rectLastNumbers[0].getCenterX(), (this.rectLastNumbers[0].height >> 1) - (this.rectLastNumbers[0].height >> 4), Graphics.TOP | Graphics.HCENTER);
						this.numbers_black.drawString(g, (this.lastNumbers[1] + "").toCharArray(), this.rectLastNumbers[1].getCenterX(), this.rectLastNumbers[1].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
					} else {
						if (this.posSequenceOfNumbers - 1 == 0) {        					
							this._spr_ball_big.setFrame(this.lastBallsColors[0]);
							this._spr_ball_big.setPosition(this.rectLastNumbers[0].getCenterX() - (this._spr_ball_big.getWidth() >> 1), this.rectLastNumbers[0].y);
							this._spr_ball_big.paint(g);        			
							this.numbers_black.drawString(g, (this.lastNumbers[0] + "").toCharArray(), this.rectLastNumbers[0].getCenterX(), (this.rectLastNumbers[0].height >> 1) - (this.rectLastNumbers[0].height >> 4), Graphics.TOP | Graphics.HCENTER);
						}
					}
				}
			}
		}			
	}		
	
	private void paintSelector(final Graphics g) {
		// Centred on the cell under the selector, using the frame that update cycles.
		this._sprSelector.setFrame(this.selectorFrame);
		this._sprSelector.setPosition(this.rectCard[this.selectorPosJ][this.selectorPosI].getCenterX() - (this._sprSelector.getWidth() >> 1), this.rectCard[this.selectorPosJ][this.selectorPosI].getCenterY() - (this._sprSelector.getHeight() >> 1));
		this._sprSelector.paint(g);
	}
	
	public void setSelectorPositionJ(final int pos) {
        // Moves the column with wrap-around over 0..4. Inside 1..3, pos is added as given. At 0, a
        // negative pos wraps to 4 and any other value moves to 1. At 4, a positive pos wraps to 0
        // and any other value moves to 3. Example: at 0, pos -1 gives 4.
        if ((this.selectorPosJ > 0) && (this.selectorPosJ < 4)) {
        	this.selectorPosJ += pos;
        } else {
        	if (this.selectorPosJ == 0) {
        		if (pos < 0) this.selectorPosJ = 4;
        		else this.selectorPosJ += 1;	
        	} else {
        		if (this.selectorPosJ == 4) {
            		if (pos > 0) this.selectorPosJ = 0;
            		else this.selectorPosJ -= 1;	
            	}
        	}
        }
	}
	
	public void setSelectorPositionI(final int pos) {
        // Same wrap-around over 0..4 for the row index.
        if ((this.selectorPosI > 0) && (this.selectorPosI < 4)) {
        	this.selectorPosI += pos;
        } else {
        	if (this.selectorPosI == 0) {
        		if (pos < 0) this.selectorPosI = 4;
        		else this.selectorPosI += 1;	
        	} else {
        		if (this.selectorPosI == 4) {
            		if (pos > 0) this.selectorPosI = 0;
            		else this.selectorPosI -= 1;	
            	}
        	}
        }
	}
	
	public void nextNumber() {
        // Stores a new number in the next free slot. Callers must stop after 45 draws, as update
        // does, because the array has 45 slots.
        this.sequenceOfNumbers[this.posSequenceOfNumbers] = generator(this.sequenceOfNumbers);
		// Column index from the value: 1..15 gives 0, 16..30 gives 1, 31..45 gives 2, 46..60 gives
		// 3, and 61 or more gives 4. Example: 52 is above 45 but not above 60, so it gives 3.
		if (this.sequenceOfNumbers[this.posSequenceOfNumbers] > 45) {
			if (this.sequenceOfNumbers[this.posSequenceOfNumbers] > 60) {
				this.idxForAnimLetter = 4;
			} else this.idxForAnimLetter = 3;
		} else {
            if (this.sequenceOfNumbers[this.posSequenceOfNumbers] < 31) {
                if (this.sequenceOfNumbers[this.posSequenceOfNumbers] < 16) {
                    this.idxForAnimLetter = 0;
                } else this.idxForAnimLetter = 1;
            } else this.idxForAnimLetter = 2;
        }
		
		// Shifts the history one place right and writes the new number and its column at index 0.
		// Before five draws, only the slots in use shift. Example: after draws 7, 23 and 52,
		// lastNumbers begins 52, 23, 7.
		if (this.posSequenceOfNumbers >= 4) {					
			this.lastBallsColors[4] = this.lastBallsColors[3];
			this.lastBallsColors[3] = this.lastBallsColors[2]; 
			this.lastBallsColors[2] = this.lastBallsColors[1]; 
			this.lastBallsColors[1] = this.lastBallsColors[0];
			this.lastBallsColors[0] = this.idxForAnimLetter;
			this.lastNumbers[4] = this.lastNumbers[3];
			this.lastNumbers[3] = this.lastNumbers[2]; 
			this.lastNumbers[2] = this.lastNumbers[1]; 
			this.lastNumbers[1] = this.lastNumbers[0];
			this.lastNumbers[0] = this.sequenceOfNumbers[this.posSequenceOfNumbers];
		} else {
			if (this.posSequenceOfNumbers == 3) {					
				this.lastBallsColors[3] = this.lastBallsColors[2]; 
				this.lastBallsColors[2] = this.lastBallsColors[1]; 
				this.lastBallsColors[1] = this.lastBallsColors[0];
				this.lastBallsColors[0] = this.idxForAnimLetter;
				this.lastNumbers[3] = this.lastNumbers[2]; 
				this.lastNumbers[2] = this.lastNumbers[1]; 
				this.lastNumbers[1] = this.lastNumbers[0];
				this.lastNumbers[0] = this.sequenceOfNumbers[this.posSequenceOfNumbers];
			} else {
				if (this.posSequenceOfNumbers == 2) {					
					this.lastBallsColors[2] = this.lastBallsColors[1]; 
					this.lastBallsColors[1] = this.lastBallsColors[0];
					this.lastBallsColors[0] = this.idxForAnimLetter;
					this.lastNumbers[2] = this.lastNumbers[1]; 
					this.lastNumbers[1] = this.lastNumbers[0];
					this.lastNumbers[0] = this.sequenceOfNumbers[this.posSequenceOfNumbers];
				} else {
					if (this.posSequenceOfNumbers == 1) {					
						this.lastBallsColors[1] = this.lastBallsColors[0];
						this.lastBallsColors[0] = this.idxForAnimLetter;
						this.lastNumbers[1] = this.lastNumbers[0];
						this.lastNumbers[0] = this.sequenceOfNumbers[this.posSequenceOfNumbers];
					} else {
						if (this.posSequenceOfNumbers == 0){					
							this.lastBallsColors[0] = this.idxForAnimLetter;
							this.lastNumbers[0] = this.sequenceOfNumbers[this.posSequenceOfNumbers];
						}
					}
				}
			}
		}
		// Advancing after the store means the newest number sits at posSequenceOfNumbers - 1,
		// which paintCard and update both read.
		this.posSequenceOfNumbers++;
        this.animFlag = true;
	}
	
	/** draws a random number 1..75 that is not yet in arr */
	private byte generator(final byte[] arr) {
		new RandomNum();
		// Adds 1 to getRandomUInt(75). If the value is already in arr, the method calls itself
		// again until the value is new.
		final byte newNumber = (byte) (RandomNum.getRandomUInt(75) + 1);
        for (int i = 0; i < arr.length; i++) {
			if (arr[i] == newNumber) return generator(arr);
		}
		
		return newNumber;
	}
	
	public void getSelectorPosition() {
	}	
	
	/** check if there is a bingo on this card */
	public void checkBingo(final byte[][][] card, final byte numberCard, final boolean player) {
		// A won card, or an open banner, ends the claim at once, so a card can score only in its
		// first successful claim.
		if (this.gameOverCards[numberCard]) return;
		if (this.flagBadBingoBanner) return;
		// gameFinishTime is taken on every claim and again on success. update ends the game 3000
		// ms after it once all cards are won.
		this.gameFinishTime = System.currentTimeMillis();
		//vertical
		for (byte i = 0; i < 5; i++) {
			// Pass i tests column i here and row i below. Cells are read from card but written to
			// cardBoolPlayer, and a cell counts when it holds 1 or more. Every full line adds a
			// bingo, so one claim can score several. Example: a full column and a full row add 2.
			if ((card[numberCard][i][0] >= 1) && (card[numberCard][i][1] >= 1) && (card[numberCard][i][2] >= 1) && (card[numberCard][i][3] >= 1) && (card[numberCard][i][4] >= 1) ) {
				this.bingos++;				
				this.cardBoolPlayer[numberCard][i][0] = 10;
				this.cardBoolPlayer[numberCard][i][1] = 10;
				this.cardBoolPlayer[numberCard][i][3] = 10;
				this.cardBoolPlayer[numberCard][i][4] = 10;
				// The centre stays 1; for i of 2, the other four cells still become 10.
				if (i != 2) this.cardBoolPlayer[numberCard][i][2] = 10;
				createBingoParticles(this.rectCard[i][0].getCenterX(), this.rectCard[i][0].getCenterY(), this._sprParticles, 2, 11);
				createBingoParticles(this.rectCard[i][1].getCenterX(), this.rectCard[i][1].getCenterY(), this._sprParticles, 9, 6);
				createBingoParticles(this.rectCard[i][2].getCenterX(), this.rectCard[i][2].getCenterY(), this._sprParticles, 2, 11);
				createBingoParticles(this.rectCard[i][3].getCenterX(), this.rectCard[i][3].getCenterY(), this._sprParticles, 9, 6);
				createBingoParticles(this.rectCard[i][4].getCenterX(), this.rectCard[i][4].getCenterY(), this._sprParticles, 2, 11);
				this.gameOverCards[numberCard] = true;
			}
			//horizontal
			if ((card[numberCard][0][i] >= 1) && (card[numberCard][1][i] >= 1) && (card[numberCard][2][i] >= 1) && (card[numberCard][3][i] >= 1) && (card[numberCard][4][i] >= 1)) {
				this.bingos++;
				this.cardBoolPlayer[numberCard][0][i] = 10;
				this.cardBoolPlayer[numberCard][1][i] = 10;
				this.cardBoolPlayer[numberCard][3][i] = 10;
				this.cardBoolPlayer[numberCard][4][i] = 10;
				if (i != 2) this.cardBoolPlayer[numberCard][2][i] = 10;
				createBingoParticles(this.rectCard[0][i].getCenterX(), this.rectCard[0][i].getCenterY(), this._sprParticles, 2, 11);
				createBingoParticles(this.rectCard[1][i].getCenterX(), this.rectCard[1][i].getCenterY(), this._sprParticles, 9, 6);
				createBingoParticles(this.rectCard[2][i].getCenterX(), this.rectCard[2][i].getCenterY(), this._sprParticles, 2, 11);
				createBingoParticles(this.rectCard[3][i].getCenterX(), this.rectCard[3][i].getCenterY(), this._sprParticles, 9, 6);
				createBingoParticles(this.rectCard[4][i].getCenterX(), this.rectCard[4][i].getCenterY(), this._sprParticles, 2, 11);
				this.gameOverCards[numberCard] = true;
			}
		}
		//diagonal -> \
		if ((card[numberCard][0][0] >= 1) && (card[numberCard][1][1] >= 1) && (card[numberCard][2][2] >= 1) && (card[numberCard][3][3] >= 1) && (card[numberCard][4][4] >= 1)) {
			// Main diagonal. The centre belongs to it but is not set to 10.
			this.bingos++;
			this.cardBoolPlayer[numberCard][0][0] = 10;
			this.cardBoolPlayer[numberCard][1][1] = 10;
			this.cardBoolPlayer[numberCard][3][3] = 10;
			this.cardBoolPlayer[numberCard][4][4] = 10;
			createBingoParticles(this.rectCard[0][0].getCenterX(), this.rectCard[0][0].getCenterY(), this._sprParticles, 2, 11);
			createBingoParticles(this.rectCard[1][1].getCenterX(), this.rectCard[1][1].getCenterY(), this._sprParticles, 9, 6);
			createBingoParticles(this.rectCard[2][2].getCenterX(), this.rectCard[2][2].getCenterY(), this._sprParticles, 2, 11);
			createBingoParticles(this.rectCard[3][3].getCenterX(), this.rectCard[3][3].getCenterY(), this._sprParticles, 9, 6);
			createBingoParticles(this.rectCard[4][4].getCenterX(), this.rectCard[4][4].getCenterY(), this._sprParticles, 2, 11);
			this.gameOverCards[numberCard] = true;
		}
		//diagonal -> /
		if ((card[numberCard][4][0] >= 1) && (card[numberCard][3][1] >= 1) && (card[numberCard][2][2] >= 1) && (card[numberCard][1][3] >= 1) && (card[numberCard][0][4] >= 1)) {
			// Anti-diagonal, from [4][0] to [0][4].
			this.bingos++;
			this.cardBoolPlayer[numberCard][4][0] = 10;
			this.cardBoolPlayer[numberCard][3][1] = 10;
			this.cardBoolPlayer[numberCard][1][3] = 10;
			this.cardBoolPlayer[numberCard][0][4] = 10;
			createBingoParticles(this.rectCard[4][0].getCenterX(), this.rectCard[4][0].getCenterY(), this._sprParticles, 2, 11);
			createBingoParticles(this.rectCard[3][1].getCenterX(), this.rectCard[3][1].getCenterY(), this._sprParticles, 9, 6);
			createBingoParticles(this.rectCard[2][2].getCenterX(), this.rectCard[2][2].getCenterY(), this._sprParticles, 2, 11);
			createBingoParticles(this.rectCard[1][3].getCenterX(), this.rectCard[1][3].getCenterY(), this._sprParticles, 9, 6);
			createBingoParticles(this.rectCard[0][4].getCenterX(), this.rectCard[0][4].getCenterY(), this._sprParticles, 2, 11);
			this.gameOverCards[numberCard] = true;
		}
		//4corners
		if ((card[numberCard][0][0] >= 1) && (card[numberCard][0][4] >= 1) && (card[numberCard][4][0] >= 1) && (card[numberCard][4][4] >= 1) && (card[numberCard][2][2] >= 1)) {
			// The four corners plus the centre also count as a pattern. Since the centre is always
			// 1, only the corners need marks.
			this.bingos++;
			this.cardBoolPlayer[numberCard][0][0] = 10;
			this.cardBoolPlayer[numberCard][0][4] = 10;
			this.cardBoolPlayer[numberCard][4][0] = 10;
			this.cardBoolPlayer[numberCard][4][4] = 10;
			createBingoParticles(this.rectCard[0][0].getCenterX(), this.rectCard[0][0].getCenterY(), this._sprParticles, 2, 11);
			createBingoParticles(this.rectCard[0][4].getCenterX(), this.rectCard[0][4].getCenterY(), this._sprParticles, 9, 6);
			createBingoParticles(this.rectCard[4][0].getCenterX(), this.rectCard[4][0].getCenterY(), this._sprParticles, 2, 11);
			createBingoParticles(this.rectCard[4][4].getCenterX(), this.rectCard[4][4].getCenterY(), this._sprParticles, 9, 6);
			createBingoParticles(this.rectCard[2][2].getCenterX(), this.rectCard[2][2].getCenterY(), this._sprParticles, 2, 11);
			this.gameOverCards[numberCard] = true;
		}
		
		// If no pattern is found, the claim is false. It opens the bad bingo banner for 6 seconds
		// and adds one bad bingo. While the banner is up, marking, card switching, claims and the
		// selector are blocked until update counts time6sek down to 0.
		if (!this.gameOverCards[numberCard]) {
			this.flagBadBingoBanner = true;
			this.actualTimeForBadBingoBanner = System.currentTimeMillis();
	    	this.time6sek = 6;
	    	this.badBingos++;
		} else {
			this.gameFinishTime = System.currentTimeMillis();
		}
	}
	
	/** counter for ball score */
	private void checkBalls() {
		// Counts right (1) and wrong (-1) marks on all cards into balls and badBalls. Cells that
		// checkBingo set to 10 are not counted.
		for (byte count = 0; count < this.countOfCards; count++) {
			for (byte j = 0; j < 5; j++) {
				for (byte i = 0; i < 5; i++) {
					if (this.cardBoolPlayer[count][j][i] == 1) {
						this.balls++;
					} else {
						if (this.cardBoolPlayer[count][j][i] == -1) this.badBalls++;
					}
				}
			}
		}
		
		// Each card's centre is always 1, so subtracting countOfCards removes them. Example: two
		// cards with 5 and 3 right marks count 6 and 4, and 10 - 2 leaves 8.
		this.balls -= this.countOfCards;
	}
	
	/*********************************************************************FOR PRICE*********************************************************************/
	public char[] getBallsScore() {
		// SetGameOver builds these texts. Before that, the fields still hold Java's default of
		// null.
		return this._tBallsScore;
	}
	
	public char[] getBadBallsScore() {
		return this._tBadBallsScore;
	}
	
	public char[] getBingosScore() {
		return this._tBingosScore;
	}
	
	public char[] getBadBingosScore() {
		return this._tBadBingosScore;
	}
	
	public char[] getBallsPrice() {
		return this._tBallsPrice;
	}
	
	public char[] getBadBallsPrice() {
		return this._tBadBallsPrice;
	}
	
	public char[] getBingosPrice() {
		return this._tBingosPrice;
	}
	
	public char[] getBadBingosPrice() {
		return this._tBadBingosPrice;
	}
	
	public byte getCostOfBall() {
		return this.costOfBall;
	}
	
	public byte getCostOfBadBingos() {
		return this.costOfBadBingo;
	}
	
	public int getCostOfBingo() {
		return this.costOfBingo;
	}
	
	/*********************************************************************FOR PRICE*********************************************************************/
	/** animation BINGO */
	private boolean[] cardForAnim = new boolean[3];
	int countOfPixsForAnim;
	private boolean flagTimer9sec;
	
	private byte varForTimer9sec;
	
	private boolean timerFlag;
	
	/** bounces the letter of the last drawn number */
	private void animLetter() {
		// Bounces the header of the newest number's column one pixel per call, between posYBingo
		// and a quarter header height above it. counterY grows each time the header is at rest,
		// the first call included, so after two full trips it reaches 3 and the header is pinned
		// at posYBingo. update resets counterY on each draw.
		if (this.idxForAnimLetter == -1) return;

		if (this.counterY < 3) {
            if (this.posYBingo - (this.rectBingo[this.idxForAnimLetter].height >> 2) == this.rectBingo[this.idxForAnimLetter].y) {
                this.stepY = 1;
            } else {
                if (this.posYBingo == this.rectBingo[this.idxForAnimLetter].y) {
                    this.stepY = -1;
                    this.counterY++;
                }
            }
            this.rectBingo[this.idxForAnimLetter].y += this.stepY;
		} else this.rectBingo[this.idxForAnimLetter].y = this.posYBingo;
	}
	
	/** shakes the buttons of the other cards that hold the last drawn number */
	private void animCard() {
		// Shakes the buttons of cards that hold the newest number, are not the selected card and
		// are not yet won. With one card there are no buttons. currentPosXForCardBtns carries the
		// shared offset between the two limits, and each turn at the right limit adds to counterX.
		if (this.countOfCards == 1) return; 
		
		if (this.counterX < 4) {
            if (this.minusAnimOffsetForCardBtns == this.currentPosXForCardBtns) {
                this.stepX = 1;
            } else {
                if (this.plusAnimOffsetForCardBtns == this.currentPosXForCardBtns) {
                    this.stepX = -1;
                    this.counterX++;
                }
            }
		}
		
		// After four turns, or once selectCard has cleared animFlag, every button returns to rest
		// and loses its shake flag. This repeats on each call until the next draw sets the flags
		// again.
		if ((this.counterX == 4) || (!this.animFlag)) {
			if (this.countOfCards == 2) {
				this.rectCardsBtns[0]. x = this.posXForCardBtns;
				this.cardForAnim[0] = false;
				this.rectCardsBtns[1]. x = this.posXForCardBtns; 
				this.cardForAnim[1] = false;
			} else {
				if (this.countOfCards == 3) {
					this.rectCardsBtns[0]. x = this.posXForCardBtns;
					this.cardForAnim[0] = false;
					this.rectCardsBtns[1]. x = this.posXForCardBtns; 
					this.cardForAnim[1] = false;
					this.rectCardsBtns[2]. x = this.posXForCardBtns; 
					this.cardForAnim[2] = false;
				 }	
			}
		}
		
		// All shaking buttons move by the same step, and the shared position moves once per call,
		// not once per button.
		if (this.countOfCards == 2) {				
			switch (this.selectedCard) {
				case 0: 
					if (!this.gameOverCards[1])
						if (this.cardForAnim[1]) {
							this.rectCardsBtns[1]. x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						}
					break;
				case 1: 
					if (!this.gameOverCards[0])
						if (this.cardForAnim[0]) {
							this.rectCardsBtns[0]. x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						}
					break;
			}
		} 
		
		if (this.countOfCards == 3) {
			switch (this.selectedCard) {
				case 0: // select card 0
					if (!this.gameOverCards[1] && this.cardForAnim[1]) { // 1
						if (!this.gameOverCards[2] && this.cardForAnim[2]) { // 2
							this.rectCardsBtns[1].x += this.stepX;
							this.rectCardsBtns[2].x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						} else {
							this.rectCardsBtns[1].x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						}
					} else {
						if (!this.gameOverCards[2] && this.cardForAnim[2]) {// 2
							this.rectCardsBtns[2].x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						}
					}
					break;
				case 1:
					if (!this.gameOverCards[0] && this.cardForAnim[0]) { // 0
						if (!this.gameOverCards[2] && this.cardForAnim[2]) { // 2
							this.rectCardsBtns[0].x += this.stepX;
							this.rectCardsBtns[2].x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						} else {
							this.rectCardsBtns[0].x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						}
					} else {
						if (!this.gameOverCards[2] && this.cardForAnim[2]) {// 2
							this.rectCardsBtns[2].x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						}
					}
					break;
				case 2: 
					if (!this.gameOverCards[0] && this.cardForAnim[0]) { // 0
						if (!this.gameOverCards[1] && this.cardForAnim[1]) { // 1
							this.rectCardsBtns[0].x += this.stepX;
							this.rectCardsBtns[1].x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						} else {
							this.rectCardsBtns[0].x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						}
					} else {
						if (!this.gameOverCards[1] && this.cardForAnim[1]) {// 1
							this.rectCardsBtns[1].x += this.stepX;
							this.currentPosXForCardBtns += this.stepX;
						}
					}
					break;
			}
		}
		
	}
	
	/** advances the timers, draws new numbers, runs the animations and checks for game over */
	public void update(final long lastRunLenght) {		
		// Particles advance on every call, even during the pause below.
		Particles.update();
		
		// The selector frame advances once more than 50 ms have passed since the last change,
		// wrapping from 3 to 0. This also runs during the pause.
		if ((this.selectorFrame < 3) && (this.selectorTime + 50 < System.currentTimeMillis())) {
			 this.selectorFrame++;
			 this.selectorTime = System.currentTimeMillis();
		 } else {
			if ((this.selectorFrame == 3) && (this.selectorTime + 50 < System.currentTimeMillis())) {
				 this.selectorFrame = 0;
				 this.selectorTime = System.currentTimeMillis();
			 } 
		 }
		
		// Within 500 ms of currentTime the method stops here. Holding actualTimeForBadBingoBanner
		// at now keeps a banner second from elapsing during that time.
		if (System.currentTimeMillis() > this.currentTime + 500L) {
			this.isPauseTimer = false;
		} else {
			this.actualTimeForBadBingoBanner = System.currentTimeMillis();
			return;
		}
		
		// For 3000 ms after createWorld nothing is drawn. Then startTime moves back by 5000, 4000,
		// 3000 or 2000 ms for modes 0 to 3, which brings the first draw forward. Example with
		// timeForNextNumber 6000: mode 0 draws on the next call, and mode 3 draws about 1000 ms
		// later.
		if (this.startFlag) {
			if (this.startTime + 3000 < System.currentTimeMillis()) {
				this.startFlag = false; 
				switch (RMSObjects.scrMenu.getSelectedGameMode()) {
					case 0: 
						this.startTime -= 5000; 
						break;
					case 1: 
						this.startTime -= 4000; 
						break;
					case 2: 
						this.startTime -= 3000; 
						break;
					case 3: 
						this.startTime -= 2000; 
						break;
				}
			}
			return;
		}
		
		// Draws a number each time timeForNextNumber has passed since startTime, then restarts the
		// interval and both bounce counters.
		if ((this.posSequenceOfNumbers < this.countOfNumbers) && (!this.isPauseTimer)) {
			if (this.startTime + this.timeForNextNumber < System.currentTimeMillis()) {
				nextNumber();
				this.startTime = System.currentTimeMillis();
				this.counterX = 0;
				this.counterY = 0;
				// Flags every card that holds the new number, so animCard shakes its button. The
				// break leaves only the row loop, so the other columns are still scanned.
				for (byte n = 0; n < this.countOfCards; n++) {
					for (byte j = 0; j < 5; j++) {
						for (byte i = 0; i < 5; i++) {
							if (this.cardNumPlayer[n][j][i] == this.sequenceOfNumbers[this.posSequenceOfNumbers-1]) {
								this.boolCardsBtnsForAnim[n] = true;
								this.cardForAnim[n] = true;
								break;
							}
						}
					}
				}
			}
		} else {
			// After all 45 draws, a 9-second countdown starts on the first call here. timerFlag
			// makes paintTopBar show it, and when it reaches 0 the game ends through
			// SetGameOver(false).
			if (!this.isPauseTimer) {
				if (this.varForTimer9sec > 0) {
					if (this.flagTimer9sec) {
						this.startTime = System.currentTimeMillis();
						this.flagTimer9sec = false;
					}
					this.timerFlag = true;
					if (this.startTime + 1000 < System.currentTimeMillis()){
						this.varForTimer9sec--;
						// Adding 1000 instead of reading the clock keeps the count on whole-second
						// steps even when calls arrive late.
						this.startTime += 1000;
					}
				} else {
					SetGameOver(false);
				}
			}
		}
		if (!this.isPauseTimer) {
			animLetter();
			animCard(); 
		}
	 
		// Once every card is won, the game ends 3000 ms after gameFinishTime.
		switch (this.countOfCards) {
			case 1: 
				if (this.gameOverCards[0])
					if (this.gameFinishTime + 3000 < System.currentTimeMillis()) 
						SetGameOver(true);
				break;
			case 2: 
				if (this.gameOverCards[0] && this.gameOverCards[1])
					if (this.gameFinishTime + 3000 < System.currentTimeMillis()) 
						SetGameOver(true);
				break;
			case 3: 
				if (this.gameOverCards[0] && this.gameOverCards[1] && this.gameOverCards[2])
					if (this.gameFinishTime + 3000 < System.currentTimeMillis()) 
						SetGameOver(true);
				break;
		}
		// Takes one second off time6sek for each 1000 ms and moves the reference by exactly 1000,
		// so late calls catch up one second per call. At 0 the banner closes.
		if (this.flagBadBingoBanner) {
			if (this.time6sek == 0) {
				this.flagBadBingoBanner = false;
			}
			else {
		    	if (System.currentTimeMillis() - this.actualTimeForBadBingoBanner >= 1000) {
		        	this.time6sek--;
		        	this.actualTimeForBadBingoBanner += 1000;
		    	}
			}
		}
	}
	
	/**
	 * Milliseconds left until the next draw, negative if the draw is overdue. setStartTimeDelta
	 * reverses it by moving startTime so that the same delay remains from now. Example: startTime
	 * 10000, interval 4000 and now 12500 give 1500. Restoring at 20000 sets startTime to 17500, so
	 * the draw comes at 21500.
	 */
	public long getStartTimeDelta() {
		return this.startTime + this.timeForNextNumber - System.currentTimeMillis();
	}
	
	public void setStartTimeDelta(final long delta) {
		this.startTime = System.currentTimeMillis() + delta - this.timeForNextNumber;
	}
	
	/**
	 * Seconds left on the bad bingo banner. A false claim sets it to 6.
	 */
	private byte time6sek;
	private int timeForNextNumber;
	private boolean flagBadBingoBanner;
	/**
	 * Reference time for the banner's next second. update also holds it at now during the 500 ms
	 * pause.
	 */
	private long actualTimeForBadBingoBanner;
    private long startTime;
    private long gameFinishTime;    
	
	/**
	 * Banner across the card's middle row. The two texts go in cells [2][1] and [2][3], above and
	 * below a band centred on [2][2], and the seconds left appear on the band.
	 */
	private void paintBadBingoTimer(final Graphics g) {		
		this.mud.drawString(g, this._tResumePlayIn, this.rectCard[2][1].getCenterX(), this.rectCard[2][1].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);
		this.mud.drawString(g, this._tBadBingo, this.rectCard[2][3].getCenterX(), this.rectCard[2][3].getCenterY(), Graphics.VCENTER | Graphics.HCENTER);		
	    this._spr_game_tiles.setFrame(0);
	    this._spr_text_bg_for_bad_bingo.setFrame(1);
	    // For i from 0 to 3, middle pieces go outward from the centre on both sides. At i of 4,
	    // frame 0 closes the left end and frame 2 the right end.
	    for (byte i = 0; i < 5; i++) {
	    	if (i != 4) {
	    		this._spr_text_bg_for_bad_bingo.setPosition(this.rectCard[2][2].getCenterX() - this._spr_text_bg_for_bad_bingo.getWidth() - this._spr_text_bg_for_bad_bingo.getWidth() * i, this.rectCard[2][2].getCenterY() - (this._spr_text_bg_for_bad_bingo.getHeight() >> 1));
	    		this._spr_text_bg_for_bad_bingo.paint(g);
	    		this._spr_text_bg_for_bad_bingo.setPosition(this.rectCard[2][2].getCenterX() + this._spr_text_bg_for_bad_bingo.getWidth() * i, this.rectCard[2][2].getCenterY() - (this._spr_text_bg_for_bad_bingo.getHeight() >> 1));
	    		this._spr_text_bg_for_bad_bingo.paint(g);
	    		} else {
		    		this._spr_text_bg_for_bad_bingo.setFrame(0);
		    		this._spr_text_bg_for_bad_bingo.setPosition(this.rectCard[2][2].getCenterX() - this._spr_text_bg_for_bad_bingo.getWidth() - this._spr_text_bg_for_bad_bingo.getWidth() * i, this.rectCard[2][2].getCenterY() - (this._spr_text_bg_for_bad_bingo.getHeight() >> 1));
		    		this._spr_text_bg_for_bad_bingo.paint(g);
		    		this._spr_text_bg_for_bad_bingo.setFrame(2);
		    		this._spr_text_bg_for_bad_bingo.setPosition(this.rectCard[2][2].getCenterX() + this._spr_text_bg_for_bad_bingo.getWidth() * i, this.rectCard[2][2].getCenterY() - (this._spr_text_bg_for_bad_bingo.getHeight() >> 1));
		    		this._spr_text_bg_for_bad_bingo.paint(g);
	    		}
	    	}
	    // Only values 1 to 6 draw a time, shown as 00:0N.
	    switch (this.time6sek) {
	       	case 1: this.numbers_black.drawString(g, "00:01".toCharArray(), this.rectCard[2][2].getCenterX(), this.rectCard[2][2].getCenterY(), Graphics.VCENTER | Graphics.HCENTER); break;
	    	case 2: this.numbers_black.drawString(g, "00:02".toCharArray(), this.rectCard[2][2].getCenterX(), this.rectCard[2][2].getCenterY(), Graphics.VCENTER | Graphics.HCENTER); break;
	    	case 3: this.numbers_black.drawString(g, "00:03".toCharArray(), this.rectCard[2][2].getCenterX(), this.rectCard[2][2].getCenterY(), Graphics.VCENTER | Graphics.HCENTER); break;
	    	case 4: this.numbers_black.drawString(g, "00:04".toCharArray(), this.rectCard[2][2].getCenterX(), this.rectCard[2][2].getCenterY(), Graphics.VCENTER | Graphics.HCENTER); break;
	    	case 5: this.numbers_black.drawString(g, "00:05".toCharArray(), this.rectCard[2][2].getCenterX(), this.rectCard[2][2].getCenterY(), Graphics.VCENTER | Graphics.HCENTER); break;
	    	case 6: this.numbers_black.drawString(g, "00:06".toCharArray(), this.rectCard[2][2].getCenterX(), this.rectCard[2][2].getCenterY(), Graphics.VCENTER | Graphics.HCENTER); break;
	    }
	}
	
	/**
	 * Maps a particle type to a fixed int. Types 1 to 12 each have their own value, and 13 or any
	 * other type gives 1314.
	 */
	public int getParticleColor(final int _iType) {
		switch (_iType) {
			case 1: return 2782763;
			case 2: return 13148974; 
			case 3: return 6335460; 
			case 4: return 15623219; 
			case 5: return 4875724; 
			case 6: return 9125803; 
			case 7: return 13977707; 
			case 8: return 13554237;
			case 9: return 12397104;
			case 10: return 5680427;
			case 11: return 12707816;
			case 12: return 3623030;
			case 13: return 1314;
		}
			
		return 1314;
	} 
	
	/**
	 * Draws the card and top bar first, then the selector unless the banner is up, then the
	 * particles over everything. status is not read.
	 */
	public void paint(final Graphics g, final int status) {
		paintCard(g);
		if (!this.flagBadBingoBanner) paintSelector(g);
		Particles.paint(g);
	}
	
	public boolean isPauseTimer() {
        return this.isPauseTimer;
	}
	
	private boolean _pressed = false;
	
	public void releaaseControls() {
		this._pressed = false;
	}	
	
	public void pointerPressed(final int x, final int y) {
		
	}
	
	public void pointerReleased(final int x, final int y) {
		if (this._pressed) {
			this._pressed = false;
		}
	}
	
	public int getCurrentScore() {
		return currentScore;
	}
	
	public boolean isGameOver() {
		return this._iStatus == _STATUS_GAMEOVER;	
	}
	
	/**
	 * Ends the game. It sets the mode's prices, counts marks with checkBalls, builds the count
	 * texts as "N X" and the price texts, and stores the total in currentScore and
	 * RMSObjects.currentScore. _bWin is not read.
	 */
	public void SetGameOver(final boolean _bWin) {
		this._iStatus = _STATUS_GAMEOVER;
		// An unknown mode leaves the prices at their earlier values, which are zero in a fresh
		// Game.
		switch (RMSObjects.scrMenu.getSelectedGameMode()) {
			case 0: 
				this.costOfBall = 1;
				this.costOfBingo = 25;
				this.costOfBadBall = -1;
				this.costOfBadBingo = -5;
				break;
			case 1: 
				this.costOfBall = 1;
				this.costOfBingo = 70;
				this.costOfBadBall = -1;
				this.costOfBadBingo = -15;
				break;
			case 2: 
				this.costOfBall = 2;
				this.costOfBingo = 100;
				this.costOfBadBall = -1;
				this.costOfBadBingo = -30;
				break;
			case 3: 
				this.costOfBall = 2;
				this.costOfBingo = 300;
				this.costOfBadBall = -1;
				this.costOfBadBingo = -100;
				break;
		}
		// Must run before the texts and the total, which read balls and badBalls.
		checkBalls();
		
		this._tBallsScore = (this.balls + " X").toCharArray();
		this._tBadBallsScore = (this.badBalls + " X").toCharArray();
		this._tBingosScore = (this.bingos + " X").toCharArray();
		this._tBadBingosScore = (this.badBingos + " X").toCharArray();
		this._tBallsPrice = ("" + this.costOfBall).toCharArray();
		this._tBadBallsPrice = ("" + this.costOfBadBall).toCharArray();
		this._tBingosPrice = ("" + this.costOfBingo).toCharArray();
		this._tBadBingosPrice = ("" + this.costOfBadBingo).toCharArray();
		// The total is the sum of each count times its price. Example in mode 0 with 10 right
		// marks, 2 wrong marks, 1 bingo and 1 bad bingo: 10*1 + 2*(-1) + 1*25 + 1*(-5) = 28.
		this.currentScore = this.balls * this.costOfBall + this.badBalls * this.costOfBadBall + this.bingos * this.costOfBingo + this.badBingos * this.costOfBadBingo;
		RMSObjects.currentScore = this.currentScore;
	}
	
	public boolean isInitGame() {
		return _iStatus == _STATUS_INITLEVEL;
	}
	
	public void save(final DataOutputStream dos, final String rmsName) throws IOException {
	}
	
	public void load(final DataInputStream dis, final String rmsName) throws IOException {
	}

	public void setDefault(final DataOutputStream dos, final String rmsName) throws IOException {
		
	}	
	

}
