/*
 * Help screen with a master-volume slider and the bottom tab bar, with the tab bar's fourth tab
 * selected. Boot builds the help image, the slider bar and its knob, then places the knob from the
 * saved master volume. While a touch falls inside the slider area, each update turns the touch x
 * into a 0–99 volume and moves the knob. After the touch ends, the volume is written to player
 * data and a button sound plays. Pause saves player data, and resume loads it again.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._PlayerData;
import com.brivivio.sweets.__Game;
import com.appris.sweets.R;

import jp.fenvevel.sweets.parts.ScreenTab;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

//---------------------------------------------------
// シーン表現 ヘルプ
//---------------------------------------------------
public class SceneHelp extends Iscene
{
	
	private static final String back = "game/bg_help@2x.png";
	private static final String slider_back = "slider_back.png";
	private static final String slider_point = "slider_point.png";
	private E2dCharcter _back = null;
	private E2dCharcter _slider_back = null;
	private E2dCharcter _slider_point = null;
	private ScreenTab _screenTab = null;
	
	/**
	 * Volume as a percent of the slider width; it is written back to _PlayerData only when a drag
	 * ends.
	 */
	private int _nowvol = 0;
	/**
	 * True while a drag has set a volume that has not yet been committed; it makes the commit and
	 * sound happen once per release.
	 */
	private boolean _chk = false;

	//---------------------------------------------------
	// 初期化実行する
	//---------------------------------------------------
	@Override
	public void scene_boot(FunctionalView funcView, RenderHelper screen)
	{
		// ヘルプ画像
		_back = new E2dCharcter(screen, true);
		_back.path(back).x( 0 ).y( 0 ).zorder( 500 );
		// スライダー
		_slider_back = new E2dCharcter(screen, true);
		_slider_back.path(slider_back).x( 320 ).y( 168 ).zorder( 400 ).center( true ).w( 500 );
		// スライダーのポイント
		_slider_point = new E2dCharcter(screen, true);
		_slider_point.path(slider_point).x( 320 ).y( 168 ).zorder( 300 ).center( true );
		// タブバー
		_screenTab = new ScreenTab();
		_screenTab.create(screen, 300, 4);
		// 音量設定を合わせる
		_nowvol = _PlayerData.instance()._master_vol;
		float xx = _slider_back.x();
		float ww = _slider_back.w();
		float sx = xx - ww / 2.0f;
		// The bar is centered, so its left edge is x - w/2; with x 320 and w 500 the edge is 70,
		// and volume 50 puts the knob at 70 + 250 = 320.
		_slider_point.x( (int)( sx + ww * _nowvol / 100.0f )  );
	}

	//---------------------------------------------------
	// 終了実行をする。
	//---------------------------------------------------
	@Override
	public void scene_destroy()
	{
		if ( _back != null )
		{
			_back.destroy();
			_back = null;
		}
		if ( _slider_point != null )
		{
			_slider_point.destroy();
			_slider_point = null;
		}
		if ( _slider_back != null )
		{
			_slider_back.destroy();
			_slider_back = null;
		}
		if ( _screenTab != null )
		{
			_screenTab.destroy();
			_screenTab = null;
		}
	}

	//---------------------------------------------------
	// シーン更新
	//---------------------------------------------------
	@Override
	public void scene_update(FunctionalView funcView, RenderHelper screen, long scene_total_runtime)
	{
		long gameTime = System.currentTimeMillis();
		// タッチされたらスライダーの箇所を決定する。
		float xx = _slider_back.x();
		float yy = _slider_back.y();
		float ww = _slider_back.w();
		// The hit area is six times the bar's height, centered on the bar, so touches a little
		// above or below it still move the knob.
		float hh = _slider_back.h() * 6;
		float sx = xx - ww / 2.0f;
		float sy = yy - hh / 2.0f;
		
		if( 0 != _touch){
			// The bounds are strict, so tx stays between sx and sx + ww and the computed volume
			// falls in 0–99; for example, tx 320 gives (250 * 100) / 500 = 50.
			if( sx < _tx && _tx < ( sx + ww ) )
			{
				if( sy < _ty && _ty < ( sy + hh ) )
				{
					_nowvol = (int)( ( ( _tx - sx ) * 100.0f ) / ww );
					_slider_point.x( (int)( sx + ww * _nowvol / 100.0f )  );
					_chk = true;
				}
			}
		}
		else{
			// Runs on the first update with no touch after a drag; later untouched updates do
			// nothing because _chk is cleared.
			if( _chk )
			{
				_chk = false;
				_PlayerData.instance()._master_vol = _nowvol;
				Sound.instance().play(R.raw.button, false);
			}
		}
		// タブバー選択を取得する。
		int select = _screenTab.update(gameTime, _touch, _tx, _ty);
		// Tab 4 is this screen, so only tabs 1, 2, 3 and 5 lead elsewhere.
		if (1 == select)
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneGame();
		}
		if (2 == select)
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneRecipi();
		}
		if (3 == select)
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneShop();
		}
		if (5 == select)
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneOsusume1();
		}
	}

	//---------------------------------------------------
	// 中断タイミングに呼ばれる
	//---------------------------------------------------
	@Override
	public void scene_pause( Context context )
	{
		super.scene_pause( context );
		if( context instanceof __Game )
		{
			__Game game = (__Game)context;
			_PlayerData.instance().save(game);
		}
	}

	//---------------------------------------------------
	// 開始タイミングに呼ばれる
	//---------------------------------------------------
	@Override
	public void scene_resume( Context context )
	{
		if( context instanceof __Game )
		{
			__Game game = (__Game)context;
			// The second argument is true only on this screen; the other scenes pass false.
			game.viewVisible( false, true, 0, false, 0, false );
		}
		if( context instanceof __Game )
		{
			__Game game = (__Game)context;
			_PlayerData.instance().load(game);
		}
		super.scene_resume( context );
	}
}
