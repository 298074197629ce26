/*
 * Keeps one shared table of sound clips keyed by raw resource id. create() builds a clip for each
 * listed resource, play() and stop() look a clip up by that id, and destroy() releases every clip
 * and empties the table. Looking up an id with no clip does nothing, and that includes calls made
 * before create() or after destroy().
 */
package com.brivivio.sweets;

import android.util.SparseArray;

import com.appris.sweets.R;

import jp.belranex.Audio.AudioMusicClip;

public class Sound {
	
	/**
	 * Built eagerly when the class loads, so instance() always returns this same object and never
	 * null.
	 */
	static private Sound _instance = new Sound();
	static public Sound instance() {
		return _instance;
	}
	
	/**
	 * Keys are the same raw resource ids that callers pass to play() and stop(), so a clip is
	 * found by the id it was built from.
	 */
	private final SparseArray<AudioMusicClip> _sound = new SparseArray<AudioMusicClip>();

	/**
	 * SparseArray.append is fastest when keys arrive in ascending order; otherwise it behaves like
	 * put, so the order of these lines affects only speed.
	 */
	public void create() {
		_sound.append(R.raw.bread_step1, new AudioMusicClip(R.raw.bread_step1));
		_sound.append(R.raw.bread_step2, new AudioMusicClip(R.raw.bread_step2));
		_sound.append(R.raw.bread_step3, new AudioMusicClip(R.raw.bread_step3));
		_sound.append(R.raw.button, new AudioMusicClip(R.raw.button));
		_sound.append(R.raw.dictionary_complete, new AudioMusicClip(R.raw.dictionary_complete));
		_sound.append(R.raw.kettei, new AudioMusicClip(R.raw.kettei));
		_sound.append(R.raw.kyanseru, new AudioMusicClip(R.raw.kyanseru));
		_sound.append(R.raw.seikou, new AudioMusicClip(R.raw.seikou));
		_sound.append(R.raw.start, new AudioMusicClip(R.raw.start));
		_sound.append(R.raw.syukaku, new AudioMusicClip(R.raw.syukaku));
		_sound.append(R.raw.syukaku2, new AudioMusicClip(R.raw.syukaku2));
		_sound.append(R.raw.tabbar_select, new AudioMusicClip(R.raw.tabbar_select));
		_sound.append(R.raw.taberu1, new AudioMusicClip(R.raw.taberu1));
		_sound.append(R.raw.taberu2, new AudioMusicClip(R.raw.taberu2));
		_sound.append(R.raw.taberu3, new AudioMusicClip(R.raw.taberu3));
		_sound.append(R.raw.taberu4, new AudioMusicClip(R.raw.taberu4));
		_sound.append(R.raw.taberu5, new AudioMusicClip(R.raw.taberu5));
	}
	
	public void destroy() {
		// The size is read once and the loop only reads entries. clear() runs after every clip has
		// had destroy() called, so the table holds no released clips afterwards.
		int num = _sound.size();
		for(int i=0;i<num;i++) {
			int id = _sound.keyAt(i);
			AudioMusicClip sound = _sound.get(id);
			if(sound!=null) sound.destroy();
		}
		_sound.clear();
	}
	
	public void play(int resid, boolean loop) {
		// A master volume of zero or below mutes all playback, so the clip is not even looked up.
		int vol = _PlayerData.instance()._master_vol;
		if (vol<=0){
			return;
		}
		
		AudioMusicClip sound = _sound.get(resid);
		if(sound==null) return;
		
		sound.play(100, vol, loop);
	}
	
	public void stop(int resid) {
		AudioMusicClip sound = _sound.get(resid);
		if(sound==null) return;
		
		sound.stop();
	}
}
