package sk.minotra.util;

import java.util.Random;

public class RandomNum {

    // one sequence for the whole application, seeded once
    private static final Random random = new Random();

    public RandomNum() {
    }

    // returns 0 .. n-1
    public static int getRandomUInt(int n) {
        if (n == 0) {
            return 0;
        }
        return Math.abs(random.nextInt() % n);
    }

    // returns -(|n|-1) .. |n|-1
    public static int getRandomInt(int n) {
        if (n == 0) {
            return 0;
        }
        return random.nextInt() % n;
    }
}
