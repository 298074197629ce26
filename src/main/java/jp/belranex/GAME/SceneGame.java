/*
 * Main game scene, made of the game background and the bottom tab bar, with the tab bar's first
 * tab selected. Resume stores the context and loads player data and background state from the
 * __Game preferences; pause clears the context and saves both. Each update runs the background,
 * moves to SceneComp when that update completes the set of made types, and switches scenes
 * according to the tab picked.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._PlayerData;
import com.brivivio.sweets.__Game;
import com.appris.sweets.R;

import jp.fenvevel.sweets.game.GameBackground;
import jp.fenvevel.sweets.parts.ScreenTab;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

// シーン ゲーム表現
public class SceneGame extends Iscene
{

	/**
	 * Set on resume and cleared on pause, so the background receives the live context only while
	 * the scene is running.
	 */
	private Context _context = null;

	private GameBackground _back = null;

	private ScreenTab _screenTab = null;

	public SceneGame()
	{
	}

	/*
	 * 初期化実行する
	 */
	@Override
	public void scene_boot( FunctionalView funcView, RenderHelper rh )
	{
		_back = new GameBackground();
		_back.create( rh );
		_screenTab = new ScreenTab();
		_screenTab.create( rh, 100, 1 );
	}

	/**
	 * 終了実行をする。
	 */
	@Override
	public void scene_destroy()
	{
		_back.destroy();
		_screenTab.destroy();
		_context = null;
	}

	/**
	 * 中断タイミングに呼ばれる
	 */
	@Override
	public void scene_pause( Context context )
	{
		super.scene_pause( context );
		// The context is cleared before saving; saving uses the local game reference, not this
		// field.
		_context = null;
		if( context instanceof __Game )
		{
			__Game game = (__Game) context;
			_PlayerData.instance().save( game );
			_back.save( game.getPreferences( Context.MODE_PRIVATE ) );
		}
	}

	/**
	 * 開始タイミングに呼ばれる
	 */
	@Override
	public void scene_resume( Context context )
	{
		_context = context;
		if( context instanceof __Game )
		{
			__Game game = (__Game) context;
			game.viewVisible( false, false, 0, false, 0, false );
			_PlayerData.instance().load( game );
			_back.load( game.getPreferences( Context.MODE_PRIVATE ) );
		}
		super.scene_resume( context );
	}

	// 全種類を一度は作ったか
	private boolean complete()
	{
		// Any type with a count below 1 makes the result false; an empty count array gives true.
		for( int cnt : _PlayerData.instance()._totalCnt )
		{
			if( cnt < 1 ) return false;
		}
		return true;
	}

	/**
	 * シーン更新
	 */
	@Override
	public void scene_update( FunctionalView funcView, RenderHelper rh, long scene_total_runtime )
	{
		long realTime = System.currentTimeMillis();
		// 背景 この更新で全種類がそろったらコンプリート
		boolean complete = complete();
		_back.update( _context, rh, realTime, scene_total_runtime, _touch, _tx, _ty );
		// complete() is checked before and after the background update, so SceneComp is chosen
		// only on the update that fills the last type, for example counts {1,1,0} becoming
		// {1,1,1}, not on every later frame.
		if( !complete && complete() )
		{
			_changeScene = new SceneComp();
		}
		// 画面下別タブ
		int select = _screenTab.update( scene_total_runtime, _touch, _tx, _ty );
		// Tabs 2 to 5 lead to recipe, shop, help and recommendation; tab 1 is this scene, so it
		// has no branch.
		if( 2 == select )
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneRecipi();
		}
		if( 3 == select )
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneShop();
		}
		if( 4 == select )
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneHelp();
		}
		if( 5 == select )
		{
			Sound.instance().play(R.raw.tabbar_select, false);
			_changeScene = new SceneOsusume1();
		}
	}
}
