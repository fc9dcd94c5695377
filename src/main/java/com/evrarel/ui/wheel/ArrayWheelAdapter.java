/*
 * Serves a fixed String array to a wheel; indexes out of range give null, and the maximum length
 * is the longest label's character count, 0 for an empty array.
 */
package com.evrarel.ui.wheel;

/**
 * Wheel adapter over an array of labels.
 */
public class ArrayWheelAdapter implements WheelAdapter {
	private final String[] items;

	public ArrayWheelAdapter(String[] items) {
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index];
		}
		return null;
	}

	@Override
	public int getMaximumLength() {
		int length = 0;
		for (String item : items) {
			length = Math.max(length, item.length());
		}
		return length;
	}
}
