/*
 * Stores settings as name/value text rows through the handle from DaoUtil, so DaoUtil.init must
 * have run first. Ints are saved as decimal text and parsed back on read, and exist is a lookup
 * that checks for a non-null value.
 */
package com.lorsavan.support.db.config;

import android.content.ContentValues;
import android.database.Cursor;

import com.lorsavan.support.db.DaoUtil;

/**
 * Key/value settings kept in the config table of the app's database.
 */
public class ConfigUtil {

    public static boolean exist(String key) {
        // A row whose value is null counts as missing.
        return getConfigValue(key) != null;
    }

    public static void save(String key, int value) {
        save(key, String.valueOf(value));
    }

    public static void save(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("name", key);
        values.put("value", value);
        // replace inserts a row or, because name is the primary key, swaps out the row that
        // already has that name.
        DaoUtil.getDb().replace("config", null, values);
    }

    public static String getConfigValue(String key) {
        // At most one row can match because name is unique; the cursor is closed in finally even
        // when reading fails.
        Cursor cursor = DaoUtil.getDb().query("config", new String[]{"value"}, "name = ?", new String[]{key}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 0 when the key is missing or not a number.
     */
    public static int getIntConfigValue(String key) {
        try {
            // A missing key gives null, and Integer.parseInt throws NumberFormatException for null
            // just as for "abc", so both cases return 0.
            return Integer.parseInt(getConfigValue(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static void delete(String key) {
        DaoUtil.getDb().delete("config", "name = ?", new String[]{key});
    }
}
