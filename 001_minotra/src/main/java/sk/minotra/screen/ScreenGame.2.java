package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Layer;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.coords.Coords;
import sk.minotra.gamedefines.AchievementsDefines;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Particles;
import sk.minotra.util.Rectangle;

public class ScreenGame implements IScreen {
    
    MainCanvas mainCanvas;

    Coords coords;
    GameDefines gd;
    DragonDefines dd;
    AchievementsDefines ad;
    
    boolean isComplete;
    boolean isLowFrameRate;
    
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
    
    public int [] COORDS;
    public int [] ITEMS;
    public int [] ITEMS_HEIGHT;
    public int [] ITEMS_DISAPPEARING_STEPS;
    
    int bbFireCounter = 0;
    
    boolean isEffect;
    boolean isClock;
    boolean isLastHillStart;
    boolean isLastHillTop;
    boolean isLastHillEnd;
    boolean isIslandEnd;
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
    boolean isDragonBall;
    boolean isTutorial;
    boolean isTutorialStopped;
    boolean isTutorialPushed;
    boolean isNewLevelIndicator;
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
    
    Image imgHead;
    Sprite sprTabulka;
    Sprite sprDragonBall;

    public void playSounds() {
        if (MainCanvas.soundManager.IsSoundOn()) {
            if (gd.level == 0 || gd.level == 5 || gd.level == 10) {
                MainCanvas.soundManager.Stop();
            }
            // retry until the level music starts
            if (gd.level >= 0 && gd.level < 5) {
                while (!MainCanvas.soundManager.Play(Sounds.SOUND_GAME1, -1)) {
                    for (int counterPlaySounds = 0; counterPlaySounds < 10; counterPlaySounds++) {
                    }
                }
            } else if (gd.level >= 5 && gd.level < 10) {
                while (!MainCanvas.soundManager.Play(Sounds.SOUND_GAME2, -1)) {
                    for (int counterPlaySounds = 0; counterPlaySounds < 10; counterPlaySounds++) {
                    }
                }
            } else if (gd.level >= 10 && gd.level < 15) {
                while (!MainCanvas.soundManager.Play(Sounds.SOUND_GAME3, -1)) {
                    for (int counterPlaySounds = 0; counterPlaySounds < 10; counterPlaySounds++) {
                    }
                }
            }
        }
    }

    public void loadSavedGame() {
        RMSObjects.createRMSConnect(3); //SAVED GAME;
        if (RMSObjects.rmsConnects[3].load()) {
            loadGame();
            initFrames();
            isPause = false;
            isSparkler = true;
            loadImages();
            initThings();
            initEnv(0);
            initSparkler();
            setItems();
            calculate();
            calculateDragon();
            initTexts(0);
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
                isFalling = true;
                isEnd = false;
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
            isCountdown = false;
            isPlaying = false;
            initTextCountdown();
        } else {
            initDragonBody();
            initParams();
            initStartingLevel();
            initFrames();
            initTimeAndLevelLength();
            loadImages();
            shiftDragon();
            initThings();
            initEnv(0);
            initTerrain();
            initSparkler();
            stopEffect();
            setItems();
            dd.headHeight = COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift;
            setHeights();
            calculate();
            calculateDragon();
            initTexts(1);
        }
        RMSObjects.freeRMSConnect(3);
    }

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

    public void loadSavedAchievements() {
        RMSObjects.createRMSConnect(2); //ACHIEVEMENT;
        if (RMSObjects.rmsConnects[2].load()) {
            RMSObjects.freeRMSConnect(2);
            loadAchievements();
        } else {
            RMSObjects.rmsConnects[2].create();
            RMSObjects.freeRMSConnect(2);
            initAchievementParams();
        }
    }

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

    public void setFrames() {
        if (gd.updateCounter % 2 == 0) {
            gd.frameGold = (gd.frameGold + 1) % 8;
            gd.frameEnergy = (gd.frameEnergy + 1) % 8;
            gd.frameDragonBall = (gd.frameDragonBall + 1) % 4;
            gd.frameClock = (gd.frameClock + 1) % 5;
            gd.frameFire = (gd.frameFire + 1) % 3;
        }
    }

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

    public void initText(int textType) {
        int fontHeight = (Resources.resGFonts[coords.gfontGame].getHeight() >> 1) + 0;
        int textMarginLeft = 0;
        int textMarginTop = 0;
        int textWidth = MainCanvas.WIDTH;
        int textHeight = MainCanvas.HEIGHT;
        rectText = new Rectangle(textMarginLeft, textMarginTop, textWidth, textHeight);
        if (MainCanvas.isRotated) {
            rectText1 = new Rectangle(textMarginLeft + (fontHeight + (fontHeight << 1)), textMarginTop, textWidth, textHeight);
            rectText2 = new Rectangle(textMarginLeft + fontHeight, textMarginTop, textWidth, textHeight);
            rectText3 = new Rectangle(textMarginLeft - fontHeight, textMarginTop, textWidth, textHeight);
            rectText4 = new Rectangle(textMarginLeft - (fontHeight + (fontHeight << 1)), textMarginTop, textWidth, textHeight);
        }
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

    public void initTextCountdown() {
        gd.countdownTimer = 3;
        int posunX;
        int posunY;
        if (!isDragonBall) {
            posunX = imgHead.getWidth() << 1;
            posunY = imgHead.getHeight() >> 2;
        } else {
            posunX = ((Layer) sprDragonBall).getWidth() << 1;
            posunY = ((Layer) sprDragonBall).getHeight() >> 2;
        }
        if (MainCanvas.isRotated) {
            int textMarginLeft = MainCanvas.WIDTH - (dd.headHeight - posunY + (((Layer) sprTabulka).getWidth() >> 2) + (((Layer) sprTabulka).getWidth() >> 2));
            int textMarginTop = (dd.headShift + posunX - (((Layer) sprTabulka).getHeight() >> 2)) - (((Layer) sprTabulka).getHeight() >> 3);
            int textWidth = ((Layer) sprTabulka).getWidth();
            int textHeight = ((Layer) sprTabulka).getHeight();
            rectTextCountdown = new Rectangle(textMarginLeft, textMarginTop, textWidth, textHeight);
        }
        Resources.loadGFont(coords.gfontGame);
        preparedTextCountdown = new PreparedText(Resources.resGFonts[coords.gfontGame]);
        preparedTextCountdown.prepareText(gd.countdownTimer + "", rectTextCountdown.width);

        isCountdown = true;
    }

    public void setTextCountdown() {
        if (gd.countdownTimer > 0) {
            if (gd.updateCounter % 20 == 0) {
                gd.countdownTimer--;
                preparedTextCountdown.prepareText(gd.countdownTimer + "", rectTextCountdown.width);
            }
        } else {
            isCountdown = false;
            actionPlay();
        }
    }

    public void initDragonBody() {
        for (int index = 0; index < 5; index++) {
            dd.BODY_SHIFT[index] = -9999;
            dd.BODY_SHIFT2[index] = -9999;
            dd.BODY_HEIGHT[index] = -9999;
        }
    }

    public void checkLowMem() {
        isComplete = true;
    }

    public void checkLowFrameRate() {
        isLowFrameRate = false;
    }

    public void afterHide() {
    }

    public void beforeInteruption() {
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Stop();
        }
        if (!isGameOver) {
            actionPause();
        } else {
            gameOver();
        }
    }

    public void afterInteruption() {
        loadAchievements();
        loadGame();
        playSounds();
    }

    public void keyPressed(int keyCode) {
        if (!MainCanvas.touchActivated) {
            if (MainCanvas.isRotated) {
                if (Keys.isKeyPressed(-6) && !isTimeUp && !isGameOver) {
                    achievement(2, 0);
                    actionPause();
                }
            }
        }
    }

    public void gameOver() {
        saveAchievements(0);
        deleteSavedGame();
        freeAll();
        mainCanvas.changeLastActiveScreen(new ScreenSummary(mainCanvas, gd.coins, gd.distance, gd.levelCounter, true, false));
        ((Canvas) mainCanvas).repaint();
        ((Canvas) mainCanvas).serviceRepaints();
    }

    public void keyReleased(int keyCode) {
        if (!MainCanvas.touchActivated) {
            isPressedAction = false;
        }
    }

    public void actionPause() {
        isPause = true;
        isPlaying = false;
        isPressedAction = false;
        saveAchievements(0);
        saveGame();
        freeAll();
        mainCanvas.changeLastActiveScreen(new ScreenPause(mainCanvas, 0, true));
        ((Canvas) mainCanvas).repaint();
        ((Canvas) mainCanvas).serviceRepaints();
    }

    public void actionFire() {
        if (isControllable == true && !isFalling) {
            isPressedAction = true;
        }
        if (!isPlaying && !isPause) {
            isPlaying = true;
        } else {
            isPause = false;
            isPlaying = true;
        }
        isSparkling = true;
    }

    public void actionPlay() {
        if (!isPlaying && !isPause) {
            isPlaying = true;
        } else {
            isPause = false;
            isPlaying = true;
        }
        isSparkling = true;
    }

    public void update(long lastRunLenght) {
        if (bbFireCounter > 0) {
            bbFireCounter--;
            actionFire();
        }
        if (!MainCanvas.touchActivated) {
            if (Keys.isActionPressed(5)) {
                if (!isLoadingFlag && !isStartSparkling && !isCountdown) {
                    actionFire();
                }
                if (isLevel1Indicator) {
                    isLevel1Indicator = false;
                    gd.level1Timer = 0;
                    gd.glidingTimer = 0;
                }
            }
        }
        gd.updateCounter++;
        set0();
        if (!isPause) {
            if (isPlaying && !isGameOver) {
                set1();
            }

            if (isComplete) {
                setFrames();
            }
            Particles.update();
        }
        set2();
        if (isLowFrameRate) {
            ((Canvas) mainCanvas).repaint();
        } else {
            if (gd.updateCounter % 2 == 0) {
                ((Canvas) mainCanvas).repaint();
            }
        }
    }

    public void initParams() {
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
        isGeneratingClocks = true;
        isAddingClocks = false;
        isAddedClocks = false;
        isGoodSlides = false;
        isFalling = false;
        gd.hillsPartWidth = isComplete ? 1 : 3;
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
        dd.bodyParts = 3;
        dd.dragonHeadShift = (isDragonBall ? 0 : (-(gd.radius << 1) + (gd.radius >> 3)));
        dd.dragonBodyShift = -(gd.radius << 1) + (gd.radius >> 3);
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
        gd.fallingStep = isPressedAction ? gd.radius << 1 : gd.radius >> 1;
        gd.goodSlidingStarter = 0;
        gd.shift = 0;
        gd.gameOverTimer = 0;
        gd.timeAdd = 0;
        gd.maxTime = 0;
        gd.postupnost = 0;
        gd.maxZoom = (isComplete) ? gd.mainMaxZoom1 : gd.mainMaxZoom1;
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

    public void initStartingLevel() {
        gd.level = 0;
        gd.levelCounter = gd.level;
        changeEnvironment();
    }

    public void set0() {
        if (isStartSparkling) {
            setStartSparkler();
        }
        if (!isControllable) {
            isPressedAction = false;
        }
    }

    public void calculate() {
        calculate1();
        calculate2();
        calculate3();
        calculate4();
        calculate5();
        calculate6();
        calculate7();
        calculate8();
    }

    public void calculate1() {
        if (!isEnd) {
            if (dd.headHeight > COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift && isWaiting) {
                isWaiting = false;
            }
            if (isFlying || (COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift <= dd.headHeight && COORDS[dd.BODY_SHIFT[0]] + dd.dragonBodyShift <= dd.BODY_HEIGHT[0])) {
                isLanding = false;
            }
            if (dd.headHeight > COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift) {
                dd.headHeight = COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift;
            }
        }
    }

    public void calculate2() {
        if (isAccelerating) {
            accelerate();
        }
        if (isSlowingDown) {
            slowdown();
        }

        if (gd.acceleration > gd.mainMaxAcc) {
            gd.acceleration = gd.mainMaxAcc;
        }
    }

    public void calculate3() {
        if (isPullingDownLeft) {
            pullingDownLeft();
        }
        if (isPullingDownRight) {
            pullingDownRight();
        }
        if (isSliding) {
            sliding();
        }
        if (isRemovedPart) {
            setRemovedPart();
        }
    }

    public void calculate4() {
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
        if (!isEnd && !isWaiting && !isGameCompleted && !isGameOver && !isBackToLevel1) {
            setTimeAndLevelLength();
        }
        if (isGeneratingClocks) {
            if (gd.clocksCount >= 2) {
                isGeneratingClocks = false;
            }
            if (dd.dragonLevel >= 4 && gd.level >= 10 && gd.time <= 15 && gd.levelLength > gd.levelLengthPom >> 1) {
                if (!isAddingClocks && !isAddedClocks) {
                    isAddingClocks = true;
                }
            }
        }
    }

    public void calculate5() {
        for (int index = 0; index < MainCanvas.WIDTH; index++) {
            if (ITEMS_DISAPPEARING_STEPS[index] > 0) {
                ITEMS_DISAPPEARING_STEPS[index]--;
                if (ITEMS[index] == 6) {
                    ITEMS_HEIGHT[index] -= 10;
                }
            } else if (ITEMS_DISAPPEARING_STEPS[index] == 0) {
                if (ITEMS[index] == 6 || ITEMS[index] == 9 || ITEMS[index] == 7 || ITEMS[index] == 8) {
                    ITEMS[index] = -9999;
                }
            }
        }
    }

    public void calculate8() {
        if (isGeneratingLastHill) {
            specialItemsCollisionDetection();
        }
        if (isGeneratedEnd) {
            setGate();
        }
        if (gd.zoom <= 5) {
            itemsCollisionDetection();
        }
        if (isClock) {
            clocksCollisionDetection();
        }
    }

    public void calculate6() {
        if (isFlying && !isSliding) {
            jump();
        } else if (!isFlying) {
            control();
        }
    }
}
