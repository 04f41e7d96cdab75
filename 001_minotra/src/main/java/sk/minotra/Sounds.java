/*
 * Play list for the sound manager: the three arrays are parallel, entry i giving file, type and
 * flags, and each SOUND_ id indexes them.
 */
package sk.minotra;

import sk.minotra.fx.SoundManager;

public class Sounds {

	// play list ids
	public static final int SOUND_MENU = 0;
	public static final int SOUND_GAME1 = 1;	// levels 1 - 5
	public static final int SOUND_GAME2 = 2;	// levels 6 - 10
	public static final int SOUND_GAME3 = 3;	// levels 11 - 15

	public static final String[] GAME_SOUND_FILES = {
		"/menu.wav",
		"/game1.wav",
		"/game2.wav",
		"/game3.wav"
	};

	public static final byte[] GAME_SOUND_TYPES = {
		SoundManager.KSTWAV,
		SoundManager.KSTWAV,
		SoundManager.KSTWAV,
		SoundManager.KSTWAV
	};

	public static final byte[] GAME_SOUND_FLAGS = {
		0,
		0,
		0,
		0
	};
}
