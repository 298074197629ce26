/*
 * A tappable sprite that counts a tap only when a touch starts inside it and is released after
 * staying inside. update follows FunctionalView's touch codes. The tap stays latched until
 * resetTap, so callers poll chkTap and then reset it.
 */
package jp.belranex.TEXTURE;

//---------------------------------------------------
// ボタン 中心座標に置き、中で押して中で離すとタップ
//---------------------------------------------------
public class E2dButton
{
	private E2dCharcter	_chr;
	private boolean		_visible;
	private boolean		_enable		= true;		// false:表示もタップもしない
	private boolean		_press		= false;	// 中で押されている
	private boolean		_tap		= false;	// タップされた

	public E2dButton( RenderHelper rh, String path, boolean visible, int x, int y, int zorder, float scale )
	{
		_visible = visible;
		_chr = new E2dCharcter( rh, visible );
		_chr.path( path ).x( x ).y( y ).zorder( zorder ).center( true ).scalex( scale ).scaley( scale );
	}

	public void update( long time, int touch, float tx, float ty )
	{
		boolean in = _visible && _enable && _chr.hit( tx, ty );
		if( 1 == touch )
		{
			_press = in;
		}
		else if( 0 != touch )
		{
			// Leaving the area during a hold cancels the press; it stays cancelled even if the
			// finger comes back.
			_press = _press && in;
		}
		else
		{
			// 離された
			if( _press ) _tap = true;
			// On release, a press that stayed inside latches the tap; the release position does
			// not matter here.
			_press = false;
		}
	}

	public boolean chkTap() { return _tap; }
	public void resetTap() { _tap = false; }

	public void visible( boolean visible )
	{
		_visible = visible;
		// The sprite shows only when the button is both visible and enabled, and a hidden or
		// disabled button never registers a press.
		_chr.visible( _visible && _enable );
	}

	public void enable( boolean enable )
	{
		_enable = enable;
		_chr.visible( _visible && _enable );
	}

	public void destroy()
	{
		_chr.destroy();
	}
}
