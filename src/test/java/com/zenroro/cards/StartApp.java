/*
 * Starts the app through its launcher intent inside a test, builds each screen that gets started,
 * prints its class name and saves a PNG of its window under target/. It shows the splash, advances
 * the main looper by two seconds so the splash's delayed start runs, and then shows the editor it
 * started. Native graphics mode makes drawing into the Bitmap produce real pixels.
 */
package com.zenroro.cards;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.time.Duration;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a launcher would, under Robolectric: `mvn -q test -Dtest=StartApp`.
 * Prints each screen that shows and saves a picture of it under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.zenroro.cards");
		Activity splash = show(launch);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		show(shadowOf(splash).getNextStartedActivity());
	}

	private static Activity show(Intent intent) throws Exception {
		// The class comes from the intent's component, so the same helper can show any screen an
		// intent names.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		String name = screen.getClass().getSimpleName();
		System.out.println("Showing " + name);
		View window = screen.getWindow().getDecorView();
		// The bitmap takes the laid-out size of the decor view; a window of zero width or height
		// would make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The file is named after the screen's simple class name, so each run overwrites the
		// previous pictures.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return screen;
	}
}
