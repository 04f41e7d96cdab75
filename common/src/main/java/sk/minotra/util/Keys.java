/*
 * Tracks which keys are held on an MIDP Canvas and which movement and fire actions those keys add
 * up to. keyPressed records the key and adds every action it maps to. keyReleased removes the key
 * and rebuilds the action list from the keys still held, so an action given by two keys lasts
 * until both are released. All state is static and shared across the program: the two fixed-size
 * arrays and the canvas used for game-action lookups. Game code reads the state through
 * isKeyPressed and isActionPressed.
 */
package sk.minotra.util;

import javax.microedition.lcdui.Canvas;

public class Keys {

    /**
     * Used only to turn key codes into game actions; while it is null, getGameAction throws, the
     * exception is caught, and only the number keys produce actions.
     */
    public static Canvas canvas;
    private static final int MAX_PRESSED_KEYS = 2;
    private static final int MAX_PRESSED_ACTIONS = 4;
    public static final int ACTION_NULL = 0;
    public static final int ACTION_UP = 1;
    public static final int ACTION_DOWN = 2;
    public static final int ACTION_LEFT = 3;
    public static final int ACTION_RIGHT = 4;
    public static final int ACTION_FIRE = 5;
    /**
     * Holds the action types currently held, derived from allPressedKeys; it is cleared and
     * refilled on every release.
     */
    private static int[] allPressedActions = new int[MAX_PRESSED_ACTIONS];
    /**
     * Serves both as a no-key code and as the fallback game action; Canvas game-action constants
     * are positive, so it never matches one of them.
     */
    public static final int KEY_NULL = -9999;
    public static final int KEY_NUM0_CODE = (char) '0';
    public static final int KEY_NUM1_CODE = (char) '1';
    public static final int KEY_NUM2_CODE = (char) '2';
    public static final int KEY_NUM3_CODE = (char) '3';
    public static final int KEY_NUM4_CODE = (char) '4';
    public static final int KEY_NUM5_CODE = (char) '5';
    public static final int KEY_NUM6_CODE = (char) '6';
    public static final int KEY_NUM7_CODE = (char) '7';
    public static final int KEY_NUM8_CODE = (char) '8';
    public static final int KEY_NUM9_CODE = (char) '9';
    public static final int FK_LEFT_CODE = -6;
    public static final int FK_RIGHT_CODE = -7;
    public static final int FK_CLEAR_CODE = -8;
    public static final int FK_BACK_CODE = KEY_NULL;
    public static final int FK_ENTER_CODE = KEY_NULL;
    public static final int BB_MENU_CODE = 113;
    public static final int BB_ESCAPE_CODE = 111;
    private static int[] allPressedKeys = new int[MAX_PRESSED_KEYS];

    /**
     * Clears both arrays at once; clearing only the keys would leave stale actions, since actions
     * are recomputed only when a key is released.
     */
    public static void resetAllPressedKeysAndActions() {
        ArrayInt.resetArray(allPressedKeys);
        ArrayInt.resetArray(allPressedActions);
    }

    public static void keyPressed(int keyCode) {
        addPressedKey(keyCode);
        addActionsByPressedKey(keyCode);
    }

    public static void keyReleased(int keyCode) {
        // The key is removed before the actions are recomputed, so the released key no longer
        // contributes any action.
        removeReleasedKey(keyCode);
        actualizeAllPressedActions();
    }

    public static boolean isKeyPressed(int keyCode) {
        return ArrayInt.existValue(allPressedKeys, keyCode);
    }

    public static boolean isActionPressed(int actionType) {
        return ArrayInt.existValue(allPressedActions, actionType);
    }

    public static boolean isFKLeftCode(int keyCode) {
        // Compares absolute values, so both -6 and 6 count as the left soft key.
        return Math.abs(keyCode) == Math.abs(FK_LEFT_CODE);
    }

    public static boolean isFKRightCode(int keyCode) {
        return Math.abs(keyCode) == Math.abs(FK_RIGHT_CODE);
    }

    // the soft keys, or the codes that 002's MainCanvas makes of the BlackBerry Menu and Escape keys
    public static boolean isFKLeft(int keyCode) {
        return isFKLeftCode(keyCode) || keyCode == BB_MENU_CODE;
    }

    public static boolean isFKRight(int keyCode) {
        return isFKRightCode(keyCode) || keyCode == BB_ESCAPE_CODE;
    }

    /**
     * The number keys act as a 3x3 pad whose corners give two actions: '1' (code 49) is both up
     * and left, '9' is both down and right, and '5' is fire. Any other key counts only through the
     * canvas game-action mapping.
     */
    public static boolean isActionGeneratedByKey(int actionType, int keyCode) {
        int gameAction = KEY_NULL;
        // Soft keys skip getGameAction, so they never count as movement or fire even if the device
        // maps them to a game action.
        if (!isFKLeftCode(keyCode) && !isFKRightCode(keyCode)) {
            try {
                gameAction = canvas.getGameAction(keyCode);
            } catch (Exception e) {
                gameAction = KEY_NULL;
            }
        }
        switch (actionType) {
            case ACTION_UP:

                return (keyCode == KEY_NUM1_CODE) || (keyCode == KEY_NUM2_CODE) || (keyCode == KEY_NUM3_CODE) || (gameAction == Canvas.UP);
            case ACTION_DOWN:

                return (keyCode == KEY_NUM7_CODE) || (keyCode == KEY_NUM8_CODE) || (keyCode == KEY_NUM9_CODE) || (gameAction == Canvas.DOWN);
            case ACTION_LEFT:

                return (keyCode == KEY_NUM1_CODE) || (keyCode == KEY_NUM4_CODE) || (keyCode == KEY_NUM7_CODE) || (gameAction == Canvas.LEFT);
            case ACTION_RIGHT:

                return (keyCode == KEY_NUM3_CODE) || (keyCode == KEY_NUM6_CODE) || (keyCode == KEY_NUM9_CODE) || (gameAction == Canvas.RIGHT);
            case ACTION_FIRE:

                return (keyCode == KEY_NUM5_CODE) || (gameAction == Canvas.FIRE);
            default:
                return false;
        }
    }

    private static void addPressedKey(int keyCode) {
        ArrayInt.addValue(allPressedKeys, keyCode);
    }

    private static void removeReleasedKey(int keyCode) {
        ArrayInt.removeValue(allPressedKeys, keyCode);
    }

    private static void addActionsByPressedKey(int keyCode) {
        // Each of the five actions is tested on its own, so one key can add two of them, as the
        // corner number keys do.
        if (isActionGeneratedByKey(ACTION_UP, keyCode)) {
            ArrayInt.addUniqueValue(allPressedActions, ACTION_UP);
        }
        if (isActionGeneratedByKey(ACTION_DOWN, keyCode)) {
            ArrayInt.addUniqueValue(allPressedActions, ACTION_DOWN);
        }
        if (isActionGeneratedByKey(ACTION_LEFT, keyCode)) {
            ArrayInt.addUniqueValue(allPressedActions, ACTION_LEFT);
        }
        if (isActionGeneratedByKey(ACTION_RIGHT, keyCode)) {
            ArrayInt.addUniqueValue(allPressedActions, ACTION_RIGHT);
        }
        if (isActionGeneratedByKey(ACTION_FIRE, keyCode)) {
            ArrayInt.addUniqueValue(allPressedActions, ACTION_FIRE);
        }
    }

    /**
     * Rebuilds the actions from the keys still held: with '1' and '2' held, releasing '2' clears
     * the list and re-adding from '1' restores up and left.
     */
    private static void actualizeAllPressedActions() {
        ArrayInt.resetArray(allPressedActions);
        for (int i = 0; i < allPressedKeys.length; i++) {
            // -9999999 marks an empty slot
            if (allPressedKeys[i] != ArrayInt.EMPTY) {
                addActionsByPressedKey(allPressedKeys[i]);
            }
        }
    }
}
