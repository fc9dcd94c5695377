/*
 * Binds one group's AppBean array to list rows. It reuses recycled rows and asks the shared
 * marketLoader for each icon.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrarel.iworkout.buttocks.R;

/**
 * The apps of one catalogue group: icon, name and description.
 */
class DoMarketListAdapter extends BaseAdapter {

	final DoMarketActivity activity;
	final AppBean[] beans;

	DoMarketListAdapter(DoMarketActivity activity, AppBean[] beans) {
		this.activity = activity;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.length;
	}

	@Override
	public Object getItem(int position) {
		return beans[position];
	}

	@Override
	public long getItemId(int position) {
		// Uses the index as the id, since the rows carry no ids of their own.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled row is given; attachToRoot is false because the
			// ListView adds the row itself.
			convertView = activity.inflater.inflate(R.layout.domarket_list_item, parent, false);
		}
		AppBean bean = beans[position];
		ImageView icon = (ImageView) convertView.findViewById(R.id.list_item_icon);
		// Reset to the placeholder before the loader is asked for the new url, so a reused row
		// does not keep the previous app's icon.
		icon.setImageResource(R.drawable.domarket_noimage);
		DoMarketActivity.marketLoader.displayImage(bean.iconUrl, icon);
		((TextView) convertView.findViewById(R.id.list_item_title)).setText(bean.name);
		((TextView) convertView.findViewById(R.id.list_item_content)).setText(bean.description);
		return convertView;
	}
}
