/*
 * Handles the logout button of a dialog: it records 0 under "authed_weibo", tells ExchangePage
 * through message 1, then dismisses the dialog.
 */
package com.evrarel.iworkout;

import android.view.View;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.CustomDialog;

class LogoutClickListener implements View.OnClickListener {
	private final CustomDialog dialog;
	final ExchangePage owner;
	
	LogoutClickListener(ExchangePage exchangePage, CustomDialog customDialog) {
		owner = exchangePage;
		dialog = customDialog;
	}

	@Override
	public void onClick(View v) {
		// 0 marks no account, against the 1 for Sina and 2 for Twitter that the auth listeners
		// store under the same key.
		AppHelper.savePref(owner.activity, "authed_weibo", 0);
		// 1: logged out
		owner.sendEmptyMessage(1);
		dialog.dismiss();
	}
}
