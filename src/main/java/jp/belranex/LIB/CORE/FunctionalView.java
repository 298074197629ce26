/*
 * Drives a scene on the main thread. resume schedules run every 33 ms through a Handler. Each run
 * copies the latest touch into the scene, advances the RenderHelper frame, updates the scene,
 * swaps in any requested next scene and asks for a redraw. Touches arrive between runs and are
 * kept as a held flag and a pressed-once flag, so a tap shorter than a frame is still seen. onDraw
 * scales the canvas by the display ratio so every drawer works in game coordinates.
 */
package jp.belranex.LIB.CORE;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import jp.belranex.Entry.GameDisplay;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

//---------------------------------------------------
// ゲーム画面 シーンを約30回/秒で更新して描画する
//---------------------------------------------------
public class FunctionalView extends View implements Runnable
{
	private static final long FRAME = 33;			// 更新間隔(ms)

	private final RenderHelper	_rh			= new RenderHelper();
	private final Handler		_handler	= new Handler( Looper.getMainLooper() );
	private final long			_startTime	= SystemClock.uptimeMillis();
	private Iscene				_scene		= null;
	private boolean				_running	= false;

	private boolean				_down		= false;	// 押されている
	private boolean				_pressed	= false;	// 押されてからまだ更新していない
	private float				_x			= 0;
	private float				_y			= 0;

	public FunctionalView( Context context, Iscene scene )
	{
		super( context );
		_scene = scene;
		_scene.scene_boot( this, _rh );
	}

	public void resume()
	{
		_scene.scene_resume( getContext() );
		_running = true;
		// Removing the callback before posting keeps a repeated resume from starting a second
		// loop.
		_handler.removeCallbacks( this );
		_handler.postDelayed( this, FRAME );
	}

	public void pause()
	{
		_running = false;
		_handler.removeCallbacks( this );
		_scene.scene_pause( getContext() );
	}

	@Override
	public void run()
	{
		if( !_running ) return;
		// The next frame is posted first, so the loop continues through a scene switch below. A
		// run already queued when pause clears _running returns without reposting.
		_handler.postDelayed( this, FRAME );

		// The code is 1 when a press arrived since the last update, even if already released, 2
		// while held, and 0 otherwise. A down and up within one 33 ms frame gives 1 for that
		// update and 0 for the next.
		_scene._touch = _pressed ? 1 : ( _down ? 2 : 0 );
		_scene._tx = _x;
		_scene._ty = _y;
		_pressed = false;
		_rh.nextFrame();
		_scene.scene_update( this, _rh, SystemClock.uptimeMillis() - _startTime );

		// シーン切り替え
		Iscene next = _scene._changeScene;
		// The old scene is paused and destroyed before the new one boots and resumes on the same
		// RenderHelper.
		if( null != next )
		{
			_scene._changeScene = null;
			_scene.scene_pause( getContext() );
			_scene.scene_destroy();
			_scene = next;
			_scene.scene_boot( this, _rh );
			_scene.scene_resume( getContext() );
		}
		invalidate();
	}

	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh )
	{
		GameDisplay.instance().size( w, h );
	}

	@Override
	public boolean onTouchEvent( MotionEvent event )
	{
		float rg = GameDisplay.instance().rg();
		// Dividing by the ratio turns pixels into game coordinates: at 1.5, a touch at 300 px
		// gives 200.
		_x = event.getX() / rg;
		_y = event.getY() / rg;
		int action = event.getActionMasked();
		if( MotionEvent.ACTION_DOWN == action )
		{
			_down = true;
			_pressed = true;
		}
		else if( MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action )
		{
			_down = false;
		}
		return true;
	}

	@Override
	protected void onDraw( Canvas canvas )
	{
		float rg = GameDisplay.instance().rg();
		canvas.save();
		canvas.scale( rg, rg );
		_rh.draw( canvas );
		canvas.restore();
	}
}
