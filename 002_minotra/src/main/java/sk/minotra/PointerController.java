/*
 * Static controller for an aiming pointer: it turns an aim angle around a fixed position, fires
 * one or three projectiles into a fixed ring of slots, advances them each frame and paints aim
 * dots plus a sprite. setPosition applies the screen-size tuning (rotationAcc, strengthOffset, dot
 * spacing), so it should run before the pointer is turned or strength is reset. setBounds supplies
 * the world size handed to each new Projectile. setWormSprite and setPointerDotImage must run
 * before paint, or the centering offsets stay -1. update recounts projCount from the live slots,
 * and fire checks that count to allow only one volley at a time.
 */
package sk.minotra;

import javax.microedition.lcdui.Graphics;

import sk.minotra.util.MathFP;

public class PointerController {
    public static final int POINTER_ON_LEFT_SIDE = 1, POINTER_ON_CENTER = 2, POINTER_ON_RIGHT_SIDE = 3;
    //pointer rotation variables
    public static int POINTER_ROTATION_SPEED_DEFAULT = 5;
    /**
     * Current turn speed; it grows by rotationAcc on each move call and goes back to the default
     * through resetMovingSpeed.
     */
    public static int POINTER_ROTATION_SPEED = 5;
    private static int POINTER_LENGTH = 100;
    private static int positionX = 0, positionY = 0;
    /**
     * Aim angle in degrees; setPosition resets it to 270 and resetAngleIfNeeded keeps it near
     * 0..360.
     */
    public static int angle = 270;
    private static int numberOfGraphicElements = 6;
    private static int worldW = 0, worldH = 0;
    //projectile movement data
    public static final int MAX_PROJECTILES = 50;
    /**
     * Ring of projectile slots; projCounter is the next slot to fill and wraps to 0, so a new shot
     * overwrites whatever that slot held.
     */
    public static Projectile projectiles[] = new Projectile[MAX_PROJECTILES];
    /**
     * During selection strength climbs from strengthOffset up to strengthOffset + 15.
     */
    public static int strength = 10;
    public static int strengthOffset = 10;
    public static boolean nextShotTriple = false;
    /**
     * projCount is the number of occupied slots as of the last update, plus any shots fired since.
     */
    public static int projCount = 0, projCounter = 0;
    public static boolean selectingStrength = false;

    private static int cr, cg, cb = 0;
    private static int range = 15;
    private static int wormSpriteW = -1, wormSpriteH = -1, wormSpriteW2 = -1, wormSpriteH2 = -1;

    /**
     * Caches the size of sprite 15; the halves let paint center the sprite on the pointer
     * position.
     */
    public static final void setWormSprite() {
        wormSpriteW = Resources.resSprs[15].getWidth();
        wormSpriteH = Resources.resSprs[15].getHeight();
        wormSpriteW2 = wormSpriteW >> 1;
        wormSpriteH2 = wormSpriteH >> 1;
    }

    //pointer dot image dimensions
    private static int pointerDotW = -1, pointerDotH = -1, pointerDotW2 = -1, pointerDotH2 = -1;

    /**
     * Caches the size of image 26; the halves center each aim dot on its arc point.
     */
    public static final void setPointerDotImage() {
        pointerDotW = Resources.resImgs[26].getWidth();
        pointerDotH = Resources.resImgs[26].getHeight();
        pointerDotW2 = pointerDotW >> 1;
        pointerDotH2 = pointerDotH >> 1;
    }

    public static final void setNumberOfElements(int _numberOfElements) {
        PointerController.numberOfGraphicElements = _numberOfElements;
    }

    /**
     * Unlike setPosition, this keeps the angle and the tuning values unchanged.
     */
    public static final void setBounds(int _x, int _y, int _w, int _h) {
        PointerController.positionX = _x;
        PointerController.positionY = _y;
        worldW = _w;
        worldH = _h;
    }

    public static final int getPositionX() {
        return PointerController.positionX;
    }

    public static final int getPositionY() {
        return PointerController.positionY;
    }

    /**
     * Resets the aim and picks tuning by screen size. The first matching branch wins, so a
     * 480-wide device-reported screen under 400 high takes the first branch, not the WIDTH == 480
     * one. If no branch matches, the earlier values stay.
     */
    public static final void setPosition(int _x, int _y) {
        angle = 270;
        if (MainCanvas.WIDTH_FROM_DC == 480 && MainCanvas.HEIGHT_FROM_DC < 400) {
            strengthOffset = 5;
            POINTER_ROTATION_SPEED_DEFAULT = 5;
            POINTER_ROTATION_SPEED = 5;
            rotationAcc = 5;
            pointerDotsOffset = 2;
            pointerDotsCenterOffset = 4;
        } else if (MainCanvas.WIDTH_FROM_DC == 320 && MainCanvas.HEIGHT_FROM_DC < 320) {
            strengthOffset = 5;
            POINTER_ROTATION_SPEED_DEFAULT = 5;
            POINTER_ROTATION_SPEED = 5;
            rotationAcc = 5;
            pointerDotsOffset = 2;
            pointerDotsCenterOffset = 2;
        } else if (MainCanvas.WIDTH == 480) {
            strengthOffset = 10;
            POINTER_ROTATION_SPEED_DEFAULT = 5;
            POINTER_ROTATION_SPEED = 5;
            rotationAcc = 5;
            pointerDotsOffset = 4;
            pointerDotsCenterOffset = 4;
        } else if (MainCanvas.WIDTH == 360) {
            strengthOffset = 7;
            POINTER_ROTATION_SPEED_DEFAULT = 5;
            POINTER_ROTATION_SPEED = 5;
            rotationAcc = 5;
            pointerDotsOffset = 4;
            pointerDotsCenterOffset = 4;
        } else if (MainCanvas.WIDTH == 240 || MainCanvas.WIDTH == 320) {
            strengthOffset = 5;
            POINTER_ROTATION_SPEED_DEFAULT = 5;
            POINTER_ROTATION_SPEED = 5;
            rotationAcc = 5;
            pointerDotsOffset = 2;
            pointerDotsCenterOffset = 4;
        } else if (MainCanvas.WIDTH == 176) {
            strengthOffset = 5;
            POINTER_ROTATION_SPEED_DEFAULT = 5;
            POINTER_ROTATION_SPEED = 5;
            rotationAcc = 5;
            pointerDotsOffset = 2;
            pointerDotsCenterOffset = 2;
        } else if (MainCanvas.WIDTH == 128) {
            strengthOffset = 5;
            POINTER_ROTATION_SPEED_DEFAULT = 5;
            POINTER_ROTATION_SPEED = 5;
            rotationAcc = 4;
            pointerDotsOffset = 1;
            pointerDotsCenterOffset = 2;
        } else if (MainCanvas.WIDTH_FROM_DC == 220 && MainCanvas.HEIGHT_FROM_DC < 230) {
            strengthOffset = 5;
            POINTER_ROTATION_SPEED_DEFAULT = 5;
            POINTER_ROTATION_SPEED = 5;
            rotationAcc = 4;
            pointerDotsOffset = 1;
            pointerDotsCenterOffset = 2;
        }

        PointerController.positionX = _x;
        PointerController.positionY = _y;
    }
    /**
     * Remainder carried between calls, so turn speeds that are not multiples of the ratio still
     * add up to whole degrees.
     */
    private static int pointerRotationIntBuffer = 0;
    private static int pointerRotationIntBufferRatio = 7;
    private static int pointerRotationPixelUpdate = 0;

    /**
     * Speeds up, then turns speed into whole degrees. With default 5 and acc 5: the first call
     * gives speed 10, buffer 10, step 10/7 = 1, remainder 3. The second gives speed 15, buffer 18,
     * step 2, remainder 4. Growth stops once speed passes 145 (150 with acc 5), so a step is at
     * most about 21 degrees.
     */
    private static final void updateMovingSpeed() {
        if (POINTER_ROTATION_SPEED <= 145) {
            POINTER_ROTATION_SPEED += rotationAcc;
        }

        pointerRotationIntBuffer += POINTER_ROTATION_SPEED;
        pointerRotationPixelUpdate = (pointerRotationIntBuffer / (pointerRotationIntBufferRatio));
        pointerRotationIntBuffer %= pointerRotationIntBufferRatio;
    }

    public static final void resetMovingSpeed() {
        POINTER_ROTATION_SPEED = POINTER_ROTATION_SPEED_DEFAULT;
    }

    static int ratio = 10;
    static int bufferX = 0, updateX = 0;
    static int bufferY = 0, updateY = 0;
    static int rotationAcc = 5;

    public static final void moveToLeft() {
        updateMovingSpeed();
        // Turning left lowers the angle by the step just computed.
        angle -= pointerRotationPixelUpdate;
        resetAngleIfNeeded();
    }

    public static final void moveToRight() {
        updateMovingSpeed();
        angle += pointerRotationPixelUpdate;
        resetAngleIfNeeded();
    }

    /**
     * A single 360 correction is enough because one step stays far below 360; 360 and 0 themselves
     * are left as they are.
     */
    public static final void resetAngleIfNeeded() {
        if (angle > 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
    }

    /**
     * Steps along the segment in 8.8 fixed point and tests each pixel against the rectangle. A
     * zero-length segment counts as a hit. Example: (0,0) to (4,2) gives count 4, xAdd 256, yAdd
     * 128. After the start point it tests (1,0), (2,1), (3,1) and (4,2).
     */
    public static final boolean isCollisionOnDDA(int sx1, int sy1, int sx2, int sy2, int tx, int ty, int tw, int th) {
        int deltax = sx2 - sx1;
        int deltay = sy2 - sy1;
        if (deltay == 0 && deltax == 0) {
            tr("ano je to true");
            return true;
        }
        int count;
        if (Math.abs(deltax) > Math.abs(deltay)) {
            count = Math.abs(deltax);
        } else {
            count = Math.abs(deltay);
        }
        // The double shift over count << 8 works out to delta * 256 / count, one pixel per step
        // along the longer axis.
        int xAdd = ((deltax << 8) << 8) / (count << 8);
        int yAdd = ((deltay << 8) << 8) / (count << 8);
        int x = sx1 << 8;
        int y = sy1 << 8;
        if (rectContainsPoint(tx, ty, tw, th, (sx1 << 0), (sy1 << 0))) {
            tr("ano je to true");
            return true;
        }
        // Decrementing first makes the loop below run exactly count times, so it ends on the end
        // point.
        count--;
        for (int k = count; k >= 0; k--) {
            x += xAdd;
            y += yAdd;
            if (rectContainsPoint(tx, ty, tw, th, x >> 8, y >> 8)) {
                tr("ano je to true");
                System.out.println("ano je to true");
                return true;
            }
        }
        return false;
    }

    /**
     * Both edges are inclusive, so the tested area is w + 1 by h + 1 pixels.
     */
    public static final boolean rectContainsPoint(int x, int y, int w, int h, int px, int py) {
        return (px >= x && px <= (x + w) && py >= y && py <= (y + h));
    }

    public static final int getAngle() {
        return angle;
    }

    /**
     * Offsets the position by the MathFP cosine of the angle times the radius; the shift right by
     * 6 divides that product by 64.
     */
    public static final int getArcX(int _posX, int _angle, int _r) {
        return _posX + ((MathFP.COS(_angle) * _r) >> 6);
    }

    public static final int getArcY(int _posY, int _angle, int _r) {
        return _posY + ((MathFP.SIN(_angle) * _r) >> 6);
    }

    /**
     * Returns false and fires nothing while any projectile is still counted. A pending triple shot
     * is used up by this call.
     */
    public static final boolean fire(int _type) {
        if (projCount != 0) {
            return false;
        }
        if (!nextShotTriple) {
            // A single shot uses the shared strength; no angle is passed to Projectile.fire.
            fireAt(strength, _type, getPositionX(), getPositionY());
            projCount++;
        } else {
            fireTripleAt(_type, getPositionX(), getPositionY());
            nextShotTriple = false;
            projCount += 3;
        }
        return true;
    }

    public static final void fireAt(int _strength, int _type, int _x, int _y) {
        tr("firing with str: " + _strength);
        // Each shot gets a fresh Projectile sized to the world given in setBounds.
        projectiles[projCounter] = new Projectile(_type, worldW, worldH);
        projectiles[projCounter].fire(
                _strength,
                _x,
                _y);
        incProjCounter();
    }

    private static final void incProjCounter() {
        projCounter++;
        if (projCounter >= projectiles.length) {
            projCounter = 0;
        }
    }

    /**
     * Fires at angle, angle - 10 and angle + 10, taking three consecutive ring slots; these angles
     * are not wrapped here.
     */
    public static final void fireTripleAt(int _type, int _x, int _y) {
        projectiles[projCounter] = new Projectile(_type, worldW, worldH);
        projectiles[projCounter].fireWithAngle(
                strength,
                _x,
                _y,
                angle);
        incProjCounter();
        projectiles[projCounter] = new Projectile(_type, worldW, worldH);
        projectiles[projCounter].fireWithAngle(
                strength,
                _x,
                _y,
                angle - 10);
        incProjCounter();
        projectiles[projCounter] = new Projectile(_type, worldW, worldH);
        projectiles[projCounter].fireWithAngle(
                strength,
                _x,
                _y,
                angle + 10);
        incProjCounter();
    }

    static int strengthSelectorPhaseCounter = 0;
    static int strengthSelectorPhase = 0;
    static boolean strengthRising = true;

    /**
     * Puts strength back at the screen's base value, so setPosition's strengthOffset must be set
     * first.
     */
    public static final void resetStrength() {
        strength = strengthOffset;
        strengthSelectorPhaseCounter = 0;
        strengthSelectorPhase = 0;
        strengthRising = true;
    }

    /**
     * Only counts a request; update turns each pending count into one strength step.
     */
    public static final void raiseStrengthCounter() {
        strengthSelectorPhaseCounter++;
    }

    public static final void update() {
        // While selecting, each update that sees a pending request raises strength by one, up to
        // the cap. With offset 5 that is 5 to 20.
        if (selectingStrength && strengthSelectorPhaseCounter >= 1) {
            strengthSelectorPhaseCounter = 0;
            strength++;
            if (strength > (15 + strengthOffset)) {
                strength = 15 + strengthOffset;
            }
        }
        // projCount is rebuilt each frame. A projectile destroyed in this pass is still counted,
        // so fire stays blocked until the next update.
        projCount = 0;
        for (int i = 0; i < MAX_PROJECTILES; i++) {
            if (projectiles[i] != null) {
                projectiles[i].update(true);
                projCount++;
                if (projectiles[i].isDestroyed()) {
                    projectiles[i] = null;
                    // Called once for each projectile removed in this pass.
                    ScreenGame.forceLevelEndIfNeeded();
                }
            }
        }
    }

    /**
     * Empties every slot and restarts the ring at slot 0, so fire is allowed again at once.
     */
    public static final void destroyAllProjectiles() {
        for (int i = 0; i < MAX_PROJECTILES; i++) {
            projectiles[i] = null;
        }
        projCount = 0;
        projCounter = 0;
    }
    // rendering variables
    static int pointerRadius = -1, aimX = -1, aimY = -1, dx = -1, dy = -1, tmpRadius = 0;
    static int pointerDotsOffset = 0, pointerDotsCenterOffset = 0;

    /**
     * renders the pointer.
     */
    public static final void paint(Graphics g) {
        //pointer
        if (!nextShotTriple) {
            // Dots lie at radius i * pointerDotsOffset + pointerDotsCenterOffset. With 6 elements,
            // offset 4 and center 4, the radii are 4, 8, 12, 16, 20 and 24.
            for (int i = 0; i < numberOfGraphicElements; i++) {
                tmpRadius = i * pointerDotsOffset + pointerDotsCenterOffset;
                int aimX = getArcX(positionX, angle, tmpRadius);
                int aimY = getArcY(positionY, angle, tmpRadius);
                g.drawImage(Resources.resImgs[26], aimX - pointerDotW2, aimY - pointerDotH2, 0);
            }
        } else {
            // A pending triple shot draws three dot lines at -10, 0 and +10 degrees, the same
            // spread fireTripleAt uses.
            for (int ang = -10; ang <= 10; ang += 10) {
                for (int i = 0; i < numberOfGraphicElements; i++) {
                    tmpRadius = i * pointerDotsOffset + pointerDotsCenterOffset;
                    int aimX = getArcX(positionX, angle + ang, tmpRadius);
                    int aimY = getArcY(positionY, angle + ang, tmpRadius);
                    g.drawImage(Resources.resImgs[26], aimX - pointerDotW2, aimY - pointerDotH2, 0);
                }
            }
        }

        // Frame 0 of sprite 15 is drawn centered on the pointer only while no projectile is
        // counted.
        if (projCount == 0) {
            Resources.resSprs[15].setFrame(0);
            Resources.resSprs[15].setPosition(
                    positionX - wormSpriteW2,
                    positionY - wormSpriteH2);
            Resources.resSprs[15].paint(g);
            System.gc();
        }
    }

    /**
     * Debug trace to standard output.
     */
    public static void tr(String _s) {
        System.out.println(_s);
    }
}
