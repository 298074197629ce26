/*
 * Checks the icon ad button against a local HTTP server that serves only icon 3: a served number
 * loads its image and a tap opens its page, while an unserved number stays empty and inert. The
 * server is started once for the whole class and stopped after it.
 */
package jp.belranex.BASE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import adserver.AdServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewIconAdButtonTest {

	private static HttpServer server;
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@BeforeClass
	public static void startAdServer() throws Exception {
		// AWT draws the server's icons and needs headless mode without a display.
		System.setProperty("java.awt.headless", "true");
		// Serves icon 3 only, so number 4 below gets 404s.
		server = AdServer.start(3);
	}

	@AfterClass
	public static void stopAdServer() {
		server.stop(0);
	}

	// as the README places it
	private ViewIconAdButton place(int number) {
		FrameLayout layout = new FrameLayout(activity);
		activity.setContentView(layout);
		// The third argument is the scale; 1.0f leaves the icon at its own size.
		ViewIconAdButton button = new ViewIconAdButton(activity, number, 1.0f);
		layout.addView(button);
		button.start();
		return button;
	}

	private void waitForLoad(ViewIconAdButton button) throws InterruptedException {
		// Up to 100 tries of 20 ms, about 2 s; each idle runs main-looper work, which lets a
		// loaded image be set on the button.
		for (int i = 0; i < 100 && null == button.getDrawable(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void aServedNumberShowsItsImageAndATapOpensItsPage() throws Exception {
		ViewIconAdButton button = place(3);
		button.performClick();
		// Before the image arrives, a click starts nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());

		waitForLoad(button);
		assertNotNull(button.getDrawable());
		button.performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://app.vendor.example/apps/sweets_android/homeicon3.html", intent.getDataString());

		button.destroy();
		// destroy drops the image and the click listener.
		assertNull(button.getDrawable());
		assertFalse(button.hasOnClickListeners());
	}

	@Test
	public void aNumberTheServerLacksStaysEmptyAndStartsNothing() throws Exception {
		ViewIconAdButton button = place(4);
		waitForLoad(button);
		// After the full wait, a 404 still leaves no image.
		assertNull(button.getDrawable());
		button.performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
