/*
 * Registry of four record stores: RMS_NAMES and HANDLERS share indices 0 to 3. createRMSConnect
 * pairs the name and handler at one index into rmsConnects, and freeRMSConnect drops only that
 * connection while the handler object stays.
 */
package sk.minotra;

import sk.minotra.powV2.PowV2Achievements;
import sk.minotra.powV2.PowV2LocalScores;
import sk.minotra.rms.RMSConnect;
import sk.minotra.rms.RMSHandler;

public class RMSObjects {

	// 0 settings, 1 scores, 2 achievements, 3 saved game
	public static final String[] RMS_NAMES = {
		"dr_settings",
		"dr_scores",
		"dr_achiev",
		"dr_saved"
	};

	public static RMSConnect[] rmsConnects = new RMSConnect[4];

	// handlers outlive their connections
	public static Settings settings = new Settings();
	public static PowV2LocalScores localScores = new PowV2LocalScores();
	public static PowV2Achievements achievements = new PowV2Achievements();
	public static SavedGame savedGame = new SavedGame();

	/**
	 * Entries must keep the order of RMS_NAMES. The array is built from the static fields above,
	 * so it has to be declared after them or it would hold nulls.
	 */
	private static final RMSHandler[] HANDLERS = {
		settings,
		localScores,
		achievements,
		savedGame
	};

	public static void createRMSConnect(int idx) {
		rmsConnects[idx] = new RMSConnect(RMS_NAMES[idx], HANDLERS[idx]);
	}

	public static void freeRMSConnect(int idx) {
		rmsConnects[idx] = null;
	}
}
