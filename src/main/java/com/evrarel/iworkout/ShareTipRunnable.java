package com.evrarel.iworkout;

/**
 * Posted two seconds after a history load; shows the page's share-level tip.
 */
class ShareTipRunnable implements Runnable {
	
	final HistoryLoadTask task;
	
	ShareTipRunnable(HistoryLoadTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.page.shareLevel();
	}
}
