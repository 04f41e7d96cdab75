/*
 * Keeps a user's identity (device id, name and two account ids) and a set of integer achievement
 * counters, and persists them through the RMSHandler load, save and setDefault callbacks. The
 * record is seventeen values: the name is written as UTF, second in order, and the rest are ints.
 * load, save and setDefault must all keep the same order. setDefault writes a record of zeros and
 * the default name without touching the fields, while setAllToDefaults resets the fields in
 * memory.
 */
package sk.minotra.powV2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.rms.RMSHandler;

public class PowV2Achievements implements RMSHandler
{
	private static final String DEFAULT_USER_NAME = ""; 

	public int userDeviceId;
	public String userName;
	public int facebookId;
	public int googleId;

	public int achievement1;
	public int achievement2;
	public int achievement3;

	public int aSushi;
	public int aGoodSlides;
	public int aCoins;
	public int aEnergy;
	public int aClocks;
	public int aDragonBalls;
	public int aSegments;
	public int aImpacts;
	public int aInputTime;
	public int aDistance;

	/**
	 *  Creates new PowV2Achievements.
	 */
	public PowV2Achievements()
	{
		// Puts a new object in the same state that setDefault writes, so it matches a freshly
		// created store before any load.
		setAllToDefaults();
	}

	public void setAllToDefaults()
	{
		userDeviceId = 0;
		userName = DEFAULT_USER_NAME;
		facebookId = 0;
		googleId = 0;

		achievement1 = 0;
		achievement2 = 0;
		achievement3 = 0;

		aSushi = 0;
		aGoodSlides = 0;
		aCoins = 0;
		aEnergy = 0;
		aClocks = 0;
		aDragonBalls = 0;
		aSegments = 0;
		aImpacts = 0;
		aInputTime = 0;
		aDistance = 0;

	}

	public int getAchievement1()
	{
		return achievement1;
	}

	public int getAchievement2()
	{
		return achievement2;
	}

	public int getAchievement3()
	{
		return achievement3;
	}

	public int getASushi()
	{
		return aSushi;
	}

	public int getAGoodSlides()
	{
		return aGoodSlides;
	}

	public int getACoins()
	{
		return aCoins;
	}

	public int getAEnergy()
	{
		return aEnergy;
	}

	public int getAClocks()
	{
		return aClocks;
	}

	public int getADragonBalls()
	{
		return aDragonBalls;
	}

	public int getASegments()
	{
		return aSegments;
	}

	public int getAImpacts()
	{
		return aImpacts;
	}

	public int getAInputTime()
	{
		return aInputTime;
	}

	public int getADistance()
	{
		return aDistance;
	}


	@Override
	public void load(DataInputStream dis, String rmsName) throws IOException
	{
		// Reads in exactly the order save writes. If a record is short, DataInputStream throws
		// EOFException partway, so earlier fields hold the new values and later fields keep their
		// old ones.
		userDeviceId = dis.readInt();
		userName = dis.readUTF();
		facebookId = dis.readInt();
		googleId = dis.readInt();
		achievement1 = dis.readInt();
		achievement2 = dis.readInt();
		achievement3 = dis.readInt();
		aSushi = dis.readInt();
		aGoodSlides = dis.readInt();
		aCoins = dis.readInt();
		aEnergy = dis.readInt();
		aClocks = dis.readInt();
		aDragonBalls = dis.readInt();
		aSegments = dis.readInt();
		aImpacts = dis.readInt();
		aInputTime = dis.readInt();
		aDistance = dis.readInt();
	}

	@Override
	public void save(DataOutputStream dos, String rmsName) throws IOException
	{
		// This order defines the stored layout. A new field must go in at the same position in
		// load and setDefault.
		dos.writeInt(userDeviceId);
		// writeUTF throws on a null name and on text longer than 65535 encoded bytes.
		dos.writeUTF(userName);
		dos.writeInt(facebookId);
		dos.writeInt(googleId);
		dos.writeInt(achievement1);
		dos.writeInt(achievement2);
		dos.writeInt(achievement3);
		dos.writeInt(aSushi);
		dos.writeInt(aGoodSlides);
		dos.writeInt(aCoins);
		dos.writeInt(aEnergy);
		dos.writeInt(aClocks);
		dos.writeInt(aDragonBalls);
		dos.writeInt(aSegments);
		dos.writeInt(aImpacts);
		dos.writeInt(aInputTime);
		dos.writeInt(aDistance);

	}

	@Override
	public void setDefault(DataOutputStream dos, String rmsName)
	throws IOException
	{
		// when creating a non existing rms
		dos.writeInt(0);
		// After this string come fifteen int zeros, matching the fifteen ints that load reads
		// after the name.
		dos.writeUTF(DEFAULT_USER_NAME);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);
		dos.writeInt(0);

	}

}
