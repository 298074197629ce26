/*
 * Checks the recipe list and the shop screen against saved progress: recipe names, times and
 * messages, the list's scroll limits, shop paging, and the detail dialog with its NEW mark.
 * progress saves the data before a screen is entered, and the screen reads it then.
 */
package jp.fenvevel.sweets.shop;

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

import jp.fenvevel.sweets.recipi.RecipiBackground;
import jp.fenvevel.sweets.recipi.RecipiParts;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecipiShopTest {

	private final Play play = new Play();
	private final _PlayerData player = _PlayerData.instance();

	// saved progress, read again when a screen is entered
	private void progress(int totalPoint, int... made) {
		// Marks each listed kind as made once and saves, so the next screen shown reads it.
		player._totalPoint = totalPoint;
		for (int kind : made) {
			player._totalCnt[kind] = 1;
		}
		player.save(play.game);
	}

	private static String text(Object o, String path) {
		return Play.field(o, path + "._text");
	}

	private RecipiParts[] recipes() {
		// Enters the recipe screen, which builds a new row array each time.
		play.tap(192, 910);
		return Play.field(play.scene(), "_recipi._recipi");
	}

	@Test
	public void theRecipeListShowsWhatIsOpenMadeAndNeeded() {
		// 10 SP earned overall and only the cookie made.
		progress(10, 1);
		RecipiParts[] parts = recipes();
		assertEquals("クッキー", text(parts[1], "_name"));
		assertEquals("1", text(parts[1], "_time"));
		assertEquals("？？？", text(parts[2], "_name"));
		assertEquals("2", text(parts[2], "_time"));
		assertTrue(Play.<Boolean>field(parts[3], "_item1._visible"));
		// 10 earned plus 290 more makes 300 for recipe 4.
		assertEquals("あと290SP獲得しよう", text(parts[4], "_message1"));
		assertEquals("？", text(parts[4], "_time"));
		assertFalse(Play.<Boolean>field(parts[4], "_item1._visible"));
		assertEquals("まだ秘密だよ♪", text(parts[5], "_message1"));
		// Rows are 160 px apart.
		assertEquals(160, Play.<Integer>field(parts[3], "_back._y") - Play.<Integer>field(parts[2], "_back._y"));
		assertEquals(160, Play.<Integer>field(parts[1], "_back._y") - Play.<Integer>field(parts[0], "_back._y"));

		RecipiBackground list = Play.field(play.scene(), "_recipi");
		play.drag(320, 500, 320, 200);
		// Dragging 300 px upward brings the scroll offset below 50.
		float dragged = Play.field(list, "_scrolly");
		assertTrue(dragged < 50);
		play.tap(320, 712);
		play.frames(10);
		// The tap at 320,712 scrolls the list on over ten frames.
		assertTrue(Play.<Float>field(list, "_scrolly") < dragged);
		for (int i = 0; i < 10; i++) {
			play.drag(320, 100, 320, 650);
		}
		// Ten long downward drags stop at 50, the upper limit.
		assertEquals(50, Play.<Float>field(list, "_scrolly"), 0);

		// With 300 SP earned, recipe 4 asks for the one above it instead.
		progress(300);
		play.tap(64, 910);
		assertEquals("上のレシピを成功させよう", text(recipes()[4], "_message1"));
	}

	@Test
	public void theShopPagesAndOpensTheDetailOfAMadeKind() {
		progress(10, 1);
		play.tap(320, 910);
		ShopBackground shop = Play.field(play.scene(), "_shop");
		ShopDialog dialog = Play.field(shop, "_dialog");
		// One kind made gives 5%; the shop has five pages.
		assertEquals("お店　 5%", text(shop, "_titleMes"));
		assertEquals("1/5", text(shop, "_pageMes"));

		// The left arrow at 100,707 wraps from page 1 to page 5, and the right arrow wraps back.
		play.tap(100, 707);
		assertEquals("5/5", text(shop, "_pageMes"));
		assertTrue(play.sounds().wasResourcePlayed(R.raw.button));
		play.tap(540, 707);
		assertEquals("1/5", text(shop, "_pageMes"));

		// Shop entries sit in a grid at x 180 and 460 with image bottoms at y 360, so 180,300 is
		// kind 0 and 460,300 kind 1.
		play.tap(180, 300);		// kind 0, not made
		assertFalse(dialog.isOpen());
		// The made cookie shows NEW until its detail is opened.
		assertTrue(Play.<Boolean>field(((ShopShozai[]) Play.field(shop, "_shozai"))[1], "_new._visible"));
		play.tap(460, 300);		// kind 1
		assertTrue(dialog.isOpen());
		assertEquals("クッキー", text(dialog, "_mes1"));
		assertEquals("作った数 1 個", text(dialog, "_mes4"));
		// The left arrow hides while the dialog is open and shows again one frame after it closes.
		assertFalse(Play.<Boolean>field(shop, "_lbutton._chr._visible"));
		assertFalse(Play.<Boolean>field(((ShopShozai[]) Play.field(shop, "_shozai"))[1], "_new._visible"));
		assertEquals(1, player._dialogOpenCnt[1]);

		play.tap(320, 716);
		assertFalse(dialog.isOpen());
		play.frames(1);
		assertTrue(Play.<Boolean>field(shop, "_lbutton._chr._visible"));
	}
}
