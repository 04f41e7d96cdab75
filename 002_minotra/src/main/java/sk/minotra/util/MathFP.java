package sk.minotra.util;

// sine and cosine of whole degrees scaled so that 1.0 = 256 (270 = up on the screen)
public class MathFP {

	private static final int[] SIN_TABLE = new int[91];

	static {
		for (int i = 0; i <= 90; i++) {
			SIN_TABLE[i] = (int) (Math.sin(Math.toRadians(i)) * 256 + 0.5);
		}
	}

	public static int SIN(int deg) {
		deg = ((deg % 360) + 360) % 360;
		if (deg <= 90)
			return SIN_TABLE[deg];
		if (deg <= 180)
			return SIN_TABLE[180 - deg];
		if (deg <= 270)
			return -SIN_TABLE[deg - 180];
		return -SIN_TABLE[360 - deg];
	}

	public static int COS(int deg) {
		return SIN(deg + 90);
	}

	public static int abs(int a) {
		return a < 0 ? -a : a;
	}
}
