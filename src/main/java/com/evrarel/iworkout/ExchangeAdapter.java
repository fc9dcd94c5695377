/*
 * Supplies the rows of a list from the statuses held by ExchangePage. Each row is one TrendStatus
 * showing the sender, the message text and a profile image fetched through the page's imageLoader.
 * A row is inflated only when the list passes no old view, and its child views are cached in an
 * ExchangeViewHolder kept as the view's tag. Every read goes through the owner, so the list shows
 * whatever statuses the page holds when it next redraws.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrarel.iworkout.buttocks.R;

class ExchangeAdapter extends BaseAdapter {
	final ExchangePage owner;
	public ExchangeAdapter(ExchangePage exchangePage) {
		owner = exchangePage;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list can be attached before any statuses arrive.
		return owner.statuses == null ? 0 : owner.statuses.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the status, so callers that want the data must
		// read owner.statuses.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false for every position makes all rows non-clickable and non-selectable.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeViewHolder holder = null;
		// Only a fresh row pays for inflation and the three findViewById lookups. A recycled row
		// gets its holder back from the tag set below.
		if(convertView == null) {
			convertView = owner.inflater.inflate(R.layout.exchange_list_item, null);
			holder = new ExchangeViewHolder(this);
			holder.icon = (ImageView) convertView.findViewById(R.id.exchange_list_item_icon);
			holder.nameView = (TextView) convertView.findViewById(R.id.exchange_list_item_name);
			holder.textView = (TextView) convertView.findViewById(R.id.exchange_list_item_text);
			
			convertView.setTag(holder);
		}else {
			holder = (ExchangeViewHolder) convertView.getTag();
		}
		// The list is read by position and cast, so an element that is not a TrendStatus throws
		// ClassCastException here.
		final TrendStatus msg = (TrendStatus) owner.statuses.get(position);
		holder.nameView.setText(msg.fromUser);  
		holder.textView.setText(msg.text);
		// The image view is reused across rows, so each bind hands the loader this row's own URL.
		owner.imageLoader.displayImage(msg.profileImageUrl, holder.icon);
		return convertView;
	}
}
