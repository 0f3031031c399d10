/*
 * Defines the StickerElement SQLite table, whose rows tie a title and a sound name to a sticker
 * through StickerID, and builds the statement that creates it.
 */
package com.dorrotec.vkvoicestickers.database;

import android.provider.BaseColumns;

public abstract class StickerElementTable implements BaseColumns {

    public static final String TABLE_NAME = "StickerElement";

    public static final String KEY_STICKER_ID = "StickerID";
    public static final String KEY_TITLE = "Title";
    public static final String KEY_NAME_SOUND = "NameSound";

    public static String getSQLCreateEntries() {
        // _ID comes from BaseColumns, so each row's key is the standard Android _id column.
        return "CREATE TABLE " + TABLE_NAME + "("
                + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_STICKER_ID + " INTEGER,"
                + KEY_TITLE + " TEXT,"
                + KEY_NAME_SOUND + " TEXT"
                + ")";
    }

}
