/*
 * Drives the food bar under the field: five food slots a page, with two arrow buttons that step
 * through the pages and wrap around at either end. stateUpdate marks which foods are usable from
 * the keys of a list. update handles the arrows and reports the usable food pressed this frame.
 * Both of these, and the constructor, end with refresh, which picks each slot's image from three
 * shared fields: the page, the usable flags and the held food.
 */
package jp.fenvevel.sweets.game;

import android.util.SparseIntArray;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._DEFINE;
import com.appris.sweets.R;

import jp.belranex.BASE.ScriptFood;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * タネメニュー: the food bar below the field, five foods a page, paged by the arrows. Only
 * usable foods can be picked; the one picked shows highlighted while held.
 */
class TaneTab
{
	private static final int	TOP			= 630;			// 畑の下端
	private static final int	PAGE_FOODS	= 5;
	/**
	 * Slot i on page p shows food number p * 5 + i + 1, so page 2, slot 0 is food 11; only foods
	 * up to PAGES * 5 ever get a slot.
	 */
	private static final int	PAGES		= _DEFINE.FOODMAX / PAGE_FOODS;

	private E2dCharcter		_back	= null;
	private E2dCharcter[]	_food	= new E2dCharcter[PAGE_FOODS];
	private E2dButton		_left	= null;
	private E2dButton		_right	= null;

	/**
	 * Indexed by food number, and the slots number foods from 1; every flag starts false, so every
	 * slot draws its unusable image until stateUpdate runs.
	 */
	private final boolean[]	_use	= new boolean[_DEFINE.FOODMAX + 1];		// 素材番号ごとに使えるか
	private int				_page	= 0;
	private int				_hold	= -1;		// 押さえている素材番号

	public TaneTab(RenderHelper screen, int zorder)
	{
		_back = new E2dCharcter(screen, true);
		_back.path("game/food_buttons_bar/bg_sozai@2x.png").x(0).y(TOP).zorder(zorder);
		for (int i = 0; i < PAGE_FOODS; i++)
		{
			_food[i] = new E2dCharcter(screen, true);
			// Slot centres are 96 px apart from x 128: 128, 224, 320, 416, 512.
			_food[i].center(true).x(128 + 96 * i).y(TOP + 115).zorder(zorder - 1);
		}
		_left = new E2dButton(screen, "game/food_buttons_bar/btn_left_highlighted@2x.png", true, 40, TOP + 115, zorder - 1, 1.0f);
		_right = new E2dButton(screen, "game/food_buttons_bar/btn_right_highlighted@2x.png", true, 600, TOP + 115, zorder - 1, 1.0f);
		// Gives every slot an image at once, before any update.
		refresh();
	}

	public void destroy()
	{
		_back.destroy();
		for (E2dCharcter c : _food)
		{
			c.destroy();
		}
		_left.destroy();
		_right.destroy();
	}

	// idList のキーにある素材だけ使える
	public void stateUpdate(ScriptFood foods, SparseIntArray idList)
	{
		for (int i = 0; i < foods.getScriptCnt(); i++)
		{
			int number = foods.getScriptData(i).number;
			// indexOfKey is negative for an absent key, so the flag is true only when the list
			// holds that number; foods missing from the script keep their old flag.
			_use[number] = (0 <= idList.indexOfKey(number));
		}
		refresh();
	}

	// 押し始めた使える素材の番号、なければ -1
	public int update(int state, float x, float y)
	{
		_left.update(0, state, x, y);
		_right.update(0, state, x, y);
		if (_left.chkTap())
		{
			_left.resetTap();
			Sound.instance().play(R.raw.button, false);
			// Adding PAGES - 1 before the modulo keeps the page non-negative, so page 0 steps back
			// to the last page.
			_page = (_page + PAGES - 1) % PAGES;
		}
		if (_right.chkTap())
		{
			_right.resetTap();
			Sound.instance().play(R.raw.button, false);
			_page = (_page + 1) % PAGES;
		}

		int result = -1;
		// State 0 drops the hold, which removes the highlight at the refresh below; other states
		// keep it.
		if (0 == state)
		{
			_hold = -1;
		}
		for (int i = 0; i < PAGE_FOODS; i++)
		{
			int number = _page * PAGE_FOODS + i + 1;
			// Only state 1 picks a food, and only an unlocked one; a miss leaves result at -1 and
			// keeps any earlier hold.
			if ((1 == state) && _use[number] && _food[i].hit(x, y))
			{
				_hold = number;
				result = number;
			}
		}
		refresh();
		return result;
	}

	private void refresh()
	{
		for (int i = 0; i < PAGE_FOODS; i++)
		{
			int number = _page * PAGE_FOODS + i + 1;
			// Held wins over usable: if food 3 is held, the image is btn_sozai3_highlighted; if it
			// is locked and not held, btn_sozai3_no.
			String state = (number == _hold) ? "_highlighted" : (_use[number] ? "" : "_no");
			_food[i].path("game/food_buttons/btn_sozai" + number + state + "@2x.png");
		}
	}
}
