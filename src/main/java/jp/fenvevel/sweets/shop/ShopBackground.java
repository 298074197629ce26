/*
 * Runs the shop catalogue screen: a background, a header with a completion percentage, a paged set
 * of item tiles with back and next buttons, a page counter and a detail dialog. create must be
 * called before update or destroy. update runs each frame; while the dialog is closed it handles
 * tile taps, page turning and tile visibility, and while it is open it hides the paging controls.
 * Tapping a tile opens the dialog for that index and increments its saved open count, and the
 * dialog's update result decides when it closes.
 */
package jp.fenvevel.sweets.shop;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.brivivio.sweets.Sound;
import com.brivivio.sweets._DEFINE;
import com.brivivio.sweets._PlayerData;
import com.appris.sweets.R;

import jp.belranex.LIB.CORE.MessageFont;
import jp.belranex.LIB.CORE.MessagePacket;
import jp.belranex.LIB.CORE.MessageRule;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

public class ShopBackground {
	
	/**
	 * Shared scale for both page buttons and the page frame.
	 */
	private static float BUTTON_SCALE = 0.75f;
	
	private E2dCharcter _back = null;
	private ShopShozai[] _shozai = null;

	private E2dCharcter _title = null;
	private MessagePacket _titleMes = null;
	
	private E2dButton _lbutton = null;
	private E2dButton _rbutton = null;
	private E2dCharcter _pageFrame = null;
	private MessagePacket _pageMes = null;
	
	/**
	 * -1 is never a real page, so setting it forces the next update to rewrite the page text and
	 * tile visibility.
	 */
	private int _lastPage = -1;
	private int _nowPage = 0;
		
	private ShopDialog _dialog = null;
	
	public ShopBackground(){}
	
	
	// # 初期化
	public void create( RenderHelper screen ){
		_lastPage = -1;
		_nowPage = 0;
		
		_back = new E2dCharcter( screen , true );
		_title = new E2dCharcter( screen , true );
		_pageFrame = new E2dCharcter( screen , true );
		
		_back.zorder( 9999 );
		_title.zorder( 9000 );
		_pageFrame.zorder( 6000 );
		
		_back.path( "dictionary/bg_store@2x.png" );
		_title.path( "dictionary/header_store@2x.png" );
		_pageFrame.path( "dictionary/bg_page@2x.png" );
		
		_back.center( false );
		_title.center( true );
		_pageFrame.center( true );
		
		_back.x( 0 ).y( 0 );
		_title.x( 320 ).y( 38 );
		_pageFrame.x( 320 ).y( 707 );
		_pageFrame.scalex( BUTTON_SCALE ).scaley( BUTTON_SCALE );
		
		{	// お店
			final int FONT          = 60;
			final Paint.Align ALIGN = Paint.Align.CENTER;
			final Typeface TYPEFACE = Typeface.DEFAULT_BOLD;
			final int COLOR         = Color.WHITE;
			final int EFFECT_SIZE   = 15;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 1.0f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_titleMes = new MessagePacket( screen , 320 , 40 , 5 , 0 , rule , font );
			
			// Counts entries made at least once and turns them into a percentage with integer
			// division: 7 of 20 kinds gives 7*100/20 = 35%. It is computed once here and not
			// refreshed in update.
			int cnt = 0;
			for( int a : _PlayerData.instance()._totalCnt ){
				if( 1 <= a ){
					cnt++;
				}
			}
			_titleMes.setGameMes( "お店　 " + ( cnt * 100 / _DEFINE.KINDMAX ) + "%" , 0l );
		}
		
		{	// ページ
			final int FONT          = 40;
			final Paint.Align ALIGN = Paint.Align.CENTER;
			final Typeface TYPEFACE = Typeface.DEFAULT_BOLD;
			final int COLOR         = Color.WHITE;
			final int EFFECT_SIZE   = 10;
			final float EFFECT_X    = 1.0f;
			final float EFFECT_Y    = 1.0f;
			MessageRule rule = new MessageRule( EFFECT_SIZE , EFFECT_X , EFFECT_Y );
			MessageFont font = new MessageFont( COLOR , FONT , TYPEFACE , ALIGN );
			_pageMes = new MessagePacket( screen , 320 , 705 , 5000 , 0 , rule , font );
		}
		
		_lbutton = new E2dButton( screen , "dictionary/btn_pageback@2x.png" , true , 100 , 707 , 50 , BUTTON_SCALE );
		_rbutton = new E2dButton( screen , "dictionary/btn_pagenext@2x.png" , true , 540 , 707 , 50 , BUTTON_SCALE );
		
		// One tile per kind, each created with its index, so the tile index, dialog kind and
		// saved-count index all line up.
		_shozai = new ShopShozai[ _DEFINE.KINDMAX ];
		for( int step = 0 ; step < _shozai.length ; step++ ){
			_shozai[ step ] = new ShopShozai();
			_shozai[ step ].create( screen , step );
		}

		_dialog = new ShopDialog();
		_dialog.create( screen );
	}
	
	
	// # 破棄
	public void destroy(){
		
		// The dialog is released first; the tiles are released last, each one destroyed before the
		// array reference is dropped.
		if( null != _dialog ){
			_dialog.destroy();
			_dialog = null;
		}
		
		if( null != _back ){
			_back.destroy();
			_back = null;
		}
		
		if( null != _lbutton ){
			_lbutton.destroy();
			_lbutton = null;
		}
		
		if( null != _rbutton ){
			_rbutton.destroy();
			_rbutton = null;
		}
		
		if( null != _pageFrame ){
			_pageFrame.destroy();
			_pageFrame = null;
		}
		
		if( null != _title ){
			_title.destroy();
			_title = null;
		}
		
		if( null != _titleMes ){
			_titleMes.destroy();
			_titleMes = null;
		}
		
		if( null != _pageMes ){
			_pageMes.destroy();
			_pageMes = null;
		}

		if( null != _shozai ){
			for( ShopShozai a : _shozai ){
				a.destroy();
			}
			_shozai = null;
		}
	}
	
	
	// # 更新
	public void update( RenderHelper screen , long gameTime , int touch , float tx , float ty ){
		
		// The buttons update every frame, even while an open dialog hides them.
		_lbutton.update( gameTime , touch , tx , ty );
		_rbutton.update( gameTime , touch , tx , ty );
		
		if( ! _dialog.isOpen() ){
			_lbutton.visible( true );
			_rbutton.visible( true );
			_pageFrame.visible( true );
			
			for( int step = 0 ; step < _shozai.length ; step++ ){
				
				// Only the first tapped tile opens the dialog; the break stops other tiles from
				// reacting in the same frame.
				if( ! _shozai[ step ].chkTap( touch , tx , ty ) ){
					continue;
				}
				
				Sound.instance().play( R.raw.button , false );
				_dialog.open( step );
				_PlayerData.instance()._dialogOpenCnt[ step ]++;
				
				// NEWの表示を管理する
				_shozai[ step ].chkNew();
				
				break;
			}

			if( _lbutton.chkTap() ){
				_lbutton.resetTap();
				Sound.instance().play( R.raw.button , false );
				// Pages wrap within 0 to 4 in both directions, so going back from page 0 lands on
				// page 4.
				_nowPage--;
				if( 0 > _nowPage ){
					_nowPage = 4;
				}
			}
			if( _rbutton.chkTap() ){
				_rbutton.resetTap();
				Sound.instance().play( R.raw.button , false );
				_nowPage++;
				if( 4 < _nowPage ){
					_nowPage = 0;
				}
			}
			// Only when the page has changed are the counter text rewritten and the tiles shown
			// four per page. A tile shows when step / 4 equals the page, so step 9 shows on page
			// 2, labelled 3/5.
			if( ( _lastPage != _nowPage ) ){
				_lastPage = _nowPage;
				_pageMes.setGameMes( "" + ( _nowPage + 1 ) + "/5" , 0l );
				for( int step = 0 ; step < _shozai.length ; step++ ){
					int page = ( step / 4 );
					_shozai[ step ].visible( page == _nowPage );
				}
			}
		}
		else{
			_lbutton.visible( false );
			_rbutton.visible( false );
			_pageFrame.visible( false );
			
			// Clearing the page text and resetting _lastPage makes the next frame with the dialog
			// closed redraw the counter and tile visibility.
			_pageMes.setGameMes( "" , 0l );
			_lastPage = -1;
		}

		{
			// Any result other than -1 closes the dialog with a sound; ShopDialog returns 2 when
			// its close button is tapped.
			int ret = _dialog.update( gameTime , touch , tx , ty );
			if( -1 != ret ){
				Sound.instance().play( R.raw.button , false );
				_dialog.close();
			}
		}
		
		for( ShopShozai a : _shozai ){
			a.update( gameTime );
		}
		_titleMes.update( gameTime );
		_pageMes.update( gameTime );
	}
}
