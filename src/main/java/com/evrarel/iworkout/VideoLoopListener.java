package com.evrarel.iworkout;

import android.media.MediaPlayer;

class VideoLoopListener implements MediaPlayer.OnCompletionListener {
	final VideoViewActivity activity;
	
	VideoLoopListener(VideoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Completion does nothing while paused; otherwise it schedules the one-second tick and
		// releases the player.
		if(activity.paused)
			return;
			
		activity.handler.sendEmptyMessageDelayed(1, 1000);
		activity.mediaPlayer.release();
	}
	
}
