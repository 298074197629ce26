/*
 * Bundles color, size, typeface and alignment into an anti-aliased Paint. MessagePacket builds its
 * own Paint from this one, so its text-scale change leaves the font unchanged.
 */
package jp.belranex.LIB.CORE;

import android.graphics.Paint;
import android.graphics.Typeface;

//---------------------------------------------------
// メッセージの書体
//---------------------------------------------------
public class MessageFont
{
	final Paint _paint = new Paint( Paint.ANTI_ALIAS_FLAG );

	public MessageFont( int color, int size, Typeface typeface, Paint.Align align )
	{
		_paint.setColor( color );
		_paint.setTextSize( size );
		_paint.setTypeface( typeface );
		_paint.setTextAlign( align );
	}
}
