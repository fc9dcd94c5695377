/*
 * Runs the second half of the page flip after the first rotation ends: it reads the container's
 * current size to find its centre and makes only one of the periods and videos layouts visible. It
 * then rotates the container from plus or minus 90 degrees back to 0 over 500 ms with
 * deceleration. Side 1 shows periods and starts at 90; any other side shows videos and starts at
 * -90.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.evrarel.frame.FlipAnimation;

final class FlipRunnable implements Runnable {

	final FitnessPage page;
	private final int side;
	
	public FlipRunnable(FitnessPage page, int side) {
		this.page = page;
		this.side = side;
	}
	
	@Override
	public void run() {
		final float centerX = page.container.getWidth() / 2.0f;
		final float centerY = page.container.getHeight() / 2.0f;
		final FlipAnimation rotation;
		
		if(side == 1) {
			page.videosLayout.setVisibility(View.GONE);
			page.periodsLayout.setVisibility(View.VISIBLE);
			page.periodsLayout.requestFocus();
			
			rotation = new FlipAnimation(90, 0, centerX, centerY, 310.0f, false);
		}
		else {
			page.periodsLayout.setVisibility(View.GONE);
			page.videosLayout.setVisibility(View.VISIBLE);
			page.videosLayout.requestFocus();
			
			rotation = new FlipAnimation(-90, 0, centerX, centerY, 310.0f, false);
		}
		
		rotation.setDuration(500);
		// fillAfter keeps the end state of the rotation applied once the animation finishes.
		rotation.setFillAfter(true);
		rotation.setInterpolator(new DecelerateInterpolator());
		page.container.startAnimation(rotation);

	}

}
