/*
 * Flips a day's alarm checkbox when that day's bottom row is clicked. It finds the clicked view's
 * index in SchemaPage.itemBottomLayoutIds and toggles the checkbox with the same index in
 * alarmCheckIds.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.widget.CheckBox;

class AlarmCheckClickListener implements View.OnClickListener {
	
	final SchemaPage page;
	
	AlarmCheckClickListener(SchemaPage page) {
		this.page = page;
	}

	@Override
	public void onClick(View v) {
		// Only the first page.dayCount ids are searched, so a click on any other view does
		// nothing.
		for (int i = 0; i < page.dayCount; i++) {
			if (v.getId() == SchemaPage.itemBottomLayoutIds[i]) {
				CheckBox checkBox = (CheckBox) page.activity.findViewById(SchemaPage.alarmCheckIds[i]);
				checkBox.setChecked(!checkBox.isChecked());
				break;
			}
		}
	}

}
