/*
 * Keeps the registered drawers and a frame counter. draw sorts a copy of the list by descending
 * zorder, so higher values paint first and lie underneath. The sort is stable, so equal zorders
 * keep their registration order. Working on a copy lets a drawer be removed without disturbing the
 * loop.
 */
package jp.belranex.TEXTURE;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;

//---------------------------------------------------
// 描画管理 zorder の大きいものほど奥に描く
//---------------------------------------------------
public class RenderHelper
{
	// 描画されるもの
	public interface Drawer
	{
		int zorder();
		void draw( Canvas canvas );
	}

	private final ArrayList<Drawer> _list = new ArrayList<Drawer>();
	private long _frame = 0;

	public void add( Drawer d )
	{
		_list.add( d );
	}

	public void remove( Drawer d )
	{
		_list.remove( d );
	}

	// 今の更新回数
	public long frame()
	{
		return _frame;
	}

	public void nextFrame()
	{
		_frame++;
	}

	public void draw( Canvas canvas )
	{
		ArrayList<Drawer> list = new ArrayList<Drawer>( _list );
		Collections.sort( list, ( a, b ) -> Integer.compare( b.zorder(), a.zorder() ) );
		for( Drawer d : list )
		{
			d.draw( canvas );
		}
	}
}
