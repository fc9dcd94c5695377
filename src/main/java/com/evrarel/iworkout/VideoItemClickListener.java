/*
 * Opens the video screen at the tapped action of a group, using the grid's tag as the group index.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.widget.AdapterView;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
	final FitnessPage owner;
	VideoItemClickListener(FitnessPage fitnessPage) {
		owner = fitnessPage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tag is the Integer set in buildVideoGrids; a grid without one would make this
		// unboxing throw.
		int index = (Integer) parent.getTag();

		// Both the group index and the position are range-checked against groupActions before use,
		// so an out-of-range value opens nothing.
		if(index > -1 && index < owner.groupActions.size()) {
			if(position > -1 && position < ((int[])owner.groupActions.get(index)).length ) {
				// The position goes out as "first_action" with showVideo true, while period taps
				// send false.
				owner.openVideo("first_action", position, index, true);
			}
		}
	}
}
