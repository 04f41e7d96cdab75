/*
 * Shows a tiled background, a centred two-frame spinner and a column of animated dots while it
 * loads the game's images and sprites into Resources, then switches to ScreenGame. beforeShow must
 * run first: it loads the background, spinner and font and builds the text box. The first update
 * loads everything in one call. Once DELAY_TIME milliseconds of update time have passed, each
 * update checks that every listed slot is filled, moving on to the game if so and loading again if
 * not.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.coords.Coords;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Rectangle;

public class ScreenLoading implements IScreen {
    MainCanvas mainCanvas;
    Coords coords;
    boolean isComplete;
    int updateCounter;
    private Rectangle rectText;
    /**
     * Static, and rebuilt by prepareText every time the dots change.
     */
    private static PreparedText preparedText;
    public static final int DELAY_TIME=3000;
    /**
     * Milliseconds still to wait before loading is checked; it starts at DELAY_TIME and each
     * update reduces it by its elapsed time.
     */
    private long delay;


    public static final int FRAMES_ROTATE=2;
    public static final int COUNTER_LOADING=2;
    public static final int COUNTER_ROTATE=12;
    public static final int COUNTER1=1000;
    public static final int COUNTER2=30;
    public int counter;
    public int loadingCounter;
    public int frameRotate;
    boolean isLoading;
    boolean isPressed;
    boolean isReleased;

    Image imgBg;
    Sprite sprRotate;
    /**
     * Resource indices passed to Resources.loadImage and loadSprite; the second list of each kind
     * is loaded and checked only when isComplete is set.
     */
    public static final int[] IMAGES = { 17, 15, 16, 56, 11, 12, 13, 14, 18, 19, 20, 63, 21, 22, 23 };
    public static final int[] IMAGES2 = { 57, 58, 59, 60, 61, 62, 64, 65, 66, 67, 68, 69, 24, 36, 45, 25, 37,
            46, 40, 49, 27, 28, 29, 30, 31, 32, 33, 34, 35, 26, 38, 39, 43, 44, 41,
            42, 55, 47, 48, 53, 54, 50, 51, 52 };
    public static final int[] SPRITES = {5, 4, 6, 7, 3, 1, 20};
    public static final int[] SPRITES2 = {8, 9, 10, 11, 12, 13, 19, 2};

    public ScreenLoading(MainCanvas c) {
        mainCanvas=c;
    }

    public void beforeShow() {
        checkLowMem();
        // The background and spinner are loaded here, ahead of loadAll, so paint can draw them
        // from the first frame.
        if(isComplete) {
            Resources.loadImage(70);
        }
        Resources.loadSprite(21);
        // coords must exist before the font is loaded, and calculatePositions must build rectText
        // before prepareText reads its width.
        coords=new Coords();
        Resources.loadGFont(coords.gfontMain);
        if(isComplete) {
            imgBg=Resources.resImgs[70];
        }
        sprRotate=Resources.resSprs[21];
        frameRotate=0;
        updateCounter=0;
        delay=DELAY_TIME;
        calculatePositions();
        prepareText();
    }
    public void loadAll() {
        for(int i=0;i<IMAGES.length;i++) {
            Resources.loadImage(IMAGES[i]);
        }
        if(isComplete) {
            for(int i=0;i<IMAGES2.length;i++) {
                Resources.loadImage(IMAGES2[i]);
            }
        }
        for(int i=0;i<SPRITES.length;i++) {
            Resources.loadSprite(SPRITES[i]);
        }
        if(isComplete) {
            for(int i=0;i<SPRITES2.length;i++) {
                Resources.loadSprite(SPRITES2[i]);
            }
        }
    }
    public void loading() {
        // serviceRepaints forces the repaint through at once, so the dots advance on screen.
        prepareText();
        loadingCounter++;
        mainCanvas.repaint();
        mainCanvas.serviceRepaints();
    }
    public void checkLowMem() {
        isComplete=true;
    }
    public void afterHide() {
        // Only the spinner is freed; the loaded game resources stay in Resources for the next
        // screen.
        Resources.freeSprite(21);
    }
    public void beforeInteruption() {
        if(MainCanvas.soundManager.IsSoundOn()) {
            MainCanvas.soundManager.Stop();
        }
    }
    public void afterInteruption() {
     if(MainCanvas.soundManager.IsSoundOn()) {
         for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1); attempts++) {
             for(int counterPlaySounds=0; counterPlaySounds<10; counterPlaySounds++);
         }
     }
 }
    public void prepareText() {
        Resources.loadGFont(coords.gfontMain);
        preparedText=new PreparedText(Resources.resGFonts[coords.gfontMain]);
        preparedText.prepareText(prepareTextLoading(), rectText.width);
    }
    public String prepareTextLoading() {
        int textRows=3;
        String text="";
        // Six states cycle: dots fill the three rows top to bottom, then empty them top to bottom;
        // e.g. loadingCounter 8 gives 8%6 = 2, dots in the top two rows. The default case catches
        // negative remainders.
        switch(loadingCounter%(textRows<<1)) {
            case 0:
                text=" "+"\n"+" "+"\n"+" ";
            break;
            case 1:
                text="."+"\n"+" "+"\n"+" ";
            break;
            case 2:
                text="."+"\n"+"."+"\n"+" ";
            break;
            case 3:
                text="."+"\n"+"."+"\n"+".";
            break;
            case 4:
                text=" "+"\n"+"."+"\n"+".";
            break;
            case 5:
                text=" "+"\n"+" "+"\n"+".";
            break;
            default:
                text=" "+"\n"+" "+"\n"+" ";
            break;
        }
        return text;
    }
    private void calculatePositions() {
        // Also resets the loading flag and counters, so showing the screen again restarts loading
        // and the dot cycle.
        isLoading=false;
        counter=0;
        loadingCounter=0;
        int fontHeight=Resources.resGFonts[coords.gfontMain].getHeight();
        int textMarginLeft, textMarginTop, textWidth, textHeight;
        textMarginLeft=6;
        // The box starts 3.5 font heights above the bottom: with a 12 pixel font on a 320 pixel
        // screen, 320-(48-6) = 278, leaving room for the three lines.
        textMarginTop=MainCanvas.HEIGHT-((fontHeight<<2)-(fontHeight>>1));
        // A narrow fixed width holds a single dot per line.
        textWidth=20;
        textHeight=MainCanvas.HEIGHT>>2;
        rectText = new Rectangle(textMarginLeft, textMarginTop, textWidth, textHeight);
    }
    public void update(long lastRunLenght) {
        updateCounter++;
        // The dots advance every second update and the spinner frame every twelfth, alternating
        // between its two frames.
        if(updateCounter%COUNTER_LOADING==0) {
            loading();
        }
        if(updateCounter%COUNTER_ROTATE==0) {
            frameRotate=(frameRotate+1)%FRAMES_ROTATE;
        }
        // loadAll runs once, on the first update, within that call.
        if(!isLoading) {
            isLoading=true;
            loadAll();
        }
        // E.g. with updates 50 milliseconds apart, the 3000 millisecond delay runs out after 60
        // updates; until then nothing is checked.
        if(delay>0L) {
            delay-=lastRunLenght;
        } else {
            if(checkLoads()) {
                confirm();
            } else {
                loadAll();
            }
        }
    }
    public boolean checkLoads() {
        for(int i=0;i<IMAGES.length;i++) {
            // A null slot means that resource is not loaded yet; the first one found ends the
            // check.
            if(Resources.resImgs[IMAGES[i]]==null) {
                return false;
            }
        }
        if(isComplete) {
            for(int i=0;i<IMAGES2.length;i++) {
                if(Resources.resImgs[IMAGES2[i]]==null) {
                    return false;
                }
            }
        }
        for(int i=0;i<SPRITES.length;i++) {
            if(Resources.resSprs[SPRITES[i]]==null) {
                return false;
            }
        }
        if(isComplete) {
            for(int i=0;i<SPRITES2.length;i++) {
                if(Resources.resSprs[SPRITES2[i]]==null) {
                    return false;
                }
            }
        }
        return true;
    }
    public void paint(Graphics g) {
        // Resets the clip to the whole screen so a clip left by earlier drawing does not cut off
        // the background.
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        if(isComplete) {
            for(int i=0;i<=MainCanvas.WIDTH/imgBg.getWidth();i++) {
                for(int j=0;j<=MainCanvas.HEIGHT/imgBg.getHeight();j++) {
                    g.drawImage(imgBg, i*imgBg.getWidth(), j*imgBg.getHeight(), Graphics.TOP|Graphics.LEFT);
                }
            }
        } else {
            g.setColor(0x000000);
            g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        }
        sprRotate.setFrame(frameRotate);
        sprRotate.setPosition((MainCanvas.WIDTH>>1)-(sprRotate.getWidth()>>1), (MainCanvas.HEIGHT>>1)-(sprRotate.getHeight()>>1));
        sprRotate.paint(g);
        preparedText.drawText(g, rectText, 0, Graphics.TOP|Graphics.LEFT);
    }


    public void keyPressed(int keyCode) {
    }
    public void keyReleased(int keyCode) {
    }
    public void pointerPressed(int x, int y) {
    }
    public void pointerDragged(int x, int y) {
    }
    public void pointerReleased(int x, int y) {
    }
    public void confirm() {
        // Clears isReleased and replaces this screen with a new ScreenGame.
        isReleased=false;
        mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas, false));
        mainCanvas.repaint();
    }
}
