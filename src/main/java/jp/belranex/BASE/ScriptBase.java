/*
 * Reads a UTF-8 CSV stream into a list of rows, skipping the first line as a heading and any blank
 * line. Each subclass turns the split columns into its row type through create. Rows keep file
 * order, so getScriptData indexes by position, while getNumberScriptData searches by the number
 * column.
 */
package jp.belranex.BASE;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

//---------------------------------------------------
// CSV スクリプト 1行目は見出し
//---------------------------------------------------
public abstract class ScriptBase<T extends ScriptData>
{
	private final ArrayList<T> _data = new ArrayList<T>();

	public ScriptBase( InputStream is ) throws IOException
	{
		try( BufferedReader br = new BufferedReader( new InputStreamReader( is, StandardCharsets.UTF_8 ) ) )
		{
			br.readLine();
			for( String line = br.readLine(); null != line; line = br.readLine() )
			{
				// The limit -1 keeps trailing empty columns, so "1,a," splits into three columns
				// rather than two.
				if( !line.trim().isEmpty() ) _data.add( create( line.split( ",", -1 ) ) );
			}
		}
	}

	// 1行から作る
	protected abstract T create( String[] col );

	public int getScriptCnt()
	{
		return _data.size();
	}

	public T getScriptData( int index )
	{
		return _data.get( index );
	}

	// 番号で探す なければ null
	public T getNumberScriptData( int number )
	{
		// Linear search in file order, so with duplicate numbers the first row wins.
		for( T data : _data )
		{
			if( data.number == number ) return data;
		}
		return null;
	}
}
