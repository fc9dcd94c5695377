package com.evrarel.iworkout;

/**
 * Plain holder for one schema row: its id, day of week, display name, time and alarm flag.
 */
public class SchemaItem {
	public int id;
	public int dayOfWeek;
	public String dayName;
	public int time;
	public int alarm;
}
