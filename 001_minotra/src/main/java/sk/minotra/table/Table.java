/*
 * Draws a tilesX by tilesY panel from one sprite, picking a corner, edge or interior frame for
 * each tile like a nine-patch. set stores the layout and precomputes pixel positions, so it must
 * run before draw, which moves and repaints the one sprite for each tile.
 */
package sk.minotra.table;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Table {

    int x, y;
    int tilesX, tilesY;
    int[] tableX;
    int[] tableY;
    Sprite sprTable;

    public Table(){

    }

    public void set(int x, int y, int tilesX, int tilesY, Sprite sprTable) {
        this.x = x;
        this.y = y;
        this.tilesX = tilesX;
        this.tilesY = tilesY;
        this.sprTable = sprTable;

        // Column and row positions are cached once so draw only looks them up; for x=10 and a
        // 16-pixel-wide frame, three columns sit at 10, 26 and 42.
        tableX = new int[tilesX];
        tableY = new int[tilesY];

        for (int i = 0; i < tilesX; i++) {
            tableX[i] = x + i * sprTable.getWidth();
        }
        for (int i = 0; i < tilesY; i++) {
            tableY[i] = y + i * sprTable.getHeight();
        }

    }

    public void draw(Graphics g) {
        for (int i = 0; i < tilesX; i++) {
            for (int j = 0; j < tilesY; j++) {
                // Frame is 3 * row class + column class, where class 0 is first, 1 middle and 2
                // last; a table one tile wide only ever uses the left-column frames 0, 3 and 6.
                if (i == 0) {
                    if (j == 0) {
                        sprTable.setFrame(0);
                    } else if (j == tilesY - 1) {
                        sprTable.setFrame(6);
                    } else {
                        sprTable.setFrame(3);
                    }
                } else if (i == tilesX - 1) {
                    if (j == 0) {
                        sprTable.setFrame(2);
                    } else if (j == tilesY - 1) {
                        sprTable.setFrame(8);
                    } else {
                        sprTable.setFrame(5);
                    }
                } else {
                    if (j == 0) {
                        sprTable.setFrame(1);
                    } else if (j == tilesY - 1) {
                        sprTable.setFrame(7);
                    } else {
                        sprTable.setFrame(4);
                    }
                }
                sprTable.setPosition(tableX[i], tableY[j]);
                sprTable.paint(g);
            }
        }
    }
}
