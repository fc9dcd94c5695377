/*
 * When the first half of the flip ends, posts a FlipRunnable for the same side to the container,
 * so the layout swap and the return rotation run on a later pass of the UI message queue.
 */
package com.evrarel.iworkout;

import android.view.animation.Animation;

final class SwapAnimationListener implements Animation.AnimationListener {

	final FitnessPage page;
	private final int side;
	
	SwapAnimationListener(FitnessPage page, int side) {
		this.page = page;
		this.side = side;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		page.container.post(new FlipRunnable(page, side));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationStart(Animation animation) {
		
	}

}
