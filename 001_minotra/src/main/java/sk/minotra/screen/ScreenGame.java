/*
 * Runs the main play screen: it loads and scales images and sprites, builds a scrolling terrain of
 * cosine-shaped hills in COORDS, places collectable items beside it in ITEMS, and moves a
 * segmented dragon across that terrain. update is the per-tick entry point. It turns input into
 * actionFire, advances physics through setPlaying (scroll the arrays, generate the next stretch,
 * choose zoom-sized graphics, then calculate and calculateDragon) and runs the on-screen
 * indicators. paint then draws the layers from background to overlays. The numbers every subsystem
 * shares live in the GameDefines, DragonDefines, EnvironmentsDefines and AchievementsDefines
 * objects held in gd, dd, ed and ad, beside the many boolean flags on this class. beforeShow must
 * run first, because it creates those objects, loads resources and either restores the game saved
 * through RMS connection 3 or starts a new one; pausing, game over and completing the game save or
 * delete that record before switching to another screen.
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
import sk.minotra.gamedefines.AchievementsDefines;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.graphics.ImageScaler;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

/**
 * The public methods are reached from the canvas callbacks (beforeShow, update, paint, the key and
 * pointer handlers and the interruption hooks) or from each other. None of them synchronise, and
 * they share state through the fields below, so the order in which they run within a tick matters.
 */
public class ScreenGame implements IScreen {
	/**
	 * Canvas that receives repaint requests and screen changes. It is stored by the constructor
	 * and used by gameOver, actionPause and gameCompleted to switch screens.
	 */
	MainCanvas mainCanvas;

	/**
	 * Layout values and font ids. The object is created in beforeShow, so loadAll, the text
	 * builders and the environment initialisers can only run after beforeShow has reached that
	 * point.
	 */
	Coords coords;
	/**
	 * Numbers shared by physics, terrain generation and painting: speeds, timers, zoom, cursor
	 * position, sizes and counters. beforeShow replaces the object, and initParams or loadGame
	 * then fills it.
	 */
	GameDefines gd;
	/**
	 * Dragon geometry and progress: body part count, per-part heights and shifts along the scroll
	 * axis, the triangle vertex arrays that calculateDragon fills, and dragonLevel, which selects
	 * colours, head image and time bonuses.
	 */
	DragonDefines dd;
	/**
	 * Parallax layer positions, their sub-pixel movement buffers and the island segment tables for
	 * environments 1 and 2.
	 */
	EnvironmentsDefines ed;
	/**
	 * Achievement progress counters, copied to and from RMSObjects.achievements by
	 * saveAchievements and loadAchievements.
	 */
	AchievementsDefines ad;

	/**
	 * Selects the full-detail path. When false, fewer images are loaded, decorative layers are
	 * skipped and flat colours replace the sea and moon. checkLowMem sets it to true, and loadGame
	 * overwrites it with the saved value.
	 */
	boolean isComplete;
	/**
	 * When true, update asks for a repaint on every tick instead of every second tick.
	 * checkLowFrameRate sets it to false.
	 */
	boolean isLowFrameRate;
	boolean isLoadAll;

	/**
	 * Draw areas for the three coin digits and the two parts of the slide counter. They are
	 * created only when MainCanvas.isRotated is set, and their widths are also passed to
	 * prepareText as wrap widths.
	 */
	private Rectangle rectTextCoins1;
	private Rectangle rectTextCoins2;
	private Rectangle rectTextCoins3;
	private Rectangle rectTextSlides1;
	private Rectangle rectTextSlides2;
	
	/**
	 * These prepared texts are static, so they are shared by every ScreenGame instance and
	 * replaced whenever the matching init method runs again.
	 */
	private static PreparedText preparedTextCoins1;
	private static PreparedText preparedTextCoins2;
	private static PreparedText preparedTextCoins3;
	private static PreparedText preparedTextSlides1;
	private static PreparedText preparedTextSlides2;

	/**
	 * Area and text for the 3-2-1 countdown shown beside the dragon head before play resumes.
	 */
	private Rectangle rectTextCountdown;
	private static PreparedText preparedTextCountdown;

	/**
	 * rectText covers the full screen and holds the one-line new-level or game-over message.
	 * rectText1 to rectText4 are copies shifted sideways by font-height steps, so the four-line
	 * back-to-level-1 message appears as stacked lines in the rotated layout.
	 */
	private Rectangle rectText;
	private Rectangle rectText1;
	private Rectangle rectText2;
	private Rectangle rectText3;
	private Rectangle rectText4;

	private static PreparedText preparedText;
	private static PreparedText preparedText1;
	private static PreparedText preparedText2;
	private static PreparedText preparedText3;
	private static PreparedText preparedText4;

	/**
	 * Marks an empty column, a missing item or an unset body part. Because it is negative, tests
	 * such as "> 0" and "== 0" on ITEMS_DISAPPEARING_STEPS pass over these entries.
	 */
	public static final int INT_NULL = -9999;
	/**
	 * Length of COORDS, ITEMS and ITEMS_HEIGHT. initArrays sets it to six screen heights in the
	 * rotated layout, which is the buffer that terrain generation fills ahead of the dragon.
	 */
	public int maxCoords;
	/**
	 * Terrain height for each column along the scroll axis. Higher indices lie ahead of the
	 * dragon. A smaller value means higher ground, because the rotated hills are drawn from the
	 * screen edge to WIDTH minus this value.
	 */
	public int[] COORDS;
	/**
	 * Item code for each column. Collision code treats 0 as a coin, 1 as an energy booster, 2 as
	 * sushi and 3 as a clock. Collected items become 6, 7, 8 and 9 respectively, and 10 to 13 are
	 * last-hill trigger markers.
	 */
	public int[] ITEMS;
	/**
	 * Vertical position for an item column. Clocks keep their own height here; a collected coin
	 * stores the terrain height at pickup and then rises by 10 on each disappearing step.
	 */
	public int[] ITEMS_HEIGHT;
	/**
	 * Countdown of remaining fade-out steps for collected items in the visible columns. Collision
	 * code sets it to 5, and INT_NULL means the column is idle.
	 */
	public int[] ITEMS_DISAPPEARING_STEPS;

	/**
	 * While positive, update decrements it and calls actionFire once per tick, which acts like a
	 * held fire key for that many ticks.
	 */
	int bbFireCounter = 0;

	/**
	 * Layer and item switches set by initThings from the environment and level. setEnvironment and
	 * paint test them before scrolling or drawing a layer, and generateItems tests isCoins,
	 * isEnergy, isSushi and isClock before placing that kind of item.
	 */
	boolean isBg;
	boolean isMoon;
	boolean isCloudsA;
	boolean isMountains1;
	boolean isMountains2;
	boolean isCloudsB;
	boolean isObjects;
	boolean isCloudsC;
	boolean isCloudsD;
	boolean isHills;
	boolean isEffect;
	boolean isCoins;
	boolean isEnergy;
	boolean isSushi;
	boolean isClock;
	/**
	 * Progress through the last hill. specialItemsCollisionDetection sets these flags as markers
	 * 10, 11, 12 and 13 reach the collector, and initLevel clears them for the next level.
	 */
	boolean isLastHillStart;
	boolean isLastHillTop;
	boolean isLastHillEnd;
	boolean isIslandEnd;
	/**
	 * Set by setTimeAndLevelLength when the remaining level length drops below
	 * mainLevelLengthReserve. It switches generateNextLevelPart from ordinary hills to building
	 * the last hill.
	 */
	boolean isLevelEnd;
	/**
	 * Set once generateLastHill3 has written the launch ramp. It stops generateCurve from adding
	 * terrain and turns on the gate through setGate.
	 */
	boolean isGeneratedEnd;
	/**
	 * True during the scripted end-of-level flight, from the island-end marker until initLevel
	 * clears it. It freezes the level timer and lets jumpEnd and controllerEnd drive the dragon.
	 */
	boolean isEnd;
	/**
	 * Raised when the level timer reaches zero; it blocks pausing afterwards.
	 */
	boolean isTimeUp;
	/**
	 * Forced descents triggered by the last-hill markers: left pulls down steadily, right pulls
	 * down harder and then switches to sliding on landing.
	 */
	boolean isPullingDownLeft;
	boolean isPullingDownRight;
	/**
	 * While true, generateCurve writes coins instead of random items, which gives the descent a
	 * trail of coins.
	 */
	boolean isAddingCoins;
	boolean isGate;
	/**
	 * When false, player input is ignored: setStartAndControl clears isPressedAction on every
	 * tick, and jump follows the scripted end path instead.
	 */
	boolean isControllable;
	boolean isSliding;
	/**
	 * True from the island-end launch until initLevel. During that time setSparkler lets the fuse
	 * only grow, so the time refill is shown as it arrives.
	 */
	boolean isLoadingNewLevel;
	/**
	 * Makes generateCurve draw only the first half of its cosine, which turns the final curve into
	 * a launch ramp.
	 */
	boolean isLastCurve;
	/**
	 * Infinite mode after the game has been completed once. Levels are then chosen at random and
	 * the in-level refill is seven units shorter.
	 */
	boolean isInfinite;
	/**
	 * Blocks fire input in update and pointerPressed while beforeShow is still loading.
	 */
	boolean isLoadingFlag;
	boolean isPlaying;
	boolean isPressedAction;
	/**
	 * isFlying selects jump() over control() in calculateJumpType's caller; isLanding keeps
	 * setHeights in its falling mode until the whole body has reached the ground.
	 */
	boolean isFlying;
	boolean isLanding;
	boolean isAccelerating;
	boolean isSlowingDown;
	boolean isGameOver;
	/**
	 * Set at level start while the dragon glides in. jumpControllable then slows the descent and
	 * counts down glidingTimer; it is cleared on the first press, when pulled down, or when the
	 * head drops below the ground.
	 */
	boolean isWaiting;
	boolean isRemovedPart;
	boolean isRemoved1;
	boolean isRemoved2;
	boolean isRemoved3;
	/**
	 * Dragon-ball mode: the dragon is drawn as a rolling ball sprite and gets up to three boosted
	 * jumps (see controlDragonBall and controllerDragonBall).
	 */
	boolean isDragonBall;
	boolean isTutorial;
	boolean isTutorialStopped;
	boolean isTutorialPushed;
	/**
	 * isNewLevelIndicator shows the level number banner. isNewLevelLoading hides the background,
	 * terrain and items while the camera is at full zoom during a level change.
	 */
	boolean isNewLevelIndicator;
	boolean isNewLevelLoading;
	boolean isPause;

	/**
	 * Set by initEnergyAcceleration; setEnergyAcceleration then adds one unit of acceleration per
	 * tick for a limited time.
	 */
	boolean isEnergyAccelerating;
	/**
	 * Fuse (time bar) animation flags. isStartSparkling grows the fuse at start, isSparkling makes
	 * it follow the timer, and isBigSparkler replaces it once time runs out.
	 */
	boolean isSparkling;
	boolean isStartSparkling;
	boolean isSparkler;
	boolean isBigSparkler;

	boolean isTimeAdd;
	boolean isAchievement;
	boolean isGameCompleted;
	/**
	 * Countdown before play resumes. While it is set, fire input is ignored and setTextCountdown
	 * eventually calls actionPlay.
	 */
	boolean isCountdown;
	boolean isGeneratingLastHill;
	boolean isPauseAchievement;
	/**
	 * Set when the dragon is too weak at level 11 and must start again from the first level. The
	 * glide then ends in backToLevel1 instead of a normal level change.
	 */
	boolean isBackToLevel1;
	boolean isRepeated;
	boolean isLevel1Indicator;
	/**
	 * Extra clocks logic. isGeneratingClocks allows random clocks until two have been counted,
	 * isAddingClocks makes generateCurve place a fixed group of clocks, and isAddedClocks records
	 * that the group was placed.
	 */
	boolean isGeneratingClocks;
	boolean isAddingClocks;
	boolean isAddedClocks;
	boolean isGoodSlides;
	/**
	 * True while the dragon drops in at the start of a level. Presses do not count as dives until
	 * it is cleared in jumpControllable.
	 */
	boolean isFalling;

	/**
	 * Image references taken from Resources.resImgs after loading. Most are just aliases to the
	 * loaded resources, chosen per environment by loadImages.
	 */
	Image imgLista;
	Image imgPause;
	Image imgCollector;
	Image imgAchievement;
	Image imgGate1;
	Image imgGate2;
	Image imgMountains2;
	Image imgMountains1;
	Image imgObject1;
	Image imgObject2;
	Image imgObject3;
	Image imgObject4;
	Image imgObject5;
	Image imgObject6;
	Image imgCloud1;
	Image imgCloud2;
	Image imgCloud3;
	Image imgSky;
	Image imgMoon;
	Image imgHead;
	Image imgSushi;
	Image imgGoldOff;
	Image imgEnergyOff;
	Image imgOff;
	Image imgGold;
	Image imgEnergy;
	Image imgClock;
	Image imgDragonBall;
	/**
	 * Three size variants of the zoom-dependent images: 1 is the loaded image, 2 and 3 are resized
	 * to 950 and 900 thousandths. setItems points the unsuffixed fields at one set according to
	 * the current zoom.
	 */
	Image imgHead1;
	Image imgSushi1;
	Image imgGoldOff1;
	Image imgEnergyOff1;
	Image imgOff1;
	Image imgCollector1;
	Image imgHead2;
	Image imgSushi2;
	Image imgGoldOff2;
	Image imgEnergyOff2;
	Image imgOff2;
	Image imgCollector2;
	Image imgHead3;
	Image imgSushi3;
	Image imgGoldOff3;
	Image imgEnergyOff3;
	Image imgOff3;
	Image imgCollector3;
	Image imgIsland1;
	Image imgIsland2;
	Image imgObjectMaster1;
	Image imgObjectMaster2;
	Image imgObjectLeft;
	Image imgObjectRight;
	Image imgSea;
	Image imgObjectMaster3;
	Image imgIslandBg;

	/**
	 * Sprites used for the status bar, the fire at the end of the fuse, the board and tutorial
	 * graphics, and the animated items.
	 */
	Sprite sprSnura;
	Sprite sprTutorial;
	Sprite sprTabulka;
	Sprite sprCoinScore;
	Sprite sprFire;
	Sprite sprIconGold;
	Sprite sprGold;
	Sprite sprEnergy;
	Sprite sprClock;
	Sprite sprDragonBall;

	/**
	 * Item sprites at the three zoom sizes, built by prepareSprites and setDragonBallColor;
	 * setItems copies one set into sprGold, sprEnergy, sprClock and sprDragonBall.
	 */
	Sprite sprGold1;
	Sprite sprEnergy1;
	Sprite sprClock1;
	Sprite sprDragonBall1;

	Sprite sprGold2;
	Sprite sprEnergy2;
	Sprite sprClock2;
	Sprite sprDragonBall2;

	Sprite sprGold3;
	Sprite sprEnergy3;
	Sprite sprClock3;
	Sprite sprDragonBall3;

	/**
	 * Only stores its arguments. Nothing is loaded until beforeShow runs.
	 */
	public ScreenGame(MainCanvas c, boolean isLoadAll) {
		this.mainCanvas = c;
		this.isLoadAll = isLoadAll;

	}

	/**
	 * Loads the three fonts first, because initText and the HUD text builders read
	 * Resources.resGFonts by the coords ids, then loads images and sprites. coords must already
	 * exist.
	 */
	public void loadAll() {
		Resources.loadGFont(coords.gfontMain);
		Resources.loadGFont(coords.gfontMain2);
		Resources.loadGFont(coords.gfontGame);

		loadAllImages();
		loadAllSprites();

	}

	/**
	 * The index lists here must stay identical to those in freeAllImages; otherwise resources are
	 * leaked or freed while still referenced.
	 */
	public void loadAllImages() {

		// images
		Resources.loadImages(new int[] { 17, 15, 16, 56, 11, 12, 13, 14, 18,
				19, 20, 63, 21, 22, 23 });

		// The large detail set is loaded only in full-detail mode, so code that reads those
		// indices (loadImages, setHeadColor, setDragonBallColor) depends on isComplete having been
		// true here.
		if (isComplete) {
			Resources.loadImages(new int[] { 57, 58, 59, 60, 61, 62, 64, 65,
					66, 67, 68, 69, 24, 36, 45, 25, 37, 46, 40, 49, 27, 28,
					29, 30, 31, 32, 33, 34, 35, 26, 55, 47, 48, 53, 54, 50,
					51, 52, 38, 39, 43, 44, 41, 42 });
		}

		// These HUD images are needed in both modes, so they are assigned right after the base set
		// is loaded.
		imgLista = Resources.resImgs[17];
		imgPause = Resources.resImgs[15];
		imgAchievement = Resources.resImgs[16];

	}

	/**
	 * Points the terrain, sky and decoration fields at images that are already loaded, according
	 * to gd.environment. It is called again by initLevel, so an environment change swaps pictures
	 * without reloading. Environment 0 does not set the island or sea fields, and environment 1
	 * does not set imgObjectMaster3 or imgIslandBg.
	 */
	public void loadImages() {

		imgGate1 = Resources.resImgs[21];
		imgGate2 = Resources.resImgs[22];
		imgMountains2 = Resources.resImgs[23];

		// Without full detail only the gates and the base mountains are set; the flat-colour paint
		// paths cover the rest.
		if (isComplete) {
			if (gd.environment == 0) {
				// background
				imgMountains1 = Resources.resImgs[26];
				imgSky = Resources.resImgs[24];
				imgMoon = Resources.resImgs[25];

				// objects
				imgObject1 = Resources.resImgs[27];
				imgObject2 = Resources.resImgs[28];
				imgObject3 = Resources.resImgs[29];
				imgObject4 = Resources.resImgs[30];
				imgObject5 = Resources.resImgs[31];
				imgObject6 = Resources.resImgs[32];

				// clouds
				imgCloud1 = Resources.resImgs[33];
				imgCloud2 = Resources.resImgs[34];
				imgCloud3 = Resources.resImgs[35];
			}
			if (gd.environment == 1) {
				// terrain
				imgIsland1 = Resources.resImgs[38];
				imgIsland2 = Resources.resImgs[39];

				// objects
				imgObjectMaster1 = Resources.resImgs[41];
				imgObjectMaster2 = Resources.resImgs[42];
				imgObjectLeft = Resources.resImgs[43];
				imgObjectRight = Resources.resImgs[44];

				// background
				imgSky = Resources.resImgs[36];
				imgMoon = Resources.resImgs[37];

				// decorations
				imgSea = Resources.resImgs[40];
			}
			if (gd.environment == 2) {
				// terrain
				imgIsland1 = Resources.resImgs[47];
				imgIsland2 = Resources.resImgs[48];

				// objects
				imgObjectMaster1 = Resources.resImgs[50];
				imgObjectMaster2 = Resources.resImgs[51];
				imgObjectMaster3 = Resources.resImgs[52];
				imgObjectLeft = Resources.resImgs[53];
				imgObjectRight = Resources.resImgs[54];

				// background
				imgSky = Resources.resImgs[45];
				imgMoon = Resources.resImgs[46];

				// decorations
				imgSea = Resources.resImgs[49];
				imgIslandBg = Resources.resImgs[55];

			}
		}

	}

	/**
	 * Releases everything loaded by loadAll apart from the fonts. It is called before leaving for
	 * another screen, so coming back needs beforeShow to load again.
	 */
	public void freeAll() {

		freeAllImages();
		freeAllSprites();
	}

	/**
	 * Mirrors the lists in loadAllImages exactly.
	 */
	public void freeAllImages() {

		Resources.freeImages(new int[] { 17, 15, 16, 56, 11, 12, 13, 14, 18,
				19, 20, 63, 21, 22, 23 });

		// The detail set is freed under the same isComplete test that loaded it; a change to the
		// flag between load and free would break the pairing.
		if (isComplete) {
			Resources.freeImages(new int[] { 57, 58, 59, 60, 61, 62, 64, 65,
					66, 67, 68, 69, 24, 36, 45, 25, 37, 46, 40, 49, 27, 28,
					29, 30, 31, 32, 33, 34, 35, 26, 55, 47, 48, 53, 54, 50,
					51, 52, 38, 39, 43, 44, 41, 42 });
		}

	}

	/**
	 * Mirrors loadAllSprites.
	 */
	public void freeAllSprites() {
		Resources.freeSprites(new int[] { 5, 4, 6, 7, 3, 1, 20 });

		if (isComplete) {
			Resources.freeSprites(new int[] { 8, 9, 10, 11, 12, 13, 19, 2 });
		}

	}

	/**
	 * Loads the sprite sheets, then keeps direct references to the ones drawn every frame.
	 */
	public void loadAllSprites() {
		Resources.loadSprites(new int[] { 5, 4, 6, 7, 3, 1, 20 });

		if (isComplete) {
			Resources.loadSprites(new int[] { 8, 9, 10, 11, 12, 13, 19, 2 });
		}
		// Without full detail the coin score icon reuses the gold icon sprite, because the
		// dedicated sheet belongs to the detail set.
		sprIconGold = Resources.resSprs[5];
		sprFire = Resources.resSprs[3];
		if (isComplete) {
			sprTutorial = Resources.resSprs[19];
			sprCoinScore = Resources.resSprs[2];
		} else {
			sprCoinScore = Resources.resSprs[5];
		}
		sprTabulka = Resources.resSprs[1];
		sprSnura = Resources.resSprs[20];

	}

	/**
	 * Sizes the level buffers. maxCoords is set only in the rotated layout, at six screen heights;
	 * for a HEIGHT of 320 that is 1920 columns. The disappearing-step array covers only the
	 * on-screen columns.
	 */
	public void initArrays() {

		if (MainCanvas.isRotated) {
			maxCoords = MainCanvas.HEIGHT * 4 + MainCanvas.HEIGHT * 2;

			ITEMS_DISAPPEARING_STEPS = new int[MainCanvas.HEIGHT];
		}

		COORDS = new int[maxCoords];
		ITEMS = new int[maxCoords];
		ITEMS_HEIGHT = new int[maxCoords];
	}

	/**
	 * Prepares a session. The order matters: arrays before anything writes terrain, the defines
	 * objects before countParameters, fonts and images before scaling, achievements before the
	 * head colour is chosen, and images before loadSavedGame measures the head.
	 */
	public void beforeShow() {
		// Keeps fire input from starting play while loading is in progress; it is cleared at the
		// end of this method.
		isLoadingFlag = true;
		initArrays();
		// Sets isComplete, which decides which resource sets loadAll loads below.
		checkLowMem();
		checkLowFrameRate();

		// Must exist before loadAll, which reads font ids from it.
		coords = new Coords();

		gd = new GameDefines();
		dd = new DragonDefines();
		ed = new EnvironmentsDefines();
		ad = new AchievementsDefines();

		// Rescales the speed and length constants to the screen before anything reads them.
		countParameters();

		loadAll();
		// Loads dd.dragonLevel, which prepareImages and prepareSprites use to pick the head and
		// ball images.
		loadSavedAchievements();
		prepareImages();
		prepareSprites();
		loadSavedAchievements();
		// Uses imgHead (through shiftDragon) and the scaled sprites, so it must follow
		// prepareImages and prepareSprites.
		loadSavedGame();
		// Clears particles left over from an earlier session so they are not drawn over the
		// restored scene.
		Particles.resetParticles();

		// Runs after loadSavedGame, so a restored game starts the track for its saved level.
		playSounds();

		isLoadingFlag = false;

	}


	/**
	 * Scales values tuned for a 240-pixel WIDTH in proportion. For a WIDTH of 480, mainMaxAcc
	 * becomes 120 and mainLevelLength 27500. Nothing is set outside the rotated layout, so the
	 * clamps below then act on whatever GameDefines starts with.
	 */
	public void countParameters() {
		if (MainCanvas.isRotated) {
			gd.mainMaxAcc = 60 * MainCanvas.WIDTH / 240;
			gd.mainLevelLength = 13750 * MainCanvas.WIDTH / 240;
			gd.mainSpeedForTakeoff = 20 * MainCanvas.WIDTH / 240;
			gd.mainMaxZoom1 = 30 * MainCanvas.WIDTH / 240;
			gd.mainMaxZoom2 = 90 * MainCanvas.WIDTH / 240;
			gd.mainSpeed = 2 * MainCanvas.WIDTH / 240;
			gd.mainMaxJumpSpeed = 120 * MainCanvas.WIDTH / 240;
			// The inner expression is integer arithmetic, so the half is added after truncation.
			// For a WIDTH of 176, 3*176/240 is 2, and (int)(2 + 0.5) stays 2.
			gd.mainJumpSpeedStep = (int) (3 * MainCanvas.WIDTH / 240 + 0.5);
			gd.mainJumpSpeedStepSlow = (int) (1 * MainCanvas.WIDTH / 240 + 0.5);
			gd.mainJumpSpeedStepPressed = (int) (20 * MainCanvas.WIDTH / 240 + 0.5);
			gd.mainLevelLengthReserve = 1000 * MainCanvas.WIDTH / 240;

		}

		// Small screens can scale a value down to 0. A zero speed or step would stop the dragon or
		// its jumps, so each value is held at a floor of 1.
		if(gd.mainMaxAcc < 1){ 
			gd.mainMaxAcc = 1;
		}
		
		if(gd.mainLevelLength < 1){ 
			gd.mainLevelLength = 1;
		}
		if(gd.mainSpeedForTakeoff < 1){ 
			gd.mainSpeedForTakeoff = 1;
		}
		if(gd.mainMaxZoom1 < 1){ 
			gd.mainMaxZoom1 = 1;
		}
		if(gd.mainMaxZoom2 < 1){ 
			gd.mainMaxZoom2 = 1;
		}
		if(gd.mainSpeed < 1){ 
			gd.mainSpeed = 1;
		}
		if(gd.mainMaxJumpSpeed < 1){ 
			gd.mainMaxJumpSpeed = 1;
		}
		// The normal jump step has a floor of 2 rather than 1. With a floor of 1 the fall would be
		// as slow as mainJumpSpeedStepSlow, the waiting glide.
		if(gd.mainJumpSpeedStep < 2){ 
			gd.mainJumpSpeedStep = 2;
		}
		if(gd.mainJumpSpeedStepSlow < 1){ 
			gd.mainJumpSpeedStepSlow = 1;
		}
		if(gd.mainJumpSpeedStepPressed < 1){ 
			gd.mainJumpSpeedStepPressed = 1;
		}
		if(gd.mainLevelLengthReserve < 1){ 
			gd.mainLevelLengthReserve = 1;
		}
		
		
	}

	/**
	 * Builds the three zoom sizes of the head, sushi, collected-item and collector images. The
	 * scale is in thousandths, which is how prepareSprites uses the same numbers.
	 */
	public void prepareImages() {

		// 950 and 900 thousandths, i.e. 95% and 90%, are the medium and far zoom sizes chosen by
		// setItems.
		int scale2 = 950;
		int scale3 = 900;
		
		imgSushi1 = Resources.resImgs[14];
		imgGoldOff1 = Resources.resImgs[11];
		imgEnergyOff1 = Resources.resImgs[12];
		imgOff1 = Resources.resImgs[13];
		imgCollector1 = Resources.resImgs[56];

		// The smaller variants are scaled from the full-size image and never from each other, so
		// rounding does not build up.
		imgSushi2 = ImageScaler.resizeImage(imgSushi1, scale2);
		imgGoldOff2 = ImageScaler.resizeImage(imgGoldOff1, scale2);
		imgEnergyOff2 = ImageScaler.resizeImage(imgEnergyOff1, scale2);
		imgOff2 = ImageScaler.resizeImage(imgOff1, scale2);
		imgCollector2 = ImageScaler.resizeImage(imgCollector1, scale2);

		imgSushi3 = ImageScaler.resizeImage(imgSushi1, scale3);
		imgGoldOff3 = ImageScaler.resizeImage(imgGoldOff1, scale3);
		imgEnergyOff3 = ImageScaler.resizeImage(imgEnergyOff1, scale3);
		imgOff3 = ImageScaler.resizeImage(imgOff1, scale3);
		imgCollector3 = ImageScaler.resizeImage(imgCollector1, scale3);

		// Starts with the full-size set; setItems switches sets later as the zoom changes.
		imgSushi = imgSushi1;
		imgGoldOff = imgGoldOff1;
		imgEnergyOff = imgEnergyOff1;
		imgOff = imgOff1;
		imgCollector = imgCollector1;

		// setHeadColor fills imgHead1, so it must run before imgHead is assigned from it.
		setHeadColor();
		imgHead = imgHead1;
	}

	/**
	 * Chooses the head image for the current dragonLevel and rebuilds its two scaled copies.
	 * saveAchievements calls it again after a level-up, so the new colour appears at once.
	 */
	public void setHeadColor() {
		int scale2 = 950;
		int scale3 = 900;

		// Without full detail the first head is used whatever the dragon level, because the other
		// heads belong to the detail set.
		if (isComplete) {
			imgHead1 = Resources.resImgs[DragonDefines.DRAGON_HEADS[dd.dragonLevel]];
		} else {
			imgHead1 = Resources.resImgs[DragonDefines.DRAGON_HEADS[0]];
		}

		// Both copies are scaled from imgHead1, so calling this again replaces the old scaled
		// images instead of scaling them twice.
		imgHead2 = ImageScaler.resizeImage(imgHead1, scale2);
		imgHead3 = ImageScaler.resizeImage(imgHead1, scale3);

	}

	/**
	 * Builds the animated item sprites at the three sizes. MIDP Sprite requires the image width to
	 * be an exact multiple of the frame width, so each scaled strip is adjusted until it is
	 * exactly frames × scaled frame width.
	 */
	public void prepareSprites() {

		int scale2 = 950;
		int scale3 = 900;

		
		// Gold and energy are horizontal strips of 8 frames and the clock a strip of 5; the frame
		// widths below divide by those counts.
		imgGold = Resources.resImgs[18];
		imgEnergy = Resources.resImgs[19];
		imgClock = Resources.resImgs[20];

		// Frame sizes are scaled with integer division. For a 400-pixel strip, gw1 is 50 and gw2
		// is 47, so the 95% strip must be exactly 376 wide.
		int gw1 = imgGold.getWidth() / 8;
		int gw2 = (gw1 * scale2) / 1000;
		int gw3 = (gw1 * scale3) / 1000;

		int gh1 = imgGold.getHeight();
		int gh2 = (gh1 * scale2) / 1000;
		int gh3 = (gh1 * scale3) / 1000;

		// The full-size sprite uses the loaded image directly and needs no adjustment.
		sprGold1 = new Sprite(imgGold, gw1, gh1);

		// nudge the scaled strip until its width is an exact multiple of the frame width
		Image img = ImageScaler.resizeImage(imgGold, scale2); 
		// Each pass rescales by 999 or 1001 thousandths with nearest-neighbour sampling until the
		// width matches. A 95% resize of a 400-wide strip lands near 380 and is shrunk step by
		// step toward 376.
		while (img.getWidth() != gw2 * 8) {
			if (img.getWidth() > gw2 * 8) {
				img = ImageScaler.resizeImage(img, 999, 1000, ImageScaler.MODE_NEAREST);
			}
			if (img.getWidth() < gw2 * 8) {
				img = ImageScaler.resizeImage(img, 1001, 1000, ImageScaler.MODE_NEAREST);
			}
		}
		// The frame height is the scaled height computed above, not the height of the adjusted
		// image.
		sprGold2 = new Sprite(img, gw2, gh2);
 
		img = ImageScaler.resizeImage(imgGold, scale3);
		while (img.getWidth() != gw3 * 8) {
			if (img.getWidth() > gw3 * 8) {
				img = ImageScaler.resizeImage(img, 999, 1000, ImageScaler.MODE_NEAREST);
			}
			if (img.getWidth() < gw3 * 8) {
				img = ImageScaler.resizeImage(img, 1001, 1000, ImageScaler.MODE_NEAREST);
			}

		}
		sprGold3 = new Sprite(img, gw3, gh3);
		
		// Same procedure for the energy strip.
		int ew1 = imgEnergy.getWidth() / 8;
		int ew2 = (ew1 * scale2) / 1000;
		int ew3 = (ew1 * scale3) / 1000;

		int eh1 = imgEnergy.getHeight();
		int eh2 = (eh1 * scale2) / 1000;
		int eh3 = (eh1 * scale3) / 1000;

		sprEnergy1 = new Sprite(imgEnergy, ew1, eh1);

		img = ImageScaler.resizeImage(imgEnergy, scale2);
		while (img.getWidth() != ew2 * 8) {
			if (img.getWidth() > ew2 * 8) {
				img = ImageScaler.resizeImage(img, 999, 1000, ImageScaler.MODE_NEAREST);
			}
			if (img.getWidth() < ew2 * 8) {
				img = ImageScaler.resizeImage(img, 1001, 1000, ImageScaler.MODE_NEAREST);
			}

		}
		sprEnergy2 = new Sprite(img, ew2, eh2);

		img = ImageScaler.resizeImage(imgEnergy, scale3);
		while (img.getWidth() != ew3 * 8) {
			if (img.getWidth() > ew3 * 8) {
				img = ImageScaler.resizeImage(img, 999, 1000, ImageScaler.MODE_NEAREST);
			}
			if (img.getWidth() < ew3 * 8) {
				img = ImageScaler.resizeImage(img, 1001, 1000, ImageScaler.MODE_NEAREST);
			}
		}

		sprEnergy3 = new Sprite(img, ew3, eh3);

		// Same procedure for the clock strip, with 5 frames instead of 8.
		int cw1 = imgClock.getWidth() / 5;
		int cw2 = (cw1 * scale2) / 1000;
		int cw3 = (cw1 * scale3) / 1000;

		int ch1 = imgClock.getHeight();
		int ch2 = (ch1 * scale2) / 1000;
		int ch3 = (ch1 * scale3) / 1000;

		sprClock1 = new Sprite(imgClock, cw1, ch1);

		img = ImageScaler.resizeImage(imgClock, scale2); 
		while (img.getWidth() != cw2 * 5) {
			if (img.getWidth() > cw2 * 5) {
				img = ImageScaler.resizeImage(img, 999, 1000, ImageScaler.MODE_NEAREST);
			}
			if (img.getWidth() < cw2 * 5) {
				img = ImageScaler.resizeImage(img, 1001, 1000, ImageScaler.MODE_NEAREST);
			}

		}
		sprClock2 = new Sprite(img, cw2, ch2);

		img = ImageScaler.resizeImage(imgClock, scale3);
		while (img.getWidth() != cw3 * 5) {
			if (img.getWidth() > cw3 * 5) {
				img = ImageScaler.resizeImage(img, 999, 1000, ImageScaler.MODE_NEAREST);
			}
			if (img.getWidth() < cw3 * 5) {
				img = ImageScaler.resizeImage(img, 1001, 1000, ImageScaler.MODE_NEAREST);
			}
		}

		sprClock3 = new Sprite(img, cw3, ch3);
		
		// The dragon-ball sprites depend on dragonLevel, so they are built by a method that can be
		// called again after a level-up.
		setDragonBallColor();

	}

	/**
	 * Chooses the dragon-ball strip for the current dragonLevel and builds its three sizes with
	 * the same width-matching loop as prepareSprites, using 4 frames.
	 */
	public void setDragonBallColor() {
		int scale2 = 950;
		int scale3 = 900;

		if (isComplete) {
			imgDragonBall = Resources.resImgs[DragonDefines.DRAGON_BALLS[dd.dragonLevel]];
		} else {
			imgDragonBall = Resources.resImgs[DragonDefines.DRAGON_BALLS[0]];
		}

		// A 4-frame strip: for a 160-pixel image the frame is 40, the 95% frame is 38 and the
		// scaled strip must be 152 wide.
		int dw1 = imgDragonBall.getWidth() / 4;
		int dw2 = (dw1 * scale2) / 1000;
		int dw3 = (dw1 * scale3) / 1000;

		int dh1 = imgDragonBall.getHeight();
		int dh2 = (dh1 * scale2) / 1000;
		int dh3 = (dh1 * scale3) / 1000;

		sprDragonBall1 = new Sprite(imgDragonBall, dw1, dh1);

		Image img = ImageScaler.resizeImage(imgDragonBall, scale2);
		while (img.getWidth() != dw2 * 4) {
			if (img.getWidth() > dw2 * 4) {
				img = ImageScaler.resizeImage(img, 999, 1000, ImageScaler.MODE_NEAREST);
			}
			if (img.getWidth() < dw2 * 4) {
				img = ImageScaler.resizeImage(img, 1001, 1000, ImageScaler.MODE_NEAREST);
			}

		}
		sprDragonBall2 = new Sprite(img, dw2, dh2);

		img = ImageScaler.resizeImage(imgDragonBall, scale3);
		while (img.getWidth() != dw3 * 4) {
			if (img.getWidth() > dw3 * 4) {
				img = ImageScaler.resizeImage(img, 999, 1000, ImageScaler.MODE_NEAREST);
			}
			if (img.getWidth() < dw3 * 4) {
				img = ImageScaler.resizeImage(img, 1001, 1000, ImageScaler.MODE_NEAREST);
			}
		}

		sprDragonBall3 = new Sprite(img, dw3, dh3);
	}


    /**
     * Starts the music track for the band of the current level: 0–4, 5–9 or 10–14. A level outside
     * 0–14 leaves the music stopped.
     */
    public void playSounds() {
        // Nothing happens when sound is off, so the current state of the sound manager is kept.
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Stop();
            // retry until the level music starts
            if (gd.level >= 0 && gd.level < 5) {
                // Play returns false on failure. The loop stops on the first success or after ten
                // attempts.
                for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_GAME1, -1); attempts++) {
                    // This loop has an empty body; it only spends a short time between attempts.
                    for (int counterPlaySounds = 0; counterPlaySounds < 10; counterPlaySounds++) {
                    }
                }
            } else if (gd.level >= 5 && gd.level < 10) {
                for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_GAME2, -1); attempts++) {
                    for (int counterPlaySounds = 0; counterPlaySounds < 10; counterPlaySounds++) {
                    }
                }
            } else if (gd.level >= 10 && gd.level < 15) {
                for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_GAME3, -1); attempts++) {
                    for (int counterPlaySounds = 0; counterPlaySounds < 10; counterPlaySounds++) {
                    }
                }
            }
        }
    }

    /**
     * Either restores the game stored through RMS connection 3 or sets up a new one. The restored
     * branch keeps the saved terrain and rebuilds everything that is not saved: animation frames,
     * images, layer offsets, fuse geometry, dragon vertices and texts.
     */
    public void loadSavedGame() {
        RMSObjects.createRMSConnect(3); //SAVED GAME;
        // load() returning false (no saved record) leads to the new-game branch.
        if (RMSObjects.rmsConnects[3].load()) {
            // Copies the saved values from RMSObjects.savedGame into gd, dd, flags and arrays. It
            // runs before loadImages, because the saved environment decides which images are
            // chosen.
            loadGame();
            // Animation frames are not saved, so they restart from their initial values.
            initFrames();
            isPause = false;
            isSparkler = true;
            // Runs after loadGame so the saved gd.environment and isComplete select the images.
            loadImages();
            initThings();
            // Layer scroll positions are not saved; mode 0 also resets the sky, so every
            // background layer restarts from its initial offset.
            initEnv(0);
            initSparkler();
            // Picks the size variant for the restored zoom before calculate uses imgCollector and
            // imgHead.
            setItems();
            calculate();
            calculateDragon();
            // Mode 0 rebuilds the new-level banner only if it was showing when the game was saved.
            initTexts(0);
            // A saved achievement banner or indicator is rebuilt so it keeps showing after
            // loading.
            if (!isInfinite) {
                if (isPauseAchievement) {
                    initAchievement();
                }
                if (isGameOver) {
                    initText(1);
                } else if (isNewLevelIndicator) {
                    initText(0);
                } else if (isLevel1Indicator) {
                    initText(2);
                }
            } else {
                // In infinite mode the dragon is treated as falling in and not in the end flight,
                // so the restore does not resume a half-finished launch.
                isFalling = true;
                isEnd = false;
                // Reaching a levelCounter of 15 in infinite mode always shows the new-level banner
                // on restore.
                if (gd.levelCounter == 15) {
                    initNewLevelIndicator();
                } else {
                    if (isPauseAchievement) {
                        initAchievement();
                    }
                    if (isGameOver) {
                        initText(1);
                    } else if (isNewLevelIndicator) {
                        initText(0);
                    } else if (isLevel1Indicator) {
                        initText(2);
                    }
                }
            }
            // A restored game never resumes at once: play stops and the countdown must run out
            // before setTextCountdown calls actionPlay.
            isCountdown = false;
            isPlaying = false;
            initTextCountdown();
        } else {
            // New game: clear the body arrays to INT_NULL before shiftDragon writes the parts in
            // use.
            initDragonBody();
            // Sets gd.radius and the size steps from WIDTH; shiftDragon and initTerrain below
            // depend on them.
            initParams();
            // Fixes the level at 0 and chooses its environment before the images and layers are
            // set up.
            initStartingLevel();
            initFrames();
            // Reads gd.level and dd.dragonLevel, so it must follow initStartingLevel and the
            // achievement load.
            initTimeAndLevelLength();
            loadImages();
            // Needs gd.radius from initParams and imgHead from prepareImages to place the tail,
            // the body parts and the head.
            shiftDragon();
            initThings();
            initEnv(0);
            // Starts the ground at dd.headShift, so it must follow shiftDragon.
            initTerrain();
            initSparkler();
            stopEffect();
            setItems();
            // Puts the head on the ground under its centre column, raised by dragonHeadShift, so
            // the first frame shows the dragon resting on the terrain.
            dd.headHeight = COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift;
            // Outside the flying and end modes this puts every body part on its own ground column.
            setHeights();
            calculate();
            calculateDragon();
            initTexts(1);
        }
        // The connection is released on both branches.
        RMSObjects.freeRMSConnect(3);
    }

    /**
     * Maps the level to an environment: levels 0–4 use 0, 5–9 use 1 and 10–14 use 2. Other levels
     * leave gd.environment unchanged. Without full detail the first environment is used.
     */
    public void changeEnvironment() {
        if (isComplete) {
            if (gd.level >= 0 && gd.level < 5) {
                gd.environment = 0;
            } else if (gd.level >= 5 && gd.level < 10) {
                gd.environment = 1;
            } else if (gd.level >= 10 && gd.level < 15) {
                gd.environment = 2;
            }
        } else {
            gd.environment = 0;
        }

    }

    /**
     * textType 0 is used on restore and shows the new-level banner only if it was active; textType
     * 1 is used for a new game and always shows it. Both rebuild the coin and slide counters.
     */
    public void initTexts(int textType) {
        if (textType == 0) {
            if (isNewLevelIndicator) {
                initNewLevelIndicator();
            }
        } else if (textType == 1) {
            initNewLevelIndicator();
        }
        initTextCoins();
        initTextSlides();
    }

    /**
     * Opens the achievements record. If it loads, the counters are copied in; if not, an empty
     * record is created and the counters are zeroed, so dd.dragonLevel is left as DragonDefines
     * initialises it.
     */
    public void loadSavedAchievements() {
        RMSObjects.createRMSConnect(2); //ACHIEVEMENT;
        if (RMSObjects.rmsConnects[2].load()) {
            // Freed before loadAchievements, which opens and frees the same connection itself.
            RMSObjects.freeRMSConnect(2);
            loadAchievements();
        } else {
            // Creates the record, so the next save can write without creating it first.
            RMSObjects.rmsConnects[2].create();
            RMSObjects.freeRMSConnect(2);
            initAchievementParams();
        }
    }

    /**
     * Zeroes every progress counter and achievement step; dragonLevel is not changed here.
     */
    public void initAchievementParams() {
        ad.achievement1 = 0;
        ad.achievement2 = 0;
        ad.achievement3 = 0;
        ad.aSushi = 0;
        ad.aGoodSlides = 0;
        ad.aCoins = 0;
        ad.aEnergy = 0;
        ad.aClocks = 0;
        ad.aDragonBalls = 0;
        ad.aSegments = 0;
        ad.aImpacts = 0;
        ad.aInputTime = 0;
        ad.aDistance = 0;
    }

    /**
     * Advances item animations once per two updates. The 8-frame gold strip therefore loops once
     * every 16 updates and the 5-frame clock once every 10.
     */
    public void setFrames() {
        if (gd.updateCounter % 2 == 0) {
            gd.frameGold = (gd.frameGold + 1) % 8;
            gd.frameEnergy = (gd.frameEnergy + 1) % 8;
            gd.frameDragonBall = (gd.frameDragonBall + 1) % 4;
            gd.frameClock = (gd.frameClock + 1) % 5;
            gd.frameFire = (gd.frameFire + 1) % 3;
        }
    }

    /**
     * Resets animation frames. The start frames differ between detail modes because the sheets
     * differ.
     */
    public void initFrames() {
        gd.frameGold = 0;
        gd.frameDragonBall = 0;
        if (isComplete) {
            gd.frameEnergy = 2;
            gd.frameClock = 0;
            gd.frameFire = 0;
        } else {
            gd.frameEnergy = 0;
            gd.frameClock = 2;
            gd.frameFire = 2;
        }
    }

    /**
     * Builds the centred message. textType 0 is the new-level banner (string 46 plus levelCounter
     * + 1), 1 is the game-over text (string 47), and 2 is the four lines of the back-to-level-1
     * message (strings 42 to 45), which match the callers initNewLevelIndicator, initGameOver and
     * initBackToLevel1Indicator.
     */
    public void initText(int textType) {
        // Half the font height is the spacing step for the stacked lines.
        int fontHeight = (Resources.resGFonts[coords.gfontGame].getHeight() >> 1) + 0;
        int textMarginLeft = 0;
        int textMarginTop = 0;
        int textWidth = MainCanvas.WIDTH;
        int textHeight = MainCanvas.HEIGHT;
        rectText = new Rectangle(textMarginLeft, textMarginTop, textWidth, textHeight);
        // In the rotated layout lines stack along x. Offsets of +3, +1, −1 and −3 half-heights
        // space four lines one font height apart around the centre; for a 20-pixel font they are
        // +30, +10, −10 and −30.
        if (MainCanvas.isRotated) {
            rectText1 = new Rectangle(textMarginLeft + (fontHeight + (fontHeight << 1)), textMarginTop, textWidth, textHeight);
            rectText2 = new Rectangle(textMarginLeft + fontHeight, textMarginTop, textWidth, textHeight);
            rectText3 = new Rectangle(textMarginLeft - fontHeight, textMarginTop, textWidth, textHeight);
            rectText4 = new Rectangle(textMarginLeft - (fontHeight + (fontHeight << 1)), textMarginTop, textWidth, textHeight);
        }
        // The font is reloaded in case it was freed, and each type creates only the texts it uses.
        if (textType == 0 || textType == 1) {
            Resources.loadGFont(coords.gfontGame);
            preparedText = new PreparedText(Resources.resGFonts[coords.gfontGame]);
        } else if (textType == 2) {
            Resources.loadGFont(coords.gfontGame);
            preparedText1 = new PreparedText(Resources.resGFonts[coords.gfontGame]);
            preparedText2 = new PreparedText(Resources.resGFonts[coords.gfontGame]);
            preparedText3 = new PreparedText(Resources.resGFonts[coords.gfontGame]);
            preparedText4 = new PreparedText(Resources.resGFonts[coords.gfontGame]);
        }
        // Displayed levels are one higher than levelCounter, so levelCounter 0 reads as 1.
        if (textType == 0) {
            preparedText.prepareText(Resources.resTexts[0].getHashedString(46).toUpperCase() + " " + (gd.levelCounter + 1), rectText.width);

        } else if (textType == 1) {
            preparedText.prepareText(Resources.resTexts[0].getHashedString(47).toUpperCase(), rectText.width);
        } else if (textType == 2) {
            preparedText1.prepareText(Resources.resTexts[0].getHashedString(42).toUpperCase(), rectText1.width);
            preparedText2.prepareText(Resources.resTexts[0].getHashedString(43).toUpperCase(), rectText2.width);
            preparedText3.prepareText(Resources.resTexts[0].getHashedString(44).toUpperCase(), rectText3.width);
            preparedText4.prepareText(Resources.resTexts[0].getHashedString(45).toUpperCase(), rectText4.width);
        }
    }

    /**
     * Starts a 3-step countdown and places its text on a small board beside the dragon head, or
     * beside the ball in dragon-ball mode. It uses dd.headHeight and dd.headShift, so it must run
     * after the dragon has been placed.
     */
    public void initTextCountdown() {
        gd.countdownTimer = 3;
        int posunX;
        int posunY;
        // The offsets scale with the drawn dragon graphic so the board clears it at every zoom
        // size.
        if (!isDragonBall) {
            posunX = imgHead.getWidth() << 1;
            posunY = imgHead.getHeight() >> 2;
        } else {
            posunX = sprDragonBall.getWidth() << 1;
            posunY = sprDragonBall.getHeight() >> 2;
        }
        // The board sits at a quarter and an eighth of the board size from the head;
        // rectTextCountdown is created only in this layout and is read just below.
        if (MainCanvas.isRotated) {
            int textMarginLeft = MainCanvas.WIDTH - (dd.headHeight - posunY + (sprTabulka.getWidth() >> 2) + (sprTabulka.getWidth() >> 2));
            int textMarginTop = (dd.headShift + posunX - (sprTabulka.getHeight() >> 2)) - (sprTabulka.getHeight() >> 3);
            int textWidth = sprTabulka.getWidth();
            int textHeight = sprTabulka.getHeight();
            rectTextCountdown = new Rectangle(textMarginLeft, textMarginTop, textWidth, textHeight);
        }
        Resources.loadGFont(coords.gfontGame);
        preparedTextCountdown = new PreparedText(Resources.resGFonts[coords.gfontGame]);
        // The countdown number is drawn as text, so it must be prepared again whenever the counter
        // changes.
        preparedTextCountdown.prepareText(gd.countdownTimer + "", rectTextCountdown.width);

        isCountdown = true;
    }

    /**
     * Steps the countdown once per 20 updates, so from 3 it takes about 60 updates. When it
     * reaches 0, play starts through actionPlay.
     */
    public void setTextCountdown() {
        if (gd.countdownTimer > 0) {
            // The displayed number only changes on the step, so the text is prepared again only
            // here.
            if (gd.updateCounter % 20 == 0) {
                gd.countdownTimer--;
                preparedTextCountdown.prepareText(gd.countdownTimer + "", rectTextCountdown.width);
            }
        } else {
            // Clearing the flag first stops this method from being called again by setIndicators.
            isCountdown = false;
            actionPlay();
        }
    }

    /**
     * Marks every body slot unused. calculateDragon and setHeights read only the first
     * dd.bodyParts entries, but loadGame and saveGame copy the whole arrays.
     */
    public void initDragonBody() {
        for (int index = 0; index < DragonDefines.MAX_BODY_PARTS; index++) {
            dd.BODY_SHIFT[index] = INT_NULL;
            dd.BODY_SHIFT2[index] = INT_NULL;
            dd.BODY_HEIGHT[index] = INT_NULL;
        }
    }

    /**
     * Full detail is always selected here; loadGame may still restore a different value.
     */
    public void checkLowMem() {
        isComplete = true;
    }

    /**
     * Low-frame-rate mode is always off here, so update repaints every second tick.
     */
    public void checkLowFrameRate() {
        isLowFrameRate = false;
    }

    public void afterHide() {
    }

    /**
     * Stops the music and then saves. A running game goes to the pause screen; a game already over
     * finishes by going to the summary.
     */
    public void beforeInteruption() {
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Stop();
        }
        // actionPause saves the game and leaves the screen; gameOver deletes the save, so an
        // interrupted game over is not restored later.
        if (!isGameOver) {
            actionPause();
        } else {
            gameOver();
        }
    }

    /**
     * Copies achievements and the saved game back from the RMS objects. loadGame reads
     * RMSObjects.savedGame without reopening connection 3, so it relies on the values saveGame
     * left there.
     */
    public void afterInteruption() {
        loadAchievements();
        loadGame();
        playSounds();
    }

    /**
     * Only the FK_LEFT_CODE key acts here, pausing the game unless time is up or the game is over;
     * fire is read by polling in update.
     */
    public void keyPressed(int keyCode) {
        if (!MainCanvas.touchActivated) {
            if (MainCanvas.isRotated) {
                if (Keys.isKeyPressed(Keys.FK_LEFT_CODE) && !isTimeUp && !isGameOver) {
                    achievement(2, 0);
                    actionPause();
                }
            }
        }
    }

    /**
     * Ends the run: achievements are saved without the banner (mode 0), the saved game is deleted
     * so the next start is fresh, resources are freed, and the summary screen receives coins,
     * distance and levelCounter.
     */
    public void gameOver() {
        saveAchievements(0);
        // Deleting before switching screens means a crash during the switch cannot bring back a
        // finished run.
        deleteSavedGame();
        freeAll();
        // Resources were just freed, so nothing on this screen may be painted after this call.
        mainCanvas.changeLastActiveScreen(new ScreenSummary(mainCanvas, gd.coins, gd.distance, gd.levelCounter, true, false));
        // Forces the new screen to paint at once instead of waiting for the next tick.
        mainCanvas.repaint();
        mainCanvas.serviceRepaints();
    }

    /**
     * Releasing a key ends a press-and-hold dive.
     */
    public void keyReleased(int keyCode) {
        if (!MainCanvas.touchActivated) {
            isPressedAction = false;
        }
    }

    /**
     * Saves progress and switches to the pause screen. Because freeAll runs here, the screen must
     * pass through beforeShow again, which restores from the save just written.
     */
    public void actionPause() {
        isPause = true;
        isPlaying = false;
        isPressedAction = false;
        // Mode 0 saves the counters without the banner or the level check.
        saveAchievements(0);
        saveGame();
        // Freed after saving, because saveGame only copies numbers and flags.
        freeAll();
        // COMP_ID_RESUME is passed so the pause screen can offer the resume choice.
        mainCanvas.changeLastActiveScreen(new ScreenPause(mainCanvas, ScreenPause.COMP_ID_RESUME, true));
        mainCanvas.repaint();
        mainCanvas.serviceRepaints();
    }

    /**
     * Handles a press. It counts as holding the dive only while the dragon is controllable and not
     * dropping in, and it always starts or resumes play and the fuse animation.
     */
    public void actionFire() {
        if (isControllable == true && !isFalling) {
            isPressedAction = true;
        }
        // Both branches end with play running; the second also clears a pause.
        if (!isPlaying && !isPause) {
            isPlaying = true;
        } else {
            isPause = false;
            isPlaying = true;
        }
        isSparkling = true;
    }

    /**
     * Starts or resumes play like actionFire but without pressing, which lets the countdown end
     * without a dive.
     */
    public void actionPlay() {
        if (!isPlaying && !isPause) {
            isPlaying = true;
        } else {
            isPause = false;
            isPlaying = true;
        }
        isSparkling = true;
    }

    /**
     * One game tick: input, the shared tick counter, play physics unless paused, item animation
     * and particles, indicator timers, then a repaint request. lastRunLenght is not read.
     */
    public void update(long lastRunLenght) {
        // A pending fire count presses on this tick in addition to any key.
        if (bbFireCounter > 0) {
            bbFireCounter--;
            actionFire();
        }
        // Keys are polled only when touch input is off.
        if (!MainCanvas.touchActivated) {
            if (Keys.isActionPressed(Keys.ACTION_FIRE)) {
                // Fire is ignored while loading, while the fuse grows at start and during the
                // countdown, so a held key cannot start play early.
                if (!isLoadingFlag && !isStartSparkling && !isCountdown) {
                    actionFire();
                }
                // Fire also skips the back-to-level-1 message and its glide; zeroing both timers
                // lets jump reach backToLevel1 on the next tick.
                if (isLevel1Indicator) {
                    isLevel1Indicator = false;
                    gd.level1Timer = 0;
                    gd.glidingTimer = 0;
                }
            }
        }
        // Every periodic timer (every 2, 5, 10, 20, 30 or 120 ticks) tests this counter, so it
        // must advance exactly once per update.
        gd.updateCounter++;
        // Runs even while paused, so the start fuse keeps growing during the countdown.
        setStartAndControl();
        // Pause freezes physics, item animation and particles, but indicator timers below keep
        // running, which lets the countdown finish while play is stopped.
        if (!isPause) {
            if (isPlaying && !isGameOver) {
                setPlaying();
            }

            // Only full-detail mode animates the item frames.
            if (isComplete) {
                setFrames();
            }
            Particles.update();
        }
        // Banner, countdown and game-over timers run after physics, so a change made in this tick
        // is seen in the same tick.
        setIndicators();
        // Normal mode repaints on even ticks, halving the drawing work.
        if (isLowFrameRate) {
            mainCanvas.repaint();
        } else {
            if (gd.updateCounter % 2 == 0) {
                mainCanvas.repaint();
            }
        }
    }

    /**
     * Resets a new game. It sets the flags, derives the radius and hill sizes from WIDTH, zeroes
     * motion and counters, and chooses the environment. For a WIDTH of 240: floor 230, ceiling 80,
     * radius 13, size0 to size5 of 40, 48, 60, 80, 120 and 160.
     */
    public void initParams() {
        // Every state flag is written here so none of a previous session's state remains in this
        // instance.
        isInfinite = false;
        isTutorialPushed = true;
        isTutorialStopped = false;
        isPlaying = false;
        isPressedAction = false;
        isFlying = false;
        isAccelerating = false;
        isSlowingDown = false;
        isPause = false;
        isDragonBall = false;
        isGameOver = false;
        isGeneratedEnd = false;
        isEnd = false;
        isAddingCoins = false;
        isGate = false;
        isControllable = true;
        isPullingDownLeft = false;
        isPullingDownRight = false;
        isSliding = false;
        isLoadingNewLevel = false;
        isWaiting = false;
        isLanding = false;
        isEffect = false;
        isRemovedPart = false;
        isEnergyAccelerating = false;
        isSparkling = false;
        isStartSparkling = false;
        isSparkler = true;
        isBigSparkler = false;
        isTimeAdd = false;
        isAchievement = false;
        isLastHillStart = false;
        isLastHillTop = false;
        isLastHillEnd = false;
        isIslandEnd = false;
        isGameCompleted = false;
        isCountdown = false;
        isGeneratingLastHill = false;
        isPauseAchievement = false;
        isBackToLevel1 = false;
        isRepeated = false;
        isLevel1Indicator = false;
        // Random clocks are allowed from the start of a new game.
        isGeneratingClocks = true;
        isAddingClocks = false;
        isAddedClocks = false;
        isGoodSlides = false;
        isFalling = false;
        // Without full detail the terrain is sampled every third column and each sample fills
        // three columns, cutting the cosine work to a third.
        gd.hillsPartWidth = isComplete ? 1 : 3;
        // Floor and ceiling bound terrain heights (larger is lower). The size steps are the curve
        // widths and heights used by the level generators.
        if (MainCanvas.isRotated) {
            gd.floor = MainCanvas.WIDTH - MainCanvas.WIDTH / 24;
            gd.ceiling = MainCanvas.WIDTH / 3;
            gd.radius = MainCanvas.WIDTH / 18;
            gd.size0 = MainCanvas.WIDTH / 6;
            gd.size1 = MainCanvas.WIDTH / 5;
            gd.size2 = MainCanvas.WIDTH / 4;
            gd.size3 = MainCanvas.WIDTH / 3;
            gd.size4 = MainCanvas.WIDTH / 2;
            gd.size5 = (MainCanvas.WIDTH / 3) << 1;
        }
        // A new game starts with the default number of body parts.
        dd.bodyParts = DragonDefines.DEFAULT_BODY_PARTS;
        // isDragonBall was just cleared, so the head rides -(2r) + r/8 above the ground value. For
        // a radius of 13 that is -25.
        dd.dragonHeadShift = (isDragonBall ? 0 : (-(gd.radius << 1) + (gd.radius >> 3)));
        dd.dragonBodyShift = -(gd.radius << 1) + (gd.radius >> 3);
        // The head cannot rise above a height of 20; beyond that, controller zooms out instead.
        gd.ceilingDragon = 20;
        gd.hillsShift = 0;
        gd.acceleration = 0;
        gd.move = 0;
        gd.movePom = 0;
        gd.jumpSpeed = 0;
        gd.jumpHeight = 0;
        gd.originalAcceleration = 0;
        gd.direction = 1;
        gd.updateCounter = 0;
        gd.zoom = 0;
        gd.zoomCounter = 0;
        gd.type = 1;
        resetDragonBall();
        gd.gateX = 0;
        gd.gateY = 0;
        // isPressedAction was just cleared, so the falling step starts at half a radius.
        gd.fallingStep = isPressedAction ? gd.radius << 1 : gd.radius >> 1;
        gd.goodSlidingStarter = 0;
        gd.shift = 0;
        gd.gameOverTimer = 0;
        gd.timeAdd = 0;
        gd.maxTime = 0;
        gd.postupnost = 0;
        // Both branches give mainMaxZoom1; the larger mainMaxZoom2 is set only for the
        // end-of-level launch.
        gd.maxZoom = (isComplete) ? gd.mainMaxZoom1 : gd.mainMaxZoom1;
        // gd.level still has its previous value here; initStartingLevel sets 0 and calls this
        // again.
        changeEnvironment();
        gd.coins = 0;
        gd.distance = 0;
        goodSlidesNull();
        badImpactsNull();
        gd.generatingLastHill = 0;
        gd.timerWidth = 0;
        gd.level1Timer = 0;
        gd.clocksCount = 0;
        gd.levelLengthPom = 0;
    }

    /**
     * A new game begins at level 0, and levelCounter (the displayed level minus one) starts equal
     * to it.
     */
    public void initStartingLevel() {
        gd.level = 0;
        gd.levelCounter = gd.level;
        changeEnvironment();
    }

    /**
     * Runs every tick, paused or not. The fuse start animation advances here, and a
     * non-controllable dragon has its press cleared, so a held key cannot affect scripted
     * sequences.
     */
    public void setStartAndControl() {
        if (isStartSparkling) {
            setStartSparkler();
        }
        if (!isControllable) {
            isPressedAction = false;
        }
    }

    /**
     * Runs one physics step in a fixed order. Landing clamps the head first, acceleration and
     * forced moves follow, timers run, fading items update, then jump or ground control moves the
     * dragon. Layout updates offsets, the collector and body heights before collisions use them.
     */
    public void calculate() {
        calculateLanding();
        calculateAcceleration();
        calculatePullingDownAndSliding();
        calculateTimers();
        calculateDisappearingItems();
        calculateJumpOrControl();
        calculateLayout();
        calculateCollisions();
    }

    /**
     * Keeps the head from sinking into the ground under its centre and ends the landing state once
     * both the head and the first body part are at or above their ground.
     */
    public void calculateLanding() {
        if (!isEnd) {
            // A head below its ground line ends the level-start glide.
            if (dd.headHeight > COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift && isWaiting) {
                isWaiting = false;
            }
            // Landing ends while flying, or once the head and the first part are at or above the
            // ground, i.e. when their heights are not larger than the ground values.
            if (isFlying || (COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift <= dd.headHeight && COORDS[dd.BODY_SHIFT[0]] + dd.dragonBodyShift <= dd.BODY_HEIGHT[0])) {
                isLanding = false;
            }
            // Snaps the head onto the ground when it is lower; higher positions are left to jump
            // and controller.
            if (dd.headHeight > COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift) {
                dd.headHeight = COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift;
            }
        }
    }

    /**
     * accelerate and slowdown each change acceleration by one unit and clear their flag, so
     * control must set the flag again for the next step.
     */
    public void calculateAcceleration() {
        if (isAccelerating) {
            accelerate();
        }
        if (isSlowingDown) {
            slowdown();
        }

        // Sliding and energy boosts can also raise acceleration, so the cap is applied after them.
        if (gd.acceleration > gd.mainMaxAcc) {
            gd.acceleration = gd.mainMaxAcc;
        }
    }

    /**
     * Forced descents and the final slide run before timers and movement so their changes to
     * jumpSpeed and acceleration apply this tick.
     */
    public void calculatePullingDownAndSliding() {
        if (isPullingDownLeft) {
            pullingDownLeft();
        }
        if (isPullingDownRight) {
            pullingDownRight();
        }
        if (isSliding) {
            sliding();
        }
        // Moves the flying fragments of a lost body part until their lifetimes end.
        if (isRemovedPart) {
            setRemovedPart();
        }
    }

    /**
     * Updates the tutorial hint, the energy boost, the time refill, the fuse and the level timer,
     * and decides whether to add the late group of clocks.
     */
    public void calculateTimers() {
        setTutorial();
        if (isTutorial) {
            setTutorialPushed();
        }
        if (isEnergyAccelerating) {
            setEnergyAcceleration();
        }
        if (isTimeAdd) {
            setTimeAdd();
        }
        if (isSparkling) {
            setSparkler();
        }
        // The timer pauses during the end flight, the start glide, completion, game over and the
        // return to level 1.
        if (!isEnd && !isWaiting && !isGameCompleted && !isGameOver && !isBackToLevel1) {
            setTimeAndLevelLength();
        }
        // Random clocks stop once two have been counted.
        if (isGeneratingClocks) {
            if (gd.clocksCount >= 2) {
                isGeneratingClocks = false;
            }
            // The extra clock group is added once per level when the dragon is at level 4 or more,
            // the level is 10 or above, 15 or fewer time units remain and more than half the level
            // is left. With levelLengthPom 13750 that needs levelLength above 6875.
            if (dd.dragonLevel >= 4 && gd.level >= 10 && gd.time <= 15 && gd.levelLength > gd.levelLengthPom >> 1) {
                if (!isAddingClocks && !isAddedClocks) {
                    isAddingClocks = true;
                }
            }
        }
    }

    /**
     * Advances the fade of collected items in the visible columns. Coins (6) rise by 10 each step,
     * and when the count reaches 0 the collected markers 6 to 9 are removed from ITEMS.
     */
    public void calculateDisappearingItems() {
        for (int index = 0; index < MainCanvas.WIDTH; index++) {
            // INT_NULL is negative, so idle columns fail both this test and the zero test below.
            if (ITEMS_DISAPPEARING_STEPS[index] > 0) {
                ITEMS_DISAPPEARING_STEPS[index]--;
                if (ITEMS[index] == 6) {
                    ITEMS_HEIGHT[index] -= 10;
                }
            } else if (ITEMS_DISAPPEARING_STEPS[index] == 0) {
                // Uncollected items and last-hill markers are left alone even if a zero count sits
                // in their column.
                if (ITEMS[index] == 6 || ITEMS[index] == 9 || ITEMS[index] == 7 || ITEMS[index] == 8) {
                    ITEMS[index] = INT_NULL;
                }
            }
        }
    }

    /**
     * Collisions run after layout, so the collector span and head height they read are current for
     * this tick.
     */
    public void calculateCollisions() {
        if (isGeneratingLastHill) {
            specialItemsCollisionDetection();
        }
        if (isGeneratedEnd) {
            setGate();
        }
        // Items are collected only at zoom 5 or below, i.e. when the dragon is close to the
        // ground.
        if (gd.zoom <= 5) {
            itemsCollisionDetection();
        }
        // Clocks are tested separately because they float at their own height instead of lying on
        // the terrain.
        if (isClock) {
            clocksCollisionDetection();
        }
    }

    /**
     * Flying and sliding at the same time uses neither path, which leaves the forced slide in
     * control.
     */
    public void calculateJumpOrControl() {
        if (isFlying && !isSliding) {
            jump();
        } else if (!isFlying) {
            control();
        }
    }
			
	/**
	 * setShifts must run first, because the layer setters add gd.shift. setHeights runs last so
	 * the body heights use this tick's head height.
	 */
	public void calculateLayout() {
		setShifts();
		setCollector();
		setEnvironment();
		setHeights();
	}
	
	/**
	 * Scrolling comes first so generation sees the new cursor position, and setItems picks the
	 * size set before calculate reads collector and head sizes.
	 */
	public void setPlaying() {
	    scrollLevel();
	    generateNextLevelPart();
	    setItems();
	    calculate();
	    calculateDragon();
	}
	
	/**
	 * Advances the on-screen timers. These run even while paused.
	 */
	public void setIndicators() {
		if (isAchievement) {
			setAchievement();
		}
		if (isCountdown) {
			setTextCountdown();
		}
		if (isGameOver) {
			setGameOver();
		}
		if (isNewLevelIndicator) {
			setNewLevelIndicator();
		}
		if (isLevel1Indicator) {
			setBackToLevel1Indicator();
		}
	}
	
	/**
	 * Derives draw offsets from the zoom. For zoom 10 the layers shift 40, the hills 15, and the
	 * dragon body spreads 1 (or 0 with the larger maxZoom).
	 */
	public void setShifts() {
		if (gd.zoom > 0) {
			gd.shift			= gd.zoom << 2;
			gd.hillsShift	   	= gd.zoom + (gd.zoom >> 1);
			// The end-of-level launch uses the larger maxZoom, so the body spread is divided by 32
			// instead of 8 to stay similar.
			if (gd.maxZoom == gd.mainMaxZoom1) {
				gd.dragonShift		= gd.zoom >> 3;
			} else {
				gd.dragonShift		= gd.zoom >> 5;
			}
		} else {
			gd.shift 	  		= 0;
			gd.hillsShift 		= 0;
			gd.dragonShift 		= 0;
		}
	}
	
	/**
	 * The tutorial hint appears only in full detail, on the first level of environment 0, until
	 * the last hill has started or the level is being repeated.
	 */
	public void setTutorial() {
		if ( 	  isComplete
				&& gd.environment == 0
				&& gd.level 		 == 0
				&& !isTutorialStopped
				&& !isRepeated) {
			isTutorial = true;
		} else {
			isTutorial = false;
		}
	}
	
	/**
	 * Shows the "pressed" tutorial frame when the dragon is on the ground, controllable, and the
	 * terrain falls away from behind the head to ahead of it, i.e. on a downhill stretch.
	 */
	public void setTutorialPushed() {
		if (  isControllable
			&& !isFlying
			 && COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth + gd.radius]
			 && COORDS[dd.headShift + dd.halfHeadWidth] > COORDS[dd.headShift + dd.halfHeadWidth - gd.radius]) {
			isTutorialPushed = true;
		} else {
			isTutorialPushed = false;
		}
	}
	
	
	
	/**
	 * Scrolls each background layer by the current move. The sky is scrolled only in full detail,
	 * and environment 0 updates only the layers initThings switched on.
	 */
	public void setEnvironment() {
		if (isComplete) {
			setBg();
		}
		if (gd.environment == 0) {
			if (isMountains2) {
				setMountains2();
			}
			if (isCloudsA) {
				setCloudsA();
			}
			if (isMountains1) {
				setMountains1();
			}
			if (isCloudsB) {
				setCloudsB();
			}
			if (isObjects) {
				setObjects();
			}
			if (isCloudsC) {
				setCloudsC();
			}
			if (isCloudsD) {
				setCloudsD();
			}
		} else if (gd.environment == 1) {
			setEnvironment1();
		} else if (gd.environment == 2) {
			setEnvironment2();
			if (isComplete) {
				setIslandsBg();
			}
		}
	}
	
	/**
	 * Switches layers and item kinds for the current environment and level. The environment 0
	 * checks are cumulative: level 0 sets the base, level 1 or more adds clocks and clouds B, and
	 * level 2 or more adds sushi and clouds D.
	 */
	public void initThings() {
		isBg				= true;
		isHills 			= true;
		isCoins 			= true;
		
		if (gd.environment == 0) {
			// Always true after the level has been set to 0 or more, so this block sets the
			// baseline that the higher-level blocks change.
			if (gd.level >= 0) {
				isMountains2 		= true;
				isEnergy			= true;
				isSushi				= false;
				isClock				= false;
				isCloudsA			= false;
				isCloudsB			= false;
				isCloudsD			= false;
				if (isComplete) {
					isMountains1 		= true;
					isObjects 			= true;
					isCloudsC 			= true;
				} else {
					isMountains1 		= false;
					isObjects 			= false;
					isCloudsC 			= false;
				}
			}
			// From the second level on, clocks and clouds B need full detail, because their images
			// are in the detail set.
			if (gd.level >= 1) {
				isCloudsA			= false;
				if (isComplete) {
					isCloudsB			= true;
					isClock				= true;
				} else {
					isCloudsB			= false;
					isClock				= false;
				}
			}
			// Sushi is available from the third level in both modes.
			if (gd.level >= 2) {
				isSushi				= true;
				if (isComplete) {
					isCloudsD 			= true;
				} else {
					isCloudsD 			= false;
				}
			}
		}
		
		// The island environments use their own segment tables instead of mountains, clouds and
		// objects, and they enable every item kind.
		if (gd.environment == 1 || gd.environment == 2) {
			isMountains2 		= false;
			isEnergy			= true;
			isSushi				= true;
			isClock				= true;
			isObjects 			= false;
			isMountains1		= false;
			isCloudsA			= false;
			isCloudsB			= false;
			isCloudsC			= false;
			isCloudsD 			= false;
		}
		
	}
	
	
	/**
	 * Rebuilds the layer offsets for the current environment. Mode 0 also resets the sky;
	 * initLevel passes 1 so the sky keeps scrolling smoothly across levels.
	 */
	public void initEnv(int mode) {
		if (mode == 0 && isComplete) {
			initBg();
		}
		if (gd.environment == 0) {
			initEnvironment0();
		} else if (gd.environment == 1) {
			initEnvironment1();
		} else if (gd.environment == 2) {
			initEnvironment2();
			if (isComplete) {
				initIslandsBg();
			}
		}
	}
	
	/**
	 * Only the layers switched on by initThings are initialised, which matches the checks in
	 * setEnvironment and paint.
	 */
	public void initEnvironment0() {
		if (isMountains2) {
			initMountains2();
		}
		if (isCloudsA) {
			initCloudsA();
		}
		if (isMountains1) {
			initMountains1();
		}
		if (isCloudsB) {
			initCloudsB();
		}
		if (isObjects) {
			initObjects();
		}
		if (isCloudsC) {
			initCloudsC();
		}
		if (isCloudsD) {
			initCloudsD();
		}
	}
	
	/**
	 * Lays out 30 segments of the first island environment from the table that belongs to the
	 * level. Each table code is a segment kind with its own width: 0 sea, 1 left object, 2 right
	 * object, 3 master1, 4 master2. The start positions are running sums of those widths.
	 */
	public void initEnvironment1() {
		
		// Islands are drawn at three depths: three quarters, one half and one quarter of the sea
		// height.
		ed.islandsPos1 = coords.space2SeaHeight - (coords.space2SeaHeight >> 2);
		ed.islandsPos2 = coords.space2SeaHeight >> 1;
		ed.islandsPos3 = coords.space2SeaHeight >> 2;

		// Clearing first means segments the table does not fill keep INT_NULL.
		for (int i = 0; i < 30; i++) {
			ed.ENVIRONMENT1_X1[i] = INT_NULL;
			ed.ENVIRONMENT1_X2[i] = INT_NULL;
			ed.ENVIRONMENT1_ISLANDS[i] = INT_NULL;
		}
		ed.environment1X1Buffer = 0; ed.environment1X1Inc  = 0;
		ed.environment1X2Buffer = 0; ed.environment1X2Inc  = 0;
		// In the rotated layout the scroll axis runs along image height, so segment widths come
		// from getHeight.
		if (MainCanvas.isRotated) {
			ed.environment1Y = MainCanvas.WIDTH;
			if (isComplete) {
				ed.sea = imgSea.getHeight();
			} else {
				ed.sea = coords.space2SeaWidth;
			}
			ed.left   = imgObjectLeft.getHeight();
			ed.right  = imgObjectRight.getHeight();
			ed.master1 = imgObjectMaster1.getHeight();
			ed.master2 = imgObjectMaster2.getHeight();
		}
		// The total width of the 30 segments is the distance after which the layer positions wrap.
		ed.environment1Shift = 0;
		for (int i = 0; i < 30; i++) {
			// Levels 5 and 10 share a table, as do 6 and 11 and so on, so the same layouts return
			// five levels later.
			if (gd.level == 5 || gd.level == 10) {
				if (EnvironmentsDefines.ENVIRONMENT1_1[i] == 0)	ed.environment1Shift += ed.sea;
			}
			if (gd.level == 6 || gd.level == 11) {
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 0)	ed.environment1Shift += ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 1)	ed.environment1Shift += ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 2)	ed.environment1Shift += ed.right;
			} 
			if (gd.level == 7 || gd.level == 12) {
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 0)	ed.environment1Shift += ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 1)	ed.environment1Shift += ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 2)	ed.environment1Shift += ed.right;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 4)	ed.environment1Shift += ed.master2;
			} 
			if (gd.level == 8 || gd.level == 13) {
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 0)	ed.environment1Shift += ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 1)	ed.environment1Shift += ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 2)	ed.environment1Shift += ed.right;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 3)	ed.environment1Shift += ed.master1;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 4)	ed.environment1Shift += ed.master2;
			} 
			if (gd.level == 9 || gd.level == 14) {
				if (EnvironmentsDefines.ENVIRONMENT1_5[i] == 3)	ed.environment1Shift += ed.master1;
				if (EnvironmentsDefines.ENVIRONMENT1_5[i] == 4)	ed.environment1Shift += ed.master2;
			} 
		}
		
		// Start positions are running sums. For segments sea, left and sea with widths 64, 40 and
		// 64, the starts are 0, 64 and 104.
		ed.ENVIRONMENT1_X1[0]   = 0;
		for (int i = 0; i < 29; i++) {
			if (gd.level == 5 || gd.level == 10) {
				if (EnvironmentsDefines.ENVIRONMENT1_1[i] == 0)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.sea;
			}
			if (gd.level == 6 || gd.level == 11) {
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 0)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 1)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 2)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.right;
			} 
			if (gd.level == 7 || gd.level == 12) {
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 0)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 1)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 2)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.right;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 4)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.master2;
			} 
			if (gd.level == 8 || gd.level == 13) {
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 0)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 1)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 2)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.right;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 3)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.master1;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 4)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.master2;
			} 
			if (gd.level == 9 || gd.level == 14) {
				if (EnvironmentsDefines.ENVIRONMENT1_5[i] == 3)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.master1;
				if (EnvironmentsDefines.ENVIRONMENT1_5[i] == 4)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.master2;
			} 
		}

		// The second array starts as a copy of the first; setEnvironment1 then moves both arrays
		// by their own increments.
		for (int i = 0; i < 30; i++) {
			ed.ENVIRONMENT1_X2[i] = ed.ENVIRONMENT1_X1[i];
		}
		
		// The second base offset starts one full table width ahead of the first.
		ed.environment1X1 = 0;
		ed.environment1X2 = ed.environment1Shift;
		
		for (int i = 0; i < 30; i++) {
			ed.ENVIRONMENT1_ISLANDS[i] = INT_NULL;
		}
		
		// Island variants are chosen at random for sea segments. paintEnvironment1 draws an island
		// only for variants 0 to 4, so a larger bound leaves more sea segments empty.
		for (int i = 0; i < 30; i++) {
			if (gd.level == 5 || gd.level == 10) {
				if (EnvironmentsDefines.ENVIRONMENT1_1[i] == 0) {
					ed.ENVIRONMENT1_ISLANDS[i] = RandomNum.getRandomUInt(10);
				}
			}
			if (gd.level == 6 || gd.level == 11) {
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 0) {
					ed.ENVIRONMENT1_ISLANDS[i] = RandomNum.getRandomUInt(8);
				}
			} 
			if (gd.level == 7 || gd.level == 12) {
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 0) {
					ed.ENVIRONMENT1_ISLANDS[i] = RandomNum.getRandomUInt(6);
				}
			} 
			if (gd.level == 8 || gd.level == 13) {
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 0) {
					ed.ENVIRONMENT1_ISLANDS[i] = RandomNum.getRandomUInt(6);
				}
			} 
		}
		
	}
	
	/**
	 * Scrolls the island layer at one eighth of the terrain speed. move is added to a buffer,
	 * whole pixels come out as buffer >> 3, and the remainder is kept; with move 12 the layer
	 * moves 1 then 2 pixels and the buffer goes 4 then 0.
	 */
	public void setEnvironment1() {
		ed.environment1X1Buffer += gd.move;
		// Keeping the remainder means slow speeds still move the layer over several ticks instead
		// of rounding to zero every tick.
		ed.environment1X1Inc = ed.environment1X1Buffer >> 3;
		ed.environment1X1Buffer = ed.environment1X1Buffer % 8;
		ed.environment1X1 -= ed.environment1X1Inc;
		
		ed.environment1X2Buffer += gd.move;
		ed.environment1X2Inc = ed.environment1X2Buffer >> 3;
		ed.environment1X2Buffer = ed.environment1X2Buffer % 8;
		ed.environment1X2 -= ed.environment1X2Inc;
		
		// wrap the scrolling layers around once they have left the screen
		if (ed.environment1X1 <= -ed.environment1Shift) {
			ed.environment1X1 = ed.environment1Shift;
		}
		if (ed.environment1X2 <= -ed.environment1Shift) {
			ed.environment1X2 = ed.environment1Shift;
		}
		// Both segment arrays move by the same whole-pixel steps as their base offsets, which
		// keeps segments aligned with each other.
		for (int i = 0; i < 30; i++) {
			ed.ENVIRONMENT1_X1[i] -= ed.environment1X1Inc;
			ed.ENVIRONMENT1_X2[i] -= ed.environment1X2Inc;
		}
		// The layer's vertical position follows the zoom shift, plus a fixed 10-pixel offset.
		ed.environment1YShift = ed.environment1Y + gd.shift + 10;
	}

	/**
	 * Same layout procedure as initEnvironment1 for the second island environment. Its tables
	 * belong to single levels 10 to 14 and add code 5 for the master3 object.
	 */
	public void initEnvironment2() {
		// Island depths again sit at three quarters, one half and one quarter of this
		// environment's sea height.
		ed.islandsPos1 = coords.space3SeaHeight - (int)(coords.space3SeaHeight >> 2);
		ed.islandsPos2 = (int)(coords.space3SeaHeight >> 1);
		ed.islandsPos3 = (int)(coords.space3SeaHeight >> 2);
		//Island position X init
		for ( int i = 0; i < 30; i++ ) {						
			ed.ENVIRONMENT2_X1[i] = INT_NULL;
			ed.ENVIRONMENT2_X2[i] = INT_NULL;
			ed.ENVIRONMENT2_ISLANDS[i] = INT_NULL;
		}
		ed.environment2X1Buffer = 0;
		ed.environment2X1Inc = 0;
		ed.environment2X2Buffer = 0;
		ed.environment2X2Inc = 0;
		
		// Segment widths come from image heights in the rotated layout; the sea width falls back
		// to a coords value without full detail.
		if (MainCanvas.isRotated) {
			ed.environment2Y = MainCanvas.WIDTH;
			if (isComplete) {
				ed.sea = imgSea.getHeight();
			} else {
				ed.sea = coords.space3SeaWidth;
			}
			ed.left = imgObjectLeft.getHeight();
			ed.right = imgObjectRight.getHeight();
			ed.master1 = imgObjectMaster1.getHeight();
			ed.master2 = imgObjectMaster2.getHeight();
			ed.master3 = imgObjectMaster3.getHeight();
			
		}
		// The total table width is the wrap distance for the base offsets.
		ed.environment2Shift = 0;
		for ( int i = 0; i<30; i++ ) {
			if ((gd.level == 10) && (EnvironmentsDefines.ENVIRONMENT2_1[i] == 0)) { ed.environment2Shift += ed.sea; }
			if (gd.level == 11) {
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 0) { ed.environment2Shift += ed.sea; }
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 1) { ed.environment2Shift += ed.left; }
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 2) { ed.environment2Shift += ed.right; }				
			}
			if (gd.level == 12) {
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 0) { ed.environment2Shift += ed.sea; }
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 1) { ed.environment2Shift += ed.left; }
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 2) { ed.environment2Shift += ed.right; }
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 4) { ed.environment2Shift += ed.master2; }
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 5) { ed.environment2Shift += ed.master3; }
			}
			if (gd.level == 13) {
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 0) { ed.environment2Shift += ed.sea; }
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 1) { ed.environment2Shift += ed.left; }
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 2) { ed.environment2Shift += ed.right; }
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 3) { ed.environment2Shift += ed.master1; }
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 4) { ed.environment2Shift += ed.master2; }
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 5) { ed.environment2Shift += ed.master3; }
			}
			if (gd.level == 14) {
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 3) { ed.environment2Shift += ed.master1; }
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 4) { ed.environment2Shift += ed.master2; }
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 5) { ed.environment2Shift += ed.master3; }
			}
			
		}
		// Start positions are running sums of segment widths, as in initEnvironment1.
		ed.ENVIRONMENT2_X1[0] = 0;
		for ( int i = 0; i<29; i++ ) {
			if ((gd.level == 10) && (EnvironmentsDefines.ENVIRONMENT2_1[i] == 0)) {
				ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.sea; 
			} 
			if (gd.level == 11) {
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 0) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.sea; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 1) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.left; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 2) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.right; 
				} 
			}
			if (gd.level == 12) {
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 0) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.sea; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 1) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.left; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 2) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.right; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 4) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master2; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 5) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master3; 
				} 
			}
			if (gd.level == 13) {
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 0) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.sea; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 1) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.left; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 2) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.right; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 3) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master1; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 4) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master2; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 5) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master3; 
				} 
			}
			if (gd.level == 14) {
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 3) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master1; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 4) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master2; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 5) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master3; 
				} 
			}
		}
		// The second array starts as a copy of the first.
		for ( int i = 0; i<30; i++ ) { ed.ENVIRONMENT2_X2[i] = ed.ENVIRONMENT2_X1[i];} 
		// The second base offset begins one full table width ahead.
		ed.environment2X1 = 0;
		ed.environment2X2 = ed.environment2Shift;
				
		//Random island variants for sea segments
		for ( int i = 0; i<30; i++ ) { ed.ENVIRONMENT2_ISLANDS[i] = INT_NULL;} 
		// Larger bounds mean fewer drawn islands, since only variants 0 to 4 are drawn.
		for ( int i = 0; i<30; i++ ) {
			if ((gd.level == 10) && (EnvironmentsDefines.ENVIRONMENT2_1[i] == 0)) { 
				ed.ENVIRONMENT2_ISLANDS[i] = RandomNum.getRandomUInt(16); 
			}
			if ((gd.level == 11) && (EnvironmentsDefines.ENVIRONMENT2_2[i] == 0)) { 
				ed.ENVIRONMENT2_ISLANDS[i] = RandomNum.getRandomUInt(12); 
			}
			if ((gd.level == 12) && (EnvironmentsDefines.ENVIRONMENT2_3[i] == 0)) { 
				ed.ENVIRONMENT2_ISLANDS[i] = RandomNum.getRandomUInt(10); 
			}
			if ((gd.level == 13) && (EnvironmentsDefines.ENVIRONMENT2_4[i] == 0)) { 
				ed.ENVIRONMENT2_ISLANDS[i] = RandomNum.getRandomUInt(10); 
			}
		}
	}

	/**
	 * Scrolls the second island layer at one eighth of the terrain speed with the same
	 * buffer-and-wrap steps as setEnvironment1.
	 */
	public void setEnvironment2() {
		ed.environment2X1Buffer = ed.environment2X1Buffer + gd.move;
		ed.environment2X1Inc = (int)(ed.environment2X1Buffer >> 3);
		ed.environment2X1Buffer = ed.environment2X1Buffer % 8;
		ed.environment2X1 = ed.environment2X1 - ed.environment2X1Inc;
		ed.environment2X2Buffer = ed.environment2X2Buffer + gd.move;
		ed.environment2X2Inc = (int)(ed.environment2X2Buffer >> 3);
		ed.environment2X2Buffer = ed.environment2X2Buffer % 8;
		ed.environment2X2 = ed.environment2X2 - ed.environment2X2Inc;
		if ( ed.environment2X1 <= (-ed.environment2Shift) ) { ed.environment2X1 = ed.environment2Shift; }
		if ( ed.environment2X2 <= (-ed.environment2Shift) ) { ed.environment2X2 = ed.environment2Shift; }
		for ( int i = 0; i<30; i++ ) { 
			ed.ENVIRONMENT2_X1[i] = ed.ENVIRONMENT2_X1[i] - ed.environment2X1Inc; 
			ed.ENVIRONMENT2_X2[i] = ed.ENVIRONMENT2_X2[i] - ed.environment2X2Inc; 
		}
		ed.environment2YShift = ed.environment2Y + gd.shift + 10;
	}

	/**
	 * Sets up the far island backdrop of environment 2. Two copies are spaced one image plus two
	 * radii apart, and the backdrop sits at a coords depth.
	 */
	public void initIslandsBg() {
		ed.islandsBgX1Buffer = 0;
		ed.islandsBgX1Inc = 0;
		ed.islandsBgX2Buffer = 0;
		ed.islandsBgX2Inc = 0;
		if (MainCanvas.isRotated) {
			// The wrap distance equals the backdrop image plus a 2-radius gap.
			ed.islandsBgShift = (gd.radius<<1) + imgIslandBg.getHeight();
			ed.islandsBgX1 = 0;
			ed.islandsBgX2 = ed.islandsBgShift;
			ed.islandsBgY = coords.space3Island_bg;
		}
	}

	/**
	 * Scrolls the backdrop at 1/32 of the terrain speed. With move 12 the buffer reaches 36 after
	 * three ticks, which gives 1 pixel and a remainder of 4.
	 */
	public void setIslandsBg() {
		ed.islandsBgX1Buffer = ed.islandsBgX1Buffer + gd.move;
		// The whole pixels in the buffer move the layer and the remainder is kept for the next
		// tick.
		ed.islandsBgX1Inc = (int)(ed.islandsBgX1Buffer >> 5);
		ed.islandsBgX1Buffer = ed.islandsBgX1Buffer % 32;
		ed.islandsBgX1 = ed.islandsBgX1 - ed.islandsBgX1Inc;
		ed.islandsBgX2Buffer = ed.islandsBgX2Buffer + gd.move;
		ed.islandsBgX2Inc = (int)(ed.islandsBgX2Buffer >> 5);
		ed.islandsBgX2Buffer = ed.islandsBgX2Buffer % 32;
		ed.islandsBgX2 = ed.islandsBgX2 - ed.islandsBgX2Inc;
		if ( ed.islandsBgX1 <= (-ed.islandsBgShift) ) { ed.islandsBgX1 = ed.islandsBgShift; }
		if ( ed.islandsBgX2 <= (-ed.islandsBgShift) ) { ed.islandsBgX2 = ed.islandsBgShift; }
		// The drawn positions add the 2-radius gap to the wrapped base offsets.
		if (MainCanvas.isRotated) {
			ed.islandsBgX1a = ed.islandsBgX1 + (gd.radius<<1);
			ed.islandsBgX2a = ed.islandsBgX2 + (gd.radius<<1);
		}
		// The backdrop moves with the zoom shift.
		ed.islandsBgYShift = ed.islandsBgY + gd.shift;
	}
	
	/**
	 * Chooses the size set for heads, items and the collector from the zoom. With maxZoom 30, zoom
	 * 0–9 uses full size, 10–21 uses 95% and 22 or more uses 90%.
	 */
	public void setItems() {
		// The first threshold is maxZoom × 3/8, built from shifts: 30 >> 2 plus 30 >> 3 gives 7 +
		// 3 = 10.
		if (gd.zoom < (gd.maxZoom >> 2) + (gd.maxZoom >> 3) ) {
			imgHead = imgHead1;
			imgSushi = imgSushi1;
			imgGoldOff = imgGoldOff1;
			imgEnergyOff = imgEnergyOff1;
			imgOff = imgOff1;
			imgCollector = imgCollector1;
			
			sprGold = sprGold1;
			sprEnergy = sprEnergy1;
			sprClock = sprClock1;
			sprDragonBall = sprDragonBall1;
		} else if (gd.zoom < (gd.maxZoom >> 1) + (gd.maxZoom >> 2) ) {
			// The second threshold is maxZoom × 3/4: 15 + 7 = 22 for a maxZoom of 30.
			imgHead = imgHead2;
			imgSushi = imgSushi2;
			imgGoldOff = imgGoldOff2;
			imgEnergyOff = imgEnergyOff2;
			imgOff = imgOff2;
			imgCollector = imgCollector2;
			
			sprGold = sprGold2;
			sprEnergy = sprEnergy2;
			sprClock = sprClock2;
			sprDragonBall = sprDragonBall2;
		} else {
			// Beyond that, the smallest set is used.
			imgHead = imgHead3;
			imgSushi = imgSushi3;		
			imgGoldOff = imgGoldOff3;
			imgEnergyOff = imgEnergyOff3;
			imgOff = imgOff3;
			imgCollector = imgCollector3;

			sprGold = sprGold3;
			sprEnergy = sprEnergy3;
			sprClock = sprClock3;
			sprDragonBall = sprDragonBall3;
		}
	}

	/**
	 * Builds the triangle vertices for tail, body and head from the per-part heights and shifts.
	 * In the rotated layout screen x is WIDTH minus a height, so lower ground appears further
	 * left, and screen y is the shift along the scroll axis.
	 */
	public void calculateDragon() {
		// The vertex arrays are only filled in the rotated layout.
		if (MainCanvas.isRotated) {
			// The first tail triangle uses the tail height, the first body part and a radius-based
			// width. dragonShift spreads the tail when zoomed so the dragon looks stretched.
			dd.tail1[0] = MainCanvas.WIDTH
					- (dd.tailHeight + gd.radius - (gd.radius >> 2));
			dd.tail1[1] = dd.tailShift + (gd.dragonShift << 1);
			dd.tail1[2] = MainCanvas.WIDTH
					- (dd.BODY_HEIGHT[0] + gd.radius + gd.dragonShift - (gd.dragonShift >> 2));
			dd.tail1[3] = dd.tailShift2 + gd.dragonShift;
			dd.tail1[4] = MainCanvas.WIDTH
					- (dd.BODY_HEIGHT[0] + (gd.radius << 1) - (gd.radius >> 2));
			dd.tail1[5] = dd.tailShift2 + gd.dragonShift;

			// The second tail triangle is slightly offset from the first, giving a two-layer tail.
			dd.tail2[0] = MainCanvas.WIDTH - (dd.tailHeight2 + gd.radius + (gd.radius >> 1));
			dd.tail2[1] = dd.tailShift + (gd.radius >> 1) + (gd.dragonShift << 1);
			dd.tail2[2] = MainCanvas.WIDTH
					- (dd.BODY_HEIGHT[0] + gd.radius + (gd.radius >> 2) + (gd.dragonShift >> 1));
			dd.tail2[3] = dd.tailShift2 + gd.dragonShift;
			dd.tail2[4] = MainCanvas.WIDTH
					- (dd.BODY_HEIGHT[0] + (gd.radius << 1) - (gd.radius >> 2) - (gd.dragonShift >> 1));
			dd.tail2[5] = dd.tailShift2 + gd.dragonShift;

			// body5 belongs to the last part, next to the head; its apex points at the head height
			// so the body joins the head.
			if (dd.bodyParts >= 1) {
				dd.body5[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 1] + (gd.radius << 1) - gd.dragonShift);
				dd.body5[1] = dd.BODY_SHIFT[dd.bodyParts - 1] + gd.dragonShift;
				dd.body5[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 1] + (gd.radius >> 1) + (gd.radius >> 2) + gd.dragonShift);
				dd.body5[3] = dd.BODY_SHIFT[dd.bodyParts - 1] + gd.dragonShift;
				// For parts at a height of 150 and radius 13, this apex is at WIDTH − (headHeight
				// + 16).
				dd.body5[4] = MainCanvas.WIDTH - (dd.headHeight + gd.radius + (gd.radius >> 2));
				dd.body5[5] = dd.BODY_SHIFT2[dd.bodyParts - 1] + (gd.dragonShift >> 1);

				// Each line triangle is a thinner stripe inside its body triangle, drawn later in
				// a separate colour.
				dd.line5[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 1] + (gd.dragonShift >> 1) + gd.radius);
				dd.line5[1] = dd.BODY_SHIFT[dd.bodyParts - 1] + gd.dragonShift + (gd.radius >> 2);
				dd.line5[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 1] + (gd.dragonShift >> 1) + gd.radius + (gd.radius >> 2));
				dd.line5[3] = dd.BODY_SHIFT[dd.bodyParts - 1] + gd.dragonShift + (gd.radius >> 2);
				dd.line5[4] = MainCanvas.WIDTH - (dd.headHeight + gd.radius + (gd.radius >> 1));
				dd.line5[5] = dd.BODY_SHIFT2[dd.bodyParts - 1] + (gd.dragonShift >> 1) - (gd.radius >> 2);
			}
			if (dd.bodyParts >= 2) {
				dd.body4[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 2] + (gd.radius << 1) - gd.dragonShift);
				dd.body4[1] = dd.BODY_SHIFT[dd.bodyParts - 2] + gd.dragonShift;
				dd.body4[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 2] + (gd.radius >> 1) + (gd.radius >> 2) + gd.dragonShift);
				dd.body4[3] = dd.BODY_SHIFT[dd.bodyParts - 2] + gd.dragonShift;
				// The apex sits at the average of the next part and the head. Heights of 150 and
				// 140 put it at 145, which bends the body smoothly.
				dd.body4[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 2 + 1] + dd.headHeight) >> 1) + gd.radius + (gd.radius >> 1));
				dd.body4[5] = dd.BODY_SHIFT2[dd.bodyParts - 2] + gd.dragonShift;

				dd.line4[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 2] + (gd.dragonShift >> 1) + gd.radius);
				dd.line4[1] = dd.BODY_SHIFT[dd.bodyParts - 2] + gd.dragonShift + (gd.radius >> 2);
				dd.line4[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 2] + (gd.dragonShift >> 1) + gd.radius + (gd.radius >> 2));
				dd.line4[3] = dd.BODY_SHIFT[dd.bodyParts - 2] + gd.dragonShift + (gd.radius >> 2);
				dd.line4[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 2 + 1] + dd.headHeight) >> 1) + gd.radius + (gd.radius >> 1));
				dd.line4[5] = dd.BODY_SHIFT2[dd.bodyParts - 2] + gd.dragonShift - (gd.radius >> 2);
			}
			if (dd.bodyParts >= 3) {
				dd.body3[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 3] + (gd.radius << 1) - gd.dragonShift);
				dd.body3[1] = dd.BODY_SHIFT[dd.bodyParts - 3] + gd.dragonShift;
				dd.body3[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 3] + (gd.radius >> 1) + (gd.radius >> 2) + gd.dragonShift);
				dd.body3[3] = dd.BODY_SHIFT[dd.bodyParts - 3] + gd.dragonShift;
				// Further parts use the average of the two parts ahead of them as the apex height.
				dd.body3[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 3 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 3 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.body3[5] = dd.BODY_SHIFT2[dd.bodyParts - 3] + gd.dragonShift;

				dd.line3[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 3] + (gd.dragonShift >> 1) + gd.radius);
				dd.line3[1] = dd.BODY_SHIFT[dd.bodyParts - 3] + gd.dragonShift + (gd.radius >> 2);
				dd.line3[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 3] + (gd.dragonShift >> 1) + gd.radius + (gd.radius >> 2));
				dd.line3[3] = dd.BODY_SHIFT[dd.bodyParts - 3] + gd.dragonShift + (gd.radius >> 2);
				dd.line3[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 3 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 3 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.line3[5] = dd.BODY_SHIFT2[dd.bodyParts - 3] + gd.dragonShift - (gd.radius >> 2);
			}
			if (dd.bodyParts >= 4) {
				dd.body2[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 4] + (gd.radius << 1) - gd.dragonShift);
				dd.body2[1] = dd.BODY_SHIFT[dd.bodyParts - 4] + gd.dragonShift;
				dd.body2[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 4] + (gd.radius >> 1) + (gd.radius >> 2) + gd.dragonShift);
				dd.body2[3] = dd.BODY_SHIFT[dd.bodyParts - 4] + gd.dragonShift;
				dd.body2[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 4 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 4 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.body2[5] = dd.BODY_SHIFT2[dd.bodyParts - 4] + gd.dragonShift;

				dd.line2[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 4] + (gd.dragonShift >> 1) + gd.radius);
				dd.line2[1] = dd.BODY_SHIFT[dd.bodyParts - 4] + gd.dragonShift + (gd.radius >> 2);
				dd.line2[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 4] + (gd.dragonShift >> 1) + gd.radius + (gd.radius >> 2));
				dd.line2[3] = dd.BODY_SHIFT[dd.bodyParts - 4] + gd.dragonShift + (gd.radius >> 2);
				dd.line2[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 4 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 4 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.line2[5] = dd.BODY_SHIFT2[dd.bodyParts - 4] + gd.dragonShift - (gd.radius >> 2);
			}
			// body1 exists only with five or more parts and uses the part four places behind the
			// last one.
			if (dd.bodyParts >= 5) {
				dd.body1[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 5] + (gd.radius << 1) - gd.dragonShift);
				dd.body1[1] = dd.BODY_SHIFT[dd.bodyParts - 5] + gd.dragonShift;
				dd.body1[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 5] + (gd.radius >> 1) + (gd.radius >> 2) + gd.dragonShift);
				dd.body1[3] = dd.BODY_SHIFT[dd.bodyParts - 5] + gd.dragonShift;
				dd.body1[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 5 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 5 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.body1[5] = dd.BODY_SHIFT2[dd.bodyParts - 5] + gd.dragonShift;

				dd.line1[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 5] + (gd.dragonShift >> 1) + gd.radius);
				dd.line1[1] = dd.BODY_SHIFT[dd.bodyParts - 5] + gd.dragonShift + (gd.radius >> 2);
				dd.line1[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 5] + (gd.dragonShift >> 1) + gd.radius + (gd.radius >> 2));
				dd.line1[3] = dd.BODY_SHIFT[dd.bodyParts - 5] + gd.dragonShift + (gd.radius >> 2);
				dd.line1[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 5 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 5 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.line1[5] = dd.BODY_SHIFT2[dd.bodyParts - 5] + gd.dragonShift - (gd.radius >> 2);
			}

			// The head image is placed from the head height and shift, a little outward and
			// backward so it overlaps the last body triangle.
			dd.head[0] = MainCanvas.WIDTH - (dd.headHeight + (gd.radius >> 3));
			dd.head[1] = dd.headShift - (gd.radius >> 2);

			// The dragon-ball sprite is drawn one and an eighth head widths behind the head
			// position.
			dd.dragonball[0] = dd.head[0] - (imgHead.getWidth() + (imgHead.getWidth() >> 3));
			dd.dragonball[1] = dd.head[1] - (imgHead.getHeight() >> 3);
		}
	}

	/**
	 * The collector spans from the head shift over the collector image height, and the collision
	 * loops scan exactly these columns.
	 */
	public void setCollector() {
		if (MainCanvas.isRotated) {
			gd.collectorX1 = dd.headShift;
			gd.collectorX2 = dd.headShift + imgCollector.getHeight();
		}
	}

	/**
	 * Sets up the sky layer: two copies one wrap distance apart, which is the smallest whole
	 * number of sky tiles that covers 1.25 screen heights.
	 */
	public void initBg() {
		ed.bgX1Buffer = 0;
		ed.bgX1Inc = 0;
		ed.bgX2Buffer = 0;
		ed.bgX2Inc = 0;
		ed.bgShift = 0;
		if (MainCanvas.isRotated) {
			int sky = imgSky.getHeight();
			// For a HEIGHT of 320 and a 64-pixel sky tile, 400 / 64 is 6, so the wrap distance is
			// 384.
			ed.bgShift = (MainCanvas.HEIGHT + (MainCanvas.HEIGHT >> 2)) / sky
					* sky;

			ed.bgX1 = 0;
			ed.bgX2 = ed.bgShift;

			// The sky's vertical position comes from coords.
			ed.bgY = coords.sky;
		}
	}

	/**
	 * The sky moves one pixel per 128 units of movement. With move 12 that is about one pixel
	 * every 11 ticks, which makes it the slowest layer.
	 */
	public void setBg() {
		// Movement is accumulated; the layer advances one pixel per 128 units
		ed.bgX1Buffer += gd.move;
		ed.bgX1Inc = ed.bgX1Buffer >> 7;
		ed.bgX1Buffer %= 128;
		ed.bgX1 -= ed.bgX1Inc;

		ed.bgX2Buffer += gd.move;
		ed.bgX2Inc = ed.bgX2Buffer >> 7;
		ed.bgX2Buffer %= 128;
		ed.bgX2 -= ed.bgX2Inc;

		// A copy that has moved a full wrap distance past zero jumps to +wrap distance, behind the
		// other copy, so the two take turns covering the screen.
		if (ed.bgX1 <= -ed.bgShift) {
			ed.bgX1 = ed.bgShift;
		}
		if (ed.bgX2 <= -ed.bgShift) {
			ed.bgX2 = ed.bgShift;
		}

		// The sky moves with the zoom shift.
		ed.bgYShift = ed.bgY + gd.shift;

	}

	/**
	 * Clouds D move at half the terrain speed, the fastest background layer. Two copies wrap as in
	 * setBg, and two clouds are placed per copy.
	 */
	public void setCloudsD() {
		ed.cloudsDX1Buffer += gd.move;
		ed.cloudsDX1Inc = ed.cloudsDX1Buffer >> 1;
		ed.cloudsDX1Buffer %= 2;
		ed.cloudsDX1 -= ed.cloudsDX1Inc;

		ed.cloudsDX2Buffer += gd.move;
		ed.cloudsDX2Inc = ed.cloudsDX2Buffer >> 1;
		ed.cloudsDX2Buffer %= 2;
		ed.cloudsDX2 -= ed.cloudsDX2Inc;

		// Snapping to +shift after passing −shift keeps the copies one shift apart.
		if (ed.cloudsDX1 <= -ed.cloudsDShift) {
			ed.cloudsDX1 = ed.cloudsDShift;
		}
		if (ed.cloudsDX2 <= -ed.cloudsDShift) {
			ed.cloudsDX2 = ed.cloudsDShift;
		}

		// The second cloud is placed one image plus 8 radii after the first; the first sits 16
		// radii into the copy.
		if (MainCanvas.isRotated) {
			ed.cloudsDX1a = ed.cloudsDX1 + (gd.radius << 4);
			ed.cloudsDX1b = ed.cloudsDX1a + imgCloud1.getHeight()
					+ (gd.radius << 3);
			ed.cloudsDX2a = ed.cloudsDX2 + (gd.radius << 4);
			ed.cloudsDX2b = ed.cloudsDX2a + imgCloud1.getHeight()
					+ (gd.radius << 3);
		}

		// Both clouds move with the zoom shift.
		ed.cloudsDYaShift = ed.cloudsDYa + gd.shift;
		ed.cloudsDYbShift = ed.cloudsDYb + gd.shift;
	}

	/**
	 * Clouds C move at a quarter of the terrain speed, with two clouds per copy.
	 */
	public void setCloudsC() {
		ed.cloudsCX1Buffer += gd.move;
		ed.cloudsCX1Inc = ed.cloudsCX1Buffer >> 2;
		ed.cloudsCX1Buffer %= 4;
		ed.cloudsCX1 -= ed.cloudsCX1Inc;

		ed.cloudsCX2Buffer += gd.move;
		ed.cloudsCX2Inc = ed.cloudsCX2Buffer >> 2;
		ed.cloudsCX2Buffer %= 4;
		ed.cloudsCX2 -= ed.cloudsCX2Inc;

		if (ed.cloudsCX1 <= -ed.cloudsCShift) {
			ed.cloudsCX1 = ed.cloudsCShift;
		}
		if (ed.cloudsCX2 <= -ed.cloudsCShift) {
			ed.cloudsCX2 = ed.cloudsCShift;
		}

		if (MainCanvas.isRotated) {
			ed.cloudsCX1a = ed.cloudsCX1 + (gd.radius << 3);
			ed.cloudsCX1b = ed.cloudsCX1a + imgCloud3.getHeight()
					+ (gd.radius << 4);
			ed.cloudsCX2a = ed.cloudsCX2 + (gd.radius << 3);
			ed.cloudsCX2b = ed.cloudsCX2a + imgCloud3.getHeight()
					+ (gd.radius << 4);
		}

		ed.cloudsCYaShift = ed.cloudsCYa + gd.shift;
		ed.cloudsCYbShift = ed.cloudsCYb + gd.shift;
	}

	/**
	 * The ground objects move at one eighth of the terrain speed. Each copy places six objects in
	 * a row, each gap being 2 radii after the previous image.
	 */
	public void setObjects() {
		ed.objectsX1Buffer += gd.move;
		ed.objectsX1Inc = ed.objectsX1Buffer >> 3;
		ed.objectsX1Buffer %= 8;
		ed.objectsX1 -= ed.objectsX1Inc;

		ed.objectsX2Buffer += gd.move;
		ed.objectsX2Inc = ed.objectsX2Buffer >> 3;
		ed.objectsX2Buffer %= 8;
		ed.objectsX2 -= ed.objectsX2Inc;

		if (ed.objectsX1 <= -ed.objectsShift) {
			ed.objectsX1 = ed.objectsShift;
		}
		if (ed.objectsX2 <= -ed.objectsShift) {
			ed.objectsX2 = ed.objectsShift;
		}

		// Each position adds the previous image height and a 2-radius gap, so the row length
		// matches the wrap distance set in initObjects.
		if (MainCanvas.isRotated) {
			ed.objectsX1a = ed.objectsX1 + (gd.radius << 1);
			ed.objectsX1b = ed.objectsX1a + imgObject1.getHeight()
					+ (gd.radius << 1);
			ed.objectsX1c = ed.objectsX1b + imgObject2.getHeight()
					+ (gd.radius << 1);
			ed.objectsX1d = ed.objectsX1c + imgObject3.getHeight()
					+ (gd.radius << 1);
			ed.objectsX1e = ed.objectsX1d + imgObject4.getHeight()
					+ (gd.radius << 1);
			ed.objectsX1f = ed.objectsX1e + imgObject5.getHeight()
					+ (gd.radius << 1);

			ed.objectsX2a = ed.objectsX2 + (gd.radius << 1);
			ed.objectsX2b = ed.objectsX2a + imgObject1.getHeight()
					+ (gd.radius << 1);
			ed.objectsX2c = ed.objectsX2b + imgObject2.getHeight()
					+ (gd.radius << 1);
			ed.objectsX2d = ed.objectsX2c + imgObject3.getHeight()
					+ (gd.radius << 1);
			ed.objectsX2e = ed.objectsX2d + imgObject4.getHeight()
					+ (gd.radius << 1);
			ed.objectsX2f = ed.objectsX2e + imgObject5.getHeight()
					+ (gd.radius << 1);
		}

		ed.objectsYShift = ed.objectsY + gd.shift;
	}

	/**
	 * Clouds B move at 1/32 of the terrain speed.
	 */
	public void setCloudsB() {
		ed.cloudsBX1Buffer += gd.move;
		ed.cloudsBX1Inc = ed.cloudsBX1Buffer >> 5;
		ed.cloudsBX1Buffer %= 32;
		ed.cloudsBX1 -= ed.cloudsBX1Inc;

		ed.cloudsBX2Buffer += gd.move;
		ed.cloudsBX2Inc = ed.cloudsBX2Buffer >> 5;
		ed.cloudsBX2Buffer %= 32;
		ed.cloudsBX2 -= ed.cloudsBX2Inc;

		if (ed.cloudsBX1 <= -ed.cloudsBShift) {
			ed.cloudsBX1 = ed.cloudsBShift;
		}
		if (ed.cloudsBX2 <= -ed.cloudsBShift) {
			ed.cloudsBX2 = ed.cloudsBShift;
		}

		if (MainCanvas.isRotated) {
			ed.cloudsBX1a = ed.cloudsBX1 + (gd.radius << 1);
			ed.cloudsBX1b = ed.cloudsBX1a + imgCloud1.getHeight()
					+ (gd.radius << 2);
			ed.cloudsBX2a = ed.cloudsBX2 + (gd.radius << 1);
			ed.cloudsBX2b = ed.cloudsBX2a + imgCloud1.getHeight()
					+ (gd.radius << 2);
		}

		ed.cloudsBYaShift = ed.cloudsBYa + gd.shift;
		ed.cloudsBYbShift = ed.cloudsBYb + gd.shift;
	}

	/**
	 * Mountains 2 move at 1/16 of the terrain speed.
	 */
	public void setMountains2() {
		ed.mountains2X1Buffer += gd.move;
		ed.mountains2X1Inc = ed.mountains2X1Buffer >> 4;
		ed.mountains2X1Buffer %= 16;
		ed.mountains2X1 -= ed.mountains2X1Inc;

		ed.mountains2X2Buffer += gd.move;
		ed.mountains2X2Inc = ed.mountains2X2Buffer >> 4;
		ed.mountains2X2Buffer %= 16;
		ed.mountains2X2 -= ed.mountains2X2Inc;

		// Unlike the other layers, this one adds twice the wrap distance and keeps any overshoot
		// beyond −shift, so the copy lands exactly one shift behind the other.
		if (ed.mountains2X1 <= -ed.mountains2Shift) {
			ed.mountains2X1 += (ed.mountains2Shift << 1);
		}
		if (ed.mountains2X2 <= -ed.mountains2Shift) {
			ed.mountains2X2 += (ed.mountains2Shift << 1);
		}

		// Each copy draws two mountain images next to each other.
		if (MainCanvas.isRotated) {
			ed.mountains2X1a = ed.mountains2X1;
			ed.mountains2X1b = ed.mountains2X1a + imgMountains2.getHeight();
			ed.mountains2X2a = ed.mountains2X2;
			ed.mountains2X2b = ed.mountains2X2a + imgMountains2.getHeight();
		}

		ed.mountains2YaShift = ed.mountains2Ya + gd.shift;
		ed.mountains2YbShift = ed.mountains2Yb + gd.shift;
	}

    /**
     * Function to set mountains1
     */
    public void setMountains1() {
        // Mountains 1 move at 1/64 of the terrain speed, the slowest layer after the sky and
        // clouds A.
        ed.mountains1X1Buffer += gd.move;
        ed.mountains1X1Inc = ed.mountains1X1Buffer >> (6);
        ed.mountains1X1Buffer = ed.mountains1X1Buffer % 64;
        ed.mountains1X1 -= ed.mountains1X1Inc;
        ed.mountains1X2Buffer += gd.move;
        ed.mountains1X2Inc = ed.mountains1X2Buffer >> (6);
        ed.mountains1X2Buffer = ed.mountains1X2Buffer % 64;
        ed.mountains1X2 -= ed.mountains1X2Inc;
        if (ed.mountains1X1 <= -ed.mountains1Shift) {
            ed.mountains1X1 = ed.mountains1Shift;
        }
        if (ed.mountains1X2 <= -ed.mountains1Shift) {
            ed.mountains1X2 = ed.mountains1Shift;
        }
        // rotation
        if (MainCanvas.isRotated) {
            ed.mountains1X1a = ed.mountains1X1;
            ed.mountains1X1b = ed.mountains1X1a + imgMountains1.getHeight();
            ed.mountains1X2a = ed.mountains1X2;
            ed.mountains1X2b = ed.mountains1X2a + imgMountains1.getHeight();
        }
        ed.mountains1YaShift = ed.mountains1Ya + gd.shift;
        ed.mountains1YbShift = ed.mountains1Yb + gd.shift;
    }

    /**
     * Function to set clouds A
     */
    public void setCloudsA() {
        // Clouds A move at 1/128 of the terrain speed, like the sky; each copy places four clouds.
        ed.cloudsAX1Buffer += gd.move;
        ed.cloudsAX1Inc = ed.cloudsAX1Buffer >> (7);
        ed.cloudsAX1Buffer = ed.cloudsAX1Buffer % 128;
        ed.cloudsAX1 -= ed.cloudsAX1Inc;
        ed.cloudsAX2Buffer += gd.move;
        ed.cloudsAX2Inc = ed.cloudsAX2Buffer >> (7);
        ed.cloudsAX2Buffer = ed.cloudsAX2Buffer % 128;
        ed.cloudsAX2 -= ed.cloudsAX2Inc;
        if (ed.cloudsAX1 <= -ed.cloudsAShift) {
            ed.cloudsAX1 = ed.cloudsAShift;
        }
        if (ed.cloudsAX2 <= -ed.cloudsAShift) {
            ed.cloudsAX2 = ed.cloudsAShift;
        }
        // rotation
        if (MainCanvas.isRotated) {
            // Gaps of half a radius and one radius separate the four clouds; the sum matches
            // cloudsAShift from initCloudsA.
            ed.cloudsAX1a = ed.cloudsAX1 + (gd.radius >> 1);
            ed.cloudsAX1b = ed.cloudsAX1a + imgCloud3.getHeight() + gd.radius;
            ed.cloudsAX1c = ed.cloudsAX1b + imgCloud2.getHeight() + gd.radius;
            ed.cloudsAX1d = ed.cloudsAX1c + imgCloud3.getHeight() + (gd.radius >> 1);
            ed.cloudsAX2a = ed.cloudsAX2 + (gd.radius >> 1);
            ed.cloudsAX2b = ed.cloudsAX2a + imgCloud3.getHeight() + gd.radius;
            ed.cloudsAX2c = ed.cloudsAX2b + imgCloud2.getHeight() + gd.radius;
            ed.cloudsAX2d = ed.cloudsAX2c + imgCloud3.getHeight() + (gd.radius >> 1);
        }
        ed.cloudsAYaShift = ed.cloudsAYa + gd.shift;
        ed.cloudsAYbShift = ed.cloudsAYb + gd.shift;
        ed.cloudsAYcShift = ed.cloudsAYc + gd.shift;
        ed.cloudsAYdShift = ed.cloudsAYd + gd.shift;
    }

    /**
     * Function gradually adds acceleration until it's at maximum
     */
    public void sliding() {
        // Unlike accelerate, isSliding is not cleared here, so acceleration keeps rising by one
        // per tick until it reaches the cap or sliding ends.
        if (gd.acceleration < gd.mainMaxAcc) {
            gd.acceleration++;
        }
    }

    /**
     * Function to accelerate
     */
    public void accelerate() {
        // One step per request: the flag is cleared, so control must set it again.
        if (gd.acceleration < gd.mainMaxAcc) {
            gd.acceleration++;
        }
        isAccelerating = false;
    }

    /**
     * Function to slow down
     */
    public void slowdown() {
        // Acceleration never goes below zero.
        if (gd.acceleration > 0) {
            gd.acceleration--;
        }
        isSlowingDown = false;
    }

    /**
     * "Pull your jump" function
     */
    public void pullingDownLeft() {
        // Forced descent started by the last-hill start marker. While the head is above its
        // ground, any upward speed is cancelled and the downward speed grows by one normal step
        // per tick; on touching ground the flight ends and the zoom resets.
        isWaiting = false;
        // A dragon ball ends when the forced descent starts.
        resetDragonBall();
        // A ground value larger than the head height means the head is still above the ground.
        if ((COORDS[(dd.headShift + dd.halfHeadWidth)] + dd.dragonHeadShift) > dd.headHeight) {
            // Cancelling upward speed first makes the descent start at once, even from the top of
            // a jump.
            if (gd.jumpSpeed > 0) {
                gd.jumpSpeed = 0;
            }
            gd.jumpSpeed -= gd.mainJumpSpeedStep;
            zoomDec();
        } else {
            // On landing the forced mode stops and the effect is cleared unless the end flight or
            // dragon-ball mode keeps it.
            isPullingDownLeft = false;
            isFlying = false;
            zoomNull();
            stopEffect();
        }
    }

    /**
     * "Pull your jump" function
     */
    public void pullingDownRight() {
        // Harder forced descent started at the top of the last hill. It replaces the left pull,
        // falls by half the pressed step per tick, and on landing starts the slide that
        // accelerates the dragon toward the launch ramp.
        isPullingDownLeft = false;
        isWaiting = false;
        resetDragonBall();
        if ((COORDS[(dd.headShift + dd.halfHeadWidth)] + dd.dragonHeadShift) > dd.headHeight) {
            if (gd.jumpSpeed > 0) {
                gd.jumpSpeed = 0;
            }
            // Half of mainJumpSpeedStepPressed; at a WIDTH of 240 that is 10 per tick, against 3
            // for the left pull.
            gd.jumpSpeed -= (gd.mainJumpSpeedStepPressed >> 1);
            if (gd.zoom > 0) {
                zoomDec();
            }
        } else {
            // Landing ends the forced flight and hands over to sliding, which raises acceleration
            // every tick.
            isPullingDownRight = false;
            isFlying = false;
            zoomNull();
            stopEffect();
            isSliding = true;
        }
    }

    /**
     * Function to reset dragon ball upgrade
     */
    public void resetDragonBall() {
        // Leaves dragon-ball mode and clears its counters, so earning a ball again starts from
        // zero.
        isDragonBall = false;
        gd.dragonBallStarter = 0;
        gd.dragonBallJumps = 0;
        gd.dragonBallJumpsAllowed = 0;
    }

    /**
     * Function to init achievement
     */
    public void initAchievement() {
        // Shows the achievement banner for 6 steps of 10 ticks. paint draws it only on odd step
        // values, so it blinks.
        ad.achievementTimer = 6;
        isAchievement = true;
    }

    /**
     * Function to set achievement
     */
    public void setAchievement() {
        // The timer steps every 10 ticks while above zero.
        if (ad.achievementTimer > 0) {
            if (gd.updateCounter % 10 == 0) {
                ad.achievementTimer--;
            }
        } else {
            // Once finished, a banner that was restored from a save is also considered shown.
            isAchievement = false;
            if (isPauseAchievement) {
                isPauseAchievement = false;
            }
        }
    }

    /**
     * Function to init time and level length
     */
    public void initTimeAndLevelLength() {
        // Starts a level's timer and length from GameDefines.LEVEL_TIME, with a bonus for the
        // dragon level. With a LEVEL_TIME[0] of 60 and a current-level time of 80, dragon level 4
        // adds 6 + 4 for a total of 90.
        isTimeUp = false;

        // The level index selects the base time, so gd.level must be set first.
        gd.time = GameDefines.LEVEL_TIME[gd.level];
        // The bonus grows with dragonLevel and matches the time checkNewDragonLevel grants when
        // that level is reached.
        if (dd.dragonLevel == 1) {
            gd.time += (GameDefines.LEVEL_TIME[0] / 20);
        } else if (dd.dragonLevel == 2) {
            gd.time += (GameDefines.LEVEL_TIME[0] / 20) + (GameDefines.LEVEL_TIME[gd.level] / 20);
        } else if (dd.dragonLevel == 3) {
            gd.time += (GameDefines.LEVEL_TIME[0] / 20) + (GameDefines.LEVEL_TIME[gd.level] / 20);
        } else if (dd.dragonLevel == 4) {
            gd.time += (GameDefines.LEVEL_TIME[0] / 10) + (GameDefines.LEVEL_TIME[gd.level] / 20);
        } else if (dd.dragonLevel == 5) {
            gd.time += (GameDefines.LEVEL_TIME[0] / 10) + (GameDefines.LEVEL_TIME[gd.level] / 10);
        } else if (dd.dragonLevel == 6) {
            gd.time += (GameDefines.LEVEL_TIME[0] / 6) + (GameDefines.LEVEL_TIME[gd.level] / 10);
        }
        // maxTime is the full fuse length, used by sparklerCalculate and as the cap in setTimeAdd.
        gd.maxTime = gd.time;
        isLevelEnd = false;
        // levelLengthPom keeps the starting length so calculateTimers can tell when half the level
        // remains.
        gd.levelLength = gd.mainLevelLength;
        gd.levelLengthPom = gd.mainLevelLength;
    }

    /**
     * Function to set time and level length
     */
    public void setTimeAndLevelLength() {
        // Counts the level timer down once per 20 ticks and ends the game when it reaches zero. It
        // also subtracts the distance moved from the remaining level length.
        if (gd.time > 0) {
            if (gd.updateCounter % 20 == 0) {
                gd.time--;
            }
        } else {
            // initGameOver runs on every tick while time is 0 and this method is still called;
            // calculateTimers stops calling it once isGameOver is set.
            isTimeUp = true;
            initGameOver();
        }
        // The length does not go negative: a step that would reach zero sets it to 0.
        if (gd.levelLength - gd.move > 0) {
            gd.levelLength -= gd.move;
            if (!isLevelEnd) {
                // Below the reserve (1000 at a WIDTH of 240) generation switches to building the
                // last hill, so the hill is ready before the length runs out.
                if (gd.levelLength < gd.mainLevelLengthReserve) {
                    isLevelEnd = true;
                }
            }
        } else {
            // A final step lands exactly at zero.
            gd.levelLength = 0;
        }
    }

    /**
     * Function to init time and level length 2
     */
    public void initTimeAndLevelLength2() {
        // Prepares the next level's time at the island-end launch. It does not set the time
        // directly: it queues timeAdd and raises maxTime, and setTimeAdd moves the queued units
        // into the timer one per tick.
        isTimeUp = false;
        // Infinite mode refills seven units less than the table value.
        if (!isInfinite) {
            gd.timeAdd = GameDefines.LEVEL_TIME[gd.level];
        } else {
            gd.timeAdd = GameDefines.LEVEL_TIME[gd.level] - 7;
        }
        // bonus time depends on dragon level
        if (dd.dragonLevel == 1) {
            // maxTime allows the current time, the refill and the dragon-level bonus. Only timeAdd
            // is transferred, so the bonus raises the cap but is not added here.
            gd.maxTime = gd.time + gd.timeAdd + (GameDefines.LEVEL_TIME[0] / 20);
        } else if (dd.dragonLevel == 2) {
            gd.maxTime = gd.time + gd.timeAdd + (GameDefines.LEVEL_TIME[0] / 20) + (GameDefines.LEVEL_TIME[gd.level] / 20);
        } else if (dd.dragonLevel == 3) {
            gd.maxTime = gd.time + gd.timeAdd + (GameDefines.LEVEL_TIME[0] / 20) + (GameDefines.LEVEL_TIME[gd.level] / 20);
        } else if (dd.dragonLevel == 4) {
            gd.maxTime = gd.time + gd.timeAdd + (GameDefines.LEVEL_TIME[0] / 10) + (GameDefines.LEVEL_TIME[gd.level] / 20);
        } else if (dd.dragonLevel == 5) {
            gd.maxTime = gd.time + gd.timeAdd + (GameDefines.LEVEL_TIME[0] / 10) + (GameDefines.LEVEL_TIME[gd.level] / 10);
        } else if (dd.dragonLevel == 6) {
            gd.maxTime = gd.time + gd.timeAdd + (GameDefines.LEVEL_TIME[0] / 6) + (GameDefines.LEVEL_TIME[gd.level] / 10);
        } else {
            gd.maxTime = gd.time + gd.timeAdd;
        }
        // The level length restarts at full for the next level.
        isTimeAdd = true;
        isLevelEnd = false;
        gd.levelLength = gd.mainLevelLength;
        gd.levelLengthPom = gd.mainLevelLength;
    }

    /**
     * Function to init time add for achievement
     */
    public void initTimeAdd() {
        // Queues 7 more time units; maxTime is unchanged, so the refill stops at the current cap.
        gd.timeAdd += 7;
        isTimeAdd = true;
    }

    /**
     * Function to init time add after unlock new dragon level
     */
    public void initTimeNewDragonLevel(int time) {
        // Queues the bonus for a new dragon level, again limited by maxTime.
        gd.timeAdd += time;
        isTimeAdd = true;
    }

    /**
     * Function to set time add
     */
    public void setTimeAdd() {
        // Moves one queued unit into the timer per tick. With time 40, maxTime 50 and timeAdd 15,
        // ten ticks later time is 50 and 5 units remain queued but idle until the next refill is
        // started.
        if ((gd.timeAdd > 0) && (gd.time < gd.maxTime)) {
            gd.timeAdd--;
            gd.time++;
            if (gd.time == gd.maxTime) {
                isTimeAdd = false;
            }
        } else {
            // An empty queue or a full timer ends the refill; the queue is cleared only in this
            // branch.
            isTimeAdd = false;
            gd.timeAdd = 0;
        }
    }

    /**
     * Function to init text slides
     */
    public void initTextSlides() {
        // rotation
        if (MainCanvas.isRotated) {
            // Places the slide counter under the status bar in the rotated layout. The second line
            // sits one font height below the first.
            int dg;
            dg = Resources.resGFonts[coords.gfontGame].getHeight();
            // The text sits inside the status bar strip along the right edge of the rotated
            // screen.
            int textxpos = (MainCanvas.WIDTH - imgLista.getWidth());
            int textypos = coords.getStatusBar2(imgLista.getHeight()) + (gd.radius >> 2);
            int textW = imgLista.getWidth() - coords.statusBarShift;
            int textH = MainCanvas.HEIGHT - textypos;
            rectTextSlides1 = new Rectangle(textxpos, textypos, textW, textH);
            // The second rectangle is one font height further along, so the "X" appears after the
            // number.
            rectTextSlides2 = new Rectangle(textxpos, textypos + dg, textW, textH);
        }
        // Loads the font again in case it was freed before the texts are built.
        Resources.loadGFont(coords.gfontGame);
        // prepare for text
        preparedTextSlides1 = new PreparedText(Resources.resGFonts[coords.gfontGame]);
        preparedTextSlides2 = new PreparedText(Resources.resGFonts[coords.gfontGame]);
        textSlides();
    }

    /**
     * Function to set text slides
     */
    public void textSlides() {
        // Outside dragon-ball mode it shows the count of good slides; in dragon-ball mode it shows
        // the remaining boosted jumps, 3, 2 or 1. Values above 3 are shown as 3.
        if (!isDragonBall) {
            gd.textSlides1 = gd.goodSlides;
        } else if (gd.dragonBallJumps == 0) {
            gd.textSlides1 = 3;
        } else if (gd.dragonBallJumps == 1) {
            gd.textSlides1 = 2;
        } else if (gd.dragonBallJumps == 2) {
            gd.textSlides1 = 1;
        }
        // Good slides can pass 3 (goodSlidesInc has no cap), so the display is limited.
        if (gd.textSlides1 > 3) {
            gd.textSlides1 = 3;
        }
        // calc text
        preparedTextSlides1.prepareText((gd.textSlides1) + "", rectTextSlides1.width);
        // The second line is a fixed "X", drawn next to the number.
        preparedTextSlides2.prepareText("X", rectTextSlides2.width);
    }

    /**
     * Function to init text number of coins
     */
    public void initTextCoins() {
        // font height
        int dg;
        // Stacks the three coin digits along the rotated status bar, above the first status bar
        // mark, and prepares their texts.
        dg = Resources.resGFonts[coords.gfontGame].getHeight();
        // rotation
        if (MainCanvas.isRotated) {
            int textxpos = (MainCanvas.WIDTH - imgLista.getWidth());
            // The hundreds digit starts two and a quarter font heights plus half a radius before
            // the bar mark, which leaves room for the three digits.
            int textypos = coords.getStatusBar1(imgLista.getHeight()) - (gd.radius >> 1) - dg - dg - (dg >> 2);
            int textW = imgLista.getWidth() - coords.statusBarShift;
            int textH = coords.getStatusBar1(imgLista.getHeight()) - textypos;
            rectTextCoins1 = new Rectangle(textxpos, textypos, textW, textH);
            // The digits are spaced three quarters of a font height apart.
            rectTextCoins2 = new Rectangle(textxpos, textypos + dg - (dg >> 2), textW, textH);
            rectTextCoins3 = new Rectangle(textxpos, textypos + dg + (dg >> 1), textW, textH);
        }
        Resources.loadGFont(coords.gfontGame);
        // prepare for text
        preparedTextCoins1 = new PreparedText(Resources.resGFonts[coords.gfontGame]);
        preparedTextCoins2 = new PreparedText(Resources.resGFonts[coords.gfontGame]);
        preparedTextCoins3 = new PreparedText(Resources.resGFonts[coords.gfontGame]);
        textCoins();
    }

    /**
     * Function to set text number of coins
     */
    public void textCoins() {
        // Splits the coin count into three digits. 347 gives 3, 4 and 7; counts of 1000 or more
        // show 9, 9, 9.
        if (gd.coins >= 1000) {
            gd.textCoins1 = 9;
            gd.textCoins2 = 9;
            gd.textCoins3 = 9;
        } else if (gd.coins >= 100) {
            // Hundreds are taken first, then tens from the remainder, then units.
            gd.textCoins1 = gd.coins / 100;
            gd.textCoins2 = (gd.coins - (gd.textCoins1 * 100)) / 10;
            gd.textCoins3 = gd.coins - (gd.textCoins1 * 100) - (gd.textCoins2 * 10);
        } else if (gd.coins >= 10) {
            gd.textCoins1 = 0;
            gd.textCoins2 = gd.coins / 10;
            gd.textCoins3 = gd.coins - (gd.textCoins2 * 10);
        } else {
            gd.textCoins1 = 0;
            gd.textCoins2 = 0;
            gd.textCoins3 = gd.coins;
        }
        // calc text
        preparedTextCoins1.prepareText((gd.textCoins1) + "", rectTextCoins1.width);
        // All three digit texts are rebuilt; paintUkazovatelCoins decides how many of them to
        // draw.
        preparedTextCoins2.prepareText((gd.textCoins2) + "", rectTextCoins2.width);
        preparedTextCoins3.prepareText((gd.textCoins3) + "", rectTextCoins3.width);
    }

    /**
     * Function to calculate sparkler
     */
    public void sparklerCalculate() {
        // Fits the fuse to the status bar. The available length is split into whole-percent steps
        // of maxTime. With a bar 205 long and maxTime 60: pom = 333, sparklerMaxX = 199 and
        // sparklerStep = 331, so 60 units of time draw 198 pixels.
        if (MainCanvas.isRotated) {
            gd.timerWidth = coords.getStatusBar2(imgLista.getHeight()) - coords.getStatusBar1(imgLista.getHeight());
        }
        // Five pixels are left at the end of the bar; the factor of 100 keeps two digits of
        // precision in integer arithmetic.
        int pom = ((gd.timerWidth - 5) * 100) / gd.maxTime;
        gd.sparklerMaxX = (pom * gd.maxTime) / 100;
        gd.sparklerStep = (gd.sparklerMaxX * 100) / gd.maxTime;
    }

    /**
     * Function to init sparkler
     */
    public void initSparkler() {
        // Starts the fuse empty and lets setStartSparkler grow it to the current time, so every
        // game or restore begins with the growing animation.
        gd.sparklerX = 0;
        // rotation
        if (MainCanvas.isRotated) {
            // The fuse runs along the middle of the status bar strip.
            gd.sparklerY = imgLista.getWidth() >> 1;
        }
        sparklerCalculate();
        isBigSparkler = false;
        isSparkling = false;
        // While this flag is set, fire input and pause handling in update and pointerPressed are
        // blocked.
        isStartSparkling = true;
    }

    /**
     * Function to set start sparkler
     */
    public void setStartSparkler() {
        // Grows the fuse by a sixteenth of its maximum per tick until it reaches the length for
        // the current time. With a maximum of 199 the growth is 12 pixels per tick.
        if (gd.sparklerX + (gd.sparklerMaxX >> 4) < (gd.time * gd.sparklerStep) / 100) {
            gd.sparklerX += (gd.sparklerMaxX >> 4);
        } else {
            // The last step snaps exactly to the time length and ends the start animation.
            gd.sparklerX = (gd.time * gd.sparklerStep) / 100;
            isStartSparkling = false;
        }
    }

    /**
     * Function to set sparkler
     */
    public void setSparkler() {
        // Makes the fuse length follow the remaining time. When time runs out it shows a one-pixel
        // stub and switches the fire sprite to the big flame.
        if (gd.time > 0) {
            // While a new level loads, the fuse only lengthens, so a refill moving in through
            // setTimeAdd is shown growing instead of jumping.
            if ((!isLoadingNewLevel) || (gd.sparklerX < (gd.time * gd.sparklerStep) / 100)) {
                gd.sparklerX = (gd.time * gd.sparklerStep) / 100;
            }
        } else {
            // The big flame replaces the small sparkler; paintUkazovatelTime stops emitting fuse
            // particles once this is set.
            gd.sparklerX = 1;
            isSparkler = false;
            isBigSparkler = true;
        }
    }

    /**
     * Function to set gate
     */
    public void setGate() {
        // Places the finish gate at the end of the generated terrain. The cursor is that end, so
        // the gate stays hidden once the cursor has scrolled off to zero or below.
        if (MainCanvas.isRotated) {
            if (gd.cursorX > 0) {
                // The gate is centred on the cursor along the scroll axis and stands on the screen
                // edge.
                gd.gateX = gd.cursorX - (imgGate2.getHeight() >> 1);
                gd.gateY = MainCanvas.WIDTH;
                isGate = true;
            } else {
                isGate = false;
            }
        }
    }

    /**
     * Function to add body part
     */
    public void addBodyPart() {
        // Adds one segment up to MAX_BODY_PARTS. A level-0 dragon can earn its first body-part
        // achievement when the last slot fills.
        if (dd.bodyParts < DragonDefines.MAX_BODY_PARTS) {
            dd.bodyParts++;
            // The check inside achievement needs the count after the increase.
            achievement(3, 0); // +1 dragon compartment
            shiftDragon();
            // The new part copies the previous last part's height, so it appears in line instead
            // of at the top of the screen. shiftDragon has already moved the head forward by one
            // radius.
            dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.BODY_HEIGHT[dd.bodyParts - 2];
        }
    }

    /**
     * Function to remove body part
     */
    public void removeBodyPart() {
        // more than 1 part
        if (dd.bodyParts > 1) {
            // Removes a segment and launches three fragments from the head; losing the last
            // segment ends the game. Every call counts toward aSegments, which the no-segment-loss
            // achievement checks.
            dd.bodyParts--;
            shiftDragon();
            // Each fragment lives for 10 ticks plus a random extra.
            gd.removedTime1 = 10 + RandomNum.getRandomUInt(10);
            gd.removedTime2 = 10 + RandomNum.getRandomUInt(10);
            gd.removedTime3 = 10 + RandomNum.getRandomUInt(10);
            // All three fragments start one radius ahead of and below the head.
            gd.removedX1 = dd.headShift + gd.radius;
            gd.removedY1 = dd.headHeight + gd.radius;
            gd.removedX2 = gd.removedX1;
            gd.removedY2 = gd.removedY1;
            gd.removedX3 = gd.removedX1;
            gd.removedY3 = gd.removedY1;
            // Each fragment has its own flag; setRemovedPart clears isRemovedPart when all three
            // have ended.
            isRemoved1 = true;
            isRemoved2 = true;
            isRemoved3 = true;
            isRemovedPart = true;
        } // 1 part
        else {
            // loss
            gd.move = gd.mainSpeed;
            // Play stops and the game-over timer starts. gd.move is set to the base speed first so
            // the scrolling layers keep moving during the game-over message.
            isPlaying = false;
            isPause = true;
            // Game over comes from the timer in setGameOver, not at once.
            initGameOver();
        }
        // achievements
        ad.aSegments++;
    }

    /**
     * Function shift dragon
     */
    public void shiftDragon() {
        // Places the tail, body parts and head along the scroll axis from the radius. For radius
        // 13 and three parts: tail 6 and 32, parts at 29, 42 and 55, head at 68.
        dd.tailShift = gd.radius >> 1;
        dd.tailShift2 = dd.tailShift + (gd.radius << 1);
        // The first part overlaps the tail end by a quarter radius so the triangles touch.
        dd.BODY_SHIFT[0] = dd.tailShift2 - (gd.radius >> 2);
        dd.BODY_SHIFT2[0] = dd.BODY_SHIFT[0] + (gd.radius << 1);
        if (dd.bodyParts > 1) {
            for (int i = 1; i < dd.bodyParts; i++) {
                dd.BODY_SHIFT[i] = dd.BODY_SHIFT[i - 1] + gd.radius;
                dd.BODY_SHIFT2[i] = dd.BODY_SHIFT2[i - 1] + gd.radius;
            }
        }
        // The head comes one radius after the last part; more body parts push the head, and the
        // collector, further ahead.
        dd.headShift = dd.BODY_SHIFT[dd.bodyParts - 1] + gd.radius;
        // Half the head image width gives the column under the head centre, which the ground tests
        // use as COORDS[dd.headShift + dd.halfHeadWidth].
        dd.halfHeadWidth = imgHead.getWidth() >> 1;
    }

    /**
     * Function to init game over
     */
    public void initGameOver() {
        // Prepares the game-over text and gives it 5 steps of 20 ticks before gameOver leaves the
        // screen.
        initText(1);
        // This runs about 100 ticks at the update rate.
        gd.gameOverTimer = 5;
        isGameOver = true;
    }

    /**
     * Function to set game over
     */
    public void setGameOver() {
        // Counts the game-over timer down once per 20 ticks, then leaves for the summary.
        if (gd.gameOverTimer > 0) {
            if (gd.updateCounter % 20 == 0) {
                gd.gameOverTimer--;
            }
        } else {
            // Called from setIndicators, so it runs even while paused.
            gameOver();
        }
    }

    /**
     * Function to init cursor Y
     */
    public void initCursorY() {
        // rotation
        if (MainCanvas.isRotated) {
            // The start height is five eighths of WIDTH; 150 for a WIDTH of 240.
            gd.cursorY = (MainCanvas.WIDTH >> 1) + (MainCanvas.WIDTH >> 3);
        }
    }

    /**
     * Function to init terrain
     */
    public void initTerrain() {
        // Builds the starting terrain: flat ground under the dragon up to one radius past the
        // head, empty columns after that, cleared item arrays, then a first curve down to the
        // floor and two batches of hills.
        gd.cursorX = dd.headShift;
        initCursorY();
        // The flat part ends one radius after the head so the whole head rests on level ground.
        gd.lastX = gd.cursorX + gd.radius;
        for (int i = 0; i <= gd.lastX; i++) {
            COORDS[i] = gd.cursorY;
        }
        // Columns past the flat start are empty until generateCurve fills them.
        for (int i = gd.lastX + 1; i < maxCoords; i++) {
            COORDS[i] = INT_NULL;
        }
        // Items and item heights start empty.
        for (int i = 0; i < maxCoords; i++) {
            ITEMS[i] = INT_NULL;
            ITEMS_HEIGHT[i] = INT_NULL;
        }
        // rotation
        if (MainCanvas.isRotated) {
            // Disappearing steps cover only the on-screen columns.
            for (int i = 0; i < MainCanvas.HEIGHT; i++) {
                ITEMS_DISAPPEARING_STEPS[i] = INT_NULL;
            }
        }
        // The first curve goes toward the floor (larger heights); generateCurve flips the
        // direction afterwards.
        gd.direction = 1;
        // first curve
        generateCurve((gd.floor - gd.cursorY) << 1, (gd.floor - gd.cursorY));
        // At a WIDTH of 240 the first curve is 160 wide and 80 high, from 150 to 230. Level 5 then
        // starts with a climb from initLevel6.
        if (gd.level == 5) {
            initLevel6();
        }
        // following hills
        generateHills();
        // Two batches leave enough terrain ahead that generateNextLevelPart does not need to add
        // more at once.
        generateHills();
    }

    /**
     * Function to reload terrain
     */
    public void reloadTerrain() {
        // Rebuilds the terrain for a new level, like initTerrain, but opens with a half-size4
        // downhill curve instead of one reaching the floor.
        gd.cursorX = dd.headShift;
        if (MainCanvas.isRotated) {
            gd.cursorY = (MainCanvas.WIDTH >> 1) + (MainCanvas.WIDTH >> 3);
        }
        gd.lastX = gd.cursorX + gd.radius;
        for (int i = 0; i <= gd.lastX; i++) {
            COORDS[i] = gd.cursorY;
        }
        for (int i = gd.lastX + 1; i < maxCoords; i++) {
            COORDS[i] = INT_NULL;
        }
        for (int i = 0; i < maxCoords; i++) {
            ITEMS[i] = INT_NULL;
            ITEMS_HEIGHT[i] = INT_NULL;
        }
        // This clears the disappearing steps across WIDTH columns.
        for (int i = 0; i < MainCanvas.WIDTH; i++) {
            ITEMS_DISAPPEARING_STEPS[i] = INT_NULL;
        }
        gd.direction = 1;
        // first curve
        generateCurve(+gd.size4, +gd.size4 >> 1);
        // Level 5 again starts with the climb from initLevel6.
        if (gd.level == 5) {
            initLevel6();
        }
        // following hills
        generateHills();
        generateHills();
    }

    /**
     * Adds a climb to the ceiling followed by a medium curve. Java applies subtraction before the
     * shift, so the first width is twice the climb: from 230 to a ceiling of 80 gives a 300-wide,
     * 150-high curve.
     */
    public void initLevel6() {
        // generateCurve skips this if the current direction has too little room, for example after
        // a downhill has ended near the ceiling.
        generateCurve(gd.cursorY - gd.ceiling << 1, gd.cursorY - gd.ceiling);
        // The follow-up curve is size2 wide and half size2 high.
        generateCurve(gd.size2, gd.size2 >> 1);
    }

    
    /**
     * Moves each lost-part fragment until its lifetime ends. Fragments 1 and 2 move back at half
     * the scroll speed, fragment 3 at a quarter; the first drifts one way and the others the
     * opposite way by one pixel per tick.
     */
    public void setRemovedPart() {
        if (isRemoved1) {
            if (gd.removedTime1 > 0) {
                gd.removedTime1--;
                // Subtracting part of the move makes fragments fall behind the dragon as the
                // terrain scrolls.
                gd.removedX1 -= gd.move >> 1;
                gd.removedY1++;
            } else {
                isRemoved1 = false;
            }
        }
        if (isRemoved2) {
            if (gd.removedTime2 > 0) {
                gd.removedTime2--;
                gd.removedX2 -= gd.move >> 1;
                // Opposite vertical drift spreads the fragments apart.
                gd.removedY2--;
            } else {
                isRemoved2 = false;
            }
        }
        if (isRemoved3) {
            if (gd.removedTime3 > 0) {
                gd.removedTime3--;
                // The slower backward drift leaves this fragment closer to the head.
                gd.removedX3 -= gd.move >> 2;
                gd.removedY3--;
            } else {
                isRemoved3 = false;
            }
        }
        // The whole effect ends when every fragment has expired.
        if (!isRemoved1 && !isRemoved2 && !isRemoved3) {
            isRemovedPart = false;
        }
    }

    /**
     * Sets up clouds A. The wrap distance is the span of the four clouds with their gaps, plus one
     * more cloud, so the second copy follows the first without overlapping.
     */
    public void initCloudsA() {
        ed.cloudsAX1Buffer = 0;
        ed.cloudsAX1Inc = 0;
        ed.cloudsAX2Buffer = 0;
        ed.cloudsAX2Inc = 0;
        if (MainCanvas.isRotated) {
            // The sum mirrors the gaps used in setCloudsA.
            ed.cloudsAShift = (gd.radius >> 1) + imgCloud3.getHeight() + gd.radius + imgCloud2.getHeight() + gd.radius + imgCloud3.getHeight() + (gd.radius >> 1) + imgCloud2.getHeight();
            ed.cloudsAX1 = 0;
            ed.cloudsAX2 = ed.cloudsAShift;
            // Clouds A alternate between two coords depths.
            ed.cloudsAYa = coords.space1CloudsA1;
            ed.cloudsAYb = coords.space1CloudsA2;
            ed.cloudsAYc = coords.space1CloudsA1;
            ed.cloudsAYd = coords.space1CloudsA2;
        }
    }

    /**
     * Mountains 1: the wrap distance is two images, matching the two images each copy draws.
     */
    public void initMountains1() {
        ed.mountains1X1Buffer = 0;
        ed.mountains1X1Inc = 0;
        ed.mountains1X2Buffer = 0;
        ed.mountains1X2Inc = 0;
        if (MainCanvas.isRotated) {
            // Two mountain images per copy.
            ed.mountains1Shift = imgMountains1.getHeight() << 1;
            ed.mountains1X1 = 0;
            ed.mountains1X2 = ed.mountains1Shift;
            ed.mountains1Ya = coords.space1Mountains1;
            ed.mountains1Yb = coords.space1Mountains1;
        }
    }

    /**
     * Mountains 2 use the same layout, standing on the screen edge.
     */
    public void initMountains2() {
        ed.mountains2X1Buffer = 0;
        ed.mountains2X1Inc = 0;
        ed.mountains2X2Buffer = 0;
        ed.mountains2X2Inc = 0;
        if (MainCanvas.isRotated) {
            // The wrap distance is two images; setMountains2 adds twice this on wrap.
            ed.mountains2Shift = imgMountains2.getHeight() << 1;
            ed.mountains2X1 = 0;
            ed.mountains2X2 = ed.mountains2Shift;
            // Both rows sit on the screen edge, moved only by the zoom shift.
            ed.mountains2Ya = MainCanvas.WIDTH;
            ed.mountains2Yb = MainCanvas.WIDTH;
        }
    }

    /**
     * Clouds B: two clouds with gaps of 2 and 4 radii make up the wrap distance.
     */
    public void initCloudsB() {
        ed.cloudsBX1Buffer = 0;
        ed.cloudsBX1Inc = 0;
        ed.cloudsBX2Buffer = 0;
        ed.cloudsBX2Inc = 0;
        if (MainCanvas.isRotated) {
            ed.cloudsBShift = (gd.radius << 1) + imgCloud1.getHeight() + (gd.radius << 2) + imgCloud1.getHeight();
            ed.cloudsBX1 = 0;
            ed.cloudsBX2 = ed.cloudsBShift;
            ed.cloudsBYa = coords.space1CloudsB;
            ed.cloudsBYb = coords.space1CloudsB;
        }
    }

    /**
     * Objects: the wrap distance is the sum of six images, each preceded by a 2-radius gap.
     */
    public void initObjects() {
        ed.objectsX1Buffer = 0;
        ed.objectsX1Inc = 0;
        ed.objectsX2Buffer = 0;
        ed.objectsX2Inc = 0;
        if (MainCanvas.isRotated) {
            // This sum must match the running positions in setObjects, or the two copies overlap
            // or leave a gap.
            ed.objectsShift = (gd.radius << 1) + imgObject1.getHeight() +
        			     (gd.radius << 1) + imgObject2.getHeight() +
        			     (gd.radius << 1) + imgObject3.getHeight() +
        			     (gd.radius << 1) + imgObject4.getHeight() +
        			     (gd.radius << 1) + imgObject5.getHeight() +
        			     (gd.radius << 1) + imgObject6.getHeight();
            ed.objectsX1 = 0;
            ed.objectsX2 = ed.objectsShift;
            ed.objectsY = MainCanvas.WIDTH;
        }
    }

    /**
     * Clouds C: gaps of 8 and 16 radii around two clouds.
     */
    public void initCloudsC() {
        ed.cloudsCX1Buffer = 0;
        ed.cloudsCX1Inc = 0;
        ed.cloudsCX2Buffer = 0;
        ed.cloudsCX2Inc = 0;
        if (MainCanvas.isRotated) {
            ed.cloudsCShift = (gd.radius << 3) + imgCloud3.getHeight() + (gd.radius << 4) + imgCloud3.getHeight();
            ed.cloudsCX1 = 0;
            ed.cloudsCX2 = ed.cloudsCShift;
            ed.cloudsCYa = coords.space1CloudsC1;
            ed.cloudsCYb = coords.space1CloudsC2;
        }
    }

    /**
     * Clouds D: gaps of 16 and 8 radii around two clouds.
     */
    public void initCloudsD() {
        ed.cloudsDX1Buffer = 0;
        ed.cloudsDX1Inc = 0;
        ed.cloudsDX2Buffer = 0;
        ed.cloudsDX2Inc = 0;
        if (MainCanvas.isRotated) {
            ed.cloudsDShift = (gd.radius << 4) + imgCloud1.getHeight() + (gd.radius << 3) + imgCloud1.getHeight();
            ed.cloudsDX1 = 0;
            ed.cloudsDX2 = ed.cloudsDShift;
            ed.cloudsDYa = coords.space1CloudsD;
            ed.cloudsDYb = coords.space1CloudsD;
        }
    }

    /**
     * Counts a good slide and refreshes the counter text; isGoodSlides makes paint show the
     * counter.
     */
    public void goodSlidesInc() {
        gd.goodSlides++;
        textSlides();
        // Set on every increase, so the counter appears from the first good slide.
        isGoodSlides = true;
    }

    /**
     * Clears the streak and hides the counter.
     */
    public void goodSlidesNull() {
        if (gd.goodSlides > 0) {
            gd.goodSlides = 0;
        }
        isGoodSlides = false;
    }

    /**
     * Clears the count of bad landings; three in a row remove a body part in controller.
     */
    public void badImpactsNull() {
        if (gd.badImpacts > 0) {
            gd.badImpacts = 0;
        }
    }

    /**
     * Restarts the scripted curve sequences of levels 4, 7, 10 and 14 from step 0.
     */
    public void postupnostNull() {
        if (gd.postupnost > 0) {
            gd.postupnost = 0;
        }
    }

    /**
     * Handles finishing the last level: infinite mode starts, achievements and the game are saved,
     * and the final text screen opens. The save records isInfinite, so loading later continues in
     * infinite mode.
     */
    public void gameCompleted() {
        isGameCompleted = false;
        // Set before saveGame so the stored state is already infinite.
        isInfinite = true;
        saveAchievements(0);
        isPause = true;
        isPlaying = false;
        isPressedAction = false;
        // The game is saved, not deleted, so the player can continue.
        saveGame();
        freeAll();
        // loadNewLevel has already increased levelCounter, so one is subtracted to report the
        // level just finished.
        mainCanvas.changeLastActiveScreen(new ScreenFinalText(mainCanvas, gd.coins, gd.distance, gd.levelCounter - 1,
                true));
        mainCanvas.repaint();
        mainCanvas.serviceRepaints();
    }

    /**
     * Ends the back-to-level-1 glide: control returns and the first level is set up with its
     * banner.
     */
    public void backToLevel1() {
        isControllable = true;
        initNewLevel();
        isBackToLevel1 = false;
    }

    /**
     * Resets per-level state and rebuilds the scene for the level and environment that
     * loadNewLevel has already chosen: images, layer switches, layer offsets (keeping the sky),
     * and fresh terrain. The dragon then drops in with the glide.
     */
    public void initLevel() {
        isGeneratedEnd = false;
        initCursorY();
        gd.direction = 1;
        // The scripted sequences restart and the slide and impact streaks clear, so nothing
        // carries across levels.
        postupnostNull();
        goodSlidesNull();
        badImpactsNull();
        resetDragonBall();
        // A starter of 1 means the first landing is judged as a landing.
        gd.goodSlidingStarter = 1;
        isLoadingNewLevel = false;
        isEnd = false;
        isLastHillStart = false;
        isLastHillTop = false;
        isLastHillEnd = false;
        isIslandEnd = false;
        isGeneratingLastHill = false;
        gd.generatingLastHill = 0;
        // The new level may be in a different environment, so images are chosen again.
        loadImages();
        initThings();

        // Mode 1 keeps the sky position.
        initEnv(1);

        // One layer update fills the draw positions before the first paint.
        setEnvironment();
        // Terrain is rebuilt for the new level; initTerrain is only used for a new game.
        reloadTerrain();

        // The dragon drops in while waiting, and jumpControllable ends both states.
        isFalling = true;
        isWaiting = true;
    }

    /**
     * The same reset as initLevel, used when the final level ends.
     */
    public void initLevelEnd() {
        isGeneratedEnd = false;
        initCursorY();
        gd.direction = 1;
        postupnostNull();
        goodSlidesNull();
        badImpactsNull();
        resetDragonBall();
        gd.goodSlidingStarter = 1;
        isLoadingNewLevel = false;
        isEnd = false;
        isLastHillStart = false;
        isLastHillTop = false;
        isLastHillEnd = false;
        isIslandEnd = false;
        isGeneratingLastHill = false;
        gd.generatingLastHill = 0;
        loadImages();
        initThings();

        initEnv(1);

        setEnvironment();
        reloadTerrain();

        isFalling = true;
        isWaiting = true;
    }

    /**
     * Sets up the next level: shows the banner, gives a glide of 3 steps and allows the random
     * clock group again.
     */
    public void initNewLevel() {
        initLevel();
        isControllable = true;
        initNewLevelIndicator();
        // The glide lasts three steps of 20 ticks before the dragon starts to sink.
        gd.glidingTimer = 3;
        gd.clocksCount = 0;
        isAddedClocks = false;
        isGeneratingClocks = true;
    }

    /**
     * In normal mode the track changes only at levels 0, 5 and 10, the first of each band; in
     * infinite mode the level is random, so the track is chosen again each time.
     */
    public void setSounds() {
        if (!isInfinite) {
            if (gd.level == 0 || gd.level == 5 || gd.level == 10) {
                playSounds();
            }
        } else {
            playSounds();
        }
    }

    /**
     * Sets up the final transition with no glide, so jump calls gameCompleted on the next
     * uncontrollable tick.
     */
    public void initGameEnd() {
        initLevelEnd();
        isControllable = true;
        gd.glidingTimer = 0;
    }

    /**
     * Sets up the restart from the first level with a 10-step glide while the message shows, then
     * restarts the first level's music.
     */
    public void initBackToLevel1() {
        initLevel();
        // Ten steps of 20 ticks; fire or a touch can skip it.
        gd.glidingTimer = 10;
        gd.clocksCount = 0;
        isAddedClocks = false;
        isGeneratingClocks = true;
        playSounds();
    }

    /**
     * Chooses the next level at the top of the end-of-level flight. Level 14 finishes the game,
     * level 11 with a dragon below level 3 restarts from the first level, and other levels advance
     * by one; infinite mode picks a random level.
     */
    public void loadNewLevel() {
        if (!isInfinite) {
            if (gd.level == 14) {
                //ACHIEVEMENT 3
                achievement(3,5);

                // The refill for the random level used after completion is queued now.
                initTimeAndLevelLength2();
                sparklerCalculate();
                // levelCounter counts levels played and is not wrapped.
                gd.levelCounter++;

                // The next level is random, so the completion save continues in infinite mode from
                // there.
                gd.level = RandomNum.getRandomUInt(15);
                changeEnvironment();
                ad.aSegments = 0;
                ad.aImpacts = 0;
                ad.aInputTime = gd.time;
                // isGameCompleted makes jump call gameCompleted once gliding ends.
                isGameCompleted = true;
                // No glide, so completion follows at once.
                initGameEnd();
            } else if (gd.level == 11 && dd.dragonLevel < 3) { // dragon too weak: start again from level 1
                // isRepeated keeps the tutorial from appearing on the repeat.
                isRepeated = true;
                gd.level = 0;
                gd.levelCounter = 0;
                changeEnvironment();
                isBackToLevel1 = true;
                // The message is prepared before initBackToLevel1 starts the glide.
                initBackToLevel1Indicator();
                initBackToLevel1();
            } else {
                // Wraps after 14, though level 14 is handled by the first branch.
                gd.level = (gd.level + 1) % 15;
                gd.levelCounter++;
                ad.aSegments = 0;
                ad.aImpacts = 0;
                ad.aInputTime = gd.time;
                changeEnvironment();
                initNewLevel();
                setSounds();
            }
        } else {
            // Infinite mode counts levels and chooses them at random; achievement counters for the
            // level reset as in the normal branch.
            gd.levelCounter++;
            gd.level = RandomNum.getRandomUInt(15);
            ad.aSegments = 0;
            ad.aImpacts = 0;
            ad.aInputTime = gd.time;
            changeEnvironment();
            initNewLevel();
            setSounds();
        }
    }

    /**
     * Shows the four-line message for 10 steps of 20 ticks.
     */
    public void initBackToLevel1Indicator() {
        initText(2);
        gd.level1Timer = 10;
        isLevel1Indicator = true;
    }

    /**
     * Counts the message down once per 20 ticks, then hides it.
     */
    public void setBackToLevel1Indicator() {
        if (gd.level1Timer > 0) {
            if (gd.updateCounter % 20 == 0) {
                gd.level1Timer--;
            }
        } else {
            isLevel1Indicator = false;
        }
    }

    /**
     * Shows the level banner for 3 steps of 20 ticks.
     */
    public void initNewLevelIndicator() {
        initText(0);
        gd.newLevelTimer = 3;
        isNewLevelIndicator = true;
    }

    /**
     * Counts the banner down once per 20 ticks. When it ends, it checks the level-reached
     * achievements (level 5 or more for dragon level 2, 10 or more for dragon level 4).
     */
    public void setNewLevelIndicator() {
        if (gd.newLevelTimer > 0) {
            if (gd.updateCounter % 20 == 0) {
                gd.newLevelTimer--;
            }
        } else {
            // These are checked when the banner ends, not when the level loads, so restoring a
            // saved game with the banner showing still checks them.
            achievement(2,2);
            achievement(3,4);
            isNewLevelIndicator = false;
        }
    }

    /** set heights of body parts */
    public void setHeights() {
        //------------------------------------------------------------------------------------------------
        if (isEnd) {
            //------------------------------------------------------------------------------------------------ 	
            /** tail */
            if (gd.zoom < gd.maxZoom/3) {
                // At low zoom each segment eases halfway toward the next one: a tail at 160 and a
                // first part at 140 end at 150.
                dd.tailHeight = dd.tailHeight - ((dd.tailHeight - dd.BODY_HEIGHT[0]) >> 1);
                dd.tailHeight2 = dd.tailHeight2 - ((dd.tailHeight2 - dd.BODY_HEIGHT[0]) >> 1);
            } else if (gd.jumpSpeed > gd.mainJumpSpeedStep) {
                // Zoomed out and rising faster than one gravity step, the tail is placed a quarter
                // radius lower than the body, so the dragon tilts upward.
                dd.tailHeight = dd.BODY_HEIGHT[0] + (gd.radius >> 2);
                dd.tailHeight2 = dd.BODY_HEIGHT[0] + (gd.radius >> 2);
            } else if (gd.jumpSpeed < (- gd.mainJumpSpeedStep)) {
                // Falling fast, the tail is placed a quarter radius higher.
                dd.tailHeight = dd.BODY_HEIGHT[0] - (gd.radius >> 2);
                dd.tailHeight2 = dd.BODY_HEIGHT[0] - (gd.radius >> 2);
            } else {
                dd.tailHeight = dd.BODY_HEIGHT[0];
                dd.tailHeight2 = dd.BODY_HEIGHT[0];
            }
            //------------------------------------------------------------------------------------------------ 	
            /** body */
            if (dd.bodyParts > 1) {
                // Each part follows the part ahead of it, with the same rules as the tail.
                for (int i = 0; i < dd.bodyParts - 1; i++) {
                    if (gd.zoom < gd.maxZoom/3) {
                        // Halving the gap each tick makes the body follow the head with a short
                        // lag.
                        dd.BODY_HEIGHT[i] = dd.BODY_HEIGHT[i] - ((dd.BODY_HEIGHT[i] - dd.BODY_HEIGHT[i + 1]) >> 1);
                    } else if (gd.jumpSpeed > gd.mainJumpSpeedStep) {
                        dd.BODY_HEIGHT[i] = dd.BODY_HEIGHT[i + 1] + (gd.radius >> 2);
                    } else if (gd.jumpSpeed < (- gd.mainJumpSpeedStep)) {
                        dd.BODY_HEIGHT[i] = dd.BODY_HEIGHT[i + 1] - (gd.radius >> 2);
                    } else {
                        dd.BODY_HEIGHT[i] = dd.BODY_HEIGHT[i + 1];
                    }
                }
            }
            //------------------------------------------------------------------------------------------------ 	
            /** head */
            if (gd.zoom < gd.maxZoom/3) {
                // The last part closes 3/8 of its gap to the head per tick: a gap of 16 gives 4 +
                // 2 = 6.
                dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.BODY_HEIGHT[dd.bodyParts - 1] - (((dd.BODY_HEIGHT[dd.bodyParts - 1] - dd.headHeight) >> 2) + ((dd.BODY_HEIGHT[dd.bodyParts - 1] - dd.headHeight) >> 3));
            } else if (gd.jumpSpeed > gd.mainJumpSpeedStep) {
                dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.headHeight + (gd.radius >> 2);
            } else if (gd.jumpSpeed < (- gd.mainJumpSpeedStep)) {
                dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.headHeight - (gd.radius >> 2);
            } else {
                dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.headHeight;
            }
            //------------------------------------------------------------------------------------------------ 
        } else if (!isSliding && (isFlying || isLanding)) {
            //------------------------------------------------------------------------------------------------
            gd.fallingStep = isPressedAction ? (gd.radius << 1) : (gd.radius >> 1);
            //------------------------------------------------------------------------------------------------
        	
            /** tail */
            /** make the dragon elastic when falling */
            if ((COORDS[dd.BODY_SHIFT[0]] + dd.dragonBodyShift) > dd.BODY_HEIGHT[0] && (dd.tailHeight - ((dd.tailHeight - dd.BODY_HEIGHT[0]) >> 1)) < COORDS[dd.tailShift]) {
                // Elastic falling: while the next part is still above its ground and the halfway
                // point is above this part's ground, the part follows its neighbour. Otherwise it
                // falls by fallingStep, snapping onto the ground when within one step.
                if (gd.zoom < gd.maxZoom/3) {
                    dd.tailHeight = dd.tailHeight - ((dd.tailHeight - dd.BODY_HEIGHT[0]) >> 1);
                    dd.tailHeight2 = dd.tailHeight2 - ((dd.tailHeight2 - dd.BODY_HEIGHT[0]) >> 1);
                } else if (gd.jumpSpeed > gd.mainJumpSpeedStep) {
                    dd.tailHeight = dd.BODY_HEIGHT[0] + (gd.radius >> 2);
                    dd.tailHeight2 = dd.BODY_HEIGHT[0] + (gd.radius >> 2);
                } else if (gd.jumpSpeed < (- gd.mainJumpSpeedStep)) {
                    dd.tailHeight = dd.BODY_HEIGHT[0] - (gd.radius >> 2);
                    dd.tailHeight2 = dd.BODY_HEIGHT[0] - (gd.radius >> 2);
                } else {
                    dd.tailHeight = dd.BODY_HEIGHT[0];
                    dd.tailHeight2 = dd.BODY_HEIGHT[0];
                }
            } else {
                // If the ground is more than one step below, it falls one step; for a step of 6
                // and a gap of 20 the tail drops to 6 below its old height.
                if (((COORDS[dd.tailShift] + dd.dragonBodyShift) - dd.tailHeight) > gd.fallingStep) {
                    dd.tailHeight += gd.fallingStep;
                    dd.tailHeight2 += gd.fallingStep;
                } else {
                    // Within one step it lands exactly on its ground.
                    dd.tailHeight = (COORDS[dd.tailShift] + dd.dragonBodyShift);
                    dd.tailHeight2 = (COORDS[dd.tailShift2] + dd.dragonBodyShift);
                }
            }

            //------------------------------------------------------------------------------------------------ 	
            /** body */
            if (dd.bodyParts > 1) {
                // Body parts follow the same elastic rule, each comparing itself with the part
                // ahead.
                for (int i = 0; i < dd.bodyParts - 1; i++) {
                    /** make the dragon elastic when falling */
                    if ((COORDS[dd.BODY_SHIFT[i + 1]] + dd.dragonBodyShift) > dd.BODY_HEIGHT[i + 1] && (dd.BODY_HEIGHT[i] - ((dd.BODY_HEIGHT[i] - dd.BODY_HEIGHT[i + 1]) >> 1)) < (COORDS[dd.BODY_SHIFT[i]] + dd.dragonBodyShift)) {
                        if (gd.zoom < gd.maxZoom/3) {
                            dd.BODY_HEIGHT[i] = dd.BODY_HEIGHT[i] - ((dd.BODY_HEIGHT[i] - dd.BODY_HEIGHT[i + 1]) >> 1);
                        } else if (gd.jumpSpeed > gd.mainJumpSpeedStep) {
                            dd.BODY_HEIGHT[i] = dd.BODY_HEIGHT[i + 1] + (gd.radius >> 2);
                        } else if (gd.jumpSpeed < (- gd.mainJumpSpeedStep)) {
                            dd.BODY_HEIGHT[i] = dd.BODY_HEIGHT[i + 1] - (gd.radius >> 2);
                        } else {
                            dd.BODY_HEIGHT[i] = dd.BODY_HEIGHT[i + 1];
                        }
                    } else {
                        // Parts without a neighbour to follow fall toward their own ground.
                        if (((COORDS[dd.BODY_SHIFT[i]] + dd.dragonBodyShift) - dd.BODY_HEIGHT[i]) > gd.fallingStep) {
                            dd.BODY_HEIGHT[i] += gd.fallingStep;
                        } else {
                            dd.BODY_HEIGHT[i] = (COORDS[dd.BODY_SHIFT[i]] + dd.dragonBodyShift);
                        }
                    }
                }
            }
            //------------------------------------------------------------------------------------------------ 	
            /** head */
            /** make the dragon elastic when falling */
            if ((COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift) > dd.headHeight && (dd.BODY_HEIGHT[dd.bodyParts - 1] - ((dd.BODY_HEIGHT[dd.bodyParts - 1] - dd.headHeight) >> 1)) < (COORDS[dd.BODY_SHIFT[dd.bodyParts - 1]] + dd.dragonBodyShift)) {
                // When the last part is not above the head but is below its ground, it moves 3/8
                // of the way to the head; otherwise it uses the tail rules against the head.
                if (dd.BODY_HEIGHT[dd.bodyParts - 1] >= dd.headHeight && (COORDS[dd.BODY_SHIFT[dd.bodyParts - 1]] + dd.dragonBodyShift) < dd.BODY_HEIGHT[dd.bodyParts - 1]) {
                    // Gap 24 moves the part 6 + 3 = 9 toward the head.
                    dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.BODY_HEIGHT[dd.bodyParts - 1] - (((dd.BODY_HEIGHT[dd.bodyParts - 1] - dd.headHeight) >> 2) + ((dd.BODY_HEIGHT[dd.bodyParts - 1] - dd.headHeight) >> 3));
                } else {
                    if (gd.zoom < gd.maxZoom/3) {
                        dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.BODY_HEIGHT[dd.bodyParts - 1] - ((dd.BODY_HEIGHT[dd.bodyParts - 1] - dd.headHeight) >> 1);
                    } else if (gd.jumpSpeed > gd.mainJumpSpeedStep) {
                        dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.headHeight + (gd.radius >> 2);
                    } else if (gd.jumpSpeed < (- gd.mainJumpSpeedStep)) {
                        dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.headHeight - (gd.radius >> 2);
                    } else {
                        dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.headHeight;
                    }
                }
            } else {
                // The last part falls or lands like the others; this test uses ">=", so an exact
                // one-step gap moves one step instead of snapping.
                if (((COORDS[dd.BODY_SHIFT[dd.bodyParts - 1]] + dd.dragonBodyShift) - dd.BODY_HEIGHT[dd.bodyParts - 1]) >= gd.fallingStep) {
                    dd.BODY_HEIGHT[dd.bodyParts - 1] += gd.fallingStep;
                } else {
                    dd.BODY_HEIGHT[dd.bodyParts - 1] = (COORDS[dd.BODY_SHIFT[dd.bodyParts - 1]] + dd.dragonBodyShift);
                }
            }
            //------------------------------------------------------------------------------------------------ 
        } else {
            //------------------------------------------------------------------------------------------------ 
            /** tail */
            dd.tailHeight = COORDS[dd.tailShift] + dd.dragonBodyShift;
            // On the ground, tail and body lie on the terrain of their own columns; the second
            // tail height uses the same column as the first.
            dd.tailHeight2 = COORDS[dd.tailShift] + dd.dragonBodyShift;
            //------------------------------------------------------------------------------------------------ 	  
            /** body */
            for (int i = 0; i < dd.bodyParts; i++) {
                // Only the parts in use are updated.
                dd.BODY_HEIGHT[i] = COORDS[dd.BODY_SHIFT[i]] + dd.dragonBodyShift;
            }
            //------------------------------------------------------------------------------------------------ 	
        }

    }
	
	/**
	 * Collects clocks in the collector columns when the head lies inside a window around the clock
	 * height. With a 16-pixel clock sprite, the head must be above H − 13 while its lower edge,
	 * one collector width further, is below H − 22.
	 */
	public void clocksCollisionDetection() {
		for (int i = gd.collectorX1; i < gd.collectorX2; i++) {
			if (ITEMS[i] == 3) {
				// The window edges are 13/16 and 11/8 of the sprite width above the clock height,
				// moved by the zoom shift as drawn.
				if (MainCanvas.isRotated
						&& dd.headHeight < (ITEMS_HEIGHT[i] - (sprClock.getWidth() >> 1) - (sprClock.getWidth() >> 2) - (sprClock.getWidth() >> 4) + gd.shift)
						&& dd.headHeight + imgCollector.getWidth() > (ITEMS_HEIGHT[i] - sprClock.getWidth() - (sprClock.getWidth() >> 1) + (sprClock.getWidth() >> 3) + gd.shift)) {
						// The clock becomes a collected marker (9) with a 5-step fade and gives 7
						// extra time units through initTimeAdd.
						ITEMS[i] = 9;
						ITEMS_DISAPPEARING_STEPS[i] = 5;
						achievement(3, 2);
						// The refill is limited by maxTime, so collecting a clock on a full timer
						// adds nothing.
						initTimeAdd();
				}
			} // if clock
		} // for
	}

	/**
	 * Collects ground items in the collector columns when the head is close to the ground. The gap
	 * is the ground height under the head centre plus the head offset, minus the head height.
	 */
	public void itemsCollisionDetection() {
		// If MainCanvas is rotated
		if (MainCanvas.isRotated) {
			// Within 1.25 collector widths everything is collected; for a 20-pixel collector the
			// gap must be below 25.
			if (COORDS[dd.headShift + dd.halfHeadWidth] + (dd.dragonHeadShift) - dd.headHeight < imgCollector.getWidth() + (imgCollector.getWidth() >> 2)) {
				for (int i = gd.collectorX1; i < gd.collectorX2; i++) {
					// Coins
					if (ITEMS[i] == 0) {
						// The coin becomes a collected marker with a 5-step fade, starting from
						// the terrain height in its column.
						ITEMS[i] = 6;
						ITEMS_DISAPPEARING_STEPS[i] = 5;
						ITEMS_HEIGHT[i] = COORDS[i];
						gd.score = gd.score + 50;
						gd.coins++;
						achievement(1, 1);
						achievement(1, 3);
						achievement(1, 5);
						// Every 33rd coin adds a body part, e.g. at 33, 66 and 99 coins.
						if (gd.coins % 33 == 0) {
							addBodyPart();
						}
						// Reaching 1000 coins also queues extra time and fills every body slot;
						// the digit display shows 999 from then on.
						if (gd.coins == 1000) {
							initTimeAdd();
							while (dd.bodyParts < DragonDefines.MAX_BODY_PARTS) addBodyPart();
						}
						// The digits are refreshed on each coin so the status bar stays current.
						textCoins();
					}
					// Acceleration booster
					if (ITEMS[i] == 1) {
						// The booster becomes marker 7 and starts 30 ticks of extra acceleration.
						ITEMS[i] = 7;
						ITEMS_DISAPPEARING_STEPS[i] = 5;
						gd.score += 200;
						achievement(3, 1);
						// This also adds to dragonBallStarter, bringing the dragon ball closer.
						initEnergyAcceleration();
					}
					// Sushi becomes marker 8 and adds a body part.
					if (ITEMS[i] == 2) {
						ITEMS[i] = 8;
						ITEMS_DISAPPEARING_STEPS[i] = 5;
						gd.score += 100;
						achievement(3, 3);
						addBodyPart();
					}
				} // for
			} // if dragon -> collector
			else if (COORDS[dd.headShift + dd.halfHeadWidth] + (dd.dragonHeadShift) - dd.headHeight < imgCollector.getWidth() + (imgCollector.getWidth() >> 1)) {
				// Between 1.25 and 1.5 collector widths only sushi is collected, so a slightly
				// higher pass still picks up body parts.
				for (int i = gd.collectorX1; i < gd.collectorX2; i++) {
					if (ITEMS[i] == 2) {
						ITEMS[i] = 8;
						ITEMS_DISAPPEARING_STEPS[i] = 5;
						gd.score += 100;
						achievement(3, 3);
						addBodyPart();
					}
				}// for
			} // else if dragon -> collector + 0.5
		} // if MainCanvas is rotated
	}
	
	/**
	 * Reacts to the last-hill markers in the collector columns. Each flag makes its marker act
	 * only once even though it fills 12 columns, and the column seen is cleared.
	 */
	public void specialItemsCollisionDetection() {
		for (int i = gd.collectorX1; i < gd.collectorX2; i++) {
			// Start of the last hill: control ends, the tutorial stops, and the dragon is pulled
			// down onto the climb.
			if (!isLastHillStart && ITEMS[i] == 10) {
				isLastHillStart = true;
				ITEMS[i] = INT_NULL;
				isTutorialStopped = true;
				isPullingDownLeft = true;
				isControllable = false;
			}
			// Top of the last hill: the left pull is replaced by the harder right pull, which ends
			// in a slide.
			if (!isLastHillTop && ITEMS[i] == 11) {
				isLastHillTop = true;
				ITEMS[i] = INT_NULL;
				isPullingDownLeft = false;
				isPullingDownRight = true;
				isControllable = false;
			}
			// End of the ramp: the dragon ball is removed so the launch uses the normal dragon.
			if (!isLastHillEnd && ITEMS[i] == 12) {
				isLastHillEnd = true;
				ITEMS[i] = INT_NULL;
				isControllable = false;
				resetDragonBall();
			}
			// Island end: the launch begins. It sets full acceleration, a large upward speed and
			// the bigger zoom range, clears the streaks, and starts the end flight; when more
			// levels follow, the next time refill is queued too.
			if (!isIslandEnd && ITEMS[i] == 13) {
				achievement(2, 3);
				achievement(2, 4);
				achievement(2, 5);
				isIslandEnd = true;
				ITEMS[i] = INT_NULL;
				// The larger maxZoom lets the camera pull back further during the launch.
				gd.maxZoom = gd.mainMaxZoom2;
				isSliding = false;
				goodSlidesNull();
				badImpactsNull();
				gd.goodSlidingStarter = 1;
				resetDragonBall();
				isEnd = true;
				// The acceleration before the launch is kept for the glide after it.
				gd.originalAcceleration = gd.acceleration;
				gd.acceleration = gd.mainMaxAcc;
				// At a WIDTH of 240 the launch speed is 300, against 90 for the best normal jump.
				setLevelEndJumpSpeed();
				isLanding = false;
				isFlying = true;
				startEffect();
				// While loading, setSparkler only lengthens the fuse, so the refill shows as it
				// arrives.
				isLoadingNewLevel = true;
				// True except on level 14 in normal mode, where loadNewLevel queues the refill
				// itself.
				if (gd.level < 14 && !isInfinite || (isInfinite)) {
					initTimeAndLevelLength2();
					sparklerCalculate();
				}
			}
		}
	}
	
	/**
	 * Upward speed of 1.25 × WIDTH for the final launch; at a WIDTH of 240 that is 300.
	 */
	public void setLevelEndJumpSpeed() {
		if (MainCanvas.isRotated) 
			gd.jumpSpeed = MainCanvas.WIDTH + (MainCanvas.WIDTH >> 2);
	}
	
	/**
	 * Starts 30 ticks of extra acceleration with the effect particles shown.
	 */
	public void initEnergyAcceleration() {
		gd.energyAcceleratingTimer = 30;
		isEnergyAccelerating = true;
		startEffect();
		gd.dragonBallStarter++; // the booster gives little chance on Dragon Ball
	}
	
	/**
	 * Adds one unit of acceleration per tick while the timer lasts, and ends early once the cap is
	 * reached.
	 */
	public void setEnergyAcceleration() {
		if (gd.energyAcceleratingTimer >= 1) {
			gd.energyAcceleratingTimer--;
			// The boost ends as soon as another unit would pass the cap.
			if (gd.acceleration + 1 <= gd.mainMaxAcc) {
				gd.acceleration++;
			} else isEnergyAccelerating = false;
		} else isEnergyAccelerating = false;
	}
	
	/**
	 * Zoom is limited to the range 0 to maxZoom.
	 */
	public void zoomInc() {
		if (gd.zoom < gd.maxZoom) gd.zoom++;
	}
	
	/**
	 * Zoom does not go below 0.
	 */
	public void zoomDec() {
		if (gd.zoom > 0) gd.zoom--;
	}
	
	/**
	 * Landing resets the zoom so item pickup works again.
	 */
	public void zoomNull() {
		gd.zoom = 0;
	}
	
	/**
	 * Sets or clears dragon-ball mode without touching its counters.
	 */
	public void setDragonBall(boolean isBall) {
		if (isBall) {
			isDragonBall = true;
		} else isDragonBall = false;
	}
	
	/**
	 * Classifies the slope behind the head. Walking back from one radius ahead while heights do
	 * not decrease finds the low point behind, and the height difference to the head ground picks
	 * type 2 (below 23), 1 (23 to 45) or 0 (above 45); a difference of 30 gives type 1.
	 */
	public int calculateJumpType() {
		int y1 = 0;
		y1 = COORDS[dd.headShift + dd.halfHeadWidth];
		int y0 = y1;
		// The walk stops at the first column higher than the one before it.
		for (int i = dd.headShift + (gd.radius) - 1; i >= 0; i--) {
			if (COORDS[i] >= y0) {
				y0 = COORDS[i];
			} else {
				// Setting i to −1 ends the loop after this pass.
				i = -1;
			}
		}
		// The absolute difference is used, so direction does not matter.
		int delta = y1 >= y0 ? y1 - y0 : y0 - y1;
		// The bands cover every difference from 0 upward, so type is set on each call.
		if (delta >= 0 && delta < 23) {
			gd.type = 2;
		} else if (delta >= 23 && delta <= 45) {
			gd.type = 1;
		} else if (delta > 45) {
			gd.type = 0;
		}
		return gd.type;
	}
	
	/**
	 * One tick of flight. Heights are kept in tenths so speeds below ten still move the dragon: a
	 * head at 150 with speed 60 reaches 1440 tenths, i.e. 144, six pixels higher.
	 */
	public void jump() {
		// Multiplying by ten before subtracting the speed keeps the sub-pixel part of this tick's
		// movement.
		gd.jumpHeight = dd.headHeight * 10;
		gd.jumpHeight -= gd.jumpSpeed;
		// Is controllable
		if (isControllable) {
			// Is pressed action
			if (isPressedAction) {
				// Holding the press dives; dragon-ball mode has its own dive that first cancels
				// upward speed.
				if (!isDragonBall) {
					jumpPressedAndControllable();
				} else jumpPressedAndControllableDragonBall();
			} else {
				if (!isDragonBall) {
					jumpControllable();
				} else jumpControllableDragonBall();
			}
			// Leaving full zoom while controllable makes the scene visible again.
			if (gd.zoom < gd.maxZoom && isNewLevelLoading) isNewLevelLoading = false;
		// Is uncontrollable
		} else {
			// End of level operations
			jumpEnd();
			// At full zoom during the scripted flight the scene is hidden while the next level is
			// built.
			if (gd.zoom == gd.maxZoom
					&& !isNewLevelLoading) isNewLevelLoading = true;
			// if game completed
			if (isGameCompleted) {
				// After completing the game the glide counts down once per 20 ticks, then the
				// completion screen opens.
				if (gd.glidingTimer > 0) {
					if (gd.updateCounter % 20 == 0) gd.glidingTimer--;
				} else {
					gameCompleted();
				}
			}
			// if going back to level 1
			if (isBackToLevel1) {
				// The restart glide likewise ends in backToLevel1.
				if (gd.glidingTimer > 0) {
					if (gd.updateCounter % 20 == 0) gd.glidingTimer--;
				} else {
					backToLevel1();
				}
			}
		}
		// Controller
		if (!isEnd) {
			if (!isDragonBall) {
				controller();
			} else controllerDragonBall();
		} else {
			// During the end flight the head only follows the jump height and the ceiling, without
			// landing checks.
			controllerEnd();
		}
	}
	
	/**
	 * Diving: any upward speed is cancelled, the downward speed grows by the pressed step until it
	 * passes −mainMaxJumpSpeed, and acceleration rises by one every second tick. With a maximum of
	 * 120 and a step of 20, −110 becomes −130 and then stays there.
	 */
	public void jumpPressedAndControllable() {
		isWaiting = false;
		zoomDec();
		// Cancelling upward speed makes a press at the top of a jump start the dive at once.
		if (gd.jumpSpeed > 0) gd.jumpSpeed = 0;
		// The test comes before the subtraction, so the last step can pass the maximum by less
		// than one step.
		if (gd.jumpSpeed > -gd.mainMaxJumpSpeed) gd.jumpSpeed -= gd.mainJumpSpeedStepPressed;
		// Diving builds speed for the next take-off.
		if (gd.acceleration < gd.mainMaxAcc && gd.updateCounter % 2 == 0) gd.acceleration++;
	}
	
	/**
	 * In dragon-ball mode the first pressed tick only stops the rise; the dive begins on the next
	 * tick.
	 */
	public void jumpPressedAndControllableDragonBall() {
		isWaiting = false;
		// Cancelling the rise and diving happen on separate ticks here, unlike the normal dive.
		if (gd.jumpSpeed > 0) {
			gd.jumpSpeed = 0;
		} else {
			zoomDec();
			if (gd.jumpSpeed > -gd.mainMaxJumpSpeed) gd.jumpSpeed -= gd.mainJumpSpeedStepPressed;
			if (gd.acceleration < gd.mainMaxAcc && gd.updateCounter % 2 == 0) gd.acceleration++;
		}
	}
	
	/**
	 * Gravity while not pressing. Normally speed falls by one step per tick; during the start
	 * glide acceleration settles back, the glide timer counts down, then the dragon sinks slowly.
	 * With three or more good slides the fall shows the effect and clears the streak.
	 */
	public void jumpControllable() {
		// The good-slide counter changes which falling branch is used.
		if (gd.goodSlides < 3) {
		// rising
			if (gd.jumpSpeed >= 0) {
				// Rising: speed falls by the normal step, so 90 falls to 87.
				gd.jumpSpeed -=  gd.mainJumpSpeedStep;
				// falling
			} else if (gd.jumpSpeed < 0) {
				// glide slowly while waiting
				if (isWaiting) {
					// While gliding in, the extra speed from the launch fades by one unit every
					// second tick toward the acceleration before it.
					if (gd.updateCounter % 2 == 0 && gd.acceleration > gd.originalAcceleration) slowdown(); 
					// While the glide timer runs the dragon keeps its height.
					if (gd.glidingTimer > 0) {
						if (gd.updateCounter % 20 == 0) gd.glidingTimer--;
					} else if (!isGameCompleted && !isBackToLevel1 && gd.updateCounter % 2 == 0) {
						// After the glide the descent uses the slow step every second tick, unless
						// completion or the restart glide is running.
						gd.jumpSpeed -= gd.mainJumpSpeedStepSlow;
						zoomDec();
					}
					// Falling ends the drop-in once the zoom is below half its maximum.
					if (gd.zoom < gd.maxZoom >> 1) isFalling = false;
				} else {
					// A normal fall ends the drop-in at once and falls by the full step.
					isFalling = false;
					gd.jumpSpeed -= gd.mainJumpSpeedStep;
					zoomDec();
				}
			} // falling
		// after three good slides
		} else { 
			// The streak branch rises the same way as the normal one.
			if (gd.jumpSpeed >= 0) {
				gd.jumpSpeed -= gd.mainJumpSpeedStep;
				// falling
			} else {
				// The bad-landing streak is cleared, because the good streak protects the next
				// landing.
				gd.badImpacts = 0;
				startEffect();
				gd.jumpSpeed -= gd.mainJumpSpeedStep;
				zoomDec();
				// Exactly three good slides are cleared on the fall; more than three keep this
				// branch until the count is cleared elsewhere.
				if (gd.goodSlides == 3) goodSlidesNull();
			}
		}
	}
	
	/**
	 * Dragon-ball gravity: one normal step per tick, and the zoom shrinks only while falling.
	 */
	public void jumpControllableDragonBall() {
		gd.jumpSpeed -= gd.mainJumpSpeedStep;
		if (gd.jumpSpeed < 0) zoomDec();
	}
	
	/**
	 * End flight: while rising the dragon keeps accelerating; once the speed turns negative (at
	 * the top) the next level is chosen.
	 */
	public void jumpEnd() {
		if (isEnd) {
			startEffect();
			// Rising continues under normal gravity with acceleration building up for the next
			// level.
			if (gd.jumpSpeed >= 0) {
				gd.jumpSpeed -= gd.mainJumpSpeedStep;
				if (gd.acceleration < gd.mainMaxAcc) {
					accelerate();	
				}
			} else {
				// loadNewLevel resets the state through initLevel, which clears isEnd, so this
				// runs once per launch.
				loadNewLevel();
			}
		}
	}
	
	/**
	 * Moves the head to the jump height or handles the landing. In the air a head at the ceiling
	 * zooms out while rising; on landing the zoom resets and the landing is judged against the
	 * slope under the head.
	 */
	public void controller() {
		// The head is in the air while zoomed out or while its ground is lower than the jump
		// height.
		if (gd.zoom == 0 && COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift > (gd.jumpHeight / 10) || gd.zoom > 0) {
			// At or above the ceiling the head is held there and the extra height becomes zoom.
			if ((gd.jumpHeight / 10) <= gd.ceilingDragon) {
				dd.headHeight = gd.ceilingDragon;
				if (gd.jumpSpeed > 0) zoomInc();
				// Zooming back in at the ceiling waits for the glide timer to end.
				if (gd.glidingTimer == 0 && gd.jumpSpeed < 0) zoomDec();
			} else {
				// Below the ceiling the head follows the jump height, and the zoom shrinks while
				// falling.
				dd.headHeight = gd.jumpHeight / 10;
				if (gd.jumpSpeed < 0) zoomDec();
			}
		} else {
			// Landing ends the glide and restores the normal zoom range.
			isWaiting = false;
			zoomNull();
			// The normal zoom range replaces the bigger one used by the launch.
			gd.maxZoom = gd.mainMaxZoom1;
			// A landing is bad when the ground is higher ahead and lower behind, i.e. on an uphill
			// slope, unless the forced descent is running.
			if (!isPullingDownLeft && (COORDS[dd.headShift + dd.halfHeadWidth] > COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius >> 1)]
					|| COORDS[dd.headShift + dd.halfHeadWidth] > COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius >> 2)])
					&& (COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth - (gd.radius >> 1)]
					|| COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth - (gd.radius >> 2)])) {
				// A bad landing with a launch-judged starter and more than half the maximum speed
				// halves the speed: 50 of a maximum 60 becomes 25.
				if (gd.goodSlidingStarter == 1 && gd.acceleration > gd.mainMaxAcc >> 1) {
					// Halving instead of stopping keeps some speed after a fast bad landing.
					gd.acceleration -= (gd.acceleration >> 1);
					gd.goodSlidingStarter = 0;
					resetDragonBall();
					goodSlidesNull();
					stopEffect();
					// Three bad landings in a row cost a body part.
					gd.badImpacts++;
					if (gd.badImpacts == 3) {
						badImpactsNull();
						removeBodyPart();
					}
					// Counts impacts for the no-impact achievement of this level.
					ad.aImpacts++;
				} else {
					// A slow or repeated bad landing stops the dragon completely.
					gd.acceleration = 0;
					gd.goodSlidingStarter = 0;
					resetDragonBall();
					goodSlidesNull();
					stopEffect();
				}
			} else {
				// A good landing moves the starter from 1 to 2, and controlReleased then counts it
				// toward a good slide.
				if (gd.goodSlidingStarter == 1) gd.goodSlidingStarter = 2;
			}			
			// Landing hands control to control() on the next tick.
			isFlying = false;
			isLanding = true;
		}
	}
	
	/**
	 * Dragon-ball landing: each landing after a boosted jump uses up one of three jumps, and after
	 * the third the ball turns back into the dragon.
	 */
	public void controllerDragonBall() {
		// In either layout the test is the same as in controller: in the air while zoomed out or
		// above the ground.
		if (gd.zoom == 0 && (!MainCanvas.isRotated && COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift > (gd.jumpHeight / 10) || MainCanvas.isRotated && COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift > (gd.jumpHeight / 10)) || gd.zoom > 0) {
			if ((gd.jumpHeight / 10) <= gd.ceilingDragon) {
				dd.headHeight = gd.ceilingDragon;
				if (gd.jumpSpeed > 0) zoomInc();
				if (gd.jumpSpeed < 0) zoomDec();
			} else {
				dd.headHeight = gd.jumpHeight / 10;
				if (gd.jumpSpeed < 0) zoomDec();
			}
		} else {
			isWaiting = false;
			zoomNull();
			gd.maxZoom = gd.mainMaxZoom1;
			// Landing as a ball clears the slide and impact streaks, so the normal rules start
			// fresh afterwards.
			gd.goodSlidingStarter = 0;
			goodSlidesNull();
			badImpactsNull();
			// A jump counts only once per boosted launch; controlDragonBall sets the allowance.
			if (gd.dragonBallJumpsAllowed == 1) {
				gd.dragonBallJumpsAllowed = 0;
				gd.dragonBallJumps++;
				textSlides();
			}
			// After three jumps the ball ends and the counter shows the normal value again.
			if (gd.dragonBallJumps >= 3) {
				isDragonBall = false;
				gd.dragonBallJumps = 0;
				textSlides();
			}
			isFlying = false;
		}
	}
	
	/**
	 * End-flight height control: the head follows the jump height up to the ceiling, and extra
	 * height becomes zoom.
	 */
	public void controllerEnd() {
		if ((gd.jumpHeight / 10) <= gd.ceilingDragon) {
			dd.headHeight = gd.ceilingDragon;
			if (gd.jumpSpeed > 0) zoomInc();
			if (gd.glidingTimer == 0 && gd.jumpSpeed < 0) zoomDec();
		} else {
			dd.headHeight = gd.jumpHeight / 10;
			if (gd.jumpSpeed < 0) zoomDec();
		}
	}
	
	/**
	 * Ground control without a press. The dragon speeds up slowly on flat or downhill ground and
	 * slows on uphill, moves the good-slide starter through its states, and takes off from a crest
	 * when it is fast enough.
	 */
	public void controlReleased() {
		// Every 30 ticks on flat or downhill ground one unit of acceleration is requested.
		if (isControllable
				&& COORDS[dd.headShift + dd.halfHeadWidth] <= COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius >> 1)]
				&& gd.updateCounter % 30 == 0) isAccelerating = true;
		// Every 5 ticks on uphill ground one unit is removed, so climbing slows the dragon faster
		// than flat ground builds speed.
		if (isControllable
				&& COORDS[dd.headShift + dd.halfHeadWidth] > COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius >> 1)]
				&& gd.updateCounter % 5 == 0) isSlowingDown = true;
		// A starter of 0 or 1 on the ground clears the streak, so a bad landing or a touch-and-go
		// breaks it.
		if (gd.goodSlidingStarter == 0) goodSlidesNull();
		if (gd.goodSlidingStarter == 1) {
			gd.goodSlidingStarter = 0;
			goodSlidesNull();
		};
		// A good landing (2) moves to 3, 4 and 5 on later ground ticks, so the dragon must stay on
		// the ground for three ticks after landing before a take-off counts as good.
		if (gd.goodSlidingStarter == 4) {
			gd.goodSlidingStarter = 5;
		} else if (gd.goodSlidingStarter == 3) {
			gd.goodSlidingStarter = 4;
		} else if (gd.goodSlidingStarter == 2) {
			gd.goodSlidingStarter = 3;
		}
		// Take-off: the head at ground level, speed above mainSpeedForTakeoff (20 at a WIDTH of
		// 240), ground rising behind the head and level or falling ahead within up to four radii,
		// i.e. a crest.
		if (COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift <= (dd.headHeight)
				&& gd.acceleration > gd.mainSpeedForTakeoff
				&& (COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth - (gd.radius >> 2)] 
				|| COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth - (gd.radius >> 1)] 
				|| COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth - (gd.radius)])
				&& (COORDS[dd.headShift + dd.halfHeadWidth] <= COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius)]
				|| COORDS[dd.headShift + dd.halfHeadWidth] <= COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius << 1)]
				|| COORDS[dd.headShift + dd.halfHeadWidth] <= COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius << 2)])) {
			// good slide counted once the sliding starter has reached 5
			if (gd.goodSlidingStarter == 5) {
				// A good slide needs the starter at 5; any other take-off breaks the streak.
				gd.goodSlidingStarter = 0;
				goodSlidesInc();
				achievement(1, 0);
			} else {
				goodSlidesNull();
			}
			// The take-off sets the starter to 1 so the next landing is judged.
			gd.goodSlidingStarter = 1;
			// Dragon Ball code
			if (gd.goodSlides >= 3) {
				// From three good slides each take-off builds toward a dragon ball; the second one
				// starts it.
				badImpactsNull();
				// Energy boosters also add to this counter, so one booster and one streak take-off
				// can be enough.
				gd.dragonBallStarter++;
				if (gd.dragonBallStarter >= 2) {
					gd.dragonBallStarter = 0;
					setDragonBall(true);
					achievement(2, 1);
					controlDragonBall();
				} else startEffect();
			}
			// Jump power calculate
			if (gd.goodSlides > 0)
				gd.acceleration += (gd.acceleration >> 3);
			// With a streak, take-off speed grows by an eighth first: 40 becomes 45, then the cap
			// applies.
			if (gd.acceleration > gd.mainMaxAcc)
				gd.acceleration = gd.mainMaxAcc;
			// Jump speed is 1.5 times acceleration: 45 gives 67.
			gd.jumpSpeed = gd.acceleration + (gd.acceleration >> 1);
			gd.originalAcceleration = gd.acceleration;
			// Forced descents and the slide keep the dragon on the ground.
			if (!isPullingDownLeft && !isPullingDownRight && !isSliding) { 
				isFlying = true;
			}
		}
	}

	/**
	 * Ground control with a press. The good-slide starter advances the same way as without a
	 * press, pressing on a downhill requests more speed, and pressing on an uphill brakes by 3.
	 */
	public void controlPressed() {
		if (gd.goodSlidingStarter == 0) goodSlidesNull();
		if (gd.goodSlidingStarter == 1) {
			gd.goodSlidingStarter = 0;
			goodSlidesNull();
		};
		if (gd.goodSlidingStarter == 4) {
			gd.goodSlidingStarter = 5;
		} else if (gd.goodSlidingStarter == 3) {
			gd.goodSlidingStarter = 4;
		} else if (gd.goodSlidingStarter == 2) {
			gd.goodSlidingStarter = 3;
		}
		// A press on flat or downhill ground requests one unit of acceleration on every tick.
		if (isControllable
				&& COORDS[dd.headShift + dd.halfHeadWidth] <= COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius)]) isAccelerating = true;
		// Pressing on an uphill removes 3 units but does not go below zero.
		if (isControllable
				&& COORDS[dd.headShift + dd.halfHeadWidth] > COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius)]
				   && COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth - (gd.radius)]
				   && gd.acceleration >= 3) gd.acceleration -= 3;
	}
	
	/**
	 * Dragon-ball take-off: acceleration moves halfway to the maximum and jump speed is twice
	 * that. From 20 with a maximum of 60: 40, and a jump speed of 80.
	 */
	public void controlDragonBall() {
		// Halfway steps reach the maximum gradually over several boosted jumps.
		gd.acceleration += ((gd.mainMaxAcc - gd.acceleration) >> 1);
		if (gd.acceleration > gd.mainMaxAcc) gd.acceleration = gd.mainMaxAcc;
		// Doubling gives a higher jump than the normal 1.5 factor.
		gd.jumpSpeed = gd.acceleration << 1;
		gd.originalAcceleration = gd.acceleration;
		// Allows controllerDragonBall to count this jump on landing.
		gd.dragonBallJumpsAllowed = 1;
		if (!isPullingDownLeft && !isPullingDownRight && !isSliding) { 
			isFlying = true;
		}
	}
	
	/**
	 * One ground tick: the head sits on the ground, the mode-specific control runs, and every 120
	 * ticks acceleration drops by one while it is at least 5, except around the level end.
	 */
	public void control() {
		// The head follows the ground directly while walking.
		dd.headHeight = COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift;
		if (!isDragonBall) {
			if (!isPressedAction) {
				controlReleased();
			} else controlPressed(); 
		} else controlDragonBall();
		// This slow decay stops a dragon from keeping high speed without slides.
		if (gd.updateCounter % 120 == 0 && gd.acceleration >= 5 && !isEnd && !isGeneratedEnd) {
			gd.acceleration--;
		}
	}
	
	/**
	 * Enables the trail particles drawn by paintEffects.
	 */
	public void startEffect() {
		isEffect = true;
	} 
	
	/**
	 * The effect stays on during the end flight and in dragon-ball mode.
	 */
	public void stopEffect() {
		if (!isEnd && !isDragonBall) isEffect = false;
	}

	/**
	 * Scrolls the level by this tick's movement. Speed is the base speed plus a quarter of
	 * acceleration (2 + 60/4 = 17 at full speed at a WIDTH of 240). Every array moves toward index
	 * 0, and the freed end is marked empty until new terrain is generated.
	 */
	public void scrollLevel() {
		// presun kurzora v poli
		if (gd.cursorX > 0) {
			// While the cursor is above zero the move is recomputed; below that the last move
			// keeps being used.
			gd.move = gd.mainSpeed + (gd.acceleration >> 2);
			gd.cursorX -= gd.move;
			gd.distance += gd.move;

			achievement(1, 2);
			achievement(1, 4);
		}

		// presunutie poli so suradnicami a polozkami
		for (int i = gd.move; i < maxCoords; i++) {
			// Copying from low to high indices is correct here because each source lies ahead of
			// its target.
			COORDS[i - gd.move] = COORDS[i];
			ITEMS[i - gd.move] = ITEMS[i];
			ITEMS_HEIGHT[i - gd.move] = ITEMS_HEIGHT[i];
		}
		// The last move columns become empty so generateNextLevelPart writes there next.
		for (int i = maxCoords - gd.move; i < maxCoords; i++) {
			COORDS[i] = INT_NULL;
			ITEMS[i] = INT_NULL;
			ITEMS_HEIGHT[i] = INT_NULL;
		}

		// presunutie pola s krokmi zmiznutia
		for (int i = gd.move; i < MainCanvas.WIDTH; i++) {
			// Only active fade counts are copied back; idle columns keep whatever value is already
			// there.
			if (ITEMS_DISAPPEARING_STEPS[i] != INT_NULL) {
				ITEMS_DISAPPEARING_STEPS[i - gd.move] = ITEMS_DISAPPEARING_STEPS[i];
			}
		}
		// The end of the visible range is cleared.
		for (int i = MainCanvas.WIDTH - gd.move; i < MainCanvas.WIDTH; i++) {
			ITEMS_DISAPPEARING_STEPS[i] = INT_NULL;
		}
	}

	/**
	 * Adds terrain once the cursor (the end of the generated terrain) has scrolled into the first
	 * half of the buffer. Normal play adds hills; near the level end it closes the current curve
	 * and then builds the last hill in three stages, each waiting for enough free columns.
	 */
	public void generateNextLevelPart() {
		// generovanie dalsieho dielu levelu alebo polohy smerove

		if (gd.cursorX <= (maxCoords >> 1)) {
			// Before the level end, ordinary hills are added.
			if (!isLevelEnd) {

				// More than twice size5 of free columns must remain (320 at a WIDTH of 240), so a
				// batch of hills fits.
				if (maxCoords - gd.cursorX > gd.size5 << 1) {
					// The direction flips if the cursor has passed the floor or the ceiling, so
					// the next hills turn back.
					if (gd.direction > 0) {
						if (gd.cursorY > gd.floor) {
							gd.direction = -gd.direction;
						}
					} else {
						if (gd.cursorY < gd.ceiling) {
							gd.direction = -gd.direction;
						}
					}
					generateHills();
				}
			}

			else {

				// First the current slope is closed toward the floor, then the last hill starts.
				if (isGeneratingLastHill == false) {
					// Inside the bounds the slope is completed toward the floor if there is room.
					if (gd.cursorY < gd.floor && gd.cursorY > gd.ceiling) {
						// A closing curve needs twice the remaining drop in free columns.
						if (maxCoords - gd.cursorX > (gd.floor - gd.cursorY) << 1) {
							// Going up with more than size3 left to the floor, a curve is added to
							// reach the floor; with less, the last hill starts from here.
							if (gd.direction < 0) {
								// With less than size3 to the floor, no closing curve is added.
								if (gd.floor - gd.cursorY > gd.size3) {
									gd.direction = 1;
									generateCurve((gd.floor - gd.cursorY) << 1,
											gd.floor - gd.cursorY);
								}
								// Stage 0 of the last hill comes next.
								isGeneratingLastHill = true;
								gd.generatingLastHill = 0;
							} else if (gd.direction > 0) {
								generateCurve((gd.floor - gd.cursorY) << 1,
										gd.floor - gd.cursorY);
								isGeneratingLastHill = true;
								gd.generatingLastHill = 0;
							}
						}
					} else {
						// Outside the bounds the last hill starts without a closing curve.
						isGeneratingLastHill = true;
						gd.generatingLastHill = 0;
					}
				} else {

					// Stage 0: a climb to the ceiling, once there are twice the climb height of
					// free columns.
					if (gd.generatingLastHill == 0) {
						// Free columns must exceed twice the distance to the ceiling.
						if (maxCoords - gd.cursorX > (gd.cursorY - gd.ceiling) << 1) {
							generateLastHill1();
						}
					}

					else if (gd.generatingLastHill == 1) {
						// Stage 1: a descent to the floor four times as wide as it is deep.
						if (maxCoords - gd.cursorX > (gd.floor - gd.cursorY) << 2) {
							generateLastHill2();
						}
					}

					else if (gd.generatingLastHill == 2) {
						// Stage 2: the launch ramp, needing four times size3 of free columns.
						if (maxCoords - gd.cursorX > gd.size3 << 2) {
							generateLastHill3();
						}
					}

				}
			}
		}
	}

	/**
	 * Starts the last hill with 12 start markers (10) and a climb to the ceiling.
	 */
	public void generateLastHill1() {
		gd.lastX = gd.cursorX;
		// Markers fill 12 columns from the cursor; specialItemsCollisionDetection acts on them
		// once through its flag.
		for (int i = 0; i < 12; i++) {
			ITEMS[gd.cursorX + i] = 10;
		}
		// The climb is twice as wide as high: from 230 to 80 it is 300 wide and 150 high.
		generateCurve((gd.cursorY - gd.ceiling) << 1, gd.cursorY - gd.ceiling);
		gd.generatingLastHill = 1;
	}

	/**
	 * The long descent from the ceiling to the floor, carrying top markers (11) and a trail of
	 * coins.
	 */
	public void generateLastHill2() {
		gd.lastX = gd.cursorX;
		// generateCurve writes coins instead of random items while this is set.
		isAddingCoins = true;
		for (int i = 0; i < 12; i++) {
			ITEMS[gd.cursorX + i] = 11;
		}
		// Four times as wide as deep: 150 deep gives 600 wide.
		generateCurve((gd.floor - gd.cursorY) << 2, gd.floor - gd.cursorY);
		isAddingCoins = false;
		gd.generatingLastHill = 2;
	}

	/**
	 * Writes the launch ramp: ramp markers (12), an energy booster two radii in, half a cosine
	 * curve, then island-end markers (13) where the ramp stops. After this no more terrain is
	 * generated.
	 */
	public void generateLastHill3() {
		gd.lastX = gd.cursorX;
		for (int i = 0; i < 12; i++) {
			ITEMS[gd.cursorX + i] = 12;
		}
		// The booster sits two radii into the ramp, where collection gives extra speed for the
		// launch.
		ITEMS[gd.cursorX + (gd.radius << 1)] = 1;
		// Only half the curve is drawn, so the ramp ends at mid-slope, where the cosine is
		// steepest.
		isLastCurve = true;
		// size4 × 4 wide and size5 high (480 and 160 at a WIDTH of 240); half of the width is
		// used.
		generateCurve(gd.size4 << 2, gd.size5);
		// The island-end markers follow the ramp; reaching them starts the launch.
		for (int i = 0; i < 12; i++) {
			ITEMS[gd.cursorX + i] = 13;
		}
		isLastCurve = false;
		// Stops further curves and turns on the gate.
		isGeneratedEnd = true;
		gd.generatingLastHill = 3;
	}

	/**
	 * Appends one half-cosine curve at the cursor: it goes from cursorY toward the floor
	 * (direction > 0) or the ceiling over curveWidth + 1 samples and turns the direction
	 * afterwards. It does nothing after the level end has been generated or when the direction has
	 * less than half the height left.
	 */
	public void generateCurve(int curveWidth, int curveHeight) {
		// After the last hill nothing is appended.
		if (!isGeneratedEnd) {
			// The curve needs at least half its height of room in the travel direction.
			if ((gd.direction > 0 && gd.cursorY <= gd.floor
					&& gd.floor - gd.cursorY >= curveHeight >> 1)
					|| (gd.direction < 0 && gd.cursorY >= gd.ceiling && gd.cursorY
							- gd.ceiling >= curveHeight >> 1)) {

				int cWidth = curveWidth;
				int cHeight = curveHeight;

				// An odd width is made even, and the height is raised with it: 31 × 20 becomes 32
				// × 21.
				if (cWidth % 2 != 0) {
					cWidth++;
					cHeight++;
				}
				// An odd height is made even and the width grows by 2: 32 × 21 becomes 34 × 22.
				// Even sizes make ymid and ampl exact halves.
				if (cHeight % 2 != 0) {
					cHeight++;
					cWidth += 2;
				}

				int ymid;
				int ampl;

				// The midpoint is half a height from the start in the travel direction. From 100
				// moving toward the floor with height 40: ymid 120, amplitude 20.
				if (gd.direction > 0) {
					ymid = (gd.cursorY + gd.cursorY + cHeight) >> 1;
					ampl = cHeight >> 1;
				} else {
					ymid = (gd.cursorY + gd.cursorY - cHeight) >> 1;
					ampl = cHeight >> 1;
				}

				// A normal curve places items on its columns; the last curve places none.
				if (!isLastCurve) {

					// Samples run from 0 to the width in steps of hillsPartWidth. At sample 0 the
					// height is ymid ∓ ampl, the start; at the width it is ymid ± ampl, the end:
					// 100 and 140 in that example.
					for (int i = 0; i < cWidth + 1; i += gd.hillsPartWidth) {
						// Toward the floor the height grows from ymid − ampl to ymid + ampl;
						// toward the ceiling it falls.
						if (gd.direction > 0) {
							gd.cursorY = (int) (ymid - ampl * Math.cos(Math.PI
									* i / cWidth));
						} else {
							gd.cursorY = (int) (ymid + ampl * Math.cos(Math.PI
									* i / cWidth));
						}
						COORDS[gd.cursorX] = gd.cursorY;

						// Coins take priority over clocks, and both over random items; random
						// items are not placed at the level end.
						if (isAddingCoins) {
							generateCoins();
						}

						else if (isAddingClocks) {
							generateClocks();
						}

						else {
							if (!isLevelEnd) {
								generateItems();
							}
						}

						// With wider parts, each sample is repeated across the next columns and
						// items are tried in each of them.
						if (gd.hillsPartWidth > 1) {
							for (int j = 0; j < gd.hillsPartWidth - 1; j++) {
								gd.cursorX += 1;
								COORDS[gd.cursorX] = gd.cursorY;

								if (isAddingCoins) {
									generateCoins();
								}

								else if (isAddingClocks) {
									generateClocks();
								}

								else {
									if (!isLevelEnd) {
										generateItems();
									}
								}

							}
						}
						// The cursor moves one column per written column, so it ends one past the
						// curve.
						gd.cursorX += 1;
					}
				} else {
					// The last curve stops at half its width, which ends the ramp at its steepest
					// point.
					for (int i = 0; i < (cWidth >> 1) + 1; i += gd.hillsPartWidth) {
						if (gd.direction > 0) {
							gd.cursorY = (int) (ymid - ampl * Math.cos(Math.PI
									* i / cWidth));
						} else {
							gd.cursorY = (int) (ymid + ampl * Math.cos(Math.PI
									* i / cWidth));
						}
						COORDS[gd.cursorX] = gd.cursorY;
						if (gd.hillsPartWidth > 1) {
							for (int j = 0; j < gd.hillsPartWidth - 1; j++) {
								gd.cursorX += 1;
								COORDS[gd.cursorX] = gd.cursorY;
							}
						}
						gd.cursorX += 1;
					}
				}
				// The next curve goes back in the other direction.
				gd.direction = -gd.direction;
			}
		}
	}

	/**
	 * Tries to place a random item at the cursor every three radii (39 columns for radius 13),
	 * beyond twice the head shift. Per slot: a coin with 1 in 10, an energy booster with 1 in 160,
	 * sushi with 1 in 240, a clock with 1 in 100, each only when its switch is on.
	 */
	public void generateItems() {
		// Nothing is placed near the start, so the dragon does not begin on an item.
		if (gd.cursorX > dd.headShift << 1) {
			// The modulo spaces slots three radii apart in buffer columns; columns shift as the
			// level scrolls, so the spacing is relative to the buffer, not the level.
			if (gd.cursorX % (gd.radius + (gd.radius << 1)) == 0) {
				int selection;

				// A single draw decides which kind is tried; a kind that is switched off leaves
				// the slot empty.
				selection = RandomNum.getRandomUInt(10);

				// A coin needs only the first draw.
				if (selection == 0 && isCoins) {
					ITEMS[gd.cursorX] = 0;
				}

				else if (selection == 1 && isEnergy) {
					// Boosters need a second 1-in-16 draw.
					if (RandomNum.getRandomUInt(16) == 0) {
						ITEMS[gd.cursorX] = 1;
					}
				}

				else if (selection == 2 && isSushi) {
					// Sushi needs a second 1-in-24 draw.
					if (RandomNum.getRandomUInt(24) == 0) {
						ITEMS[gd.cursorX] = 2;
					}
				}

				else if (selection == 3 && isClock && isGeneratingClocks) {
					// Clocks need a second 1-in-10 draw and random clocks to be allowed.
					if (RandomNum.getRandomUInt(10) == 0) {
						ITEMS[gd.cursorX] = 3;
						// A clock floats at a random height below three quarters of the ground
						// height in its column.
						ITEMS_HEIGHT[gd.cursorX] = RandomNum
								.getRandomUInt((COORDS[gd.cursorX] >> 1)
										+ (COORDS[gd.cursorX] >> 2));
					}
				}
			}
		}
	}

	/**
	 * Places a coin on every slot three radii apart, without a random draw; used for the trail on
	 * the descent.
	 */
	public void generateCoins() {
		if (gd.cursorX > dd.headShift << 1) {
			if (gd.cursorX % (gd.radius + (gd.radius << 1)) == 0) {
				ITEMS[gd.cursorX] = 0;
			}
		}
	}

	/**
	 * Places the late clock group: up to three clocks five radii apart at height 100. The next
	 * slot after the third ends the group and resets the counter.
	 */
	public void generateClocks() {
		if (gd.generatedClocks < 3) {
			if (gd.cursorX > dd.headShift << 1) {
				// Five-radius spacing (65 for radius 13) spreads the group out.
				if (gd.cursorX % ((gd.radius << 2) + gd.radius) == 0) {
					ITEMS[gd.cursorX] = 3; // clock
					// Group clocks use a fixed height, unlike random clocks.
					ITEMS_HEIGHT[gd.cursorX] = 100;
					gd.generatedClocks++;
				}
			}
		} else {
			// The group is recorded as placed, so calculateTimers does not start it again this
			// level.
			isAddedClocks = true;
			isAddingClocks = false;
			gd.generatedClocks = 0;
		}
	}

	/**
	 * Appends a batch of curves in the style of the current level. differenceY is the room left in
	 * the travel direction. Each level helper calls generateCurve, which skips curves that do not
	 * fit, so a batch can be shorter than its helper lists.
	 */
	public void generateHills() {
		int differenceY;

		// Toward the floor the room is the floor minus the cursor; toward the ceiling it is the
		// cursor minus the ceiling.
		if (gd.direction > 0) {
			differenceY = gd.floor - gd.cursorY;
		} else {
			differenceY = gd.cursorY - gd.ceiling;
		}

		// lastX marks where this batch begins.
		gd.lastX = gd.cursorX;

		// The helper names are one higher than gd.level: level 0 uses level1a and level1b.
		if (gd.level == 0) {
			// The first half of the first level uses only the gentle level1a; after that one batch
			// in five may be the bigger level1b.
			if (gd.distance < gd.mainLevelLength >> 1) {
				if (differenceY > gd.size3 >> 1) {
					level1a();
				}
			} else {
				int selection = 0;
				// Five equally likely choices; 0 picks level1b if there is room.
				selection = RandomNum.getRandomUInt(5);

				if (selection == 0) {
					if (differenceY > gd.size4 >> 1) {
						level1b();
					}
				} else {
					if (differenceY > gd.size3 >> 1) {
						level1a();
					}
				}
			}
		}

		// Levels 1 to 3 need more than half size4 of room before a batch.
		if (gd.level == 1) {
			if (differenceY > gd.size4 >> 1) {
				level2();
			}
		}

		if (gd.level == 2) {
			if (differenceY > gd.size4 >> 1) {
				level3();
			}
		}

		if (gd.level == 3) {
			if (differenceY > gd.size4 >> 1) {
				level4();
			}
		}

		// Level 4 uses the scripted sequence in level5.
		if (gd.level == 4) {
			level5();
		}

		// Level 5 climbs first when the cursor is within a quarter of size0 of the floor, then
		// picks a batch size by the room left.
		if (gd.level == 5) {
			// initLevel6 changes the direction and cursor, so the room is measured again below.
			if (gd.cursorY + (gd.size0 >> 2) > gd.floor) {
				initLevel6();
			}

			// The room is measured again after the possible climb.
			if (gd.direction > 0) {
				differenceY = gd.floor - gd.cursorY;
			}

			if (gd.direction < 0) {
				differenceY = gd.cursorY - gd.ceiling;
			}

			// More room allows bigger curves: over half size3 uses level6a, over half size2
			// level6b, over half size1 level6c; less room adds nothing this time.
			if (differenceY > gd.size3 >> 1) {
				level6a();
			} else if (differenceY > gd.size2 >> 1) {
				level6b();
			} else if (differenceY > gd.size1 >> 1) {
				level6c();
			}
		}

		// Levels 6 and 8 to 13 turn around when less than half a size3 or size4 curve of room is
		// left, and then measure the room in the new direction.
		if (gd.level == 6) {
			// Within half size3 of the floor the direction turns toward the ceiling.
			if (gd.direction > 0 && gd.cursorY + (gd.size3 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size3 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			// The batch size is chosen by the room, as for level 5.
			if (differenceY > gd.size3 >> 1) {
				level7a();
			} else if (differenceY > gd.size2 >> 1) {
				level7b();
			} else if (differenceY > gd.size1 >> 1) {
				level7c();
			}
		}

		// Level 7 uses the scripted sequence in level8.
		if (gd.level == 7) {
			level8();
		}

		// Level 8 uses size4 for both the turn margin and the largest batch.
		if (gd.level == 8) {
			if (gd.direction > 0 && gd.cursorY + (gd.size4 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size4 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			// Four batch sizes, from level9a for the most room to level9d for the least.
			if (differenceY > gd.size4 >> 1) {
				level9a();
			} else if (differenceY > gd.size3 >> 1) {
				level9b();
			} else if (differenceY > gd.size2 >> 1) {
				level9c();
			} else if (differenceY > gd.size1 >> 1) {
				level9d();
			}
		}

		if (gd.level == 9) {
			if (gd.direction > 0 && gd.cursorY + (gd.size4 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size4 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			if (differenceY > gd.size4 >> 1) {
				level10a();
			} else if (differenceY > gd.size3 >> 1) {
				level10b();
			} else if (differenceY > gd.size2 >> 1) {
				level10c();
			} else if (differenceY > gd.size1 >> 1) {
				level10d();
			}
		}

		// Level 10 uses the scripted sequence in level11.
		if (gd.level == 10) {
			level11();
		}

		if (gd.level == 11) {
			if (gd.direction > 0 && gd.cursorY + (gd.size4 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size4 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			if (differenceY > gd.size4 >> 1) {
				level12a();
			} else if (differenceY > gd.size3 >> 1) {
				level12b();
			} else if (differenceY > gd.size2 >> 1) {
				level12c();
			} else if (differenceY > gd.size1 >> 1) {
				level12d();
			}
		}

		if (gd.level == 12) {
			if (gd.direction > 0 && gd.cursorY + (gd.size3 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size3 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			if (differenceY > gd.size4 >> 1) {
				level13a();
			} else if (differenceY > gd.size3 >> 1) {
				level13b();
			} else if (differenceY > gd.size2 >> 1) {
				level13c();
			} else if (differenceY > gd.size1 >> 1) {
				level13d();
			}
		}

		if (gd.level == 13) {
			if (gd.direction > 0 && gd.cursorY + (gd.size3 >> 1) > gd.floor) {
				gd.direction = -1;
				differenceY = gd.cursorY - gd.ceiling;
			}

			if (gd.direction < 0 && gd.cursorY - (gd.size3 >> 1) < gd.ceiling) {
				gd.direction = 1;
				differenceY = gd.floor - gd.cursorY;
			}

			if (differenceY > gd.size4 >> 1) {
				level14a();
			} else if (differenceY > gd.size3 >> 1) {
				level14b();
			} else if (differenceY > gd.size2 >> 1) {
				level14c();
			} else if (differenceY > gd.size1 >> 1) {
				level14d();
			}
		}

		// Level 14 uses the scripted sequence in level15.
		if (gd.level == 14) {
			level15();
		}
	}

	/**
	 * Two hills: a bump of half size3 and back to the floor, then a bump of half size2 and back to
	 * the floor.
	 */
	public void level1a() {
		generateCurve(gd.size4, gd.size3 >> 1);
		generateCurve(gd.size4, gd.floor - gd.cursorY);
		generateCurve(gd.size3, gd.size2 >> 1);
		generateCurve(gd.size3, gd.floor - gd.cursorY);
	}

	/**
	 * One large bump of half size4 and back to the floor.
	 */
	public void level1b() {
		generateCurve(gd.size4, gd.size4 >> 1);
		generateCurve(gd.size4, gd.floor - gd.cursorY);
	}

	/**
	 * One of four equally likely hills, each a bump and a return to the floor.
	 */
	public void level2() {
		int selection = 0;
		selection = RandomNum.getRandomUInt(4);

		if (selection == 0) {
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 1) {
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor - gd.cursorY);
		}

		else if (selection == 2) {
			generateCurve(gd.size4, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 3) {
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor - gd.cursorY);
		}
	}

	/**
	 * Like level2 with a fifth, taller choice.
	 */
	public void level3() {
		int selection = 0;
		selection = RandomNum.getRandomUInt(5);

		if (selection == 0) {
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 1) {
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor - gd.cursorY);
		}

		else if (selection == 2) {
			generateCurve(gd.size4, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 3) {
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor - gd.cursorY);
		}

		else if (selection == 4) {
			generateCurve(gd.size3, gd.size4 >> 1);
			generateCurve(gd.size3, gd.floor - gd.cursorY);
		}
	}

	/**
	 * Eight choices where the bump and return widths differ, which makes hills lean forward or
	 * backward.
	 */
	public void level4() {
		int selection = 0;
		selection = RandomNum.getRandomUInt(8);

		if (selection == 0) {
			generateCurve(gd.size3, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 1) {
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor - gd.cursorY);
		}

		else if (selection == 2) {
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 3) {
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor - gd.cursorY);
		}

		else if (selection == 4) {
			generateCurve(gd.size2, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 5) {
			generateCurve(gd.size1, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor - gd.cursorY);
		}

		else if (selection == 6) {
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor - gd.cursorY);
		}

		else if (selection == 7) {
			generateCurve(gd.size0, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor - gd.cursorY);
		}
	}

	/**
	 * Scripted sequence: postupnost selects one of 31 steps, mostly random level5a or level5b
	 * hills with fixed full-range climbs mixed in; it advances each call and wraps after 30.
	 */
	public void level5() {
		// postupnostNull resets this to 0 at each level start.
		if (gd.postupnost == 0) {
			level5a();
		}

		else if (gd.postupnost == 1) {
			level5b();
		}

		else if (gd.postupnost == 2) {
			level5b();
		}

		else if (gd.postupnost == 3) {
			level5a();
		}

		else if (gd.postupnost == 4) {
			// A climb to the ceiling followed by a long shallow drop half the depth of the floor.
			generateCurve((gd.cursorY - gd.ceiling) << 1, gd.cursorY
					- gd.ceiling);
			generateCurve((gd.floor - gd.cursorY) << 1,
					(gd.floor - gd.cursorY) >> 1);
		}

		else if (gd.postupnost == 5) {
			// A steep climb as wide as it is high, then a size3 hill.
			generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
			generateCurve(gd.size3, gd.size4 >> 1);
		}

		else if (gd.postupnost == 6) {
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		}

		else if (gd.postupnost == 7) {
			generateCurve(gd.size3, gd.size4 >> 1);
			generateCurve(gd.size1, gd.size3 >> 1);
		}

		else if (gd.postupnost == 8) {
			generateCurve((gd.cursorY - gd.ceiling) << 1, gd.cursorY
					- gd.ceiling);
			generateCurve((gd.floor - gd.cursorY) << 1, gd.floor - gd.cursorY);
		}

		else if (gd.postupnost == 9) {
			level5b();
		}

		else if (gd.postupnost == 10) {
			level5b();
		}

		else if (gd.postupnost == 11) {
			level5b();
		}

		else if (gd.postupnost == 12) {
			level5a();
		}

		else if (gd.postupnost == 13) {
			level5a();
		}

		else if (gd.postupnost == 14) {
			level5b();
		}

		else if (gd.postupnost == 15) {
			level5a();
		}

		else if (gd.postupnost == 16) {
			level5b();
		}

		else if (gd.postupnost == 17) {
			generateCurve((gd.cursorY - gd.ceiling) << 1, gd.cursorY
					- gd.ceiling);
			generateCurve((gd.floor - gd.cursorY) << 1,
					(gd.floor - gd.cursorY) >> 1);
		}

		else if (gd.postupnost == 18) {
			generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
			generateCurve(gd.size3, gd.size4 >> 1);
		}

		else if (gd.postupnost == 19) {
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size4 >> 1);
		}

		else if (gd.postupnost == 20) {
			generateCurve((gd.cursorY - gd.ceiling) << 1, gd.cursorY
					- gd.ceiling);
			generateCurve((gd.floor - gd.cursorY) << 1, gd.floor - gd.cursorY);
		}

		else if (gd.postupnost == 21) {
			level5b();
		}

		else if (gd.postupnost == 22) {
			level5b();
		}

		else if (gd.postupnost == 23) {
			level5a();
		}

		else if (gd.postupnost == 24) {
			level5a();
		}

		else if (gd.postupnost == 25) {
			level5a();
		}

		else if (gd.postupnost == 26) {
			level5b();
		}

		else if (gd.postupnost == 27) {
			level5a();
		}

		else if (gd.postupnost == 28) {
			level5b();
		}

		else if (gd.postupnost == 29) {
			level5b();
		}

		else if (gd.postupnost == 30) {
			level5a();
		}

		// After step 30 the sequence starts again from step 0.
		gd.postupnost++;
		if (gd.postupnost > 30) {
			gd.postupnost = 0;
		}
	}

	/**
	 * One of five random hills, each a bump then a return to the floor.
	 */
	public void level5a()
	{
		//2 krivky do jedneho prechodu
		int selection = RandomNum.getRandomUInt(5);
		if(selection==0)
		{
			generateCurve(gd.size4, gd.size4>>1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==1)
		{
			generateCurve(gd.size3, gd.size3>>1);
			generateCurve(gd.size3, gd.floor-gd.cursorY);
		}else if(selection==2)
		{
			generateCurve(gd.size4, gd.size3>>1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==3)
		{
			generateCurve(gd.size2, gd.size1>>1);
			generateCurve(gd.size2, gd.floor-gd.cursorY);
		}else if(selection==4)
		{
			generateCurve(gd.size3, gd.size4>>1);
			generateCurve(gd.size3, gd.floor-gd.cursorY);
		}
	}

	/**
	 * One of eight lopsided random hills, each a bump then a return to the floor.
	 */
	public void level5b()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 8;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			generateCurve(gd.size3, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==1)
		{
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor-gd.cursorY);
		}else if(selection==2)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==3)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor-gd.cursorY);
		}else if(selection==4)
		{
			generateCurve(gd.size2, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==5)
		{
			generateCurve(gd.size1, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor-gd.cursorY);
		}else if(selection==6)
		{
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		}else if(selection==7)
		{
			generateCurve(gd.size0, gd.size1 >> 1);
			generateCurve(gd.size2, gd.floor-gd.cursorY);
		}
	}

	/**
	 * One of ten pairs of curves with fixed heights, which gives more rolling terrain than a
	 * return to the floor.
	 */
	public void level6a()
	{
		int selection = RandomNum.getRandomUInt(10);
		//2 krivky do jedneho prechodu
		if(selection==0)
		{
			generateCurve(gd.size3, gd.size2 >> 1);
			generateCurve(gd.size3, gd.size3 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		}else if(selection==2)
		{
			generateCurve(gd.size1, gd.size0 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		}else if(selection==3)
		{
			generateCurve(gd.size4, gd.size2 >> 1);
			generateCurve(gd.size4, gd.size3 >> 1);
		}else if(selection==4)
		{
			generateCurve(gd.size3, gd.size1 >> 1);
			generateCurve(gd.size3, gd.size2 >> 1);
		}else if(selection==5)
		{
			generateCurve(gd.size2, gd.size0 >> 1);
			generateCurve(gd.size2, gd.size1 >> 1);
		}else if(selection==6)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.size3 >> 1);
		}else if(selection==7)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		}else if(selection==8)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		}else if(selection==9)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		}
	}

	/**
	 * Six smaller pairs for less room.
	 */
	public void level6b()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 6;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size1, gd.size0 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		}else if(selection==2)
		{
			generateCurve(gd.size3, gd.size1 >> 1);
			generateCurve(gd.size3, gd.size2 >> 1);
		}else if(selection==3)
		{
			generateCurve(gd.size2, gd.size0 >> 1);
			generateCurve(gd.size2, gd.size1 >> 1);
		}else if(selection==4)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		}else if(selection==5)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		}
	}

	/**
	 * Two small pairs for the least room.
	 */
	public void level6c()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 2;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			generateCurve(gd.size1, gd.size0 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size2, gd.size0 >> 1);
			generateCurve(gd.size2, gd.size1 >> 1);
		}
	}

	/**
	 * Ten pairs, the mirror of level6a, with the larger curve first.
	 */
	public void level7a()
	{
		int selection = RandomNum.getRandomUInt(10);
		//2 krivky do jedneho prechodu
		if(selection==0)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.size2 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size1 >> 1);
		}else if(selection==2)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size0 >> 1);
		}else if(selection==3)
		{
			generateCurve(gd.size4, gd.size3 >> 1);
			generateCurve(gd.size4, gd.size2 >> 1);
		}else if(selection==4)
		{
			generateCurve(gd.size3, gd.size2 >> 1);
			generateCurve(gd.size3, gd.size1 >> 1);
		}else if(selection==5)
		{
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.size0 >> 1);
		}else if(selection==6)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.floor-gd.cursorY);
		}else if(selection==7)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.floor-gd.cursorY);
		}else if(selection==8)
		{
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		}else if(selection==9)
		{
			generateCurve(gd.size1, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		}
	}

	/**
	 * Six medium pairs for less room.
	 */
	public void level7b()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 6;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size1 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size0 >> 1);
		}else if(selection==2)
		{
			generateCurve(gd.size3, gd.size2 >> 1);
			generateCurve(gd.size3, gd.size1 >> 1);
		}else if(selection==3)
		{
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.size0 >> 1);
		}else if(selection==4)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.floor-gd.cursorY);
		}else if(selection==5)
		{
			generateCurve(gd.size1, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		}
	}

	/**
	 * Two small pairs for the least room.
	 */
	public void level7c()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 2;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size0 >> 1);
		}else if(selection==1)
		{
			generateCurve(gd.size2, gd.size1 >> 1);
			generateCurve(gd.size2, gd.size0 >> 1);
		}
	}

	/**
	 * Scripted sequence of 31 fixed pairs selected by postupnost, advancing each call and wrapping
	 * after 30.
	 */
	public void level8()
	{
		//2 krivky do jedneho prechodu

		if(gd.postupnost==0)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		} else if(gd.postupnost==1)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==2)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size0, gd.size1 >> 1);
		} else if(gd.postupnost==3)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		} else if(gd.postupnost==4)
		{
			generateCurve(gd.size2, gd.size4 >> 1);
			generateCurve(gd.size4, gd.size4 >> 1);
		} else if(gd.postupnost==5)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		} else if(gd.postupnost==6)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size2, gd.size4 >> 1);
		} else if(gd.postupnost==7)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.size3 >> 1);
		} else if(gd.postupnost==8)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		} else if(gd.postupnost==9)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		} else if(gd.postupnost==10)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size2, gd.size2 >> 1);
		} else if(gd.postupnost==11)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size3, gd.size3 >> 1);
		} else if(gd.postupnost==12)
		{
			generateCurve(gd.size2, gd.size4 >> 1);
			generateCurve(gd.size4, gd.size4 >> 1);
		} else if(gd.postupnost==13)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		} else if(gd.postupnost==14)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size2, gd.size4 >> 1);
		} else if(gd.postupnost==15)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==16)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==17)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==18)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		} else if(gd.postupnost==19)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		} else if(gd.postupnost==20)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		} else if(gd.postupnost==21)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size1, gd.size1 >> 1);
		} else if(gd.postupnost==22)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==23)
		{
			generateCurve(gd.size2, gd.size3 >> 1);
			generateCurve(gd.size4, gd.size4 >> 1);
		} else if(gd.postupnost==24)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size4, gd.size4 >> 1);
		} else if(gd.postupnost==25)
		{
			generateCurve(gd.size3, gd.size3 >> 1);
			generateCurve(gd.size2, gd.size3 >> 1);
		} else if(gd.postupnost==26)
		{
			generateCurve(gd.size1, gd.size1 >> 1);
			generateCurve(gd.size0, gd.size1 >> 1);
		} else if(gd.postupnost==27)
		{
			generateCurve(gd.size2, gd.size2 >> 1);
			generateCurve(gd.size1, gd.size2 >> 1);
		} else if(gd.postupnost==28)
		{
			generateCurve(gd.size2, gd.size4 >> 1);
			generateCurve(gd.size4, gd.size4 >> 1);
		} else if(gd.postupnost==29)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size4, gd.floor-gd.cursorY);
		} else if(gd.postupnost==30)
		{
			generateCurve(gd.size4, gd.size4 >> 1);
			generateCurve(gd.size2, gd.size4 >> 1);
		}
		// The step advances whether or not the curves fitted.
		gd.postupnost++;
		if(gd.postupnost>30)
		{
			gd.postupnost = 0;
		}
	}

	/**
	 * Four size groups; within each group two curves are picked separately, so each curve can
	 * differ in width.
	 */
	public void level9a()
	{
		int selection = RandomNum.getRandomUInt(4);
		//2 krivky do jedneho prechodu
		if(selection==0)
		{
			// Both curves share the height but their widths are chosen at random.
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(2);
				if(selection2==0)
				{
					generateCurve(gd.size3, gd.size4 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size4, gd.size4 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size2, gd.size3 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size3, gd.size3 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size4, gd.size3 >> 1);
				}
			}
		}else if(selection==2)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==3)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size0, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

	/**
	 * Three smaller groups for less room.
	 */
	public void level9b()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 3;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size2, gd.size3 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size3, gd.size3 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size4, gd.size3 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==2)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(2);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

	/**
	 * Two groups for even less room.
	 */
	public void level9c()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 2;
		int selection = RandomNum.getRandomUInt(kombinacia);
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(2);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

	/**
	 * Two small curves with random widths.
	 */
	public void level9d()
	{
		//2 krivky do jedneho prechodu
		final int kombinacia = 2;
		for (int i = 0; i < 2; i++)
		{
			int selection2 = RandomNum.getRandomUInt(kombinacia);
			if(selection2==0)
			{
				generateCurve(gd.size1, gd.size1 >> 1);
			}else if(selection2==1)
			{
				generateCurve(gd.size2, gd.size1 >> 1);
			}
		}
	}

	/**
	 * Like level9a with more width choices per group.
	 */
	public void level10a()
	{
		int selection = RandomNum.getRandomUInt(4);
		//2 krivky do jedneho prechodu
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size2, gd.size4 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size3, gd.size4 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size4, gd.size4 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(4);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size3 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size3 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size3 >> 1);
				}else if(selection2==3)
				{
					generateCurve(gd.size4, gd.size3 >> 1);
				}
			}
		}else if(selection==2)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==3)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size0, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

	/**
	 * Three groups for less room.
	 */
	public void level10b()
	{
		int selection = RandomNum.getRandomUInt(3);
		//2 krivky do jedneho prechodu
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(4);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size3 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size3 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size3 >> 1);
				}else if(selection2==3)
				{
					generateCurve(gd.size4, gd.size3 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==2)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size0, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

	/**
	 * Two groups for the least room before level10d.
	 */
	public void level10c()
	{
		//2 krivky do jedneho prechodu
		int selection = RandomNum.getRandomUInt(2);
		if(selection==0)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size1, gd.size2 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size2, gd.size2 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size3, gd.size2 >> 1);
				}
			}
		}else if(selection==1)
		{
			for (int i = 0; i < 2; i++)
			{
				int selection2 = RandomNum.getRandomUInt(3);
				if(selection2==0)
				{
					generateCurve(gd.size0, gd.size1 >> 1);
				}else if(selection2==1)
				{
					generateCurve(gd.size1, gd.size1 >> 1);
				}else if(selection2==2)
				{
					generateCurve(gd.size2, gd.size1 >> 1);
				}
			}
		}
	}

    /**
     * Two small curves with random widths, the same as level9d but with size0 allowed.
     */
    public void level10d() {
        int selection;

        for (int i=0; i<2; i++) {
            selection=RandomNum.getRandomUInt(3);
            if (selection==0) {generateCurve(gd.size0, gd.size1>>1);}
            else if (selection==1) {generateCurve(gd.size1, gd.size1>>1);}
            else if (selection==2) {generateCurve(gd.size2, gd.size1>>1);}
        }
    }

    /**
     * Same choices as level10d, used by level 11.
     */
    public void level12d() {
        int selection;

        // 2x mala 1x stred 
        for (int i=0; i<2; i++) {
            selection=RandomNum.getRandomUInt(3);
            if (selection==0) {generateCurve(gd.size0, gd.size1>>1);}
            else if (selection==1) {generateCurve(gd.size1, gd.size1>>1);}
            else if (selection==2) {generateCurve(gd.size2, gd.size1>>1);}
        }
    }

    /**
     * Scripted sequence of 31 pairs, mostly repeating pairs of the same size, which gives regular
     * rolling terrain.
     */
    public void level11() {
        if (gd.postupnost == 0) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 1) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 2) {
            generateCurve(gd.size0, gd.size0 >> 1);
            generateCurve(gd.size0, gd.size0 >> 1);
        } else if (gd.postupnost == 3) {
            generateCurve(gd.size3, gd.size3 >> 1);
            generateCurve(gd.size3, gd.size3 >> 1);
        } else if (gd.postupnost == 4) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 5) {
            generateCurve(gd.size0, gd.size0 >> 1);
            generateCurve(gd.size0, gd.size0 >> 1);
        } else if (gd.postupnost == 6) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 7) {
            generateCurve(gd.size4, gd.size4 >> 1);
            generateCurve(gd.size1, gd.size4 >> 1);
        } else if (gd.postupnost == 8) {
            generateCurve(gd.size4, gd.size4 >> 1);
            generateCurve(gd.size4, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 9) {
            generateCurve(gd.size1, gd.size4 >> 1);
            generateCurve(gd.size4, gd.size4 >> 1);
        } else if (gd.postupnost == 10) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 11) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 12) {
            generateCurve(gd.size3, gd.size3 >> 1);
            generateCurve(gd.size3, gd.size3 >> 1);
        } else if (gd.postupnost == 13) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 14) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 15) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 16) {
            generateCurve(gd.size3, gd.size3 >> 1);
            generateCurve(gd.size3, gd.size3 >> 1);
        } else if (gd.postupnost == 17) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 18) {
            generateCurve(gd.size4, gd.size4 >> 1);
            generateCurve(gd.size1, gd.size4 >> 1);
        } else if (gd.postupnost == 19) {
            generateCurve(gd.size4, gd.size4 >> 1);
            generateCurve(gd.size4, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 20) {
            generateCurve(gd.size1, gd.size4 >> 1);
            generateCurve(gd.size4, gd.size4 >> 1);
        }
        else if (gd.postupnost == 21) {
            generateCurve(gd.size2, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 22) {
            generateCurve(gd.size3, gd.size4 >> 1);
            generateCurve(gd.size3, gd.size1 >> 1);
        } else if (gd.postupnost == 23) {
            generateCurve(gd.size4, gd.size2 >> 1);
            generateCurve(gd.size4, gd.size1 >> 1);
        } else if (gd.postupnost == 24) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size1 >> 1);
        } else if (gd.postupnost == 25) {
            generateCurve(gd.size3, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size1 >> 1);
        } else if (gd.postupnost == 26) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size1 >> 1);
        } else if (gd.postupnost == 27) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size2 >> 1);
        } else if (gd.postupnost == 28) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size1 >> 1);
        } else if (gd.postupnost == 29) {
            generateCurve(gd.size2, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size4 >> 1);
        } else if (gd.postupnost == 30) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.size3, gd.size2 >> 1);
        }
        gd.postupnost++;
        if (gd.postupnost > 30) {
            gd.postupnost = 0;
        }
    }

    /**
     * Six groups. Two of them add batches only when the tick counter is a multiple of 16 or 6;
     * otherwise nothing is added and generateNextLevelPart tries again on a later tick.
     */
    public void level12a() {
        int selection;

        // dve velke alebo stredne
        selection=RandomNum.getRandomUInt(6);
        if (selection==0) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size2, gd.size4>>1);}
                else if (selection==1) {generateCurve(gd.size3, gd.size4>>1);}
                else if (selection==2) {generateCurve(gd.size4, gd.size4>>1);}
            }
        }

        // dva velke a male
        else if (selection==1) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(4);
                if (selection==0) {generateCurve(gd.size1, gd.size3>>1);}
                else if (selection==1) {generateCurve(gd.size2, gd.size3>>1);}
                else if (selection==2) {generateCurve(gd.size3, gd.size3>>1);}
                else if (selection==3) {generateCurve(gd.size4, gd.size3>>1);}
            }
        }
        else if (selection==2) {
            // dve velke a male
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size1, gd.size2>>1);}
                else if (selection==1) {generateCurve(gd.size2, gd.size2>>1);}
                else if (selection==2) {generateCurve(gd.size3, gd.size2>>1);}
            }
        }
        // 2x mala 
        else if (selection==3) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size0, gd.size1>>1);}
                else if (selection==1) {generateCurve(gd.size1, gd.size1>>1);}
                else if (selection==2) {generateCurve(gd.size2, gd.size1>>1);}
            }
        }
        // rovna
        else if (selection==4) {
            // A climb to the ceiling and a full drop with coins; generated on one tick in 16.
            if (gd.updateCounter % 16 == 0) {
                generateCurve(2*(gd.cursorY - gd.ceiling), gd.cursorY - gd.ceiling);
                isAddingCoins = true;
                generateCurve(2*(gd.floor - gd.cursorY), gd.floor - gd.cursorY);
                isAddingCoins = false;
            }
        }
        // 3 y stredne
        else if (selection==5) {
            // Six medium curves in a row; generated on one tick in 6.
            if (gd.updateCounter % 6 == 0) {
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
            }
        }
    }

    /**
     * Three groups for less room.
     */
    public void level12b() {
        int selection;

        // dve velke a male
        selection=RandomNum.getRandomUInt(3);
        if (selection==0) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(4);
                if (selection==0) {generateCurve(gd.size1, gd.size3>>1);}
                else if (selection==1) {generateCurve(gd.size2, gd.size3>>1);}
                else if (selection==2) {generateCurve(gd.size3, gd.size3>>1);}
                else if (selection==3) {generateCurve(gd.size4, gd.size3>>1);}
            }
        }
        else if (selection==1) {
            // dve velke a male
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size1, gd.size2>>1);}
                else if (selection==1) {generateCurve(gd.size2, gd.size2>>1);}
                else if (selection==2) {generateCurve(gd.size3, gd.size2>>1);}
            }
        }
        // 2x mala 
        else if (selection==2) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size0, gd.size1>>1);}
                else if (selection==1) {generateCurve(gd.size1, gd.size1>>1);}
                else if (selection==2) {generateCurve(gd.size2, gd.size1>>1);}
            }
        }
    }

    /**
     * Two groups for even less room.
     */
    public void level12c() {
        int selection;

        // dve velke a stredne
        selection=RandomNum.getRandomUInt(2);
        if (selection==0) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size1, gd.size2>>1);}
                else if (selection==1) {generateCurve(gd.size2, gd.size2>>1);}
                else if (selection==2) {generateCurve(gd.size3, gd.size2>>1);}
            }
        }
        // 2x mala 
        else if (selection==1) {
            for (int i=0; i<2; i++) {
                selection=RandomNum.getRandomUInt(3);
                if (selection==0) {generateCurve(gd.size0, gd.size1>>1);}
                else if (selection==1) {generateCurve(gd.size1, gd.size1>>1);}
                else if (selection==2) {generateCurve(gd.size2, gd.size1>>1);}
            }
        }
    }

    /**
     * Four groups of pairs sharing a width, where the second curve is lower than the first.
     */
    public void level13a() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane
        selection=RandomNum.getRandomUInt(4);
        if (selection==0) {
            // velka 4
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size4>>1);generateCurve(gd.size1, gd.size3>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size4>>1);generateCurve(gd.size2, gd.size3>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size4>>1);generateCurve(gd.size3, gd.size3>>1);}
        }
        else if (selection==1) {
            // velka 3
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size3>>1);generateCurve(gd.size1, gd.size2>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size3>>1);generateCurve(gd.size2, gd.size2>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size3>>1);generateCurve(gd.size3, gd.size2>>1);}
        }
        else if (selection==2) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==3) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
    }
    /**
     * Three smaller groups.
     */
    public void level13b() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection=RandomNum.getRandomUInt(3);
        if (selection==0) {
            // velka 3
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size3>>1);generateCurve(gd.size1, gd.size2>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size3>>1);generateCurve(gd.size2, gd.size2>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size3>>1);generateCurve(gd.size3, gd.size2>>1);}
        }
        else if (selection==1) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==2) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
    }
    /**
     * Two small groups.
     */
    public void level13c() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection=RandomNum.getRandomUInt(2);
        if (selection==0) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==1) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
    }
    /**
     * One small pair.
     */
    public void level13d() {
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection2=RandomNum.getRandomUInt(2);
        if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
        else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
    }
    /**
     * Seven groups, including the coin drop (one tick in 16), six medium curves (one tick in 6)
     * and a mix of medium and small curves (one tick in 6).
     */
    public void level14a() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane
        selection=RandomNum.getRandomUInt(7);
        if (selection==0) {
            // velka 4
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size4>>1);generateCurve(gd.size1, gd.size3>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size4>>1);generateCurve(gd.size2, gd.size3>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size4>>1);generateCurve(gd.size3, gd.size3>>1);}
        }
        else if (selection==1) {
            // velka 3
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size3>>1);generateCurve(gd.size1, gd.size2>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size3>>1);generateCurve(gd.size2, gd.size2>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size3>>1);generateCurve(gd.size3, gd.size2>>1);}
        }
        else if (selection==2) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==3) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
        else if (selection==4) {
            // rovna
            if (gd.updateCounter % 16 == 0) {
                // Climb and coin drop as in level12a.
                generateCurve(2*(gd.cursorY - gd.ceiling), gd.cursorY - gd.ceiling);
                isAddingCoins = true;
                generateCurve(2*(gd.floor - gd.cursorY), gd.floor - gd.cursorY);
                isAddingCoins = false;
            }
        }
        else if (selection==5) {
            // 3 y stredne
            if (gd.updateCounter % 6 == 0) {
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
            }
        }
        else if (selection==6) {
            // 3 y stredne +4 male
            if (gd.updateCounter % 6 == 0) {
                // Two medium curves, two small ones and two medium again.
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size1, gd.size0>>1);
                generateCurve(gd.size1, gd.size0>>1);
                generateCurve(gd.size2, gd.size4>>1);
                generateCurve(gd.size2, gd.size4>>1);
            }
        }
    }
    /**
     * Three smaller groups.
     */
    public void level14b() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection=RandomNum.getRandomUInt(3);
        if (selection==0) {
            // velka 3
            selection2=RandomNum.getRandomUInt(3);
            if (selection2==0) {generateCurve(gd.size1, gd.size3>>1);generateCurve(gd.size1, gd.size2>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size3>>1);generateCurve(gd.size2, gd.size2>>1);}
            else if (selection2==2) {generateCurve(gd.size3, gd.size3>>1);generateCurve(gd.size3, gd.size2>>1);}
        }
        else if (selection==1) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==2) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
    }
    /**
     * Two small groups.
     */
    public void level14c() {
        int selection;
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection=RandomNum.getRandomUInt(2);
        if (selection==0) {
            // velka mala 2
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size1, gd.size2>>1);generateCurve(gd.size1, gd.size1>>1);}
            else if (selection2==1) {generateCurve(gd.size2, gd.size2>>1);generateCurve(gd.size2, gd.size1>>1);}
        }
        else if (selection==1) {
            // mala 1
            selection2=RandomNum.getRandomUInt(2);
            if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
            else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
        }
    }
    /**
     * One small pair.
     */
    public void level14d() {
        int selection2;


        // 2 krivky posatupne - roztvarane, velke a mensie
        selection2=RandomNum.getRandomUInt(2);
        if (selection2==0) {generateCurve(gd.size0, gd.size1>>1);generateCurve(gd.size0, gd.size0>>1);}
        else if (selection2==1) {generateCurve(gd.size1, gd.size1>>1);generateCurve(gd.size1, gd.size0>>1);}
    }

    /**
     * Scripted sequence of 31 pairs, many measured from the current height to the ceiling or
     * floor, for the final level.
     */
    public void level15() {
        if (gd.postupnost == 0) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 1) {
            generateCurve(gd.size3, gd.size3 >> 1);
            generateCurve(gd.size2, gd.size3 >> 1);
        } else if (gd.postupnost == 2) {
            // A climb as wide as it is high is steep: 150 high gives 150 wide.
            generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
            generateCurve(gd.size3, gd.size2 >> 1);
        } else if (gd.postupnost == 3) {
            generateCurve(gd.size2, gd.size2 >> 1);
            // Subtraction comes before the shift here: half the drop is the width and the full
            // drop the height, which makes a very steep descent.
            generateCurve(gd.floor - gd.cursorY >> 1, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 4) {
            generateCurve(gd.size4, gd.size4 >> 1);
            generateCurve(gd.size2, gd.size4 >> 1);
        } else if (gd.postupnost == 5) {
            generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
            generateCurve(gd.size4, gd.size3 >> 1);
        } else if (gd.postupnost == 6) {
            generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
            generateCurve(gd.size4, gd.size3 >> 1);
        } else if (gd.postupnost == 7) {
            generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
            generateCurve(gd.floor - gd.cursorY << 1, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 8) {
            generateCurve(gd.size3, gd.size3 >> 1);
            generateCurve(gd.size1, gd.size2 >> 1);
        } else if (gd.postupnost == 9) {
            generateCurve(gd.size2, gd.size4 >> 1);
            generateCurve(gd.size4, gd.size4 >> 1);
        } else if (gd.postupnost == 10) {
            generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 11) {
            generateCurve(gd.size2, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size2 >> 1);
        } else if (gd.postupnost == 12) {
            generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
            generateCurve(gd.floor - gd.cursorY, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 13) {
            generateCurve(gd.size4, gd.size4 >> 1);
            generateCurve(gd.size3, gd.size3 >> 1);
        } else if (gd.postupnost == 14) {
            generateCurve(gd.size1, gd.size2 >> 1);
            generateCurve(gd.floor - gd.cursorY, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 15) {
            generateCurve(gd.size4, gd.size3 >> 1);
            generateCurve(gd.size1, gd.size3 >> 1);
        } else if (gd.postupnost == 16) {
            generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
            generateCurve(gd.size2, gd.size3 >> 1);
        } else if (gd.postupnost == 17) {
            // Twice the climb height as width: 300 wide for 150 high.
            generateCurve(gd.cursorY - gd.ceiling << 1, gd.cursorY - gd.ceiling);
            generateCurve(gd.floor - gd.cursorY >> 1, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 18) {
            generateCurve(gd.size1, gd.size1 >> 1);
            generateCurve(gd.size1, gd.size1 >> 1);
        } else if (gd.postupnost == 19) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 20) {
            generateCurve(gd.size3, gd.size3 >> 1);
            generateCurve(gd.size3, gd.size3 >> 1);
        } else if (gd.postupnost == 21) {
            generateCurve(gd.cursorY - gd.ceiling >> 1, gd.cursorY - gd.ceiling);
            generateCurve(gd.size3, gd.size4 >> 1);
        } else if (gd.postupnost == 22) {
            generateCurve(gd.cursorY - gd.ceiling >> 1, gd.cursorY - gd.ceiling);
            generateCurve(gd.size2, gd.size3 >> 1);
        } else if (gd.postupnost == 23) {
            generateCurve(gd.cursorY - gd.ceiling >> 1, gd.cursorY - gd.ceiling);
            generateCurve(gd.size0, gd.size1 >> 1);
        } else if (gd.postupnost == 24) {
            generateCurve(gd.cursorY - gd.ceiling >> 1, gd.cursorY - gd.ceiling);
            generateCurve(gd.floor - gd.cursorY, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 25) {
            generateCurve(gd.size2, gd.size4 >> 1);
            generateCurve(gd.size2, gd.size4 >> 1);
        } else if (gd.postupnost == 26) {
            generateCurve(gd.cursorY - gd.ceiling >> 1, gd.cursorY - gd.ceiling);
            generateCurve(gd.floor - gd.cursorY, gd.floor - gd.cursorY);
        } else if (gd.postupnost == 27) {
            generateCurve(gd.size1, gd.size2 >> 1);
            generateCurve(gd.size3, gd.size2 >> 1);
        } else if (gd.postupnost == 28) {
            generateCurve(gd.size2, gd.size4 >> 1);
            generateCurve(gd.size3, gd.size4 >> 1);
        } else if (gd.postupnost == 29) {
            generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
            generateCurve(gd.size2, gd.size1 >> 1);
        } else if (gd.postupnost == 30) {
            generateCurve(gd.size3, gd.size1 >> 1);
            generateCurve(gd.floor - gd.cursorY, gd.floor - gd.cursorY);
        }
        // The step advances and wraps after 30.
        gd.postupnost++;
        if (gd.postupnost > 30) {
            gd.postupnost = 0;
        }
    }

    // A coordinate of INT_NULL marks a column with no hill.
    public void paintHills(Graphics g) {
        // Draws the hills. Without zoom each column is a filled band from the ground height to the
        // screen edge; with zoom getY moves each column toward the edge so the terrain looks
        // flatter as the camera pulls back.
        if (!MainCanvas.isRotated) {
            // Zoom 0 draws the stored heights directly.
            if (gd.zoom == 0) {
                for (int i = 0; i < MainCanvas.WIDTH; i += gd.hillsPartWidth) {
                    if (COORDS[i] != INT_NULL) {
                        // The colour comes from the level, not the environment.
                        g.setColor(EnvironmentsDefines.HILLS_COLOR[gd.level]);
                        g.fillRect(i, COORDS[i], gd.hillsPartWidth, MainCanvas.HEIGHT - COORDS[i]);
                    }
                }
                // zoomCounter is cleared in both branches.
                if (gd.zoomCounter > 0)
                    gd.zoomCounter = 0;
            } else {
                // The zoomed path steps two indices in one pass, so it draws about one band per
                // column pair.
                gd.zoomCounter = 0;
                for (int i = 0; i < MainCanvas.WIDTH; i += gd.hillsPartWidth) {
                    for (int j = 0; j < maxCoords; j++) {
                        if (COORDS[j] != INT_NULL) {
                            int y = getY(j);
                            g.setColor(EnvironmentsDefines.HILLS_COLOR[gd.level]);
                            g.drawRect(i, y, gd.hillsPartWidth, MainCanvas.HEIGHT - y);
                        }
                        if (i + 1 < MainCanvas.WIDTH) {
                            i++;
                        } else {
                            j = maxCoords;
                        }
                    }
                }
            }
        } else {
            // Rotated layout: columns run along y, and ground fills from x = 0 to WIDTH minus the
            // height.
            if (gd.zoom == 0) {
                for (int i = 0; i < MainCanvas.HEIGHT; i += gd.hillsPartWidth) {
                    if (COORDS[i] != INT_NULL) {
                        g.setColor(EnvironmentsDefines.HILLS_COLOR[gd.level]);
                        // A column at height 150 on a 240-wide screen fills 90 pixels of ground.
                        g.fillRect(0, i, MainCanvas.WIDTH - COORDS[i], gd.hillsPartWidth);
                    }
                }
                if (gd.zoomCounter > 0)
                    gd.zoomCounter = 0;
            } else {
                // Zoomed bands use getY, so the ground gets thinner as the zoom grows.
                gd.zoomCounter = 0;
                for (int i = 0; i < MainCanvas.HEIGHT; i += gd.hillsPartWidth) {
                    for (int j = 0; j < maxCoords; j++) {
                        if (COORDS[i] != INT_NULL) {
                            int y = getY(j);
                            g.setColor(EnvironmentsDefines.HILLS_COLOR[gd.level]);
                            g.fillRect(0, i, MainCanvas.WIDTH - y, gd.hillsPartWidth);
                        }
                        if (i + 1 < MainCanvas.HEIGHT) {
                            i++;
                        } else {
                            j = maxCoords;
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates dust particles under body parts touching the ground while the game runs, or under
     * the head when the dragon is a ball.
     */
    public void paintDust(Graphics g) {
        if (!isDragonBall) {
            if (gd.move > 0) {
                if (isPlaying) {
                    if (MainCanvas.isRotated) {
                        for (int i = 0; i < dd.bodyParts; i++) {
                            // A part at or below its ground line (gap ≤ 0) produces dust.
                            if ((COORDS[dd.BODY_SHIFT[i]] + dd.dragonHeadShift - dd.BODY_HEIGHT[i]) <= 0) {
                                // Dust starts at the ground under the part and is thrown according
                                // to the move speed.
                                Particles.createParticle
                                        (MainCanvas.WIDTH - COORDS[dd.BODY_SHIFT[i]], dd.BODY_SHIFT[i], gd.move, -(gd.move << 3) - (gd.move << 1), 0, 0, RandomNum.getRandomUInt(3) + 3,
                                                5263472, RandomNum.getRandomUInt(7));
                            }
                        }
                    }
                }
            }
        } else {
            if (gd.move > 0) {
                if (isPlaying) {
                    if (MainCanvas.isRotated) {
                        for (int i = 0; i < dd.bodyParts; i++) {
                            // As a ball, dust comes from the head column; the loop repeats this
                            // once per body part.
                            if ((COORDS[dd.headShift] + dd.dragonHeadShift - dd.headHeight) <= 0) {
                                Particles.createParticle
                                        (MainCanvas.WIDTH - COORDS[dd.headShift], dd.headShift, gd.move, -(gd.move << 3) - (gd.move << 1), 0, 0, RandomNum.getRandomUInt(3) + 3,
                                                5263472, RandomNum.getRandomUInt(7));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds six trail particles per frame from the tail, or from behind the ball, in the
     * environment's effect colour.
     */
    public void paintEffects(Graphics g) {
        if (!isDragonBall) {
            if (MainCanvas.isRotated) {
                for (int i = 0; i < 6; i++) {
                    // Particles start at the middle of the tail and spread randomly with the move
                    // speed.
                    Particles.createParticle(MainCanvas.WIDTH - (dd.BODY_HEIGHT[0] + gd.radius + (gd.radius >> 1)), ((dd.tailShift + dd.tailShift2) >> 1) + (gd.zoom >> 4),
                            RandomNum.getRandomInt(gd.move), 0, 0, -(gd.move << 1) - RandomNum.getRandomUInt(gd.move << 1), 1, EnvironmentsDefines.PARTICLES_EFFECTS[gd.environment], RandomNum.getRandomUInt(10));
                }
            }
        } else {
            if (MainCanvas.isRotated) {
                for (int i = 0; i < 6; i++) {
                    // Ball particles start behind the ball sprite and spread three times wider.
                    Particles.createParticle(MainCanvas.WIDTH - (dd.headHeight + gd.radius), dd.headShift + (sprDragonBall.getHeight() >> 3) + (gd.zoom >> 4),
                            RandomNum.getRandomInt(gd.move + (gd.move << 1)), 0, 0, -(gd.move << 1) - RandomNum.getRandomUInt(gd.move << 1), 1, EnvironmentsDefines.PARTICLES_EFFECTS[gd.environment], RandomNum.getRandomUInt(10));
                }
            }
        }
    }

    /**
     * The ball sprite uses the position calculateDragon computed from the head.
     */
    public void paintDragonBall(Graphics g) {
        sprDragonBall.setFrame(gd.frameDragonBall);
        sprDragonBall.setPosition(dd.dragonball[0], dd.dragonball[1]);
        sprDragonBall.paint(g);
    }

	

	/**
	 * Draws the dragon from its triangle arrays: the tail first, then the body from the part
	 * farthest from the head to the last one, each followed by its stripe, and the head image last
	 * so it covers the joint.
	 */
	public void paintDragon(Graphics g) {
		// The tail colour is indexed by the number of parts, so the tail changes colour as the
		// dragon grows.
		if (dd.dragonLevel == 0)
			g.setColor(DragonDefines.DRAGON_COLORS[dd.bodyParts]);
		else if (dd.dragonLevel == 1)
			g.setColor(DragonDefines.DRAGON_COLORS0[dd.bodyParts]);
		else if (dd.dragonLevel == 2)
			g.setColor(DragonDefines.DRAGON_COLORS1[dd.bodyParts]);
		else if (dd.dragonLevel == 3)
			g.setColor(DragonDefines.DRAGON_COLORS2[dd.bodyParts]);
		else if (dd.dragonLevel == 4)
			g.setColor(DragonDefines.DRAGON_COLORS3[dd.bodyParts]);
		else if (dd.dragonLevel == 5)
			g.setColor(DragonDefines.DRAGON_COLORS4[dd.bodyParts]);
		else if (dd.dragonLevel == 6)
			g.setColor(DragonDefines.DRAGON_COLORS5[dd.bodyParts]);

		// Both tail triangles use the tail colour.
		g.fillTriangle(dd.tail1[0], dd.tail1[1], dd.tail1[2], dd.tail1[3],
				dd.tail1[4], dd.tail1[5]);
		g.fillTriangle(dd.tail2[0], dd.tail2[1], dd.tail2[2], dd.tail2[3],
				dd.tail2[4], dd.tail2[5]);
		// Parts that do not exist are skipped; body1 exists only with five parts.
		if (dd.bodyParts >= 5) {
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.DRAGON_COLORS[4]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.DRAGON_COLORS0[4]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.DRAGON_COLORS1[4]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.DRAGON_COLORS2[4]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.DRAGON_COLORS3[4]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.DRAGON_COLORS4[4]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.DRAGON_COLORS5[4]);

			// Body colours come from the dragon level's table at the part's position.
			g.fillTriangle(dd.body1[0], dd.body1[1], dd.body1[2], dd.body1[3],
					dd.body1[4], dd.body1[5]);

			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.LINE_COLOR[4]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.LINE_COLOR0[4]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.LINE_COLOR1[4]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.LINE_COLOR2[4]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.LINE_COLOR3[4]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.LINE_COLOR4[4]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.LINE_COLOR5[4]);

			// Stripe colours come from the matching line table.
			g.fillTriangle(dd.line1[0], dd.line1[1], dd.line1[2], dd.line1[3],
					dd.line1[4], dd.line1[5]);
		}
		if (dd.bodyParts >= 4) {
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.DRAGON_COLORS[3]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.DRAGON_COLORS0[3]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.DRAGON_COLORS1[3]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.DRAGON_COLORS2[3]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.DRAGON_COLORS3[3]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.DRAGON_COLORS4[3]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.DRAGON_COLORS5[3]);
			g.fillTriangle(dd.body2[0], dd.body2[1], dd.body2[2], dd.body2[3],
					dd.body2[4], dd.body2[5]);
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.LINE_COLOR[3]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.LINE_COLOR0[3]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.LINE_COLOR1[3]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.LINE_COLOR2[3]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.LINE_COLOR3[3]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.LINE_COLOR4[3]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.LINE_COLOR5[3]);
			g.fillTriangle(dd.line2[0], dd.line2[1], dd.line2[2], dd.line2[3],
					dd.line2[4], dd.line2[5]);
		}
		if (dd.bodyParts >= 3) {
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.DRAGON_COLORS[2]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.DRAGON_COLORS0[2]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.DRAGON_COLORS1[2]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.DRAGON_COLORS2[2]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.DRAGON_COLORS3[2]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.DRAGON_COLORS4[2]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.DRAGON_COLORS5[2]);
			g.fillTriangle(dd.body3[0], dd.body3[1], dd.body3[2], dd.body3[3],
					dd.body3[4], dd.body3[5]);
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.LINE_COLOR[2]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.LINE_COLOR0[2]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.LINE_COLOR1[2]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.LINE_COLOR2[2]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.LINE_COLOR3[2]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.LINE_COLOR4[2]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.LINE_COLOR5[2]);
			g.fillTriangle(dd.line3[0], dd.line3[1], dd.line3[2], dd.line3[3],
					dd.line3[4], dd.line3[5]);
		}
		if (dd.bodyParts >= 2) {
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.DRAGON_COLORS[1]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.DRAGON_COLORS0[1]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.DRAGON_COLORS1[1]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.DRAGON_COLORS2[1]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.DRAGON_COLORS3[1]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.DRAGON_COLORS4[1]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.DRAGON_COLORS5[1]);
			g.fillTriangle(dd.body4[0], dd.body4[1], dd.body4[2], dd.body4[3],
					dd.body4[4], dd.body4[5]);
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.LINE_COLOR[1]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.LINE_COLOR0[1]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.LINE_COLOR1[1]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.LINE_COLOR2[1]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.LINE_COLOR3[1]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.LINE_COLOR4[1]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.LINE_COLOR5[1]);
			g.fillTriangle(dd.line4[0], dd.line4[1], dd.line4[2], dd.line4[3],
					dd.line4[4], dd.line4[5]);

		}
		// body5 is the last part and is drawn last, next to the head.
		if (dd.bodyParts >= 1) {
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.DRAGON_COLORS[0]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.DRAGON_COLORS0[0]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.DRAGON_COLORS1[0]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.DRAGON_COLORS2[0]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.DRAGON_COLORS3[0]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.DRAGON_COLORS4[0]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.DRAGON_COLORS5[0]);
			g.fillTriangle(dd.body5[0], dd.body5[1], dd.body5[2], dd.body5[3],
					dd.body5[4], dd.body5[5]);
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.LINE_COLOR[0]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.LINE_COLOR0[0]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.LINE_COLOR1[0]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.LINE_COLOR2[0]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.LINE_COLOR3[0]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.LINE_COLOR4[0]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.LINE_COLOR5[0]);
			g.fillTriangle(dd.line5[0], dd.line5[1], dd.line5[2], dd.line5[3],
					dd.line5[4], dd.line5[5]);
		}

		// The head image is drawn at the head position calculateDragon computed.
		if (MainCanvas.isRotated)
			g.drawImage(imgHead, dd.head[0], dd.head[1], 24);

	}

	/**
	 * Draws a board of sprTabulka pieces in the middle of the screen and the message on it. Normal
	 * messages use two columns; the four-line back-to-level-1 message uses four.
	 */
	public void paintText(Graphics g) {

		if (MainCanvas.isRotated) {

			// Column positions are measured from the middle: X is the middle, X1 one board width
			// before it, X2 one width after, X3 one before and X4 two before.
			int tabulkaX = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 1);
			int tabulkaX1 = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 1) - sprTabulka.getWidth();
			int tabulkaX2 = MainCanvas.WIDTH - ((MainCanvas.WIDTH >> 1) - sprTabulka.getWidth());
			int tabulkaX3 = MainCanvas.WIDTH - ((MainCanvas.WIDTH >> 1) + sprTabulka.getWidth());
			int tabulkaX4 = MainCanvas.WIDTH
					- ((MainCanvas.WIDTH >> 1) + (sprTabulka.getWidth() << 1));

			// Each column has 8 pieces above the middle and 6 below, plus an end piece at each
			// end, so a board h high spans the middle ± 8h.
			int numberOfSegments = 8;

			// The first end piece sits eight heights before the middle; the last sits seven
			// heights after.
			int tabulkaY = (MainCanvas.HEIGHT >> 1)
					- sprTabulka.getHeight()
					* numberOfSegments;
			int tabulkaY1 = (MainCanvas.HEIGHT >> 1)
					+ sprTabulka.getHeight()
					* (numberOfSegments - 1);

			// Two columns for the banner and game-over text.
			if (!isBackToLevel1) {
				sprTabulka.setFrame(2);
				sprTabulka.setPosition(tabulkaX, tabulkaY);
				sprTabulka.paint(g);

				// The upper pieces go from the middle back by 0 to 7 heights.
				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(5);
					sprTabulka.setPosition(tabulkaX, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				// The lower pieces go from 1 to 6 heights after the middle.
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(5);
					sprTabulka.setPosition(tabulkaX, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				// End piece after the lower pieces.
				sprTabulka.setFrame(8);
				sprTabulka.setPosition(tabulkaX, tabulkaY1);
				sprTabulka.paint(g);

				// The second column uses other frames for its other edge.
				sprTabulka.setFrame(0);
				sprTabulka.setPosition(tabulkaX1, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(3);
					sprTabulka.setPosition(tabulkaX1, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(3);
					sprTabulka.setPosition(tabulkaX1, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(6);
				sprTabulka.setPosition(tabulkaX1, tabulkaY1);
				sprTabulka.paint(g);

			} else {

				// ZACIATOK LVL1

				sprTabulka.setFrame(2);
				// Four columns from X2 down to X4, twice as wide as the normal board.
				sprTabulka.setPosition(tabulkaX2, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(5);
					sprTabulka.setPosition(tabulkaX2, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(5);
					sprTabulka.setPosition(tabulkaX2, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(8);
				sprTabulka.setPosition(tabulkaX2, tabulkaY1);
				sprTabulka.paint(g);

				// Inner columns use inner frames so the four columns join into one board.
				sprTabulka.setFrame(1);
				sprTabulka.setPosition(tabulkaX, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(4);
					sprTabulka.setPosition(tabulkaX, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(4);
					sprTabulka.setPosition(tabulkaX, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(7);
				sprTabulka.setPosition(tabulkaX, tabulkaY1);
				sprTabulka.paint(g);

				sprTabulka.setFrame(1);
				sprTabulka.setPosition(tabulkaX3, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(4);
					sprTabulka.setPosition(tabulkaX3, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(4);
					sprTabulka.setPosition(tabulkaX3, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(7);
				sprTabulka.setPosition(tabulkaX3, tabulkaY1);
				sprTabulka.paint(g);

				// The last column uses the same edge frames as the normal board's second column.
				sprTabulka.setFrame(0);
				sprTabulka.setPosition(tabulkaX4, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(3);
					sprTabulka.setPosition(tabulkaX4, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(3);
					sprTabulka.setPosition(tabulkaX4, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(6);
				sprTabulka.setPosition(tabulkaX4, tabulkaY1);
				sprTabulka.paint(g);

			}

			// The four lines belong to the back-to-level-1 message; otherwise the single message,
			// game over or the level banner, is drawn.
			if (isBackToLevel1) {
				preparedText1.drawTextRotated(g, rectText1, 0, 3);
				preparedText2.drawTextRotated(g, rectText2, 0, 3);
				preparedText3.drawTextRotated(g, rectText3, 0, 3);
				preparedText4.drawTextRotated(g, rectText4, 0, 3);
			} else if (isGameOver) {
				preparedText.drawTextRotated(g, rectText, 0, 3);
			}

			else {
				// Both branches draw the same banner text.
				if (gd.levelCounter + 1 < 10) {
					preparedText.drawTextRotated(g, rectText, 0, 3);

				} else {
					preparedText.drawTextRotated(g, rectText, 0, 3);
				}
			}

		}

	}


	/**
	 * Draws the pause icon in the bottom-left corner, 10 pixels from the edges; pointerPressed
	 * accepts presses in a slightly larger area there.
	 */
	public void paintPause(Graphics g) {
		if (MainCanvas.isRotated) {
			// The centre is half an icon plus 10 from each edge.
			g.drawImage(imgPause, (imgPause.getWidth() >> 1) + 10, MainCanvas.HEIGHT
					- ((imgPause.getHeight() >> 1) + 10),
					Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	/**
	 * Draws the sea of the island environments. Full detail tiles the sea image along the screen
	 * at the environment's sea depth; otherwise a plain rectangle fills from the edge to that
	 * depth.
	 */
	public void paintSea(Graphics g) {
		if (isComplete) {

			if (MainCanvas.isRotated) {
				if (gd.environment == 1) {

					// Tiles are placed along y at multiples of the image height.
					int space3SeaItemHeight = imgSea.getHeight();
					// One tile more than fits completely covers the partial tile at the end.
					for (int i = 0; i <= MainCanvas.HEIGHT / space3SeaItemHeight; i++) {
						g.drawImage(imgSea, coords.space2SeaHeight - gd.shift,
								i * space3SeaItemHeight, 24);
					}

				}
				if (gd.environment == 2) {

					int space3SeaItemHeight = imgSea.getHeight();
					for (int i = 0; i <= MainCanvas.HEIGHT / space3SeaItemHeight; i++) {
						g.drawImage(imgSea, coords.space3SeaHeight - gd.shift,
								i * space3SeaItemHeight, 24);
					}

				}
			}

		}

		else {

			// Without full detail the sea is a flat colour band moved by the zoom shift.
			if (MainCanvas.isRotated) {
				if (gd.environment == 1) {
					g.setColor(EnvironmentsDefines.SEA_COLOR[gd.environment]);
					g.fillRect(0, 0, coords.space2SeaHeight - gd.shift , MainCanvas.HEIGHT);
				}
				if (gd.environment == 2) {
					g.setColor(EnvironmentsDefines.SEA_COLOR[gd.environment]);
					g.fillRect(0, 0, coords.space3SeaHeight - gd.shift, MainCanvas.HEIGHT);
				}
			}
		}
	}

	/**
	 * Draws the two sky copies, enough tiles for 1.25 screens each.
	 */
	public void paintBg(Graphics g) {

		if (MainCanvas.isRotated) {
			int spaceHeight = imgSky.getHeight();

			// For a HEIGHT of 320 and a 64-pixel tile this draws 7 tiles per copy.
			for (int i = 0; i <= (MainCanvas.HEIGHT + (MainCanvas.HEIGHT >> 2)) / spaceHeight; i++) {
				g.drawImage(imgSky, MainCanvas.WIDTH - ed.bgYShift, ed.bgX1 + i
						* spaceHeight, 24);
				g
						.drawImage(imgSky, MainCanvas.WIDTH - ed.bgYShift, ed.bgX2 + i
								* spaceHeight, 24);
			}
		}
	}

	/**
	 * Draws the moon at the environment's position, near the far end of the screen and moved by
	 * the zoom shift: an image in full detail, otherwise a filled circle.
	 */
	public void paintMoon(Graphics g)
	{
		// Keeps the moon 5 pixels from the screen end.
		int posunRight = 5;

		// Only the rotated layout draws anything.
		if (isComplete)
		{
			if (MainCanvas.isRotated)
				if (gd.environment == 0) g.drawImage(imgMoon, MainCanvas.WIDTH - (coords.space1Moon + gd.shift), MainCanvas.HEIGHT - posunRight, Graphics.BOTTOM | Graphics.RIGHT);
				else if (gd.environment == 1) g.drawImage(imgMoon, MainCanvas.WIDTH - (coords.space2Moon + gd.shift), MainCanvas.HEIGHT - posunRight, Graphics.BOTTOM | Graphics.RIGHT);
				else if (gd.environment == 2) g.drawImage(imgMoon, MainCanvas.WIDTH - (coords.space3Moon + gd.shift), MainCanvas.HEIGHT - posunRight, Graphics.BOTTOM | Graphics.RIGHT);
		}
		else
		{
			// The flat moon is a full circle (0 to 360 degrees) of coords.moonSize.
			g.setColor(EnvironmentsDefines.MOON_COLOR[gd.environment]);
			if (MainCanvas.isRotated)
				if (gd.environment == 0) g.fillArc(MainCanvas.WIDTH - (coords.space1Moon + coords.moonSize + gd.shift), MainCanvas.HEIGHT - (posunRight + coords.moonSize), coords.moonSize, coords.moonSize, 0, 360);
				else if (gd.environment == 1) g.fillArc(MainCanvas.WIDTH - (coords.space2Moon + coords.moonSize + gd.shift), MainCanvas.HEIGHT - (posunRight + coords.moonSize), coords.moonSize, coords.moonSize, 0, 360);
				else if (gd.environment == 2) g.fillArc(MainCanvas.WIDTH - (coords.space3Moon + coords.moonSize + gd.shift), MainCanvas.HEIGHT - (posunRight + coords.moonSize), coords.moonSize, coords.moonSize, 0, 360);
		}
	}

	/**
	 * Draws both copies of the four clouds A at their own depths.
	 */
	public void paintCloudsA(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw clouds_a
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsAYaShift, ed.cloudsAX1a, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsAYbShift, ed.cloudsAX1b, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsAYcShift, ed.cloudsAX1c, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsAYdShift, ed.cloudsAX1d, Graphics.TOP | Graphics.HCENTER);

			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsAYaShift, ed.cloudsAX2a, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsAYbShift, ed.cloudsAX2b, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsAYcShift, ed.cloudsAX2c, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsAYdShift, ed.cloudsAX2d, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/**
	 * Draws both copies of the two mountains 1 images.
	 */
	public void paintMountains1(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw 1. mountains	
			g.drawImage(imgMountains1, MainCanvas.WIDTH - ed.mountains1YaShift, ed.mountains1X1a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgMountains1, MainCanvas.WIDTH - ed.mountains1YbShift, ed.mountains1X1b, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgMountains1, MainCanvas.WIDTH - ed.mountains1YaShift, ed.mountains1X2a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgMountains1, MainCanvas.WIDTH - ed.mountains1YbShift, ed.mountains1X2b, Graphics.TOP | Graphics.RIGHT);
		}
	}

	/**
	 * Draws both copies of the two mountains 2 images on the screen edge.
	 */
	public void paintMountains2(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw 2. mountains		
			g.drawImage(imgMountains2, MainCanvas.WIDTH - ed.mountains2YaShift, ed.mountains2X1a, Graphics.TOP | Graphics.LEFT);
			g.drawImage(imgMountains2, MainCanvas.WIDTH - ed.mountains2YbShift, ed.mountains2X1b, Graphics.TOP | Graphics.LEFT);
			g.drawImage(imgMountains2, MainCanvas.WIDTH - ed.mountains2YaShift, ed.mountains2X2a, Graphics.TOP | Graphics.LEFT);
			g.drawImage(imgMountains2, MainCanvas.WIDTH - ed.mountains2YbShift, ed.mountains2X2b, Graphics.TOP | Graphics.LEFT);
		}
	}

	/**
	 * Draws both copies of the two clouds B.
	 */
	public void paintCloudsB(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw clouds_b
			g.drawImage(imgCloud1, MainCanvas.WIDTH - ed.cloudsBYaShift, ed.cloudsBX1a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud1, MainCanvas.WIDTH - ed.cloudsBYbShift, ed.cloudsBX1b, Graphics.TOP | Graphics.RIGHT);

			g.drawImage(imgCloud1, MainCanvas.WIDTH - ed.cloudsBYaShift, ed.cloudsBX2a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud1, MainCanvas.WIDTH - ed.cloudsBYbShift, ed.cloudsBX2b, Graphics.TOP | Graphics.RIGHT);
		}
	}

	/**
	 * Draws the ground objects; the first two levels show only the fourth object twice per copy,
	 * later levels the full row of six.
	 */
	public void paintObjects(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw objects
			if (gd.level < 2)
			{
				// The fourth object appears at the first and fourth slots, keeping the row
				// spacing.
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1a, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1d, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2a, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2d, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				//row1
				g.drawImage(imgObject1, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1a, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject2, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1b, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject3, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1c, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1d, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject5, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1e, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject6, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1f, Graphics.TOP | Graphics.LEFT);

				//row2
				g.drawImage(imgObject1, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2a, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject2, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2b, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject3, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2c, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2d, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject5, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2e, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject6, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2f, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	/**
	 * Draws both copies of the two clouds C.
	 */
	public void paintCloudsC(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw clouds_c
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsCYaShift, ed.cloudsCX1a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsCYbShift, ed.cloudsCX1b, Graphics.TOP | Graphics.RIGHT);

			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsCYaShift, ed.cloudsCX2a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsCYbShift, ed.cloudsCX2b, Graphics.TOP | Graphics.RIGHT);
		}
	}

	/**
	 * Draws both copies of clouds D, with a different image for each of the two clouds.
	 */
	public void paintCloudsD(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw clouds_d
			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsDYaShift, ed.cloudsDX1a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsDYbShift, ed.cloudsDX1b, Graphics.TOP | Graphics.RIGHT);

			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsDYaShift, ed.cloudsDX2a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsDYbShift, ed.cloudsDX2b, Graphics.TOP | Graphics.RIGHT);
		}
	}

	//environments

	public void paintEnvironment1(Graphics g)
	{
		// Draws the 30 segments of the first island environment. Each table code draws its image
		// at the X1 and X2 positions, and sea segments also show their random island in full
		// detail.
		for (int i = 0; i < 30; i++)
		{
			if (MainCanvas.isRotated)
			{
				// The same level pairs as in initEnvironment1 pick the table; islands need full
				// detail.
				if (isComplete &&
					((gd.level == 5 || gd.level == 10) && EnvironmentsDefines.ENVIRONMENT1_1[i] == 0 ||
					(gd.level == 6 || gd.level == 11) && EnvironmentsDefines.ENVIRONMENT1_2[i] == 0 ||
					(gd.level == 7 || gd.level == 12) && EnvironmentsDefines.ENVIRONMENT1_3[i] == 0 ||
					(gd.level == 8 || gd.level == 13) && EnvironmentsDefines.ENVIRONMENT1_4[i] == 0))
				{
					// Variants 0 to 2 draw the first island at the three depths; 3 and 4 draw the
					// second island at the middle and far depths.
					if (ed.ENVIRONMENT1_ISLANDS[i] == 0)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos1), ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos1), ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT1_ISLANDS[i] == 1)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos2), ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos2), ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT1_ISLANDS[i] == 2)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos3), ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos3), ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT1_ISLANDS[i] == 3)
					{
						// The second island image has no near-depth variant.
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos2), ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos2), ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT1_ISLANDS[i] == 4)
					{
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos3), ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos3), ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
					}
				}

				// Left objects (code 1) appear from the second table on.
				if (((gd.level == 6 || gd.level == 11) && EnvironmentsDefines.ENVIRONMENT1_2[i] == 1) || ((gd.level == 7 || gd.level == 12) && EnvironmentsDefines.ENVIRONMENT1_3[i] == 1) || ((gd.level == 8 || gd.level == 13) && EnvironmentsDefines.ENVIRONMENT1_4[i] == 1))
				{
					g.drawImage(imgObjectLeft, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectLeft, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if (((gd.level == 6 || gd.level == 11) && EnvironmentsDefines.ENVIRONMENT1_2[i] == 2) || ((gd.level == 7 || gd.level == 12) && EnvironmentsDefines.ENVIRONMENT1_3[i] == 2) || ((gd.level == 8 || gd.level == 13) && EnvironmentsDefines.ENVIRONMENT1_4[i] == 2))
				{
					g.drawImage(imgObjectRight, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectRight, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if (((gd.level == 8 || gd.level == 13) && EnvironmentsDefines.ENVIRONMENT1_4[i] == 3) || ((gd.level == 9 || gd.level == 14) && EnvironmentsDefines.ENVIRONMENT1_5[i] == 3))
				{
					g.drawImage(imgObjectMaster1, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectMaster1, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if (((gd.level == 7 || gd.level == 12) && EnvironmentsDefines.ENVIRONMENT1_3[i] == 4) || ((gd.level == 8 || gd.level == 13) && EnvironmentsDefines.ENVIRONMENT1_4[i] == 4) || ((gd.level == 9 || gd.level == 14) && EnvironmentsDefines.ENVIRONMENT1_5[i] == 4))
				{
					g.drawImage(imgObjectMaster2, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectMaster2, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	/**
	 * Draws the 30 segments of the second island environment with the same variant rules and the
	 * additional master3 object.
	 */
	public void paintEnvironment2(Graphics g)
	{
		for (int i = 0; i < 30; i++)
		{
			if (MainCanvas.isRotated)
			{
				// Each level from 10 to 14 has its own table.
				if ((gd.level == 10 && EnvironmentsDefines.ENVIRONMENT2_1[i] == 0) ||
					(gd.level == 11 && EnvironmentsDefines.ENVIRONMENT2_2[i] == 0) ||
					(gd.level == 12 && EnvironmentsDefines.ENVIRONMENT2_3[i] == 0) ||
					(gd.level == 13 && EnvironmentsDefines.ENVIRONMENT2_4[i] == 0))
				{
					if (ed.ENVIRONMENT2_ISLANDS[i] == 0)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos1), ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos1), ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT2_ISLANDS[i] == 1)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos2), ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos2), ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT2_ISLANDS[i] == 2)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos3), ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos3), ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT2_ISLANDS[i] == 3)
					{
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos2), ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos2), ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT2_ISLANDS[i] == 4)
					{
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos3), ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos3), ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
					}
				}

				if ((gd.level == 11 && EnvironmentsDefines.ENVIRONMENT2_2[i] == 1) || (gd.level == 12 && EnvironmentsDefines.ENVIRONMENT2_3[i] == 1) || (gd.level == 13 && EnvironmentsDefines.ENVIRONMENT2_4[i] == 1))
				{
					g.drawImage(imgObjectLeft, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectLeft, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if ((gd.level == 11 && EnvironmentsDefines.ENVIRONMENT2_2[i] == 2) || (gd.level == 12 && EnvironmentsDefines.ENVIRONMENT2_3[i] == 2) || (gd.level == 13 && EnvironmentsDefines.ENVIRONMENT2_4[i] == 2))
				{
					g.drawImage(imgObjectRight, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectRight, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if ((gd.level == 13 && EnvironmentsDefines.ENVIRONMENT2_4[i] == 3) || (gd.level == 14 && EnvironmentsDefines.ENVIRONMENT2_5[i] == 3))
				{
					g.drawImage(imgObjectMaster1, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectMaster1, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if ((gd.level == 12 && EnvironmentsDefines.ENVIRONMENT2_3[i] == 4) || (gd.level == 13 && EnvironmentsDefines.ENVIRONMENT2_4[i] == 4) || (gd.level == 14 && EnvironmentsDefines.ENVIRONMENT2_5[i] == 4))
				{
					g.drawImage(imgObjectMaster2, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectMaster2, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				// Code 5 draws the third master object, which exists only in this environment.
				if ((gd.level == 12 && EnvironmentsDefines.ENVIRONMENT2_3[i] == 5) || (gd.level == 13 && EnvironmentsDefines.ENVIRONMENT2_4[i] == 5) || (gd.level == 14 && EnvironmentsDefines.ENVIRONMENT2_5[i] == 5))
				{
					g.drawImage(imgObjectMaster3, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectMaster3, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	/**
	 * Draws both copies of the far island backdrop.
	 */
	public void paintIslandsBg(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			g.drawImage(imgIslandBg, MainCanvas.WIDTH - ed.islandsBgYShift, ed.islandsBgX1a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgIslandBg, MainCanvas.WIDTH - ed.islandsBgYShift, ed.islandsBgX2a, Graphics.TOP | Graphics.RIGHT);
		}
	}

	/**
	 * Draws one half of the gate. Part 1 is drawn before the hills and the dragon and part 2 after
	 * the dragon, so the dragon appears to pass through it. The gate moves with the zoom shift
	 * (zoom × 4).
	 */
	public void paintGate(Graphics g, int part)
	{
		// Part 1 extends from the gate position toward one side and part 2 toward the other.
		if (part == 1 && MainCanvas.isRotated)
			g.drawImage(imgGate1, MainCanvas.WIDTH - (gd.gateY + (gd.zoom << 2)), gd.gateX, Graphics.BOTTOM | Graphics.LEFT);

		if (part == 2 && MainCanvas.isRotated)
			g.drawImage(imgGate2, MainCanvas.WIDTH - (gd.gateY + (gd.zoom << 2)), gd.gateX, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Zoomed height of a column: the ground moves toward the screen edge by a share that grows
	 * with the zoom, plus hillsShift. For height 160 on a 240-wide screen with maxZoom 30 and zoom
	 * 10: 160 + 80/25 + 15 = 178.
	 */
	public int getY(int whichX)
	{
		int y = 0;
		// The divisor starts at maxZoom + 5 and stays at 5 or more, so it never reaches zero
		// within the zoom range.
		if (MainCanvas.isRotated) y = COORDS[whichX] + (MainCanvas.WIDTH - COORDS[whichX]) / (gd.maxZoom + 5 - gd.zoom) + gd.hillsShift;
		return (y);
	}

	/**
	 * Draws items by code: animated sprites for uncollected coins, boosters and clocks, still
	 * images for sushi and the collected markers. Ground items follow the terrain height, zoomed
	 * through getY; clocks use their own height plus the zoom shift.
	 */
	public void paintItems(Graphics g) {
		// The unrotated branch loops across WIDTH columns.
		if (!MainCanvas.isRotated) {
			for (int i = 0; i <= MainCanvas.WIDTH; i++) {
				int y;
				if (gd.zoom == 0) {
					y = COORDS[i];
				} else {
					y = getY(i);
				}
				if (ITEMS[i] == 0) {
					sprGold.setFrame(gd.frameGold);
					sprGold.setPosition(i - (sprGold.getWidth() >> 1), y
							- (gd.radius << 1) + (gd.radius >> 2));
					sprGold.paint(g);
				}
				if (ITEMS[i] == 6) {
					g.drawImage(imgGoldOff, i - (gd.radius >> 2)
							- (sprGold.getWidth() >> 1), y - gd.radius,
							Graphics.VCENTER | Graphics.LEFT);
				}

				if (ITEMS[i] == 1) {
					sprEnergy.setFrame(gd.frameEnergy);
					sprEnergy.setPosition(i + (gd.radius >> 2)
							- (sprEnergy.getWidth() >> 1), y
							- (gd.radius << 1) - (gd.radius >> 2));
					sprEnergy.paint(g);
				}
				if (ITEMS[i] == 7) {
					g.drawImage(imgEnergyOff, i + (gd.radius >> 2)
							- (sprEnergy.getWidth() >> 1), y - gd.radius
							- (gd.radius >> 2), Graphics.VCENTER
							| Graphics.LEFT);
				}

				if (ITEMS[i] == 2) {
					g.drawImage(imgSushi, i - (imgSushi.getWidth() >> 2), y,
							Graphics.BOTTOM | Graphics.LEFT);
				}
				if (ITEMS[i] == 8) {
					g.drawImage(imgOff, i - (imgSushi.getWidth() >> 2), y,
							Graphics.BOTTOM | Graphics.LEFT);
				}

				if (ITEMS[i] == 3) {
					sprClock.setFrame(gd.frameClock);
					sprClock.setPosition(i - (sprClock.getWidth() >> 1)
							- (sprClock.getWidth() >> 2), ITEMS_HEIGHT[i]
							- (gd.radius << 1) - gd.radius
							- sprClock.getHeight() + gd.shift);
					sprClock.paint(g);
				}
				if (ITEMS[i] == 9) {
					g.drawImage(imgOff, i - (sprClock.getWidth() >> 1),
							ITEMS_HEIGHT[i] - (gd.radius << 2)
									- (gd.radius << 1) + gd.shift,
							Graphics.VCENTER | Graphics.LEFT);
				}
			}
		} else {
			// In the rotated layout items are drawn across HEIGHT columns, with screen x being
			// WIDTH minus the height.
			for (int i = 0; i < MainCanvas.HEIGHT; i++) {
				int y;
				// Without zoom the stored height is used; with zoom items follow the flattened
				// terrain.
				if (gd.zoom == 0) {
					y = COORDS[i];
				} else {
					y = getY(i);
				}

				// Coins float half a radius above the ground.
				if (ITEMS[i] == 0) {
					sprGold.setFrame(gd.frameGold);
					sprGold.setPosition(MainCanvas.WIDTH
							- (y - (gd.radius >> 1)), i
							- (sprGold.getHeight() >> 1));
					sprGold.paint(g);
				}
				// Collected coins appear one radius above the ground.
				if (ITEMS[i] == 6) {
					g.drawImage(imgGoldOff, MainCanvas.WIDTH - (y - gd.radius),
							i + (gd.radius >> 2)
									+ (sprGold.getHeight() >> 1),
							Graphics.BOTTOM | Graphics.HCENTER);
				}

				if (ITEMS[i] == 1) {
					sprEnergy.setFrame(gd.frameEnergy);
					sprEnergy.setPosition(MainCanvas.WIDTH
							- (y - (gd.radius >> 1)), i
							- (sprEnergy.getHeight() >> 1));
					sprEnergy.paint(g);
				}
				if (ITEMS[i] == 7) {
					g.drawImage(imgEnergyOff, MainCanvas.WIDTH
							- (y - gd.radius - (gd.radius >> 2)), i
							+ (gd.radius >> 2) + (sprEnergy.getHeight() >> 1),
							Graphics.BOTTOM | Graphics.HCENTER);
				}

				// Sushi sits half a radius below the ground height and offset along the column.
				if (ITEMS[i] == 2) {
					g.drawImage(imgSushi, MainCanvas.WIDTH
							- (y + (gd.radius >> 1)), i + (gd.radius >> 1)
							+ (imgSushi.getHeight() >> 1), Graphics.BOTTOM
							| Graphics.LEFT);
				}
				if (ITEMS[i] == 8) {
					g.drawImage(imgOff, MainCanvas.WIDTH
							- (y + (gd.radius >> 1)), i + (gd.radius >> 1)
							+ (imgSushi.getHeight() >> 1), Graphics.BOTTOM
							| Graphics.LEFT);
				}

				// Clocks float three radii above their stored height, moved by the zoom shift.
				if (ITEMS[i] == 3) {
					sprClock.setFrame(gd.frameClock);
					sprClock.setPosition(MainCanvas.WIDTH
							- (ITEMS_HEIGHT[i] - (gd.radius << 1) - gd.radius
									+ gd.shift), i - (sprClock.getWidth() >> 1)
							- (sprClock.getWidth() >> 2));
					sprClock.paint(g);
				}
				// A collected clock appears higher still, six radii above its height.
				if (ITEMS[i] == 9) {
					g.drawImage(imgOff, MainCanvas.WIDTH
							- (ITEMS_HEIGHT[i] - (gd.radius << 2)
									- (gd.radius << 1) + gd.shift), i
							- (sprClock.getWidth() >> 1), Graphics.TOP
							| Graphics.HCENTER);
				}
			}
		}
	}

	/**
	 * Draws the three fragments of a lost part as small triangles in the first part's colour;
	 * nothing is drawn as a ball.
	 */
	public void paintRemoved(Graphics g) {
		// The colour table is chosen by dragon level, at index 0.
		if (dd.dragonLevel == 0) {
			g.setColor(DragonDefines.DRAGON_COLORS[0]);
		} else if (dd.dragonLevel == 1) {
			g.setColor(DragonDefines.DRAGON_COLORS0[0]);
		} else if (dd.dragonLevel == 2) {
			g.setColor(DragonDefines.DRAGON_COLORS1[0]);
		} else if (dd.dragonLevel == 3) {
			g.setColor(DragonDefines.DRAGON_COLORS2[0]);
		} else if (dd.dragonLevel == 4) {
			g.setColor(DragonDefines.DRAGON_COLORS3[0]);
		} else if (dd.dragonLevel == 5) {
			g.setColor(DragonDefines.DRAGON_COLORS4[0]);
		} else if (dd.dragonLevel == 6) {
			g.setColor(DragonDefines.DRAGON_COLORS5[0]);
		}

		// Each fragment is drawn only while its own flag is set.
		if (isRemoved1 && !isDragonBall) {
			if (MainCanvas.isRotated) {
				// Each fragment is a triangle one radius wide and half a radius deep.
				g.fillTriangle(MainCanvas.WIDTH - gd.removedY1, gd.removedX1
						- (gd.radius >> 1), MainCanvas.WIDTH
						- (gd.removedY1 + gd.radius), gd.removedX1
						- (gd.radius >> 1), MainCanvas.WIDTH
						- (gd.removedY1 + (gd.radius >> 1)), gd.removedX1);
			}
		}
		if (isRemoved2 && !isDragonBall) {
			if (MainCanvas.isRotated) {
				g.fillTriangle(MainCanvas.WIDTH - gd.removedY2, gd.removedX2
						- (gd.radius >> 1), MainCanvas.WIDTH
						- (gd.removedY2 + gd.radius), gd.removedX2
						- (gd.radius >> 1), MainCanvas.WIDTH
						- (gd.removedY2 + (gd.radius >> 1)), gd.removedX2);
			}
		}
		if (isRemoved3 && !isDragonBall) {
			if (MainCanvas.isRotated) {
				g.fillTriangle(MainCanvas.WIDTH - gd.removedY3, gd.removedX3
						- (gd.radius >> 1), MainCanvas.WIDTH
						- (gd.removedY3 + gd.radius), gd.removedX3
						- (gd.radius >> 1), MainCanvas.WIDTH
						- (gd.removedY3 + (gd.radius >> 1)), gd.removedX3);
			}
		}
	}

	/**
	 * Draws collected coins rising during their fade, using the height that
	 * calculateDisappearingItems lowers by 10 each step.
	 */
	public void paintDisappearingItems(Graphics g) {
		for (int i = 0; i < MainCanvas.WIDTH; i++) {
			// Only coins (marker 6) rise; other collected items just show their still image.
			if (ITEMS_DISAPPEARING_STEPS[i] > 0 && ITEMS[i] == 6) {
				sprGold.setFrame(gd.frameGold);
				if (MainCanvas.isRotated) {
					// The position adds hillsShift so the rising coin matches the zoomed terrain.
					sprGold.setPosition(MainCanvas.WIDTH
							- (ITEMS_HEIGHT[i]
									- (sprGold.getWidth() >> 2) + gd.hillsShift),
							i - (sprGold.getHeight() >> 1));
				}
				sprGold.paint(g);
			}
		}
	}

	/**
	 * Draws the tutorial hint near the lower part of the screen. Frame 0 when a press would help
	 * (downhill), frame 1 otherwise.
	 */
	public void paintTutorial(Graphics g) {
		if (MainCanvas.isRotated) {
			// isTutorialPushed is set by setTutorialPushed in calculateTimers.
			if (isTutorialPushed) {
				sprTutorial.setFrame(0);
			} else {
				sprTutorial.setFrame(1);
			}
			sprTutorial.setPosition((MainCanvas.WIDTH >> 1)
					- (sprTutorial.getWidth() >> 1), MainCanvas.HEIGHT
					- (MainCanvas.HEIGHT >> 2));
			sprTutorial.paint(g);
		}
	}

	/**
	 * Draws the achievement image centred; paint calls this only on odd timer values so it blinks.
	 */
	public void paintAchievement(Graphics g) {
		if (MainCanvas.isRotated) {
			g.drawImage(imgAchievement, MainCanvas.WIDTH >> 1,
					MainCanvas.HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	/**
	 * Draws a four-piece board beside the head or ball and the countdown number on it.
	 */
	public void paintCountdown(Graphics g) {
		int posunX, posunY;
		// The offset from the head scales with the drawn size of the head or ball.
		if (!isDragonBall) {
			posunX = imgHead.getWidth() << 1;
			posunY = imgHead.getHeight() >> 1;
		} else {
			posunX = sprDragonBall.getWidth() << 1;
			posunY = sprDragonBall.getHeight() >> 1;
		}

		if (MainCanvas.isRotated) {
			
			// Four board frames, two along each axis, form a small square.
			sprTabulka.setFrame(2);
			sprTabulka.setPosition(MainCanvas.WIDTH - dd.headHeight + posunY,
					dd.headShift - sprTabulka.getHeight() + posunX);
			sprTabulka.paint(g);
			sprTabulka.setFrame(8);
			sprTabulka.setPosition(MainCanvas.WIDTH - dd.headHeight + posunY,
					dd.headShift + posunX);
			sprTabulka.paint(g);
			sprTabulka.setFrame(0);
			sprTabulka.setPosition(MainCanvas.WIDTH - dd.headHeight
					- sprTabulka.getWidth() + posunY,
					dd.headShift - sprTabulka.getHeight() + posunX);
			sprTabulka.paint(g);
			sprTabulka.setFrame(6);
			sprTabulka.setPosition(MainCanvas.WIDTH - dd.headHeight
					- sprTabulka.getWidth() + posunY,
					dd.headShift + posunX);
			sprTabulka.paint(g);
			// The text area was placed by initTextCountdown for the same head position.
			preparedTextCountdown.drawText(g, rectTextCountdown, 0, Graphics.TOP | Graphics.RIGHT);
		}
	}

	/**
	 * The status bar is drawn against the right edge of the rotated screen.
	 */
	public void paintStatusBar(Graphics g) {
		if (MainCanvas.isRotated) {
			g.drawImage(imgLista, MainCanvas.WIDTH, 0, Graphics.TOP
					| Graphics.RIGHT);
		}
	}

	/**
	 * Draws the fuse (time bar): fuse tiles clipped to the current fuse length, the fire sprite at
	 * its end, and sparks in full detail. The fuse blinks in the last 10 time units.
	 */
	public void paintUkazovatelTime(Graphics g) {
		if (MainCanvas.isRotated) {
			// The clip starts at the status bar mark and is sparklerX long, so only the remaining
			// fuse shows.
			g.setClip(MainCanvas.WIDTH - (gd.sparklerY << 1), coords
					.getStatusBar1(imgLista.getHeight()),
					MainCanvas.WIDTH, gd.sparklerX);
			// Enough tiles are drawn to fill the longest fuse; the clip hides the rest.
			for (int i = 0; i <= (gd.sparklerMaxX) / sprSnura.getHeight(); i++) {
				if (gd.time > 0) {
					if (!isGameCompleted && !isEnd && !isBackToLevel1
							&& !isLoadingNewLevel) {
						// Blinking uses the first half of each 20-tick cycle with 10 or fewer
						// units left, and stops during level changes, the end flight and the
						// restart.
						if (gd.time <= 10 && gd.updateCounter % 20 < 10) {
							sprSnura.setFrame(0);
						} else {
							sprSnura.setFrame(1);
						}
					} else {
						sprSnura.setFrame(1);
					}
				} else {
					sprSnura.setFrame(1);
				}
				sprSnura.setPosition(MainCanvas.WIDTH - ((imgLista.getWidth() >> 1)
						+ (sprSnura.getWidth() >> 1)), coords
						.getStatusBar1(imgLista.getHeight())
						+ i * sprSnura.getHeight());
				sprSnura.paint(g);
			}

			// The full clip is restored before the fire and any later drawing.
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

			// The fire sits at the end of the visible fuse.
			sprFire.setFrame(gd.frameFire);
			sprFire.setPosition(MainCanvas.WIDTH - (gd.sparklerY + sprSnura.getWidth()), coords
					.getStatusBar1(imgLista.getHeight())
					+ gd.sparklerX
					- (sprSnura.getHeight() >> 2));

			sprFire.paint(g);

			// Three spark particles per frame until the big flame takes over.
			if (isComplete && !isBigSparkler) {
				for (int i = 0; i < 3; i++) {
					Particles.createParticle(MainCanvas.WIDTH - gd.sparklerY, coords.getStatusBar1(imgLista.getHeight()) + gd.sparklerX, RandomNum
									.getRandomInt(30), RandomNum
									.getRandomInt(30), 0, 0, RandomNum
									.getRandomUInt(2) + 1, 0xff7f00,
									RandomNum.getRandomUInt(5));
				}
			}
		}
	}

	/**
	 * Draws the slide counter; paint calls this only when a streak or dragon ball is active and
	 * the count is above zero.
	 */
	public void paintUkazovatelSlides(Graphics g) {
		if (MainCanvas.isRotated) {
			preparedTextSlides1.drawText(g, rectTextSlides1, 0, Graphics.TOP | Graphics.RIGHT);
			preparedTextSlides2.drawText(g, rectTextSlides2, 0, Graphics.TOP | Graphics.RIGHT);
		}
	}

	/**
	 * Draws the coin icon and as many digits as the count needs: three from 100, two from 10,
	 * otherwise one.
	 */
	public void paintUkazovatelCoins(Graphics g) {
		if (MainCanvas.isRotated) {
			// The icon animates with the gold frame.
			sprCoinScore.setFrame(gd.frameGold);
			sprCoinScore.setPosition(MainCanvas.WIDTH - ((imgLista.getWidth() - sprCoinScore.getWidth() >> 1)
					+ sprCoinScore.getWidth()), gd.radius >> 1);
			sprCoinScore.paint(g);
			// Leading zeros are not drawn, but the digit positions stay fixed.
			if (gd.coins >= 100) {
				preparedTextCoins1.drawText(g, rectTextCoins1, 0, Graphics.TOP | Graphics.RIGHT);
				preparedTextCoins2.drawText(g, rectTextCoins2, 0, Graphics.TOP | Graphics.RIGHT);
				preparedTextCoins3.drawText(g, rectTextCoins3, 0, Graphics.TOP | Graphics.RIGHT);
			} else if (gd.coins >= 10) {
				preparedTextCoins2.drawText(g, rectTextCoins2, 0, Graphics.TOP | Graphics.RIGHT);
				preparedTextCoins3.drawText(g, rectTextCoins3, 0, Graphics.TOP | Graphics.RIGHT);
			} else {
				preparedTextCoins3.drawText(g, rectTextCoins3, 0, Graphics.TOP | Graphics.RIGHT);
			}
		}
	}

	/**
	 * Draws one frame: background colour, sky, sea and moon, scenery layers, the first gate half,
	 * hills, items and dust, then the HUD, effects, particles, the dragon, the lost-part
	 * fragments, the second gate half, tutorial, messages, pause icon and countdown.
	 */
	public void paint(Graphics g) {
		// clip
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		// background
		g.setColor(EnvironmentsDefines.BG_COLOR_GAME[gd.environment]);
		// The background colour comes from the environment table and fills the whole screen first.
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		// pozadie paint bg, sea, moon
		if (isComplete) {
			// Full detail draws the sky tiles before sea and moon; the flat path draws the moon
			// first.
			paintBg(g);
			if (gd.environment >= 1) {
				paintSea(g);
			}
			paintMoon(g);
		} else {
			// Without full detail the moon is drawn before the sea, so the sea band can cover it.
			paintMoon(g);
			if (gd.environment >= 1) {
				paintSea(g);
			}
		}

		// While the camera is at full zoom during a level change, scenery, hills and items are
		// skipped.
		if (!isNewLevelLoading) {
			// pozadie painty
			if (gd.environment == 0) {
				if (isCloudsA && isComplete) {
					paintCloudsA(g);
				}
				if (isMountains1 && isComplete) {
					paintMountains1(g);
				}
				if (isCloudsB && isComplete) paintCloudsB(g);
				if (isMountains2) {
					paintMountains2(g);
				}
				if (isObjects && isComplete) {
					paintObjects(g);
				}
				if (isCloudsC && isComplete) {
					paintCloudsC(g);
				}
				if (isCloudsD && isComplete) {
					paintCloudsD(g);
				}
			} else if (gd.environment == 1) {
				paintEnvironment1(g);
			} else if (gd.environment == 2) {
				if (isComplete) {
					paintIslandsBg(g);
				}
				paintEnvironment2(g);
			}

			// The first gate half is drawn behind the hills and the dragon.
			if (isGate) {
				paintGate(g, 1);
			}

			// hills
			if (isHills && gd.cursorX >= 0) {
				// Hills are drawn only while the cursor is not negative.
				paintHills(g);
			}
			// Rising coins are drawn under the items.
			if (isComplete) {
				paintDisappearingItems(g);
			}
			// items
			paintItems(g);
			
			// dust
			if (!isGameOver && isComplete) {
				// No dust during game over.
				paintDust(g);
			}
		}

		// status bar paint coins, time, slides
		paintStatusBar(g);
		// The HUD is drawn before the dragon, so the dragon passes in front of it.
		paintUkazovatelCoins(g);
		paintUkazovatelTime(g);
		// The slide counter shows only while a streak or ball is active and the count is above
		// zero.
		if (isGoodSlides || isDragonBall) {
			if (gd.textSlides1 > 0) {
				paintUkazovatelSlides(g);
			}
		}

		// effects
		if (isEffect && !isGameOver) {
			// Trail particles are created here and drawn by Particles.paint just below.
			paintEffects(g);
		}

		// particles
		Particles.paint(g);

		// game objects
		if (!isDragonBall) {
			// The dragon is drawn after the particles, so particles stay behind it.
			paintDragon(g);
		} else {
			paintDragonBall(g);
		}

		// The foreground overlays are also hidden during the full-zoom level change.
		if (!isNewLevelLoading) {
			// removed part
			if (isRemovedPart) {
				paintRemoved(g);
			}

			// gate
			if (isGate) {
				// The second gate half is drawn over the dragon.
				paintGate(g, 2);
			}

			// The tutorial needs full detail because its sprite sheet belongs to the detail set.
			if (isTutorial && !isGameOver && isComplete) {
				paintTutorial(g);
			}

			// Game over replaces the achievement banner, which blinks on odd timer values.
			if (isGameOver) {
				paintText(g);
			} else if (isAchievement && ad.achievementTimer % 2 == 1) {
				paintAchievement(g);
			}
		}

		// The level banner and the restart message are drawn even during the full-zoom level
		// change.
		if ((isNewLevelIndicator || isLevel1Indicator) && !isGameOver) {
			paintText(g);
		}

		if (!isGameOver) {
			paintPause(g);
		}

		// The countdown is hidden while another message is showing.
		if (isCountdown && gd.countdownTimer > 0) {
			if(!isGameOver && !isNewLevelIndicator  && !isLevel1Indicator){
				paintCountdown(g);
			}
		}
	}

	/**
	 * A touch skips the restart message and its glide. A touch in the bottom-left pause area
	 * pauses (and counts toward the pause achievement); anywhere else it acts as fire.
	 */
	public void pointerPressed(int x, int y) {
		// Zeroing both timers lets jump call backToLevel1 on the next tick.
		if (isLevel1Indicator) {
			isLevel1Indicator = false;
			gd.level1Timer = 0;
			gd.glidingTimer = 0;
		}
		if (MainCanvas.isRotated) {
			// The touch area is the icon plus 20 pixels, larger than the 10-pixel margin used to
			// draw it.
			if (x <= imgPause.getWidth() + 20
					&& y >= MainCanvas.HEIGHT
							- (imgPause.getHeight() + 20)) {
				if (!isTimeUp && !isGameOver) {
					achievement(2, 0);
					actionPause();
				}
			} else {
				// Fire is blocked while loading, during the start fuse and during the countdown.
				if (!isLoadingFlag && !isStartSparkling && !isCountdown) {
					actionFire();
				}
			}
		}
	}

	/**
	 * Dragging has no effect; a held press counts until pointerReleased.
	 */
	public void pointerDragged(int x, int y) {
	}

	/**
	 * Releasing ends the dive.
	 */
	public void pointerReleased(int x, int y) {
		isPressedAction = false;
	}

	/**
	 * Returns the smallest of three values; ties return the first of the equal ones.
	 */
	public int min(int min1, int min2, int min3) {
		if (min1 <= min2 && min1 <= min3) {
			return min1;
		} else if (min2 <= min1 && min2 <= min3) {
			return min2;
		}
		return min3;
	}

    /**
     * Advances the achievement tracks. aNumber selects track 1, 2 or 3 and aLevel the step; a step
     * counts only when the track has reached that step and the dragon level equals it. Completing
     * a step saves with mode 1, which shows the banner and may raise the dragon level.
     */
    public void achievement(int aNumber, int aLevel) {
        if (aNumber == 1) {
            //good slides
            if (aLevel == 0) {
                // Track 1 step 0: 15 good slides at dragon level 0.
                if (ad.achievement1 == 0 && dd.dragonLevel == 0) {
                    ad.aGoodSlides++;
                    if (ad.aGoodSlides == 15) {
                        ad.achievement1++;
                        ad.aGoodSlides = 0;
                        saveAchievements(1);
                    }
                }
            } else //coins
            if (aLevel == 1) {
                // Step 1: 200 coins at dragon level 1. aCoins is shared by steps 1, 3 and 5 but is
                // reset when each one completes.
                if (ad.achievement1 == 1 && dd.dragonLevel == 1) {
                    ad.aCoins++;
                    if (ad.aCoins == 200) {
                        ad.achievement1++;
                        ad.aCoins = 0;
                        saveAchievements(1);

                    }
                }
            } else //distance
            if (aLevel == 2) {
                if (ad.achievement1 == 2 && dd.dragonLevel == 2) {
                    // Distance grows by the move of each scrolled tick; the step needs 50000.
                    ad.aDistance += gd.move;
                    if (ad.aDistance >= 50000) {
                        ad.achievement1++;
                        ad.aDistance = 0;
                        saveAchievements(1);

                    }
                }
            } else //coins
            if (aLevel == 3) {
                if (ad.achievement1 == 3 && dd.dragonLevel == 3) {
                    ad.aCoins++;
                    if (ad.aCoins == 300) {
                        ad.achievement1++;
                        ad.aCoins = 0;
                        saveAchievements(1);
                    }
                }
            } else //distance
            if (aLevel == 4) {
                if (ad.achievement1 == 4 && dd.dragonLevel == 4) {
                    ad.aDistance += gd.move;
                    if (ad.aDistance >= 150000) {
                        ad.achievement1++;
                        ad.aDistance = 0;
                        saveAchievements(1);

                    }
                }
            } else //coins
            if (aLevel == 5) {
                if (ad.achievement1 == 5 && dd.dragonLevel == 5) {
                    ad.aCoins++;
                    if (ad.aCoins == 500) {
                        ad.achievement1++;
                        ad.aCoins = 0;
                        saveAchievements(1);
                    }
                }
            }
        } else if (aNumber == 2) {
            //pause
            if (aLevel == 0) {
                // Track 2 step 0: pausing once at dragon level 0 completes it; isPauseAchievement
                // makes a restored game show the banner.
                if (ad.achievement2 == 0 && dd.dragonLevel == 0) {
                    ad.achievement2++;
                    // The banner flag is kept through the pause save so it is shown after
                    // returning.
                    isPauseAchievement = true;
                    saveAchievements(1);
                }
            } else //dragon balls
            if (aLevel == 1) {
                if (ad.achievement2 == 1 && dd.dragonLevel == 1) {
                    ad.aDragonBalls++;
                    if (ad.aDragonBalls == 5) {
                        ad.achievement2++;
                        ad.aDragonBalls = 0;
                        saveAchievements(1);

                    }
                }
            } else //increase level
            if (aLevel == 2) {
                if (ad.achievement2 == 2 && dd.dragonLevel == 2) {
                    // Checked when the level banner ends: level 5 or more.
                    if (gd.level >= 5) {
                        ad.achievement2++;
                        saveAchievements(1);
                    }
                }
            } else //time
            if (aLevel == 3) {
                if (ad.achievement2 == 3 && dd.dragonLevel == 3) {
                    // At the island end, with at least half of the level's starting time left,
                    // taken from aInputTime.
                    if (gd.time >= ad.aInputTime >> 1) {
                        ad.achievement2++;
                        ad.aInputTime = 0;
                        saveAchievements(1);
                    }
                }
            } else //no segments
            if (aLevel == 4) {
                if (ad.achievement2 == 4 && dd.dragonLevel == 4) {
                    // No body parts lost during the level, checked at the island end.
                    if (ad.aSegments == 0) {
                        ad.achievement2++;
                        saveAchievements(1);
                    }
                }
            } else //no impacts
            if (aLevel == 5) {
                if (ad.achievement2 == 5 && dd.dragonLevel == 5) {
                    // No bad landings during the level, checked at the island end.
                    if (ad.aImpacts == 0) {
                        ad.achievement2++;
                        saveAchievements(1);
                    }
                }
            }
        } else if (aNumber == 3) {
            //body parts
            if (aLevel == 0) {
                if (ad.achievement3 == 0 && dd.dragonLevel == 0) {
                    // Track 3 step 0: reaching the maximum number of body parts at dragon level 0.
                    if (dd.bodyParts == DragonDefines.MAX_BODY_PARTS) {
                        ad.achievement3++;
                        saveAchievements(1);
                    }
                }
            } else //energy
            if (aLevel == 1) {
                if (ad.achievement3 == 1 && dd.dragonLevel == 1) {
                    ad.aEnergy++;
                    if (ad.aEnergy == 15) {
                        ad.achievement3++;
                        ad.aEnergy = 0;
                        saveAchievements(1);
                    }
                }
            } else //clocks
            if (aLevel == 2) {
                if (ad.achievement3 == 2 && dd.dragonLevel == 2) {
                    ad.aClocks++;
                    if (ad.aClocks == 15) {
                        ad.achievement3++;
                        ad.aClocks = 0;
                        saveAchievements(1);
                    }
                }
            } else //sushi
            if (aLevel == 3) {
                if (ad.achievement3 == 3 && dd.dragonLevel == 3) {
                    ad.aSushi++;
                    if (ad.aSushi == 15) {
                        ad.achievement3++;
                        ad.aSushi = 0;
                        saveAchievements(1);
                    }
                }
            } else //increase level
            if (aLevel == 4) {
                if (ad.achievement3 == 4 && dd.dragonLevel == 4) {
                    // Checked when the level banner ends: level 10 or more.
                    if (gd.level >= 10) {
                        ad.achievement3++;
                        saveAchievements(1);
                    }
                }
            } else
            if (aLevel == 5) {
                // Completing the last level at dragon level 5.
                if (ad.achievement3 == 5 && dd.dragonLevel == 5) {
                    ad.achievement3++;
                    saveAchievements(1);
                }
            }
        }
    }

    /**
     * Raises the dragon level by one when all three tracks have reached the next step, and grants
     * the matching bonus time (the same bonus initTimeAndLevelLength gives that level). Levels 3
     * and 6 also add a body part.
     */
    public void checkNewDragonLevel() {
        // The conditions are checked in order, so one call can raise the level several times if
        // several steps are complete.
        if (ad.achievement1 == 1 && ad.achievement2 == 1 && ad.achievement3 == 1 && dd.dragonLevel == 0) {
            dd.dragonLevel++;
            initTimeNewDragonLevel(GameDefines.LEVEL_TIME[0] / 20);
        }
        if (ad.achievement1 == 2 && ad.achievement2 == 2 && ad.achievement3 == 2 && dd.dragonLevel == 1) {
            dd.dragonLevel++;
            initTimeNewDragonLevel((GameDefines.LEVEL_TIME[0] / 20) + (GameDefines.LEVEL_TIME[gd.level] / 20));
        }
        if (ad.achievement1 == 3 && ad.achievement2 == 3 && ad.achievement3 == 3 && dd.dragonLevel == 2) {
            dd.dragonLevel++;
            // The body part is added before the time so the achievement check inside addBodyPart
            // sees the new level.
            addBodyPart();
            initTimeNewDragonLevel((GameDefines.LEVEL_TIME[0] / 20) + (GameDefines.LEVEL_TIME[gd.level] / 20));
        }
        if (ad.achievement1 == 4 && ad.achievement2 == 4 && ad.achievement3 == 4 && dd.dragonLevel == 3) {
            dd.dragonLevel++;
            initTimeNewDragonLevel((GameDefines.LEVEL_TIME[0] / 10) + (GameDefines.LEVEL_TIME[gd.level] / 20));
        }
        if (ad.achievement1 == 5 && ad.achievement2 == 5 && ad.achievement3 == 5 && dd.dragonLevel == 4) {
            dd.dragonLevel++;
            initTimeNewDragonLevel((GameDefines.LEVEL_TIME[0] / 10) + (GameDefines.LEVEL_TIME[gd.level] / 10));
        }
        if (ad.achievement1 == 6 && ad.achievement2 == 6 && ad.achievement3 == 6 && dd.dragonLevel == 5) {
            dd.dragonLevel++;
            addBodyPart();
            initTimeNewDragonLevel((GameDefines.LEVEL_TIME[0] / 6) + (GameDefines.LEVEL_TIME[gd.level] / 10));
        }
    }

    /**
     * Reads achievement progress from the record (creating it if missing) and sets the dragon
     * level to the lowest of the three track steps. Steps 3, 2 and 4 give dragon level 2.
     */
    public void loadAchievements() {
        RMSObjects.createRMSConnect(2);
        // A missing record is created, and the getters then return whatever
        // RMSObjects.achievements holds.
        if (!RMSObjects.rmsConnects[2].load()) {
            RMSObjects.rmsConnects[2].create();
        }
        ad.achievement1 = RMSObjects.achievements.getAchievement1();
        ad.achievement2 = RMSObjects.achievements.getAchievement2();
        ad.achievement3 = RMSObjects.achievements.getAchievement3();
        ad.aSushi = RMSObjects.achievements.getASushi();
        ad.aGoodSlides = RMSObjects.achievements.getAGoodSlides();
        ad.aCoins = RMSObjects.achievements.getACoins();
        ad.aEnergy = RMSObjects.achievements.getAEnergy();
        ad.aClocks = RMSObjects.achievements.getAClocks();
        ad.aDragonBalls = RMSObjects.achievements.getADragonBalls();
        ad.aSegments = RMSObjects.achievements.getASegments();
        ad.aImpacts = RMSObjects.achievements.getAImpacts();
        ad.aInputTime = RMSObjects.achievements.getAInputTime();
        ad.aDistance = RMSObjects.achievements.getADistance();
        RMSObjects.freeRMSConnect(2);
        // The dragon level is derived, not stored, so it can only be as high as the slowest track.
        dd.dragonLevel = min(ad.achievement1, ad.achievement2, ad.achievement3);
    }

    /**
     * Copies the counters into RMSObjects.achievements and saves them through connection 2. Mode 1
     * also shows the banner, checks for a new dragon level and, in full detail, updates the head
     * and ball images.
     */
    public void saveAchievements(int mode) {
        RMSObjects.achievements.achievement1 = ad.achievement1;
        RMSObjects.achievements.achievement2 = ad.achievement2;
        RMSObjects.achievements.achievement3 = ad.achievement3;
        RMSObjects.achievements.aSushi = ad.aSushi;
        RMSObjects.achievements.aGoodSlides = ad.aGoodSlides;
        RMSObjects.achievements.aCoins = ad.aCoins;
        RMSObjects.achievements.aEnergy = ad.aEnergy;
        RMSObjects.achievements.aClocks = ad.aClocks;
        RMSObjects.achievements.aDragonBalls = ad.aDragonBalls;
        RMSObjects.achievements.aSegments = ad.aSegments;
        RMSObjects.achievements.aImpacts = ad.aImpacts;
        RMSObjects.achievements.aInputTime = ad.aInputTime;
        RMSObjects.achievements.aDistance = ad.aDistance;
        RMSObjects.createRMSConnect(2);
        // The record is created on first save.
        if (!RMSObjects.rmsConnects[2].isExist()) {
            RMSObjects.rmsConnects[2].create();
        }
        RMSObjects.rmsConnects[2].save();
        RMSObjects.freeRMSConnect(2);
        // Mode 0 is used when saving on pause, game over and completion, where no banner should
        // appear.
        if (mode == 1) {
            initAchievement();
            checkNewDragonLevel();
            // The new images are needed only in full detail, where each dragon level has its own
            // head and ball.
            if (isComplete == true) {
                setHeadColor();
                setDragonBallColor();
            }
        }
    }

    /**
     * Deletes the achievements record.
     */
    public void deleteAchievements() {
        RMSObjects.createRMSConnect(2);
        RMSObjects.rmsConnects[2].delete();
        RMSObjects.freeRMSConnect(2);
    }

    /**
     * Copies every saved value from RMSObjects.savedGame into gd, dd, ad, the flags and the
     * arrays. Layer offsets, animation frames and prepared texts are not saved, so loadSavedGame
     * rebuilds them after this.
     */
    public void loadGame() {
        //GAME DEFINES///////////////////////////////////////////////////////////////
        gd.environment = RMSObjects.savedGame.getEnvironment();
        // The saved level and environment decide images and generation after loading.
        gd.level = RMSObjects.savedGame.getLevel();
        gd.zoom = RMSObjects.savedGame.getZoom();
        gd.zoomCounter = RMSObjects.savedGame.getZoomCounter();
        gd.goodSlides = RMSObjects.savedGame.getGoodSlides();
        gd.badImpacts = RMSObjects.savedGame.getBadImpacts();
        gd.score = RMSObjects.savedGame.getScore();
        gd.coins = RMSObjects.savedGame.getCoins();
        gd.maxZoom = RMSObjects.savedGame.getMaxZoom();
        gd.hillsShift = RMSObjects.savedGame.getHillsShift();
        gd.levelLength = RMSObjects.savedGame.getLevelLength();
        gd.time = RMSObjects.savedGame.getTime();
        gd.distance = RMSObjects.savedGame.getDistance();
        gd.acceleration = RMSObjects.savedGame.getAcceleration();
        gd.move = RMSObjects.savedGame.getMove();
        gd.movePom = RMSObjects.savedGame.getMovePom();
        gd.jumpSpeed = RMSObjects.savedGame.getJumpSpeed();
        gd.jumpHeight = RMSObjects.savedGame.getJumpHeight();
        gd.originalAcceleration = RMSObjects.savedGame.getOriginalAcceleration();
        //DRAGON DEFINES///////////////////////////////////////////////////////////////
        dd.bodyParts = RMSObjects.savedGame.getBodyParts();
        dd.tailHeight = RMSObjects.savedGame.getTailHeight();
        dd.tailHeight2 = RMSObjects.savedGame.getTailHeight2();
        dd.headHeight = RMSObjects.savedGame.getHeadHeight();
        dd.tailShift = RMSObjects.savedGame.getTailShift();
        dd.tailShift2 = RMSObjects.savedGame.getTailShift2();
        dd.headShift = RMSObjects.savedGame.getHeadShift();
        dd.halfHeadWidth = RMSObjects.savedGame.getHalfHeadWidth();
        dd.dragonHeadShift = RMSObjects.savedGame.getDragonHeadShift();
        dd.dragonBodyShift = RMSObjects.savedGame.getDragonBodyShift();
        //LOCAL VAR///////////////////////////////////////////////////////////////
        gd.dragonBallStarter = RMSObjects.savedGame.getDragonBallStarter();
        gd.dragonBallJumps = RMSObjects.savedGame.getDragonBallJumps();
        gd.dragonBallJumpsAllowed = RMSObjects.savedGame.getDragonBallJumpsAllowed();
        gd.newLevelTimer = RMSObjects.savedGame.getNewLevelTimer();
        gd.glidingTimer = RMSObjects.savedGame.getGlidingTimer();
        gd.postupnost = RMSObjects.savedGame.getPostupnost();
        //achievments
        ad.achievementTimer = RMSObjects.savedGame.getAchievementTimer();
        gd.timerWidth = RMSObjects.savedGame.getTimerWidth();
        gd.level1Timer = RMSObjects.savedGame.getLevel1Timer();
        //clocks
        gd.clocksCount = RMSObjects.savedGame.getClocksCount();
        gd.levelLengthPom = RMSObjects.savedGame.getLevelLengthPom();
        gd.generatedClocks = RMSObjects.savedGame.getGeneratedClocks();
        gd.levelCounter = RMSObjects.savedGame.getLevelCounter();
        gd.generatingLastHill = RMSObjects.savedGame.getGeneratingLastHill();
        gd.maxTime = RMSObjects.savedGame.getMaxTime();
        gd.size0 = RMSObjects.savedGame.getSize0();
        gd.size1 = RMSObjects.savedGame.getSize1();
        gd.size2 = RMSObjects.savedGame.getSize2();
        gd.size3 = RMSObjects.savedGame.getSize3();
        gd.size4 = RMSObjects.savedGame.getSize4();
        gd.size5 = RMSObjects.savedGame.getSize5();
        gd.energyAcceleratingTimer = RMSObjects.savedGame.getEnergyAcceleratingTimer();
        gd.hillsPartWidth = RMSObjects.savedGame.getHillsPartWidth();
        gd.radius = RMSObjects.savedGame.getRadius();
        // Restoring the tick counter keeps the periodic timers in phase with the saved state.
        gd.updateCounter = RMSObjects.savedGame.getUpdateCounter();
        gd.direction = RMSObjects.savedGame.getDirection();
        gd.cursorX = RMSObjects.savedGame.getCursorX();
        gd.cursorY = RMSObjects.savedGame.getCursorY();
        gd.lastX = RMSObjects.savedGame.getLastX();
        gd.gameOverTimer = RMSObjects.savedGame.getGameOverTimer();
        gd.ceilingDragon = RMSObjects.savedGame.getCeilingDragon();
        gd.sparklerX = RMSObjects.savedGame.getSparklerX();
        gd.sparklerY = RMSObjects.savedGame.getSparklerY();
        gd.sparklerStep = RMSObjects.savedGame.getSparklerStep();
        gd.sparklerMaxX = RMSObjects.savedGame.getSparklerMaxX();
        gd.timeAdd = RMSObjects.savedGame.getTimeAdd();
        //LOCAL VAR SLIDING///////////////////////////////////////////////////////////////
        gd.floor = RMSObjects.savedGame.getFloor();
        gd.ceiling = RMSObjects.savedGame.getCeiling();
        gd.type = RMSObjects.savedGame.getType();
        gd.gateX = RMSObjects.savedGame.getGateX();
        gd.gateY = RMSObjects.savedGame.getGateY();
        gd.fallingStep = RMSObjects.savedGame.getFallingStep();
        gd.dragonShift = RMSObjects.savedGame.getDragonShift();
        gd.goodSlidingStarter = RMSObjects.savedGame.getGoodSlidingStarter();
        gd.shift = RMSObjects.savedGame.getShift();
        //ALL///////////////////////////////////////////////////////////////
        isInfinite = RMSObjects.savedGame.getIsInfinite();
        // The saved detail mode replaces the value from checkLowMem, and loadImages then picks
        // images for that mode.
        isComplete = RMSObjects.savedGame.getIsComplete();
        isPlaying = RMSObjects.savedGame.getIsPlaying();
        isFlying = RMSObjects.savedGame.getIsFlying();
        isLanding = RMSObjects.savedGame.getIsLanding();
        isWaiting = RMSObjects.savedGame.getIsWaiting();
        isPause = RMSObjects.savedGame.getIsPause();
        isTimeAdd = RMSObjects.savedGame.getIsTimeAdd();
        isNewLevelIndicator = RMSObjects.savedGame.getIsNewLevelIndicator();
        isEffect = RMSObjects.savedGame.getIsEffect();
        isGameCompleted = RMSObjects.savedGame.getIsGameCompleted();
        isAccelerating = RMSObjects.savedGame.getIsAccelerating();
        isSlowingDown = RMSObjects.savedGame.getIsSlowingDown();
        isGameOver = RMSObjects.savedGame.getIsGameOver();
        isDragonBall = RMSObjects.savedGame.getIsDragonBall();
        isTutorial = RMSObjects.savedGame.getIsTutorial();
        isTutorialStopped = RMSObjects.savedGame.getIsTutorialStopped();
        isTutorialPushed = RMSObjects.savedGame.getIsTutorialPushed();
        isNewLevelLoading = RMSObjects.savedGame.getIsNewLevelLoading();
        isEnergyAccelerating = RMSObjects.savedGame.getIsEnergyAccelerating();
        isSparkling = RMSObjects.savedGame.getIsSparkling();
        isStartSparkling = RMSObjects.savedGame.getIsStartSparkling();
        isSparkler = RMSObjects.savedGame.getIsSparkler();
        isBigSparkler = RMSObjects.savedGame.getIsBigSparkler();
        isAchievement = RMSObjects.savedGame.getIsAchievement();
        isPauseAchievement = RMSObjects.savedGame.getIsPauseAchievement();
        isBackToLevel1 = RMSObjects.savedGame.getIsBackToLevel1();
        isRepeated = RMSObjects.savedGame.getIsRepeated();
        isLevel1Indicator = RMSObjects.savedGame.getIsLevel1Indicator();
        isGeneratingClocks = RMSObjects.savedGame.getIsGeneratingClocks();
        isAddingClocks = RMSObjects.savedGame.getIsAddingClocks();
        isAddedClocks = RMSObjects.savedGame.getIsAddedClocks();
        isGoodSlides = RMSObjects.savedGame.getIsGoodSlides();
        isFalling = RMSObjects.savedGame.getIsFalling();
        //ALL SCROLLING///////////////////////////////////////////////////////////////
        isBg = RMSObjects.savedGame.getIsBg();
        isMoon = RMSObjects.savedGame.getIsMoon();
        isCloudsA = RMSObjects.savedGame.getIsCloudsA();
        isMountains1 = RMSObjects.savedGame.getIsMountains1();
        isMountains2 = RMSObjects.savedGame.getIsMountains2();
        isCloudsB = RMSObjects.savedGame.getIsCloudsB();
        isObjects = RMSObjects.savedGame.getIsObjects();
        isCloudsC = RMSObjects.savedGame.getIsCloudsC();
        isCloudsD = RMSObjects.savedGame.getIsCloudsD();
        isHills = RMSObjects.savedGame.getIsHills();
        isCoins = RMSObjects.savedGame.getIsCoins();
        isEnergy = RMSObjects.savedGame.getIsEnergy();
        isSushi = RMSObjects.savedGame.getIsSushi();
        isClock = RMSObjects.savedGame.getIsClock();
        //LAST HILL...
        isGeneratingLastHill = RMSObjects.savedGame.getIsGeneratingLastHill();
        isLastHillStart = RMSObjects.savedGame.getIsLastHillStart();
        isLastHillTop = RMSObjects.savedGame.getIsLastHillTop();
        isLastHillEnd = RMSObjects.savedGame.getIsLastHillEnd();
        isIslandEnd = RMSObjects.savedGame.getIsIslandEnd();
        isLevelEnd = RMSObjects.savedGame.getIsLevelEnd();
        isGeneratedEnd = RMSObjects.savedGame.getIsGeneratedEnd();
        isEnd = RMSObjects.savedGame.getIsEnd();
        //SLIDING...
        isTimeUp = RMSObjects.savedGame.getIsTimeUp();
        isPullingDownLeft = RMSObjects.savedGame.getIsPullingDownLeft();
        isPullingDownRight = RMSObjects.savedGame.getIsPullingDownRight();
        isAddingCoins = RMSObjects.savedGame.getIsAddingCoins();
        isGate = RMSObjects.savedGame.getIsGate();
        isControllable = RMSObjects.savedGame.getIsControllable();
        isSliding = RMSObjects.savedGame.getIsSliding();
        isLoadingNewLevel = RMSObjects.savedGame.getIsLoadingNewLevel();
        isLastCurve = RMSObjects.savedGame.getIsLastCurve();
        //ARRAY LEVELS//////////////////////////////////////////////////////////////////////
        for (int i = 0; i < maxCoords; i++) {
            // The saved arrays must hold maxCoords entries, so the screen size must match the one
            // that saved them.
            COORDS[i] = RMSObjects.savedGame.getCoords(i);
            ITEMS[i] = RMSObjects.savedGame.getItems(i);
            ITEMS_HEIGHT[i] = RMSObjects.savedGame.getItemsHeight(i);
        }
        for (int i = 0; i < DragonDefines.MAX_BODY_PARTS; i++) {
            // Every body slot is restored, including unused ones holding INT_NULL.
            dd.BODY_HEIGHT[i] = RMSObjects.savedGame.getBodyHeight(i);
            dd.BODY_SHIFT[i] = RMSObjects.savedGame.getBodyShift(i);
            dd.BODY_SHIFT2[i] = RMSObjects.savedGame.getBodyShift2(i);
        }
    }
	
	/**
	 * Copies the whole session into RMSObjects.savedGame, mirroring loadGame field by field, and
	 * saves it through connection 3. A field added to one method needs the same line in the other.
	 */
	public void saveGame()
	{
		// Gamedefines
		RMSObjects.savedGame.environment = gd.environment;
		// The game defines come first, the same as in loadGame.
		RMSObjects.savedGame.level = gd.level;
		RMSObjects.savedGame.zoom = gd.zoom;
		RMSObjects.savedGame.zoomCounter = gd.zoomCounter;
		RMSObjects.savedGame.goodSlides = gd.goodSlides;
		RMSObjects.savedGame.badImpacts = gd.badImpacts;
		RMSObjects.savedGame.score = gd.score;
		RMSObjects.savedGame.coins = gd.coins;
		RMSObjects.savedGame.maxZoom = gd.maxZoom;
		RMSObjects.savedGame.hillsShift = gd.hillsShift;
		RMSObjects.savedGame.levelLength = gd.levelLength;
		RMSObjects.savedGame.time = gd.time;
		RMSObjects.savedGame.distance = gd.distance;
		RMSObjects.savedGame.acceleration = gd.acceleration;
		RMSObjects.savedGame.move = gd.move;
		RMSObjects.savedGame.movePom = gd.movePom;
		RMSObjects.savedGame.jumpSpeed = gd.jumpSpeed;
		RMSObjects.savedGame.jumpHeight = gd.jumpHeight;
		RMSObjects.savedGame.originalAcceleration = gd.originalAcceleration;

		// Dragon defines
		RMSObjects.savedGame.bodyParts = dd.bodyParts;
		RMSObjects.savedGame.tailHeight = dd.tailHeight;
		RMSObjects.savedGame.tailHeight2 = dd.tailHeight2;
		RMSObjects.savedGame.headHeight = dd.headHeight;
		RMSObjects.savedGame.tailShift = dd.tailShift;
		RMSObjects.savedGame.tailShift2 = dd.tailShift2;
		RMSObjects.savedGame.headShift = dd.headShift;
		RMSObjects.savedGame.halfHeadWidth = dd.halfHeadWidth;
		RMSObjects.savedGame.dragonHeadShift = dd.dragonHeadShift;
		RMSObjects.savedGame.dragonBodyShift = dd.dragonBodyShift;
		RMSObjects.savedGame.dragonBallStarter = gd.dragonBallStarter;
		RMSObjects.savedGame.dragonBallJumps = gd.dragonBallJumps;
		RMSObjects.savedGame.dragonBallJumpsAllowed = gd.dragonBallJumpsAllowed;

		// Herne premenne
		RMSObjects.savedGame.newLevelTimer = gd.newLevelTimer;
		RMSObjects.savedGame.glidingTimer = gd.glidingTimer;
		RMSObjects.savedGame.postupnost = gd.postupnost;
		RMSObjects.savedGame.achievementTimer = ad.achievementTimer;
		RMSObjects.savedGame.timerWidth = gd.timerWidth;
		RMSObjects.savedGame.level1Timer = gd.level1Timer;
		RMSObjects.savedGame.clocksCount = gd.clocksCount;
		RMSObjects.savedGame.levelLengthPom = gd.levelLengthPom;
		RMSObjects.savedGame.generatedClocks = gd.generatedClocks;
		RMSObjects.savedGame.levelCounter = gd.levelCounter;
		RMSObjects.savedGame.generatingLastHill = gd.generatingLastHill;
		RMSObjects.savedGame.maxTime = gd.maxTime;
		RMSObjects.savedGame.size0 = gd.size0;
		RMSObjects.savedGame.size1 = gd.size1;
		RMSObjects.savedGame.size2 = gd.size2;
		RMSObjects.savedGame.size3 = gd.size3;
		RMSObjects.savedGame.size4 = gd.size4;
		RMSObjects.savedGame.size5 = gd.size5;
		RMSObjects.savedGame.energyAcceleratingTimer = gd.energyAcceleratingTimer;

		RMSObjects.savedGame.hillsPartWidth = gd.hillsPartWidth;
		RMSObjects.savedGame.radius = gd.radius;
		RMSObjects.savedGame.updateCounter = gd.updateCounter;
		RMSObjects.savedGame.direction = gd.direction;
		RMSObjects.savedGame.cursorX = gd.cursorX;
		RMSObjects.savedGame.cursorY = gd.cursorY;
		RMSObjects.savedGame.lastX = gd.lastX;
		RMSObjects.savedGame.gameOverTimer = gd.gameOverTimer;
		RMSObjects.savedGame.ceilingDragon = gd.ceilingDragon;
		RMSObjects.savedGame.sparklerX = gd.sparklerX;
		RMSObjects.savedGame.sparklerY = gd.sparklerY;
		RMSObjects.savedGame.sparklerStep =gd. sparklerStep;
		RMSObjects.savedGame.sparklerMaxX = gd.sparklerMaxX;
		RMSObjects.savedGame.timeAdd = gd.timeAdd;
		RMSObjects.savedGame.floor = gd.floor;
		RMSObjects.savedGame.ceiling = gd.ceiling;
		RMSObjects.savedGame.type = gd.type;
		RMSObjects.savedGame.gateX = gd.gateX;
		RMSObjects.savedGame.gateY = gd.gateY;

		RMSObjects.savedGame.fallingStep = gd.fallingStep;
		RMSObjects.savedGame.dragonShift = gd.dragonShift;

		RMSObjects.savedGame.goodSlidingStarter = gd.goodSlidingStarter;

		RMSObjects.savedGame.shift = gd.shift;

		// Globalne premenne
		RMSObjects.savedGame.isInfinite = isInfinite;
		// isInfinite and isComplete are saved so a restore continues in the same mode.
		RMSObjects.savedGame.isComplete = isComplete;

		// Premenne pre herne stavy
		RMSObjects.savedGame.isPlaying = isPlaying;
		RMSObjects.savedGame.isFlying = isFlying;
		RMSObjects.savedGame.isLanding = isLanding;
		RMSObjects.savedGame.isWaiting = isWaiting;
		RMSObjects.savedGame.isPause = isPause;
		RMSObjects.savedGame.isTimeAdd = isTimeAdd;
		RMSObjects.savedGame.isNewLevelIndicator = isNewLevelIndicator;
		RMSObjects.savedGame.isEffect = isEffect;
		RMSObjects.savedGame.isGameCompleted = isGameCompleted;
		RMSObjects.savedGame.isAccelerating = isAccelerating;
		RMSObjects.savedGame.isSlowingDown = isSlowingDown;
		RMSObjects.savedGame.isGameOver = isGameOver;
		RMSObjects.savedGame.isDragonBall = isDragonBall;
		RMSObjects.savedGame.isTutorial = isTutorial;
		RMSObjects.savedGame.isTutorialStopped = isTutorialStopped;
		RMSObjects.savedGame.isTutorialPushed = isTutorialPushed;
		RMSObjects.savedGame.isNewLevelLoading = isNewLevelLoading;
		RMSObjects.savedGame.isEnergyAccelerating = isEnergyAccelerating;
		RMSObjects.savedGame.isSparkling = isSparkling;
		RMSObjects.savedGame.isStartSparkling = isStartSparkling;
		RMSObjects.savedGame.isSparkler = isSparkler;
		RMSObjects.savedGame.isBigSparkler = isBigSparkler;
		RMSObjects.savedGame.isAchievement = isAchievement;
		RMSObjects.savedGame.isPauseAchievement = isPauseAchievement;
		RMSObjects.savedGame.isBackToLevel1 = isBackToLevel1;
		RMSObjects.savedGame.isRepeated = isRepeated;
		RMSObjects.savedGame.isLevel1Indicator = isLevel1Indicator;
		RMSObjects.savedGame.isGeneratingClocks = isGeneratingClocks;
		RMSObjects.savedGame.isAddingClocks = isAddingClocks;
		RMSObjects.savedGame.isAddedClocks = isAddedClocks;
		RMSObjects.savedGame.isGoodSlides = isGoodSlides;
		RMSObjects.savedGame.isFalling = isFalling;

		// Spustacie casti levelu
		RMSObjects.savedGame.isBg = isBg;
		RMSObjects.savedGame.isMoon = isMoon;
		RMSObjects.savedGame.isCloudsA = isCloudsA;
		RMSObjects.savedGame.isMountains1 = isMountains1;
		RMSObjects.savedGame.isMountains2 = isMountains2;
		RMSObjects.savedGame.isCloudsB = isCloudsB;
		RMSObjects.savedGame.isObjects = isObjects;
		RMSObjects.savedGame.isCloudsC = isCloudsC;
		RMSObjects.savedGame.isCloudsD = isCloudsD;
		RMSObjects.savedGame.isHills = isHills;
		RMSObjects.savedGame.isCoins = isCoins;
		RMSObjects.savedGame.isEnergy = isEnergy;
		RMSObjects.savedGame.isSushi = isSushi;
		RMSObjects.savedGame.isClock = isClock;
		RMSObjects.savedGame.isGeneratingLastHill = isGeneratingLastHill;
		RMSObjects.savedGame.isLastHillStart = isLastHillStart;
		RMSObjects.savedGame.isLastHillTop = isLastHillTop;
		RMSObjects.savedGame.isLastHillEnd = isLastHillEnd;
		RMSObjects.savedGame.isIslandEnd = isIslandEnd;
		RMSObjects.savedGame.isLevelEnd = isLevelEnd;
		RMSObjects.savedGame.isGeneratedEnd = isGeneratedEnd;
		RMSObjects.savedGame.isEnd = isEnd;
		RMSObjects.savedGame.isTimeUp = isTimeUp;
		RMSObjects.savedGame.isPullingDownLeft = isPullingDownLeft;
		RMSObjects.savedGame.isPullingDownRight = isPullingDownRight;
		RMSObjects.savedGame.isAddingCoins = isAddingCoins;
		RMSObjects.savedGame.isGate = isGate;
		RMSObjects.savedGame.isControllable = isControllable;
		RMSObjects.savedGame.isSliding = isSliding;
		RMSObjects.savedGame.isLoadingNewLevel = isLoadingNewLevel;
		RMSObjects.savedGame.isLastCurve = isLastCurve;

		// Suradnice
		for (int i = 0; i < maxCoords; i++)
		{		
			// The terrain buffer is saved whole, so a restored game continues on the same hills.
			RMSObjects.savedGame.COORDS[i] = COORDS[i];
			RMSObjects.savedGame.ITEMS[i] = ITEMS[i];
			RMSObjects.savedGame.ITEMS_HEIGHT[i] = ITEMS_HEIGHT[i];
		}

		// Velkosti draka
		for (int i = 0; i < DragonDefines.MAX_BODY_PARTS; i++)
		{
			RMSObjects.savedGame.BODY_HEIGHT[i] = dd.BODY_HEIGHT[i];
			RMSObjects.savedGame.BODY_SHIFT[i] = dd.BODY_SHIFT[i];
			RMSObjects.savedGame.BODY_SHIFT2[i] = dd.BODY_SHIFT2[i];
		}

		// The record is created on first save, then written.
		RMSObjects.createRMSConnect(3);
		if (!RMSObjects.rmsConnects[3].isExist())
			RMSObjects.rmsConnects[3].create();
		// The save covers everything copied above; layer positions are recomputed on load.
		RMSObjects.rmsConnects[3].save();
		RMSObjects.freeRMSConnect(3);
	}

	/**
	 * Removes the saved game so the next beforeShow starts a new one.
	 */
	public void deleteSavedGame()
	{
		RMSObjects.createRMSConnect(3);
		RMSObjects.rmsConnects[3].delete();
		RMSObjects.freeRMSConnect(3);
	}
}
