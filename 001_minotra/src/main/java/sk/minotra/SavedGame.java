/*
 * Holds every variable of a running game as public fields and moves them to and from a record as
 * one flat binary stream through the RMSHandler calls load, save and setDefault. save writes the
 * 74 ints, then the 65 booleans, then six length-prefixed int arrays, and load reads them back in
 * exactly that order. Any field added, removed or moved must therefore change in both methods and
 * in the counts setDefault writes. The arrays are allocated once in the constructor from
 * MainCanvas.HEIGHT and load fills them in place, so an instance must be built after the canvas
 * has measured the screen.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.rms.RMSHandler;

/**
 * Saved game: the whole state of a running game (record store 3).
 */
public class SavedGame implements RMSHandler
{
	/**
	 * First of the int fields. From here to shift there are 74 of them, and this declaration order
	 * is the order in which save writes them and load reads them, 4 bytes each in the stream.
	 */
	public int environment;
	public int level;
	public int zoom;
	public int zoomCounter;
	public int goodSlides;
	public int badImpacts;
	public int score;
	public int coins;
	public int maxZoom;
	public int hillsShift;
	public int levelLength;
	public int time;
	public int distance;
	public int acceleration;
	public int move;
	public int movePom;
	public int jumpSpeed;
	public int jumpHeight;
	public int originalAcceleration;
	public int bodyParts;
	public int tailHeight;
	public int tailHeight2;
	public int headHeight;
	public int tailShift;
	public int tailShift2;
	public int headShift;
	public int halfHeadWidth;
	public int dragonHeadShift;
	public int dragonBodyShift;
	public int dragonBallStarter;
	public int dragonBallJumps;
	public int dragonBallJumpsAllowed;
	public int newLevelTimer;
	public int glidingTimer;
	public int postupnost;
	public int achievementTimer;
	public int timerWidth;
	public int level1Timer;
	public int clocksCount;
	public int levelLengthPom;
	public int generatedClocks;
	public int levelCounter;
	public int generatingLastHill;
	public int maxTime;
	public int size0;
	public int size1;
	public int size2;
	public int size3;
	public int size4;
	public int size5;
	public int energyAcceleratingTimer;
	public int hillsPartWidth;
	public int radius;
	public int updateCounter;
	public int direction;
	public int cursorX;
	public int cursorY;
	public int lastX;
	public int gameOverTimer;
	public int ceilingDragon;
	public int sparklerX;
	public int sparklerY;
	public int sparklerStep;
	public int sparklerMaxX;
	public int timeAdd;
	public int floor;
	public int ceiling;
	public int type;
	public int gateX;
	public int gateY;
	public int fallingStep;
	public int dragonShift;
	public int goodSlidingStarter;
	public int shift;

	/**
	 * The 65 boolean fields are stored after all the ints, in this order, one byte each.
	 * setDefault writes the same number of false values.
	 */
	public boolean isInfinite;
	public boolean isComplete;
	public boolean isPlaying;
	public boolean isFlying;
	public boolean isLanding;
	public boolean isWaiting;
	public boolean isPause;
	public boolean isTimeAdd;
	public boolean isNewLevelIndicator;
	public boolean isEffect;
	public boolean isGameCompleted;
	public boolean isAccelerating;
	public boolean isSlowingDown;
	public boolean isGameOver;
	public boolean isDragonBall;
	public boolean isTutorial;
	public boolean isTutorialStopped;
	public boolean isTutorialPushed;
	public boolean isNewLevelLoading;
	public boolean isEnergyAccelerating;
	public boolean isSparkling;
	public boolean isStartSparkling;
	public boolean isSparkler;
	public boolean isBigSparkler;
	public boolean isAchievement;
	public boolean isPauseAchievement;
	public boolean isBackToLevel1;
	public boolean isRepeated;
	public boolean isLevel1Indicator;
	public boolean isGeneratingClocks;
	public boolean isAddingClocks;
	public boolean isAddedClocks;
	public boolean isGoodSlides;
	public boolean isFalling;
	public boolean isBg;
	public boolean isMoon;
	public boolean isCloudsA;
	public boolean isMountains1;
	public boolean isMountains2;
	public boolean isCloudsB;
	public boolean isObjects;
	public boolean isCloudsC;
	public boolean isCloudsD;
	public boolean isHills;
	public boolean isCoins;
	public boolean isEnergy;
	public boolean isSushi;
	public boolean isClock;
	public boolean isGeneratingLastHill;
	public boolean isLastHillStart;
	public boolean isLastHillTop;
	public boolean isLastHillEnd;
	public boolean isIslandEnd;
	public boolean isLevelEnd;
	public boolean isGeneratedEnd;
	public boolean isEnd;
	public boolean isTimeUp;
	public boolean isPullingDownLeft;
	public boolean isPullingDownRight;
	public boolean isAddingCoins;
	public boolean isGate;
	public boolean isControllable;
	public boolean isSliding;
	public boolean isLoadingNewLevel;
	public boolean isLastCurve;

	/**
	 * Six arrays are stored last, each as an int length followed by that many ints. load fills the
	 * existing arrays and does not replace them, so their sizes stay the ones the constructor
	 * chose.
	 */
	public int[] COORDS;
	public int[] ITEMS;
	public int[] ITEMS_HEIGHT;
	public int[] BODY_HEIGHT;
	public int[] BODY_SHIFT;
	public int[] BODY_SHIFT2;

	/**
	 *  Creates new SavedGame, arrays as large as the game's (MainCanvas.HEIGHT must be set).
	 */
	public SavedGame()
	{
		// Each array gets 6 * HEIGHT entries. For example, a canvas 320 pixels high gives 1920
		// ints per array, so these three arrays add 3 * (4 + 1920 * 4) = 23052 bytes to a saved
		// record. If HEIGHT is still 0, the arrays are empty and save writes only their zero
		// lengths.
		int maxCoords = MainCanvas.HEIGHT * 4 + MainCanvas.HEIGHT * 2;
		COORDS = new int[maxCoords];
		ITEMS = new int[maxCoords];
		ITEMS_HEIGHT = new int[maxCoords];
		// The three body arrays take their length from DragonDefines.MAX_BODY_PARTS, whatever the
		// screen size.
		BODY_HEIGHT = new int[DragonDefines.MAX_BODY_PARTS];
		BODY_SHIFT = new int[DragonDefines.MAX_BODY_PARTS];
		BODY_SHIFT2 = new int[DragonDefines.MAX_BODY_PARTS];
	}

	/**
	 * Every getter below returns its field as it stands, with no check. The fields are public as
	 * well, so a getter and direct field access read the same value.
	 */
	public int getEnvironment()
	{
		return environment;
	}

	public int getLevel()
	{
		return level;
	}

	public int getZoom()
	{
		return zoom;
	}

	public int getZoomCounter()
	{
		return zoomCounter;
	}

	public int getGoodSlides()
	{
		return goodSlides;
	}

	public int getBadImpacts()
	{
		return badImpacts;
	}

	public int getScore()
	{
		return score;
	}

	public int getCoins()
	{
		return coins;
	}

	public int getMaxZoom()
	{
		return maxZoom;
	}

	public int getHillsShift()
	{
		return hillsShift;
	}

	public int getLevelLength()
	{
		return levelLength;
	}

	public int getTime()
	{
		return time;
	}

	public int getDistance()
	{
		return distance;
	}

	public int getAcceleration()
	{
		return acceleration;
	}

	public int getMove()
	{
		return move;
	}

	public int getMovePom()
	{
		return movePom;
	}

	public int getJumpSpeed()
	{
		return jumpSpeed;
	}

	public int getJumpHeight()
	{
		return jumpHeight;
	}

	public int getOriginalAcceleration()
	{
		return originalAcceleration;
	}

	public int getBodyParts()
	{
		return bodyParts;
	}

	public int getTailHeight()
	{
		return tailHeight;
	}

	public int getTailHeight2()
	{
		return tailHeight2;
	}

	public int getHeadHeight()
	{
		return headHeight;
	}

	public int getTailShift()
	{
		return tailShift;
	}

	public int getTailShift2()
	{
		return tailShift2;
	}

	public int getHeadShift()
	{
		return headShift;
	}

	public int getHalfHeadWidth()
	{
		return halfHeadWidth;
	}

	public int getDragonHeadShift()
	{
		return dragonHeadShift;
	}

	public int getDragonBodyShift()
	{
		return dragonBodyShift;
	}

	public int getDragonBallStarter()
	{
		return dragonBallStarter;
	}

	public int getDragonBallJumps()
	{
		return dragonBallJumps;
	}

	public int getDragonBallJumpsAllowed()
	{
		return dragonBallJumpsAllowed;
	}

	public int getNewLevelTimer()
	{
		return newLevelTimer;
	}

	public int getGlidingTimer()
	{
		return glidingTimer;
	}

	public int getPostupnost()
	{
		return postupnost;
	}

	public int getAchievementTimer()
	{
		return achievementTimer;
	}

	public int getTimerWidth()
	{
		return timerWidth;
	}

	public int getLevel1Timer()
	{
		return level1Timer;
	}

	public int getClocksCount()
	{
		return clocksCount;
	}

	public int getLevelLengthPom()
	{
		return levelLengthPom;
	}

	public int getGeneratedClocks()
	{
		return generatedClocks;
	}

	public int getLevelCounter()
	{
		return levelCounter;
	}

	public int getGeneratingLastHill()
	{
		return generatingLastHill;
	}

	public int getMaxTime()
	{
		return maxTime;
	}

	public int getSize0()
	{
		return size0;
	}

	public int getSize1()
	{
		return size1;
	}

	public int getSize2()
	{
		return size2;
	}

	public int getSize3()
	{
		return size3;
	}

	public int getSize4()
	{
		return size4;
	}

	public int getSize5()
	{
		return size5;
	}

	public int getEnergyAcceleratingTimer()
	{
		return energyAcceleratingTimer;
	}

	public int getHillsPartWidth()
	{
		return hillsPartWidth;
	}

	public int getRadius()
	{
		return radius;
	}

	public int getUpdateCounter()
	{
		return updateCounter;
	}

	public int getDirection()
	{
		return direction;
	}

	public int getCursorX()
	{
		return cursorX;
	}

	public int getCursorY()
	{
		return cursorY;
	}

	public int getLastX()
	{
		return lastX;
	}

	public int getGameOverTimer()
	{
		return gameOverTimer;
	}

	public int getCeilingDragon()
	{
		return ceilingDragon;
	}

	public int getSparklerX()
	{
		return sparklerX;
	}

	public int getSparklerY()
	{
		return sparklerY;
	}

	public int getSparklerStep()
	{
		return sparklerStep;
	}

	public int getSparklerMaxX()
	{
		return sparklerMaxX;
	}

	public int getTimeAdd()
	{
		return timeAdd;
	}

	public int getFloor()
	{
		return floor;
	}

	public int getCeiling()
	{
		return ceiling;
	}

	public int getType()
	{
		return type;
	}

	public int getGateX()
	{
		return gateX;
	}

	public int getGateY()
	{
		return gateY;
	}

	public int getFallingStep()
	{
		return fallingStep;
	}

	public int getDragonShift()
	{
		return dragonShift;
	}

	public int getGoodSlidingStarter()
	{
		return goodSlidingStarter;
	}

	public int getShift()
	{
		return shift;
	}

	public boolean getIsInfinite()
	{
		return isInfinite;
	}

	public boolean getIsComplete()
	{
		return isComplete;
	}

	public boolean getIsPlaying()
	{
		return isPlaying;
	}

	public boolean getIsFlying()
	{
		return isFlying;
	}

	public boolean getIsLanding()
	{
		return isLanding;
	}

	public boolean getIsWaiting()
	{
		return isWaiting;
	}

	public boolean getIsPause()
	{
		return isPause;
	}

	public boolean getIsTimeAdd()
	{
		return isTimeAdd;
	}

	public boolean getIsNewLevelIndicator()
	{
		return isNewLevelIndicator;
	}

	public boolean getIsEffect()
	{
		return isEffect;
	}

	public boolean getIsGameCompleted()
	{
		return isGameCompleted;
	}

	public boolean getIsAccelerating()
	{
		return isAccelerating;
	}

	public boolean getIsSlowingDown()
	{
		return isSlowingDown;
	}

	public boolean getIsGameOver()
	{
		return isGameOver;
	}

	public boolean getIsDragonBall()
	{
		return isDragonBall;
	}

	public boolean getIsTutorial()
	{
		return isTutorial;
	}

	public boolean getIsTutorialStopped()
	{
		return isTutorialStopped;
	}

	public boolean getIsTutorialPushed()
	{
		return isTutorialPushed;
	}

	public boolean getIsNewLevelLoading()
	{
		return isNewLevelLoading;
	}

	public boolean getIsEnergyAccelerating()
	{
		return isEnergyAccelerating;
	}

	public boolean getIsSparkling()
	{
		return isSparkling;
	}

	public boolean getIsStartSparkling()
	{
		return isStartSparkling;
	}

	public boolean getIsSparkler()
	{
		return isSparkler;
	}

	public boolean getIsBigSparkler()
	{
		return isBigSparkler;
	}

	public boolean getIsAchievement()
	{
		return isAchievement;
	}

	public boolean getIsPauseAchievement()
	{
		return isPauseAchievement;
	}

	public boolean getIsBackToLevel1()
	{
		return isBackToLevel1;
	}

	public boolean getIsRepeated()
	{
		return isRepeated;
	}

	public boolean getIsLevel1Indicator()
	{
		return isLevel1Indicator;
	}

	public boolean getIsGeneratingClocks()
	{
		return isGeneratingClocks;
	}

	public boolean getIsAddingClocks()
	{
		return isAddingClocks;
	}

	public boolean getIsAddedClocks()
	{
		return isAddedClocks;
	}

	public boolean getIsGoodSlides()
	{
		return isGoodSlides;
	}

	public boolean getIsFalling()
	{
		return isFalling;
	}

	public boolean getIsBg()
	{
		return isBg;
	}

	public boolean getIsMoon()
	{
		return isMoon;
	}

	public boolean getIsCloudsA()
	{
		return isCloudsA;
	}

	public boolean getIsMountains1()
	{
		return isMountains1;
	}

	public boolean getIsMountains2()
	{
		return isMountains2;
	}

	public boolean getIsCloudsB()
	{
		return isCloudsB;
	}

	public boolean getIsObjects()
	{
		return isObjects;
	}

	public boolean getIsCloudsC()
	{
		return isCloudsC;
	}

	public boolean getIsCloudsD()
	{
		return isCloudsD;
	}

	public boolean getIsHills()
	{
		return isHills;
	}

	public boolean getIsCoins()
	{
		return isCoins;
	}

	public boolean getIsEnergy()
	{
		return isEnergy;
	}

	public boolean getIsSushi()
	{
		return isSushi;
	}

	public boolean getIsClock()
	{
		return isClock;
	}

	public boolean getIsGeneratingLastHill()
	{
		return isGeneratingLastHill;
	}

	public boolean getIsLastHillStart()
	{
		return isLastHillStart;
	}

	public boolean getIsLastHillTop()
	{
		return isLastHillTop;
	}

	public boolean getIsLastHillEnd()
	{
		return isLastHillEnd;
	}

	public boolean getIsIslandEnd()
	{
		return isIslandEnd;
	}

	public boolean getIsLevelEnd()
	{
		return isLevelEnd;
	}

	public boolean getIsGeneratedEnd()
	{
		return isGeneratedEnd;
	}

	public boolean getIsEnd()
	{
		return isEnd;
	}

	public boolean getIsTimeUp()
	{
		return isTimeUp;
	}

	public boolean getIsPullingDownLeft()
	{
		return isPullingDownLeft;
	}

	public boolean getIsPullingDownRight()
	{
		return isPullingDownRight;
	}

	public boolean getIsAddingCoins()
	{
		return isAddingCoins;
	}

	public boolean getIsGate()
	{
		return isGate;
	}

	public boolean getIsControllable()
	{
		return isControllable;
	}

	public boolean getIsSliding()
	{
		return isSliding;
	}

	public boolean getIsLoadingNewLevel()
	{
		return isLoadingNewLevel;
	}

	public boolean getIsLastCurve()
	{
		return isLastCurve;
	}

	/**
	 * The indexed getters do not check i, so an index below 0 or not below the array length throws
	 * ArrayIndexOutOfBoundsException. The valid range is 0 to 6 * HEIGHT - 1 for COORDS, ITEMS and
	 * ITEMS_HEIGHT, and 0 to MAX_BODY_PARTS - 1 for the three body arrays.
	 */
	public int getCoords(int i)
	{
		return COORDS[i];
	}

	public int getItems(int i)
	{
		return ITEMS[i];
	}

	public int getItemsHeight(int i)
	{
		return ITEMS_HEIGHT[i];
	}

	public int getBodyHeight(int i)
	{
		return BODY_HEIGHT[i];
	}

	public int getBodyShift(int i)
	{
		return BODY_SHIFT[i];
	}

	public int getBodyShift2(int i)
	{
		return BODY_SHIFT2[i];
	}

	/**
	 * Writes the length first, so that readArray knows how many ints follow.
	 */
	private static void writeArray(DataOutputStream dos, int[] array) throws IOException
	{
		// The length is written even for an empty array, so a zero-length array still takes 4
		// bytes in the record.
		dos.writeInt(array.length);
		for (int i = 0; i < array.length; i++)
		{
			// Each element takes 4 bytes, high byte first, as DataOutputStream.writeInt writes it.
			dos.writeInt(array[i]);
		}
	}

	/**
	 * Reads a length-prefixed array into the given array in place. It consumes every stored value,
	 * so the stream stays aligned for the next array even when the stored size and the array size
	 * differ.
	 */
	private static void readArray(DataInputStream dis, int[] array) throws IOException
	{
		// The count comes from the stream, not from array. A zero length, as setDefault writes,
		// reads nothing and leaves array as it was.
		int length = dis.readInt();
		for (int i = 0; i < length; i++)
		{
			int value = dis.readInt();
			// Values past the end of array are read and dropped. For example, a record saved on a
			// 320-pixel-high canvas holds 1920 entries; loading it where HEIGHT is 240 keeps the
			// first 1440 and skips the other 480. If the record holds fewer entries, the tail of
			// array keeps its earlier contents.
			if (i < array.length)
			{
				array[i] = value;
			}
		}
	}

	/**
	 * Reads the fields in the exact order save writes them. If the record is shorter than
	 * expected, DataInputStream throws EOFException (an IOException) part way through, and the
	 * fields read before that point are already overwritten.
	 */
	@Override
	public void load(DataInputStream dis, String rmsName) throws IOException
	{
		// Reading starts at the first byte of the record. A record from setDefault gives 0 here
		// and in every int that follows.
		environment = dis.readInt();
		level = dis.readInt();
		zoom = dis.readInt();
		zoomCounter = dis.readInt();
		goodSlides = dis.readInt();
		badImpacts = dis.readInt();
		score = dis.readInt();
		coins = dis.readInt();
		maxZoom = dis.readInt();
		hillsShift = dis.readInt();
		levelLength = dis.readInt();
		time = dis.readInt();
		distance = dis.readInt();
		acceleration = dis.readInt();
		move = dis.readInt();
		movePom = dis.readInt();
		jumpSpeed = dis.readInt();
		jumpHeight = dis.readInt();
		originalAcceleration = dis.readInt();
		bodyParts = dis.readInt();
		tailHeight = dis.readInt();
		tailHeight2 = dis.readInt();
		headHeight = dis.readInt();
		tailShift = dis.readInt();
		tailShift2 = dis.readInt();
		headShift = dis.readInt();
		halfHeadWidth = dis.readInt();
		dragonHeadShift = dis.readInt();
		dragonBodyShift = dis.readInt();
		dragonBallStarter = dis.readInt();
		dragonBallJumps = dis.readInt();
		dragonBallJumpsAllowed = dis.readInt();
		newLevelTimer = dis.readInt();
		glidingTimer = dis.readInt();
		postupnost = dis.readInt();
		achievementTimer = dis.readInt();
		timerWidth = dis.readInt();
		level1Timer = dis.readInt();
		clocksCount = dis.readInt();
		levelLengthPom = dis.readInt();
		generatedClocks = dis.readInt();
		levelCounter = dis.readInt();
		generatingLastHill = dis.readInt();
		maxTime = dis.readInt();
		size0 = dis.readInt();
		size1 = dis.readInt();
		size2 = dis.readInt();
		size3 = dis.readInt();
		size4 = dis.readInt();
		size5 = dis.readInt();
		energyAcceleratingTimer = dis.readInt();
		hillsPartWidth = dis.readInt();
		radius = dis.readInt();
		updateCounter = dis.readInt();
		direction = dis.readInt();
		cursorX = dis.readInt();
		cursorY = dis.readInt();
		lastX = dis.readInt();
		gameOverTimer = dis.readInt();
		ceilingDragon = dis.readInt();
		sparklerX = dis.readInt();
		sparklerY = dis.readInt();
		sparklerStep = dis.readInt();
		sparklerMaxX = dis.readInt();
		timeAdd = dis.readInt();
		floor = dis.readInt();
		ceiling = dis.readInt();
		type = dis.readInt();
		gateX = dis.readInt();
		gateY = dis.readInt();
		fallingStep = dis.readInt();
		dragonShift = dis.readInt();
		goodSlidingStarter = dis.readInt();
		// shift is the 74th and last int, and the booleans start in the very next byte.
		shift = dis.readInt();
		// Each readBoolean consumes one byte and reads any nonzero byte as true.
		isInfinite = dis.readBoolean();
		isComplete = dis.readBoolean();
		isPlaying = dis.readBoolean();
		isFlying = dis.readBoolean();
		isLanding = dis.readBoolean();
		isWaiting = dis.readBoolean();
		isPause = dis.readBoolean();
		isTimeAdd = dis.readBoolean();
		isNewLevelIndicator = dis.readBoolean();
		isEffect = dis.readBoolean();
		isGameCompleted = dis.readBoolean();
		isAccelerating = dis.readBoolean();
		isSlowingDown = dis.readBoolean();
		isGameOver = dis.readBoolean();
		isDragonBall = dis.readBoolean();
		isTutorial = dis.readBoolean();
		isTutorialStopped = dis.readBoolean();
		isTutorialPushed = dis.readBoolean();
		isNewLevelLoading = dis.readBoolean();
		isEnergyAccelerating = dis.readBoolean();
		isSparkling = dis.readBoolean();
		isStartSparkling = dis.readBoolean();
		isSparkler = dis.readBoolean();
		isBigSparkler = dis.readBoolean();
		isAchievement = dis.readBoolean();
		isPauseAchievement = dis.readBoolean();
		isBackToLevel1 = dis.readBoolean();
		isRepeated = dis.readBoolean();
		isLevel1Indicator = dis.readBoolean();
		isGeneratingClocks = dis.readBoolean();
		isAddingClocks = dis.readBoolean();
		isAddedClocks = dis.readBoolean();
		isGoodSlides = dis.readBoolean();
		isFalling = dis.readBoolean();
		isBg = dis.readBoolean();
		isMoon = dis.readBoolean();
		isCloudsA = dis.readBoolean();
		isMountains1 = dis.readBoolean();
		isMountains2 = dis.readBoolean();
		isCloudsB = dis.readBoolean();
		isObjects = dis.readBoolean();
		isCloudsC = dis.readBoolean();
		isCloudsD = dis.readBoolean();
		isHills = dis.readBoolean();
		isCoins = dis.readBoolean();
		isEnergy = dis.readBoolean();
		isSushi = dis.readBoolean();
		isClock = dis.readBoolean();
		isGeneratingLastHill = dis.readBoolean();
		isLastHillStart = dis.readBoolean();
		isLastHillTop = dis.readBoolean();
		isLastHillEnd = dis.readBoolean();
		isIslandEnd = dis.readBoolean();
		isLevelEnd = dis.readBoolean();
		isGeneratedEnd = dis.readBoolean();
		isEnd = dis.readBoolean();
		isTimeUp = dis.readBoolean();
		isPullingDownLeft = dis.readBoolean();
		isPullingDownRight = dis.readBoolean();
		isAddingCoins = dis.readBoolean();
		isGate = dis.readBoolean();
		isControllable = dis.readBoolean();
		isSliding = dis.readBoolean();
		isLoadingNewLevel = dis.readBoolean();
		isLastCurve = dis.readBoolean();
		// The arrays are read last, in the same order save writes them, and each call first reads
		// its own length.
		readArray(dis, COORDS);
		readArray(dis, ITEMS);
		readArray(dis, ITEMS_HEIGHT);
		readArray(dis, BODY_HEIGHT);
		readArray(dis, BODY_SHIFT);
		readArray(dis, BODY_SHIFT2);
	}

	/**
	 * Writes every field in declaration order with no header or separator, so reading depends only
	 * on matching this order. For a canvas of height H the record takes 74 * 4 + 65 + 6 * 4 + (18
	 * * H + 3 * MAX_BODY_PARTS) * 4 bytes.
	 */
	@Override
	public void save(DataOutputStream dos, String rmsName) throws IOException
	{
		dos.writeInt(environment);
		dos.writeInt(level);
		dos.writeInt(zoom);
		dos.writeInt(zoomCounter);
		dos.writeInt(goodSlides);
		dos.writeInt(badImpacts);
		dos.writeInt(score);
		dos.writeInt(coins);
		dos.writeInt(maxZoom);
		dos.writeInt(hillsShift);
		dos.writeInt(levelLength);
		dos.writeInt(time);
		dos.writeInt(distance);
		dos.writeInt(acceleration);
		dos.writeInt(move);
		dos.writeInt(movePom);
		dos.writeInt(jumpSpeed);
		dos.writeInt(jumpHeight);
		dos.writeInt(originalAcceleration);
		dos.writeInt(bodyParts);
		dos.writeInt(tailHeight);
		dos.writeInt(tailHeight2);
		dos.writeInt(headHeight);
		dos.writeInt(tailShift);
		dos.writeInt(tailShift2);
		dos.writeInt(headShift);
		dos.writeInt(halfHeadWidth);
		dos.writeInt(dragonHeadShift);
		dos.writeInt(dragonBodyShift);
		dos.writeInt(dragonBallStarter);
		dos.writeInt(dragonBallJumps);
		dos.writeInt(dragonBallJumpsAllowed);
		dos.writeInt(newLevelTimer);
		dos.writeInt(glidingTimer);
		dos.writeInt(postupnost);
		dos.writeInt(achievementTimer);
		dos.writeInt(timerWidth);
		dos.writeInt(level1Timer);
		dos.writeInt(clocksCount);
		dos.writeInt(levelLengthPom);
		dos.writeInt(generatedClocks);
		dos.writeInt(levelCounter);
		dos.writeInt(generatingLastHill);
		dos.writeInt(maxTime);
		dos.writeInt(size0);
		dos.writeInt(size1);
		dos.writeInt(size2);
		dos.writeInt(size3);
		dos.writeInt(size4);
		dos.writeInt(size5);
		dos.writeInt(energyAcceleratingTimer);
		dos.writeInt(hillsPartWidth);
		dos.writeInt(radius);
		dos.writeInt(updateCounter);
		dos.writeInt(direction);
		dos.writeInt(cursorX);
		dos.writeInt(cursorY);
		dos.writeInt(lastX);
		dos.writeInt(gameOverTimer);
		dos.writeInt(ceilingDragon);
		dos.writeInt(sparklerX);
		dos.writeInt(sparklerY);
		dos.writeInt(sparklerStep);
		dos.writeInt(sparklerMaxX);
		dos.writeInt(timeAdd);
		dos.writeInt(floor);
		dos.writeInt(ceiling);
		dos.writeInt(type);
		dos.writeInt(gateX);
		dos.writeInt(gateY);
		dos.writeInt(fallingStep);
		dos.writeInt(dragonShift);
		dos.writeInt(goodSlidingStarter);
		// Last int written; the booleans follow directly.
		dos.writeInt(shift);
		// Each boolean takes one byte.
		dos.writeBoolean(isInfinite);
		dos.writeBoolean(isComplete);
		dos.writeBoolean(isPlaying);
		dos.writeBoolean(isFlying);
		dos.writeBoolean(isLanding);
		dos.writeBoolean(isWaiting);
		dos.writeBoolean(isPause);
		dos.writeBoolean(isTimeAdd);
		dos.writeBoolean(isNewLevelIndicator);
		dos.writeBoolean(isEffect);
		dos.writeBoolean(isGameCompleted);
		dos.writeBoolean(isAccelerating);
		dos.writeBoolean(isSlowingDown);
		dos.writeBoolean(isGameOver);
		dos.writeBoolean(isDragonBall);
		dos.writeBoolean(isTutorial);
		dos.writeBoolean(isTutorialStopped);
		dos.writeBoolean(isTutorialPushed);
		dos.writeBoolean(isNewLevelLoading);
		dos.writeBoolean(isEnergyAccelerating);
		dos.writeBoolean(isSparkling);
		dos.writeBoolean(isStartSparkling);
		dos.writeBoolean(isSparkler);
		dos.writeBoolean(isBigSparkler);
		dos.writeBoolean(isAchievement);
		dos.writeBoolean(isPauseAchievement);
		dos.writeBoolean(isBackToLevel1);
		dos.writeBoolean(isRepeated);
		dos.writeBoolean(isLevel1Indicator);
		dos.writeBoolean(isGeneratingClocks);
		dos.writeBoolean(isAddingClocks);
		dos.writeBoolean(isAddedClocks);
		dos.writeBoolean(isGoodSlides);
		dos.writeBoolean(isFalling);
		dos.writeBoolean(isBg);
		dos.writeBoolean(isMoon);
		dos.writeBoolean(isCloudsA);
		dos.writeBoolean(isMountains1);
		dos.writeBoolean(isMountains2);
		dos.writeBoolean(isCloudsB);
		dos.writeBoolean(isObjects);
		dos.writeBoolean(isCloudsC);
		dos.writeBoolean(isCloudsD);
		dos.writeBoolean(isHills);
		dos.writeBoolean(isCoins);
		dos.writeBoolean(isEnergy);
		dos.writeBoolean(isSushi);
		dos.writeBoolean(isClock);
		dos.writeBoolean(isGeneratingLastHill);
		dos.writeBoolean(isLastHillStart);
		dos.writeBoolean(isLastHillTop);
		dos.writeBoolean(isLastHillEnd);
		dos.writeBoolean(isIslandEnd);
		dos.writeBoolean(isLevelEnd);
		dos.writeBoolean(isGeneratedEnd);
		dos.writeBoolean(isEnd);
		dos.writeBoolean(isTimeUp);
		dos.writeBoolean(isPullingDownLeft);
		dos.writeBoolean(isPullingDownRight);
		dos.writeBoolean(isAddingCoins);
		dos.writeBoolean(isGate);
		dos.writeBoolean(isControllable);
		dos.writeBoolean(isSliding);
		dos.writeBoolean(isLoadingNewLevel);
		dos.writeBoolean(isLastCurve);
		// Each array is written with its current length, so the size of a record depends on the
		// canvas height when it was saved.
		writeArray(dos, COORDS);
		writeArray(dos, ITEMS);
		writeArray(dos, ITEMS_HEIGHT);
		writeArray(dos, BODY_HEIGHT);
		writeArray(dos, BODY_SHIFT);
		writeArray(dos, BODY_SHIFT2);
	}

	/**
	 * Builds the record used when none exists yet, laid out exactly as save would write it: 74
	 * zero ints, 65 false booleans, then six zero lengths, so each array section holds no values.
	 * Loading it sets every scalar to 0 or false. Because readArray then reads zero entries, the
	 * arrays stay as they are, which in a newly built SavedGame is all zeros. The default record
	 * is 296 + 65 + 24 = 385 bytes.
	 */
	@Override
	public void setDefault(DataOutputStream dos, String rmsName)
	throws IOException
	{
		// when creating a non existing rms: zero values, empty arrays
		for (int i = 0; i < 74; i++)
		{
			// 74 matches the int fields from environment to shift. If the field list changes and
			// this count does not, every later value is shifted on load.
			dos.writeInt(0);
		}
		for (int i = 0; i < 65; i++)
		{
			// 65 matches the boolean fields from isInfinite to isLastCurve.
			dos.writeBoolean(false);
		}
		for (int i = 0; i < 6; i++)
		{
			// These six zeros are the length prefixes of COORDS, ITEMS, ITEMS_HEIGHT, BODY_HEIGHT,
			// BODY_SHIFT and BODY_SHIFT2, with no elements after them.
			dos.writeInt(0);
		}
	}

}
