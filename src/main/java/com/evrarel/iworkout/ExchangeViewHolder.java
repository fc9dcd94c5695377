/*
 * Keeps the icon, name and text views of one list row so ExchangeAdapter can refill a recycled row
 * without looking up its children again.
 */
package com.evrarel.iworkout;

import android.widget.ImageView;
import android.widget.TextView;

class ExchangeViewHolder{
	final ExchangeAdapter adapter;
	ImageView icon;
	TextView nameView;
	TextView textView;
	
	ExchangeViewHolder(ExchangeAdapter exchangeAdapter) {
		adapter = exchangeAdapter;
	}
}
