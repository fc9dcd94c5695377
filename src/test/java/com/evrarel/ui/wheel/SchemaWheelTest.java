/*
 * Robolectric tests that drive WheelView with synthetic touch events and check where it settles.
 * The wheel helper builds a measured, laid-out wheel over an ArrayWheelAdapter. drag sends a down,
 * five evenly spaced moves, an optional still move and an up, then steps the main looper under a
 * fake clock until the scroll work is done. The tests then read getCurrentItem, isScrolling and
 * scrollOffset, and assert on item heights taken from the laid-out wheel.
 */
package com.evrarel.ui.wheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The chooser's wheels: 24 cyclic hours, four quarter hours that stop at the ends. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SchemaWheelTest {
	/**
	 * The labels run "00" to "23", so the item at an index is that hour padded to two digits.
	 */
	static final String[] HOURS = new String[24];
	static {
		for (int i = 0; i < 24; i++) {
			HOURS[i] = String.format("%02d", i);
		}
	}

	private WheelView wheel(String[] items, boolean cyclic, int current) {
		WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
		wheel.setAdapter(new ArrayWheelAdapter(items));
		wheel.setVisibleItems(7);
		wheel.setCyclic(cyclic);
		wheel.setCurrentItem(current);
		// Measuring with UNSPECIFIED lets the wheel choose its own size; measure and layout give
		// it the item height that the tests read and require to be above 0.
		int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		wheel.measure(any, any);
		wheel.layout(0, 0, wheel.getMeasuredWidth(), wheel.getMeasuredHeight());
		return wheel;
	}

	/** Moves the finger from y0 to y1 in ms, holds it still for rest ms, then lifts it. */
	private void drag(WheelView wheel, float y0, float y1, long ms, long rest) {
		long t = SystemClock.uptimeMillis();
		wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, y0, 0));
		for (int i = 1; i <= 5; i++) {
			// The moves come at equal steps in time and y. With ms 500 they arrive every 100 ms,
			// each covering a fifth of the distance.
			wheel.onTouchEvent(MotionEvent.obtain(t, t + ms * i / 5, MotionEvent.ACTION_MOVE, 20, y0 + (y1 - y0) * i / 5, 0));
		}
		if (rest > 0) {
			// A final move at the same y, rest ms later, leaves almost no speed at the up, so the
			// wheel only settles and does not fling.
			wheel.onTouchEvent(MotionEvent.obtain(t, t + ms + rest, MotionEvent.ACTION_MOVE, 20, y1, 0));
		}
		wheel.onTouchEvent(MotionEvent.obtain(t, t + ms + rest, MotionEvent.ACTION_UP, 20, y1, 0));
		// The scroll handler steps the scroller as time passes, until the wheel settles.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Each round moves the fake clock 10 ms and runs one task. The cap of 1000 rounds (10 s of
		// fake time) ends the loop if the looper never goes idle.
		for (int i = 0; i < 1000 && !looper.isIdle(); i++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(10));
			looper.runOneTask();
		}
	}

	@Test
	public void dragTurnsTheHoursByTheFingersMoveAcrossMidnight() {
		WheelView hour = wheel(HOURS, true, 20);
		int h = hour.getItemHeight();
		assertTrue(h > 0);
		// Up by 5.4 items: past 23 it wraps to 01, and the 0.4 left over falls back.
		drag(hour, 300, 300 - 5.4f * h, 500, 1000);
		// The expected index is 20 + 5 = 25, which is 25 - 24 = 1 on 24 cyclic items.
		assertEquals("01", hour.getAdapter().getItem(hour.getCurrentItem()));
		assertFalse(hour.isScrolling);
		// An offset of 0 means the wheel came to rest exactly on an item.
		assertEquals(0, hour.scrollOffset);

		// Down by 1.6 items: past half an item it goes on to the next one.
		drag(hour, 100, 100 + 1.6f * h, 500, 1000);
		// From 01, two items down gives 1 - 2 = -1, which wraps to 23.
		assertEquals("23", hour.getAdapter().getItem(hour.getCurrentItem()));
	}

	@Test
	public void flingThrowsTheMinutesToTheLastQuarter() {
		WheelView min = wheel(new String[] { "00", "15", "30", "45" }, false, 0);
		// Dragging one item in 20 ms and lifting at once is fast enough to fling. The wheel is not
		// cyclic, so it stops at the last index, 3, instead of wrapping.
		drag(min, 300, 300 - min.getItemHeight(), 20, 0);
		assertEquals(3, min.getCurrentItem());
		assertFalse(min.isScrolling);
	}
}
