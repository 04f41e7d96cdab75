package sk.minotra.screen;
import sk.minotra.RMSObjects;
import sk.minotra.gamedefines.AchievementsDefines;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.GameDefines;

public class ScreenGame implements IScreen {

	// Inicializacia
	GameDefines gd;
	DragonDefines dd;
	AchievementsDefines ad;

	// Globalne premenne
	boolean isComplete; // level complete

	// Suradnice
	public int maxCoords;
	public int[] COORDS;
	public int[] ITEMS;
	public int[] ITEMS_HEIGHT;

	// Spustacie casti levelu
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
	
	// Premenne pre herne stavy
	boolean isInfinite;
	boolean isPlaying;
	boolean isFlying;
	boolean isLanding;
	boolean isAccelerating;
	boolean isSlowingDown;
	boolean isGameOver;
	boolean isWaiting;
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
	
	public void saveGame()
	{
		// Gamedefines
		RMSObjects.savedGame.environment = gd.environment;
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
			RMSObjects.savedGame.COORDS[i] = COORDS[i];
			RMSObjects.savedGame.ITEMS[i] = ITEMS[i];
			RMSObjects.savedGame.ITEMS_HEIGHT[i] = ITEMS_HEIGHT[i];
		}

		// Velkosti draka
		for (int i = 0; i < 5; i++)
		{
			RMSObjects.savedGame.BODY_HEIGHT[i] = dd.BODY_HEIGHT[i];
			RMSObjects.savedGame.BODY_SHIFT[i] = dd.BODY_SHIFT[i];
			RMSObjects.savedGame.BODY_SHIFT2[i] = dd.BODY_SHIFT2[i];
		}

		RMSObjects.createRMSConnect(3);
		if (!RMSObjects.rmsConnects[3].isExist())
			RMSObjects.rmsConnects[3].create();
		RMSObjects.rmsConnects[3].save();
		RMSObjects.freeRMSConnect(3);
	}

	public void deleteSavedGame()
	{
		RMSObjects.createRMSConnect(3);
		RMSObjects.rmsConnects[3].delete();
		RMSObjects.freeRMSConnect(3);
	}

}
