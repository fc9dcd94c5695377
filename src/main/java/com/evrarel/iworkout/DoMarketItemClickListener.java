/*
 * Maps a tapped list row to its AppBean and starts a VIEW intent for it.
 */
package com.evrarel.iworkout;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped app's market page, or its download address when the market app is missing.
 */
class DoMarketItemClickListener implements AdapterView.OnItemClickListener {

	final DoMarketActivity activity;
	final AppBean[] beans;

	DoMarketItemClickListener(DoMarketActivity activity, AppBean[] beans) {
		this.activity = activity;
		this.beans = beans;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes beans directly, because the list shows this same array through
		// DoMarketListAdapter.
		AppBean bean = beans[position];
		String url = activity.marketInstalled ? "market://details?id=" + bean.packageName : bean.downloadUrl;
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
