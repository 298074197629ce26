/*
 * Holds the number and name columns shared by every CSV row; a first column that is not a number
 * makes parseInt throw.
 */
package jp.belranex.BASE;

//---------------------------------------------------
// スクリプト1行分の共通項目
//---------------------------------------------------
public class ScriptData
{
	public int		number;		// 番号
	public String	name;		// 名前

	public ScriptData( String[] col )
	{
		number = Integer.parseInt( col[0].trim() );
		name = col[1];
	}
}
