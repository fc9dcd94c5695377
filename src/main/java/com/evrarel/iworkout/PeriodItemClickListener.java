/*
 * Opens the video screen for a tapped period cell, passing the chosen length and the group of the
 * tapped grid.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.widget.AdapterView;

class PeriodItemClickListener implements AdapterView.OnItemClickListener {
	final FitnessPage owner;
	PeriodItemClickListener(FitnessPage fitnessPage) {
		owner = fitnessPage;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps outside periodValues are ignored rather than throwing
		// ArrayIndexOutOfBoundsException.
		if(position > -1 && position < owner.periodValues.length) {
			int index = (Integer) parent.getTag();
			// Minutes become milliseconds: an entry of 5 gives 5*1000*60 = 300000.
			owner.openVideo("period", owner.periodValues[position]*1000*60, index, false);
		}
	}
}
