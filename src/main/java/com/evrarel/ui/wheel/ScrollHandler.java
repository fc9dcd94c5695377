/*
 * Drives the wheel's scroller one message at a time: each message advances the scroller, moves the
 * wheel by the change and posts the same id again until the scroller is done; the id then picks
 * finishScrolling or resetScrolling.
 */
package com.evrarel.ui.wheel;

import android.os.Handler;
import android.os.Message;

/**
 * Steps the wheel's scroller; a finished scroll settles on an item, and a finished settle ends the
 * scrolling.
 */
class ScrollHandler extends Handler {
	/** Closer than this to the end counts as arrived */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	final WheelView wheel;

	ScrollHandler(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		// Old offset minus new, so a scroller moving to larger Y scrolls the wheel by a negative
		// amount; e.g. 100 then 130 gives -30.
		int delta = wheel.lastScrollOffset - currY;
		wheel.lastScrollOffset = currY;
		if (delta != 0) {
			wheel.doScroll(delta);
		}

		// The scroller may stop short of its final Y, so it is finished here.
		if (Math.abs(currY - wheel.scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			sendEmptyMessage(msg.what);
		} else if (msg.what == wheel.MSG_SCROLL) {
			wheel.finishScrolling();
		} else {
			wheel.resetScrolling();
		}
	}
}
