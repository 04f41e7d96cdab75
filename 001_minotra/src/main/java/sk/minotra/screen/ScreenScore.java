/*
 * Shows the local high-score table for game 0 as two columns, positions on the left and padded
 * names with scores on the right, inside a tiled frame with a single confirm button. beforeShow
 * loads shared resources, sets up positions, the table and the text box, then reads the scores
 * from store slot 1 and wraps both columns to the box width. Each row's name is padded with spaces
 * until the line reaches that width, so the score lands at the right edge. A fire key release, or
 * a touch that starts and ends on the button, calls confirm, which returns to the menu screen
 * chosen by fromMenu.
 */
package sk.minotra.screen;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.Sounds;
import sk.minotra.coords.Coords;
import sk.minotra.powV2.PowV2ScoreItem;
import sk.minotra.table.Table;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenScore implements IScreen {

	MainCanvas mainCanvas;
	Coords coords;
	Table table;
	
	boolean isComplete;
	
	private Rectangle rectText;
	/**
	 * Both are static, so all instances share them; each showing builds them again with one font,
	 * chosen by coords.isBigScore.
	 */
	private static PreparedText preparedText1;
	private static PreparedText preparedText2;
	
	/**
	 * Holds the positions column, one line per row, joined by newlines with no trailing newline.
	 */
	String scoreText1;
	/**
	 * Holds the name and score column, with rows matching scoreText1 line for line.
	 */
	String scoreText2;
	
	// sprites
	public static final int SPR_YES = 12;
	public static final int SPR_SCORE2 = 0;

	Rectangle rectItems;
	
	public int posX;
	public int posYUp;
	public int posYDown;
	
	public int tilesX;
	public int tilesY;
	
	Image imgBg;
	Image imgBtnDown;
	Image imgCircle;
	Sprite sprTable;
	Sprite sprIconUp;
	Sprite sprIconDown;
	
	boolean isPressed;
	boolean isOnBtn;
	boolean isLoadingFlag;
	/**
	 * Decides which menu item confirm highlights when it returns.
	 */
	boolean fromMenu;
	
	public ScreenScore( MainCanvas mainCanvas, final boolean fromMenu ) {
		this.mainCanvas = mainCanvas;
		this.fromMenu = fromMenu;
	}

	public void beforeShow() {
		isLoadingFlag = true;
		
		checkLowMem();
		
		coords = new Coords();
		table = new Table();
		if ( isComplete ) {
			imgBg = Resources.resImgs[ 70 ];
		}
		
		imgBtnDown = Resources.resImgs[ 73 ];
		imgCircle = Resources.resImgs[ 75 ];
		sprTable = Resources.resSprs[ 1 ];
		
		sprIconUp = Resources.resSprs[ 15 ];
		// sprIconUp must be assigned before calculateContent, which reads its height.
		sprIconUp.setFrame( SPR_SCORE2 );
		sprIconDown = Resources.resSprs[ 14 ];
		sprIconDown.setFrame( SPR_YES );
		
		Resources.loadGFont( coords.gfontMain );
		Resources.loadGFont( coords.gfontMain2 );
		calculatePositions();
		calculateTable();
		// rectText must be set before prepareScoreList, because the padding loops measure against
		// its width.
		calculateContent();
		if ( coords.isBigScore ) {
			preparedText1 = new PreparedText( Resources.resGFonts[ coords.gfontMain ] );
			preparedText2 = new PreparedText( Resources.resGFonts[ coords.gfontMain ] );
		} else {
			preparedText1 = new PreparedText( Resources.resGFonts[ coords.gfontMain2 ] );
			preparedText2 = new PreparedText( Resources.resGFonts[ coords.gfontMain2 ] );
		}
		
		// score text generation
		loadScore( );
		prepareScoreList();
		preparedText1.prepareText( scoreText1 , rectText.width );
		preparedText2.prepareText( scoreText2 , rectText.width );
		isLoadingFlag = false;
	}

	/**
	 * Loads slot 1 and creates an empty store if loading fails; the connection is freed again
	 * afterwards.
	 */
	public void loadScore( ) {
        // load from RMS
        RMSObjects.createRMSConnect( 1 );
		if ( !RMSObjects.rmsConnects[ 1 ].load() ) {
					RMSObjects.rmsConnects[ 1 ].create();
		}
		RMSObjects.freeRMSConnect( 1 );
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
			for (int attempts = 0; attempts < 10 && !MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1); attempts++) {
				for ( int counterPlaySounds = 0; counterPlaySounds < 10; ++counterPlaySounds ) {
					// short busy wait before retrying
				}
			}
		}
	}
	
	private void calculatePositions() {
		posX = MainCanvas.WIDTH >>1;
		posYDown = MainCanvas.HEIGHT - ( coords.shiftBtnDown + coords.shiftMaster );
		
		tilesX = ( MainCanvas.WIDTH - sprTable.getWidth() ) / sprTable.getWidth();
		if ( !MainCanvas.isRotated ) {
			// Counts the rows that fit between the top of the screen and the button centre; in
			// rotated mode one row fewer fits.
			tilesY = posYDown / sprTable.getHeight();
		} else {
			tilesY = (posYDown - sprTable.getHeight()) / sprTable.getHeight();
		}
		// The title icon sits a quarter tile below the top of the table.
		posYUp = posYDown - tilesY * sprTable.getHeight() + ( sprTable.getHeight() >>2 );
		
		// init rects and positions
		rectItems = new Rectangle( posX - ( imgBtnDown.getWidth() >>1 ), posYDown
				- ( imgBtnDown.getHeight() >>1 ), imgBtnDown.getWidth(), imgBtnDown.getHeight() );
	}
	
	/**
	 * table position above the button
	 */
	public void calculateTable() {
		final int x = ( ( MainCanvas.WIDTH - tilesX * sprTable.getWidth() ) >>1 );
		final int y = posYDown - tilesY * sprTable.getHeight();
		table.set( x, y, tilesX, tilesY, sprTable );
	}
	
	/**
	 * text positioning
	 */
	public void calculateContent() {
		// 1/4 of sprite
		final int contentYUp = posYUp + sprIconUp.getHeight() + ( sprTable.getHeight() >>2 );
		// Stops a quarter tile above the top edge of the button.
		final int contentYDown = posYDown - ( imgBtnDown.getHeight() >>1 )
				- ( sprTable.getHeight() >>2 );

		// Indented by a quarter of the tile count, rounded down; for example, tilesX = 6 gives
		// 24+32 = 56 and a width of 240-112 = 128.
		final int textMarginLeft = ( ( MainCanvas.WIDTH - tilesX * sprTable.getWidth() ) >>1 )
				+ ( tilesX / 4 ) * sprTable.getWidth();
		final int textMarginTop = contentYUp;
		final int textWidth = MainCanvas.WIDTH - ( textMarginLeft << 1 );
		// height of the score text area
		final int textHeight = contentYDown - contentYUp;
		// coords.shiftScoreUp moves the box down, and coords.shiftScoreDown shortens it further.
		rectText = new Rectangle( textMarginLeft, textMarginTop + coords.shiftScoreUp, textWidth,
				textHeight - coords.shiftScoreDown );
	}

	/**
	 * generates the position column and the name/score column, padded to the text rect width
	 */
	private void prepareScoreList() {
		// Opens the same slot again and keeps it open while reading localScores, then frees it
		// after the loop.
		RMSObjects.createRMSConnect( 1 );
		if ( !RMSObjects.rmsConnects[ 1 ].load() ) {
			RMSObjects.rmsConnects[ 1 ].create();
		}

		scoreText1 = "";
		scoreText2 = "";
		int scoresCount = 0;
		final Vector scores = 
	    	RMSObjects.localScores.getScoresForGame( 0 );
		if ( scores != null ) {
			scoresCount = scores.size();
			PowV2ScoreItem scoreItem = null;
			for ( int i = 0; i < scoresCount; ++i ) {
				scoreItem = (PowV2ScoreItem)scores.elementAt( i );
				String userName = new String( scoreItem.userName );
				final String scoreTextLine1 = "" + scoreItem.scorePos;
				String scoreTextLine2 = "" + userName + "" + scoreItem.scoreValue;
	
				// width check right format for width and generation of text
				if ( coords.isBigScore ) {
					// padding
					while ( Resources.resGFonts[ coords.gfontMain ].stringWidth( ( scoreTextLine2 + " " ).toCharArray() ) < rectText.width ) {
						userName += " ";
						// padding at least
						scoreTextLine2 = "" + userName + "" + scoreItem.scoreValue;
					}
				} else {
					// padding
		            while ( Resources.resGFonts[ coords.gfontMain2 ].stringWidth( ( scoreTextLine2 + " " ).toCharArray() ) < rectText.width ) {
		            	userName += " ";
		                // padding at least
						scoreTextLine2 = "" + userName + "" + scoreItem.scoreValue;
		            }
				}
				// A newline is added after every row but the last, so the two columns keep the
				// same line count.
				scoreText1 += scoreTextLine1 + ( i == scoresCount - 1 ? "" : "\n" );
				scoreText2 += scoreTextLine2 + ( i == scoresCount - 1 ? "" : "\n" );
			}
		}
		RMSObjects.freeRMSConnect( 1 );
		// fill the list up to 10 items with empty entries
		if ( scoresCount < 10 ) {
			// When there are real rows, adds the separator that the last real row left out.
			if ( scoresCount > 0 ) {
				scoreText1 += "\n";
				scoreText2 += "\n";
			}
			// Fills up to 10 rows; for example, 3 stored scores give placeholders numbered 4 to
			// 10. With 10 or more scores, nothing is added.
			for ( int i = scoresCount; i < 10; ++i ) {
				String userName = "";
				final String scoreTextLine1 = "" + (i + 1);
				// A placeholder has an empty name, so padding puts spaces before a score of 0.
				String scoreTextLine2 = "" + userName + 0;

				// width check right format for width and generation of text
				if ( coords.isBigScore ) {
					// padding
		            while ( Resources.resGFonts[ coords.gfontMain ].stringWidth( ( scoreTextLine2 + " " ).toCharArray() ) < rectText.width ) {
		            	userName += " ";
		                // padding at least
						scoreTextLine2 = "" + userName + 0;
		            }
				} else {
					// padding
		            while ( Resources.resGFonts[ coords.gfontMain2 ].stringWidth( ( scoreTextLine2 + " " ).toCharArray() ) < rectText.width ) {
		            	userName += " ";
		                // padding at least
						scoreTextLine2 = "" + userName + 0;
		            }
				}
				// Index 9 is the tenth row, which gets no trailing newline.
				scoreText1 += scoreTextLine1 + ( i == 9 ? "" : "\n" );
				scoreText2 += scoreTextLine2 + ( i == 9 ? "" : "\n" );
			}
		}
	}
	
	public void update( long lastRunLenght ) {
	}

	public void paint( Graphics g ) {
		if ( isComplete ) {
			// The bounds use <= so that a partial background tile also covers the right and bottom
			// edges.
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

	private void paintDialog( Graphics g ) {
		// sprite table
		table.draw( g );
		
		// The circle is centred below the button by coords.shiftDownCircle and drawn first, so the
		// button sits on top of it.
		g.drawImage( imgCircle, posX, posYDown + coords.shiftDownCircle, Graphics.HCENTER | Graphics.VCENTER );
		
		g.drawImage( imgBtnDown, posX, posYDown, Graphics.HCENTER | Graphics.VCENTER );
		paintDialogItems( g );
	}
	
	private void paintDialogItems( Graphics g ) {
		//	****************** icons ******************
		//************** up position
		sprIconUp.setPosition( posX - (sprIconUp.getWidth() >>1), posYUp );
		sprIconUp.paint( g );
	
		//************** down position
		sprIconDown.setPosition( posX - (sprIconDown.getWidth() >>1), posYDown - (sprIconDown.getHeight() >>1) );
		sprIconDown.paint( g );
		
		// ***************** score text
		final int rectTextHeight = rectText.height;
		// Both texts use the same font and line count, so one height serves both columns.
		final int textHeight = preparedText1.getTextHeight();
		int textOffsetY = 0;
		// center vertically only when the text fits into the rect
		if ( textHeight < rectTextHeight ) {
			// For example, a 200-pixel box and 120-pixel text give -100+60 = -40; taller text
			// keeps an offset of 0.
			textOffsetY = -( rectTextHeight >>1 ) + ( textHeight >>1 );
		}
		
		preparedText1.drawText( g, rectText, textOffsetY, Graphics.LEFT | Graphics.TOP );
		// Same box and offset as the first column, but anchored RIGHT so that the padded name and
		// score column lines up at the right.
		preparedText2.drawText( g, rectText, textOffsetY, Graphics.RIGHT | Graphics.TOP );
	}
	
	public void keyPressed(int keyCode) {
        // Ignored in touch mode or while fire is already held.
        if ( !MainCanvas.touchActivated && !isPressed ) {
        	if ( Keys.isActionGeneratedByKey( Keys.ACTION_FIRE, keyCode ) ) {
                press();
            }
        }
	}

	public void keyReleased(int keyCode) {
        if ( !MainCanvas.touchActivated ) {
        	if ( Keys.isActionGeneratedByKey( Keys.ACTION_FIRE, keyCode ) ) {
                // A key release always counts as being on the button, so releasing fire always
                // confirms.
                isOnBtn = true;
                release();
            }
        }
	}
	
	public void pointerPressed( int x, int y ) {
        if ( rectItems.contains( x, y ) ) {
            isOnBtn = true;
            press();
        }
    }
    
    public void pointerDragged( int x, int y ) {
        // Dragging off the button clears isOnBtn before release, so the press is cancelled without
        // confirming.
        if ( !rectItems.contains( x, y ) ) {
            isOnBtn = false;
            release();
        }
    }    
    
    public void pointerReleased( int x, int y ) {
        // Confirms only if the touch began on the button and stayed on it.
        if ( rectItems.contains( x, y ) && isPressed && isOnBtn ) {
            release();
        }
    }
    
    /**
     * sets pressed state
     */
    public void press() {
        // Only sets the flag; unlike the reset screen, no repaint is requested here.
        isPressed = true;
    }
    
    /**
     * clears pressed state
     */
    public void release() {
        isPressed = false;
        // Leaves the screen only when the release counts as being on the button.
        if ( isOnBtn ) {
            confirm();
        }
    }
	
	/**
	 * returns to the menu it came from
	 */
	public void confirm() {
		// menu screen
		if ( fromMenu ) {
            // Returns to the menu with the score item selected when this screen was opened from
            // it; otherwise the play item is selected.
            mainCanvas.changeLastActiveScreen( new ScreenMenu( mainCanvas, ScreenMenu.COMP_ID_SCORE, false ) );
		} else {
			mainCanvas.changeLastActiveScreen( new ScreenMenu( mainCanvas, ScreenMenu.COMP_ID_PLAY, false ) );
		}
		( (Canvas)mainCanvas ).repaint();
	}
}
