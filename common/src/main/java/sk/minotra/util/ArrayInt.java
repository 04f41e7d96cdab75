/*
 * Treats an int array as a fixed-size set in which EMPTY marks a free slot. resetArray must run
 * first, because the zeros of a new array count as values. addValue fills the first EMPTY slot and
 * does nothing once no slot is free. removeValue clears every occurrence. getNonNullValuesCount
 * counts all slots that are not EMPTY.
 */
package sk.minotra.util;

public class ArrayInt {

    // marks an empty slot
    public static final int EMPTY = -9999999;

    public static void resetArray(int[] array) {
        for (int i = 0; i < array.length; i++) {
            array[i] = EMPTY;
        }
    }

    public static boolean existValue(int[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                return true;
            }
        }
        return false;
    }

    public static void addValue(int[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == EMPTY) {
                array[i] = value;
                return;
            }
        }
    }

    public static void addUniqueValue(int[] array, int value) {
        if (!existValue(array, value)) {
            addValue(array, value);
        }
    }

    public static void removeValue(int[] array, int value) {
        for (int i = 0; i < array.length; i++) {
            if (array[i] == value) {
                array[i] = EMPTY;
            }
        }
    }

    public static int getNonNullValuesCount(int[] array) {
        int count = 0;
        for (int i = 0; i < array.length; i++) {
            if (array[i] != EMPTY) {
                count++;
            }
        }
        return count;
    }
}
