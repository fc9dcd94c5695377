/*
 * Runs SQL on the history table, whose rows are keyed by an int date in the time column. Sessions
 * are inserted per date, and later totals for the same date are added onto the existing row. Reads
 * return cursors ordered newest first, or one summary row of totals. Callers must close the
 * cursors they receive; hasRecord and latestPersist close their own.
 */
package com.evrarel.iworkout;

import android.database.Cursor;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.DatabaseManager;

public class HistoryDao {
	
	DatabaseManager db;
	
	public HistoryDao(DatabaseManager db) {
		this.db = db;
	}
	
	public Cursor queryAll() {
		return db.query("select * from history order by time desc");
	}
	
	public void updateEnergy(int date, int seconds, int kcal) {
		// Adds to the stored totals instead of overwriting them, so two calls for one date
		// accumulate; a date with no row changes nothing.
		db.execute("update history set duration=duration+?, energy = energy+? where time=?", seconds, kcal, date);
	}

    public void insert(int date, int seconds, int kcal, int score, int persist) {
        db.execute("insert into history (time, duration, energy,score,persist) values(?,?,?,?,?)", date, seconds, kcal, score, persist);
    }
	
	public boolean hasRecord(int date) {
		String sql = AppHelper.join("select * from history where time=", date);
		Cursor c = null;
		try {
			c = db.query(sql);
            if(c == null)
                return false;

			// Any row for the date counts; a query that fails is logged and reported as no record.
			return c.getCount() > 0;
		} catch(Exception ex) {
			ex.printStackTrace();
		} finally {
			if(c != null)
				c.close();
		}
		return false;
	}

    public Cursor querySummary(){
        // Returns one row: summed duration in column 0 and summed energy in column 1.
        return db.query("select sum(duration),sum(energy) from history");
    }

    public Cursor queryLatest(){
        return db.query("select * from history order by time desc limit 1");
    }

    public int latestPersist(){
        Cursor c = null;
        try {
            c = queryLatest();
            // An empty table yields 0, as does any exception below.
            if(c == null || c.getCount() <= 0)
                return 0;

            c.moveToFirst();
            // Looks up persist by column name, while HistoryLoadTask reads it at position 5.
            int index = c.getColumnIndex("persist");
            return c.getInt(index);
        } catch(Exception ex) {
            ex.printStackTrace();
        } finally {
            if(c != null)
                c.close();
        }

        return 0;
    }
}
