/*
 * Runs a fixed pool of up to 320 particles stored in parallel arrays, where a slot is free when
 * its partX entry equals ArrayInt.EMPTY. Both createParticle variants scan from the highest index
 * down, fill the first free slot and return its index, or -1 when the pool is full. Positions are
 * kept in tenths of a pixel. update moves each particle once per call and frees it when its life
 * runs out. paint converts back to pixels and draws either a sprite frame or a filled square.
 */
package sk.minotra.util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class Particles {

    /**
     * When every slot is in use, createParticle returns -1 and no existing particle is replaced.
     */
    static final int MAX_PARTICLES = 320;
    private static int[] partX = new int[MAX_PARTICLES];
    private static int[] partY = new int[MAX_PARTICLES];
    private static int[] partVelX = new int[MAX_PARTICLES];
    private static int[] partVelY = new int[MAX_PARTICLES];
    private static int[] partAccX = new int[MAX_PARTICLES];
    private static int[] partAccY = new int[MAX_PARTICLES];
    private static int[] partCol = new int[MAX_PARTICLES];
    private static int[] partSize = new int[MAX_PARTICLES];
    private static int[] partLife = new int[MAX_PARTICLES];
    private static Sprite[] partSprite = new Sprite[MAX_PARTICLES];
    private static int[] partFrame = new int[MAX_PARTICLES];

    /**
     * Only partX and the sprites are cleared, because partX alone decides whether a slot is free
     * and createParticle overwrites the other arrays.
     */
    public static void resetParticles() {
        ArrayInt.resetArray(partX);
        ArrayObject.resetObjectsArray(partSprite);
        System.gc();
    }

    /**
     * X and Y are in pixels and are stored times ten; velocity and acceleration are in tenths of a
     * pixel per update.
     */
    public static int createParticle(int X, int Y, int VelX, int VelY, int AccX, int AccY,
            int Size, int Col, int Life) {
        for (int i = partX.length - 1; i >= 0; i--) {
            // -9999999 marks a free particle slot
            if (partX[i] == ArrayInt.EMPTY) {
                // Drops any sprite left from the slot's earlier use; otherwise paint would draw
                // that sprite instead of the square.
                partSprite[i] = null;
                partFrame[i] = 0;
                partX[i] = X * 10;
                partY[i] = Y * 10;
                partVelX[i] = VelX;
                partVelY[i] = VelY;
                partAccX[i] = AccX;
                partAccY[i] = AccY;
                partSize[i] = Size;
                partCol[i] = Col;
                partLife[i] = Life;
                return i;
            }
        }
        return -1;
    }

    public static int createParticle(int X, int Y, int VelX, int VelY, int AccX, int AccY,
            Sprite Source, int Frame, int Life) {
        for (int i = partX.length - 1; i >= 0; i--) {
            if (partX[i] == ArrayInt.EMPTY) {
                partSprite[i] = Source;
                partFrame[i] = Frame;
                partX[i] = X * 10;
                partY[i] = Y * 10;
                partVelX[i] = VelX;
                partVelY[i] = VelY;
                partAccX[i] = AccX;
                partAccY[i] = AccY;
                // Size and colour are unused here, because paint takes the sprite branch whenever
                // a sprite is set.
                partSize[i] = 0;
                partCol[i] = 0;
                partLife[i] = Life;
                return i;
            }
        }
        return -1;
    }

    public static void update() {
        for (int i = partX.length - 1; i >= 0; i--) {
            if (partX[i] != ArrayInt.EMPTY) {
                // Life counts the updates left: Life 2 moves twice and is freed on the third
                // update, while Life 0 is freed on the first update without moving.
                if (partLife[i] > 0) {
                    partLife[i]--;
                    // Position advances with the old velocity before acceleration is added: X 50,
                    // VelX 3 and AccX 1 give 53, then 57.
                    partX[i] = partX[i] + partVelX[i];
                    partY[i] = partY[i] + partVelY[i];
                    partVelX[i] = partVelX[i] + partAccX[i];
                    partVelY[i] = partVelY[i] + partAccY[i];
                } else {
                    partX[i] = ArrayInt.EMPTY;
                }
            }
        }
    }

    public static void paint(Graphics g) {
        for (int i = partX.length - 1; i >= 0; i--) {
            if (partX[i] != ArrayInt.EMPTY) {
                // Integer division truncates toward zero, so 57 is drawn at pixel 5 and -15 at
                // pixel -1.
                int px = partX[i] / 10;
                int py = partY[i] / 10;
                if (partSprite[i] != null) {
                    partSprite[i].setPosition(px - partSprite[i].getWidth() / 2, py - partSprite[i].getHeight() / 2);
                    partSprite[i].setFrame(partFrame[i]);
                    partSprite[i].paint(g);
                } else {
                    // Offsetting by half the size centres the square: size 5 covers px-2 to px+2,
                    // and even sizes sit one pixel toward the top left.
                    int tmp = partSize[i] / 2;
                    g.setColor(partCol[i]);
                    g.fillRect(px - tmp, py - tmp, partSize[i], partSize[i]);
                }
            }
        }
    }

    public static int activeParticles() {
        return ArrayInt.getNonNullValuesCount(partX);
    }
}
