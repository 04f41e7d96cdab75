/*
 * Play list of five entries: the three arrays are parallel and ids 0 to 4 index them, with the win
 * sound last.
 */
package sk.minotra;

import sk.minotra.fx.SoundManager;

public class Sounds {

	public static final int SOUND_MENU = 0;
	public static final int SOUND_GAME_1 = 1;
	public static final int SOUND_GAME_2 = 2;
	public static final int SOUND_GAME_3 = 3;
	public static final int SOUND_WIN = 4;

	public static final String[] GAME_SOUND_FILES = { "/menu.wav", "/game1.wav", "/game2.wav", "/game3.wav", "/win.wav" };
	public static final byte[] GAME_SOUND_TYPES = { SoundManager.KSTWAV, SoundManager.KSTWAV, SoundManager.KSTWAV,
			SoundManager.KSTWAV, SoundManager.KSTWAV };
	public static final byte[] GAME_SOUND_FLAGS = { 0, 0, 0, 0, 0 };
}
