package sk.minotra;

import sk.minotra.screen.ScreenMenu;

public class RMSObjects {

	// first used by the ScreenMenu constructor, after the texts of the language are loaded
	public static Game game = new Game();
	public static Profile profile = new Profile();
	public static ScreenMenu scrMenu;
	public static byte sizeOfBackBnt;
	public static int currentScore;
}
