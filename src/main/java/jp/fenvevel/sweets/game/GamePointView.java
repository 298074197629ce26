/*
 * Shows the SP from _PlayerData as up to six digit images, placed from right to left starting at x
 * 260 and spaced 36 apart.
 */
package jp.fenvevel.sweets.game;

import com.brivivio.sweets._PlayerData;

import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * ポイント: the player's SP in the number images, right-aligned on its plate.
 */
class GamePointView
{
	private static final int	DIGITS	= 6;

	private E2dCharcter		_back	= null;
	private E2dCharcter[]	_num	= new E2dCharcter[DIGITS];		// 一の位から

	public GamePointView(RenderHelper screen)
	{
		_back = new E2dCharcter(screen, true);
		_back.path("game/bg_point@2x.png").x(10).y(10).zorder(1010);
		for (int i = 0; i < DIGITS; i++)
		{
			_num[i] = new E2dCharcter(screen, false);
			_num[i].center(true).x(260 - 36 * i).y(50).zorder(1000).scalex(0.85f).scaley(0.85f);
		}
	}

	public void destroy()
	{
		_back.destroy();
		for (E2dCharcter c : _num)
		{
			c.destroy();
		}
	}

	public void update()
	{
		int point = _PlayerData.instance()._point;
		for (int i = 0; i < DIGITS; i++)
		{
			// A digit shows if it is the ones place or the value left is positive. So 305 shows 3,
			// 0 and 5, 0 shows a single 0, and leading zeros stay hidden.
			_num[i].path("n" + (point % 10) + ".png").visible((0 == i) || (0 < point));
			point /= 10;
		}
	}
}
