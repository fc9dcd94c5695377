/*
 * Dispatches the video activity's timed messages by their what code. Code 1 is the one-second
 * clock and 0 plays the current video. Code 2 plays the ready cue and 5 starts the video view.
 * Code 3 sets phase 2 and plays the go cue, and 6 pauses. Code 4 replays the cue and video and
 * resumes if paused.
 */
package com.evrarel.iworkout;

import android.os.Handler;
import android.os.Message;

class VideoHandler extends Handler {

	final VideoViewActivity activity;

	VideoHandler(VideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// clock tick, repeated every second while not paused
			if (!activity.paused) {
				// stepElapsed counts milliseconds, 1000 per tick.
				activity.stepElapsed += 1000;
				activity.updateRemainTime();
				// The tick reschedules itself only while unpaused, so a pause ends the chain and
				// message 1 must be sent again to restart it.
				activity.handler.sendEmptyMessageDelayed(1, 1000);
			}
			break;
		case 5:
			activity.videoView.start();
			break;
		case 2:
			activity.playReadyCue();
			break;
		case 0:
			activity.playCurrentVideo();
			break;
		case 3:

			activity.phase = 2;
			activity.playGoCue();
			break;
		case 4: {
			activity.playReadyCue();
			activity.playCurrentVideo();
			if (activity.paused) {
				activity.resumeWorkout();
			}
			break;
		}
		case 6:

			activity.pauseWorkout();
			break;
		default:
			break;
		}

	}

}
