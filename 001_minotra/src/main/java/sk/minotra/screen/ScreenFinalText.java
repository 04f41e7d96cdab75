/*
 * Shows a scrollable block of text inside a tiled frame, in two pages, and then hands over to a
 * summary screen that receives the stored coins, distance and level. beforeShow loads resources,
 * lays out the screen and wraps the first text. update then scrolls the text each frame while it
 * is taller than its box. Key and pointer handlers set the press and scroll flags, and release()
 * leads to confirm(). The first confirm swaps in the second text, and the next one replaces this
 * screen with the summary.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.coords.Coords;
import sk.minotra.table.Table;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenFinalText implements IScreen {

    MainCanvas mainCanvas;
    Coords coords;

    Table table;
    /**
     * Cleared at the start of each scrolling update and set by any scroll step, so a repaint is
     * requested only for frames that moved the text.
     */
    boolean needRepaint;

    //text scrolling
    boolean isArrowUp;
    /**
     * Tell paint which scroll arrows to draw. Both start false, so no arrows appear until the
     * first scroll step sets them.
     */
    boolean isArrowDown;

    private Rectangle rectText;
    /**
     * Static, so it is shared by every instance; beforeShow replaces it, and confirm rewraps it in
     * place.
     */
    private static PreparedText preparedText;

    /**
     * Pixel offset into the wrapped text, clamped by the scroll methods to 0..(textHeight -
     * rectText.height).
     */
    private int textOffsetY;

    //components
    public static final int COMP_ID_ON = 0;
    public static final int COMP_ID_OFF = 1;
    public static final int TOTAL_COMP_IDS = 2;

    //sprites
    public static final int SPR_YES = 12;
    public static final int SPR_SCORE2 = 0;
    public static final int SPR_ARROW = 0;

    /**
     * Touch hit areas filled by calculateContent: index 0 is the up arrow, 1 the down arrow and 2
     * the confirm button.
     */
    Rectangle[] rectItems = new Rectangle[3];

    public int coins;
    public int distance;
    public int level;

    public int timerPressed;
    public int timerReleased;
    public int timerSelected;
    public int timerScrolled;

    boolean isSoundOn;
    boolean isLoadAll;
    boolean isLoadingFlag;
    boolean isPressed;
    boolean isReleased;
    boolean isOnBtn;
    boolean fromMenu;
    boolean isUp;
    boolean isDown;

    public int posX;
    public int posYUp;
    public int posYDown;

    public int posXArrow;
    public int posYArrowUp;
    public int posYArrowDown;

    /**
     * 0 while the first text is shown, 1 for the second; confirm reads it to choose between
     * rewrapping and leaving the screen.
     */
    public int page;

    public int tilesX;
    public int tilesY;

    boolean isComplete;

    Image imgBg;
    Image imgBtnDown;
    Image imgCircle;
    Sprite sprTable;
    Sprite sprIconUp;
    Sprite sprIconDown;
    Sprite sprArrow;

    /**
     * Only stores the values; all layout and loading waits for beforeShow, and coins, distance and
     * level are just passed on to ScreenSummary.
     */
    public ScreenFinalText(MainCanvas mainCanvas, int coins, int distance, int level, boolean isLoadAll) {
        this.mainCanvas = mainCanvas;

        this.coins = coins;
        this.distance = distance;
        this.level = level;
        this.isLoadAll = isLoadAll;
    }

    public void beforeShow() {
        // Blocks keyPressed until loading and layout finish.
        isLoadingFlag = true;

        checkLowMem();

        coords = new Coords();
        table = new Table();

        // Must run before the Resources arrays are read below.
        if (isLoadAll) {
            loadAll();
        }

        if (MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
            isSoundOn = true;
        } else isSoundOn = false;


        // imgBg is only assigned under isComplete, and paint reads it only under the same flag.
        if (isComplete) {
            imgBg = Resources.resImgs[70];
        }

        imgBtnDown = Resources.resImgs[73];
        imgCircle = Resources.resImgs[75];

        sprTable = Resources.resSprs[1];

        sprArrow = Resources.resSprs[17];

        sprIconUp = Resources.resSprs[15];
        sprIconUp.setFrame(SPR_SCORE2);

        sprIconDown = Resources.resSprs[14];
        sprIconDown.setFrame(SPR_YES);

        page = 0;
        isUp = false;
        isDown = false;

        Resources.loadGFont(coords.gfontMain2);

        // Order matters: calculatePositions sets tilesX, tilesY and posYDown, which calculateTable
        // and calculateContent use, and calculateContent creates rectText, which prepareText needs
        // at the next step.
        calculatePositions();
        calculateTable();
        calculateContent();

        textOffsetY = 0;
        preparedText = new PreparedText(Resources.resGFonts[coords.gfontMain2]);
        // Wraps the text to the box width; the wrapped height decides whether scrolling and arrows
        // are active.
        preparedText.prepareText(Resources.resTexts[0].getHashedString(8).toUpperCase(), rectText.width);

        isLoadingFlag = false;
    }

    public void checkLowMem() {
        isComplete = true;
    }

    public void afterHide() {
    }

    public void beforeInteruption() {
        if (MainCanvas.soundManager.IsSoundOn())
            MainCanvas.soundManager.Stop();
    }

    public void afterInteruption() {
        if (MainCanvas.soundManager.IsSoundOn()) {
            // Retries starting the looping menu sound up to 10 times, stopping as soon as Play
            // reports success.
            for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1); attempts++) {
                int counterPlaySounds = 0;
                while (counterPlaySounds < 10) {
                    counterPlaySounds++;
                }
            }
        }
    }

    private void calculatePositions() {
        posX = MainCanvas.WIDTH >> 1;
        // Vertical centre of the confirm button, measured up from the bottom edge.
        posYDown = MainCanvas.HEIGHT - (coords.shiftBtnDown + coords.shiftMaster);

        // Leaves one tile of width spare; e.g. WIDTH 240 and tile 16 give (240-16)/16 = 14 tiles,
        // 224 px.
        tilesX = (MainCanvas.WIDTH - sprTable.getWidth()) / sprTable.getWidth();
        if (!MainCanvas.isRotated) {
            tilesY = posYDown / sprTable.getHeight();
        } else {
            // In rotated mode one tile row fewer fits; e.g. posYDown 300 and tile 16 give 18 rows
            // normally, 17 rotated.
            tilesY = (posYDown - sprTable.getHeight()) / sprTable.getHeight();
        }

        // Top of the table plus a quarter tile, where the top icon is placed.
        posYUp = posYDown - (tilesY * sprTable.getHeight()) + (sprTable.getHeight() >> 2);
    }

    public void calculateTable() {
        // Centres the table horizontally; with the example above (240-224)>>1 = 8.
        int x = (MainCanvas.WIDTH - tilesX * sprTable.getWidth()) >> 1;
        int y;

        // Places the table so its bottom edge lies on the button's centre line.
        y = posYDown - (tilesY * sprTable.getHeight());

        table.set(x, y, tilesX, tilesY, sprTable);
    }

    public void calculateContent() {
        int contentYUp;
        int contentYDown;
        int textMarginLeft;
        int textMarginTop;
        int textWidth;
        int textHeight;

        // The text box starts a quarter tile below the top icon and ends a quarter tile above the
        // half of the circle that rises over posYDown.
        contentYUp = posYUp + sprIconUp.getHeight() + (sprTable.getHeight() >> 2);
        contentYDown = posYDown - (imgCircle.getHeight() >> 1) - (sprTable.getHeight() >> 2);

        // Table margin plus half a tile, mirrored on the right; e.g. 8 + 8 = 16, giving width 240
        // - 32 = 208.
        textMarginLeft = ((MainCanvas.WIDTH - (tilesX * sprTable.getWidth())) >> 1) + (sprTable.getWidth() >> 1);
        textMarginTop = contentYUp;
        textWidth = MainCanvas.WIDTH - (textMarginLeft << 1);
        textHeight = contentYDown - contentYUp;
        rectText = new Rectangle(textMarginLeft, textMarginTop, textWidth, textHeight);

        // Right-aligned one tile inside the table edge; e.g. arrow width 12 gives 240 - (8 + 16 +
        // 12) = 204.
        posXArrow = MainCanvas.WIDTH - (((MainCanvas.WIDTH - tilesX * sprTable.getWidth()) >> 1) + sprTable.getWidth() + sprArrow.getWidth());
        posYArrowUp = contentYUp - sprArrow.getHeight() - (sprTable.getHeight() >> 2);
        posYArrowDown = contentYDown + (sprTable.getHeight() >> 2);

        rectItems[0] = new Rectangle(posXArrow, posYArrowUp, sprArrow.getWidth(), sprArrow.getHeight());
        rectItems[1] = new Rectangle(posXArrow, posYArrowDown, sprArrow.getWidth(), sprArrow.getHeight());
        // Centred on (posX, posYDown) because the button image is drawn with HCENTER|VCENTER.
        rectItems[2] = new Rectangle(posX - (imgBtnDown.getWidth() >> 1), posYDown - (imgBtnDown.getHeight() >> 1), imgBtnDown.getWidth(), imgBtnDown.getHeight());
    }

    public void update(long lastRunLength) {
        // When the text fits, update does nothing and never requests a repaint.
        if (preparedText.getTextHeight() > rectText.height) {
            needRepaint = false;

            // Key-held scrolling is polled here, and then the pointer-held flags apply, so both
            // may move the text in one frame.
            textMove();

            if (isUp) {
                textMoveUp();
            }

            if (isDown) {
                textMoveDown();
            }

            if (needRepaint) {
                mainCanvas.repaint();
            }
        }
    }

    private void textMove() {
        if (Keys.isActionPressed(Keys.ACTION_UP)) {
            // Each step moves half a font height; e.g. a 16 px font scrolls 8 px per frame.
            textOffsetY -= (Resources.resGFonts[coords.gfontMain2].getHeight() >> 1);
            if (textOffsetY < 0) {
                textOffsetY = 0;
                isArrowUp = false;
                isArrowDown = true;
            } else {
                isArrowUp = true;
                isArrowDown = true;
            }
            needRepaint = true;
        } else if (Keys.isActionPressed(Keys.ACTION_DOWN)) {
            int maxOffsetY;
            // Positive here because update only scrolls when the text is taller than the box.
            maxOffsetY = preparedText.getTextHeight() - rectText.height;
            textOffsetY += (Resources.resGFonts[coords.gfontMain2].getHeight() >> 1);
            if (textOffsetY > maxOffsetY) {
                textOffsetY = maxOffsetY;
                isArrowUp = true;
                isArrowDown = false;
            } else {
                isArrowUp = true;
                isArrowDown = true;
            }
            needRepaint = true;
        }
    }

    private void textMoveUp() {

        textOffsetY -= (Resources.resGFonts[coords.gfontMain2].getHeight() >> 1);
        if (textOffsetY < 0) {
            textOffsetY = 0;
            isArrowUp = false;
            isArrowDown = true;
        } else {
            isArrowUp = true;
            isArrowDown = true;
        }
        needRepaint = true;
    }

    private void textMoveDown() {
        int maxOffsetY;
        maxOffsetY = preparedText.getTextHeight() - rectText.height;
        textOffsetY += (Resources.resGFonts[coords.gfontMain2].getHeight() >> 1);

        if (textOffsetY > maxOffsetY) {
            textOffsetY = maxOffsetY;
            isArrowUp = true;
            isArrowDown = false;
        } else {
            isArrowUp = true;
            isArrowDown = true;
        }
        needRepaint = true;
    }

    public void paint(Graphics g) {
        if (isComplete) {
            // Uses <= so a partial tile also covers the right and bottom edges; e.g. WIDTH 240 and
            // a 64 px image draw columns 0..3, covering 256 px.
            for (int i = 0; i <= MainCanvas.WIDTH / imgBg.getWidth(); i++) {
                for (int j = 0; j <= MainCanvas.HEIGHT / imgBg.getHeight(); j++) {
                    g.drawImage(imgBg, i * imgBg.getWidth(), j * imgBg.getHeight(), Graphics.TOP | Graphics.LEFT);
                }
            }
        } else {
            g.setColor(0x000000);
            g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        }
        paintDialog(g);
    }

    public void paintDialog(Graphics g) {
        table.draw(g);
        // The circle is drawn before the button so the button sits on top.
        g.drawImage(imgCircle, posX, posYDown + coords.shiftDownCircle, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(imgBtnDown, posX, posYDown, Graphics.HCENTER | Graphics.VCENTER);
        paintDialogItems(g);
    }

    public void paintDialogItems(Graphics g) {
        sprIconUp.setPosition(posX - (sprIconUp.getWidth() >> 1), posYUp);
        sprIconUp.paint(g);

        sprIconDown.setPosition(posX - (sprIconDown.getWidth() >> 1), posYDown - (sprIconDown.getHeight() >> 1));
        sprIconDown.paint(g);

        preparedText.drawText(g, rectText, textOffsetY, Graphics.HCENTER | Graphics.TOP);

        // Arrows are drawn only when the text overflows, matching the condition in update.
        if (preparedText.getTextHeight() > rectText.height) {
            if (isArrowUp) {
                sprArrow.setFrame(SPR_ARROW);
                // One arrow frame serves both directions; the up arrow is the same frame rotated
                // 180 degrees.
                sprArrow.setTransform(Sprite.TRANS_ROT180);
                sprArrow.setPosition(posXArrow, posYArrowUp);
                sprArrow.paint(g);
            }

            if (isArrowDown) {
                sprArrow.setFrame(SPR_ARROW);
                sprArrow.setTransform(Sprite.TRANS_NONE);
                sprArrow.setPosition(posXArrow, posYArrowDown);
                sprArrow.paint(g);
            }
        }
    }

    public void keyPressed(int keyCode) {
        // With touch active, keys are ignored and pointer input drives the screen.
        if (!MainCanvas.touchActivated) {
            if (!isLoadingFlag) {
                if (!isPressed) {
                    // Only fire is handled here; up and down are polled each frame in textMove
                    // instead.
                    if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                        press();
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
                    } else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
                    }
                }
            }
        }
    }

    public void keyReleased(int keyCode) {
        if (!MainCanvas.touchActivated) {
            if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
                // Marks the release as on the button so release() goes on to confirm().
                isOnBtn = true;
                release();
            }
        }
    }

    public void pointerPressed(int x, int y) {
        // The button is tested first. The arrows set hold flags that update consumes each frame
        // until the pointer is released or dragged off.
        if (rectItems[2].contains(x, y)) {
            isOnBtn = true;
            press();
        } else if (rectItems[0].contains(x, y)) {
            isUp = true;
            isDown = false;
        } else if (rectItems[1].contains(x, y)) {
            isUp = false;
            isDown = true;
        }
    }

    /**
     * Dragging onto the button stops scrolling but keeps the press. Dragging onto an arrow
     * releases without confirming because isOnBtn is cleared first. Dragging anywhere else cancels
     * both.
     */
    public void pointerDragged(int x, int y) {
        if (rectItems[2].contains(x, y)) {
            isUp = false;
            isDown = false;
        } else if (rectItems[0].contains(x, y)) {
            isDown = false;
            isOnBtn = false;
            release();
        } else if (rectItems[1].contains(x, y)) {
            isUp = false;
            isOnBtn = false;
            release();
        } else {
            isOnBtn = false;
            release();
            isUp = false;
            isDown = false;
        }
    }

    public void pointerReleased(int x, int y) {
        if (rectItems[2].contains(x, y)) {
            // Confirms only when the press began on the button and was not dragged off, since
            // dragging clears isOnBtn.
            if (isPressed && isOnBtn) {
                release();
            }
        }
        // Scrolling always stops when the pointer lifts, wherever it is.
        isUp = false;
        isDown = false;
    }

    public void press() {
        isPressed = true;
    }

    public void release() {
        isPressed = false;
        // isReleased stays true only if confirm is not reached, because confirm clears it.
        isReleased = true;

        if (isOnBtn) {
            confirm();
        }
    }

    public void confirm() {
        isReleased = false;
        // On the first page, the second text is wrapped into the same box and scrolled back to the
        // top.
        if (page == 0) {
            preparedText.prepareText(Resources.resTexts[0].getHashedString(9).toUpperCase(), rectText.width);
            textOffsetY = 0;
            page = 1;
        } else {
            // After the second page, this screen is replaced by the summary, which is given the
            // stored values.
            mainCanvas.changeLastActiveScreen(new ScreenSummary(mainCanvas, coins, distance, level, false, true));
        }

        mainCanvas.repaint();
    }

    public void loadAll() {
        Resources.loadImages(new int[]{76, 73, 75, 1});
        Resources.loadImages(new int[]{72});
        // checkLowMem runs before loadAll in beforeShow, so this flag is already set here and the
        // background images are loaded.
        if (isComplete) {
            Resources.loadImages(new int[]{70, 71, 74});
        }
        Resources.loadSprites(new int[]{1, 14, 15, 16, 17, 18, 22});
    }
}
