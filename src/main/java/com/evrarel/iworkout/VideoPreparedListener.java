/*
 * After preparation, routes the player's completion and error callbacks to the activity itself.
 */
package com.evrarel.iworkout;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
	
	final VideoViewActivity activity;
	
	VideoPreparedListener(VideoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		mp.setOnCompletionListener(activity);
		mp.setOnErrorListener(activity);
	}
	
}
