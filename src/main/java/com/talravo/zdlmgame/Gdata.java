/*
 * Keeps the game's audio and save state in static fields and moves it between memory and two
 * private app files. SaveData and readData handle level progress in LevelMenu, and OneWriteOnFile
 * and OneReadOnFile handle purchase values in FullVar. Each reader must read ints in exactly the
 * order its writer wrote them. MUSIC_MOUNT works as a mute switch that the close, pause and sound
 * calls all check.
 */
package com.talravo.zdlmgame;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.text.format.Time;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Gdata {
	public static SoundPool sp;

	public static MediaPlayer[] mp;
	public static int music_id = 0;
	/**
	 * Counts the Music_init calls for each track since its player was last released. A value of 0
	 * or less makes Music_init create a fresh MediaPlayer.
	 */
	public static int[] musicGmax;
	public static int[] sp_id;
	public static int[] sp_stream;
	/**
	 * 0 means sound is on. While it is 1, close_Music, pause_Music and sound_creat do nothing.
	 */
	public static int MUSIC_MOUNT = 0;
	static {
		musicGmax = new int[2];
		mp = new MediaPlayer[2];
		sp_id = new int[5];
		sp_stream = new int[5];
	}

	public static final String SaveStr = "lovegamezdyfk.dat";
	
	/**
	 * For each cell in row-major order, writes the LevelData int and then the LevelScore int,
	 * followed by four single ints. Every row is sized by row 0, so both arrays must be
	 * rectangular and have the same shape.
	 */
	public static void SaveData() 
	{
		try {
				FileOutputStream fout = MID.mid.openFileOutput(SaveStr, Context.MODE_PRIVATE);
				DataOutputStream dos = new DataOutputStream(fout);
				for (int i = 0; i < LevelMenu.LevelData.length; i++)
				{
					for (int j = 0; j < LevelMenu.LevelData[0].length; j++)
					{
						dos.writeInt(LevelMenu.LevelData[i][j]);
						dos.writeInt(LevelMenu.LevelScore[i][j]);
					}
				}
				dos.writeInt(LevelMenu.ShengCunMoshi_Score);
				dos.writeInt(LevelMenu.Open_GAME);
				dos.writeInt(LevelMenu.Open_FIRE);
				dos.writeInt(LevelMenu.Open_SHENCUN);
				dos.close();
				fout.close();
		}
		catch (Exception e) 
		{
			e.printStackTrace();
		}
	}
	/**
	 * Reads in exactly SaveData's layout. Any exception, such as the file not existing yet, falls
	 * through to SaveData, which writes whatever is in memory, including values a partial read
	 * already overwrote.
	 */
	public static void readData()
	{
		try {
				FileInputStream fin = MID.mid.openFileInput(SaveStr);
				if(fin != null)
				{
					DataInputStream dis = new DataInputStream(fin); 

					for(int i = 0; i < LevelMenu.LevelData.length; i++)
				{
					for(int j = 0; j < LevelMenu.LevelData[0].length; j++)
					{
						LevelMenu.LevelData[i][j] = dis.readInt();
						LevelMenu.LevelScore[i][j] = dis.readInt();
					}
				}
				LevelMenu.ShengCunMoshi_Score = dis.readInt();
				LevelMenu.Open_GAME = dis.readInt();
				LevelMenu.Open_FIRE = dis.readInt();
				LevelMenu.Open_SHENCUN = dis.readInt();
				dis.close();
				fin.close();
				}
				
		}
		catch (Exception e) {
				SaveData();
		}
	}
	
	/**
	 * Packs the time fields into one int of seconds, treating every month as 31 days. The shown
	 * callers only compare or subtract these results, so the same scale must be kept everywhere.
	 */
	public static int CountDate()
	{
		final Time time = new Time();
		time.setToNow();
		int year = time.year;
		int month = time.month;
		int day = time.monthDay;
		int minute = time.minute;
		int second = time.second;
		return (year*12*31*24*3600)+(month*31*24*3600)+(day*24*3600)+(minute*60)+second;
	}
	/**
	 * _num[0] is a CountDate stamp and _num[1] a day count. For {1000, 3} the limit is 1000 +
	 * 3*86400 = 260200, and the method returns true once CountDate passes it.
	 */
	public static boolean IsNoJiFenFb(int[] _num)
	{
		OneReadOnFile();
		int num = _num[0]+_num[1]*(24*3600);
		int newtime = CountDate();
		return (num<newtime);
	}
	//--------------------------------------------------
	public static boolean OneReadOnFile()
	{
		try
		{
			if(MID.mid.openFileInput("oneonfile.d") != null)
			{
				FileInputStream fin = MID.mid.openFileInput("oneonfile.d");
				DataInputStream dis = new DataInputStream(fin);
				FullVar.g_nIsNoJiHuo = dis.readInt();
				FullVar.g_nTwoFourJF = dis.readInt();
				FullVar.g_npBuyFanBei[0] = dis.readInt();
				FullVar.g_npBuyFanBei[1] = dis.readInt();
				FullVar.g_npBuyShengCun[0] = dis.readInt();
				FullVar.g_npBuyShengCun[1] = dis.readInt();
				
				dis.close();
				fin.close();
			}
		}
		  catch (Exception e)
		  {
			  e.printStackTrace();
			  return false;
		  }
		  return true;
	  }
	/**
	 * Only indices 0 and 1 of the two FullVar arrays are written, so any other element lives only
	 * in memory.
	 */
	public static boolean OneWriteOnFile()
	{
		try
		{
			FileOutputStream fout = MID.mid.openFileOutput("oneonfile.d", Context.MODE_PRIVATE);
			DataOutputStream  dos = new DataOutputStream(fout);
			dos.writeInt(FullVar.g_nIsNoJiHuo);
			dos.writeInt(FullVar.g_nTwoFourJF);
			dos.writeInt(FullVar.g_npBuyFanBei[0]);
			dos.writeInt(FullVar.g_npBuyFanBei[1]);
			dos.writeInt(FullVar.g_npBuyShengCun[0]);
			dos.writeInt(FullVar.g_npBuyShengCun[1]);
			dos.close();
			fout.close();
		}
		  catch (Exception e)
		  {
			  e.printStackTrace();
			  return false;
		  }
		  return true;
	  }
	// ---------------------------------------------------
	public static final int MUSIC_MENU = 0, MUSIC_GAME = 1;

	/**
	 * Creates the player only when the count is 0 or less, then increments the count. Repeated
	 * calls therefore reuse one MediaPlayer until close_Music resets the count.
	 */
	public static void Music_init(int _id) {
		switch (_id) {
		case MUSIC_MENU:
			if(musicGmax[_id]<=0)
				mp[_id] = MediaPlayer.create(MID.mid, R.raw.music_game);
			break;
		case MUSIC_GAME:
			if(musicGmax[_id]<=0)
				mp[_id] = MediaPlayer.create(MID.mid, R.raw.music_menu);
			break;
		}
		musicGmax[_id] += 1;

	}

	/**
	 * close_Music acts on the old music_id, so it must run before music_id changes. Opening the
	 * same id again just resumes the existing player.
	 */
	public static void open_Music(int _music_id) {
		if (_music_id != music_id) {
			close_Music();
		}
		music_id = _music_id;
		Music_init(music_id);

		mp[music_id].setLooping(true);
		if (!mp[music_id].isPlaying()) {

			mp[music_id].start();
		}
	}

	public static void close_Music() {
		if(mp[music_id]!=null&&MUSIC_MOUNT ==0)
		{
			if (mp[music_id].isPlaying()) {
				mp[music_id].stop();
			}
			mp[music_id].release();
			// Resetting the count makes the next Music_init create a new player in place of the
			// released one.
			musicGmax[music_id] = 0;
		}
	}

	public static void pause_Music() {
		
		if(mp[music_id]!=null&&MUSIC_MOUNT ==0)
		{
			if (mp[music_id].isPlaying()) {
				mp[music_id].pause();
			}
		}
	}

	/**
	 * Order matters here: close_Music must run before MUSIC_MOUNT becomes 1, and open_Music before
	 * it returns to 0, since both close paths are skipped while the flag is 1. Game and pause
	 * screens get MUSIC_GAME and any other screen gets MUSIC_MENU.
	 */
	public static void MusicMount() {
			if(MUSIC_MOUNT ==0)
			{
				close_Music();
				MUSIC_MOUNT = 1;
			}else{
				if(MC.canvasIndex != FullVar.Index_GAME && MC.canvasIndex != FullVar.Index_PAUSE)
					music_id = MUSIC_MENU;
				else
					music_id = MUSIC_GAME;
				open_Music(music_id);
				MUSIC_MOUNT = 0;
			}
	}

	// ---------------------------------------------------------
	 static final int SOUND_SUCCESS = 0, SOUND_FULL = 1, SOUND_BUTTON = 2, SOUND_BALL=3;

	public static void Sound_init() {
		sp = new SoundPool(15, AudioManager.STREAM_MUSIC, 100);
		sp_id[SOUND_SUCCESS] = sp.load(MID.mid, R.raw.sound_success, 1);
		sp_id[SOUND_FULL] = sp.load(MID.mid, R.raw.sound_full, 1);
		sp_id[SOUND_BUTTON] = sp.load(MID.mid, R.raw.sound_button, 1);
		sp_id[SOUND_BALL] = sp.load(MID.mid, R.raw.ball, 1);
	}

	public static void sound_creat(int _sound_id) {
		if(MUSIC_MOUNT ==0)
		{
			sp_stream[_sound_id] = sp.play(sp_id[_sound_id], 1, 1, 1, 0, 1f);
			// SOUND_SUCCESS and SOUND_FULL are below SOUND_BUTTON, so they also pause the
			// background track.
			if(_sound_id<SOUND_BUTTON)
				pause_Music();
		}
	}

	public static void sound_pause(int _sound_id) {
		sp.pause(sp_stream[_sound_id]);
	}

	public static void sound_close(int _sound_id) {

		// Releases the whole pool whatever id is passed, so Sound_init must run again before any
		// further sound.
		sp.release();
	}
	
	
	// --------------------------------------------------------
	public static void getUI(int id, int time) 
	{
		// The id is always replaced, but a nonzero BG.ui_p_time is kept. The time argument only
		// takes effect when the stored time is 0.
		BG.ui_p_id = id;
		if(BG.ui_p_time == 0)
			BG.ui_p_time = time;
	}
}
