/*
 * Plays short sounds from bundled resources through Mobile Media API players, one sound at a time.
 * LoadPlayList must be called first to supply the file names, types and flags. Play then builds
 * and realizes a player for a list entry on channel 0, or rewinds the existing player when the
 * same entry is played again, and applies the channel volume before starting it. Stop, SetSoundOn
 * and SetVolume work on the same player, volume and last-played arrays, and close the player when
 * sound is turned off or the volume drops to zero.
 */
package sk.minotra.fx;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class SoundManager {
    /**
     * Type codes index KMIMETypes, so type 0 creates a MIDI player and type 1 a WAV player.
     */
    public static final byte KSTMIDI = 0;
    public static final byte KSTWAV = 1;
    private static final String[] KMIMETypes = {"audio/midi","audio/x-wav"}; 

    /**
     * Each flag is a separate bit, so several flags can be combined with OR in one entry of the
     * flags array.
     */
    public static final byte KSfxFlgPlayIn2ndChannel =			  0x01;
    public static final byte KSfxFlgPlayIn3rdChannel =			  0x02;
    public static final byte KSfxFlgResumeAfterInterrupt =		  0x04;

    private static final int iChannelCnt= 1;

    private byte[] iSfxFlagList;    
    private String[] iSfxNameList;
    private byte[] iSfxTypeList;
    private boolean iIsSoundOn = true;
    private boolean iIsInitialized;
    public static final int KDefVolume = 100;

    private int[] iVolume;   //volume music 0-100
    private Player[] iPlayer; //current player for each channel
    /**
     * A value of -1 means no sound is remembered, so the next Play builds a new player.
     */
    private int[] iLastPlayed; //index of last played sound in channel	
	        
    public SoundManager(int aChannelCnt)
    {
      // The argument is replaced by iChannelCnt, so each array gets exactly one slot whatever the
      // caller passes.
      aChannelCnt = iChannelCnt;
      iVolume = new int[aChannelCnt];
      iPlayer = new Player[aChannelCnt];
      iLastPlayed = new int[aChannelCnt];	
      // The index is pre-decremented, so it runs from count-1 down to 0, and each channel starts
      // at full volume with nothing played.
      for (int i= aChannelCnt;i != 0;) {
         iVolume[--i] = KDefVolume;
         iLastPlayed[i] = -1;
      }
    }

    private  Player InitializePlayer(Player aPlayer,String aFileName,int aType) 
    {
      try {
        // If createPlayer throws, aPlayer keeps the value passed in; if realize throws, it holds
        // the new player, which is closed below.
        aPlayer= Manager.createPlayer(getClass().getResourceAsStream(aFileName),KMIMETypes[aType]);            
        aPlayer.realize();
        return aPlayer;
      } catch ( Throwable t) {
      }
      if (aPlayer != null)
        aPlayer.close();
      return null;     
    }

    private boolean InitializeSfx(int aSfxId, String aFileName, int aType) {
      iSfxNameList[aSfxId] = aFileName;
      iSfxTypeList[aSfxId] = (byte)aType;
      return true;
    }
    
    private void ReleaseSfx(int aSfxId) {
      int dSfxChannel= 0;
      // Only channel 0 is checked, and the player is closed only when it last played this sound.
      if( iLastPlayed[dSfxChannel] == aSfxId) {
         iLastPlayed[dSfxChannel] = -1;
         Stop(dSfxChannel);
      }
    }

    public void Release()
    {
      if (!iIsInitialized)
        return;
      // The length of the flags array sets how many entries are released.
      for (int i= 0; i < iSfxFlagList.length; i++)
        ReleaseSfx(i);
      iSfxFlagList= null;
      iIsInitialized= false;
    }

    public boolean LoadPlayList( String[] aFileNames, byte[] aTypes, byte[] aFlags)
    {  
      Release();
      // The caller's arrays are stored as they are, so ChangeSfxInPlayList writes into those same
      // arrays.
      iSfxFlagList= aFlags;
      iSfxNameList= aFileNames;
      iSfxTypeList= aTypes;
      iIsInitialized= true;
      return true;      
    }

    public boolean ChangeSfxInPlayList(int aSfxId, String aFileName, byte aType, byte aFlags) {
      if (!iIsInitialized)
        return false;
      ReleaseSfx(aSfxId);
      iSfxFlagList[aSfxId] = aFlags;
      return InitializeSfx(aSfxId, aFileName, aType);
    }

    public boolean Play(int aSfxId,int aRepeat)
    {
      // Returning true here means nothing was played, but the caller does not see it as a failure.
      if(! iIsSoundOn || ! iIsInitialized)
        return true;
      int dSfxChannel= 0;
      if (iVolume[dSfxChannel]==0)
        return true;
      //if we play sfx that was last played in this channel,instead of reinitializing
      //just stop and rewind it
      if (iLastPlayed[dSfxChannel]!=aSfxId) {
        Stop(dSfxChannel);
        iPlayer[dSfxChannel] = InitializePlayer(iPlayer[dSfxChannel], iSfxNameList[aSfxId],iSfxTypeList[aSfxId]);
      }
      else
      {
        try {
          iPlayer[dSfxChannel].stop();
          // A negative media time is clipped to zero, which rewinds the player to its start.
          iPlayer[dSfxChannel].setMediaTime(-1);
        } catch (Throwable t) {
        }

      }
      if( iPlayer[dSfxChannel] != null) {
        // Under the Mobile Media API, a loop count of -1 loops without end.
        iPlayer[dSfxChannel].setLoopCount(aRepeat);
        try {
          iPlayer[dSfxChannel].prefetch();
          VolumeControl volCtrl;
          if((volCtrl = (VolumeControl)((Controllable)iPlayer[dSfxChannel])
                              .getControl("VolumeControl")) != null)
            volCtrl.setLevel(iVolume[dSfxChannel]); 
          iPlayer[dSfxChannel].start();
        } catch (Throwable t) {
          // Clearing the last-played index makes the next Play rebuild the player instead of
          // rewinding it.
          iLastPlayed[dSfxChannel] = -1;
          return false;
        }
        iLastPlayed[dSfxChannel] = aSfxId;
        return true;
      }
      return false;     
    }

    public void Stop()
    {
      for (int i= 0; i < iChannelCnt; i++)
        Stop(i);
    }

	public void Stop(int aChannelId)
	{
		if( iPlayer[aChannelId] == null)
			return ;
		try{
			int state = iPlayer[aChannelId].getState();
			// Only a prefetched or started player is stopped, but close runs in every case and the
			// slot is emptied.
			if(  state == Player.PREFETCHED || state == Player.STARTED)
				iPlayer[aChannelId].stop();
			
		}
		catch (Throwable t)
		{
		}
		iPlayer[aChannelId].close();
		iPlayer[aChannelId] = null;
		iLastPlayed[aChannelId] = -1;
	}

    public void SetSoundOn(boolean aOn)
    {
      iIsSoundOn = aOn;
      if (!iIsSoundOn)
        Stop();
    }
  
    public boolean IsSoundOn()
    {
      return iIsSoundOn;
    }

    public void SetVolume(  int aChannelId, int aLevel)  {
      // For example, 150 is stored as 100 and -5 as 0.
      if( aLevel < 0)
        aLevel = 0;
      else if( aLevel > 100)
        aLevel = 100;
      iVolume[aChannelId] = aLevel;       
      Player player = iPlayer[aChannelId];
      if( player != null && player.getState() == Player.STARTED)
         if( aLevel!= 0) {
           VolumeControl volCtrl;
                if((volCtrl = (VolumeControl)((Controllable)player)
                      .getControl("VolumeControl")) != null)
                  volCtrl.setLevel(iVolume[aChannelId]); 
         } else {
              // A level of 0 on a started player closes it instead of muting it, so a later Play
              // must build a new one.
              Stop( aChannelId);
      }      
    }

    public void SetVolume(int aLevel)  {
      int len= iVolume.length;
      for (int i= 0; i < len; i++) {
        SetVolume(i, aLevel);
      }
    }

    public  int  GetVolume(int aChannel)   {
      return iVolume[aChannel];
    }    

}
