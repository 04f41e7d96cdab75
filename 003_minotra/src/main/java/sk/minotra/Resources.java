/*
 * Keeps a static cache of images, sliced sprites, bitmap fonts and text bundles, each in an array
 * indexed by the byte ids declared here. Every load method turns an id into a file path under
 * graphicsBaseDir (or langDir for texts), builds the object and stores it in that id's slot; every
 * free method nulls the slot so the cache no longer holds the object. Images, sprites and fonts
 * are loaded only into empty slots, so repeated loads are cheap, but a failed load leaves the slot
 * null and is tried again next time. Paths are built at load time from the directory fields, so
 * initGraphicsDirs and initLangDirs must run before the loads they should affect.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

public class Resources
{
	
	//for more resolutions we can set own paths of source dir
	private static String graphicsBaseDir = "/";
	private static String graphicsDisplayDir = "/";

	/*
	 * id's of resources IMAGES
	 */
	public static final byte _IMG_SPLASH = 0;
	public static final byte _IMG_INLOGIC_LOGO = 1;
	public static final byte _IMG_INLOGIC_LOGO_ABOUT = 2;
	public static final byte _IMG_RES_ROTATION = 3;
	public static final byte _IMG_P_FRANCE = 4;
	public static final byte _IMG_P_HOLAND = 5;
	public static final byte _IMG_P_CHINA = 6;
	public static final byte _IMG_P_MEXICO = 7;
	public static final byte _IMG_LOCK = 8;
	public static final byte TOTAL_IMGS = 9;
	/**
	 * One slot per _IMG_ id; a null slot means never loaded, freed, or failed to load. Only ids 0
	 * to 3 have a path in loadImage, so loadImage never fills the slots for ids 4 to 8.
	 */
	public static Image[] resImgs = new Image[TOTAL_IMGS];

	/*
	 * id's of resources SPRITES
	 */
	public static final byte _SPR_ICON_OFF = 0;
	public static final byte _SPR_BUTTON_ON = 1;
	public static final byte _SPR_BUTTON_OFF = 2;
	public static final byte _SPR_DIALOG_BG = 3;
	public static final byte _SPR_P_FRANCE = 4;
	public static final byte _SPR_P_HOLAND = 5;
	public static final byte _SPR_P_CHINA = 6;
	public static final byte _SPR_P_MEXICO = 7;
	public static final byte _SPR_TEXT_BG = 8;
	public static final byte _SPR_TITLE_BG = 9;
	public static final byte _SPR_COIN = 10;
	public static final byte _SPR_DOTS = 11;
	public static final byte _SPR_AROWS = 12;
	public static final byte _SPR_LOCK = 13;
	public static final byte _SPR_BINGO = 14;
	public static final byte _SPR_BALL_BAR = 15;
	public static final byte _SPR_GAME_BAR = 16;
	public static final byte _SPR_BALL_ICON = 17;
	public static final byte _SPR_BALL_BIG = 18;
	public static final byte _SPR_BALL_SMALL = 19;
	public static final byte _SPR_GAME_TILES = 20;
	public static final byte _SPR_MARKS_ON = 21;
	public static final byte _SPR_MARKS_OFF = 22;
	public static final byte _SPR_TEXT_BG_FOR_BAD_BINGO = 23;
	public static final byte _SPR_LANG_FLAGS = 24;
	public static final byte _SPR_PARTICLES = 25;
	public static final byte _SPR_SELECTOR = 26;	
	
	public static final byte TOTAL_SPRS = 27;
	/**
	 * One slot per _SPR_ id, filled by loadSprite; a null slot means not loaded, freed, or the
	 * file or its slicing failed.
	 */
	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];

	
	/**
	 * Both directories are set to the root whatever width and height are passed, so every resource
	 * path currently starts with "/".
	 */
	public static void initGraphicsDirs(int width, int height)
	{
		// paths for common graphics resources
		graphicsBaseDir = "/";
		graphicsDisplayDir = "/";
	}

	/**
	 * Catches Throwable, so a missing file, an unreadable PNG or running out of memory all end in
	 * a null return instead of an exception; every caller has to test for null.
	 */
	public static Image createImage(String imgName)
	{
		Image image = null;
		try
		{
			image = Image.createImage(imgName);
		}
		catch (Throwable e)
		{
			// missing or broken image: null is returned
		}
		return image;
	}

	/**
	 * Frame size is the image size divided by the grid with integer division: a 300x40 image with
	 * 3x1 slices gives 100x40 frames. A null image, a zero slice count, or an image whose size is
	 * not a whole multiple of the frame size (Sprite then throws IllegalArgumentException, e.g.
	 * width 301 with 3 slices gives 100-pixel frames) all make this return null.
	 */
	public static Sprite createSprite(Image image, int slicesX, int slicesY)
	{
		Sprite sprite = null;
		try
		{
			int sprWidth = image.getWidth() / slicesX;
			int sprHeight = image.getHeight() / slicesY;
			sprite = new Sprite(image, sprWidth, sprHeight);
		}
		catch (Exception e)
		{
			sprite = null;
		}
		return sprite;
	}

	/**
	 * Ids without a case get no path and are ignored, so an unknown id never touches the array
	 * here.
	 */
	public static void loadImage(byte _iImgIdx)
	{
		String _sImgPath = null;
		switch (_iImgIdx)
		{
		case _IMG_SPLASH:
			_sImgPath = graphicsBaseDir + "splash.png";
			break;
			
		case _IMG_INLOGIC_LOGO:
			_sImgPath = graphicsBaseDir + "I.png";
			break;
			
		case _IMG_INLOGIC_LOGO_ABOUT:
			_sImgPath = graphicsBaseDir + "logo.png";
			break;
			
		case _IMG_RES_ROTATION:
			_sImgPath = graphicsBaseDir + "rot.png";
			break;
			
		default:
			break;
		}
		//don't reload same imgs
		if (_sImgPath != null && resImgs[_iImgIdx] == null)
		{
			// Only an empty slot is filled, so loading an id twice keeps the first Image; call
			// freeImage first to force a reload.
			resImgs[_iImgIdx] = createImage(_sImgPath);
		}
	}

	/**
	 * Unlike loadImage, an id outside 0 to 8 throws ArrayIndexOutOfBoundsException here.
	 */
	public static void freeImage(byte imgIdx)
	{
		resImgs[imgIdx] = null;
	}

	/**
	 * The loop counter is a byte, so an id array longer than 127 entries would wrap i from 127 to
	 * -128 and fail on a negative index.
	 */
	public static void loadImages(byte[] imgsIdx)
	{
		for (byte i = 0; i < imgsIdx.length; i++)
		{
			loadImage(imgsIdx[i]);
		}
	}

	/**
	 * Clears slots directly rather than through freeImage; ids out of range throw as in freeImage.
	 */
	public static void freeImages(byte[] imgsIdx)
	{
		for (byte i = 0; i < imgsIdx.length; i++)
		{
			resImgs[imgsIdx[i]] = null;
		}
	}

	/**
	 * The grid defaults to 1x1 and each case sets the file and its column by row layout; the frame
	 * count is columns times rows, e.g. 6x2 gives 12 frames.
	 */
	public static void loadSprite(byte _iSprIdx)
	{
		String _sSprPath = null;
		int _iSlicesX = 1;
		int _iSlicesY = 1;
		switch (_iSprIdx)
		{
		// Twelve frames in two rows of six, each frame one sixth of the image width and half its
		// height.
		case _SPR_ICON_OFF:
			_sSprPath = graphicsBaseDir + "icon_off.png";
			_iSlicesX = 6;
			_iSlicesY = 2;
			break;
		case _SPR_BUTTON_ON:
			_sSprPath = graphicsBaseDir + "button_on.png";
			_iSlicesX = 3;
			_iSlicesY = 1;
			break;
		case _SPR_BUTTON_OFF:
			_sSprPath = graphicsBaseDir + "button_off.png";
			_iSlicesX = 3;
			_iSlicesY = 1;
			break;
		// A 3x3 grid, nine equal frames.
		case _SPR_DIALOG_BG:
			_sSprPath = graphicsBaseDir + "dialog_bg.png";
			_iSlicesX = 3;
			_iSlicesY = 3;
			break;	
		case _SPR_P_FRANCE:
			_sSprPath = graphicsBaseDir + "p_france.png";
			_iSlicesX = 1;
			_iSlicesY = 1;
			break;	
		case _SPR_P_HOLAND:
			_sSprPath = graphicsBaseDir + "p_holand.png";
			_iSlicesX = 1;
			_iSlicesY = 1;
			break;	
		case _SPR_P_CHINA:
			_sSprPath = graphicsBaseDir + "p_china.png";
			_iSlicesX = 1;
			_iSlicesY = 1;
			break;				
		case _SPR_P_MEXICO:
			_sSprPath = graphicsBaseDir + "p_mexico.png";
			_iSlicesX = 1;
			_iSlicesY = 1;
			break;	
		// Nine frames cut from text_bg.png in a 3x3 grid.
		case _SPR_TEXT_BG:
			_sSprPath = graphicsBaseDir + "text_bg.png";
			_iSlicesX = 3;
			_iSlicesY = 3;
			break;	
		case _SPR_TITLE_BG:
			_sSprPath = graphicsBaseDir + "title_bg.png";
			_iSlicesX = 3;
			_iSlicesY = 1;
			break;					
		case _SPR_COIN:
			_sSprPath = graphicsBaseDir + "coin.png";
			_iSlicesX = 1;
			_iSlicesY = 1;
			break;
		case _SPR_DOTS:
			_sSprPath = graphicsBaseDir + "dots.png";
			_iSlicesX = 2;
			_iSlicesY = 1;
			break;
		case _SPR_AROWS:
			_sSprPath = graphicsBaseDir + "arows.png";
			_iSlicesX = 2;
			_iSlicesY = 1;
			break;
		case _SPR_LOCK:
			_sSprPath = graphicsBaseDir + "lock.png";
			_iSlicesX = 1;
			_iSlicesY = 1;
			break;	
		case _SPR_BINGO:
			_sSprPath = graphicsBaseDir + "bingo.png";
			_iSlicesX = 5;
			_iSlicesY = 1;
			break;		
		case _SPR_BALL_BAR:
			_sSprPath = graphicsBaseDir + "ball_bar.png";
			_iSlicesX = 1;
			_iSlicesY = 1;
			break;
		case _SPR_GAME_BAR:
			_sSprPath = graphicsBaseDir + "game_bar.png";
			_iSlicesX = 1;
			_iSlicesY = 1;
			break;	
		case _SPR_BALL_ICON:
			_sSprPath = graphicsBaseDir + "ball_icon.png";
			_iSlicesX = 1;
			_iSlicesY = 1;
			break;		
		case _SPR_BALL_BIG:
			_sSprPath = graphicsBaseDir + "ball_big.png";
			_iSlicesX = 5;
			_iSlicesY = 1;
			break;
		case _SPR_BALL_SMALL:
			_sSprPath = graphicsBaseDir + "ball_small.png";
			_iSlicesX = 5;
			_iSlicesY = 1;
			break;	
		case _SPR_GAME_TILES:
			_sSprPath = graphicsBaseDir + "game_tiles.png";
			_iSlicesX = 5;
			_iSlicesY = 1;
			break;	
		case _SPR_MARKS_ON:
			_sSprPath = graphicsBaseDir + "marks_on.png";
			_iSlicesX = 1;
			_iSlicesY = 3;
			break;	
		case _SPR_MARKS_OFF:
			_sSprPath = graphicsBaseDir + "marks_off.png";
			_iSlicesX = 1;
			_iSlicesY = 3;
			break;
		// Uses the same text_bg.png as _SPR_TEXT_BG but cuts it 3x1, so each frame is the full
		// image height instead of a third; each slot creates its own Image, so the file is decoded
		// twice when both sprites are loaded.
		case _SPR_TEXT_BG_FOR_BAD_BINGO:
			_sSprPath = graphicsBaseDir + "text_bg.png";
			_iSlicesX = 3;
			_iSlicesY = 1;
			break;				
		// Twelve frames in two columns and six rows.
		case _SPR_LANG_FLAGS:
			_sSprPath = graphicsBaseDir + "flags.png";
			_iSlicesX = 2;
			_iSlicesY = 6;
			break;		
		case _SPR_PARTICLES:
			_sSprPath = graphicsBaseDir + "particles.png";
			// A single strip of twelve frames, each one twelfth of the image width.
			_iSlicesX = 12;
			_iSlicesY = 1;
			break;	
		case _SPR_SELECTOR:
			_sSprPath = graphicsBaseDir + "selector.png";
			_iSlicesX = 4;
			_iSlicesY = 1;
			break;	
			
		default:
			break;
		}
		//don't reload same sprites
		if (_sSprPath != null && resSprs[_iSprIdx] == null)
		{
			// A missing file makes createImage return null, which createSprite then turns into
			// null, so missing files and bad slicing both leave the slot empty and a later call
			// tries again.
			resSprs[_iSprIdx] = createSprite(createImage(_sSprPath), _iSlicesX, _iSlicesY);
			
			if (resSprs[_iSprIdx] == null)
			{
// Reports the path and grid on standard output so a failed slot can be traced to its file or to a
// size that does not divide evenly.
System.out.println("spr is null. path: " + _sSprPath + " ,sliceX: " + _iSlicesX + " ,sliceY: " 	+ _iSlicesY);
			}
		}
	}

	/**
	 * The slot is cleared without any check; an id outside 0 to 26 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void freeSprite(byte sprIdx)
	{
		resSprs[sprIdx] = null;
	}

	public static void loadSprites(byte[] sprsIdx)
	{
		// Same byte counter as loadImages: arrays longer than 127 ids wrap the index negative.
		for (byte i = 0; i < sprsIdx.length; i++)
		{
			loadSprite(sprsIdx[i]);
		}
	}

	public static void freeSprites(byte[] sprsIdx)
	{
		for (byte i = 0; i < sprsIdx.length; i++)
		{
			resSprs[sprsIdx[i]] = null;
		}
	}

	/*
	 * id's of resources GFONTS
	 */
	public static final byte _GFONT_WHITE = 0;
	public static final byte _GFONT_AZURE = 1;
	public static final byte _GFONT_MUD = 2;
	public static final byte _GFONT_NUMBERS_MUD = 3;
	public static final byte _GFONT_NUMBERS_BLACK = 4;
	
	public static final byte TOTAL_GFONTS = 5;
	/**
	 * One slot per _GFONT_ id, filled by loadGFont; the font's image is held only through the
	 * GFont built from it.
	 */
	public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];

	/**
	 * Creates GFont settings for image and returns GFont object<br>
	 * Char widths are chosen by the height of the font image.
	 * 
	 * @param gFontImg
	 * @return
	 */
	private static GFont createGFontWhite(Image gFontImg)
{
	// Each width table below gives one width per entry of this array, in the same order; the
	// 38-pixel table and this array both have 103 entries, the letters first and the digits last.
	char[] _fontChars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
			'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
			'X', 'Y', 'Z',
			// specials
			'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê',
			'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù',
			'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß',
			// symbols
			'$', '#', '&', '@', '\\', '/', '€', '(', ')', '%', '°', '+', '=',
			'÷', '~', '^', '.', ',', ':', ';', '`', '“', '!', '?', '¡', '¿',
			'_', '-',
			// numbers
			'0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	
	short[] fontCharsWidth = null;
	// A gap of one pixel is passed for every height; only createGFontNumbersBlack uses zero.
	short spaceBetweenChars = 1;
	
	// The image height picks the width table, so each supported font image size (38, 28, 25, 19,
	// 13 or 10 pixels high) has its own hand-measured widths.
	switch (gFontImg.getHeight())
	{
		case 38:
			fontCharsWidth = new short[] { 
					20, 18, 18, 20, 16, 15, 20, 19, 7, 12, 18, 15, 24, 19,
				21, 18, 23, 18, 17, 18, 19, 21, 27, 19, 19,
				17, 21, 20, 20, 21, 21, 20, 18, 17, 19, 16, 16, 15, 16, 15, 10,10, 14,13,
	
				18,19,20,22,22,21,22,22,18,19,18,19,19,19,18,18,17,17,18,17,
				19,17,22,21,34,13,12,19,10,9,25,11,17,15,16,17,15,7,9,8,8,10,14,7,16,7,
				16, 18, 11, 19, 12, 15, 16, 21, 16, 17, 16, 17, 17 };
			break;
		
		case 28:
			fontCharsWidth = new short[] { 
					15, 15, 14, 16, 13, 13, 16, 15, 7, 10, 15, 13, 19, 15,
				17, 14, 19, 14, 14, 15, 15, 17, 22, 16, 15,
				14, 16, 15, 17, 16, 17, 16, 15, 15, 16, 13, 13, 13, 13, 13, 8,9, 12,10,
	
				15,15,16,18,18,17,18,18,15,15,15,14,15,16,14,15,14,14,14,14,
				15,14,18,18,27,10,10,16,8,9,21,10,14,13,13,14,12,7,7,7,8,9,10,6,12,7,
				13, 14, 9, 15, 10, 14, 13, 16, 13, 14, 14, 14, 14 };
			break;
			
		case 25:
			fontCharsWidth = new short[] { 
					13, 12, 12, 14, 11, 11, 14, 13, 5, 8, 13, 11, 16, 13,
				15, 12, 16, 12, 12, 12, 12, 14, 19, 13, 13,
				12, 13, 14, 14, 14, 14, 14, 12, 12, 13, 11, 11, 11, 10, 11, 7,7, 10,8,
	
				12,13,13,15,15,15,15,15,13,13,13,13,13,13,12,13,11,12,12,12,
				13,11,16,14,22,9,8,13,7,7,17,8,12,10,11,12,10,5,6,5,6,7,10,5,11,5,
				11, 13, 8, 12, 8, 11, 11, 13, 11, 12, 11, 12, 11 };
			break;	
		
		case 19: 
			fontCharsWidth = new short[] { 
					10, 9, 9, 10, 8, 9, 10, 10, 4, 7, 10, 8, 12, 10,
				12, 9, 12, 10, 9, 10, 10, 10, 15, 10, 10,
				9, 11, 10, 11, 10, 11, 10, 9, 9, 10, 9, 9, 8, 8, 8, 5,6, 7,6,
	
				9,10,10,11,11,12,12,11,10,10,9,10,10,10,9,9,8,9,9,9,
				10,9,12,11,17,6,6,10,6,5,13,6,9,8,8,9,8,4,5,4,5,5,7,4,8,4,
				9, 9, 6, 9, 7, 9, 9, 10, 9, 9, 9, 9, 9 };
			break;
		
		case 13:
			fontCharsWidth = new short[] { 
					5, 5, 5, 5, 5, 5, 5, 5, 1, 5, 5, 4, 7, 5,
				5, 5, 5, 5, 5, 5, 5, 5, 7, 5, 5,
				5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 2,2, 3,3,
	
				4,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,
				5,5,5,6,7,4,4,6,3,3,7,3,5,5,5,4,5,1,2,1,2,2,4,1,5,1,
				5, 6, 4, 5, 2, 5, 5, 5, 5, 5, 5, 5, 5 };
			break;
			
		case 10:
			fontCharsWidth = new short[] { 
					4, 4, 4, 4, 3, 3, 4, 4, 1, 4, 4, 3, 5, 4,
				4, 4, 4, 4, 4, 3, 4, 5, 5, 5, 4,
				4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2,2, 3,3,
	
				3,4,4,4,4,4,4,4,4,4,4,4,4,5,4,4,4,4,5,4,
				4,5,5,5,5,4,4,5,2,2,5,3,5,3,3,5,3,1,1,1,1,2,3,1,4,1,
				3, 3, 3, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4 };
			break;
			
		default:
			fontCharsWidth = null;
			System.out.println("1d error");
			break;
	}
	
	// The last argument is the first table entry, the width of 'A', e.g. 20 for the 38-pixel image
	// or 4 for the 10-pixel one.
	return new GFont(gFontImg, _fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
}
	
	private static GFont createGFontAzure(Image gFontImg)
{
	// Uses the same 103 characters in the same order as createGFontWhite, so the width tables line
	// up with that font's tables position by position.
	char[] _fontChars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
			'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
			'X', 'Y', 'Z',
			// specials
			'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê',
			'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù',
			'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß',
			// symbols
			'$', '#', '&', '@', '\\', '/', '€', '(', ')', '%', '°', '+', '=',
			'÷', '~', '^', '.', ',', ':', ';', '`', '“', '!', '?', '¡', '¿',
			'_', '-',
			// numbers
			'0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	
	short[] fontCharsWidth = null;
	short spaceBetweenChars = 1;
	
	switch (gFontImg.getHeight())
	{
		case 38:
			fontCharsWidth = new short[] { 
					20, 18, 18, 20, 16, 15, 20, 19, 7, 12, 18, 15, 24, 19,
				21, 18, 23, 18, 17, 18, 19, 21, 27, 19, 19,
				17, 21, 20, 20, 21, 21, 20, 18, 17, 19, 16, 16, 15, 16, 15, 10,10, 14,13,
	
				18,19,20,22,22,21,22,22,18,19,18,19,19,19,18,18,17,17,18,17,
				19,17,22,21,34,13,12,19,10,9,25,11,17,15,16,17,15,7,9,8,8,10,14,7,16,7,
				16, 18, 11, 19, 12, 15, 16, 21, 16, 17, 16, 17, 17 };
			break;
		
		case 28:
			// This 28-pixel table differs from createGFontWhite's in two symbol widths (12 instead
			// of 13, then 6 instead of 7); its other rows match.
			fontCharsWidth = new short[] { 
					15, 15, 14, 16, 13, 13, 16, 15, 7, 10, 15, 13, 19, 15,
				17, 14, 19, 14, 14, 15, 15, 17, 22, 16, 15,
				14, 16, 15, 17, 16, 17, 16, 15, 15, 16, 13, 13, 13, 13, 13, 8,9, 12,10,
				
				15,15,16,18,18,17,18,18,15,15,15,14,15,16,14,15,14,14,14,14,
				15,14,18,18,27,10,10,16,8,9,21,10,14,12,13,14,12,6,7,7,8,9,10,6,12,7,
				13, 14, 9, 15, 10, 14, 13, 16, 13, 14, 14, 14, 14 };
			break;
			
		case 25:
			fontCharsWidth = new short[] { 
					13, 12, 12, 14, 11, 11, 14, 13, 5, 8, 13, 11, 16, 13,
				15, 12, 16, 12, 12, 12, 12, 14, 19, 13, 13,
				12, 13, 14, 14, 14, 14, 14, 12, 12, 13, 11, 11, 11, 10, 11, 7,7, 10,8,
				
				12,13,13,15,15,15,15,15,13,13,13,13,13,13,12,13,11,12,12,12,
				13,11,16,14,22,9,8,13,7,7,17,8,12,10,11,12,10,5,6,5,6,7,10,5,11,5,
				11, 13, 8, 12, 8, 11, 11, 13, 11, 12, 11, 12, 11 };
			break;	
		
		case 19: 
			fontCharsWidth = new short[] { 
					10, 9, 9, 10, 8, 9, 10, 10, 4, 7, 10, 8, 12, 10,
				12, 9, 12, 10, 9, 10, 10, 10, 15, 10, 10,
				9, 11, 10, 11, 10, 11, 10, 9, 9, 10, 9, 9, 8, 8, 8, 5,6, 7,6,
				
				9,10,10,11,11,12,12,11,10,10,9,10,10,10,9,9,8,9,9,9,
				10,9,12,11,17,6,6,10,6,5,13,6,9,8,8,9,8,4,5,4,5,5,7,4,8,4,
				9, 9, 6, 9, 7, 9, 9, 10, 9, 9, 9, 9, 9 };
			break;
		
		case 13:
			fontCharsWidth = new short[] { 
					5, 5, 5, 5, 5, 5, 5, 5, 1, 5, 5, 4, 7, 5,
				5, 5, 5, 5, 5, 5, 5, 5, 7, 5, 5,
				5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 2,2, 3,3,
				
				4,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,5,
				5,5,5,6,7,4,4,6,3,3,7,3,5,5,5,4,5,1,2,1,2,2,4,1,5,1,
				5, 6, 4, 5, 2, 5, 5, 5, 5, 5, 5, 5, 5 };
			break;
			
		case 10:
			fontCharsWidth = new short[] { 
					4, 4, 4, 4, 3, 3, 4, 4, 1, 4, 4, 3, 5, 4,
				4, 4, 4, 4, 4, 3, 4, 5, 5, 5, 4,
				4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2,2, 3,3,
				
				3,4,4,4,4,4,4,4,4,4,4,4,4,5,4,4,4,4,5,4,
				4,5,5,5,5,4,4,5,2,2,5,3,5,3,3,5,3,1,1,1,1,2,3,1,4,1,
				3, 3, 3, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4 };
			break;
			
		default:
			fontCharsWidth = null;
			System.out.println("2d error");
			break;
	}
	
	// As in createGFontWhite, the width of 'A' is passed as the final argument.
	return new GFont(gFontImg, _fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}
	
	private static GFont createGFontMud(Image gFontImg)
{
	
	// Same character order as the other text fonts, but this font's images come in a different set
	// of heights.
	char[] _fontChars = { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
			'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W',
			'X', 'Y', 'Z',
			// specials
			'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'Ě', 'É', 'È', 'Ë', 'Ê',
			'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ň', 'Ñ', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ú', 'Ù',
			'Ü', 'Û', 'Ů', 'Ý', 'Ŕ', 'Ř', 'Ś', 'Š', 'Ť', 'Ž', 'ß',
			// symbols
			'$', '#', '&', '@', '\\', '/', '€', '(', ')', '%', '°', '+', '=',
			'÷', '~', '^', '.', ',', ':', ';', '`', '“', '!', '?', '¡', '¿',
			'_', '-',
			// numbers
			'0', '1', '2', '3', '4', '5', '6', '7', '8', '9' };
	short[] fontCharsWidth = null;
	short spaceBetweenChars = 1;
	
	// Supported image heights are 10, 15, 20, 23 and 31 pixels; the 10-pixel table matches the
	// 10-pixel tables of the other two text fonts.
	switch (gFontImg.getHeight())
	{
		case 10:
			fontCharsWidth = new short[] { 
					4, 4, 4, 4, 3, 3, 4, 4, 1, 4, 4, 3, 5, 4,
				4, 4, 4, 4, 4, 3, 4, 5, 5, 5, 4,
				4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 3, 3, 3, 3, 3, 2,2,3,3,
				3,4,4,4,4,4,4,4,4,4,4,4,4,5,4,4,4,4,5,4,
				4,5,5,5,5,4,4,5,2,2,5,3,5,3,3,5,3,1,1,1,1,2,3,1,4,1,
				3, 3, 3, 4, 2, 4, 4, 4, 4, 4, 4, 4, 4 };
			break;
			
		case 15:
			fontCharsWidth = new short[] { 
					9, 8, 8, 9, 7, 7, 9, 9, 3, 6, 9, 6, 11,
				9, 10, 8, 10, 8, 7, 8, 9, 10, 12, 9, 9,
				8, 10, 9, 9,9,9,9,8,8,8,7,7,7,7,7,5,5,6,6, 
				8,9,9,10,10,10,10,10,9,9,9,8,8,9,8,8,8,8,8,8,
				8,8,10,10,14,6,5,9,4,5,11,6,8,7,8,8,7,3,5,4,4,4,6,4,7,4,
				7, 9, 5, 8, 5, 8, 8, 9, 7, 8, 7, 8, 8 };
			break;
			
		case 20:
			fontCharsWidth = new short[] { 
					11, 10, 11, 12, 10, 10, 12, 11, 5, 7, 11, 9, 14, 11,
				13, 10, 14, 10, 10, 10, 11, 12, 16, 12, 11,
				10, 12, 12, 12, 12, 12, 12, 11, 10, 11, 9, 10, 9, 9, 9, 6,6,9,8,
				10,12,11,13,13,13,12,12,11,11,11,11,11,11,10,10,10,10,10,10,
				11,10,13,12,20,8,7,11,6,6,15,7,10,9,10,9,9,4,6,5,6,6,8,4,9,5,
				9, 10, 7, 11, 7, 9, 9, 12, 9, 10, 9, 10, 10 };
			break;
			
		case 23: 
			fontCharsWidth = new short[] { 
					13, 12, 12, 13, 10, 10, 13, 13, 4, 8, 12, 10, 15, 12,
				14, 11, 15, 12, 11, 12, 12, 14, 18, 13, 13,
				12, 13, 14, 13, 13, 14, 13, 12, 12, 13, 10, 11, 10, 11, 10, 7,7,10,8,
				12,12,12,14,15,15,15,15,12,12,12,12,12,13,12,12,11,11,11,11,
				12,11,15,14,21,9,8,12,6,6,16,8,11,10,10,10,9,5,6,5,6,7,9,5,11,5,
				10, 12, 7, 12, 8, 11, 11, 13, 11, 12, 10, 11, 12 };
			break;
			
		case 31:
			fontCharsWidth = new short[] {
					17, 15, 15, 17, 14, 14, 17, 16, 6, 10, 16, 13, 20, 16,
			18, 15, 20, 15, 14, 16, 16, 18, 24, 16, 16,
			15, 17, 17, 18, 18, 18, 18, 15, 16, 16, 13, 14, 13, 13, 14, 8,9,12,11,
			16,16,16,19,19,18, 19,19,16,16,17,16,16,17,16,15,14,14,16,14,
			17, 15, 19,18,28,11,11,16,8,8,21,10,15,13,14,14,13,7,7,7,8,8,12,6,13,6,
			13, 15, 9, 16, 10, 14, 14, 17, 14, 15, 14, 15, 14 };
			break;
			
		default:
			fontCharsWidth = null;
			System.out.println("3d error");
			break;
	}
	
	return new GFont(gFontImg, _fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
	}
	
	private static GFont createGFontNumbersMud(Image gFontImg)
{
	// Digits only, so text drawn with this font can hold nothing but the ten numerals.
	char[] _fontChars = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
	short[] fontCharsWidth = null;
	short spaceBetweenChars = 1;
	
	// Every digit has the same width at a given height, e.g. a 17-pixel image gives 12-pixel
	// digits, so "100" takes 36 pixels plus the gaps.
	switch (gFontImg.getHeight())
	{
		case 10:
			fontCharsWidth = new short[] { 7, 7, 7, 7, 7, 7, 7, 7, 7, 7 };
			break;
			
		case 13:
			fontCharsWidth = new short[] { 9, 9, 9, 9, 9, 9, 9, 9, 9, 9 };
			break;
		
		case 17:
			fontCharsWidth = new short[] { 12, 12, 12, 12, 12, 12, 12, 12, 12, 12 };
			break;	
			
		case 25:
			fontCharsWidth = new short[] { 18, 18, 18, 18, 18, 18, 18, 18, 18, 18 };
			break;
			
		case 23:
			fontCharsWidth = new short[] { 16, 16, 16, 16, 16, 16, 16, 16, 16, 16 };
			break;
			
		case 34:
			fontCharsWidth = new short[] { 24, 24, 24, 24, 24, 24, 24, 24, 24, 24 };
			break;
			
		default:
			fontCharsWidth = null;
			System.out.println("NB error");
			break;
	}
	
	return new GFont(gFontImg, _fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
}

	private static GFont createGFontNumbersBlack(Image gFontImg)
{
	// Ten digits followed by ':' and '-', twelve glyphs, so time values such as 1:05 can be drawn.
	char[] _fontChars = {
		'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ':', '-'
	};

	short[] fontCharsWidth = null;
	// Zero spacing, unlike the other fonts, so the glyphs are drawn next to each other with no
	// gap.
	short spaceBetweenChars = 0;
	
	// Heights 5, 10, 13, 16, 19 and 25 are supported; all twelve glyphs share one width per
	// height, e.g. 13 pixels for a 19-pixel image.
	switch (gFontImg.getHeight())
	{
		case 5:
			fontCharsWidth = new short[] { 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4, 4 };
			break;
			
		case 10:
			fontCharsWidth = new short[] { 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7 };
			break;
			
		case 13:
			fontCharsWidth = new short[] { 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9 };
			break;
		
		case 16:
			fontCharsWidth = new short[] { 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11 };
			break;
			
		case 19:
			fontCharsWidth = new short[] { 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13 };
			break;
			
		case 25:
			fontCharsWidth = new short[] { 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17, 17 };
			break;
			
		default:
			fontCharsWidth = null;
			System.out.println("NS error");
			break;
	}
	
	return new GFont(gFontImg, _fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
}	

	/**
	 * The slot is read before the switch, so an id of 5 or more throws
	 * ArrayIndexOutOfBoundsException rather than being ignored as in loadImage.
	 */
	public static void loadGFont(byte gFontIdx){
		Image gFontImg = null;
		//don't reload same font
		if(resGFonts[gFontIdx] != null) return;
		
		switch(gFontIdx)
		{
			case _GFONT_WHITE:
				// If the image is missing, the slot stays null and the next call tries again; the
				// image height then picks the width table inside the create method.
				gFontImg = createImage(graphicsBaseDir+"font_1_d.png");
				if (gFontImg != null)
				{
					resGFonts[gFontIdx] = createGFontWhite(gFontImg);
				}
				break;

			case _GFONT_AZURE:
				gFontImg = createImage(graphicsBaseDir+"font_2_d.png");
				if (gFontImg != null)
				{
					resGFonts[gFontIdx] = createGFontAzure(gFontImg);
				}
				break;			
				
			case _GFONT_MUD:
				gFontImg = createImage(graphicsBaseDir+"font_3_d.png");
				if (gFontImg != null)
				{
					resGFonts[gFontIdx] = createGFontMud(gFontImg);
				}
				break;				

			case _GFONT_NUMBERS_MUD:
				// number_big.png is cut using createGFontNumbersMud's digit tables.
				gFontImg = createImage(graphicsBaseDir+"number_big.png");
				if(gFontImg != null){
					resGFonts[gFontIdx] = createGFontNumbersMud(gFontImg);
				}	
				break;	
				
			case _GFONT_NUMBERS_BLACK:
				// number_small.png is cut using createGFontNumbersBlack's twelve-glyph tables.
				gFontImg = createImage(graphicsBaseDir+"number_small.png");
				if(gFontImg != null){
					resGFonts[gFontIdx] = createGFontNumbersBlack(gFontImg);
				}	
				break;				
				
		default:
			break;
				
		}
	} 
	
	/**
	 * Only the cache's reference is dropped; a caller still holding the GFont keeps it alive.
	 */
	public static void freeGFont(byte gFontIdx)
	{
		resGFonts[gFontIdx] = null;
	}

	public static void loadGFonts(byte[] gFontsIdx)
	{
		// The byte counter limits this to 127 ids, as in loadImages.
		for (byte i = 0; i < gFontsIdx.length; i++)
		{
			loadGFont(gFontsIdx[i]);
		}
	}

	public static void freeGFonts(byte[] gFontsIdx)
	{
		for (byte i = 0; i < gFontsIdx.length; i++)
		{
			resGFonts[gFontsIdx[i]] = null;
		}
	}

	/********************************** TEXT PART *****************************/
	
	public static final byte TEXT_MAIN = 0;
	
	/**
	 * 0x5f gives 95 slots, far more than the ids defined below.
	 */
	public static final byte TOTAL_TEXTS = 0x5f;
	/**
	 * Set by initLangDirs to "/lang/<code>/"; before that call loadText reads from the root.
	 */
	private static String langDir = "/";
	public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];

	/**
	 * These ids are not handled by loadText, which maps only TEXT_MAIN to a file.
	 */
	public static final byte TEXT_PLAY = 1;
	public static final byte TEXT_SETTINGS = 2;
	public static final byte TEXT_INSTRUCTION = 3;
	public static final byte TEXT_MUSIC_ON = 4;
	public static final byte TEXT_MUSIC_OFF = 5;
	public static final byte TEXT_MAIN_INSTRUCTIONS = 6;
	public static final byte TEXT_CONTROLS_NOTOUCH = 7;
	public static final byte TEXT_CONTROLS_TOUCH = 8;
	public static final byte TEXT_REALY_QUIT = 9;
	public static final byte TEXT_MAIN_ENABLE_MUSIC = 10;
	
	public static final byte TEXT_FRANCE = 11;
	public static final byte TEXT_HOLAND = 12;
	public static final byte TEXT_CHINA = 13;
	public static final byte TEXT_MEXICO = 14;

	public static final byte TEXT_BUY_300 = 15;
	public static final byte TEXT_BUY_800 = 16;
	public static final byte TEXT_BUY_2000 = 17;
	
	public static final byte TEXT_TIME_8S = 18;
	public static final byte TEXT_TIME_7S = 19;
	public static final byte TEXT_TIME_6S = 20;
	public static final byte TEXT_TIME_5S = 21;

	public static final byte TEXT_CARD = 22;
	public static final byte TEXT_CARDS = 23;
	public static final byte TEXT_FREE = 24;

	public static final byte TEXT_BINGO = 25;
	public static final byte TEXT_BAD_BINGO = 26;
	public static final byte TEXT_PAUSE = 27;
	public static final byte TEXT_MENU = 28;
	public static final byte TEXT_RESUME = 29;
	public static final byte TEXT_INGAME_REALY_QUIT = 30;	
	public static final byte TEXT_CONGRATULATIONS = 31;
	public static final byte TEXT_BALLS = 32;
	public static final byte TEXT_BAD_BALLS = 33;
	public static final byte TEXT_COLLECT = 34;
	
	/**
	 * Declared as int, not byte, so passing one of these to loadText or freeText needs an explicit
	 * cast.
	 */
	public static final int TEXT_BACK = 35;
	public static final int TEXT_SOUND_ON = 36;
	public static final int TEXT_SOUND_OFF = 37;
	
	/**
	 * For code "de" the directory becomes "/lang/de/". A null code throws NullPointerException on
	 * the first equals call.
	 */
	public static void initLangDirs(String langCode)
	{
		if (langCode.equals("fr"))
		{
			// The flag is only ever set to true here, so a later call with another code leaves it
			// set.
			MainCanvas.languageFR = true;
		}
		
		langDir = "/lang/" + langCode + "/";
		
		if (langCode.equals("ru") || langCode.equals("cn"))
		{
			// Russian and Chinese turn on sysFont, which stays true for any later call as well.
			sysFont = true;
		}
	}

	/**
	 * Set only by initLangDirs for "ru" and "cn".
	 */
	public static boolean sysFont = false;
	
	/**
	 * Unlike the other loaders, this one does not check the slot, so every call builds a new
	 * ResourceBundle and replaces the cached one.
	 */
	public static void loadText(byte textIdx)
	{
		String textPath = null;
		switch (textIdx)
		{
		case TEXT_MAIN:
			textPath = langDir + "m.csr";
			break;
		default:
			break;

		}
		// For any id other than TEXT_MAIN, textPath is still null when it is passed to the
		// ResourceBundle constructor.
		resTexts[textIdx] = new ResourceBundle(X.singleton, textPath);
	}

	/**
	 * Clears the slot without any check; an id outside 0 to 94 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void freeText(byte textIdx)
	{
		resTexts[textIdx] = null;
	}
	
	public static int widht = 0;
}
