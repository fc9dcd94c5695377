/*
 * Caches one history row's child views so HistoryAdapter can rebind a recycled row without looking
 * them up again; the holder lives in the row's tag.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.widget.TextView;

class HistoryViewHolder {
	@SuppressWarnings("unused")
	final HistoryAdapter adapter;
	TextView dateView;
	TextView scoreView;
	TextView durationView;
	TextView energyView;

	View tailView;
    TextView persistView;
    View statusLineView;

	HistoryViewHolder(HistoryAdapter adapter) {
		this.adapter = adapter;
	}
}
