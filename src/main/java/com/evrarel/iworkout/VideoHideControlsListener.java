/*
 * Hides the restart button and dismisses the end dialog, then replays the ready cue and the
 * current video.
 */
package com.evrarel.iworkout;

import android.view.View;

class VideoHideControlsListener implements View.OnClickListener {
	
	final VideoViewActivity activity;
	
	VideoHideControlsListener(VideoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.restartButton.setVisibility(View.GONE);
		activity.endDialog.dismiss();
		activity.playReadyCue();
		activity.playCurrentVideo();
	}
	
}
