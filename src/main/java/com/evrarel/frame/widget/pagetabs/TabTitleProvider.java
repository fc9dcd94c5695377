package com.evrarel.frame.widget.pagetabs;

/**
 * A custom interface for providing tab view titles to
 * the view pager tabset using the index of the tab view
 * and a string title
 */
public interface TabTitleProvider {
        /**
         * position is the zero-based tab index, the same as the pager page.
         */
        String getTitle(int position);
}
