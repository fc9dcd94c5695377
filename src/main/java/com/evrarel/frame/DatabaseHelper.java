/*
 * SQLiteOpenHelper for videolife.db at schema version 1, used by DatabaseManager; on first
 * creation it runs FrameUtils.createStatements and then seeds the schema table.
 */
package com.evrarel.frame;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper
{
    final DatabaseManager manager;

    DatabaseHelper(DatabaseManager manager, Context context)
    {
        super(context, "videolife.db", null, 1);
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {
        for (String str : FrameUtils.createStatements)
        {
            sqLiteDatabase.execSQL(str);
        }
        // Adds one row per day 1 to 7, the numbering schemaDayOfWeek uses, with alarm 0 and time
        // "2000", which the INTEGER column stores as 2000 and formatTime shows as "20:00".
        for (int i = 0; i < 7; i++)
        {
            ContentValues values = new ContentValues();
            values.put("dayofweek", i + 1);
            values.put("time", "2000");
            values.put("alarm", 0);
            sqLiteDatabase.insert("schema", null, values);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int version, int latestVersion)
    {
        // Entry i - 1 moves version i to i + 1, so an upgrade from 1 to 3 runs entries 0 then 1.
        for (int i = version; i < latestVersion; i++)
        {
            for (String sql : FrameUtils.upgradeStatements[(i - 1)])
            {
                sqLiteDatabase.execSQL(sql);
            }
        }
    }
}
