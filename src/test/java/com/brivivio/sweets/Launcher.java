package com.brivivio.sweets;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as its host would, on a 640 x 960 screen, and plays the script named by
 * -Dscript, one step a line: tap X Y, drag X1 Y1 X2 Y2, wait MS, shot FILE.png. Without a script
 * it runs two seconds and writes target/shot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		String script = System.getProperty("script");
		List<String> steps = (null == script) ? Arrays.asList("wait 2000", "shot target/shot.png")
				: Files.readAllLines(Paths.get(script));
		Play play = new Play();
		for (String step : steps) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				play.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
				break;
			case "drag":
				play.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
				break;
			case "wait":
				play.waitMs(Long.parseLong(w[1]));
				break;
			case "shot":
				play.shot(w[1]);
				break;
			default:
				break;
			}
		}
	}
}
