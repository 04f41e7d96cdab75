package sk.minotra.fx;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Sound manager implements sound playing functions.
 *
 * Sounds are registered through a play list (LoadPlayList()).
 * Each time a different sound starts, the previous sound is stopped.
 */
public class SoundManager
{
	/**
	 * These type values index KMIMETypes: KSTMIDI gives "audio/midi" and KSTWAV gives
	 * "audio/x-wav".
	 */
	public static final byte KSTMIDI = 0;
	public static final byte KSTWAV = 1;
	private static final String KMIMETypes[]={"audio/midi", "audio/x-wav"};

	/**
	 * If this flag is set for sample specified, sample will be played in 2nd channel. Otherwise in 1st.
	 */
	public static final byte KSfxFlgPlayIn2ndChannel = 0x01;
	/**
	 * If this flag is set for sample specified, sample will be played in 3rd channel.
	 * If just KSfxFlgPlayIn2ndChannel set sample will be played in 1st channel.
	 */
	public static final byte KSfxFlgPlayIn3rdChannel = 0x02;
	/**
	 * It resumes playing after application interruption (phone call, etc)
	 */
	public static final byte KSfxFlgResumeAfterInterrupt = 0x04;
	
	/**
	 * Only one channel exists. Play, ReleaseSfx and IsPlaying work on channel 0 alone.
	 */
	private static final int iChannelCnt = 1;

	/**
	 * Sound section initialized flag.
	 */
	private boolean iIsInitialized;

	/**
	 * Default volume value.
	 */
	public final static int KDefVolume = 100;

	/**
	 * Array of buffers which keeps information about sfx that were played last time in specific channel.
	 */
	private int iLastPlayed[];

	/**
	 * Array of playing sounds on specific channels.
	 */
	private Player[] iPlayer;

	/**
	 * Array of channel volumes.
	 */
	private int[] iVolume;

	/**
	 * A play list, playing sfx.
	 */
	private byte[] iSfxFlagList;
	private String[] iSfxNameList;
	private byte[] iSfxTypeList;
	
	/**
	 * Get instance of sound engine. The requested channel count is ignored,
	 * a fixed number of channels is always used.
	 * @param channelCnt Number of channels.
	 */
	public SoundManager(int channelCnt)
	{
		// The requested count is overwritten, so every array has iChannelCnt slots.
		channelCnt = iChannelCnt;
	
		int i = channelCnt;
	
		iVolume = new int[channelCnt];
		iPlayer = new Player[channelCnt];
		iLastPlayed = new int[channelCnt];
	
		// Each channel starts at full volume, with -1 meaning no sound played yet.
		while(i-- != 0)
		{
			iVolume[i] = KDefVolume;
			iLastPlayed[i] = -1;
		}
	}
	
	/**
	 * Initialize an instance of music player.
	 * @param aPlayer Sound item to be released when initialization fails.
	 * @param aFileName Music file name.
	 * @param aType Represents a music type. SoundManager.KSTMIDI or SoundManager.KSTWAV.
	 * @return Initialized player, or null on failure.
	 */
	private Player InitializePlayer(Player aPlayer, String aFileName, int aType)
	{
		
		try
		{
			// If createPlayer throws, aPlayer still holds the argument, and that player is closed.
			// Play passes null here because Stop has just cleared the channel.
			aPlayer = Manager.createPlayer(this.getClass().getResourceAsStream(aFileName), KMIMETypes[aType]);
			aPlayer.realize();
			
			return aPlayer;
		}
		catch(Throwable t)
		{
			if (aPlayer != null)
			{
				aPlayer.close();
			}
		}
		return null;
	}

	/**
	 * Initialize sound data.
	 * @param aSfxId Id of sound.
	 * @param aFileName Music file name.
	 * @param aType Represents a music type. SoundManager.KSTMIDI or SoundManager.KSTWAV.
	 * @return Initialized successfully true returned otherwise false.
	 */
	private boolean InitializeSfx(int aSfxId, String aFileName, int aType)
	{
		// Only the name and type are stored. The player is built when Play is called.
		iSfxNameList[aSfxId] = aFileName;
		iSfxTypeList[aSfxId] = (byte)aType;
		return true;
	}

	/**
	 * Release sound from sound engine.
	 * @param aSfxId Id of sound to be released.
	 */
	private void ReleaseSfx(int aSfxId)
	{
		/* Optimization, each sound can be played at most in one channel */
		int j = 0;
		// A sound is released only if it was the last one played on channel 0. Then that channel's
		// player is closed.
		if(iLastPlayed[j] == aSfxId)
		{
			iLastPlayed[j] = -1;
			Stop(j);
		}
	}

	/**
	 * Release all initialized sound from sound engine, and free resources.
	 */
	public void Release()
	{
		// Does nothing before the first LoadPlayList.
		if(!iIsInitialized)
		{
			return;
		}

		for(int i=0;i<iSfxFlagList.length;i++)
		{
			ReleaseSfx(i);
		}
		// Only the flag list is dropped. The name and type arrays stay referenced.
		iSfxFlagList = null;
		iIsInitialized = false;
	}

	/**
	 * Init playlist of sounds to be played.
	 * @return Success - true, failure - false.
	 */
	public boolean LoadPlayList(String paths[], byte songTypes[], byte aSfxFlags[])
			
	{
		// Stops anything from the old play list before the arrays are replaced.
		Release();

		// The caller's arrays are kept by reference. ChangeSfxInPlayList writes into them.
		iSfxFlagList = aSfxFlags;
		iSfxNameList = paths;
		iSfxTypeList = songTypes;

		iIsInitialized = true;
		return true;
	}

	/**
	 * Change sound from play list to different one.
	 * @param aSfxId Id of sound in play list that will be changed.
	 * @param filename Music file name.
	 * @param aSfxType Music file type.
	 * @param aSfxFlag Some extra info.
	 * @return false if no play list is loaded, otherwise true.
	 */
	public boolean ChangeSfxInPlayList(int aSfxId, String filename, byte aSfxType, byte aSfxFlag)
	{
		if(!iIsInitialized)
		{
			return false;
		}

		ReleaseSfx(aSfxId);
		iSfxFlagList[aSfxId] = aSfxFlag;

		return InitializeSfx(aSfxId, filename, aSfxType);
	}

	/**
	 * Play sound specified.
	 * @param aSfxId Sound Id.
	 * @param aRepeat How many times will be sound repeated.
	 * @return If True then playback was started successfully otherwise something has gone wrong.
	 */
	public boolean Play(int aSfxId, int aRepeat)
	{
		int c;
	
		// With sound off or no play list, Play reports success without playing.
		if(!iIsSoundOn || !iIsInitialized)
		{
			return true;
		}
	
		// A sound already playing on the channel is left running, not restarted.
		if(iPlayer[0] != null)
			if(iPlayer[0].getState() == Player.STARTED && iLastPlayed[0] == aSfxId)
		{
			return true;
		}

		c = 0;

		// Volume 0 skips playback and still returns true.
		if(iVolume[c] == 0)
		{
			return true;
		}

		// Playing a different sound closes the old player and builds a new one. The same sound
		// reuses its player, and errors while stopping it are ignored.
		if(iLastPlayed[c] != aSfxId)
		{
			Stop(c);
			iPlayer[c] = InitializePlayer(iPlayer[c], iSfxNameList[aSfxId], iSfxTypeList[aSfxId]);
		}
		else
		{
			try
			{
				iPlayer[c].stop();
				iPlayer[c].setMediaTime(-1);
			}
			catch(Throwable t)
			{
			}
			
		}

		// Null means the player could not be built.
		if(iPlayer[c] == null)
		{
			return false;
		}

		// aRepeat is the MMAPI loop count, so 1 plays once and -1 loops forever.
		iPlayer[c].setLoopCount(aRepeat);

		/* Prefetch, apply channel volume and start playback */
		try
		{
			// The player is prefetched before the volume is set, so the level applies from the
			// first sample.
			iPlayer[c].prefetch();
			VolumeControl volCtrl;
			if((volCtrl = (VolumeControl)iPlayer[c].getControl("VolumeControl")) != null)
			{
				volCtrl.setLevel(iVolume[c]);
			}
			iPlayer[c].start();

		}
		catch(Throwable t)
		{
			// -1 makes the next Play of any sound rebuild the player.
			iLastPlayed[c] = -1;
			return false;
		}

		iLastPlayed[c] = aSfxId;
		return true;
	}

	/**
	 * Stop all sounds playing.
	 */
	public void Stop()
	{
		/* Stop each channel */
		for(int j=0;j<iChannelCnt;j++)
		{
			Stop(j);
		}
	}

	/**
	 * Stop specific sound in channel specified.
	 * @param aChannelId Id of channel.
	 */
	public void Stop(int aChannelId)
	{
		if(iPlayer[aChannelId] == null)
		{
			return;
		}

		try
		{
			int state = iPlayer[aChannelId].getState();
		
			// stop is called only when the player is started or prefetched. Closing and clearing
			// the channel happen in every case.
			if(state == Player.STARTED || state == Player.PREFETCHED)
			{
				iPlayer[aChannelId].stop();
			}
		}
		catch(Throwable t)
		{
		}
		iPlayer[aChannelId].close();
		iPlayer[aChannelId] = null;
		iLastPlayed[aChannelId] = -1;
	}

	/**
	 * Is sound turned on?
	 */
	private boolean iIsSoundOn = true;

	/**
	 * Set sound on ro off.
	 * @param aOn If true, then sound will be played, otherwise sound won't be played.
	 */
	public void SetSoundOn(boolean aOn)
	{
		iIsSoundOn = aOn;
		// Turning sound off stops every channel. Turning it on does not resume anything.
		if(aOn == false)
		{
			Stop();
		}
	}

	/**
	 * Get current sound state.
	 * @return If true then sound will be played when Play() member function will be called otherwise sound won't be played.
	 */
	public boolean IsSoundOn()
	{
		return iIsSoundOn;
	}

	/**
	 * Set volume level for specific channel.
	 * @param aChannelId Id of channel.
	 * @param aLevel New volume level.
	 */
	public void SetVolume(int aChannelId, int aLevel)
	{
		// The level is clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
		if(aLevel < 0)
		{
			aLevel = 0;
		}
		else if(aLevel > 100)
		{
			aLevel = 100;
		}

		iVolume[aChannelId] = aLevel;

		Player player = iPlayer[aChannelId];

		/*
		 * If mixer is playing, update it
		 */
		if(player != null && player.getState() == Player.STARTED)
		{
			// Level 0 closes the player instead of muting it. Later Play calls return early until
			// the volume rises.
			if(aLevel != 0)
			{
				VolumeControl volCtrl;
				if((volCtrl = (VolumeControl)player.getControl("VolumeControl")) != null)
				{
					volCtrl.setLevel(iVolume[aChannelId]);
				}
			}
			else
			{
				Stop(aChannelId);
			}
		}
	}

	/**
	 * Get volume level for specified channel.
	 * @param aChannel Channel Id.
	 * @return Volume level for channel specified. When 0 - channel is not active, otherwise it should be in range 1-100.
	 */
	public int GetVolume(int aChannel)
	{
		return iVolume[aChannel];
	}

	/**
	 * Is SoundManager initialized? If not then next Sfx item activation won't be successfull.
	 * @return true if SoundManager was initialized, otherwise false.
	 */
	public boolean isInitialized()
	{
		return iIsInitialized;
	}

	/**
	 * Determines if particular Sound is played.
	 * @param aSfxId Sound Id.
	 * @return true if Sound specified is playing otherwise false.
	 */
	public boolean IsPlaying(int aSfxId)
	{
		// This reports the sound last started on channel 0 that has not been stopped. A sound that
		// ran to its end still counts.
		int c = 0;

		if(iLastPlayed[c] == aSfxId)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
