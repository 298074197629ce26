/*
 * Keeps the single scale between the 640 by 960 game coordinates and screen pixels. size takes the
 * smaller axis ratio so the whole game area fits; a 1080 by 1920 screen gives min(1.6875, 2.0) =
 * 1.6875. The ratio is 1 until size is called.
 */
package jp.belranex.Entry;

//---------------------------------------------------
// 画面 640 x 960 のゲーム座標と画面ピクセルの比率
//---------------------------------------------------
public class GameDisplay
{
	public static final int WIDTH = 640;
	public static final int HEIGHT = 960;

	static private GameDisplay _instance = new GameDisplay();
	static public GameDisplay instance()
	{
		return _instance;
	}

	private float _rg = 1.0f;

	// ゲーム座標 1 あたりの画面ピクセル
	public float rg()
	{
		return _rg;
	}

	// 画面の大きさから比率を決める
	public void size( int w, int h )
	{
		_rg = Math.min( w / (float)WIDTH, h / (float)HEIGHT );
	}
}
