/*
 * Records a finished workout in the history table off the main thread. The receiver hands over the
 * broadcast intent, and run opens the database and reads the duration and energy extras. It then
 * updates today's row, or inserts a new one and raises the stored score. The database is closed in
 * finally whether or not the write fails.
 */
package com.evrarel.iworkout.receiver;

import android.content.Context;
import android.content.Intent;

import com.evrarel.frame.AppHelper;
import com.evrarel.frame.DatabaseManager;
import com.evrarel.iworkout.HistoryDao;

import java.text.SimpleDateFormat;

class HistoryUpdater implements Runnable {
    final OperateReceiver receiver;
    Context context;
    Intent intent;
    public HistoryUpdater(OperateReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        DatabaseManager dm = AppHelper.openDatabase(context);
        HistoryDao dao = new HistoryDao(dm);

        int duration = intent.getIntExtra("video.life.workout_duration", 0);
        int energy = intent.getIntExtra("video.life.workout_energy", 0);
        try {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
            // Today's date becomes one int of yyyyMMdd digits, the key that hasRecord,
            // updateEnergy and insert share.
            int time = Integer.parseInt(fmt.format(System.currentTimeMillis()));
            if (dao.hasRecord(time)) {
                dao.updateEnergy(time, duration, energy);
            } else {
                int curLevel = AppHelper.getIntPref(context, "current_level", 0);
                int curScore = AppHelper.getIntPref(context, "current_score", 0);
                // A stored level of 0 counts as level 1; e.g. level 3 with score 10 saves 13,
                // while level 0 with score 10 saves 11.
                int level = curLevel == 0 ? 1 : curLevel;
                int score = curScore + level;
                dao.insert(time, duration, energy, level, dao.latestPersist()+1);
                AppHelper.savePref(context, "current_score", score);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dm.close();
        }
    }
}
