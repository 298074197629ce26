package com.brivivio.sweets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.io.IOException;

import jp.belranex.Audio.AudioMusicClip;
import jp.belranex.BASE.ScriptFood;
import jp.belranex.BASE.ScriptSweets;
import jp.belranex.Entry.GameDisplay;
import jp.belranex.GAME.SceneGame;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.TEXTURE.TextureManager;

/**
 * The launcher activity: loads textures, sounds, scripts and the player's data, then shows the
 * game view with the three pages over it.
 */
public class __Game extends Activity {

	// キャンペーン、ヘルプ、図鑑バナーのページ
	private static final String[] PAGE_URL = {
		_DEFINE.COMPLETE_VEGE_CAMPAIGH_URL, _DEFINE.HELP_PAGE_URL, _DEFINE.ZUKANADURL,
	};

	private FunctionalView _view = null;
	private final WebView[] _page = new WebView[PAGE_URL.length];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextureManager.instance().assets(getAssets());
		_DEFINE.loadAllTex();
		AudioMusicClip.init(this);
		Sound.instance().create();
		try {
			Global._foodScript = new ScriptFood(getAssets().open("csv/foods_info.csv"));
			Global._heroScript = new ScriptSweets(getAssets().open("csv/sweets_info.csv"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		_PlayerData.instance().load(this);

		FrameLayout layout = new FrameLayout(this);
		_view = new FunctionalView(this, new SceneGame());
		layout.addView(_view);
		for(int i=0;i<_page.length;i++) {
			_page[i] = new WebView(this);
			_page[i].setVisibility(View.GONE);
			layout.addView(_page[i]);
		}
		setContentView(layout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		_view.resume();
	}

	@Override
	protected void onPause() {
		_view.pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		_DEFINE.destoryAllTex();
		Sound.instance().destroy();
		super.onDestroy();
	}

	/**
	 * Shows the campaign page over the whole screen, the help page between the volume slider and
	 * the tab bar, and the dictionary banner (banner 2) just above the tab bar. The last three
	 * arguments show nothing.
	 */
	public void viewVisible(boolean campaign, boolean help, int banner, boolean unused1, int unused2, boolean unused3) {
		page(0, campaign, 0, GameDisplay.HEIGHT);
		page(1, help, 230, 860 - 230);
		page(2, 2 == banner, 760, 100);
	}

	// top, height はゲーム座標
	private void page(int index, boolean show, int top, int height) {
		WebView page = _page[index];
		if (show && View.VISIBLE != page.getVisibility()) {
			float rg = GameDisplay.instance().rg();
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(height * rg));
			params.topMargin = (int)(top * rg);
			page.setLayoutParams(params);
			page.loadUrl(PAGE_URL[index]);
		}
		page.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
