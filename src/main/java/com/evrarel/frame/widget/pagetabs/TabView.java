/*
 * A TextView that carries a fixed index, so a click on it can be mapped to a pager page.
 */
package com.evrarel.frame.widget.pagetabs;

import android.content.Context;
import android.widget.TextView;

/**
 * A title in the tab strip; its index is the pager page it turns to.
 */
class TabView extends TextView {

        final int index;

        TabView(Context context, int index) {
                super(context);
                this.index = index;
        }

        public int getIndex() {
                return index;
        }
}
