/*
 * Turns touch gestures into wheel movement: onDown halts a running scroll, onScroll moves the
 * wheel directly by the finger's travel, and onFling hands the velocity to the scroller and starts
 * the MSG_SCROLL message loop that ScrollHandler runs.
 */
package com.evrarel.ui.wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Scrolls the wheel with a drag and throws it through the scroller on a fling.
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {
	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A touch stops a wheel that is still moving.
		if (wheel.isScrolling) {
			wheel.scroller.forceFinished(true);
			wheel.cancelMessages();
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheel.startScrolling();
		// distanceY is the finger's move upwards, which brings later items in.
		wheel.doScroll((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The scroller runs over the wheel's whole length, from its current position.
		wheel.lastScrollOffset = wheel.currentItem * wheel.getItemHeight() + wheel.scrollOffset;
		// A cyclic wheel gets a range of plus or minus Integer.MAX_VALUE; otherwise the fling
		// stays between 0 and the height of all items.
		int maxY = wheel.cyclic ? Integer.MAX_VALUE : wheel.adapter.getItemsCount() * wheel.getItemHeight();
		int minY = wheel.cyclic ? -maxY : 0;
		// The velocity is negated like the drag distance and halved; X stays at 0.
		wheel.scroller.fling(0, wheel.lastScrollOffset, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		wheel.setNextMessage(wheel.MSG_SCROLL);
		return true;
	}
}
