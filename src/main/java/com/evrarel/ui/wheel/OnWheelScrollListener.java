/*
 * Callback pair around one scroll: a call when it starts and a call when it ends.
 */
package com.evrarel.ui.wheel;

/**
 * Told when the wheel starts and stops scrolling.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
