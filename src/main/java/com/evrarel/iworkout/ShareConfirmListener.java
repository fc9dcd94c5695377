/*
 * Confirms a history share by recording share type 1, which switches to the exchange tab, and then
 * closes the dialog.
 */
package com.evrarel.iworkout;

import android.view.View;

import com.evrarel.frame.CustomDialog;

class ShareConfirmListener implements View.OnClickListener {
	final HistoryPage owner;
	private final CustomDialog dialog;
	
	ShareConfirmListener(HistoryPage owner, CustomDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		owner.recordShare(1);
		dialog.dismiss();
	}

}
