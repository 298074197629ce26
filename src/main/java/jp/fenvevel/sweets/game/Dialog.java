/*
 * Builds every dialog's background and buttons once in create, all hidden, and switches them by
 * the open index. show runs after each state change and resets every sprite's visibility and
 * images from _open, _sozaiList and _time. The bowl dialog shows up to four chosen foods with plus
 * signs between them; the time dialog shows the minutes as two digit images. Each updateN passes
 * the touch to one dialog's buttons through tap, which plays a sound and returns the button's
 * position counted from 1. create must run before the other methods, because they use the sprites
 * it makes.
 */
package jp.fenvevel.sweets.game;

import java.util.Arrays;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._DEFINE;
import com.appris.sweets.R;

import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * ダイアログ: 0 the bowl with the chosen foods, 1 the cooking time, 2 sweets still on the field,
 * 3 stop the cooking. One at most is open; updateN reports the buttons of dialog N-1 in their
 * order from 1, or -1.
 */
class Dialog
{
	/**
	 * Backgrounds sit at Z and their contents at Z-10; larger zorders are drawn first, so the
	 * contents appear on top.
	 */
	private static final int		Z			= 400;
	private static final int		TIME_MIN	= 1;
	private static final int		TIME_MAX	= 60;
	private static final String		DIR			= "game/cooking/";
	private static final String[]	BACK		= { "pop2@2x.png", "bg_pop_time@2x.png", "err1@2x.png", "pop3@2x.png" };
	// ボタン画像と中心座標
	private static final String[][]	BUTTON		= {
		{ "btn_pop_setting@2x.png", "btn_pop_chancel@2x.png" },
		{ "btn_pop_start@2x.png", "btn_pop_chancel2@2x.png", "btn_pop_up@2x.png", "btn_pop_down@2x.png" },
		{ "bt_close@2x.png" },
		{ "btn_yes@2x.png", "btn_no@2x.png" },
	};
	/**
	 * Each button takes one x, y pair, so button i of dialog n is centered at [n][2i] and
	 * [n][2i+1]. Each row therefore needs twice as many numbers as BUTTON has images for that
	 * dialog.
	 */
	private static final int[][]	BUTTON_XY	= {
		{ 210, 450, 430, 450 },
		{ 210, 450, 430, 450, 480, 300, 160, 300 },
		{ 320, 430 },
		{ 210, 430, 430, 430 },
	};

	private E2dCharcter[]	_back		= new E2dCharcter[BACK.length];
	private E2dButton[][]	_button		= new E2dButton[BUTTON.length][];
	private E2dCharcter[]	_sozai		= new E2dCharcter[4];			// 鉢の素材
	private E2dCharcter[]	_plus		= new E2dCharcter[3];
	private E2dCharcter[]	_num		= new E2dCharcter[2];			// 分の十の位、一の位
	private E2dCharcter		_tanni		= null;

	/**
	 * getSozaiList returns this array itself, so a caller's changes affect the dialog.
	 */
	private final int[]		_sozaiList	= { -1, -1, -1, -1 };		// -1:空き
	private int				_open		= -1;						// 開いているダイアログ -1:なし
	private int				_time		= TIME_MIN;					// 調理時間(分)

	public void create(RenderHelper screen)
	{
		for (int n = 0; n < BACK.length; n++)
		{
			_back[n] = new E2dCharcter(screen, false);
			_back[n].path(DIR + BACK[n]).center(true).x(320).y(330).zorder(Z);
			_button[n] = new E2dButton[BUTTON[n].length];
			for (int i = 0; i < BUTTON[n].length; i++)
			{
				_button[n][i] = new E2dButton(screen, DIR + BUTTON[n][i], false, BUTTON_XY[n][i * 2], BUTTON_XY[n][i * 2 + 1], Z - 10, 1.0f);
			}
		}
		for (int i = 0; i < _sozai.length; i++)
		{
			_sozai[i] = new E2dCharcter(screen, false);
			// Foods sit at x 170, 270, 370 and 470; the plus signs below fall between them at 220,
			// 320 and 420.
			_sozai[i].center(true).x(170 + 100 * i).y(300).zorder(Z - 10);
		}
		for (int i = 0; i < _plus.length; i++)
		{
			_plus[i] = new E2dCharcter(screen, false);
			_plus[i].path(DIR + "icon_pop_plus@2x.png").center(true).x(220 + 100 * i).y(300).zorder(Z - 10);
		}
		for (int i = 0; i < _num.length; i++)
		{
			_num[i] = new E2dCharcter(screen, false);
			// The tens and ones digits sit at x 290 and 332, followed by the unit image at 385.
			_num[i].center(true).x(290 + 42 * i).y(300).zorder(Z - 10);
		}
		_tanni = new E2dCharcter(screen, false);
		_tanni.path("tanni.png").center(true).x(385).y(300).zorder(Z - 10);
	}

	public void destroy()
	{
		for (int n = 0; n < BACK.length; n++)
		{
			_back[n].destroy();
			for (E2dButton b : _button[n])
			{
				b.destroy();
			}
		}
		for (E2dCharcter c : _sozai) c.destroy();
		for (E2dCharcter c : _plus) c.destroy();
		for (E2dCharcter c : _num) c.destroy();
		_tanni.destroy();
	}

	public void open(int n)
	{
		_open = n;
		show();
	}

	public void closeAll()
	{
		_open = -1;
		show();
	}

	public boolean isOpenAll() { return -1 != _open; }
	public boolean isOpen1() { return 0 == _open; }
	/**
	 * True for dialogs 1 to 3, that is, any open dialog other than the bowl.
	 */
	public boolean isOpen1Igai() { return 0 < _open; }

	// 空いている最初の枠へ
	public void setSozai(int number)
	{
		// When all four slots are full, the new number is not stored.
		for (int i = 0; i < _sozaiList.length; i++)
		{
			if (-1 == _sozaiList[i])
			{
				_sozaiList[i] = number;
				break;
			}
		}
		show();
	}

	public void setSozaiReset()
	{
		Arrays.fill(_sozaiList, -1);
		show();
	}

	public int[] getSozaiList() { return _sozaiList; }
	public int getTime() { return _time; }

	public int update1(long time, int state, float x, float y) { return tap(0, time, state, x, y); }
	public int update3(long time, int state, float x, float y) { return tap(2, time, state, x, y); }
	public int update4(long time, int state, float x, float y) { return tap(3, time, state, x, y); }

	public int update2(long time, int state, float x, float y)
	{
		int result = tap(1, time, state, x, y);
		// In the time dialog, buttons 3 and 4 are up and down. They change the minutes and return
		// -1, so the caller only ever sees start (1) or cancel (2). At 60, up stays at 60; at 1,
		// down stays at 1.
		if (2 < result)
		{
			// 上下ボタンで時間を変える
			_time = Math.max(TIME_MIN, Math.min(TIME_MAX, _time + ((3 == result) ? 1 : -1)));
			show();
			return -1;
		}
		return result;
	}

	private int tap(int n, long time, int state, float x, float y)
	{
		int result = -1;
		// Every button is updated even after one taps, so each keeps its own press state. If two
		// tap in the same update, the later one is reported.
		for (int i = 0; i < _button[n].length; i++)
		{
			E2dButton b = _button[n][i];
			b.update(time, state, x, y);
			if (b.chkTap())
			{
				b.resetTap();
				result = i + 1;
			}
		}
		// Button 1 plays the confirm sound, button 2 the cancel sound, and any later button the
		// plain button sound.
		if (1 == result)
		{
			Sound.instance().play(R.raw.kettei, false);
		}
		else if (2 == result)
		{
			Sound.instance().play(R.raw.kyanseru, false);
		}
		else if (2 < result)
		{
			Sound.instance().play(R.raw.button, false);
		}
		return result;
	}

	private void show()
	{
		for (int n = 0; n < BACK.length; n++)
		{
			_back[n].visible(n == _open);
			for (E2dButton b : _button[n])
			{
				b.visible(n == _open);
			}
		}
		for (int i = 0; i < _sozai.length; i++)
		{
			// Math.max keeps the index valid for an empty slot (-1), whose image is hidden anyway.
			_sozai[i].path(_DEFINE.sozaiName[Math.max(0, _sozaiList[i])]).visible(isOpen1() && (-1 != _sozaiList[i]));
		}
		for (int i = 0; i < _plus.length; i++)
		{
			// Plus sign i shows when slot i+1 is filled, so two foods show one plus sign.
			_plus[i].visible(isOpen1() && (-1 != _sozaiList[i + 1]));
		}
		// A time of 25 picks n2.png and n5.png; times under 10 show a leading n0.png.
		_num[0].path("n" + (_time / 10) + ".png").visible(1 == _open);
		_num[1].path("n" + (_time % 10) + ".png").visible(1 == _open);
		_tanni.visible(1 == _open);
	}
}
