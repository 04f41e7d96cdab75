package sk.minotra.util;

import javax.microedition.lcdui.Graphics;

import sk.minotra.MainCanvas;

public class Tools {

	public static void setFullClip(Graphics g) {
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	public static void fillScreen(Graphics g, int color) {
		g.setColor(color);
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	// part of fullWidth that value takes out of max, kept within 0..fullWidth
	public static int getBarWidth(int max, int value, int fullWidth) {
		if (max <= 0 || value <= 0)
			return 0;
		if (value >= max)
			return fullWidth;
		return value * fullWidth / max;
	}
}
