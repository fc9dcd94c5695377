/*
 * Keeps one pending alarm for the next scheduled workout reminder and shows a notification when it
 * fires. onCreate stops at once unless the auto-setting pref is on. Otherwise it builds the alarm
 * PendingIntent, opens the database, schedules the next alarm and registers SchemaReceiver for the
 * change and notify broadcasts. Those handlers call back into scheduleNext and showNotification.
 * onDestroy starts the service again while the pref stays on.
 */
package com.evrarel.iworkout.service;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.IBinder;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.DatabaseManager;
import com.evrarel.iworkout.MainActivity;
import com.evrarel.iworkout.SchemaDao;
import com.evrarel.iworkout.SchemaItem;
import com.evrarel.iworkout.buttocks.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SchemaService extends Service {
    DatabaseManager database;
    SchemaDao scheduleDao;
    AlarmManager alarmManager;
    PendingIntent alarmIntent;
    
    public BroadcastReceiver receiver = new SchemaReceiver(this);
    
    /**
     * Reads the cursor's first row by column position, so the query must return id, day, time and
     * alarm in that order; time is packed as hour*100+minute, so 730 means 07:30.
     */
    private void scheduleAlarm(Cursor cur, Calendar calendar, boolean hasNext) {
        cur.moveToFirst();
        SchemaItem schema = new SchemaItem();
        schema.id = cur.getInt(0);
        schema.dayOfWeek = cur.getInt(1);
        schema.time = cur.getInt(2);
        schema.alarm = cur.getInt(3);
        // now uses the same hour*100+minute packing, e.g. 14:05 becomes 1405, so it compares
        // directly with schema.time.
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 100 + calendar.get(Calendar.MINUTE);
        int currentDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // The schema's week runs Monday to Sunday, whatever the locale's first day.
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        // schema.dayOfWeek starts at 1, so it is shifted to index calendarDayOfWeek.
        calendar.set(Calendar.DAY_OF_WEEK, AppHelper.calendarDayOfWeek[schema.dayOfWeek-1]);
        calendar.set(Calendar.HOUR_OF_DAY, schema.time/100);
        calendar.set(Calendar.MINUTE, schema.time % 100);
        calendar.set(Calendar.SECOND, 0);
        // hasNext is true only when queryNextAlarm found no row and the fallback query supplied
        // one.
        if (hasNext || schema.dayOfWeek == AppHelper.schemaDayOfWeek[calendar.getFirstDayOfWeek()-1]) {
            // The alarm moves one week ahead unless today is the week's first day and the alarm
            // time is still to come; an alarm for this very minute has just fired.
            if (currentDayOfWeek != calendar.getFirstDayOfWeek() || schema.time <= now) {
                calendar.add(Calendar.WEEK_OF_YEAR, 1);
            }
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        AppHelper.log("已经设置锻炼提醒:" + sdf.format(calendar.getTimeInMillis()));
        // RTC_WAKEUP wakes the device at that wall-clock time; alarmIntent is the same
        // PendingIntent each time, so setting it replaces any earlier alarm for it.
        alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), alarmIntent);
    }
    
    private void initHelpers() {
        if (database == null) {
            database = AppHelper.openDatabase(this);
            scheduleDao = new SchemaDao(database);
        }
    }

    private void releaseHelpers() {
        if (database != null) {
            database.close();
            database = null;
        }
    }
    
    /**
     * Looks for the first alarm after the current weekday and hhmm time, falls back to
     * queryNextAlarmOn when there is none, and returns with nothing scheduled if that is empty
     * too. Cancelling first means an empty schedule leaves no alarm pending.
     */
    public void scheduleNext() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = AppHelper.schemaDayOfWeek[calendar.get(Calendar.DAY_OF_WEEK)-1];
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        alarmManager.cancel(alarmIntent);
        Cursor cur = null;
        try {
            cur = scheduleDao.queryNextAlarm(dayOfWeek, hour * 100 + min);
            if (cur == null || cur.getCount() == 0) {
                if (cur != null) {
                    cur.close();
                }
                cur = scheduleDao.queryNextAlarmOn();
                if (cur == null || cur.getCount() == 0) {
                    return;
                }
                scheduleAlarm(cur, calendar, true);
            } else {
                scheduleAlarm(cur, calendar, false);
            }
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
    }
    /**
     * Swallows the exception unregisterReceiver throws for a receiver that was never registered,
     * as when onCreate stopped early.
     */
    public void unregister(BroadcastReceiver receiver) {
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }
    

    public void showNotification() {
        Intent toLaunch = new Intent(this, MainActivity.class);
        toLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent intentBack = PendingIntent.getActivity(this, 0,toLaunch, 0);
        Notification notification = new Notification(R.drawable.icon,getString(R.string.notify_workout_title), System.currentTimeMillis());
        notification.defaults |= Notification.DEFAULT_ALL;
        // FLAG_AUTO_CANCEL removes the notification when it is tapped, and FLAG_ONGOING_EVENT
        // keeps it from being swiped away.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        notification.setLatestEventInfo(this, getString(R.string.notify_workout_title), getString(R.string.notify_workout_msg), intentBack);
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // The layout id serves as a fixed notification id, so each new reminder replaces the
        // previous one.
        manager.notify(R.layout.maintab, notification);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        boolean autoSchedule = AppHelper.getBoolPref(this, "schema_auto_setting", false);
        if (!autoSchedule) {
            stopSelf();
            return;
        }
        startForeground(0, null);

        alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(SchemaReceiver.SCHEMA_NOTIFY);
        // setPackage limits the alarm broadcast to this app's receivers.
        intent.setPackage(this.getPackageName());
        alarmIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        initHelpers();
        scheduleNext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(SchemaReceiver.SCHEMA_CHANGED);
        filter.addAction(SchemaReceiver.SCHEMA_NOTIFY);
        registerReceiver(receiver, filter );
    }
    
    @Override
    public void onDestroy() {
        unregister(receiver);
        releaseHelpers();
        boolean autoSchedule = AppHelper.getBoolPref(this, "schema_auto_setting", false);
        // While auto scheduling is on, the service starts itself again as it is destroyed, which
        // keeps the alarm chain going; otherwise it only leaves the foreground state.
        if (autoSchedule) {
            Intent intent = new Intent(this, SchemaService.class);
            startService(intent);
        } else {
            stopForeground(true);
        }
        super.onDestroy();
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        AppHelper.log("start service:" + this.getClass().getName());
    }
}
