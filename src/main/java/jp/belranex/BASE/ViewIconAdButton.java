/*
 * An ImageView that shows an icon downloaded by number and, once that icon is showing, opens a
 * matching web page when tapped. The constructor sizes the view from the scale and registers the
 * view as its own click listener. start() runs LoadAsync on a new thread, which fetches PATH plus
 * the number plus ".png", decodes it and posts the result to the main looper. There the drawable
 * is set and _canPress becomes true, so taps do nothing until a download has succeeded. destroy()
 * clears the image and the listener.
 */
package jp.belranex.BASE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

// ホーム画面広告ボタン
@SuppressLint("ViewConstructor")
public class ViewIconAdButton extends ImageView implements OnClickListener
{
	
	// 切り替え先URL
	private static final String GOTO = "http://app.vendor.example/apps/sweets_android/homeicon";
	
	// 画像URLプレフィックス
	private static final String PATH = "http://app.vendor.example/apps/sweets_android/img/homeicon";
	
	// ボタン側の画像サイズ
	private static final int SIZE = 85;

	// 表示番号
	private int _number = 0;
	
	// 読み込み完了しているか。
	private boolean _canPress = false;

	public ViewIconAdButton(Context c, int number, float scaleX)
	{
		super(c);
		// The number picks both the image to load and the page to open, so one value ties the icon
		// to its link.
		_number = number;
		// 座標なし、スケールに応じたサイズ
		this.setLayoutParams(new ViewGroup.LayoutParams((int)(SIZE * scaleX), (int)(SIZE * scaleX)));
		setOnClickListener(this);
	}

	// 破棄する
	public void destroy()
	{
		// Clearing the listener as well means a tap that arrives during teardown cannot start an
		// activity.
		setImageDrawable(null);
		this.setOnClickListener(null);
	}

	// クリックされたら、そのページへ行く。
	public void onClick(View v)
	{
		// _canPress only turns true in the main-thread post after a successful decode, so if the
		// download or decode fails, the button stays inert.
		if( _canPress == false ) return;
		try
		{
			// The page address is GOTO plus the number plus ".html", so number 3 gives a page name
			// ending in "homeicon3.html".
			Uri uri = Uri.parse(GOTO + _number + ".html");
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			// Any failure to start a viewer is caught and printed, so a tap never throws out of
			// onClick.
			this.getContext().startActivity(i);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// 非同期で動かす
	public void start()
	{
		// The network read runs off the main thread; call start() once the number is set, and each
		// call starts another download.
		Thread t = new Thread(new LoadAsync(PATH + _number + ".png"), "ViewIconAdButton");
		t.start();
	}

	// 非同期で画像を読み込む
	class LoadAsync implements Runnable
	{
		// 画像URL
		private String _url = "";

		// コンストラクタ
		public LoadAsync(String url)
		{
			_url = url;
		}

		// 画像を読み込む。
		public void run()
		{
			Drawable drawable = null;
			InputStream is = null;
			try
			{
				final URL url = new URL(_url);
				final URLConnection conn = url.openConnection();
				// Read and connect timeouts are both 30 * 1000 = 30000 ms, so a stalled server
				// ends the thread within that time per phase.
				conn.setReadTimeout(1000 * 30);
				conn.setConnectTimeout(1000 * 30);
				conn.connect();
				is = conn.getInputStream();
				// Drawable.createFromStream returns null when the bytes cannot be decoded; the
				// null check below then skips the post.
				drawable = Drawable.createFromStream(is, "");
				is.close();
			}
			catch (MalformedURLException e)
			{
				drawable = null;
			}
			catch (IOException e)
			{
				drawable = null;
			}
			if( is != null )
			{
				try
				{
					is.close();
				}
				catch (IOException e)
				{
					drawable = null;
				}
			}
			if( drawable != null )
			{
				final Drawable finalDrawable = drawable;
				// View changes must run on the UI thread, so the decoded drawable is handed to a
				// Handler bound to the context's main looper.
				new Handler(ViewIconAdButton.this.getContext().getMainLooper()).post(new Runnable()
				{
					@Override
					public void run()
					{
						if( ViewIconAdButton.this != null )
						{
							ViewIconAdButton.this.setImageDrawable(finalDrawable);
							_canPress = true;
						}
					}
				});
			}
		}
	}
}
