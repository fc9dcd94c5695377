/*
 * Test driver that plays VideoViewActivity under Robolectric in steps of 100 ms. Each step copies
 * what the activity asked of its VideoView onto a shadow MediaPlayer: a new URI gets a new player,
 * prepared through the view's listener and started, a PAUSE state pauses it and a later START
 * resumes it. The main looper then runs 100 ms of test time, so the activity's timers move on by
 * that much in each step.
 */
package com.evrarel.iworkout;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;

import java.time.Duration;

/**
 * Runs VideoViewActivity on the test clock. Every clip and cue lasts 1 s; the video's player is
 * made and handed over the way Android's VideoView does it.
 */
class FitnessPlayer {
	final ActivityController<VideoViewActivity> controller;
	final VideoViewActivity activity;
	final ShadowVideoView video;
	MediaPlayer player;
	String uri;
	/**
	 * True only while this driver has paused the player; it gates the resume so a player that was
	 * never paused is not started again.
	 */
	boolean held;

	/**
	 * key and value set one int extra chosen by the caller; group and fromVideo go under the
	 * workout extras.
	 */
	FitnessPlayer(String key, int value, int group, boolean fromVideo) {
		// Every media source reports a duration of 1000 ms and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoViewActivity.class);
		intent.putExtra(key, value);
		intent.putExtra("com.evrarel.workout.EXTRA_WORKOUT_INDEX", group);
		intent.putExtra("com.evrarel.workout.EXTRA_WORKOUT_FROM_VIDEO", fromVideo);
		controller = Robolectric.buildActivity(VideoViewActivity.class, intent).setup();
		activity = controller.get();
		video = shadowOf(activity.videoView);
	}

	void run(long seconds) {
		// seconds * 10 steps of 100 ms; run(3) is 30 steps.
		for (int step = 0; step < seconds * 10; step++)
			runTenth();
	}

	void runTenth() {
		String now = video.getVideoURIString();
		// Compared with the last URI handled, so each clip is set up only once across many steps.
		if (now != null && !now.equals(uri)) {
			uri = now;
			player = MediaPlayer.create(activity, Uri.parse(now));
			video.getOnPreparedListener().onPrepared(player);
			player.start();
		}
		int state = video.getCurrentVideoState();
		if (player != null && state == ShadowVideoView.PAUSE && player.isPlaying()) {
			player.pause();
			held = true;
		} else if (state == ShadowVideoView.START && held) {
			player.start();
			held = false;
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Runs until done says so, at most maxSeconds; tells whether it did. */
	boolean until(java.util.function.BooleanSupplier done, int maxSeconds) {
		for (int step = 0; step < maxSeconds * 10; step++) {
			if (done.getAsBoolean())
				return true;
			runTenth();
		}
		// Checked once more after the last step, so a condition reached in that step still counts.
		return done.getAsBoolean();
	}

	String text(int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}
}
