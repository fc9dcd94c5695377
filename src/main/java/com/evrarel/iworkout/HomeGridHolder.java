/*
 * Caches one period grid cell's caption and icon views for reuse.
 */
package com.evrarel.iworkout;

import android.widget.ImageView;
import android.widget.TextView;

class HomeGridHolder {
	TextView time;
	ImageView icon;
	final HomeGridAdapter adapter;

	HomeGridHolder(HomeGridAdapter adapter) {
		this.adapter = adapter;
	}
}
