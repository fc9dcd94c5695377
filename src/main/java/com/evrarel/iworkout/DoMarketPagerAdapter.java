/*
 * A pager adapter over the activity's parsed catalogue. appGroups gives the page count and the tab
 * titles, and appBeans[position] fills each page's list and click handler. Pages are ListViews
 * inflated on demand and removed when the pager releases them.
 */
package com.evrarel.iworkout;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evrarel.frame.widget.pagetabs.TabTitleProvider;
import com.evrarel.iworkout.buttocks.R;

/**
 * One page per catalogue group, each a list of the group's apps.
 */
class DoMarketPagerAdapter extends PagerAdapter implements TabTitleProvider {

	final DoMarketActivity activity;

	DoMarketPagerAdapter(Context context, DoMarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// Zero pages until the catalogue is parsed, so the pager stays empty before message 1.
		return activity.appGroups == null ? 0 : activity.appGroups.length;
	}

	@Override
	public String getTitle(int position) {
		// appGroups and appBeans are parallel arrays, both indexed by group.
		return activity.appGroups[position].title;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ListView list = (ListView) activity.inflater.inflate(R.layout.domarket_list, container, false);
		list.setAdapter(new DoMarketListAdapter(activity, activity.appBeans[position]));
		list.setOnItemClickListener(new DoMarketItemClickListener(activity, activity.appBeans[position]));
		container.addView(list);
		return list;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page object is the view itself, so identity is enough.
		return view == object;
	}
}
