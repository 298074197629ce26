/*
 * Plays a completion sound when booted, then after a fixed number of updates returns to the game
 * scene. scene_boot resets the update counter, scene_resume shows the overlay views through
 * __Game.viewVisible, and scene_update counts frames until it sets _changeScene to a new
 * SceneGame.
 */
package jp.belranex.GAME;

import android.content.Context;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets.__Game;
import com.appris.sweets.R;

import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

//---------------------------------------------------
// シーン表現 コンプリートシーン
//---------------------------------------------------
public class SceneComp extends Iscene
{
	
	/**
	 * Number of scene_update calls since boot; it is reset only in scene_boot.
	 */
	private int _cnt = 0;
	
	//---------------------------------------------------
	// 初期化実行する
	//---------------------------------------------------
	@Override
	public void scene_boot( FunctionalView funcView, RenderHelper screen )
	{
		_cnt = 0;
		Sound.instance().play(R.raw.dictionary_complete, false);
	}

	//---------------------------------------------------
	// 終了実行をする。
	//---------------------------------------------------
	@Override
	public void scene_destroy()
	{
	}

	//---------------------------------------------------
	// 開始タイミングに呼ばれる
	//---------------------------------------------------
	@Override
	public void scene_resume( Context context )
	{
		// The view toggles are applied only when the context is the __Game activity; with another
		// context, only the base resume runs.
		if( context instanceof __Game )
		{
			((__Game) context).viewVisible( true, false, 0, false, 0, false );
		}
		super.scene_resume( context );
	}

	//---------------------------------------------------
	// シーン更新
	//---------------------------------------------------
	@Override
	public void scene_update( FunctionalView funcView, RenderHelper screen, long scene_total_runtime )
	{
		// 一定回数の更新後にゲーム画面へ戻る
		_cnt++;
		// The test is strict, so the switch is first requested on the 501st update; each later
		// update, until the scene changes, assigns another new SceneGame.
		if( 500 < _cnt )
		{
			_changeScene = new SceneGame();
		}
	}
}
