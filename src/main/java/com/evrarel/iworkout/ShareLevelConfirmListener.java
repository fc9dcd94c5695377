/*
 * Confirms a level share by recording share type 2, which switches to the exchange tab, and then
 * closes the dialog.
 */
package com.evrarel.iworkout;

import android.view.View;

import com.evrarel.frame.CustomDialog;

class ShareLevelConfirmListener implements View.OnClickListener {
	final HistoryPage owner;
	private final CustomDialog dialog;
	
	ShareLevelConfirmListener(HistoryPage owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		owner.recordShare(2);
		dialog.dismiss();

	}

}
