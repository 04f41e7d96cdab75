/*
 * Keeps every image, sprite, bitmap font and text bundle the game uses in static slot arrays
 * indexed by the constants below, loading each on demand and clearing it to release memory. Each
 * load method maps an index to a file name through a switch, builds the object from the base
 * directory plus name plus ".png" (or from the language folder for texts), and stores it in its
 * slot, along with its width and height for images and sprites. Images, sprites and fonts are not
 * reloaded while their slot is filled; texts are rebuilt on every call. The batch loaders for
 * images and sprites call refreshLoading after each item so a loading screen can repaint between
 * loads. initLangDirs has to run before loadText, or the text path falls back to the resource
 * root.
 */
package sk.minotra;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.GFont;
import sk.minotra.text.ResourceBundle;

/**
 * All members are static, so a loaded resource is shared by the whole program and stays in memory
 * until a free method clears its slot.
 */
public class Resources {
    /**
     * Prefix for every image, sprite and font file; with "/" the entry "bg1" resolves to the
     * resource "/bg1.png".
     */
    private static String graphicsBaseDir = "/";
    private static String graphicsDisplayDir = "/";

    // image resources
    public static final int IMG_SPLASH = 0;
    public static final int IMG_INLOGIC_LOGO = 1;
    public static final int IMG_BG_1 = 2;
    public static final int IMG_BG_2 = 3;
    public static final int IMG_BG_3 = 4;
    public static final int IMG_SELECTOR = 5;
    public static final int IMG_ROTATE = 6;
    public static final int IMG_ABOUT = 7;
    public static final int IMG_BACK = 8;
    public static final int IMG_EXIT = 9;
    public static final int IMG_INSTRUCTIONS = 10;
    public static final int IMG_LOCKED = 11;
    public static final int IMG_NO = 12;
    public static final int IMG_YES = 13;
    public static final int IMG_PACK_SMALL = 14;
    public static final int IMG_PLAY = 15;
    public static final int IMG_RESTART = 16;
    public static final int IMG_LANG_EN = 17;
    public static final int IMG_LANG_DE = 18;
    public static final int IMG_LANG_FR = 19;
    public static final int IMG_LANG_IT = 20;
    public static final int IMG_LANG_ES = 21;
    public static final int IMG_LANG_PT = 22;
    public static final int IMG_LANG_RU = 23;
    public static final int IMG_LANG_SK = 24;
    public static final int IMG_STAR = 25;
    public static final int IMG_POINTER_DOT = 26;
    public static final int IMG_BEE_SAD = 27;
    public static final int IMG_BEE_HAPPY = 28;
    public static final int IMG_STAR_GRAY = 29;
    
    public static final int IMG_STICK = 30;
    public static final int IMG_STICK1 = 31;
    public static final int IMG_RESULT_BAR_EMPTY = 32;
    public static final int IMG_RESULT_BAR_FULL = 33;
    public static final int IMG_POWER_BAR = 34;
    public static final int IMG_POWER_BAR_BG = 35;
    public static final int IMG_RETURN_TO_MENU = 36;
    public static final int IMG_PACK_BIG = 37;
    public static final int IMG_RED_BUTTON = 38;
    public static final int IMG_WIN = 39;
    public static final int IMG_MENU_BG = 40;
    public static final int IMG_MENU_ABOUT = 41;
    /**
     * Reads the same file "i_balon" as SPR_BALON_1 and SPR_BALON_2, but as one unsliced image in
     * its own slot, so it is a separate object in memory.
     */
    public static final int IMG_TUT_BALLOONS = 42;


    /**
     * Must stay one more than the largest IMG_ index (42 + 1 = 43); an index at or past it throws
     * ArrayIndexOutOfBoundsException on any of the three arrays below.
     */
    public static final int TOTAL_IMGS = 43;
    public static Image resImgs[] = new Image[TOTAL_IMGS];
    /**
     * The width and height are read right after loading, so drawing code can use them without
     * calling the image; they are 0 before the first load and -1 after a free.
     */
    public static int resImgsW[] = new int[TOTAL_IMGS];
    public static int resImgsH[] = new int[TOTAL_IMGS];

    // sprite resources
    public static final int SPR_ARROW = 0;
    public static final int SPR_BOMB = 1;
    public static final int SPR_WOOD = 2;
    public static final int SPR_FREEZE = 3;
    /**
     * Loaded from the same file as SPR_BALON_1, but into a separate slot, so each gets its own
     * Sprite with its own frame and position state.
     */
    public static final int SPR_BALON_1 = 4;
    public static final int SPR_BALON_2 = 5;
    public static final int SPR_BOD = 6;
    public static final int SPR_ICE = 7;
    public static final int SPR_HONEY = 8;
    public static final int SPR_ROCK = 9;
    public static final int SPR_TRIPLE_SHOT = 10;
    public static final int SPR_ARROWS = 11;
    public static final int SPR_WINDOW_SKIN = 12;
    public static final int SPR_SOUNDS = 13;
    public static final int SPR_WINDOW_SKIN_HIGHLIGHTED = 14;
    public static final int SPR_BEE = 15;
    public static final int SPR_SMOKE = 16;
    public static final int SPR_STONE_PARTICLES = 17;
    public static final int SPR_WOOD_PARTICLES = 18;
    public static final int SPR_SMOKE_BOMB = 19;
    public static final int SPR_LOADING_DOTS = 20;
    public static final int SPR_123 = 21;
    public static final int SPR_GAME_ARROWS = 22;
    /**
     * Built from "ui_arrows_v" cut into two frames stacked vertically (1 column, 2 rows).
     */
    public static final int SPR_ARROWS_H = 23;

    
    /**
     * Must stay one more than the largest SPR_ index (23 + 1 = 24).
     */
    public static final int TOTAL_SPRS = 24;
    public static Sprite resSprs[] = new Sprite[TOTAL_SPRS];
    /**
     * These hold the size of one frame, not of the whole strip: an 18-frame bee strip 360 pixels
     * wide gives a stored width of 20.
     */
    public static int resSprsW[] = new int[TOTAL_SPRS];
    public static int resSprsH[] = new int[TOTAL_SPRS];


    // font resources
    public static final int GFONT_MAIN = 0;
    /**
     * loadGFont has a case only for GFONT_MAIN, so this single slot is the only one that can be
     * filled.
     */
    public static final int TOTAL_GFONTS = 1;
    public static GFont resGFonts[] = new GFont[TOTAL_GFONTS];

    // text resourcess
    public static final int TEXT_MAIN = 0;
    public static final int TOTAL_TEXTS = 1;
    public static ResourceBundle resTexts[] = new ResourceBundle[TOTAL_TEXTS];

    // # definicie klucov v texte ------------------------------------------------------------------
    public static final int TEXT_MAIN_INSTRUCTIONS = 2;
    public static final int TEXT_MAIN_ENABLE_MUSIC = 4;
    public static final int TEXT_MAIN_YES = 5;
    public static final int TEXT_MAIN_NO = 6;
    public static final int TEXT_REALY_QUIT = 3;

    public static final int TEXT_WIN = 7;
    public static final int TEXT_1_STAR = 8;
    public static final int TEXT_2_STAR = 9;
    public static final int TEXT_3_STAR = 10;
    public static final int TEXT_PERFECT_RES = 11;
    public static final int TEXT_CONTROLS_KEYS = 14;
    public static final int TEXT_CONTROLS_TOUCH = 15;
    public static final int TEXT_MENU_DESCRIPTION = 16;

    public static final int TEXT_BB_FK_LEFT = 12;
    public static final int TEXT_BB_FK_RIGHT = 13;
    
    // tutorial texts
    public static final int TEXT_TUTORIAL_1_KEYS = 17;
    public static final int TEXT_TUTORIAL_1_TOUCH = 18;
    public static final int TEXT_TUTORIAL_2_BOUNCE = 19;
    public static final int TEXT_TUTORIAL_3_WOOD = 20;
    public static final int TEXT_TUTORIAL_4_ROCK = 21;
    public static final int TEXT_TUTORIAL_5_BOMB = 22;
    public static final int TEXT_TUTORIAL_6_ARROW = 23;
    public static final int TEXT_TUTORIAL_7_MULTIPLAYER = 24;
    public static final int TEXT_TUTORIAL_8_HONEY_COMB = 25;
    public static final int TEXT_TUTORIAL_9_SNOWFLAKE = 26;
    

      public static final int TEXT_QUIT = 27;
      public static final int TEXT_RESULT_1 = 28;
      public static final int TEXT_RESULT_2 = 29;



    /**
     * Repaints only while MainCanvas.loading is set, so the batch loaders can call it after every
     * item and it does nothing outside a loading phase.
     */
    public static void refreshLoading() {
        if (MainCanvas.loading) {
            X.mainCanvas.repaintLoading();
        }
    }

    /**
     * Returns null instead of throwing when the resource is missing or cannot be decoded; the path
     * is printed before the attempt and again with the exception on failure.
     */
    public static Image createImage(String imgName) {
        Image image = null;

        System.out.println("imgName2: " + imgName);

        try {
            image = Image.createImage(imgName);
        } catch (Exception e) {
            System.out.println("Creating Image error [\"" + imgName + "\"]: " + e);
        }

        return image;
    }

    /**
     * Frame size comes from integer division of the image size: a 120x40 image with 3x1 slices
     * gives 40x40 frames.
     */
    public static Sprite createSprite(Image img, int slicesX, int slicesY) {
        Sprite sprite = null;

        // Any failure yields null: a null image throws on getWidth, zero slices divide by zero,
        // and the MIDP Sprite constructor rejects a frame size that does not divide the image
        // exactly (a 100-pixel width in 3 slices gives 33, and 3 x 33 is 99).
        try {
            int sprWidth = img.getWidth() / slicesX;
            int sprHeight = img.getHeight() / slicesY;

            sprite = new Sprite(img, sprWidth, sprHeight);
        } catch (Exception e) {
            sprite = null;
        }

        return sprite;
    }

    /**
     * Maps an IMG_ index to its base file name; an index with no case leaves imgName null and
     * nothing is loaded.
     */
    public static void loadImage(int imgIdx) {
        String imgName = null;

        switch (imgIdx) {
            case IMG_SPLASH:
                imgName = "splash";
                break;

            case IMG_INLOGIC_LOGO:
                imgName = "l";
                break;

            case IMG_BG_1:
                imgName = "bg1";
                break;

            case IMG_BG_2:
                imgName = "bg2";
                break;

            case IMG_BG_3:
                imgName = "bg3";
                break;

            case IMG_SELECTOR:
                imgName = "mi_selector";
                break;

            case IMG_ROTATE:
                imgName = "rot";
                break;

            case IMG_ABOUT:
                imgName = "ui_about";
                break;

            case IMG_BACK:
                imgName = "ui_back";
                break;

            case IMG_EXIT:
                imgName = "ui_exit";
                break;

            case IMG_INSTRUCTIONS:
                imgName = "ui_instructions";
                break;

            case IMG_LOCKED:
                imgName = "ui_locked";
                break;

            case IMG_NO:
                imgName = "ui_no";
                break;

            case IMG_YES:
                imgName = "ui_yes";
                break;

            case IMG_PACK_SMALL:
                imgName = "ui_pack_small";
                break;

            case IMG_PLAY:
                imgName = "ui_play";
                break;

            case IMG_RESTART:
                imgName = "ui_restart";
                break;

            case IMG_LANG_EN:
                imgName = "lang_en";
                break;

            case IMG_LANG_DE:
                imgName = "lang_de";
                break;

            case IMG_LANG_FR:
                imgName = "lang_fr";
                break;

            case IMG_LANG_IT:
                imgName = "lang_it";
                break;

            case IMG_LANG_ES:
                imgName = "lang_es";
                break;

            case IMG_LANG_PT:
                imgName = "lang_pt";
                break;

            case IMG_LANG_RU:
                imgName = "lang_ru";
                break;

            case IMG_LANG_SK:
                imgName = "lang_sk";
                break;
            case IMG_STAR:
                imgName = "star_light";
                break;
            case IMG_POINTER_DOT:
                imgName = "pointer_dot";
                break;
            case IMG_BEE_SAD:
                imgName = "bee_lose";
                break;
            case IMG_BEE_HAPPY:
                imgName = "bee_stars";
                break;
            case IMG_STAR_GRAY:
                 imgName = "star_gray";
                 break;
            case IMG_RESULT_BAR_EMPTY:
                 imgName = "result_bar_empty";
                 break;
            case IMG_RESULT_BAR_FULL:
                 imgName = "result_bar_full";
                 break;
            case IMG_POWER_BAR:
                 imgName = "power_bar";
              break;
            case IMG_POWER_BAR_BG:
                 imgName = "power_bar_bg";
                 break;
            case IMG_RETURN_TO_MENU:
                 imgName = "ui_back_to_menu";
                 break;
            case IMG_PACK_BIG:
                 imgName = "ui_pack_big";
                 break;
            case IMG_RED_BUTTON:
                 imgName = "red_button";
                 break;
             case IMG_WIN :
                 imgName = "win";
                 break;
             // The menu background reads "splash2", a different file from IMG_SPLASH's "splash".
             case IMG_MENU_BG:
                 imgName = "splash2";
                 break;
             case IMG_MENU_ABOUT:
                 imgName = "ui_info";
                 break;
            case IMG_TUT_BALLOONS:
                 imgName = "i_balon";
                 break;
        }

        // A filled slot is skipped, so repeated calls keep the cached object; for IMG_BG_1 the
        // path becomes "/bg1.png".
        if ((imgName != null) && (resImgs[imgIdx] == null)) {
            resImgs[imgIdx] = createImage(graphicsBaseDir + imgName + ".png");
            resImgsW[imgIdx] = resImgs[imgIdx].getWidth();
            resImgsH[imgIdx] = resImgs[imgIdx].getHeight();
        }
    }

    /**
     * Clearing the slot only lets the collector reclaim the image if no other reference to it
     * remains; System.gc then asks for a collection before the next loads.
     */
    public static void freeImage(int imgIdx) {
        resImgs[imgIdx] = null;
        resImgsW[imgIdx] = -1;
        resImgsH[imgIdx] = -1;

        System.gc();
    }

    /**
     * Loads in array order, repainting the loading screen after each entry; a repeated index costs
     * nothing the second time because loadImage skips filled slots.
     */
    public static void loadImages(int imgsIdx[]) {
        for (int i = 0; i < imgsIdx.length; i++) {
            loadImage(imgsIdx[i]);
            refreshLoading();
        }
    }

    /**
     * Same clearing as freeImage, done inline so System.gc runs once after the whole list instead
     * of once per entry.
     */
    public static void freeImages(int imgsIdx[]) {
        for (int i = 0; i < imgsIdx.length; i++) {
            resImgs[imgsIdx[i]] = null;
            resImgsW[imgsIdx[i]] = -1;
            resImgsH[imgsIdx[i]] = -1;
        }

        System.gc();
    }

    /**
     * Slices default to 1x1, so a case that sets only a name gives a single-frame sprite; an index
     * with no case leaves sprName null and nothing is loaded.
     */
    public static void loadSprite(int sprIdx) {
        String sprName = null;
        int slicesX = 1;
        int slicesY = 1;

        switch (sprIdx) {
            case SPR_ARROW:
                sprName = "i_siska";
                slicesX = 3;
                slicesY = 1;
                break;

            case SPR_BOMB:
                sprName = "i_bomb";
                slicesX = 2;
                slicesY = 1;
                break;

            case SPR_WOOD:
                sprName = "i_drevo";
                slicesX = 2;
                slicesY = 1;
                break;

            case SPR_FREEZE:
                sprName = "i_vlocka";
                slicesX = 2;
                slicesY = 1;
                break;

            case SPR_BALON_1:
                sprName = "i_balon";
                slicesX = 6;
                slicesY = 1;
                break;

            case SPR_BALON_2:
                sprName = "i_balon";
                slicesX = 6;
                slicesY = 1;
                break;
                
            case SPR_BOD:
                sprName = "i_bodliak";
                slicesX = 2;
                slicesY = 1;
                break;

            case SPR_ICE:
                sprName = "i_lad";
                slicesX = 1;
                slicesY = 1;
                break;

            case SPR_HONEY:
                sprName = "i_med";
                slicesX = 3;
                slicesY = 1;
                break;

            case SPR_ROCK:
                sprName = "i_skala";
                slicesX = 3;
                slicesY = 1;
                break;

            case SPR_TRIPLE_SHOT:
                sprName = "i_trojl";
                slicesX = 2;
                slicesY = 1;
                break;

            case SPR_ARROWS:
                sprName = "ui_arrows";
                slicesX = 2;
                slicesY = 1;
                break;

            // The skin is cut into a 3x3 grid, giving nine frames that MIDP numbers row by row
            // from the top-left.
            case SPR_WINDOW_SKIN:
                sprName = "ui_window_skin";
                slicesX = 3;
                slicesY = 3;
                break;

            case SPR_SOUNDS:
                sprName = "ui_sound_on_off";
                slicesX = 2;
                slicesY = 1;
                break;

            case SPR_WINDOW_SKIN_HIGHLIGHTED:
                sprName = "ui_window_skin_highlighted";
                slicesX = 3;
                slicesY = 3;
            break;
            // The bee strip is cut into 18 frames side by side.
            case SPR_BEE:
                sprName = "bee";
                slicesX = 18;
                slicesY = 1;
            break;
            case SPR_SMOKE:
                sprName = "dym";
                slicesX = 5;
                slicesY = 1;
            break;
            case SPR_STONE_PARTICLES:
                sprName = "stone_particles";
                slicesX = 6;
                slicesY = 1;
            break;
            case SPR_WOOD_PARTICLES:
                sprName = "wood_particles";
                slicesX = 6;
                slicesY = 1;
            break;
            case SPR_SMOKE_BOMB:
                sprName = "dym_2";
                slicesX = 5;
                slicesY = 1;
            break;
            case SPR_LOADING_DOTS:
                sprName = "loading_dots";
                slicesX = 2;
                slicesY = 1;
            break;
            case SPR_123:
                sprName = "123";
                slicesX = 3;
                slicesY = 1;
            break;
            case SPR_GAME_ARROWS:
                sprName = "ui_game_arrows";
                slicesX = 2;
                slicesY = 1;
            break;
            case SPR_ARROWS_H:
                sprName = "ui_arrows_v";
                slicesX = 1;
                slicesY = 2;
            break;

        }

        // A filled slot is skipped; the stored width and height are of one frame, as returned by
        // the Sprite.
        if ((sprName != null) && (resSprs[sprIdx] == null)) {
            Image tmpImg = createImage(graphicsBaseDir + sprName + ".png");

            resSprs[sprIdx] = createSprite(tmpImg, slicesX, slicesY);
            resSprsW[sprIdx] = resSprs[sprIdx].getWidth();
            resSprsH[sprIdx] = resSprs[sprIdx].getHeight();
            // The Sprite keeps drawing from tmpImg, so clearing the local only drops this method's
            // own reference, not the pixels.
            tmpImg = null;
        }
    }

    /**
     * Only the sprite reference is cleared; resSprsW and resSprsH keep the last frame size.
     */
    public static void freeSprite(int sprIdx) {
        resSprs[sprIdx] = null;

        System.gc();
    }

    /**
     * Repaints after each sprite and asks for one collection at the end of the batch.
     */
    public static void loadSprites(int sprsIdx[]) {
        for (int i = 0; i < sprsIdx.length; i++) {
            loadSprite(sprsIdx[i]);
            refreshLoading();
        }

        System.gc();
    }

    /**
     * Clears each listed slot and runs System.gc once after the loop.
     */
    public static void freeSprites(int sprsIdx[]) {
        for (int i = 0; i < sprsIdx.length; i++) {
            resSprs[sprsIdx[i]] = null;
        }

        System.gc();
    }

    // font methods ---------------------------------------------------------------------------------------------------
    private static GFont createGFontInstr(Image gFontImg) {
        // character set and glyph widths are chosen by the font image height
        char fontChars[] = null;
        // Character list for every font height except 12; the width tables for those heights are
        // given in the order of this list.
        char fontChars1[] = {
            'A', 'B', 'Æ', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'À', 'Ä', 'Å', 'Â', 'Ã', 'Ç', 'Č', 'Ď', 'É', 'È',
            'Ë', 'Ê', 'Í', 'Ì', 'Ï', 'Î', 'Ľ', 'Ñ', 'Ň', 'Ó', 'Ò', 'Ö', 'Ô', 'Õ', 'Ù', 'Ú', 'Ü', 'Ý', 'Ů',
            'Ŕ', 'Ř', 'Š', 'Ś', 'Ť', 'Ž', '$', '£', '¥', '#', '&', '*', '@', '\\', '€', '®', '©', '™',
            '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '.', ',', ':', ';', '\'', '`',
            '“', '!', '?', '-', '_', '÷', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'ß', 'Ð', '¿', '¡', '/'
        };
        // Used only for the 12-pixel image; it is not a copy of fontChars1, since several accented
        // letters appear as their plain letter (for example 'A' where fontChars1 has 'À', 'Å' or
        // 'Ã').
        char fontChars2[] = {
            'A', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R',
            'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'Á', 'A', 'Ä', 'A', 'Â', 'A', 'Ç', 'Č', 'Ď', 'É', 'E',
            'Ë', 'E', 'Í', 'I', 'I', 'Î', 'Ľ', 'N', 'Ň', 'Ó', 'O', 'Ö', 'Ô', 'O', 'U', 'Ú', 'Ü', 'U', 'Ý',
            'Ů', 'Ŕ', 'Ř', 'Š', 'Ś', 'Ť', 'Ž', '$', 'L', 'Y', '#', '&', '*', '@', '/', '€', '®', '©', '™',
            '[', '(', '{', '}', ')', ']', '|', '%', '°', '<', '>', '+', '=', '.', ',', ':', ';', '\'', '`',
            '“', '!', '?', '-', '_', '÷', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'ß', '?', '¿', '¡'
        };

        short[] fontCharsWidth = null;

        // Every height in this method uses zero spacing between glyphs.
        short spaceBetweenChars = 0;

        // Heights 12, 14, 15, 20 and 31 have their own width table; any other height falls from
        // default into case 31, so a 24-pixel image gets the 31-pixel widths.
        switch (gFontImg.getHeight()) {
            case 12:
                fontChars = fontChars2;
                fontCharsWidth = new short[]{7, 9, 7, 7, 7, 6, 6, 7, 7, 4, 6, 7, 6, 7, 7, 7, 7, 7, 7, 7, 6, 7, 7, 10, 7, 8, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 6, 6, 8, 7, 5, 5, 6, 6, 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8, 7, 7, 7, 7, 7, 6, 7, 7, 7, 8, 9, 9, 9, 10, 7, 9, 11, 10, 9, 5, 5, 6, 6, 5, 5, 4, 8, 7, 7, 7, 8, 6, 4, 4, 4, 4, 4, 5, 7, 4, 8, 6, 8, 8, 7, 5, 7, 7, 8, 7, 7, 7, 7, 7, 7, 8, 7, 4};
                break;
            case 14:
                fontChars = fontChars1;
                fontCharsWidth = new short[]{9, 8, 13, 7, 9, 7, 8, 8, 9, 5, 6, 9, 4, 12, 9, 8, 9, 9, 7, 7, 8, 8, 8, 10, 8, 9, 7, 9, 8, 9, 8, 8, 8, 7, 7, 11, 7, 7, 7, 7, 4, 5, 5, 5, 7, 9, 8, 7, 7, 7, 7, 7, 8, 7, 7, 9, 7, 7, 7, 7, 6, 9, 7, 7, 8, 9, 9, 10, 6, 9, 5, 9, 5, 9, 8, 7, 5, 5, 5, 5, 7, 3, 9, 4, 5, 5, 8, 7, 4, 4, 4, 4, 4, 4, 6, 5, 7, 6, 8, 6, 8, 6, 7, 7, 8, 7, 7, 7, 7, 7, 8, 10, 7, 5, 5, 0, 9};
                break;
            case 15:
                fontChars = fontChars1;
                fontCharsWidth = new short[]{8, 8, 13, 7, 7, 8, 6, 7, 7, 3, 2, 7, 3, 12, 7, 8, 8, 8, 5, 6, 5, 8, 7, 11, 8, 6, 8, 7, 8, 8, 8, 7, 8, 6, 7, 11, 7, 8, 8, 8, 4, 4, 6, 4, 6, 7, 8, 8, 8, 8, 8, 8, 7, 7, 7, 8, 7, 6, 5, 6, 7, 6, 7, 8, 8, 9, 7, 10, 5, 10, 6, 7, 6, 9, 10, 3, 3, 4, 4, 3, 3, 1, 11, 3, 7, 6, 7, 7, 4, 3, 3, 4, 4, 5, 6, 4, 7, 5, 5, 3, 8, 5, 7, 7, 9, 8, 7, 8, 8, 7, 8, 9, 7, 3, 6};
                break;
            case 20:
                fontChars = fontChars1;
                fontCharsWidth = new short[]{12, 12, 19, 10, 13, 10, 11, 12, 12, 7, 8, 13, 7, 17, 13, 10, 13, 13, 11, 10, 12, 11, 12, 15, 11, 12, 11, 12, 13, 12, 12, 13, 12, 10, 10, 15, 10, 10, 10, 10, 7, 6, 7, 7, 10, 13, 12, 11, 10, 11, 11, 10, 11, 12, 11, 12, 12, 11, 10, 9, 10, 13, 11, 10, 12, 14, 13, 14, 9, 12, 8, 13, 7, 12, 11, 10, 7, 8, 8, 7, 10, 5, 12, 6, 8, 8, 11, 8, 5, 6, 5, 5, 6, 5, 9, 7, 10, 8, 11, 10, 10, 9, 10, 11, 12, 10, 10, 10, 11, 10, 12, 14, 10, 7, 8, 0, 12};
                break;
            default:
            case 31:
                fontChars = fontChars1;
                fontCharsWidth = new short[]{18, 17, 27, 15, 19, 15, 16, 17, 19, 9, 13, 19, 9,
                    25, 19, 15, 18, 19, 16, 14, 18, 17, 17, 22, 16, 18, 15, 18, 18, 18, 18,
                    18, 18, 14, 14, 22, 14, 14, 15, 15, 10, 10, 10, 10, 14, 18, 18, 15, 15,
                    15, 15, 15, 17, 17, 17, 17, 17, 15, 15, 14, 14, 18, 15, 14, 17, 19, 19, 20,
                    13, 18, 11, 18, 9, 17, 16, 15, 10, 11, 10, 11, 15, 6, 18, 9, 12, 11, 15, 13, 8, 8, 7, 7, 8, 8, 13, 10, 15, 12, 17, 14, 15, 12, 15, 16, 17, 14, 15, 14, 15, 15, 17, 21, 15, 10, 10, 0, 18
                };
                break;
        }


        // The last argument is the width of the first glyph of the chosen table, for example 18
        // for 'A' in the 31-pixel font.
        return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
    }
    /**
     * Builds a font of 13 glyphs (digits 1 to 9, then 0, S, T and M), with widths and spacing
     * chosen by the image height.
     */
    private static GFont createGFontNums(Image gFontImg) {
        final char fontChars[] = {
            '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'S', 'T', 'M'
        };

        short[] fontCharsWidth = null;

        // Spacing defaults to 2 pixels; only the 7-pixel image narrows it to 1.
        short spaceBetweenChars = 2;

        // Heights 7, 9, 15, 21 and 29 have their own tables; any other height takes the default
        // table.
        switch (gFontImg.getHeight()) {
            case 7:
                spaceBetweenChars = 1;
                fontCharsWidth = new short[]{3, 5, 4, 4, 4, 5, 4, 5, 5, 5, 7, 7, 6};
                break;
            case 9:
                fontCharsWidth = new short[]{5, 7, 7, 8, 7, 7, 7, 7, 7, 6, 11, 9, 8};
                break;
            case 15:
                fontCharsWidth = new short[]{7, 9, 9, 10, 9, 10, 9, 10, 9, 9, 17, 13, 12};
                break;
            case 21:
                fontCharsWidth = new short[]{10, 13, 14, 15, 13, 14, 14, 13, 14, 14, 23, 17, 18};
                break;
            case 29:
                fontCharsWidth = new short[]{12, 17, 16, 18, 16, 18, 18, 17, 18, 17, 29, 23, 24};
                break;
            default:
                fontCharsWidth = new short[]{14, 20, 20, 22, 20, 21, 21, 21, 21, 20, 35, 27};
                break;
        }

        // As in createGFontInstr, the last argument is the first glyph's width, for example 5 for
        // '1' in the 9-pixel font.
        return new GFont(gFontImg, fontChars, fontCharsWidth, spaceBetweenChars, fontCharsWidth[0]);
    }

    /**
     * Returns early when the font is already built; if "font.png" fails to load, the slot stays
     * null and a later call tries again.
     */
    public static void loadGFont(int gFontIdx) {
        Image gFontImg = null;

        if (resGFonts[gFontIdx] != null) {
            return;
        }

        switch (gFontIdx) {
            case GFONT_MAIN:
                gFontImg = createImage(graphicsBaseDir + "font.png");
                if (gFontImg != null) {
                    resGFonts[gFontIdx] = createGFontInstr(gFontImg);
                }
                break;
        }
    }

    public static void freeGFont(int gFontIdx) {
        resGFonts[gFontIdx] = null;

        System.gc();
    }

    /**
     * Unlike the image and sprite batches, this loop does not repaint the loading screen between
     * fonts.
     */
    public static void loadGFonts(int gFontsIdx[]) {
        for (int i = 0; i < gFontsIdx.length; i++) {
            loadGFont(gFontsIdx[i]);
        }
    }

    /**
     * Clears each listed slot and asks for one collection after the loop.
     */
    public static void freeGFonts(int gFontsIdx[]) {
        for (int i = 0; i < gFontsIdx.length; i++) {
            resGFonts[gFontsIdx[i]] = null;
        }

        System.gc();
    }


    // text methods ---------------------------------------------------------------------------------------------------
    private static String langDir = "/";

    /**
     * Sets the folder that loadText reads from, for example "sk" gives "/lang/sk/"; until this
     * runs, langDir is "/" and the main text comes from "/m.csr".
     */
    public static void initLangDirs(String langCode) {
        langDir = "/lang/" + langCode + "/";
    }

    /**
     * Unlike the other loaders, this one does not check for a filled slot, so calling it again
     * after initLangDirs replaces the bundle with one read from the new folder; only TEXT_MAIN
     * sets a path.
     */
    public static void loadText(int textIdx) {
        String textPath = null;

        switch (textIdx) {
            case TEXT_MAIN:
                textPath = langDir + "m.csr";
                break;
        }
        resTexts[textIdx] = new ResourceBundle(X.singleton, textPath);
    }

    /**
     * Drops the bundle and asks for a collection; a later loadText rebuilds it from the current
     * langDir.
     */
    public static void freeText(int textIdx) {
        resTexts[textIdx] = null;

        System.gc();
    }
}
