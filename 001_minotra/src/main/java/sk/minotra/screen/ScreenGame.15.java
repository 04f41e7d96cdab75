package sk.minotra.screen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.coords.Coords;
import sk.minotra.gamedefines.AchievementsDefines;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;

public class ScreenGame implements IScreen {
	Coords coords;

	GameDefines gd;
	DragonDefines dd;
	AchievementsDefines ad;

	boolean isComplete;

	private Rectangle rectTextCoins1;
	private Rectangle rectTextCoins2;
	private Rectangle rectTextCoins3;
	private Rectangle rectTextSlides1;
	private Rectangle rectTextSlides2;
	private Rectangle rectTextCountdown;

	public int[] COORDS;

	public int[] ITEMS;
	public int[] ITEMS_HEIGHT;
	public int[] ITEMS_DISAPPEARING_STEPS;

	boolean isCloudsA;
	boolean isMountains1;
	boolean isMountains2;
	boolean isObjects;
	boolean isCloudsC;
	boolean isCloudsD;
	boolean isHills;
	boolean isEffect;

	boolean isEnd;
	boolean isTimeUp;
	boolean isGate;
	boolean isLoadingNewLevel;
	boolean isLoadingFlag;
	boolean isPressedAction;
	boolean isGameOver;
	boolean isRemovedPart;
	boolean isRemoved1;
	boolean isRemoved2;
	boolean isRemoved3;
	boolean isDragonBall;
	boolean isTutorial;
	boolean isTutorialPushed;
	boolean isNewLevelIndicator;
	boolean isNewLevelLoading;
	boolean isStartSparkling;
	boolean isBigSparkler;
	boolean isAchievement;
	boolean isGameCompleted;
	boolean isCountdown;
	boolean isBackToLevel1;
	boolean isLevel1Indicator;
	boolean isGoodSlides;

	Image imgLista;
	Image imgPause;
	Image imgAchievement;
	Image imgHead;
	Image imgSushi;
	Image imgGoldOff;
	Image imgEnergyOff;
	Image imgOff;
	
	Sprite sprSnura;
	Sprite sprTutorial;
	Sprite sprTabulka;
	Sprite sprCoinScore;
	Sprite sprFire;
	Sprite sprGold;
	Sprite sprEnergy;
	Sprite sprClock;
	Sprite sprDragonBall;
	
	private static PreparedText preparedTextCoins1;
	private static PreparedText preparedTextCoins2;
	private static PreparedText preparedTextCoins3;
	private static PreparedText preparedTextCountdown;
	private static PreparedText preparedTextSlides1;
	private static PreparedText preparedTextSlides2;

	public void paintItems(Graphics g) {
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
			for (int i = 0; i < MainCanvas.HEIGHT; i++) {
				int y;
				if (gd.zoom == 0) {
					y = COORDS[i];
				} else {
					y = getY(i);
				}

				if (ITEMS[i] == 0) {
					sprGold.setFrame(gd.frameGold);
					sprGold.setPosition(MainCanvas.WIDTH
							- (y - (gd.radius >> 1)), i
							- (sprGold.getHeight() >> 1));
					sprGold.paint(g);
				}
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

				if (ITEMS[i] == 3) {
					sprClock.setFrame(gd.frameClock);
					sprClock.setPosition(MainCanvas.WIDTH
							- (ITEMS_HEIGHT[i] - (gd.radius << 1) - gd.radius
									+ gd.shift), i - (sprClock.getWidth() >> 1)
							- (sprClock.getWidth() >> 2));
					sprClock.paint(g);
				}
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

	public void paintRemoved(Graphics g) {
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

		if (isRemoved1 && !isDragonBall) {
			if (MainCanvas.isRotated) {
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

	public void paintDisappearingItems(Graphics g) {
		for (int i = 0; i < MainCanvas.WIDTH; i++) {
			if (ITEMS_DISAPPEARING_STEPS[i] > 0 && ITEMS[i] == 6) {
				sprGold.setFrame(gd.frameGold);
				if (MainCanvas.isRotated) {
					sprGold.setPosition(MainCanvas.WIDTH
							- (ITEMS_HEIGHT[i]
									- (sprGold.getWidth() >> 2) + gd.hillsShift),
							i - (sprGold.getHeight() >> 1));
				}
				sprGold.paint(g);
			}
		}
	}

	public void paintTutorial(Graphics g) {
		if (MainCanvas.isRotated) {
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

	public void paintAchievement(Graphics g) {
		if (MainCanvas.isRotated) {
			g.drawImage(imgAchievement, MainCanvas.WIDTH >> 1,
					MainCanvas.HEIGHT >> 1, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public void paintCountdown(Graphics g) {
		int posunX, posunY;
		if (!isDragonBall) {
			posunX = imgHead.getWidth() << 1;
			posunY = imgHead.getHeight() >> 1;
		} else {
			posunX = sprDragonBall.getWidth() << 1;
			posunY = sprDragonBall.getHeight() >> 1;
		}

		if (MainCanvas.isRotated) {
			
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
			preparedTextCountdown.drawText(g, rectTextCountdown, 0, Graphics.TOP | Graphics.RIGHT);
		}
	}

	public void paintStatusBar(Graphics g) {
		if (MainCanvas.isRotated) {
			g.drawImage(imgLista, MainCanvas.WIDTH, 0, Graphics.TOP
					| Graphics.RIGHT);
		}
	}

	public void paintUkazovatelTime(Graphics g) {
		if (MainCanvas.isRotated) {
			g.setClip(MainCanvas.WIDTH - (gd.sparklerY << 1), coords
					.getStatusBar1(imgLista.getHeight()),
					MainCanvas.WIDTH, gd.sparklerX);
			for (int i = 0; i <= (gd.sparklerMaxX) / sprSnura.getHeight(); i++) {
				if (gd.time > 0) {
					if (!isGameCompleted && !isEnd && !isBackToLevel1
							&& !isLoadingNewLevel) {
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

			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

			sprFire.setFrame(gd.frameFire);
			sprFire.setPosition(MainCanvas.WIDTH - (gd.sparklerY + sprSnura.getWidth()), coords
					.getStatusBar1(imgLista.getHeight())
					+ gd.sparklerX
					- (sprSnura.getHeight() >> 2));

			sprFire.paint(g);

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

	public void paintUkazovatelSlides(Graphics g) {
		if (MainCanvas.isRotated) {
			preparedTextSlides1.drawText(g, rectTextSlides1, 0, Graphics.TOP | Graphics.RIGHT);
			preparedTextSlides2.drawText(g, rectTextSlides2, 0, Graphics.TOP | Graphics.RIGHT);
		}
	}

	public void paintUkazovatelCoins(Graphics g) {
		if (MainCanvas.isRotated) {
			sprCoinScore.setFrame(gd.frameGold);
			sprCoinScore.setPosition(MainCanvas.WIDTH - ((imgLista.getWidth() - sprCoinScore.getWidth() >> 1)
					+ sprCoinScore.getWidth()), gd.radius >> 1);
			sprCoinScore.paint(g);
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

	public void paint(Graphics g) {
		// clip
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		// background
		g.setColor(EnvironmentsDefines.BG_COLOR_GAME[gd.environment]);
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		// pozadie paint bg, sea, moon
		if (isComplete) {
			paintBg(g);
			if (gd.environment >= 1) {
				paintSea(g);
			}
			paintMoon(g);
		} else {
			paintMoon(g);
			if (gd.environment >= 1) {
				paintSea(g);
			}
		}

		if (!isNewLevelLoading) {
			// pozadie painty
			if (gd.environment == 0) {
				if (isCloudsA && isComplete) {
					paintCloudsA(g);
				}
				if (isMountains1 && isComplete) {
					paintMountains1(g);
				}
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

			if (isGate) {
				paintGate(g, 1);
			}

			// hills
			if (isHills && gd.cursorX >= 0) {
				paintHills(g);
			}
			if (isComplete) {
				paintDisappearingItems(g);
			}
			// items
			paintItems(g);
			
			// dust
			if (!isGameOver && isComplete) {
				paintDust(g);
			}
		}

		// status bar paint coins, time, slides
		paintStatusBar(g);
		paintUkazovatelCoins(g);
		paintUkazovatelTime(g);
		if (isGoodSlides || isDragonBall) {
			if (gd.textSlides1 > 0) {
				paintUkazovatelSlides(g);
			}
		}

		// effects
		if (isEffect && !isGameOver) {
			paintEffects(g);
		}

		// particles
		Particles.paint(g);

		// game objects
		if (!isDragonBall) {
			paintDragon(g);
		} else {
			paintDragonBall(g);
		}

		if (!isNewLevelLoading) {
			// removed part
			if (isRemovedPart) {
				paintRemoved(g);
			}

			// gate
			if (isGate) {
				paintGate(g, 2);
			}

			if (isTutorial && !isGameOver && isComplete) {
				paintTutorial(g);
			}

			if (isGameOver) {
				paintText(g);
			} else if (isAchievement && ad.achievementTimer % 2 == 1) {
				paintAchievement(g);
			}
		}

		if ((isNewLevelIndicator || isLevel1Indicator) && !isGameOver) {
			paintText(g);
		}

		if (!isGameOver) {
			paintPause(g);
		}

		if (isCountdown && gd.countdownTimer > 0) {
			if(!isGameOver && !isNewLevelIndicator  && !isLevel1Indicator){
				paintCountdown(g);
			}
		}
	}

	public void pointerPressed(int x, int y) {
		if (isLevel1Indicator) {
			isLevel1Indicator = false;
			gd.level1Timer = 0;
			gd.glidingTimer = 0;
		}
		if (MainCanvas.isRotated) {
			if (x <= imgPause.getWidth() + 20
					&& y >= MainCanvas.HEIGHT
							- (imgPause.getHeight() + 20)) {
				if (!isTimeUp && !isGameOver) {
					achievement(2, 0);
					actionPause();
				}
			} else {
				if (!isLoadingFlag && !isStartSparkling && !isCountdown) {
					actionFire();
				}
			}
		}
	}

	public void pointerDragged(int x, int y) {
	}

	public void pointerReleased(int x, int y) {
		isPressedAction = false;
	}

	public int min(int min1, int min2, int min3) {
		if (min1 <= min2 && min1 <= min3) {
			return min1;
		} else if (min2 <= min1 && min2 <= min3) {
			return min2;
		}
		return min3;
	}
}
