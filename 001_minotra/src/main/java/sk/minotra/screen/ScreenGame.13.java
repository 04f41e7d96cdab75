package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.coords.Coords;
import sk.minotra.gamedefines.DragonDefines;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

public class ScreenGame implements IScreen {
	Coords coords;

	GameDefines gd;

	DragonDefines dd;

	EnvironmentsDefines ed;

	boolean isComplete;

	private Rectangle rectText;
	private Rectangle rectText1, rectText2, rectText3, rectText4;

	private static PreparedText preparedText;
	private static PreparedText preparedText1, preparedText2, preparedText3,
			preparedText4;

	boolean isGameOver;
	boolean isBackToLevel1;

	Image imgPause;

	Image imgSky;

	Image imgHead;

	Image imgSea;

	Sprite sprTabulka;

	

	public void paintDragon(Graphics g) {
		if (dd.dragonLevel == 0)
			g.setColor(DragonDefines.DRAGON_COLORS[dd.bodyParts]);
		else if (dd.dragonLevel == 1)
			g.setColor(DragonDefines.DRAGON_COLORS0[dd.bodyParts]);
		else if (dd.dragonLevel == 2)
			g.setColor(DragonDefines.DRAGON_COLORS1[dd.bodyParts]);
		else if (dd.dragonLevel == 3)
			g.setColor(DragonDefines.DRAGON_COLORS2[dd.bodyParts]);
		else if (dd.dragonLevel == 4)
			g.setColor(DragonDefines.DRAGON_COLORS3[dd.bodyParts]);
		else if (dd.dragonLevel == 5)
			g.setColor(DragonDefines.DRAGON_COLORS4[dd.bodyParts]);
		else if (dd.dragonLevel == 6)
			g.setColor(DragonDefines.DRAGON_COLORS5[dd.bodyParts]);

		g.fillTriangle(dd.tail1[0], dd.tail1[1], dd.tail1[2], dd.tail1[3],
				dd.tail1[4], dd.tail1[5]);
		g.fillTriangle(dd.tail2[0], dd.tail2[1], dd.tail2[2], dd.tail2[3],
				dd.tail2[4], dd.tail2[5]);
		if (dd.bodyParts >= 5) {
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.DRAGON_COLORS[4]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.DRAGON_COLORS0[4]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.DRAGON_COLORS1[4]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.DRAGON_COLORS2[4]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.DRAGON_COLORS3[4]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.DRAGON_COLORS4[4]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.DRAGON_COLORS5[4]);

			g.fillTriangle(dd.body1[0], dd.body1[1], dd.body1[2], dd.body1[3],
					dd.body1[4], dd.body1[5]);

			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.LINE_COLOR[4]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.LINE_COLOR0[4]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.LINE_COLOR1[4]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.LINE_COLOR2[4]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.LINE_COLOR3[4]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.LINE_COLOR4[4]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.LINE_COLOR5[4]);

			g.fillTriangle(dd.line1[0], dd.line1[1], dd.line1[2], dd.line1[3],
					dd.line1[4], dd.line1[5]);
		}
		if (dd.bodyParts >= 4) {
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.DRAGON_COLORS[3]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.DRAGON_COLORS0[3]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.DRAGON_COLORS1[3]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.DRAGON_COLORS2[3]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.DRAGON_COLORS3[3]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.DRAGON_COLORS4[3]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.DRAGON_COLORS5[3]);
			g.fillTriangle(dd.body2[0], dd.body2[1], dd.body2[2], dd.body2[3],
					dd.body2[4], dd.body2[5]);
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.LINE_COLOR[3]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.LINE_COLOR0[3]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.LINE_COLOR1[3]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.LINE_COLOR2[3]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.LINE_COLOR3[3]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.LINE_COLOR4[3]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.LINE_COLOR5[3]);
			g.fillTriangle(dd.line2[0], dd.line2[1], dd.line2[2], dd.line2[3],
					dd.line2[4], dd.line2[5]);
		}
		if (dd.bodyParts >= 3) {
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.DRAGON_COLORS[2]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.DRAGON_COLORS0[2]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.DRAGON_COLORS1[2]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.DRAGON_COLORS2[2]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.DRAGON_COLORS3[2]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.DRAGON_COLORS4[2]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.DRAGON_COLORS5[2]);
			g.fillTriangle(dd.body3[0], dd.body3[1], dd.body3[2], dd.body3[3],
					dd.body3[4], dd.body3[5]);
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.LINE_COLOR[2]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.LINE_COLOR0[2]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.LINE_COLOR1[2]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.LINE_COLOR2[2]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.LINE_COLOR3[2]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.LINE_COLOR4[2]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.LINE_COLOR5[2]);
			g.fillTriangle(dd.line3[0], dd.line3[1], dd.line3[2], dd.line3[3],
					dd.line3[4], dd.line3[5]);
		}
		if (dd.bodyParts >= 2) {
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.DRAGON_COLORS[1]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.DRAGON_COLORS0[1]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.DRAGON_COLORS1[1]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.DRAGON_COLORS2[1]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.DRAGON_COLORS3[1]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.DRAGON_COLORS4[1]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.DRAGON_COLORS5[1]);
			g.fillTriangle(dd.body4[0], dd.body4[1], dd.body4[2], dd.body4[3],
					dd.body4[4], dd.body4[5]);
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.LINE_COLOR[1]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.LINE_COLOR0[1]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.LINE_COLOR1[1]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.LINE_COLOR2[1]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.LINE_COLOR3[1]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.LINE_COLOR4[1]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.LINE_COLOR5[1]);
			g.fillTriangle(dd.line4[0], dd.line4[1], dd.line4[2], dd.line4[3],
					dd.line4[4], dd.line4[5]);

		}
		if (dd.bodyParts >= 1) {
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.DRAGON_COLORS[0]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.DRAGON_COLORS0[0]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.DRAGON_COLORS1[0]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.DRAGON_COLORS2[0]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.DRAGON_COLORS3[0]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.DRAGON_COLORS4[0]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.DRAGON_COLORS5[0]);
			g.fillTriangle(dd.body5[0], dd.body5[1], dd.body5[2], dd.body5[3],
					dd.body5[4], dd.body5[5]);
			if (dd.dragonLevel == 0)
				g.setColor(DragonDefines.LINE_COLOR[0]);
			else if (dd.dragonLevel == 1)
				g.setColor(DragonDefines.LINE_COLOR0[0]);
			else if (dd.dragonLevel == 2)
				g.setColor(DragonDefines.LINE_COLOR1[0]);
			else if (dd.dragonLevel == 3)
				g.setColor(DragonDefines.LINE_COLOR2[0]);
			else if (dd.dragonLevel == 4)
				g.setColor(DragonDefines.LINE_COLOR3[0]);
			else if (dd.dragonLevel == 5)
				g.setColor(DragonDefines.LINE_COLOR4[0]);
			else if (dd.dragonLevel == 6)
				g.setColor(DragonDefines.LINE_COLOR5[0]);
			g.fillTriangle(dd.line5[0], dd.line5[1], dd.line5[2], dd.line5[3],
					dd.line5[4], dd.line5[5]);
		}

		if (MainCanvas.isRotated)
			g.drawImage(imgHead, dd.head[0], dd.head[1], 24);

	}

	public void paintText(Graphics g) {

		if (MainCanvas.isRotated) {

			int tabulkaX = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 1);
			int tabulkaX1 = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 1) - sprTabulka.getWidth();
			int tabulkaX2 = MainCanvas.WIDTH - ((MainCanvas.WIDTH >> 1) - sprTabulka.getWidth());
			int tabulkaX3 = MainCanvas.WIDTH - ((MainCanvas.WIDTH >> 1) + sprTabulka.getWidth());
			int tabulkaX4 = MainCanvas.WIDTH
					- ((MainCanvas.WIDTH >> 1) + (sprTabulka.getWidth() << 1));

			int numberOfSegments = 8;

			int tabulkaY = (MainCanvas.HEIGHT >> 1)
					- sprTabulka.getHeight()
					* numberOfSegments;
			int tabulkaY1 = (MainCanvas.HEIGHT >> 1)
					+ sprTabulka.getHeight()
					* (numberOfSegments - 1);

			if (!isBackToLevel1) {
				sprTabulka.setFrame(2);
				sprTabulka.setPosition(tabulkaX, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(5);
					sprTabulka.setPosition(tabulkaX, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(5);
					sprTabulka.setPosition(tabulkaX, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(8);
				sprTabulka.setPosition(tabulkaX, tabulkaY1);
				sprTabulka.paint(g);

				sprTabulka.setFrame(0);
				sprTabulka.setPosition(tabulkaX1, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(3);
					sprTabulka.setPosition(tabulkaX1, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(3);
					sprTabulka.setPosition(tabulkaX1, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(6);
				sprTabulka.setPosition(tabulkaX1, tabulkaY1);
				sprTabulka.paint(g);

			} else {

				// ZACIATOK LVL1

				sprTabulka.setFrame(2);
				sprTabulka.setPosition(tabulkaX2, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(5);
					sprTabulka.setPosition(tabulkaX2, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(5);
					sprTabulka.setPosition(tabulkaX2, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(8);
				sprTabulka.setPosition(tabulkaX2, tabulkaY1);
				sprTabulka.paint(g);

				sprTabulka.setFrame(1);
				sprTabulka.setPosition(tabulkaX, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(4);
					sprTabulka.setPosition(tabulkaX, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(4);
					sprTabulka.setPosition(tabulkaX, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(7);
				sprTabulka.setPosition(tabulkaX, tabulkaY1);
				sprTabulka.paint(g);

				sprTabulka.setFrame(1);
				sprTabulka.setPosition(tabulkaX3, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(4);
					sprTabulka.setPosition(tabulkaX3, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(4);
					sprTabulka.setPosition(tabulkaX3, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(7);
				sprTabulka.setPosition(tabulkaX3, tabulkaY1);
				sprTabulka.paint(g);

				sprTabulka.setFrame(0);
				sprTabulka.setPosition(tabulkaX4, tabulkaY);
				sprTabulka.paint(g);

				for (int i = 0; i < numberOfSegments; i++) {
					sprTabulka.setFrame(3);
					sprTabulka.setPosition(tabulkaX4, (MainCanvas.HEIGHT >> 1) - i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				for (int i = 1; i < numberOfSegments - 1; i++) {
					sprTabulka.setFrame(3);
					sprTabulka.setPosition(tabulkaX4, (MainCanvas.HEIGHT >> 1) + i
							* sprTabulka.getHeight());
					sprTabulka.paint(g);
				}
				sprTabulka.setFrame(6);
				sprTabulka.setPosition(tabulkaX4, tabulkaY1);
				sprTabulka.paint(g);

			}

			if (isBackToLevel1) {
				preparedText1.drawTextRotated(g, rectText1, 0, 3);
				preparedText2.drawTextRotated(g, rectText2, 0, 3);
				preparedText3.drawTextRotated(g, rectText3, 0, 3);
				preparedText4.drawTextRotated(g, rectText4, 0, 3);
			} else if (isGameOver) {
				preparedText.drawTextRotated(g, rectText, 0, 3);
			}

			else {
				if (gd.levelCounter + 1 < 10) {
					preparedText.drawTextRotated(g, rectText, 0, 3);

				} else {
					preparedText.drawTextRotated(g, rectText, 0, 3);
				}
			}

		}

	}


	public void paintPause(Graphics g) {
		if (MainCanvas.isRotated) {
			g.drawImage(imgPause, (imgPause.getWidth() >> 1) + 10, MainCanvas.HEIGHT
					- ((imgPause.getHeight() >> 1) + 10),
					Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	public void paintSea(Graphics g) {
		if (isComplete) {

			if (MainCanvas.isRotated) {
				if (gd.environment == 1) {

					int space3SeaItemHeight = imgSea.getHeight();
					for (int i = 0; i <= MainCanvas.HEIGHT / space3SeaItemHeight; i++) {
						g.drawImage(imgSea, coords.space2SeaHeight - gd.shift,
								i * space3SeaItemHeight, 24);
					}

				}
				if (gd.environment == 2) {

					int space3SeaItemHeight = imgSea.getHeight();
					for (int i = 0; i <= MainCanvas.HEIGHT / space3SeaItemHeight; i++) {
						g.drawImage(imgSea, coords.space3SeaHeight - gd.shift,
								i * space3SeaItemHeight, 24);
					}

				}
			}

		}

		else {

			if (MainCanvas.isRotated) {
				if (gd.environment == 1) {
					g.setColor(EnvironmentsDefines.SEA_COLOR[gd.environment]);
					g.fillRect(0, 0, coords.space2SeaHeight - gd.shift , MainCanvas.HEIGHT);
				}
				if (gd.environment == 2) {
					g.setColor(EnvironmentsDefines.SEA_COLOR[gd.environment]);
					g.fillRect(0, 0, coords.space3SeaHeight - gd.shift, MainCanvas.HEIGHT);
				}
			}
		}
	}

	public void paintBg(Graphics g) {

		if (MainCanvas.isRotated) {
			int spaceHeight = imgSky.getHeight();

			for (int i = 0; i <= (MainCanvas.HEIGHT + (MainCanvas.HEIGHT >> 2)) / spaceHeight; i++) {
				g.drawImage(imgSky, MainCanvas.WIDTH - ed.bgYShift, ed.bgX1 + i
						* spaceHeight, 24);
				g
						.drawImage(imgSky, MainCanvas.WIDTH - ed.bgYShift, ed.bgX2 + i
								* spaceHeight, 24);
			}
		}
	}
}
