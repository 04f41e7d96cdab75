package sk.minotra;

import javax.microedition.lcdui.Graphics;

public class Collisions {

	//
	// <<<<<<<<<<<<<<<<<<<<<<<<<<< DEFINITONS >>>>>>>>>>>>>>>>>>>>>>>>>>>
	//
	
	public static int
			CD_GRID_SIZE_W = 0,	// Collision grid WIDTH
			CD_GRID_SIZE_H = 0,	// Collision grid HEIGHT
			CD_GRID_SIZE_W2 = CD_GRID_SIZE_W >> 1,
			CD_GRID_SIZE_Wx2 = CD_GRID_SIZE_W << 1,
			CD_GRID_SIZE_Wx4 = CD_GRID_SIZE_W << 2,
			CD_GRID_SIZE_H2 = CD_GRID_SIZE_H >> 1,
			CD_GRID_SIZE_Hx2 = CD_GRID_SIZE_H << 1,
			CD_GRID_SIZE_Hx4 = CD_GRID_SIZE_H << 2;
	
	/**
	 * number of collision grid items on x
	 */
	static int collisionsOnX;
	
	/**
	 * number of collision grid items on y
	 */
	static int collisionsOnY;
	
	/**
	 * collision field
	 */
	public static boolean[] collisions = null;
	
	/**
	 * offsets of the grid are needed only to retrieve the arrayIndex, when needed to check if there's an object located or not
	 */
	private static int xOffset = 0;
	private static int yOffset = 0;
	
	//
	// <<<<<<<<<<<<<<<<<<<<<<<<<<< METHODS >>>>>>>>>>>>>>>>>>>>>>>>>>>
	//
	
	
	/**
	 * reset world values
	 */
	public static final void resetCollisions() {
		collisions = null;
		System.gc();
	}
	
	/**
	 * initCollisions
	 */
	public static final void
		initCollisions(int _collisionsOnX, int _collisionsOnY, 
				int _collisionSizeW, int _collisionSizeH, 
				int _xOffset, int _yOffset){
		
		xOffset = _xOffset;
		yOffset = _yOffset;
		
		collisionsOnX = _collisionsOnX;
		collisionsOnY = _collisionsOnY;
		
		resetCollisions();
		collisions = new boolean [collisionsOnX * collisionsOnY];
		
		CD_GRID_SIZE_W = _collisionSizeW;
		CD_GRID_SIZE_H = _collisionSizeH;
		CD_GRID_SIZE_W2 = CD_GRID_SIZE_W >> 1;
		CD_GRID_SIZE_Wx2 = CD_GRID_SIZE_W << 1;
		CD_GRID_SIZE_Wx4 = CD_GRID_SIZE_W << 2;
		CD_GRID_SIZE_H2 = CD_GRID_SIZE_H >> 1;
		CD_GRID_SIZE_Hx2 = CD_GRID_SIZE_H << 1;
		CD_GRID_SIZE_Hx4 = CD_GRID_SIZE_H << 2;
	}
	
	/**
	 * set collision in grid
	 */
	public static final void setCollision(int x, int y, boolean coll){
		
		if(x < 0) {
			return;
		}
		if(y < 0) {
			return;
		}
		
		if(x >= collisionsOnX) return;
		if(y >= collisionsOnY) return;
		
		collisions[y * collisionsOnX + x] = coll;
	}
	
	/**
	 * gets collision from grid
	 */
	public static final boolean getCollision(int x, int y){
		
		if(x < 0) {
			return false; 
		}
		if(y < 0) {
			return false;
		}
		
		if(x >= collisionsOnX) return false;
		if(y >= collisionsOnY) return false;
		
		return collisions[y * collisionsOnX + x];
		
	}

	private static int x1;
	private static int y1;
	
	/**
	 * actual collision, simple division grid test
	 */
	public static final boolean inCollision(int x, int y){
		
		x1 = (x - xOffset) / CD_GRID_SIZE_W;
		y1 = (y - yOffset) / CD_GRID_SIZE_H;
		
		return getCollision(x1, y1);
	}
	
	public static final int getPositionOnGridX(int _x){
		return (_x - xOffset) / CD_GRID_SIZE_W;
	}
	
	public static final int getPositionOnGridY(int _y){
		return (_y - yOffset) / CD_GRID_SIZE_H;
	}
	
	
	//
	// <<<<<<<<<<<<<<<<<<<<<<<<<<< DRAWINNG >>>>>>>>>>>>>>>>>>>>>>>>>>>
	//
	
	public static final void paintCollisions(Graphics g) {
		g.setColor(0xffff);
		for(int x = 0; x < collisionsOnX; x++){
			for(int y = 0; y < collisionsOnY; y++){
				if(collisions[y * collisionsOnX + x]){
					g.drawRect(xOffset + x * CD_GRID_SIZE_W, 
							yOffset + y * CD_GRID_SIZE_H, 
							CD_GRID_SIZE_W, 
							CD_GRID_SIZE_H);
				}
			}
		}
	}
	
	//
	// <<<<<<<<<<<<<<<<<<<<<<<<<<< DEBUG STUFF >>>>>>>>>>>>>>>>>>>>>>>>>>>
	//
	
	public static void tr(String _s){
		System.out.println(_s);
	}
}
