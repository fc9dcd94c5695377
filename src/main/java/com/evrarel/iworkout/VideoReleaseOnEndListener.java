/*
 * On completion, releases the activity's mediaPlayer field rather than the player passed in.
 */
package com.evrarel.iworkout;

import android.media.MediaPlayer;

class VideoReleaseOnEndListener implements MediaPlayer.OnCompletionListener {
	final VideoViewActivity activity;
	
	VideoReleaseOnEndListener(VideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.mediaPlayer.release();
	}
}
