/*
 * A food row: the shared columns plus the SP cost from the third column, trimmed before parsing.
 */
package jp.belranex.BASE;

//---------------------------------------------------
// 素材 number,name,point
//---------------------------------------------------
public class ScriptDataFood extends ScriptData
{
	public int point;		// 使うときの SP

	public ScriptDataFood( String[] col )
	{
		super( col );
		point = Integer.parseInt( col[2].trim() );
	}
}
