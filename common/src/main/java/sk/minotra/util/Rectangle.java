/*
 * Axis-aligned rectangle with public fields; the right and bottom edges are exclusive, so contains
 * and getIntersectsRectangle treat rectangles that only touch as not overlapping.
 */
package sk.minotra.util;

public class Rectangle {

    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle() {
    }

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle(Rectangle r) {
        this(r.x, r.y, r.width, r.height);
    }

    public int getCenterX() {
        // Integer division: for a width of 5 at x 10 the centre is 12.
        return x + width / 2;
    }

    public int getCenterY() {
        return y + height / 2;
    }

    public int getTop() {
        return y;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public boolean contains(int px, int py) {
        // With x 10 and width 5 the inside runs from 10 to 14; 15 is outside.
        return px >= x && px < getRight() && py >= y && py < getBottom();
    }

    public Rectangle getIntersectsRectangle(Rectangle r) {
        int left = Math.max(x, r.x);
        int top = Math.max(y, r.y);
        int right = Math.min(getRight(), r.getRight());
        int bottom = Math.min(getBottom(), r.getBottom());

        // No overlap gives null rather than an empty rectangle: (0,0,10,10) and (10,0,5,5) give
        // left 10 and right 10.
        if (right <= left || bottom <= top) {
            return null;
        }
        return new Rectangle(left, top, right - left, bottom - top);
    }
}
