/*
 * Loads and caches the game's bitmaps, animation sprites, bitmap fonts and localized text bundles
 * in static arrays indexed by integer constants, so each screen can load a set before use and drop
 * it afterwards. Images, sprites and fonts follow the same pattern: a load method maps an index to
 * a file path through a switch and builds the object only if that slot is empty, while a free
 * method nulls the slot and asks for garbage collection. The plural variants loop over an array of
 * indices. Every graphics path is prefixed with graphicsBaseDir and every text path with langDir,
 * so initLangDirs must run before loadText for the language folder to be used. Decoding failures
 * are swallowed and leave a null slot, so readers of the arrays must check for null before
 * drawing.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

/**
 * All members are static, so the arrays below act as one cache shared by every screen and stay
 * filled until a free method clears them.
 */
public class Resources {
//- Images

    	private static String graphicsBaseDir = "/";
    	/**
    	 * Sets the folder prefix used by every image, sprite and font path below. It currently
    	 * always resets it to the root, so calling it before or after loading gives the same
    	 * paths.
    	 */
    	public static void initGraphicsDirs(int screenWidth, int screenHeight) {
   			graphicsBaseDir = "/";
    	}

    	/**
    	 * Decodes a bundled image by path. Any Throwable is caught, including a missing resource
    	 * (IOException), a null name and an OutOfMemoryError while decoding, so a null return is
    	 * the only failure signal.
    	 */
    	public static Image createImage(String imgName) {    		
    	    Image img = null;
    	    try {
    	     // Resource names are resolved from the root of the application archive, which is why
    	     // every path built here starts with the base directory "/".
    	     img = Image.createImage(imgName);
    	    } catch(Throwable e) {
    	     // img is still null here because the assignment never completed; the explicit reset
    	     // keeps the result null on every failure path.
    	     img = null;
    	    }
    	    return img;
    	}
    	
    	/**
    	 * Cuts an image into a grid of equal frames, each frame being the image size divided by
    	 * the slice counts. For example, a 240x30 strip with slicesX 8 and slicesY 1 gives 30x30
    	 * frames. A null image, a zero slice count (division by zero) or a size that Sprite
    	 * rejects all end in the catch and return null.
    	 */
    	public static Sprite createSprite (Image img, int slicesX, int slicesY) {    		
    		Sprite spr = null;
    		try {
    			// Integer division truncates, so the image width must be an exact multiple of
    			// slicesX. For example, 100 px in 3 slices gives 33 px frames that do not tile 100
    			// exactly, and the Sprite constructor then throws IllegalArgumentException.
    			int sprWidth = img.getWidth() / slicesX;
    			int sprHeight = img.getHeight() / slicesY;
    			spr = new Sprite(img, sprWidth, sprHeight);
    		} catch (Exception e) {
    			spr = null;
    		}
    		
    		// Null here means either the image was missing or the grid did not fit it; callers
    		// cannot tell which.
    		return spr;
    	}

    	/**
    	 * These are image slots: each constant is an index into resImgs and needs a matching case
    	 * in loadImage. They run without gaps from 0, and TOTAL_IMGS must stay one past the
    	 * largest so every index fits in the array.
    	 */
    	public static final int 
            IMG_SPLASH = 0,
            IMG_INLOGIC_LOGO = 1,
            IMG_RES_ROTATION = 2,
            
            IMG_LANG_EN = 3,
            IMG_LANG_DE = 4,
            IMG_LANG_FR = 5,
            IMG_LANG_TR = 6,
            IMG_LANG_ES = 7,
            IMG_LANG_PT = 8,
            IMG_LANG_RU = 9,
            IMG_LANG_SK = 10,

            IMG_GOLD_OFF = 11,
            IMG_ENERGY_OFF = 12,
            IMG_OFF = 13,
            IMG_SUSHI = 14,
            IMG_PAUSE = 15,
            IMG_ACHIEVEMENT = 16,
            IMG_LISTA = 17,
            IMG_GOLD = 18,
            IMG_ENERGY = 19,
            IMG_CLOCK = 20,
            
            IMG_S1_GATE1 = 21,
            IMG_S1_GATE2 = 22,
            IMG_S1_MOUNTAINS2 = 23,
            IMG_S1_SKY = 24,
            IMG_S1_MOON = 25,
            IMG_S1_MOUNTAINS1 = 26,
            IMG_S1_OBJECT1 = 27,
            IMG_S1_OBJECT2 = 28,
            IMG_S1_OBJECT3 = 29,
            IMG_S1_OBJECT4 = 30,
            IMG_S1_OBJECT5 = 31,
            IMG_S1_OBJECT6 = 32,
            IMG_S1_CLOUD1 = 33,
            IMG_S1_CLOUD2 = 34,
            IMG_S1_CLOUD3 = 35,

            IMG_S2_SKY = 36,
            IMG_S2_MOON = 37,
            IMG_S2_ISLAND1 = 38,
            IMG_S2_ISLAND2 = 39,
            IMG_S2_SEA = 40,
            IMG_S2_OBJECT_MASTER1 = 41,
            IMG_S2_OBJECT_MASTER2 = 42,
            IMG_S2_OBJECT_LEFT = 43,
            IMG_S2_OBJECT_RIGHT = 44,
            
            IMG_S3_SKY = 45,
            IMG_S3_MOON = 46,
            IMG_S3_ISLAND1 = 47,
            IMG_S3_ISLAND2 = 48,
            IMG_S3_SEA = 49,
            IMG_S3_OBJECT_MASTER1 = 50,
            IMG_S3_OBJECT_MASTER2 = 51,
            IMG_S3_OBJECT_MASTER3 = 52,
            IMG_S3_OBJECT_LEFT = 53,
            IMG_S3_OBJECT_RIGHT = 54,
            IMG_S3_ISLAND_BG = 55,
            
            IMG_HEAD1 = 56,
            IMG_HEAD2 = 57,
            IMG_HEAD3 = 58,
            IMG_HEAD4 = 59,
            IMG_HEAD5 = 60,
            IMG_HEAD6 = 61,
            IMG_HEAD7 = 62,
            
            IMG_DRAGON_BALL1 = 63,
            IMG_DRAGON_BALL2 = 64,
            IMG_DRAGON_BALL3 = 65,
            IMG_DRAGON_BALL4 = 66,
            IMG_DRAGON_BALL5 = 67,
            IMG_DRAGON_BALL6 = 68,
            IMG_DRAGON_BALL7 = 69,
            
            IMG_MNU_BG = 70,
            IMG_MNU_TITLE = 71,
            IMG_MNU_MASTER = 72,
            IMG_MNU_BTN_OFF = 73,
            IMG_MNU_BTN_ON = 74,
            IMG_MNU_CIRCLE = 75,
            IMG_MNU_PATCH = 76,  
            IMG_MNU_LOADING = 77,
            
            TOTAL_IMGS = 78;



        /**
         * Shared image cache. A null entry means not loaded, freed, or failed to decode, and other
         * code reads entries directly, so they may be null at draw time.
         */
        public static Image[] resImgs = new Image[TOTAL_IMGS];

    	/**
    	 * Resolves imgIdx to a file name under graphicsBaseDir and decodes it into resImgs only
    	 * when the slot is empty. Repeated calls for the same index are therefore cheap and never
    	 * replace an image that is already loaded.
    	 */
    	public static void loadImage (int imgIdx) {
    		// Stays null for any index without a case below; the guard after the switch depends on
    		// that.
    		String imgPath = null;

                // Indices with no case, including any outside 0..77, leave imgPath null. This lets
                // the guard below skip the array access entirely.
                switch (imgIdx) {
                    case IMG_SPLASH:  
                        imgPath = graphicsBaseDir + "s.png"; 
                        break;
                    case IMG_INLOGIC_LOGO:       
                        imgPath = graphicsBaseDir + "l.png";
                        break;

                    case IMG_RES_ROTATION:       
                        imgPath = graphicsBaseDir + "rot.png";
                        break;

                    case IMG_LANG_EN:       
                        imgPath = graphicsBaseDir + "lang_en.png";
                        break;
                    case IMG_LANG_DE:       
                        imgPath = graphicsBaseDir + "lang_de.png";
                        break;
                    case IMG_LANG_FR:       
                        imgPath = graphicsBaseDir + "lang_fr.png";
                        break;
                    case IMG_LANG_TR:       
                        imgPath = graphicsBaseDir + "lang_tr.png";
                        break;
                    case IMG_LANG_ES:       
                        imgPath = graphicsBaseDir + "lang_es.png";
                        break;
                    case IMG_LANG_PT:       
                        imgPath = graphicsBaseDir + "lang_pt.png";
                        break;
                    case IMG_LANG_RU:       
                        imgPath = graphicsBaseDir + "lang_ru.png";
                        break;
                    case IMG_LANG_SK:       
                        imgPath = graphicsBaseDir + "lang_sk.png";
                        break;


                    case IMG_GOLD_OFF:  
                        imgPath = graphicsBaseDir + "gold_off.png"; 
                        break;

                    case IMG_ENERGY_OFF:       
                        imgPath = graphicsBaseDir + "energy_off.png";
                        break;


                    case IMG_OFF:       
                        imgPath = graphicsBaseDir + "off.png";
                        break;
                    case IMG_SUSHI:  
                        imgPath = graphicsBaseDir + "sushi.png"; 
                        break;

                    case IMG_PAUSE:       
                        imgPath = graphicsBaseDir + "pause.png";
                        break;
                    case IMG_ACHIEVEMENT:  
                        imgPath = graphicsBaseDir + "achievement.png"; 
                        break;

                    case IMG_LISTA:       
                        imgPath = graphicsBaseDir + "lista.png";
                        break;
                    case IMG_GOLD:       
                        imgPath = graphicsBaseDir + "gold.png";
                        break;
                    case IMG_ENERGY:       
                        imgPath = graphicsBaseDir + "energy.png";
                        break;
                    case IMG_CLOCK:       
                        imgPath = graphicsBaseDir + "clock.png";
                        break;


                    case IMG_S1_GATE1:       
                        imgPath = graphicsBaseDir + "space1_gate_01.png";
                        break;
                    case IMG_S1_GATE2:       
                        imgPath = graphicsBaseDir + "space1_gate_02.png";
                        break;
                    case IMG_S1_MOUNTAINS2:       
                        imgPath = graphicsBaseDir + "space1_mountains_02.png";
                        break;
                    case IMG_S1_SKY:       
                        imgPath = graphicsBaseDir + "space1_sky.png";
                        break;
                    case IMG_S1_MOON:       
                        imgPath = graphicsBaseDir + "space1_moon.png";
                        break;
                    case IMG_S1_MOUNTAINS1:       
                        imgPath = graphicsBaseDir + "space1_mountains_01.png";
                        break;
                    case IMG_S1_OBJECT1:       
                        imgPath = graphicsBaseDir + "space1_object_01.png";
                        break;
                    case IMG_S1_OBJECT2:       
                        imgPath = graphicsBaseDir + "space1_object_02.png";
                        break;
                    case IMG_S1_OBJECT3:       
                        imgPath = graphicsBaseDir + "space1_object_03.png";
                        break;
                    case IMG_S1_OBJECT4:       
                        imgPath = graphicsBaseDir + "space1_object_04.png";
                        break;
                    case IMG_S1_OBJECT5:       
                        imgPath = graphicsBaseDir + "space1_object_05.png";
                        break;
                    case IMG_S1_OBJECT6:       
                        imgPath = graphicsBaseDir + "space1_object_06.png";
                        break;
                    case IMG_S1_CLOUD1:       
                        imgPath = graphicsBaseDir + "space1_cloud_01.png";
                        break;
                    case IMG_S1_CLOUD2:       
                        imgPath = graphicsBaseDir + "space1_cloud_02.png";
                        break;
                    case IMG_S1_CLOUD3:       
                        imgPath = graphicsBaseDir + "space1_cloud_03.png";
                        break;


                    case IMG_S2_SKY:       
                        imgPath = graphicsBaseDir + "space2_sky.png";
                        break;
                    case IMG_S2_MOON:       
                        imgPath = graphicsBaseDir + "space2_moon.png";
                        break;
                    case IMG_S2_ISLAND1:       
                        imgPath = graphicsBaseDir + "space2_island_01.png";
                        break;
                    case IMG_S2_ISLAND2:       
                        imgPath = graphicsBaseDir + "space2_island_02.png";
                        break;
                    case IMG_S2_SEA:       
                        imgPath = graphicsBaseDir + "space2_sea.png";
                        break;

                    case IMG_S2_OBJECT_MASTER1:       
                        imgPath = graphicsBaseDir + "space2_object_master_01.png";
                        break;
                    case IMG_S2_OBJECT_MASTER2:       
                        imgPath = graphicsBaseDir + "space2_object_master_02.png";
                        break;
                    case IMG_S2_OBJECT_LEFT:       
                        imgPath = graphicsBaseDir + "space2_object_left.png";
                        break;
                    case IMG_S2_OBJECT_RIGHT:       
                        imgPath = graphicsBaseDir + "space2_object_right.png";
                        break;




                    case IMG_S3_SKY:       
                        imgPath = graphicsBaseDir + "space3_sky.png";
                        break;
                    case IMG_S3_MOON:       
                        imgPath = graphicsBaseDir + "space3_moon.png";
                        break;
                    case IMG_S3_ISLAND1:       
                        imgPath = graphicsBaseDir + "space3_island_01.png";
                        break;
                    case IMG_S3_ISLAND2:       
                        imgPath = graphicsBaseDir + "space3_island_02.png";
                        break;
                    case IMG_S3_SEA:       
                        imgPath = graphicsBaseDir + "space3_sea.png";
                        break;

                    case IMG_S3_OBJECT_MASTER1:       
                        imgPath = graphicsBaseDir + "space3_object_master_01.png";
                        break;
                    case IMG_S3_OBJECT_MASTER2:       
                        imgPath = graphicsBaseDir + "space3_object_master_02.png";
                        break;

                    case IMG_S3_OBJECT_MASTER3:       
                        imgPath = graphicsBaseDir + "space3_object_master_03.png";
                        break;
                    case IMG_S3_OBJECT_LEFT:       
                        imgPath = graphicsBaseDir + "space3_object_left.png";
                        break;
                    case IMG_S3_OBJECT_RIGHT:       
                        imgPath = graphicsBaseDir + "space3_object_right.png";
                        break;

                    case IMG_S3_ISLAND_BG:       
                        imgPath = graphicsBaseDir + "space3_island_bg.png";
                        break;

                    case IMG_HEAD1: 
                        imgPath = graphicsBaseDir + "head_01.png";
                        break;

                    case IMG_HEAD2: 
                        imgPath = graphicsBaseDir + "head_02.png";
                        break;
                    case IMG_HEAD3: 
                        imgPath = graphicsBaseDir + "head_03.png";
                        break;
                    case IMG_HEAD4: 
                        imgPath = graphicsBaseDir + "head_04.png";
                        break;
                    case IMG_HEAD5: 
                        imgPath = graphicsBaseDir + "head_05.png";
                        break;
                    case IMG_HEAD6: 
                        imgPath = graphicsBaseDir + "head_06.png";
                        break;
                    case IMG_HEAD7: 
                        imgPath = graphicsBaseDir + "head_07.png";
                        break;

                    case IMG_DRAGON_BALL1: 
                        imgPath = graphicsBaseDir + "ball_01.png";
                        break;
                    case IMG_DRAGON_BALL2: 
                        imgPath = graphicsBaseDir + "ball_02.png";
                        break;
                    case IMG_DRAGON_BALL3: 
                        imgPath = graphicsBaseDir + "ball_03.png";
                        break;
                    case IMG_DRAGON_BALL4: 
                        imgPath = graphicsBaseDir + "ball_04.png";
                        break;
                    case IMG_DRAGON_BALL5: 
                        imgPath = graphicsBaseDir + "ball_05.png";
                        break;
                    case IMG_DRAGON_BALL6: 
                        imgPath = graphicsBaseDir + "ball_06.png";
                        break;
                    case IMG_DRAGON_BALL7: 
                        imgPath = graphicsBaseDir + "ball_07.png";
                        break;

                    case IMG_MNU_BG:       
                        imgPath = graphicsBaseDir + "bg.png";
                        break;
                    case IMG_MNU_TITLE:       
                        imgPath = graphicsBaseDir + "title.png";
                        break;
                    case IMG_MNU_MASTER:       
                        imgPath = graphicsBaseDir + "master.png";
                        break;
                    case IMG_MNU_BTN_OFF:       
                        imgPath = graphicsBaseDir + "button_off.png";
                        break;
                    case IMG_MNU_BTN_ON:       
                        imgPath = graphicsBaseDir + "button_on.png";
                        break;
                    case IMG_MNU_CIRCLE:       
                        imgPath = graphicsBaseDir + "circle.png";
                        break; 
                    case IMG_MNU_PATCH:       
                        imgPath = graphicsBaseDir + "patch.png";
                        break; 
                    case IMG_MNU_LOADING:       
                        imgPath = graphicsBaseDir + "loading.png";
                        break; 
                }

                // The null test on imgPath comes first and short-circuits, so an unknown index
                // never reaches resImgs and cannot throw. A failed decode stores null, so a later
                // call for the same index retries the load.
                if (imgPath != null  && resImgs [ imgIdx ] == null) {
                    resImgs [ imgIdx ] = createImage(imgPath);
                }
        }

        /**
         * Drops the cache's reference and hints the VM to collect. The image is only reclaimed
         * once nothing else still references it. Unlike loadImage, an index outside the array
         * throws ArrayIndexOutOfBoundsException here.
         */
        public static void freeImage (int imgIdx) {
            resImgs [ imgIdx ] = null;
            // System.gc() is only a hint and can be slow on small devices; to free several slots,
            // use freeImages so it runs once.
            System.gc();
        }

        /**
         * Loads each listed index in order. Duplicates and indices that are already loaded are
         * harmless because loadImage skips occupied slots.
         */
        public static void loadImages (int[] imgsIdx) {
    		for (int i = 0; i < imgsIdx.length; i++) {
    			loadImage(imgsIdx[i]);
    		}
    	}

        /**
         * Clears every listed slot first and calls System.gc() once at the end, rather than once
         * per image as repeated freeImage calls would.
         */
        public static void freeImages (int[] imgsIdx) {
    		for (int i = 0; i < imgsIdx.length; i++) {
    			resImgs [imgsIdx[i]] = null;
    		}

    		System.gc();
    	}
    	
		/**
		 * These are sprite slots indexing resSprs. They start at 1, so slot 0 is never filled, and
		 * TOTAL_SPRS must stay one past the largest index.
		 */
		public static final int
                SPR_TABULKA = 1,
                SPR_COIN_SCORE = 2,
                SPR_FIRE = 3,
		SPR_ENERGY = 4,
		SPR_GOLD = 5,
                SPR_CLOCK = 6,
		SPR_DRAGON_BALL1 = 7,
		SPR_DRAGON_BALL2 = 8,
		SPR_DRAGON_BALL3 = 9,
		SPR_DRAGON_BALL4 = 10,
		SPR_DRAGON_BALL5 = 11,
		SPR_DRAGON_BALL6 = 12,
                SPR_DRAGON_BALL7 = 13,
                SPR_MNU_ICONS = 14,    
                SPR_MNU_ICONS2 = 15,    
                SPR_MNU_ARROW_LEFT = 16,         
                SPR_MNU_ARROW_DOWN = 17,         
                SPR_MNU_MARKED = 18,
                SPR_TUTORIAL = 19,
                SPR_SNURA = 20,          
    		SPR_ROTATE = 21,
                SPR_PAGE = 22,

		
		TOTAL_SPRS = 23;
		/**
		 * Shared sprite cache, null when a sprite is not loaded or when its image or slicing
		 * failed.
		 */
		public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];
    	
    	/**
    	 * Maps sprIdx to a sheet file and its grid of columns (slicesX) and rows (slicesY), then
    	 * builds the Sprite once for an empty slot. The sheet is decoded afresh here instead of
    	 * reusing resImgs, so a file such as gold.png loaded both as IMG_GOLD and SPR_GOLD is held
    	 * in memory twice.
    	 */
    	public static void loadSprite(int sprIdx) {
    		String imgPath = null;
    		// One column and one row by default, so any case that leaves the counts unchanged
    		// gives a single-frame sprite covering the whole image.
    		int slicesX = 1;
    		int slicesY = 1;
    		
    		// An index without a case, such as 0, leaves imgPath null and the guard below does
    		// nothing.
    		switch (sprIdx) {
                    // A 3 by 3 grid gives nine frames, numbered by Sprite left to right and then
                    // top to bottom.
                    case SPR_TABULKA:
                        imgPath = graphicsBaseDir + "tabulka.png";
                        slicesX = 3;
                        slicesY = 3;
                        break;

                    case SPR_COIN_SCORE:
                        imgPath = graphicsBaseDir + "coin_score.png";
                        // Eight frames in one row, so each frame is one eighth of the sheet width.
                        slicesX = 8;
                        slicesY = 1;
                        break;

                    case SPR_FIRE:
                        imgPath = graphicsBaseDir + "iskra.png";
                        slicesX = 3;
                        slicesY = 1;
                        break;

    			case SPR_ENERGY:
    				imgPath = graphicsBaseDir + "energy.png";
    				slicesX = 8;
    				slicesY = 1;
    				break;
    				
    			case SPR_GOLD:
    				imgPath = graphicsBaseDir + "gold.png";
    				slicesX = 8;
    				slicesY = 1;
    				break;

                        case SPR_CLOCK:
                            imgPath = graphicsBaseDir + "clock.png";
                            // Five frames in one row; clock.png must be exactly five frames wide
                            // or the sprite comes back null.
                            slicesX = 5;
                            slicesY = 1;
                            break;

    			case SPR_DRAGON_BALL1:
    				imgPath = graphicsBaseDir + "ball_01.png";
    				slicesX = 4;
    				slicesY = 1;
    				break;
    				
    			case SPR_DRAGON_BALL2:
    				imgPath = graphicsBaseDir + "ball_02.png";
    				slicesX = 4;
    				slicesY = 1;
    				break;
    				
    			case SPR_DRAGON_BALL3:
    				imgPath = graphicsBaseDir + "ball_03.png";
    				slicesX = 4;
    				slicesY = 1;
    				break;
    				
    			case SPR_DRAGON_BALL4:
    				imgPath = graphicsBaseDir + "ball_04.png";
    				slicesX = 4;
    				slicesY = 1;
    				break;
    				
    			case SPR_DRAGON_BALL5:
    				imgPath = graphicsBaseDir + "ball_05.png";
    				slicesX = 4;
    				slicesY = 1;
    				break;
    				
    			case SPR_DRAGON_BALL6:
    				imgPath = graphicsBaseDir + "ball_06.png";
    				slicesX = 4;
    				slicesY = 1;
    				break;
                        
                        case SPR_DRAGON_BALL7:
                            imgPath = graphicsBaseDir + "ball_07.png";
                            slicesX = 4;
                            slicesY = 1;
                            break;
    			
                        case SPR_MNU_ICONS:       
                            imgPath = graphicsBaseDir + "icons.png";
                            // Two rows of seven give 14 frames, with the second row starting at
                            // frame 7; icons2.png below has one row of 7.
                            slicesX = 7;
                            slicesY = 2;
                            break;
                        case SPR_MNU_ICONS2:       
                            imgPath = graphicsBaseDir + "icons2.png";
                            slicesX = 7;
                            slicesY = 1;
                            break;
                        case SPR_MNU_ARROW_LEFT:       
                            imgPath = graphicsBaseDir + "arrow_left.png";
                            slicesX = 1;
                            slicesY = 1;
                            break;

                        case SPR_MNU_ARROW_DOWN:       
                            imgPath = graphicsBaseDir + "arrow_down.png";
                            slicesX = 1;
                            slicesY = 1;
                            break;    

                        case SPR_MNU_MARKED:       
                            imgPath = graphicsBaseDir + "marked.png";
                            slicesX = 1;
                            slicesY = 1;
                            break; 

    			case SPR_TUTORIAL:
    				imgPath = graphicsBaseDir + "tutorial.png";
    				slicesX = 2;
    				slicesY = 1;
    				break;
    				
                        case SPR_SNURA:
                            imgPath = graphicsBaseDir + "snura.png";
                            slicesX = 2;
                            slicesY = 1;
                            break;

    			case SPR_ROTATE:
    				imgPath = graphicsBaseDir + "rotate.png";
    				slicesX = 2;
    				slicesY = 1;
    				break;

                        case SPR_PAGE:
                            imgPath = graphicsBaseDir + "page.png";
                            // Six frames in one row; frame indices 0..5 are valid on this sprite.
                            slicesX = 6;
                            slicesY = 1;
                            break;

    		}
    		
    		// As in loadImage, the imgPath test short-circuits before the array is read.
    		if (imgPath != null  && resSprs [ sprIdx ] == null) {
                    // If createImage returns null, createSprite fails on the null image inside its
                    // catch, so the slot stays null and a later call retries.
                    resSprs [ sprIdx ] = createSprite(createImage(imgPath), slicesX, slicesY);
    		}    		
    	}

        /**
         * Drops the sprite reference and hints collection. An out-of-range index throws here,
         * unlike loadSprite.
         */
        public static void freeSprite (int sprIdx) {
            resSprs [ sprIdx ] = null;
            System.gc();
        }

        /**
         * Loads each listed sprite in order; occupied slots and repeated indices are skipped by
         * loadSprite.
         */
        public static void loadSprites (int[] sprsIdx) {
            for (int i = 0; i < sprsIdx.length; i++) {
                loadSprite(sprsIdx[i]);
            }
        }

        /**
         * Clears all listed slots, then collects once.
         */
        public static void freeSprites (int[] sprsIdx) {
    		for (int i = 0; i < sprsIdx.length; i++) {
    			resSprs [sprsIdx[i]] = null;
    		}

    		System.gc();
    	}
    	

//- Resource GFonts

    	private static GFont createGFontMain(Image gFontImg) {
    		// Builds the main bitmap font from its glyph strip. The strip's height selects the
    		// width table: an 11, 16, 21, 26 or 40 px image picks the matching table, and any
    		// other height falls back to the default table. The width tables are written in the
    		// same order as fontChars, so adding, removing or moving a character means editing
    		// every table.
    		char[] fontChars = {'A','Æ','B','C','D','Ð','E','F','G','H','I','J','K','L','M','N','O','Ø','P','Q','R','S',
                    'T','U','V','W','X','Y','Z','Á','À','Ä','Å','Â','Ã','Ç','Č','Ď','É','È','Ë','Ê','Ě','Í','Ì','Ï','Î','Ǐ','İ','Ľ','Ň','Ñ','Ó','Ò','Ö','Ô','Õ','Ú','Ù','Ü','Û','Ů','Ŕ','Ř','Ś','Š','Ť','Ž','Č','Ğ','Ş','Ý',
                    'ß','$','£','¥','#','&','*','@','\\','€','©','®','™','[','(','{','}',')',']','|','%','°','<','>','+','=','÷','~','^','\'','.',',',':',';','/','`','“','!','?','¡','¿','_','-','1','2','3','4','5','6','7','8','9','0',' '};

    		//glyph widths for size 11
    		short[] fontCharsWidth11 = {
    			8,11,7,7,8,9,8,7,7,7,3,4,8,6,12,8,7,8,6,8,7,8,8,7,
    			8,11,8,8,8,8,8,7,8,9,8,7,7,8,8,7,9,7,8,4,4,5,4,4,3,6,8,8,7,7,7,7,
    			7,7,7,7,7,7,7,8,7,6,9,8,7,7,7,8,5,5,7,6,6,6,6,8,4,8,5,6,10,4,4,5,
    			4,4,4,3,6,4,5,5,5,6,6,5,4,3,3,3,3,3,5,3,5,3,6,3,6,7,5,5,6,6,6,6,
    			6,6,5,6,7,5};
    	
    		//glyph widths for size 16
    		short[] fontCharsWidth16 = {
    			11,16,9,10,12,12,11,11,9,11,4,4,10,8,17,11,10,9,10,12,
    			12,9,13,10,12,16,11,12,12,11,11,10,11,11,11,10,10,12,9,11,10,12,11,4,4,
    			6,4,4,3,8,11,11,10,10,9,9,10,10,9,9,9,9,11,11,9,9,12,12,10,10,9,11,8,
    			7,9,8,8,9,7,12,5,11,8,8,14,4,4,5,4,3,4,3,7,4,4,5,6,6,8,5,4,3,4,3,
    			3,3,6,4,4,3,6,2,6,9,7,4,8,8,9,8,8,8,8,7,10,8};
    		
    		//glyph widths for size 21
    		short[] fontCharsWidth21 = {
    			14,20,12,13,15,16,14,14,13,14,5,6,12,11,22,14,12,13,12,
    			16,13,12,16,12,15,21,15,14,15,14,15,14,14,14,14,13,13,15,14,14,14,14,14,
    			5,5,8,6,6,5,11,15,15,13,12,12,13,12,12,12,12,12,11,14,15,12,11,17,15,
    			13,13,11,15,8,9,11,10,10,11,10,15,7,13,10,10,18,6,4,8,6,5,5,4,9,5,5,
    			6,8,8,10,8,5,4,4,3,4,4,6,5,6,3,8,3,8,11,8,5,11,10,11,11,10,11,9,11,
    			12,11};

    		//glyph widths for size 26
                short[] fontCharsWidth26 = {
    			17,25,14,16,19,19,17,18,17,17,5,6,16,13,27,18,15,15,15,
                        19,18,14,21,15,18,26,18,18,18,17,17,17,18,17,17,16,16,18,17,18,18,17,17,
                        5,7,11,7,7,6,14,17,18,15,15,17,14,15,14,14,14,14,15,18,18,15,14,21,18,
                        16,16,14,18,10,12,13,11,13,14,12,18,8,18,12,12,22,6,6,9,7,5,6,4,11,6,
    			6,7,10,10,12,8,7,3,4,3,5,5,8,6,7,4,10,5,10,14,10,5,14,12,14,14,13,13,
    			12,13,15,13};

    		//glyph widths for size 40
    		short[] fontCharsWidth40 = {
    			27,39,23,25,29,29,27,29,25,27,8,9,26,21,44,27,24,24,25,
                        30,28,22,32,23,29,41,29,29,29,27,28,27,27,28,27,25,25,29,27,27,27,28,27,
                        9,9,15,10,10,9,21,28,28,24,24,23,24,24,22,23,23,23,22,28,29,22,22,33,29,
                        25,25,22,29,16,17,21,19,21,21,19,29,12,28,18,18,35,10,8,13,11,8,10,6,17,
    			9,11,11,15,16,20,14,10,5,7,5,6,6,12,9,10,6,16,6,16,22,15,8,22,20,23,
    			21,20,21,17,19,23,20};


    		// The pixel height of the strip is the only size signal; for example, a 21 px image
    		// selects fontCharsWidth21.
    		int fontHeight = gFontImg.getHeight();
    		short[] fontCharsWidth;
    		// No extra gap between glyphs is passed to GFont for this font.
    		short spaceBetweenChars = 0;

    		switch (fontHeight) {
    		

                    case 11:
                        fontCharsWidth = fontCharsWidth11;
                        break;
                    case 16:
                        fontCharsWidth = fontCharsWidth16;
                        break;
                    case 21:
                        fontCharsWidth = fontCharsWidth21;
                        break;
                   case 26:
                        fontCharsWidth = fontCharsWidth26;
                        break;
                    case 40:
                        fontCharsWidth = fontCharsWidth40;
                        break;
                    // Heights with no table, for example a 30 px strip, land here and use these
                    // widths.
                    default:
                        //default glyph widths
                        fontCharsWidth = new short[]{
                            12,18,11,11,13,14,13,13,12,12,4,4,12,9,20,13,11,11,12,
                            14,13,10,15,11,13,18,13,14,13,13,13,13,13,13,13,12,12,13,12,13,12,12,13,
                            4,4,6,5,4,12,13,11,11,11,11,11,11,11,10,11,10,14,12,13,10,11,15,12,8,9,
                            10,8,9,10,8,11,6,13,10,8,17,5,3,6,6,4,3,3,8,4,5,5,7,7,8,7,4,3,2,3,
                            4,5,4,4,3,7,2,8,10,7,4,7,9,10,9,9,9,8,8,9,5,10};
                }

    		// The last argument is the first table entry, which is the width of 'A' at the chosen
    		// size.
    		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
    	}

    	/**
    	 * Same construction as createGFontMain but for font_main2.png, with its own tables. The
    	 * last width differs in the 11, 16 and 21 px tables. There is no 40 px case, so a 40 px
    	 * strip takes the default table.
    	 */
    	private static GFont createGFontMain2(Image gFontImg) {
    		char[] fontChars = {'A','Æ','B','C','D','Ð','E','F','G','H','I','J','K','L','M','N','O','Ø','P','Q','R','S',
                        'T','U','V','W','X','Y','Z','Á','À','Ä','Å','Â','Ã','Ç','Č','Ď','É','È','Ë','Ê','Ě','Í','Ì','Ï','Î','Ǐ','İ','Ľ','Ň','Ñ','Ó','Ò','Ö','Ô','Õ','Ú','Ù','Ü','Û','Ů','Ŕ','Ř','Ś','Š','Ť','Ž','Č','Ğ','Ş','Ý',
                        'ß','$','£','¥','#','&','*','@','\\','€','©','®','™','[','(','{','}',')',']','|','%','°','<','>','+','=','÷','~','^','\'','.',',',':',';','/','`','“','!','?','¡','¿','_','-','1','2','3','4','5','6','7','8','9','0',' '};

    		//glyph widths for size 11
    		short[] fontCharsWidth11 = {
    			8,11,7,7,8,9,8,7,7,7,3,4,8,6,12,8,7,8,6,8,7,8,8,7,
    			8,11,8,8,8,8,8,7,8,9,8,7,7,8,8,7,9,7,8,4,4,5,4,4,3,6,8,8,7,7,7,7,
    			7,7,7,7,7,7,7,8,7,6,9,8,7,7,7,8,5,5,7,6,6,6,6,8,4,8,5,6,10,4,4,5,
    			4,4,4,3,6,4,5,5,5,6,6,5,4,3,3,3,3,3,5,3,5,3,6,3,6,7,5,5,6,6,6,6,
    			6,6,5,6,7,7};
                        
    		//glyph widths for size 16
    		short[] fontCharsWidth16 = {
    			11,16,9,10,12,12,11,11,9,11,4,4,10,8,17,11,10,9,10,12,
    			12,9,13,10,12,16,11,12,12,11,11,10,11,11,11,10,10,12,9,11,10,12,11,4,4,
    			6,4,4,3,8,11,11,10,10,9,9,10,10,9,9,9,9,11,11,9,9,12,12,10,10,9,11,8,
    			7,9,8,8,9,7,12,5,11,8,8,14,4,4,5,4,3,4,3,7,4,4,5,6,6,8,5,4,3,4,3,
    			3,3,6,4,4,3,6,2,6,9,7,4,8,8,9,8,8,8,8,7,10,9};
    		
    		//glyph widths for size 21
    		short[] fontCharsWidth21 = {
    			14,20,12,13,15,16,14,14,13,14,5,6,12,11,22,14,12,13,12,
    			16,13,12,16,12,15,21,15,14,15,14,15,14,14,14,14,13,13,15,14,14,14,14,14,
    			5,5,8,6,6,5,11,15,15,13,12,12,13,12,12,12,12,12,11,14,15,12,11,17,15,
    			13,13,11,15,8,9,11,10,10,11,10,15,7,13,10,10,18,6,4,8,6,5,5,4,9,5,5,
    			6,8,8,10,8,5,4,4,3,4,4,6,5,6,3,8,3,8,11,8,5,11,10,11,11,10,11,9,11,
    			12,10};

    		//glyph widths for size 26
                short[] fontCharsWidth26 = {
    			17,25,14,16,19,19,17,18,17,17,5,6,16,13,27,18,15,15,15,
                        19,18,14,21,15,18,26,18,18,18,17,17,17,18,17,17,16,16,18,17,18,18,17,17,
                        5,7,11,7,7,6,14,17,18,15,15,17,14,15,14,14,14,14,15,18,18,15,14,21,18,
    			16,16,14,18,10,12,13,11,13,14,12,18,8,18,12,12,22,6,6,9,7,5,6,4,11,6,
    			6,7,10,10,12,8,7,3,4,3,5,5,8,6,7,4,10,5,10,14,10,5,14,12,14,14,13,13,
    			12,13,15,13};


    		// As in createGFontMain, the strip height alone decides which width table is used.
    		int fontHeight = gFontImg.getHeight();
    		short[] fontCharsWidth;
    		short spaceBetweenChars = 0;

    		// For example, a 26 px image picks fontCharsWidth26, and 40 px falls through to
    		// default.
    		switch (fontHeight) {
                    case 11:
                        fontCharsWidth = fontCharsWidth11;
                        break;
                    case 16:
                        fontCharsWidth = fontCharsWidth16;
                        break;
                    case 21:
                        fontCharsWidth = fontCharsWidth21;
                        break;
                    case 26:
                        fontCharsWidth = fontCharsWidth26;
                        break;
                    default:
                        //default glyph widths
                        fontCharsWidth = new short[]{
                            12,18,11,11,13,14,13,13,12,12,4,4,12,9,20,13,11,11,12,
                            14,13,10,15,11,13,18,13,14,13,13,13,13,13,13,13,12,12,13,12,13,12,12,13,
                            4,4,6,5,4,12,13,11,11,11,11,11,11,11,10,11,10,14,12,13,10,11,15,12,8,9,
                            10,8,9,10,8,11,6,13,10,8,17,5,3,6,6,4,3,3,8,4,5,5,7,7,8,7,4,3,2,3,
                            4,5,4,4,3,7,2,8,10,7,4,7,9,10,9,9,9,8,8,9,5,10};
                }

    		// As above, the last argument is the width of 'A' from the chosen table.
    		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
    	}

    	/**
    	 * Builds the game font from a smaller character set made of capitals, a few accented
    	 * capitals, '?', an apostrophe, digits and a space. The strip height selects a width table
    	 * among 8, 12, 16, 22 and 31 px, and any other height uses the default table.
    	 */
    	private static GFont createGFontGame(Image gFontImg) {
    		char[] fontChars = {'A','B','E','G','L','M','O','R','V','K','N','I','C','F','D','J','U','S','P','Ü','Z','Y',
    		    'Í','Ý','Ô','Ž','Č','H','T','Ť','W','S','Ó','?','\'','1','2','3','4','5','6','7','8','9','0','X',' '};

    		// Assigned in every branch of the switch, including default, which is what lets the
    		// compiler accept its use after the switch.
    		short[] fontCharsWidth;
    		// Also assigned in every branch; each currently sets it to zero.
    		short spaceBetweenChars;
    		
    		int fontHeight = gFontImg.getHeight();
    		

    		// For example, a 12 px tall strip selects the second table.
    		switch (fontHeight) {
                    case 8:
                            spaceBetweenChars = 0;
                            fontCharsWidth = new short[]{
                                        5,7,6,7,6,7,6,7,6,6,6,6,6,8,6,8,6,6,7,7,7,8,7,10,7,8,8,7,6,9,5,6,7,8,6,8,6,7,6,5,7,6,6,6,6,7,5,7};
                            break;
                    case 12:
                            spaceBetweenChars = 0;
                            fontCharsWidth = new short[]{
                                    8,9,9,10,9,8,8,10,9,9,9,9,8,11,9,11,9,8,10,11,8,13,11,14,11,11,10,9,9,11,9,8,12,10,10,8,9,8,9,9,9,9,9,9,10,10,8,10};
                            break;
                    case 16:
                            spaceBetweenChars = 0;
                            fontCharsWidth = new short[]{
                                    10,9,10,9,8,9,9,9,9,9,9,4,11,11,9,9,10,11,11,11,15,12,12,9,12,10,8,9,11,9,12,8,9,9,8,9,10,8,9,9,10,9,8,9,10,10};
                            break;
                    case 22:
                        spaceBetweenChars = 0;
                        fontCharsWidth = new short[]{
                            15,16,16,19,16,17,15,18,16,16,16,16,16,21,16,22,16,16,20,22,16,23,22,28,20,20,20,16,16,21,
                            15,15,21,20,18,17,17,16,16,16,16,17,17,17,17,17,15,16};
                        break;
                    case 31:
                        spaceBetweenChars = 0;
                        fontCharsWidth = new short[]{
                    	22,21,22,26,22,22,22,26,23,22,22,23,21,29,23,31,22,22,27,30,22,33,30,39,28,29,28,24,22,29,23,22,30,28,27,23,24,22,22,23,22,23,22,24,22,24,22,22};
                        break;
                    default:
                        spaceBetweenChars = 0;
                        fontCharsWidth = new short[]{
                    	14,20,20,22,20,21,21,21,21};
                        break;
    		}
    		
    		// As with the other builders, the last argument is the first table entry, the width of
    		// 'A' for that height.
    		return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
    	}

    	/**
    	 * These are font slots in resGFonts, and TOTAL_GFONTS is one past the largest.
    	 */
    	public static final int 
    		GFONT_NUMS = 0,
    		GFONT_GAME = 1,
                GFONT_MAIN = 2,
                GFONT_MAIN2 = 3,
    		
    		TOTAL_GFONTS = 4;

    	/**
    	 * Shared font cache, null when a font is not loaded or when its strip image failed to
    	 * load.
    	 */
    	public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];

    	/**
    	 * Builds the font for gFontIdx once. An occupied slot returns at once; otherwise each case
    	 * decodes its strip and calls the matching builder only when the image loaded. Only
    	 * GFONT_GAME, GFONT_MAIN and GFONT_MAIN2 have a case, so any other index leaves its slot
    	 * as it was.
    	 */
    	public static void loadGFont(int gFontIdx) {
    		Image gFontImg = null;

    		// This check runs before the switch, so unlike loadImage an index outside 0..3 throws
    		// here instead of being ignored.
    		if (resGFonts [gFontIdx] != null) {
    			return;
    		}
    		
    		switch(gFontIdx) {
    		
    			case GFONT_GAME:
    				gFontImg = createImage(graphicsBaseDir + "font_game.png");
    	    		
    	    		// A missing or undecodable file leaves the slot null, so a later call tries
    	    		// again.
    	    		if (gFontImg != null) {
    	    			resGFonts[gFontIdx] = createGFontGame(gFontImg);
    	    		}
    				break;
                        case GFONT_MAIN:
    				gFontImg = createImage(graphicsBaseDir + "font_main.png");
    	    		
    	    		if (gFontImg != null) {
    	    			resGFonts[gFontIdx] = createGFontMain(gFontImg);
    	    		}
    				break;
                        case GFONT_MAIN2:
    				gFontImg = createImage(graphicsBaseDir + "font_main2.png");
    	    		
    	    		if (gFontImg != null) {
    	    			resGFonts[gFontIdx] = createGFontMain2(gFontImg);
    	    		}
    				break;
    		}
    	}

    	/**
    	 * Drops the font reference and hints collection; loadGFont must run again before the font
    	 * is used.
    	 */
    	public static void freeGFont(int gFontIdx) {
    		resGFonts [gFontIdx] = null;
    		System.gc();
    	}

    	/**
    	 * Loads each listed font; loaded slots return early inside loadGFont.
    	 */
    	public static void loadGFonts(int[] gFontsIdx) {
    		for (int i = 0; i < gFontsIdx.length; i++) {
    			loadGFont(gFontsIdx[i]);
    		}
    	}

    	/**
    	 * Clears all listed font slots, then collects once.
    	 */
    	public static void freeGFonts(int[] gFontsIdx) {
    		for (int i = 0; i < gFontsIdx.length; i++) {
    			resGFonts [gFontsIdx[i]] = null;
    		}

    		System.gc();
    	}

//- Resource Texts

	public static final int TEXT_MAIN = 0,
                        
            TEXT_INSTRUCTIONS_NOTOUCH = 2,
            TEXT_INSTRUCTIONS_TOUCH = 3,

            TEXT_REALY_QUIT = 4,
            TEXT_ENABLE_MUSIC = 5,
            TEXT_MAIN_YES = 6,
            TEXT_MAIN_NO = 7,
            TEXT_GAME_OVER1 = 8,
            TEXT_GAME_OVER2 = 9,
            TEXT_CONTINUE = 10,
            TEXT_RESET = 11,

            TEXT_DRAGON1 = 12,
            TEXT_DRAGON2 = 13,
            TEXT_DRAGON3 = 14,
            TEXT_DRAGON4 = 15,
            TEXT_DRAGON5 = 16,
            TEXT_DRAGON6 = 17,

            TEXT_BONUS1 = 18,
            TEXT_BONUS2 = 19,
            TEXT_BONUS3 = 20,
            TEXT_BONUS4 = 21,
            TEXT_BONUS5 = 22,
            TEXT_BONUS6 = 23,

            TEXT_A1_LVL0 = 24,
            TEXT_A1_LVL1 = 25,
            TEXT_A1_LVL2 = 26,
            TEXT_A1_LVL3 = 27,
            TEXT_A1_LVL4 = 28,
            TEXT_A1_LVL5 = 29,
            TEXT_A2_LVL0 = 30,
            TEXT_A2_LVL1 = 31,
            TEXT_A2_LVL2 = 32,
            TEXT_A2_LVL3 = 33,
            TEXT_A2_LVL4 = 34,
            TEXT_A2_LVL5 = 35,
            TEXT_A3_LVL0 = 36,
            TEXT_A3_LVL1 = 37,
            TEXT_A3_LVL2 = 38,
            TEXT_A3_LVL3 = 39,
            TEXT_A3_LVL4 = 40,
            TEXT_A3_LVL5 = 41,

            TEXT_LOCKED1 = 42,
            TEXT_LOCKED2 = 43,
            TEXT_LOCKED3 = 44,
            TEXT_LOCKED4 = 45,

            TEXT_LEVEL = 46, 
            TEXT_GAME_OVER = 47,

            TEXT_A1_LVL0_1 = 48,
            TEXT_A1_LVL0_2 = 49,
            TEXT_A1_LVL1_1 = 50,
            TEXT_A1_LVL1_2 = 51,
            TEXT_A1_LVL2_1 = 52,
            TEXT_A1_LVL2_2 = 53,
            TEXT_A1_LVL3_1 = 54,
            TEXT_A1_LVL3_2 = 55,
            TEXT_A1_LVL4_1 = 56,
            TEXT_A1_LVL4_2 = 57,
            TEXT_A1_LVL5_1 = 58,
            TEXT_A1_LVL5_2 = 59,

            TEXT_A2_LVL1_1 = 60,
            TEXT_A2_LVL1_2 = 61,

            TEXT_A3_LVL1_1 = 62,
            TEXT_A3_LVL1_2 = 63,
            TEXT_A3_LVL2_1 = 64,
            TEXT_A3_LVL2_2 = 65,
            TEXT_A3_LVL3_1 = 66,
            TEXT_A3_LVL3_2 = 67,

            TEXT_CONTROLS_NOTOUCH = 68,
            TEXT_CONTROLS_TOUCH = 69,
            TEXT_MENU_ITEMS = 70,
            TEXT_COINS = 71,
            TEXT_DISTANCE = 72,
            TEXT_SCORE = 73,
            TEXT_CONTINUE_SHORT = 74,
            TEXT_RESET_SHORT = 75,

	TOTAL_TEXTS = 1;
	
    /**
     * Folder prefix for text bundles; it stays at the root until initLangDirs runs.
     */
    private static String langDir = "/";

	/**
	 * Points text loading at /lang/<imgLang>/. For example, "en" gives /lang/en/, and
	 * loadText(TEXT_MAIN) then reads /lang/en/m.csr. It also sets sysFont to false, so call it
	 * before anything that reads that flag.
	 */
	public static void initLangDirs(String imgLang) {
		langDir = "/lang/" + imgLang + "/";
                sysFont = false;
	}

    /**
     * Shared text bundle cache, sized by TOTAL_TEXTS.
     */
    public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];

    /**
     * Builds a ResourceBundle from the file for textIdx. Unlike the image and font loaders, there
     * is no occupied-slot check, so each call builds a new bundle and replaces the previous one,
     * for example after initLangDirs switches language.
     */
    public static void loadText(int textIdx) {
        String textPath = null;

        // Only TEXT_MAIN maps to a file. The path is read from langDir at call time, so it follows
        // the latest initLangDirs call.
        switch (textIdx) {
            case TEXT_MAIN:
                textPath = langDir + "m.csr";
                break;
            }

            resTexts [ textIdx ] = new ResourceBundle(X.singleton, textPath);
    }

    /**
     * Drops the bundle reference and hints collection; loadText must run again before the index is
     * read.
     */
    public static void freeText(int textIdx) {
        resTexts[textIdx] = null;
        System.gc();
    }
	
	/**
	 * Shared flag read outside this class; in the code shown it is only ever set, to false, by
	 * initLangDirs.
	 */
	public static boolean sysFont;
}
