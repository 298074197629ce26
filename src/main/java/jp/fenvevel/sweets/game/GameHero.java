/*
 * Drives one slot item through a per-frame state machine, with _step choosing the handler and
 * _timer counting ticks inside it. The item grows in, then idles with a breathing scale. At the
 * change deadline a kind of -1 fades into _targetKind, and at the burned deadline a kind of 1 or
 * more fades into kind 0. An idle tap squashes the item, eases it toward a randomized point near
 * the basket, and shrinks and fades it there. It then records the kind in _enterBascket and
 * empties the slot, with kind -2 meaning empty and hidden. save and load persist the slot under a
 * per-slot key.
 */
package jp.fenvevel.sweets.game;

import android.content.SharedPreferences;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets._PlayerData;
import com.appris.sweets.R;

import jp.fenvevel.sweets.parts.HeroImg;
import jp.belranex.TEXTURE.RenderHelper;

class GameHero {
	

	private HeroImg			_hero;

	
	private int				_timer;
	
	private float			_x;
	private float			_y;
	private int				_z;

	private float			_scalex, _scaley;
	private float			_alpha;
	
	private long			_changeRealTime;
	private long			_burnedRealTime;
	
	private float			_pickedTargetPosX;
	private float			_pickedTargetPosY;
	
	/**
	 * -2 is an empty, hidden slot; -1 waits for the change deadline and cannot be tapped; 0 is the
	 * result of the burned step; 1 or more can later burn.
	 */
	private int				_nowKind;
	private int				_targetKind;		// ターゲットの変形先の種類を保持
	
	private int				_step;
	
	/**
	 * Stays -2 until the shrink ends, then holds the absorbed kind until resetEnterBascket clears
	 * it.
	 */
	private int				_enterBascket;		// カゴに吸い込まれたらここに種類を保持

	
	private static final int	VEGE_STEP_NONE			= -1;
	private static final int	VEGE_STEP_INIT_ANIM		= 0;
	private static final int	VEGE_STEP_IDLE			= 1;		// 何もせず待っているステップ
	private static final int	VEGE_STEP_PICKED		= 2;		// 選択されてぷよぷよしながら選択された位置からクロワッサンの位置へ移動するステップへ遷移する
	private static final int	VEGE_STEP_MOVE_TO_BASCKET = 3;		// クロワッサンの位置へ移動中のステップ、そのまま終了でカゴに入り込む演出へ
	private static final int	VEGE_STEP_ENTER_TO_BASCKET	= 4;		// 選択された商品がカゴに入り込む演出中のステップ 終了で VEGE_STEP_REMOVE 進む
	private static final int 	VEGE_STEP_REMOVE		= 5;		// このキャラクターをリセットするくん
	private static final int	VEGE_STEP_BURNED		= 6;
	private static final int	VEGE_STEP_CHANGE		= 7;
	
	private static final float BASCKET_X				= 540;
	private static final float BASCKET_Y				= 100;


	/**
	 * Alpha fades out by 0.05 a tick for ticks 0 to 19, the kind becomes 0 at tick 20, and alpha
	 * fades back in until tick 39. On the call at tick 40 the counter reaches 41, so alpha is
	 * forced to 1 and the item idles again.
	 */
	private void _VEGE_STEP_BURNED() {
		
		if( _timer < 20 ) {
			_alpha -= 0.05;
			if( _alpha < 0 ) _alpha = 0;
		}
		else if( _timer == 20 ) {
			_alpha  = 0;
			_nowKind = 0;
			_targetKind = 0;
		}
		else if( _timer < 40 ) {
			_alpha += 0.05;
		}

		_timer ++;
		if( _timer > 40 ) {
			_alpha = 1;
			_step = VEGE_STEP_IDLE;	// 待機状態へ遷移
		}

	}
	

	/**
	 * Uses the same 41-tick timing as the burned step, but at tick 20 the kind becomes
	 * _targetKind.
	 */
	private void _VEGE_STEP_CHANGE() {
		
		if( _timer < 20 ) {
			_alpha -= 0.05;
			if( _alpha < 0 ) _alpha = 0;
		}
		else if( _timer == 20 ) {
			_alpha  = 0;
			_nowKind = _targetKind;
		}
		else if( _timer < 40 ) {
			_alpha += 0.05;
		}

		
		_timer ++;
		if( _timer > 40 ) {
			_alpha = 1;
			_step = VEGE_STEP_IDLE;	// 待機状態へ遷移
		}

	}
	

	/**
	 * Holds still for ticks 0 to 20, then shrinks y twice as fast as x. Once scaley clamps at 0.7,
	 * alpha falls 0.05 a tick, and only when it drops below 0 is the kind recorded and removal
	 * queued.
	 */
	private void _VEGE_STEP_ENTER_TO_BASCKET() {
		

		if( _timer > 20 ) {
			
			_scalex -= 0.005f;
			_scaley -= 0.01f;
			
			if( _scaley < 0.7f ) {
				_scaley = 0.7f;
				
				_alpha -= 0.05f;
				if( _alpha < 0 ) {
					_alpha = 0;
					_step = VEGE_STEP_REMOVE;		// このキャラクターの必要性がなくなったのでいなくなってもらう
					_enterBascket = _nowKind;		// 取り込まれた種類を保持
				}
				
			}
			
			
		}
		
		
		_timer ++;
	}
	
	
	
	/**
	 * The change deadline applies only to kind -1 and the burn deadline only to kind 1 or more, so
	 * kind 0 idles for good. Otherwise a 120-tick cycle shrinks x by 0.06 and y by 0.12, restores
	 * them, then snaps both to 1 so float drift cannot build up.
	 */
	private void _VEGE_STEP_IDLE(long realTime) {
		if( _changeRealTime < realTime &&  _nowKind == -1 ) {
			
			_timer = 0;
			_step = VEGE_STEP_CHANGE;
			
		}
		else if( _burnedRealTime < realTime && 1 <=  _nowKind ) {
			
			_timer = 0;
			_step = VEGE_STEP_BURNED;
			
		}
		else {
			
			
			if( _timer < 60 ) {
				
				_scalex -= 0.001f;
				_scaley -= 0.002f;
				
			}
			else if( _timer < 120 ) {
				
				_scalex += 0.001f;
				_scaley += 0.002f;
				
			}
			
			_timer ++;
			if( _timer >= 120 ) {
				
				_scalex = 1;
				_scaley = 1;
				_timer = 0;
				
			}
			
		}
	}
	
	
	/**
	 * Scale grows 0.01 a tick, except for ticks 50 to 59 and 100 to 109, where it dips 0.005.
	 * Starting from 0 this gives about 0.5 to 0.45, then 0.85 to 0.8, and reaches 1 near tick 130.
	 */
	private void _VEGE_STEP_INIT_ANIM() {
		
		boolean	is_up = true;
		if( _timer < 60 && _timer >= 50 ) is_up = false;
		else if( _timer < 110 && _timer >= 100 ) is_up = false;
		
		
		final float rate = 0.01f;
		final float rate_speed = 0.005f;
		
		if( is_up == true ) {
			_scalex += rate;
			_scaley += rate;
		}
		else {
			_scalex -= rate_speed;
			_scaley -= rate_speed;
		}
		
		_timer ++;
		if( _scalex >= 1.0 && _scaley >= 1.0 ) {
	
			_step = VEGE_STEP_IDLE;
			_scalex = 1;
			_scaley = 1;
			_timer = 0;
			
		}
	}
	
	
	/**
	 * _timer is zeroed on every call so the enter step starts at 0. Left of target minus 20, the
	 * item eases 5% a tick toward a point 200 below the target. Past it, x eases 2.5% and y 7%,
	 * and rising above target plus 40 starts the enter step with its sound.
	 */
	private void _VEGE_STEP_MOVE_TO_BASCKET() {
		
		_timer = 0;
		
		
		float speed_x;
		float speed_y;
		
		if( _x >= _pickedTargetPosX-20 ) {
			
			speed_x = _pickedTargetPosX - _x;
			speed_y = _pickedTargetPosY - _y;
			speed_x *= 0.025f;
			speed_y *= 0.07f;
			
			if( _y < _pickedTargetPosY+40 ) {
				_step = VEGE_STEP_ENTER_TO_BASCKET;
				_timer = 0;
				
				_PlayerData plr = _PlayerData.instance();
				if( _nowKind >= 0 && _nowKind < _DEFINE.KINDMAX ) {
					// A kind the player has a zero count for plays the first-harvest sound.
					if( plr._totalCnt[_nowKind] == 0 ) {
						Sound.instance().play(R.raw.syukaku2, false);					
					}
					else {
						Sound.instance().play(R.raw.syukaku, false);				
					}
				}
				
			}
			
		}
		else {
			
			speed_x = _pickedTargetPosX    - _x;
			speed_y = _pickedTargetPosY+200 - _y;
			speed_x *= 0.05f;
			speed_y *= 0.05f;
			
		}
		
		_x += speed_x;
		_y += speed_y;

		
		_scaley += 0.01f;
		if( _scaley > 1.0f ) _scaley = 1.0f;
		
		
	}
	
	
	
	/**
	 * Sounds play at ticks 0 and 10. scaley stretches 0.01 a tick for 40 ticks, so 1 becomes 1.4,
	 * then drops 0.2 a tick and reaches 0.8 or less about 3 ticks later.
	 */
	private void _VEGE_STEP_PICKED() {
		
		_z = 4000;
		
		if( _timer == 0 ) Sound.instance().play(R.raw.bread_step1, false);
		if( _timer == 10 ) Sound.instance().play(R.raw.bread_step2, false);
		
		if( _timer < 40 ) {
			_scaley += 0.01f;
		}
		else {
			_scaley -= 0.2f;
		}
		
		_timer ++;

		if( _scaley <= 0.8f ) {
			
			_timer = 0;
			_scaley = 0.8f;
		
			_step = VEGE_STEP_MOVE_TO_BASCKET;
			
			//移動先の決定{
			_pickedTargetPosX = BASCKET_X;
			_pickedTargetPosY = BASCKET_Y;
			
			// Math.random()*9999 lies in [0, 9999), so the modulo adds [0,40) to x and [0,30) to
			// y, which spreads items across the basket.
			_pickedTargetPosX += (float)((Math.random()*9999) % 40);
			_pickedTargetPosY += (float)((Math.random()*9999) % 30);
			
			//移動先の決定}
			
		}
		
	}
	
	/**
	 * Runs one tick after the fade ends; the kind of -2 hides the item, and from the next tick
	 * updateStep takes the NONE branch.
	 */
	private void _VEGE_STEP_REMOVE() {
		_step  = VEGE_STEP_NONE;
		_nowKind = -2;
		_targetKind = -2;
	}

	
	public boolean burned() {
		return _nowKind == 0;
	}

	
	public void reset() {
		_step  = VEGE_STEP_NONE;
		_nowKind = -2;
		_targetKind = -2;
	}
	
	public int chkEnterBascket() { return _enterBascket; }
	
	
	
	/**
	 * Only an idle item of kind 0 or more reacts to a nonzero touch. The hit area is a circle of
	 * radius 100 centered 50 above _y: a touch at (_x+60, _y-120) is 92 away and picks it.
	 */
	private void chkTap(int p,  float x, float y) {
		
		if( _step != VEGE_STEP_IDLE ) return;
		if( _nowKind < 0 ) return;
		
		

		if( p == 0 ) return;		// 触れられてなければ問答無用で無視するさ
		
		//ソイヤ選択したかなチェクチェク
		{
			final float x1 = x - _x;
			final float y1 = y - (_y-50);
			
			float check_length= 50;
			check_length *= 2;
			
			float length = (float)Math.sqrt( x1*x1+y1*y1 );
			
			if( length < check_length ) {
				
				
				// 選択された！
				_timer = 0;
				_step = VEGE_STEP_PICKED;
				

				
			}
		}
		
	}

	
	/**
	 * Slots form a 6-column grid: pos 7 gives x 190, y 395, z 4993. Scales start at 0 so the init
	 * step grows it from nothing, and both times are compared against realTime in idle.
	 */
	public void create(int targetKind, int pos, long changeTime, long burnedTime) {
		
		_step = VEGE_STEP_INIT_ANIM;
		_timer = 0;
		
		_scalex = 0;
		_scaley = 0;
		_alpha = 1;
		
		_nowKind = -1;
		_targetKind = targetKind;
		
		_enterBascket = -2;		// カゴに取り込まれた情報は初期化

		_changeRealTime = changeTime;
		_burnedRealTime = burnedTime;
		
		_x = 100 + (pos%6)*90;
		_y = 290 + (pos/6)*105;
		_z = 5000-pos;
		
	}
	
	
	public void destroy() {
		_step = VEGE_STEP_NONE;
		_nowKind = -2;
		_targetKind = -2;
		
		if( _hero != null ) {
			_hero.destroy();
			_hero = null;
		}
		
	}
	
	
	/**
	 * Leaves the slot empty with a hidden image; create or load must set a step before it shows.
	 */
	public GameHero(RenderHelper screen) {
		
		_timer = 0;
		
		_x = _y = 0;
		_z = 0;

		_scalex = _scaley = 0;
		_alpha = 0;
		
		_changeRealTime = 0;
		_burnedRealTime = 0;
		
		_pickedTargetPosX = _pickedTargetPosY = 0;
		
		_nowKind = _targetKind = -2;
		_enterBascket = -2;
		_step = VEGE_STEP_NONE;

		
		_hero = new HeroImg();
		_hero.create(screen, 0);
		_hero.visible(false);
		
	}
	
	
	public int kind() {
		return _nowKind;
	}

	
	
	/**
	 * Reads the keys save writes. Scales restart at 0, so a restored item replays the grow
	 * animation.
	 */
	public void load(SharedPreferences pref, int num) {
		

		final String key = "HatakeSeedCharcter__" + num;

		_alpha = 1;
		_scalex = _scaley = 0;
		_timer = 0;
		
		
		_x   						= pref.getInt(key + "_x", 0);
		_y   						= pref.getInt(key + "_y", 0);
		_z   						= pref.getInt(key + "_z", 0);
		
		_changeRealTime 			= pref.getLong(key + "_changeRealTime", 0);
		_burnedRealTime 			= pref.getLong(key + "_burnedRealTime", 0);
		
		_nowKind		 			= pref.getInt(key + "_nowKind", -2);
		_targetKind		 			= pref.getInt(key + "_targetKind", -2);
		
		int tempStep				= pref.getInt(key + "_step", -1);
		
		switch( tempStep ) {
			// Unknown saved steps empty the slot. A removed one was already counted when it
			// entered the basket.
			case VEGE_STEP_NONE:
			case VEGE_STEP_REMOVE:
			default:
				_nowKind = -2;
				_targetKind = -2;
				_step = VEGE_STEP_NONE;
				break;
			case VEGE_STEP_INIT_ANIM:
			case VEGE_STEP_IDLE:
			case VEGE_STEP_BURNED:
			case VEGE_STEP_CHANGE:
				// Live items resume as kind -1, so the change to _targetKind replays once the
				// saved deadline has passed.
				_nowKind = -1;
				_step = VEGE_STEP_INIT_ANIM;
				break;
			case VEGE_STEP_PICKED:
			case VEGE_STEP_MOVE_TO_BASCKET:
			// REMOVE empties the slot on the next tick, but _enterBascket keeps the saved kind
			// until resetEnterBascket.
			case VEGE_STEP_ENTER_TO_BASCKET:
				// カゴに入る処理途中の場合は、もう作物扱いではなく既にカゴに吸い込まれていたという処理をする
				_enterBascket = _nowKind;
				_step = VEGE_STEP_REMOVE;
				break;
		}
		
		
	}
	
	
	public void resetEnterBascket() {
		_enterBascket = -2;
	}
	
	
	/**
	 * Positions are truncated to int, and commit writes synchronously.
	 */
	public void save(SharedPreferences pref, int num) {

		final String key = "HatakeSeedCharcter__" + num;

		
		final SharedPreferences.Editor editor = pref.edit();
		
		editor.putInt(key + "_x", 					(int) _x );
		editor.putInt(key + "_y", 					(int) _y );
		editor.putInt(key + "_z", 					_z );
		editor.putInt(key + "_step", 				_step );
		
		editor.putInt(key + "_nowKind", 			_nowKind );
		editor.putInt(key + "_targetKind", 			_targetKind );
		editor.putLong(key + "_changeRealTime", 	_changeRealTime );
		editor.putLong(key + "_burnedRealTime", 	_burnedRealTime );

		editor.commit();
		
		
		
		
	}
	
	/**
	 * The step advances before the visibility test, so a slot emptied this tick is hidden at once.
	 * A tap that picks the item takes effect on the next frame.
	 */
	public void update(long realTime, long gameTime, int p, float x, float y, boolean action_able) {
		
		if( _hero == null ) return;
		
		updateStep(realTime);

		if( _nowKind <= -2 ) {
			_hero.visible(false);
			return;
		}

		if( action_able == true ) {
			chkTap(p, x, y);
		}
		

		_hero.visible(true);
		_hero.update(gameTime, _nowKind, (int) _x, (int) _y, _z, _scalex, _scaley, _alpha);
		
		
	}
	

	/**
	 * NONE and unknown steps reset the kinds every tick, which keeps empty slots hidden.
	 */
	private void updateStep(long realTime) {
		
		switch( _step ) {
			case VEGE_STEP_INIT_ANIM:
				_VEGE_STEP_INIT_ANIM();
				break;
			case VEGE_STEP_IDLE:
				_VEGE_STEP_IDLE(realTime);
				break;
			case VEGE_STEP_PICKED:
				_VEGE_STEP_PICKED();
				break;
			case VEGE_STEP_MOVE_TO_BASCKET:
				_VEGE_STEP_MOVE_TO_BASCKET();
				break;
			case VEGE_STEP_ENTER_TO_BASCKET:
				_VEGE_STEP_ENTER_TO_BASCKET();
				break;
			case VEGE_STEP_REMOVE:
				_VEGE_STEP_REMOVE();
				break;
			case VEGE_STEP_BURNED:
				_VEGE_STEP_BURNED();
				break;
			case VEGE_STEP_CHANGE:
				_VEGE_STEP_CHANGE();
				break;
			case VEGE_STEP_NONE:
			default:
				_nowKind = -2;
				_targetKind = -2;
				break;
		}
		
	}
	

	
}
