/*
 * A sprite that registers with a RenderHelper when created and is drawn each frame from a texture
 * looked up by path in TextureManager. The setters return the sprite so calls chain. The bounds
 * used by draw and hit are recomputed on each call from position, scale, centering and texture
 * size. The sprite stays registered until destroy.
 */
package jp.belranex.TEXTURE;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

//---------------------------------------------------
// スプライト テクスチャを位置、拡大率、不透明度で描く
//---------------------------------------------------
public class E2dCharcter implements RenderHelper.Drawer
{
	private final RenderHelper	_rh;
	private final Paint			_paint		= new Paint( Paint.FILTER_BITMAP_FLAG );
	private final RectF			_rect		= new RectF();

	private String				_path		= null;
	private int					_x			= 0;
	private int					_y			= 0;
	private int					_w			= -1;		// 描画幅 -1:テクスチャの幅
	private int					_zorder		= 0;
	private int					_alpha		= 255;
	private float				_scalex		= 1.0f;
	private float				_scaley		= 1.0f;
	private boolean				_center		= false;	// true:x,y が中心
	private boolean				_visible;

	public E2dCharcter( RenderHelper rh, boolean visible )
	{
		_rh = rh;
		_visible = visible;
		rh.add( this );
	}

	public E2dCharcter path( String path ) { _path = path; return this; }
	public E2dCharcter x( int x ) { _x = x; return this; }
	public E2dCharcter y( int y ) { _y = y; return this; }
	public E2dCharcter w( int w ) { _w = w; return this; }
	public E2dCharcter zorder( int zorder ) { _zorder = zorder; return this; }
	public E2dCharcter center( boolean center ) { _center = center; return this; }
	public E2dCharcter scalex( float scalex ) { _scalex = scalex; return this; }
	public E2dCharcter scaley( float scaley ) { _scaley = scaley; return this; }
	public E2dCharcter alpha( int alpha ) { _alpha = alpha; return this; }
	public E2dCharcter visible( boolean visible ) { _visible = visible; return this; }

	public int x() { return _x; }
	public int y() { return _y; }
	public int alpha() { return _alpha; }
	public boolean visible() { return _visible; }

	public int w()
	{
		Bitmap bmp = TextureManager.instance().texture( _path );
		// A width of 0 or more overrides the texture width, which lets a meter grow from w(0).
		// Without a loaded texture, both width and height are 0 and the hit rectangle is empty.
		return ( 0 <= _w ) ? _w : ( null == bmp ? 0 : bmp.getWidth() );
	}

	public int h()
	{
		Bitmap bmp = TextureManager.instance().texture( _path );
		// Only the width can be overridden. Because draw scales the whole bitmap into the
		// rectangle, a smaller width squeezes the image rather than cropping it.
		return null == bmp ? 0 : bmp.getHeight();
	}

	// 描画範囲にあるか
	public boolean hit( float tx, float ty )
	{
		return rect().contains( tx, ty );
	}

	private RectF rect()
	{
		float w = w() * _scalex;
		float h = h() * _scaley;
		// A centered 100 by 40 texture at (320, 300) with scale 1 spans left 270, top 280, right
		// 370 and bottom 320.
		float left = _center ? _x - w / 2 : _x;
		float top = _center ? _y - h / 2 : _y;
		// One RectF is reused, so the returned rectangle changes on the next call.
		_rect.set( left, top, left + w, top + h );
		return _rect;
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
		Bitmap bmp = TextureManager.instance().texture( _path );
		// A sprite that is hidden, has no texture, or has an alpha of 0 or less is skipped; an
		// alpha above 255 is clamped below.
		if( !_visible || null == bmp || 0 >= _alpha ) return;
		_paint.setAlpha( Math.min( _alpha, 255 ) );
		canvas.drawBitmap( bmp, null, rect(), _paint );
	}
}
