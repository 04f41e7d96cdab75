/*
 * Contract each screen keeps for MainCanvas: hooks around a screen change and an interruption, a
 * timed update, painting, and key and pointer events.
 */
package sk.minotra.screen;

import javax.microedition.lcdui.Graphics;

public interface IScreen {

	public void beforeShow();

	public void afterHide();

	public void beforeInteruption();

	public void afterInteruption();

	public void update(long lastRunLenght);

	public void paint(Graphics g);

	public void keyPressed(int keyCode);

	public void keyReleased(int keyCode);

	public void pointerPressed(int x, int y);

	public void pointerDragged(int x, int y);

	public void pointerReleased(int x, int y);
}
