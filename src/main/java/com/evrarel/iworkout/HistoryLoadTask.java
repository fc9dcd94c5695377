/*
 * Loads history in two steps. The background step sends the page message 0, then message 1 with
 * total duration in arg1 and total energy in arg2, and returns a cursor over all rows, newest
 * first. On the UI thread the rows are copied into page.records and the cursor is closed. The
 * adapter is then refreshed and the dialog dismissed, after which a share tip may be scheduled.
 */
package com.evrarel.iworkout;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Message;

import com.evrarel.frame.AppHelper;

class HistoryLoadTask extends AsyncTask<Object, Integer, Cursor> {
	
	final HistoryPage page;
	
	HistoryLoadTask(HistoryPage page) {
		this.page = page;
	}
	
	protected Cursor queryHistory(Object... params) {
		page.sendEmptyMessage(0);
		Cursor c = page.historyDao.querySummary();
		
		// The summary message is sent only when the sum query yields a row.
		if(c != null && c.getCount() > 0) {
			c.moveToFirst();
			int totalDuration = c.getInt(0);
			int totalEnergy = c.getInt(1);
			
			Message message = new Message();
			message.arg1 = totalDuration;
			message.arg2 = totalEnergy;
			page.sendMessage(1, message);
		}
		if(c != null)
			c.close();
		
		return page.historyDao.queryAll();
	}
	
	protected void applyCursor(Cursor result) {
		// Runs on the UI thread because onPostExecute calls it.
		super.onPostExecute(result);
		
		try {
			// Cleared first so that a reload replaces the list rather than appending to it.
			page.records.clear();
			if(result != null && result.getColumnCount() > 0) {
				while(result.moveToNext()) {
					WorkoutStats history = new WorkoutStats();
					// Columns are read by position with column 0 skipped, so this depends on the
					// table's column order: time, duration, energy, score, persist.
					history.date = result.getInt(1);
					history.duration = result.getInt(2);
					history.energy = result.getInt(3);
					history.score = result.getInt(4);
					history.persist = result.getInt(5);
					page.records.add(history);
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			// Closed on every path, so the cursor never outlives this method.
			if(result != null)
				result.close();
		}
		
		page.historyAdapter.notifyDataSetChanged();
		AppHelper.dismissSafely(page.dialog);
		
		// at most once every ten days, and only after a positive score
		if(page.records.size() > 0 && System.currentTimeMillis() - AppHelper.getLongPref(page.activity, "last_share_time", 0L) > 864000000L) {
			if(((WorkoutStats) page.records.get(0)).score > 0) {
				// The timestamp is saved before posting, so a reload within the two-second delay
				// schedules no second tip.
				AppHelper.savePref(page.activity, "last_share_time", System.currentTimeMillis());
				page.handler.postDelayed(new ShareTipRunnable(this), 2L * 1000L);
			}
		}
	}
	
	@Override
	protected Cursor doInBackground(Object... params) {
		return queryHistory(params);
	}

	@Override
	protected void onPostExecute(Cursor result) {
		applyCursor(result);
	}
	
}
