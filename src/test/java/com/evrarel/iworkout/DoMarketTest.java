package com.evrarel.iworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrarel.iworkout.buttocks.R;
import com.evrarel.market.MarketIndexServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DoMarketTest {
	/**
	 * Fresh directory per test, used as the server's data directory in the language test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void startServer() throws Exception {
		MarketIndexServer.start(MarketIndexServer.PORT);
	}

	@After
	public void stopServer() {
		MarketIndexServer.stop();
	}

	/** HttpTask and the image loads run on real threads: idle the main looper until done. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// At most 200 rounds of 50 ms, about 10 s; the final assert fails the test if done never
		// turns true.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Matches a page by its adapter's beans being the same array object as appBeans[group], so the
	 * pager's child order does not matter; null until that page exists.
	 */
	static ListView page(DoMarketActivity activity, int group) {
		for (int i = 0; i < activity.pager.getChildCount(); i++) {
			ListView list = (ListView) activity.pager.getChildAt(i);
			if (((DoMarketListAdapter) list.getAdapter()).beans == activity.appBeans[group]) {
				return list;
			}
		}
		return null;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the row at position on the group's page and returns the next activity intent
	 * Robolectric recorded, or null if none was started.
	 */
	static Intent tapApp(DoMarketActivity activity, int group, int position) {
		ListView list = page(activity, group);
		list.performItemClick(list.getChildAt(position), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void moreTabShowsCatalogueTurnsPagesAndOpensApps() throws Exception {
		PackageInfo vending = new PackageInfo();
		vending.packageName = "com.android.vending";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(vending);
		DoMarketActivity activity = Robolectric.buildActivity(DoMarketActivity.class).setup().get();
		// page(activity, 1) stays null until the second group's page has been created.
		waitFor(() -> activity.appGroups != null && page(activity, 1) != null);
		assertFalse(activity.dialog.isShowing());
		assertEquals(View.GONE, activity.alertText.getVisibility());
		assertEquals(2, activity.pager.getAdapter().getCount());
		assertEquals(2, activity.tabs.getChildCount());
		assertEquals("Workout", ((TextView) activity.tabs.getChildAt(0)).getText().toString());
		assertEquals("Lifestyle", ((TextView) activity.tabs.getChildAt(1)).getText().toString());

		ListView workout = page(activity, 0);
		// Two rows in the first group; row 1 is the second app.
		assertEquals(2, workout.getChildCount());
		View row = workout.getChildAt(1);
		assertEquals("Running Coach", text(row, R.id.list_item_title));
		assertEquals("Interval runs with voice cues.", text(row, R.id.list_item_content));
		ImageView icon = (ImageView) row.findViewById(R.id.list_item_icon);
		// The row first shows the domarket_noimage placeholder; the wait ends when the fetched
		// bitmap replaces it.
		waitFor(() -> shadowOf(icon.getDrawable()).getCreatedFromResId() != R.drawable.domarket_noimage);
		assertTrue(icon.getDrawable() instanceof BitmapDrawable);

		activity.tabs.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, activity.pager.getCurrentItem());
		assertEquals("Yoga Daily", text(page(activity, 1).getChildAt(0), R.id.list_item_title));

		Intent open = tapApp(activity, 1, 0);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("market://details?id=com.evrarel.life.yoga", open.getDataString());
	}

	@Test
	public void withoutMarketAppTapOpensDownloadAddress() throws Exception {
		DoMarketActivity activity = Robolectric.buildActivity(DoMarketActivity.class).setup().get();
		waitFor(() -> activity.appGroups != null && page(activity, 0) != null);
		// Without the market app the same kind of tap opens the app's http download address from
		// the catalogue.
		Intent open = tapApp(activity, 0, 0);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://127.0.0.1:" + MarketIndexServer.PORT + "/market/download/stretch.apk", open.getDataString());
	}

	@Test
	public void serverDownSaysNetworkFailedAndReopeningLoads() throws Exception {
		// Stopped before the activity is built, so its first load fails.
		MarketIndexServer.stop();
		ActivityController<DoMarketActivity> controller = Robolectric.buildActivity(DoMarketActivity.class).setup();
		DoMarketActivity activity = controller.get();
		waitFor(() -> activity.alertText.getVisibility() == View.VISIBLE);
		assertEquals(activity.getString(R.string.domarket_network_failed), activity.alertText.getText().toString());
		assertNull(activity.appGroups);
		assertFalse(activity.dialog.isShowing());

		MarketIndexServer.start(MarketIndexServer.PORT);
		// Pausing and resuming the same activity makes it load again; no new activity is built.
		controller.pause().resume();
		waitFor(() -> activity.appGroups != null);
		assertEquals(View.GONE, activity.alertText.getVisibility());
		assertEquals(2, activity.tabs.getChildCount());
	}

	@Test
	@Config(qualifiers = "de")
	public void catalogueFollowsTheLanguageAsked() throws Exception {
		// The shipped directory is restored in finally, so later tests see the normal catalogue.
		File shipped = MarketIndexServer.dataDir;
		MarketIndexServer.dataDir = folder.getRoot();
		// Only a _de file holds a group titled Training, so seeing that title shows the German
		// locale picked the file.
		Files.write(folder.newFile("catalogue_de.json").toPath(), "{\"groups\":[{\"title\":\"Training\"}]}".getBytes());
		try {
			DoMarketActivity activity = Robolectric.buildActivity(DoMarketActivity.class).setup().get();
			waitFor(() -> activity.appGroups != null);
			assertEquals("Training", activity.appGroups[0].title);
		} finally {
			MarketIndexServer.dataDir = shipped;
		}
	}

	@Test
	public void failedAnswersLeaveCatalogueEmpty() {
		// Built with create() only, not setup(); the answers below are fed in directly through
		// setResult.
		DoMarketActivity activity = Robolectric.buildActivity(DoMarketActivity.class).create().get();
		MarketIndexRequest request = new MarketIndexRequest(activity);
		// A bare status code and an HTML page both count as failures: appGroups stays null and the
		// alert shows.
		for (String answer : new String[] { "404", "<html>busy</html>" }) {
			// Hidden before each answer, so each assert sees only that answer's effect.
			activity.alertText.setVisibility(View.GONE);
			request.setResult(answer);
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(answer, activity.appGroups);
			assertEquals(answer, View.VISIBLE, activity.alertText.getVisibility());
		}
		// Valid JSON with gaps: group A has one app with only a name, and group B has no apps list
		// at all.
		request.setResult("{\"groups\":[{\"title\":\"A\",\"apps\":[{\"name\":\"x\"}]},{\"title\":\"B\"}]}");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("B", activity.appGroups[1].title);
		assertEquals("x", activity.appBeans[0][0].name);
		// Missing fields become null, and a group without apps gets an empty array rather than
		// null.
		assertNull(activity.appBeans[0][0].iconUrl);
		assertEquals(0, activity.appBeans[1].length);
	}
}
