/*
 * The main-thread side of the market load: MarketIndexRequest sends empty messages, and this
 * switches the activity's views to match.
 */
package com.evrarel.iworkout;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evrarel.frame.AppHelper;
import com.evrarel.iworkout.buttocks.R;

/**
 * Made in DoMarketActivity's constructor, so it runs on the main thread: 0 shows the progress while
 * the catalogue loads, 1 shows the loaded catalogue, 2 says the network failed.
 */
class DoMarketHandler extends Handler {

	final DoMarketActivity activity;

	DoMarketHandler(DoMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any other code falls through the switch and does nothing.
		switch (msg.what) {
		case 0:
			activity.alertText.setVisibility(View.GONE);
			activity.dialog = AppHelper.showProgress(activity, null, null);
			break;
		case 1:
			// The adapter reads appGroups and appBeans, already set by MarketIndexRequest.parse;
			// the tabs are rebuilt only after the adapter is on the pager, as setViewPager
			// requires.
			activity.pager.setAdapter(activity.adapter);
			activity.tabs.setViewPager(activity.pager);
			AppHelper.dismissSafely(activity.dialog);
			break;
		case 2:
			// dialog comes from message 0, which getRequest sends before any result.
			AppHelper.dismissSafely(activity.dialog);
			activity.alertText.setText(R.string.domarket_network_failed);
			activity.alertText.setVisibility(View.VISIBLE);
			break;
		}
	}
}
