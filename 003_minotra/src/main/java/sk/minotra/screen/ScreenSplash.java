/*
 * Runs a startup screen that first asks whether to turn music on and then shows a logo before
 * handing control to the menu screen. beforeShow loads resources and builds rectangles and
 * animation components in a fixed order. update advances the animations for the current mode, and
 * paint draws the matching content. The answer comes from the soft keys or from touching two
 * on-screen buttons, is kept in startMusic, and is written to Settings, MainCanvas and the sound
 * manager. In splash mode, once modeDelay runs out, the logo hides and ScreenMenu replaces this
 * screen.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.AnimationComponent;
import sk.minotra.MainCanvas;
import sk.minotra.Resources;
import sk.minotra.Settings;
import sk.minotra.Sounds;
import sk.minotra.text.PreparedText;
import sk.minotra.util.Keys;
import sk.minotra.util.Rectangle;

public class ScreenSplash implements IScreen {

	private static final int MODE_ENABLE_MUSIC_QUESTION=0;
	private static final int MODE_SPLASH=1;
	
	private int mode;
	/**
	 * Time left in splash mode before the chosen music setting is applied and the logo starts
	 * hiding. update subtracts each frame's length, so with 125 per frame it reaches 0 after 16
	 * frames and drops below 0 on the 17th.
	 */
	private long modeDelay=2000;
	
	private Rectangle Logo;
	private Rectangle Question;
	
	private MainCanvas mainCanvas;
	
		 /***********************************
		  * 			PUBLIC METHODS				
		  ***********************************/	
	
	public ScreenSplash(MainCanvas mainCanvas) {
		this.mainCanvas = mainCanvas;
		initDimensions();
	}
	
	public void beforeShow() {
		// Every show starts with the music question, since mode 0 is MODE_ENABLE_MUSIC_QUESTION.
		mode=0;
		// Order matters here: ids are chosen, then loaded, then read from Resources into fields.
		// calculatePosition needs the loaded logo and sprite sizes, and the animation components
		// need the rectangles it builds.
		prepareResources();
		loadResources();
		initImages();
		initSprites();
		prepareTxt();
		calculatePosition();
		initAnimationControllers();

	}

	public void afterHide() {
		freeResources();
		freeGraphics();

	}
	
	 /***********************************
	  * 			PRIVATE METHODS				
	  ***********************************/	
	
	private void prepareResources(){
		// Resource ids used by this screen; initImages, initSprites and prepareTxt read the
		// matching slots 1, 0 and 2 from Resources.
		_arrImages = new byte[]{
				1
		};

		_arrSprites = new byte[]{0}
		;
		_arrFonts = new byte[]{
			2
		};
	}
	
	private void loadResources(){
		Resources.loadImages(_arrImages);		
		Resources.loadSprites(_arrSprites);		
		Resources.loadGFonts(_arrFonts);
		// Text bank 0 supplies the question string and the soft key labels read by prepareTxt and
		// paintFK.
		Resources.loadText((byte) 0);
	}
	
	private void freeResources(){
		Resources.freeImages(_arrImages);		
		Resources.freeSprites(_arrSprites);		
		Resources.loadGFonts(_arrFonts);	
	}
	

	
public void calculatePosition() {
	if(_spr_IconOff==null)System.out.println("icon is null");
	// Sprite frame height; BB_BACK and BB_MENU are twice this tall.
	int itemHeight = _spr_IconOff.getHeight();

		

		// Logo holds the screen center rather than a corner, because paint draws the logo with
		// HCENTER | VCENTER anchoring.
		Logo = new Rectangle(_WIDTH>>1,_HEIGHT>>1, _imgCorpLogo.getWidth(), _imgCorpLogo.getHeight());
	// Question covers the full screen and is the box the wrapped question text is drawn in.
	Question = new Rectangle(0,0, _WIDTH, _HEIGHT);
		

		
		
		
	// Each button box is one and a half sprite widths wide. With a 20 pixel sprite the box is 30
	// pixels wide, so the yes box starts at x 0 and y HEIGHT - 30, in the bottom left corner.
	Button[_BUTTON_YES] = new Rectangle(
		0,
		MainCanvas.HEIGHT - (_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1)),
		_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1),
		_spr_IconOff.getHeight() + (_spr_IconOff.getHeight() >> 1));

	// The no box mirrors the yes box in the bottom right corner, starting at WIDTH - 30 for a 20
	// pixel sprite.
	Button[_BUTTON_NO] = new Rectangle(
			MainCanvas.WIDTH - (_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1)), 
			MainCanvas.HEIGHT -_spr_IconOff.getWidth() - (_spr_IconOff.getWidth() >> 1), 
			_spr_IconOff.getWidth() + (_spr_IconOff.getWidth() >> 1),
			_spr_IconOff.getHeight() + (_spr_IconOff.getHeight() >> 1));

	// Soft key label boxes along the bottom edge, each two sprite heights tall.
	BB_BACK = new Rectangle(0, MainCanvas.HEIGHT-(itemHeight<<1),_WIDTH-(itemHeight<<1), (itemHeight<<1));
	BB_MENU = new Rectangle(_spr_IconOff.getX()+(_spr_IconOff.getWidth()<<1) ,MainCanvas.HEIGHT-(itemHeight<<1), _WIDTH,(itemHeight<<1));
	

	

	}
	
	private void initAnimationControllers()
	{

		// Each component gets its own rectangle, so the question, the logo and both buttons
		// animate independently.
		_animationComponent[_ANIM_LOGO] = new AnimationComponent(mainCanvas, Logo, _WIDTH, _HEIGHT);
		_animationComponent[_ANIM_LOGO].startShowAnimation(2);

		_animationComponent[_ANIM_QUEST] = new AnimationComponent(mainCanvas, Question, _WIDTH, _HEIGHT);
		_animationComponent[_ANIM_QUEST].startShowAnimation(2);

		_animationComponent[_ANIM_YES] = new AnimationComponent(mainCanvas, Button[_BUTTON_YES], _WIDTH, _HEIGHT);
		_animationComponent[_ANIM_YES].startShowAnimation(0);
		
		_animationComponent[_ANIM_NO] = new AnimationComponent(mainCanvas, Button[_BUTTON_NO], _WIDTH, _HEIGHT);
		_animationComponent[_ANIM_NO].startShowAnimation(1);
	}
	
	private void initDimensions() {
		 // Screen size is copied on each construction into static fields shared by all instances.
		 _WIDTH = MainCanvas.WIDTH;
		 _HEIGHT = MainCanvas.HEIGHT;
	}
	
	private void initImages()
	{
		_imgCorpLogo = Resources.resImgs[1];
		
	}
	private void initSprites()
	{
		_spr_IconOff = Resources.resSprs[0];
		if(Resources.resSprs[0]==null)System.out.println("icon is null initSprites");
		
	}
	private void freeGraphics() {
		_imgCorpLogo=null;
		_spr_IconOff=null;
	}
	
	
	private void prepareTxt(){
		 
		// The question is wrapped once to the full screen width; the label text object is only
		// created here and gets its text on each paint.
		_soundQuestions = new PreparedText(Resources.resGFonts[2]);
		_soundQuestions.prepareText(Resources.resTexts[0].getHashedString(10), MainCanvas.WIDTH);
	  navigationKeysBB = new PreparedText(Resources.resGFonts[2]);
	
	}
	
	 /***********************************
	  * 					MEMBERS					
	  ***********************************/

	 PreparedText navigationKeysBB;
	 
	 private int interuption=0;
	 
	 public void beforeInteruption(){
		 if(mode==MODE_ENABLE_MUSIC_QUESTION)MainCanvas.soundManager.Stop();
		MainCanvas.soundManager.Stop();
		
	 }
	 public void afterInteruption(){
		 // On resume the menu sound is started and, while the music question is still open,
		 // stopped again right away.
		 MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
		 if(mode==MODE_ENABLE_MUSIC_QUESTION)MainCanvas.soundManager.Stop();
		 
	
			}
	 
	 
		
	private PreparedText _soundQuestions;
	private Image _imgCorpLogo;
	private Sprite _spr_IconOff;

	
	
	private int _ANIM_LOGO=0;
	private int _ANIM_QUEST=1;
	private int _ANIM_YES=2;
	private int _ANIM_NO=3;
	private int _ANIM_TOTAL=4;

	/**
	 * Indexed by the _ANIM_ constants; initAnimationControllers fills all four slots.
	 */
	private AnimationComponent[] _animationComponent = new AnimationComponent[_ANIM_TOTAL];
	
	private byte[] _arrImages, _arrSprites, _arrFonts;
	
	/**
	 * Indexes into Button; pointerPressed stores one of them in _selectedButton, which stays -1
	 * until a press lands inside a box.
	 */
	private int _BUTTON_NO = 0;
	private int _BUTTON_YES = 1;
	private int _TOTAL_BUTTONS = 2;
	private int _selectedButton = - 1;
	
	private static int _WIDTH =0;
	private static int _HEIGHT =0;

	
	int _iColorBg = 0xEF6E58;

	Rectangle Button[] = new Rectangle[_TOTAL_BUTTONS];
	
	 private Rectangle BB_BACK;
	 private Rectangle BB_MENU;
	 
	 /***********************************
	  * 					LOOP					
	  ***********************************/	
	
	private boolean hideLogo=false;
	private boolean hideQuest=false;
	
	public void update(long lastRunLenght) {
		if(mode==MODE_SPLASH){
			
              if(!hideLogo)_animationComponent[_ANIM_LOGO].update();
              modeDelay -= lastRunLenght;
              
              // Once the delay has run out, this block runs on every later update, so the music
              // settings are reapplied each frame. The IsPlaying check keeps the menu sound from
              // being restarted while it plays.
              if(modeDelay<0){
            	  //SET PREFERENCES
            	  
            	if(startMusic)  {
                    Settings.musicOn=true;
                    MainCanvas.music=true;
                    MainCanvas.soundManager.SetSoundOn(true);
                    if(MainCanvas.soundManager.IsSoundOn() && !MainCanvas.soundManager.IsPlaying(Sounds.SOUND_MENU))MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
            	  }else{
                    Settings.musicOn=false;
                    MainCanvas.music=false;
                    MainCanvas.soundManager.SetSoundOn(false);
            	  }
            	 
            	  // hideLogo makes the hide animation start only once.
            	  if(!hideLogo){
            		  _animationComponent[_ANIM_LOGO].startHideAnimation(2);
            		  hideLogo=true;
            	  }
            	  
            	  // While isComponentAnimated returns false, the logo keeps updating and the
            	  // method returns before repaint; once it returns true, the menu screen takes
            	  // over.
            	  if(!_animationComponent[_ANIM_LOGO].isComponentAnimated()){
            		  _animationComponent[_ANIM_LOGO].update();
            		  return;
            	  }
            	  else mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas, ScreenMenu.COMP_ID_PLAY));
              }
		}else
		{
			if(mode==MODE_ENABLE_MUSIC_QUESTION)
			{
				// After a soft key answer, the question parts keep animating until
				// isComponentAnimated on the question returns true, and only then does the mode
				// switch to splash.
				if(hideQuest){
	            	  if(!_animationComponent[_ANIM_QUEST].isComponentAnimated())
	            	  {
	            	  _animationComponent[_ANIM_QUEST].update();
	      			_animationComponent[_ANIM_YES].update();
	      			_animationComponent[_ANIM_NO].update();
	      			return;
	            	  }
	            	  else mode=MODE_SPLASH;
	              }else{
	            	  _animationComponent[_ANIM_QUEST].update();
	      			_animationComponent[_ANIM_YES].update();
	      			_animationComponent[_ANIM_NO].update();
	              }
			}
		}
		 mainCanvas.repaint();	
	}
	
	/***********************************
	 * 					VIEW					
	 ***********************************/

	public void paint(Graphics g) {
		paintBackground(g);
		// Question mode shows the text and the buttons; any other mode draws the centered logo.
		if(mode==MODE_ENABLE_MUSIC_QUESTION){
		_soundQuestions.drawText(g, Question, 0, 3);
	
		
		paintFK(g);
		} else if(mode==MODE_SPLASH){
		g.drawImage(_imgCorpLogo, Logo.x, Logo.y, Graphics.HCENTER | Graphics.VCENTER); // image/animation
		}else{
			 g.drawImage(_imgCorpLogo, Logo.x, Logo.y, Graphics.HCENTER | Graphics.VCENTER); // image/animation
		}
	}

	public void paintBackground(Graphics g) {
		g.setColor(0x8CD7FF);
		g.fillRect(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
	}

	public void paintFK(Graphics g){
		
		// One sprite draws both buttons: frame 10 is centered in the yes box and frame 11 in the
		// no box, so its position is set again before each paint.
		_spr_IconOff.setFrame(10);
		_spr_IconOff.setPosition(Button[_BUTTON_YES].getCenterX() - (_spr_IconOff.getWidth()>>1),Button[_BUTTON_YES].getCenterY() - (_spr_IconOff.getHeight()>>1) );
		_spr_IconOff.paint(g);
		
		_spr_IconOff.setFrame(11);
		_spr_IconOff.setPosition(Button[_BUTTON_NO].getCenterX() - (_spr_IconOff.getWidth()>>1),Button[_BUTTON_NO].getCenterY() - (_spr_IconOff.getHeight()>>1) );
		_spr_IconOff.paint(g);
		
		// Labels are rewrapped on every paint because one PreparedText holds both strings in turn.
		navigationKeysBB.prepareText(Resources.resTexts[0].getHashedString(28),BB_MENU.width );
		navigationKeysBB.drawText(g,BB_MENU,0,6);
		
		navigationKeysBB.prepareText(Resources.resTexts[0].getHashedString(35),BB_BACK.width );
		navigationKeysBB.drawText(g,BB_BACK,0,10);
		
	}
	 /***********************************
	  * 				INPUT METHODS			
	  ***********************************/

	public void keyPressed(int keyCode) {
	}
	
	boolean startMusic=false;
	public void keyReleased(int keyCode) {
		if(mode==MODE_ENABLE_MUSIC_QUESTION)
		{
		// The right soft key declines music and the left one accepts it; both only start hiding
		// the question and leave the mode change and the settings to update.
		if (Keys.isFKRightCode(keyCode)) {
		
			_animationComponent[_ANIM_QUEST].startHideAnimation(2);
			_animationComponent[_ANIM_YES].startHideAnimation(1);
			_animationComponent[_ANIM_NO].startHideAnimation(0);
			hideQuest=true;
			startMusic=false;
			 mainCanvas.repaint();
			
		} else if (Keys.isFKLeftCode(keyCode)) {
			
			_animationComponent[_ANIM_QUEST].startHideAnimation(2);
			_animationComponent[_ANIM_YES].startHideAnimation(1);
			_animationComponent[_ANIM_NO].startHideAnimation(0);
			hideQuest=true;
			startMusic=true;
			
			 mainCanvas.repaint();
		} 
		
		}
		
	}
	
	public void pointerPressed(int x, int y) {	
		
		if(mode==MODE_ENABLE_MUSIC_QUESTION){
			// Every box is checked, so if boxes overlapped the last match would win; a press
			// outside both boxes keeps the previous choice.
			for (int i = 0; i < Button.length; i++) {
				if (Button[i].contains(x, y))
					_selectedButton = i;
			}
		}
	}
	
	public void pointerDragged(int x, int y) {
	}
	
	public void pointerReleased(int x, int y) {
		
		if(mode==MODE_ENABLE_MUSIC_QUESTION)
		{
		// Unlike the soft keys, a touch answer switches to splash mode at once and applies the
		// music setting here, so the later block in update writes the same values again.
		if (_selectedButton == _BUTTON_NO ) {
			_animationComponent[_ANIM_QUEST].startHideAnimation(2);
			_animationComponent[_ANIM_YES].startHideAnimation(1);
			_animationComponent[_ANIM_NO].startHideAnimation(0);
	
			mode=MODE_SPLASH;
			startMusic=false;
			
			 Settings.musicOn=false;
             MainCanvas.music=false;
             MainCanvas.soundManager.SetSoundOn(false);
		}
		else if (_selectedButton == _BUTTON_YES) {
			
			_animationComponent[_ANIM_QUEST].startHideAnimation(2);
			_animationComponent[_ANIM_YES].startHideAnimation(1);
			_animationComponent[_ANIM_NO].startHideAnimation(0);
	
			mode=MODE_SPLASH;
			startMusic=true;
			
	     
	        Settings.musicOn=true;
	        MainCanvas.music=true;
	        MainCanvas.soundManager.SetSoundOn(true);
	        if(MainCanvas.soundManager.IsSoundOn())MainCanvas.soundManager.Play(Sounds.SOUND_MENU, -1);
	        
		}
		}
	
	}
	

}
