/*
 * Shows one grid cell per entry of the icon array, captioning each cell with its 1-based action
 * number and reusing inflated cells through an ActionGridHolder kept in the view's tag. The
 * inflater and the activity used for strings both come from the FitnessPage passed in.
 */
package com.evrarel.iworkout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrarel.iworkout.buttocks.R;

class ActionGridAdapter extends BaseAdapter {
	
	final FitnessPage page;
	private int[] icons;
	
	public ActionGridAdapter(FitnessPage page, int[] icons){
		this.page = page;
		this.icons = icons;
	}

	@Override
	public int getCount() {
		// The cell count follows the icon array, so the array passed to the constructor must not
		// be null.
		return icons.length;
	}

	@Override
	public Object getItem(int position) {
		// Items carry no data of their own, so both the item and its id are just the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		ActionGridHolder holder = null;
		// A cell is inflated and its views looked up only when there is no recycled view;
		// otherwise the holder saved in the tag supplies them.
		if(convertView == null) {
			convertView = page.inflater.inflate(R.layout.workout_home_grid_item, null);
			holder = new ActionGridHolder(this);
			holder.icon = (ImageView)convertView.findViewById(R.id.home_period_icon);
			holder.time = (TextView)convertView.findViewById(R.id.home_period_time);
			convertView.setTag(holder);
		}
		else {
			holder = (ActionGridHolder)convertView.getTag();
		}
		
		
		// The caption counts from 1, so position 0 is formatted as action 1 and position 4 as
		// action 5.
		holder.time.setText(page.activity.getString(R.string.action_title, (position + 1)));
		holder.icon.setBackgroundResource(R.drawable.home_header_icon_bg);
		
		try {
			holder.icon.setImageResource(icons[position]);
		} catch (Exception e) {
			
		}
		
		return convertView;
	}
}
