/*
 * Shows the about screen: a background, a framed text panel and a back button that leads to the
 * menu. beforeShow must run before paint, since it loads the images, text and font and builds both
 * rectangles and the prepared version text. afterHide frees the same resource ids. Pressing inside
 * the back button highlights it; releasing inside it, or the right soft key, returns to the menu.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.graphics.Rendering2D;
import sk.minotra.screen.IScreen;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenAbout implements IScreen {

    private static final int ITEM_TABLE = 0;
    private static final int ITEM_BACK = ITEM_TABLE + 1;
    /**
     * Two rectangles, indexed by ITEM_TABLE and ITEM_BACK.
     */
    Rectangle rectItems[] = new Rectangle[ITEM_BACK + 1];
    private int holdingItemIndex = -1;
    private static PreparedText preparedText;
    char[] back;
    public MainCanvas mainCanvas;

    public ScreenAbout(MainCanvas mainCanvas) {
        this.mainCanvas = mainCanvas;
    }
    
//#DC-RES-START

    public void beforeShow() {
        Resources.loadText(0);
        Resources.loadImages(new int[]{40,
            8,
            1});
        
        // Back button is 1.5 times the width of image 8, sits mainUIOffset from the bottom-right
        // corner and is arrowBackgroundSize tall.
        rectItems[ITEM_BACK]= new Rectangle(MainCanvas.WIDTH - (MainCanvas.mainUIOffset + 3*Resources.resImgsW[8] / 2), MainCanvas.HEIGHT - (MainCanvas.mainUIOffset + MainCanvas.arrowBackgroundSize), 3*Resources.resImgsW[8] /2, MainCanvas.arrowBackgroundSize);

        // Table starts one button height down and takes the height minus 2.5 button heights:
        // HEIGHT 320 and button 40 give y 40, height 220.
        rectItems[ITEM_TABLE] = new Rectangle(
                0,
                0 + rectItems[ITEM_BACK].height,
                MainCanvas.WIDTH,
                MainCanvas.HEIGHT - 2*rectItems[ITEM_BACK].height - rectItems[ITEM_BACK].height/2
        );
        

        back = Resources.resTexts[0].getHashedString(13).toCharArray();
        Resources.loadGFont(0);
        preparedText = new PreparedText(Resources.resGFonts[0]);
        // Wrapped to the table width and ends with the MIDlet-Version property.
        preparedText.prepareText("BANG BANG BALLOONS!, " + X.singleton.getAppProperty(
        "MIDlet-Version"
        ), rectItems[ITEM_TABLE].width);

    }

    public void afterHide() {
        // Ids must match those loaded in beforeShow.
        Resources.freeImages(new int[]{40,
            8,
            1});
        Resources.freeText(0);

    }
//#DC-RES-END

    public void update(long lastRunLenght) {

    }

    public void paint(Graphics g) {
//#DC-RES-START            
        g.drawImage(Resources.resImgs[40],0,0,20);
        g.drawImage(Resources.resImgs[40],0,0,20);
        for (int i = 0; i < rectItems.length; i++) {
            // While back is held, each pass paints the pressed skin over the back button;
            // otherwise each rectangle gets the normal skin.
            if (holdingItemIndex == ITEM_BACK) {
                Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[14],
                        rectItems[ITEM_BACK]);
            } else {
                Rendering2D.paintImageFromSkin3HV(g, Resources.resSprs[12],
                        rectItems[i]);
            }
        }

        // Anchor 20 is TOP|LEFT, so subtracting half of image 8's size centres the icon in the
        // button.
        g.drawImage(Resources.resImgs[8], rectItems[ITEM_BACK].getCenterX() - (Resources.resImgsW[8] >>1), rectItems[ITEM_BACK].getCenterY() - (Resources.resImgsH[8] >>1), 20);

        // small screens show the text without the logo
        if(mainCanvas.WIDTH == 128 && mainCanvas.HEIGHT == 160){
            // On 128x160 the text is rebuilt on each paint with an extra first line and drawn
            // without the logo.
            preparedText = new PreparedText(Resources.resGFonts[0]);
            preparedText.prepareText("SAMPLE STUDIO" + '\n' + "BANG BANG BALLOONS!, " + X.singleton.getAppProperty(
                "MIDlet-Version"
                ), rectItems[ITEM_TABLE].width);
           
            preparedText.drawText(g, rectItems[ITEM_TABLE], 0, 3);
        } else{
            // Anchor 3 is HCENTER|VCENTER, centring the logo in the table.
            g.drawImage(Resources.resImgs[1], rectItems[ITEM_TABLE].getCenterX(), rectItems[ITEM_TABLE].getCenterY(), 3);
            preparedText.drawText(g, rectItems[ITEM_TABLE], 0, 33);
        }

        this.mainCanvas.mainFont.drawString(g, back,
                rectItems[ITEM_BACK].x,
                rectItems[ITEM_BACK].y + (rectItems[ITEM_BACK].height/2),
                24);

    }

    public void repaint() {
    }
//#DC-RES-END  

    public void keyPressed(int keyCode) {

    }

    public void keyReleased(int keyCode) {
//#DC-KEY-BACK-START
        if (Keys.isFKRight(keyCode)) {
            mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
        }
//#DC-KEY-BACK-END

    }

    public void pointerPressed(int x, int y) {

        if (rectItems[ITEM_BACK].contains(x, y)) {
            holdingItemIndex = ITEM_BACK;
        }
        repaint();

    }

    public void pointerDragged(int x, int y) {

    }

    public void pointerReleased(int x, int y) {

        if (rectItems[ITEM_BACK].contains(x, y)) {
            mainCanvas.setActiveScreen(MainCanvas.SCREEN_MENU, null);
        }
        // Any release clears the highlight, even outside the button.
        holdingItemIndex = -1;
        repaint();

    }
    
}
