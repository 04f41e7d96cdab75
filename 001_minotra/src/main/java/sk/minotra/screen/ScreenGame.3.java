package sk.minotra.screen;
import javax.microedition.lcdui.Image;

import sk.minotra.MainCanvas;
import sk.minotra.coords.Coords;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.util.RandomNum;

public class ScreenGame implements IScreen {
	
	Coords coords;
	
	GameDefines gd;
	DragonDefines dd;
	EnvironmentsDefines ed;
	
	boolean isComplete;
	
	public int[] COORDS;
	
	boolean isBg;
	boolean isCloudsA;
	boolean isMountains1;
	boolean isMountains2;
	boolean isCloudsB;
	boolean isObjects;
	boolean isCloudsC;
	boolean isCloudsD;
	boolean isHills;
	boolean isCoins;
	boolean isEnergy;
	boolean isSushi;
	boolean isClock;
	
	boolean isControllable;
	boolean isFlying;
	
	boolean isGameOver;
	boolean isTutorial;
	boolean isTutorialStopped;
	boolean isTutorialPushed;
	boolean isNewLevelIndicator;
	boolean isAchievement;
	boolean isCountdown;
	
	boolean isRepeated;
	boolean isLevel1Indicator;
	
	Image imgObjectMaster1;
	Image imgObjectMaster2;
	Image imgObjectLeft;
	Image imgObjectRight;
	Image imgSea;
			
	public void calculate7() {
		setShifts();
		setCollector();
		setEnvironment();
		setHeights();
	}
	
	public void set1() {
	    roll0();
	    roll1();
	    setItems();
	    calculate();
	    calculateDragon();
	}
	
	public void set2() {
		if (isAchievement) {
			setAchievement();
		}
		if (isCountdown) {
			setTextCountdown();
		}
		if (isGameOver) {
			setGameOver();
		}
		if (isNewLevelIndicator) {
			setNewLevelIndicator();
		}
		if (isLevel1Indicator) {
			setBackToLevel1Indicator();
		}
	}
	
	public void setShifts() {
		if (gd.zoom > 0) {
			gd.shift			= gd.zoom << 2;
			gd.hillsShift	   	= gd.zoom + (gd.zoom >> 1);
			if (gd.maxZoom == gd.mainMaxZoom1) {
				gd.dragonShift		= gd.zoom >> 3;
			} else {
				gd.dragonShift		= gd.zoom >> 5;
			}
		} else {
			gd.shift 	  		= 0;
			gd.hillsShift 		= 0;
			gd.dragonShift 		= 0;
		}
	}
	
	public void setTutorial() {
		if ( 	  isComplete
				&& gd.environment == 0
				&& gd.level 		 == 0
				&& !isTutorialStopped
				&& !isRepeated) {
			isTutorial = true;
		} else {
			isTutorial = false;
		}
	}
	
	public void setTutorialPushed() {
		if (  isControllable
			&& !isFlying
			 && COORDS[dd.headShift + dd.halfHeadWidth] < COORDS[dd.headShift + dd.halfHeadWidth + gd.radius]
			 && COORDS[dd.headShift + dd.halfHeadWidth] > COORDS[dd.headShift + dd.halfHeadWidth - gd.radius]) {
			isTutorialPushed = true;
		} else {
			isTutorialPushed = false;
		}
	}
	
	
	
	public void setEnvironment() {
		if (isComplete) {
			setBg();
		}
		if (gd.environment == 0) {
			if (isMountains2) {
				setMountains2();
			}
			if (isCloudsA) {
				setCloudsA();
			}
			if (isMountains1) {
				setMountains1();
			}
			if (isCloudsB) {
				setCloudsB();
			}
			if (isObjects) {
				setObjects();
			}
			if (isCloudsC) {
				setCloudsC();
			}
			if (isCloudsD) {
				setCloudsD();
			}
		} else if (gd.environment == 1) {
			setEnvironment1();
		} else if (gd.environment == 2) {
			setEnvironment2();
			if (isComplete) {
				setIslandsBg();
			}
		}
	}
	
	public void initThings() {
		isBg				= true;
		isHills 			= true;
		isCoins 			= true;
		
		if (gd.environment == 0) {
			if (gd.level >= 0) {
				isMountains2 		= true;
				isEnergy			= true;
				isSushi				= false;
				isClock				= false;
				isCloudsA			= false;
				isCloudsB			= false;
				isCloudsD			= false;
				if (isComplete) {
					isMountains1 		= true;
					isObjects 			= true;
					isCloudsC 			= true;
				} else {
					isMountains1 		= false;
					isObjects 			= false;
					isCloudsC 			= false;
				}
			}
			if (gd.level >= 1) {
				isCloudsA			= false;
				if (isComplete) {
					isCloudsB			= true;
					isClock				= true;
				} else {
					isCloudsB			= false;
					isClock				= false;
				}
			}
			if (gd.level >= 2) {
				isSushi				= true;
				if (isComplete) {
					isCloudsD 			= true;
				} else {
					isCloudsD 			= false;
				}
			}
		}
		
		if (gd.environment == 1 || gd.environment == 2) {
			isMountains2 		= false;
			isEnergy			= true;
			isSushi				= true;
			isClock				= true;
			isObjects 			= false;
			isMountains1		= false;
			isCloudsA			= false;
			isCloudsB			= false;
			isCloudsC			= false;
			isCloudsD 			= false;
		}
		
	}
	
	
	public void initEnv(int mode) {
		if (mode == 0 && isComplete) {
			initBg();
		}
		if (gd.environment == 0) {
			initEnvironment0();
		} else if (gd.environment == 1) {
			initEnvironment1();
		} else if (gd.environment == 2) {
			initEnvironment2();
			if (isComplete) {
				initIslandsBg();
			}
		}
	}
	
	public void initEnvironment0() {
		if (isMountains2) {
			initMountains2();
		}
		if (isCloudsA) {
			initCloudsA();
		}
		if (isMountains1) {
			initMountains1();
		}
		if (isCloudsB) {
			initCloudsB();
		}
		if (isObjects) {
			initObjects();
		}
		if (isCloudsC) {
			initCloudsC();
		}
		if (isCloudsD) {
			initCloudsD();
		}
	}
	
	public void initEnvironment1() {
		
		ed.islandsPos1 = coords.space2SeaHeight - (coords.space2SeaHeight >> 2);
		ed.islandsPos2 = coords.space2SeaHeight >> 1;
		ed.islandsPos3 = coords.space2SeaHeight >> 2;

		for (int i = 0; i < 30; i++) {
			ed.ENVIRONMENT1_X1[i] = -9999;
			ed.ENVIRONMENT1_X2[i] = -9999;
			ed.ENVIRONMENT1_ISLANDS[i] = -9999;
		}
		ed.environment1X1Buffer = 0; ed.environment1X1Inc  = 0;
		ed.environment1X2Buffer = 0; ed.environment1X2Inc  = 0;
		if (MainCanvas.isRotated) {
			ed.environment1Y = MainCanvas.WIDTH;
			if (isComplete) {
				ed.sea = imgSea.getHeight();
			} else {
				ed.sea = coords.space2SeaWidth;
			}
			ed.left   = imgObjectLeft.getHeight();
			ed.right  = imgObjectRight.getHeight();
			ed.master1 = imgObjectMaster1.getHeight();
			ed.master2 = imgObjectMaster2.getHeight();
		}
		ed.environment1Shift = 0;
		for (int i = 0; i < 30; i++) {
			if (gd.level == 5 || gd.level == 10) {
				if (EnvironmentsDefines.ENVIRONMENT1_1[i] == 0)	ed.environment1Shift += ed.sea;
			}
			if (gd.level == 6 || gd.level == 11) {
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 0)	ed.environment1Shift += ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 1)	ed.environment1Shift += ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 2)	ed.environment1Shift += ed.right;
			} 
			if (gd.level == 7 || gd.level == 12) {
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 0)	ed.environment1Shift += ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 1)	ed.environment1Shift += ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 2)	ed.environment1Shift += ed.right;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 4)	ed.environment1Shift += ed.master2;
			} 
			if (gd.level == 8 || gd.level == 13) {
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 0)	ed.environment1Shift += ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 1)	ed.environment1Shift += ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 2)	ed.environment1Shift += ed.right;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 3)	ed.environment1Shift += ed.master1;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 4)	ed.environment1Shift += ed.master2;
			} 
			if (gd.level == 9 || gd.level == 14) {
				if (EnvironmentsDefines.ENVIRONMENT1_5[i] == 3)	ed.environment1Shift += ed.master1;
				if (EnvironmentsDefines.ENVIRONMENT1_5[i] == 4)	ed.environment1Shift += ed.master2;
			} 
		}
		
		ed.ENVIRONMENT1_X1[0]   = 0;
		for (int i = 0; i < 29; i++) {
			if (gd.level == 5 || gd.level == 10) {
				if (EnvironmentsDefines.ENVIRONMENT1_1[i] == 0)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.sea;
			}
			if (gd.level == 6 || gd.level == 11) {
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 0)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 1)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 2)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.right;
			} 
			if (gd.level == 7 || gd.level == 12) {
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 0)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 1)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 2)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.right;
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 4)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.master2;
			} 
			if (gd.level == 8 || gd.level == 13) {
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 0)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.sea;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 1)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.left;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 2)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.right;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 3)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.master1;
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 4)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.master2;
			} 
			if (gd.level == 9 || gd.level == 14) {
				if (EnvironmentsDefines.ENVIRONMENT1_5[i] == 3)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.master1;
				if (EnvironmentsDefines.ENVIRONMENT1_5[i] == 4)	ed.ENVIRONMENT1_X1[i+1] = ed.ENVIRONMENT1_X1[i] + ed.master2;
			} 
		}

		for (int i = 0; i < 30; i++) {
			ed.ENVIRONMENT1_X2[i] = ed.ENVIRONMENT1_X1[i];
		}
		
		ed.environment1X1 = 0;
		ed.environment1X2 = ed.environment1Shift;
		
		for (int i = 0; i < 30; i++) {
			ed.ENVIRONMENT1_ISLANDS[i] = -9999;
		}
		
		for (int i = 0; i < 30; i++) {
			if (gd.level == 5 || gd.level == 10) {
				if (EnvironmentsDefines.ENVIRONMENT1_1[i] == 0) {
					ed.ENVIRONMENT1_ISLANDS[i] = RandomNum.getRandomUInt(10);
				}
			}
			if (gd.level == 6 || gd.level == 11) {
				if (EnvironmentsDefines.ENVIRONMENT1_2[i] == 0) {
					ed.ENVIRONMENT1_ISLANDS[i] = RandomNum.getRandomUInt(8);
				}
			} 
			if (gd.level == 7 || gd.level == 12) {
				if (EnvironmentsDefines.ENVIRONMENT1_3[i] == 0) {
					ed.ENVIRONMENT1_ISLANDS[i] = RandomNum.getRandomUInt(6);
				}
			} 
			if (gd.level == 8 || gd.level == 13) {
				if (EnvironmentsDefines.ENVIRONMENT1_4[i] == 0) {
					ed.ENVIRONMENT1_ISLANDS[i] = RandomNum.getRandomUInt(6);
				}
			} 
		}
		
	}
	
	public void setEnvironment1() {
		ed.environment1X1Buffer += gd.move;
		ed.environment1X1Inc = ed.environment1X1Buffer >> 3;
		ed.environment1X1Buffer = ed.environment1X1Buffer % 8;
		ed.environment1X1 -= ed.environment1X1Inc;
		
		ed.environment1X2Buffer += gd.move;
		ed.environment1X2Inc = ed.environment1X2Buffer >> 3;
		ed.environment1X2Buffer = ed.environment1X2Buffer % 8;
		ed.environment1X2 -= ed.environment1X2Inc;
		
		// wrap the scrolling layers around once they have left the screen
		if (ed.environment1X1 <= -ed.environment1Shift) {
			ed.environment1X1 = ed.environment1Shift;
		}
		if (ed.environment1X2 <= -ed.environment1Shift) {
			ed.environment1X2 = ed.environment1Shift;
		}
		for (int i = 0; i < 30; i++) {
			ed.ENVIRONMENT1_X1[i] -= ed.environment1X1Inc;
			ed.ENVIRONMENT1_X2[i] -= ed.environment1X2Inc;
		}
		ed.environment1YShift = ed.environment1Y + gd.shift + 10;
	}
	
}
