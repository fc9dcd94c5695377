/*
 * Shows one grid cell per entry of page.periodValues, captioning each with that value followed by
 * the duration unit and taking its icon from WorkoutData.periodIcons at the same position. Cells
 * are reused through a HomeGridHolder kept in the view's tag, and the inflater and activity both
 * come from the FitnessPage.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrarel.frame.AppHelper;
import com.evrarel.iworkout.buttocks.R;

import workout.resources.WorkoutData;

class HomeGridAdapter extends BaseAdapter {
	final FitnessPage page;

	HomeGridAdapter(FitnessPage page) {
		this.page = page;
	}

	@Override
	public int getCount() {
		// The number of cells follows periodValues, not the length of the icon array.
		return page.periodValues.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeGridHolder holder = null;
		// A cell is inflated and its views looked up only when there is no recycled view;
		// otherwise the holder saved in the tag supplies them.
		if(convertView == null) {
			convertView = page.inflater.inflate(R.layout.workout_home_grid_item, null);
			holder = new HomeGridHolder(this);
			holder.icon = (ImageView)convertView.findViewById(R.id.home_period_icon);
			holder.time = (TextView)convertView.findViewById(R.id.home_period_time);
			convertView.setTag(holder);
		}
		else {
			holder = (HomeGridHolder)convertView.getTag();
		}
		
		// The value at this position is joined with the localized duration unit to form the
		// caption.
		holder.time.setText(AppHelper.join(page.periodValues[position], page.activity.getString(R.string.duration_unit)));
		
		try {
			holder.icon.setImageResource(WorkoutData.periodIcons[position]);
		} catch (Exception e) {
			
		}
		
		return convertView;
	}

}
