/*
 * Robolectric tests of SchemaService. Each test stores weekly alarm rows through SchemaDao, starts
 * the service with the schema_auto_setting pref on, and reads what it scheduled through
 * ShadowAlarmManager. The tests check three things: only the nearest enabled alarm is set, a
 * schema_changed broadcast makes the service reschedule, and firing the alarm posts a notification
 * that opens MainActivity and sets the next alarm a week on. A further test checks that the
 * service restarts itself only while the pref is on. Refresh work runs on SchemaRefreshThread, so
 * after a broadcast or a fired alarm the test idles the main looper and joins those threads before
 * reading the alarms. The helpers day and at derive expected weekdays and times from the current
 * clock, so the tests hold on any day.
 */
package com.evrarel.iworkout.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.DatabaseManager;
import com.evrarel.iworkout.MainActivity;
import com.evrarel.iworkout.SchemaDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowForegroundService.class)
public class SchemaServiceTest {
	Application app;
	DatabaseManager db;
	SchemaDao dao;
	/**
	 * Records every alarm the service sets; getScheduledAlarms reads them back and fireAlarm runs
	 * one.
	 */
	ShadowAlarmManager alarms;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		db = AppHelper.openDatabase(app);
		dao = new SchemaDao(db);
		alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	@After
	public void tearDown() {
		// setUp opens a DatabaseManager for every test, so every test must close its own here.
		db.close();
	}

	/** The schema's day (Monday 1 .. Sunday 7) that is days from today. */
	private int day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		// DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so subtracting one indexes schemaDayOfWeek
		// from 0. For example, if today is Friday, day(2) lands on Sunday and reads index 0.
		// Adding to DAY_OF_MONTH rolls over month and year ends.
		return AppHelper.schemaDayOfWeek[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** Seconds of the time that is days from today at hhmm. */
	private long at(int days, int hhmm) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		c.set(Calendar.HOUR_OF_DAY, hhmm / 100);
		c.set(Calendar.MINUTE, hhmm % 100);
		// Milliseconds are left as they are, but dividing by 1000 drops them, so the result
		// matches triggerAtTime / 1000 as the tests compare it. For example, at(2, 930) sets hour
		// 930 / 100 = 9 and minute 930 % 100 = 30, two days from now.
		c.set(Calendar.SECOND, 0);
		return c.getTimeInMillis() / 1000;
	}

	private ServiceController<SchemaService> start() {
		// The pref is saved before create because the service reads it there; with the pref off,
		// create stops the service (see runsOnlyWhileTheSettingIsOn).
		AppHelper.savePref(app, "schema_auto_setting", true);
		return Robolectric.buildService(SchemaService.class).create().startCommand(0, 1);
	}

	private void waitForRefresh() throws InterruptedException {
		// Idling first delivers pending broadcasts and posted work, which may start a refresh
		// thread. Each such thread is then joined for at most 5 s. getAllStackTraces lists only
		// live threads, so a refresh that has already ended is skipped.
		shadowOf(Looper.getMainLooper()).idle();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof SchemaRefreshThread) {
				t.join(5000);
			}
		}
	}

	@Test
	public void setsNextAlarmResetsItOnChangeAndRemindsOnIt() throws Exception {
		// Both alarms are enabled (last argument 1), at two and four days ahead. Only the nearest
		// one, day(2) at 9:30, is expected to be scheduled.
		dao.updateAlarm(day(2), 930, 1);
		dao.updateAlarm(day(4), 1800, 1);
		start();
		List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
		assertEquals(1, set.size());
		assertEquals(at(2, 930), set.get(0).triggerAtTime / 1000);

		// Only yesterday's day is left: this week's has passed, so next week's is set.
		dao.updateAlarm(day(2), 930, 0);
		dao.updateAlarm(day(4), 1800, 0);
		// day(-1) is yesterday's weekday, so its next time is -1 + 7 = 6 days from today, which is
		// why the expected time is at(6, 1200).
		dao.updateAlarm(day(-1), 1200, 1);
		// The broadcast is limited to this app's package; the service is expected to answer it by
		// rescheduling, and waitForRefresh waits for that work.
		app.sendBroadcast(new Intent("video.life.schema_changed").setPackage(app.getPackageName()));
		waitForRefresh();
		set = alarms.getScheduledAlarms();
		assertEquals(1, set.size());
		assertEquals(at(6, 1200), set.get(0).triggerAtTime / 1000);

		// Firing runs the alarm's PendingIntent; idling the looper then lets the service handle it
		// and post the reminder.
		alarms.fireAlarm(set.get(0));
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, posted.size());
		// getSavedIntent returns the Intent the notification's PendingIntent was built from, which
		// is what a tap on the reminder would start.
		Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void remindsAgainAWeekOnAfterTheReminder() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		try {
			// A zone whole days ahead of this one, in which today is Monday.
			int days = (Calendar.MONDAY - Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 7) % 7;
			// getOffset at this instant includes any daylight saving, while SimpleTimeZone takes
			// it as a fixed raw offset in ms, so the new zone never shifts.
			TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(System.currentTimeMillis()) + days * 86400000, "Monday"));
			Calendar now = Calendar.getInstance();
			// This is the current minute as hhmm; its seconds have already begun, and the expected
			// first alarm is a week out rather than today.
			int minute = now.get(Calendar.HOUR_OF_DAY) * 100 + now.get(Calendar.MINUTE);
			// Schema day 1 is Monday, which is today in the shifted zone.
			dao.updateAlarm(1, minute, 1);
			start();
			assertEquals(at(7, minute), alarms.getScheduledAlarms().get(0).triggerAtTime / 1000);

			alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
			waitForRefresh();
			assertEquals(1, alarms.getScheduledAlarms().size());
			// After the reminder fires, the service still holds exactly one alarm, set for the
			// same minute seven days from today.
			assertEquals(at(7, minute), alarms.getScheduledAlarms().get(0).triggerAtTime / 1000);
		} finally {
			// TimeZone.setDefault is process-wide, so leaving the shifted zone in place would move
			// the day and at results of later tests.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void runsOnlyWhileTheSettingIsOn() {
		start().destroy();
		// Destroyed while on, it starts itself again; once off, it stops itself and stays down.
		assertEquals(SchemaService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		AppHelper.savePref(app, "schema_auto_setting", false);
		ServiceController<SchemaService> off = Robolectric.buildService(SchemaService.class).create();
		// The service called stopSelf during create because the pref is now false.
		assertTrue(shadowOf(off.get()).isStoppedBySelf());
		off.destroy();
		// The restart checked above was already taken from the queue, so null here means that
		// destroying the service with the pref off started nothing.
		assertNull(shadowOf(app).getNextStartedService());
	}
}
