package com.evrarel.ui.wheel;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter {
	/**
	 * Gets items count
	 */
	int getItemsCount();

	/**
	 * Gets the item text at index, or null
	 */
	String getItem(int index);

	/**
	 * Gets the longest item length in characters; 0 or less lets WheelView measure the items.
	 */
	int getMaximumLength();
}
