/*
 * Robolectric tests for CheckHistoryService, which adds penalty rows and lowers current_score for
 * alarm days missed since the newest history row. check() stores score and absent_days, then runs
 * the service once through create, startCommand and destroy. penalties() lists the rows newer than
 * a date, oldest first. Dates come from the default time zone, so one test shifts that zone to
 * prove local days are counted.
 */
package com.evrarel.iworkout.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.DatabaseManager;
import com.evrarel.iworkout.HistoryDao;
import com.evrarel.iworkout.SchemaDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowForegroundService.class)
public class SchemaCheckHistoryTest {
	Application app;
	DatabaseManager db;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// One database per test, opened here and closed in tearDown.
		db = AppHelper.openDatabase(app);
	}

	@After
	public void tearDown() {
		db.close();
	}

	private Calendar daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return c;
	}

	private int date(int daysAgo) {
		// The local date N days ago as a yyyyMMdd integer.
		return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(daysAgo(daysAgo).getTime()));
	}

	/** Rows after the given date as "date:score", oldest first. */
	private String penalties(int after) {
		Cursor c = new HistoryDao(db).queryAll();
		StringBuilder s = new StringBuilder();
		while (c.moveToNext()) {
			if (c.getInt(1) > after) {
				// Prepending reverses the cursor's order, so the result reads oldest first.
				s.insert(0, c.getInt(1) + ":" + c.getInt(4) + " ");
			}
		}
		c.close();
		return s.toString().trim();
	}

	private void check(int score, int absentDays) {
		AppHelper.savePref(app, "current_score", score);
		AppHelper.savePref(app, "absent_days", absentDays);
		Robolectric.buildService(CheckHistoryService.class).create().startCommand(0, 1).destroy();
	}

	@Test
	public void chargesEachMissedAlarmDay() {
		for (int d = 1; d <= 7; d++) {
			new SchemaDao(db).updateAlarm(d, 2000, 1);
		}
		// The newest row is 8 days old, so days 7 down to 1 are missed: 20 − (1 + 6 × 2) = 7, and
		// absent_days goes from 8 to 15.
		new HistoryDao(db).insert(date(8), 600, 50, 3, 1);
		// Missed days 9 to 15: the 9th costs 1, from the 10th on each costs 2.
		check(20, 8);

		assertEquals(7, AppHelper.getIntPref(app, "current_score", -1));
		assertEquals(15, AppHelper.getIntPref(app, "absent_days", -1));
		StringBuilder expected = new StringBuilder(date(7) + ":-1");
		for (int d = 6; d >= 1; d--) {
			expected.append(' ').append(date(d)).append(":-2");
		}
		assertEquals(expected.toString(), penalties(date(8)));
	}

	@Test
	public void countsDaysByTheLocalDate() {
		TimeZone zone = TimeZone.getDefault();
		try {
			// Twelve hours off UTC, on the side where the local date is not UTC's.
			boolean utcMorning = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY) < 12;
			// Etc/GMT+12 is UTC−12 and Etc/GMT−12 is UTC+12; the one picked puts the local date a
			// day away from UTC's.
			TimeZone.setDefault(TimeZone.getTimeZone(utcMorning ? "Etc/GMT+12" : "Etc/GMT-12"));
			for (int d = 1; d <= 7; d++) {
				new SchemaDao(db).updateAlarm(d, 2000, 1);
			}
			new HistoryDao(db).insert(date(3), 600, 50, 3, 1);
			check(10, 0);

			// Both missed local days, 2 days and 1 day ago, cost 1 each.
			assertEquals(date(2) + ":-1 " + date(1) + ":-1", penalties(date(3)));
		} finally {
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void chargesOnlyAlarmWeekdaysAndKeepsTheScoreAtZero() {
		// schemaDayOfWeek turns Calendar's DAY_OF_WEEK (1 to 7) into the schema day, so only
		// yesterday's weekday has an alarm.
		int yesterday = AppHelper.schemaDayOfWeek[daysAgo(1).get(Calendar.DAY_OF_WEEK) - 1];
		new SchemaDao(db).updateAlarm(yesterday, 2000, 1);
		new HistoryDao(db).insert(date(15), 600, 50, 3, 1);
		// Since a row 15 days ago, that weekday came 8 days and 1 day ago: two penalties of −1.
		// The score stops at 0 instead of −1, and absent_days becomes 2.
		check(1, 0);

		assertEquals(0, AppHelper.getIntPref(app, "current_score", -1));
		assertEquals(2, AppHelper.getIntPref(app, "absent_days", -1));
		assertEquals(date(8) + ":-1 " + date(1) + ":-1", penalties(date(15)));
	}
}
