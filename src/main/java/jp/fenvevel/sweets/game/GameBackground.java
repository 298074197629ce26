/*
 * Runs the main play screen. create builds the background, sparkle and message sprites, the gauge,
 * the views, the seed tab, the dialog and one GameHero per display slot, and it must run before
 * load, update, save or planting, since all of them use these fields. Each frame, update reads the
 * heroes' kinds and uses them to fade the message and swap the background. It also turns drags
 * from the seed tab into dialog choices. planting starts the gauge and the heroes. Points and
 * counts live in the shared _PlayerData singleton, and recipes come from Global's scripts. destroy
 * nulls every field.
 */
package jp.fenvevel.sweets.game;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.SparseIntArray;
import android.widget.Toast;

import com.brivivio.sweets.Global;
import com.brivivio.sweets.Sound;
import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets._PlayerData;
import com.appris.sweets.R;

import jp.belranex.BASE.ScriptDataFood;
import jp.belranex.BASE.ScriptDataSweets;
import jp.belranex.BASE.ScriptSweets;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * 背景データ
 */
public class GameBackground
{
	private E2dCharcter		_back			= null;					// 背景
	private E2dCharcter     _kiai          = null;                  // 気合い

	/**
	 * Set to nowTime by a successful planting; update shows _kiai for 5000 time units after it,
	 * and 0 means it has never been set.
	 */
	private long            _kiaiTimer     = 0;                     // 気合い指定

	private GameGage 		_gage			= null;					// ゲージ
	private GamePointView	_pointview		= null;					// ポイント
	private GameHelpView	_help			= null;					// ヘルプ

	private GameHero[]		_hero			= null;					// ヒーローたち
	private E2dCharcter[]	_kirakira		= null;					// キラキラ

	/**
	 * -1 means nothing is being dragged; otherwise it holds a TaneTab result and is used as an
	 * index into _DEFINE.sozaiName.
	 */
	private int             _selectNumber   = -1;                   // 選択した素材番号
	private TaneTab         _tt             = null;                 // タネメニュー

	private E2dCharcter     _haveSozai      = null;                 // 持っている素材
	private E2dCharcter     _mes            = null;                 // メッセージ
	private float           _mesAlpha       = 0.0f;                 // メッセージ不透明度
	/**
	 * Set when a dragged material is dropped above y 630; for 2000 time units afterwards update
	 * cycles the three mouth backgrounds.
	 */
	private long            _mogumoguTime   = 0;                    // もぐもぐタイム

	/**
	 * -1 keeps the sparkles idle; update sets it to 0 once and then increments it every frame, and
	 * only create puts it back to -1.
	 */
	private int             _kirakira_frame = -1;                   // きらきらフレーム
	/**
	 * Makes the sparkle and success sound start once per live period; it is cleared whenever no
	 * hero has kind 1 or more.
	 */
	private boolean         _kirakira_flg   = false;                // きらきらフラグ
	/**
	 * Set by planting, kept across runs by save and load, and consumed the first frame a hero
	 * reaches kind 1 or more.
	 */
	private boolean         _plantFlg       = false;                // 種蒔きフラグ

	private Dialog			_dialog			= null;					// ダイアログ


	public void create(RenderHelper screen)
	{
		_back = new E2dCharcter(screen, true);
		_back.zorder(9999);
		_back.path("game/bg_1@2x.png");
		_back.center(false);
		_back.x(0).y(0);

		_kiai = new E2dCharcter(screen, true);
        _kiai.zorder(3000);
        _kiai.path("game/tokkun_start_comment@2x.png");
        _kiai.center(false);
        _kiai.x(0).y(0);
        _kiai.visible(false);

		_gage = new GameGage(screen);
		_pointview = new GamePointView(screen);
		_help = new GameHelpView(screen);
		_tt = new TaneTab(screen, 100);
		// Gives the tab the count of unlocked recipes that use each material number.
		_tt.stateUpdate(Global._foodScript, chkSozai());

		// Slot index i is passed to each hero's create, load and save, so the save keys depend on
		// this array length.
		_hero = new GameHero[_DEFINE.VEGE_DISPLAY_GENERATE_MAX];

		for (int i = 0; i < _hero.length; i++)
		{
			_hero[i] = new GameHero(screen);
		}


		// 持っている素材
		_haveSozai = new E2dCharcter(screen, false);
		_haveSozai.zorder(200);
		_haveSozai.center(true);
		_haveSozai.visible(false);
		// メッセージ
		_mes = new E2dCharcter(screen, false);
		_mes.zorder(1500);
		_mes.center(true);
		_mes.x(320).y(400);
		_mes.path("game/pop1@2x.png");
		_mes.visible(true);
		_mesAlpha = 0.0f;


		_dialog = new Dialog();
		_dialog.create(screen);

		// きらきら
		_kirakira = new E2dCharcter[_DEFINE.KIRAKIRA_MAX];
		for (int i = 0; i < _DEFINE.KIRAKIRA_MAX; i++)
		{
			E2dCharcter c = new E2dCharcter(screen, false);
			c.path("common/kirakira@2x.png").center(true).zorder(15).x(500).y(400).scalex(3.0f).scaley(3.0f);
			_kirakira[i] = c;
		}

		_plantFlg = false;

		_kirakira_flg = false;
		_kirakira_frame = -1;
	}

	/**
	 * Each field is null-checked and then nulled, so calling this twice does nothing extra; load,
	 * save and update must not run afterwards.
	 */
	public void destroy()
	{
		if (null != _dialog)
		{
			_dialog.destroy();
			_dialog = null;
		}
		if (null != _mes)
		{
			_mes.destroy();
			_mes = null;
		}
		if (null != _help)
		{
			_help.destroy();
			_help = null;
		}
		if (null != _pointview)
		{
			_pointview.destroy();
			_pointview = null;
		}
		if (null != _haveSozai)
		{
			_haveSozai.destroy();
			_haveSozai = null;
		}
		if (null != _tt)
		{
			_tt.destroy();
			_tt = null;
		}

		if (null != _back)
		{
			_back.destroy();
			_back = null;
		}
		if (null != _kiai)
		{
            _kiai.destroy();
            _kiai = null;
		}
		if (null != _gage)
		{
			_gage.destroy();
			_gage = null;
		}
		if (null != _hero)
		{
			for (GameHero p : _hero)
			{
				p.destroy();
			}
			_hero = null;
		}
		if (null != _kirakira)
		{
			for (E2dCharcter c : _kirakira)
			{
				c.destroy();
			}
			_kirakira = null;
		}
	}

	/**
	 * Reads the same keys that save writes, with 0 or false when a key is absent; then each hero
	 * restores itself by slot.
	 */
	public synchronized void load(SharedPreferences pref)
	{
		_gage.startTime(pref.getLong("HatakeRidge_startTime", 0));
		_gage.fullTime(pref.getLong("HatakeRidge_fullTime", 0));
		_plantFlg = pref.getBoolean("HatakeRidge_PlantFlg", false);

		for (int i = 0; i < _hero.length; i++)
		{
			_hero[i].load(pref, i);
		}
	}

	/**
	 * Looks up a recipe for the dialog's materials and time, charges the materials' point cost,
	 * then starts the gauge and schedules every hero.
	 */
	public synchronized void planting(Context context, RenderHelper screen, long time, long _realTime, long _nowTime)
	{
		int id = 0;

		// お菓子データを探す
		int[] sozai = _dialog.getSozaiList();

		// 発生させるお菓子検索
		ScriptSweets script = Global._heroScript;
		int cnt = script.getScriptCnt();
		// Starts at 1 because id 0 is the fallback: when no recipe matches, the heroes are created
		// with id 0.
		for (int i = 1; i < cnt; i++)
		{
			ScriptDataSweets data = script.getScriptData(i);

			// A fresh copy for each recipe keeps one recipe's marks from affecting the next.
			int[] sozai2 = sozai.clone();

			if (data.apeendTime == time)
			{
				// タイプチェック
				String[] ss = data.apeendMaterial.split("\\+");

				// コンバインする
				boolean allFound = true;
				for (String s : ss)
				{
					// Integer.valueOf throws NumberFormatException if a part between '+' signs is
					// not a number.
					int number = Integer.valueOf(s);
					// 合致チェック
					boolean match = false;
					for (int j = 0; j < sozai.length; j++)
					{
						if (sozai2[j] == number)
						{
							// 一致したら
							match = true;
							// Marks the slot as used, so a recipe that lists a number twice needs
							// it twice: for "3+3" with materials {3,-1,-1}, the second 3 finds no
							// slot and the match fails.
							sozai2[j] = 999;
							break;
						}
					}
					if (match == false)
					{
						// 合致するものがない場合は失敗
						allFound = false;
						break;
					}
				}

				// 一致数チェック
				if (true == allFound)
				{
					// Counts used slots plus leftover materials. If this equals the recipe length,
					// no extra material was given: {3,5,-1} with "3+5" gives 2 and matches, while
					// {3,5,7} gives 3 and does not.
					int filledCount = 0;
					for (int j = 0; j < sozai.length; j++)
					{
						if (sozai2[j] != -1)
						{
							filledCount++;
						}
					}
					// 選択した種類分の数分合致しているか？
					if (filledCount == ss.length)
					{
						id = i;
						break;
					}
				}
			}
		}

		// ポイントチェック
		boolean pointYes = true;
		boolean pointNo = false;
		int needPoint = 0;
		// Numbers with no food data, such as empty slots, add nothing to the cost.
		for (int i : sozai)
		{
			ScriptDataFood fooddata = Global._foodScript.getNumberScriptData(i);
			if (null != fooddata)
			{
				needPoint += fooddata.point;
			}
		}
		int havePoint = _PlayerData.instance()._point;
		// The charge does not depend on the recipe search, so a failed match still costs points
		// and plants id 0.
		if (needPoint <= havePoint)
		{
			havePoint -= needPoint;
			_PlayerData.instance()._point = havePoint;
		}
		else
		{
			pointYes = false;
			pointNo = true;
		}

		// ポイント不足警告
		if ((true == pointNo) && (context instanceof Activity))
		{
			String text = "ＳＰが足りません";
		    new Handler(context.getMainLooper()).post(new Runnable() {
		        @Override
		        public void run() {
		            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		        }
		    });
		}


		if ((true == pointYes))
		{
			_plantFlg = true;
			_kiaiTimer = _nowTime;
			Sound.instance().play(R.raw.start, false);

			// 種を蒔く
			_gage.planting(_realTime, time);

			// ヒーローを蒔く
			for (int i = 0; i < _hero.length; i++)
			{
				GameHero p = _hero[i];
				if (null != p)
				{
					if (0 == id)
					{
						// ヒーロー
						long t = _realTime + (long) ((0.8f + (Math.random() * 0.1f)) * _gage.fullTime());
						long end = t + _DEFINE.VEGE_ROTTEN_TIME_LIMIT;
						p.create(id, i, t, end);
					}
					else
					{
						// お菓子
						long t = _realTime + _gage.fullTime();
						long end = t + _DEFINE.VEGE_ROTTEN_TIME_LIMIT;
						p.create(id, i, t, end);
					}
				}
			}

		}
	}

	public synchronized void save(SharedPreferences pref)
	{
		SharedPreferences.Editor editor = pref.edit();
		editor.putLong("HatakeRidge_startTime", _gage.startTime());
		editor.putLong("HatakeRidge_fullTime", _gage.fullTime());
		editor.putBoolean("HatakeRidge_PlantFlg", _plantFlg);
		// commit writes synchronously, before each hero writes its own slot keys.
		editor.commit();

		for (int i = 0; i < _hero.length; i++)
		{
			_hero[i].save(pref, i);
		}
	}

	/**
	 * Order matters here: liveFlg comes first and drives the message, background and selection;
	 * dialog results come next, and may call planting; the gauge is updated last.
	 */
	public void update(Context context, RenderHelper screen, long realTime, long nowTime, int state, float cx, float cy)
	{
		// 生存チェック
		int liveFlg = -2;
		for (GameHero p : _hero)
		{
			if (null != p)
			{
				int flg = p.kind();
				if (liveFlg < flg)
				{
					liveFlg = flg;
				}
			}
		}

		// ダイアログオープンチェック
		boolean dialogOpen = _dialog.isOpenAll();

		// メッセージ
		// 生存しているか、もしくはダイアログが開かれてたらフェードアウト
		// そうではなければフェードイン
		if ((-2 < liveFlg) || (dialogOpen))
		{
			// Fades out in 5 frames and in over 34 frames, since 0.03 needs 34 steps to pass 1.0
			// before clamping.
			_mesAlpha -= 0.2f;
			if (0.0f > _mesAlpha)
			{
				_mesAlpha = 0.0f;
			}
		}
		else
		{
			_mesAlpha += 0.03f;
			if (1.0f < _mesAlpha)
			{
				_mesAlpha = 1.0f;
			}
		}
		_mes.alpha((int)(255 * _mesAlpha));

		// ヘルプ
		_help.update(context, state);

		// ポイント表示
		_pointview.update();


		// 背景
		if (1 <= liveFlg)
		{
			// 生存したヒーローがいれば背景を切り替える
			_back.path("game/bg2@2x.png");

			if (true == _plantFlg)
			{
				_plantFlg = false;
				if (false == _kirakira_flg)
				{
					_kirakira_flg = true;
					_kirakira_frame = 0;
					Sound.instance().play(R.raw.seikou, false);
				}
			}
		}
		else
		{
			_kirakira_flg = false;

			// もぐもぐ中なら、口をパクパクさせる
			if ((0 != _mogumoguTime) && (nowTime - _mogumoguTime < 2000))
			{
				// Switches image every 200 time units across three frames; for example, nowTime
				// 650 gives 3 % 3 = 0, which is bg_1.
				int index = (int)nowTime / 200 % 3;
				if (0 == index)
				{
					_back.path("game/bg_1@2x.png");
				}
				else if (1 == index)
				{
					_back.path("game/bg_2@2x.png");
				}
				else
				{
					_back.path("game/bg_3@2x.png");
				}
			}
			else
			{
				_back.path("game/bg_1@2x.png");
			}
		}

		// ダイアログ表示チェック
		boolean flg1 = _dialog.isOpen1Igai();
		if (true == flg1)
		{
			// ダイアログが開いていたら、選択結果はリセット
			_selectNumber = -1;
		}


		// ダイアログが開かれていない
		if (false == flg1)
		{
			// 何かの種を選択しているか？
			if (-1 == _selectNumber)
			{
				// 選択していない
				int result = _tt.update(state, cx, cy);
				// -1 means the tab was not picked; otherwise a running gauge opens dialog 3, a
				// present hero opens dialog 2, and only with neither is the pick kept.
				if (-1 != result)
				{
					// ゲージ稼働中ならダイアログを開く
					if ((true == _gage.live()))
					{
						_dialog.open(3);
					}

					// ゲージ稼働中は新規植えはできない
					if (false == _gage.live())
					{
						// ヒーローが生存しているときは選択しない
						if (-2 < liveFlg)
						{
							_dialog.open(2);
						}
						else
						{
							// 選択
							_selectNumber = result;
						}
					}
				}
				_haveSozai.visible(false);
			}
			else
			{
				// 選択している
				_haveSozai.visible(true);
				// _selectNumber indexes sozaiName, so TaneTab must return a value within that
				// array.
				_haveSozai.path(_DEFINE.sozaiName[_selectNumber]);
				_haveSozai.x((int)cx).y((int)cy);

				// State 0 ends the drag: a drop above y 630 feeds the material, anything else just
				// cancels, and the selection is cleared either way.
				if (0 == state)
				{
					// タッチアップされたら選択解除
					if (cy < 630.0f)
					{
						// ランダムでもぐもぐ
						final int soundCountMax = 5;
						// The truncated random number mod 5 falls in 0..4, and each value plays
						// one eating sound.
						int soundIndex = (int)(Math.random() * 99999) % soundCountMax;
						if (soundIndex == 0)
						{
							Sound.instance().play(R.raw.taberu1, false);
						}
						if (1 == soundIndex)
						{
							Sound.instance().play(R.raw.taberu2, false);
						}
						if (2 == soundIndex)
						{
							Sound.instance().play(R.raw.taberu3, false);
						}
						if (3 == soundIndex)
						{
							Sound.instance().play(R.raw.taberu4, false);
						}
						if (4 == soundIndex)
						{
							Sound.instance().play(R.raw.taberu5, false);
						}

						_mogumoguTime = nowTime;

						// 既にダイアログが開いているかチェック
						if (true == _dialog.isOpen1())
						{
							// 選択している素材を指定する
							_dialog.setSozai(_selectNumber);
						}
						else
						{
							_dialog.setSozaiReset();
							_dialog.setSozai(_selectNumber);
							_dialog.open(0);
						}
					}
					_selectNumber = -1;
				}
			}
		}

		// 追加
		int result = _dialog.update1(nowTime, state, cx, cy);
		if (1 == result)
		{
			_dialog.open(1);
		}
		else if (-1 != result)
		{
			// 閉じるを選択
			_dialog.closeAll();
		}
		// Result 1 plants with the dialog's chosen time inside this frame, before the dialogs
		// close.
		result = _dialog.update2(nowTime, state, cx, cy);
		if (1 == result)
		{
			// 種をまく
			planting(context, screen, _dialog.getTime(), realTime, nowTime);
			_dialog.closeAll();
		}
		else if (-1 != result)
		{
			// 閉じるを選択
			_dialog.closeAll();
		}

		result = _dialog.update3(nowTime, state, cx, cy);
		if (-1 != result)
		{
			_dialog.closeAll();
		}
		result = _dialog.update4(nowTime, state, cx, cy);
		// Result 1 clears the gauge and every hero, which lets a new seed be planted.
		if (1 == result)
		{
			// 種蒔きをリセット
			_gage.reset();
			for (GameHero p : _hero)
			{
				if (null != p)
				{
					// ヒーローたちリセット
					p.reset();
				}
			}
			_dialog.closeAll();
		}
		else if (-1 != result)
		{
			// 閉じるを選択
			_dialog.closeAll();
		}

		// 気合い
		if ((0L != _kiaiTimer) && (nowTime - _kiaiTimer < 5000L))
        {
            _kiai.visible(true);
        }
        else
        {
            _kiai.visible(false);
        }


		// ミニキャラ
		updateCharcter(screen, realTime, nowTime, state, cx, cy, !dialogOpen);

		// きらきらを広げる
		if (_kirakira_frame >= 0)
		{
			_kirakira_frame ++;

			for (int i = 0; i < _kirakira.length; i++)
			{
				E2dCharcter c = _kirakira[i];
				final float speed = 0.2f;
				// Each sparkle moves out from (320,300) along angle i radians at (i+5)*0.2 per
				// frame; at frame 10, sparkle 0 is at (320,310).
				int tempx = (int) (320.0 + Math.sin(i) * _kirakira_frame * (i + 5) * speed);
				int tempy = (int) (300.0 + Math.cos(i) * _kirakira_frame * (i + 5) * speed);
				c.x(tempx).y(tempy).visible(true);
			}
		}

		// ゲージ更新チェック
		_gage.update(realTime);
	}

	/**
	 * ミニキャラ更新
	 */
	private void updateCharcter(RenderHelper screen, long realTime, long nowtime, int state, float cx, float cy, boolean canTap)
	{
		// ミニキャラクタ更新
		for (GameHero p : _hero)
		{
			if (null != p)
			{
				p.update(realTime, nowtime, state, cx, cy, canTap);
			}
		}

		// ミニキャラクタがバスケットにはいった
		for (GameHero p : _hero)
		{
			int enter = p.chkEnterBascket();
			if (-1 < enter)
			{
				// 入った
				p.resetEnterBascket();

				// idが0のばあいはヒーロー
				if (true == p.burned())
				{
					// 焦げたらヒーロー扱い
					enter = 0;
				}
				if (0 > enter)
				{
					enter = 0;
				}

				// ポイントかんり
				_PlayerData player = _PlayerData.instance();
				// enter indexes both count arrays and the hero script; the totals raised here feed
				// the unlocks in chkSozai.
				player._haveCnt[enter]++;
				player._totalCnt[enter]++;
				ScriptSweets script = Global._heroScript;
				ScriptDataSweets data = script.getScriptData(enter);
				player._point += data.getPoint;
				player._totalPoint += data.getPoint;
				_tt.stateUpdate(Global._foodScript, chkSozai());
			}
		}
	}


	/**
	 * 素材を区分する
	 */
	private SparseIntArray chkSozai()
	{
		SparseIntArray idlist = new SparseIntArray();

		// 現在のポイントから対象アイテムを探す
		int nowP = _PlayerData.instance()._totalPoint;
		ScriptSweets script = Global._heroScript;
		int cnt = script.getScriptCnt();
		// Starts at 0, so unlike planting it includes recipe 0.
		for (int i = 0; i < cnt; i++)
		{
			ScriptDataSweets data = script.getScriptData(i);

			// 蒔くことのできる最低ランクを取得済みか？
			if (nowP >= data.condition1)
			{
				// 制作することのできる前提アイテムをもっているか？
				int pre = data.condition2;
				int[] count = _PlayerData.instance()._totalCnt;
				// A prerequisite of 0 or an index outside the count array means none is needed.
				if ((0 < pre) && (pre < count.length) && (0 >= count[pre]))
				{
					// 一つでも持っていなくて、対象が0以外だったら対象外
				}
				else
				{
					// 発生させるお菓子追加
					String[] ss = data.apeendMaterial.split("\\+");

					for (String s : ss)
					{
						int number = Integer.valueOf(s);
						// get returns 0 for a missing key, and append replaces the value of an
						// existing key, so this counts occurrences.
						int ii = idlist.get(number) + 1;
						idlist.append(number, ii);
					}
				}
			}
		}

		return idlist;
	}

}
