/*
 * Plays sound effects through one SoundPool shared by every clip, with up to eight streams at
 * once. init must run before any clip is built, because each clip captures the shared pool and
 * context when it is created.
 */
package jp.belranex.Audio;

import android.content.Context;
import android.media.SoundPool;

//---------------------------------------------------
// 効果音 共有の SoundPool で鳴らす
//---------------------------------------------------
public class AudioMusicClip
{
	static private SoundPool	_shared		= null;
	static private Context		_context	= null;

	// 読み込み先を用意する(クリップを作る前に呼ぶ)
	static public void init( Context context )
	{
		_context = context;
		_shared = new SoundPool.Builder().setMaxStreams( 8 ).build();
	}

	private final SoundPool	_pool		= _shared;
	private final int		_soundId;
	private int				_streamId	= 0;

	public AudioMusicClip( int resid )
	{
		_soundId = _pool.load( _context, resid, 1 );
	}

	// 音量はどちらも百分率
	public void play( int clipVolume, int masterVolume, boolean loop )
	{
		// Both volumes are percentages, so 50 and 80 give 50*80/10000 = 0.4.
		float vol = clipVolume * masterVolume / 10000.0f;
		// A loop value of -1 repeats until stopped. Only the latest stream id is kept, so stop
		// halts only the most recent play.
		_streamId = _pool.play( _soundId, vol, vol, 1, loop ? -1 : 0, 1.0f );
	}

	public void stop()
	{
		_pool.stop( _streamId );
	}

	public void destroy()
	{
		stop();
		_pool.unload( _soundId );
	}
}
