package sk.minotra.screen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;

public class ScreenGame implements IScreen {
    GameDefines gd;
    DragonDefines dd;

    public int maxCoords;
    public int[] COORDS;
    boolean isPlaying;
    boolean isDragonBall;
    Sprite sprDragonBall;

    public void level15() {
        if (gd.postupnost == 0) {
            generateCurve(gd.size2, gd.size2 >> 1);
            generateCurve(gd.size2, gd.size2 >> 1);
        } else if (gd.postupnost == 1) {
            generateCurve(gd.size3, gd.size3 >> 1);
            generateCurve(gd.size2, gd.size3 >> 1);
        } else if (gd.postupnost == 2) {
            generateCurve(gd.cursorY - gd.ceiling, gd.cursorY - gd.ceiling);
            generateCurve(gd.size3, gd.size2 >> 1);
        } else if (gd.postupnost == 3) {
            generateCurve(gd.size2, gd.size2 >> 1);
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
        gd.postupnost++;
        if (gd.postupnost > 30) {
            gd.postupnost = 0;
        }
    }

    // A coordinate of -9999 marks a column with no hill.
    public void paintHills(Graphics g) {
        if (!MainCanvas.isRotated) {
            if (gd.zoom == 0) {
                for (int i = 0; i < MainCanvas.WIDTH; i += gd.hillsPartWidth) {
                    if (COORDS[i] != -9999) {
                        g.setColor(EnvironmentsDefines.HILLS_COLOR[gd.level]);
                        g.fillRect(i, COORDS[i], gd.hillsPartWidth, MainCanvas.HEIGHT - COORDS[i]);
                    }
                }
                if (gd.zoomCounter > 0)
                    gd.zoomCounter = 0;
            } else {
                gd.zoomCounter = 0;
                for (int i = 0; i < MainCanvas.WIDTH; i += gd.hillsPartWidth) {
                    for (int j = 0; j < maxCoords; j++) {
                        if (COORDS[j] != -9999) {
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
            if (gd.zoom == 0) {
                for (int i = 0; i < MainCanvas.HEIGHT; i += gd.hillsPartWidth) {
                    if (COORDS[i] != -9999) {
                        g.setColor(EnvironmentsDefines.HILLS_COLOR[gd.level]);
                        g.fillRect(0, i, MainCanvas.WIDTH - COORDS[i], gd.hillsPartWidth);
                    }
                }
                if (gd.zoomCounter > 0)
                    gd.zoomCounter = 0;
            } else {
                gd.zoomCounter = 0;
                for (int i = 0; i < MainCanvas.HEIGHT; i += gd.hillsPartWidth) {
                    for (int j = 0; j < maxCoords; j++) {
                        if (COORDS[i] != -9999) {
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

    public void paintDust(Graphics g) {
        if (!isDragonBall) {
            if (gd.move > 0) {
                if (isPlaying) {
                    if (MainCanvas.isRotated) {
                        for (int i = 0; i < dd.bodyParts; i++) {
                            if ((COORDS[dd.BODY_SHIFT[i]] + dd.dragonHeadShift - dd.BODY_HEIGHT[i]) <= 0) {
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

    public void paintEffects(Graphics g) {
        if (!isDragonBall) {
            if (MainCanvas.isRotated) {
                for (int i = 0; i < 6; i++) {
                    Particles.createParticle(MainCanvas.WIDTH - (dd.BODY_HEIGHT[0] + gd.radius + (gd.radius >> 1)), ((dd.tailShift + dd.tailShift2) >> 1) + (gd.zoom >> 4),
                            RandomNum.getRandomInt(gd.move), 0, 0, -(gd.move << 1) - RandomNum.getRandomUInt(gd.move << 1), 1, EnvironmentsDefines.PARTICLES_EFFECTS[gd.environment], RandomNum.getRandomUInt(10));
                }
            }
        } else {
            if (MainCanvas.isRotated) {
                for (int i = 0; i < 6; i++) {
                    Particles.createParticle(MainCanvas.WIDTH - (dd.headHeight + gd.radius), dd.headShift + (sprDragonBall.getHeight() >> 3) + (gd.zoom >> 4),
                            RandomNum.getRandomInt(gd.move + (gd.move << 1)), 0, 0, -(gd.move << 1) - RandomNum.getRandomUInt(gd.move << 1), 1, EnvironmentsDefines.PARTICLES_EFFECTS[gd.environment], RandomNum.getRandomUInt(10));
                }
            }
        }
    }

    public void paintDragonBall(Graphics g) {
        sprDragonBall.setFrame(gd.frameDragonBall);
        sprDragonBall.setPosition(dd.dragonball[0], dd.dragonball[1]);
        sprDragonBall.paint(g);
    }
}
