/*
 * Shows the first-time help image until the first touch and records in its own preferences file
 * that it was closed. It is shown again only if that file is cleared.
 */
package jp.fenvevel.sweets.game;

import android.content.Context;
import android.content.SharedPreferences;

import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * ヘルプ: the first-time help over the field, shown until the first touch, once per install.
 */
class GameHelpView
{
	private static final String	PREF	= "GameHelpView";
	private static final String	SHOWN	= "shown";

	private E2dCharcter _img = null;

	public GameHelpView(RenderHelper screen)
	{
		_img = new E2dCharcter(screen, false);
		_img.path("common/tokkun_firsthelp@2x.png").center(true).x(320).y(380).zorder(600);
	}

	public void destroy()
	{
		_img.destroy();
	}

	public void update(Context context, int state)
	{
		if (null == context)
		{
			// Without a context the image keeps whatever visibility it had.
			return;
		}
		SharedPreferences pref = context.getSharedPreferences(PREF, Context.MODE_PRIVATE);
		boolean show = !pref.getBoolean(SHOWN, false);
		// Any nonzero touch state, whether a new press or a hold, counts as the first touch.
		if (show && (0 != state))
		{
			// 初めてのタッチで閉じる
			pref.edit().putBoolean(SHOWN, true).commit();
			show = false;
		}
		_img.visible(show);
	}
}
