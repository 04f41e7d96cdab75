package sk.minotra.screen;

import sk.minotra.RMSObjects;
import sk.minotra.gamedefines.AchievementsDefines;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.GameDefines;

public class ScreenGame implements IScreen {

    //OBJECTS//////////////////////////////////////////////////////////////////////
    GameDefines gd;
    DragonDefines dd;
    AchievementsDefines ad;
    //ALL/////////////////////////////////////////////////////////////////////////
    boolean isComplete;
    //ARRAY LEVELS//////////////////////////////////////////////////////////////////////
    public int maxCoords;
    public int COORDS[], ITEMS[], ITEMS_HEIGHT[];
    //SCROLLING///////////////////////////////////////////////////////////////////////
    //BACKGROUND
    boolean isBg, isMoon, isCloudsA, isMountains1, isMountains2, isCloudsB, isObjects, isCloudsC, isCloudsD;
    //OBJECTS
    boolean isHills, isEffect, isCoins, isEnergy, isSushi, isClock;
    //LAST HILL SCROLLING
    boolean isLastHillStart, isLastHillTop, isLastHillEnd, isIslandEnd, isLevelEnd, isGeneratedEnd, isEnd;
    //OTHER STATE BOOLEAN
    boolean isTimeUp, isPullingDownLeft, isPullingDownRight, isAddingCoins, isGate, isControllable,
            isSliding, isLoadingNewLevel, isLastCurve, isInfinite, isPlaying, isFlying, isLanding,
            isAccelerating, isSlowingDown, isGameOver, isWaiting, isDragonBall, isTutorial,
            isTutorialStopped, isTutorialPushed, isNewLevelIndicator, isNewLevelLoading, isPause,
            isEnergyAccelerating, isSparkling, isStartSparkling, isSparkler, isBigSparkler, isTimeAdd,
            isAchievement, isGameCompleted, isGeneratingLastHill, isPauseAchievement, isBackToLevel1,
            isRepeated, isLevel1Indicator, isGeneratingClocks, isAddingClocks, isAddedClocks, isGoodSlides,
            isFalling;

    public void achievement(int aNumber, int aLevel) {
        if (aNumber == 1) {
            //good slides
            if (aLevel == 0) {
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
                if (ad.achievement2 == 0 && dd.dragonLevel == 0) {
                    ad.achievement2++;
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
                    if (gd.level >= 5) {
                        ad.achievement2++;
                        saveAchievements(1);
                    }
                }
            } else //time
            if (aLevel == 3) {
                if (ad.achievement2 == 3 && dd.dragonLevel == 3) {
                    if (gd.time >= ad.aInputTime >> 1) {
                        ad.achievement2++;
                        ad.aInputTime = 0;
                        saveAchievements(1);
                    }
                }
            } else //no segments
            if (aLevel == 4) {
                if (ad.achievement2 == 4 && dd.dragonLevel == 4) {
                    if (ad.aSegments == 0) {
                        ad.achievement2++;
                        saveAchievements(1);
                    }
                }
            } else //no impacts
            if (aLevel == 5) {
                if (ad.achievement2 == 5 && dd.dragonLevel == 5) {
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
                    if (dd.bodyParts == 5) {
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
                    if (gd.level >= 10) {
                        ad.achievement3++;
                        saveAchievements(1);
                    }
                }
            } else
            if (aLevel == 5) {
                if (ad.achievement3 == 5 && dd.dragonLevel == 5) {
                    ad.achievement3++;
                    saveAchievements(1);
                }
            }
        }
    }

    public void checkNewDragonLevel() {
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

    public void loadAchievements() {
        RMSObjects.createRMSConnect(2);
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
        dd.dragonLevel = min(ad.achievement1, ad.achievement2, ad.achievement3);
    }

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
        if (!RMSObjects.rmsConnects[2].isExist()) {
            RMSObjects.rmsConnects[2].create();
        }
        RMSObjects.rmsConnects[2].save();
        RMSObjects.freeRMSConnect(2);
        if (mode == 1) {
            initAchievement();
            checkNewDragonLevel();
            if (isComplete == true) {
                setHeadColor();
                setDragonBallColor();
            }
        }
    }

    public void deleteAchievements() {
        RMSObjects.createRMSConnect(2);
        RMSObjects.rmsConnects[2].delete();
        RMSObjects.freeRMSConnect(2);
    }

    public void loadGame() {
        //GAME DEFINES///////////////////////////////////////////////////////////////
        gd.environment = RMSObjects.savedGame.getEnvironment();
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
            COORDS[i] = RMSObjects.savedGame.getCoords(i);
            ITEMS[i] = RMSObjects.savedGame.getItems(i);
            ITEMS_HEIGHT[i] = RMSObjects.savedGame.getItemsHeight(i);
        }
        for (int i = 0; i < 5; i++) {
            dd.BODY_HEIGHT[i] = RMSObjects.savedGame.getBodyHeight(i);
            dd.BODY_SHIFT[i] = RMSObjects.savedGame.getBodyShift(i);
            dd.BODY_SHIFT2[i] = RMSObjects.savedGame.getBodyShift2(i);
        }
    }

}
