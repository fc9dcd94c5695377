package com.evrarel.frame.widget.pagetabs;

import android.view.View;

/**
 * A small class that handles click events for the tab
 * views.  Will also tell the view pager to change to the correct view
 * when the user clicks on the tab
 */
class TabClickListener implements View.OnClickListener {

        final ViewPagerTabs tabs;

        TabClickListener(ViewPagerTabs tabs) {
                this.tabs = tabs;
        }
        /**
         * The cast assumes this listener is set only on TabView instances, whose index is the
         * pager page.
         */
        @Override
        public void onClick(View v) {
                tabs.viewPager.setCurrentItem(((TabView) v).getIndex());
        }
}
