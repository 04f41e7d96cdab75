/*
 * Holds the dragon's appearance tables and per-instance size and offset fields, with no methods,
 * so other code fills and reads them directly. The seven body color tables, the seven line color
 * tables and the head and ball number tables each have seven entries. Every color table has six
 * entries, the same length as the tail, body and line arrays.
 */
package sk.minotra.gamedefines;

public class DragonDefines {
	
	/**
	 * The three per-segment arrays below are sized by MAX_BODY_PARTS, so segment indexes run 0 to
	 * 4; DEFAULT_BODY_PARTS of 3 fits inside that.
	 */
	public static final int MAX_BODY_PARTS = 5;
	public static final int DEFAULT_BODY_PARTS = 3;
	
	public int BODY_HEIGHT[] = new int[MAX_BODY_PARTS];
	public int BODY_SHIFT[] = new int[MAX_BODY_PARTS];
	public int BODY_SHIFT2[] = new int[MAX_BODY_PARTS];
	
	/**
	 * Colors are 0xRRGGBB ints with no alpha byte; each table repeats every value twice, so six
	 * entries carry three shades.
	 */
	public static final int DRAGON_COLORS[] = {0xff0000, 0xff0000, 0xd1002e, 0xd1002e, 0xb50040, 0xb50040};
	public static final int DRAGON_COLORS0[] = {0x74522d, 0x74522d, 0x9b6d3c, 0x9b6d3c, 0xca8f4f, 0xca8f4f};
	
	public static final int DRAGON_COLORS1[] = {0xff7800, 0xff7800, 0xff570a, 0xff570a, 0xff3b0a, 0xff3b0a};
	public static final int DRAGON_COLORS2[] = {0xffe600, 0xffe600, 0xf0bf00, 0xf0bf00, 0xe8ab00, 0xe8ab00};
		
	public static final int DRAGON_COLORS3[] = {0xffffff, 0xffffff, 0x9c9e9f, 0x9c9e9f, 0x707173, 0x707173};
	public static final int DRAGON_COLORS4[] = {0xff0000, 0xff0000, 0xff7800, 0xff7800, 0xffe600, 0xffe600};
	public static final int DRAGON_COLORS5[] = {0x118c50, 0x118c50, 0x299971, 0x299971, 0x4bab8d, 0x4bab8d};
	
	public static final int LINE_COLOR[] = {0xff2e00, 0xff2e00, 0xff2e00, 0xff2e00, 0xff2e00, 0xff2e00};
	public static final int LINE_COLOR0[] = {0xe2c19d, 0xe2c19d, 0xe2c19d, 0xe2c19d, 0xe2c19d, 0xe2c19d};
	public static final int LINE_COLOR1[] = {0xc90000, 0xc90000, 0xc90000, 0xc90000, 0xc90000, 0xc90000};
	
	public static final int LINE_COLOR2[] = {0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff};
	public static final int LINE_COLOR3[] = {0x9c9e9f, 0x9c9e9f, 0xffffff, 0xffffff, 0xffffff, 0xffffff};
	public static final int LINE_COLOR4[] = {0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff, 0xffffff};
	public static final int LINE_COLOR5[] = {0xaae6e1, 0xaae6e1, 0xaae6e1, 0xaae6e1, 0xaae6e1, 0xaae6e1};
	
	/**
	 * Consecutive numbers, 56 to 62 and then 63 to 69, so the two tables never share a value.
	 */
	public static final int DRAGON_HEADS[] = {56, 57, 58, 59, 60, 61, 62};
	public static final int DRAGON_BALLS[] = {63, 64, 65 ,66, 67, 68, 69};
	
	public int dragonLevel;
	
	public int tail1[] = new int[6];
	public int tail2[] = new int[6];
	
	public int body1[] = new int[6];
	public int body2[] = new int[6];
	public int body3[] = new int[6];
	public int body4[] = new int[6];
	public int body5[] = new int[6];
	
	public int line1[] = new int[6];
	public int line2[] = new int[6];
	public int line3[] = new int[6];
	public int line4[] = new int[6];
	public int line5[] = new int[6];
	
	public int head[] = new int[2];
	public int dragonball[] = new int[2];
	
	public int bodyParts;
		
	public int tailHeight;
	public int tailHeight2;
	public int headHeight;
	
	public int dragonHeadShift;
	public int dragonBodyShift;
	
	public int tailShift;
	public int tailShift2;
	
	public int headShift;
	public int halfHeadWidth;

}
