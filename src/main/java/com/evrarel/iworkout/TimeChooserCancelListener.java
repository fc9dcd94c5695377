/*
 * Closes the time chooser popup without saving when its cancel button is clicked.
 */
package com.evrarel.iworkout;

import android.view.View;

class TimeChooserCancelListener implements View.OnClickListener {
	final TimeChooserDialog dialog;
	
	TimeChooserCancelListener(TimeChooserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
