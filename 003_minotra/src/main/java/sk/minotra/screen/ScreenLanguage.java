/*
 * Lets the player pick the game language from six flags laid out in two columns and three rows.
 * beforeShow loads sprite 24, places the flags and starts one show animation per flag; afterHide
 * frees the sprite. Arrow keys move the selection, and fire or a tap starts the hide animations.
 * Each update advances the components and repaints. Once the hide has been requested and a pass
 * updates no component, the chosen language is applied and the splash screen replaces this one.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.AnimationComponent;
import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenLanguage implements IScreen {

	private MainCanvas mainCanvas;
	/**
	 * The index order is also the grid order: index i sits in column i % 2 and row i / 2, and uses
	 * sprite frames 2i and 2i + 1.
	 */
	private static String [] langCodes = {"en", "fr", "de", "es", "it", "pt"};
	private Rectangle [] rectItems = new Rectangle[langCodes.length];
	// here will be width and height of screen:
	private static int _WIDTH=0, _HEIGHT=0;
	private int _animationSequence[] = new int[langCodes.length];
	private AnimationComponent _animationComponents[] = new AnimationComponent[langCodes.length];
	private int selectedCompId;
	private final static int selectorPadding = 0;
	int _iColorBg = 0xEF6E58;

	public ScreenLanguage(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;

		initDimensions();
	}

	private void initDimensions() {
		_WIDTH = MainCanvas.WIDTH;
		_HEIGHT = MainCanvas.HEIGHT;
	} // end of initDimensions() method

	public void beforeShow() {
		//reinitialization of sprite with touch icons
		Resources.loadSprite((byte) 24);

		calculatePositions();
		// The selection returns to the first flag each time the screen is shown.
		selectedCompId = 0;
		calculateSelectorPos();
	}

	public void afterHide() {
		Resources.freeSprite((byte) 24);
	}

	public void beforeInteruption() {
	}

	public void afterInteruption() {
	}

	private void calculatePositions() {
		// sirka, vyska jednej ikonky vlajky
		int btnWidth = Resources.resSprs[24].getWidth();
		int btnHeight = Resources.resSprs[24].getHeight();
		// medzera ikoniek: priestor medzi nimi + okraje
		int spaceX = (MainCanvas.WIDTH - btnWidth * 2) / 3;
		int spaceY = (MainCanvas.HEIGHT - btnHeight * 3) / 4;

		for (int i = 0; i < langCodes.length; i++) {
			rectItems[i] = new Rectangle(
					spaceX + (i % 2) * (btnWidth + spaceX),
					spaceY + (i / 2) * (btnHeight + spaceY),
					btnWidth, btnHeight);
		}

		// The components take the rectangles just built, so this must follow the loop.
		showAnimationComponents();
	}

	private void showAnimationComponents() {
		// en
		_animationComponents[0] = new AnimationComponent(mainCanvas, rectItems[0], _WIDTH, _HEIGHT);
		_animationComponents[0].startShowAnimation(4);
		// fr
		_animationComponents[1] = new AnimationComponent(mainCanvas, rectItems[1], _WIDTH, _HEIGHT);
		_animationComponents[1].startShowAnimation(5);
		// de
		_animationComponents[2] = new AnimationComponent(mainCanvas, rectItems[2], _WIDTH, _HEIGHT);
		_animationComponents[2].startShowAnimation(0);
		// es
		_animationComponents[3] = new AnimationComponent(mainCanvas, rectItems[3], _WIDTH, _HEIGHT);
		_animationComponents[3].startShowAnimation(1);
		// it
		_animationComponents[4] = new AnimationComponent(mainCanvas, rectItems[4], _WIDTH, _HEIGHT);
		_animationComponents[4].startShowAnimation(6);
		// pt
		_animationComponents[5] = new AnimationComponent(mainCanvas, rectItems[5], _WIDTH, _HEIGHT);
		_animationComponents[5].startShowAnimation(7);
	}

	/**
	 * Each flag gets the same argument it was given in showAnimationComponents.
	 */
	private void hideAnimationComponents() {
		// en
		_animationComponents[0].startHideAnimation(4);
		// fr
		_animationComponents[1].startHideAnimation(5);
		// de
		_animationComponents[2].startHideAnimation(0);
		// es
		_animationComponents[3].startHideAnimation(1);
		// it
		_animationComponents[4].startHideAnimation(6);
		// pt
		_animationComponents[5].startHideAnimation(7);
	}

	private void calculateSelectorPos() {
		if (MainCanvas.touchActivated) {
			return;
		}
	}

	public void update(long lastRunLenght) {
		animationComponentsUpdate();

		mainCanvas.repaint();
	} // end of update() method

	private void animationComponentsUpdate() {
		// Set when at least one non-null component is updated in this pass; a change of screen
		// waits for a pass where none is.
		boolean _return = false;

		for (int i = 0; i < _animationComponents.length; i++) {
			if (_animationComponents[i] != null && !_animationComponents[i].isComponentAnimated()) {
				_animationComponents[i].update();
				_return = true;
			}
		}

		// The flag comes only from hideLanguage, so this switch happens once the hide has been
		// requested and no component was updated in this pass.
		if (_bChangeScreen && !_return) {
			changeScreen();
		}
	} // end of animationComponentsUpdate() method
	private boolean _bChangeScreen = false;
	int x, y;

	private void hideLanguage() {
		_bChangeScreen = true;
		hideAnimationComponents();

	}

	private void changeScreen() {
		// The language comes from selectedCompId as it stands when the animations finish, not when
		// the hide began.
		Resources.initLangDirs(langCodes[selectedCompId]);

		mainCanvas.changeLastActiveScreen(new ScreenSplash(mainCanvas));
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
		// diagonalne ciselne klavesy (1, 3, 7, 9) sa ignoruju
		if (keyCode == Canvas.KEY_NUM1
				|| keyCode == Canvas.KEY_NUM3
				|| keyCode == Canvas.KEY_NUM9
				|| keyCode == Canvas.KEY_NUM7) {
			return;
		}
		// vlhcenie smerovych tlacidiel
		if (Keys.isActionGeneratedByKey(Keys.ACTION_LEFT, keyCode)) {
			// An odd index is in the right column, so left moves only from there to its neighbour;
			// right below works the other way.
			if (selectedCompId % 2 == 1) {
				selectedCompId--;
				calculateSelectorPos();
			}
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_RIGHT, keyCode)) {
			if (selectedCompId % 2 == 0) {
				selectedCompId++;
				calculateSelectorPos();
			}
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_UP, keyCode)) {
			if (selectedCompId / 2 > 0) {
				selectedCompId -= 2;
				calculateSelectorPos();
			}
		} else if (Keys.isActionGeneratedByKey(Keys.ACTION_DOWN, keyCode)) {
			// Indices 4 and 5 are the bottom row, so down stops there.
			if (selectedCompId != 5 && selectedCompId != 4
					&& (selectedCompId / 2) < 3) {
				selectedCompId += 2;
				calculateSelectorPos();
			}
		} // stlacenie tlacidla ENTER
		else if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) {
			hideLanguage();
		}
		else if (Keys.isActionGeneratedByKey(4098, keyCode)) {
			Resources.initLangDirs(langCodes[selectedCompId]);

		}
		else if (Keys.isActionGeneratedByKey(112, keyCode)) {
			Resources.initLangDirs(langCodes[selectedCompId]);
		}
	}

	public void paint(Graphics g) {
		Sprite sprite = Resources.resSprs[24];

		g.setColor(0x8CD7FF);
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

		// In key mode the highlighted flag i is drawn with frame 2i and the rest with 2i + 1. With
		// selectedCompId 2, flag 2 uses frame 4 and flag 3 uses frame 7. In touch mode every flag
		// uses its even frame.
		if (!MainCanvas.touchActivated) {
			// selected flag uses the even frame, others the odd one
			sprite.setFrame((selectedCompId == 0) ? 0 : 1);
			sprite.setPosition(rectItems[0].x, rectItems[0].y);
			sprite.paint(g);

			sprite.setFrame((selectedCompId == 1) ? 2 : 3);
			sprite.setPosition(rectItems[1].x, rectItems[1].y);
			sprite.paint(g);

			sprite.setFrame((selectedCompId == 2) ? 4 : 5);
			sprite.setPosition(rectItems[2].x, rectItems[2].y);
			sprite.paint(g);

			sprite.setFrame((selectedCompId == 3) ? 6 : 7);
			sprite.setPosition(rectItems[3].x, rectItems[3].y);
			sprite.paint(g);

			sprite.setFrame((selectedCompId == 4) ? 8 : 9);
			sprite.setPosition(rectItems[4].x, rectItems[4].y);
			sprite.paint(g);

			sprite.setFrame((selectedCompId == 5) ? 10 : 11);
			sprite.setPosition(rectItems[5].x, rectItems[5].y);
			sprite.paint(g);

		} else {

			sprite.setFrame(0);
			sprite.setPosition(rectItems[0].x, rectItems[0].y);
			sprite.paint(g);

			sprite.setFrame(2);
			sprite.setPosition(rectItems[1].x, rectItems[1].y);
			sprite.paint(g);

			sprite.setFrame(4);
			sprite.setPosition(rectItems[2].x, rectItems[2].y);
			sprite.paint(g);

			sprite.setFrame(6);
			sprite.setPosition(rectItems[3].x, rectItems[3].y);
			sprite.paint(g);

			sprite.setFrame(8);
			sprite.setPosition(rectItems[4].x, rectItems[4].y);
			sprite.paint(g);

			sprite.setFrame(10);
			sprite.setPosition(rectItems[5].x, rectItems[5].y);
			sprite.paint(g);
		}
	}

	public void pointerPressed(int x, int y) {

		for (int i = 0; i < rectItems.length; i++) {
			// Every flag hit by the tap becomes the selection, and every case starts the same
			// hide.
			if (rectItems[i].contains(x, y)) {
				selectedCompId = i;

				switch (selectedCompId) {
					case 0:
						hideLanguage();
						break;
					case 1:
						hideLanguage();
						break;
					case 2:
						hideLanguage();
						break;
					case 3:
						hideLanguage();
						break;
					case 4:
						hideLanguage();
						break;
					default:
						hideLanguage();
						break;


				} // end of switch
			}
		}
	} // end of pointerPressed() method 

	public void pointerDragged(int x, int y) {

		// Moving the pointer off the selected flag releases the NUM5 code in Keys, so the release
		// below does nothing.
		if (!rectItems[selectedCompId].contains(x, y)) {
			switch (selectedCompId) {
				default:
					Keys.keyReleased(Keys.KEY_NUM5_CODE);
					break;
			} // end of switch
		}
	} // end of pointerDragged() method 

	public void pointerReleased(int x, int y) {

		switch (selectedCompId) {
			default:

				// Sends NUM5 through this screen's keyReleased only if it is still marked pressed,
				// then clears it in Keys.
				if (Keys.isKeyPressed(Keys.KEY_NUM5_CODE)) {
					keyReleased(Keys.KEY_NUM5_CODE);
					Keys.keyReleased(Keys.KEY_NUM5_CODE);
				}
				break;
		} // end of switch
	} // end of pointerReleased() method

} // end of class
