package sk.minotra.graphics;

import javax.microedition.lcdui.Image;

public class ImageScaler {

	public static final int MODE_NEAREST = 0;

	/**
	 * resizes both sides to permille / 1000 of the image
	 */
	public static Image resizeImage(Image src, int permille) {
		return resizeImage(src, permille, permille, MODE_NEAREST);
	}

	/**
	 * resizes the image to permilleX / 1000 of its width and permilleY / 1000 of its height
	 * (nearest neighbour, alpha kept); a side asked to change changes by at least one pixel
	 */
	public static Image resizeImage(Image src, int permilleX, int permilleY, int mode) {
		int w = src.getWidth();
		int h = src.getHeight();
		int newW = newSize(w, permilleX);
		int newH = newSize(h, permilleY);

		int[] srcRGB = new int[w * h];
		src.getRGB(srcRGB, 0, w, 0, 0, w, h);

		int[] dstRGB = new int[newW * newH];
		for (int y = 0; y < newH; y++) {
			int srcRow = (y * h / newH) * w;
			int dstRow = y * newW;
			for (int x = 0; x < newW; x++) {
				dstRGB[dstRow + x] = srcRGB[srcRow + x * w / newW];
			}
		}
		return Image.createRGBImage(dstRGB, newW, newH, true);
	}

	private static int newSize(int size, int permille) {
		int newSize = size * permille / 1000;
		if (permille > 1000 && newSize <= size) {
			newSize = size + 1;
		} else if (permille < 1000 && newSize >= size) {
			newSize = size - 1;
		}
		if (newSize < 1) {
			newSize = 1;
		}
		return newSize;
	}
}
