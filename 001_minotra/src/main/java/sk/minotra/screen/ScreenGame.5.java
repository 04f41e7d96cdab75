package sk.minotra.screen;

import javax.microedition.lcdui.Image;

import sk.minotra.MainCanvas;
import sk.minotra.coords.Coords;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;

public class ScreenGame implements IScreen {
	Coords coords;
	GameDefines gd;
	DragonDefines dd;
	EnvironmentsDefines ed;
	Image imgCollector;
	Image imgMountains2;
	Image imgObject1;
	Image imgObject2;
	Image imgObject3;
	Image imgObject4;
	Image imgObject5;
	Image imgCloud1;
	Image imgCloud3;
	Image imgSky;
	Image imgHead;

	public void calculateDragon() {
		if (MainCanvas.isRotated) {
			dd.tail1[0] = MainCanvas.WIDTH
					- (dd.tailHeight + gd.radius - (gd.radius >> 2));
			dd.tail1[1] = dd.tailShift + (gd.dragonShift << 1);
			dd.tail1[2] = MainCanvas.WIDTH
					- (dd.BODY_HEIGHT[0] + gd.radius + gd.dragonShift - (gd.dragonShift >> 2));
			dd.tail1[3] = dd.tailShift2 + gd.dragonShift;
			dd.tail1[4] = MainCanvas.WIDTH
					- (dd.BODY_HEIGHT[0] + (gd.radius << 1) - (gd.radius >> 2));
			dd.tail1[5] = dd.tailShift2 + gd.dragonShift;

			dd.tail2[0] = MainCanvas.WIDTH - (dd.tailHeight2 + gd.radius + (gd.radius >> 1));
			dd.tail2[1] = dd.tailShift + (gd.radius >> 1) + (gd.dragonShift << 1);
			dd.tail2[2] = MainCanvas.WIDTH
					- (dd.BODY_HEIGHT[0] + gd.radius + (gd.radius >> 2) + (gd.dragonShift >> 1));
			dd.tail2[3] = dd.tailShift2 + gd.dragonShift;
			dd.tail2[4] = MainCanvas.WIDTH
					- (dd.BODY_HEIGHT[0] + (gd.radius << 1) - (gd.radius >> 2) - (gd.dragonShift >> 1));
			dd.tail2[5] = dd.tailShift2 + gd.dragonShift;

			if (dd.bodyParts >= 1) {
				dd.body5[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 1] + (gd.radius << 1) - gd.dragonShift);
				dd.body5[1] = dd.BODY_SHIFT[dd.bodyParts - 1] + gd.dragonShift;
				dd.body5[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 1] + (gd.radius >> 1) + (gd.radius >> 2) + gd.dragonShift);
				dd.body5[3] = dd.BODY_SHIFT[dd.bodyParts - 1] + gd.dragonShift;
				dd.body5[4] = MainCanvas.WIDTH - (dd.headHeight + gd.radius + (gd.radius >> 2));
				dd.body5[5] = dd.BODY_SHIFT2[dd.bodyParts - 1] + (gd.dragonShift >> 1);

				dd.line5[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 1] + (gd.dragonShift >> 1) + gd.radius);
				dd.line5[1] = dd.BODY_SHIFT[dd.bodyParts - 1] + gd.dragonShift + (gd.radius >> 2);
				dd.line5[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 1] + (gd.dragonShift >> 1) + gd.radius + (gd.radius >> 2));
				dd.line5[3] = dd.BODY_SHIFT[dd.bodyParts - 1] + gd.dragonShift + (gd.radius >> 2);
				dd.line5[4] = MainCanvas.WIDTH - (dd.headHeight + gd.radius + (gd.radius >> 1));
				dd.line5[5] = dd.BODY_SHIFT2[dd.bodyParts - 1] + (gd.dragonShift >> 1) - (gd.radius >> 2);
			}
			if (dd.bodyParts >= 2) {
				dd.body4[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 2] + (gd.radius << 1) - gd.dragonShift);
				dd.body4[1] = dd.BODY_SHIFT[dd.bodyParts - 2] + gd.dragonShift;
				dd.body4[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 2] + (gd.radius >> 1) + (gd.radius >> 2) + gd.dragonShift);
				dd.body4[3] = dd.BODY_SHIFT[dd.bodyParts - 2] + gd.dragonShift;
				dd.body4[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 2 + 1] + dd.headHeight) >> 1) + gd.radius + (gd.radius >> 1));
				dd.body4[5] = dd.BODY_SHIFT2[dd.bodyParts - 2] + gd.dragonShift;

				dd.line4[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 2] + (gd.dragonShift >> 1) + gd.radius);
				dd.line4[1] = dd.BODY_SHIFT[dd.bodyParts - 2] + gd.dragonShift + (gd.radius >> 2);
				dd.line4[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 2] + (gd.dragonShift >> 1) + gd.radius + (gd.radius >> 2));
				dd.line4[3] = dd.BODY_SHIFT[dd.bodyParts - 2] + gd.dragonShift + (gd.radius >> 2);
				dd.line4[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 2 + 1] + dd.headHeight) >> 1) + gd.radius + (gd.radius >> 1));
				dd.line4[5] = dd.BODY_SHIFT2[dd.bodyParts - 2] + gd.dragonShift - (gd.radius >> 2);
			}
			if (dd.bodyParts >= 3) {
				dd.body3[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 3] + (gd.radius << 1) - gd.dragonShift);
				dd.body3[1] = dd.BODY_SHIFT[dd.bodyParts - 3] + gd.dragonShift;
				dd.body3[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 3] + (gd.radius >> 1) + (gd.radius >> 2) + gd.dragonShift);
				dd.body3[3] = dd.BODY_SHIFT[dd.bodyParts - 3] + gd.dragonShift;
				dd.body3[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 3 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 3 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.body3[5] = dd.BODY_SHIFT2[dd.bodyParts - 3] + gd.dragonShift;

				dd.line3[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 3] + (gd.dragonShift >> 1) + gd.radius);
				dd.line3[1] = dd.BODY_SHIFT[dd.bodyParts - 3] + gd.dragonShift + (gd.radius >> 2);
				dd.line3[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 3] + (gd.dragonShift >> 1) + gd.radius + (gd.radius >> 2));
				dd.line3[3] = dd.BODY_SHIFT[dd.bodyParts - 3] + gd.dragonShift + (gd.radius >> 2);
				dd.line3[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 3 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 3 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.line3[5] = dd.BODY_SHIFT2[dd.bodyParts - 3] + gd.dragonShift - (gd.radius >> 2);
			}
			if (dd.bodyParts >= 4) {
				dd.body2[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 4] + (gd.radius << 1) - gd.dragonShift);
				dd.body2[1] = dd.BODY_SHIFT[dd.bodyParts - 4] + gd.dragonShift;
				dd.body2[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 4] + (gd.radius >> 1) + (gd.radius >> 2) + gd.dragonShift);
				dd.body2[3] = dd.BODY_SHIFT[dd.bodyParts - 4] + gd.dragonShift;
				dd.body2[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 4 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 4 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.body2[5] = dd.BODY_SHIFT2[dd.bodyParts - 4] + gd.dragonShift;

				dd.line2[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 4] + (gd.dragonShift >> 1) + gd.radius);
				dd.line2[1] = dd.BODY_SHIFT[dd.bodyParts - 4] + gd.dragonShift + (gd.radius >> 2);
				dd.line2[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 4] + (gd.dragonShift >> 1) + gd.radius + (gd.radius >> 2));
				dd.line2[3] = dd.BODY_SHIFT[dd.bodyParts - 4] + gd.dragonShift + (gd.radius >> 2);
				dd.line2[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 4 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 4 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.line2[5] = dd.BODY_SHIFT2[dd.bodyParts - 4] + gd.dragonShift - (gd.radius >> 2);
			}
			if (dd.bodyParts >= 5) {
				dd.body1[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 5] + (gd.radius << 1) - gd.dragonShift);
				dd.body1[1] = dd.BODY_SHIFT[dd.bodyParts - 5] + gd.dragonShift;
				dd.body1[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 5] + (gd.radius >> 1) + (gd.radius >> 2) + gd.dragonShift);
				dd.body1[3] = dd.BODY_SHIFT[dd.bodyParts - 5] + gd.dragonShift;
				dd.body1[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 5 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 5 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.body1[5] = dd.BODY_SHIFT2[dd.bodyParts - 5] + gd.dragonShift;

				dd.line1[0] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 5] + (gd.dragonShift >> 1) + gd.radius);
				dd.line1[1] = dd.BODY_SHIFT[dd.bodyParts - 5] + gd.dragonShift + (gd.radius >> 2);
				dd.line1[2] = MainCanvas.WIDTH
						- (dd.BODY_HEIGHT[dd.bodyParts - 5] + (gd.dragonShift >> 1) + gd.radius + (gd.radius >> 2));
				dd.line1[3] = dd.BODY_SHIFT[dd.bodyParts - 5] + gd.dragonShift + (gd.radius >> 2);
				dd.line1[4] = MainCanvas.WIDTH
						- (((dd.BODY_HEIGHT[dd.bodyParts - 5 + 1] + dd.BODY_HEIGHT[dd.bodyParts - 5 + 2]) >> 1) + gd.radius + (gd.radius >> 1));
				dd.line1[5] = dd.BODY_SHIFT2[dd.bodyParts - 5] + gd.dragonShift - (gd.radius >> 2);
			}

			dd.head[0] = MainCanvas.WIDTH - (dd.headHeight + (gd.radius >> 3));
			dd.head[1] = dd.headShift - (gd.radius >> 2);

			dd.dragonball[0] = dd.head[0] - (imgHead.getWidth() + (imgHead.getWidth() >> 3));
			dd.dragonball[1] = dd.head[1] - (imgHead.getHeight() >> 3);
		}
	}

	public void setCollector() {
		if (MainCanvas.isRotated) {
			gd.collectorX1 = dd.headShift;
			gd.collectorX2 = dd.headShift + imgCollector.getHeight();
		}
	}

	public void initBg() {
		ed.bgX1Buffer = 0;
		ed.bgX1Inc = 0;
		ed.bgX2Buffer = 0;
		ed.bgX2Inc = 0;
		ed.bgShift = 0;
		if (MainCanvas.isRotated) {
			int sky = imgSky.getHeight();
			ed.bgShift = (MainCanvas.HEIGHT + (MainCanvas.HEIGHT >> 2)) / sky
					* sky;

			ed.bgX1 = 0;
			ed.bgX2 = ed.bgShift;

			ed.bgY = coords.sky;
		}
	}

	public void setBg() {
		// Movement is accumulated; the layer advances one pixel per 128 units
		ed.bgX1Buffer += gd.move;
		ed.bgX1Inc = ed.bgX1Buffer >> 7;
		ed.bgX1Buffer %= 128;
		ed.bgX1 -= ed.bgX1Inc;

		ed.bgX2Buffer += gd.move;
		ed.bgX2Inc = ed.bgX2Buffer >> 7;
		ed.bgX2Buffer %= 128;
		ed.bgX2 -= ed.bgX2Inc;

		if (ed.bgX1 <= -ed.bgShift) {
			ed.bgX1 = ed.bgShift;
		}
		if (ed.bgX2 <= -ed.bgShift) {
			ed.bgX2 = ed.bgShift;
		}

		ed.bgYShift = ed.bgY + gd.shift;

	}

	public void setCloudsD() {
		ed.cloudsDX1Buffer += gd.move;
		ed.cloudsDX1Inc = ed.cloudsDX1Buffer >> 1;
		ed.cloudsDX1Buffer %= 2;
		ed.cloudsDX1 -= ed.cloudsDX1Inc;

		ed.cloudsDX2Buffer += gd.move;
		ed.cloudsDX2Inc = ed.cloudsDX2Buffer >> 1;
		ed.cloudsDX2Buffer %= 2;
		ed.cloudsDX2 -= ed.cloudsDX2Inc;

		if (ed.cloudsDX1 <= -ed.cloudsDShift) {
			ed.cloudsDX1 = ed.cloudsDShift;
		}
		if (ed.cloudsDX2 <= -ed.cloudsDShift) {
			ed.cloudsDX2 = ed.cloudsDShift;
		}

		if (MainCanvas.isRotated) {
			ed.cloudsDX1a = ed.cloudsDX1 + (gd.radius << 4);
			ed.cloudsDX1b = ed.cloudsDX1a + imgCloud1.getHeight()
					+ (gd.radius << 3);
			ed.cloudsDX2a = ed.cloudsDX2 + (gd.radius << 4);
			ed.cloudsDX2b = ed.cloudsDX2a + imgCloud1.getHeight()
					+ (gd.radius << 3);
		}

		ed.cloudsDYaShift = ed.cloudsDYa + gd.shift;
		ed.cloudsDYbShift = ed.cloudsDYb + gd.shift;
	}

	public void setCloudsC() {
		ed.cloudsCX1Buffer += gd.move;
		ed.cloudsCX1Inc = ed.cloudsCX1Buffer >> 2;
		ed.cloudsCX1Buffer %= 4;
		ed.cloudsCX1 -= ed.cloudsCX1Inc;

		ed.cloudsCX2Buffer += gd.move;
		ed.cloudsCX2Inc = ed.cloudsCX2Buffer >> 2;
		ed.cloudsCX2Buffer %= 4;
		ed.cloudsCX2 -= ed.cloudsCX2Inc;

		if (ed.cloudsCX1 <= -ed.cloudsCShift) {
			ed.cloudsCX1 = ed.cloudsCShift;
		}
		if (ed.cloudsCX2 <= -ed.cloudsCShift) {
			ed.cloudsCX2 = ed.cloudsCShift;
		}

		if (MainCanvas.isRotated) {
			ed.cloudsCX1a = ed.cloudsCX1 + (gd.radius << 3);
			ed.cloudsCX1b = ed.cloudsCX1a + imgCloud3.getHeight()
					+ (gd.radius << 4);
			ed.cloudsCX2a = ed.cloudsCX2 + (gd.radius << 3);
			ed.cloudsCX2b = ed.cloudsCX2a + imgCloud3.getHeight()
					+ (gd.radius << 4);
		}

		ed.cloudsCYaShift = ed.cloudsCYa + gd.shift;
		ed.cloudsCYbShift = ed.cloudsCYb + gd.shift;
	}

	public void setObjects() {
		ed.objectsX1Buffer += gd.move;
		ed.objectsX1Inc = ed.objectsX1Buffer >> 3;
		ed.objectsX1Buffer %= 8;
		ed.objectsX1 -= ed.objectsX1Inc;

		ed.objectsX2Buffer += gd.move;
		ed.objectsX2Inc = ed.objectsX2Buffer >> 3;
		ed.objectsX2Buffer %= 8;
		ed.objectsX2 -= ed.objectsX2Inc;

		if (ed.objectsX1 <= -ed.objectsShift) {
			ed.objectsX1 = ed.objectsShift;
		}
		if (ed.objectsX2 <= -ed.objectsShift) {
			ed.objectsX2 = ed.objectsShift;
		}

		if (MainCanvas.isRotated) {
			ed.objectsX1a = ed.objectsX1 + (gd.radius << 1);
			ed.objectsX1b = ed.objectsX1a + imgObject1.getHeight()
					+ (gd.radius << 1);
			ed.objectsX1c = ed.objectsX1b + imgObject2.getHeight()
					+ (gd.radius << 1);
			ed.objectsX1d = ed.objectsX1c + imgObject3.getHeight()
					+ (gd.radius << 1);
			ed.objectsX1e = ed.objectsX1d + imgObject4.getHeight()
					+ (gd.radius << 1);
			ed.objectsX1f = ed.objectsX1e + imgObject5.getHeight()
					+ (gd.radius << 1);

			ed.objectsX2a = ed.objectsX2 + (gd.radius << 1);
			ed.objectsX2b = ed.objectsX2a + imgObject1.getHeight()
					+ (gd.radius << 1);
			ed.objectsX2c = ed.objectsX2b + imgObject2.getHeight()
					+ (gd.radius << 1);
			ed.objectsX2d = ed.objectsX2c + imgObject3.getHeight()
					+ (gd.radius << 1);
			ed.objectsX2e = ed.objectsX2d + imgObject4.getHeight()
					+ (gd.radius << 1);
			ed.objectsX2f = ed.objectsX2e + imgObject5.getHeight()
					+ (gd.radius << 1);
		}

		ed.objectsYShift = ed.objectsY + gd.shift;
	}

	public void setCloudsB() {
		ed.cloudsBX1Buffer += gd.move;
		ed.cloudsBX1Inc = ed.cloudsBX1Buffer >> 5;
		ed.cloudsBX1Buffer %= 32;
		ed.cloudsBX1 -= ed.cloudsBX1Inc;

		ed.cloudsBX2Buffer += gd.move;
		ed.cloudsBX2Inc = ed.cloudsBX2Buffer >> 5;
		ed.cloudsBX2Buffer %= 32;
		ed.cloudsBX2 -= ed.cloudsBX2Inc;

		if (ed.cloudsBX1 <= -ed.cloudsBShift) {
			ed.cloudsBX1 = ed.cloudsBShift;
		}
		if (ed.cloudsBX2 <= -ed.cloudsBShift) {
			ed.cloudsBX2 = ed.cloudsBShift;
		}

		if (MainCanvas.isRotated) {
			ed.cloudsBX1a = ed.cloudsBX1 + (gd.radius << 1);
			ed.cloudsBX1b = ed.cloudsBX1a + imgCloud1.getHeight()
					+ (gd.radius << 2);
			ed.cloudsBX2a = ed.cloudsBX2 + (gd.radius << 1);
			ed.cloudsBX2b = ed.cloudsBX2a + imgCloud1.getHeight()
					+ (gd.radius << 2);
		}

		ed.cloudsBYaShift = ed.cloudsBYa + gd.shift;
		ed.cloudsBYbShift = ed.cloudsBYb + gd.shift;
	}

	public void setMountains2() {
		ed.mountains2X1Buffer += gd.move;
		ed.mountains2X1Inc = ed.mountains2X1Buffer >> 4;
		ed.mountains2X1Buffer %= 16;
		ed.mountains2X1 -= ed.mountains2X1Inc;

		ed.mountains2X2Buffer += gd.move;
		ed.mountains2X2Inc = ed.mountains2X2Buffer >> 4;
		ed.mountains2X2Buffer %= 16;
		ed.mountains2X2 -= ed.mountains2X2Inc;

		if (ed.mountains2X1 <= -ed.mountains2Shift) {
			ed.mountains2X1 += (ed.mountains2Shift << 1);
		}
		if (ed.mountains2X2 <= -ed.mountains2Shift) {
			ed.mountains2X2 += (ed.mountains2Shift << 1);
		}

		if (MainCanvas.isRotated) {
			ed.mountains2X1a = ed.mountains2X1;
			ed.mountains2X1b = ed.mountains2X1a + imgMountains2.getHeight();
			ed.mountains2X2a = ed.mountains2X2;
			ed.mountains2X2b = ed.mountains2X2a + imgMountains2.getHeight();
		}

		ed.mountains2YaShift = ed.mountains2Ya + gd.shift;
		ed.mountains2YbShift = ed.mountains2Yb + gd.shift;
	}

}
