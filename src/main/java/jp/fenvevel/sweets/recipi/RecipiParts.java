/*
 * Builds and positions one row of a recipe list: a background, icons, the recipe name, its time,
 * up to four ingredient icons joined by plus signs, two lines of message text and a hero image.
 * The constructor uses the state flag and the player's saved counts and points to choose which
 * pieces show and what text they carry. update then places every piece each frame, relative to a
 * row offset derived from the recipe number and the scroll amount. destroy releases every drawable
 * and may be called more than once.
 */
package jp.fenvevel.sweets.recipi;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets._PlayerData;

import jp.fenvevel.sweets.parts.HeroImg;
import jp.belranex.BASE.ScriptDataSweets;
import jp.belranex.LIB.CORE.MessageFont;
import jp.belranex.LIB.CORE.MessagePacket;
import jp.belranex.LIB.CORE.MessageRule;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class RecipiParts {

	private MessagePacket _name = null; 
	private MessagePacket _time = null; 

	private MessagePacket _message0 = null; 
	private MessagePacket _message1 = null; 
	/**
	 * Extra downward shift applied to both message lines in update; it is 20 when the two-line
	 * unlock condition is shown and 0 otherwise.
	 */
	private int _baseY = 0; 
	
	private HeroImg _hero = null; 
	private E2dCharcter _back = null;
	private E2dCharcter _icon1 = null;
	private E2dCharcter _icon2 = null;
	private E2dCharcter _min = null;
	private E2dCharcter _line = null;

	private E2dCharcter _item1 = null;
	private E2dCharcter _plus1 = null;
	private E2dCharcter _item2 = null;
	private E2dCharcter _plus2 = null;
	private E2dCharcter _item3 = null;
	private E2dCharcter _plus3 = null;
	private E2dCharcter _item4 = null;
	
	/**
	 * Copied from sd.number and multiplied by 160 in update to give this row's vertical offset, so
	 * rows stack 160 pixels apart by recipe number.
	 */
	private int _number = 0;
	

	// # 初期化
	public RecipiParts( RenderHelper screen , ScriptDataSweets sd , int state , boolean appendLeftChar ){
		_number = sd.number;
		final int START_A = 4000;
		
		{	// 料理名
			final int FONT        = 34;
			final Paint.Align ALIGN = Paint.Align.LEFT;
			final Typeface TYPEFACE = Typeface.DEFAULT;
			final int COLOR         = -4890094;
			final int EFFECT_SIZE   = 15;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 0.95f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_name = new MessagePacket( screen , 0 , 0 , START_A , 0 , rule , font );
		}
		{	// 時間
			final int FONT        = 34;
			final Paint.Align ALIGN = Paint.Align.CENTER;
			final Typeface TYPEFACE = Typeface.DEFAULT;
			final int COLOR         = -4890094;
			final int EFFECT_SIZE   = 15;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 0.95f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_time = new MessagePacket( screen , 0 , 0 , START_A , 0 , rule , font );
			// The time text is set here for every state; the locked branch below overwrites it
			// with a question mark.
			_time.setGameMes( "" + sd.apeendTime , 0l );
		}
		
		{	// メッセージ
			final int FONT        = 26;
			final Paint.Align ALIGN = Paint.Align.CENTER;
			final Typeface TYPEFACE = Typeface.DEFAULT;
			final int COLOR         = -4890094;
			final int EFFECT_SIZE   = 20;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 0.95f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_message0 = new MessagePacket( screen , 0 , 0 , START_A , 0 , rule , font );
			// Both message packets start empty and only the locked branch fills them; with
			// appendLeftChar false, only _message1 gets text.
			_message0.setGameMes( "" , 0l );
		}
		{	// メッセージ
			final int FONT        = 26;
			final Paint.Align ALIGN = Paint.Align.CENTER;
			final Typeface TYPEFACE = Typeface.DEFAULT;
			final int COLOR         = -4890094;
			final int EFFECT_SIZE   = 20;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 0.95f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_message1 = new MessagePacket( screen , 0 , 0 , START_A , 0 , rule , font );
			_message1.setGameMes( "" , 0l );
		}
		
		// Base depth for the sprites; the icons, divider and ingredients get smaller values by
		// subtracting from it.
		int zorder = 7000;
		
		{
			_back = new E2dCharcter( screen , true );
			_back.zorder( zorder );
			_back.path( "game/recipe/bg_sozai1@2x.png" );
			_back.center( true );
			
			_icon1 = new E2dCharcter( screen , true );
			_icon1.zorder( zorder - 500 );
			_icon1.path( "game/recipe/icon1@2x.png" );
			_icon1.center( true );

			_icon2 = new E2dCharcter( screen , true );
			_icon2.zorder( zorder - 500 );
			_icon2.path( "game/recipe/icon2@2x.png" );
			_icon2.center( false );

			_min = new E2dCharcter( screen , true );
			_min.zorder( zorder - 1000 );
			_min.path( "game/recipe/min@2x.png" );
			_min.center( false );

			_line = new E2dCharcter( screen , true );
			_line.zorder( zorder - 1000 );
			_line.path( "game/recipe/line@2x.png" );
			_line.center( true );

			_item1 = new E2dCharcter( screen , true );
			_item1.zorder( zorder - 2000 );
			_item1.center( true );
			// Item sprites start with no path; setPath assigns the image for the matching material
			// token and shows it. Each item is passed the plus sprite to its left, so a plus shows
			// only when a later item exists; _item1 has none before it, hence null.
			setPath( sd , _item1 , null , 0 );

			_plus1 = new E2dCharcter( screen , true );
			_plus1.zorder( zorder - 2000 );
			_plus1.center( true );
			_plus1.path( "game/cooking/icon_pop_plus@2x.png" );

			_item2 = new E2dCharcter( screen , true );
			_item2.zorder( zorder - 2000 );
			_item2.center( true );
			setPath( sd , _item2 , _plus1 , 1 );

			_plus2 = new E2dCharcter( screen , true );
			_plus2.zorder( zorder - 2000 );
			_plus2.center( true );
			_plus2.path( "game/cooking/icon_pop_plus@2x.png" );

			_item3 = new E2dCharcter( screen , true );
			_item3.zorder( zorder - 2000 );
			_item3.center( true );
			setPath( sd , _item3 , _plus2 , 2 );

			_plus3 = new E2dCharcter( screen , true );
			_plus3.zorder( zorder - 2000 );
			_plus3.center( true );
			_plus3.path( "game/cooking/icon_pop_plus@2x.png" );

			_item4 = new E2dCharcter( screen , true );
			_item4.zorder( zorder - 2000 );
			_item4.center( true );
			setPath( sd , _item4 , _plus3 , 3 );
		}
		
		// すでに出たことのあるレシピ
		if( 1 == state ){
			// sd.number indexes the saved per-recipe count directly, so it must lie within that
			// array. A count of 1 or more shows the real name and hero variant 4; otherwise the
			// name is masked and variant 5 is used.
			if( 1 <= _PlayerData.instance()._totalCnt[ sd.number ] ){

				_name.setGameMes( sd.name , 0l );
				
				_hero = new HeroImg();
				_hero.create( screen , 4 );
				_hero.visible( true );
				
			}
			else{
				_name.setGameMes( "？？？" , 0l );

				_hero = new HeroImg();
				_hero.create( screen , 5 );
				_hero.visible( true );
			}
		}
		else{
			// 使えないアイテム
			_item1.visible( false );
			_plus1.visible( false );
			_item2.visible( false );
			_plus2.visible( false );
			_item3.visible( false );
			_plus3.visible( false );
			_item4.visible( false );
			
			// 左側に文字を追加するか
			if( appendLeftChar ){
				// The remaining points are condition1 minus the player's total points. For
				// example, a condition of 500 with 320 points asks for 180 more SP. When the
				// points already meet the condition, the second line asks the player to succeed
				// with the recipe above instead.
				int required = sd.condition1;
				int current = _PlayerData.instance()._totalPoint;
				if( ( required - current ) > 0 ){
					_baseY = 20;
					_message0.setGameMes( "<レシピ公開条件>" , 0l );
					_message1.setGameMes( "あと" + ( required - current ) + "SP獲得しよう" , 0l );
				}
				else{
					_baseY = 20;
					_message0.setGameMes( "<レシピ公開条件>" , 0l );
					_message1.setGameMes( "上のレシピを成功させよう" , 0l );
				}
			}
			else{
				// Without the condition text, only the lower line is filled and no extra shift is
				// used.
				_baseY = 0;
				_message1.setGameMes( "まだ秘密だよ♪" , 0l );
			}

			_time.setGameMes( "？" , 0l );
			_name.setGameMes( "？？？" , 0l );

			// Every branch of the constructor assigns _hero, which update relies on because it
			// calls it without a null check.
			_hero = new HeroImg();
			_hero.create( screen , 5 );
			_hero.visible( true );
		}
	}

	
	// # 破棄
	public void destroy(){
		
		// Each field is checked and then nulled, so a second call does nothing. update must not
		// run after this, since it dereferences these fields without checks.
		if( null != _back ){
			_back.destroy();
			_back = null;
		}
		if( null != _icon1 ){
			_icon1.destroy();
			_icon1 = null;
		}
		if( null != _icon2 ){
			_icon2.destroy();
			_icon2 = null;
		}
		if( null != _min ){
			_min.destroy();
			_min = null;
		}
		if( null != _line ){
			_line.destroy();
			_line = null;
		}
		if( null != _hero ){
			_hero.destroy();
			_hero = null;
		}
		if( null != _name ){
			_name.destroy();
			_name = null;
		}
		if( null != _time ){
			_time.destroy();
			_time = null;
		}
		if( null != _message0 ){
			_message0.destroy();
			_message0 = null;
		}
		if( null != _message1 ){
			_message1.destroy();
			_message1 = null;
		}
		if( null != _item1 ){
			_item1.destroy();
			_item1 = null;
		}
		if( null != _item2 ){
			_item2.destroy();
			_item2 = null;
		}
		if( null != _item3 ){
			_item3.destroy();
			_item3 = null;
		}
		if( null != _item4 ){
			_item4.destroy();
			_item4 = null;
		}
		if( null != _plus1 ){
			_plus1.destroy();
			_plus1 = null;
		}
		if( null != _plus2 ){
			_plus2.destroy();
			_plus2 = null;
		}
		if( null != _plus3 ){
			_plus3.destroy();
			_plus3 = null;
		}
	}

	
	// # パス
	private void setPath( ScriptDataSweets sd , E2dCharcter item , E2dCharcter plus , int id ){

		// Both sprites are hidden first. When the material list has fewer than id plus one tokens,
		// the loop finds no match and they stay hidden.
		if( null != item ){
			item.visible( false );
		}
		if( null != plus ){
			plus.visible( false );
		}
		
		// The material string is split on '+' and only the token at position id is used. For
		// "3+7", id 1 picks 7, while ids 2 and 3 leave their sprites hidden.
		final String[] token = sd.apeendMaterial.split( "\\+" );
		int cnt = 0;
		for( String str : token ){
			
			if( cnt != id ){
				cnt++;
				continue;
			}
			
			// Integer.valueOf throws NumberFormatException for a token that is not a plain whole
			// number, such as one with spaces around it.
			int sozaiID = Integer.valueOf( str );
			// Ids below 0 or past the end of sozaiName fall back to entry 0, so the array index
			// is always valid.
			if( 0 > sozaiID ){
				sozaiID = 0;
			}
			if( _DEFINE.sozaiName.length <= sozaiID ){
				sozaiID = 0;
			}

			if( null != item ){
				item.path( _DEFINE.sozaiName[ sozaiID ] );
				item.visible( true );
			}
			if( null != plus ){
				plus.visible( true );
			}
			// Only one token is used per call, so the loop stops after the match.
			break;
		}
	}
	
	
	// # 更新
	public void update( long gameTime , float scrolly ){
		
		// Row origin is the scroll offset plus 160 per recipe number, truncated to int. For
		// example, number 3 with scrolly -100.5 gives Y = (int)379.5 = 379, which puts the
		// background centre at 469.
		final int Y = (int)(  scrolly  +  ( _number * 160 ) );
		
		_back.x( 320 ).y( Y + 90 );
		_icon1.x( 50 ).y( Y + 20 );
		_icon2.x( 555 ).y( Y + 40 );

		_min.x( 550 ).y( Y + 120 );
		_line.x( 320 ).y( Y + 150 );

		// Items and pluses alternate 50 pixels apart from x 180 to 480, all on the same line as
		// the background centre.
		_item1.x( 180 ).y( Y + 90 );
		_plus1.x( 230 ).y( Y + 90 );

		_item2.x( 280 ).y( Y + 90 );
		_plus2.x( 330 ).y( Y + 90 );

		_item3.x( 380 ).y( Y + 90 );
		_plus3.x( 430 ).y( Y + 90 );

		_item4.x( 480 ).y( Y + 90 );
		
		_name.position( 70 , Y + 15 , 4000 );
		_time.position( 568 , Y + 100 , 4000 );

		// The message lines sit 30 pixels apart, and _baseY moves both down together.
		_message0.position( 320 , Y + 56 + _baseY , 4000 );
		_message1.position( 320 , Y + 86 + _baseY , 4000 );

		_name.update( gameTime );
		_time.update( gameTime );
		_message0.update( gameTime );
		_message1.update( gameTime );
		
		// The hero is drawn at 0.6 scale near the row's lower left, with _number passed along.
		_hero.update( gameTime , 
				_number , 
				75 , Y + 140 , 5000 , 0.6f , 0.6f , 1.0f );
	}

}
