/*
 * Moves one fired ball through a tile grid and draws it, with a fixed number of sub-steps per
 * pixel set by screen size and a constant pull on Y. fire or fireWithAngle arms the ball with a
 * velocity taken from the pointer's arc. Each update then advances position through remainder
 * buffers, walks the path between the previous and new point to hit or bounce off grid items, and
 * destroys the ball once it has been stopped for about a second, sits still too long, or drops
 * below the world height. paint draws the ball and, when enabled, its previous point and the
 * traced path.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.util.MathFP;

public class Projectile {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_STRONG = 1;
    public static final int TYPE_SPIKED_BALL = 3;
    private boolean dirUp = false;
    private boolean dirDown = false;
    private boolean dirLeft = false;
    private boolean dirRight = false;
    private boolean live = false;
    private int type = 0;
    private int positionX = 0;
    private int positionY = 0;
    private int gridPositionX = -1;
    private int gridPositionY = -1;
    public int prevStepPositionX = 0;
    public int prevStepPositionY = 0;
    private int xBuffer = 0;
    private int yBuffer = 0;
    private int xAngle = 0;
    private int yAngle = 0;
    /**
     * Velocity units per pixel: a larger ratio makes the same xAngle/yAngle cover fewer pixels per
     * update.
     */
    public int ratio = 2;
    public int radius = 10;
    /**
     * Added to yAngle on every step, so vertical velocity grows by 4 units per update.
     */
    private int gravity = 4;
    private int worldW = 0;
    private int worldH = 0;
    private boolean stopped = false;
    private long stoppedStartedOn = 0L;
    private long stoppedDuration = 0L;

    private final long now() {
        return System.currentTimeMillis();
    }

    private int angle = 0;

    /**
     * Checks run in order, so the size-from-DC cases win over the plain width cases; with no match
     * ratio stays 2, and every branch sets radius to 10.
     */
    public Projectile(int _type, int _worldWidth, int _worldHeight) {
        if ((MainCanvas.WIDTH_FROM_DC == 480) && MainCanvas.HEIGHT_FROM_DC < 400) {
            ratio = 3;
            radius = 10;
        } else if ((MainCanvas.WIDTH_FROM_DC == 320) && MainCanvas.HEIGHT_FROM_DC < 320) {
            ratio = 4;
            radius = 10;
        } else if (MainCanvas.WIDTH == 480) {
            ratio = 2;
            radius = 10;
        } else if (MainCanvas.WIDTH == 360) {
            ratio = 2;
            radius = 10;
        } else if (MainCanvas.WIDTH == 240 || MainCanvas.WIDTH == 320) {
            ratio = 3;
            radius = 10;
        } else if (MainCanvas.WIDTH == 176) {
            ratio = 4;
            radius = 10;
        } else if (MainCanvas.WIDTH == 128) {
            ratio = 5;
            radius = 10;
        } else if (MainCanvas.WIDTH_FROM_DC == 220 && MainCanvas.HEIGHT_FROM_DC < 230) {
            ratio = 5;
            radius = 10;
        }
        type = _type;
        live = false;
        worldW = _worldWidth;
        worldH = _worldHeight;
    }

    public final int getType() {
        return type;
    }

    /**
     * Uses GridController's cell size, which may differ from the Collisions cell size used for
     * gridPositionX inside update.
     */
    public final int getGridPositionX() {
        return positionX / GridController.getGridSizeW();
    }

    public final int getGridPositionY() {
        return positionY / GridController.getGridSizeH();
    }
    
    public final int getGridPositionOnX(int _x) {
        return _x / GridController.getGridSizeW();
    }

    public final int getGridPositionOnY(int _y) {
        return _y / GridController.getGridSizeH();
    }

    public final int getPositionX() {
        return positionX;
    }

    public final int getPositionY() {
        return positionY;
    }

    public final void setPositionX(int _x) {
        positionX = _x;
    }

    public final void setPositionY(int _y) {
        positionY = _y;
    }

    /**
     * Negates the X velocity and folds it into the sub-pixel buffer at once, without moving the
     * ball; Java's % keeps the sign, so the buffer stays within (-ratio, ratio).
     */
    public final void invertXmotion() {
        xAngle *= -1;
        xBuffer += xAngle;
        xBuffer %= ratio;
    }

    public final void invertYmotion() {
        yAngle *= -1;
        yBuffer += yAngle;
        yBuffer %= ratio;}

    int lastX = positionX;
    int lastY = positionY;
    long lastMoveTime;

    /**
     * Does nothing until fired; callers pass withCollisions false to move without touching the
     * grid.
     */
    public final void update(boolean withCollisions) {

        if (live == false) {
            return;
        }
        if (stopped) {
            // Adds the time since the last update to stoppedDuration; the first stopped update
            // only records the start time.
            if (stoppedStartedOn != 0L) {
				stoppedDuration += (now() - stoppedStartedOn);
                stoppedStartedOn = now();
            }
            if (this.stoppedStartedOn == 0L) {
                stoppedStartedOn = now();
            }
            // Shifting by 10 divides by 1024, so the ball is removed once it has been stopped for
            // at least 1024 ms.
            if (stoppedDuration >> 10 >= 1) {
                GridController.honeyItem = -1;
                destroy();
            }
            return;
        }
        // Cycles frame through 0..frameCount-1; with frameCount 0 or 1 it stays 0.
        frame++;
        if (frame >= frameCount) {
            frame = 0;
        }

        switch (type) {
            case TYPE_NORMAL:
            case TYPE_STRONG:
            case TYPE_SPIKED_BALL: {
                prevStepPositionX = positionX;
                prevStepPositionY = positionY;
                // Sub-pixel motion: with ratio 3 and xAngle 7, the buffer gets 7, X moves 7/3 = 2
                // and 1 is kept; next step 1+7 = 8 moves 2 and keeps 2.
                xBuffer += xAngle;
                positionX += xBuffer / ratio;
                xBuffer %= ratio;

                yBuffer += yAngle;
                positionY += yBuffer / ratio;
                yBuffer %= ratio;
                yAngle += gravity;
                // get grid position
                gridPositionX = positionX / Collisions.CD_GRID_SIZE_W;
                gridPositionY = positionY / Collisions.CD_GRID_SIZE_H;
            }
            break;
        }
        // The collision walk needs prevStepPositionX/Y from the step above, so it must run after
        // the move.
        if (withCollisions) {
            checkCollisionOnWay();
        }

        // destroy a projectile that has not moved for a while
        if (positionX != lastX || positionY != lastY) {
            lastX = positionX;
            lastY = positionY;
            lastMoveTime = System.currentTimeMillis();
        } else if (live) {
            if (stuckCount == 0) {
                stuckCount++;
            }
            MainCanvas.tr("som tu 1 a:" + lastMoveTime + " b: " + lastCheckTime + " b-a= " + (lastCheckTime - lastMoveTime));

            // Spiked balls are never removed for standing still; other types are destroyed and the
            // stuck counters cleared.
            if ((lastCheckTime - lastMoveTime > 1400)) {
                if (type != TYPE_SPIKED_BALL) {
                    destroy();
                    MainCanvas.tr("som tu 2");
                    lastCheckTime = 0;
                    stuckCount = 0;
                }
            } else {
                lastCheckTime = System.currentTimeMillis();
            }
        }
        // Leaving through the bottom of the world removes the ball; other edges are not checked
        // here.
        if (positionY > worldH) {
            destroy();
        }
    }

    long lastCheckTime = 0;
    int stuckCount = 0;

    /**
     * Sets both previous and current point to the same place so the next collision walk starts
     * there, and advances the buffers and gravity as a move step would.
     */
    private final void forcePosition(int _x, int _y) {
        prevStepPositionX = _x;
        prevStepPositionY = _y;
        positionX = _x;
        positionY = _y;
        gridPositionX = positionX / Collisions.CD_GRID_SIZE_W;
        gridPositionY = positionY / Collisions.CD_GRID_SIZE_H;
        xBuffer += xAngle;
        xBuffer %= ratio;
        yBuffer += yAngle;
        yBuffer %= ratio;
        yAngle += gravity;
    }
    private boolean shouldBounce = false;

    /**
     * Samples the segment from the previous to the current point and checks each newly entered
     * grid cell. A bouncing item ends the walk, while other items are hit and let the ball pass.
     */
    public final void checkCollisionOnWay() {
        int deltax = positionX - prevStepPositionX;
        int deltay = positionY - prevStepPositionY;
        int count;
        // About one sample every two pixels along the longer axis, at least one.
        if (Math.abs(deltax) > Math.abs(deltay)) {
            count = Math.abs(deltax) / 2;
        } else {
            count = Math.abs(deltay) / 2;
        }
        if (count <= 0) {
            count = 1;
        }
        // step along the path in 8-bit fixed point
        int xAdd = ((deltax << 8) << 8) / (count << 8);
        int yAdd = ((deltay << 8) << 8) / (count << 8);

        int x = prevStepPositionX << 8;
        int y = (prevStepPositionY) << 8;
        // The loop runs count times, so the last sample lands near the current position.
        count--;
        int colX = -1;
        int colY = -1;
        int lastPositionInGridX = -1;
        int lastPositionInGridY = -1;
        shouldBounce = false;
        int tmpBackShiftedX = 0;
        int tmpBackShiftedY = 0;
        for (int k = count; k >= 0; k--) {
            x += xAdd;
            y += yAdd;

            // Collision is tested only when the sample enters a new cell, so a cell is hit at most
            // once per walk.
            if (!(lastPositionInGridX == Collisions.getPositionOnGridX(x >> 8) && lastPositionInGridY == Collisions.getPositionOnGridY(y >> 8))) {
                lastPositionInGridX = Collisions.getPositionOnGridX(x >> 8);
                lastPositionInGridY = Collisions.getPositionOnGridY(y >> 8);
                // now perform collision
                if (Collisions.inCollision(x >> 8, y >> 8) == true) {
                    colX = Collisions.getPositionOnGridX(tmpBackShiftedX = x >> 8);
                    colY = Collisions.getPositionOnGridY(tmpBackShiftedY = y >> 8);

                    // ## some items in grid dont stop projectile (are destroyed and are letting projectile pass thru)
                    //					or bounce of
                    if (GridController.shouldBounceOn(colX, colY)) {
                        shouldBounce = true;
                        GridController.hitGridItemOn(colX, colY, this);
                        // Bounce uses the sample before the hit, the last point outside the item,
                        // and the ball is placed there before the walk stops.
                        doBounceOnItem(colX, colY, (x - xAdd) >> 8, (y - yAdd) >> 8);
                        forcePosition((x - xAdd) >> 8, (y - yAdd) >> 8);
                        break;
                    } else {
                        GridController.hitGridItemOn(colX, colY, this);
                    }
                }
            }
        }
        // dirUp is true when Y grew and dirRight when X shrank; each pair is exclusive.
        dirUp = prevStepPositionY < positionY;
        dirDown = prevStepPositionY >= positionY;
        dirRight = prevStepPositionX > positionX;
        dirLeft = prevStepPositionX <= positionX;
    }

    /**
     * Decides which velocity to flip from the ball's offset to the item's cell centre in pixels.
     */
    private void doBounceOnItem(int _x, int _y, int _projectileX, int _projectileY) {
        tr("som tu jak panko 0101001");
        int itemCenterX = GridController.xOffset + ((_x * Collisions.CD_GRID_SIZE_W) + (Collisions.CD_GRID_SIZE_W >> 1));
        int itemCenterY = GridController.yOffset + ((_y * Collisions.CD_GRID_SIZE_H) + (Collisions.CD_GRID_SIZE_H >> 1));
        int dX = MathFP.abs(itemCenterX - _projectileX);
        int dY = MathFP.abs(itemCenterY - _projectileY);
        if (dX > dY && dX < dY) {
            tr("som tu jak pan 3");
            if (GridController.shouldBounceOn(_x, _y) && GridController.shouldBounceOn(_x + 1, _y) && GridController.shouldBounceOn(_x, _y + 1)) {
                invertYmotion();
                invertXmotion();
            } else if (GridController.shouldBounceOn(_x, _y) && GridController.shouldBounceOn(_x - 1, _y) && GridController.shouldBounceOn(_x, _y + 1)) {
                invertYmotion();
                invertXmotion();
            } else if (GridController.shouldBounceOn(_x, _y) && GridController.shouldBounceOn(_x + 1, _y) && Collisions.getCollision(_x, _y + 1) == false) {
                invertYmotion();
            } else if (GridController.shouldBounceOn(_x, _y) && GridController.shouldBounceOn(_x - 1, _y) && Collisions.getCollision(_x, _y + 1) == false) {
                invertYmotion();
            } else if (GridController.shouldBounceOn(_x, _y) && GridController.shouldBounceOn(_x, _y + 1) && Collisions.getCollision(_x + 1, _y) == false) {
                invertXmotion();
            } else if (GridController.shouldBounceOn(_x, _y) && GridController.shouldBounceOn(_x, _y - 1) && Collisions.getCollision(_x + 1, _y) == false) {
                invertXmotion();
            } else {
                invertYmotion();
            }
        } else {
            tr("som tu jak pan 0");
            // Centre (50,50) and ball (45,38) give dX 5 and dY 12, so the hit counts as top or
            // bottom and Y is flipped; equal distances flip X.
            if (dX < dY) {
                tr("som tu jak pan 1");
                invertYmotion();
            } else {
                tr("som tu jak pan 2");
                invertXmotion();
            }
        }
    }

    public final void destroy() {
        live = false;
    }

    public final boolean isDestroyed() {
        return !live;
    }

    public final void stop() {
        stopped = true;
    }

    /**
     * Ignored while the ball is live. Velocity is the arc point at the pointer angle and strength
     * minus the pointer position; spiked balls keep their previous xAngle.
     */
    public final void fire(int _strength, int _x, int _y) {
        if (live) {
            return;
        }
        radius = _strength;
        live = true;
        positionX = _x;
        positionY = _y;
        xBuffer = 0;
        yBuffer = 0;
        angle = PointerController.getAngle();
        if (type != TYPE_SPIKED_BALL) {
            xAngle = PointerController.getArcX(PointerController.getPositionX(), angle, radius) - PointerController.getPositionX();
        }
        yAngle = PointerController.getArcY(PointerController.getPositionY(), angle, radius) - PointerController.getPositionY();

    }

    public final void fireWithAngle(int _strength, int _x, int _y, int _angle) {
        if (live) {
            return;
        }
        radius = _strength;
        live = true;
        positionX = _x;
        positionY = _y;
        xBuffer = 0;
        yBuffer = 0;
        angle = _angle;
        if (type != TYPE_SPIKED_BALL) {
            xAngle = PointerController.getArcX(PointerController.getPositionX(), angle, radius) - PointerController.getPositionX();
        }
        yAngle = PointerController.getArcY(PointerController.getPositionY(), angle, radius) - PointerController.getPositionY();

    }

    /**
     * Puts the ball back at the pointer with a velocity rebuilt from the stored angle and radius;
     * live is not changed.
     */
    public final void reset() {
        xBuffer = 0;
        yBuffer = 0;
        positionX = PointerController.getPositionX();
        positionY = PointerController.getPositionY();
        xAngle = PointerController.getArcX(PointerController.getPositionX(), angle, radius) - PointerController.getPositionX();
        yAngle = PointerController.getArcY(PointerController.getPositionY(), angle, radius) - PointerController.getPositionY();
    }

    /**
     * Same walk as checkCollisionOnWay but with about one sample per pixel, drawing a dot in each
     * new cell and stopping at the first colliding one.
     */
    public final void paintNextSteps(Graphics g) {
        int deltax = positionX - prevStepPositionX;
        int deltay = positionY - prevStepPositionY;
        int count;
        if (Math.abs(deltax) > Math.abs(deltay)) {
            count = Math.abs(deltax);
        } else {
            count = Math.abs(deltay);
        }
        if (count <= 0) {
            count = 1;
        }
        int xAdd = ((deltax << 8) << 8) / (count << 8);
        int yAdd = ((deltay << 8) << 8) / (count << 8);

        int x = prevStepPositionX << 8;
        int y = (prevStepPositionY) << 8;
        count--;
        g.setColor(0x0);
        int lastPositionInGridX = -1;
        int lastPositionInGridY = -1;
        for (int k = count; k >= 0; k--) {
            x += xAdd;
            y += yAdd;

            if (!(lastPositionInGridX == Collisions.getPositionOnGridX(x >> 8) && lastPositionInGridY == Collisions.getPositionOnGridY(y >> 8))) {
                lastPositionInGridX = Collisions.getPositionOnGridX(x >> 8);
                lastPositionInGridY = Collisions.getPositionOnGridY(y >> 8);
                g.drawRect(x >> 8, y >> 8, 1, 1);
                // now perform collision
                if (Collisions.inCollision(x >> 8, y >> 8) == true) {
                    return;
                }
            }
        }
    }

    /**
     * 3x3 square centred on the position: black for spiked balls, red otherwise.
     */
    public final void paint(Graphics g) {
        if (type == TYPE_SPIKED_BALL) {
            g.setColor(0);
        } else {
            g.setColor(0xff0000);
        }
        g.fillRect(
                positionX - 1, positionY - 1,
                3, 3);
        if (showPrevSteps) {
            g.setColor(0xffffff);
            g.fillRect(
                    prevStepPositionX - 1, prevStepPositionY - 1,
                    3, 3);
            // stroke
            g.setColor(0x0);
            g.drawRect(
                    prevStepPositionX - 1, prevStepPositionY - 1,
                    3, 3);
            this.paintNextSteps(g);
        }
    }

    public static boolean showPrevSteps = true;

    /**
     * True when every bit of _flags is set in _mask; a _flags of 0 is always present.
     */
    public static final boolean flagIsPresent(int _mask, int _flags) {
        return (_mask & _flags) == _flags;
    }

    public static int frameCount = 0;
    public int frame = 0;

    public static void tr(String _s) {
        System.out.println(_s);
    }
};// eof class
