package sk.minotra.screen;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.MainCanvas;
import sk.minotra.coords.Coords;
import sk.minotra.gamedefines.EnvironmentsDefines;
import sk.minotra.gamedefines.GameDefines;

public class ScreenGame implements IScreen
{
	Coords coords;
	GameDefines gd;
	EnvironmentsDefines ed;
	boolean isComplete;
	public int[] COORDS;

	Image imgGate1, imgGate2;
	Image imgMountains2, imgMountains1;
	Image imgObject1, imgObject2, imgObject3, imgObject4, imgObject5, imgObject6;
	Image imgCloud1, imgCloud2, imgCloud3;
	Image imgMoon;
	Image imgIsland1, imgIsland2;
	Image imgObjectMaster1, imgObjectMaster2;
	Image imgObjectLeft, imgObjectRight, imgObjectMaster3;
	Image imgIslandBg;

	public void paintMoon(Graphics g)
	{
		int posunRight = 5;

		if (isComplete)
		{
			if (MainCanvas.isRotated)
				if (gd.environment == 0) g.drawImage(imgMoon, MainCanvas.WIDTH - (coords.space1Moon + gd.shift), MainCanvas.HEIGHT - posunRight, Graphics.BOTTOM | Graphics.RIGHT);
				else if (gd.environment == 1) g.drawImage(imgMoon, MainCanvas.WIDTH - (coords.space2Moon + gd.shift), MainCanvas.HEIGHT - posunRight, Graphics.BOTTOM | Graphics.RIGHT);
				else if (gd.environment == 2) g.drawImage(imgMoon, MainCanvas.WIDTH - (coords.space3Moon + gd.shift), MainCanvas.HEIGHT - posunRight, Graphics.BOTTOM | Graphics.RIGHT);
		}
		else
		{
			g.setColor(EnvironmentsDefines.MOON_COLOR[gd.environment]);
			if (MainCanvas.isRotated)
				if (gd.environment == 0) g.fillArc(MainCanvas.WIDTH - (coords.space1Moon + coords.moonSize + gd.shift), MainCanvas.HEIGHT - (posunRight + coords.moonSize), coords.moonSize, coords.moonSize, 0, 360);
				else if (gd.environment == 1) g.fillArc(MainCanvas.WIDTH - (coords.space2Moon + coords.moonSize + gd.shift), MainCanvas.HEIGHT - (posunRight + coords.moonSize), coords.moonSize, coords.moonSize, 0, 360);
				else if (gd.environment == 2) g.fillArc(MainCanvas.WIDTH - (coords.space3Moon + coords.moonSize + gd.shift), MainCanvas.HEIGHT - (posunRight + coords.moonSize), coords.moonSize, coords.moonSize, 0, 360);
		}
	}

	public void paintCloudsA(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw clouds_a
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsAYaShift, ed.cloudsAX1a, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsAYbShift, ed.cloudsAX1b, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsAYcShift, ed.cloudsAX1c, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsAYdShift, ed.cloudsAX1d, Graphics.TOP | Graphics.HCENTER);

			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsAYaShift, ed.cloudsAX2a, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsAYbShift, ed.cloudsAX2b, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsAYcShift, ed.cloudsAX2c, Graphics.TOP | Graphics.HCENTER);
			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsAYdShift, ed.cloudsAX2d, Graphics.TOP | Graphics.HCENTER);
		}
	}

	public void paintMountains1(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw 1. mountains	
			g.drawImage(imgMountains1, MainCanvas.WIDTH - ed.mountains1YaShift, ed.mountains1X1a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgMountains1, MainCanvas.WIDTH - ed.mountains1YbShift, ed.mountains1X1b, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgMountains1, MainCanvas.WIDTH - ed.mountains1YaShift, ed.mountains1X2a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgMountains1, MainCanvas.WIDTH - ed.mountains1YbShift, ed.mountains1X2b, Graphics.TOP | Graphics.RIGHT);
		}
	}

	public void paintMountains2(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw 2. mountains		
			g.drawImage(imgMountains2, MainCanvas.WIDTH - ed.mountains2YaShift, ed.mountains2X1a, Graphics.TOP | Graphics.LEFT);
			g.drawImage(imgMountains2, MainCanvas.WIDTH - ed.mountains2YbShift, ed.mountains2X1b, Graphics.TOP | Graphics.LEFT);
			g.drawImage(imgMountains2, MainCanvas.WIDTH - ed.mountains2YaShift, ed.mountains2X2a, Graphics.TOP | Graphics.LEFT);
			g.drawImage(imgMountains2, MainCanvas.WIDTH - ed.mountains2YbShift, ed.mountains2X2b, Graphics.TOP | Graphics.LEFT);
		}
	}

	public void paintCloudsB(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw clouds_b
			g.drawImage(imgCloud1, MainCanvas.WIDTH - ed.cloudsBYaShift, ed.cloudsBX1a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud1, MainCanvas.WIDTH - ed.cloudsBYbShift, ed.cloudsBX1b, Graphics.TOP | Graphics.RIGHT);

			g.drawImage(imgCloud1, MainCanvas.WIDTH - ed.cloudsBYaShift, ed.cloudsBX2a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud1, MainCanvas.WIDTH - ed.cloudsBYbShift, ed.cloudsBX2b, Graphics.TOP | Graphics.RIGHT);
		}
	}

	public void paintObjects(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw objects
			if (gd.level < 2)
			{
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1a, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1d, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2a, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2d, Graphics.TOP | Graphics.LEFT);
			}
			else
			{
				//row1
				g.drawImage(imgObject1, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1a, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject2, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1b, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject3, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1c, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1d, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject5, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1e, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject6, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX1f, Graphics.TOP | Graphics.LEFT);

				//row2
				g.drawImage(imgObject1, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2a, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject2, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2b, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject3, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2c, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject4, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2d, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject5, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2e, Graphics.TOP | Graphics.LEFT);
				g.drawImage(imgObject6, MainCanvas.WIDTH - ed.objectsYShift, ed.objectsX2f, Graphics.TOP | Graphics.LEFT);
			}
		}
	}

	public void paintCloudsC(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw clouds_c
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsCYaShift, ed.cloudsCX1a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsCYbShift, ed.cloudsCX1b, Graphics.TOP | Graphics.RIGHT);

			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsCYaShift, ed.cloudsCX2a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsCYbShift, ed.cloudsCX2b, Graphics.TOP | Graphics.RIGHT);
		}
	}

	public void paintCloudsD(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			//draw clouds_d
			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsDYaShift, ed.cloudsDX1a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsDYbShift, ed.cloudsDX1b, Graphics.TOP | Graphics.RIGHT);

			g.drawImage(imgCloud2, MainCanvas.WIDTH - ed.cloudsDYaShift, ed.cloudsDX2a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgCloud3, MainCanvas.WIDTH - ed.cloudsDYbShift, ed.cloudsDX2b, Graphics.TOP | Graphics.RIGHT);
		}
	}

	//environments

	public void paintEnvironment1(Graphics g)
	{
		for (int i = 0; i < 30; i++)
		{
			if (MainCanvas.isRotated)
			{
				if (isComplete &&
					((gd.level == 5 || gd.level == 10) && EnvironmentsDefines.ENVIRONMENT1_1[i] == 0 ||
					(gd.level == 6 || gd.level == 11) && EnvironmentsDefines.ENVIRONMENT1_2[i] == 0 ||
					(gd.level == 7 || gd.level == 12) && EnvironmentsDefines.ENVIRONMENT1_3[i] == 0 ||
					(gd.level == 8 || gd.level == 13) && EnvironmentsDefines.ENVIRONMENT1_4[i] == 0))
				{
					if (ed.ENVIRONMENT1_ISLANDS[i] == 0)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos1), ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos1), ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT1_ISLANDS[i] == 1)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos2), ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos2), ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT1_ISLANDS[i] == 2)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos3), ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos3), ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT1_ISLANDS[i] == 3)
					{
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos2), ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos2), ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT1_ISLANDS[i] == 4)
					{
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos3), ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment1YShift - ed.islandsPos3), ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
					}
				}

				if (((gd.level == 6 || gd.level == 11) && EnvironmentsDefines.ENVIRONMENT1_2[i] == 1) || ((gd.level == 7 || gd.level == 12) && EnvironmentsDefines.ENVIRONMENT1_3[i] == 1) || ((gd.level == 8 || gd.level == 13) && EnvironmentsDefines.ENVIRONMENT1_4[i] == 1))
				{
					g.drawImage(imgObjectLeft, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectLeft, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if (((gd.level == 6 || gd.level == 11) && EnvironmentsDefines.ENVIRONMENT1_2[i] == 2) || ((gd.level == 7 || gd.level == 12) && EnvironmentsDefines.ENVIRONMENT1_3[i] == 2) || ((gd.level == 8 || gd.level == 13) && EnvironmentsDefines.ENVIRONMENT1_4[i] == 2))
				{
					g.drawImage(imgObjectRight, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectRight, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if (((gd.level == 8 || gd.level == 13) && EnvironmentsDefines.ENVIRONMENT1_4[i] == 3) || ((gd.level == 9 || gd.level == 14) && EnvironmentsDefines.ENVIRONMENT1_5[i] == 3))
				{
					g.drawImage(imgObjectMaster1, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectMaster1, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if (((gd.level == 7 || gd.level == 12) && EnvironmentsDefines.ENVIRONMENT1_3[i] == 4) || ((gd.level == 8 || gd.level == 13) && EnvironmentsDefines.ENVIRONMENT1_4[i] == 4) || ((gd.level == 9 || gd.level == 14) && EnvironmentsDefines.ENVIRONMENT1_5[i] == 4))
				{
					g.drawImage(imgObjectMaster2, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectMaster2, MainCanvas.WIDTH - ed.environment1YShift, ed.ENVIRONMENT1_X2[i], Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	public void paintEnvironment2(Graphics g)
	{
		for (int i = 0; i < 30; i++)
		{
			if (MainCanvas.isRotated)
			{
				if ((gd.level == 10 && EnvironmentsDefines.ENVIRONMENT2_1[i] == 0) ||
					(gd.level == 11 && EnvironmentsDefines.ENVIRONMENT2_2[i] == 0) ||
					(gd.level == 12 && EnvironmentsDefines.ENVIRONMENT2_3[i] == 0) ||
					(gd.level == 13 && EnvironmentsDefines.ENVIRONMENT2_4[i] == 0))
				{
					if (ed.ENVIRONMENT2_ISLANDS[i] == 0)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos1), ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos1), ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT2_ISLANDS[i] == 1)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos2), ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos2), ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT2_ISLANDS[i] == 2)
					{
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos3), ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland1, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos3), ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT2_ISLANDS[i] == 3)
					{
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos2), ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos2), ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
					}

					if (ed.ENVIRONMENT2_ISLANDS[i] == 4)
					{
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos3), ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
						g.drawImage(imgIsland2, MainCanvas.WIDTH - (ed.environment2YShift - ed.islandsPos3), ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
					}
				}

				if ((gd.level == 11 && EnvironmentsDefines.ENVIRONMENT1_2[i] == 1) || (gd.level == 12 && EnvironmentsDefines.ENVIRONMENT1_3[i] == 1) || (gd.level == 13 && EnvironmentsDefines.ENVIRONMENT1_4[i] == 1))
				{
					g.drawImage(imgObjectLeft, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectLeft, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if ((gd.level == 11 && EnvironmentsDefines.ENVIRONMENT1_2[i] == 2) || (gd.level == 12 && EnvironmentsDefines.ENVIRONMENT1_3[i] == 2) || (gd.level == 13 && EnvironmentsDefines.ENVIRONMENT1_4[i] == 2))
				{
					g.drawImage(imgObjectRight, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectRight, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if ((gd.level == 13 && EnvironmentsDefines.ENVIRONMENT1_4[i] == 3) || (gd.level == 14 && EnvironmentsDefines.ENVIRONMENT1_5[i] == 3))
				{
					g.drawImage(imgObjectMaster1, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectMaster1, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if ((gd.level == 12 && EnvironmentsDefines.ENVIRONMENT1_3[i] == 4) || (gd.level == 13 && EnvironmentsDefines.ENVIRONMENT1_4[i] == 4) || (gd.level == 14 && EnvironmentsDefines.ENVIRONMENT1_5[i] == 4))
				{
					g.drawImage(imgObjectMaster2, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectMaster2, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
				}

				if ((gd.level == 12 && EnvironmentsDefines.ENVIRONMENT1_3[i] == 5) || (gd.level == 13 && EnvironmentsDefines.ENVIRONMENT1_4[i] == 5) || (gd.level == 14 && EnvironmentsDefines.ENVIRONMENT1_5[i] == 5))
				{
					g.drawImage(imgObjectMaster3, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X1[i], Graphics.TOP | Graphics.LEFT);
					g.drawImage(imgObjectMaster3, MainCanvas.WIDTH - ed.environment2YShift, ed.ENVIRONMENT2_X2[i], Graphics.TOP | Graphics.LEFT);
				}
			}
		}
	}

	public void paintIslandsBg(Graphics g)
	{
		if (MainCanvas.isRotated)
		{
			g.drawImage(imgIslandBg, MainCanvas.WIDTH - ed.islandsBgYShift, ed.islandsBgX1a, Graphics.TOP | Graphics.RIGHT);
			g.drawImage(imgIslandBg, MainCanvas.WIDTH - ed.islandsBgYShift, ed.islandsBgX2a, Graphics.TOP | Graphics.RIGHT);
		}
	}

	public void paintGate(Graphics g, int part)
	{
		if (part == 1 && MainCanvas.isRotated)
			g.drawImage(imgGate1, MainCanvas.WIDTH - (gd.gateY + (gd.zoom << 2)), gd.gateX, Graphics.BOTTOM | Graphics.LEFT);

		if (part == 2 && MainCanvas.isRotated)
			g.drawImage(imgGate2, MainCanvas.WIDTH - (gd.gateY + (gd.zoom << 2)), gd.gateX, Graphics.TOP | Graphics.LEFT);
	}

	public int getY(int whichX)
	{
		int y = 0;
		if (MainCanvas.isRotated) y = COORDS[whichX] + (MainCanvas.WIDTH - COORDS[whichX]) / (gd.maxZoom + 5 - gd.zoom) + gd.hillsShift;
		return (y);
	}
}
