/*
 * Fixed layout settings for a message: characters per line, horizontal text scale, and line step
 * as a multiple of the text size, read by MessagePacket in the same package.
 */
package jp.belranex.LIB.CORE;

//---------------------------------------------------
// メッセージの組み方
//---------------------------------------------------
public class MessageRule
{
	final int	_lineChars;		// 1行の文字数
	final float	_xSpacing;		// 文字幅の倍率
	final float	_lineSpacing;	// 行送りの倍率(文字の大きさ比)

	public MessageRule( int lineChars, float xSpacing, float lineSpacing )
	{
		_lineChars = lineChars;
		_xSpacing = xSpacing;
		_lineSpacing = lineSpacing;
	}
}
