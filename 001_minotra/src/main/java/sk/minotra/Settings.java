/*
 * Persists the music switch as one boolean in a record store: load reads it into the static
 * musicOn, save writes it, and setDefault fills a new store.
 */
package sk.minotra;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSHandler;

public class Settings implements RMSHandler
{
	public static boolean musicOn = true;

	@Override
	public void load(DataInputStream dis, String rmsName) throws IOException
	{
		// Reads exactly the one boolean that save and setDefault write, so the three methods must
		// change together.
		musicOn = dis.readBoolean();
	}

	@Override
	public void save(DataOutputStream dos, String rmsName) throws IOException
	{
		dos.writeBoolean(musicOn);
	}

	@Override
	public void setDefault(DataOutputStream dos, String rmsName)
	throws IOException
	{
		// when creating a non existing rms: music on
		dos.writeBoolean(true);
	}

}
