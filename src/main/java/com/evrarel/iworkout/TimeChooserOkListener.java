/*
 * Saves the chosen hour, minute and alarm flag through SchemaPage.saveAlarm, then closes the
 * popup.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.widget.CheckBox;

class TimeChooserOkListener implements View.OnClickListener {
	final TimeChooserDialog dialog;
	private final CheckBox alarmCheck;
	
	TimeChooserOkListener(TimeChooserDialog dialog, CheckBox alarmCheck) {
		this.dialog = dialog;
		this.alarmCheck = alarmCheck;
	}

	@Override
	public void onClick(View v) {
		// Converts the minute index back to minutes: index 2 becomes 30.
		dialog.schemaPage.saveAlarm(dialog.hourWheel.getCurrentItem(), 
				dialog.minuteWheel.getCurrentItem() * 15, alarmCheck.isChecked());
		dialog.dismiss();
	}
	
}
