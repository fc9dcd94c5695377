/*
 * Robolectric tests for the fitness tab and the workout player. The tab test builds
 * FitnessActivity and reads its presenter as a FitnessPage. It checks the group grids, the flip
 * between periods and single actions, and the intents started from grid clicks. The player tests
 * use FitnessPlayer: run(seconds) advances time, text(id) reads a view, uri is the current video,
 * and until(condition, seconds) steps until the condition holds or the limit passes. The header
 * shows "Ready", then "Go!", then a countdown, then "Next action".
 */
package com.evrarel.iworkout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evrarel.iworkout.buttocks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FitnessTest {

	/**
	 * Takes the group's child at that index (1 is the second group), then that child's grid.
	 */
	static GridView grid(View layout, int group) {
		return (GridView) ((View) ((android.view.ViewGroup) layout).getChildAt(group)).findViewById(R.id.workout_home_period_layout_grid);
	}

	static String cell(GridView grid, int position) {
		// Builds a fresh cell through the adapter with a null convertView and reads its time
		// label.
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.home_period_time)).getText().toString();
	}

	@Test
	public void fitnessTabShowsGridsPerGroupFlipsAndOpensWorkouts() {
		FitnessActivity activity = Robolectric.buildActivity(FitnessActivity.class).setup().get();
		FitnessPage page = (FitnessPage) activity.presenter;
		// Both the periods layout and the videos layout hold four group children.
		assertEquals(4, page.periodsLayout.getChildCount());
		assertEquals(4, page.videosLayout.getChildCount());
		GridView periods = grid(page.periodsLayout, 1);
		assertEquals("Group 2", ((TextView) ((View) periods.getParent()).findViewById(R.id.workout_home_period_layout_title)).getText().toString());
		assertEquals(4, periods.getAdapter().getCount());
		assertEquals("10 min", cell(periods, 3));
		GridView actions = grid(page.videosLayout, 1);
		assertEquals(6, actions.getAdapter().getCount());
		assertEquals("Action 6", cell(actions, 5));
		ImageView icon = (ImageView) actions.getAdapter().getView(0, null, actions).findViewById(R.id.home_period_icon);
		// The first action cell's icon comes from drawable v247, the same id as the first video
		// the player shows.
		assertEquals(R.drawable.v247, shadowOf(icon.getDrawable()).getCreatedFromResId());

		page.singleRadio.performClick();
		// Idles 2 s so the flip animation ends before visibility is checked; the other radio flips
		// back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, page.videosLayout.getVisibility());
		assertEquals(View.GONE, page.periodsLayout.getVisibility());
		page.fullRadio.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, page.periodsLayout.getVisibility());
		assertEquals(View.GONE, page.videosLayout.getVisibility());

		// Position 1 of the second group starts VideoViewActivity with period 300000 ms (5 min)
		// and workout index 1, not from video.
		periods.performItemClick(null, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoViewActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(300000, started.getIntExtra("period", 0));
		assertEquals(1, started.getIntExtra("com.evrarel.workout.EXTRA_WORKOUT_INDEX", -1));
		assertFalse(started.getBooleanExtra("com.evrarel.workout.EXTRA_WORKOUT_FROM_VIDEO", true));
		// Action position 3 starts with first_action 3 and the from-video flag set.
		actions.performItemClick(null, 3, 3);
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(3, started.getIntExtra("first_action", -1));
		assertTrue(started.getBooleanExtra("com.evrarel.workout.EXTRA_WORKOUT_FROM_VIDEO", false));
	}

	@Test
	public void workoutFromPeriodPlaysGroupWithCuesPausesAndEnds() {
		// Period 300000 ms over the group's six actions gives 300 / 6 = 50 s per action.
		FitnessPlayer p = new FitnessPlayer("period", 300000, 1, false);
		p.run(1);
		assertEquals("Ready", p.text(R.id.header_action_remain_time));
		assertEquals("1/6", p.text(R.id.header_action_remain_num));
		assertTrue(p.text(R.id.video_view_title).startsWith("Lunge left"));
		assertTrue(p.uri.endsWith("/" + R.raw.v247));
		android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) p.activity.findViewById(android.R.id.content)).getChildAt(0);
		// The content root's last child is the AdView.
		assertTrue(root.getChildAt(root.getChildCount() - 1) instanceof com.google.ads.AdView);
		p.run(1);
		assertEquals("Go!", p.text(R.id.header_action_remain_time));
		p.run(8);
		// 50 s per action; the count runs once the go cue is over.
		assertEquals("43 s", p.text(R.id.header_action_remain_time));

		// While paused, the restart button shows and 5 s of running leaves the countdown at 43 s;
		// resuming hides it and 3 s brings it to 40 s.
		p.activity.pauseView.performClick();
		assertEquals(View.VISIBLE, p.activity.restartButton.getVisibility());
		p.run(5);
		assertEquals("43 s", p.text(R.id.header_action_remain_time));
		p.activity.pauseView.performClick();
		assertEquals(View.GONE, p.activity.restartButton.getVisibility());
		p.run(3);
		assertEquals("40 s", p.text(R.id.header_action_remain_time));

		// The rest of action 1 ends within 45 s, then action 2/6 reaches its Ready cue within 2 s
		// with video v248.
		assertTrue(p.until(() -> p.text(R.id.header_action_remain_time).equals("Next action"), 45));
		assertTrue(p.until(() -> p.text(R.id.header_action_remain_time).equals("Ready"), 2));
		assertEquals("2/6", p.text(R.id.header_action_remain_num));
		assertTrue(p.uri.endsWith("/" + R.raw.v248));

		// Waits up to 280 s for the end dialog. "5 min" in its text matches the 300000 ms period.
		assertTrue(p.until(() -> p.activity.endDialog != null && p.activity.endDialog.isShowing(), 280));
		PopupWindow popup = shadowOf(p.activity.getApplication()).getLatestPopupWindow();
		TextView info = (TextView) popup.getContentView().findViewById(R.id.workout_end_info);
		assertEquals("You trained 5 min and burned " + p.activity.totalEnergy + " kcal.", info.getText().toString());

		// Cancel restarts at action 1/6. A second full pass ends within 330 s, and OK finishes the
		// activity.
		popup.getContentView().findViewById(R.id.custom_dialog_cancel).performClick();
		assertFalse(popup.isShowing());
		assertEquals("Ready", p.text(R.id.header_action_remain_time));
		assertEquals("1/6", p.text(R.id.header_action_remain_num));
		p.run(1);
		assertTrue(p.uri.endsWith("/" + R.raw.v247));
		assertTrue(p.until(() -> p.activity.endDialog.isShowing(), 330));
		shadowOf(p.activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.custom_dialog_ok).performClick();
		assertTrue(p.activity.isFinishing());
	}

	@Test
	public void pauseAndResumeDuringTheGoCueKeepOneCountdown() {
		// Pausing and resuming for a tenth of a second during "Go!" must leave one countdown: 5 s
		// of running lowers it by exactly 5, where a second countdown would lower it faster.
		FitnessPlayer p = new FitnessPlayer("period", 180000, 2, false);
		p.run(2);
		assertEquals("Go!", p.text(R.id.header_action_remain_time));
		p.activity.pauseView.performClick();
		p.runTenth();
		p.activity.pauseView.performClick();
		p.run(3);
		int left = Integer.parseInt(p.text(R.id.header_action_remain_time).replace(" s", ""));
		p.run(5);
		assertEquals((left - 5) + " s", p.text(R.id.header_action_remain_time));
	}

	@Test
	public void workoutFromActionLoopsFromItInsteadOfEnding() {
		// first_action 3 starts at the fourth action (4/6) with video v250.
		FitnessPlayer p = new FitnessPlayer("first_action", 3, 1, true);
		p.run(2);
		assertEquals("4/6", p.text(R.id.header_action_remain_num));
		assertTrue(p.uri.endsWith("/" + R.raw.v250));
		// No period given: 30 s for each action.
		p.run(8);
		assertEquals("23 s", p.text(R.id.header_action_remain_time));
		// After 100 s the player wraps to action 1/6 and never creates the end dialog.
		p.run(100);
		assertEquals("1/6", p.text(R.id.header_action_remain_num));
		assertTrue(p.uri.endsWith("/" + R.raw.v247));
		assertNull(p.activity.endDialog);
	}
}
