package com.evrarel.iworkout;

import android.media.MediaPlayer;

class VideoLoopListener implements MediaPlayer.OnCompletionListener {
	final VideoViewActivity activity;
	
	VideoLoopListener(VideoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Completion releases the player; unless paused, it also schedules the one-second tick, in
		// place of any that a resume during the cue already sent.
		if(activity.paused) {
			activity.mediaPlayer.release();
			return;
		}
			
		activity.handler.removeMessages(1);
		activity.handler.sendEmptyMessageDelayed(1, 1000);
		activity.mediaPlayer.release();
	}
	
}
