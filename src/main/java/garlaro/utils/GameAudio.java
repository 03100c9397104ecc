/*
 * Plays game audio in one of two modes fixed at construction: a music instance streams one asset
 * track at a time through a MediaPlayer, and a sound instance preloads every SOUND_RES clip into a
 * SoundPool keyed by array index. play dispatches to the mode and stays silent unless
 * MainCanvas.isHaveMusic is 0. The static MUSIC_VOLUME and SOUND_VOLUME keep the last volume set
 * for each mode and seed each new instance. start, pause, isPlaying and isLooping use the
 * MediaPlayer, so they apply only to music instances.
 */
package garlaro.utils;

import android.annotation.SuppressLint;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.util.HashMap;

import garlaro.main.MainActivity;
import garlaro.main.MainCanvas;

public class GameAudio {

	public static final byte TYPE_MUSIC = 0;
	public static final byte TYPE_SOUND = 1;
	public static final int MUSIC_LOGO = 0;
	public static final int MUSIC_UIMUSIC = 1;
	public static final int MUSIC_ZD1 = 2;
	public static final int MUSIC_ZD2 = 3;

	public static final int SOUND_ANNIU = 0;
	public static final int SOUND_SHENGLI = 1;
	public static final int SOUND_SHIBAI = 2;
	public static final int SOUND_TU = 3;
	public static final int SOUND_HUO = 4;
	public static final int SOUND_SHUI = 5;
	public static final int SOUND_DIAN = 6;
	public static final int SOUND_CAO = 7;
	public static final int SOUND_FENG = 8;
	public static final int SOUND_PUTONG = 9;

	public static final String[] MUSIC_RES = { "audio/music/logo.ogg", "audio/music/uimusic.ogg",
			"audio/music/zd1.ogg", "audio/music/zd2.ogg" };

	public static final String[] SOUND_RES = { "audio/sound/anniu.ogg", "audio/sound/shengli.ogg",
			"audio/sound/shibai.ogg", "audio/sound/tu.ogg", "audio/sound/huo.ogg", "audio/sound/shui.ogg",
			"audio/sound/dian.ogg", "audio/sound/cao.ogg", "audio/sound/feng.ogg", "audio/sound/ptgj.ogg" };

	private byte type;

	private float volume;

	/**
	 * Track last loaded by playMusic, compared against so a track that is already playing is not
	 * restarted.
	 */
	private int index;

	private MediaPlayer mMediaPlayer;

	private SoundPool mSoundPool;

	/**
	 * Maps a SOUND_* index to the sample id from SoundPool.load; a clip whose load failed has no
	 * entry.
	 */
	private HashMap<Integer, Integer> mSoundPoolMap;
	public static float MUSIC_VOLUME = 1.0f;
	public static float SOUND_VOLUME = 1.0f;

	/**
	 * type must be set first because load and setVolume branch on it, and load must run before
	 * setVolume, which uses the player or the pool.
	 */
	public GameAudio(byte _type) {
		setType(_type);
		load();
		setVolume(isMusic() ? MUSIC_VOLUME : SOUND_VOLUME);
	}

	@SuppressLint("UseSparseArrays")
	private void load() {
		if (isMusic()) {
			mMediaPlayer = new MediaPlayer();
		} else {
			mSoundPool = new SoundPool(SOUND_RES.length, AudioManager.STREAM_MUSIC, 0);
			mSoundPoolMap = new HashMap<Integer, Integer>();
			// MainActivity.gactiviy must be set before a sound instance is built, because assets
			// are opened here.
			AssetManager am = MainActivity.gactiviy.getAssets();
			for (int i = 0; i < SOUND_RES.length; i++) {
				try {
					AssetFileDescriptor afd = am.openFd(SOUND_RES[i]);
					// SoundPool.load decodes in the background, so a play issued right after
					// construction may find the clip not yet ready.
					mSoundPoolMap.put(i, mSoundPool.load(afd, 0));
					afd.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void play(int _index, boolean loop) {
		if (MainCanvas.isHaveMusic == 0) {
			if (isMusic()) {
				playMusic(_index, loop);
			} else if (isSound()) {
				playSound(_index);
			}
		}
	}

	private void playMusic(int _index, boolean loop) {
		try {
			// A matching track that is still playing is left alone, and a different one is stopped
			// first; a paused or finished track is reloaded from the start even when the index
			// matches.
			if (mMediaPlayer.isPlaying()) {
				if (_index == getIndex()) {
					return;
				} else {
					stop();
				}
			}
			setIndex(_index);
			mMediaPlayer.reset();
			AssetManager am = MainActivity.gactiviy.getAssets();
			AssetFileDescriptor afd = am.openFd(MUSIC_RES[_index]);
			mMediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			mMediaPlayer.setLooping(loop);
			playMusic();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playMusic() {
		try {
			mMediaPlayer.prepare();
			mMediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void playSound(int _index) {
		try {
			// A missing map entry makes unboxing throw, which is caught and printed; the clip
			// plays with priority 0, no loop and normal rate.
			mSoundPool.play(mSoundPoolMap.get(_index), getVolume(), getVolume(), 0, 0, 1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the volume on this instance and as the static default for its mode; playSound reads
	 * it on each call, so later clips use the new level.
	 */
	public void setVolume(float _volume) {
		try {
			volume = _volume;
			if (isMusic()) {
				MUSIC_VOLUME = _volume;
				mMediaPlayer.setVolume(_volume, _volume);
			} else if (isSound()) {
				SOUND_VOLUME = _volume;
				for (int i = 0; i < SOUND_RES.length; i++) {
					mSoundPool.setVolume(mSoundPoolMap.get(i), _volume, _volume);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void start() {
		mMediaPlayer.start();
	}

	public void pause() {
		mMediaPlayer.pause();
	}

	public void stop() {
		try {
			mMediaPlayer.stop();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isPlaying() {
		return mMediaPlayer.isPlaying();
	}

	public boolean isLooping() {
		return mMediaPlayer.isLooping();
	}

	public boolean isMusic() {
		return getType() == TYPE_MUSIC;
	}

	public boolean isSound() {
		return getType() == TYPE_SOUND;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public float getVolume() {
		return volume;
	}
}
