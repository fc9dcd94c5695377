/*
 * Reads the activity name from a system property and loads that class from this package by
 * reflection. It runs the activity to resumed, idles the main looper, then draws its decor view
 * into an ARGB bitmap and writes it as a PNG.
 */
package com.evrarel.iworkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evrarel.market.MarketIndexServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start, with Robolectric as the host: runs one tab activity (-Dactivity=NAME, FitnessActivity
 * by default) through its lifecycle to resumed, then saves its window as target/NAME.png. The More
 * tab (DoMarketActivity) gets the stand-in catalogue server started first.
 * MainActivity stops at its signature check on any key but the maker's, so the start begins behind
 * it. Not part of the test run: `mvn test -Dtest=StartApp -Dactivity=NAME`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		String name = System.getProperty("activity", "FitnessActivity");
		boolean market = name.equals("DoMarketActivity");
		if (market) {
			// The server must be up before setup, because the activity starts loading its
			// catalogue while it is created.
			MarketIndexServer.start(MarketIndexServer.PORT);
		}
		Activity activity = Robolectric.buildActivity(Class.forName("com.evrarel.iworkout." + name).asSubclass(Activity.class)).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// the catalogue loads off the main thread
		for (int i = 0; market && ((DoMarketActivity) activity).appGroups == null && i < 200; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the laid-out size of the decor view, so the window must be measured by
		// now; a zero size would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target", name + ".png");
		// Creates target if it is missing, so the file can be written from any working directory
		// that has no build output yet.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + name + "; its window is in " + file.getAbsolutePath());
	}
}
