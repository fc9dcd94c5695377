package com.evrarel.iworkout.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evrarel.frame.AppHelper;

/**
 * Bound to one SchemaService instance and registered by it at runtime.
 */
class SchemaReceiver extends BroadcastReceiver {
    public static final String SCHEMA_CHANGED = "video.life.schema_changed";
    public static final String SCHEMA_NOTIFY = "video.life.schema_notified";
    
    final SchemaService service;
    SchemaReceiver(SchemaService service) {
        this.service = service;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppHelper.log("receiver:" +this.getClass().getName() + ";Action:" + action);
        if (SCHEMA_CHANGED.equals(action)) {
            // Rescheduling queries the database, so it runs on a separate thread.
            Thread thread = new SchemaRefreshThread(this);
            thread.start();
        } else if (SCHEMA_NOTIFY.equals(action)){
            service.showNotification();
            // The alarm that fired is spent, so the next one is set as on a change.
            new SchemaRefreshThread(this).start();
        }
    }
}
