/*
 * 16.16 fixed point: div widens to long so the shifted dividend cannot overflow, and toInt rounds
 * half up, so 98304 (1.5) gives 2.
 */
package sk.minotra.util;

// fixed point numbers with 16 fractional bits
public class CMathFP {

	private static final int FP_SHIFT = 16;

	public static int toFP(int i) {
		return i << FP_SHIFT;
	}

	public static int div(int a, int b) {
		return (int) (((long) a << FP_SHIFT) / b);
	}

	public static int toInt(int fp) {
		return (fp + (1 << (FP_SHIFT - 1))) >> FP_SHIFT;
	}
}
