/*
 * Binds each WorkoutStats in page.records to a history row, recycling rows through a
 * HistoryViewHolder kept in the view's tag. A row shows the date, the signed score, the duration
 * in whole minutes and the energy. A positive persist value switches the score badge, text colour
 * and status line to the highlighted style and shows an HTML-coloured persist message. The tail
 * view appears only under the last row, and no row can be selected.
 */
package com.evrarel.iworkout;

import android.graphics.Color;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrarel.frame.AppHelper;
import com.evrarel.iworkout.buttocks.R;

import java.util.Date;

/**
 * Lists the owning page's workout records, one row per entry in page.records, in the order
 * they were loaded.
 */
class HistoryAdapter extends BaseAdapter {
	
	/**
	 * Supplies records, the inflater and the activity used for string resources.
	 */
	final HistoryPage page;

	HistoryAdapter(HistoryPage page) {
		this.page = page;
	}
	
	@Override
	public int getCount() {
		return page.records.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the record, so callers read page.records directly.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HistoryViewHolder holder = null;
		// A row is inflated only when there is no recycled view; the holder caches its children so
		// later binds skip findViewById.
		if (convertView == null) {
			convertView = page.inflater.inflate(R.layout.history_list_item, parent, false);
			holder = new HistoryViewHolder(this);
			holder.dateView = (TextView) convertView.findViewById(R.id.history_list_item_date);
			holder.persistView = (TextView) convertView.findViewById(R.id.history_list_item_persist);
			holder.scoreView = (TextView) convertView.findViewById(R.id.history_list_item_score);
			holder.durationView = (TextView) convertView.findViewById(R.id.history_list_item_duration);
			holder.energyView = (TextView) convertView.findViewById(R.id.history_list_item_energy);
			
			holder.tailView = convertView.findViewById(R.id.history_list_item_tail);
			holder.statusLineView = convertView.findViewById(R.id.history_list_item_status_line);
			convertView.setTag(holder);
		} else {
			holder = (HistoryViewHolder) convertView.getTag();
		}
		
		// page.records holds WorkoutStats objects, as filled by HistoryLoadTask.
		WorkoutStats history = (WorkoutStats) page.records.get(position);
		
		holder.dateView.setText(formatDate(history.date));
		// Negative scores already carry their minus sign; all others get a plus prefix, so 0 shows
		// as +0 and 5 as +5.
		holder.scoreView.setText(history.score < 0 ? String.valueOf(history.score) : AppHelper.join("+", history.score));
		// Duration is stored in seconds and rounded up to minutes: 61 s gives ceil(1.017) = 2, and
		// 120 s gives exactly 2.
		holder.durationView.setText(page.activity.getString(R.string.history_duration_text, (int) Math.ceil(history.duration / 60.0)));
		holder.energyView.setText(page.activity.getString(R.string.history_energy_text, history.energy));

        // Both branches set the badge, text colour, persist text and status line, so a recycled
        // row never keeps the previous row's style.
        if(history.persist > 0) {
	        holder.scoreView.setBackgroundResource(R.drawable.history_item_plus_bg);
			String html = formatPersist(history);
			holder.persistView.setText(Html.fromHtml(html));
			holder.scoreView.setTextColor(Color.WHITE);
			holder.statusLineView.setBackgroundResource(R.color.text_persist_color_blue);
		}else{
			holder.scoreView.setBackgroundResource(R.drawable.history_item_minus_bg);
			holder.scoreView.setTextColor(Color.BLACK);
			holder.persistView.setText(R.string.history_not_persist);
			holder.statusLineView.setBackgroundResource(R.color.text_persist_color_gray);
		}
		
		// The GONE branch resets recycled rows that were last drawn as the final row.
		holder.tailView.setVisibility(position == page.records.size() - 1 ? View.VISIBLE : View.GONE);
		return convertView;
	}

	// date is stored as yyyyMMdd
	private String formatDate(int date) {
		// The lowest two decimal digits are the day, the next two the month, and the rest the
		// year.
		int year = date / 10000;
		int month = (date % 10000) / 100;
		int day = date % 100;
		
		java.text.DateFormat df = DateFormat.getDateFormat(page.activity);
		// Date's constructor takes years since 1900 and a 0-based month, hence the two
		// subtractions; the result is formatted in the context's short date format.
		return df.format(new Date(year-1900,month-1,day));
	}

    private String formatPersist(WorkoutStats history){
		// Wraps the localised persist text in a blue font tag and the persist count in a green
		// one, closing and reopening the blue tag around the number for Html.fromHtml.
		return AppHelper.join("<font color='#33b5e5'>", page.activity.getString(R.string.history_persist_text, AppHelper.join("</font><font color='#669900'>", history.persist, "</font><font color='#33b5e5'>")), "</font>");
    }
	
	@Override
	public boolean isEnabled(int position) {
		// Returning false for every position makes all rows non-clickable.
		return false;
	}

}
