package com.Hello_Hello.Russian.Main;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: Robolectric is the host. Starts the launcher and follows the app as Android would,
 * printing each screen's class and texts; the last screen is saved as target/start-screen.png.
 * Run with: mvn test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

	@Test
	public void start() throws Exception {
		AppHost.prepare();
		List<Activity> seen = new ArrayList<Activity>();
		Activity last = AppHost.launch(seen);
		for (Activity screen : seen) {
			System.out.println("== " + screen.getClass().getName());
			for (String text : AppHost.texts(screen)) {
				System.out.println("   " + text.replace('\n', ' '));
			}
		}
		AppHost.screenshot(last, new File("target/start-screen.png"));
		System.out.println("Screenshot: target/start-screen.png");
	}
}
