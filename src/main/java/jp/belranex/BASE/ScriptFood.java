/*
 * Food table: ScriptBase reads the stream in its constructor and calls create for each data line,
 * so every row becomes a ScriptDataFood.
 */
package jp.belranex.BASE;

import java.io.IOException;
import java.io.InputStream;

//---------------------------------------------------
// 素材スクリプト csv/foods_info.csv
//---------------------------------------------------
public class ScriptFood extends ScriptBase<ScriptDataFood>
{
	public ScriptFood( InputStream is ) throws IOException
	{
		super( is );
	}

	@Override
	protected ScriptDataFood create( String[] col )
	{
		return new ScriptDataFood( col );
	}
}
