/*
 * Recipe scene, made of the recipe background and the bottom tab bar, with the tab bar's second
 * tab selected. Boot creates both; resume sets the view toggles with a third argument of 2 and
 * loads player data, and pause saves it. Each update passes the touch state to the background
 * first and then to the tab bar, whose result can replace the scene.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._PlayerData;
import com.brivivio.sweets.__Game;
import com.appris.sweets.R;

import jp.fenvevel.sweets.parts.ScreenTab;
import jp.fenvevel.sweets.recipi.RecipiBackground;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

//---------------------------------------------------
// シーン表現 レシピシーン
//---------------------------------------------------
public class SceneRecipi extends Iscene
{
	
	/**
	 * Created in scene_boot and cleared in scene_destroy, so scene_update must only run between
	 * those two calls.
	 */
	private RecipiBackground _recipi = null;
	
	private ScreenTab _screenTab = null;
	
	public SceneRecipi()
	{
	}

	//---------------------------------------------------
	// 初期化実行する
	//---------------------------------------------------
	@Override
	public void scene_boot(FunctionalView funcView, RenderHelper rh)
	{
		_recipi = new RecipiBackground();
		_recipi.create(rh);
		_screenTab = new ScreenTab();
		_screenTab.create(rh, 100, 2);
	}

	//---------------------------------------------------
	// 終了実行をする。
	//---------------------------------------------------
	@Override
	public void scene_destroy()
	{
		// The null checks let scene_destroy run even if scene_boot never created these objects.
		if ( _recipi != null )
		{
			_recipi.destroy();
			_recipi = null;
		}
		if (_screenTab != null)
		{
			_screenTab.destroy();
		}
	}

	//---------------------------------------------------
	// 中断タイミングに呼ばれる
	//---------------------------------------------------
	@Override
	public void scene_pause( Context context )
	{
		super.scene_pause( context );
		// Player data is saved only when the context is the __Game activity.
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
			// The same toggle values are passed by the shop scene.
			game.viewVisible( false, false, 2, false, 0, false );
			_PlayerData.instance().load(game);
		}
		// The base resume runs after player data is loaded.
		super.scene_resume( context );
	}

	//---------------------------------------------------
	// シーン更新
	//---------------------------------------------------
	@Override
	public void scene_update( FunctionalView funcView, RenderHelper rh, long scene_total_runtime )
	{
		// 背景
		_recipi.update( rh, scene_total_runtime, _touch, _tx, _ty );
		// 画面下別タブ
		int select = _screenTab.update(scene_total_runtime, _touch, _tx, _ty );
		// Tab 2 is this scene, so only tabs 1, 3, 4 and 5 switch, each playing the tab sound
		// first.
		if (1 == select)
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneGame();
		}
		if (3 == select)
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneShop();
		}
		if (4 == select)
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneHelp();
		}
		if (5 == select)
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneOsusume1();
		}
	}
}
