package sk.minotra.screen;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.gamedefines.AchievementsDefines;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.GameDefines;

public class ScreenGame implements IScreen {
	GameDefines gd;
	DragonDefines dd;
	AchievementsDefines ad;
	
	public int[] COORDS; 
	public int[] ITEMS;
	public int[] ITEMS_HEIGHT;
	public int[] ITEMS_DISAPPEARING_STEPS;
	
	boolean isEffect;
	boolean isLastHillStart;
	boolean isLastHillTop;
	boolean isLastHillEnd;
	boolean isIslandEnd;
	boolean isGeneratedEnd;
	boolean isEnd;
	boolean isPullingDownLeft;
	boolean isPullingDownRight;
	boolean isControllable; 
	boolean isSliding;
	boolean isLoadingNewLevel; 
	boolean isInfinite;
	boolean isPressedAction; 
	boolean isFlying;
	boolean isLanding;
	boolean isAccelerating;
	boolean isSlowingDown;
	boolean isWaiting;
	boolean isDragonBall;
	boolean isTutorialStopped;
	boolean isNewLevelLoading;
	boolean isEnergyAccelerating;
	boolean isGameCompleted;
	boolean isBackToLevel1;
	boolean isFalling;
	
	Image imgCollector;
	
	Sprite sprClock;
	
	public void clocksCollisionDetection() {
		for (int i = gd.collectorX1; i < gd.collectorX2; i++) {
			if (ITEMS[i] == 3) {
				if (MainCanvas.isRotated
						&& dd.headHeight < (ITEMS_HEIGHT[i] - (sprClock.getWidth() >> 1) - (sprClock.getWidth() >> 2) - (sprClock.getWidth() >> 4) + gd.shift)
						&& dd.headHeight + imgCollector.getWidth() > (ITEMS_HEIGHT[i] - sprClock.getWidth() - (sprClock.getWidth() >> 1) + (sprClock.getWidth() >> 3) + gd.shift)) {
						ITEMS[i] = 9;
						ITEMS_DISAPPEARING_STEPS[i] = 5;
						achievement(3, 2);
						initTimeAdd();
				}
			} // if clock
		} // for
	}

	public void itemsCollisionDetection() {
		// If MainCanvas is rotated
		if (MainCanvas.isRotated) {
			if (COORDS[dd.headShift + dd.halfHeadWidth] + (dd.dragonHeadShift) - dd.headHeight < imgCollector.getWidth() + (imgCollector.getWidth() >> 2)) {
				for (int i = gd.collectorX1; i < gd.collectorX2; i++) {
					// Coins
					if (ITEMS[i] == 0) {
						ITEMS[i] = 6;
						ITEMS_DISAPPEARING_STEPS[i] = 5;
						ITEMS_HEIGHT[i] = COORDS[i];
						gd.score = gd.score + 50;
						gd.coins++;
						achievement(1, 1);
						achievement(1, 3);
						achievement(1, 5);
						if (gd.coins % 33 == 0) {
							addBodyPart();
						}
						if (gd.coins == 1000) {
							initTimeAdd();
							while (dd.bodyParts < 5) addBodyPart();
						}
						textCoins();
					}
					// Acceleration booster
					if (ITEMS[i] == 1) {
						ITEMS[i] = 7;
						ITEMS_DISAPPEARING_STEPS[i] = 5;
						gd.score += 200;
						achievement(3, 1);
						initEnergyAcceleration();
					}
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
	
	public void specialItemsCollisionDetection() {
		for (int i = gd.collectorX1; i < gd.collectorX2; i++) {
			if (!isLastHillStart && ITEMS[i] == 10) {
				isLastHillStart = true;
				ITEMS[i] = -9999;
				isTutorialStopped = true;
				isPullingDownLeft = true;
				isControllable = false;
			}
			if (!isLastHillTop && ITEMS[i] == 11) {
				isLastHillTop = true;
				ITEMS[i] = -9999;
				isPullingDownLeft = false;
				isPullingDownRight = true;
				isControllable = false;
			}
			if (!isLastHillEnd && ITEMS[i] == 12) {
				isLastHillEnd = true;
				ITEMS[i] = -9999;
				isControllable = false;
				resetDragonBall();
			}
			if (!isIslandEnd && ITEMS[i] == 13) {
				achievement(2, 3);
				achievement(2, 4);
				achievement(2, 5);
				isIslandEnd = true;
				ITEMS[i] = -9999;
				gd.maxZoom = gd.mainMaxZoom2;
				isSliding = false;
				goodSlidesNull();
				badImpactsNull();
				gd.goodSlidingStarter = 1;
				resetDragonBall();
				isEnd = true;
				gd.originalAcceleration = gd.acceleration;
				gd.acceleration = gd.mainMaxAcc;
				setLevelEndJumpSpeed();
				isLanding = false;
				isFlying = true;
				startEffect();
				isLoadingNewLevel = true;
				if (gd.level < 14 && !isInfinite || (isInfinite)) {
					initTimeAndLevelLength2();
					sparklerCalculate();
				}
			}
		}
	}
	
	public void setLevelEndJumpSpeed() {
		if (MainCanvas.isRotated) 
			gd.jumpSpeed = MainCanvas.WIDTH + (MainCanvas.WIDTH >> 2);
	}
	
	public void initEnergyAcceleration() {
		gd.energyAcceleratingTimer = 30;
		isEnergyAccelerating = true;
		startEffect();
		gd.dragonBallStarter++; // the booster gives little chance on Dragon Ball
	}
	
	public void setEnergyAcceleration() {
		if (gd.energyAcceleratingTimer >= 1) {
			gd.energyAcceleratingTimer--;
			if (gd.acceleration + 1 <= gd.mainMaxAcc) {
				gd.acceleration++;
			} else isEnergyAccelerating = false;
		} else isEnergyAccelerating = false;
	}
	
	public void zoomInc() {
		if (gd.zoom < gd.maxZoom) gd.zoom++;
	}
	
	public void zoomDec() {
		if (gd.zoom > 0) gd.zoom--;
	}
	
	public void zoomNull() {
		gd.zoom = 0;
	}
	
	public void setDragonBall(boolean isBall) {
		if (isBall) {
			isDragonBall = true;
		} else isDragonBall = false;
	}
	
	public int calculateJumpType() {
		int y1 = 0;
		y1 = COORDS[dd.headShift + dd.halfHeadWidth];
		int y0 = y1;
		for (int i = dd.headShift + (gd.radius) - 1; i >= 0; i--) {
			if (COORDS[i] >= y0) {
				y0 = COORDS[i];
			} else {
				i = -1;
			}
		}
		int delta = y1 >= y0 ? y1 - y0 : y0 - y1;
		if (delta >= 0 && delta < 23) {
			gd.type = 2;
		} else if (delta >= 23 && delta <= 45) {
			gd.type = 1;
		} else if (delta > 45) {
			gd.type = 0;
		}
		return gd.type;
	}
	
	public void jump() {
		gd.jumpHeight = dd.headHeight * 10;
		gd.jumpHeight -= gd.jumpSpeed;
		// Is controllable
		if (isControllable) {
			// Is pressed action
			if (isPressedAction) {
				if (!isDragonBall) {
					jumpPressedAndControllable();
				} else jumpPressedAndControllableDragonBall();
			} else {
				if (!isDragonBall) {
					jumpControllable();
				} else jumpControllableDragonBall();
			}
			if (gd.zoom < gd.maxZoom && isNewLevelLoading) isNewLevelLoading = false;
		// Is uncontrollable
		} else {
			// End of level operations
			jumpEnd();
			if (gd.zoom == gd.maxZoom
					&& !isNewLevelLoading) isNewLevelLoading = true;
			// if game completed
			if (isGameCompleted) {
				if (gd.glidingTimer > 0) {
					if (gd.updateCounter % 20 == 0) gd.glidingTimer--;
				} else {
					gameCompleted();
				}
			}
			// if going back to level 1
			if (isBackToLevel1) {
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
			controllerEnd();
		}
	}
	
	public void jumpPressedAndControllable() {
		isWaiting = false;
		zoomDec();
		if (gd.jumpSpeed > 0) gd.jumpSpeed = 0;
		if (gd.jumpSpeed > -gd.mainMaxJumpSpeed) gd.jumpSpeed -= gd.mainJumpSpeedStepPressed;
		if (gd.acceleration < gd.mainMaxAcc && gd.updateCounter % 2 == 0) gd.acceleration++;
	}
	
	public void jumpPressedAndControllableDragonBall() {
		isWaiting = false;
		if (gd.jumpSpeed > 0) {
			gd.jumpSpeed = 0;
		} else {
			zoomDec();
			if (gd.jumpSpeed > -gd.mainMaxJumpSpeed) gd.jumpSpeed -= gd.mainJumpSpeedStepPressed;
			if (gd.acceleration < gd.mainMaxAcc && gd.updateCounter % 2 == 0) gd.acceleration++;
		}
	}
	
	public void jumpControllable() {
		if (gd.goodSlides < 3) {
		// rising
			if (gd.jumpSpeed >= 0) {
				gd.jumpSpeed -=  gd.mainJumpSpeedStep;
				// falling
			} else if (gd.jumpSpeed < 0) {
				// glide slowly while waiting
				if (isWaiting) {
					if (gd.updateCounter % 2 == 0 && gd.acceleration > gd.originalAcceleration) slowdown(); 
					if (gd.glidingTimer > 0) {
						if (gd.updateCounter % 20 == 0) gd.glidingTimer--;
					} else if (!isGameCompleted && !isBackToLevel1 && gd.updateCounter % 2 == 0) {
						gd.jumpSpeed -= gd.mainJumpSpeedStepSlow;
						zoomDec();
					}
					if (gd.zoom < gd.maxZoom >> 1) isFalling = false;
				} else {
					isFalling = false;
					gd.jumpSpeed -= gd.mainJumpSpeedStep;
					zoomDec();
				}
			} // falling
		// after three good slides
		} else { 
			if (gd.jumpSpeed >= 0) {
				gd.jumpSpeed -= gd.mainJumpSpeedStep;
				// falling
			} else {
				gd.badImpacts = 0;
				startEffect();
				gd.jumpSpeed -= gd.mainJumpSpeedStep;
				zoomDec();
				if (gd.goodSlides == 3) goodSlidesNull();
			}
		}
	}
	
	public void jumpControllableDragonBall() {
		gd.jumpSpeed -= gd.mainJumpSpeedStep;
		if (gd.jumpSpeed < 0) zoomDec();
	}
	
	public void jumpEnd() {
		if (isEnd) {
			startEffect();
			if (gd.jumpSpeed >= 0) {
				gd.jumpSpeed -= gd.mainJumpSpeedStep;
				if (gd.acceleration < gd.mainMaxAcc) {
					accelerate();	
				}
			} else {
				loadNewLevel();
			}
		}
	}
	
	public void controller() {
		if (gd.zoom == 0 && COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift > (gd.jumpHeight / 10) || gd.zoom > 0) {
			if ((gd.jumpHeight / 10) <= gd.ceilingDragon) {
				dd.headHeight = gd.ceilingDragon;
				if (gd.jumpSpeed > 0) zoomInc();
				if (gd.glidingTimer == 0 && gd.jumpSpeed < 0) zoomDec();
			} else {
				dd.headHeight = gd.jumpHeight / 10;
				if (gd.jumpSpeed < 0) zoomDec();
			}
		} else {
			isWaiting = false;
			zoomNull();
			gd.maxZoom = gd.mainMaxZoom1;
			if (!isPullingDownLeft && (COORDS[dd.headShift + dd.halfHeadWidth] > COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius >> 1)]
					|| COORDS[dd.headShift + dd.halfHeadWidth] > COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius >> 2)])
					&& (COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth - (gd.radius >> 1)]
					|| COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth - (gd.radius >> 2)])) {
				if (gd.goodSlidingStarter == 1 && gd.acceleration > gd.mainMaxAcc >> 1) {
					gd.acceleration -= (gd.acceleration >> 1);
					gd.goodSlidingStarter = 0;
					resetDragonBall();
					goodSlidesNull();
					stopEffect();
					gd.badImpacts++;
					if (gd.badImpacts == 3) {
						badImpactsNull();
						removeBodyPart();
					}
					ad.aImpacts++;
				} else {
					gd.acceleration = 0;
					gd.goodSlidingStarter = 0;
					resetDragonBall();
					goodSlidesNull();
					stopEffect();
				}
			} else {
				if (gd.goodSlidingStarter == 1) gd.goodSlidingStarter = 2;
			}			
			isFlying = false;
			isLanding = true;
		}
	}
	
	public void controllerDragonBall() {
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
			gd.goodSlidingStarter = 0;
			goodSlidesNull();
			badImpactsNull();
			if (gd.dragonBallJumpsAllowed == 1) {
				gd.dragonBallJumpsAllowed = 0;
				gd.dragonBallJumps++;
				textSlides();
			}
			if (gd.dragonBallJumps >= 3) {
				isDragonBall = false;
				gd.dragonBallJumps = 0;
				textSlides();
			}
			isFlying = false;
		}
	}
	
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
	
	public void control1() {
		if (isControllable
				&& COORDS[dd.headShift + dd.halfHeadWidth] <= COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius >> 1)]
				&& gd.updateCounter % 30 == 0) isAccelerating = true;
		if (isControllable
				&& COORDS[dd.headShift + dd.halfHeadWidth] > COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius >> 1)]
				&& gd.updateCounter % 5 == 0) isSlowingDown = true;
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
				gd.goodSlidingStarter = 0;
				goodSlidesInc();
				achievement(1, 0);
			} else {
				goodSlidesNull();
			}
			gd.goodSlidingStarter = 1;
			// Dragon Ball code
			if (gd.goodSlides >= 3) {
				badImpactsNull();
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
			if (gd.acceleration > gd.mainMaxAcc)
				gd.acceleration = gd.mainMaxAcc;
			gd.jumpSpeed = gd.acceleration + (gd.acceleration >> 1);
			gd.originalAcceleration = gd.acceleration;
			if (!isPullingDownLeft && !isPullingDownRight && !isSliding) { 
				isFlying = true;
			}
		}
	}

	public void control2() {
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
		if (isControllable
				&& COORDS[dd.headShift + dd.halfHeadWidth] <= COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius)]) isAccelerating = true;
		if (isControllable
				&& COORDS[dd.headShift + dd.halfHeadWidth] > COORDS[dd.headShift + dd.halfHeadWidth + (gd.radius)]
				   && COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth - (gd.radius)]
				   && gd.acceleration >= 3) gd.acceleration -= 3;
	}
	
	public void controlDragonBall() {
		gd.acceleration += ((gd.mainMaxAcc - gd.acceleration) >> 1);
		if (gd.acceleration > gd.mainMaxAcc) gd.acceleration = gd.mainMaxAcc;
		gd.jumpSpeed = gd.acceleration << 1;
		gd.originalAcceleration = gd.acceleration;
		gd.dragonBallJumpsAllowed = 1;
		if (!isPullingDownLeft && !isPullingDownRight && !isSliding) { 
			isFlying = true;
		}
	}
	
	public void control() {
		dd.headHeight = COORDS[dd.headShift + dd.halfHeadWidth] + dd.dragonHeadShift;
		if (!isDragonBall) {
			if (!isPressedAction) {
				control1();
			} else control2(); 
		} else controlDragonBall();
		if (gd.updateCounter % 120 == 0 && gd.acceleration >= 5 && !isEnd && !isGeneratedEnd) {
			gd.acceleration--;
		}
	}
	
	public void startEffect() {
		isEffect = true;
	} 
	
	public void stopEffect() {
		if (!isEnd && !isDragonBall) isEffect = false;
	}
}
