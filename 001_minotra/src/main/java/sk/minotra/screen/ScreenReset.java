/*
 * Shows a yes/no dialog that asks whether to erase stored progress and, on confirmation, deletes
 * the saved game, achievements and local scores before returning to the options screen. beforeShow
 * fetches shared images and sprites, then lays out the buttons, tile table and text box in that
 * order, because each step reads positions set by the one before it. Keys and pointer events
 * change selectedItem and isPressed, and a release on the main button calls select. The main
 * button shows the current choice and the lower button shows the other one.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Canvas;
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

public class ScreenReset implements IScreen {

	MainCanvas mainCanvas;
	Coords coords;
	Table table;
	
	/**
	 * Set to true by checkLowMem; when true, beforeShow loads imgBg and imgBtnMain, and paint and
	 * calculatePositions use them.
	 */
	boolean isComplete;
	
	public static final int COMP_ID_YES = 0;
	public static final int COMP_ID_NO = 1;
	public static final int TOTAL_COMP_IDS = 2;
	
	// sprites
	public static final int SPR_YES = 12;
	public static final int SPR_NO = 13;
	/**
	 * Indexed by selectedItem, so COMP_ID_YES maps to SPR_YES and COMP_ID_NO maps to SPR_NO.
	 */
	public static final int[] SPR_ITEMS = {SPR_YES, SPR_NO};
	/**
	 * Hit areas by position, not by answer: index COMP_ID_YES is the main button centred at
	 * posYBtnMain, and index COMP_ID_NO is the lower button centred at posYBtnDown.
	 */
	Rectangle[] rectItems = new Rectangle[2];
	private Rectangle rectText;
	/**
	 * Static, so all instances share it; beforeShow rebuilds it every time the screen is shown.
	 */
	private static PreparedText preparedText;
	private int selectedItem;
	
	public int posX;
	public int posYMaster;
	public int posYBtnUp;
	public int posYBtnMain;
	public int posYBtnDown;
	public int btnMain;
	public int btnUp;
	public int btnDown;
	public int timerPressed;
	public int timerReleased;
	public int timerSelected;
	public int timerScrolled;
	public int posYUp;
	
	public int tilesX;
	public int tilesY;
	
	boolean isPressed;
	boolean isOnMainBtn;
	boolean isLoadingFlag;
	
	Image imgBg;
	Image imgBtnMain;
	Image imgBtnDown;
	Image imgMaster;
	Image imgPatch;
	Image imgCircle;
	Sprite sprTable;
	Sprite sprIconMain;
	Sprite sprIconDown;
	
	public ScreenReset( MainCanvas mainCanvas ) {
		this.mainCanvas = mainCanvas;
	}

	public void beforeShow() {
		// Blocks keyPressed while resources and layout are being set up.
		isLoadingFlag = true;
		
		// Must run before the image loads below, since they depend on isComplete.
		checkLowMem();
		
		coords = new Coords();
		table = new Table();
		if ( isComplete ) {
			imgBg = Resources.resImgs[ 70 ];
			imgBtnMain = Resources.resImgs[ 74 ];
		}
		
		imgBtnDown = Resources.resImgs[ 73 ];
		imgMaster = Resources.resImgs[ 72 ];
		imgPatch = Resources.resImgs[ 76 ];
		imgCircle = Resources.resImgs[ 75 ];
		sprTable = Resources.resSprs[ 1 ];
		
		sprIconMain = Resources.resSprs[ 14 ];
		sprIconDown = Resources.resSprs[ 14 ];

		Resources.loadGFont( coords.gfontMain2 );
		calculatePositions();
		calculateTable();
		// rectText must exist before the text is wrapped to its width below.
		calculateContent();
		preparedText = new PreparedText( Resources.resGFonts[ coords.gfontMain2 ] );
		if ( !coords.isShortText ) {
			preparedText.prepareText( Resources.resTexts[ 0 ].getHashedString( 11 ).toUpperCase() , rectText.width );
		} else {
			preparedText.prepareText( Resources.resTexts[ 0 ].getHashedString( 75 ).toUpperCase() , rectText.width );
		}
		isLoadingFlag = false;
	}
	
	public void checkLowMem() {
		isComplete = true;
	}
	
	public void afterHide() {
	}	
	
	public void beforeInteruption() {
		if (MainCanvas.soundManager.IsSoundOn()) {
			MainCanvas.soundManager.Stop();
		}
	}
	
	public void afterInteruption() {
		if (MainCanvas.soundManager.IsSoundOn()) {
			// Retries up to 10 times until Play reports success, with a short spin between
			// attempts.
			for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1); attempts++) {
				for ( int counterPlaySounds = 0; counterPlaySounds < 10; ++counterPlaySounds ) {
					// short busy wait before retrying
				}
			}
		}
	}
	
	private void calculatePositions() {
		// Each showing starts with "No" selected and the button not pressed.
		selectedItem = COMP_ID_NO;
		timerPressed = 0;
		timerReleased = 0;
		timerSelected = 0;
		timerScrolled = 0;
		isPressed = false;
		
		posX = MainCanvas.WIDTH >>1;
		posYBtnDown = MainCanvas.HEIGHT - ( coords.shiftBtnDown + coords.shiftMaster );
		
		posYBtnMain = MainCanvas.HEIGHT - ( coords.shiftBtnMain + coords.shiftMaster );
		posYBtnUp = MainCanvas.HEIGHT - ( coords.shiftBtnUp + coords.shiftMaster );
		
		// One tile width is left over for side margins; for example, a width of 240 with 32-pixel
		// tiles gives (240-32)/32 = 6 tiles.
		tilesX = ( MainCanvas.WIDTH - sprTable.getWidth() ) / sprTable.getWidth();
		if ( !MainCanvas.isRotated ) {
			// Counts the rows that fit above the patch, which starts at the top of the main button
			// area; for example, (250-50)/32 = 6. In rotated mode one row fewer fits:
			// (250-50-32)/32 = 5.
			tilesY = (posYBtnMain - imgBtnDown.getHeight()) / sprTable.getHeight();
		} else {
			tilesY = (posYBtnMain - imgBtnDown.getHeight() - sprTable.getHeight()) / sprTable.getHeight();
		}
		// Top edge of the table; with the 6-row example, 250-50-192 = 8.
		posYUp = posYBtnMain - imgBtnDown.getHeight() - tilesY * sprTable.getHeight();
		posYMaster = MainCanvas.HEIGHT - (imgMaster.getHeight() + coords.shiftMaster);
		
		// init rects and positions
		if ( isComplete ) {
			// The main hit area uses the pressed-button image when it was loaded; otherwise it
			// uses the lower button's size.
			rectItems[ COMP_ID_YES ] = new Rectangle( posX - ( imgBtnMain.getWidth() >>1 ), posYBtnMain
					- ( imgBtnMain.getHeight() >>1 ), imgBtnMain.getWidth(), imgBtnMain.getHeight() );
		} else {
			rectItems[ COMP_ID_YES ] = new Rectangle( posX - ( imgBtnDown.getWidth() >>1 ), posYBtnMain
					- ( imgBtnDown.getHeight() >>1 ), imgBtnDown.getWidth(), imgBtnDown.getHeight() );
		}
		rectItems[ COMP_ID_NO ] = new Rectangle( posX - ( imgBtnDown.getWidth() >>1 ), posYBtnDown
				- ( imgBtnDown.getHeight() >>1 ), imgBtnDown.getWidth(), imgBtnDown.getHeight() );
	}
	
	/**
	 * table position above the buttons
	 */
	public void calculateTable() {
		// Centres the tile block horizontally; for example, (240-6*32)/2 = 24.
		final int x = ( ( MainCanvas.WIDTH - tilesX * sprTable.getWidth() ) >>1 );
		final int y = posYBtnMain - imgBtnDown.getHeight() - tilesY * sprTable.getHeight();
		table.set( x, y, tilesX, tilesY, sprTable );
	}
	
	/**
	 * text positioning
	 */
	public void calculateContent() {
		// 1/4 of sprite
		final int contentYUp = posYUp + ( sprTable.getHeight() >>2 );
		// Text stops at the top of the main button area, where the patch is drawn.
		final int contentYDown = posYBtnMain - imgBtnDown.getHeight();

		// Indented half a tile inside the table; for example, 24+16 = 40, which gives a width of
		// 240-80 = 160.
		final int textMarginLeft = ( ( MainCanvas.WIDTH - tilesX * sprTable.getWidth() ) >>1 )
				+ ( sprTable.getWidth() >>1 );
		final int textMarginTop = contentYUp;
		final int textWidth = MainCanvas.WIDTH - ( textMarginLeft << 1 );
		final int textHeight = contentYDown - contentYUp;
		rectText = new Rectangle( textMarginLeft, textMarginTop, textWidth, textHeight );
	}

	public void update( long lastRunLenght ) {
	}

	public void paint( Graphics g ) {
		if ( isComplete ) {
			// The bounds use <= so that a partial tile also covers the right and bottom edges; for
			// example, 240/100 gives columns 0 to 2, covering pixels 0 to 300.
			for ( int i = 0; i <= ( MainCanvas.WIDTH / imgBg.getWidth() ); ++i ) {
				for ( int j = 0; j <= ( MainCanvas.HEIGHT / imgBg.getHeight() ); ++j ) {
					g.drawImage( imgBg, i * imgBg.getWidth(), j * imgBg.getHeight(),
							Graphics.LEFT | Graphics.TOP );
				}
			}
		} else {
			g.setColor( 0 );
			g.fillRect( 0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT );
		}
		paintDialog( g );
	}

	public void paintDialog( Graphics g ) {
		// Drawn from its top at posYMaster, so its bottom edge sits shiftMaster above the bottom
		// of the screen.
		g.drawImage( imgMaster, posX, posYMaster, Graphics.HCENTER | Graphics.TOP );
		
		g.drawImage( imgPatch, posX, posYBtnMain - imgBtnDown.getHeight(), 
				Graphics.HCENTER | Graphics.TOP );
		
		// The main button image appears only while pressed; otherwise the patch and the icon stand
		// alone.
		if ( isPressed && isComplete) {
			g.drawImage( imgBtnMain, posX, posYBtnMain, Graphics.HCENTER | Graphics.VCENTER );
		}
		
		g.drawImage( imgBtnDown, posX, posYBtnDown, Graphics.HCENTER | Graphics.VCENTER );
		
		paintDialogItems( g );
	}
	
	public void paintDialogItems( Graphics g ) {
		//	****************** icons ******************
		//************** main position
		sprIconMain.setFrame( SPR_ITEMS[ selectedItem ] );
		sprIconMain.setPosition( posX
				- (sprIconMain.getWidth() >>1), posYBtnMain - (sprIconMain.getHeight() >>1) );
		sprIconMain.paint( g );
	
		//************** down position
		if ( selectedItem == COMP_ID_NO ) {
			// The lower icon always shows the choice that is not selected: with NO selected it
			// shows SPR_YES, and with YES selected SPR_ITEMS[1] gives SPR_NO.
			sprIconDown.setFrame( SPR_ITEMS[ 0 ] );
		} else {
			sprIconDown.setFrame( SPR_ITEMS[ selectedItem + 1 ] );
		}
		sprIconDown.setPosition( posX - (sprIconDown.getWidth() >>1),
				posYBtnDown - (sprIconDown.getHeight() >>1) );
		sprIconDown.paint( g );
		
		// sprite table
		table.draw( g );
		
		// **************** text
		final int rectTextHeight = rectText.height;
		final int textHeight = preparedText.getTextHeight();
		// For example, a 150-pixel box and 40-pixel text give -75+20 = -55.
		final int textPosY = -( rectTextHeight >>1 ) + ( textHeight >>1 );
		preparedText.drawText( g, rectText, textPosY, Graphics.HCENTER
				| Graphics.TOP );
	}
	
	public void keyPressed(int keyCode) {
        // Ignored while loading, in touch mode, or while fire is held, so the selection cannot
        // change under a pressed button.
        if ( !MainCanvas.touchActivated && !isLoadingFlag && !isPressed ) {
            if ( Keys.isActionGeneratedByKey( Keys.ACTION_UP, keyCode ) || Keys.isActionGeneratedByKey( Keys.ACTION_DOWN, keyCode ) ) {
                setDown();
            }
            if ( Keys.isActionGeneratedByKey( Keys.ACTION_FIRE, keyCode ) ) {
                press();
            }
        }
	}

	public void keyReleased(int keyCode) {
        if ( !MainCanvas.touchActivated ) {
            if ( Keys.isActionGeneratedByKey( Keys.ACTION_FIRE, keyCode ) ) {
                // A key release always counts as being on the main button, so releasing fire
                // always confirms the current choice.
                isOnMainBtn = true;
                release();
            }
        }
	}
	
	/**
	 * selects the next item, wrapping back to the first
	 */
	public void setDown() {
        selectedItem++;
        // With two items, 0 becomes 1 and 1 wraps back to 0.
        selectedItem %= TOTAL_COMP_IDS;
        ( (Canvas)mainCanvas ).repaint();
    }
	
	public void pointerPressed( int x, int y ) {
        if ( rectItems[ COMP_ID_YES ].contains( x, y ) ) {
            isOnMainBtn = true;
            press();
        } else if ( rectItems[ COMP_ID_NO ].contains( x, y ) ) {
            // Tapping the lower button swaps the choice; it does not confirm it.
            setDown();
        }
    }
	
	public void pointerDragged( int x, int y ) {
        // Dragging off the main button cancels the press without selecting, because isOnMainBtn is
        // cleared first.
        if ( !rectItems[ COMP_ID_YES ].contains( x, y ) ) {
            isOnMainBtn = false;
            release();
        }
    }    
    
    public void pointerReleased( int x, int y ) {
        // Confirms only if the touch began on the main button and never left it.
        if ( rectItems[ COMP_ID_YES ].contains( x, y ) && isPressed && isOnMainBtn ) {
            release();
        }
    }
    
    /**
     * sets pressed appearance
     */
    public void press() {
        isPressed = true;
        ( (Canvas)mainCanvas ).repaint();
    }
    
    /**
     * removes pressed appearance
     */
    public void release() {
        isPressed = false;
        ( (Canvas)mainCanvas ).repaint();
        ( (Canvas)mainCanvas ).serviceRepaints();
        if ( isOnMainBtn ) {
            select();
        }
    }
	
	/**
	 * depends on selected item
	 */
	public void select() {
		// Cleared so that a later release does not select again.
		isOnMainBtn = false;
		switch ( selectedItem ) {
			case COMP_ID_YES : {
				// Erases all data before leaving; the "No" branch only navigates.
				deleteAll();
				// options screen
	            mainCanvas.changeLastActiveScreen( new ScreenOptions( mainCanvas , ScreenOptions.COMP_ID_RESET ) );
				break;
			}
			case COMP_ID_NO : {
				// options screen
	            mainCanvas.changeLastActiveScreen( new ScreenOptions( mainCanvas , ScreenOptions.COMP_ID_RESET ) );
				break;
			}
			default:
				break;
		}
		( (Canvas)mainCanvas ).repaint();
	}
	
	public void deleteAll() {
		deleteSavedGame();
		deleteAchievements();
		deleteScore();
	}
	
	public void deleteSavedGame() {
		// saved game
		RMSObjects.createRMSConnect( 3 );
		if ( RMSObjects.rmsConnects[ 3 ].isExist() ) {
			RMSObjects.rmsConnects[ 3 ].delete();
		}
		RMSObjects.freeRMSConnect( 3 );
	}
	
	public void deleteAchievements() {
		RMSObjects.createRMSConnect( 2 );
		if ( RMSObjects.rmsConnects[ 2 ].isExist() ) {
			RMSObjects.rmsConnects[ 2 ].delete();
		}
		// Also resets the in-memory achievements so that they match the deleted store.
		RMSObjects.achievements.setAllToDefaults();
		RMSObjects.freeRMSConnect( 2 );
	}
	
	public void deleteScore() {
		RMSObjects.createRMSConnect( 1 );
		if ( RMSObjects.rmsConnects[ 1 ].isExist() ) {
			RMSObjects.rmsConnects[ 1 ].delete();
		}
		// Resets the in-memory scores in the same way before freeing slot 1.
		RMSObjects.localScores.setAllToDefaults();
		RMSObjects.freeRMSConnect( 1 );
	}
	
}
