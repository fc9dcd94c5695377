/*
 * Caches one action grid cell's caption and icon views for reuse.
 */
package com.evrarel.iworkout;

import android.widget.ImageView;
import android.widget.TextView;

class ActionGridHolder {
	TextView time;
	ImageView icon;
	final ActionGridAdapter adapter;

	ActionGridHolder(ActionGridAdapter adapter) {
		this.adapter = adapter;
	}
}
