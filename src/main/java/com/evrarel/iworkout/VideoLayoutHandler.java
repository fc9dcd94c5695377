/*
 * A Handler with default handling; its constructor ignores the activity passed in.
 */
package com.evrarel.iworkout;

import android.os.Handler;

/**
 * Handler of the workout screen; it posts nothing of its own.
 */
class VideoLayoutHandler extends Handler {
	VideoLayoutHandler(VideoViewActivity activity) {
	}
}
