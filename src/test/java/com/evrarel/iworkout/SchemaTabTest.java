/*
 * Robolectric tests for the weekly schedule tab. Each day position 0 to 6 has a time label, an
 * alarm checkbox and a top background, found through SchemaPage's id arrays. The stored SchemaDao
 * row for position p is keyed by day p + 1. A time is stored as hour × 100 + minute, so 07:30 is
 * 730. Edits write the row, toggle the drawables and broadcast schema_changed, and the auto
 * setting starts or stops SchemaService.
 */
package com.evrarel.iworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.DatabaseManager;
import com.evrarel.iworkout.buttocks.R;
import com.evrarel.iworkout.service.SchemaService;
import com.evrarel.ui.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SchemaTabTest {
	private Activity open() {
		Activity activity = Robolectric.buildActivity(SchemaActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private String time(Activity a, int day) {
		return ((TextView) a.findViewById(SchemaPage.timeTextIds[day])).getText().toString();
	}

	private boolean alarm(Activity a, int day) {
		return ((CheckBox) a.findViewById(SchemaPage.alarmCheckIds[day])).isChecked();
	}

	/** The day's stored row as "time/alarm". */
	private String row(Activity a, int dayOfWeek) {
		DatabaseManager db = AppHelper.openDatabase(a);
		Cursor c = new SchemaDao(db).queryAll();
		String r = null;
		while (c.moveToNext()) {
			if (c.getInt(1) == dayOfWeek) {
				r = c.getInt(2) + "/" + c.getInt(3);
			}
		}
		c.close();
		db.close();
		return r;
	}

	private int topBackground(Activity a, int day) {
		// The drawable's source resource id tells the checked top background from the unchecked
		// one.
		return shadowOf(a.findViewById(SchemaPage.itemTopLayoutIds[day]).getBackground()).getCreatedFromResId();
	}

	@Test
	public void chooserSetsWednesdayTimeAndAlarm() {
		Activity activity = open();
		for (int i = 0; i < 7; i++) {
			// Every day starts at 20:00 with its alarm off.
			assertEquals("20:00", time(activity, i));
			assertFalse(alarm(activity, i));
		}

		// schema_item_layout_3 is position 2; clicking it opens the time chooser showing the
		// current 20:00 and alarm off.
		activity.findViewById(R.id.schema_item_layout_3).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		View view = popup.getContentView();
		WheelView hour = (WheelView) view.findViewById(R.id.time_chooser_hour);
		WheelView min = (WheelView) view.findViewById(R.id.time_chooser_min);
		CheckBox check = (CheckBox) view.findViewById(R.id.time_chooser_alarm);
		assertEquals("20", hour.getAdapter().getItem(hour.getCurrentItem()));
		assertEquals("00", min.getAdapter().getItem(min.getCurrentItem()));
		assertFalse(check.isChecked());

		// Hour item 7 is "07". Minute item 2 is "30", so the minute wheel steps in 15 s of
		// minutes: 0, 15, 30, 45.
		hour.setCurrentItem(7);
		min.setCurrentItem(2);
		check.performClick();
		view.findViewById(R.id.time_chooser_sure).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(popup.isShowing());
		assertEquals("07:30", time(activity, 2));
		assertTrue(alarm(activity, 2));
		assertEquals(R.drawable.schema_grid_item_top_checked, topBackground(activity, 2));
		// Stored as 7 × 100 + 30 = 730, with the alarm on, under day 3.
		assertEquals("730/1", row(activity, 3));

		// A fresh activity reads the same values back from the database.
		Activity again = open();
		assertEquals("07:30", time(again, 2));
		assertTrue(alarm(again, 2));
	}

	@Test
	public void newTimeWithTheAlarmKeptOnIsBroadcast() {
		Activity activity = open();
		// Turns the alarm on first, then clears broadcasts so the one checked comes from the time
		// change.
		activity.findViewById(R.id.schema_item_bottom_layout_2).performClick();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		app.clearBroadcastIntents();
		activity.findViewById(R.id.schema_item_layout_2).performClick();
		View view = app.getLatestPopupWindow().getContentView();
		((WheelView) view.findViewById(R.id.time_chooser_hour)).setCurrentItem(6);
		((WheelView) view.findViewById(R.id.time_chooser_min)).setCurrentItem(1);
		view.findViewById(R.id.time_chooser_sure).performClick();

		// Hour 6 and minute item 1 (15) give 615, and the alarm stays on.
		assertEquals("615/1", row(activity, 2));
		assertEquals("video.life.schema_changed", app.getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void bottomCellTogglesAlarm() {
		Activity activity = open();
		assertEquals(R.drawable.schema_grid_item_top_unchecked, topBackground(activity, 0));
		// The bottom cell toggles only the alarm; the time stays 2000 in both states, and turning
		// it on broadcasts schema_changed.
		activity.findViewById(R.id.schema_item_bottom_layout_1).performClick();
		assertTrue(alarm(activity, 0));
		assertEquals(R.drawable.schema_grid_item_top_checked, topBackground(activity, 0));
		assertEquals("2000/1", row(activity, 1));
		assertEquals("video.life.schema_changed", shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

		activity.findViewById(R.id.schema_item_bottom_layout_1).performClick();
		assertFalse(alarm(activity, 0));
		assertEquals(R.drawable.schema_grid_item_top_unchecked, topBackground(activity, 0));
		assertEquals("2000/0", row(activity, 1));
	}

	@Test
	public void autoSettingStartsAndStopsSchemaService() {
		Activity activity = open();
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		// The alarm layout turns the auto setting on and starts the service. The checkbox turns it
		// off and stops the service without starting it again.
		activity.findViewById(R.id.schema_alarm_layout).performClick();
		assertTrue(AppHelper.getBoolPref(activity, "schema_auto_setting", false));
		assertEquals(SchemaService.class.getName(), app.getNextStartedService().getComponent().getClassName());

		activity.findViewById(R.id.schema_item_auto_setting_check).performClick();
		assertFalse(AppHelper.getBoolPref(activity, "schema_auto_setting", false));
		assertEquals(SchemaService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		assertNull(app.getNextStartedService());
	}
}
