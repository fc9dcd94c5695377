/*
 * Handles the history-changed broadcast: it resets the stored absent-day count to 0 and passes the
 * intent to a new HistoryUpdater thread, so the database write stays off the receiver's thread.
 */
package com.evrarel.iworkout.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrarel.frame.AppHelper;

public class OperateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("video.life.history_changed".equals(action)) {
            AppHelper.savePref(context, "absent_days", 0);
            Thread thread = new Thread(new HistoryUpdater(this, context, intent));
            thread.start();
        }
    }
}
