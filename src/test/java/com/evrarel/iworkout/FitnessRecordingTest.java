/*
 * Robolectric tests that a played workout, once paused, broadcasts a history-changed intent
 * carrying its duration and energy, and that handling that intent stores one history row per day
 * and updates the score preferences. sent() collects the broadcasts so far. played() drives a
 * FitnessPlayer for some seconds, pauses it and drains the main looper so the broadcast is
 * delivered. rows() reads the table back, polling because the rows are written on another thread.
 * Each test must play, pause and idle before it reads sent() or rows().
 */
package com.evrarel.iworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.DatabaseManager;
import com.evrarel.iworkout.receiver.OperateReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FitnessRecordingTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Today's local date as a yyyyMMdd integer, such as 20240303, in the same form as the history
	 * table's date column.
	 */
	final int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(System.currentTimeMillis()));

	List<Intent> sent() {
		// The broadcast list is cumulative for the test, so its size grows by one with each
		// recorded play.
		List<Intent> list = new ArrayList<>();
		for (Intent i : shadowOf(app).getBroadcastIntents())
			if ("video.life.history_changed".equals(i.getAction()))
				list.add(i);
		return list;
	}

	/** Rows as {time, duration, energy, score, persist}, newest first, once HistoryUpdater's thread has written count rows and wantDuration (if not 0) on top. */
	List<int[]> rows(int count, int wantDuration) throws InterruptedException {
		// Polls at most 51 times, 100 ms apart (about 5 s), and reopens the database each time so
		// writes from the other thread are seen. The last try returns whatever is there, so an
		// assertion fails on the real rows instead of the test hanging.
		for (int tries = 0; ; tries++) {
			DatabaseManager db = AppHelper.openDatabase(app);
			List<int[]> list = new ArrayList<>();
			Cursor c = new HistoryDao(db).queryAll();
			while (c.moveToNext())
				list.add(new int[] {c.getInt(1), c.getInt(2), c.getInt(3), c.getInt(4), c.getInt(5)});
			c.close();
			db.close();
			// wantDuration makes the caller wait for an updated row, because a second play on the
			// same day leaves the count at 1.
			if ((list.size() == count && (wantDuration == 0 || list.get(0)[1] == wantDuration)) || tries == 50)
				return list;
			Thread.sleep(100);
		}
	}

	/**
	 * Returns the total number of broadcasts in this test so far, not only the one from this play.
	 */
	int played(int seconds) {
		FitnessPlayer p = new FitnessPlayer("period", 180000, 0, false);
		p.run(seconds);
		p.controller.pause();
		// Runs the work posted to the main looper so the broadcast reaches the shadow application
		// before it is counted.
		shadowOf(Looper.getMainLooper()).idle();
		return sent().size();
	}

	@Test
	public void leavingAfterPlayRecordsTodayAndSecondWorkoutAddsToIt() throws Exception {
		assertEquals(1, played(20));
		Intent first = sent().get(0);
		int seconds = first.getIntExtra("video.life.workout_duration", 0);
		int energy = first.getIntExtra("video.life.workout_energy", 0);
		assertTrue(seconds >= 10 && energy > 0);
		List<int[]> rows = rows(1, 0);
		assertEquals(1, rows.size());
		// The first workout of the day gets a row dated today with score 1 and persist 1.
		assertArrayEquals(new int[] {today, seconds, energy, 1, 1}, rows.get(0));
		assertEquals(1, AppHelper.getIntPref(app, "current_score", 0));

		// The second play folds into today's row: the count stays 1, duration and energy become
		// sums, and current_score stays 1.
		assertEquals(2, played(15));
		Intent second = sent().get(1);
		int total = seconds + second.getIntExtra("video.life.workout_duration", 0);
		rows = rows(1, total);
		assertEquals(1, rows.size());
		assertEquals(total, rows.get(0)[1]);
		assertEquals(energy + second.getIntExtra("video.life.workout_energy", 0), rows.get(0)[2]);
		assertEquals(1, AppHelper.getIntPref(app, "current_score", 0));
	}

	@Test
	public void shortPlayIsNotSentAndTotalsAreSentOnce() throws Exception {
		// A 6 s play sends no broadcast at all.
		assertEquals(0, played(6));

		FitnessPlayer p = new FitnessPlayer("period", 180000, 0, false);
		p.run(20);
		// Pause, resume, pause after 20 s of play still sends one broadcast and writes one row.
		p.controller.pause().resume().pause();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, sent().size());
		assertEquals(1, rows(1, 0).size());
	}

	@Test
	public void newDayUsesStoredLevelAndCarriesPersistOn() throws Exception {
		DatabaseManager db = AppHelper.openDatabase(app);
		// Yesterday's row has persist 4, with level 3, score 10 and two absent days stored in
		// preferences.
		new HistoryDao(db).insert(today - 1, 300, 40, 2, 4);
		db.close();
		AppHelper.savePref(app, "current_level", 3);
		AppHelper.savePref(app, "current_score", 10);
		AppHelper.savePref(app, "absent_days", 2);
		Intent intent = new Intent("video.life.history_changed");
		intent.putExtra("video.life.workout_duration", 60);
		intent.putExtra("video.life.workout_energy", 20);
		// Calls the receiver directly with the same action and extras that a play would broadcast.
		new OperateReceiver().onReceive(app, intent);
		assertEquals(0, AppHelper.getIntPref(app, "absent_days", -1));
		// Today's new row takes score 3 from the stored level and persist 4 + 1 = 5 from
		// yesterday's row. absent_days is reset to 0.
		assertArrayEquals(new int[] {today, 60, 20, 3, 5}, rows(2, 0).get(0));
		// The score is updated asynchronously; the expected value is 10 + 3 = 13, polled for up to
		// about 5 s.
		for (int tries = 0; AppHelper.getIntPref(app, "current_score", 0) != 13 && tries < 50; tries++)
			Thread.sleep(100);
		assertEquals(13, AppHelper.getIntPref(app, "current_score", 0));
	}
}
