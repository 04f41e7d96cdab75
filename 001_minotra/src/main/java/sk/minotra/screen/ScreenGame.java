package sk.minotra.screen;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.coords.Coords;
import sk.minotra.gamedefines.AchievementsDefines;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.graphics.ImageScaler;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Particles;
import sk.minotra.util.Rectangle;

public class ScreenGame implements IScreen {
	MainCanvas mainCanvas;

	Coords coords;
	GameDefines gd;
	DragonDefines dd;
	EnvironmentsDefines ed;
	AchievementsDefines ad;

	boolean isComplete;
	boolean isLowFrameRate;
	boolean isLoadAll;

	private Rectangle rectTextCoins1;
	private Rectangle rectTextCoins2;
	private Rectangle rectTextCoins3;
	private Rectangle rectTextSlides1;
	private Rectangle rectTextSlides2;
	
	private static PreparedText preparedTextCoins1;
	private static PreparedText preparedTextCoins2;
	private static PreparedText preparedTextCoins3;
	private static PreparedText preparedTextSlides1;
	private static PreparedText preparedTextSlides2;

	private Rectangle rectTextCountdown;
	private static PreparedText preparedTextCountdown;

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

	public static final int INT_NULL = -9999;
	public int maxCoords;
	public int[] COORDS;
	public int[] ITEMS;
	public int[] ITEMS_HEIGHT;
	public int[] ITEMS_DISAPPEARING_STEPS;

	int bbFireCounter = 0;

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
	boolean isLastHillStart;
	boolean isLastHillTop;
	boolean isLastHillEnd;
	boolean isIslandEnd;
	boolean isLevelEnd;
	boolean isGeneratedEnd;
	boolean isEnd;
	boolean isTimeUp;
	boolean isPullingDownLeft;
	boolean isPullingDownRight;
	boolean isAddingCoins;
	boolean isGate;
	boolean isControllable;
	boolean isSliding;
	boolean isLoadingNewLevel;
	boolean isLastCurve;
	boolean isInfinite;
	boolean isLoadingFlag;
	boolean isPlaying;
	boolean isPressedAction;
	boolean isFlying;
	boolean isLanding;
	boolean isAccelerating;
	boolean isSlowingDown;
	boolean isGameOver;
	boolean isWaiting;
	boolean isRemovedPart;
	boolean isRemoved1;
	boolean isRemoved2;
	boolean isRemoved3;
	boolean isDragonBall;
	boolean isTutorial;
	boolean isTutorialStopped;
	boolean isTutorialPushed;
	boolean isNewLevelIndicator;
	boolean isNewLevelLoading;
	boolean isPause;

	boolean isEnergyAccelerating;
	boolean isSparkling;
	boolean isStartSparkling;
	boolean isSparkler;
	boolean isBigSparkler;

	boolean isTimeAdd;
	boolean isAchievement;
	boolean isGameCompleted;
	boolean isCountdown;
	boolean isGeneratingLastHill;
	boolean isPauseAchievement;
	boolean isBackToLevel1;
	boolean isRepeated;
	boolean isLevel1Indicator;
	boolean isGeneratingClocks;
	boolean isAddingClocks;
	boolean isAddedClocks;
	boolean isGoodSlides;
	boolean isFalling;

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

	public ScreenGame(MainCanvas c, boolean isLoadAll) {
		this.mainCanvas = c;
		this.isLoadAll = isLoadAll;

	}

	public void loadAll() {
		Resources.loadGFont(coords.gfontMain);
		Resources.loadGFont(coords.gfontMain2);
		Resources.loadGFont(coords.gfontGame);

		loadAllImages();
		loadAllSprites();

	}

	public void loadAllImages() {

		// images
		Resources.loadImages(new int[] { 17, 15, 16, 56, 11, 12, 13, 14, 18,
				19, 20, 63, 21, 22, 23 });

		if (isComplete) {
			Resources.loadImages(new int[] { 57, 58, 59, 60, 61, 62, 64, 65,
					66, 67, 68, 69, 24, 36, 45, 25, 37, 46, 40, 49, 27, 28,
					29, 30, 31, 32, 33, 34, 35, 26, 55, 47, 48, 53, 54, 50,
					51, 52, 38, 39, 43, 44, 41, 42 });
		}

		imgLista = Resources.resImgs[17];
		imgPause = Resources.resImgs[15];
		imgAchievement = Resources.resImgs[16];

	}

	public void loadImages() {

		imgGate1 = Resources.resImgs[21];
		imgGate2 = Resources.resImgs[22];
		imgMountains2 = Resources.resImgs[23];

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

	public void freeAll() {

		freeAllImages();
		freeAllSprites();
	}

	public void freeAllImages() {

		Resources.freeImages(new int[] { 17, 15, 16, 56, 11, 12, 13, 14, 18,
				19, 20, 63, 21, 22, 23 });

		if (isComplete) {
			Resources.freeImages(new int[] { 57, 58, 59, 60, 61, 62, 64, 65,
					66, 67, 68, 69, 24, 36, 45, 25, 37, 46, 40, 49, 27, 28,
					29, 30, 31, 32, 33, 34, 35, 26, 55, 47, 48, 53, 54, 50,
					51, 52, 38, 39, 43, 44, 41, 42 });
		}

	}

	public void freeAllSprites() {
		Resources.freeSprites(new int[] { 5, 4, 6, 7, 3, 1, 20 });

		if (isComplete) {
			Resources.freeSprites(new int[] { 8, 9, 10, 11, 12, 13, 19, 2 });
		}

	}

	public void loadAllSprites() {
		Resources.loadSprites(new int[] { 5, 4, 6, 7, 3, 1, 20 });

		if (isComplete) {
			Resources.loadSprites(new int[] { 8, 9, 10, 11, 12, 13, 19, 2 });
		}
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

	public void initArrays() {

		if (MainCanvas.isRotated) {
			maxCoords = MainCanvas.HEIGHT * 4 + MainCanvas.HEIGHT * 2;

			ITEMS_DISAPPEARING_STEPS = new int[MainCanvas.HEIGHT];
		}

		COORDS = new int[maxCoords];
		ITEMS = new int[maxCoords];
		ITEMS_HEIGHT = new int[maxCoords];
	}

	public void beforeShow() {
		isLoadingFlag = true;
		initArrays();
		checkLowMem();
		checkLowFrameRate();

		coords = new Coords();

		gd = new GameDefines();
		dd = new DragonDefines();
		ed = new EnvironmentsDefines();
		ad = new AchievementsDefines();

		countParameters();

		loadAll();
		loadSavedAchievements();
		prepareImages();
		prepareSprites();
		loadSavedAchievements();
		loadSavedGame();
		Particles.resetParticles();

		playSounds();

		isLoadingFlag = false;

	}


	public void countParameters() {
		if (MainCanvas.isRotated) {
			gd.mainMaxAcc = 60 * MainCanvas.WIDTH / 240;
			gd.mainLevelLength = 13750 * MainCanvas.WIDTH / 240;
			gd.mainSpeedForTakeoff = 20 * MainCanvas.WIDTH / 240;
			gd.mainMaxZoom1 = 30 * MainCanvas.WIDTH / 240;
			gd.mainMaxZoom2 = 90 * MainCanvas.WIDTH / 240;
			gd.mainSpeed = 2 * MainCanvas.WIDTH / 240;
			gd.mainMaxJumpSpeed = 120 * MainCanvas.WIDTH / 240;
			gd.mainJumpSpeedStep = (int) (3 * MainCanvas.WIDTH / 240 + 0.5);
			gd.mainJumpSpeedStepSlow = (int) (1 * MainCanvas.WIDTH / 240 + 0.5);
			gd.mainJumpSpeedStepPressed = (int) (20 * MainCanvas.WIDTH / 240 + 0.5);
			gd.mainLevelLengthReserve = 1000 * MainCanvas.WIDTH / 240;

		}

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

	public void prepareImages() {

		int scale2 = 950;
		int scale3 = 900;
		
		imgSushi1 = Resources.resImgs[14];
		imgGoldOff1 = Resources.resImgs[11];
		imgEnergyOff1 = Resources.resImgs[12];
		imgOff1 = Resources.resImgs[13];
		imgCollector1 = Resources.resImgs[56];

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

		imgSushi = imgSushi1;
		imgGoldOff = imgGoldOff1;
		imgEnergyOff = imgEnergyOff1;
		imgOff = imgOff1;
		imgCollector = imgCollector1;

		setHeadColor();
		imgHead = imgHead1;
	}

	public void setHeadColor() {
		int scale2 = 950;
		int scale3 = 900;

		if (isComplete) {
			imgHead1 = Resources.resImgs[DragonDefines.DRAGON_HEADS[dd.dragonLevel]];
		} else {
			imgHead1 = Resources.resImgs[DragonDefines.DRAGON_HEADS[0]];
		}

		imgHead2 = ImageScaler.resizeImage(imgHead1, scale2);
		imgHead3 = ImageScaler.resizeImage(imgHead1, scale3);

	}

	public void prepareSprites() {

		int scale2 = 950;
		int scale3 = 900;

		
		imgGold = Resources.resImgs[18];
		imgEnergy = Resources.resImgs[19];
		imgClock = Resources.resImgs[20];

		int gw1 = imgGold.getWidth() / 8;
		int gw2 = (gw1 * scale2) / 1000;
		int gw3 = (gw1 * scale3) / 1000;

		int gh1 = imgGold.getHeight();
		int gh2 = (gh1 * scale2) / 1000;
		int gh3 = (gh1 * scale3) / 1000;

		sprGold1 = new Sprite(imgGold, gw1, gh1);

		// nudge the scaled strip until its width is an exact multiple of the frame width
		Image img = ImageScaler.resizeImage(imgGold, scale2); 
		while (img.getWidth() != gw2 * 8) {
			if (img.getWidth() > gw2 * 8) {
				img = ImageScaler.resizeImage(img, 999, 1000, 0);
			}
			if (img.getWidth() < gw2 * 8) {
				img = ImageScaler.resizeImage(img, 1001, 1000, 0);
			}
		}
		sprGold2 = new Sprite(img, gw2, gh2);
 
		img = ImageScaler.resizeImage(imgGold, scale3);
		while (img.getWidth() != gw3 * 8) {
			if (img.getWidth() > gw3 * 8) {
				img = ImageScaler.resizeImage(img, 999, 1000, 0);
			}
			if (img.getWidth() < gw3 * 8) {
				img = ImageScaler.resizeImage(img, 1001, 1000, 0);
			}

		}
		sprGold3 = new Sprite(img, gw3, gh3);
		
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
				img = ImageScaler.resizeImage(img, 999, 1000, 0);
			}
			if (img.getWidth() < ew2 * 8) {
				img = ImageScaler.resizeImage(img, 1001, 1000, 0);
			}

		}
		sprEnergy2 = new Sprite(img, ew2, eh2);

		img = ImageScaler.resizeImage(imgEnergy, scale3);
		while (img.getWidth() != ew3 * 8) {
			if (img.getWidth() > ew3 * 8) {
				img = ImageScaler.resizeImage(img, 999, 1000, 0);
			}
			if (img.getWidth() < ew3 * 8) {
				img = ImageScaler.resizeImage(img, 1001, 1000, 0);
			}
		}

		sprEnergy3 = new Sprite(img, ew3, eh3);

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
				img = ImageScaler.resizeImage(img, 999, 1000, 0);
			}
			if (img.getWidth() < cw2 * 5) {
				img = ImageScaler.resizeImage(img, 1001, 1000, 0);
			}

		}
		sprClock2 = new Sprite(img, cw2, ch2);

		img = ImageScaler.resizeImage(imgClock, scale3);
		while (img.getWidth() != cw3 * 5) {
			if (img.getWidth() > cw3 * 5) {
				img = ImageScaler.resizeImage(img, 999, 1000, 0);
			}
			if (img.getWidth() < cw3 * 5) {
				img = ImageScaler.resizeImage(img, 1001, 1000, 0);
			}
		}

		sprClock3 = new Sprite(img, cw3, ch3);
		
		setDragonBallColor();

	}

	public void setDragonBallColor() {
		int scale2 = 950;
		int scale3 = 900;

		if (isComplete) {
			imgDragonBall = Resources.resImgs[DragonDefines.DRAGON_BALLS[dd.dragonLevel]];
		} else {
			imgDragonBall = Resources.resImgs[DragonDefines.DRAGON_BALLS[0]];
		}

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
				img = ImageScaler.resizeImage(img, 999, 1000, 0);
			}
			if (img.getWidth() < dw2 * 4) {
				img = ImageScaler.resizeImage(img, 1001, 1000, 0);
			}

		}
		sprDragonBall2 = new Sprite(img, dw2, dh2);

		img = ImageScaler.resizeImage(imgDragonBall, scale3);
		while (img.getWidth() != dw3 * 4) {
			if (img.getWidth() > dw3 * 4) {
				img = ImageScaler.resizeImage(img, 999, 1000, 0);
			}
			if (img.getWidth() < dw3 * 4) {
				img = ImageScaler.resizeImage(img, 1001, 1000, 0);
			}
		}

		sprDragonBall3 = new Sprite(img, dw3, dh3);
	}

}
