/*
 * Runs SQL on the schema table, where each row has a dayofweek, a time and an alarm flag, with 1
 * meaning on. queryNextAlarm finds the first enabled alarm after a given day and time in the same
 * week. queryNextAlarmOn returns the enabled row with the lowest dayofweek, whatever its time.
 */
package com.evrarel.iworkout;

import android.database.Cursor;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.DatabaseManager;

public class SchemaDao {
	
	DatabaseManager db;
	
	public SchemaDao(DatabaseManager db) {
		this.db = db;
	}
	
	public Cursor queryAlarmOn() {
		return db.query("select * from schema where alarm=1");
	}
	
	public void updateAlarm(int day, int time, int alarm) {
		db.execute("update schema set time=?, alarm = ? where dayofweek=?", time, alarm, day);
	}
	
	public Cursor queryAll(){
		return db.query("select * from schema");
	}
	
	public Cursor  queryNextAlarmOn() {
		return db.query("select * from schema where alarm=1 order by dayofweek asc limit 1");
	}
	
	public Cursor queryNextAlarm(int currentDay, int currentTime) {
		// Example: day 3 and time 600 match days 4 and later, or day 3 with a time above 600; a
		// time of exactly 600 is excluded.
		String sql = AppHelper.join("select * from schema where (dayofweek>", currentDay, 
				" or (dayofweek=", currentDay, " and time>", currentTime, ")) and alarm=1 order by dayofweek asc limit 1");
		return db.query(sql);
	}
}
