package com.brivivio.sweets;

import jp.belranex.BASE.ScriptFood;
import jp.belranex.BASE.ScriptSweets;

/**
 * Scripts read once at start by __Game.
 */
public class Global {

	public static ScriptFood	_foodScript		= null;		// 素材 csv/foods_info.csv
	public static ScriptSweets	_heroScript		= null;		// お菓子 csv/sweets_info.csv
}
