package com.evrarel.iworkout;

import android.view.animation.Animation;

final class SwapAnimationListener implements Animation.AnimationListener {

	final FitnessPage page;
	private final int index;
	
	SwapAnimationListener(FitnessPage page, int index) {
		this.page = page;
		this.index = index;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// Posting runs the flip's second stage on a later pass of the UI loop, after this
		// animation has ended.
		page.container.post(new FlipRunnable(page, index));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
