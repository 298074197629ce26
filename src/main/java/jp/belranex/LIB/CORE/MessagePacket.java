/*
 * Draws a text as fixed-length lines through the RenderHelper, but only in frames where update was
 * called. update stamps the current frame number, and draw skips when the stamps differ. A message
 * the scene stops updating therefore disappears without being removed.
 */
package jp.belranex.LIB.CORE;

import android.graphics.Canvas;
import android.graphics.Paint;

import jp.belranex.TEXTURE.RenderHelper;

//---------------------------------------------------
// メッセージ 更新されたフレームだけ描く
// y は1行目の中心
//---------------------------------------------------
public class MessagePacket implements RenderHelper.Drawer
{
	private final RenderHelper	_rh;
	private final MessageRule	_rule;
	private final Paint			_paint;
	private int					_x;
	private int					_y;
	private int					_zorder;
	private String				_text		= "";
	private long				_frame		= -1;	// 表示するフレーム

	public MessagePacket( RenderHelper rh, int x, int y, int zorder, int type, MessageRule rule, MessageFont font )
	{
		_rh = rh;
		_rule = rule;
		_paint = new Paint( font._paint );
		_paint.setTextScaleX( rule._xSpacing );
		position( x, y, zorder );
		rh.add( this );
	}

	public void setGameMes( String text, long time )
	{
		_text = text;
	}

	public void clear()
	{
		_text = "";
	}

	public void position( int x, int y, int zorder )
	{
		_x = x;
		_y = y;
		_zorder = zorder;
	}

	public void update( long time )
	{
		_frame = _rh.frame();
	}

	public void destroy()
	{
		_rh.remove( this );
	}

	@Override
	public int zorder()
	{
		return _zorder;
	}

	@Override
	public void draw( Canvas canvas )
	{
		if( _frame != _rh.frame() ) return;
		float size = _paint.getTextSize();
		// Lowering the baseline by 0.35 of the text size places the first line near y; at size 20
		// the baseline sits 7 below y.
		float y = _y + size * 0.35f;
		// Each line takes _lineChars characters, so 10 characters at 4 per line draw as 4, 4 and
		// 2. Each line steps down by the size times the line-spacing ratio.
		for( int i = 0; i < _text.length(); i += _rule._lineChars )
		{
			canvas.drawText( _text, i, Math.min( i + _rule._lineChars, _text.length() ), _x, y, _paint );
			y += size * _rule._lineSpacing;
		}
	}
}
