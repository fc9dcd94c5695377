/*
 * Closes the time chooser on the first back-key press and consumes that event; key repeats and
 * other keys are left unhandled.
 */
package com.evrarel.iworkout;

import android.view.KeyEvent;
import android.view.View;

class TimeChooserKeyListener implements View.OnKeyListener {
	final TimeChooserDialog dialog;
	
	TimeChooserKeyListener(TimeChooserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dialog.dismiss();
			return true;
		}

		return false;
	}
	
}
