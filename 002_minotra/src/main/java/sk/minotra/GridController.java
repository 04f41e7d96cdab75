/*
 * Sizes a fixed 12 by 14 level grid to the canvas, keeps each cell's item as an int of type bits
 * in a flat row-major array, and mirrors which cells are occupied into Collisions. setCanvasSize
 * must run first, because initGrid derives the playable area, cell size and centring offsets from
 * the stored canvas size; after that the grid can be filled and queried. Projectile hits are
 * resolved in hitGridItemOn: the cell's type is turned into effect flags by GridItemTypes. Each
 * effect present then changes the grid, ScreenGame counters and animation slots, or spawns
 * particles and projectiles. Bomb and freeze effects mark the 3 by 3 neighbourhood and re-enter
 * hitGridItemOn for the marked cells, so chain reactions run through recursion.
 */
package sk.minotra;

import sk.minotra.util.Particles;
import sk.minotra.util.RandomNum;

public class GridController {
	
	/**
	 * Width-to-height ratio in percent for the fallback layout: a 240 pixel wide canvas gives
	 * 240*100/86 = 279. The hardcoded profile heights equal this formula applied to their reduced
	 * widths (176 gives 204, 128 gives 148).
	 */
	public static final int	MAIN_RATIO = 86;
	
	// grid position
    public static int xOffset = 0;
    /**
     * Pixel position of the top-left corner of cell (0,0) on the canvas, passed to Collisions and
     * used to place particles and spiked balls at cell centres.
     */
    public static int yOffset = 0;
	
	// gridded item sizes
	private static int
			itemInGridW = 0,
			itemInGridH = 0,
			itemInGridW2 = 0,
			itemInGridH2 = 0;
	
	// grid itself
	public static int[] grid = null;
	
	// grid attributes
	private static int
			gridWidth = 0,
			gridHeight = 0;
	
	/**
	 * Canvas size comes from setCanvasSize; the playable area is derived from it in initGrid.
	 */
	private static int	
				CANVAS_WIDTH = 0,
				CANVAS_HEIGHT = 0,
				PLAYABLE_AREA_WIDTH = 0,
				PLAYABLE_AREA_HEIGHT = 0;

	/**
	 * setCanvasSize
	 * @param _w
	 * @param _h
	 */
	public static final void setCanvasSize(int _w, int _h){
		CANVAS_WIDTH = _w;
		CANVAS_HEIGHT = _h;
		
		// The canvas size must be stored before initGrid runs, since initGrid computes offsets
		// from it.
		initGrid(12, 14);
	}
	
	/**
	 * getGridPixelWidth
	 * @return int
	 */
	public static final int getGridPixelWidth() {
		// Pixel width of the whole grid, for example 12 cells of 20 pixels give 240.
		return gridWidth * itemInGridW;
	}

	/**
	 * returns lenth of grid in items
	 * @return int
	 */
	public static final int getGridWidth(){
		return gridWidth;
	}

	/**
	 * returns lenth of grid in items
	 * @return int
	 */
	public static final int getGridHeight(){
		return gridHeight;
	}

	/**
	 * resetGrid
	 */
	public static final void resetGrid() {
		
		// Allocates only when no grid exists yet; otherwise the current array is reused, so its
		// size must still match gridWidth*gridHeight.
		if(grid == null)
			grid = new int [gridWidth*gridHeight];
		
		// rewrite IDs
		for(int y = 0; y < gridHeight; y++){
			for(int x = 0; x < gridWidth; x++){
				int idx = y * gridWidth + x;
				grid[ idx ] = 0;
			}
		}
		// initCollisions allocates a new all-false field, so the loop below has to copy occupancy
		// back from the grid.
		Collisions.initCollisions(
				gridWidth, 
				gridHeight, 
				itemInGridW, 
				itemInGridH, 
				xOffset, 
				yOffset);
			for(int i = 0; i < grid.length; i++){
				int y = i / gridWidth;
				// Splits the flat index into coordinates: with gridWidth 12, index 25 gives y = 2
				// and x = 1.
				int x = i - y * gridWidth;
				
				if(grid[i] != 0)
					Collisions.setCollision(x, y, true);
				else 
					Collisions.setCollision(x, y, false);
			}
	}
	
	/**
	 * initGrid
	 */
	public static final void initGrid(int _w, int _h){
		
		gridWidth = _w;
		gridHeight = _h;
		
		tr("gridWidth: " + gridWidth);
		tr("gridHeight: " + gridHeight);
		
		
		// special settings for some profiles
		if(MainCanvas.WIDTH_FROM_DC == 480 && MainCanvas.HEIGHT_FROM_DC < 400){
			// Dividing then multiplying by gridWidth rounds the width down to a multiple of the
			// cell count: 240/12*12 = 240, while 176 gives 168 and 128 gives 120.
			PLAYABLE_AREA_WIDTH = 240 / gridWidth * gridWidth;
			PLAYABLE_AREA_HEIGHT = 279; // hardcoded
			
			// Halving the leftover space centres the playable area on the canvas.
			xOffset = (CANVAS_WIDTH - PLAYABLE_AREA_WIDTH) >> 1;
			yOffset = (CANVAS_HEIGHT - PLAYABLE_AREA_HEIGHT) >> 1;
		}
			// special settings for some profiles
		else if(MainCanvas.WIDTH_FROM_DC == 320 && MainCanvas.HEIGHT_FROM_DC == 240){
			PLAYABLE_AREA_WIDTH = 176 / gridWidth * gridWidth;
			PLAYABLE_AREA_HEIGHT = 204; // hardcoded
			
			xOffset = (CANVAS_WIDTH - PLAYABLE_AREA_WIDTH) >> 1;
			yOffset = (CANVAS_HEIGHT - PLAYABLE_AREA_HEIGHT) >> 1;
		} 
		// special settings for some profiles
		else if(MainCanvas.WIDTH_FROM_DC == 220 && MainCanvas.HEIGHT_FROM_DC < 230){
			PLAYABLE_AREA_WIDTH = 128 / gridWidth * gridWidth;
			PLAYABLE_AREA_HEIGHT = 148; // hardcoded
			
			xOffset = (CANVAS_WIDTH - PLAYABLE_AREA_WIDTH) >> 1;
			yOffset = (CANVAS_HEIGHT - PLAYABLE_AREA_HEIGHT) >> 1;
		} else {
			
			// all other devices
			PLAYABLE_AREA_WIDTH = CANVAS_WIDTH / gridWidth * gridWidth;
			// Example: a 240 by 320 canvas gives width 240, height 279, xOffset 0 and yOffset
			// (320-279)>>1 = 20.
			PLAYABLE_AREA_HEIGHT = CANVAS_WIDTH * 100 / MAIN_RATIO;
			
			xOffset = (CANVAS_WIDTH - PLAYABLE_AREA_WIDTH) >> 1;
			yOffset = (CANVAS_HEIGHT - PLAYABLE_AREA_HEIGHT) >> 1;
		}
		
		tr("xOffset: " + xOffset);
		tr("yOffset: " + yOffset);
		tr("PLAYABLE_AREA_WIDTH: " + PLAYABLE_AREA_WIDTH);
		tr("PLAYABLE_AREA_HEIGHT: " + PLAYABLE_AREA_HEIGHT);
		tr("CANVAS_WIDTH: " + CANVAS_WIDTH);
		tr("CANVAS_HEIGHT: " + CANVAS_HEIGHT);
		
			
		// calc grid stats
		itemInGridW = PLAYABLE_AREA_WIDTH / gridWidth;
		// Cells are square, so the grid's pixel height is gridHeight*itemInGridW rather than
		// PLAYABLE_AREA_HEIGHT: 14*20 = 280 against 279.
		itemInGridH = itemInGridW;
		itemInGridW2 = itemInGridW >> 1;
		itemInGridH2 = itemInGridH >> 1;
		
		// The old array is released and a collection requested before the new one is allocated.
		if(grid != null){
			grid = null;
			System.gc();
		}
		
		grid = new int [gridWidth*gridHeight];
		for(int i = 0; i < grid.length; i++){
			grid[i] = 0;
		}
		
		// init collsion test matrix with same number of items as our grid
		Collisions.initCollisions(
			gridWidth, 
			gridHeight, 
			itemInGridW, 
			itemInGridH, 
			xOffset, 
			yOffset);
		
		// The grid was just zeroed, so every collision cell ends up false here.
		for(int i = 0; i < grid.length; i++){
			int y = i / gridWidth;
			int x = i - y * gridWidth;
			if(grid[i] != 0)
				Collisions.setCollision(x, y, true);
			else 
				Collisions.setCollision(x, y, false);
		}
	}
	
	
	/**
	 * setGridItemOn
	 */
	public static final void setGridItemOn(int _type, int _x, int _y){
		// No bounds check: callers must pass in-range coordinates, because an index past the array
		// end throws.
		grid[_y * gridWidth + _x] = _type;
	}
	
	/**
	 * setGridItemOn
	 */
	public static final void setGridItemOn(int _type, int _idx){
		// Takes the flat row-major index directly, y * gridWidth + x.
		grid[_idx] = _type;
	}
	/**
	 * 
	 * @param _x
	 * @param _y
	 * @return
	 */
	public static final boolean shouldBounceOn(int  _x, int _y){
		int effectOfAffectedItem;
		
		// Coordinates outside the grid and empty cells never bounce.
		if(_x >= gridWidth || _x < 0) return false;
		if(_y >= gridHeight || _y < 0) return false;
		
		
		int itemPositionInGrid = _y * gridWidth + _x;
		
		int itemType = grid[itemPositionInGrid];
		
		// throw away empty items
		if(itemType == 0)
			return false;
		
		effectOfAffectedItem = GridItemTypes.getEffectOfItem(itemType);
		
		// --- BOUNCE ITEM ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_BOUNCE)){
			// Remembers which cell caused the bounce as a flat index; it is not cleared here, so
			// it keeps the last bounce cell.
			bouncedItem = itemPositionInGrid;
			return true;
		}
		return false;
	}
	
	/**
	 * Same lookup as shouldBounceOn, but tests the stop flag and records nothing.
	 */
	public static final boolean shouldStopOn(int _x, int _y){
		int effectOfAffectedItem;
		
		if(_x >= gridWidth || _x < 0) return false;
		if(_y >= gridHeight || _y < 0) return false;
		
		
		int itemPositionInGrid = _y * gridWidth + _x;
		
		int itemType = grid[itemPositionInGrid];
		
		// throw away empty items
		if(itemType == 0)
			return false;
		
		effectOfAffectedItem = GridItemTypes.getEffectOfItem(itemType);
		
		// --- STOP ITEM ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_STOP_PROJECTILE))
			return true;
			
		return false;
	}
	
	/**
	 * Both hold a flat grid index, or -1 until a bounce or stop cell is recorded.
	 */
	public static int bouncedItem = -1;
	public static int honeyItem = -1;

	/**
	 * Shared by every call, including recursive ones, which reset it; each call reads it only
	 * after its own effect checks.
	 */
	private static boolean recalcGrid = false;
	
	/**
	 * hitGridItemOn
	 * @return true if the projectile was stopped on the item
	 */
	public static final boolean hitGridItemOn(int _x, int _y, Projectile _projectile){
		// Effects are tested in a fixed order and several can apply to one hit; only the stop
		// effect returns early, and every other path returns false.
		int effectOfAffectedItem;
		
		recalcGrid = false;
		
		if(_x >= gridWidth || _x < 0) return false;
		if(_y >= gridHeight || _y < 0) return false;
		
		int itemPositionInGrid = _y * gridWidth + _x;
		
		int itemType = grid[itemPositionInGrid];
		int gridLen = grid.length;
		
		// throw away empty items
		if(itemType == 0)
			return false;
		
		effectOfAffectedItem = GridItemTypes.getEffectOfItem(itemType);
		
		tr("effectOfAffectedItem: " + effectOfAffectedItem);
		tr("itemType: " + itemType);
		
		// Any hit on a non-empty cell requests a redraw of the play area.
		ScreenGame.repaintBuffer = true;
		
		// --- BOUNCE ITEM ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_BOUNCE)){
			tr("GITE_BOUNCE");

		}
		
		// -- PROJEKTIL MUST STOP ON THIS ITEM ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_STOP_PROJECTILE)){
			tr("GITE_STOP_PROJECTILE");
			honeyItem = itemPositionInGrid;
			// The stop effect returns before the destroy, damage, disappear, bomb and freeze
			// checks below are reached for this cell.
			_projectile.stop();
			return true;
		}
		
		// --- DESTROY PROJECTILE ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_DESTROY_PROJECTILE)){
			tr("GITE_DESTROY_PROJECTILE");
			_projectile.destroy();
		}
		
		// --- TRIPLE BONUS ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_NEXT_SHOT_TYPE_TRIPLE)){
			PointerController.nextShotTriple = true;
			
			// Each hit on a triple-shot item lowers the fired-projectile count by one and
			// refreshes the top HUD text.
			ScreenGame.projectilesFired--;
			ScreenGame.refreshProjectileCountText();
			ScreenGame.repaintTopHUD = true;
		}
		
		
		// --- RELEASE SPIKED BALL ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_RELEASE_SPIKED_BALL)){
			tr("GITE_RELEASE_SPIKED_BALL");
			// Cell centre in pixels: with xOffset 0, x 3 and cells of 20, the ball starts at 0 +
			// 60 + 10 = 70.
			PointerController.fireAt(0, Projectile.TYPE_SPIKED_BALL, xOffset + _x * itemInGridW + itemInGridW2, yOffset + _y * itemInGridH + itemInGridH2);
			
		}
		
		// --- DECREMENT LIFE ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_DECREMENT_LIFE_OF_ITEM)){
			// This runs before the disappear check, so an item that has both effects is already
			// rewritten to damaged strong wood when that check reads the cell.
			tr("GITE_DECREMENT_LIFE_OF_ITEM");
			
			// DESTROY ONE HEALTH POINT OF ITEM
			grid[itemPositionInGrid] = GridItemTypes.GIT_DAMAGED_STRONG_WOOD;
			
			// PREPARE THE PARTICLES
			for(int i = 0; i < 5; i++)
				Particles.createParticle(
						xOffset + _x * itemInGridW + itemInGridW2, 
						yOffset + _y * itemInGridH + itemInGridH2,
						15 + RandomNum.getRandomInt(15), 
						50 + RandomNum.getRandomInt(7), 
						0, 
						3, 
						ScreenGame.stone_particles, 
						RandomNum.getRandomUInt(6), 20
					);
		}
		
		// --- DISAPPEAR ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_DISAPPEAR)){
			tr("GITE_DISAPPEAR");
			// The cell's type is cleared only after the branches below, because they read it to
			// choose the particle and animation slot.
			Collisions.setCollision(_x, _y, false);
			
			// SAVE PLACE FOR ANIMATIONS
			if(flagIsPresent( grid[itemPositionInGrid], GridItemTypes.GIT_DAMAGED_STRONG_WOOD)){
				// FRAME ON OLD POSITION
				ScreenGame.crackedStoneFrameCounter[itemPositionInGrid] = 0;
				
				// PREPARE THE PARTICLES
				for(int i = 0; i < 5; i++)
					Particles.createParticle(
							xOffset + _x * itemInGridW + itemInGridW2, 
							yOffset + _y * itemInGridH + itemInGridH2,
							15 + RandomNum.getRandomInt(15), 
							50 + RandomNum.getRandomInt(7), 
							0, 
							3, 
							ScreenGame.stone_particles, 
							RandomNum.getRandomUInt(6), 20
						);
			} else if(flagIsPresent( grid[itemPositionInGrid], GridItemTypes.GIT_WOOD)){
				// FRAME ON OLD POSITION
				ScreenGame.crackedWoodFrameCounter[itemPositionInGrid] = 0;

				// PREPARE THE PARTICLES
				for(int i = 0; i < 5; i++)
					Particles.createParticle(
							xOffset + _x * itemInGridW + itemInGridW2, 
							yOffset + _y * itemInGridH + itemInGridH2,
							15 + RandomNum.getRandomInt(15), 
							50 + RandomNum.getRandomInt(7), 
							0, 
							3, 
							ScreenGame.wood_particles, 
							RandomNum.getRandomUInt(6), 20
						);
			} else if(!flagIsPresent(grid[itemPositionInGrid], GridItemTypes.GIT_BOMB)){
				// SAVE PLACE FOR SMOKE ANIMATION
				ScreenGame.smokeFrames[itemPositionInGrid] = 0;
			}
			
			grid[itemPositionInGrid] = 0;
		}
		
		// --- SUCCESS ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_INCREMENT_SUCCESS)){
			tr("GITE_INCREMENT_SUCCESS");
			
			ScreenGame.importantItemsShooted++;
			ScreenGame.repaintTopHUD = true;
		}
		
		// --- BOOM ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_BOOM)){
			tr("GITE_BOOM");
			// Marks every non-empty cell of the 3 by 3 block around the hit, including the bomb's
			// own cell, for the sweep below.
			for(int i = -1; i < 2; i++){
				for(int j = -1; j < 2; j++){
					int tmpItemPositionInGrid = (_y + i) * gridWidth + (_x + j);
					if(tmpItemPositionInGrid >= 0 && tmpItemPositionInGrid < gridLen)
						if(grid[tmpItemPositionInGrid] != 0)
							grid[tmpItemPositionInGrid] |= GridItemTypes.GIT_ABOUT_TO_EXPLODE;
				}
			}
			
			// Starts the bomb smoke animation at the bomb's own cell index.
			ScreenGame.smokeBombFrames[itemPositionInGrid] = 0;
			
			recalcGrid = true;
		}

		// --- FREEZE ---
		if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_FREEZE)){
			tr("GITE_FREEZE");
			for(int i = -1; i < 2; i++){
				for(int j = -1; j < 2; j++){
					int tmpItemPositionInGrid = (_y + i) * gridWidth + (_x + j);
					
					if(tmpItemPositionInGrid >= 0 && tmpItemPositionInGrid < gridLen)
						if(grid[tmpItemPositionInGrid] != 0)
							grid[tmpItemPositionInGrid] |= GridItemTypes.GIT_ABOUT_TO_FREEZE;
				}
			}
			// Freeze marks neighbours like the bomb does, and also needs the sweep below to apply
			// them.
			recalcGrid = true;
		}

		// --- FIRE ---
		if(recalcGrid) {
			
			// Sweeps the whole grid once; each recursive hitGridItemOn can mark more cells and run
			// its own sweep, so explosions spread from bomb to bomb.
			for(int y = 0; y < gridHeight; y++){
				for(int x = 0; x < gridWidth; x++){
					int idx = y * gridWidth + x;
					
					// detonate bombs caught in the blast
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_BOMB ) ||
					   flagIsPresent(grid[idx], GridItemTypes.GIT_BOMB | GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_ABOUT_TO_FREEZE)){
						// flagIsPresent with combined flags needs every bit set, so this fires
						// only for a bomb that is marked to explode.
						hitGridItemOn(x, y, _projectile);
					}

					// set regular freezed items to freezed state
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_FREEZE) 
							&& !flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE)
							&& !flagIsPresent(grid[idx], GridItemTypes.GIT_FREEZE)){
						// Subtraction removes the mark only because the bit was just confirmed
						// set; the cell then takes the frozen flag instead.
						grid[idx] -= GridItemTypes.GIT_ABOUT_TO_FREEZE;
						grid[idx] |= GridItemTypes.GIT_FREEZED;
					}
					
					// set freeze items to fire
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_FREEZE)){
						hitGridItemOn(x, y, _projectile);
					}
					
					// hit fruit caught in the blast
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_FRUIT)){
						hitGridItemOn(x, y, _projectile);
					}
					
					// hit triple shot bonus caught in the blast
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_BONUS_TRIPLE_SHOT)){
						hitGridItemOn(x, y, _projectile);
					}
					
					// set wood to fire
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_WOOD)){
						// Burning wood is removed outright: collision off, cell emptied, smoke
						// started at that index.
						Collisions.setCollision(x, y, false);
						grid[idx] = 0;
						
						// SAVE PLACE FOR SMOKE ANIMATION
						ScreenGame.smokeFrames[idx] = 0;
					}
					// set strong wood to fire
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_STRONG_WOOD)){
						Collisions.setCollision(x, y, false);
						grid[idx] = 0;
						
						// SAVE PLACE FOR SMOKE ANIMATION
						ScreenGame.smokeFrames[idx] = 0;
					}
					// set cracked wood to fire
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_DAMAGED_STRONG_WOOD)){
						Collisions.setCollision(x, y, false);
						grid[idx] = 0;
						
						// SAVE PLACE FOR SMOKE ANIMATION
						ScreenGame.smokeFrames[idx] = 0;
					}
					// destroy iron item
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_IRON)){
						Collisions.setCollision(x, y, false);
						grid[idx] = 0;
						
						// SAVE PLACE FOR SMOKE ANIMATION
						ScreenGame.smokeFrames[idx] = 0;
					}
					// hit spiked ball caught in the blast
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_SPIKED_BALL)){
						hitGridItemOn(x, y, _projectile);
					}
					// destroy glue item
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_GLUE)){
						Collisions.setCollision(x, y, false);
						grid[idx] = 0;
						
						// SAVE PLACE FOR SMOKE ANIMATION
						ScreenGame.smokeFrames[idx] = 0;
					}
					// collect berry
					if(flagIsPresent(grid[idx], GridItemTypes.GIT_FRUIT | GridItemTypes.GIT_ABOUT_TO_EXPLODE | GridItemTypes.GIT_FREEZED)){
						// Fruit that is both frozen and marked to explode is hit again, so it runs
						// its own effects.
						hitGridItemOn(x, y, _projectile);
					}
				}
			}
		}
		
		return false;
	}
	/**
	 * Counts cells whose item type maps to the success effect.
	 */
	public static final int getImportantItemsCount(){
		int len = grid.length,
			res = 0,
			effectOfAffectedItem = 0;
		
		for(int i = 0; i < len; i++){
			effectOfAffectedItem = GridItemTypes.getEffectOfItem(grid[i]);
			if(flagIsPresent(effectOfAffectedItem, GridItemTypes.GITE_INCREMENT_SUCCESS))
				res++;
		}
		
		tr("wat: " + res);
		return res;
	}
	
	public static final boolean flagIsPresent(int _mask, int _flags){
		// True only when every bit of _flags is set: mask 0b1011 with flags 0b0011 is true, with
		// 0b0110 false, and flags 0 always gives true.
		return (_mask & _flags) == _flags;
	}
	
	/**
	 * Cell size in pixels and its halves, as computed in initGrid.
	 */
	public static final int getGridSizeW(){
		return itemInGridW;
	}
	public static final int getGridSizeH(){
		return itemInGridH;
	}
	public static final int getGridSizeW2(){
		return itemInGridW2;
	}
	public static final int getGridSizeH2(){
		return itemInGridH2;
	}
	
	/** DEBUG !!!!!! */
	public static final void tr(String _s){
	}


}
