/*
 * Defines bit flags for grid item types and states, and for the effects a hit item causes, then
 * maps an item to its effect mask. Item constants take successive powers of two from a shared
 * counter, so their values follow declaration order. getEffectOfItem tests the types in a fixed
 * priority and returns an OR of effect flags.
 */
package sk.minotra;

final public class GridItemTypes {

	// ------------------------------------------- [GIT] ---------------------------------------------------------------------
	// ITEM REFERENCE
	public final static int GIT_EMPTY = 0;
	/**
	 * Each item initializer below reads and increments this counter, so it holds 19 right after
	 * class initialization.
	 */
	public static int itemCounter = 0;
	/**
	 * 2 << 0 gives 2, then 4, 8 and so on; inserting or reordering a line shifts every later
	 * value.
	 */
	public final static int GIT_FRUIT = 2 << itemCounter++;
	public final static int GIT_BOMB = 2 << itemCounter++;
	public final static int GIT_FREEZE = 2 << itemCounter++;
	public final static int GIT_WOOD = 2 << itemCounter++;
	public final static int GIT_STRONG_WOOD = 2 << itemCounter++;
	public final static int GIT_DAMAGED_STRONG_WOOD = 2 << itemCounter++;
	public final static int GIT_IRON = 2 << itemCounter++;
	public final static int GIT_GLUE = 2 << itemCounter++;
	public final static int GIT_SPIKED_BALL = 2 << itemCounter++;
	public final static int GIT_BONUS_TRIPLE_SHOT = 2 << itemCounter++;
	public final static int GIT_FREEZED = 2 << itemCounter++;

	// states
	public final static int GIT_ABOUT_TO_EXPLODE = 2 << itemCounter++;
	public final static int GIT_ABOUT_TO_FREEZE = 2 << itemCounter++;

	// fruits
	public final static int GIT_FRUIT_1 = 2 << itemCounter++;
	public final static int GIT_FRUIT_2 = 2 << itemCounter++;
	public final static int GIT_FRUIT_3 = 2 << itemCounter++;
	public final static int GIT_FRUIT_4 = 2 << itemCounter++;
	public final static int GIT_FRUIT_5 = 2 << itemCounter++;
	public final static int GIT_FRUIT_6 = 2 << itemCounter++;

	// ------------------------------------------- [GITE] --------------------------------------------------------------------
	// ITEM RULES
	public static final int GITE_DISAPPEAR = 2;
	public static final int GITE_INCREMENT_SUCCESS = 4;
	public static final int GITE_BOOM = 8;
	public static final int GITE_FREEZE = 16;
	public static final int GITE_DECREMENT_LIFE_OF_ITEM = 32;
	public static final int GITE_STOP_PROJECTILE = 64;
	public static final int GITE_DESTROY_PROJECTILE = 128;
	public static final int GITE_BOUNCE = 256;
	public static final int GITE_RELEASE_SPIKED_BALL = 512;
	public static final int GITE_NEXT_SHOT_TYPE_TRIPLE = 1024;

	public final static int getEffectOfItem(int _item) {

		// The first matching test returns, so a frozen or iron item bounces even if it also
		// carries the fruit flag.
		if (GridController.flagIsPresent(_item, GIT_FREEZED))
			return GITE_BOUNCE;

		else if (GridController.flagIsPresent(_item, GIT_IRON))
			return GITE_BOUNCE;

		else if (GridController.flagIsPresent(_item, GIT_GLUE))
			return GITE_STOP_PROJECTILE;

		else if (GridController.flagIsPresent(_item, GIT_SPIKED_BALL))
			return GITE_INCREMENT_SUCCESS | GITE_DISAPPEAR | GITE_RELEASE_SPIKED_BALL;

		else if (GridController.flagIsPresent(_item, GIT_BONUS_TRIPLE_SHOT))
			return GITE_DISAPPEAR | GITE_DESTROY_PROJECTILE | GITE_NEXT_SHOT_TYPE_TRIPLE;

		// This plain if acts like the else-if chain above because every earlier branch returns;
		// zero means no listed type matched.
		if (GridController.flagIsPresent(_item, GIT_FRUIT))
			return GITE_INCREMENT_SUCCESS | GITE_DISAPPEAR;

		else if (GridController.flagIsPresent(_item, GIT_BOMB))
			return GITE_DISAPPEAR | GITE_BOOM | GITE_DESTROY_PROJECTILE;

		else if (GridController.flagIsPresent(_item, GIT_FREEZE))
			return GITE_DISAPPEAR | GITE_FREEZE;

		else if (GridController.flagIsPresent(_item, GIT_WOOD))
			return GITE_DISAPPEAR | GITE_BOUNCE;

		else if (GridController.flagIsPresent(_item, GIT_STRONG_WOOD))
			return GITE_DECREMENT_LIFE_OF_ITEM | GITE_BOUNCE;

		else if (GridController.flagIsPresent(_item, GIT_DAMAGED_STRONG_WOOD))
			return GITE_DISAPPEAR | GITE_BOUNCE;

		else
			return 0;
	}
}
