/*
 * Shows a pop-up detail card for one item: its name, number, SP gain, made count, description and
 * a hero image, taken from the hero script data and the player save for the given index. open sets
 * the target alpha to 1 and starts a spring scale from zero height. update runs each frame: it
 * animates scale and alpha, updates the text, button and hero, and returns 2 when the close button
 * is tapped and -1 otherwise. close only starts the fade, and update hides the card once its alpha
 * is low enough. create must run first; it ends by calling close so the dialog begins closed.
 */
package jp.fenvevel.sweets.shop;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.brivivio.sweets.Global;
import com.brivivio.sweets.Sound;
import com.brivivio.sweets._PlayerData;
import com.appris.sweets.R;

import jp.fenvevel.sweets.parts.HeroImg;
import jp.belranex.BASE.ScriptDataSweets;
import jp.belranex.BASE.ScriptSweets;
import jp.belranex.LIB.CORE.MessageFont;
import jp.belranex.LIB.CORE.MessagePacket;
import jp.belranex.LIB.CORE.MessageRule;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class ShopDialog {

	private static final String close = "dictionary/btn_zukan_back@2x.png";
	private static final String dialog = "dictionary/bg_pop@2x.png";

	private MessagePacket _mes1 = null;
	private MessagePacket _mes2 = null;
	private MessagePacket _mes3 = null;
	private MessagePacket _mes4 = null;
	private MessagePacket _mes5 = null;
	
	/**
	 * Current opacity from 0 to 1, eased toward toAlpha in each update. open does not reset it, so
	 * reopening mid-fade continues from its present value.
	 */
	private float _alpha = 0.0f;
	private E2dButton _close = null;
	private E2dCharcter _dialog = null;
	private HeroImg _hero = null;

	/**
	 * Scale on each axis, with the velocities below, for the spring step in update.
	 */
	private float sx = 0.0f;
	private float sy = 0.0f;
	private float toAlpha = 0.0f;
	private float vsx = 0.0f;
	private float vsy = 0.0f;
	
	/**
	 * True between open and close; the sprite may stay visible after close while it fades out.
	 */
	private boolean _open = false;
	private int _kind = -1;
	
	public ShopDialog(){}

	
	// # ダイアログを閉じる
	public void close(){

		// Fading is left to update, so setting only the target here keeps the sprite visible until
		// its alpha drops.
		toAlpha = 0.0f;

		_mes1.clear();
		_mes2.clear();
		_mes3.clear();
		_mes4.clear();
		_mes5.clear();
		
		_close.enable( false );

		_open = false;
	}
	
	
	// # 初期化
	public void create( RenderHelper screen ){

		_hero = new HeroImg();
		_hero.create( screen , 3 );

		_dialog = new E2dCharcter( screen , false );
		_dialog.path( dialog ).center( true ).zorder( 500 );
		_dialog.x( 320 ).y( 400 );
		
		_close = new E2dButton( screen , close , true , 320 , 716 , 5 , 1.0f );
		
		{	// 名前
			final int FONT          = 32;
			final Paint.Align ALIGN = Paint.Align.LEFT;
			final Typeface TYPEFACE = Typeface.DEFAULT;
			final int COLOR         = -11513776;
			final int EFFECT_SIZE   = 15;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 0.95f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_mes1 = new MessagePacket( screen , 235 , 205 , 5 , 0 , rule , font );
		}

		{	// No.
			final int FONT          = 32;
			final Paint.Align ALIGN = Paint.Align.CENTER;
			final Typeface TYPEFACE = Typeface.DEFAULT;
			final int COLOR         = -4181984;
			final int EFFECT_SIZE   = 15;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 0.95f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_mes2 = new MessagePacket( screen , 130 , 205 , 5 , 0 , rule , font );
		}

		{	// SP獲得量
			final int FONT          = 30;
			final Paint.Align ALIGN = Paint.Align.CENTER;
			final Typeface TYPEFACE = Typeface.DEFAULT;
			final int COLOR         = -11513776;
			final int EFFECT_SIZE   = 15;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 0.95f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_mes3 = new MessagePacket( screen , 475 , 580 , 5 , 0 , rule , font );
		}

		{	// 作った数
			final int FONT          = 30;
			final Paint.Align ALIGN = Paint.Align.CENTER;
			final Typeface TYPEFACE = Typeface.DEFAULT;
			final int COLOR         = -11513776;
			final int EFFECT_SIZE   = 15;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 0.95f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_mes4 = new MessagePacket( screen , 475 , 530 , 5 , 0 , rule , font );
		}
		
		{	// 説明
			final int FONT          = 24;
			final Paint.Align ALIGN = Paint.Align.LEFT;
			final Typeface TYPEFACE = Typeface.DEFAULT;
			final int COLOR         = -16777216;
			final int EFFECT_SIZE   = 9;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 1.6f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_mes5 = new MessagePacket( screen , 366 , 235 , 5 , 0 , rule , font );
		}

		// Resets the messages and state through close, so it must come after every message packet
		// and the button are built.
		close();
	}

	
	// # 破棄
	public void destroy() {
		if( null != _dialog ){
			_dialog.destroy();
			_dialog = null;
		}
		if( null != _close ){
			_close.destroy();
			_close = null;
		}

		if( null != _mes1 ){
			_mes1.destroy();
			_mes1 = null;
		}
		if( null != _mes2 ){
			_mes2.destroy();
			_mes2 = null;
		}
		if( null != _mes3 ){
			_mes3.destroy();
			_mes3 = null;
		}
		if( null != _mes4 ){
			_mes4.destroy();
			_mes4 = null;
		}
		if( null != _mes5 ){
			_mes5.destroy();
			_mes5 = null;
		}
		
		if( null != _hero ){
			_hero.destroy();
			_hero = null;
		}
	}
	
	
	// # 表示中か
	public boolean isOpen(){
		return ( _open );
	}

	
	// # 表示
	public void open(  int kind ) {

		_open = true;
		
		// Width starts at full and height at zero, so the card opens by growing vertically.
		sx = 1.0f;
		sy = 0.0f;
		vsx = 0.0f;
		vsy = 0.0f;
		
		toAlpha = 1.0f;
		_kind = kind;
		
		// kind indexes both the hero script data and the saved made counts, so it must be valid
		// for both.
		ScriptSweets script = Global._heroScript;
		ScriptDataSweets hero = script.getScriptData( kind );
		
		_mes1.setGameMes( hero.name , 0l );
		_mes2.setGameMes( "No." + hero.number , 0l );
		_mes3.setGameMes( hero.getPoint + " SP" , 0l );
		_mes4.setGameMes( "作った数 " + _PlayerData.instance()._totalCnt[ kind ] + " 個" , 0l );
		_mes5.setGameMes( hero.info , 0l );

		_close.enable( false );
		_dialog.visible( false );
		_close.enable( true );
		_dialog.visible( true );
	}
	
	
	// # 更新
	public int update( long gametime , int touch , float tx , float ty ){

		// 表示
		if( _dialog.visible() ){

			// 拡大率をばねのように1.0へ近づける
			vsx += ( 1.0f - sx ) * 0.1f;
			// Spring step: velocity gains 10% of the remaining gap, scale moves by the velocity,
			// then the velocity halves. From sy 0 this gives v 0.1, sy 0.1, v 0.05, then v 0.14,
			// sy 0.24, v 0.07, with sy rising toward 1.0.
			vsy += ( 1.0f - sy ) * 0.1f;
			sx += vsx;
			sy += vsy;
			vsx *= 0.5f;
			vsy *= 0.5f;
			_dialog.scalex( sx ).scaley( sy );

			final float A = 0.1f;
			// Alpha closes 10% of its gap each frame, so from 0 toward 1 it reads 0.1, 0.19,
			// 0.271; the sprite gets that fraction of 255 as an int.
			_alpha += A * ( toAlpha - _alpha );
			_dialog.alpha( (int)( _alpha * 255.0f ) );
			
			_close.update( gametime, touch , tx , ty );
			
			_mes1.update( gametime );
			_mes2.update( gametime );
			_mes3.update( gametime );
			_mes4.update( gametime );
			_mes5.update( gametime );
			
		
			// The hero is drawn with the dialog's current alpha so it fades with the card.
			_hero.visible( true );
			_hero.update( gametime , _kind , 200 , 600 , 10 , 1.0f , 1.0f , _alpha );
			
			// A tap returns 2 at once, and the caller then calls close, which starts the fade.
			if( _close.chkTap() ){
				_close.resetTap();
				Sound.instance().play( R.raw.button , false );
				return 2;
			}
			else if( ! _open ){
				// After close, once the sprite's alpha reads 0.01 or less, the button is disabled
				// and the sprite hidden, which sends later frames to the else branch.
				if( 0.01f >= _dialog.alpha() ){
					_close.enable( false );
					_dialog.visible( false );
				}
			}
		}
		else{
			// While the card is hidden the hero is hidden too, and no text or button updates run.
			_hero.visible( false );
		}
		return -1;
	}
}
