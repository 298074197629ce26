/*
 * Draws the bottom tab bar and reports which tab is tapped. create places a background and five
 * buttons, drawing the selected tab (1-based) with its highlighted image; update feeds the touch
 * to every button and returns the tapped tab; destroy frees them. create must run before update or
 * destroy.
 */
package jp.fenvevel.sweets.parts;

import com.brivivio.sweets._DEFINE;

import jp.belranex.Entry.GameDisplay;
import jp.belranex.TEXTURE.E2dButton;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * The tab bar along the bottom: make, recipe, shop, help and recommend, numbered 1 to 5. The
 * selected tab shows its highlighted image.
 */
public class ScreenTab {

	private static final String[] TAB = { "tsukuru", "recipi", "store", "help", "lanking" };
	private static final int TAB_W = 128;

	private E2dCharcter _back = null;
	private E2dButton[] _tab = null;

	// # 初期化
	public void create( RenderHelper screen , int zorder , int selected ){
		// The bar sits flush with the bottom of the display.
		final int top = GameDisplay.HEIGHT - _DEFINE.SCREENTAB_HEIGHT;
		_back = new E2dCharcter( screen , true );
		_back.path( "common/bottom_tab/bg_tab@2x.png" ).x( 0 ).y( top ).zorder( zorder );
		_tab = new E2dButton[ TAB.length ];
		for( int i = 0 ; i < TAB.length ; i++ ){
			final String path = "common/bottom_tab/btn_" + TAB[ i ] + ( ( i + 1 == selected ) ? "_highlighted" : "" ) + "@2x.png";
			// Tab centres are 64, 192, 320, 448 and 576, each at the bar's vertical middle.
			_tab[ i ] = new E2dButton( screen , path , true , TAB_W / 2 + TAB_W * i , top + _DEFINE.SCREENTAB_HEIGHT / 2 , zorder - 1 , 1.0f );
		}
	}

	// # 更新 タップされたタブ 1-5、なければ -1
	public int update( long gameTime , int touch , float tx , float ty ){
		int select = -1;
		for( int i = 0 ; i < _tab.length ; i++ ){
			_tab[ i ].update( gameTime , touch , tx , ty );
			if( _tab[ i ].chkTap() ){
				_tab[ i ].resetTap();
				// resetTap stops one tap from being reported again; if two tabs report a tap in
				// one frame, the higher number wins.
				select = i + 1;
			}
		}
		return select;
	}

	// # 破棄
	public void destroy(){
		_back.destroy();
		for( E2dButton b : _tab ){
			b.destroy();
		}
	}
}
