/*
 * Gathers background colors, pattern tables and many mutable layer fields in one class with no
 * methods, so other code sets and reads every field directly. The three-entry color tables match
 * GameDefines.ENVIRONMENTS, and the 15-entry hills table matches GameDefines.LEVELS. Two groups of
 * five 30-entry pattern tables sit beside instance arrays of the same length. Instance fields
 * start at 0 until written, while the pattern tables are static and shared by every instance.
 */
package sk.minotra.gamedefines;

public class EnvironmentsDefines {
	
	/**
	 * Each of these arrays has three entries, as does PARTICLES_EFFECTS; colors are 0xRRGGBB ints
	 * with no alpha byte.
	 */
	public static final int[] BG_COLOR_GAME = {0x007dba, 0xc6e9f1, 0xc6e9f1};
	public static final int[] MOON_COLOR = {0x39a2d4, 0xa8dfe6, 0xd7bff0};
	/**
	 * Fifteen entries, the same count as GameDefines.LEVELS and GameDefines.LEVEL_TIME;
	 * neighbouring entries repeat in runs of two or three.
	 */
	public static final int[] HILLS_COLOR = {0x000000, 0x000000, 0x000f1a, 0x000f1a, 0x000f1a, 0x003c46, 0x003c46, 0x6e84a2, 0x6e84a2, 0x6e84a2, 0x78588a, 0x78588a, 0x590a58, 0x590a58, 0x400342};
	public static final int PARTICLES_DUST = 0x505070;
	public static final int[] PARTICLES_EFFECTS = {0xffffff, 0x000000, 0x000000};
	public static final int PARTICLES_SPARKLER = 0xff7f00;
	public static final int[] SEA_COLOR = {0x000000, 0x21b4c5, 0xb497d3}; 
	
	/**
	 * Each layer group below (clouds A to D, two mountain bands, objects, background islands, the
	 * base background and the two environment groups) repeats one naming pattern: X1 and X2, a
	 * Buffer and Inc pair for each, and a Shift. The groups differ in how many lettered and Y
	 * fields they add.
	 */
	public int cloudsAX1;
	public int cloudsAX2;
	
	public int cloudsAYa;
	public int cloudsAYb;
	public int cloudsAYc;
	public int cloudsAYd;
	
	public int cloudsAX1Buffer;
	public int cloudsAX1Inc;
	
	public int cloudsAX2Buffer;
	public int cloudsAX2Inc;
	
	public int cloudsAShift;
	
	public int cloudsAX1a;
	public int cloudsAX1b;
	public int cloudsAX1c;
	public int cloudsAX1d;
	
	public int cloudsAX2a;
	public int cloudsAX2b;
	public int cloudsAX2c;
	public int cloudsAX2d;
	
	public int cloudsAYaShift;
	public int cloudsAYbShift;
	public int cloudsAYcShift;
	public int cloudsAYdShift;
	
	/**
	 * The mountain groups add a YShift plus two lettered X1 and two lettered X2 fields, where
	 * clouds A has four of each.
	 */
	public int mountains1X1;
	public int mountains1X2;
	
	public int mountains1Ya;
	public int mountains1Yb;
	
	public int mountains1X1Buffer;
	public int mountains1X1Inc;
	
	public int mountains1X2Buffer;
	public int mountains1X2Inc;
	
	public int mountains1Shift;
	public int mountains1YShift;
	
	public int mountains1X1a;
	public int mountains1X1b;
	
	public int mountains1X2a;
	public int mountains1X2b;
	
	public int mountains1YaShift;
	public int mountains1YbShift;
	public int mountains1YcShift;
	public int mountains1YdShift;
	
	
	public int mountains2X1;
	public int mountains2X2;
	
	public int mountains2Ya;
	public int mountains2Yb;
	
	public int mountains2X1Buffer;
	public int mountains2X1Inc;
	
	public int mountains2X2Buffer;
	public int mountains2X2Inc;
	
	public int mountains2Shift;
	public int mountains2YShift;
	
	public int mountains2X1a;
	public int mountains2X1b;
	
	public int mountains2X2a;
	public int mountains2X2b;
	
	public int mountains2YaShift;
	public int mountains2YbShift;
	public int mountains2YcShift;
	public int mountains2YdShift;
	
	public int cloudsBX1;
	public int cloudsBX2;
	
	public int cloudsBYa;
	public int cloudsBYb;
	
	public int cloudsBX1Buffer;
	public int cloudsBX1Inc;
	
	public int cloudsBX2Buffer;
	public int cloudsBX2Inc;
	
	public int cloudsBShift;
	
	public int cloudsBX1a;
	public int cloudsBX1b;
	
	public int cloudsBX2a;
	public int cloudsBX2b;
	
	public int cloudsBYaShift;
	public int cloudsBYbShift;
	public int cloudsBYcShift;
	public int cloudsBYdShift;
	
	public int objectsX1;
	public int objectsX2;
	public int objectsY;
	
	public int objectsX1Buffer;
	public int objectsX1Inc;
	
	public int objectsX2Buffer;
	public int objectsX2Inc;
	
	public int objectsShift;
	
	public int objectsX1a;
	public int objectsX1b;
	public int objectsX1c;
	public int objectsX1d;
	public int objectsX1e;
	public int objectsX1f;
	
	public int objectsX2a;
	public int objectsX2b;
	public int objectsX2c;
	public int objectsX2d;
	public int objectsX2e;
	public int objectsX2f;
	
	public int objectsYShift;
	
	public int cloudsCX1;
	public int cloudsCX2;
	
	public int cloudsCYa;
	public int cloudsCYb;
	
	public int cloudsCX1Buffer;
	public int cloudsCX1Inc;
	
	public int cloudsCX2Buffer;
	public int cloudsCX2Inc;
	
	public int cloudsCShift;
	
	public int cloudsCX1a;
	public int cloudsCX1b;
	
	public int cloudsCX2a;
	public int cloudsCX2b;
	
	public int cloudsCYaShift;
	public int cloudsCYbShift;
	
	public int cloudsDX1;
	public int cloudsDX2;
	
	public int cloudsDYa;
	public int cloudsDYb;
	
	public int cloudsDX1Buffer;
	public int cloudsDX1Inc;
	
	public int cloudsDX2Buffer;
	public int cloudsDX2Inc;
	
	public int cloudsDShift;
	
	public int cloudsDX1a;
	public int cloudsDX1b;
	
	public int cloudsDX2a;
	public int cloudsDX2b;
	
	public int cloudsDYaShift;
	public int cloudsDYbShift;
	
	public int islandsBgX1;
	public int islandsBgX2;
	public int islandsBgY;
	
	public int islandsBgX1Buffer;
	public int islandsBgX1Inc;
	
	public int islandsBgX2Buffer;
	public int islandsBgX2Inc;
	
	public int islandsBgShift;
	
	public int islandsBgX1a;
	public int islandsBgX2a;
	
	public int islandsBgYShift;
	
	public int bgX1;
	public int bgX2;
	public int bgY;
	
	public int bgX1Buffer;
	public int bgX1Inc;
	
	public int bgX2Buffer;
	public int bgX2Inc;
	
	public int bgShift;
	
	public int bgYShift;
	
	
	/**
	 * Length of every ENVIRONMENT1 pattern table and of the three ENVIRONMENT1 instance arrays;
	 * changing it without editing the 30-value initializers leaves them out of step.
	 */
	public static final int MAX_ENVIRONMENT1 = 30;
	
	/**
	 * These tables are static but not final, so all instances share them and an element written
	 * through one is seen by all; trailing commas in the initializers add no element, so each
	 * stays at 30.
	 */
	public static int ENVIRONMENT1_1[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
									      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
									      0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Across tables 2 to 4, every 1 is followed by a 2, either directly or after a single 3 or 4,
	 * and table 1 is all zeros.
	 */
	public static int ENVIRONMENT1_2[] = {0, 0, 0, 0, 1, 2, 0, 0, 0, 0,
										  1, 2, 0, 0, 0, 0, 1, 2, 0, 0,
										  0, 0, 1, 2, 0, 0, 0, 0, 1, 2,};
	public static int ENVIRONMENT1_3[] = {0, 1, 2, 0, 0, 1, 4, 2, 0, 0,
										  1, 4, 2, 1, 2, 0, 0, 1, 2, 0,
										  0, 1, 2, 0, 0, 1, 4, 2, 0, 0};
	public static int ENVIRONMENT1_4[] = {0, 1, 4, 2, 0, 1, 3, 2, 1, 2, 
										  1, 4, 2, 0, 1, 2, 1, 3, 2, 1,
										  4, 2, 0, 1, 2, 1, 2, 1, 4, 2,};
	
	/**
	 * Unlike the tables above, this one holds only 3s and 4s, with no 0, 1 or 2.
	 */
	public static int ENVIRONMENT1_5[] = {4, 3, 3, 4, 3, 4, 4, 3, 3, 3,
										  4, 3, 4, 4, 3, 3, 4, 3, 3, 3,
										  4, 4, 3, 3, 4, 3, 3, 4, 3, 3,};
	

	/**
	 * Sized from MAX_ENVIRONMENT1 and filled with zeros at construction; nothing in this class
	 * copies pattern values into them.
	 */
	public int ENVIRONMENT1_X1[] = new int[MAX_ENVIRONMENT1];
	public int ENVIRONMENT1_X2[] = new int[MAX_ENVIRONMENT1];
	public int ENVIRONMENT1_ISLANDS[] = new int[MAX_ENVIRONMENT1];

	public int environment1X1;
	public int environment1X2;
	public int environment1Y;
	
	public int environment1X1Buffer;
	public int environment1X1Inc;
	public int environment1X2Buffer;
	public int environment1X2Inc;
	
	public int environment1Shift;
	public int environment1YShift;
	
	public int sea;
	
	public int left;
	public int right;
	
	public int master1;
	public int master2;
	
	public int islandsPos1;
	public int islandsPos2;
	public int islandsPos3;
	
	
	public static final int MAX_ENVIRONMENT2 = 30;
	
	/**
	 * Same shape and 1-then-2 runs as the ENVIRONMENT1 tables, but tables 3 to 5 also use the
	 * value 5.
	 */
	public static int ENVIRONMENT2_1[] = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
									      0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 
									      0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
	public static int ENVIRONMENT2_2[] = {0, 0, 0, 0, 1, 2, 0, 0, 0, 0,
										  1, 2, 0, 0, 0, 0, 1, 2, 0, 0,
										  0, 0, 1, 2, 0, 0, 0, 0, 1, 2,};
	public static int ENVIRONMENT2_3[] = {0, 1, 2, 0, 0, 1, 4, 2, 0, 0,
										  1, 5, 2, 1, 2, 0, 0, 1, 2, 0,
										  0, 1, 2, 0, 0, 1, 5, 2, 0, 0};
	public static int ENVIRONMENT2_4[] = {0, 1, 4, 2, 0, 1, 3, 2, 1, 2, 
										  1, 5, 2, 0, 1, 2, 1, 4, 2, 1,
										  3, 2, 0, 1, 2, 1, 2, 1, 5, 2,};
	
	public static int ENVIRONMENT2_5[] = {5, 3, 5, 4, 4, 5, 4, 5, 4, 4,
										  5, 5, 4, 4, 3, 5, 4, 5, 4, 4,
										  4, 5, 3, 5, 4, 5, 4, 4, 5, 4,};
	

	/**
	 * Sized from MAX_ENVIRONMENT2, which equals MAX_ENVIRONMENT1 at 30 but is a separate constant.
	 */
	public int ENVIRONMENT2_X1[] = new int[MAX_ENVIRONMENT2];
	public int ENVIRONMENT2_X2[] = new int[MAX_ENVIRONMENT2];
	public int ENVIRONMENT2_ISLANDS[] = new int[MAX_ENVIRONMENT2];

	public int environment2X1;
	public int environment2X2;
	public int environment2Y;
	
	public int environment2X1Buffer;
	public int environment2X1Inc;
	public int environment2X2Buffer;
	public int environment2X2Inc;
	
	public int environment2Shift;
	public int environment2YShift;
	
	public int master3;
		
}
