/*
 * Sweets table: ScriptBase reads the stream in its constructor and calls create for each data
 * line, so every row becomes a ScriptDataSweets.
 */
package jp.belranex.BASE;

import java.io.IOException;
import java.io.InputStream;

//---------------------------------------------------
// お菓子スクリプト csv/sweets_info.csv
//---------------------------------------------------
public class ScriptSweets extends ScriptBase<ScriptDataSweets>
{
	public ScriptSweets( InputStream is ) throws IOException
	{
		super( is );
	}

	@Override
	protected ScriptDataSweets create( String[] col )
	{
		return new ScriptDataSweets( col );
	}
}
