/*
 * Draws a cooking meter whose fill grows from 0 to 240 wide as time passes from the start over the
 * full time, with an icon for idle, cooking and done. planting sets the times from a start time
 * and a number of minutes, and update redraws from the time it is given. live compares against the
 * system clock, so the start time must come from System.currentTimeMillis for it to match.
 */
package jp.fenvevel.sweets.game;

import com.brivivio.sweets._DEFINE;

import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * ゲージ: the cooking meter, filling from the start time over the full time.
 */
class GameGage
{
	private static final int	X		= 90;
	private static final int	Y		= 100;
	private static final int	W		= 240;		// メーターの幅

	private E2dCharcter		_bar	= null;			// メーター枠
	private E2dCharcter		_fill	= null;			// 進み具合
	private E2dCharcter		_icon	= null;			// 状態アイコン

	private long			_startTime	= 0;		// 開始時刻(ms)
	private long			_fullTime	= 0;		// かかる時間(ms) 0:調理していない

	public GameGage(RenderHelper screen)
	{
		_bar = new E2dCharcter(screen, true);
		_bar.path("game/meter/bar_meter@2x.png").x(X).y(Y).zorder(1010);
		_fill = new E2dCharcter(screen, true);
		_fill.path("game/meter/bar_meter2@2x.png").x(X).y(Y).zorder(1005).w(0);
		_icon = new E2dCharcter(screen, true);
		_icon.path("game/meter/icon_nometer@2x.png").center(true).x(X - 35).y(Y + 15).zorder(1000);
	}

	public void destroy()
	{
		_bar.destroy();
		_fill.destroy();
		_icon.destroy();
	}

	// 調理を始める
	public void planting(long now, long minutes)
	{
		_startTime = now;
		// The full time is minutes times 60 times _DEFINE.SEC. A full time of 0 means no cooking,
		// which update and live both check.
		_fullTime = minutes * 60 * _DEFINE.SEC;
	}

	public long startTime() { return _startTime; }
	public void startTime(long time) { _startTime = time; }
	public long fullTime() { return _fullTime; }
	public void fullTime(long time) { _fullTime = time; }

	// 調理中か
	public boolean live()
	{
		return (0 < _fullTime) && (System.currentTimeMillis() < _startTime + _fullTime);
	}

	public void reset()
	{
		_startTime = 0;
		_fullTime = 0;
	}

	public void update(long now)
	{
		float rate = 0.0f;
		if (0 < _fullTime)
		{
			// Ten minutes into a twenty-minute cook gives a rate of 0.5 and a fill 120 wide.
			// Clamping gives 0 for a start in the future and 240 once the time has run out.
			rate = Math.max(0.0f, Math.min(1.0f, (now - _startTime) / (float) _fullTime));
		}
		_fill.w((int) (W * rate));
		if (0 == _fullTime)
		{
			_icon.path("game/meter/icon_nometer@2x.png");
		}
		else
		{
			// The icon changes once the rate reaches 1.
			_icon.path((1.0f > rate) ? "game/meter/icon_meter@2x.png" : "game/meter/icon_meter2@2x.png");
		}
	}
}
