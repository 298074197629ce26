/*
 * Starts the whole game under Robolectric and checks three things: the first frame draws the game
 * screen, each bottom tab switches scenes and can come back, and closing the activity frees the
 * textures and silences sound.
 */
package com.brivivio.sweets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.appris.sweets.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jp.belranex.GAME.SceneGame;
import jp.belranex.GAME.SceneHelp;
import jp.belranex.GAME.SceneOsusume1;
import jp.belranex.GAME.SceneRecipi;
import jp.belranex.GAME.SceneShop;
import jp.belranex.TEXTURE.TextureManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStartTest {

	@Test
	public void startDrawsTheGameScreen() {
		Play play = new Play();
		assertEquals(SceneGame.class, play.scene().getClass());
		Bitmap shot = play.shot();
		assertEquals(640, shot.getWidth());
		// Each probe point lies inside one element of the 640 px wide screen, so a missing or
		// misplaced image changes its colour.
		assertEquals(0xFFFFF3D6, shot.getPixel(600, 600));	// field
		assertEquals(0xFF8D6E63, shot.getPixel(320, 640));	// food bar
		assertEquals(0xFFFF7043, shot.getPixel(10, 870));	// the make tab, selected
		assertEquals(0xFFFFCC80, shot.getPixel(138, 870));	// the recipe tab
		assertEquals(0xFF5D4037, shot.getPixel(150, 20));	// SP plate
	}

	@Test
	public void eachTabReachesItsScreenAndTheGameTabComesBack() {
		Play play = new Play();
		Class<?>[] screens = { SceneRecipi.class, SceneShop.class, SceneHelp.class, SceneOsusume1.class };
		for (int tab = 2; tab <= 5; tab++) {
			play.sounds().clearPlayed();
			// Tab n is centred at x 64 + 128 * (n - 1): tab 2 at 192, tab 5 at 576; y 910 lies
			// inside the tab bar.
			play.tap(64 + 128 * (tab - 1), 910);
			assertEquals(screens[tab - 2], play.scene().getClass());
			assertTrue(play.sounds().wasResourcePlayed(R.raw.tabbar_select));
			// The recommend tab returns to the game scene by itself within ten frames; the other
			// tabs need the make tab tapped.
			if (5 == tab) {
				play.frames(10);
			} else {
				play.tap(64, 910);
			}
			assertEquals(SceneGame.class, play.scene().getClass());
		}
	}

	@Test
	public void closingReleasesTexturesAndSounds() {
		Play play = new Play();
		assertTrue(null != TextureManager.instance().texture("game/bg_1@2x.png"));
		assertNull(TextureManager.instance().texture("game/cooking"));
		// Runs the activity through the same pause, stop and destroy calls a real close would
		// make.
		play.controller.pause().stop().destroy();
		assertNull(TextureManager.instance().texture("game/bg_1@2x.png"));
		play.sounds().clearPlayed();
		Sound.instance().play(R.raw.button, false);
		// After destroy, a play request must not reach the sound pool the test watches.
		assertFalse(play.sounds().wasResourcePlayed(R.raw.button));
	}
}
