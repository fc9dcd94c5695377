/*
 * Robolectric tests for the history tab, the level thresholds and MainActivity's early stop. Rows
 * go into the history table through HistoryDao as {date, duration, energy, score, persist}.
 * openHistory() builds HistoryActivity under an optional parent and idles so the load's result is
 * delivered. The shown totals, level icon, list rows, own icon, share dialog and share tip are
 * checked through views, popups and preferences. Native graphics mode gives bitmaps real pixels,
 * so centrePixel() can tell level icons apart by colour.
 */
package com.evrarel.iworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.DatabaseManager;
import com.evrarel.frame.FrameUtils;
import com.evrarel.iworkout.buttocks.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {
	/**
	 * Milliseconds in a day: 24 × 60 × 60 × 1000.
	 */
	static final long DAY = 86400000L;
	Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// HistoryLoadTask's background part runs at once; its result still waits for the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	void addRows(int[]... rows) {
		DatabaseManager db = AppHelper.openDatabase(app);
		for (int[] r : rows)
			new HistoryDao(db).insert(r[0], r[1], r[2], r[3], r[4]);
		db.close();
	}

	void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	HistoryActivity openHistory(Activity parent) {
		// The parent is set before setup, so the activity already has it during creation; null
		// builds it standalone.
		org.robolectric.android.controller.ActivityController<HistoryActivity> c =
				Robolectric.buildActivity(HistoryActivity.class);
		shadowOf(c.get()).setParent(parent);
		c.setup();
		// 100 ms is enough here because the background part already ran inline in setUp.
		idle(100);
		return c.get();
	}

	PopupWindow popup() {
		return shadowOf(app).getLatestPopupWindow();
	}

	String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	int centrePixel(ImageView v) {
		Bitmap b = ((BitmapDrawable) v.getDrawable()).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	@Test
	public void mainActivityStopsAtItsSignatureCheck() {
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
			fail("the signature check passed");
		} catch (RuntimeException e) {
			Throwable t = e;
			// Walks the cause chain until a NullPointerException or the root cause, then requires
			// that an NPE was found.
			while (t.getCause() != null && !(t instanceof NullPointerException))
				t = t.getCause();
			assertTrue(t instanceof NullPointerException);
		}
		// Stopping early leaves FrameUtils.cachedString unset and starts no service.
		assertNull(FrameUtils.cachedString);
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void historyTabShowsPicksSharesAndTips() throws Exception {
		// Total duration "12 min" matches 10 + 0 + 2 minutes per row (61 s shows as "2 min"), and
		// energy is 50 + 0 + 20 = 70 kcal.
		addRows(new int[]{20240301, 600, 50, 3, 1}, new int[]{20240302, 0, 0, -3, 0},
				new int[]{20240303, 61, 20, 5, 2});
		AppHelper.savePref(app, "current_level", 1);
		// Level 1 with score 13 rises to level 2 on opening, and the level icon's colour is
		// 0xff8d6e63.
		AppHelper.savePref(app, "current_score", 13);
		// A MainActivity that stopped before its check: only its tab bar is put in place.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).get();
		main.setContentView(R.layout.maintab);
		// The field is set by reflection because this MainActivity never ran its creation; the
		// share flow later checks the Exchange radio in this group.
		Field group = MainActivity.class.getDeclaredField("tabGroup");
		group.setAccessible(true);
		group.set(main, main.findViewById(R.id.maintab_tab_radiogroup));

		HistoryActivity history = openHistory(main);
		assertEquals("12 min", text(history.getWindow().getDecorView(), R.id.history_total_duration));
		assertEquals("70 kcal", text(history.getWindow().getDecorView(), R.id.history_total_energy));
		ImageView level = (ImageView) history.findViewById(R.id.history_user_level_icon);
		assertEquals(0xff8d6e63, centrePixel(level));
		assertEquals(2, AppHelper.getIntPref(app, "current_level", 0));

		ListView list = (ListView) history.findViewById(R.id.history_list);
		// Rows are listed newest first (days 3, 2, 1). The negative-score row gets the grey status
		// line, the others blue, and only the oldest row shows its tail.
		assertEquals(3, list.getChildCount());
		String[] scores = {"+5", "-3", "+3"};
		int[] days = {3, 2, 1};
		for (int i = 0; i < 3; i++) {
			View row = list.getChildAt(i);
			assertEquals(DateFormat.getDateFormat(history).format(new GregorianCalendar(2024, 2, days[i]).getTime()),
					text(row, R.id.history_list_item_date));
			assertEquals(scores[i], text(row, R.id.history_list_item_score));
			int line = ((ColorDrawable) row.findViewById(R.id.history_list_item_status_line).getBackground()).getColor();
			assertEquals(i == 1 ? 0xff9e9e9e : 0xff33b5e5, line);
			assertEquals(i == 2 ? View.VISIBLE : View.GONE, row.findViewById(R.id.history_list_item_tail).getVisibility());
		}
		assertEquals("2 min", text(list.getChildAt(0), R.id.history_list_item_duration));
		assertEquals("20 kcal", text(list.getChildAt(0), R.id.history_list_item_energy));
		assertEquals("Missed a planned workout", text(list.getChildAt(1), R.id.history_list_item_persist));
		Spanned streak = (Spanned) ((TextView) list.getChildAt(0).findViewById(R.id.history_list_item_persist)).getText();
		assertEquals("Kept up 2 days in a row", streak.toString());
		// Offset 8 is the "2" in "Kept up 2 days in a row"; the last span covering it colours it
		// green.
		ForegroundColorSpan[] spans = streak.getSpans(8, 9, ForegroundColorSpan.class);
		assertEquals(0xff669900, spans[spans.length - 1].getForegroundColor());

		// own icon: a 120x120 crop, shown when it comes back
		ImageView icon = (ImageView) history.findViewById(R.id.history_user_info_icon);
		// Clicking the icon starts a crop for result with request 10010 and a 120x120 output. The
		// bitmap returned in "data" is shown as the very same object.
		icon.performClick();
		ShadowActivity.IntentForResult crop = shadowOf(history).getNextStartedActivityForResult();
		assertEquals(10010, crop.requestCode);
		assertEquals(120, crop.intent.getIntExtra("outputX", 0));
		assertEquals(120, crop.intent.getIntExtra("outputY", 0));
		Bitmap picture = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.RED);
		shadowOf(history).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		assertSame(picture, ((BitmapDrawable) icon.getDrawable()).getBitmap());

		// share history: screen captured, confirmed, then the Exchange tab
		history.findViewById(R.id.header_button_right).performClick();
		// The share button first writes cache_level.png to the files dir, then shows the confirm
		// dialog. OK sets share_type 1 and checks the Exchange tab.
		assertTrue(new File(history.getFilesDir(), "cache_level.png").length() > 0);
		PopupWindow share = popup();
		assertEquals("Share history", text(share.getContentView(), R.id.custom_dialog_title));
		share.getContentView().findViewById(R.id.custom_dialog_ok).performClick();
		assertFalse(share.isShowing());
		assertEquals(1, AppHelper.getIntPref(app, "share_type", 0));
		assertTrue(((RadioButton) main.findViewById(R.id.maintab_exchange_menu)).isChecked());

		// two seconds after the load, the share-level tip
		idle(2000);
		// The tip is a new popup two seconds after the load, and its OK sets share_type 2.
		PopupWindow tip = popup();
		assertNotSame(share, tip);
		assertEquals("Share your level", text(tip.getContentView(), R.id.custom_dialog_title));
		tip.getContentView().findViewById(R.id.custom_dialog_ok).performClick();
		assertEquals(2, AppHelper.getIntPref(app, "share_type", 0));

		// the tab opens again: the picked icon is back, and no second tip inside ten days
		HistoryActivity again = openHistory(main);
		ImageView icon2 = (ImageView) again.findViewById(R.id.history_user_info_icon);
		assertEquals(120, ((BitmapDrawable) icon2.getDrawable()).getBitmap().getWidth());
		// The picked icon is restored on the next opening, red and 120 px wide. The latest popup
		// after 3 s is still the old tip, so no new tip was shown.
		assertEquals(Color.RED, centrePixel(icon2));
		idle(3000);
		assertSame(tip, popup());
	}

	@Test
	public void levelRisesOneStepPerOpeningAtTheScoreThresholds() {
		// Thresholds: level 0 needs 3 and level 2 needs 34. Level 10 needs Integer.MAX_VALUE,
		// which no score reaches.
		assertEquals(3, AppHelper.calcScore(0));
		assertEquals(34, AppHelper.calcScore(2));
		assertEquals(Integer.MAX_VALUE, AppHelper.calcScore(10));

		// One step per opening, though 13 reaches two thresholds; 12 keeps level 1.
		for (int score : new int[] {13, 12}) {
			AppHelper.savePref(app, "current_score", score);
			HistoryActivity a = openHistory(null);
			// Both openings show the grey level-1 icon.
			assertEquals(0xff9e9e9e, centrePixel((ImageView) a.findViewById(R.id.history_user_level_icon)));
			assertEquals(1, AppHelper.getIntPref(app, "current_level", 0));
		}

		// Level 7 with a huge score shows the top icon's amber colour.
		AppHelper.savePref(app, "current_level", 7);
		AppHelper.savePref(app, "current_score", 100000);
		HistoryActivity top = openHistory(null);
		assertEquals(0xffffb300, centrePixel((ImageView) top.findViewById(R.id.history_user_level_icon)));
	}

	@Test
	public void shareTipOnlyAfterTenDaysAndAPositiveNewestScore() {
		// Inside ten days, historyTabShowsPicksSharesAndTips shows no second tip.
		long old = System.currentTimeMillis() - 11 * DAY;
		AppHelper.savePref(app, "last_share_time", old);
		addRows(new int[]{20240301, 600, 50, 3, 1}, new int[]{20240302, 0, 0, -3, 0});
		openHistory(null);
		idle(3000);
		assertNull(popup());
		assertEquals(old, AppHelper.getLongPref(app, "last_share_time", 0L));

		// A newer row with score +1 becomes the newest one, so the tip shows and last_share_time
		// moves forward.
		addRows(new int[]{20240303, 60, 5, 1, 1});
		openHistory(null);
		idle(3000);
		assertEquals("Share your level", text(popup().getContentView(), R.id.custom_dialog_title));
		assertTrue(AppHelper.getLongPref(app, "last_share_time", 0L) > old);
	}
}
