/*
 * Checks whole-game behaviour across screens and restarts under the Play driver: the help volume
 * slider, the recommend tab, the completion campaign, the recipe and shop banner, and progress
 * kept through closing. The player data singleton outlives each restart, so the test can check
 * saved values after the game reloads them.
 */
package com.brivivio.sweets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.appris.sweets.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import jp.belranex.GAME.SceneComp;
import jp.belranex.GAME.SceneGame;
import jp.belranex.GAME.SceneOsusume1;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScenesTest {

	/**
	 * Not final, since restart swaps in a fresh game.
	 */
	private Play play = new Play();
	private final _PlayerData player = _PlayerData.instance();

	// the campaign page, the help page, the banner: its address, or null while hidden
	private String page(int index) {
		WebView page = Play.<WebView[]>field(play.game, "_page")[index];
		// A hidden page counts as null, whatever it loaded before.
		return View.VISIBLE == page.getVisibility() ? shadowOf(page).getLastLoadedUrl() : null;
	}

	private void cookACookie() {
		// Drags foods 1, 2 and 3 from bar slots at x 128, 224 and 320 onto the field, then taps
		// time and start; that mix gives kind 1.
		play.drag(128, 745, 320, 400);
		play.drag(224, 745, 320, 400);
		play.drag(320, 745, 320, 400);
		play.tap(210, 450);
		play.tap(210, 450);
	}

	private void restart() {
		// Closes the activity the way the system would, then starts a new one that reads the saved
		// data again.
		play.controller.pause().stop().destroy();
		play = new Play();
	}

	@Test
	public void theHelpSliderSetsTheVolumeKeptAcrossARestart() {
		play.tap(448, 910);
		assertEquals(_DEFINE.HELP_PAGE_URL, page(1));
		// Dragging the knob from 320 to 445 sets volume 75, and the button sound then plays at
		// 0.75.
		play.drag(320, 168, 445, 168);
		assertEquals(75, player._master_vol);
		List<ShadowSoundPool.Playback> played = play.sounds().getResourcePlaybacks(R.raw.button);
		assertEquals(0.75f, played.get(played.size() - 1).leftVolume, 0.001f);

		play.sounds().clearPlayed();
		// At volume 0 the button sound is not played at all, not played silently.
		play.drag(445, 168, 71, 168);
		assertEquals(0, player._master_vol);
		assertTrue(play.sounds().getResourcePlaybacks(R.raw.button).isEmpty());
		play.drag(71, 168, 445, 168);
		play.tap(64, 910);
		assertNull(page(1));

		restart();
		// The volume came back from storage, not from the old game.
		assertEquals(75, player._master_vol);
	}

	@Test
	public void theRecommendTabOpensItsPageOnceAndComesBack() {
		play.tap(576, 910);
		assertEquals(SceneOsusume1.class, play.scene().getClass());
		Intent intent = shadowOf(play.game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://app.vendor.example/apps/sweets_android/gnbanner.html", intent.getDataString());
		play.frames(10);
		assertEquals(SceneGame.class, play.scene().getClass());
		// After coming back, no second browser intent is started.
		assertNull(shadowOf(play.game).getNextStartedActivity());
	}

	@Test
	public void collectingTheLastKindShowsTheCampaignOnce() {
		for (int kind = 0; kind < _DEFINE.KINDMAX; kind++) {
			// Every kind except 1 is already made, so the cookie completes the collection.
			player._totalCnt[kind] = (1 == kind) ? 0 : 1;
		}
		player.save(play.game);
		cookACookie();
		// 62 s passes the cookie's one-minute time; the tap at 30,240 collects it.
		play.waitMs(62000);
		play.tap(30, 240);
		play.waitMs(8000);
		assertEquals(SceneComp.class, play.scene().getClass());
		assertTrue(play.sounds().wasResourcePlayed(R.raw.dictionary_complete));
		assertEquals(_DEFINE.COMPLETE_VEGE_CAMPAIGH_URL, page(0));

		// 500 frames is about 16.5 s, long enough for the completion scene to end on its own.
		play.frames(500);
		assertEquals(SceneGame.class, play.scene().getClass());
		assertNull(page(0));
		assertEquals(1, player._totalCnt[1]);
		play.waitMs(6000);
		play.tap(600, 450);
		play.waitMs(8000);
		// The second cookie counts but shows no campaign again.
		assertEquals(2, player._totalCnt[1]);
		assertEquals(SceneGame.class, play.scene().getClass());
	}

	@Test
	public void theBannerShowsOnTheRecipeAndShopScreensOnly() {
		assertNull(page(2));
		play.tap(192, 910);
		assertEquals(_DEFINE.ZUKANADURL, page(2));
		play.tap(320, 910);
		assertEquals(_DEFINE.ZUKANADURL, page(2));
		play.tap(448, 910);
		assertNull(page(2));
	}

	@Test
	public void closingKeepsProgressAndACookingFinishedMeanwhileComesBackFinished() {
		player._totalCnt[5] = 3;
		player._dialogOpenCnt[5] = 1;
		cookACookie();
		restart();
		// The SP spent on the cookie stays spent after the restart.
		assertEquals(70, player._point);
		assertEquals(3, player._totalCnt[5]);
		assertEquals(1, player._dialogOpenCnt[5]);

		play.controller.pause().stop().destroy();
		// The clock runs 62 s while no game exists, so the cooking must finish during the gap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
		play = new Play();
		play.waitMs(8000);
		Object[] hero = Play.field(play.scene(), "_back._hero");
		for (Object h : hero) {
			assertEquals(1, (int) Play.field(h, "_nowKind"));
		}
	}
}
