/*
 * Base presenter that owns one DatabaseManager. refresh opens it through AppHelper.openDatabase,
 * and onDestroy closes it before the base class runs its own teardown.
 */
package com.evrarel.iworkout;

import android.app.Activity;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.BasePresenter;
import com.evrarel.frame.DatabaseManager;

public abstract class DatabaseActivity extends BasePresenter {
	DatabaseManager db;
	
	public DatabaseActivity(Activity activity) {
		super(activity);
	}
	
	private void releaseDatabase() {
		if(db != null) {
			db.close();
			// Clearing the field makes a second release a no-op instead of a second close.
			db = null;
		}
	}
	
	@Override
	public void refresh() {
		db = AppHelper.openDatabase(activity);
	}
	
	@Override
	public void onDestroy() {
		releaseDatabase();
		super.onDestroy();
	}

}
