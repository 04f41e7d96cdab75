package sk.minotra.screen;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.coords.Coords;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.util.RandomNum;

public class ScreenGame implements IScreen {
	Coords coords;
	GameDefines gd;
	EnvironmentsDefines ed;
	boolean isComplete;
	
	Image imgCollector;
	Image imgHead;
	Image imgSushi;
	Image imgGoldOff;
	Image imgEnergyOff;
	Image imgOff;

	Image imgHead1;
	Image imgSushi1;
	Image imgGoldOff1;
	Image imgEnergyOff1;
	Image imgOff1;
	Image imgCollector1;
	Image imgHead2;
	Image imgSushi2;
	Image imgGoldOff2;
	Image imgEnergyOff2;
	Image imgOff2;
	Image imgCollector2;
	Image imgHead3;
	Image imgSushi3;
	Image imgGoldOff3;
	Image imgEnergyOff3;
	Image imgOff3;
	Image imgCollector3;
	
	Image imgObjectMaster1;
	Image imgObjectMaster2;
	Image imgObjectLeft;
	Image imgObjectRight;
	Image imgSea;
	Image imgObjectMaster3;

	Image imgIslandBg;
	
	Sprite sprGold;
	Sprite sprEnergy;
	Sprite sprClock;
	Sprite sprDragonBall;

	Sprite sprGold1;
	Sprite sprEnergy1;
	Sprite sprClock1;
	Sprite sprDragonBall1;
	Sprite sprGold2;
	Sprite sprEnergy2;
	Sprite sprClock2;
	Sprite sprDragonBall2;
	Sprite sprGold3;
	Sprite sprEnergy3;
	Sprite sprClock3;
	Sprite sprDragonBall3;

	public void initEnvironment2() {
		ed.islandsPos1 = coords.space3SeaHeight - (int)(coords.space3SeaHeight >> 2);
		ed.islandsPos2 = (int)(coords.space3SeaHeight >> 1);
		ed.islandsPos3 = (int)(coords.space3SeaHeight >> 2);
		//Island position X init
		for ( int i = 0; i < 30; i++ ) {						
			ed.ENVIRONMENT2_X1[i] = -9999;
			ed.ENVIRONMENT2_X2[i] = -9999;
			ed.ENVIRONMENT2_ISLANDS[i] = -9999;
		}
		ed.environment2X1Buffer = 0;
		ed.environment2X1Inc = 0;
		ed.environment2X2Buffer = 0;
		ed.environment2X2Inc = 0;
		
		if (MainCanvas.isRotated) {
			ed.environment2Y = MainCanvas.WIDTH;
			if (isComplete) {
				ed.sea = imgSea.getHeight();
			} else {
				ed.sea = coords.space3SeaWidth;
			}
			ed.left = imgObjectLeft.getHeight();
			ed.right = imgObjectRight.getHeight();
			ed.master1 = imgObjectMaster1.getHeight();
			ed.master2 = imgObjectMaster2.getHeight();
			ed.master3 = imgObjectMaster3.getHeight();
			
		}
		ed.environment2Shift = 0;
		for ( int i = 0; i<30; i++ ) {
			if ((gd.level == 10) && (EnvironmentsDefines.ENVIRONMENT2_1[i] == 0)) { ed.environment2Shift += ed.sea; }
			if (gd.level == 11) {
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 0) { ed.environment2Shift += ed.sea; }
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 1) { ed.environment2Shift += ed.left; }
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 2) { ed.environment2Shift += ed.right; }				
			}
			if (gd.level == 12) {
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 0) { ed.environment2Shift += ed.sea; }
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 1) { ed.environment2Shift += ed.left; }
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 2) { ed.environment2Shift += ed.right; }
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 4) { ed.environment2Shift += ed.master2; }
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 5) { ed.environment2Shift += ed.master3; }
			}
			if (gd.level == 13) {
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 0) { ed.environment2Shift += ed.sea; }
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 1) { ed.environment2Shift += ed.left; }
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 2) { ed.environment2Shift += ed.right; }
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 3) { ed.environment2Shift += ed.master1; }
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 4) { ed.environment2Shift += ed.master2; }
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 5) { ed.environment2Shift += ed.master3; }
			}
			if (gd.level == 14) {
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 3) { ed.environment2Shift += ed.master1; }
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 4) { ed.environment2Shift += ed.master2; }
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 5) { ed.environment2Shift += ed.master3; }
			}
			
		}
		ed.ENVIRONMENT2_X1[0] = 0;
		for ( int i = 0; i<29; i++ ) {
			if ((gd.level == 10) && (EnvironmentsDefines.ENVIRONMENT2_1[i] == 0)) {
				ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.sea; 
			} 
			if (gd.level == 11) {
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 0) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.sea; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 1) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.left; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_2[i] == 2) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.right; 
				} 
			}
			if (gd.level == 12) {
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 0) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.sea; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 1) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.left; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 2) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.right; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 4) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master2; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_3[i] == 5) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master3; 
				} 
			}
			if (gd.level == 13) {
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 0) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.sea; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 1) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.left; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 2) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.right; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 3) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master1; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 4) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master2; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_4[i] == 5) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master3; 
				} 
			}
			if (gd.level == 14) {
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 3) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master1; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 4) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master2; 
				} 
				if (EnvironmentsDefines.ENVIRONMENT2_5[i] == 5) {
					ed.ENVIRONMENT2_X1[i + 1] = ed.ENVIRONMENT2_X1[i] + ed.master3; 
				} 
			}
		}
		for ( int i = 0; i<30; i++ ) { ed.ENVIRONMENT2_X2[i] = ed.ENVIRONMENT2_X1[i];} 
		ed.environment2X1 = 0;
		ed.environment2X2 = ed.environment2Shift;
				
		//Random island variants for sea segments
		for ( int i = 0; i<30; i++ ) { ed.ENVIRONMENT2_ISLANDS[i] = -9999;} 
		for ( int i = 0; i<30; i++ ) {
			if ((gd.level == 10) && (EnvironmentsDefines.ENVIRONMENT2_1[i] == 0)) { 
				ed.ENVIRONMENT2_ISLANDS[i] = RandomNum.getRandomUInt(16); 
			}
			if ((gd.level == 11) && (EnvironmentsDefines.ENVIRONMENT2_2[i] == 0)) { 
				ed.ENVIRONMENT2_ISLANDS[i] = RandomNum.getRandomUInt(12); 
			}
			if ((gd.level == 12) && (EnvironmentsDefines.ENVIRONMENT2_3[i] == 0)) { 
				ed.ENVIRONMENT2_ISLANDS[i] = RandomNum.getRandomUInt(10); 
			}
			if ((gd.level == 13) && (EnvironmentsDefines.ENVIRONMENT2_4[i] == 0)) { 
				ed.ENVIRONMENT2_ISLANDS[i] = RandomNum.getRandomUInt(10); 
			}
		}
	}

	public void setEnvironment2() {
		ed.environment2X1Buffer = ed.environment2X1Buffer + gd.move;
		ed.environment2X1Inc = (int)(ed.environment2X1Buffer >> 3);
		ed.environment2X1Buffer = ed.environment2X1Buffer % 8;
		ed.environment2X1 = ed.environment2X1 - ed.environment2X1Inc;
		ed.environment2X2Buffer = ed.environment2X2Buffer + gd.move;
		ed.environment2X2Inc = (int)(ed.environment2X2Buffer >> 3);
		ed.environment2X2Buffer = ed.environment2X2Buffer % 8;
		ed.environment2X2 = ed.environment2X2 - ed.environment2X2Inc;
		if ( ed.environment2X1 <= (-ed.environment2Shift) ) { ed.environment2X1 = ed.environment2Shift; }
		if ( ed.environment2X2 <= (-ed.environment2Shift) ) { ed.environment2X2 = ed.environment2Shift; }
		for ( int i = 0; i<30; i++ ) { 
			ed.ENVIRONMENT2_X1[i] = ed.ENVIRONMENT2_X1[i] - ed.environment2X1Inc; 
			ed.ENVIRONMENT2_X2[i] = ed.ENVIRONMENT2_X2[i] - ed.environment2X2Inc; 
		}
		ed.environment2YShift = ed.environment2Y + gd.shift + 10;
	}

	public void initIslandsBg() {
		ed.islandsBgX1Buffer = 0;
		ed.islandsBgX1Inc = 0;
		ed.islandsBgX2Buffer = 0;
		ed.islandsBgX2Inc = 0;
		if (MainCanvas.isRotated) {
			ed.islandsBgShift = (gd.radius<<1) + imgIslandBg.getHeight();
			ed.islandsBgX1 = 0;
			ed.islandsBgX2 = ed.islandsBgShift;
			ed.islandsBgY = coords.space3Island_bg;
		}
	}

	public void setIslandsBg() {
		ed.islandsBgX1Buffer = ed.islandsBgX1Buffer + gd.move;
		ed.islandsBgX1Inc = (int)(ed.islandsBgX1Buffer >> 5);
		ed.islandsBgX1Buffer = ed.islandsBgX1Buffer % 32;
		ed.islandsBgX1 = ed.islandsBgX1 - ed.islandsBgX1Inc;
		ed.islandsBgX2Buffer = ed.islandsBgX2Buffer + gd.move;
		ed.islandsBgX2Inc = (int)(ed.islandsBgX2Buffer >> 5);
		ed.islandsBgX2Buffer = ed.islandsBgX2Buffer % 32;
		ed.islandsBgX2 = ed.islandsBgX2 - ed.islandsBgX2Inc;
		if ( ed.islandsBgX1 <= (-ed.islandsBgShift) ) { ed.islandsBgX1 = ed.islandsBgShift; }
		if ( ed.islandsBgX2 <= (-ed.islandsBgShift) ) { ed.islandsBgX2 = ed.islandsBgShift; }
		if (MainCanvas.isRotated) {
			ed.islandsBgX1a = ed.islandsBgX1 + (gd.radius<<1);
			ed.islandsBgX2a = ed.islandsBgX2 + (gd.radius<<1);
		}
		ed.islandsBgYShift = ed.islandsBgY + gd.shift;
	}
	
	public void setItems() {
		if (gd.zoom < (gd.maxZoom >> 2) + (gd.maxZoom >> 3) ) {
			imgHead = imgHead1;
			imgSushi = imgSushi1;
			imgGoldOff = imgGoldOff1;
			imgEnergyOff = imgEnergyOff1;
			imgOff = imgOff1;
			imgCollector = imgCollector1;
			
			sprGold = sprGold1;
			sprEnergy = sprEnergy1;
			sprClock = sprClock1;
			sprDragonBall = sprDragonBall1;
		} else if (gd.zoom < (gd.maxZoom >> 1) + (gd.maxZoom >> 2) ) {
			imgHead = imgHead2;
			imgSushi = imgSushi2;
			imgGoldOff = imgGoldOff2;
			imgEnergyOff = imgEnergyOff2;
			imgOff = imgOff2;
			imgCollector = imgCollector2;
			
			sprGold = sprGold2;
			sprEnergy = sprEnergy2;
			sprClock = sprClock2;
			sprDragonBall = sprDragonBall2;
		} else {
			imgHead = imgHead3;
			imgSushi = imgSushi3;		
			imgGoldOff = imgGoldOff3;
			imgEnergyOff = imgEnergyOff3;
			imgOff = imgOff3;
			imgCollector = imgCollector3;

			sprGold = sprGold3;
			sprEnergy = sprEnergy3;
			sprClock = sprClock3;
			sprDragonBall = sprDragonBall3;
		}
	}

}
