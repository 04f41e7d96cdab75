package sk.minotra.screen;
import javax.microedition.lcdui.Image;

import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.coords.Coords;
import sk.minotra.gamedefines.AchievementsDefines;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.text.PreparedText;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenGame implements IScreen {
    Coords coords;
    GameDefines gd;
    DragonDefines dd;
    EnvironmentsDefines ed;
    AchievementsDefines ad;
    // rect for text of number of coins
    private Rectangle rectTextCoins1;
    private Rectangle rectTextCoins2;
    private Rectangle rectTextCoins3;
    // rect for text of text slides
    private Rectangle rectTextSlides1;
    private Rectangle rectTextSlides2;
    // prepared text of number of coins
    private static PreparedText preparedTextCoins1, preparedTextCoins2, preparedTextCoins3;
    // prepared text of text slides
    private static PreparedText preparedTextSlides1, preparedTextSlides2;
    public int maxCoords,
            // x and y coordinates fields
            COORDS[], ITEMS[], ITEMS_HEIGHT[], ITEMS_DISAPPEARING_STEPS[];
    // boolean fields
    boolean isLevelEnd, // level end is near (remaining length below the reserve)
            isTimeUp, isPullingDownLeft, isPullingDownRight, isGate, isSliding, isLoadingNewLevel, isInfinite, isPlaying, isFlying, isAccelerating, isSlowingDown, isGameOver, isWaiting, isRemovedPart, isRemoved1, isRemoved2, isRemoved3, isDragonBall, isPause, isSparkling,
            isStartSparkling,
            isSparkler,
            isBigSparkler, isTimeAdd, isAchievement, isPauseAchievement;
    // images
    Image imgLista, imgGate2, imgMountains1, imgCloud2, imgCloud3, imgHead;

    /**
     * Function to set mountains1
     */
    public void setMountains1() {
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
        if (gd.acceleration < gd.mainMaxAcc) {
            gd.acceleration++;
        }
    }

    /**
     * Function to accelerate
     */
    public void accelerate() {
        if (gd.acceleration < gd.mainMaxAcc) {
            gd.acceleration++;
        }
        isAccelerating = false;
    }

    /**
     * Function to slow down
     */
    public void slowdown() {
        if (gd.acceleration > 0) {
            gd.acceleration--;
        }
        isSlowingDown = false;
    }

    /**
     * "Pull your jump" function
     */
    public void pullingDownLeft() {
        isWaiting = false;
        resetDragonBall();
        if ((COORDS[(dd.headShift + dd.halfHeadWidth)] + dd.dragonHeadShift) > dd.headHeight) {
            if (gd.jumpSpeed > 0) {
                gd.jumpSpeed = 0;
            }
            gd.jumpSpeed -= gd.mainJumpSpeedStep;
            zoomDec();
        } else {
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
        isPullingDownLeft = false;
        isWaiting = false;
        resetDragonBall();
        if ((COORDS[(dd.headShift + dd.halfHeadWidth)] + dd.dragonHeadShift) > dd.headHeight) {
            if (gd.jumpSpeed > 0) {
                gd.jumpSpeed = 0;
            }
            gd.jumpSpeed -= (gd.mainJumpSpeedStepPressed >> 1);
            if (gd.zoom > 0) {
                zoomDec();
            }
        } else {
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
        isDragonBall = false;
        gd.dragonBallStarter = 0;
        gd.dragonBallJumps = 0;
        gd.dragonBallJumpsAllowed = 0;
    }

    /**
     * Function to init achievement
     */
    public void initAchievement() {
        ad.achievementTimer = 6;
        isAchievement = true;
    }

    /**
     * Function to set achievement
     */
    public void setAchievement() {
        if (ad.achievementTimer > 0) {
            if (gd.updateCounter % 10 == 0) {
                ad.achievementTimer--;
            }
        } else {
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
        isTimeUp = false;

        gd.time = GameDefines.LEVEL_TIME[gd.level];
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
        gd.maxTime = gd.time;
        isLevelEnd = false;
        gd.levelLength = gd.mainLevelLength;
        gd.levelLengthPom = gd.mainLevelLength;
    }

    /**
     * Function to set time and level length
     */
    public void setTimeAndLevelLength() {
        if (gd.time > 0) {
            if (gd.updateCounter % 20 == 0) {
                gd.time--;
            }
        } else {
            isTimeUp = true;
            initGameOver();
        }
        if (gd.levelLength - gd.move > 0) {
            gd.levelLength -= gd.move;
            if (!isLevelEnd) {
                if (gd.levelLength < gd.mainLevelLengthReserve) {
                    isLevelEnd = true;
                }
            }
        } else {
            gd.levelLength = 0;
        }
    }

    /**
     * Function to init time and level length 2
     */
    public void initTimeAndLevelLength2() {
        isTimeUp = false;
        if (!isInfinite) {
            gd.timeAdd = GameDefines.LEVEL_TIME[gd.level];
        } else {
            gd.timeAdd = GameDefines.LEVEL_TIME[gd.level] - 7;
        }
        // bonus time depends on dragon level
        if (dd.dragonLevel == 1) {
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
        isTimeAdd = true;
        isLevelEnd = false;
        gd.levelLength = gd.mainLevelLength;
        gd.levelLengthPom = gd.mainLevelLength;
    }

    /**
     * Function to init time add for achievement
     */
    public void initTimeAdd() {
        gd.timeAdd += 7;
        isTimeAdd = true;
    }

    /**
     * Function to init time add after unlock new dragon level
     */
    public void initTimeNewDragonLevel(int time) {
        gd.timeAdd += time;
        isTimeAdd = true;
    }

    /**
     * Function to set time add
     */
    public void setTimeAdd() {
        if ((gd.timeAdd > 0) && (gd.time < gd.maxTime)) {
            gd.timeAdd--;
            gd.time++;
            if (gd.time == gd.maxTime) {
                isTimeAdd = false;
            }
        } else {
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
            int dg;
            dg = Resources.resGFonts[coords.gfontGame].getHeight();
            int textxpos = (MainCanvas.WIDTH - imgLista.getWidth());
            int textypos = coords.getStatusBar2(imgLista.getHeight()) + (gd.radius >> 2);
            int textW = imgLista.getWidth() - coords.statusBarShift;
            int textH = MainCanvas.HEIGHT - textypos;
            rectTextSlides1 = new Rectangle(textxpos, textypos, textW, textH);
            rectTextSlides2 = new Rectangle(textxpos, textypos + dg, textW, textH);
        }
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
        if (!isDragonBall) {
            gd.textSlides1 = gd.goodSlides;
        } else if (gd.dragonBallJumps == 0) {
            gd.textSlides1 = 3;
        } else if (gd.dragonBallJumps == 1) {
            gd.textSlides1 = 2;
        } else if (gd.dragonBallJumps == 2) {
            gd.textSlides1 = 1;
        }
        if (gd.textSlides1 > 3) {
            gd.textSlides1 = 3;
        }
        // calc text
        preparedTextSlides1.prepareText((gd.textSlides1) + "", rectTextSlides1.width);
        preparedTextSlides2.prepareText("X", rectTextSlides2.width);
    }

    /**
     * Function to init text number of coins
     */
    public void initTextCoins() {
        // font height
        int dg;
        dg = Resources.resGFonts[coords.gfontGame].getHeight();
        // rotation
        if (MainCanvas.isRotated) {
            int textxpos = (MainCanvas.WIDTH - imgLista.getWidth());
            int textypos = coords.getStatusBar1(imgLista.getHeight()) - (gd.radius >> 1) - dg - dg - (dg >> 2);
            int textW = imgLista.getWidth() - coords.statusBarShift;
            int textH = coords.getStatusBar1(imgLista.getHeight()) - textypos;
            rectTextCoins1 = new Rectangle(textxpos, textypos, textW, textH);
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
        if (gd.coins >= 1000) {
            gd.textCoins1 = 9;
            gd.textCoins2 = 9;
            gd.textCoins3 = 9;
        } else if (gd.coins >= 100) {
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
        preparedTextCoins2.prepareText((gd.textCoins2) + "", rectTextCoins2.width);
        preparedTextCoins3.prepareText((gd.textCoins3) + "", rectTextCoins3.width);
    }

    /**
     * Function to calculate sparkler
     */
    public void sparklerCalculate() {
        if (MainCanvas.isRotated) {
            gd.timerWidth = coords.getStatusBar2(imgLista.getHeight()) - coords.getStatusBar1(imgLista.getHeight());
        }
        int pom = ((gd.timerWidth - 5) * 100) / gd.maxTime;
        gd.sparklerMaxX = (pom * gd.maxTime) / 100;
        gd.sparklerStep = (gd.sparklerMaxX * 100) / gd.maxTime;
    }

    /**
     * Function to init sparkler
     */
    public void initSparkler() {
        gd.sparklerX = 0;
        // rotation
        if (MainCanvas.isRotated) {
            gd.sparklerY = imgLista.getWidth() >> 1;
        }
        sparklerCalculate();
        isBigSparkler = false;
        isSparkling = false;
        isStartSparkling = true;
    }

    /**
     * Function to set start sparkler
     */
    public void setStartSparkler() {
        if (gd.sparklerX + (gd.sparklerMaxX >> 4) < (gd.time * gd.sparklerStep) / 100) {
            gd.sparklerX += (gd.sparklerMaxX >> 4);
        } else {
            gd.sparklerX = (gd.time * gd.sparklerStep) / 100;
            isStartSparkling = false;
        }
    }

    /**
     * Function to set sparkler
     */
    public void setSparkler() {
        if (gd.time > 0) {
            if ((!isLoadingNewLevel) || (gd.sparklerX < (gd.time * gd.sparklerStep) / 100)) {
                gd.sparklerX = (gd.time * gd.sparklerStep) / 100;
            }
        } else {
            gd.sparklerX = 1;
            isSparkler = false;
            isBigSparkler = true;
        }
    }

    /**
     * Function to set gate
     */
    public void setGate() {
        if (MainCanvas.isRotated) {
            if (gd.cursorX > 0) {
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
        if (dd.bodyParts < 5) {
            dd.bodyParts++;
            achievement(3, 0); // +1 dragon compartment
            shiftDragon();
            dd.BODY_HEIGHT[dd.bodyParts - 1] = dd.BODY_HEIGHT[dd.bodyParts - 2];
        }
    }

    /**
     * Function to remove body part
     */
    public void removeBodyPart() {
        // more than 1 part
        if (dd.bodyParts > 1) {
            dd.bodyParts--;
            shiftDragon();
            gd.removedTime1 = 10 + RandomNum.getRandomUInt(10);
            gd.removedTime2 = 10 + RandomNum.getRandomUInt(10);
            gd.removedTime3 = 10 + RandomNum.getRandomUInt(10);
            gd.removedX1 = dd.headShift + gd.radius;
            gd.removedY1 = dd.headHeight + gd.radius;
            gd.removedX2 = gd.removedX1;
            gd.removedY2 = gd.removedY1;
            gd.removedX3 = gd.removedX1;
            gd.removedY3 = gd.removedY1;
            isRemoved1 = true;
            isRemoved2 = true;
            isRemoved3 = true;
            isRemovedPart = true;
        } // 1 part
        else {
            // loss
            gd.move = gd.mainSpeed;
            isPlaying = false;
            isPause = true;
            initGameOver();
        }
        // achievements
        ad.aSegments++;
    }

    /**
     * Function shift dragon
     */
    public void shiftDragon() {
        dd.tailShift = gd.radius >> 1;
        dd.tailShift2 = dd.tailShift + (gd.radius << 1);
        dd.BODY_SHIFT[0] = dd.tailShift2 - (gd.radius >> 2);
        dd.BODY_SHIFT2[0] = dd.BODY_SHIFT[0] + (gd.radius << 1);
        if (dd.bodyParts > 1) {
            for (int i = 1; i < dd.bodyParts; i++) {
                dd.BODY_SHIFT[i] = dd.BODY_SHIFT[i - 1] + gd.radius;
                dd.BODY_SHIFT2[i] = dd.BODY_SHIFT2[i - 1] + gd.radius;
            }
        }
        dd.headShift = dd.BODY_SHIFT[dd.bodyParts - 1] + gd.radius;
        dd.halfHeadWidth = imgHead.getWidth() >> 1;
    }

    /**
     * Function to init game over
     */
    public void initGameOver() {
        initText(1);
        gd.gameOverTimer = 5;
        isGameOver = true;
    }

    /**
     * Function to set game over
     */
    public void setGameOver() {
        if (gd.gameOverTimer > 0) {
            if (gd.updateCounter % 20 == 0) {
                gd.gameOverTimer--;
            }
        } else {
            gameOver();
        }
    }

    /**
     * Function to init cursor Y
     */
    public void initCursorY() {
        // rotation
        if (MainCanvas.isRotated) {
            gd.cursorY = (MainCanvas.WIDTH >> 1) + (MainCanvas.WIDTH >> 3);
        }
    }

    /**
     * Function to init terrain
     */
    public void initTerrain() {
        gd.cursorX = dd.headShift;
        initCursorY();
        gd.lastX = gd.cursorX + gd.radius;
        for (int i = 0; i <= gd.lastX; i++) {
            COORDS[i] = gd.cursorY;
        }
        for (int i = gd.lastX + 1; i < maxCoords; i++) {
            COORDS[i] = -9999;
        }
        for (int i = 0; i < maxCoords; i++) {
            ITEMS[i] = -9999;
            ITEMS_HEIGHT[i] = -9999;
        }
        // rotation
        if (MainCanvas.isRotated) {
            for (int i = 0; i < MainCanvas.HEIGHT; i++) {
                ITEMS_DISAPPEARING_STEPS[i] = -9999;
            }
        }
        gd.direction = 1;
        // first curve
        generateCurve((gd.floor - gd.cursorY) << 1, (gd.floor - gd.cursorY));
        if (gd.level == 5) {
            initLevel6();
        }
        // following hills
        generateHills();
        generateHills();
    }

    /**
     * Function to reload terrain
     */
    public void reloadTerrain() {
        gd.cursorX = dd.headShift;
        if (MainCanvas.isRotated) {
            gd.cursorY = (MainCanvas.WIDTH >> 1) + (MainCanvas.WIDTH >> 3);
        }
        gd.lastX = gd.cursorX + gd.radius;
        for (int i = 0; i <= gd.lastX; i++) {
            COORDS[i] = gd.cursorY;
        }
        for (int i = gd.lastX + 1; i < maxCoords; i++) {
            COORDS[i] = -9999;
        }
        for (int i = 0; i < maxCoords; i++) {
            ITEMS[i] = -9999;
            ITEMS_HEIGHT[i] = -9999;
        }
        for (int i = 0; i < MainCanvas.WIDTH; i++) {
            ITEMS_DISAPPEARING_STEPS[i] = -9999;
        }
        gd.direction = 1;
        // first curve
        generateCurve(+gd.size4, +gd.size4 >> 1);
        if (gd.level == 5) {
            initLevel6();
        }
        // following hills
        generateHills();
        generateHills();
    }
}
