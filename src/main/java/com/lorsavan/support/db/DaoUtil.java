/*
 * Keeps one database handle for the whole process. init opens or creates support.db at version 1
 * through an SQLiteOpenHelper built on the application context, and getDb hands that handle to
 * callers such as ConfigUtil. getDb returns null until init has run.
 */
package com.lorsavan.support.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database. Calling init again with the same application is harmless.
 */
public class DaoUtil {
    private static Context appContext;
    private static SQLiteDatabase db;

    public static void init(Context context) {
        // Opens the database again only when nothing is open yet or the application context
        // differs; otherwise the existing handle is kept.
        if (db == null || appContext != context.getApplicationContext()) {
            appContext = context.getApplicationContext();
            db = new SQLiteOpenHelper(appContext, "support.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Runs only when the file is first created; making name the primary key lets
                    // ConfigUtil.save overwrite a setting by its key.
                    db.execSQL("CREATE TABLE config (name TEXT PRIMARY KEY, value TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
        }
    }

    public static SQLiteDatabase getDb() {
        return db;
    }
}
