package jp.fenvevel.sweets.shop;

import com.brivivio.sweets._PlayerData;

import jp.fenvevel.sweets.parts.HeroImg;
import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * One shop entry, placed in a two-by-two grid on its page: the small image once its kind was
 * made, else the silhouette, with a NEW mark until its detail is first opened.
 */
public class ShopShozai {

	private static final float SCALE = 1.5f;
	private static final int SIZE = (int)( 88 * SCALE );		// 画像の大きさ

	private HeroImg _hero = null;
	private E2dCharcter _new = null;
	private int _step = 0;
	private int _x = 0;
	private int _y = 0;		// 画像の下端
	private boolean _made = false;
	private boolean _visible = false;

	// # 初期化
	public void create( RenderHelper screen , int step ){
		_step = step;
		final int pos = step % 4;
		_x = 180 + ( pos % 2 ) * 280;
		_y = 360 + ( pos / 2 ) * 260;
		_made = 1 <= _PlayerData.instance()._totalCnt[ step ];

		_hero = new HeroImg();
		_hero.create( screen , _made ? 4 : 5 );
		_new = new E2dCharcter( screen , false );
		_new.path( "dictionary/icon_new@2x.png" ).center( true ).x( _x + 70 ).y( _y - SIZE + 10 ).zorder( 5400 );
		visible( false );
	}

	// # 作ったことのある表示中の種類が押されたか
	public boolean chkTap( int touch , float x , float y ){
		return _visible && _made && 1 == touch
				&& Math.abs( x - _x ) < SIZE / 2 && _y - SIZE < y && y < _y;
	}

	// # NEWの表示を管理する
	public void chkNew(){
		_new.visible( _visible && _made && 0 == _PlayerData.instance()._dialogOpenCnt[ _step ] );
	}

	public void visible( boolean visible ){
		_visible = visible;
		_hero.visible( visible );
		chkNew();
	}

	// # 更新
	public void update( long gameTime ){
		_hero.update( gameTime , _step , _x , _y , 5500 , SCALE , SCALE , 1.0f );
	}

	// # 破棄
	public void destroy(){
		_hero.destroy();
		_new.destroy();
	}
}
