/*
 * Shows the player's achievement progress, one page per dragon level from 0 to 5, inside a tiled
 * table with arrows and a confirm button. beforeShow loads the counters from record store slot 2
 * and sets the page to the level reached, which is the lowest of the three achievement counters.
 * It then computes the layout and wraps the texts. Left and right input move between pages,
 * re-running text preparation and layout. The centre button, pressed and released by key or
 * pointer, replaces this screen with the menu. The static PreparedText objects and the layout
 * fields are shared between the preparation, layout and paint steps, so their order matters.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.coords.Coords;
import sk.minotra.table.Table;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenAchievements implements IScreen {
	MainCanvas mainCanvas;
	Coords coords;
	Table table;
	/**
	 * Set to true by checkLowMem before anything else runs; paint tiles imgBg when it is true and
	 * fills black otherwise.
	 */
	boolean isComplete;

	private Rectangle rectTextDragon;
	private Rectangle rectTextBonus;
	private Rectangle rectText1;
	private Rectangle rectText2;
	private Rectangle rectText3;
	
	private static PreparedText preparedTextDragon;
	private static PreparedText preparedTextBonus;
	private static PreparedText preparedText1;
	private static PreparedText preparedText2;
	private static PreparedText preparedText3;
	
	/**
	 * Goals for the progress lines: a line shows the amount still missing until its counter
	 * reaches the matching value.
	 */
	public static final int A_GOOD_SLIDES = 15;
	public static final int A_COINS1 = 200;
	public static final int A_COINS2 = 300;
	public static final int A_COINS3 = 500;
	public static final int A_DRAGON_BALLS = 5;
	public static final int A_ACCELERATIONS = 15;
	public static final int A_TIMES = 15;
	public static final int A_SUSHI = 15;
	public static final int A_DISTANCE1 = 5000;
	public static final int A_DISTANCE2 = 15000;
	/**
	 * Frame indexes used with setFrame on the lock, button-icon, arrow and mark sprites.
	 */
	public static final int SPR_LOCK2 = 5;
	public static final int SPR_YES = 12;
	public static final int SPR_ARROW = 0;
	public static final int SPR_MARKED = 0;

	/**
	 * Hit areas for pointer input, filled by calculateArrows.
	 */
	Rectangle[] rectItems = new Rectangle[3];
	public int posX, posYUp, posYDown, posXArrowLeft, posXArrowRight, posYArrows, posXMarked;
	/**
	 * Top y of each of the three achievement rows; the mark sprite and the row's text rectangle
	 * share it.
	 */
	public int[] posYMarked = new int[3];
	public int tilesX, tilesY;
	public int achievement1, achievement2, achievement3;
	public int aSushi, aGoodSlides, aCoins, aEnergy, aClocks, aDragonBalls, aSegments, aImpacts, aInputTime, aDistance;
	/**
	 * dragonLevel is the lowest of achievement1..3. page is the level being viewed, always kept
	 * within 0..5; pages above dragonLevel are locked.
	 */
	public int dragonLevel, page;
	public String dragonText, achievementText1, achievementText2, achievementText3;

	Image imgBg, imgBtnDown, imgCircle;
	Sprite sprTable, sprArrow, sprIconDown, sprLock, sprMarked, sprPage;
	/**
	 * isLoadingFlag blocks key input during beforeShow; isPressed and isOnBtn track whether the
	 * centre button is armed and whether a release should confirm.
	 */
	boolean isPressed, isOnBtn, isLoadingFlag, isHidden;

	public ScreenAchievements(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
	}

	/**
	 * The order is required. coords must exist before load reads its font indexes. The images and
	 * sprites must be assigned before calculatePositions, which uses sprTable, sprArrow and
	 * imgBtnDown. loadAchievements must set page before the texts are built. The rectangles from
	 * calculateContent supply the wrap widths used by prepare.
	 */
	public void beforeShow() {
		isLoadingFlag = true;
		checkLowMem();
		coords = new Coords();
		table = new Table();
		load();
		if (isComplete) {
			imgBg = Resources.resImgs[70];
		}
		imgBtnDown = Resources.resImgs[73];
		imgCircle = Resources.resImgs[75];
		sprTable = Resources.resSprs[1];
		sprArrow = Resources.resSprs[16];
		sprIconDown = Resources.resSprs[14];
		sprLock = Resources.resSprs[15];
		sprMarked = Resources.resSprs[18];
		sprPage = Resources.resSprs[22];
		Resources.loadGFont(coords.gfontMain);
		Resources.loadGFont(coords.gfontMain2);
		loadAchievements();
		calculatePositions();
		calculateTable();
		calculateContent();
		prepare();

		isLoadingFlag = false;
	}

	/**
	 * Opens slot 2 and creates it when load reports failure, so a first run starts with a fresh
	 * record, then releases the slot.
	 */
	public void load() {
		RMSObjects.createRMSConnect(2);
		if (!RMSObjects.rmsConnects[2].load()) {
			RMSObjects.rmsConnects[2].create();
		}
		RMSObjects.freeRMSConnect(2);
		Resources.loadGFont(coords.gfontMain);
		Resources.loadGFont(coords.gfontMain2);
	}

	public void checkLowMem() {
		isComplete = true;
	}

	public void afterHide() {
	}

	public void beforeInteruption() {
		if (mainCanvas.soundManager.IsSoundOn())
			mainCanvas.soundManager.Stop();
	}

	/**
	 * Play is retried up to 10 times and stops at the first call that returns true; nothing
	 * happens while sound is off.
	 */
	public void afterInteruption() {
		boolean soundPlay = false;

		if (mainCanvas.soundManager.IsSoundOn())
			for (int counterPlaySounds = 0; counterPlaySounds < 10 && !soundPlay; counterPlaySounds++) {
				soundPlay = mainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
			}
	}

	/**
	 * Fits the table above the button. tilesX leaves at least one tile of spare width. With WIDTH
	 * 240 and 32-pixel tiles, (240-32)/32 = 6 tiles, or 192 pixels. When rotated, one tile row
	 * less is used. posYUp is the table top plus a quarter tile. This also resets isHidden, so the
	 * first calculateContent uses the narrow text width.
	 */
	public void calculatePositions() {
		isHidden = false;
		this.posX = MainCanvas.WIDTH >> 1;
		posYDown = MainCanvas.HEIGHT - (coords.shiftBtnDown + coords.shiftMaster);
		tilesX = (MainCanvas.WIDTH - sprTable.getWidth()) / sprTable.getWidth();
		if (!MainCanvas.isRotated)
			tilesY = posYDown / sprTable.getHeight();
		else
			tilesY = (posYDown - sprTable.getHeight()) / sprTable.getHeight();
		posYUp = posYDown - tilesY * sprTable.getHeight() + (sprTable.getHeight() >> 2);
		calculateArrows();
	}

	public void calculateTable() {
		// Shift binds looser than minus, so this is (WIDTH - tablePixels) / 2. In the example
		// above, (240-192)>>1 = 24 centres the table.
		int x = MainCanvas.WIDTH - tilesX * sprTable.getWidth() >> 1;
		int y = posYDown - tilesY * sprTable.getHeight();
		table.set(x, y, tilesX, tilesY, sprTable);
	}

	/**
	 * Stacks the dragon title, the optional bonus line and three two-line achievement rows inside
	 * the table. The title spans tilesX-2 tiles, centred: (240-4*32)/2 = 56, so it is 128 wide.
	 * The bonus and rows start half a tile inside the table: 24+16 = 40, so they are 160 wide.
	 */
	public void calculateContent() {
		final int fontHeight = Resources.resGFonts[coords.gfontMain].getHeight();
		final int fontHeight2 = Resources.resGFonts[coords.gfontMain2].getHeight();

		int textMarginLeftDragonName = (MainCanvas.WIDTH - ((tilesX - 2) * sprTable.getWidth())) >> 1;
		int textMarginTopDragonName = posYUp;
		int textWidthDragonName = MainCanvas.WIDTH - (textMarginLeftDragonName << 1);
		int textHeightDragonName = fontHeight << 1;
		rectTextDragon = new Rectangle(textMarginLeftDragonName, textMarginTopDragonName, textWidthDragonName,
				textHeightDragonName);

		
		int textMarginLeftBonus = ((MainCanvas.WIDTH - tilesX * sprTable.getWidth()) >> 1) + (sprTable.getWidth() >> 1);		
		int textMarginTopBonus = textMarginTopDragonName + textHeightDragonName;
		int textWidthBonus = MainCanvas.WIDTH - (textMarginLeftBonus << 1);
		// Without a bonus, the rectangle has zero height and sits right under the title, so the
		// rows move up.
		int textHeightBonus = 0; // pokial nieje bonus
		if (coords.isBonus) {
			textMarginTopBonus = textMarginTopDragonName + textHeightDragonName + (sprTable.getHeight() >> 2);
			textHeightBonus = fontHeight2 << 1;
		}
		rectTextBonus = new Rectangle(textMarginLeftBonus, textMarginTopBonus, textWidthBonus, textHeightBonus);

		int contentYUp = textMarginTopBonus + textHeightBonus + (sprTable.getHeight() >> 2);
		int contentYDown = posYDown - (imgCircle.getHeight() >> 1) - (sprTable.getHeight() >> 2);
		// Six font lines for three two-line rows, with the rest split into four equal gaps. For
		// example, contentYUp 100, contentYDown 280 and fontHeight2 10 give (180-60)/4 = 30, so
		// the rows start at 130, 180 and 230.
		int space = (contentYDown - contentYUp - (fontHeight2 << 2) - (fontHeight2 << 1)) / 4;
		// Right-aligns the mark sprite to the same margin that the text uses on the left.
		posXMarked = (MainCanvas.WIDTH - textMarginLeftBonus - sprMarked.getWidth());
		posYMarked[0] = contentYUp + space;
		posYMarked[1] = posYMarked[0] + (fontHeight2 << 1) + space;
		posYMarked[2] = posYMarked[1] + (fontHeight2 << 1) + space;

		int textMarginLeft = textMarginLeftBonus;
		int textMarginTop1 = posYMarked[0];
		int textMarginTop2 = posYMarked[1];
		int textMarginTop3 = posYMarked[2];
		// Visible rows give up the mark's width plus a quarter tile; hidden rows, which only show
		// "?" and no mark, use the full width.
		int textWidth = MainCanvas.WIDTH - (textMarginLeft << 1) - sprMarked.getWidth() - (sprTable.getWidth() >> 2);
		int textHeight = fontHeight2 << 1;
		if (isHidden) {
			textWidth = MainCanvas.WIDTH - (textMarginLeft << 1);
		}
		rectText1 = new Rectangle(textMarginLeft, textMarginTop1, textWidth, textHeight);
		rectText2 = new Rectangle(textMarginLeft, textMarginTop2, textWidth, textHeight);
		rectText3 = new Rectangle(textMarginLeft, textMarginTop3, textWidth, textHeight);
	}

	/**
	 * The left arrow sits one tile inside the table's left edge, and the right arrow mirrors it.
	 * Both are raised a quarter tile above the button centre line.
	 */
	public void calculateArrows() {
		posXArrowLeft = ((MainCanvas.WIDTH - tilesX * sprTable.getWidth()) >> 1) + sprTable.getWidth();
		posXArrowRight = MainCanvas.WIDTH - posXArrowLeft - sprArrow.getWidth();
		posYArrows = posYDown - sprArrow.getHeight() - (sprTable.getHeight() >> 2);

		// 0 = lava sipka, 1 = tlacidlo, 2 = prava sipka
		rectItems[0] = new Rectangle(posXArrowLeft, posYArrows, sprArrow.getWidth(),
				sprArrow.getHeight());
		rectItems[1] = new Rectangle(posX - (imgBtnDown.getWidth() >> 1), posYDown
				- (imgBtnDown.getHeight() >> 1), imgBtnDown.getWidth(), imgBtnDown.getHeight());
		rectItems[2] = new Rectangle(posXArrowRight, posYArrows, sprArrow.getWidth(),
				sprArrow.getHeight());
	}

	/**
	 * New PreparedText objects are made on each show. The bonus one exists only when
	 * coords.isBonus is set, and every use of it checks the same flag.
	 */
	private void prepare() {
		preparedTextDragon = new PreparedText(Resources.resGFonts[coords.gfontMain]);
		preparedText1 = new PreparedText(Resources.resGFonts[coords.gfontMain2]);
		preparedText2 = new PreparedText(Resources.resGFonts[coords.gfontMain2]);
		preparedText3 = new PreparedText(Resources.resGFonts[coords.gfontMain2]);
		if (coords.isBonus)
			preparedTextBonus = new PreparedText(Resources.resGFonts[coords.gfontMain2]);
		
		prepareText();
	}
	
	/**
	 * Rebuilds the strings for the current page and wraps each one to its rectangle's width; the
	 * rectangles must already exist.
	 */
	public void prepareText() {
		prepareTextAchievements();
		prepareTextDragon();
		preparedTextDragon.prepareText(dragonText, rectTextDragon.width);
		if (coords.isBonus)
			preparedTextBonus.prepareText(prepareTextBonus(), rectTextBonus.width);
		preparedText1.prepareText(achievementText1, rectText1.width);
		preparedText2.prepareText(achievementText2, rectText2.width);
		preparedText3.prepareText(achievementText3, rectText3.width);
	}
	
	/**
	 * Pages 0 to 4 use text keys 12 to 16; any other page, which in practice is 5, uses 17.
	 */
	private void prepareTextDragon() {
		String text = "";
		if (page == 0) {
			text = Resources.resTexts[0].getHashedString(12).toUpperCase();
		} else if (page == 1){
			text = Resources.resTexts[0].getHashedString(13).toUpperCase();
		} else if (page == 2){
			text = Resources.resTexts[0].getHashedString(14).toUpperCase();
		} else if (page == 3){
			text = Resources.resTexts[0].getHashedString(15).toUpperCase();
		} else if (page == 4){
			text = Resources.resTexts[0].getHashedString(16).toUpperCase();
		} else {
			text = Resources.resTexts[0].getHashedString(17).toUpperCase();
		}
		dragonText = text.toUpperCase();
	}
	
	/**
	 * Unlocked pages map to keys 18 to 23 in the same page order; locked pages get "?".
	 */
	private String prepareTextBonus() {
		String text = "";
		if (dragonLevel >= page) {
			if (page == 0) {
				text = Resources.resTexts[0].getHashedString(18).toUpperCase();
			} else if (page == 1){
				text = Resources.resTexts[0].getHashedString(19).toUpperCase();
			} else if (page == 2){
				text = Resources.resTexts[0].getHashedString(20).toUpperCase();
			} else if (page == 3){
				text = Resources.resTexts[0].getHashedString(21).toUpperCase();
			} else if (page == 4){
				text = Resources.resTexts[0].getHashedString(22).toUpperCase();
			} else {
				text = Resources.resTexts[0].getHashedString(23).toUpperCase();
			}
		} else {
			text = "?";
		}
		return text;
	}
	
	/**
	 * Only on an unlocked page that equals dragonLevel, since both >= and <= must hold, can a line
	 * show progress as text, missing amount, text. For example, aGoodSlides 9 gives 15-9 = 6. On
	 * earlier pages, and once the goal is reached, the fixed achievement text is used. Some rows
	 * always use fixed text. Locked pages set isHidden and show "?" on all three rows.
	 */
	private void prepareTextAchievements() {
		String text1 = "", text2 = "", text3 = "";
		if (dragonLevel >= page) {
			isHidden = false;
			if (page == 0) {
				if (aGoodSlides < A_GOOD_SLIDES && dragonLevel <= page) {
					text1 = Resources.resTexts[0].getHashedString(48).toUpperCase() + " " + (A_GOOD_SLIDES - aGoodSlides) + " " + Resources.resTexts[0].getHashedString(49).toUpperCase();
				} else {
					text1 = Resources.resTexts[0].getHashedString(24).toUpperCase();
				}
				text2 = Resources.resTexts[0].getHashedString(30).toUpperCase();
				text3 = Resources.resTexts[0].getHashedString(36).toUpperCase();
			} else if (page == 1){
				if (aCoins < A_COINS1 && dragonLevel <= page) {
					text1 = Resources.resTexts[0].getHashedString(50).toUpperCase() + " " + (A_COINS1 - aCoins) + " " + Resources.resTexts[0].getHashedString(51).toUpperCase();
				} else {
					text1 = Resources.resTexts[0].getHashedString(25).toUpperCase();
				}
				if (aDragonBalls < A_DRAGON_BALLS && dragonLevel <= page) {
					text2 = Resources.resTexts[0].getHashedString(60).toUpperCase() + " " + (A_DRAGON_BALLS - aDragonBalls) + " " + Resources.resTexts[0].getHashedString(61).toUpperCase();
				} else {
					text2 = Resources.resTexts[0].getHashedString(31).toUpperCase();
				}
				if (aEnergy < A_ACCELERATIONS && dragonLevel <= page) {
					text3 = Resources.resTexts[0].getHashedString(62).toUpperCase() + " " + (A_ACCELERATIONS - aEnergy) + " " + Resources.resTexts[0].getHashedString(63).toUpperCase();
				} else {
					text3 = Resources.resTexts[0].getHashedString(37).toUpperCase();
				}
			} else if (page == 2){
				if (aDistance < A_DISTANCE1 && dragonLevel <= page) {
					text1 = Resources.resTexts[0].getHashedString(52).toUpperCase() + " " + (A_DISTANCE1 - aDistance) + " " + Resources.resTexts[0].getHashedString(53).toUpperCase();
				} else {
					text1 = Resources.resTexts[0].getHashedString(26).toUpperCase();
				}
				text2 = Resources.resTexts[0].getHashedString(32).toUpperCase();
				if (aClocks < A_TIMES && dragonLevel <= page) {
					text3 = Resources.resTexts[0].getHashedString(64).toUpperCase() + " " + (A_TIMES - aClocks) + " " + Resources.resTexts[0].getHashedString(65).toUpperCase();
				} else {
					text3 = Resources.resTexts[0].getHashedString(38).toUpperCase();
				}
			} else if (page == 3){
				if (aCoins < A_COINS2 && dragonLevel <= page) {
					text1 = Resources.resTexts[0].getHashedString(54).toUpperCase() + " " + (A_COINS2 - aCoins) + " " + Resources.resTexts[0].getHashedString(55).toUpperCase();
				} else {
					text1 = Resources.resTexts[0].getHashedString(27).toUpperCase();
				}
				text2 = Resources.resTexts[0].getHashedString(33).toUpperCase();
				if (aSushi < A_SUSHI && dragonLevel <= page) {
					text3 = Resources.resTexts[0].getHashedString(66).toUpperCase() + " " + (A_SUSHI - aSushi) + " " + Resources.resTexts[0].getHashedString(67).toUpperCase();
				} else {
					text3 = Resources.resTexts[0].getHashedString(39).toUpperCase();
				}
			} else if (page == 4){
				if (aDistance < A_DISTANCE2 && dragonLevel <= page) {
					text1 = Resources.resTexts[0].getHashedString(56).toUpperCase() + " " + (A_DISTANCE2 - aDistance)+ " " + Resources.resTexts[0].getHashedString(57).toUpperCase();
				} else {
					text1 = Resources.resTexts[0].getHashedString(28).toUpperCase();
				}
				text2 = Resources.resTexts[0].getHashedString(34).toUpperCase();
				text3 = Resources.resTexts[0].getHashedString(40).toUpperCase();
			} else {
				if (aCoins < A_COINS3 && dragonLevel <= page) {
					text1 = Resources.resTexts[0].getHashedString(58).toUpperCase() + " " + (A_COINS3 - aCoins)+ " " + Resources.resTexts[0].getHashedString(59).toUpperCase();
				} else {
					text1 = Resources.resTexts[0].getHashedString(29).toUpperCase();
				}
				text2 = Resources.resTexts[0].getHashedString(35).toUpperCase();
				text3 = Resources.resTexts[0].getHashedString(41).toUpperCase();
			}
		} else {
			isHidden = true;
			text1 = "?";
			text2 = "?";
			text3 = "?";
		}
		achievementText1 = text1.toUpperCase();
		achievementText2 = text2.toUpperCase();
		achievementText3 = text3.toUpperCase();
	}

	/**
	 * Copies every counter out of RMSObjects.achievements while slot 2 is open, then frees it.
	 */
	public void loadAchievements() {
		// NACITA HODNOTY ZO STRUCTURY ACHIEV.
		RMSObjects.createRMSConnect(2);
		if (!RMSObjects.rmsConnects[2].load()) {
			RMSObjects.rmsConnects[2].create();
		}
		achievement1 = RMSObjects.achievements.getAchievement1();
		achievement2 = RMSObjects.achievements.getAchievement2();
		achievement3 = RMSObjects.achievements.getAchievement3();
		aSushi = RMSObjects.achievements.getASushi();
		aGoodSlides = RMSObjects.achievements.getAGoodSlides();
		aCoins = RMSObjects.achievements.getACoins();
		aEnergy = RMSObjects.achievements.getAEnergy();
		aClocks = RMSObjects.achievements.getAClocks();
		aDragonBalls = RMSObjects.achievements.getADragonBalls();
		aSegments = RMSObjects.achievements.getASegments();
		aImpacts = RMSObjects.achievements.getAImpacts();
		aInputTime = RMSObjects.achievements.getAInputTime();
		// Integer division by 10 before comparing with A_DISTANCE1 and A_DISTANCE2; a stored 12345
		// becomes 1234.
		aDistance = RMSObjects.achievements.getADistance() / 10;
		RMSObjects.freeRMSConnect(2);

		dragonLevel = min(achievement1, achievement2, achievement3);
		// Levels of 6 or more still open on page 5, the last page the arrows allow.
		if (dragonLevel < 6) {
			page = dragonLevel;
		} else {
			page = 5;
		}
	}

	/**
	 * On ties, the earlier argument is returned, which is the same value.
	 */
	public int min(int a, int b, int c) {
		if (a <= b && a <= c) {
			return a;
		} else if (b <= a && b <= c) {
			return b;
		} else {
			return c;
		}
	}

	public void update(long lastRunLenght) {
	}

	/**
	 * Uses <= so one extra tile covers the remainder: with WIDTH 240 and a 64-wide image, 240/64 =
	 * 3 gives columns 0 to 3, which cover 256 pixels.
	 */
	public void paint(Graphics g) {
		if (isComplete) {
			for (int i = 0; i <= MainCanvas.WIDTH / imgBg.getWidth(); i++)
				for (int j = 0; j <= MainCanvas.HEIGHT / imgBg.getHeight(); j++)
					g.drawImage(imgBg, (i * imgBg.getWidth()), j * imgBg.getHeight(), Graphics.TOP | Graphics.LEFT);
		} else {
			g.setColor(0x00000000);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		}
		paintDialog(g);
 	}

	/**
	 * Draw order sets layering: the table first, then the circle and button on top, then the
	 * items.
	 */
	private void paintDialog(Graphics g) {
		table.draw(g);
		g.drawImage(imgCircle, posX, posYDown + coords.shiftDownCircle, Graphics.VCENTER | Graphics.HCENTER);
		g.drawImage(imgBtnDown, posX, posYDown, Graphics.VCENTER | Graphics.HCENTER);
		paintDialogItems(g);
	}

	/**
	 * On a locked page, the lock sprite and the page number frame replace the title and bonus. The
	 * achievement rows still draw their "?" texts.
	 */
	private void paintDialogItems(Graphics g) {
		sprIconDown.setFrame(SPR_YES);
		sprIconDown.setTransform(Sprite.TRANS_NONE);
		sprIconDown.setPosition(posX - (sprIconDown.getWidth() >> 1), posYDown - (sprIconDown.getHeight() >> 1));
		sprIconDown.paint(g);
		if (dragonLevel >= page) {
			preparedTextDragon.drawText(g, rectTextDragon, 0, 17);
			if (coords.isBonus) 
				preparedTextBonus.drawText(g, rectTextBonus, 0, 17);
		} else {
			sprLock.setFrame(SPR_LOCK2);
			sprLock.setTransform(Sprite.TRANS_NONE);
			sprLock.setPosition(MainCanvas.WIDTH / 2 - (sprLock.getWidth() / 2), posYUp);
			sprLock.paint(g);
			sprPage.setFrame(page);
			sprPage.setPosition(MainCanvas.WIDTH / 2 - sprPage.getWidth() / 2, posYUp + coords.shiftPage);
			sprPage.paint(g);
		}

		// paintuje sipky
		sprArrow.setFrame(SPR_ARROW);
		// The arrow frame is drawn unrotated on the left and turned 180 degrees on the right. Page
		// 0 shows only the right arrow and page 5 only the left one.
		if (page == 0) { // ak je to prva stranka, len prava sipka
			sprArrow.setTransform(Sprite.TRANS_ROT180);
			sprArrow.setPosition(posXArrowRight, posYArrows);
			sprArrow.paint(g);
		} else if (page == 5) {
			sprArrow.setTransform(Sprite.TRANS_NONE);
			sprArrow.setPosition(posXArrowLeft, posYArrows);
			sprArrow.paint(g);
		} else {
			sprArrow.setTransform(Sprite.TRANS_NONE);
			sprArrow.setPosition(posXArrowLeft, posYArrows);
			sprArrow.paint(g);
			sprArrow.setTransform(Sprite.TRANS_ROT180);
			sprArrow.setPosition(posXArrowRight, posYArrows);
			sprArrow.paint(g);
		}

		sprMarked.setFrame(SPR_MARKED);
		sprMarked.setTransform(Sprite.TRANS_NONE);
		// Every row on pages below dragonLevel is marked. On the current page, a row is marked
		// only if its own counter has passed the level. For example, counters 3, 2 and 4 give
		// level 2, so page 2 marks rows 0 and 2. Pages above the level get no marks.
		if (dragonLevel > page) {
			for (int i = 0; i < 3; i++) {
				sprMarked.setPosition(posXMarked, posYMarked[i]);
				sprMarked.paint(g);
			}
		} else if (dragonLevel == page) {
			if (achievement1 > dragonLevel) {
				sprMarked.setPosition(posXMarked, posYMarked[0]);
				sprMarked.paint(g);
			}
			if (achievement2 > dragonLevel) {
				sprMarked.setPosition(posXMarked, posYMarked[1]);
				sprMarked.paint(g);
			}
			if (achievement3 > dragonLevel) {
				sprMarked.setPosition(posXMarked, posYMarked[2]);
				sprMarked.paint(g);
			}
		}
		
		// Wrapped texts taller than one line use anchor 17, which equals Graphics.TOP|HCENTER.
		// Single lines use 3, which equals HCENTER|VCENTER.
		final int fontHeight2 = Resources.resGFonts[coords.gfontMain2].getHeight();
		if (preparedText1.getTextHeight() > fontHeight2) {
		preparedText1.drawText(g, rectText1, 0, 17);
		} else {
			preparedText1.drawText(g, rectText1, 0, 3);
		}
		if (preparedText2.getTextHeight() > fontHeight2) {
		preparedText2.drawText(g, rectText2, 0, 17);
		} else {
			preparedText2.drawText(g, rectText2, 0, 3);
		}
		if (preparedText3.getTextHeight() > fontHeight2) {
		preparedText3.drawText(g, rectText3, 0, 17);
		} else {
			preparedText3.drawText(g, rectText3, 0, 3);
		}
	}

	/**
	 * Keys are ignored while touch is active, while loading, or while the button is already held.
	 * Fire only arms the button; confirmation waits for keyReleased. Left and right change the
	 * page at once.
	 */
	public void keyPressed(int keyCode) {
		if (!MainCanvas.touchActivated && !isLoadingFlag && !isPressed) {
			if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
				isOnBtn = true;
				press();
			}
			if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
				isOnBtn = false;
				confirmLeft();
			}
			if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
				isOnBtn = false;
				confirmRight();
			}
		}
	}

	public void keyReleased(int keyCode) {
		if (!MainCanvas.touchActivated) {
			if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
				isOnBtn = true;
				release();
			}
		}
	}

	/**
	 * The button area is checked first; an arrow turns the page on press, without waiting for
	 * release.
	 */
	public void pointerPressed(int x, int y) {
		if (rectItems[1].contains(x, y)) {
			isOnBtn = true;
			press();
		} else if (rectItems[0].contains(x, y)) {
			isOnBtn = false;
			confirmLeft();
		} else if (rectItems[2].contains(x, y)) {
			isOnBtn = false;
			confirmRight();
		}
	}

	/**
	 * Moving off the button disarms it with isOnBtn false, so the following release does not
	 * confirm.
	 */
	public void pointerDragged(int x, int y) {
		if (!rectItems[1].contains(x, y)) {
			isOnBtn = false;
			release();
		}
	}

	/**
	 * Confirms only if the press started on the button and was not dragged away.
	 */
	public void pointerReleased(int x, int y) {
		if (rectItems[1].contains(x, y)) {
			if (isPressed && isOnBtn)
				release();
		}
	}

	public void press() {
		isPressed = true;
	}

	public void release() {
		isPressed = false;
		if (isOnBtn) {
			confirm();
		}
	}

	/**
	 * prepareText runs first so isHidden matches the new page. calculateContent then sizes the
	 * rows from it, and the second prepareText rewraps the texts to the new widths.
	 */
	public void confirmLeft() {
		if (page > 0) {
			page--;
			prepareText();
			calculateContent(); //// METODA NA PREPISANIE SPODKU
			prepareText();
			mainCanvas.repaint();
		}
	}

	public void confirmRight() {
		if (page < 5) {
			page++;
			prepareText();
			calculateContent(); //// METODA NA PREPISANIE SPODKU
			prepareText();
			mainCanvas.repaint();
		}
	}

	/**
	 * Returns to the menu, passing the achievements component id to ScreenMenu.
	 */
	public void confirm() {
		mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, ScreenMenu.COMP_ID_ACHIEVEMENTS, false));
		mainCanvas.repaint();
	}
}
