/*
 * On click, dismisses the end dialog first and then finishes the video activity.
 */
package com.evrarel.iworkout;

import android.view.View;

class VideoBackClickListener implements View.OnClickListener {
	final VideoViewActivity activity;
	
	VideoBackClickListener(VideoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.endDialog.dismiss();
		activity.finish();
	}
	
}
