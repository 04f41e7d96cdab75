/*
 * Picks one fixed set of pixel offsets, small font numbers and on/off flags for the current screen
 * size, and keeps them in public fields that other code reads directly. The constructor runs
 * initialization, which reads the static MainCanvas.WIDTH and HEIGHT and walks a ladder of upper
 * bounds, first by width and then by height. It calls at most one loadWxH method, and none when
 * the size falls outside every bracket. Each loader overwrites every field, so the last loader
 * called sets the whole layout. The two getStatusBar methods stand apart: they read no field and
 * map a single number through their own bracket table to a constant.
 */
package sk.minotra.coords;

import sk.minotra.MainCanvas;

/**
 * Values are literal constants per screen size and are never computed from the actual size;
 * nothing scales or blends between entries. A size between two brackets gets the larger bracket's
 * constants unchanged, so adding a resolution means adding both a loader and a branch in
 * initialization.
 */
public class Coords {

    /**
     * shiftMaster ranges from 0 to 102 across the loaders and is never negative. Among the
     * 240-wide sizes it stays at 2 or 6 up to 240x348, then jumps to 40 for 240x400 and 62 for
     * 240x432; those two loaders differ in this field only.
     */
    public int shiftMaster;
    /**
     * The three button shifts form a rising, roughly evenly spaced triple in every loader, for
     * example 41, 124, 207 with a step of 83, or 19, 56, 93 with a step of 37. Only seven distinct
     * triples occur, and sizes sharing a triple are not always of the same width.
     */
    public int shiftBtnDown;
    public int shiftBtnMain;
    public int shiftBtnUp;
    /**
     * Takes the values 1, 2 or 3; 3 appears only in the three tall 480-wide loaders.
     */
    public int shiftDownCircle;
    /**
     * The summary and score shifts are signed: shiftSummaryUp goes down to -8 for 352x416 and both
     * score shifts are -20 for 480x640, so code reading them must not treat them as sizes.
     */
    public int shiftSummaryUp;
    public int shiftSummaryDown;
    public int shiftScoreUp;
    public int shiftScoreDown;
    /**
     * shiftPage tracks the button triple: 10 goes with 19/56/93, 26 with 41/124/207, 34 with
     * 55/165/276, 40 with the 60 and 62 triples, and 54 with 82/248/414.
     */
    public int shiftPage;
    /**
     * These fields hold small numbers only: gfontMain is 2 except 3 in the two 176-wide loaders,
     * gfontMain2 is 2 or 3, and gfontGame is 1 or 2.
     */
    public int gfontMain;
    public int gfontMain2;
    public int gfontGame;
    /**
     * shiftTitle is 25 in most loaders, 20 in the tall 320, 360 and 480-wide ones, and 30 only for
     * 352x416.
     */
    public int shiftTitle;
    /**
     * Each of these switches is set on its own per size, with no fixed relation between them. For
     * instance, 352x416 sets isShortText and isBigScore together, while 320x222 clears every flag
     * except isShortText.
     */
    public boolean isLongSummary;
    public boolean isBonus;
    public boolean isTitle;
    public boolean isShortText;
    public boolean isBigScore;
    /**
     * Ranges from 0 to 6; 0 occurs only in load208x208 and 6 only in load480x696 and load480x800.
     * This field is separate from the getStatusBar tables, which never read it.
     */
    public int statusBarShift;
    /**
     * sky is negative in every loader, from -190 for the 128-wide tall sizes down to -520 for
     * 352x416.
     */
    public int sky;
    /**
     * In every loader space1CloudsA1 equals space1CloudsA2, and space1CloudsB, C1 and C2 share one
     * value, so a change to one of them usually needs the same change to its partners.
     */
    public int space1Mountains1;
    public int space1CloudsA1;
    public int space1CloudsA2;
    public int space1CloudsB;
    public int space1CloudsC1;
    public int space1CloudsC2;
    public int space1CloudsD;
    /**
     * The three moon offsets can be negative (-1 for 220x176, -25 for 320x480). moonSize is one of
     * 42, 68, 73, 102 or 104.
     */
    public int space1Moon;
    public int space2Moon;
    public int space3Moon;
    public int moonSize;
    /**
     * Ranges from 34 on the 128-wide sizes to 130 on the tall 480-wide sizes.
     */
    public int space3Island_bg;
    /**
     * In each loader a sea height is a little over twice its width, and space3SeaHeight is smaller
     * than space2SeaHeight, for example 160 against 175 for the 240-wide sizes.
     */
    public int space2SeaHeight;
    public int space2SeaWidth;
    public int space3SeaHeight;
    public int space3SeaWidth;

    /**
     * Runs initialization once, so MainCanvas.WIDTH and HEIGHT must already hold the screen size.
     * If both are still 0, the first tests pass and load128x128 is chosen.
     */
    public Coords() {
        initialization();
    }

    /**
     * Maps one size number to a constant by testing upper bounds from smallest to largest and
     * returning at the first bound it does not exceed. Any value up to 128, including zero or
     * negatives, gives 39, and anything above 800 gives 0. The results are not ordered by size:
     * 400 gives 94, 432 gives 55 and 480 gives 98. Because it reads no field, the answer does not
     * depend on which loader ran.
     */
    public int getStatusBar1(int statusBarWidth) {
        // Example: 240 fails the 128, 149, 160, 208 and 220 tests and stops at 260, returning 55.
        // 300 reaches the 307 bracket and also returns 55, while 320 lands on 53.
        if (statusBarWidth <= 128) //128x128
            return 39;
        else if (statusBarWidth <= 149) //128x149
            return 38;
        else if (statusBarWidth <= 160) //128x160
            return 38;
        else if (statusBarWidth <= 208) //176x208,208x208
            return 53;
        else if (statusBarWidth <= 220) //176x220,220x176
            return 53;
        else if (statusBarWidth <= 260) //240x260
            return 55;
        else if (statusBarWidth <= 287) //240x287
            return 55;
        else if (statusBarWidth <= 307) //240x300
            return 55;
        else if (statusBarWidth <= 320) //240x320,320x240
            return 53;
        else if (statusBarWidth <= 348) //240x348
            return 55;
        else if (statusBarWidth <= 400) //240x400
            return 94;
        else if (statusBarWidth <= 416) //352x416
            return 98;
        else if (statusBarWidth <= 432) //240x432
            return 55;
        else if (statusBarWidth <= 480) //320x480,480x320
            return 98;
        else if (statusBarWidth <= 640) //360x640,480x640
            return 98;
        else if (statusBarWidth <= 696) //480x696
            return 146;
        else if (statusBarWidth <= 800) //480x800
            return 146;
        else
            return 0;
    }

    /**
     * Uses the same cut-offs as getStatusBar1 and likewise reads no field. Here the result rises
     * with each bracket, from 108 up to 716, so a larger input never yields a smaller result until
     * the final fall-through to 0 above 800.
     */
    public int getStatusBar2(int statusBarWidth) {
        // Example: 320 passes every bound below 320 and returns 288. 500 passes 480 and stops at
        // 640, returning 581. 801 passes every bound and returns 0.
        if (statusBarWidth <= 128) //128x128
            return 108;
        else if (statusBarWidth <= 149) //128x149
            return 130;
        else if (statusBarWidth <= 160) //128x160
            return 140;
        else if (statusBarWidth <= 208) //176x208,208x208
            return 176;
        else if (statusBarWidth <= 220) //176x220,220x176
            return 190;
        else if (statusBarWidth <= 260) //240x260
            return 226;
        else if (statusBarWidth <= 287) //240x287
            return 253;
        else if (statusBarWidth <= 307) //240x300
            return 268;
        else if (statusBarWidth <= 320) //240x320,320x240
            return 288;
        else if (statusBarWidth <= 348) //240x348
            return 313;
        else if (statusBarWidth <= 400) //240x400
            return 343;
        else if (statusBarWidth <= 416) //352x416
            return 357;
        else if (statusBarWidth <= 432) //240x432
            return 396;
        else if (statusBarWidth <= 480) //320x480,480x320
            return 422;
        else if (statusBarWidth <= 640) //360x640,480x640
            return 581;
        else if (statusBarWidth <= 696) //480x696
            return 612;
        else if (statusBarWidth <= 800) //480x800
            return 716;
        else
            return 0;
    }

    /**
     * Bounds are tested in ascending order, so each size lands in the smallest bracket that holds
     * it. For 240x320, width fails 128, 176, 208 and 220 before matching 240, then height fails
     * 260, 287 and 307 before matching 320, so load240x320 runs. When no inner test matches,
     * nothing is assigned: on a fresh object every field stays 0 or false, and on a repeat call
     * the previous loader's values remain.
     */
    public void initialization() {
        // Widths up to 128 have three height brackets (up to 128, 129 to 149, 150 to 160); a
        // taller screen of this width selects no loader.
        if (MainCanvas.WIDTH <= 128) {
            if (MainCanvas.HEIGHT <= 128) {
                load128x128();
            } else if (MainCanvas.HEIGHT <= 149) {
                load128x149();
            } else if (MainCanvas.HEIGHT <= 160) {
                load128x160();
            }
        } else if (MainCanvas.WIDTH <= 176) {
            // Widths 129 to 176 use load176x208 for heights up to 208 and load176x220 for 209 to
            // 220; taller screens get no loader.
            if (MainCanvas.HEIGHT <= 208) {
                load176x208();
            } else if (MainCanvas.HEIGHT <= 220) {
                load176x220();
            }
        } else if (MainCanvas.WIDTH <= 208) {
            // Widths 177 to 208 have a single bracket, so a screen of this width taller than 208
            // selects nothing.
            if (MainCanvas.HEIGHT <= 208) {
                load208x208();
            }
        } else if (MainCanvas.WIDTH <= 220) {
                // Widths 209 to 220 are handled only for heights up to 176. That is how a 220x176
                // screen reaches load220x176, while a 176x220 screen has already been taken by the
                // width-176 branch.
                if (MainCanvas.HEIGHT <= 176) {
                    load220x176();
                }

        } else if (MainCanvas.WIDTH <= 240) {
            // Widths 221 to 240 have seven height brackets. The 307 bound sends heights 288 to 307
            // to load240x300, and heights above 432 select nothing.
            if (MainCanvas.HEIGHT <= 260) {
                load240x260();
            } else if (MainCanvas.HEIGHT <= 287) {
                load240x287();
            } else if (MainCanvas.HEIGHT <= 307) {
                load240x300();
            } else if (MainCanvas.HEIGHT <= 320) {
                load240x320();
            } else if (MainCanvas.HEIGHT <= 348) {
                load240x348();
            } else if (MainCanvas.HEIGHT <= 400) {
                load240x400();
            } else if (MainCanvas.HEIGHT <= 432) {
                load240x432();
            }
        } else if (MainCanvas.WIDTH <= 320) {
            // Widths 241 to 320: the bounds 222, 240 and 480 leave every height from 241 to 480 to
            // load320x480.
            if (MainCanvas.HEIGHT <= 222) {
                load320x222();
            } else if (MainCanvas.HEIGHT <= 240) {
                load320x240();
            } else if (MainCanvas.HEIGHT <= 480) {
                load320x480();
            }
        } else if (MainCanvas.WIDTH <= 352) {
            // Widths 321 to 352 cover only heights up to 416.
            if (MainCanvas.HEIGHT <= 416) {
                load352x416();
            }
        } else if (MainCanvas.WIDTH <= 360) {
            // Widths 353 to 360 split heights at 400, 480 and 640.
            if (MainCanvas.HEIGHT <= 400) {
                load360x400();
            } else if (MainCanvas.HEIGHT <= 480) {
                load360x480();
            } else if (MainCanvas.HEIGHT <= 640) {
                load360x640();
            }
        } else if (MainCanvas.WIDTH <= 480) {
            // Widths 361 to 480 cover heights up to 800 in five brackets. This is the last width
            // test, so any width above 480 falls past every branch and no loader runs.
            if (MainCanvas.HEIGHT <= 320) {
                load480x320();
            } else if (MainCanvas.HEIGHT <= 360) {
                load480x360();
            } else if (MainCanvas.HEIGHT <= 640) {
                // Heights 361 to 640 all share load480x640, a much wider bracket than the 321 to
                // 360 one before it.
                load480x640();
            } else if (MainCanvas.HEIGHT <= 696) {
                load480x696();
            } else if (MainCanvas.HEIGHT <= 800) {
                load480x800();
            }
        }
    }

    /**
     * Chosen for width and height both up to 128. It shares every field with load128x149 except
     * shiftMaster, the summary and score shifts, gfontGame, statusBarShift and sky.
     */
    public void load128x128() {
        this.shiftMaster = 2;
        this.shiftBtnDown = 19;
        this.shiftBtnMain = 56;
        this.shiftBtnUp = 93;
        this.shiftDownCircle = 1;
        // The only loader besides 320x222 and 352x416 with a negative shiftSummaryUp.
        this.shiftSummaryUp = -2;
        this.shiftSummaryDown = 1;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 0;
        this.shiftPage = 10;
        this.gfontMain = 2;
        this.gfontMain2 = 2;
        this.gfontGame = 2;
        this.shiftTitle = 25;
        this.isLongSummary = false;
        this.isBonus = false;
        this.isTitle = false;
        this.isShortText = true;
        this.isBigScore = false;
        this.statusBarShift = 1;
        this.sky = -200;
        this.space1Mountains1 = 18;
        this.space1CloudsA1 = 23;
        this.space1CloudsA2 = 23;
        this.space1CloudsB = 61;
        this.space1CloudsC1 = 61;
        this.space1CloudsC2 = 61;
        this.space1CloudsD = 81;
        this.space1Moon = 9;
        this.space2Moon = 5;
        this.space3Moon = 5;
        this.moonSize = 42;
        this.space3Island_bg = 34;
        this.space2SeaHeight = 93;
        this.space2SeaWidth = 43;
        this.space3SeaHeight = 86;
        this.space3SeaWidth = 43;
    }

    /**
     * Chosen for width up to 128 and height 129 to 149. It keeps the 19/56/93 button triple and
     * small-screen background of load128x128, but uses gfontGame 1 and sky -190.
     */
    public void load128x149() {
        this.shiftMaster = 13;
        this.shiftBtnDown = 19;
        this.shiftBtnMain = 56;
        this.shiftBtnUp = 93;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = -1;
        this.shiftSummaryDown = 2;
        this.shiftScoreUp = -2;
        this.shiftScoreDown = 0;
        this.shiftPage = 10;
        this.gfontMain = 2;
        this.gfontMain2 = 2;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = false;
        this.isBonus = false;
        this.isTitle = false;
        this.isShortText = true;
        this.isBigScore = false;
        this.statusBarShift = 2;
        this.sky = -190;
        this.space1Mountains1 = 18;
        this.space1CloudsA1 = 23;
        this.space1CloudsA2 = 23;
        this.space1CloudsB = 61;
        this.space1CloudsC1 = 61;
        this.space1CloudsC2 = 61;
        this.space1CloudsD = 81;
        this.space1Moon = 9;
        this.space2Moon = 5;
        this.space3Moon = 5;
        this.moonSize = 42;
        this.space3Island_bg = 34;
        this.space2SeaHeight = 93;
        this.space2SeaWidth = 43;
        this.space3SeaHeight = 86;
        this.space3SeaWidth = 43;
    }

    /**
     * Chosen for width up to 128 and height 150 to 160. It differs from load128x149 only in
     * shiftMaster 18, the summary shifts 0 and 4, and shiftScoreUp -1.
     */
    public void load128x160() {
        this.shiftMaster = 18;
        this.shiftBtnDown = 19;
        this.shiftBtnMain = 56;
        this.shiftBtnUp = 93;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = -1;
        this.shiftScoreDown = 0;
        this.shiftPage = 10;
        this.gfontMain = 2;
        this.gfontMain2 = 2;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = false;
        this.isBonus = false;
        this.isTitle = false;
        this.isShortText = true;
        this.isBigScore = false;
        this.statusBarShift = 2;
        this.sky = -190;
        this.space1Mountains1 = 18;
        this.space1CloudsA1 = 23;
        this.space1CloudsA2 = 23;
        this.space1CloudsB = 61;
        this.space1CloudsC1 = 61;
        this.space1CloudsC2 = 61;
        this.space1CloudsD = 81;
        this.space1Moon = 9;
        this.space2Moon = 5;
        this.space3Moon = 5;
        this.moonSize = 42;
        this.space3Island_bg = 34;
        this.space2SeaHeight = 93;
        this.space2SeaWidth = 43;
        this.space3SeaHeight = 86;
        this.space3SeaWidth = 43;
    }

    /**
     * Chosen for width 129 to 176 and height up to 208. It differs from load176x220 only in
     * shiftMaster 0 against 1 and statusBarShift 2 against 3.
     */
    public void load176x208() {
        this.shiftMaster = 0;
        this.shiftBtnDown = 31;
        this.shiftBtnMain = 92;
        this.shiftBtnUp = 153;
        this.shiftDownCircle = 2;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = -4;
        this.shiftScoreDown = 0;
        this.shiftPage = 19;
        this.gfontMain = 3;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = false;
        this.isShortText = true;
        this.isBigScore = false;
        this.statusBarShift = 2;
        this.sky = -280;
        this.space1Mountains1 = 38;
        this.space1CloudsA1 = 31;
        this.space1CloudsA2 = 31;
        this.space1CloudsB = 83;
        this.space1CloudsC1 = 83;
        this.space1CloudsC2 = 83;
        this.space1CloudsD = 114;
        this.space1Moon = 16;
        this.space2Moon = 9;
        this.space3Moon = 8;
        this.moonSize = 73;
        this.space3Island_bg = 48;
        this.space2SeaHeight = 127;
        this.space2SeaWidth = 59;
        this.space3SeaHeight = 117;
        this.space3SeaWidth = 59;
    }

    /**
     * Chosen for width 129 to 176 and height 209 to 220; the rest of its values match load176x208.
     */
    public void load176x220() {
        this.shiftMaster = 1;
        this.shiftBtnDown = 31;
        this.shiftBtnMain = 92;
        this.shiftBtnUp = 153;
        this.shiftDownCircle = 2;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = -4;
        this.shiftScoreDown = 0;
        this.shiftPage = 19;
        this.gfontMain = 3;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = false;
        this.isShortText = true;
        this.isBigScore = false;
        this.statusBarShift = 3;
        this.sky = -280;
        this.space1Mountains1 = 38;
        this.space1CloudsA1 = 31;
        this.space1CloudsA2 = 31;
        this.space1CloudsB = 83;
        this.space1CloudsC1 = 83;
        this.space1CloudsC2 = 83;
        this.space1CloudsD = 114;
        this.space1Moon = 16;
        this.space2Moon = 9;
        this.space3Moon = 8;
        this.moonSize = 73;
        this.space3Island_bg = 48;
        this.space2SeaHeight = 127;
        this.space2SeaWidth = 59;
        this.space3SeaHeight = 117;
        this.space3SeaWidth = 59;
    }

    /**
     * Chosen for width 177 to 208 and height up to 208. It keeps the 31/92/153 button triple but
     * sets all three gfont fields to 2, clears isLongSummary and isBonus, and has the only
     * statusBarShift of 0.
     */
    public void load208x208() {
        this.shiftMaster = 0;
        this.shiftBtnDown = 31;
        this.shiftBtnMain = 92;
        this.shiftBtnUp = 153;
        this.shiftDownCircle = 2;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = 2;
        this.shiftScoreDown = 4;
        this.shiftPage = 20;
        this.gfontMain = 2;
        this.gfontMain2 = 2;
        this.gfontGame = 2;
        this.shiftTitle = 25;
        this.isLongSummary = false;
        this.isBonus = false;
        this.isTitle = false;
        this.isShortText = true;
        this.isBigScore = false;
        this.statusBarShift = 0;
        this.sky = -330;
        this.space1Mountains1 = 36;
        this.space1CloudsA1 = 32;
        this.space1CloudsA2 = 32;
        this.space1CloudsB = 85;
        this.space1CloudsC1 = 85;
        this.space1CloudsC2 = 85;
        this.space1CloudsD = 135;
        this.space1Moon = 20;
        this.space2Moon = 7;
        this.space3Moon = 8;
        this.moonSize = 68;
        this.space3Island_bg = 55;
        this.space2SeaHeight = 151;
        this.space2SeaWidth = 70;
        this.space3SeaHeight = 140;
        this.space3SeaWidth = 69;
    }

    /**
     * Chosen for width 209 to 220 and height up to 176. It pairs the smallest button triple,
     * 19/56/93, with the 176-wide background values, and is the only small size with isBigScore
     * set.
     */
    public void load220x176() {
        this.shiftMaster = 18;
        this.shiftBtnDown = 19;
        this.shiftBtnMain = 56;
        this.shiftBtnUp = 93;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 2;
        this.shiftPage = 10;
        this.gfontMain = 2;
        this.gfontMain2 = 2;
        this.gfontGame = 2;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = false;
        this.isShortText = false;
        this.isBigScore = true;
        this.statusBarShift = 3;
        this.sky = -280;
        this.space1Mountains1 = 38;
        this.space1CloudsA1 = 31;
        this.space1CloudsA2 = 31;
        this.space1CloudsB = 83;
        this.space1CloudsC1 = 83;
        this.space1CloudsC2 = 83;
        this.space1CloudsD = 114;
        this.space1Moon = 2;
        // The moon offsets here drop to 2, -1 and -1, against 16, 9 and 8 in the 176-wide loaders.
        this.space2Moon = -1;
        this.space3Moon = -1;
        this.moonSize = 73;
        this.space3Island_bg = 46;
        this.space2SeaHeight = 127;
        this.space2SeaWidth = 59;
        this.space3SeaHeight = 117;
        this.space3SeaWidth = 59;
    }

    /**
     * Chosen for width 221 to 240 and height up to 260. It still uses the 31/92/153 button triple
     * and shiftPage 20, unlike the taller 240-wide loaders, and its sky is -346 rather than -350.
     */
    public void load240x260() {
        this.shiftMaster = 6;
        this.shiftBtnDown = 31;
        this.shiftBtnMain = 92;
        this.shiftBtnUp = 153;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = 2;
        this.shiftScoreDown = 4;
        this.shiftPage = 20;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = false;
        this.isBonus = false;
        this.isTitle = true;
        this.isShortText = true;
        this.isBigScore = false;
        this.statusBarShift = 3;
        this.sky = -346;
        this.space1Mountains1 = 44;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 13;
        this.space2Moon = 10;
        this.space3Moon = 11;
        this.moonSize = 102;
        this.space3Island_bg = 65;
        this.space2SeaHeight = 175;
        this.space2SeaWidth = 80;
        this.space3SeaHeight = 160;
        this.space3SeaWidth = 80;
    }

    /**
     * Chosen for width 221 to 240 and height 261 to 287. It is the first 240-wide loader with the
     * 41/124/207 triple, and it sets isBigScore with shiftScoreDown 4.
     */
    public void load240x287() {
        this.shiftMaster = 2;
        this.shiftBtnDown = 41;
        this.shiftBtnMain = 124;
        this.shiftBtnUp = 207;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 4;
        this.shiftPage = 26;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = true;
        this.statusBarShift = 3;
        this.sky = -350;
        this.space1Mountains1 = 44;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 13;
        this.space2Moon = 10;
        this.space3Moon = 11;
        this.moonSize = 102;
        this.space3Island_bg = 65;
        this.space2SeaHeight = 175;
        this.space2SeaWidth = 80;
        this.space3SeaHeight = 160;
        this.space3SeaWidth = 80;
    }

    /**
     * Chosen for width 221 to 240 and height 288 to 307. It differs from load240x287 only in
     * shiftScoreDown 0 and isBigScore false.
     */
    public void load240x300() {
        this.shiftMaster = 2;
        this.shiftBtnDown = 41;
        this.shiftBtnMain = 124;
        this.shiftBtnUp = 207;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 0;
        this.shiftPage = 26;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 3;
        this.sky = -350;
        this.space1Mountains1 = 44;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 13;
        this.space2Moon = 10;
        this.space3Moon = 11;
        this.moonSize = 102;
        this.space3Island_bg = 65;
        this.space2SeaHeight = 175;
        this.space2SeaWidth = 80;
        this.space3SeaHeight = 160;
        this.space3SeaWidth = 80;
    }

    /**
     * Chosen for width 221 to 240 and height 308 to 320. Compared with load240x287, it has
     * shiftMaster 6, shiftScoreUp -4, shiftScoreDown 0 and gfontMain2 2.
     */
    public void load240x320() {
        this.shiftMaster = 6;
        this.shiftBtnDown = 41;
        this.shiftBtnMain = 124;
        this.shiftBtnUp = 207;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = -4;
        this.shiftScoreDown = 0;
        this.shiftPage = 26;
        this.gfontMain = 2;
        this.gfontMain2 = 2;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = true;
        this.statusBarShift = 3;
        this.sky = -350;
        this.space1Mountains1 = 44;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 13;
        this.space2Moon = 10;
        this.space3Moon = 11;
        this.moonSize = 102;
        this.space3Island_bg = 65;
        this.space2SeaHeight = 175;
        this.space2SeaWidth = 80;
        this.space3SeaHeight = 160;
        this.space3SeaWidth = 80;
    }

    /**
     * Chosen for width 221 to 240 and height 321 to 348. It matches load240x287 except for
     * shiftMaster 6 and isBigScore false.
     */
    public void load240x348() {
        this.shiftMaster = 6;
        this.shiftBtnDown = 41;
        this.shiftBtnMain = 124;
        this.shiftBtnUp = 207;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 4;
        this.shiftPage = 26;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 3;
        this.sky = -350;
        this.space1Mountains1 = 44;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 13;
        this.space2Moon = 10;
        this.space3Moon = 11;
        this.moonSize = 102;
        this.space3Island_bg = 65;
        this.space2SeaHeight = 175;
        this.space2SeaWidth = 80;
        this.space3SeaHeight = 160;
        this.space3SeaWidth = 80;
    }

    /**
     * Chosen for width 221 to 240 and height 349 to 400. It differs from load240x348 only in
     * shiftMaster 40 and moonSize 104.
     */
    public void load240x400() {
        this.shiftMaster = 40;
        this.shiftBtnDown = 41;
        this.shiftBtnMain = 124;
        this.shiftBtnUp = 207;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 4;
        this.shiftPage = 26;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 3;
        this.sky = -350;
        this.space1Mountains1 = 44;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 13;
        this.space2Moon = 10;
        this.space3Moon = 11;
        this.moonSize = 104;
        this.space3Island_bg = 65;
        this.space2SeaHeight = 175;
        this.space2SeaWidth = 80;
        this.space3SeaHeight = 160;
        this.space3SeaWidth = 80;
    }

    /**
     * Chosen for width 221 to 240 and height 401 to 432. Only shiftMaster, at 62, differs from
     * load240x400.
     */
    public void load240x432() {
        this.shiftMaster = 62;
        this.shiftBtnDown = 41;
        this.shiftBtnMain = 124;
        this.shiftBtnUp = 207;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 4;
        this.shiftPage = 26;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 3;
        this.sky = -350;
        this.space1Mountains1 = 44;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 13;
        this.space2Moon = 10;
        this.space3Moon = 11;
        this.moonSize = 104;
        this.space3Island_bg = 65;
        this.space2SeaHeight = 175;
        this.space2SeaWidth = 80;
        this.space3SeaHeight = 160;
        this.space3SeaWidth = 80;
    }

    /**
     * Chosen for width 241 to 320 and height up to 222. It uses the 31/92/153 triple with
     * shiftPage 16, summary shifts -2 and 2, and every flag cleared except isShortText.
     */
    public void load320x222() {
        this.shiftMaster = 8;
        this.shiftBtnDown = 31;
        this.shiftBtnMain = 92;
        this.shiftBtnUp = 153;
        this.shiftDownCircle = 2;
        this.shiftSummaryUp = -2;
        this.shiftSummaryDown = 2;
        this.shiftScoreUp = 2;
        this.shiftScoreDown = 4;
        this.shiftPage = 16;
        this.gfontMain = 2;
        this.gfontMain2 = 2;
        this.gfontGame = 2;
        this.shiftTitle = 25;
        this.isLongSummary = false;
        this.isBonus = false;
        this.isTitle = false;
        this.isShortText = true;
        this.isBigScore = false;
        this.statusBarShift = 1;
        this.sky = -350;
        this.space1Mountains1 = 44;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 13;
        this.space2Moon = 13;
        this.space3Moon = 11;
        this.moonSize = 104;
        this.space3Island_bg = 65;
        // space2Moon 13 and space2SeaHeight 172 are the only background values here that differ
        // from the 240-wide loaders.
        this.space2SeaHeight = 172;
        this.space2SeaWidth = 80;
        this.space3SeaHeight = 160;
        this.space3SeaWidth = 80;
    }

    /**
     * Chosen for width 241 to 320 and height 223 to 240. It differs from load320x222 in the
     * summary shifts, both 0, and in its flags: isLongSummary, isBonus and isTitle are set and
     * isShortText is cleared.
     */
    public void load320x240() {
        this.shiftMaster = 8;
        this.shiftBtnDown = 31;
        this.shiftBtnMain = 92;
        this.shiftBtnUp = 153;
        this.shiftDownCircle = 2;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 0;
        this.shiftScoreUp = 2;
        this.shiftScoreDown = 4;
        this.shiftPage = 16;
        this.gfontMain = 2;
        this.gfontMain2 = 2;
        this.gfontGame = 2;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 1;
        this.sky = -350;
        this.space1Mountains1 = 44;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 13;
        this.space2Moon = 13;
        this.space3Moon = 11;
        this.moonSize = 104;
        this.space3Island_bg = 65;
        this.space2SeaHeight = 172;
        this.space2SeaWidth = 80;
        this.space3SeaHeight = 160;
        this.space3SeaWidth = 80;
    }

    /**
     * Chosen for width 241 to 320 and height 241 to 480. It has its own 55/165/276 triple,
     * shiftPage 34, sky -340, and the larger 120-wide sea values.
     */
    public void load320x480() {
        this.shiftMaster = 12;
        this.shiftBtnDown = 55;
        this.shiftBtnMain = 165;
        this.shiftBtnUp = 276;
        this.shiftDownCircle = 2;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 0;
        this.shiftScoreUp = 5;
        this.shiftScoreDown = 5;
        this.shiftPage = 34;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 20;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 4;
        this.sky = -340;
        this.space1Mountains1 = 57;
        this.space1CloudsA1 = 46;
        this.space1CloudsA2 = 46;
        this.space1CloudsB = 124;
        this.space1CloudsC1 = 124;
        this.space1CloudsC2 = 124;
        this.space1CloudsD = 221;
        this.space1Moon = 15;
        // -25 is the most negative moon offset of any loader.
        this.space2Moon = -25;
        this.space3Moon = -25;
        this.moonSize = 102;
        this.space3Island_bg = 57;
        this.space2SeaHeight = 263;
        this.space2SeaWidth = 120;
        this.space3SeaHeight = 240;
        this.space3SeaWidth = 120;
    }

    /**
     * Chosen for width 321 to 352 and height up to 416. Its 60/183/305 triple, shiftSummaryUp -8
     * and shiftTitle 30 occur in no other loader.
     */
    public void load352x416() {
        this.shiftMaster = 0;
        this.shiftBtnDown = 60;
        this.shiftBtnMain = 183;
        this.shiftBtnUp = 305;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = -8;
        this.shiftSummaryDown = 4;
        this.shiftScoreUp = -4;
        this.shiftScoreDown = 2;
        this.shiftPage = 40;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 30;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = false;
        this.isShortText = true;
        this.isBigScore = true;
        this.statusBarShift = 3;
        // -520 is the lowest sky value among all loaders.
        this.sky = -520;
        this.space1Mountains1 = 57;
        this.space1CloudsA1 = 46;
        this.space1CloudsA2 = 46;
        this.space1CloudsB = 124;
        this.space1CloudsC1 = 124;
        this.space1CloudsC2 = 124;
        this.space1CloudsD = 221;
        this.space1Moon = 15;
        this.space2Moon = 7;
        this.space3Moon = 7;
        this.moonSize = 102;
        this.space3Island_bg = 89;
        this.space2SeaHeight = 263;
        this.space2SeaWidth = 120;
        this.space3SeaHeight = 240;
        this.space3SeaWidth = 120;
    }

    /**
     * Chosen for width 353 to 360 and height up to 400. It reuses the 41/124/207 triple of the
     * 240-wide sizes, with shiftMaster 50 and the 120-wide sea values.
     */
    public void load360x400() {
        this.shiftMaster = 50;
        this.shiftBtnDown = 41;
        this.shiftBtnMain = 124;
        this.shiftBtnUp = 207;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 0;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 4;
        this.shiftPage = 26;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 4;
        this.sky = -430;
        this.space1Mountains1 = 57;
        this.space1CloudsA1 = 46;
        this.space1CloudsA2 = 46;
        this.space1CloudsB = 124;
        this.space1CloudsC1 = 124;
        this.space1CloudsC2 = 124;
        this.space1CloudsD = 221;
        this.space1Moon = 15;
        this.space2Moon = 15;
        this.space3Moon = 15;
        this.moonSize = 102;
        this.space3Island_bg = 97;
        this.space2SeaHeight = 263;
        this.space2SeaWidth = 120;
        this.space3SeaHeight = 240;
        this.space3SeaWidth = 120;
    }

    /**
     * Chosen for width 353 to 360 and height 401 to 480. It uses the 62/187/311 triple and raises
     * the score shifts to 12 and 10.
     */
    public void load360x480() {
        this.shiftMaster = 12;
        this.shiftBtnDown = 62;
        this.shiftBtnMain = 187;
        this.shiftBtnUp = 311;
        this.shiftDownCircle = 2;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 0;
        this.shiftScoreUp = 12;
        this.shiftScoreDown = 10;
        this.shiftPage = 40;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 20;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 4;
        this.sky = -430;
        this.space1Mountains1 = 57;
        this.space1CloudsA1 = 46;
        this.space1CloudsA2 = 46;
        this.space1CloudsB = 124;
        this.space1CloudsC1 = 124;
        this.space1CloudsC2 = 124;
        this.space1CloudsD = 221;
        this.space1Moon = 15;
        this.space2Moon = 16;
        this.space3Moon = 22;
        this.moonSize = 102;
        this.space3Island_bg = 97;
        this.space2SeaHeight = 263;
        this.space2SeaWidth = 120;
        this.space3SeaHeight = 240;
        this.space3SeaWidth = 120;
    }

    /**
     * Chosen for width 353 to 360 and height 481 to 640. It differs from load360x480 in
     * shiftMaster 80, shiftScoreUp 8, and both space2Moon and space3Moon at 15.
     */
    public void load360x640() {
        this.shiftMaster = 80;
        this.shiftBtnDown = 62;
        this.shiftBtnMain = 187;
        this.shiftBtnUp = 311;
        this.shiftDownCircle = 2;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 0;
        this.shiftScoreUp = 8;
        this.shiftScoreDown = 10;
        this.shiftPage = 40;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 20;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 4;
        this.sky = -430;
        this.space1Mountains1 = 57;
        this.space1CloudsA1 = 46;
        this.space1CloudsA2 = 46;
        this.space1CloudsB = 124;
        this.space1CloudsC1 = 124;
        this.space1CloudsC2 = 124;
        this.space1CloudsD = 221;
        this.space1Moon = 15;
        this.space2Moon = 15;
        this.space3Moon = 15;
        this.moonSize = 102;
        this.space3Island_bg = 97;
        this.space2SeaHeight = 263;
        this.space2SeaWidth = 120;
        this.space3SeaHeight = 240;
        this.space3SeaWidth = 120;
    }

    /**
     * Chosen for width 361 to 480 and height up to 320. It is the only loader whose space3SeaWidth
     * (106) exceeds space2SeaWidth (100), and it clears isBonus.
     */
    public void load480x320() {
        this.shiftMaster = 6;
        this.shiftBtnDown = 41;
        this.shiftBtnMain = 124;
        this.shiftBtnUp = 207;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 0;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 0;
        this.shiftPage = 26;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 2;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = false;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 1;
        this.sky = -370;
        this.space1Mountains1 = 50;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 22;
        this.space2Moon = 24;
        this.space3Moon = 15;
        this.moonSize = 102;
        this.space3Island_bg = 87;
        this.space2SeaHeight = 233;
        this.space2SeaWidth = 100;
        this.space3SeaHeight = 213;
        this.space3SeaWidth = 106;
    }

    /**
     * Chosen for width 361 to 480 and height 321 to 360. Like load480x320 it has gfontGame 2 and
     * isBonus false, but it uses the 120-wide sea values and sky -455.
     */
    public void load480x360() {
        this.shiftMaster = 26;
        this.shiftBtnDown = 41;
        this.shiftBtnMain = 124;
        this.shiftBtnUp = 207;
        this.shiftDownCircle = 1;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 0;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 2;
        this.shiftPage = 26;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 2;
        this.shiftTitle = 25;
        this.isLongSummary = true;
        this.isBonus = false;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 1;
        this.sky = -455;
        this.space1Mountains1 = 44;
        this.space1CloudsA1 = 55;
        this.space1CloudsA2 = 55;
        this.space1CloudsB = 104;
        this.space1CloudsC1 = 104;
        this.space1CloudsC2 = 104;
        this.space1CloudsD = 164;
        this.space1Moon = 16;
        this.space2Moon = 15;
        this.space3Moon = 15;
        this.moonSize = 102;
        this.space3Island_bg = 97;
        this.space2SeaHeight = 263;
        this.space2SeaWidth = 120;
        this.space3SeaHeight = 240;
        this.space3SeaWidth = 120;
    }

    /**
     * Chosen for width 361 to 480 and height 361 to 640. It starts the largest set of values: the
     * 82/248/414 triple, shiftPage 54, shiftDownCircle 3, and 160-wide seas.
     */
    public void load480x640() {
        this.shiftMaster = 20;
        this.shiftBtnDown = 82;
        this.shiftBtnMain = 248;
        this.shiftBtnUp = 414;
        this.shiftDownCircle = 3;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 0;
        // Both score shifts are -20 here, the only negative score shifts among the three tall
        // 480-wide loaders.
        this.shiftScoreUp = -20;
        this.shiftScoreDown = -20;
        this.shiftPage = 54;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 20;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 4;
        this.sky = -450;
        this.space1Mountains1 = 90;
        this.space1CloudsA1 = 60;
        this.space1CloudsA2 = 60;
        this.space1CloudsB = 174;
        this.space1CloudsC1 = 174;
        this.space1CloudsC2 = 174;
        this.space1CloudsD = 287;
        this.space1Moon = 35;
        this.space2Moon = 21;
        this.space3Moon = 30;
        this.moonSize = 102;
        this.space3Island_bg = 130;
        this.space2SeaHeight = 350;
        this.space2SeaWidth = 160;
        this.space3SeaHeight = 320;
        this.space3SeaWidth = 160;
    }

    /**
     * Chosen for width 361 to 480 and height 641 to 696. It differs from load480x640 in
     * shiftMaster 50, score shifts 20 and 10, and statusBarShift 6.
     */
    public void load480x696() {
        this.shiftMaster = 50;
        this.shiftBtnDown = 82;
        this.shiftBtnMain = 248;
        this.shiftBtnUp = 414;
        this.shiftDownCircle = 3;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 0;
        this.shiftScoreUp = 20;
        this.shiftScoreDown = 10;
        this.shiftPage = 54;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 20;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 6;
        this.sky = -450;
        this.space1Mountains1 = 90;
        this.space1CloudsA1 = 60;
        this.space1CloudsA2 = 60;
        this.space1CloudsB = 174;
        this.space1CloudsC1 = 174;
        this.space1CloudsC2 = 174;
        this.space1CloudsD = 287;
        this.space1Moon = 35;
        this.space2Moon = 21;
        this.space3Moon = 30;
        this.moonSize = 102;
        this.space3Island_bg = 130;
        this.space2SeaHeight = 350;
        this.space2SeaWidth = 160;
        this.space3SeaHeight = 320;
        this.space3SeaWidth = 160;
    }

    /**
     * Chosen for width 361 to 480 and height 697 to 800, the last bracket that selects any loader.
     * It differs from load480x696 only in shiftMaster and the score shifts.
     */
    public void load480x800() {
        // 102 is the largest shiftMaster of any loader.
        this.shiftMaster = 102;
        this.shiftBtnDown = 82;
        this.shiftBtnMain = 248;
        this.shiftBtnUp = 414;
        this.shiftDownCircle = 3;
        this.shiftSummaryUp = 0;
        this.shiftSummaryDown = 0;
        this.shiftScoreUp = 0;
        this.shiftScoreDown = 0;
        this.shiftPage = 54;
        this.gfontMain = 2;
        this.gfontMain2 = 3;
        this.gfontGame = 1;
        this.shiftTitle = 20;
        this.isLongSummary = true;
        this.isBonus = true;
        this.isTitle = true;
        this.isShortText = false;
        this.isBigScore = false;
        this.statusBarShift = 6;
        this.sky = -450;
        this.space1Mountains1 = 90;
        this.space1CloudsA1 = 60;
        this.space1CloudsA2 = 60;
        this.space1CloudsB = 174;
        this.space1CloudsC1 = 174;
        this.space1CloudsC2 = 174;
        this.space1CloudsD = 287;
        this.space1Moon = 35;
        this.space2Moon = 21;
        this.space3Moon = 30;
        this.moonSize = 102;
        this.space3Island_bg = 130;
        this.space2SeaHeight = 350;
        this.space2SeaWidth = 160;
        this.space3SeaHeight = 320;
        this.space3SeaWidth = 160;
    }
}
