package jp.fenvevel.sweets.parts;

import com.brivivio.sweets._DEFINE;

import jp.belranex.TEXTURE.E2dCharcter;
import jp.belranex.TEXTURE.RenderHelper;

/**
 * One sweets image, placed by the centre of its bottom edge. Type 0 the field and 4 the made
 * recipes use the small image, 3 the large one, 5 the silhouette; on the field a seed (-1) shows as
 * a silhouette. Any other kind outside 0-19 draws nothing.
 */
public class HeroImg {

	private E2dCharcter _img = null;
	private int _type = 0;

	// # 初期化
	public void create( RenderHelper screen , int type ){
		_type = type;
		_img = new E2dCharcter( screen , false );
		_img.center( true );
	}

	public void visible( boolean visible ){
		_img.visible( visible );
	}

	// # 更新
	public void update( long gameTime , int kind , int x , int y , int zorder , float scalex , float scaley , float alpha ){
		String path = null;
		if( 0 == _type && -1 == kind ){
			// 畑のまだ変わっていないタネ
			path = "sweets_images/silet/mini_00_black@2x.png";
		}
		else if( 0 <= kind && kind < _DEFINE.KINDMAX ){
			if( 3 == _type ){
				path = String.format( "sweets_images/large/store_%02d@2x.png" , kind );
			}
			else if( 5 == _type ){
				path = String.format( "sweets_images/silet/mini_%02d_black@2x.png" , kind );
			}
			else{
				path = String.format( "sweets_images/small/mini_%02d@2x.png" , kind );
			}
		}
		_img.path( path ).zorder( zorder ).scalex( scalex ).scaley( scaley ).alpha( (int)( alpha * 255 ) );
		_img.x( x ).y( (int)( y - _img.h() * scaley / 2 ) );
	}

	// # 破棄
	public void destroy(){
		_img.destroy();
	}
}
