package sk.minotra;

import sk.minotra.fx.SoundManager;

public class Sounds {

	// index into the play list; the menu music is played in the game too
	public static final int SOUND_MENU = 0;

	public static final String[] GAME_SOUND_FILES = { "/menu.wav" };
	public static final byte[] GAME_SOUND_TYPES = { SoundManager.KSTWAV };
	public static final byte[] GAME_SOUND_FLAGS = { 0 };
}
