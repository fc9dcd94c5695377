/*
 * Hides the activity's animView when the animation ends. When the animation starts, it sends
 * message 0 to the activity's handler with a 300 ms delay.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.view.animation.Animation;

class ControlsAnimationListener implements Animation.AnimationListener {
	
	final VideoViewActivity activity;
	
	ControlsAnimationListener(VideoViewActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// GONE, unlike INVISIBLE, also frees the layout space the view held.
		activity.animView.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// starts the current video shortly after the animation begins
		activity.handler.sendEmptyMessageDelayed(0, 300);
	}

}
