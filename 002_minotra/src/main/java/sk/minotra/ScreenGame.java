/*
 * Runs one level of a grid shooting game. beforeShow loads resources and the binary level file,
 * lays out every control rectangle for the screen size and prerenders both HUD backgrounds;
 * loadDataForLevel later reloads a level for restart or advance but keeps that layout. update,
 * called each tick, moves the pointer, charges shot strength, lets PointerController move
 * projectiles and, once shots run out with none in flight, scores and saves stars. paint draws the
 * board, projectiles, HUDs, power bar and the overlay chosen by the static mode, which the key and
 * pointer handlers switch between playing, menu, help, tutorial and level end. Public static
 * counters and per-cell animation arrays are shared with hit-handling code elsewhere.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.graphics.Rendering2D;
import sk.minotra.screen.IScreen;
import sk.minotra.text.PreparedText;
import sk.minotra.util.CMathFP;
import sk.minotra.util.Keys;
import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;
import sk.minotra.util.Rectangle;
import sk.minotra.util.Tools;

public class ScreenGame implements IScreen {

     /**
      * Whether the help screen draws and highlights its up and down scroll arrows. Help text opens
      * at offset 0, so only the down arrow starts enabled; paintHelp clears both when the whole
      * text fits in the panel.
      */
     public static boolean arrowUP = false;
     public static boolean arrowDOWN = true;
    /**
     * Indices into controlItems, which has 16 slots (0 to 15). Menu items 2 to 6 are contiguous so
     * the menu loops and the up/down wrap can step from ITEM_CONTINUE to ITEM_QUIT_TO_MENU, and
     * result buttons 8 to 10 are contiguous for the left/right wrap at level end.
     */
    private static final int ITEM_HUD = 0;
    private static final int ITEM_OPEN_GAME_MENU = 1;
    private static final int ITEM_CONTINUE = 2;
    private static final int ITEM_RESTART = 3;
    private static final int ITEM_SOUNDS = 4;
    private static final int ITEM_HELP = 5;
    private static final int ITEM_QUIT_TO_MENU = 6;
    private static final int ITEM_RESULT_TABLE = 7;
    private static final int ITEM_RESULT_EXIT = 8;
    private static final int ITEM_RESULT_RESTART = 9;
    private static final int ITEM_RESULT_NEXT_LEVEL = 10;
    private static final int ITEM_HUD_CONTROLS = 11;
    private static final int ITEM_HUD_CONTROLS_LEFT_ARROW = 12;
    private static final int ITEM_HUD_CONTROLS_RIGHT_ARROW = 13;
    private static final int ITEM_HUD_CONTROLS_FIRE_BUTTON = 14;
    private static final int ITEM_HUD_CONTROLS_POWER_BAR = 15;
    //enlarged touch areas of the HUD buttons
    private Rectangle leftArrowBiggerRect = null;
    /**
     * Each enlarged rectangle, leftArrowBiggerRect included, is a copy of its control rectangle
     * built in beforeShow. The arrow and fire copies have doubled height and their bottom edge on
     * the screen bottom; the menu copy has doubled width and height around the same centre x.
     * Touch handlers accept a tap inside either the drawn rectangle or its copy.
     */
    private Rectangle rightArrowBiggerRect = null;
    private Rectangle fireButtonBiggerRect = null;
    private Rectangle openGameMenuBiggerRect = null;
    /**
     * Panel used for tutorial and help text. paintTutorial and paintHelp change its fields for one
     * draw and put the old values back afterwards, so any early return added there would leave it
     * resized.
     */
    private Rectangle tutorialRect;// HELP TUTORIAL
    /**
     * When true, paintGridItemsWithHUDs clips to the board and may repaint the top HUD; when false
     * it repaints the whole screen without the top HUD and flags the bottom HUD for repaint.
     */
    public static boolean paintTop = true;
    /**
     * Indexed by the ITEM_ constants and filled in beforeShow; afterHide nulls every slot and then
     * the array reference.
     */
    Rectangle[] controlItems = new Rectangle[16];
    /**
     * Play area between the top HUD and the bottom controls. It is the clip for board, projectile
     * and particle drawing and the only region where a drag moves the pointer position.
     */
    Rectangle rectBoard = null;
    // game modes
    private static final int MODE_PLAYING = 1;
    private static final int MODE_GAME_MENU = 2;
    private static final int MODE_LEVEL_END = 3;
    public static final int MODE_TUTORIAL = 4;
    public static final int MODE_TUTORIAL_2 = 5;
    private static final int MODE_HELP = 6;
    //item index constants
    private final int ACORN = 0;
    /**
     * Index constants for itemsCenterOffsetX/Y, which have 11 slots. The COCONUT slot holds the
     * half size of the sprite drawn through the wood field.
     */
    private final int BOMB = 1;
    private final int COCONUT = 2;
    private final int FREEZE = 3;
    private final int FRUIT_1 = 4;
    private final int FRUIT_2 = 5;
    private final int HONEY = 6;
    private final int ICE = 7;
    private final int MARSHMALLOW = 8;
    private final int ROCK = 9;
    private final int TRIPLE_SHOT = 10;
    MainCanvas mc;
    /**
     * Static so that the static pauseGame can switch it. The MODE_ values above are 1 to 6;
     * MODE_TUTORIAL and MODE_TUTORIAL_2 are public because loadDataForLevel compares them with
     * MainCanvas.modeBeforeInterruption.
     */
    static int mode = MODE_PLAYING;
    long modeDelay;
    private int levelIndex;
    /**
     * Star thresholds read from the level file: how many important items must be hit for one, two
     * and three stars. update and the top-HUD bar compare importantItemsShooted against them in
     * that order.
     */
    private int oneStarSuccess = 0;
    private int twoStarSuccess = 0;
    private int threeStarSuccess = 0;
    private int stars = 0;
    private int levelPointerX;
    private int levelPointerY;
    private int pointerX = 0;
    private int pointerY = 0;
    private Sprite acorn = null;
    private Sprite bomb = null;
    private Sprite wood = null;
    private Sprite freeze = null;
    private Sprite fruit_1 = null;
    private Sprite fruit_2 = null;
    private Sprite honey = null;
    private Sprite ice = null;
    private Sprite marshmallow = null;
    private Sprite rock = null;
    private Sprite triple_shot = null;
    private Image bg = null;
    private Sprite worm = null;
    private Image resultBarEmpty = null;
    private Image resultBarFull = null;
    private Image upperHUDbg = null;
    private Image bottomHUDbg = null;
    /**
     * Cached heights of the two prerendered HUD images, used to centre the menu icon vertically on
     * the bottom HUD.
     */
    private int upperHUDbgH = 0;
    private int bottomHUDbgH = 0;
    public static Sprite stone_particles = null;
    public static Sprite wood_particles = null;
    //result bar
    private static int resultBarX = -1;
    /**
     * Top-left of the result bar in the top HUD, computed at the end of beforeShow from the grid's
     * right edge and the HUD centre.
     */
    private static int resultBarY = -1;
    private int resultBarW = -1;
    private int resultBarH = -1;
    /**
     * Half sizes of the result bar plus a third of its width; each third is one star's segment, so
     * a 150 px bar gives segments of 50 px.
     */
    private int resultBarW2 = -1;
    private int resultBarH2 = -1;
    private int resultBarW3 = -1;
    //precalculated
    private int wormW = -1;
    private int wormH = -1;
    private int wormW2 = -1;
    private int wormH2 = -1;
    private int acornW = -1;
    private int acornH = -1;
    private int acornW2 = -1;
    private int acornH2 = -1;
    //sizes and positions
    private int itemW = -1;
    private int itemH = -1;
    private int itemW2 = -1;
    private int itemH2 = -1;
    //grid size and positioning
    private int gridW = -1;
    private int gridH = -1;
    private int[] itemsCenterOffsetX;
    private int[] itemsCenterOffsetY;
    private int[] gridCentersX;
    private int[] gridCentersY;
    private boolean selectingStrength = false;
    private int selectedItemInGameMenu = ITEM_CONTINUE;
    /**
     * Shots allowed in the level, from the level file. Static so forceLevelEndIfNeeded and
     * refreshProjectileCountText can reach it.
     */
    private static int projectilesForLevel = 0;
    /**
     * Public counters written both here and by hit-handling code elsewhere; update ends the level
     * when projectilesFired reaches projectilesForLevel with nothing in flight.
     */
    public static int projectilesFired = 0;
    public static int importantItemsShooted = 0;
    public static int importantItemsForLevel = 0;
    /**
     * Characters of the "remaining/total" shot counter drawn in the top HUD, rebuilt after every
     * shot.
     */
    public static char[] numberOfShotsCharArr = null;
    private boolean levelEnded = false;
    private boolean levelSucceed = false;
    private int resultButtonW = 0;
    private int resultButtonH = 0;
    //smoke positioning and sprite
    public static int[] smokeFrames = null;
    /**
     * Per-cell frame counters for the smoke and bomb-smoke animations on empty cells, indexed y *
     * gridW + x. -1 means idle; paintGridItems draws the current frame, advances it once per paint
     * and returns it to -1 after frame 4.
     */
    public static int[] smokeBombFrames = null;
    //precalculated
    private int smokeSpriteW = -1;
    private int smokeSpriteH = -1;
    private int smokeSpriteW2 = -1;
    private int smokeSpriteH2 = -1;
    /**
     * Per-cell counters for the cracked-stone and cracked-wood animations. paintGridItems shows
     * the cracked frame for five paints and then hands the cell to smokeFrames.
     */
    public static int[] crackedStoneFrameCounter = null;
    public static int[] crackedWoodFrameCounter = null;
    //power bar
    private Image powerBar = null;
    private Image powerBarBg = null;
    /**
     * True while the power bar is off screen; paintPowerBar draws nothing while it is set.
     */
    private boolean powerBarHidden = true;
    private static final int POWER_BAR_STILL = 0;
    private static final int POWER_BAR_SHOWING = 1;
    private static final int POWER_BAR_HIDING = 2;
    /**
     * Pixels the power bar moves per paint while sliding in or out.
     */
    private static final int POWER_BAR_ANIMATION_SPEED = 16;
    private int powerBarState = POWER_BAR_STILL;
    //result texts
    private int resultTextsCenterY = -1;
    /**
     * Lines of string 7 of the text table, drawn as the win text when the game's last result
     * shows.
     */
    private char[] resultTextCharArr = null;
    private char[] winTextCharArr = null;
    /**
     * Counts paints in level end, capped at 50. With showStarTime 10 the first earned star lights
     * at 10, the second at 20 and the third at 30, each with a particle burst on that exact paint.
     */
    private int starResultCounter = 0;
    private static final int showStarTime = 10;// base time in which each star shows with particles
    //particles
    private static int particlesVelX = 20;
    /**
     * Settings for the particle bursts behind each earned result star, handed to
     * Particles.createParticle with random parts added.
     */
    private static int particlesVelY = -50;
    private static int particlesAccX = 1;
    private static int particlesAccY = 12;
    private static int particleCol = 0xFFD700;
    private static int particleSize = 4;
    private static int particleLife = 40;
    /**
     * Highlighted item, shared by three lists: game menu items 2 to 6, result buttons 8 to 10 and
     * the help buttons 0 to 2 of rectItems. -1 means none. Static so pauseGame can preselect
     * Continue.
     */
    private static int holdingItemIndex = -1;
    /**
     * Gap in pixels between the bottom of the bottom HUD and the power bar image, chosen per
     * screen size in beforeShow and used both when baking the bar background and when drawing the
     * fill.
     */
    private int powerBarOffset = 0;
    /**
     * Dirty flags. paint clears repaintBottomHUD after drawing the bottom controls, and
     * paintGridItemsWithHUDs clears repaintTopHUD; input, shots and power bar drawing set them
     * again.
     */
    public static boolean repaintBottomHUD = true;
    public static boolean repaintTopHUD = true;
    private Rectangle touchControlBottomHudRect = null;
    PreparedText pt = null;
    PreparedText textTutorial = null;
    PreparedText textHelp = null;
    PreparedText resultText = null;
    Rectangle rectText = null;
    /**
     * Indices into rectItems for the help screen buttons; they share values with ITEM_HUD and
     * others but index a different array.
     */
    private static final int ITEM_BACK = 0;
    private static final int ITEM_UP = 1;
    private static final int ITEM_DOWN = 2;
    Rectangle[] rectItems = new Rectangle[3];
    /**
     * Scroll offset in pixels of the help text. Each scroll step is one font line, and it is
     * clamped to 0 at the top and to the text overflow at the bottom.
     */
    private int ptYOffset = 0;
    int t = 0;
    char[] back;
    boolean allowChecking = false;
    boolean allowNextLevel = false;
    boolean gameEnd = false;
    int i = 0;
    /**
     * Shared bomb animation pacing. paint resets the counter when it is past bombSpriteSpeed and
     * then increments it; the first bomb drawn in a paint advances the sprite and zeroes the
     * counter when it exceeds bombSpriteSpeed, so with speed 1 the bomb frame moves every second
     * paint and every bomb shares that frame.
     */
    int bombSpriteCounter = 0;
    int bombSpriteSpeed = 1;
    /**
     * Random value drawn once per paintGridItems; only the cell whose index equals it shows its
     * alternate frame that paint, so at most one item blinks at a time.
     */
    int randomBlinkNum = 0;
    boolean blink = false;
    public static final int CRACKED_SHOW_TIME = 5;
    /**
     * Makes the next board paint use a full-screen clip, so HUD areas are covered once after a
     * load; paintGridItemsWithHUDs clears it.
     */
    boolean firstPaint = true;

    /**
     * Only keeps the canvas; all resources and layout come later in beforeShow.
     */
    public ScreenGame(MainCanvas _table) {
        mc = _table;
    }

    /**
     * Prepares the screen before it appears. Order matters: resources load first, then the canvas
     * size goes to GridController and PointerController, then the level file is read, and only
     * then are cell centres, control rectangles, HUD images and the starting mode computed from
     * those values.
     */
    public void beforeShow() {

        // Text table 0 must be loaded before its hashed strings 7 and 13 are read on the next
        // lines.
        Resources.loadText(0);
        winTextCharArr = Resources.resTexts[0].getHashedString(7).toCharArray();
        gameEnd = false;
        stars = 0;
        back = Resources.resTexts[0].getHashedString(13).toCharArray();

        // Projectiles left from an earlier level would otherwise keep flying and drawing.
        PointerController.destroyAllProjectiles();

        int bgIdx = -1;
        int stickIdx = -1;

        // Packs 0, 1 and 2 use background images 2, 3 and 4; any other pack leaves bgIdx at -1.
        // The same mapping appears in loadDataForLevel and afterHide.
        switch (mc.selectedPack) {
            case 0:
                bgIdx = 2;
                break;
            case 1:
                bgIdx = 3;
                break;
            case 2:
                bgIdx = 4;
                break;
        }

        System.out.println("som TU 1");
        // Loads every image this screen draws in one batch; afterHide frees the same image
        // indices, so an index added here needs a matching entry there.
        Resources.loadImages(new int[]{
                    7, 8, bgIdx, 42, 27,
                    39, stickIdx, 28, 32, 34,
                    35, 33, 15, 36, 16,
                    26, 25, 29, 38
                });
        System.out.println("som TU 2");
        // Sprites for items, projectiles, smoke and controls; afterHide frees this exact list.
        Resources.loadSprites(new int[]{
                    23, 15, 16, 19, 4,
                    5, 22, 0, 1, 2,
                    3, 6, 7, 8, 9,
                    10, 13, 17, 18
                });

        stone_particles = Resources.resSprs[17];
        wood_particles = Resources.resSprs[18];
        resultBarEmpty = Resources.resImgs[32];
        resultBarFull = Resources.resImgs[33];
        // Bar size taken from the empty bar image; paint crops the full bar image with these same
        // sizes, so both images are expected to match.
        resultBarW = Resources.resImgsW[32];
        resultBarH = Resources.resImgsH[32];
        resultBarW2 = resultBarW >> 1;
        resultBarH2 = resultBarH >> 1;
        resultBarW3 = resultBarW / 3; // 3 stars
        // Three result buttons share the table width minus two gaps; a 300 px table with a gap of
        // 10 gives (300 - 20) / 3 = 93 px per button.
        resultButtonW = (MainCanvas.mainTableSize - (MainCanvas.mainUIOffset2 << 1)) / 3; // 3 buttons
        // Button height is image 36's height plus mainUIOffset padding above and below.
        resultButtonH = Resources.resImgsH[36] + (MainCanvas.mainUIOffset << 1);

        bg = Resources.resImgs[bgIdx];

        worm = Resources.resSprs[15];
        wormW = Resources.resSprsW[15];
        wormH = Resources.resSprsH[15];
        wormW2 = wormW >> 1;
        wormH2 = wormH >> 1;

        acornW = Resources.resSprsW[0];
        acornH = Resources.resSprsH[0];
        acornW2 = acornW >> 1;
        acornH2 = acornH >> 1;

        // The worm sprite is handed to PointerController and its raw frame count goes to
        // Projectile so projectile frames can cycle through all of them.
        PointerController.setWormSprite();
        Projectile.frameCount = worm.getRawFrameCount();

        // Done before any GridController offset, grid size or grid array is read below.
        GridController.setCanvasSize(MainCanvas.WIDTH, MainCanvas.HEIGHT);
        PointerController.setBounds(MainCanvas.WIDTH / 2, MainCanvas.HEIGHT, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        PointerController.setPointerDotImage();
        // Starting pointer at screen centre; the level file replaces it when the read gets that
        // far.
        PointerController.setPosition(MainCanvas.WIDTH2, MainCanvas.HEIGHT2);

        acorn = Resources.resSprs[0];
        bomb = Resources.resSprs[1];
        wood = Resources.resSprs[2];
        freeze = Resources.resSprs[3];
        fruit_1 = Resources.resSprs[4];
        fruit_2 = Resources.resSprs[5];
        honey = Resources.resSprs[6];
        ice = Resources.resSprs[7];
        marshmallow = Resources.resSprs[8];
        rock = Resources.resSprs[9];
        triple_shot = Resources.resSprs[10];

        //set level data here
        try {
            // Level file named "/<level>.b" on the class path, read as big-endian ints: level
            // index, pointer x and y, the one-, two- and three-star thresholds, the shot count,
            // then one int per grid cell in row-major order.
            InputStream is = this.getClass().getResourceAsStream("/" + mc.selectedLevel + ".b");
            DataInputStream dis = new DataInputStream(is);
            levelIndex = dis.readInt();
            tr("index: " + levelIndex);
            // These locals hide the pointerX and pointerY fields; only PointerController receives
            // the scaled position.
            int pointerX = dis.readInt();
            int pointerY = dis.readInt();

            tr("xOffset: " + GridController.xOffset);
            tr("yOffset: " + GridController.yOffset);

            // pointer position is stored for a 480 px wide layout, scale it to the screen

            int fpPX = CMathFP.toFP(pointerX);
            // Converted to CMathFP fixed point so the division keeps fractions. The scale is 480
            // divided by the layout width and the stored point is divided by it: with width 240
            // the ratio is 2, so a stored x of 300 becomes 150.
            int fpPY = CMathFP.toFP(pointerY);
            int fp480 = CMathFP.toFP(480);

            int fpWidth = 0;

            // Canvases reporting 320 x under 320, 220 x under 230 and 480 x under 400 scale as if
            // 176, 128 and 240 px wide; every other screen uses its own WIDTH.
            if (MainCanvas.WIDTH_FROM_DC == 320 && MainCanvas.HEIGHT_FROM_DC < 320) {
                fpWidth = CMathFP.toFP(176);
            } else if (MainCanvas.WIDTH_FROM_DC == 220 && MainCanvas.HEIGHT_FROM_DC < 230) {
                fpWidth = CMathFP.toFP(128);
            } else if (MainCanvas.WIDTH_FROM_DC == 480 && MainCanvas.HEIGHT_FROM_DC < 400) {
                fpWidth = CMathFP.toFP(240);
            } else {
                fpWidth = CMathFP.toFP(MainCanvas.WIDTH);
            }

            int fpPointerRatio = CMathFP.div(fp480, fpWidth);
            int fpPointerX = CMathFP.div(fpPX, fpPointerRatio);
            int fpPointerY = CMathFP.div(fpPY, fpPointerRatio);

            pointerX = CMathFP.toInt(fpPointerX);
            pointerY = CMathFP.toInt(fpPointerY);

            // Grid offsets turn the board-relative point into screen coordinates.
            PointerController.setPosition(pointerX + GridController.xOffset, pointerY + GridController.yOffset);
            // Thresholds follow the pointer in the file; reordering these reads would shift every
            // later value.
            oneStarSuccess = dis.readInt();
            twoStarSuccess = dis.readInt();
            threeStarSuccess = dis.readInt();

            projectilesForLevel = dis.readInt();
            //grid items
            int gridLen = GridController.grid.length;
            // Cell i maps to y = i / gridWidth and x = i - y * gridWidth; with width 8, i = 19
            // gives y = 2 and x = 3. Every non-zero cell is marked solid in Collisions and every
            // zero cell cleared.
            for (int i = 0; i < gridLen; i++) {
                GridController.grid[i] = dis.readInt();

                int y = i / GridController.getGridWidth();
                int x = i - (y * GridController.getGridWidth());
                if (GridController.grid[i] != 0) {
                    Collisions.setCollision(x, y, true);
                } else {
                    Collisions.setCollision(x, y, false);
                }
            }
            dis.close();
            is.close();
        } catch (Exception e) {
            tr("exception in loading level: " + e);
        }

        // Starts as "total/total", e.g. "5/5", since nothing is fired yet.
        numberOfShotsCharArr = (projectilesForLevel + "/" + projectilesForLevel).toCharArray();

        itemW = GridController.getGridSizeW();
        itemH = GridController.getGridSizeH();
        itemW2 = itemW >> 1;
        itemH2 = itemH >> 1;
        gridW = GridController.getGridWidth();
        gridH = GridController.getGridHeight();
        // One slot per item index constant; each holds half of that sprite's size so a sprite can
        // be centred on a cell centre.
        itemsCenterOffsetX = new int[11];
        itemsCenterOffsetY = new int[11];

        itemsCenterOffsetX[FRUIT_1] = Resources.resSprsW[4] >> 1;
        itemsCenterOffsetY[FRUIT_1] = Resources.resSprsH[4] >> 1;
        itemsCenterOffsetX[FRUIT_2] = Resources.resSprsW[5] >> 1;
        itemsCenterOffsetY[FRUIT_2] = Resources.resSprsH[5] >> 1;
        itemsCenterOffsetX[ACORN] = Resources.resSprsW[0] >> 1;
        itemsCenterOffsetY[ACORN] = Resources.resSprsH[0] >> 1;
        itemsCenterOffsetX[BOMB] = Resources.resSprsW[1] >> 1;
        itemsCenterOffsetY[BOMB] = Resources.resSprsH[1] >> 1;
        itemsCenterOffsetX[COCONUT] = Resources.resSprsW[2] >> 1;
        itemsCenterOffsetY[COCONUT] = Resources.resSprsH[2] >> 1;
        itemsCenterOffsetX[HONEY] = Resources.resSprsW[6] >> 1;
        itemsCenterOffsetY[HONEY] = Resources.resSprsH[6] >> 1;
        itemsCenterOffsetX[ROCK] = Resources.resSprsW[9] >> 1;
        itemsCenterOffsetY[ROCK] = Resources.resSprsH[9] >> 1;
        itemsCenterOffsetX[ICE] = Resources.resSprsW[7] >> 1;
        itemsCenterOffsetY[ICE] = Resources.resSprsH[7] >> 1;
        itemsCenterOffsetX[MARSHMALLOW] = Resources.resSprsW[8] >> 1;
        itemsCenterOffsetY[MARSHMALLOW] = Resources.resSprsH[8] >> 1;
        itemsCenterOffsetX[TRIPLE_SHOT] = Resources.resSprsW[10] >> 1;
        itemsCenterOffsetY[TRIPLE_SHOT] = Resources.resSprsH[10] >> 1;
        itemsCenterOffsetX[FREEZE] = Resources.resSprsW[3] >> 1;
        itemsCenterOffsetY[FREEZE] = Resources.resSprsH[3] >> 1;

        // Precomputed cell centres: xOffset + x * itemW + itemW / 2. With xOffset 10, itemW 30 and
        // x = 2 the centre x is 10 + 60 + 15 = 85.
        gridCentersX = new int[gridW * gridH];
        gridCentersY = new int[gridW * gridH];

        // Fresh animation arrays, one int per cell, all set to -1 (idle) in the loop below.
        smokeFrames = new int[gridW * gridH];
        smokeBombFrames = new int[gridW * gridH];
        crackedStoneFrameCounter = new int[gridW * gridH];
        crackedWoodFrameCounter = new int[gridW * gridH];

        smokeSpriteW = Resources.resSprsW[16];
        smokeSpriteH = Resources.resSprsH[16];

        smokeSpriteW2 = smokeSpriteW >> 1;
        smokeSpriteH2 = smokeSpriteH >> 1;

        for (int y = 0; y < gridH; y++) {
            for (int x = 0; x < gridW; x++) {
                int idx = y * gridW + x;

                smokeFrames[idx] = -1;
                smokeBombFrames[idx] = -1;
                crackedStoneFrameCounter[idx] = -1;
                crackedWoodFrameCounter[idx] = -1;

                gridCentersX[idx] = GridController.xOffset + x * itemW + itemW2;
                gridCentersY[idx] = GridController.yOffset + y * itemH + itemH2;
            }
        }

        /* setting the controlItems rectangles layout */
        /* HUD */
        int tmpOffset = 0;
        // tmpOffset is the y at which the skin is drawn into the top HUD image; tmpOffset2 adjusts
        // the board height at the end of beforeShow. Both depend on the screen class chosen below.
        int tmpOffset2 = 0;

        // The top HUD rectangle starts at -1 or -2 and is 2 or 4 px wider than the screen, so its
        // left, right and top edges lie just outside the screen. Its height comes from an image
        // height plus padding, or from arrowBackgroundSize on other screens.
        if (MainCanvas.WIDTH == 128 || (MainCanvas.WIDTH_FROM_DC == 220 && MainCanvas.HEIGHT_FROM_DC < 230)) {
            controlItems[ITEM_HUD] = new Rectangle(-1, -1, MainCanvas.WIDTH + 2, Resources.resImgsH[25] + (MainCanvas.mainUIOffset << 1) + 2);
            tmpOffset = -1;
            tmpOffset2 = 2;
        } else if (MainCanvas.WIDTH == 176 || (MainCanvas.WIDTH_FROM_DC == 320 && MainCanvas.HEIGHT_FROM_DC < 320)) {
            controlItems[ITEM_HUD] = new Rectangle(-1, -1, MainCanvas.WIDTH + 2, Resources.resImgsH[33] + (MainCanvas.mainUIOffset << 2) + 2);
            tmpOffset = -1;
            tmpOffset2 = 4;
        } else if (MainCanvas.WIDTH == 240) {
            controlItems[ITEM_HUD] = new Rectangle(-2, -2, MainCanvas.WIDTH + 4, Resources.resImgsH[25] + (MainCanvas.mainUIOffset << 2) + 4);
            tmpOffset = 0;
            tmpOffset2 = 4;
            if (MainCanvas.touchActivated) {
                tmpOffset2 = 3;
            }
        } else if (MainCanvas.WIDTH_FROM_DC == 480 && MainCanvas.HEIGHT_FROM_DC < 400) {
            controlItems[ITEM_HUD] = new Rectangle(-2, -2, MainCanvas.WIDTH + 4, Resources.resImgsH[25] + (MainCanvas.mainUIOffset << 2) + 4);
            tmpOffset = 0;
            tmpOffset2 = 4;
        } else {
            controlItems[ITEM_HUD] = new Rectangle(-2, -2, MainCanvas.WIDTH + 4, MainCanvas.arrowBackgroundSize + 4);
            tmpOffset = 0;
            tmpOffset2 = 4;
        }

        // Tall 480 and 360 px wide screens override tmpOffset2 to 3.
        if ((MainCanvas.WIDTH == 480 && MainCanvas.HEIGHT > 480) || (MainCanvas.WIDTH == 360 && MainCanvas.HEIGHT > 400)) {
            tmpOffset2 = 3;
        }

        // Height of the bottom control strip. With touch it follows sprite 22's height (twice it
        // on 240 px wide screens over 350 tall, one and a half times over 319, once otherwise);
        // without touch it follows image 34, the power bar image, plus padding.
        int controlBarsH = 0;

        if (MainCanvas.touchActivated) {

            if (MainCanvas.WIDTH == 240 && MainCanvas.HEIGHT > 350) {
                controlBarsH = Resources.resSprsH[22] * 2 + (MainCanvas.mainUIOffset2 << 1);
            } else if (MainCanvas.WIDTH == 240 && MainCanvas.HEIGHT > 319) {
                controlBarsH = ((3 * Resources.resSprsH[22]) / 2) + (MainCanvas.mainUIOffset2 << 1);
            } else {
                controlBarsH = Resources.resSprsH[22] + (MainCanvas.mainUIOffset2 << 1);
            }
        } else {
            if (MainCanvas.WIDTH == 128 || (MainCanvas.WIDTH_FROM_DC == 220 && MainCanvas.HEIGHT_FROM_DC < 230)) {
                controlBarsH = Resources.resImgsH[34] + (MainCanvas.mainUIOffset << 1);
            } else if (MainCanvas.WIDTH == 176 || (MainCanvas.WIDTH_FROM_DC == 320 && MainCanvas.HEIGHT_FROM_DC < 320)) {
                controlBarsH = Resources.resImgsH[34] + (MainCanvas.mainUIOffset << 1) + 2;
            } else if ((MainCanvas.WIDTH_FROM_DC == 480 && MainCanvas.HEIGHT_FROM_DC < 400)) {
                controlBarsH = Resources.resImgsH[34] + (MainCanvas.mainUIOffset << 2);
            } else {
                controlBarsH = Resources.resImgsH[34] + (MainCanvas.mainUIOffset << 2);
            }
        }

        // Fire button at the bottom right, as wide as image 38 plus padding and as tall as the
        // strip; its enlarged copy doubles the height upward from the screen bottom.
        controlItems[ITEM_HUD_CONTROLS_FIRE_BUTTON] = new Rectangle(MainCanvas.WIDTH - Resources.resImgsW[38] - (MainCanvas.mainUIOffset << 2) - 2, MainCanvas.HEIGHT - controlBarsH - 1, Resources.resImgsW[38] + (MainCanvas.mainUIOffset << 2) + 4, controlBarsH + 2);
        fireButtonBiggerRect = new Rectangle(controlItems[ITEM_HUD_CONTROLS_FIRE_BUTTON]);
        fireButtonBiggerRect.height = 2 * fireButtonBiggerRect.height;
        fireButtonBiggerRect.y = MainCanvas.HEIGHT - fireButtonBiggerRect.height;

        // open game menu
        if (MainCanvas.WIDTH == 480 || (MainCanvas.WIDTH == 360 && (MainCanvas.WIDTH_FROM_DC != 480 || MainCanvas.HEIGHT_FROM_DC >= 400))) {
            // On 480 px wide screens and most 360 px ones the menu button sits at the right of the
            // top HUD; other touch screens use a larger right margin; key-only devices put it in
            // the bottom right corner.
            controlItems[ITEM_OPEN_GAME_MENU] = new Rectangle(controlItems[ITEM_HUD].getRight() - MainCanvas.mainUIOffset - Resources.resImgsW[36], controlItems[ITEM_HUD].getCenterY() - (Resources.resImgsH[36] >> 1), Resources.resImgsW[36], Resources.resImgsH[36]);
        } else if (MainCanvas.touchActivated) {
            controlItems[ITEM_OPEN_GAME_MENU] = new Rectangle(controlItems[ITEM_HUD].getRight() - MainCanvas.mainUIOffset * 4 - Resources.resImgsW[36], controlItems[ITEM_HUD].getCenterY() - (Resources.resImgsH[36] >> 1), Resources.resImgsW[36], Resources.resImgsH[36]);
        } else {
            controlItems[ITEM_OPEN_GAME_MENU] = new Rectangle(MainCanvas.WIDTH - Resources.resImgsW[36] - (MainCanvas.mainUIOffset << 2) - 2, MainCanvas.HEIGHT - (Resources.resImgsH[36] + (MainCanvas.mainUIOffset2 << 1)) - 1, Resources.resImgsW[36] + (MainCanvas.mainUIOffset << 2) + 4, Resources.resImgsH[36] + (MainCanvas.mainUIOffset2 << 1) + 2);
        }
        // Enlarged menu area: doubled width and height, same top, centred on the original's centre
        // x. For x = 200 and width 40 the centre is 220, the new width 80 and the new x 180.
        openGameMenuBiggerRect = new Rectangle(controlItems[ITEM_OPEN_GAME_MENU]);
        openGameMenuBiggerRect.height = 2 * openGameMenuBiggerRect.height;
        openGameMenuBiggerRect.width = 2 * openGameMenuBiggerRect.width;
        openGameMenuBiggerRect.y = controlItems[ITEM_OPEN_GAME_MENU].y;
        openGameMenuBiggerRect.x = controlItems[ITEM_OPEN_GAME_MENU].getCenterX() - (openGameMenuBiggerRect.width >> 1);

        // gameArrowsControl start
        if (MainCanvas.touchActivated) {
            // With touch the arrow strip stops where the fire button begins; without touch it
            // spans the whole width.
            if (MainCanvas.WIDTH == 480 || MainCanvas.WIDTH == 360) {
                controlItems[ITEM_HUD_CONTROLS] = new Rectangle(-2, MainCanvas.HEIGHT - controlBarsH - 1, MainCanvas.WIDTH - (controlItems[ITEM_HUD_CONTROLS_FIRE_BUTTON].width - 4) + 4, controlBarsH + 2);
            } else {
                controlItems[ITEM_HUD_CONTROLS] = new Rectangle(-1, MainCanvas.HEIGHT - controlBarsH - 1, MainCanvas.WIDTH - (controlItems[ITEM_HUD_CONTROLS_FIRE_BUTTON].width - 2) + 2, controlBarsH + 2);
            }
        } else {
            controlItems[ITEM_HUD_CONTROLS] = new Rectangle(-1, MainCanvas.HEIGHT - controlBarsH - 1, MainCanvas.WIDTH + 2, controlBarsH + 2);
        }
        // Each arrow gets about half the strip. For a 200 px strip gameArrowWidth is 98: the left
        // arrow spans 100 px from x + 1, the right arrow starts at x + 97 and is 104 px wide, so
        // they overlap by 4 px and pointerPressed gives the overlap to the left arrow because it
        // tests that one first.
        int gameArrowWidth = (controlItems[ITEM_HUD_CONTROLS].width - 4) >> 1;
        controlItems[ITEM_HUD_CONTROLS_LEFT_ARROW] = new Rectangle(controlItems[ITEM_HUD_CONTROLS].x + 1, controlItems[ITEM_HUD_CONTROLS].y, gameArrowWidth + 2, controlItems[ITEM_HUD_CONTROLS].height);
        leftArrowBiggerRect = new Rectangle(controlItems[ITEM_HUD_CONTROLS_LEFT_ARROW]);
        leftArrowBiggerRect.height = 2 * leftArrowBiggerRect.height;
        leftArrowBiggerRect.y = MainCanvas.HEIGHT - leftArrowBiggerRect.height;

        controlItems[ITEM_HUD_CONTROLS_RIGHT_ARROW] = new Rectangle(controlItems[ITEM_HUD_CONTROLS].x + (controlItems[ITEM_HUD_CONTROLS].width >> 1) - 3, controlItems[ITEM_HUD_CONTROLS].y, gameArrowWidth + 6, controlItems[ITEM_HUD_CONTROLS].height);
        rightArrowBiggerRect = new Rectangle(controlItems[ITEM_HUD_CONTROLS_RIGHT_ARROW]);
        rightArrowBiggerRect.height = 2 * rightArrowBiggerRect.height;
        rightArrowBiggerRect.y = MainCanvas.HEIGHT - rightArrowBiggerRect.height;

        // Clip rectangle for redrawing the bottom strip with touch controls, spanning the full
        // screen width.
        touchControlBottomHudRect = new Rectangle(controlItems[ITEM_HUD_CONTROLS_LEFT_ARROW].x, controlItems[ITEM_HUD_CONTROLS_LEFT_ARROW].y, MainCanvas.WIDTH, controlItems[ITEM_HUD_CONTROLS_LEFT_ARROW].height);

        /* GAME MENU */

        controlItems[ITEM_RESTART] = new Rectangle((MainCanvas.WIDTH - MainCanvas.mainTableSize) >> 1, MainCanvas.HEIGHT2 - MainCanvas.mainUIOffset2 - MainCanvas.arrowBackgroundSize, MainCanvas.mainTableSize, MainCanvas.arrowBackgroundSize);
        // Game menu buttons, all mainTableSize wide and centred: Restart sits just above the
        // screen's vertical centre, Continue above it, and Sounds, Help and Quit stack below with
        // mainUIOffset gaps.
        controlItems[ITEM_CONTINUE] = new Rectangle((MainCanvas.WIDTH - MainCanvas.mainTableSize) >> 1, controlItems[ITEM_RESTART].y - MainCanvas.mainUIOffset - MainCanvas.arrowBackgroundSize, MainCanvas.mainTableSize, MainCanvas.arrowBackgroundSize);
        controlItems[ITEM_SOUNDS] = new Rectangle((MainCanvas.WIDTH - MainCanvas.mainTableSize) >> 1, controlItems[ITEM_RESTART].getBottom() + MainCanvas.mainUIOffset, MainCanvas.mainTableSize, MainCanvas.arrowBackgroundSize);
        controlItems[ITEM_HELP] = new Rectangle((MainCanvas.WIDTH - MainCanvas.mainTableSize) >> 1, controlItems[ITEM_SOUNDS].getBottom() + MainCanvas.mainUIOffset, MainCanvas.mainTableSize, MainCanvas.arrowBackgroundSize);
        controlItems[ITEM_QUIT_TO_MENU] = new Rectangle((MainCanvas.WIDTH - MainCanvas.mainTableSize) >> 1, controlItems[ITEM_HELP].getBottom() + MainCanvas.mainUIOffset, MainCanvas.mainTableSize, MainCanvas.arrowBackgroundSize);

        /* RESULT EVALUATION */
        controlItems[ITEM_RESULT_TABLE] = new Rectangle((MainCanvas.WIDTH - MainCanvas.mainTableSize) >> 1, (MainCanvas.HEIGHT - MainCanvas.mainTableSize) >> 1, MainCanvas.mainTableSize, MainCanvas.mainTableSize);
        // Result table is a centred square; the exit, restart and next-level buttons follow in a
        // row beneath it, separated by mainUIOffset2.
        controlItems[ITEM_RESULT_EXIT] = new Rectangle(controlItems[ITEM_RESULT_TABLE].x, controlItems[ITEM_RESULT_TABLE].getBottom() + MainCanvas.mainUIOffset2, resultButtonW, resultButtonH);
        controlItems[ITEM_RESULT_RESTART] = new Rectangle(controlItems[ITEM_RESULT_EXIT].getRight() + MainCanvas.mainUIOffset2, controlItems[ITEM_RESULT_TABLE].getBottom() + MainCanvas.mainUIOffset2, resultButtonW, resultButtonH);
        controlItems[ITEM_RESULT_NEXT_LEVEL] = new Rectangle(controlItems[ITEM_RESULT_RESTART].getRight() + MainCanvas.mainUIOffset2, controlItems[ITEM_RESULT_TABLE].getBottom() + MainCanvas.mainUIOffset2, resultButtonW, resultButtonH);

        // Help buttons: up arrow at the top centre, down arrow at the bottom centre, back button
        // at the bottom right, one and a half times image 8's width.
        rectItems[ITEM_UP] = new Rectangle(((MainCanvas.WIDTH - MainCanvas.arrowBackgroundSize) >> 1), MainCanvas.mainUIOffset, MainCanvas.arrowBackgroundSize, MainCanvas.arrowBackgroundSize);//size of arrow
        rectItems[ITEM_DOWN] = new Rectangle((MainCanvas.WIDTH - MainCanvas.arrowBackgroundSize) >> 1, MainCanvas.HEIGHT - MainCanvas.mainUIOffset - MainCanvas.arrowBackgroundSize, MainCanvas.arrowBackgroundSize, MainCanvas.arrowBackgroundSize);
        rectItems[ITEM_BACK] = new Rectangle(MainCanvas.WIDTH - (MainCanvas.mainUIOffset + ((3 * Resources.resImgsW[8]) / 2)), MainCanvas.HEIGHT - (MainCanvas.mainUIOffset + MainCanvas.arrowBackgroundSize), (3 * Resources.resImgsW[8]) / 2, MainCanvas.arrowBackgroundSize);

        //power bar
        powerBar = Resources.resImgs[34];
        // Power bar fill and its background; the background is baked into the bottom HUD image
        // further down.
        powerBarBg = Resources.resImgs[35];

        powerBarState = POWER_BAR_STILL;
        powerBarHidden = true;
        // Same x, width and height as the control strip but starting at y = HEIGHT, fully below
        // the screen, until revealPowerBar or paintPowerBar moves it.
        controlItems[ITEM_HUD_CONTROLS_POWER_BAR] = new Rectangle(controlItems[ITEM_HUD_CONTROLS].x, MainCanvas.HEIGHT, controlItems[ITEM_HUD_CONTROLS].width, controlItems[ITEM_HUD_CONTROLS].height);
        // Help and tutorial panel: full width, starting one menu-button height plus 4 px down.
        // With 40 px buttons on a 320 px screen it starts at y 44 and is 320 - 80 - (20 - 4) = 224
        // px tall.
        tutorialRect = new Rectangle(0, 0 + controlItems[ITEM_CONTINUE].height + 4, MainCanvas.WIDTH, MainCanvas.HEIGHT - (2 * controlItems[ITEM_CONTINUE].height) - ((controlItems[ITEM_CONTINUE].height / 2) - 4));
        // Key-only play shows the power bar from the start; only pointerReleased ever hides it.
        if (!MainCanvas.touchActivated) {
            revealPowerBar();
        }
        // Vertical anchor for the star row: below image 28 at the top of the table, half-way
        // through the height left over.
        int tmpInt = (controlItems[ITEM_RESULT_TABLE].height - MainCanvas.mainUIOffset - Resources.resImgsH[28]) >> 1;
        if (MainCanvas.WIDTH == 480 || MainCanvas.WIDTH == 360) {
            resultTextsCenterY = controlItems[ITEM_RESULT_TABLE].y + Resources.resImgsH[28] + tmpInt;
        } else {
            resultTextsCenterY = controlItems[ITEM_RESULT_TABLE].y + MainCanvas.mainUIOffset + Resources.resImgsH[28] + tmpInt;
        }

        resultBarX = controlItems[ITEM_OPEN_GAME_MENU].x - MainCanvas.mainUIOffset - resultBarW - (Resources.resImgsW[25] >> 1);
        // Result bar's right edge is aligned with the grid's right edge, less mainUIOffset and
        // half of image 25's width.
        resultBarX = (GridController.xOffset + GridController.getGridPixelWidth()) - resultBarW - MainCanvas.mainUIOffset - (Resources.resImgsW[25] >> 1);
        // Centres the bar vertically in the top HUD, one pixel higher on several screen classes.
        if (MainCanvas.WIDTH == 240 || (MainCanvas.WIDTH_FROM_DC == 480 && MainCanvas.HEIGHT_FROM_DC < 400)) {
            resultBarY = controlItems[ITEM_HUD].getCenterY() - (resultBarH >> 1) - 1;
        } else if (MainCanvas.WIDTH == 176 || (MainCanvas.WIDTH_FROM_DC == 320 && MainCanvas.HEIGHT_FROM_DC < 320)) {
            resultBarY = controlItems[ITEM_HUD].getCenterY() - (resultBarH >> 1) - 1;
        } else if (MainCanvas.WIDTH_FROM_DC == 220 && MainCanvas.HEIGHT_FROM_DC < 230) {
            resultBarY = controlItems[ITEM_HUD].getCenterY() - (resultBarH >> 1);
        } else if (MainCanvas.WIDTH == 480 || (MainCanvas.WIDTH == 360)) {
            resultBarY = controlItems[ITEM_HUD].getCenterY() - (resultBarH >> 1) - 1;
        } else {
            resultBarY = controlItems[ITEM_HUD].getCenterY() - (resultBarH >> 1);
        }

        // Levels 0, 5, ... 35 each have one tutorial, entered only while its MainCanvas flag is
        // false; paintTutorial sets that flag the first time it draws the page.
        if (((mc.selectedLevel == 0) || (mc.selectedLevel == 5) || (mc.selectedLevel == 10) || (mc.selectedLevel == 15) || (mc.selectedLevel == 20) || (mc.selectedLevel == 25) || (mc.selectedLevel == 30) || (mc.selectedLevel == 35))) {
            if ((MainCanvas.tutorial1Shown == false) && (mc.selectedLevel == 0)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial2Shown == false) && (mc.selectedLevel == 5)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial3Shown == false) && (mc.selectedLevel == 10)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial4Shown == false) && (mc.selectedLevel == 15)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial5Shown == false) && (mc.selectedLevel == 20)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial6Shown == false) && (mc.selectedLevel == 25)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial7Shown == false) && (mc.selectedLevel == 30)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial8Shown == false) && (mc.selectedLevel == 35)) {
                mode = MODE_TUTORIAL;
            } else {
                mode = MODE_PLAYING;
            }
        } else {
            mode = MODE_PLAYING;
        }

        // Outcome flags reset here so update starts the new level undecided and can award and save
        // stars exactly once.
        levelSucceed = false;
        levelEnded = false;
        allowChecking = false;
        allowNextLevel = false;

        importantItemsShooted = 0;
        // Counted from the grid just read, so it must follow the level load.
        importantItemsForLevel = GridController.getImportantItemsCount();
        projectilesFired = 0;
        stars = 0;
        PointerController.nextShotTriple = false;

        starResultCounter = 0;
        // Drops particles left from a previous result screen.
        Particles.resetParticles();

        // On 480 and 360 px screens these shift and narrow the skin inside the bottom HUD image by
        // a pixel or so.
        int powerBarBufferOffsetX = 0;
        int powerBarBufferOffsetY = 0;
        int powerBarBufferOffsetW = 0;

        if (MainCanvas.WIDTH_FROM_DC == 480 && MainCanvas.HEIGHT_FROM_DC < 400) {
            powerBarOffset = 5;
        } else if (MainCanvas.WIDTH == 480 || (MainCanvas.WIDTH == 360)) {
            powerBarOffset = 16;
            powerBarBufferOffsetX = 1;
            powerBarBufferOffsetY = -1;
            powerBarBufferOffsetW = -2;
            if (MainCanvas.WIDTH == 360) {
                powerBarBufferOffsetX = 1;
                powerBarBufferOffsetY = -1;
                powerBarBufferOffsetW = -3;
                powerBarOffset = 6;
            }
        } else if (MainCanvas.WIDTH_FROM_DC == 320 && MainCanvas.HEIGHT_FROM_DC < 320) {
            powerBarOffset = 4;
        } else if (MainCanvas.WIDTH == 240 || MainCanvas.WIDTH == 320) {
            powerBarOffset = 5;
        } else if (MainCanvas.WIDTH == 176) {
            powerBarOffset = 4;
        } else if (MainCanvas.WIDTH_FROM_DC == 220 && MainCanvas.HEIGHT_FROM_DC < 230) {
            powerBarOffset = 4;
        } else {
            powerBarOffset = 4;
        }

        //upper HUD image creation
        upperHUDbg = Image.createImage(controlItems[ITEM_HUD].width, controlItems[ITEM_HUD].height);
        // Top HUD background is built once: filled black, then the skin drawn at y = tmpOffset.
        // paint blits this image instead of rendering the skin every frame.
        Graphics g = upperHUDbg.getGraphics();
        g.setColor(0x000000);
        g.fillRect(0, 0, upperHUDbg.getWidth(), upperHUDbg.getHeight());
        Rectangle tmpRect = new Rectangle(0, tmpOffset, controlItems[ITEM_HUD].width, controlItems[ITEM_HUD].height);
        Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tmpRect);
        g = null;
        tmpRect = null;
        // Graphics and temporary rectangle are dropped and collection requested before the second
        // image is allocated.
        System.gc();
        upperHUDbgH = upperHUDbg.getHeight();

        //bottom HUD image creation
        bottomHUDbg = Image.createImage(controlItems[ITEM_HUD_CONTROLS_POWER_BAR].width + powerBarBufferOffsetW, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].height);
        // Bottom HUD background: black fill, skin, then the power bar background centred
        // horizontally and powerBarOffset above the bottom. paintPowerBar draws the fill at the
        // same spot, so changing one position means changing the other.
        Graphics g2 = bottomHUDbg.getGraphics();
        g2.setColor(0x000000);
        g2.fillRect(0, 0, bottomHUDbg.getWidth(), bottomHUDbg.getHeight());
        Rectangle tmpRect2 = new Rectangle(powerBarBufferOffsetX, powerBarBufferOffsetY, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].width + 2 + powerBarBufferOffsetW, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].height);
        Rendering2D.paintImageFromSkin3HV(g2, Resources.resSprs[12], tmpRect2);
        // In MIDP an anchor of 0 is treated as TOP | LEFT, which every 0x00 anchor in this file
        // relies on.
        g2.drawImage(powerBarBg, (bottomHUDbg.getWidth() - Resources.resImgsW[34]) >> 1, bottomHUDbg.getHeight() - Resources.resImgsH[34] - powerBarOffset, 0x00);
        g2 = null;
        tmpRect2 = null;
        System.gc();
        bottomHUDbgH = bottomHUDbg.getHeight();

        firstPaint = true;

        // Board height is the screen minus the top HUD and the control strip, plus tmpOffset2.
        // Without touch it subtracts the power bar background height and one and a half tmpOffset2
        // instead; with tmpOffset2 = 4 that is 2 + 4 = 6 px.
        if (MainCanvas.touchActivated) {
            rectBoard = new Rectangle(0, controlItems[ITEM_HUD].getBottom(), MainCanvas.WIDTH, MainCanvas.HEIGHT - controlItems[ITEM_HUD].height - controlItems[ITEM_HUD_CONTROLS].height + tmpOffset2);
        } else {
            rectBoard = new Rectangle(0, controlItems[ITEM_HUD].getBottom(), MainCanvas.WIDTH, MainCanvas.HEIGHT - controlItems[ITEM_HUD].height - powerBarBg.getHeight() - (tmpOffset2 >> 1) - tmpOffset2);
        }
        // Two font lines at the bottom inside the result table, where pt's hint text is drawn at
        // level end.
        rectText = new Rectangle(controlItems[ITEM_RESULT_TABLE].x + MainCanvas.mainUIOffset, controlItems[ITEM_RESULT_TABLE].getBottom() - (mc.mainFont.getHeight() << 1) - MainCanvas.mainUIOffset, controlItems[ITEM_RESULT_TABLE].width - (MainCanvas.mainUIOffset << 1), mc.mainFont.getHeight() << 1);
        pt = new PreparedText(mc.mainFont);
        pt.prepareText(Resources.resTexts[0].getHashedString(7), rectText.width);
        textTutorial = new PreparedText(mc.mainFont);
        textHelp = new PreparedText(mc.mainFont);
        resultText = new PreparedText(mc.mainFont);

        /*HELP*/

        String controls = "";
        // Help text is string 2, a blank line, then string 14, wrapped to the panel width.
        controls = Resources.resTexts[0].getHashedString(14);

        textHelp.prepareText(Resources.resTexts[0].getHashedString(2) + "\n\n" + controls, tutorialRect.width);
        firstPaint = true;
        repaintBottomHUD = true;
        repaintTopHUD = true;
        repaintBuffer = true;

        // Switches music to the current pack's game track.
        playGameMusic();
    }

    /**
     * Plays only when sound is on: stops whatever plays, then starts the track for pack 0, 1 or 2;
     * any other pack is left silent after the stop.
     */
    public void playGameMusic() {
        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Stop();

            if (mc.selectedPack == 0) {
                MainCanvas.soundManager.Play(Sounds.SOUND_GAME_1, -1);
            } else if (mc.selectedPack == 1) {
                MainCanvas.soundManager.Play(Sounds.SOUND_GAME_2, -1);
            } else if (mc.selectedPack == 2) {
                MainCanvas.soundManager.Play(Sounds.SOUND_GAME_3, -1);
            }
        }
    }

    /**
     * Reloads a level in place for restart and next level. It swaps the background for the level's
     * pack, re-reads the level file with the same format and scaling as beforeShow, picks the
     * mode, and resets scores, animation arrays and the power bar. Layout, cell centres, sizes and
     * HUD images from beforeShow are kept, so the grid must keep the same size; unlike beforeShow
     * it keeps existing particles.
     */
    private final void loadDataForLevel(int _level) {
        gameEnd = false;
        firstPaint = true;
        repaintBottomHUD = true;
        repaintTopHUD = true;
        repaintBuffer = true;

        int bgIdx = -1;
        switch (mc.selectedPack) {
            case 0:
                bgIdx = 2;
                break;
            case 1:
                bgIdx = 3;
                break;
            case 2:
                bgIdx = 4;
                break;
        }
        // The current background is freed before the pack may change, so the right image is
        // released even when the level moves to a new pack.
        bg = null;
        Resources.freeImage(bgIdx);

        // Twenty levels per pack: level 23 gives pack 1 and background image 3.
        mc.selectedPack = _level / 20;
        playGameMusic();

        switch (mc.selectedPack) {
            case 0:
                bgIdx = 2;
                break;
            case 1:
                bgIdx = 3;
                break;
            case 2:
                bgIdx = 4;
                break;
        }

        Resources.loadImage(bgIdx);

        bg = Resources.resImgs[bgIdx];

        PointerController.destroyAllProjectiles();

        // read again level data
        try {
            // Same file layout and fixed-point pointer scaling as beforeShow, reading _level this
            // time.
            InputStream is = this.getClass().getResourceAsStream("/" + _level + ".b");
            DataInputStream dis = new DataInputStream(is);
            levelIndex = dis.readInt();
            tr("index: " + levelIndex);
            int pointerX = dis.readInt();
            int pointerY = dis.readInt();

            // pointer position is stored for a 480 px wide layout, scale it to the screen

            int fpPX = CMathFP.toFP(pointerX);
            int fpPY = CMathFP.toFP(pointerY);
            int fp480 = CMathFP.toFP(480);

            int fpWidth = 0;

            if (MainCanvas.WIDTH_FROM_DC == 320 && MainCanvas.HEIGHT_FROM_DC < 320) {
                fpWidth = CMathFP.toFP(176);
            } else if (MainCanvas.WIDTH_FROM_DC == 220 && MainCanvas.HEIGHT_FROM_DC < 230) {
                fpWidth = CMathFP.toFP(128);
            } else if (MainCanvas.WIDTH_FROM_DC == 480 && MainCanvas.HEIGHT_FROM_DC < 400) {
                fpWidth = CMathFP.toFP(240);
            } else {
                fpWidth = CMathFP.toFP(MainCanvas.WIDTH);
            }

            int fpPointerRatio = CMathFP.div(fp480, fpWidth);
            int fpPointerX = CMathFP.div(fpPX, fpPointerRatio);
            int fpPointerY = CMathFP.div(fpPY, fpPointerRatio);

            pointerX = CMathFP.toInt(fpPointerX);
            pointerY = CMathFP.toInt(fpPointerY);

            PointerController.setPosition(pointerX + GridController.xOffset, pointerY + GridController.yOffset);

            oneStarSuccess = dis.readInt();
            twoStarSuccess = dis.readInt();
            threeStarSuccess = dis.readInt();

            projectilesForLevel = dis.readInt();
            //grid items
            int gridLen = GridController.grid.length;
            for (int i = 0; i < gridLen; i++) {
                GridController.grid[i] = dis.readInt();

                int y = i / GridController.getGridWidth();
                int x = i - (y * GridController.getGridWidth());
                if (GridController.grid[i] != 0) {
                    Collisions.setCollision(x, y, true);
                } else {
                    Collisions.setCollision(x, y, false);
                }
            }
            dis.close();
            is.close();
        } catch (Exception e) {
            tr("exception in loading level: " + e);
        }

       // Tested with mc.selectedLevel, which every caller passes as _level (advancing first
       // increments it), so both name the same level.
       if (((mc.selectedLevel == 0) || (mc.selectedLevel == 5) || (mc.selectedLevel == 10) || (mc.selectedLevel == 15) || (mc.selectedLevel == 20) || (mc.selectedLevel == 25) || (mc.selectedLevel == 30) || (mc.selectedLevel == 35))) {
            if ((MainCanvas.tutorial1Shown == false) && (mc.selectedLevel == 0)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial2Shown == false) && (mc.selectedLevel == 5)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial3Shown == false) && (mc.selectedLevel == 10)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial4Shown == false) && (mc.selectedLevel == 15)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial5Shown == false) && (mc.selectedLevel == 20)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial6Shown == false) && (mc.selectedLevel == 25)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial7Shown == false) && (mc.selectedLevel == 30)) {
                mode = MODE_TUTORIAL;
            } else if ((MainCanvas.tutorial8Shown == false) && (mc.selectedLevel == 35)) {
                mode = MODE_TUTORIAL;
            } else {
                mode = MODE_PLAYING;
            }
        } else {
            mode = MODE_PLAYING;
        }

        // A tutorial page showing when the game was interrupted is restored over the mode chosen
        // above.
        if(MainCanvas.modeBeforeInterruption == MODE_TUTORIAL)
            mode = MainCanvas.modeBeforeInterruption;
        else if(MainCanvas.modeBeforeInterruption == MODE_TUTORIAL_2)
            mode = MainCanvas.modeBeforeInterruption;

        levelSucceed = false;
        levelEnded = false;
        allowChecking = false;
        allowNextLevel = false;

        importantItemsShooted = 0;
        projectilesFired = 0;
        stars = 0;
        PointerController.nextShotTriple = false;

        starResultCounter = 0;

        // New arrays sized with the gridW and gridH cached in beforeShow; every cell starts idle
        // at -1.
        smokeFrames = new int[gridW * gridH];
        smokeBombFrames = new int[gridW * gridH];
        crackedStoneFrameCounter = new int[gridW * gridH];
        crackedWoodFrameCounter = new int[gridW * gridH];

        for (int y = 0; y < gridH; y++) {
            for (int x = 0; x < gridW; x++) {
                int idx = y * gridW + x;

                smokeFrames[idx] = -1;
                smokeBombFrames[idx] = -1;
                crackedStoneFrameCounter[idx] = -1;
                crackedWoodFrameCounter[idx] = -1;
            }
        }

        // Hidden again; key-only play re-reveals it at once, as in beforeShow.
        powerBarState = POWER_BAR_STILL;
        powerBarHidden = true;
        if (!MainCanvas.touchActivated) {
            revealPowerBar();
        }

        numberOfShotsCharArr = (projectilesForLevel + "/" + projectilesForLevel).toCharArray();
        // Shot counter text and important-item total follow the freshly read level.
        importantItemsForLevel = GridController.getImportantItemsCount();
    }

    /**
     * Drops this screen's references and frees the image and sprite indices beforeShow loaded; the
     * control rectangle array is cleared and released too.
     */
    public void afterHide() {
        acorn = null;
        bomb = null;
        wood = null;
        freeze = null;
        fruit_1 = null;
        fruit_2 = null;
        honey = null;
        ice = null;
        marshmallow = null;
        rock = null;
        triple_shot = null;
        bg = null;
        worm = null;

        resultBarEmpty = null;
        resultBarFull = null;
        stone_particles  = null;
        wood_particles  = null;
        powerBar = null;
        powerBarBg = null;

        // Each rectangle slot is cleared before the array reference itself is nulled.
        for (int i = 0; i < controlItems.length; i++) {
            controlItems[i] = null;
        }
        controlItems = null;

        int bgIdx = -1;

        // Uses the current pack, which loadDataForLevel may have changed, so the freed background
        // matches the one last loaded.
        switch (mc.selectedPack) {
            case 0:
                bgIdx = 2;
                break;
            case 1:
                bgIdx = 3;
                break;
            case 2:
                bgIdx = 4;
                break;
        }

        Resources.freeImages(new int[]{
                    bgIdx,
                    42,
                    7,
                    8,
                    27,
                    39,
                    28,
                    32,
                    34,
                    35,
                    33,
                    15,
                    36,
                    16,
                    26,
                    25,
                    29,
                    38
                });

        Resources.freeSprites(new int[]{
                    23,
                    15,
                    16,
                    19,
                    4,
                    5,
                    22,
                    0,
                    1,
                    2,
                    3,
                    6,
                    7,
                    8,
                    9,
                    10,
                    13,
                    17,
                    18
                });
    }

    /**
     * Opens the game menu with Continue highlighted, unless the level has ended or a tutorial page
     * is showing; in those modes the mode is left as it is.
     */
    public static void pauseGame() {
        if (ScreenGame.mode != ScreenGame.MODE_LEVEL_END) {
            if ((ScreenGame.mode == ScreenGame.MODE_TUTORIAL) || (ScreenGame.mode == ScreenGame.MODE_TUTORIAL_2)) {
                //do nothing
                ScreenGame.mode = ScreenGame.mode;
            } else {
                ScreenGame.mode = ScreenGame.MODE_GAME_MENU;
                holdingItemIndex = ScreenGame.ITEM_CONTINUE;

                if (!MainCanvas.touchActivated) {
                }
            }
        }
    }

    /**
     * Per-tick logic. In play mode, key actions and held touch arrows move the pointer, a held
     * fire control raises shot strength, and PointerController.update advances projectiles. Once
     * no shots remain and none fly, the level is scored; a separate block then stores earned
     * stars, unlocks the next level and saves. Ends by repainting.
     */
    public void update(long lastRunLenght) {
        if (mode == MODE_PLAYING) {
            if (Keys.isActionPressed(Keys.ACTION_LEFT)) {
                PointerController.moveToLeft();
            }
            if (Keys.isActionPressed(Keys.ACTION_RIGHT)) {
                PointerController.moveToRight();
            }
            // Touch arrows: left wins when both are held; each move also flags the bottom strip
            // for redraw so the pressed state shows.
            if (holdingPointerLeftArrow) {
                tr("holding left arrow");
                repaintBottomHUD = true;
                PointerController.moveToLeft();
            } else if (holdingPointerRightArrow) {
                repaintBottomHUD = true;
                PointerController.moveToRight();
            }

            if (holdingFireButton) {
                repaintBottomHUD = true;
                PointerController.raiseStrengthCounter();
            }
            // Projectile movement and hits happen here, so counters read just below already
            // include hits from this tick.
            PointerController.update();

            // forceLevelEndIfNeeded can set projectilesFired to the full count, so the level also
            // ends as soon as every important item is hit and the last projectile is gone.
            if ((projectilesForLevel - projectilesFired) == 0 && PointerController.projCount == 0) {
                levelEnded = true;
                tr("level ENDED");
                // At least the one-star threshold must be met to succeed; allowChecking lets the
                // saving block below run once.
                if (importantItemsShooted >= oneStarSuccess) {
                    levelSucceed = true;
                    allowChecking = true;
                    tr("level SUCCEED");
                }

                //star handling
                if (importantItemsShooted < oneStarSuccess) {
                    // Chooses the star count and hint text. With thresholds 3/5/8 and 6 hits: 6 >=
                    // 5 and 6 < 8, so stars = 2 and the text is "2 " followed by string 10, the
                    // hits still missing for the next star.
                    pt.prepareText((oneStarSuccess - importantItemsShooted) + " " + Resources.resTexts[0].getHashedString(8), rectText.width);
                    stars = 0;
                }
                if (importantItemsShooted >= oneStarSuccess && importantItemsShooted < twoStarSuccess) {
                    pt.prepareText((twoStarSuccess - importantItemsShooted) + " " + Resources.resTexts[0].getHashedString(9), rectText.width);
                    stars = 1;
                }
                if (importantItemsShooted >= twoStarSuccess && importantItemsShooted < threeStarSuccess) {
                    pt.prepareText((threeStarSuccess - importantItemsShooted) + " " + Resources.resTexts[0].getHashedString(10), rectText.width);
                    stars = 2;
                }
                if (importantItemsShooted >= threeStarSuccess) {
                    pt.prepareText(Resources.resTexts[0].getHashedString(11), rectText.width);
                    stars = 3;
                }

                // Without touch a result button is preselected: Next unless the level failed or
                // the total stars are too few for the next level, then Restart. Level 59 instead
                // ends the game, selects Exit and plays the win sound; with touch only the game
                // end and sound apply.
                mode = MODE_LEVEL_END;
                if (!MainCanvas.touchActivated) {
                    holdingItemIndex = ITEM_RESULT_NEXT_LEVEL;
                    if (mc.selectedLevel != 59) {
                        if (!levelSucceed || mc.getAllEarnedStars() < MainCanvas.getStarsNeededForLevel(mc.selectedLevel + 1)) {
                            holdingItemIndex = ITEM_RESULT_RESTART;
                        }
                    } else {
                        gameEnd = true;
                        holdingItemIndex = ITEM_RESULT_EXIT;
                        
                        if (MainCanvas.soundManager.IsSoundOn()) {
                            MainCanvas.soundManager.Stop();
                            MainCanvas.soundManager.Play(Sounds.SOUND_WIN, 1);
                        }

                    }
                } else {
                    if (mc.selectedLevel == 59) {
                        gameEnd = true;

                        if (MainCanvas.soundManager.IsSoundOn()) {
                            MainCanvas.soundManager.Stop();
                            MainCanvas.soundManager.Play(Sounds.SOUND_WIN, 1);
                        }
                    }
                }
            }
        } else if (mode == MODE_GAME_MENU) {
        }

        // Runs in the same tick the level succeeds, since mode is now MODE_LEVEL_END.
        if (mode == MODE_LEVEL_END && levelSucceed && allowChecking) {
            allowChecking = false;
            // Stored stars only rise: a level already holding 3 stays at 3 after a one-star
            // replay.
            if (importantItemsShooted >= oneStarSuccess && mc.starsForLevel[mc.selectedLevel] <= 1) {
                mc.starsForLevel[mc.selectedLevel] = 1;
            }
            if (importantItemsShooted >= twoStarSuccess && mc.starsForLevel[mc.selectedLevel] < 2) {
                mc.starsForLevel[mc.selectedLevel] = 2;
            }
            if (importantItemsShooted >= threeStarSuccess && mc.starsForLevel[mc.selectedLevel] < 3) {
                mc.starsForLevel[mc.selectedLevel] = 3;
            }
            // Re-checked after this level's stars are stored, so a result that just earns enough
            // stars unlocks and selects Next here even though the check in the end block failed.
            if (!gameEnd && mc.getAllEarnedStars() >= MainCanvas.getStarsNeededForLevel(mc.selectedLevel + 1)) {
                allowNextLevel = true;
                holdingItemIndex = ITEM_RESULT_NEXT_LEVEL;
            }
            // Persists the star table once per successful level end.
            MainCanvas.mainRms.save();
        }
        // Every tick ends in a full paint.
        repaint();
    }

    /**
     * Delegates to the canvas paint.
     */
    public void repaint() {
        mc.paint();
    }

    /**
     * Sets level values from arguments instead of a file: thresholds, pointer, shot count, and
     * grid cells through GridController.setGridItemOn, then hides the power bar.
     */
    public void setLevelData(int _index, int _oneStarSuccess, int _twoStarSuccess, int _threeStarSuccess, int _pointerX, int _pointerY, int _numberOfShots, int[] _levelData) {
        stars = 0;
        levelIndex = _index;
        oneStarSuccess = _oneStarSuccess;
        twoStarSuccess = _twoStarSuccess;
        threeStarSuccess = _threeStarSuccess;
        levelPointerX = _pointerX;
        levelPointerY = _pointerY;
        projectilesForLevel = _numberOfShots;

        for (int i = 0; i < _levelData.length; i++) {
            GridController.setGridItemOn(i, _levelData[i]);
        }

        powerBarState = POWER_BAR_STILL;
        powerBarHidden = true;
    }
    /**
     * Set true on every load and after each counted shot.
     */
    public static boolean repaintBuffer = true;
    boolean repaintPowerBarAnimation = false;
    int tmpOffset = 0;
    /**
     * Press and drag coordinates, recorded only while strength is not being chosen.
     */
    int pressOnX;
    int pressOnY;
    int draggedOnX;
    int draggedOnY;
    /**
     * Set on press, cleared on release; update acts on them every tick while they stay set.
     */
    boolean holdingFireButton = false;
    boolean holdingPointerLeftArrow = false;
    boolean holdingPointerRightArrow = false;

    /**
     * Draws one frame in layers: board and top HUD, projectiles clipped to the board, pointer,
     * bottom HUD, power bar, the mode overlay, particles, then any tutorial page on top of
     * everything.
     */
    public void paint(Graphics g) {
        // Forced on each frame, so the top HUD is redrawn every paint.
        repaintTopHUD = true;

        /* -- items -- */
        if (bombSpriteCounter > bombSpriteSpeed) {
            // The reset here and the increment below keep the counter at 1 or 2 whether or not a
            // bomb is drawn.
            bombSpriteCounter = 0;
        }
        bombSpriteCounter++;

        // Clip is set inside; the clip in force afterwards is changed again right below.
        paintGridItemsWithHUDs(g);

        g.setClip(rectBoard.x, rectBoard.y, rectBoard.width, rectBoard.height);
        // draw projectiles
        for (int i = 0; i < PointerController.MAX_PROJECTILES; i++) {
            // Normal projectiles use the worm sprite with their own frame; spiked-ball projectiles
            // use acorn frame 2. Both are centred on the projectile position by subtracting half
            // the sprite size.
            if (PointerController.projectiles[i] != null) {
                if (PointerController.projectiles[i].getType() == Projectile.TYPE_NORMAL) {
                    worm.setFrame(PointerController.projectiles[i].frame);
                    worm.setPosition(PointerController.projectiles[i].getPositionX() - wormW2, PointerController.projectiles[i].getPositionY() - wormH2);
                    worm.paint(g);
                } else if (PointerController.projectiles[i].getType() == Projectile.TYPE_SPIKED_BALL) {
                    acorn.setFrame(2);
                    acorn.setPosition(PointerController.projectiles[i].getPositionX() - acornW2, PointerController.projectiles[i].getPositionY() - acornH2);
                    acorn.paint(g);
                }
            }
        }

        if (mc.selectedPack != 2) {
        }
        // pointer
        PointerController.paint(g);
            // With touch only the clip is set here and the buttons follow below; without touch the
            // baked bottom HUD is blitted at the power bar's position with the menu icon and back
            // label on it.
            if (MainCanvas.touchActivated) {
                if (repaintBottomHUD) {
                    g.setClip(touchControlBottomHudRect.x, touchControlBottomHudRect.y, touchControlBottomHudRect.width, touchControlBottomHudRect.height);
                }
            } else  {
                 if (repaintBottomHUD) {
                    g.setClip(controlItems[ITEM_HUD_CONTROLS_POWER_BAR].x, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].width, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].height);
                      g.drawImage(bottomHUDbg, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].x, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y, 0x00);
                    if(mode != MODE_TUTORIAL)
                    {
                    // Menu icon is hidden while the first tutorial page shows.
                    g.drawImage(Resources.resImgs[36], controlItems[ITEM_OPEN_GAME_MENU].getCenterX() - (Resources.resImgsW[36] >> 1), controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y + (bottomHUDbgH >> 1) - (Resources.resImgsH[36] >> 1), 0x00);
                    }
                    if((mode !=MODE_TUTORIAL) || (mode !=MODE_TUTORIAL_2)|| (mode !=MODE_GAME_MENU))
                    {
                        // Back label right-aligned against the icon's left edge, at the same top.
                        mc.mainFont.drawString(g, back, controlItems[ITEM_OPEN_GAME_MENU].getCenterX() - (Resources.resImgsW[36] >> 1), controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y + (bottomHUDbgH >> 1) - (Resources.resImgsH[36] >> 1), Graphics.TOP | Graphics.RIGHT);
                    }
                    
                 }
            }
            

            // With touch, pressed controls use skin sprite 14 and released ones skin 12, with
            // arrow glyph frames 0 and 1 of sprite 22 centred in them; the flag is cleared so the
            // strip is skipped until input sets it again.
            if (repaintBottomHUD) {
                if (MainCanvas.touchActivated) {
                    // baseArrows
                    if (holdingFireButton) {
                        Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], controlItems[ITEM_HUD_CONTROLS_FIRE_BUTTON]);
                    } else {
                        Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], controlItems[ITEM_HUD_CONTROLS_FIRE_BUTTON]);
                    }
                    g.drawImage(Resources.resImgs[38], controlItems[ITEM_HUD_CONTROLS_FIRE_BUTTON].getCenterX() - (Resources.resImgsW[38] >> 1), controlItems[ITEM_HUD_CONTROLS_FIRE_BUTTON].getCenterY() - (Resources.resImgsH[38] >> 1), 0x00);

                        if (holdingPointerLeftArrow) {
                            Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], controlItems[ITEM_HUD_CONTROLS_LEFT_ARROW]);
                        } else {
                            Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], controlItems[ITEM_HUD_CONTROLS_LEFT_ARROW]);
                        }

                        if (holdingPointerRightArrow) {
                            Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], controlItems[ITEM_HUD_CONTROLS_RIGHT_ARROW]);
                        } else {
                            Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], controlItems[ITEM_HUD_CONTROLS_RIGHT_ARROW]);
                        }

                        Resources.resSprs[22].setFrame(0);
                        Resources.resSprs[22].setPosition(controlItems[ITEM_HUD_CONTROLS_LEFT_ARROW].getCenterX() - (Resources.resSprsW[22] >> 1), controlItems[ITEM_HUD_CONTROLS_LEFT_ARROW].getCenterY() - (Resources.resSprsH[22] >> 1));
                        Resources.resSprs[22].paint(g);
                        Resources.resSprs[22].setFrame(1);
                        Resources.resSprs[22].setPosition(controlItems[ITEM_HUD_CONTROLS_RIGHT_ARROW].getCenterX() - (Resources.resSprsW[22] >> 1), controlItems[ITEM_HUD_CONTROLS_RIGHT_ARROW].getCenterY() - (Resources.resSprsH[22] >> 1));
                        Resources.resSprs[22].paint(g);
                }
                repaintBottomHUD = false;
            }

        /* power bar */
        paintPowerBar(g);



        /* -- MODES -- */
        switch (mode) {
            // Play mode needs no overlay; the power bar was already drawn before this switch.
            case MODE_PLAYING:
                break;

            case MODE_GAME_MENU:
                // Menu items 2 to 6: the highlighted one gets skin 14, then each item's icon is
                // centred; Sounds shows frame 0 of sprite 13 when sound is on and frame 1 when
                // off.
                for (int i = ITEM_CONTINUE; i < ITEM_QUIT_TO_MENU + 1; i++) {
                    // draw menu using background
                    if (i == holdingItemIndex) {
                        Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], controlItems[i]);
                    } else {
                        Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], controlItems[i]);
                    }

                    switch (i) {
                        case ITEM_CONTINUE:
                            g.drawImage(Resources.resImgs[15], controlItems[ITEM_CONTINUE].getCenterX() - (Resources.resImgsW[15] >> 1), controlItems[ITEM_CONTINUE].getCenterY() - (Resources.resImgsH[15] >> 1), 0x00);
                            break;
                        case ITEM_RESTART:
                            g.drawImage(Resources.resImgs[16], controlItems[ITEM_RESTART].getCenterX() - (Resources.resImgsW[16] >> 1), controlItems[ITEM_RESTART].getCenterY() - (Resources.resImgsH[16] >> 1), 0x00);
                            break;
                        case ITEM_HELP:
                            g.drawImage(Resources.resImgs[7], controlItems[ITEM_HELP].getCenterX() - (Resources.resImgsW[7] >> 1), controlItems[ITEM_HELP].getCenterY() - (Resources.resImgsH[7] >> 1), 0x00);
                            break;
                        case ITEM_QUIT_TO_MENU:
                            g.drawImage(Resources.resImgs[36], controlItems[ITEM_QUIT_TO_MENU].getCenterX() - (Resources.resImgsW[36] >> 1), controlItems[ITEM_QUIT_TO_MENU].getCenterY() - (Resources.resImgsH[36] >> 1), 0x00);
                            break;
                        case ITEM_SOUNDS:
                            if (MainCanvas.soundManager.IsSoundOn()) {
                                Resources.resSprs[13].setFrame(0);
                            } else {
                                Resources.resSprs[13].setFrame(1);
                            }
                            Resources.resSprs[13].setPosition(controlItems[ITEM_SOUNDS].getCenterX() - (Resources.resSprsW[13] >> 1), controlItems[ITEM_SOUNDS].getCenterY() - (Resources.resSprsH[13] >> 1));
                            Resources.resSprs[13].paint(g);
                            break;
                    }
                }
                // paint HUD, just the backgrounds
                g.setClip(controlItems[ITEM_HUD_CONTROLS_POWER_BAR].x, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].width, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].height);
                // Only the bottom HUD background is redrawn here, without the icon or label.
                g.drawImage(bottomHUDbg, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].x, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y, 0x00);
                break;
            case MODE_HELP:
                paintHelp(g);
                break;
            case MODE_LEVEL_END:
                // Sum of every level's stars, computed only on the game-end branch; star case 3
                // compares it with 180 on level 59 to choose between strings 28 and 29.
                int st = 0;
                Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], controlItems[ITEM_RESULT_TABLE]);
                // Next button is only drawn when update allowed the next level.
                if (allowNextLevel) {
                    if (holdingItemIndex == ITEM_RESULT_NEXT_LEVEL) {
                        Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], controlItems[ITEM_RESULT_NEXT_LEVEL]);
                    } else {
                        Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], controlItems[ITEM_RESULT_NEXT_LEVEL]);
                    }
                }
                if (holdingItemIndex == ITEM_RESULT_RESTART) {
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], controlItems[ITEM_RESULT_RESTART]);
                } else {
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], controlItems[ITEM_RESULT_RESTART]);
                }
                if (holdingItemIndex == ITEM_RESULT_EXIT) {
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], controlItems[ITEM_RESULT_EXIT]);
                } else {
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], controlItems[ITEM_RESULT_EXIT]);
                }
                // Success before the end shows the Next icon and heading image 28; the game end
                // shows image 39 and, unless on level 59, the win text; failure shows image 27.
                if (levelSucceed) {// success
                    if (!gameEnd) {
                        if (allowNextLevel) {
                            g.drawImage(Resources.resImgs[15], controlItems[ITEM_RESULT_NEXT_LEVEL].getCenterX() - (Resources.resImgsW[15] >> 1), controlItems[ITEM_RESULT_NEXT_LEVEL].getCenterY() - (Resources.resImgsH[15] >> 1), Graphics.TOP | Graphics.LEFT);
                        }
                        g.drawImage(Resources.resImgs[28], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[28] >> 1), (resultTextsCenterY - (Resources.resImgsH[29]) - Resources.resImgsH[28]) - (MainCanvas.mainUIOffset << 1), 0x00);
                    } else {
                        g.drawImage(Resources.resImgs[39], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[39] >> 1), (controlItems[ITEM_RESULT_TABLE].y + (MainCanvas.mainUIOffset << 1)), 0x00);

                        for (int i = 0; i < mc.starsForLevel.length; i++) {
                            st += mc.starsForLevel[i];
                        }

                        if (mc.selectedLevel != 59) {

                            mc.mainFont.drawString(g, winTextCharArr, controlItems[ITEM_RESULT_TABLE].getCenterX() - (mc.mainFont.stringWidth(winTextCharArr) >> 1), (controlItems[ITEM_RESULT_TABLE].y + (MainCanvas.mainUIOffset << 2) + Resources.resImgsH[39]), Graphics.TOP | Graphics.LEFT);
                        }
                    }
                } else {// failure
                    g.drawImage(Resources.resImgs[27], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[27] >> 1), (resultTextsCenterY - (Resources.resImgsH[29]) - Resources.resImgsH[28]) - (MainCanvas.mainUIOffset << 1), 0x00);
                }
                g.drawImage(Resources.resImgs[16], controlItems[ITEM_RESULT_RESTART].getCenterX() - (Resources.resImgsW[16] >> 1), controlItems[ITEM_RESULT_RESTART].getCenterY() - (Resources.resImgsH[16] >> 1), Graphics.TOP | Graphics.LEFT);
                g.drawImage(Resources.resImgs[36], controlItems[ITEM_RESULT_EXIT].getCenterX() - (Resources.resImgsW[36] >> 1), controlItems[ITEM_RESULT_EXIT].getCenterY() - (Resources.resImgsH[36] >> 1), Graphics.TOP | Graphics.LEFT);

                // Capped at 50 so it stays put once every star has lit; star k swaps image 29 for
                // image 25 from paint k * showStarTime on, with a burst exactly on that paint.
                if (starResultCounter < 50) {
                    starResultCounter++;
                }
                // Stars in a row: left at centre - (w + offset), middle at centre, right at centre
                // + (w + offset), each shifted by half a width. With centre 160, width 20 and
                // offset 4 their left edges are 126, 150 and 174.
                switch (stars) {
                    case 0:
                        g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] >> 1) - (Resources.resImgsW[29] + MainCanvas.mainUIOffset), resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);
                        g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] >> 1), resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);
                        g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() + (Resources.resImgsW[29] >> 1) + MainCanvas.mainUIOffset, resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);
                        break;
                    case 1:
                        if (starResultCounter == showStarTime) {
                            createResultStarParticles(controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] + MainCanvas.mainUIOffset), resultTextsCenterY - (Resources.resImgsH[29] >> 1));
                        }
                        if (starResultCounter < showStarTime) {
                            g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] >> 1) - (Resources.resImgsW[29] + MainCanvas.mainUIOffset), resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawImage(Resources.resImgs[25], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[25] >> 1) - (Resources.resImgsW[25] + MainCanvas.mainUIOffset), resultTextsCenterY - Resources.resImgsH[25], Graphics.TOP | Graphics.LEFT);
                        }
                        g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] >> 1), resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);
                        g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() + (Resources.resImgsW[29] >> 1) + MainCanvas.mainUIOffset, resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);

                        break;
                    case 2:
                        if (starResultCounter == showStarTime) {
                            createResultStarParticles(controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] + MainCanvas.mainUIOffset), resultTextsCenterY - (Resources.resImgsH[29] >> 1));
                        }
                        if (starResultCounter == (2 * showStarTime)) {
                            createResultStarParticles(controlItems[ITEM_RESULT_TABLE].getCenterX(), resultTextsCenterY - (Resources.resImgsH[29] >> 1));
                        }
                        if (starResultCounter < showStarTime) {
                            g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] >> 1) - (Resources.resImgsW[29] + MainCanvas.mainUIOffset), resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);
                        } else {
                            g.drawImage(Resources.resImgs[25], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[25] >> 1) - (Resources.resImgsW[25] + MainCanvas.mainUIOffset), resultTextsCenterY - Resources.resImgsH[25], Graphics.TOP | Graphics.LEFT);
                        }
                        if (starResultCounter < (2 * showStarTime)) {
                            g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] >> 1), resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);

                        } else {
                            g.drawImage(Resources.resImgs[25], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[25] >> 1), resultTextsCenterY - Resources.resImgsH[25], Graphics.TOP | Graphics.LEFT);
                        }
                        g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() + (Resources.resImgsW[29] >> 1) + MainCanvas.mainUIOffset, resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);
                        break;
                    case 3:
                        // Level 59 with three stars shows a closing text chosen by the total
                        // instead of the star animation.
                        if ((mc.selectedLevel == 59) && (st == 180)) {
                            resultText.prepareText(Resources.resTexts[0].getHashedString(28), controlItems[ITEM_RESULT_TABLE].width);
                            resultText.drawText(g, controlItems[ITEM_RESULT_TABLE], 0, Graphics.HCENTER | Graphics.VCENTER);
                            paintTutorial(g, mc.selectedLevel);
                        } else if ((mc.selectedLevel == 59) && (st != 180)) {
                            resultText.prepareText(Resources.resTexts[0].getHashedString(29), controlItems[ITEM_RESULT_TABLE].width);
                            resultText.drawText(g, controlItems[ITEM_RESULT_TABLE], 0, Graphics.HCENTER | Graphics.VCENTER);
                            paintTutorial(g, mc.selectedLevel);
                        } else {
                            if (starResultCounter == showStarTime) {
                                createResultStarParticles(controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] + MainCanvas.mainUIOffset), resultTextsCenterY - (Resources.resImgsH[29] >> 1));
                            }
                            if (starResultCounter == (2 * showStarTime)) {
                                createResultStarParticles(controlItems[ITEM_RESULT_TABLE].getCenterX(), resultTextsCenterY - (Resources.resImgsH[29] >> 1));
                            }
                            if (starResultCounter == (3 * showStarTime)) {
                                createResultStarParticles(controlItems[ITEM_RESULT_TABLE].getCenterX() + (Resources.resImgsW[29] + MainCanvas.mainUIOffset), resultTextsCenterY - (Resources.resImgsH[29] >> 1));
                            }
                            if (starResultCounter < showStarTime) {
                                g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] >> 1) - (Resources.resImgsW[29] + MainCanvas.mainUIOffset), resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);
                            } else {
                                g.drawImage(Resources.resImgs[25], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[25] >> 1) - (Resources.resImgsW[25] + MainCanvas.mainUIOffset), resultTextsCenterY - Resources.resImgsH[25], Graphics.TOP | Graphics.LEFT);
                            }
                            if (starResultCounter < (2 * showStarTime)) {
                                g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[29] >> 1), resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);

                            } else {
                                g.drawImage(Resources.resImgs[25], controlItems[ITEM_RESULT_TABLE].getCenterX() - (Resources.resImgsW[25] >> 1), resultTextsCenterY - Resources.resImgsH[25], Graphics.TOP | Graphics.LEFT);
                            }
                            if (starResultCounter < (3 * showStarTime)) {
                                g.drawImage(Resources.resImgs[29], controlItems[ITEM_RESULT_TABLE].getCenterX() + (Resources.resImgsW[29] >> 1) + MainCanvas.mainUIOffset, resultTextsCenterY - Resources.resImgsH[29], Graphics.TOP | Graphics.LEFT);
                            } else {
                                g.drawImage(Resources.resImgs[25], controlItems[ITEM_RESULT_TABLE].getCenterX() + (Resources.resImgsW[25] >> 1) + MainCanvas.mainUIOffset, resultTextsCenterY - Resources.resImgsH[25], Graphics.TOP | Graphics.LEFT);
                            }
                        }
                        break;
                    case 4:
                        paintTutorial(g, mc.selectedLevel);
                    default:
                        break;
                }
                // Hint text hides when the game ends or all three stars are earned.
                if (!gameEnd && stars != 3) {
                    pt.drawText(g, rectText, 0, Graphics.TOP | Graphics.HCENTER);
                }
                // menu and HUD (just the background of menu button)
                g.setClip(controlItems[ITEM_HUD_CONTROLS_POWER_BAR].x, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].width, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].height);
                g.drawImage(bottomHUDbg, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].x, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y, 0x00);
                break;
        }


        // Particles are clipped to the board; the tutorial page, drawn last, covers everything.
        g.setClip(rectBoard.x, rectBoard.y, rectBoard.width, rectBoard.height);
        /* particle fx */
        Particles.update(); Particles.paint(g);
        paintTutorial(g, mc.selectedLevel);
    }

    /**
     * Draws the tutorial page for the current mode. In MODE_TUTORIAL it redraws the background,
     * then a panel with the level's text and that level's item sprite on a yellow backing, and
     * sets the matching MainCanvas shown flag so the page is not entered again. MODE_TUTORIAL_2
     * draws the second page of level 0; other modes draw nothing.
     */
    private void paintTutorial(Graphics g, int level) {
        Rectangle tutRect;
        Rectangle firstRect = tutorialRect;
        // Smaller panel for larger screens: half the panel width, centred horizontally (x = centre
        // - width / 4), with its top also offset by width / 4. For a 240 px panel it is 120 px
        // wide starting 60 px left of centre.
        Rectangle tutRect2 = new Rectangle((mc.getWidth() / 2) - tutorialRect.width / 4, (mc.getHeight() / 2) - tutorialRect.width / 4, tutorialRect.width / 2, (tutorialRect.height / 2) + (2 * mc.mainFont.getHeight()));
        if (mode == MODE_TUTORIAL) {
            g.drawImage(bg, 0, 0, 0x00);
            switch (level) {
                case 0:
                    Image ballons = Resources.resImgs[42];
                    // Text area under the image, starting two image heights into the panel.
                    Rectangle r = new Rectangle(tutorialRect.x, tutorialRect.y + (2 * ballons.getHeight()), tutorialRect.width, tutorialRect.height - ballons.getHeight());
                    int h = tutorialRect.height;
                    // Panel grows one font line for this page only; the old height is put back
                    // after drawing.
                    tutorialRect.height = tutorialRect.height + mc.mainFont.getHeight();
                    textTutorial.prepareText(Resources.resTexts[0].getHashedString(17), tutRect2.width);
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutorialRect);

                    // Small screens show text without the image; 128 x 160 fills the whole screen
                    // and left-aligns the text.
                    if ((((MainCanvas.WIDTH <= 240) && (MainCanvas.HEIGHT <= 300)) || ((MainCanvas.WIDTH == 320) && (MainCanvas.HEIGHT == 240)) || (((MainCanvas.WIDTH == 128) && (MainCanvas.HEIGHT == 160))))) {

                        if ((MainCanvas.WIDTH == 128) && (MainCanvas.HEIGHT == 160)) {
                            tutorialRect.height = MainCanvas.HEIGHT;
                            tutorialRect.width = MainCanvas.WIDTH;
                            tutRect2.width = tutorialRect.width;
                            textTutorial.prepareText(Resources.resTexts[0].getHashedString(17), tutRect2.width);
                            Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutorialRect);
                            textTutorial.drawText(g, tutorialRect, 0, Graphics.TOP | Graphics.LEFT);
                            tutRect2.width = tutorialRect.width / 2;
                        } else {
                            textTutorial.drawText(g, tutorialRect, 0, Graphics.HCENTER);
                        }

                    } else {

                        // Yellow backing one pixel larger on every side. The image is drawn
                        // VCENTER at y + image height, so its top is half a height above that,
                        // matching the fill's top.
                        g.setColor(0xF9DA07);
                        g.fillRect((tutorialRect.width / 2) - (ballons.getWidth() / 2) - 1, (tutorialRect.y + ballons.getHeight()) - (ballons.getHeight() / 2) - 1, ballons.getWidth() + 2, ballons.getHeight() + 2);
                        g.drawImage(ballons, tutorialRect.width / 2 - ballons.getWidth() / 2, tutorialRect.y + ballons.getHeight(), Graphics.VCENTER | Graphics.LEFT);

                        textTutorial.drawText(g, r, 0, Graphics.TOP | Graphics.HCENTER);
                    }

                    tutorialRect.height = h;
                    MainCanvas.tutorial1Shown = true;
                    break;
                case 5:
                    // Small screens, and 320 x 240, use the full panel; others the centred smaller
                    // one.
                    if (((MainCanvas.WIDTH < 240) && (MainCanvas.HEIGHT < 300)) || ((MainCanvas.WIDTH == 320) && (MainCanvas.HEIGHT == 240))) {
                        tutRect = tutorialRect;
                    } else {
                        tutRect = tutRect2;
                    }
                    textTutorial.prepareText(Resources.resTexts[0].getHashedString(20), tutRect.width);
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutRect);
                    textTutorial.drawText(g, tutRect, 0, Graphics.HCENTER | Graphics.VCENTER);
                    Sprite sprite = Resources.resSprs[2];

                    // Yellow backing one pixel wider than the sprite on each side, one sprite
                    // height below the panel top; the sprite's frame 0 is then centred over it.
                    g.setColor(0xF9DA07);
                    g.fillRect(tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2 - 1, tutRect.y + sprite.getHeight() - 1, sprite.getWidth() + 2, sprite.getHeight() + 2);
                    sprite.setFrame(0);
                    sprite.setPosition((tutRect.x + (tutRect.width / 2) - (sprite.getWidth() / 2)), tutRect.y + (sprite.getHeight()));
                    sprite.paint(g);
                    MainCanvas.tutorial2Shown = true;
                    break;
                case 10:
                    if (((MainCanvas.WIDTH < 240) && (MainCanvas.HEIGHT < 300)) || ((MainCanvas.WIDTH == 320) && (MainCanvas.HEIGHT == 240))) {
                        tutRect = tutorialRect;
                    } else {
                        tutRect = tutRect2;
                    }
                    textTutorial.prepareText(Resources.resTexts[0].getHashedString(21), tutRect.width);
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutRect);

                    textTutorial.drawText(g, tutRect, 0, Graphics.HCENTER | Graphics.VCENTER);
                    sprite = Resources.resSprs[9];

                    g.setColor(0xF9DA07);
                    g.fillRect(tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2 - 1, tutRect.y + sprite.getHeight() - 1, sprite.getWidth() + 2, sprite.getHeight() + 2);
                    sprite.setFrame(0);
                    sprite.setPosition((tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2), tutRect.y + sprite.getHeight());
                    sprite.paint(g);
                    MainCanvas.tutorial3Shown = true;
                    break;
                case 15:
                    if (((MainCanvas.WIDTH < 240) && (MainCanvas.HEIGHT < 300)) || ((MainCanvas.WIDTH == 320) && (MainCanvas.HEIGHT == 240))) {
                        tutRect = tutorialRect;
                    } else {
                        tutRect = tutRect2;
                    }
                    textTutorial.prepareText(Resources.resTexts[0].getHashedString(22), tutRect.width);
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutRect);

                    textTutorial.drawText(g, tutRect, 0, Graphics.HCENTER | Graphics.VCENTER);
                    sprite = Resources.resSprs[1];

                    g.setColor(0xF9DA07);
                    g.fillRect(tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2 - 1, tutRect.y + sprite.getHeight() - 1, sprite.getWidth() + 2, sprite.getHeight() + 2);
                    sprite.setFrame(0);
                    sprite.setPosition((tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2), tutRect.y + sprite.getHeight());
                    sprite.paint(g);
                    MainCanvas.tutorial4Shown = true;
                    break;
                case 20:
                    if (((MainCanvas.WIDTH < 240) && (MainCanvas.HEIGHT < 300)) || ((MainCanvas.WIDTH == 320) && (MainCanvas.HEIGHT == 240))) {
                        tutRect = tutorialRect;
                    } else {
                        tutRect = tutRect2;
                    }
                    textTutorial.prepareText(Resources.resTexts[0].getHashedString(23), tutRect.width);
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutRect);

                    textTutorial.drawText(g, tutRect, 0, Graphics.HCENTER | Graphics.VCENTER);

                    sprite = Resources.resSprs[0];
                    g.setColor(0xF9DA07);
                    g.fillRect(tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2 - 1, tutRect.y + sprite.getHeight() - 1, sprite.getWidth() + 2, sprite.getHeight() + 2);
                    sprite.setFrame(0);
                    sprite.setPosition((tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2), tutRect.y + sprite.getHeight());
                    sprite.paint(g);
                    MainCanvas.tutorial5Shown = true;
                    break;
                case 25:
                    if (((MainCanvas.WIDTH < 240) && (MainCanvas.HEIGHT < 300)) || ((MainCanvas.WIDTH == 320) && (MainCanvas.HEIGHT == 240))) {
                        tutRect = tutorialRect;
                    } else {
                        tutRect = tutRect2;
                    }
                    textTutorial.prepareText(Resources.resTexts[0].getHashedString(24), tutRect.width);
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutRect);

                    textTutorial.drawText(g, tutRect, 0, Graphics.HCENTER | Graphics.VCENTER);

                    sprite = Resources.resSprs[10];

                    g.setColor(0xF9DA07);
                    // For this page the sprite sits only half a height below the panel top and the
                    // backing starts one pixel below that and is one pixel shorter than the
                    // sprite.
                    g.fillRect(tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2 - 1, tutRect.y + sprite.getHeight() / 2 + 1, sprite.getWidth() + 2, sprite.getHeight() - 1);
                    sprite.setFrame(0);
                    sprite.setPosition((tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2), tutRect.y + sprite.getHeight() / 2);
                    sprite.paint(g);
                    MainCanvas.tutorial6Shown = true;
                    break;
                case 30:
                    if (((MainCanvas.WIDTH < 240) && (MainCanvas.HEIGHT < 300)) || ((MainCanvas.WIDTH == 320) && (MainCanvas.HEIGHT == 240))) {
                        tutRect = tutorialRect;
                    } else {
                        tutRect = tutRect2;
                    }
                    textTutorial.prepareText(Resources.resTexts[0].getHashedString(25), tutRect.width);
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutRect);

                    textTutorial.drawText(g, tutRect, 0, Graphics.HCENTER | Graphics.VCENTER);

                    sprite = Resources.resSprs[6];

                    g.setColor(0xF9DA07);
                    g.fillRect(tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2 - 1, tutRect.y + sprite.getHeight() - 1, sprite.getWidth() + 2, sprite.getHeight() + 2);
                    sprite.setFrame(0);

                    sprite.setPosition((tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2), tutRect.y + sprite.getHeight());
                    sprite.paint(g);
                    MainCanvas.tutorial7Shown = true;
                    break;


                case 35:
                    if (((MainCanvas.WIDTH < 240) && (MainCanvas.HEIGHT < 300)) || ((MainCanvas.WIDTH == 320) && (MainCanvas.HEIGHT == 240))) {
                        tutRect = tutorialRect;
                    } else {
                        tutRect = tutRect2;
                    }
                    textTutorial.prepareText(Resources.resTexts[0].getHashedString(26), tutRect.width);
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutRect);

                    textTutorial.drawText(g, tutRect, 0, Graphics.HCENTER | Graphics.VCENTER);



                    sprite = Resources.resSprs[3];

                    g.setColor(0xF9DA07);
                    g.fillRect(tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2 - 1, tutRect.y + sprite.getHeight() - 1, sprite.getWidth() + 2, sprite.getHeight() + 2);
                    sprite.setFrame(0);

                    sprite.setPosition((tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2), tutRect.y + sprite.getHeight());
                    sprite.paint(g);
                    MainCanvas.tutorial8Shown = true;
                    break;
            }

        } else if (mode == MODE_TUTORIAL_2) {
            // Second level 0 page: same panel choice, string 19 and sprite 8.
            if (((MainCanvas.WIDTH < 240) && (MainCanvas.HEIGHT < 300)) || ((MainCanvas.WIDTH == 320) && (MainCanvas.HEIGHT == 240))) {
                tutRect = tutorialRect;
            } else {
                tutRect = tutRect2;
            }

            textTutorial.prepareText(Resources.resTexts[0].getHashedString(19), tutRect.width);
            Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutRect);

            textTutorial.drawText(g, tutRect, 0, Graphics.HCENTER | Graphics.VCENTER);




            Sprite sprite = Resources.resSprs[8];
            g.setColor(0xF9DA07);
            g.fillRect(tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2 - 1, tutRect.y + sprite.getHeight() - 1, sprite.getWidth() + 2, sprite.getHeight() + 2);
            sprite.setFrame(0);
            sprite.setPosition((tutRect.x + tutRect.width / 2 - sprite.getWidth() / 2), tutRect.y + sprite.getHeight());
            sprite.paint(g);
        }
    }

    /**
     * Draws the help screen: black fill, background, panel, scrolled text inset 2 px, then the
     * back button and any enabled arrows. tutorialRect is shrunk for the text and restored at the
     * end.
     */
    private void paintHelp(Graphics g) {
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.setColor(0x000000);
        g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.drawImage(bg, 0, 0, 0x00);
        Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], tutorialRect);
        int savedHeight = tutorialRect.height;

        int y = tutorialRect.y;
        int x = tutorialRect.x;
        tutorialRect.height = savedHeight - 4;
        tutorialRect.y = y + 2;
        tutorialRect.x = x + 2;
        textHelp.drawText(g, tutorialRect, ptYOffset, Graphics.TOP | Graphics.LEFT);
        // Once the whole text fits in the inset panel, both arrows are turned off and not drawn.
        if (tutorialRect.height >= textHelp.getTextHeight()) {
            arrowUP = false;
            arrowDOWN = false;
        }
        // Draws the back, up and down button skins, skipping disabled arrows; the highlighted one
        // uses skin 14.
        for (int i = 0; i < rectItems.length; i++) {
            if (holdingItemIndex == i) {
                if ((i != ITEM_UP || arrowUP) && (i != ITEM_DOWN || arrowDOWN)) {
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14], rectItems[i]);
                }
            } else {
                if ((i != ITEM_UP || arrowUP) && (i != ITEM_DOWN || arrowDOWN)) {
                    Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12], rectItems[i]);
                }
            }

        }
        g.drawImage(Resources.resImgs[8], rectItems[ITEM_BACK].getCenterX() - (Resources.resImgsW[8] >> 1), rectItems[ITEM_BACK].getCenterY() - (Resources.resImgsH[8] >> 1), Graphics.TOP | Graphics.LEFT);
        if (arrowUP) {
            Resources.resSprs[23].setPosition(rectItems[ITEM_UP].getCenterX() - (Resources.resSprsW[23] >> 1), rectItems[ITEM_UP].getCenterY() - (Resources.resSprsH[23] >> 1));
            Resources.resSprs[23].setFrame(0);
            Resources.resSprs[23].paint(g);
        }
        if (arrowDOWN) {
            Resources.resSprs[23].setPosition(rectItems[ITEM_DOWN].getCenterX() - (Resources.resSprsW[23] >> 1), rectItems[ITEM_DOWN].getCenterY() - (Resources.resSprsH[23] >> 1));
            Resources.resSprs[23].setFrame(1);
            Resources.resSprs[23].paint(g);
        }
        // Panel geometry restored for the next user of tutorialRect.
        tutorialRect.height = savedHeight;
        tutorialRect.y = y;
        tutorialRect.x = x;
    }

    /**
     * Draws background and grid items, then the top HUD when flagged: HUD background, worm icon,
     * result bar filled by star segments, and the shot counter. With touch the menu icon is drawn
     * in the top HUD too; repaintTopHUD is cleared either way.
     */
    private final void paintGridItemsWithHUDs(Graphics g) {

        if (paintTop) {
            // Only the first paint after a load uses a full-screen clip, so areas outside the
            // board are covered once.
            if (!firstPaint) {
                g.setClip(rectBoard.x, rectBoard.y, rectBoard.width, rectBoard.height);
            } else {
                Tools.setFullClip(g);
                firstPaint = false;
            }

            // The whole background is redrawn every paint; items then draw over it.
            g.drawImage(bg, 0, 0, 0x00);
            paintGridItems(g);
            if (repaintTopHUD) {
                //upper HUD
                g.setClip(controlItems[ITEM_HUD].x, 0, controlItems[ITEM_HUD].width, upperHUDbgH);
                g.drawImage(upperHUDbg, controlItems[ITEM_HUD].x, controlItems[ITEM_HUD].y, 0x00);
                worm.setFrame(0);
                worm.setPosition(MainCanvas.mainUIOffset + GridController.xOffset, controlItems[ITEM_HUD].getCenterY() - wormH2);
                worm.paint(g);
                g.drawImage(resultBarEmpty, resultBarX, resultBarY, 0x00);
                // fill the result bar and draw a star in the middle of each third
                if (importantItemsShooted < oneStarSuccess) {
                    // The bar fills one third per star. Below one star only the first third fills,
                    // by Tools.getBarWidth of the progress within that range; each later branch
                    // adds full thirds for stars already earned. Star icons sit in each third's
                    // middle, at k * W3 - W3 / 2; earned stars use image 25, the rest image 29.
                    g.drawRegion(resultBarFull, 0, 0, Tools.getBarWidth(oneStarSuccess, importantItemsShooted, resultBarW3), resultBarH, 0x00, resultBarX, resultBarY, 0x00);
                    g.drawImage(Resources.resImgs[29], resultBarX + (resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[29] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                    g.drawImage(Resources.resImgs[29], resultBarX + (2 * resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[29] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                    g.drawImage(Resources.resImgs[29], resultBarX + (3 * resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[29] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                } else if (importantItemsShooted >= oneStarSuccess && importantItemsShooted < twoStarSuccess) {
                    // With thresholds 4, 8 and 12 and 6 hits this is W3 plus getBarWidth(4, 2,
                    // W3).
                    int barClipWidth = resultBarW3 + Tools.getBarWidth(twoStarSuccess - oneStarSuccess, importantItemsShooted - oneStarSuccess, resultBarW3);
                    g.drawRegion(resultBarFull, 0, 0, barClipWidth, resultBarH, 0x00, resultBarX, resultBarY, 0x00);
                    g.drawImage(Resources.resImgs[25], resultBarX + (resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[25] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                    g.drawImage(Resources.resImgs[29], resultBarX + (2 * resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[29] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                    g.drawImage(Resources.resImgs[29], resultBarX + (3 * resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[29] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                } else if (importantItemsShooted >= twoStarSuccess && importantItemsShooted < threeStarSuccess) {
                    int barClipWidth = 2 * resultBarW3 + Tools.getBarWidth(threeStarSuccess - twoStarSuccess, importantItemsShooted - twoStarSuccess, resultBarW3);
                    g.drawRegion(resultBarFull, 0, 0, barClipWidth, resultBarH, 0x00, resultBarX, resultBarY, 0x00);
                    g.drawImage(Resources.resImgs[25], resultBarX + (resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[25] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                    g.drawImage(Resources.resImgs[25], resultBarX + (2 * resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[25] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                    g.drawImage(Resources.resImgs[29], resultBarX + (3 * resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[29] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                } else if (importantItemsShooted >= threeStarSuccess) {
                    // All thresholds met: the full three thirds fill.
                    int barClipWidth = 3 * resultBarW3;
                    g.drawRegion(resultBarFull, 0, 0, barClipWidth, resultBarH, 0x00, resultBarX, resultBarY, 0x00);
                    g.drawImage(Resources.resImgs[25], resultBarX + (resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[25] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                    g.drawImage(Resources.resImgs[25], resultBarX + (2 * resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[25] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);
                    g.drawImage(Resources.resImgs[25], resultBarX + (3 * resultBarW3 - resultBarW3 / 2) - (Resources.resImgsW[25] >> 1), resultBarY + resultBarH2 - (Resources.resImgsW[29] >> 1), 0x00);

                }
                // Shot counter text sits right of the worm icon, vertically centred in the HUD.
                mc.mainFont.drawString(g, numberOfShotsCharArr, wormW + (MainCanvas.mainUIOffset << 1) + GridController.xOffset, controlItems[ITEM_HUD].getCenterY() - (mc.mainFont.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
            }
        } else {

            Tools.setFullClip(g);
            firstPaint = false;
            repaintBottomHUD = true;

            g.drawImage(bg, 0, 0, 0x00);
            paintGridItems(g);
        }


        // With touch the menu icon lives in the top HUD.
        if (MainCanvas.touchActivated) {
            if (repaintTopHUD) {
                repaintTopHUD = false;
                g.drawImage(Resources.resImgs[36], controlItems[ITEM_OPEN_GAME_MENU].getCenterX() - (Resources.resImgsW[36] >> 1), controlItems[ITEM_OPEN_GAME_MENU].getCenterY() - (Resources.resImgsH[36] >> 1), 0x00);
            }
        } else {
            if (repaintTopHUD) {
                repaintTopHUD = false;
            }
        }
    }

    /**
     * Walks every cell in row-major order. Empty cells only run their smoke and crack animations;
     * occupied cells draw the first matching item type in the order below, then a frozen overlay
     * if flagged. All cells of one type share one sprite, repositioned per cell.
     */
    private final void paintGridItems(Graphics g) {

        // One draw per pass decides which cell, if any, blinks this frame.
        randomBlinkNum = RandomNum.getRandomUInt(1000);
        for (int y = 0; y < gridH; y++) {
            for (int x = 0; x < gridW; x++) {

                int idx = y * gridW + x;

                if (GridController.grid[idx] == 0) {
                    //just smoke animation
                    if (smokeFrames[idx] != -1) {
                        // Smoke runs frames 0 to 4, one per paint, then returns to -1.
                        Resources.resSprs[16].setPosition(gridCentersX[idx] - smokeSpriteW2, gridCentersY[idx] - smokeSpriteH2);
                        Resources.resSprs[16].setFrame(smokeFrames[idx]);
                        Resources.resSprs[16].paint(g);
                        smokeFrames[idx]++;
                        if(smokeFrames[idx] >=5) {
                            smokeFrames[idx] = -1;
                        }
                    }
                    if (smokeBombFrames[idx] != -1) {
                        Resources.resSprs[19].setPosition(gridCentersX[idx] - smokeSpriteW2, gridCentersY[idx] - smokeSpriteH2);
                        Resources.resSprs[19].setFrame(smokeBombFrames[idx]);
                        Resources.resSprs[19].paint(g);
                        smokeBombFrames[idx]++;
                        if(smokeBombFrames[idx] >=5) {
                            smokeBombFrames[idx] = -1;
                        }
                    }

                    // A cracked counter shows frame 1 of the wood sprite for 5 paints. On the
                    // fifth it starts the smoke, which is first drawn next paint because the smoke
                    // check above has already run this pass.
                    if (crackedWoodFrameCounter[idx] != -1) {
                        wood.setFrame(1);
                        wood.setPosition(gridCentersX[idx] - itemsCenterOffsetX[COCONUT], gridCentersY[idx] - itemsCenterOffsetY[COCONUT]);
                        wood.paint(g);
                        crackedWoodFrameCounter[idx]++;
                        if (crackedWoodFrameCounter[idx] >= 5) {
                            crackedWoodFrameCounter[idx] = -1;
                            smokeFrames[idx] = 0;
                        }
                    }

                    // Same hand-off as wood, using frame 2 of the rock sprite.
                    if (crackedStoneFrameCounter[idx] != -1) {


                        rock.setFrame(2);
                        rock.setPosition(gridCentersX[idx] - itemsCenterOffsetX[ROCK], gridCentersY[idx] - itemsCenterOffsetY[ROCK]);
                        rock.paint(g);

                        crackedStoneFrameCounter[idx]++;
                        if (crackedStoneFrameCounter[idx] >= 5) {
                            crackedStoneFrameCounter[idx] = -1;
                            smokeFrames[idx] = 0;
                        }
                    }

                } else {
                    // FRUIT
                    if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_FRUIT)) {
                        // Fruits draw with fruit_2 on the blinking cell and fruit_1 elsewhere,
                        // both offset by fruit_1's half size. Frames 0 to 5 follow GIT_FRUIT_1 to
                        // GIT_FRUIT_6; a cell with none of those keeps whatever frame the shared
                        // sprite last had.
                        Sprite tmpSprite = null;
                        if (randomBlinkNum == idx) {
                            tmpSprite = fruit_2;
                        } else {
                            tmpSprite = fruit_1;
                        }

                        tmpSprite.setPosition(gridCentersX[idx] - itemsCenterOffsetX[FRUIT_1], gridCentersY[idx] - itemsCenterOffsetY[FRUIT_1]);
                        if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_FRUIT_1)) {
                            tmpSprite.setFrame(0);
                        } else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_FRUIT_2)) {
                            tmpSprite.setFrame(1);
                        } else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_FRUIT_3)) {
                            tmpSprite.setFrame(2);
                        } else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_FRUIT_4)) {
                            tmpSprite.setFrame(3);
                        } else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_FRUIT_5)) {
                            tmpSprite.setFrame(4);
                        } else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_FRUIT_6)) {
                            tmpSprite.setFrame(5);
                        }
                        tmpSprite.paint(g);
                    } // BOMB
                    else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_BOMB)) {

                        // Only the first bomb of a paint can advance the shared sprite, because it
                        // zeroes the counter.
                        if (bombSpriteCounter > bombSpriteSpeed) {
                            bomb.nextFrame();
                            bombSpriteCounter = 0;
                        }
                        bomb.setPosition(gridCentersX[idx] - itemsCenterOffsetX[BOMB], gridCentersY[idx] - itemsCenterOffsetY[BOMB]);
                        bomb.paint(g);
                    } // FREEZE
                    else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_FREEZE)) {
                        if (randomBlinkNum == idx) {
                            freeze.setFrame(1);
                        } else {
                            freeze.setFrame(0);
                        }

                        freeze.setPosition(gridCentersX[idx] - itemsCenterOffsetX[FREEZE], gridCentersY[idx] - itemsCenterOffsetY[FREEZE]);
                        freeze.paint(g);
                    } // WOOD
                    else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_WOOD)) {
                        wood.setFrame(0);
                        wood.setPosition(gridCentersX[idx] - itemsCenterOffsetX[COCONUT], gridCentersY[idx] - itemsCenterOffsetY[COCONUT]);
                        wood.paint(g);
                    } // STONE

                    else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_STRONG_WOOD)) {
                        rock.setPosition(gridCentersX[idx] - itemsCenterOffsetX[ROCK], gridCentersY[idx] - itemsCenterOffsetY[ROCK]);
                        rock.setFrame(0);
                        rock.paint(g);
                    } else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_DAMAGED_STRONG_WOOD)) {
                        rock.setPosition(gridCentersX[idx] - itemsCenterOffsetX[ROCK], gridCentersY[idx] - itemsCenterOffsetY[ROCK]);
                        rock.setFrame(1);
                        rock.paint(g);
                    } // MARSHMALLOW - IRON
                    else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_IRON)) {
                        if (randomBlinkNum == idx) {
                            marshmallow.setFrame(1);
                        } else {
                            marshmallow.setFrame(0);
                        }
                        // A bounce shows frame 2 for exactly one paint; painting consumes
                        // bouncedItem by setting it to -1.
                        if (GridController.bouncedItem == idx) {
                            marshmallow.setFrame(2);
                            GridController.bouncedItem = -1;
                        }
                        marshmallow.setPosition(gridCentersX[idx] - itemsCenterOffsetX[MARSHMALLOW], gridCentersY[idx] - itemsCenterOffsetY[MARSHMALLOW]);
                        marshmallow.paint(g);

                    } // HONEY - GLUE
                    else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_GLUE)) {

                        honey.setFrame(0);
                        // Unlike bouncedItem, honeyItem is not cleared here, so frame 1 stays
                        // while it points at this cell.
                        if (GridController.honeyItem == idx) {
                            honey.setFrame(1);
                        }

                        honey.setPosition(gridCentersX[idx] - itemsCenterOffsetX[HONEY], gridCentersY[idx] - itemsCenterOffsetY[HONEY]);
                        honey.paint(g);
                    } // ACORN - SPIKED BALL
                    else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_SPIKED_BALL)) {
                        if (randomBlinkNum == idx) {
                            acorn.setFrame(1);
                        } else {
                            acorn.setFrame(0);
                        }
                        acorn.setPosition(gridCentersX[idx] - itemsCenterOffsetX[ACORN], gridCentersY[idx] - itemsCenterOffsetY[ACORN]);
                        acorn.paint(g);
                    } // TRIPLE SHOT
                    else if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_BONUS_TRIPLE_SHOT)) {
                        if (randomBlinkNum == idx) {
                            triple_shot.setFrame(1);
                        } else {
                            triple_shot.setFrame(0);
                        }

                        triple_shot.setPosition(gridCentersX[idx] - itemsCenterOffsetX[TRIPLE_SHOT], gridCentersY[idx] - itemsCenterOffsetY[TRIPLE_SHOT]);
                        triple_shot.paint(g);
                    }
                    // freezed item
                    if (GridController.flagIsPresent(GridController.grid[idx], GridItemTypes.GIT_FREEZED)) {
                        // Ice is drawn after the item so it covers it.
                        ice.setPosition(gridCentersX[idx] - itemsCenterOffsetX[ICE], gridCentersY[idx] - itemsCenterOffsetY[ICE]);
                        ice.setFrame(0);
                        ice.paint(g);
                    }
                }
            }
        }

    }

    /**
     * Slides the power bar 16 px per paint: showing stops at HEIGHT - height + 2 and enables
     * strength selection, hiding stops at HEIGHT and marks the bar hidden. The fill is drawn only
     * while strength minus strengthOffset is non-zero; with touch only while
     * repaintPowerBarAnimation is set, which stays true from reveal until a hide slide ends.
     */
    private final void paintPowerBar(Graphics g) {
        if (!powerBarHidden) {
            if (powerBarState == POWER_BAR_SHOWING) {
                repaintPowerBarAnimation = true;
                controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y -= POWER_BAR_ANIMATION_SPEED;
                // For a 60 px bar on a 320 px screen the bar stops at y = 262, two pixels below a
                // full show.
                if (controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y <= MainCanvas.HEIGHT - controlItems[ITEM_HUD_CONTROLS_POWER_BAR].height + 2) {
                    controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y = MainCanvas.HEIGHT - controlItems[ITEM_HUD_CONTROLS_POWER_BAR].height + 2;
                    powerBarState = POWER_BAR_STILL;
                    PointerController.selectingStrength = true;
                }
            } else if (powerBarState == POWER_BAR_HIDING) {
                // Hiding clears repaintPowerBarAnimation at the bottom, stopping the touch redraw
                // below.
                repaintPowerBarAnimation = true;
                controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y += POWER_BAR_ANIMATION_SPEED;
                if (controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y >= MainCanvas.HEIGHT) {
                    controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y = MainCanvas.HEIGHT;
                    powerBarState = POWER_BAR_STILL;
                    powerBarHidden = true;
                    repaintPowerBarAnimation = false;
                }
            }
            if (PointerController.strength - PointerController.strengthOffset != 0) {
                if (MainCanvas.touchActivated) {
                    // Drawing over the strip erases the touch buttons, so the bottom strip is
                    // flagged to be repainted next frame.
                    if (repaintPowerBarAnimation) {
                        g.setClip(touchControlBottomHudRect.x, touchControlBottomHudRect.y, touchControlBottomHudRect.width, touchControlBottomHudRect.height);

                            g.drawImage(bottomHUDbg, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].x, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y, 0x00);
                            // Fill width scales strength on a 0 to 15 range; the image is cropped
                            // from the left at the same spot the background was baked.
                            g.drawRegion(powerBar, 0, 0, getPowerBarWidthFromStrength(PointerController.strength - PointerController.strengthOffset, 15), Resources.resImgsH[34], 0, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].getCenterX() - (Resources.resImgsW[34] >> 1), controlItems[ITEM_HUD_CONTROLS_POWER_BAR].getBottom() - Resources.resImgsH[34] - powerBarOffset, 0);
                            repaintBottomHUD = true;
                    }
                } else {
                    // Key-only redraw also puts the menu icon back on top of the refreshed
                    // background.
                    g.drawImage(bottomHUDbg, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].x, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y, 0x00);
                    g.drawRegion(powerBar, 0, 0, getPowerBarWidthFromStrength(PointerController.strength - PointerController.strengthOffset, 15), Resources.resImgsH[34], 0, controlItems[ITEM_HUD_CONTROLS_POWER_BAR].getCenterX() - (Resources.resImgsW[34] >> 1), controlItems[ITEM_HUD_CONTROLS_POWER_BAR].getBottom() - Resources.resImgsH[34] - powerBarOffset, 0);
                    g.drawImage(Resources.resImgs[36], controlItems[ITEM_OPEN_GAME_MENU].getCenterX() - (Resources.resImgsW[36] >> 1), controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y + (bottomHUDbgH >> 1) - (Resources.resImgsH[36] >> 1), 0x00);
                }
            }
        }
    }

    /**
     * Shows the bar at once at its final position rather than sliding, with strength reset so each
     * shot charges from the start.
     */
    private void revealPowerBar() {
        PointerController.resetStrength();
        powerBarHidden = false;
        selectingStrength = true;
        powerBarState = POWER_BAR_STILL;
        controlItems[ITEM_HUD_CONTROLS_POWER_BAR].y = MainCanvas.HEIGHT - controlItems[ITEM_HUD_CONTROLS_POWER_BAR].height + 2;
        PointerController.selectingStrength = true;
        repaintPowerBarAnimation = true;
    }

    /**
     * Starts the slide out; strength selection stops at once so a further release cannot fire.
     */
    private void hidePowerBar() {
        powerBarState = POWER_BAR_HIDING;
        PointerController.selectingStrength = false;
    }

    /**
     * Bursts eight particles around a lighting result star, each with randomised velocity and
     * horizontal acceleration.
     */
    private void createResultStarParticles(int x, int y) {
        for (int p = 0; p < 8; p++) {
            Particles.createParticle(x, y, particlesVelX + RandomNum.getRandomInt(10) * 2, particlesVelY + RandomNum.getRandomInt(particlesVelY), particlesAccX + RandomNum.getRandomInt(particlesVelX), particlesAccY, particleSize, particleCol, particleLife);
        }
    }

    /**
     * Fill width in whole steps of image width / max. Full strength always returns the full width
     * so the rounding gap closes: width 100 and max 15 give step 6, so strength 7 returns 42 and
     * strength 15 returns 100 instead of 90.
     */
    private int getPowerBarWidthFromStrength(int _strength, int _maxStrength) {

        if (_strength == _maxStrength && ((Resources.resImgsW[34] / _maxStrength) * _strength < Resources.resImgsW[34])) {
            return Resources.resImgsW[34];
        } else {
            return (Resources.resImgsW[34] / _maxStrength) * (_strength);
        }
    }

    /**
     * Only the fire action in play mode is handled on press. The bar is revealed only when no
     * projectile is in flight.
     */
    public void keyPressed(int keyCode) {
        if (mode == MODE_PLAYING && Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
            holdingFireButton = true;
            repaintBottomHUD = true;
            if (PointerController.projCount == 0) {
                revealPowerBar();
            }
        }
    }

    /**
     * Once every important item is hit, marks all shots used so update ends the level when the
     * last projectile is gone.
     */
    public static void forceLevelEndIfNeeded() {
        if (importantItemsShooted >= importantItemsForLevel) {
            projectilesFired = projectilesForLevel;
        }
    }

    /**
     * Shows remaining/total, e.g. 2 fired of 5 gives "3/5".
     */
    public static void refreshProjectileCountText() {
        numberOfShotsCharArr = (projectilesForLevel - projectilesFired + "/" + projectilesForLevel).toCharArray();
    }

    /**
     * Handles a released key by mode: fire in play shoots, the right soft key opens the menu or
     * leaves help, up/down move menu and help, left/right/fire work the result buttons, fire turns
     * tutorial pages. Every path ends by releasing the fire hold and resetting the pointer speed.
     */
    public void keyReleased(int keyCode) {
        if (mode == MODE_PLAYING) {
            if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                // Fires only while strength is being chosen; a failed fire does not count a shot,
                // but the counter text is rebuilt and strength reset anyway.
                if (PointerController.selectingStrength) {
                    if (PointerController.fire(Projectile.TYPE_NORMAL)) {
                        projectilesFired++;
                        repaintTopHUD = true;
                        repaintBuffer = true;
                    }
                    numberOfShotsCharArr = (projectilesForLevel - projectilesFired + "/" + projectilesForLevel).toCharArray();
                    PointerController.selectingStrength = false;
                    PointerController.resetStrength();
                    repaintBottomHUD = true;
                }
            } else {
                // Right soft key pauses into the menu with Continue highlighted.
                if (Keys.isFKRight(keyCode)) {
                    mode = MODE_GAME_MENU;
                    holdingItemIndex = ITEM_CONTINUE;
                }
            }
        } else if (mode == MODE_TUTORIAL) {
            if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                // Level 0 has a second tutorial page; other tutorials go straight to play.
                if (mc.selectedLevel == 0) {
                    mode = MODE_TUTORIAL_2;
                    repaint();
                } else {
                    repaintBottomHUD = true;
                    mode = MODE_PLAYING;
                    repaint();
                }
                mc.repaint();
                MainCanvas.tutorial++;
            }
        } else if (mode == MODE_TUTORIAL_2) {
            if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                repaintBottomHUD = true;
                mode = MODE_PLAYING;
                repaint();
            }
            mc.repaint();
        } else if (mode == MODE_GAME_MENU) {
            if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
                // Up wraps from Continue (2) to Quit (6), down from Quit back to Continue.
                holdingItemIndex--;
                if (holdingItemIndex < ITEM_CONTINUE) {
                    holdingItemIndex = ITEM_QUIT_TO_MENU;
                }
            } else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
                holdingItemIndex++;
                if (holdingItemIndex > ITEM_QUIT_TO_MENU) {
                    holdingItemIndex = ITEM_CONTINUE;
                }
            } else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                switch (holdingItemIndex) {
                    case ITEM_CONTINUE:
                        mode = MODE_PLAYING;
                        repaintBottomHUD = true;
                        break;
                    case ITEM_RESTART:
                        // Restart reloads the same level through loadDataForLevel, which also
                        // picks the new mode.
                        loadDataForLevel(mc.selectedLevel);
                        break;
                    case ITEM_SOUNDS:
                        MainCanvas.soundManager.SetSoundOn(!MainCanvas.soundManager.IsSoundOn());
                        playGameMusic();
                        break;
                    case ITEM_HELP:
                        mode = MODE_HELP;
                        break;
                    case ITEM_QUIT_TO_MENU:
                        mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
                        break;
                }
            }
        } else if (mode == MODE_HELP) {
            // Leaving help goes back to the menu and resets scrolling and arrows.
            if (Keys.isFKRight(keyCode)) {
                mode = MODE_GAME_MENU;
                ptYOffset = 0;
                arrowDOWN = true;
                arrowUP = false;
            } else if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
                // Scrolls up one line; at the top the offset clamps to 0 and the up arrow goes
                // off.
                ptYOffset -= mc.mainFont.getHeight();
                arrowDOWN = true;
                if (ptYOffset < 0) {
                    ptYOffset = 0;
                    arrowUP = false;
                    arrowDOWN = true;
                }
                System.out.println("MODE " + mode + " UP " + ptYOffset + " font height " + mc.mainFont.getHeight());
                repaint();
            } else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
                // Farthest scroll is the text overflow plus 4. Text 300 px tall in a 200 px panel
                // gives 104; with 16 px lines the offset goes 96, then 112, clamped to 104 with
                // the down arrow off.
                int maxOffsetY = textHelp.getTextHeight() - tutorialRect.height + 4;
                ptYOffset += (mc.mainFont.getHeight());

                arrowUP = true;
                if ((maxOffsetY > 0 && ptYOffset > maxOffsetY)) {
                    ptYOffset = maxOffsetY;
                    arrowUP = true;
                    arrowDOWN = false;
                }
                // Text that fits never scrolls.
                if (textHelp.getTextHeight() <= tutorialRect.height) {
                    ptYOffset = 0;
                }
                System.out.println("MODE " + mode + " DOWN " + ptYOffset + " font height " + mc.mainFont.getHeight());
                repaint();
            }
        } else if (mode == MODE_LEVEL_END) {
            // Left and right cycle through Exit, Restart and, when the next level is unlocked,
            // Next: left from Exit (8) drops to 7 and wraps to Next (10) or Restart (9); right
            // past the last wraps to Exit.
            if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
                holdingItemIndex--;
                System.gc();
                if (levelSucceed && mc.getAllEarnedStars() >= MainCanvas.getStarsNeededForLevel(mc.selectedLevel + 1)) {
                    if (holdingItemIndex < ITEM_RESULT_EXIT) {
                        holdingItemIndex = ITEM_RESULT_NEXT_LEVEL;
                    }
                } else {
                    if (holdingItemIndex < ITEM_RESULT_EXIT) {
                        holdingItemIndex = ITEM_RESULT_RESTART;
                    }
                }
            } else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
                holdingItemIndex++;
                if (levelSucceed && mc.getAllEarnedStars() >= MainCanvas.getStarsNeededForLevel(mc.selectedLevel + 1)) {
                    if (holdingItemIndex > ITEM_RESULT_NEXT_LEVEL) {
                        holdingItemIndex = ITEM_RESULT_EXIT;
                    }
                } else {
                    if (holdingItemIndex > ITEM_RESULT_RESTART) {
                        holdingItemIndex = ITEM_RESULT_EXIT;
                    }
                }
            } else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                if (holdingItemIndex == ITEM_RESULT_EXIT) {
                    mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
                } else if (holdingItemIndex == ITEM_RESULT_RESTART) {
                    loadDataForLevel(mc.selectedLevel);
                } else if (holdingItemIndex == ITEM_RESULT_NEXT_LEVEL) {
                    // The unlock is re-checked before advancing the level number.
                    if (allowNextLevel && mc.getAllEarnedStars() >= MainCanvas.getStarsNeededForLevel(mc.selectedLevel + 1)) {
                        mc.selectedLevel++;
                        loadDataForLevel(mc.selectedLevel);
                    }
                }
            }
        }
        // Reached from every mode, so a fire hold never survives a key release.
        holdingFireButton = false;
        PointerController.resetMovingSpeed();
    }

    /**
     * Handles a touch press. In menu and result modes it only highlights the button under the
     * finger, with the action waiting for release; a tutorial page advances on any tap. Otherwise
     * it records the press and marks the left arrow, right arrow or fire button held, testing each
     * drawn area or its enlarged copy in that order.
     */
    public void pointerPressed(int x, int y) {
        // Every button containing the point is highlighted in turn, so the last one tested wins.
        if (mode == MODE_GAME_MENU) {
            for (int i = ITEM_CONTINUE; i < ITEM_QUIT_TO_MENU + 1; i++) {
                if (controlItems[i].contains(x, y)) {
                    holdingItemIndex = i;
                }
            }
            return;
        } else if (mode == MODE_TUTORIAL) {
            if (mc.selectedLevel == 0) {
                mode = MODE_TUTORIAL_2;
                repaint();
            } else {
                mode = MODE_PLAYING;
                repaint();
            }
            mc.repaint();
            MainCanvas.tutorial++;
            return;
        } else if (mode == MODE_TUTORIAL_2) {
            mode = MODE_PLAYING;

            mc.repaint();
            return;
        } else if (mode == MODE_LEVEL_END) {
            // Result buttons 8 to 10 are tested even when Next is not drawn; pointerReleased
            // re-checks the unlock before acting.
            for (int i = ITEM_RESULT_EXIT; i < ITEM_RESULT_NEXT_LEVEL + 1; i++) {
                if (controlItems[i].contains(x, y)) {
                    holdingItemIndex = i;
                }
            }
            return;
        }

        // Press position is recorded only while strength is not being chosen.
        if (!PointerController.selectingStrength) {
            pointerX = x;
            pointerY = y;
            pressOnX = x;
            pressOnY = y;
        }
        System.out.println((controlItems[ITEM_HUD_CONTROLS_FIRE_BUTTON].contains(x, y) || fireButtonBiggerRect.contains(x, y)) + "prve");
        if (mode != MODE_HELP) {
            // Skipped in help, whose buttons work on release.
            if (controlItems[ITEM_HUD_CONTROLS_LEFT_ARROW].contains(x, y) || leftArrowBiggerRect.contains(x, y)) {
                holdingPointerLeftArrow = true;


            } else if (controlItems[ITEM_HUD_CONTROLS_RIGHT_ARROW].contains(x, y) || rightArrowBiggerRect.contains(x, y)) {
                holdingPointerRightArrow = true;


            } else if (controlItems[ITEM_HUD_CONTROLS_FIRE_BUTTON].contains(x, y) || fireButtonBiggerRect.contains(x, y)) {
                holdingFireButton = true;
                // A new shot can only be charged while no projectile is in flight.
                if (PointerController.projCount == 0) {
                    revealPowerBar();
                }
            }
        }
    }

    /**
     * Drags inside the board record the pointer position; in help mode a drag in the lower half
     * scrolls down and one in the upper half, below the arrow sprite's height, scrolls up, both
     * only within the panel's horizontal span.
     */
    public void pointerDragged(int x, int y) {
        if (rectBoard.contains(x, y) && !PointerController.selectingStrength) {
            pointerX = x;
            pointerY = y;
            draggedOnX = x;
            draggedOnY = y;
        }
        if (mode == MODE_HELP) {
            if (y > MainCanvas.HEIGHT / 2 && y < MainCanvas.HEIGHT) {
                if (x >= tutorialRect.x && x <= tutorialRect.x + tutorialRect.width) {
                    dragDown();
                }
            } else if (y < MainCanvas.HEIGHT / 2 && y > 0 + Resources.resSprs[23].getHeight()) {
                if (x >= tutorialRect.x && x <= tutorialRect.x + tutorialRect.width) {
                    dragUp();
                }
            }
        }
    }

    /**
     * Handles a touch release. A menu or result button acts only when released over the same
     * button that was pressed, then the highlight clears. The help buttons act on release, the
     * menu button opens the menu outside level end, and a release while charging fires and hides
     * the bar. Any exception thrown anywhere in the body is caught and ignored.
     */
    public void pointerReleased(int x, int y) {
      try {
          if (mode == MODE_GAME_MENU) {
            // Resuming clears all key and touch holds so nothing pressed before the pause acts at
            // once.
            if (controlItems[ITEM_CONTINUE].contains(x, y) && holdingItemIndex == ITEM_CONTINUE) {
                Keys.resetAllPressedKeysAndActions();
                holdingFireButton = false;
                holdingPointerRightArrow = false;
                holdingPointerLeftArrow = false;
                mode = MODE_PLAYING;
            } else if (controlItems[ITEM_SOUNDS].contains(x, y) && holdingItemIndex == ITEM_SOUNDS) {
                MainCanvas.soundManager.SetSoundOn(!MainCanvas.soundManager.IsSoundOn());
                playGameMusic();
            } else if (controlItems[ITEM_QUIT_TO_MENU].contains(x, y) && holdingItemIndex == ITEM_QUIT_TO_MENU) {
                mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
            } else if (controlItems[ITEM_HELP].contains(x, y) && holdingItemIndex == ITEM_HELP) {
                mode = MODE_HELP;
                repaint();
            } else if (controlItems[ITEM_RESTART].contains(x, y) && holdingItemIndex == ITEM_RESTART) {
                loadDataForLevel(mc.selectedLevel);
            }
            // Highlight cleared after every menu release, and the return skips the firing logic
            // below.
            holdingItemIndex = -1;
            return;
        } else if (mode == MODE_TUTORIAL) {
        }
        if (mode == MODE_TUTORIAL_2) {
        }



        if (mode == MODE_HELP) {
            if (rectItems[ITEM_BACK].contains(x, y)) {
                mode = MODE_GAME_MENU;
                repaintBottomHUD = true;
                Keys.resetAllPressedKeysAndActions();
                repaint();
            } else if (rectItems[ITEM_UP].contains(x, y)) {
                ptYOffset -= mc.mainFont.getHeight();
                arrowDOWN = true;
                if (ptYOffset < 0) {
                    ptYOffset = 0;
                    arrowUP = false;
                    arrowDOWN = true;
                }
                repaint();
            } else if (rectItems[ITEM_DOWN].contains(x, y)) {
                int maxOffsetY = textHelp.getTextHeight() - tutorialRect.height + 4;
                ptYOffset += (mc.mainFont.getHeight());

                arrowUP = true;
                if ((maxOffsetY > 0 && ptYOffset > maxOffsetY)) {
                    ptYOffset = maxOffsetY;
                    arrowUP = true;
                    arrowDOWN = false;
                }
                repaint();
            }
        }
        if (mode == MODE_LEVEL_END) {
            System.out.println("MODE END " + (controlItems[ITEM_RESULT_NEXT_LEVEL].contains(x, y) && holdingItemIndex == ITEM_RESULT_NEXT_LEVEL) + " x " + x + " y " + y);
            // Mode does not change on these paths except through loadDataForLevel or the screen
            // switch, so the checks below see the new mode.
            if (controlItems[ITEM_RESULT_EXIT].contains(x, y) && holdingItemIndex == ITEM_RESULT_EXIT) {
                mc.setActiveScreen(MainCanvas.SCREEN_MENU, null);
            } else if (controlItems[ITEM_RESULT_RESTART].contains(x, y) && holdingItemIndex == ITEM_RESULT_RESTART) {
                loadDataForLevel(mc.selectedLevel);
            } else if (controlItems[ITEM_RESULT_NEXT_LEVEL].contains(x, y) && holdingItemIndex == ITEM_RESULT_NEXT_LEVEL) {
                // The unlock is re-checked before advancing the level number.
                if (allowNextLevel && mc.getAllEarnedStars() >= MainCanvas.getStarsNeededForLevel(mc.selectedLevel + 1)) {
                    mc.selectedLevel++;
                    loadDataForLevel(mc.selectedLevel);
                }
            }
            holdingItemIndex = -1;

        }

        // Opens the menu from any mode except level end; menu mode has already returned above.
        if (controlItems[ITEM_OPEN_GAME_MENU].contains(x, y) || openGameMenuBiggerRect.contains(x, y)) {
            if (mode != MODE_LEVEL_END) {
                mode = MODE_GAME_MENU;
            }
        }

        // A release while charging fires one projectile; a counted shot flags the top HUD for
        // repaint.
        if (mode == MODE_PLAYING && PointerController.selectingStrength) {
            if (PointerController.fire(Projectile.TYPE_NORMAL)) {
                projectilesFired++;
                repaintTopHUD = true;
                repaintBuffer = true;
            }
            numberOfShotsCharArr = (projectilesForLevel - projectilesFired + "/" + projectilesForLevel).toCharArray();
            hidePowerBar();
        }
        // Outside help, a released control flags the bottom strip so its pressed look is cleared.
        if (mode != MODE_HELP) {
            if (holdingPointerLeftArrow || holdingPointerRightArrow || holdingFireButton) {
                repaintBottomHUD = true;
            }
        }

        // All holds end on any release.
        holdingFireButton = false;
        holdingPointerLeftArrow = false;
        holdingPointerRightArrow = false;

        PointerController.resetMovingSpeed();
      } catch (Exception ex) {

      }
    }

    /**
     * Drag scroll up: one font line per call, clamped at 0 with the up arrow turned off.
     */
    public void dragUp() {
        ptYOffset -= mc.mainFont.getHeight();
        arrowDOWN = true;
        if (ptYOffset < 0) {
            ptYOffset = 0;
            arrowUP = false;
            arrowDOWN = true;
        }
        repaint();
    }

    /**
     * Drag scroll down: one font line per call, clamped at the text overflow without the extra 4
     * px the button and key paths allow, and kept at 0 when the text fits.
     */
    public void dragDown() {
        int maxOffsetY = textHelp.getTextHeight() - tutorialRect.height;
        ptYOffset += (mc.mainFont.getHeight());

        arrowUP = true;
        if ((maxOffsetY > 0 && ptYOffset > maxOffsetY)) {
            ptYOffset = maxOffsetY;
            arrowUP = true;
            arrowDOWN = false;
        }
        if (textHelp.getTextHeight() <= tutorialRect.height) {
            ptYOffset = 0;
        }
        repaint();
    }

    /**
     * Writes a line to standard output.
     */
    public static void tr(String _s) {
        System.out.println(_s);
    }
}
