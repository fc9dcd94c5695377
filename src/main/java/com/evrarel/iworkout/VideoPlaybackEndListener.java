/*
 * On completion, releases the activity's mediaPlayer field; the player passed in is not used.
 */
package com.evrarel.iworkout;

import android.media.MediaPlayer;

class VideoPlaybackEndListener implements MediaPlayer.OnCompletionListener {
	
	final VideoViewActivity activity;
	
	VideoPlaybackEndListener(VideoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.mediaPlayer.release();
	}
	
}
