package com.evrarel.iworkout;

/**
 * Five public counters with no behaviour of their own.
 */
public class WorkoutStats {
	public int count1;
	public int count2;
	public int count3;
	public int count4;
	public int count5;
}
