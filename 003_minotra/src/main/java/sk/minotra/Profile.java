/*
 * Keeps coins and unlocked places in the record store bingo_profile. The static load reads it, and
 * if that fails creates it from setDefault and reads again; save writes it back. The instance
 * methods define the record: an int score, then one byte per place, read in the order written.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSConnect;
import sk.minotra.rms.RMSHandler;

public class Profile implements RMSHandler {

	// coins
	public static int score = 0;
	// level[i] == 1: place i is unlocked (0 France, 1 Mexico, 2 Holland, 3 China)
	public static int[] level = { 1, 0, 0, 0 };

	private static RMSConnect rms = new RMSConnect("bingo_profile", new Profile());

	public static void load() {
		if (!rms.load()) {
			rms.create();
			rms.load();
		}
	}

	public static void save() {
		rms.save();
	}

	public void save(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(score);
		for (int i = 0; i < level.length; i++) {
			dos.writeByte(level[i]);
		}
	}

	public void load(DataInputStream dis, String rmsName) throws IOException {
		score = dis.readInt();
		for (int i = 0; i < level.length; i++) {
			level[i] = dis.readByte();
		}
	}

	public void setDefault(DataOutputStream dos, String rmsName) throws IOException {
		dos.writeInt(0);
		// Only place 0 starts unlocked; the loop writes zeros for the rest so the record holds as
		// many bytes as load reads.
		dos.writeByte(1);
		for (int i = 1; i < level.length; i++) {
			dos.writeByte(0);
		}
	}
}
