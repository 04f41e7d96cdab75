/*
 * Runs a two-step start screen. First it asks whether music should play, over a tiled background
 * with two soft-key labels. Then it shows a centred logo for a fixed time before handing over to
 * the menu screen. The mode field holds the current step, and nextMode moves it forward.
 * beforeShow must run before paint, because paint reads text set 0 and the question's key handlers
 * save and free record store connection 0, which beforeShow opens.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import sk.minotra.MainCanvas;
import sk.minotra.RMSObjects;
import sk.minotra.Resources;
import sk.minotra.Settings;
import sk.minotra.Sounds;
import sk.minotra.util.Keys;

public class ScreenSplash implements IScreen {
	
	/**
	 * Values of mode: the question step comes first, and the logo step follows it.
	 */
	private static final int MODE_ENABLE_MUSIC_QUESTION = 0;
	private static final int MODE_COMPANY_LOGO = 1;
	
	/**
	 * Length of the logo step, in the same units as the elapsed time passed to update.
	 */
	private static final int MODE_TIME = 3000;
	
	private MainCanvas mainCanvas;	
	private int mode;
	/**
	 * Time left in the logo step; it can fall to zero or below before nextMode runs.
	 */
	private long modeDelay;
	/**
	 * When true, paint tiles the background image; otherwise it fills with a flat colour.
	 */
	boolean isComplete;
	
	Image imgBg;
	
	String log = "";	
	
	public ScreenSplash(MainCanvas mainCanvas) {
		super();
		this.mainCanvas = mainCanvas;		
	}
	 
	public void beforeShow() {		
		mode = MODE_ENABLE_MUSIC_QUESTION;
		
		checkLowMem();
		
		Resources.loadText(0);
		
		// Setting
		RMSObjects.createRMSConnect(0);
		if (RMSObjects.rmsConnects[0].load())
		{
			RMSObjects.rmsConnects[0].create();			
		}
		
	    if (MainCanvas.soundManager.IsSoundOn())
		{
			MainCanvas.soundManager.Stop();
		}
	}

	public void afterHide() {
	}
	
	public void beforeInteruption() {
	    if (MainCanvas.soundManager.IsSoundOn())		
		{
			MainCanvas.soundManager.Stop();
		}		
	}

	/**
	 * Retries starting the looping menu sound, giving up after the tenth failed attempt.
	 */
	public void afterInteruption() {
		boolean res;
		int attempts = 0;
		if (MainCanvas.soundManager.IsSoundOn())
	    {
			do
	        {
				res = MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
				if (!res && ++attempts >= 10)
					break;
				int counterPlaySounds;
	            for (counterPlaySounds = 0; counterPlaySounds < 10; counterPlaySounds++)
	          	  ;
	        } while (!res);            
	    }
	}
	
	/**
	 * Metoda update.
	 * 
	 * @param lastRunLenght
	 */
	public void update(long lastRunLenght) 
	{
		// Only the logo step is timed. Starting at 3000 with 1000 per call, modeDelay goes 2000,
		// 1000, 0, and the fourth call switches.
		switch (mode) {		
		case MODE_COMPANY_LOGO: { 
			if (modeDelay > 0) { 
				modeDelay -= lastRunLenght; 
			} else { 
				nextMode(); 
			} 
		} break;
		}	
	}

	public void checkLowMem() {
		isComplete = true;				
	}
	
	private void nextMode() 
	{
		switch (mode) 
		{
		case MODE_ENABLE_MUSIC_QUESTION: 
			{

				// Image 1 is loaded here and freed when leaving the logo step, so it is held only
				// while the logo shows.
				Resources.loadImage(1);										
				
				// Nastavenie casu trvania nastavenia loga
				modeDelay = MODE_TIME;
				mode =  MODE_COMPANY_LOGO;
				
				// serviceRepaints waits until the pending repaint is painted, so the logo appears
				// at once.
				mainCanvas.repaint();				
				mainCanvas.serviceRepaints();				
			} break;
		case MODE_COMPANY_LOGO: {
				Resources.freeImage(1);
				// Compose screen							
				if (MainCanvas.soundManager.IsSoundOn())
			    {
			    	MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
			    }
				mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, ScreenMenu.COMP_ID_PLAY, true));
				
				mainCanvas.repaint();
				mainCanvas.serviceRepaints();
				
			} break;
		}
	}
	
	/**
	 * Most recent pressed key code, 9999 before any press.
	 */
	int iKeyCode = 9999;
	public void keyPressed(int keyCode) {
		iKeyCode = keyCode;
	}

	public void keyReleased(int keyCode) 
	{
		// Actions happen on release. The left soft key turns music on and the right turns it off;
		// either one saves the setting to record store 0 and frees that connection before moving
		// on.
		switch (mode) {
		
		case MODE_ENABLE_MUSIC_QUESTION:	
			// Left 
			if (Keys.isFKLeftCode(keyCode)) 
			{
				MainCanvas.soundManager.SetSoundOn(true);
				Settings.musicOn=true;
				RMSObjects.rmsConnects[0].save();
				RMSObjects.freeRMSConnect(0);				
				nextMode();			
			}
			// Right
			else if (Keys.isFKRightCode(keyCode)) 
			{					
				MainCanvas.soundManager.SetSoundOn(false);
				Settings.musicOn=false;
				RMSObjects.rmsConnects[0].save();
				RMSObjects.freeRMSConnect(0);					
				nextMode();				
			}
		break;	
		case MODE_COMPANY_LOGO:
			// Fire ends the logo wait early.
			if (Keys.isActionGeneratedByKey(Keys.ACTION_FIRE, keyCode)) 
			{ 
				nextMode(); 
			}	
		break;
		
		}
	}

	public void paint(Graphics g) {
		switch (mode) {
		
		case MODE_ENABLE_MUSIC_QUESTION:
			if (isComplete) 
			{
				Resources.loadImage(70);				
				imgBg = Resources.resImgs[70];
				// The bound is inclusive, so one extra tile covers any remainder: width 240 with
				// 64-pixel tiles draws columns 0 to 3, reaching 256.
				for (int i = 0; i <= (MainCanvas.WIDTH / imgBg.getWidth()); i++) 
				{
					for (int j = 0; j <= (MainCanvas.HEIGHT / imgBg.getHeight()); j++) 
					{
						g.drawImage(imgBg, i * imgBg.getWidth(), j * imgBg.getHeight(), Graphics.LEFT| Graphics.TOP);
					}
				}							
			} 
			else 
			{
				g.setColor(0x7f5891);
				g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);							
			}
			
			g.setColor(0xffffff);		
			g.setFont(Font.getDefaultFont());
			
			
			
			// The prompt is centred, and the two labels sit at the bottom corners above the
			// matching soft keys.
			g.drawString(Resources.resTexts[0].getHashedString(5), MainCanvas.WIDTH / 2, MainCanvas.HEIGHT / 2, Graphics.HCENTER | Graphics.TOP);
			g.drawString(Resources.resTexts[0].getHashedString(6), 2, MainCanvas.HEIGHT - 3, Graphics.LEFT | Graphics.BOTTOM);
			g.drawString(Resources.resTexts[0].getHashedString(7), MainCanvas.WIDTH - 2, MainCanvas.HEIGHT - 3, Graphics.RIGHT | Graphics.BOTTOM);
		break;
			
		case MODE_COMPANY_LOGO:
			g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
			g.setColor(0x7f5891);
			g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

			g.drawImage(Resources.resImgs[1], MainCanvas.WIDTH / 2, MainCanvas.HEIGHT / 2, Graphics.HCENTER| Graphics.VCENTER);
			
		break;
		}
	}

	public void pointerPressed(int x, int y) 
	{
		switch (mode) 
		{
		
		case MODE_ENABLE_MUSIC_QUESTION:
		
			// lavy / pravy soft key
			if (x < (MainCanvas.WIDTH / 2)) 
			{				
				mainCanvas.keyPressed(Keys.FK_LEFT_CODE);
			} 
			else 
			{
				mainCanvas.keyPressed(Keys.FK_RIGHT_CODE);				
			}
		break;
			
		case MODE_COMPANY_LOGO:
			// In the logo step, a tap is sent as key 5.
			mainCanvas.keyPressed(Keys.KEY_NUM5_CODE);
		break;
		
		}
	}

	public void pointerDragged(int x, int y) 
	{ 
	}

	public void pointerReleased(int x, int y) 
	{
		switch (mode) {
		
		case MODE_ENABLE_MUSIC_QUESTION:
			if (x < (MainCanvas.WIDTH / 2)) 
			{				
				mainCanvas.keyReleased(Keys.FK_LEFT_CODE);
			} 
			else 
			{
				mainCanvas.keyReleased(Keys.FK_RIGHT_CODE);
			}
		break;
		
		case MODE_COMPANY_LOGO:
			// A release is sent only when key 5 is tracked as pressed, pairing it with the press
			// sent in pointerPressed.
			if (Keys.isKeyPressed(Keys.KEY_NUM5_CODE)) 
			{ 
				mainCanvas.keyReleased(Keys.KEY_NUM5_CODE); 
			}
		break;
		
		}		
	}
}
