/*
 * Shop scene, made of the shop background and the bottom tab bar, with the tab bar's third tab
 * selected. Boot creates both; resume sets the view toggles and loads player data, and pause saves
 * it. Each update passes touches to the shop background and then to the tab bar, and a tab other
 * than 3 replaces the scene with the matching one.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._PlayerData;
import com.brivivio.sweets.__Game;
import com.appris.sweets.R;

import jp.fenvevel.sweets.parts.ScreenTab;
import jp.fenvevel.sweets.shop.ShopBackground;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

//---------------------------------------------------
// シーン表現 ショップ
//---------------------------------------------------
public class SceneShop extends Iscene
{
	
	/**
	 * Created in scene_boot and cleared in scene_destroy, so an update after destroy would hit
	 * null.
	 */
	private ShopBackground _shop = null;
	
	private ScreenTab _screenTab = null;

	public SceneShop()
	{
	}

	//---------------------------------------------------
	// 初期化実行する
	//---------------------------------------------------
	@Override
	public void scene_boot(FunctionalView funcView, RenderHelper rh)
	{
		_shop= new ShopBackground();
		_shop.create(rh);
		_screenTab = new ScreenTab();
		_screenTab.create(rh, 100, 3);
	}

	//---------------------------------------------------
	// 終了実行をする。
	//---------------------------------------------------
	@Override
	public void scene_destroy()
	{
		// The null checks let scene_destroy run safely even if scene_boot never ran.
		if ( _shop != null )
		{
			_shop.destroy();
			_shop = null;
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
		if( context instanceof __Game )
		{
			__Game game = (__Game)context;
			// Saving happens only when the context is the __Game activity; any other context skips
			// it.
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
			// The toggle values match the recipe scene; the third argument is 2 in both.
			game.viewVisible( false, false, 2, false, 0, false );
			_PlayerData.instance().load(game);
		}
		super.scene_resume( context );
	}

	//---------------------------------------------------
	// シーン更新
	//---------------------------------------------------
	@Override
	public void scene_update( FunctionalView funcView, RenderHelper rh, long scene_total_runtime )
	{
		// The background sees the touch before the tab bar in each update, so one touch can affect
		// both.
		_shop.update( rh, scene_total_runtime, _touch, _tx, _ty );
		int select = _screenTab.update(scene_total_runtime, _touch, _tx, _ty );
		// Tab 3 is this scene, so it has no branch; each other tab plays the tab sound and sets
		// _changeScene.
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
