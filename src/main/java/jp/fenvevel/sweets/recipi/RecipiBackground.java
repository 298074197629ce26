/*
 * Builds the recipe screen: background, frame, a "more" button, a title and one RecipiParts per
 * kind, each told whether the entry before it is unlocked. Each update turns vertical drag into a
 * damped scroll velocity, clamps the offset and passes it to every entry. create must come before
 * update, and destroy releases everything.
 */
package jp.fenvevel.sweets.recipi;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.SparseIntArray;

import com.brivivio.sweets.Global;
import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets._PlayerData;

import jp.belranex.BASE.ScriptDataSweets;
import jp.belranex.BASE.ScriptSweets;
import jp.belranex.Entry.GameDisplay;
import jp.belranex.LIB.CORE.MessageFont;
import jp.belranex.LIB.CORE.MessagePacket;
import jp.belranex.LIB.CORE.MessageRule;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class RecipiBackground {

	
	
	
	private E2dCharcter					_back;
	private E2dCharcter					_front;

	private E2dButton					_rbutton;
	
	private RecipiParts[]				_recipi;

	private E2dCharcter					_title;

	private MessagePacket				_titleMes;
	
	/**
	 * Clamped to [-2500, 50], so the 200 set in create becomes 50 on the first update.
	 */
	private float						_scrolly = 200;
	private float						_scrollvy;
	
	/**
	 * Last touch y, used for the drag delta.
	 */
	private float						_scroll_lty = 0;
	
	public void create(RenderHelper screen) {
		
		_scrolly = 200;
		
		{//back
			_back = new E2dCharcter(screen, true);
			_back.zorder(9999);
			_back.path("game/recipe/bg_recopi@2x.png");
			_back.center(false);
			_back.x(0).y(0);
		}
		
		{//front
			_front = new E2dCharcter(screen, true);
			_front.zorder(2000);
			_front.path("game/recipe/waku.png");
			_front.center(false);
			_front.x(0).y(0);
		}
		

		{//タップボタン
			_rbutton = new E2dButton(screen, "game/recipe/btn_more@2x.png", true, 320, 712, 50, BUTTON_SCALE);
		}
		
		{//title
			_title = new E2dCharcter(screen, true);
			_title.zorder(1000);
			_title.path("dictionary/header_store@2x.png");
			_title.center(true);
			_title.x(320).y(38);
			
		}
		{//title
			final Paint.Align al = Paint.Align.CENTER;
			final Typeface tf = Typeface.DEFAULT_BOLD;
			final MessageRule rule = new MessageRule(15, 1.0f, 1.0f);
			final MessageFont fonta = new MessageFont(Color.WHITE,  60,  tf, al);
			_titleMes = new MessagePacket(screen, 320,40, 5, 0,  rule, fonta);
			_titleMes.setGameMes("レシピ", 0);
		}

		
		final SparseIntArray idList = chkSozai();
		// The first entry always receives true. Each later one receives whether the previous index
		// has value 1, and SparseIntArray.get returns 0 for absent keys.
		boolean prevUnlocked = true;
		
		{//recipi
			
			_recipi = new RecipiParts[_DEFINE.KINDMAX];
			
			for( int i=0; i<_recipi.length; i++ ) {
				
				final ScriptDataSweets scriptData = Global._heroScript.getNumberScriptData(i);
				
				final int value = idList.get(i);
				
				_recipi[i] = new RecipiParts(screen, scriptData, value, prevUnlocked);
				
				if( 1 == value ) prevUnlocked = true;
				else 			 prevUnlocked = false;
				
			}
		}
		


	}
	

	public void destroy() {
		
		if( _title != null ) {
			_title.destroy();
			_title = null;
		}
		if( _titleMes != null ) {
			_titleMes.destroy();
			_titleMes = null;
		}

		
		if( _back != null ) {
			_back.destroy();
			_back = null;
		}
		
		if( _front != null ) {
			_front.destroy();
			_front = null;
		}
		
		if( _rbutton != null ) {
			_rbutton.destroy();
			_rbutton = null;
		}
		
		for( RecipiParts element: _recipi ) {
			element.destroy();
		}
		_recipi = null;
		
		
	}
	

	private static float BUTTON_SCALE = 1.0f;
	
	public void update(RenderHelper screen, long gameTime, int p, float x, float y) {
		
		// p of 1 starts a touch; resetting the last y means that frame adds no delta.
		if( 1 == p ) {
			_scroll_lty = y;
		}
		
		if( p != 0 ) {
			_scrollvy += (y-_scroll_lty);
			
			_scroll_lty = y;
			
		}
		float rg = GameDisplay.instance().rg();
		_scrolly += _scrollvy*rg;
		
		// Velocity keeps 30% each frame. A 10 px drag with rg 1 scrolls 10, 3, 0.9 and so on,
		// about 14.3 in total.
		_scrollvy *= 0.3f;
		
		
		if( 50.0f < _scrolly ) _scrolly = 50.0f;
		if( _scrolly < -2500 ) _scrolly = -2500;
		
		
		
		
		for( int i=0; i<_recipi.length; i++ ) {
			_recipi[i].update(gameTime, _scrolly);
		}
				
		//レシピもっとボタン
		_rbutton.update(gameTime, p, x, y);
		
		if( _rbutton.chkTap() ) {
			
			_rbutton.resetTap();
			// At rg 1 this scrolls about 100/0.7, roughly 143, toward negative y before the clamp
			// applies.
			_scrollvy -= 100;
			
		}

		
		_titleMes.update(gameTime);
		
		
	}
	

	
	
	/**
	 * An entry unlocks when total points reach condition1 and condition2 is either outside the
	 * count table or a kind with a count above 0. Results are keyed by the entry's number.
	 */
	private SparseIntArray chkSozai() {
		
		final SparseIntArray idlist = new SparseIntArray();
		
		
		final int nowP =  _PlayerData.instance()._totalPoint;
		ScriptSweets script = Global._heroScript;
		int count = script.getScriptCnt();
		for( int i=0; i<count; i++ ) {
			ScriptDataSweets data = script.getScriptData(i);
			
			if( nowP >= data.condition1 ) {
				int val = data.condition2;
				
				int[] data_tbl = _PlayerData.instance()._totalCnt;
				if( val <= 0 || val >= data_tbl.length || data_tbl[val] > 0 ) {
					idlist.append(data.number, 1);
				}
			}
			
		}
		
		
		return idlist;
		
	}
	
}
