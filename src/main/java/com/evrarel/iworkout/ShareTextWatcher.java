/*
 * Counts down from 140 as text is typed: after every edit the given TextView shows 140 minus the
 * current length, so 150 characters show -10.
 */
package com.evrarel.iworkout;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Shows how many of the 140 characters of a post are left.
 */
class ShareTextWatcher implements TextWatcher {
	final TextView limitView;

	ShareTextWatcher(TextView textView) {
		limitView = textView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		limitView.setText(String.valueOf(140 - s.length()));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
