/*
 * Drives the game activity the way a user would, on Robolectric's main looper. Every step is a
 * whole number of 33 ms frames, each run by advancing the looper clock. Touches go through the
 * window's decor view, and the reflective helpers read the game's private scene, fields and sound
 * pool. shot renders the window to a bitmap.
 */
package com.brivivio.sweets;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import jp.belranex.Audio.AudioMusicClip;
import jp.belranex.LIB.CORE.FunctionalView;
import jp.belranex.LIB.View.Iscene;

/**
 * Plays __Game under Robolectric, its host here, as a person would: frames of the main looper,
 * taps, drags and shots of the window, all in screen pixels.
 */
public class Play {

	/**
	 * About 30 frames a second; waitMs(1000) runs 30 frames, since 1000 / 33 rounds down.
	 */
	public static final long FRAME = 33;

	/**
	 * setup takes the activity through create, start and resume, so it is on screen before any
	 * test step.
	 */
	public final ActivityController<__Game> controller = Robolectric.buildActivity(__Game.class).setup();
	public final __Game game = controller.get();

	public Play() {
		// Two frames let the first scene build and draw before the caller inspects anything.
		frames(2);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			// idleFor moves the looper clock ahead and runs every task that falls due, which
			// includes the game's posted frame work.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME));
		}
	}

	public void waitMs(long ms) {
		frames((int) (ms / FRAME));
	}

	private void touch(int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		// Dispatching from the decor view sends the event down the view tree the way a real touch
		// would reach the game view.
		game.getWindow().getDecorView().dispatchTouchEvent(event);
		event.recycle();
	}

	public void tap(float x, float y) {
		drag(x, y, x, y);
	}

	// touch down, moves over several frames, up
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= 8; i++) {
			// Eight equal steps: from y 745 to y 400, step 4 is at 572.5.
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		// Two frames after the release let the game act on it before the next step.
		frames(2);
	}

	public FunctionalView view() {
		// Expects the game view to be the first child of the first child of the content frame; any
		// other layout fails the casts.
		ViewGroup layout = (ViewGroup) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		return (FunctionalView) layout.getChildAt(0);
	}

	public Iscene scene() {
		return ReflectionHelpers.getField(view(), "_scene");
	}

	// a field of the game's own objects, as "a._b"
	@SuppressWarnings("unchecked")
	public static <T> T field(Object o, String path) {
		// Each dot-separated name reads one field of the previous result, so "_back._hero" reads
		// _back and then that object's _hero.
		for (String name : path.split("\\.")) {
			o = ReflectionHelpers.getField(o, name);
		}
		return (T) o;
	}

	// the sounds the game has played
	public ShadowSoundPool sounds() {
		// The game keeps one SoundPool in AudioMusicClip's static _shared field; its shadow
		// records every play.
		return shadowOf((android.media.SoundPool) ReflectionHelpers.getStaticField(AudioMusicClip.class, "_shared"));
	}

	public Bitmap shot() {
		View root = game.getWindow().getDecorView();
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		return bmp;
	}

	public void shot(String file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality argument has no effect.
			shot().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("shot " + file + ": " + scene().getClass().getName());
	}
}
