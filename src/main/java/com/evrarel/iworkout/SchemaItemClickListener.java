/*
 * Matches a clicked row against SchemaPage.itemLayoutIds and opens the time chooser for that day
 * index; other ids are ignored.
 */
package com.evrarel.iworkout;

import android.view.View;

class SchemaItemClickListener implements View.OnClickListener {

	final SchemaPage page;
	
	SchemaItemClickListener(SchemaPage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		for (int i = 0; i < page.dayCount; i++) {
			if (v.getId() == SchemaPage.itemLayoutIds[i]) {
				page.showTimeChooser(i);
				break;
			}
		}
	}

}
