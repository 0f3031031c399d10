package com.dorrotec.vkvoicestickers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dorrotec.vkvoicestickers.database.DatabaseHelper;
import com.dorrotec.vkvoicestickers.database.StickerElementTable;
import com.dorrotec.vkvoicestickers.database.StickerPreviewTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        context = RuntimeEnvironment.getApplication();
    }

    /** An old database at the given version: one bundled set marked favorite, one set of the user's. */
    private void oldDatabase(int version) {
        context.getDatabasePath(DatabaseHelper.DATABASE_NAME).getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(DatabaseHelper.DATABASE_NAME), null);
        db.execSQL(StickerPreviewTable.getSQLCreateEntries());
        db.execSQL(StickerElementTable.getSQLCreateEntries());
        db.execSQL("INSERT INTO StickerPreview (StickerID, Title, PathImage, PathBigImage, IsMy, Favorite) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{7, "Mr. Marmok", "icon_7", "img_7", 0, 1});
        db.execSQL("INSERT INTO StickerPreview (StickerID, Title, PathImage, PathBigImage, IsMy, Favorite) VALUES (?, ?, ?, ?, ?, ?)",
                new Object[]{100, "Mine", "default_icon", "default_img", 1, 0});
        db.setVersion(version);
        db.close();
    }

    private int count(Cursor cursor) {
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void upgradeFromVersion10KeepsTheDataAndAddsTheNewElement() {
        oldDatabase(10);
        DatabaseHelper helper = DatabaseHelper.getInstance(context);

        assertEquals(1, count(helper.getMyStickers()));
        assertEquals(1, count(helper.getFavorites()));
        Cursor elements = helper.getStickerElements(7);
        assertEquals(1, elements.getCount());
        elements.moveToFirst();
        assertEquals("sound_27.mp3", elements.getString(elements.getColumnIndex("NameSound")));
        elements.close();
    }

    @Test
    public void upgradeFromAnyOtherVersionRebuildsTheSeededData() {
        oldDatabase(9);
        DatabaseHelper helper = DatabaseHelper.getInstance(context);

        assertEquals(0, count(helper.getMyStickers()));
        assertEquals(0, count(helper.getFavorites()));
        assertEquals(12, count(helper.getDefaultStickers()));
        assertEquals(28, count(helper.getStickerElements(7)));
    }
}
