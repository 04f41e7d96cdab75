/*
 * Slides a rectangle between its home position and a spot just past one edge or corner of a
 * width-by-height area, in a fixed number of equal steps plus one final correction step. A start
 * method records a direction, places the rectangle at its starting spot and works out the per-step
 * shift and remainder; then each update call moves the rectangle one step and advances a small
 * state machine. The rectangle passed in is moved in place, so whoever holds it sees each new
 * position. Show counts a step counter up to _iSteps and hide counts it back down to zero, so a
 * hide retraces the preceding show.
 */
package sk.minotra;

import sk.minotra.util.Rectangle;

/**
 * One instance animates one rectangle; the direction, counters and shifts stay in instance fields
 * between update calls.
 */
public class AnimationComponent {
    
    /**
     * Bounds of the area the rectangle enters from; right and bottom entries start at exactly
     * these coordinates.
     */
    private int _WIDTH = 0;
    private int _HEIGHT = 0;
    
    /**
     * Direction used by every update, for both show and hide; it stays -1 until startShowAnimation
     * runs, and while it is -1 no motion branch in update matches.
     */
    private int _iDirection = -1;
    
    /**
     * Edge directions 0 to 3 move the rectangle along one axis only.
     */
    public static final int _LEFT  = 0;
    public static final int _RIGHT = 1;
    public static final int _TOP = 2;
    public static final int _BOTTOM = 3;
    
    /**
     * Corner directions 4 to 7 move the rectangle along both axes at once.
     */
    public static final int _TOP_LEFT_CORNER = 4;
    public static final int _TOP_RIGHT_CORNER = 5;
    public static final int _BOTTOM_LEFT_CORNER = 6;
    public static final int _BOTTOM_RIGHT_CORNER = 7;
    
    
    /**
     * Starts at 0, the stop code, so a fresh component reports itself as stopped.
     */
    private int _iState = 0;
    /**
     * State codes: 0 stopped, 1 show requested, 2 hide requested, 3 steps under way; update moves
     * the rectangle only in states 1 to 3.
     */
    private int _STOP_ANIMATION = 0;
    private int _SHOW_ANIMATION = 1;
    private int _HIDE_ANIMATION = 2;
    private int _INPROGRESS_ANIMATION = 3;
    
    /**
     * The caller's own rectangle object, not a copy; its x and y are rewritten on every step while
     * width and height are left alone.
     */
    private Rectangle _defaultRectangle;
    
    /**
     * Chooses which half of update runs: true for show, false for hide.
     */
    private boolean _bShow;
    
    /**
     * Home position captured once at construction; show animations end here and the shift sizes
     * are measured from it.
     */
    private int _iDefaultX;
    private int _iDefaultY;
    private int _iDefaultWidth;
    private int _iDefaultHeight;
    
    /**
     * Starting coordinate written by the prepare methods, at the same time as the rectangle
     * itself.
     */
    private int _iActualX;
    private int _iActualY;
    private int _iActualWidth;
    private int _iActualHeight;
    
    /**
     * Number of equal steps per animation; with the final remainder step, one animation takes
     * _iSteps + 1 update calls.
     */
    private int _iSteps = 6;
    /**
     * Counts completed steps: show raises it toward _iSteps and hide lowers it toward 0.
     */
    private int _iStepCounter = 0;
    
    /**
     * Distance moved per step, the total shift divided by _iSteps with integer division.
     */
    private int _iShiftPerStepsX = 0;
    private int _iShiftPerStepsY = 0;
    
    /**
     * Total distance between the starting spot and home on each axis.
     */
    private int _iShiftX = 0;
    private int _iShiftY = 0;
    
    /**
     * Remainder of the total shift divided by _iSteps, added in one extra step so integer division
     * loses no pixels.
     */
    private int _iOffsetX = 0;
    private int _iOffsetY = 0;
    
    
    /** Reference na hlavny canvas */
    private MainCanvas mainCanvas;
    
    
    /** Konstruktor - inicializuje komponent */
    public AnimationComponent(MainCanvas mc, Rectangle _rectangle, int width, int height) {  
        
        // With no rectangle the constructor exits at once, leaving every field at its default;
        // each later method checks the same null and does nothing.
        if(_rectangle == null) 
            return;
        
         mainCanvas = mc;
        
         
        _defaultRectangle = _rectangle;
        
        _WIDTH = width;
        _HEIGHT = height;
        
        // Home values are copied before any prepare method overwrites the rectangle's x and y, so
        // they stay the target of every show.
        _iDefaultX = _rectangle.x;
        _iDefaultY = _rectangle.y;
        _iDefaultWidth = _rectangle.width;
        _iDefaultHeight = _rectangle.height;
    }
    
    
    /**
     * Begins a show from the given direction; update must then be called repeatedly to move the
     * rectangle.
     */
    public void startShowAnimation(int _direction) {
        
        // Stored before the setup because update reads this field on every call, for show and for
        // the later hide as well.
        _iDirection = _direction;
        
        initVarForShowAnimation(_direction);
    }
    
    
    /**
     * Begins a hide; the argument only decides whether the hide state is set, while the motion
     * itself follows the direction stored by the last startShowAnimation.
     */
    public void startHideAnimation(int _direction) {
        
       initVarForHideAnimation(_direction);
    }
    
    
    /**
     * Sets _bShow, calls the prepare method for the direction and then sets the show state; the
     * prepare step must come first so the shifts are ready before update runs.
     */
    private void initVarForShowAnimation(int _direction) {
        
        if(_defaultRectangle == null) 
            return;
        
        // A value outside 0 to 7 matches no case, so the rectangle, _bShow and the state are left
        // as they were.
        switch(_direction) {
            
            case _LEFT :
                
                _bShow = true;
                prepareRectangleLeftShow();
                setAnimationState(_SHOW_ANIMATION);
        
                break;
            
            case _RIGHT:
                
                _bShow = true;
                prepareRectangleRightShow();
                setAnimationState(_SHOW_ANIMATION);
                
                break;
                
            
            case _TOP :
                
                _bShow = true;
                prepareRectangleTopShow();
                setAnimationState(_SHOW_ANIMATION);
                
                break;
                
                
            case _BOTTOM :
                
                _bShow = true;
                prepareRectangleBottomShow();
                setAnimationState(_SHOW_ANIMATION);
                
                break;
                
            case _TOP_LEFT_CORNER :
                
                _bShow = true;
                prepareRectangleUpLeftCornerShow();
                setAnimationState(_SHOW_ANIMATION);
                
                break;
                
                
            case _TOP_RIGHT_CORNER :
                
                _bShow = true;
                prepareRectangleUpRightCornerShow();
                setAnimationState(_SHOW_ANIMATION);
                
                break;
                
                
            case _BOTTOM_LEFT_CORNER :
                
                _bShow = true;
                prepareRectangleDownLeftCornerShow();
                setAnimationState(_SHOW_ANIMATION);
                
                break;
                
                
            case _BOTTOM_RIGHT_CORNER :
                
                _bShow = true;
                prepareRectangleDownRightCornerShow();
                setAnimationState(_SHOW_ANIMATION);
                
                break;
        }
    }
    
    
    /**
     * Computes no positions or shifts; the hide reuses the per-step shifts, remainders and step
     * counter left by the preceding show.
     */
    private void initVarForHideAnimation(int _direction) {
        
        if(_defaultRectangle == null) 
            return;
        
         // Every case does the same thing, so any code from 0 to 7 starts a hide; other values
         // change nothing.
         switch(_direction) {
            
            case _LEFT :
                
                _bShow = false;
                setAnimationState(_HIDE_ANIMATION);
        
                break;
            
            case _RIGHT:
                
                _bShow = false;
                setAnimationState(_HIDE_ANIMATION);
                
                break;
                
            
            case _TOP :
                
                _bShow = false;
                setAnimationState(_HIDE_ANIMATION);
                
                break;
                
                
            case _BOTTOM :
                
                _bShow = false;
                setAnimationState(_HIDE_ANIMATION);
                
                break;
                
            case _TOP_LEFT_CORNER :
                
                _bShow = false;
                setAnimationState(_HIDE_ANIMATION);
                
                break;
                
                
            case _TOP_RIGHT_CORNER :
                
                _bShow = false;
                setAnimationState(_HIDE_ANIMATION);
                
                break;
                
                
            case _BOTTOM_LEFT_CORNER :
                
                _bShow = false;
                setAnimationState(_HIDE_ANIMATION);
                
                break;
                
                
            case _BOTTOM_RIGHT_CORNER :
                
                _bShow = false;
                setAnimationState(_HIDE_ANIMATION);
                
                break;
        }
    }
    
    
    /**
     * Places the rectangle just past the left edge and measures the shift back to home. Example
     * with home x 20, width 50 and 6 steps: start x is -50, total shift 70, per step 11, remainder
     * 4.
     */
    private void prepareRectangleLeftShow() {
        
        if(_defaultRectangle == null) 
            return;
        
        // Starting one full width left of 0 puts the rectangle's right edge exactly at x 0.
        _defaultRectangle.x = _iActualX = 0 - _iDefaultWidth;
        
        // The absolute value of the negative start plus the home x gives the full distance: 50 +
        // 20 = 70.
        _iShiftX = Math.abs(_defaultRectangle.x) + _iDefaultX;
        
        // The remainder is kept apart so the final step can cover it: 70 % 6 = 4.
        _iOffsetX = _iShiftX % _iSteps;
        
        // Six steps of 70 / 6 = 11 reach -50 + 66 = 16; the remainder of 4 then brings x to 20.
        _iShiftPerStepsX = _iShiftX / _iSteps;
    }
    
    
    /**
     * Starts the rectangle at the right bound and measures the distance back to home. Example with
     * width 240 and home x 40: shift 200, per step 33, remainder 2; six steps reach 240 - 198 = 42
     * and the remainder gives 40.
     */
    private void prepareRectangleRightShow() {
        
        if(_defaultRectangle == null) 
            return;
        
        _defaultRectangle.x = _iActualX = _WIDTH;
        
        // The absolute value keeps the shift positive; the show step subtracts it, moving the
        // rectangle toward smaller x.
        _iShiftX = Math.abs(_WIDTH - _iDefaultX );
        
        _iOffsetX = _iShiftX % _iSteps;
        
        _iShiftPerStepsX = _iShiftX / _iSteps;
    }
    
    
    /**
     * Vertical counterpart of the left show: the rectangle starts one full height above 0 and
     * moves down to its home y.
     */
    private void prepareRectangleTopShow() {
        
        if(_defaultRectangle == null) 
            return;
        
        // With height 30 and home y 10 the start y is -30, the total shift 40, the per-step shift
        // 6 and the remainder 4.
        _defaultRectangle.y = _iActualY = 0 - _iDefaultHeight;
        
        _iShiftY = Math.abs(_defaultRectangle.y) + _iDefaultY;
        
        _iOffsetY = _iShiftY % _iSteps;
        
        // vertical-only animations keep their per-step shift in _iShiftPerStepsX
        _iShiftPerStepsX = _iShiftY / _iSteps;
    }
    
    
    /**
     * Starts the rectangle at the bottom bound; the show step subtracts the per-step shift from y
     * until it reaches home.
     */
    private void prepareRectangleBottomShow() {
        
        if(_defaultRectangle == null) 
            return;
        
        // With area height 320 and home y 200 the shift is 120, which splits into 6 steps of 20
        // with no remainder.
        _defaultRectangle.y = _iActualY = _HEIGHT;
        
        _iShiftY = Math.abs(_HEIGHT - _iDefaultY);
        
        _iOffsetY = _iShiftY % _iSteps;
        
        _iShiftPerStepsX = _iShiftY / _iSteps;
    }
    
    
    /**
     * Combines the left and top setups, so both axes get their own total shift, per-step shift and
     * remainder.
     */
    private void prepareRectangleUpLeftCornerShow() {
        
        if(_defaultRectangle == null) 
            return;
        
        _defaultRectangle.x = _iActualX = 0 - _iDefaultWidth;
        
        _defaultRectangle.y = _iActualY = 0 - _iDefaultHeight;
        
        _iShiftX = Math.abs(_defaultRectangle.x) + _iDefaultX;
        
        _iShiftY = Math.abs(_defaultRectangle.y) + _iDefaultY;
        
        // The two axes are split separately, so each can have its own remainder for the final
        // step.
        _iOffsetX = _iShiftX % _iSteps;
        
        _iOffsetY = _iShiftY % _iSteps;
        
        _iShiftPerStepsX = _iShiftX / _iSteps;
        
        _iShiftPerStepsY = _iShiftY / _iSteps;
    }
    
    
    /**
     * Right-edge setup on x and top-edge setup on y.
     */
    private void prepareRectangleUpRightCornerShow() {
        
        if(_defaultRectangle == null) 
            return;
        
        _defaultRectangle.x = _iActualX = _WIDTH;
        
        _defaultRectangle.y = _iActualY = 0 - _iDefaultHeight;
        
        _iShiftX = Math.abs(_WIDTH - _iDefaultX);
        
        _iShiftY = Math.abs(_defaultRectangle.y) + _iDefaultY;
        
        _iOffsetX = _iShiftX % _iSteps;
        
        _iOffsetY = _iShiftY % _iSteps;
        
        _iShiftPerStepsX = _iShiftX / _iSteps;
        
        _iShiftPerStepsY = _iShiftY / _iSteps;
    }
    
    
    /**
     * Left-edge setup on x and bottom-edge setup on y.
     */
    private void prepareRectangleDownLeftCornerShow() {
        
        if(_defaultRectangle == null) 
            return;
        
        _defaultRectangle.x = _iActualX = 0 - _iDefaultWidth;
        
        _defaultRectangle.y = _iActualY = _HEIGHT;
        
        _iShiftX = Math.abs(_defaultRectangle.x) + _iDefaultX;
        
        _iShiftY = Math.abs(_HEIGHT - _iDefaultY);
        
        _iOffsetX = _iShiftX % _iSteps;
        
        _iOffsetY = _iShiftY % _iSteps;
        
        _iShiftPerStepsX = _iShiftX / _iSteps;
        
        _iShiftPerStepsY = _iShiftY / _iSteps;
    }
    
    
    /**
     * Starts at the bottom-right point (_WIDTH, _HEIGHT) and measures each axis back to home.
     */
    private void prepareRectangleDownRightCornerShow() {
        
        if(_defaultRectangle == null) 
            return;
        
        _defaultRectangle.x = _iActualX = _WIDTH;
        
        _defaultRectangle.y = _iActualY = _HEIGHT;
        
        _iShiftX = Math.abs(_WIDTH - _iDefaultX);
        
        _iShiftY = Math.abs(_HEIGHT - _iDefaultY);
        
        _iOffsetX = _iShiftX % _iSteps;
        
        _iOffsetY = _iShiftY % _iSteps;
        
        _iShiftPerStepsX = _iShiftX / _iSteps;
        
        _iShiftPerStepsY = _iShiftY / _iSteps;
    }
    
    
    /**
     * Called once per frame; it moves the rectangle one step for the stored direction and phase,
     * and does nothing once the state is back to 0.
     */
    public void update() {
        
        if(_defaultRectangle == null) 
            return;
        
        // Show and hide share the in-progress code 3, so _bShow is what tells them apart.
        if(_bShow) { 
            
            // State 1 lets the first step run; after it the state is 3 until the final step sets
            // 0.
            if(_iState == _SHOW_ANIMATION || _iState == _INPROGRESS_ANIMATION ) {
                
                if(_iDirection == _LEFT)
                    showLeftAnimation();
                
                else if (_iDirection == _RIGHT)
                    showRightAnimation();
                
                else if( _iDirection == _TOP)
                    showTopAnimation();
                
                else if (_iDirection == _BOTTOM)
                    showBottomAnimation();
                
                else if (_iDirection == _TOP_LEFT_CORNER)
                    showTopLeftCornerAnimation();
                
                else if (_iDirection == _TOP_RIGHT_CORNER)
                    showTopRightCornerAnimation();
                
                
                else if (_iDirection == _BOTTOM_LEFT_CORNER)
                    showBottomLeftCornerAnimation();
                
                
                else if (_iDirection == _BOTTOM_RIGHT_CORNER)
                    showBottomRightCornerAnimation();
            }
        }
        else {
            
            // The hide branch needs state 2 or 3; a direction of -1 or any value outside 0 to 7
            // matches no call.
            if(_iState == _HIDE_ANIMATION || _iState == _INPROGRESS_ANIMATION) {
                
                if(_iDirection == _LEFT)
                    hideLeftAnimation();
                
                else if (_iDirection == _RIGHT)
                    hideRightAnimation();
                
               
                else if( _iDirection == _TOP)
                    hideTopAnimation();
                
                else if (_iDirection == _BOTTOM)
                    hideBottomAnimation();
                
                else if (_iDirection == _TOP_LEFT_CORNER)
                    hideTopLeftCornerAnimation();
                
                else if (_iDirection == _TOP_RIGHT_CORNER)
                    hideTopRightCornerAnimation();
                
                else if (_iDirection == _BOTTOM_LEFT_CORNER)
                    hideBottomLeftCornerAnimation();
                
                else if (_iDirection == _BOTTOM_RIGHT_CORNER)
                    hideBottomRightCornerAnimation();
            }
        }
    }
    
    
    /**
     * Moves right one step per call. With per step 11 and remainder 4: calls one to six add 11
     * each and count up to 6; the seventh adds 4 and stops.
     */
    private void showLeftAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
        // While the counter is below _iSteps a regular step runs; the counter is not reset here,
        // so the count picks up from its current value.
        if(_iStepCounter < _iSteps) {
            
            _defaultRectangle.x += _iShiftPerStepsX;
            
            _iStepCounter++;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            // Both branches stop the animation; the remainder is applied only when it is above
            // zero.
            if(_iOffsetX > 0) {
                
                _defaultRectangle.x += _iOffsetX;                
                setAnimationState(_STOP_ANIMATION);
            }
            else {
                setAnimationState(_STOP_ANIMATION);
            }
        }
    }
    
    
    /**
     * Mirror of the left show: each step subtracts the shift, since the rectangle enters from the
     * right bound.
     */
    private void showRightAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
        if(_iStepCounter < _iSteps) {
            
            _defaultRectangle.x -= _iShiftPerStepsX;
            
            _iStepCounter++;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetX > 0) {
                
                _defaultRectangle.x -= _iOffsetX;                
                setAnimationState(_STOP_ANIMATION);
                
            }
            else {
                setAnimationState(_STOP_ANIMATION);
            }
        }
    }
    
    
    /**
     * Moves the rectangle down from above; the per-step distance is read from the X field where
     * the top setup stored it.
     */
    private void showTopAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
        if(_iStepCounter < _iSteps) {
            
            _defaultRectangle.y += _iShiftPerStepsX;
            
            _iStepCounter++;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y += _iOffsetY;                
                setAnimationState(_STOP_ANIMATION);
            }
            else {
                setAnimationState(_STOP_ANIMATION);
            }
        }
    }
    
    
    /**
     * Moves the rectangle up from the bottom bound, subtracting the per-step shift kept in the X
     * field.
     */
    private void showBottomAnimation() {
         
         if(_defaultRectangle == null) 
            return;
         
         if(_iStepCounter < _iSteps) {
            
            _defaultRectangle.y -= _iShiftPerStepsX;
            
            _iStepCounter++;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y -= _iOffsetY;                
                setAnimationState(_STOP_ANIMATION);
            }
            else {
                setAnimationState(_STOP_ANIMATION);
            }
        }
    }
    
    
    /**
     * Steps both axes together on each call. Once the counter reaches _iSteps, the y and x
     * remainders are each applied if above zero and the state becomes 0.
     */
    private void showTopLeftCornerAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
        if(_iStepCounter < _iSteps) {
            
            _defaultRectangle.x += _iShiftPerStepsX;
            
            _defaultRectangle.y += _iShiftPerStepsY;
            
            _iStepCounter++;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            // The nested checks apply each remainder on its own, so either axis may need a
            // correction without the other.
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y += _iOffsetY;         
                
                if(_iOffsetX > 0) {
                    
                     _defaultRectangle.x += _iOffsetX;       
                }
              
                setAnimationState(_STOP_ANIMATION);
            }
            else 
            {
                // With no y remainder only x is corrected; every path through this branch still
                // ends the animation.
                if(_iOffsetX > 0) {
                    
                    _defaultRectangle.x += _iOffsetX; 
                    setAnimationState(_STOP_ANIMATION);
                }    
                else
                {
                    setAnimationState(_STOP_ANIMATION);
                }
            }
        }
    }
    
    
    /**
     * Moves left in x and down in y per step, then applies any remainders.
     */
    private void showTopRightCornerAnimation() {
        
         if(_defaultRectangle == null) 
            return;
         
         if(_iStepCounter < _iSteps) {
            
            _defaultRectangle.x -= _iShiftPerStepsX;
            
            _defaultRectangle.y += _iShiftPerStepsY;
            
            _iStepCounter++;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y += _iOffsetY;         
                
                if(_iOffsetX > 0) {
                    
                     _defaultRectangle.x -= _iOffsetX;       
                }
                
                setAnimationState(_STOP_ANIMATION);
            }
            else 
            {
                if(_iOffsetX > 0) {
  
                    _defaultRectangle.x -= _iOffsetX;  
                    setAnimationState(_STOP_ANIMATION);
                }    
                else
                {
                    setAnimationState(_STOP_ANIMATION);
                }
            }
        }
    }
    
    
    /**
     * Moves right in x and up in y per step, then applies any remainders.
     */
    private void showBottomLeftCornerAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
         if(_iStepCounter < _iSteps) {
            
            _defaultRectangle.x += _iShiftPerStepsX;
            
            _defaultRectangle.y -= _iShiftPerStepsY;
            
            _iStepCounter++;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y -= _iOffsetY;         
                
                if(_iOffsetX > 0) {
                   
                     _defaultRectangle.x += _iOffsetX;       
                }
                
                setAnimationState(_STOP_ANIMATION);
            }
            else 
            {
                if(_iOffsetX > 0) {
                    
                    _defaultRectangle.x += _iOffsetX; 
                    setAnimationState(_STOP_ANIMATION);
                }    
                else
                {
                    setAnimationState(_STOP_ANIMATION);
                }
            }
        }
    }
    
    
    /**
     * Moves left and up from the bottom-right point, subtracting the shifts on both axes.
     */
    private void showBottomRightCornerAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
        if(_iStepCounter < _iSteps) {
            
            _defaultRectangle.x -= _iShiftPerStepsX;
            
            _defaultRectangle.y -= _iShiftPerStepsY;
            
            _iStepCounter++;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y -= _iOffsetY;         
                
                if(_iOffsetX > 0) {
                    
                     _defaultRectangle.x -= _iOffsetX;       
                }
                
                setAnimationState(_STOP_ANIMATION);
            }
            else 
            {
                if(_iOffsetX > 0) {
                    
                  _defaultRectangle.x -= _iOffsetX; 
                  setAnimationState(_STOP_ANIMATION);
                }    
                else
                {
                    setAnimationState(_STOP_ANIMATION);
                }
            }
        }
    }

    
    /**
     * Reverses the left show: each call subtracts one per-step shift and lowers the counter. From
     * home x 20 after a full show: six calls reach 20 - 66 = -46 and the seventh subtracts 4,
     * ending at -50.
     */
    private void hideLeftAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
        // Counting down from _iSteps makes the hide take as many steps as the show had.
        if(_iStepCounter > 0) {
            
            _defaultRectangle.x -= _iShiftPerStepsX;
            
            _iStepCounter--;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            // The remainder is taken away last, so the rectangle ends exactly at the show's
            // starting spot.
            if(_iOffsetX > 0) {
                
                _defaultRectangle.x -= _iOffsetX;                
                setAnimationState(_STOP_ANIMATION);
            }
            else {
                setAnimationState(_STOP_ANIMATION);
            }
        }
    }
    
    
    /**
     * Reverses the right show, adding the shifts so the rectangle moves back out to the right
     * bound.
     */
    private void hideRightAnimation() {
            
        if(_defaultRectangle == null) 
            return;
        
        if(_iStepCounter > 0) {
            
            _defaultRectangle.x += _iShiftPerStepsX;
            
            _iStepCounter--;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetX > 0) {
                
                _defaultRectangle.x += _iOffsetX;                
                setAnimationState(_STOP_ANIMATION);
                
            }
            else {
                setAnimationState(_STOP_ANIMATION);
            }
        }
    }

    
    /**
     * Reverses the top show, moving up by the per-step value from the X field until the rectangle
     * is back above 0.
     */
    private void hideTopAnimation() {
         
         if(_defaultRectangle == null) 
            return;
         
         if(_iStepCounter > 0) {
            
            _defaultRectangle.y -= _iShiftPerStepsX;
            
            _iStepCounter--;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y -= _iOffsetY;                
                setAnimationState(_STOP_ANIMATION);
                
            }
            else {
                setAnimationState(_STOP_ANIMATION);
            }
        }
    }
    
    
    /**
     * Reverses the bottom show, adding the per-step value until the rectangle is back at the
     * bottom bound.
     */
    private void hideBottomAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
         if(_iStepCounter > 0) {
            
            _defaultRectangle.y += _iShiftPerStepsX;
            
            _iStepCounter--;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y += _iOffsetY;                
                setAnimationState(_STOP_ANIMATION);
                
            }
            else {
                setAnimationState(_STOP_ANIMATION);
            }
        }
    }
    
    
    /**
     * Reverses the top-left show on both axes, subtracting the shifts, then subtracts any
     * remainders on the last call.
     */
    private void hideTopLeftCornerAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
        if(_iStepCounter > 0) {
            
            _defaultRectangle.x -= _iShiftPerStepsX;
            
            _defaultRectangle.y -= _iShiftPerStepsY;
            
            _iStepCounter--;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y -= _iOffsetY;         
                
                if(_iOffsetX > 0) {
                   
                     _defaultRectangle.x -= _iOffsetX;       
                }
                
                setAnimationState(_STOP_ANIMATION);
                
            }
            else 
            {
                if(_iOffsetX > 0) {
                    
                    _defaultRectangle.x -= _iOffsetX; 
                    setAnimationState(_STOP_ANIMATION);
                    
                }    
                else
                {
                    setAnimationState(_STOP_ANIMATION);
                    
                }
            }
        }
    }
    
   
    /**
     * Reverses the top-right show: x grows back toward the right bound and y moves back above the
     * top.
     */
    private void hideTopRightCornerAnimation() {
        
          if(_defaultRectangle == null) 
            return;
          
          if(_iStepCounter > 0) {
            
            _defaultRectangle.x += _iShiftPerStepsX;
            
            _defaultRectangle.y -= _iShiftPerStepsY;
            
            _iStepCounter--;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y -= _iOffsetY;         
                
                if(_iOffsetX > 0) {
                    
                     _defaultRectangle.x += _iOffsetX;       
                }
                
                setAnimationState(_STOP_ANIMATION);
            }
            else 
            {
                if(_iOffsetX > 0) {
                    
                    _defaultRectangle.x += _iOffsetX; 
                    setAnimationState(_STOP_ANIMATION);
                }    
                else
                {
                    setAnimationState(_STOP_ANIMATION);
                }
            }
        }
    }
    
    
    /**
     * Reverses the bottom-left show: x moves back past the left edge and y grows back toward the
     * bottom bound.
     */
    private void hideBottomLeftCornerAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
         if(_iStepCounter > 0) {
            
            _defaultRectangle.x -= _iShiftPerStepsX;
            
            _defaultRectangle.y += _iShiftPerStepsY;
            
            _iStepCounter--;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y += _iOffsetY;         
                
                if(_iOffsetX > 0) {
                   
                     _defaultRectangle.x -= _iOffsetX;       
                }
                
                setAnimationState(_STOP_ANIMATION);
            }
            else 
            {
                // The inner check repeats the outer condition, so x is corrected once whenever its
                // remainder is above zero.
                if(_iOffsetX > 0) {
                    
                    if(_iOffsetX > 0) {
                  
                         _defaultRectangle.x -= _iOffsetX; 
                    }
                    setAnimationState(_STOP_ANIMATION);
                }    
                else
                {
                    setAnimationState(_STOP_ANIMATION);
                }
            }
        }
    }

    
    /**
     * Reverses the bottom-right show by adding the shifts on both axes until the rectangle is back
     * at (_WIDTH, _HEIGHT).
     */
    private void hideBottomRightCornerAnimation() {
        
        if(_defaultRectangle == null) 
            return;
        
         if(_iStepCounter > 0) {
            
            _defaultRectangle.x += _iShiftPerStepsX;
            
            _defaultRectangle.y += _iShiftPerStepsY;
            
            _iStepCounter--;
            
            setAnimationState(_INPROGRESS_ANIMATION);
        }
        else {
            
            if(_iOffsetY > 0) {
                
                _defaultRectangle.y += _iOffsetY;         
                
                if(_iOffsetX > 0) {
                    
                     _defaultRectangle.x += _iOffsetX;       
                }
                
                setAnimationState(_STOP_ANIMATION);
            }
            else 
            {
                if(_iOffsetX > 0) {
                    
                    _defaultRectangle.x += _iOffsetX; 
                    setAnimationState(_STOP_ANIMATION);
                }    
                else
                {
                    setAnimationState(_STOP_ANIMATION);
                }
            }
        }
    }

    
    /** Returns true once the animation has stopped. */
    public boolean isComponentAnimated() {
        
        // The stop code is also the starting state, so this returns true before any animation has
        // begun.
        return (_iState == _STOP_ANIMATION) ? true : false;
    }
    
    
    /**
     * Public, so outside code can force a state; setting 0 freezes the rectangle where it is,
     * because update moves nothing in that state.
     */
    public void setAnimationState(int _newState) {
        
        _iState = _newState;
    }
    
    
    /**
     * Returns the raw code from 0 to 3: stopped, show requested, hide requested or in progress.
     */
    public int getAnimationState() {
        
        return _iState;
    }    
   
}
