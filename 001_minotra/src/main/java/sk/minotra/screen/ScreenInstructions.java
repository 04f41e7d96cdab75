/*
 * Shows a scrollable instructions page inside a tiled dialog frame, with a confirm button below
 * it, and returns to the menu or pause screen when that button is confirmed. beforeShow must run
 * first: it fetches the already-loaded images and sprites from Resources, lays out the frame, text
 * box, arrows and hit rectangles, and wraps the text to the box width. Each update scrolls the
 * text by half a font height while an up or down key is held or a pointer rests on an arrow, and
 * repaints only if the offset moved. Key and pointer handlers share isPressed and isOnBtn so that
 * confirm runs only when a press of the button completes.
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

public class ScreenInstructions implements IScreen {
    MainCanvas mainCanvas;
    Coords coords;
    Table table;
    boolean isComplete;
    boolean needRepaint;
    /**
     * Which scroll arrows to draw; at the start only the down arrow shows, because the offset
     * begins at zero.
     */
    boolean isArrowUp, isArrowDown;
    private Rectangle rectText;
    /**
     * Static, so all instances share the wrapped text, and every beforeShow replaces it.
     */
    private static PreparedText preparedText;
    /**
     * Pixels the text is scrolled up inside rectText; the scroll methods keep it between zero and
     * the text height minus the box height.
     */
    private int textOffsetY;

    public static final int SPR_INSTRUCTIONS2 = 3;

    public static final int SPR_YES = 12;
    public static final int SPR_ARROW = 0;
    /**
     * Hit rectangles filled by calculateContent: index 0 is the up arrow, 1 the down arrow, 2 the
     * bottom button.
     */
    Rectangle[] rectItems = new Rectangle[3];
    public int posX, posYUp, posYDown, posXArrow, posYArrowUp, posYArrowDown;
    public int tilesX, tilesY;
    Image imgBg, imgBtnDown, imgCircle;
    Sprite sprTable, sprIconUp, sprIconDown, sprArrow;
    /**
     * isPressed blocks repeated key presses until release; isOnBtn decides whether release
     * confirms.
     */
    boolean isPressed;
    boolean isOnBtn;
    boolean fromMenu;
    /**
     * Scroll direction set while a pointer holds an arrow, applied once per update.
     */
    boolean isUp, isDown;
    /**
     * Makes keyPressed ignore input while beforeShow is still building the screen.
     */
    boolean isLoadingFlag;

    public ScreenInstructions(MainCanvas c, boolean f) {
        mainCanvas=c;
        fromMenu=f;
    }
    public void beforeShow() {
        isLoadingFlag=true;
        checkLowMem();
        coords=new Coords();
        table=new Table();
        if(isComplete) {
            imgBg=Resources.resImgs[70];
        }
        imgBtnDown=Resources.resImgs[73];
        imgCircle=Resources.resImgs[75];
        sprTable=Resources.resSprs[1];
        sprIconUp=Resources.resSprs[15];
        sprIconDown=Resources.resSprs[14];
        sprArrow=Resources.resSprs[17];
        isUp=false;
        isDown=false;
        isArrowUp=false;
        isArrowDown=true;
        // The font must be loaded before PreparedText is built from it. calculatePositions,
        // calculateTable and calculateContent run in this order because each reads positions set
        // by the one before, and the text is wrapped to rectText.width.
        Resources.loadGFont(coords.gfontMain2);
        calculatePositions();
        calculateTable();
        calculateContent();
        textOffsetY=0;
        preparedText=new PreparedText(Resources.resGFonts[coords.gfontMain2]);
        // Touch and key devices get a different first and second paragraph; the third is shared,
        // and blank lines separate them.
        if(MainCanvas.touchActivated) {
            preparedText.prepareText(
                    Resources.resTexts[0].getHashedString(3).toUpperCase()
                    +"\n\n\n"+
                    Resources.resTexts[0].getHashedString(69).toUpperCase()
                    +"\n\n\n"+
                    Resources.resTexts[0].getHashedString(70).toUpperCase()
                    ,rectText.width);
        } else {
            preparedText.prepareText(
                    Resources.resTexts[0].getHashedString(2).toUpperCase()
                    +"\n\n\n"+
                    Resources.resTexts[0].getHashedString(68).toUpperCase()
                    +"\n\n\n"+
                    Resources.resTexts[0].getHashedString(70).toUpperCase()
                    ,rectText.width);
        }
        isLoadingFlag=false;
    }
    public void checkLowMem() {
        // Sets isComplete unconditionally, so the tiled background image is used.
        isComplete=true;
    }
    public void afterHide() {
    }
    public void beforeInteruption() {
        if(MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Stop();
        }
    }
    public void afterInteruption() {
     if(MainCanvas.soundManager.IsSoundOn()) {
         // Retries starting the looping menu sound up to ten times, stopping as soon as Play
         // returns true; the empty inner loop spins briefly between attempts.
         for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1); attempts++) {
             for(int counterPlaySounds=0; counterPlaySounds<10; counterPlaySounds++);
         }
     }
 }
    private void calculatePositions() {
        // posX centres the dialog; posYDown is the vertical centre of the bottom button.
        posX=MainCanvas.WIDTH>>1;
        posYDown=MainCanvas.HEIGHT-(coords.shiftBtnDown+coords.shiftMaster);
        // One tile width is left spare: with a 240 pixel screen and 16 pixel tiles this gives
        // (240-16)/16 = 14 columns.
        tilesX=(MainCanvas.WIDTH-sprTable.getWidth())/sprTable.getWidth();
        // The table reaches down to posYDown, so its rows must fit in the space above; in rotated
        // mode one row fewer is used.
        if(!MainCanvas.isRotated) {
            tilesY=posYDown/sprTable.getHeight();
        } else {
            tilesY=(posYDown-sprTable.getHeight())/sprTable.getHeight();
        }
        // Top edge of the table plus a quarter tile, where the heading icon is drawn.
        posYUp=posYDown-tilesY*sprTable.getHeight()+(sprTable.getHeight()>>2);
    }
    public void calculateTable() {
        // Centres the table: with 14 columns of 16 pixels on a 240 pixel screen, x = (240-224)/2 =
        // 8; y puts the bottom edge exactly at posYDown.
        int x=((MainCanvas.WIDTH-(tilesX*sprTable.getWidth()))>>1);
        int y=posYDown-(tilesY*sprTable.getHeight());
        table.set(x, y, tilesX, tilesY, sprTable);
    }
    public void calculateContent() {
        // The text box runs from below the heading icon to above the button circle, with a
        // quarter-tile gap at each end.
        int contentYUp=posYUp+sprIconUp.getHeight()+(sprTable.getHeight()>>2);
        int contentYDown=posYDown-(imgCircle.getHeight()>>1)-(sprTable.getHeight()>>2);
        int textMarginLeft, textMarginTop, textWidth, textHeight;
        // The left margin is the table's left edge plus half a tile, and the width mirrors it on
        // the right so the box is centred.
        textMarginLeft=((MainCanvas.WIDTH-(tilesX*sprTable.getWidth()))>>1)+(sprTable.getWidth()>>1);
        textMarginTop=contentYUp;
        textWidth=MainCanvas.WIDTH-(textMarginLeft<<1);
        textHeight=contentYDown-contentYUp;
        rectText = new Rectangle(textMarginLeft, textMarginTop, textWidth, textHeight);
        // The arrows sit one tile in from the table's right edge, above and below the text box.
        posXArrow=MainCanvas.WIDTH-((MainCanvas.WIDTH-(tilesX*sprTable.getWidth()))>>1)-sprTable.getWidth()-sprArrow.getWidth();
        posYArrowUp=contentYUp-sprArrow.getHeight()-(sprTable.getHeight()>>2);
        posYArrowDown=contentYDown+(sprTable.getHeight()>>2);
        rectItems[0]=new Rectangle(posXArrow, posYArrowUp, sprArrow.getWidth(), sprArrow.getHeight());
        rectItems[1]=new Rectangle(posXArrow, posYArrowDown, sprArrow.getWidth(), sprArrow.getHeight());
        rectItems[2]=new Rectangle(posX-(imgBtnDown.getWidth()>>1), posYDown-(imgBtnDown.getHeight()>>1), imgBtnDown.getWidth(), imgBtnDown.getHeight());
    }
    
    public void update(long lastRunLenght) {
        // Reset each frame so a repaint is requested only when a scroll step actually moved
        // something.
        needRepaint=false;
        textMove();
        if(isUp) {
            textMoveUp();
        }
        if(isDown) {
            textMoveDown();
        }
        if(needRepaint) {
            mainCanvas.repaint();
        }
    }
    private void textMove() {
        // Text Down
        if(Keys.isActionPressed(Keys.ACTION_UP)) {
            textOffsetY-=Resources.resGFonts[coords.gfontMain2].getHeight()>>1;
            if(textOffsetY<0) {
                textOffsetY=0;
                isArrowUp=false;
                isArrowDown=true;
            } else {
                isArrowUp=true;
                isArrowDown=true;
            }
            needRepaint=true;
        // Text Up
        } else if(Keys.isActionPressed(Keys.ACTION_DOWN)) {
            // The largest offset shows the last line at the bottom of the box; e.g. text 200
            // pixels high in a 120 pixel box gives 80.
            int maxOffsetY=preparedText.getTextHeight()-rectText.height;
            textOffsetY+=Resources.resGFonts[coords.gfontMain2].getHeight()>>1;
            if(textOffsetY>maxOffsetY) {
                textOffsetY=maxOffsetY;
                isArrowUp=true;
                isArrowDown=false;
            } else {
                isArrowUp=true;
                isArrowDown=true;
            }
            needRepaint=true;
        }
    }
    private void textMoveUp() {
        // The step is half the font height, e.g. 7 pixels for a 14 pixel font; from offset 3 it
        // would reach -4, so it is clamped to 0 and the up arrow is hidden.
        textOffsetY-=Resources.resGFonts[coords.gfontMain2].getHeight()>>1;
        if(textOffsetY<0) {
            textOffsetY=0;
            isArrowUp=false;
            isArrowDown=true;
        } else {
            isArrowUp=true;
            isArrowDown=true;
        }
        needRepaint=true;
    }
    private void textMoveDown() {
        int maxOffsetY=preparedText.getTextHeight()-rectText.height;
        textOffsetY+=Resources.resGFonts[coords.gfontMain2].getHeight()>>1;
        // Clamping at the end hides the down arrow; any smaller offset shows both arrows.
        if(textOffsetY>maxOffsetY) {
            textOffsetY=maxOffsetY;
            isArrowUp=true;
            isArrowDown=false;
        } else {
            isArrowUp=true;
            isArrowDown=true;
        }
        needRepaint=true;
    }
    public void paint(Graphics g) {
        if(isComplete) {
            // The loops run up to the quotient inclusive so a partial tile covers the remainder: a
            // 240 pixel width with a 64 pixel image draws 4 columns.
            for(int i=0;i<=MainCanvas.WIDTH/imgBg.getWidth();i++) {
                for(int j=0;j<=MainCanvas.HEIGHT/imgBg.getHeight();j++) {
                    g.drawImage(imgBg, i*imgBg.getWidth(), j*imgBg.getHeight(), Graphics.TOP|Graphics.LEFT);
                }
            }
        } else {
            g.setColor(0x000000);
            g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        }
        paintDialog(g);
    }
    private void paintDialog(Graphics g) {
        table.draw(g);
        // The circle is drawn before the button so the button appears on top of it.
        g.drawImage(imgCircle, posX, posYDown+coords.shiftDownCircle, Graphics.HCENTER|Graphics.VCENTER);
        g.drawImage(imgBtnDown, posX, posYDown, Graphics.HCENTER|Graphics.VCENTER);
        paintDialogItems(g);
    }
    private void paintDialogItems(Graphics g) {
        sprIconUp.setFrame(SPR_INSTRUCTIONS2);
        sprIconUp.setPosition(posX-(sprIconUp.getWidth()>>1), posYUp);
        sprIconUp.paint(g);
        sprIconDown.setFrame(SPR_YES);
        sprIconDown.setPosition(posX-(sprIconDown.getWidth()>>1), posYDown-(sprIconDown.getHeight()>>1));
        sprIconDown.paint(g);
        // Text is drawn into rectText, shifted up by textOffsetY.
        preparedText.drawText(g, rectText, textOffsetY, Graphics.TOP|Graphics.LEFT);
        if(isArrowUp) {
            sprArrow.setFrame(SPR_ARROW);
            // One arrow sprite serves both arrows, so the transform is set on every draw: rotated
            // for the up arrow, reset for the down arrow.
            sprArrow.setTransform(Sprite.TRANS_ROT180);
            sprArrow.setPosition(posXArrow, posYArrowUp);
            sprArrow.paint(g);
        }
        if(isArrowDown) {
            sprArrow.setFrame(SPR_ARROW);
            sprArrow.setTransform(Sprite.TRANS_NONE);
            sprArrow.setPosition(posXArrow, posYArrowDown);
            sprArrow.paint(g);            
        }
    }
    public void keyPressed(int keyCode) {
        // Keys are ignored when touch is active and while beforeShow runs; isPressed stops
        // auto-repeat from pressing again.
        if(MainCanvas.touchActivated || isLoadingFlag) {
            return;
        }
        if(isPressed) {
            return;
        }
        if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
            press();
        } else if(Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
        } else if(Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
        }
    }
    public void keyReleased(int keyCode) {
        if(MainCanvas.touchActivated) {
            return;
        }
        if(Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
            // Setting isOnBtn makes release call confirm.
            isOnBtn=true;
            release();
        }
    }
    public void pointerPressed(int x, int y) {
        // The button is checked first; touching an arrow starts continuous scrolling in that
        // direction until the pointer is released or moves away.
        if(rectItems[2].contains(x, y)) {
            isOnBtn=true;
            press();
        } else if(rectItems[0].contains(x, y)) {
            isUp=true;
            isDown=false;
        } else if(rectItems[1].contains(x, y)) {
            isUp=false;
            isDown=true;
        }
    }
    public void pointerDragged(int x, int y) {
        // Dragging onto the button stops scrolling; dragging onto an arrow or elsewhere clears
        // isOnBtn before release, so a pending button press ends without confirming.
        if(rectItems[2].contains(x, y)) {
            isUp=false;
            isDown=false;
        } else if(rectItems[0].contains(x, y)) {
            isDown=false;
            isOnBtn=false;
            release();
        } else if(rectItems[1].contains(x, y)) {
            isUp=false;
            isOnBtn=false;
            release();
        } else {
            isOnBtn=false;
            release();
            isUp=false;
            isDown=false;
        }
    }
    public void pointerReleased(int x, int y) {
        // Confirms only when the pointer is lifted over the button while a press that started
        // there is still active; scrolling stops in every case.
        if(rectItems[2].contains(x, y) && isPressed && isOnBtn) {
            release();
        }
        isUp=false;
        isDown=false;
    }
    public void press() {
        isPressed=true;
    }
    public void release() {
        isPressed=false;
        if(isOnBtn) {
            confirm();
        }
    }
    public void confirm() {
        // Returns to the screen that opened the instructions, handing it the instructions
        // component id.
        if(fromMenu) {
            mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, ScreenMenu.COMP_ID_INSTRUCTIONS, false));
        } else {
            mainCanvas.changeLastActiveScreen(new ScreenPause(mainCanvas, ScreenPause.COMP_ID_INSTRUCTIONS, false));
        }
        mainCanvas.repaint();
    }
}
