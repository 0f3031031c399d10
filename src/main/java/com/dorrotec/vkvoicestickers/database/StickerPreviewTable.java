/*
 * Defines the StickerPreview SQLite table, one row per sticker with its title, two image paths and
 * two flags, and builds the statement that creates it.
 */
package com.dorrotec.vkvoicestickers.database;

import android.provider.BaseColumns;

public abstract class StickerPreviewTable implements BaseColumns {

    public static final String TABLE_NAME = "StickerPreview";

    public static final String KEY_STICKER_ID = "StickerID";
    public static final String KEY_TITLE = "Title";
    public static final String KEY_PATH_IMAGE = "PathImage";
    public static final String KEY_PATH_BIG_IMAGE = "PathBigImage";
    public static final String KEY_ISMY = "IsMy";
    public static final String KEY_FAVORITE = "Favorite";

    public static String getSQLCreateEntries() {
        // IsMy and Favorite have NUMERIC affinity, so SQLite stores the flags as numbers.
        // StickerID has no UNIQUE constraint, so this table does not reject duplicate ids.
        return "CREATE TABLE " + TABLE_NAME + "("
                + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + KEY_STICKER_ID + " INTEGER,"
                + KEY_TITLE + " TEXT,"
                + KEY_PATH_IMAGE + " TEXT,"
                + KEY_PATH_BIG_IMAGE + " TEXT,"
                + KEY_ISMY + " NUMERIC,"
                + KEY_FAVORITE + " NUMERIC"
                + ")";
    }
}
