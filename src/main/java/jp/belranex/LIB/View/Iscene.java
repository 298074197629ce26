/*
 * Base for scenes run by FunctionalView, which writes the touch fields before each scene_update
 * and checks _changeScene afterwards. A scene asks to switch by setting _changeScene; the view
 * then pauses and destroys it, and boots and resumes the new one. Pause and resume do nothing
 * unless a scene overrides them.
 */
package jp.belranex.LIB.View;

import android.content.Context;

import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.TEXTURE.RenderHelper;

//---------------------------------------------------
// シーン基底 FunctionalView が更新と切り替えを行う
//---------------------------------------------------
public abstract class Iscene
{
	public Iscene	_changeScene	= null;		// 切り替え先シーン
	public int		_touch			= 0;		// 0:なし 1:タッチ開始の更新 2:タッチ中
	public float	_tx				= 0;		// タッチ座標(ゲーム座標)
	public float	_ty				= 0;

	// 初期化実行する
	public abstract void scene_boot( FunctionalView funcView, RenderHelper rh );

	// 終了実行をする。
	public abstract void scene_destroy();

	// シーン更新
	public abstract void scene_update( FunctionalView funcView, RenderHelper rh, long scene_total_runtime );

	// 中断タイミングに呼ばれる
	public void scene_pause( Context context )
	{
	}

	// 開始タイミングに呼ばれる
	public void scene_resume( Context context )
	{
	}
}
