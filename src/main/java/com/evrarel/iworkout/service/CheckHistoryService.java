/*
 * Charges missed workout days against the stored score. On start it reads the weekdays that have
 * an alarm on and the date of the latest history row, then walks the days from that date up to
 * today. Each scheduled day in that span raises the absent count, lowers the score and adds a
 * zero-workout history row. The database helpers open in onCreate and close in onDestroy, and
 * onStart stops the service when it finishes or finds nothing to check.
 */
package com.evrarel.iworkout.service;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.IBinder;
import android.text.format.Time;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.DatabaseManager;
import com.evrarel.iworkout.HistoryDao;
import com.evrarel.iworkout.SchemaDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class CheckHistoryService extends Service {
    DatabaseManager database;
    HistoryDao historyDao;
    SchemaDao scheduleDao;

    /**
     * The null check opens the database once, so a repeated call does not open a second
     * connection.
     */
    private void initHelpers() {
        if (database == null) {
            database = AppHelper.openDatabase(this);
            historyDao = new HistoryDao(database);
            scheduleDao = new SchemaDao(database);
        }
    }

    private void releaseHelpers() {
        if (database != null) {
            database.close();
            database = null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        startForeground(0, null);
        initHelpers();
    }

    @Override
    public void onDestroy() {
        releaseHelpers();
        super.onDestroy();
    }

    private void stopSelfService() {
        stopForeground(true);
        stopSelf();
    }
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        List<Integer> days = new ArrayList<Integer>();
        Cursor cur = null;
        int latestTime = 0;
        try {
            cur = scheduleDao.queryAlarmOn();
            if (cur == null || cur.getCount() <= 0) {
                stopSelfService();
                return;
            }
            // Duplicate weekdays may be collected; the inner loop below breaks on the first match,
            // so a day is still charged once.
            while(cur.moveToNext()) {
                int dayOfWeek = cur.getInt(cur.getColumnIndex("dayofweek"));
                days.add(dayOfWeek);
            }
            if (cur != null) {
                cur.close();
            }
            cur = historyDao.queryLatest();
            if (cur != null && cur.getCount() > 0) {
                cur.moveToFirst();
                int idx = cur.getColumnIndex("time");
                latestTime = cur.getInt(idx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        
        // Needs at least one alarm day and a last history date. A history table with no rows
        // leaves latestTime at 0 and stops here.
        if (days == null || days.size() < 1 || latestTime == 0) {
            stopSelfService();
            return;
        }
        
        // latestTime is stored as yyyyMMdd
        Calendar calendar = Calendar.getInstance();
        // A value Y*10000 + M*100 + D gives year Y, month M-1 (Calendar months start at 0) and day
        // D; the time of day stays the current one.
        calendar.set(latestTime / 10000, latestTime % 10000 / 100 - 1, latestTime % 100);
        // Julian days by the device zone's local date; its offset is in seconds.
        long offsetTime = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
        // Starting one Julian day after the last record means that recorded day is never charged.
        int from = Time.getJulianDay(calendar.getTimeInMillis(), offsetTime) + 1;
        int to = Time.getJulianDay(System.currentTimeMillis(), offsetTime);
        int absentDays = AppHelper.getIntPref(this, "absent_days", 0);
        int score = AppHelper.getIntPref(this, "current_score", 0);
        // The loop stops before to, so today is never charged; with the last record two days back,
        // only yesterday is checked.
        for(; to > from; from++) {
            Time time = new Time();
            time.setJulianDay(from);
            for(Integer day: days) {
                if (day == AppHelper.schemaDayOfWeek[time.weekDay]) {
                    absentDays += 1;
                    // The penalty grows by one point for every ten absences: absences 1 to 9 lose
                    // 1 point each, 10 to 19 lose 2.
                    int lost = -(absentDays / 10 + 1);
                    score += lost;
                    AppHelper.savePref(this, "absent_days", absentDays);
                    // Only the stored value is clamped at 0; the running score can go negative,
                    // and later days subtract from that unclamped value.
                    AppHelper.savePref(this, "current_score", score < 0 ? 0 : score);
                    SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
                    int date = Integer.parseInt(fmt.format(time.toMillis(false)));
                    // The hasRecord check keeps a date from getting a second row; lost goes in the
                    // position where HistoryUpdater passes the level.
                    if (!historyDao.hasRecord(date)) {
                        historyDao.insert(date, 0, 0, lost, 0);
                    }
                    break;
                }
            }
        }
        stopSelfService();
    }
}
