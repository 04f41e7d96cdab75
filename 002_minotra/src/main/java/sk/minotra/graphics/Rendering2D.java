/*
 * Paints a rectangular area from skin graphics, either by tiling one Image or by slicing a Sprite
 * whose frames are caps, edges and a centre. The Sprite variants tile the middle frames between
 * fixed end pieces and clip that tiling so the last partial tile does not spill over an end piece.
 * Each method saves the Graphics clip into a Rectangle, narrows it to the intersection of the clip
 * and the region being tiled, draws, and restores the saved clip. The Sprite variants also leave
 * the sprite's frame and position changed.
 */
package sk.minotra.graphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.util.Rectangle;

public class Rendering2D {

  /**
   * Frames 0, 1 and 2 are left cap, middle and right cap, and the strip is one skin height tall
   * whatever bounds.height is. For example, with bounds.x 10, right edge 110 and skin width 16,
   * the middle tiles start at 26, 42, 58, 74 and 90, and the clip stops at 94. The caps are drawn
   * at 10 and 94.
   */
  public static void paintImageFromSkin3H(Graphics g, Sprite skin, Rectangle bounds) {
    // Sprite frames share one size, so this width is valid for every frame.
    int skinWidth = skin.getWidth();
    //middle
    skin.setFrame(1);
    int step = bounds.x + skin.getWidth();
    int to = bounds.getRight() - skin.getWidth();
    Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    Rectangle r = new Rectangle(step, bounds.y, to - step, skin.getHeight());
    // A null intersection means the middle strip is outside the clip, so no middle tiles are
    // drawn, but the caps still are.
    Rectangle intersect = clip.getIntersectsRectangle(r);
    if (intersect != null) {
    g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);
    while (step < to) {
        skin.setPosition(step, bounds.y);
        skin.paint(g);
        step += skinWidth; 
    }
    }

    //sides
    g.setClip(clip.x, clip.y, clip.width, clip.height);
    // The clip has been reset to the saved one, so the caps are not cut off by the narrower middle
    // clip.
    skin.setFrame(0);
    skin.setPosition(bounds.x, bounds.y);
    skin.paint(g);    
    
    skin.setFrame(2);
    skin.setPosition(bounds.getRight() - skin.getWidth(), bounds.y);
    skin.paint(g);    
    
    g.setClip(clip.x, clip.y, clip.width, clip.height);
  }  

  /**
   * This is the vertical twin of paintImageFromSkin3H: frame 0 is the top cap, 1 the tiled middle
   * and 2 the bottom cap, in a column one skin width wide.
   */
  public static void paintImageFromSkin3V(Graphics g, Sprite skin, Rectangle bounds) {
    int skinHeight = skin.getHeight();
    //middle
    skin.setFrame(1);
    int step = bounds.y + skin.getHeight();
    int to = bounds.getBottom() - skin.getHeight();
    Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    Rectangle r = new Rectangle(bounds.x, step, skin.getWidth(), to - step);
    Rectangle intersect = clip.getIntersectsRectangle(r);
    if (intersect != null) {
    g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);
    while (step < to) {
        skin.setPosition(bounds.x, step);
        skin.paint(g);
        step += skinHeight; 
    }
    }

    //sides
    g.setClip(clip.x, clip.y, clip.width, clip.height);
    skin.setFrame(0);
    skin.setPosition(bounds.x, bounds.y);
    skin.paint(g);    
    
    skin.setFrame(2);
    skin.setPosition(bounds.x, bounds.getBottom() - skin.getHeight());
    skin.paint(g);    
    
    g.setClip(clip.x, clip.y, clip.width, clip.height);
  }  

  /**
   * Tiles are anchored at bounds.x, so the pattern stays put when the clip moves. They are drawn
   * at intersect.y, the top of the visible part.
   */
  public static void paintImageFromSkin1H(Graphics g, Image skin, Rectangle bounds) {
    int skinWidth = skin.getWidth();

    Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    
    Rectangle intersect = clip.getIntersectsRectangle(bounds);
    if (intersect == null)
      return;
    
    g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);
    
    int step = bounds.x;
    int to = intersect.getRight();
    while (step < to) {
        // Tiles that end left of the visible area are skipped, but the loop still steps through
        // them to keep the horizontal phase.
        if (step + skinWidth >= intersect.x)
          g.drawImage(skin, step, intersect.y, Graphics.LEFT | Graphics.TOP);
        step += skinWidth; 
    }

    g.setClip(clip.x, clip.y, clip.width, clip.height); //restore clip
  }
  
  /**
   * Unlike the horizontal variant, tiling starts at intersect.y, so tile rows line up with the
   * visible top rather than with bounds.y.
   */
  public static void paintImageFromSkin1V(Graphics g, Image skin, Rectangle bounds) {
    int skinHeight = skin.getHeight();
    Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    
    Rectangle intersect = clip.getIntersectsRectangle(bounds);
    if (intersect == null)
      return;
    
    g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);
    
    int step = intersect.y;
    int to = intersect.getBottom();
    while (step < to) {
        g.drawImage(skin, intersect.x, step, Graphics.LEFT | Graphics.TOP);
        step += skinHeight; 
    }

    g.setClip(clip.x, clip.y, clip.width, clip.height); //restore clip
  }
  
  /**
   * These scratch rectangles are static, so all calls to paintImageFromSkin3HV share them.
   */
  private static Rectangle tmpClip = new Rectangle();
  private static Rectangle tmpR = new Rectangle();
  private static Rectangle tmpIntersect  = new Rectangle();
  /**
   * Nine frames form a 3x3 grid: 0, 1, 2 top; 3, 4, 5 middle; 6, 7, 8 bottom. Edges are drawn
   * first, then corners with the full clip, then the centre.
   */
  public static void paintImageFromSkin3HV(Graphics g, Sprite skin, Rectangle bounds) {
    int a = 0;
	int skinWidth = skin.getWidth();
    int skinHeight = skin.getHeight();
    //middle
    int stepX = bounds.x + skinWidth;
    int stepY = bounds.y + skinHeight;
    int toHorizontal = bounds.getRight() - skinWidth;
    int toVertical = bounds.getBottom() - skinHeight;

    
    tmpClip.x = g.getClipX();
    tmpClip.y = g.getClipY(); 
    tmpClip.width = g.getClipWidth();
    tmpClip.height = g.getClipHeight();
    
    tmpR.x = stepX;
    tmpR.y = bounds.y;
    // This is a full-height band between the left and right columns, so it holds both the top and
    // bottom edge tiles.
    tmpR.width = bounds.width - 2 * skinWidth;
    tmpR.height = bounds.height;
    tmpIntersect  = tmpClip.getIntersectsRectangle(tmpR);
    if (tmpIntersect != null) {
    g.setClip(tmpIntersect.x, tmpIntersect.y, tmpIntersect.width, tmpIntersect.height);
    while (stepX < toHorizontal) {
      skin.setFrame(1);
      skin.setPosition(stepX, bounds.y);
      skin.paint(g);
      
      // toVertical is the y of the bottom row, so frame 7 fills the bottom edge in the same pass
      // as frame 1 fills the top.
      skin.setFrame(7);
      skin.setPosition(stepX, toVertical);
      skin.paint(g);

      stepX += skinWidth; 
    }

    }
    tmpR.x = bounds.x;
    tmpR.y = stepY;
    tmpR.width = bounds.width;
    tmpR.height = bounds.height - 2 * skinHeight;
    tmpIntersect  = tmpClip.getIntersectsRectangle(tmpR);
    if (tmpIntersect != null) {
    g.setClip(tmpIntersect.x, tmpIntersect.y, tmpIntersect.width, tmpIntersect.height);
    while (stepY < toVertical)
    {
      // Frame 3 fills the left column and frame 5 fills the right column, at x toHorizontal.
      skin.setFrame(3);
      skin.setPosition(bounds.x, stepY);
      skin.paint(g);

      skin.setFrame(5);
      skin.setPosition(toHorizontal, stepY);
      skin.paint(g);

      stepY += skinHeight; 
    }

    }
    g.setClip(tmpClip.x, tmpClip.y, tmpClip.width, tmpClip.height);

    //sides
    skin.setFrame(0);
    skin.setPosition(bounds.x, bounds.y);
    skin.paint(g);    
    
    skin.setFrame(2);
    skin.setPosition(bounds.getRight() - skinWidth, bounds.y);
    skin.paint(g);    

    skin.setFrame(6);
    skin.setPosition(bounds.x, bounds.getBottom() - skinHeight);
    skin.paint(g);    

    skin.setFrame(8);
    skin.setPosition(bounds.getRight() - skinWidth, bounds.getBottom() - skinHeight);
    skin.paint(g);
    
    
    //fill the middle
    tmpR.x = bounds.x + skinWidth;
    tmpR.y = bounds.y + skinHeight;
    tmpR.width = bounds.width - 2 * skinWidth;
    tmpR.height = bounds.height - 2 * skinHeight;
    tmpIntersect  = tmpClip.getIntersectsRectangle(tmpR);
    if (tmpIntersect == null)
      return;
    g.setClip(tmpIntersect.x, tmpIntersect.y, tmpIntersect.width, tmpIntersect.height);
    a = 0;
    stepX = bounds.x + skinWidth;
    stepY = bounds.y + skinHeight;
    // The inner loop covers one column of centre tiles top to bottom, and stepY is reset after
    // each column.
    while (stepX < toHorizontal) {
      while (stepY < toVertical) {
        ++a;
        skin.setFrame(4);
        skin.setPosition(stepX, stepY);
        skin.paint(g);

        stepY += skinHeight; 
      }
      stepX += skinWidth;
      stepY = bounds.y + skinHeight;
    }

    g.setClip(tmpClip.x, tmpClip.y, tmpClip.width, tmpClip.height);
    
  }  

  /**
   * Tiles form a grid anchored at the bounds origin. Only tiles that reach into the intersection
   * are drawn.
   */
  public static void paintImageFromSkin1HV(Graphics g, Image skin, Rectangle bounds) {
	int skinWidth = skin.getWidth();
    int skinHeight = skin.getHeight();
    Rectangle clip = new Rectangle(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    
    Rectangle intersect  = clip.getIntersectsRectangle(bounds);
    if (intersect == null)
      return;
    
    g.setClip(intersect.x, intersect.y, intersect.width, intersect.height);
    
    int stepX = bounds.x;
    int stepY = bounds.y;
    int toHorizontal = intersect.getRight();
    int toVertical = intersect.getBottom();
    while (stepY < toVertical) {
      while (stepX < toHorizontal) {
          // A tile ending left of or above the visible area is skipped, and the row and column
          // counting keeps the grid aligned.
          if (stepX + skinWidth >= intersect.x && stepY + skinHeight >= intersect.y)
            g.drawImage(skin, stepX, stepY, Graphics.LEFT | Graphics.TOP);
          stepX += skinWidth; 
      }
      stepY += skinHeight;
      // Each row restarts at bounds.x, not intersect.x, so columns stay aligned with bounds.
      stepX = bounds.x;
    }

    g.setClip(clip.x, clip.y, clip.width, clip.height); //restore clip
  }
}
