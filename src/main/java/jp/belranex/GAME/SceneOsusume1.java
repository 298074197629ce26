/*
 * Recommendation scene that opens an external web page in a viewer activity and then returns to
 * the game scene after a few updates. On the first resume of an instance, it posts an ACTION_VIEW
 * intent to the main looper. Each resume resets the update counter, so the return to SceneGame
 * comes 10 updates after the latest resume.
 */
package jp.belranex.GAME;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.brivivio.sweets.__Game;

import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;
import jp.belranex.TEXTURE.RenderHelper;

//---------------------------------------------------
// シーン表現 おすすめ画面
//---------------------------------------------------
public class SceneOsusume1 extends Iscene
{
	
	private int _cnt = 0;
	
	/**
	 * Makes the page open only once per scene instance, even if the scene is resumed again after
	 * the viewer closes.
	 */
	private boolean _firstResume = true;
	
	//---------------------------------------------------
	// 初期化実行する
	//---------------------------------------------------
	@Override
	public void scene_boot( FunctionalView funcView, RenderHelper screen )
	{
		_cnt = 0;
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
	public void scene_resume( final Context context )
	{
		if( context instanceof __Game )
		{
			((__Game) context).viewVisible( false, false, 0, false, 0, false );
		}
		if( _firstResume )
		{
			_firstResume = false;
			// The intent is posted to a Handler on the context's main looper, so startActivity
			// runs on the UI thread after this resume returns.
			new Handler(context.getMainLooper()).post(new Runnable()
			{
				@Override
				public void run()
				{
					Uri uri = Uri.parse("http://app.vendor.example/apps/sweets_android/gnbanner.html");
					Intent i = new Intent(Intent.ACTION_VIEW, uri);
					context.startActivity(i);
				}
			});
		}
		// Resetting here restarts the 10-update countdown each time the scene comes back.
		_cnt = 0;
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
		// An equality test requests the switch exactly once, on the 10th update.
		if( 10 == _cnt )
		{
			_changeScene = new SceneGame();
		}
	}
}
