package com.evrarel.iworkout;

/**
 * One history row: date as yyyyMMdd, duration in seconds, energy, score and persist.
 */
public class WorkoutStats {
	public int date;
	public int duration;
	public int energy;
	public int score;
	public int persist;
}
