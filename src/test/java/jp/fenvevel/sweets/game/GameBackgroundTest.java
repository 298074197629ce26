/*
 * Plays the make screen through Play and reads the game scene's private fields: cooking one recipe
 * from feeding to collecting, a mix that matches no recipe, too little SP, and the guards on
 * picking foods. Cooking times are covered by waiting game time in frames.
 */
package jp.fenvevel.sweets.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appris.sweets.R;
import com.brivivio.sweets.Play;
import com.brivivio.sweets._PlayerData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameBackgroundTest {

	private final Play play = new Play();
	private final _PlayerData player = _PlayerData.instance();

	private GameBackground back() {
		return Play.field(play.scene(), "_back");
	}

	private Dialog dialog() {
		return Play.field(back(), "_dialog");
	}

	private int[] kinds() {
		GameHero[] hero = Play.field(back(), "_hero");
		int[] kinds = new int[hero.length];
		for (int i = 0; i < hero.length; i++) {
			kinds[i] = hero[i].kind();
		}
		return kinds;
	}

	private static int[] all(int kind) {
		// Eighteen kinds, one for each sweet on the field.
		int[] kinds = new int[18];
		java.util.Arrays.fill(kinds, kind);
		return kinds;
	}

	// food n of the first page onto the field
	private void feed(int food) {
		// Food n is centred at x 32 + 96 * n, so food 1 is at 128; y 745 lies inside the food bar.
		play.drag(32 + 96 * food, 745, 320, 400);
	}

	private void cook(int... foods) {
		for (int food : foods) {
			feed(food);
		}
		play.tap(210, 450);		// time
		play.tap(210, 450);		// start
	}

	@Test
	public void aRecipeCooksCollectsForPointsUnlocksFoodsAndBurnsWhenLeft() {
		feed(1);
		assertTrue(dialog().isOpen1());
		boolean ate = false;
		for (int sound : new int[] { R.raw.taberu1, R.raw.taberu2, R.raw.taberu3, R.raw.taberu4, R.raw.taberu5 }) {
			ate |= play.sounds().wasResourcePlayed(sound);
		}
		assertTrue(ate);
		feed(2);
		feed(3);
		// -1 marks the unused fourth slot.
		assertArrayEquals(new int[] { 1, 2, 3, -1 }, dialog().getSozaiList());
		play.tap(210, 450);
		assertTrue(dialog().isOpen1Igai());
		// Picks a time of 1 in the time dialog.
		play.tap(160, 300);
		assertEquals(1, dialog().getTime());
		play.tap(210, 450);

		// Starting the recipe has cost SP, leaving 70.
		assertEquals(70, player._point);
		assertTrue(play.sounds().wasResourcePlayed(R.raw.start));
		assertTrue(Play.<GameGage>field(back(), "_gage").live());
		assertTrue(Play.<Boolean>field(back(), "_kiai._visible"));
		// Every place on the field holds a seed (-1) while cooking.
		assertArrayEquals(all(-1), kinds());

		play.waitMs(62000);
		assertArrayEquals(all(1), kinds());
		assertTrue(play.sounds().wasResourcePlayed(R.raw.seikou));
		// Food 4 stays locked while the cookies wait on the field.
		assertFalse(Play.<boolean[]>field(back(), "_tt._use")[4]);

		play.tap(30, 240);
		play.waitMs(8000);
		// Collecting empties the first place (-2), counts the cookie, adds 10 SP and unlocks food
		// 4.
		assertEquals(-2, kinds()[0]);
		assertEquals(1, player._totalCnt[1]);
		assertEquals(80, player._point);
		assertTrue(Play.<boolean[]>field(back(), "_tt._use")[4]);

		feed(1);
		assertTrue(dialog().isOpen1Igai());		// sweets still on the field
		// Closes the dialog without changing anything.
		play.tap(320, 430);
		assertFalse(dialog().isOpenAll());

		play.waitMs(60000);
		// Sweets left on the field for another minute turn into kind 0.
		assertEquals(0, kinds()[1]);
	}

	@Test
	public void noMatchingRecipeGivesTheFailedSweetEarlier() {
		// Foods 1 and 2 alone match no recipe; after 56 s, before the 62 s a cookie took above,
		// every sweet is kind 0.
		cook(1, 2);
		play.waitMs(56000);
		assertArrayEquals(all(0), kinds());
	}

	@Test
	public void tooLittleSpChangesNothing() {
		// 20 SP is too little to start, so a toast appears and no SP, gauge or field state
		// changes.
		player._point = 20;
		cook(1, 2, 3);
		play.frames(1);
		assertEquals("ＳＰが足りません", ShadowToast.getTextOfLatestToast());
		assertEquals(20, player._point);
		assertFalse(Play.<GameGage>field(back(), "_gage").live());
		assertArrayEquals(all(-2), kinds());
	}

	@Test
	public void guardsAroundPickingFoods() {
		feed(4);		// locked
		// Dropping a food back on the bar opens no dialog.
		play.drag(128, 745, 320, 700);		// dropped on the bar
		assertFalse(dialog().isOpenAll());
		feed(1);
		play.tap(430, 450);		// cancel
		assertFalse(dialog().isOpenAll());

		cook(1, 2, 3);
		long start = Play.<GameGage>field(back(), "_gage").startTime();
		// Leaving for the recipe screen and coming back keeps the same cooking: same start time,
		// no second charge.
		play.tap(192, 910);
		play.tap(64, 910);
		assertEquals(start, Play.<GameGage>field(back(), "_gage").startTime());
		assertEquals(70, player._point);
		assertArrayEquals(all(-1), kinds());

		feed(1);
		// Feeding while cooking asks whether to stop; "no" keeps the gauge running, "yes" stops it
		// and empties the field.
		assertTrue(dialog().isOpen1Igai());		// stop it?
		play.tap(430, 430);		// no
		assertTrue(Play.<GameGage>field(back(), "_gage").live());
		feed(1);
		play.tap(210, 430);		// yes
		assertFalse(Play.<GameGage>field(back(), "_gage").live());
		assertArrayEquals(all(-2), kinds());
	}
}
