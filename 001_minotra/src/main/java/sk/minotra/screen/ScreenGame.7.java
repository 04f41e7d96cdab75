package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import sk.minotra.MainCanvas;
import sk.minotra.coords.Coords;
import sk.minotra.gamedefines.AchievementsDefines;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.util.RandomNum;

public class ScreenGame implements IScreen {


    MainCanvas mainCanvas;
    Coords coords;
    GameDefines gd;
    DragonDefines dd;
    EnvironmentsDefines ed;
    AchievementsDefines ad;
    public int[] COORDS;
    boolean isLastHillStart;
    boolean isLastHillTop;
    boolean isLastHillEnd;
    boolean isIslandEnd;
    boolean isGeneratedEnd;

    /** boolean isw the world came to end */
    boolean isEnd;

    /** boolean is the dragon controllable */
    boolean isControllable;
    boolean isSliding;
    boolean isLoadingNewLevel;
    boolean isInfinite;
    boolean isPlaying;
    boolean isPressedAction;
    boolean isFlying;
    boolean isLanding;
    boolean isWaiting;
    boolean isRemovedPart;
    boolean isRemoved1;
    boolean isRemoved2;
    boolean isRemoved3;
    boolean isNewLevelIndicator;
    boolean isPause;
    boolean isGameCompleted;
    boolean isGeneratingLastHill;
    boolean isBackToLevel1;
    boolean isRepeated;
    boolean isLevel1Indicator;
    boolean isGeneratingClocks;
    boolean isAddedClocks;
    boolean isGoodSlides;
    boolean isFalling;

    Image imgMountains2 = null;
    Image imgMountains1 = null;
    Image imgObject1 = null;
    Image imgObject2 = null;
    Image imgObject3 = null;
    Image imgObject4 = null;
    Image imgObject5 = null;
    Image imgObject6 = null;
    Image imgCloud1 = null;
    Image imgCloud2 = null;
    Image imgCloud3 = null;

    public void initLevel6() {
        generateCurve(gd.cursorY - gd.ceiling << 1, gd.cursorY - gd.ceiling);
        generateCurve(gd.size2, gd.size2 >> 1);
    }

    
    public void setRemovedPart() {
        if (isRemoved1) {
            if (gd.removedTime1 > 0) {
                gd.removedTime1--;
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
                gd.removedY2--;
            } else {
                isRemoved2 = false;
            }
        }
        if (isRemoved3) {
            if (gd.removedTime3 > 0) {
                gd.removedTime3--;
                gd.removedX3 -= gd.move >> 2;
                gd.removedY3--;
            } else {
                isRemoved3 = false;
            }
        }
        if (!isRemoved1 && !isRemoved2 && !isRemoved3) {
            isRemovedPart = false;
        }
    }

    public void initCloudsA() {
        ed.cloudsAX1Buffer = 0;
        ed.cloudsAX1Inc = 0;
        ed.cloudsAX2Buffer = 0;
        ed.cloudsAX2Inc = 0;
        if (MainCanvas.isRotated) {
            ed.cloudsAShift = (gd.radius >> 1) + imgCloud3.getHeight() + gd.radius + imgCloud2.getHeight() + gd.radius + imgCloud3.getHeight() + (gd.radius >> 1) + imgCloud2.getHeight();
            ed.cloudsAX1 = 0;
            ed.cloudsAX2 = ed.cloudsAShift;
            ed.cloudsAYa = coords.space1CloudsA1;
            ed.cloudsAYb = coords.space1CloudsA2;
            ed.cloudsAYc = coords.space1CloudsA1;
            ed.cloudsAYd = coords.space1CloudsA2;
        }
    }

    public void initMountains1() {
        ed.mountains1X1Buffer = 0;
        ed.mountains1X1Inc = 0;
        ed.mountains1X2Buffer = 0;
        ed.mountains1X2Inc = 0;
        if (MainCanvas.isRotated) {
            ed.mountains1Shift = imgMountains1.getHeight() << 1;
            ed.mountains1X1 = 0;
            ed.mountains1X2 = ed.mountains1Shift;
            ed.mountains1Ya = coords.space1Mountains1;
            ed.mountains1Yb = coords.space1Mountains1;
        }
    }

    public void initMountains2() {
        ed.mountains2X1Buffer = 0;
        ed.mountains2X1Inc = 0;
        ed.mountains2X2Buffer = 0;
        ed.mountains2X2Inc = 0;
        if (MainCanvas.isRotated) {
            ed.mountains2Shift = imgMountains2.getHeight() << 1;
            ed.mountains2X1 = 0;
            ed.mountains2X2 = ed.mountains2Shift;
            ed.mountains2Ya = MainCanvas.WIDTH;
            ed.mountains2Yb = MainCanvas.WIDTH;
        }
    }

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

    public void initObjects() {
        ed.objectsX1Buffer = 0;
        ed.objectsX1Inc = 0;
        ed.objectsX2Buffer = 0;
        ed.objectsX2Inc = 0;
        if (MainCanvas.isRotated) {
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

    public void goodSlidesInc() {
        gd.goodSlides++;
        textSlides();
        isGoodSlides = true;
    }

    public void goodSlidesNull() {
        if (gd.goodSlides > 0) {
            gd.goodSlides = 0;
        }
        isGoodSlides = false;
    }

    public void badImpactsNull() {
        if (gd.badImpacts > 0) {
            gd.badImpacts = 0;
        }
    }

    public void postupnostNull() {
        if (gd.postupnost > 0) {
            gd.postupnost = 0;
        }
    }

    public void gameCompleted() {
        isGameCompleted = false;
        isInfinite = true;
        saveAchievements(0);
        isPause = true;
        isPlaying = false;
        isPressedAction = false;
        saveGame();
        freeAll();
        mainCanvas.changeLastActiveScreen(new ScreenFinalText(mainCanvas, gd.coins, gd.distance, gd.levelCounter - 1,
                true));
        ((Canvas) mainCanvas).repaint();
        ((Canvas) mainCanvas).serviceRepaints();
    }

    public void backToLevel1() {
        isControllable = true;
        initNewLevel();
        isBackToLevel1 = false;
    }

    public void initLevel() {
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

    public void initNewLevel() {
        initLevel();
        isControllable = true;
        initNewLevelIndicator();
        gd.glidingTimer = 3;
        gd.clocksCount = 0;
        isAddedClocks = false;
        isGeneratingClocks = true;
    }

    public void setSounds() {
        if (!isInfinite) {
            if (gd.level == 0 || gd.level == 5 || gd.level == 10) {
                playSounds();
            }
        } else {
            playSounds();
        }
    }

    public void initGameEnd() {
        initLevelEnd();
        isControllable = true;
        gd.glidingTimer = 0;
    }

    public void initBackToLevel1() {
        initLevel();
        gd.glidingTimer = 10;
        gd.clocksCount = 0;
        isAddedClocks = false;
        isGeneratingClocks = true;
        playSounds();
    }

    public void loadNewLevel() {
        if (!isInfinite) {
            if (gd.level == 14) {
                //ACHIEVEMENT 3
                achievement(3,5);

                initTimeAndLevelLength2();
                sparklerCalculate();
                gd.levelCounter++;

                gd.level = RandomNum.getRandomUInt(15);
                changeEnvironment();
                ad.aSegments = 0;
                ad.aImpacts = 0;
                ad.aInputTime = gd.time;
                isGameCompleted = true;
                initGameEnd();
            } else if (gd.level == 11 && dd.dragonLevel < 3) { // dragon too weak: start again from level 1
                isRepeated = true;
                gd.level = 0;
                gd.levelCounter = 0;
                changeEnvironment();
                isBackToLevel1 = true;
                initBackToLevel1Indicator();
                initBackToLevel1();
            } else {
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

    public void initBackToLevel1Indicator() {
        initText(2);
        gd.level1Timer = 10;
        isLevel1Indicator = true;
    }

    public void setBackToLevel1Indicator() {
        if (gd.level1Timer > 0) {
            if (gd.updateCounter % 20 == 0) {
                gd.level1Timer--;
            }
        } else {
            isLevel1Indicator = false;
        }
    }

    public void initNewLevelIndicator() {
        initText(0);
        gd.newLevelTimer = 3;
        isNewLevelIndicator = true;
    }

    public void setNewLevelIndicator() {
        if (gd.newLevelTimer > 0) {
            if (gd.updateCounter % 20 == 0) {
                gd.newLevelTimer--;
            }
        } else {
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
            //------------------------------------------------------------------------------------------------ 	
            /** body */
            if (dd.bodyParts > 1) {
                for (int i = 0; i < dd.bodyParts - 1; i++) {
                    if (gd.zoom < gd.maxZoom/3) {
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
                if (((COORDS[dd.tailShift] + dd.dragonBodyShift) - dd.tailHeight) > gd.fallingStep) {
                    dd.tailHeight += gd.fallingStep;
                    dd.tailHeight2 += gd.fallingStep;
                } else {
                    dd.tailHeight = (COORDS[dd.tailShift] + dd.dragonBodyShift);
                    dd.tailHeight2 = (COORDS[dd.tailShift2] + dd.dragonBodyShift);
                }
            }

            //------------------------------------------------------------------------------------------------ 	
            /** body */
            if (dd.bodyParts > 1) {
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
                if (dd.BODY_HEIGHT[dd.bodyParts - 1] >= dd.headHeight && (COORDS[dd.BODY_SHIFT[dd.bodyParts - 1]] + dd.dragonBodyShift) < dd.BODY_HEIGHT[dd.bodyParts - 1]) {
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
            dd.tailHeight2 = COORDS[dd.tailShift] + dd.dragonBodyShift;
            //------------------------------------------------------------------------------------------------ 	  
            /** body */
            for (int i = 0; i < dd.bodyParts; i++) {
                dd.BODY_HEIGHT[i] = COORDS[dd.BODY_SHIFT[i]] + dd.dragonBodyShift;
            }
            //------------------------------------------------------------------------------------------------ 	
        }

    }

}
