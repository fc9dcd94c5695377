/*
 * Owns one SQLite connection through DatabaseHelper: open creates it once, query and execute use
 * it, and close releases it so a later open can reconnect. query and execute require a prior open.
 */
package com.evrarel.frame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseManager
{
    private Context context;
    public DatabaseHelper databaseHelper;
    SQLiteDatabase database;

    public DatabaseManager(Context context)
    {
        this.context = context;
    }

    private Context getContext()
    {
        return this.context;
    }

    public Cursor query(String sql)
    {
        // The returned cursor belongs to the caller, who must close it.
        return database.rawQuery(sql, null);
    }

    public void open()
    {
        if (databaseHelper == null)
        {
            databaseHelper = new DatabaseHelper(this, getContext());
            // getReadableDatabase normally returns a writable database, which execute relies on.
            database = databaseHelper.getReadableDatabase();
        }
    }

    public void execute(String sql, Object... args)
    {
        database.execSQL(sql, args);
    }

    public void close()
    {
        if (databaseHelper != null)
        {
            database.close();
            databaseHelper.close();
            databaseHelper = null;
        }
    }
}
