/*
 * Caches bitmaps decoded from the assets by path in one shared instance. assets must be set before
 * createTexture. Loading a path twice keeps the first bitmap, and a path that fails to open or
 * decode leaves no entry, so texture returns null and sprites skip drawing it.
 */
package jp.belranex.TEXTURE;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

//---------------------------------------------------
// テクスチャ管理 assets の画像をパスで持つ
//---------------------------------------------------
public class TextureManager
{
	static private TextureManager _instance = new TextureManager();
	static public TextureManager instance()
	{
		return _instance;
	}

	private AssetManager _assets = null;
	private final HashMap<String, Bitmap> _tex = new HashMap<String, Bitmap>();

	// 読み込み元
	public void assets( AssetManager assets )
	{
		_assets = assets;
	}

	public void createTexture( String path )
	{
		if( _tex.containsKey( path ) ) return;
		try( InputStream is = _assets.open( path ) )
		{
			// 画像でないもの(フォルダ、CSV)は何も持たない
			Bitmap bmp = BitmapFactory.decodeStream( is );
			if( null != bmp ) _tex.put( path, bmp );
		}
		catch( IOException e )
		{
		}
	}

	public void deleteTexture( String path )
	{
		// Only drops the map entry, so later lookups of this path return null until it is created
		// again.
		_tex.remove( path );
	}

	public Bitmap texture( String path )
	{
		return _tex.get( path );
	}
}
