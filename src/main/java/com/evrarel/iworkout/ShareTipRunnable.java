package com.evrarel.iworkout;

/**
 * Posted two seconds after a history load; calls releaseDatabase on the page.
 */
class ShareTipRunnable implements Runnable {
	
	final HistoryLoadTask task;
	
	ShareTipRunnable(HistoryLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.activity.releaseDatabase();
	}
}
