/*
 * A sweets row parsed from eight columns in order after the shared number and name. The numeric
 * columns and the material list are trimmed, while info is kept as written. A row with fewer than
 * eight columns throws an index error.
 */
package jp.belranex.BASE;

//---------------------------------------------------
// お菓子 number,name,apeendTime,apeendMaterial,condition1,condition2,getPoint,info
//---------------------------------------------------
public class ScriptDataSweets extends ScriptData
{
	public int		apeendTime;			// 作る時間(分)
	public String	apeendMaterial;		// 素材番号を + でつなぐ
	public int		condition1;			// 公開に要る累計 SP
	public int		condition2;			// 先に作っておく種類 0以下:なし
	public int		getPoint;			// 集めたときの SP
	public String	info;				// 説明

	public ScriptDataSweets( String[] col )
	{
		super( col );
		apeendTime = Integer.parseInt( col[2].trim() );
		apeendMaterial = col[3].trim();
		condition1 = Integer.parseInt( col[4].trim() );
		condition2 = Integer.parseInt( col[5].trim() );
		getPoint = Integer.parseInt( col[6].trim() );
		info = col[7];
	}
}
