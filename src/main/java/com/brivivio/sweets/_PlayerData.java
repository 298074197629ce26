/*
 * Holds the player's volume, SP and per-kind counts in one shared instance and copies them to and
 * from the activity's private preferences. The load method reads each key with the same default
 * the field starts with, so a first run with nothing saved keeps the initial values. The save
 * method writes the same keys. Per-kind values use one key per index, such as haveCnt3, so load
 * and save must agree on the key names.
 */
package com.brivivio.sweets;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's progress, kept in the activity's preferences.
 */
public class _PlayerData {

	/**
	 * Created eagerly when the class loads, so instance never returns null.
	 */
	static private _PlayerData _instance = new _PlayerData();
	static public _PlayerData instance() {
		return _instance;
	}

	public int		_master_vol		= 50;								// 音量 0-99
	public int		_point			= _DEFINE.DEFAULT_POINT_COUNT;		// 所持 SP
	public int		_totalPoint		= 0;								// 累計 SP
	public int[]	_haveCnt		= new int[_DEFINE.KINDMAX];			// 持っている数
	public int[]	_totalCnt		= new int[_DEFINE.KINDMAX];			// 作った数
	public int[]	_dialogOpenCnt	= new int[_DEFINE.KINDMAX];			// 詳細を開いた数

	public void save(__Game game) {
		SharedPreferences.Editor editor = game.getPreferences(Context.MODE_PRIVATE).edit();
		editor.putInt("master_vol", _master_vol);
		editor.putInt("point", _point);
		editor.putInt("totalPoint", _totalPoint);
		for(int i=0;i<_DEFINE.KINDMAX;i++) {
			editor.putInt("haveCnt" + i, _haveCnt[i]);
			editor.putInt("totalCnt" + i, _totalCnt[i]);
			editor.putInt("dialogOpenCnt" + i, _dialogOpenCnt[i]);
		}
		// commit writes to storage before returning, so the values are stored once save ends.
		editor.commit();
	}

	public void load(__Game game) {
		SharedPreferences pref = game.getPreferences(Context.MODE_PRIVATE);
		_master_vol = pref.getInt("master_vol", 50);
		_point = pref.getInt("point", _DEFINE.DEFAULT_POINT_COUNT);
		_totalPoint = pref.getInt("totalPoint", 0);
		for(int i=0;i<_DEFINE.KINDMAX;i++) {
			_haveCnt[i] = pref.getInt("haveCnt" + i, 0);
			_totalCnt[i] = pref.getInt("totalCnt" + i, 0);
			_dialogOpenCnt[i] = pref.getInt("dialogOpenCnt" + i, 0);
		}
	}
}
