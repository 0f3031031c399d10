/*
 * Keeps sticker packs and their voice clips in a two-table SQLite database. StickerPreview holds
 * one row per pack: StickerID, title, two image names, an IsMy flag and a Favorite flag.
 * StickerElement holds the clips, linked to a pack only by StickerID. All callers share one helper
 * through getInstance. onCreate writes the schema and the built-in packs, and onUpgrade either
 * keeps existing rows and adds one clip or drops both tables and rebuilds them. The public add,
 * delete and update methods write through getWritableDatabase, while the query methods return open
 * Cursors that the caller owns and closes.
 */
package com.dorrotec.vkvoicestickers.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * SQLiteOpenHelper opens the file lazily. The first getReadableDatabase or getWritableDatabase
 * call runs onCreate for a new file, or onUpgrade when the stored version is below
 * DATABASE_VERSION. Either callback runs inside a transaction that the helper commits only if the
 * callback returns normally.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes the framework call onUpgrade with the version stored in the file.
     * The switch there is keyed on that old value, so any old version without its own case falls
     * into the drop-and-rebuild default.
     */
    public static final int DATABASE_VERSION = 11;
    /**
     * Name of the file the helper opens in the app's database directory. Changing it starts from a
     * new empty file, which goes through onCreate.
     */
    public static final String DATABASE_NAME = "VoiceStickers.db";

    /**
     * Created lazily by getInstance and then kept in this static field, so every caller in the
     * process shares one helper and the database it caches.
     */
    private static DatabaseHelper sInstance;

    /**
     * Only the first call's context is used to build the helper; later calls return the stored
     * instance and ignore their argument. Building the helper does not open the database, which
     * waits until the first read or write.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DatabaseHelper(context);
        }
        return sInstance;
    }

    /**
     * Private so that instances come only from getInstance. The null CursorFactory means queries
     * return the default SQLite cursor type.
     */
    private DatabaseHelper(Context context) {
        super(context,DATABASE_NAME,null,DATABASE_VERSION);
    }

    /**
     * Runs only when the file has no schema yet. The tables must exist before fillData inserts
     * into both. Their definitions come from StickerPreviewTable and StickerElementTable, and
     * their column names must match the ContentValues keys used throughout this class. Otherwise
     * each insert returns -1 and the row is silently skipped.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StickerPreviewTable.getSQLCreateEntries());
        db.execSQL(StickerElementTable.getSQLCreateEntries());

        // Seeding uses the db handed in rather than getWritableDatabase, because the helper is
        // still opening the database here and a nested get call would throw. Because onCreate runs
        // inside the helper's transaction, all 373 seed inserts commit together.
        fillData(db);
    }

    /**
     * Called only when the stored version is lower than DATABASE_VERSION, so with version 11,
     * oldVersion lies between 1 and 10. From 10, the switch does nothing and the trailing if adds
     * one clip, so every existing row and Favorite flag is kept. From 9, or from 1 to 8, both
     * tables are dropped and reseeded. That discards rows added through addNewSticker and resets
     * every Favorite flag to 0.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every case ends in break, so exactly one branch runs, and the version-10 insert below
        // happens after the switch.
        switch(oldVersion) {
            // A version-10 file already has the current schema and seed, so nothing is dropped
            // here; its only change is the single insert after the switch.
            case 10:break;
            // Version 9 gets the same full rebuild as the default branch. IF EXISTS stops the drop
            // from failing when a table is absent. These literal table names must stay equal to
            // the ones the create statements use, or the old table is left in place.
            case 9:db.execSQL("DROP TABLE IF EXISTS StickerPreview");
                db.execSQL("DROP TABLE IF EXISTS StickerElement");
                // Calling onCreate on the same db handle reuses the schema and seed path inside
                // the upgrade transaction, so an exception part-way through also rolls back the
                // drops above.
                onCreate(db);
                break;
            // Covers every old version without its own case, which is 1 through 8 at the current
            // DATABASE_VERSION, using the same drop-and-recreate sequence.
            default:db.execSQL("DROP TABLE IF EXISTS StickerPreview");
                db.execSQL("DROP TABLE IF EXISTS StickerElement");
                onCreate(db);
                break;
        }
        // Older databases were recreated above and already contain this element
        if(oldVersion == 10) {
            // Adds the row that fillData places last for pack 7. It goes through
            // fillNewStickerElement with the passed db, because calling getWritableDatabase from
            // inside onUpgrade would try to reopen the database mid-upgrade.
            fillNewStickerElement(db, 7, "Хочешь в рот?", "sound_27.mp3");
        }
    }

    /**
     * Inserts a pack row with the given IsMy value. getDefaultStickers and getMyStickers match
     * only IsMy 0 and 1, so any other value keeps the row out of both lists, though it can still
     * appear in getFavorites once marked. Duplicate stickerID values are not checked here. A
     * duplicate would share its clips and its favorite flag with the existing pack through the
     * StickerID filters below. Returns the new row ID, or -1 if SQLite rejects the insert.
     */
    public long addNewSticker(int stickerID, String title, String pathImage, String pathBigImage, int isMy) {
        // Fetched on each call; the helper caches the opened database, so only the first such call
        // can trigger onCreate or onUpgrade.
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("StickerID", stickerID);
        values.put("Title", title);
        values.put("PathImage", pathImage);
        values.put("PathBigImage", pathBigImage);
        values.put("IsMy", isMy);
        // Forced to 0 whatever the caller wants, so a new pack stays out of getFavorites until
        // updateSticker marks it.
        values.put("Favorite", 0);
        // A null nullColumnHack is enough here because values always holds six entries. That
        // argument only matters when an insert has no columns.
        return db.insert("StickerPreview",
                null,values);
    }

    /**
     * A clip is tied to its pack only through StickerID, and nothing here checks that a pack with
     * that ID exists. The seed numbers sound names from sound_0.mp3 in every pack, so a clip is
     * identified by its StickerID and NameSound together, not by the name alone. Returns the row
     * ID, or -1 on failure.
     */
    public long addNewStickerElement(int stickerID,String title,String nameSound) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("StickerID", stickerID);
        values.put("Title", title);
        values.put("NameSound", nameSound);
        return db.insert("StickerElement",
                null,values);
    }

    /**
     * Matches the _id column, not StickerID. The int count from delete is widened to long; it is 0
     * when no row has that id.
     */
    public long deleteStickerElement(int id) {
        SQLiteDatabase db = getWritableDatabase();
        return db.delete("StickerElement",
                "_id = ?",
                new String[]{Integer.toString(id)});

    }

    /**
     * Removes a pack's clips first, then its preview row, without any IsMy filter, so seeded packs
     * can be deleted as well. Only the preview count is returned. For example, deleting stickerID
     * 3 on seeded data removes 28 clips and returns 1. An ID that has clips but no preview row
     * returns 0 even though clips were removed.
     */
    public long deleteSticker(int stickerID) {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("StickerElement",
                "StickerID = ?",
                new String[]{Integer.toString(stickerID)});
        return db.delete("StickerPreview",
                "StickerID = ?",
                new String[]{Integer.toString(stickerID)});
    }

    /**
     * Changes every pack row carrying this StickerID and returns how many rows changed, 0 for an
     * unknown ID. For example, updateSticker(2, true) on seeded data returns 1, after which pack 2
     * appears in getFavorites.
     */
    public long updateSticker(int stickerID,boolean value) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // Stored as integer 1 or 0 because SQLite has no boolean type, and getFavorites compares
        // the column with 1.
        values.put("Favorite", value?1:0);
        return db.update("StickerPreview",
                values,
                "StickerID = ?",
                new String[]{Integer.toString(stickerID)});

    }

    /**
     * The null arguments select all columns with no grouping or ordering, so row order is whatever
     * SQLite yields. Every seeded pack has IsMy 0, so on a fresh database this returns the 12 rows
     * written by fillData. The Cursor reads lazily, so the helper's database has to stay open
     * while the cursor is in use.
     */
    public Cursor getDefaultStickers() {
        SQLiteDatabase db = getReadableDatabase();
        return db.query("StickerPreview",
                null,
                "IsMy = 0",
                null,
                null,
                null,
                null);
    }

    /**
     * Same query shape as getDefaultStickers but for IsMy 1. Only rows inserted through
     * addNewSticker can carry that value, so on a fresh database this cursor is empty rather than
     * null.
     */
    public Cursor getMyStickers() {
        SQLiteDatabase db = getReadableDatabase();
        return db.query("StickerPreview",
                null,
                "IsMy = 1",
                null,
                null,
                null,
                null);
    }

    /**
     * Filters only on Favorite, so marked packs come back whether IsMy is 0 or 1. In this class,
     * updateSticker is the only method that can set Favorite to 1; every insert path writes 0.
     */
    public Cursor getFavorites() {
        SQLiteDatabase db = getReadableDatabase();
        return db.query("StickerPreview",
                null,
                "Favorite = 1",
                null,
                null,
                null,
                null);
    }

    /**
     * Binds the ID as a selection argument instead of concatenating it into the SQL. An ID with no
     * clips yields an empty cursor. On seeded data, stickerID 4 returns 57 rows and stickerID 9
     * returns 17.
     */
    public Cursor getStickerElements(int stickerID) {
        SQLiteDatabase db = getReadableDatabase();
        return db.query("StickerElement",
                null,
                "StickerID = ?",
                new String[]{Integer.toString(stickerID)},
                null,
                null,
                null);
    }

    /**
     * Writes each pack row followed by its clips: 12 packs with IDs 0 to 11 and 361 clips in all.
     * Each pack's image names are icon_N and img_N after its ID. Each clip list numbers its sounds
     * from sound_0.mp3 upward without gaps. Every pack gets IsMy 0, which is what places the seed
     * in getDefaultStickers. IDs are written literally in each call and nothing computes them, so
     * they must stay distinct here and from IDs passed to addNewSticker.
     */
    private void fillData(SQLiteDatabase db) {
        // Pack 0 has 31 clips, sound_0.mp3 to sound_30.mp3.
        fillNewSticker(db,0,"Big Russian Boss","icon_0","img_0",0);
            fillNewStickerElement(db,0,"Йоу, сук","sound_0.mp3");
            fillNewStickerElement(db,0,"Здарова, пидр","sound_1.mp3");
            fillNewStickerElement(db,0,"Брат","sound_2.mp3");
            fillNewStickerElement(db,0,"Покажи титьки","sound_3.mp3");
            fillNewStickerElement(db,0,"Ну бля","sound_4.mp3");
            fillNewStickerElement(db,0,"А...","sound_5.mp3");
            fillNewStickerElement(db,0,"U know","sound_6.mp3");
            fillNewStickerElement(db,0,"Бич","sound_7.mp3");
            fillNewStickerElement(db,0,"Давай, лох","sound_8.mp3");
            fillNewStickerElement(db,0,"И че?","sound_9.mp3");
            fillNewStickerElement(db,0,"Шлеп задом","sound_10.mp3");
            fillNewStickerElement(db,0,"М...","sound_11.mp3");
            fillNewStickerElement(db,0,"ПНХ","sound_12.mp3");
            fillNewStickerElement(db,0,"Хахаха","sound_13.mp3");
            fillNewStickerElement(db,0,"Тебе за это прилетит","sound_14.mp3");
            fillNewStickerElement(db,0,"Но это неточно","sound_15.mp3");
            fillNewStickerElement(db,0,"Почему так?","sound_16.mp3");
            fillNewStickerElement(db,0,"Какого хера?","sound_17.mp3");
            fillNewStickerElement(db,0,"Че вы не смеетесь?","sound_18.mp3");
            fillNewStickerElement(db,0,"Это правда","sound_19.mp3");
            fillNewStickerElement(db,0,"Мне просто рассказывали","sound_20.mp3");
            fillNewStickerElement(db,0,"Давайте без этой хуйни","sound_21.mp3");
            fillNewStickerElement(db,0,"Ты редкостное говно","sound_22.mp3");
            fillNewStickerElement(db,0,"Мне поебаать","sound_23.mp3");
            fillNewStickerElement(db,0,"Дааа..","sound_24.mp3");
            fillNewStickerElement(db,0,"Погнали","sound_25.mp3");
            fillNewStickerElement(db,0,"Прям отвечаешь?","sound_26.mp3");
            fillNewStickerElement(db,0,"Я пошутил, не надо","sound_27.mp3");
            fillNewStickerElement(db,0,"Вот тут ты меня поймал","sound_28.mp3");
            fillNewStickerElement(db,0,"Ахуенно, да?","sound_29.mp3");
            fillNewStickerElement(db,0,"Ты подъебал меня?","sound_30.mp3");
        // Pack 1 has 34 clips, sound_0.mp3 to sound_33.mp3. Its sound_0.mp3 is a different row
        // from pack 0's even though the name is the same.
        fillNewSticker(db,1,"Непосредственно Каха","icon_1","img_1",0);
            fillNewStickerElement(db,1,"Желание бешшенное","sound_0.mp3");
            fillNewStickerElement(db,1,"Че делаешь?","sound_1.mp3");
            fillNewStickerElement(db,1,"Прикольная песня","sound_2.mp3");
            fillNewStickerElement(db,1,"Какая разница","sound_3.mp3");
            fillNewStickerElement(db,1,"Да, братан","sound_4.mp3");
            fillNewStickerElement(db,1,"Иди нахуй","sound_5.mp3");
            fillNewStickerElement(db,1,"Какой он конченный","sound_6.mp3");
            fillNewStickerElement(db,1,"Конечно, братан","sound_7.mp3");
            fillNewStickerElement(db,1,"Не сомневайтесь во мне","sound_8.mp3");
            fillNewStickerElement(db,1,"От латинского будет","sound_9.mp3");
            fillNewStickerElement(db,1,"Понял шутку","sound_10.mp3");
            fillNewStickerElement(db,1,"Пошел нахуй, я кайфую","sound_11.mp3");
            fillNewStickerElement(db,1,"Ты че ахуел?","sound_12.mp3");
            fillNewStickerElement(db,1,"Удар имею 120 джоулей","sound_13.mp3");
            fillNewStickerElement(db,1,"Сламальникус ебальникус","sound_14.mp3");
            fillNewStickerElement(db,1,"Я в тебе ебал абсолютно все","sound_15.mp3");
            fillNewStickerElement(db,1,"Я же говорил","sound_16.mp3");
            fillNewStickerElement(db,1,"Да ну нахуй","sound_17.mp3");
            fillNewStickerElement(db,1,"Давай газуй","sound_18.mp3");
            fillNewStickerElement(db,1,"Достал нож - режь","sound_19.mp3");
            fillNewStickerElement(db,1,"Не ахуеешь?","sound_20.mp3");
            fillNewStickerElement(db,1,"Это потрясающая новость","sound_21.mp3");
            fillNewStickerElement(db,1,"Я обескуражен","sound_22.mp3");
            fillNewStickerElement(db,1,"Кто тебя создал такую","sound_23.mp3");
            fillNewStickerElement(db,1,"Не помещается","sound_24.mp3");
            fillNewStickerElement(db,1,"Я духом сильный","sound_25.mp3");
            fillNewStickerElement(db,1,"Оставь его","sound_26.mp3");
            fillNewStickerElement(db,1,"Люди женятся","sound_27.mp3");
            fillNewStickerElement(db,1,"Ты как меня нашел?","sound_28.mp3");
            fillNewStickerElement(db,1,"Пошла она нахуй","sound_29.mp3");
            fillNewStickerElement(db,1,"Один остался","sound_30.mp3");
            fillNewStickerElement(db,1,"Самые уебищные","sound_31.mp3");
            fillNewStickerElement(db,1,"Заменяет сигарету","sound_32.mp3");
            fillNewStickerElement(db,1,"С Днюхой!","sound_33.mp3");
        // Pack 2 has 28 clips, sound_0.mp3 to sound_27.mp3.
        fillNewSticker(db,2,"Сергей Дружко","icon_2","img_2",0);
            fillNewStickerElement(db,2,"Вряд ли кто-то из вас","sound_0.mp3");
            fillNewStickerElement(db,2,"Это неправда","sound_1.mp3");
            fillNewStickerElement(db,2,"Где-то уже это видел","sound_2.mp3");
            fillNewStickerElement(db,2,"Что это?","sound_3.mp3");
            fillNewStickerElement(db,2,"Вы понимаете о чем говорят?","sound_4.mp3");
            fillNewStickerElement(db,2,"Есть странная особенность","sound_5.mp3");
            fillNewStickerElement(db,2,"Я вышел в интернет","sound_6.mp3");
            fillNewStickerElement(db,2,"Конечно, нет","sound_7.mp3");
            fillNewStickerElement(db,2,"Я не сошел с ума","sound_8.mp3");
            fillNewStickerElement(db,2,"Сильное заявление","sound_9.mp3");
            fillNewStickerElement(db,2,"Мы на правильном пути","sound_10.mp3");
            fillNewStickerElement(db,2,"Не верю","sound_11.mp3");
            fillNewStickerElement(db,2,"Какой-то набор слов","sound_12.mp3");
            fillNewStickerElement(db,2,"Называется мем","sound_13.mp3");
            fillNewStickerElement(db,2,"Я такого не ожидал","sound_14.mp3");
            fillNewStickerElement(db,2,"Вечна только любовь","sound_15.mp3");
            fillNewStickerElement(db,2,"Хорошая шутка","sound_16.mp3");
            fillNewStickerElement(db,2,"Кто не понял, тот поймет","sound_17.mp3");
            fillNewStickerElement(db,2,"За репост не сажают","sound_18.mp3");
            fillNewStickerElement(db,2,"Кто все эти люди?","sound_19.mp3");
            fillNewStickerElement(db,2,"Хайпанем немножечко","sound_20.mp3");
            fillNewStickerElement(db,2,"Полезная информация","sound_21.mp3");
            fillNewStickerElement(db,2,"Продолжаем хайпить","sound_22.mp3");
            fillNewStickerElement(db,2,"Не лайкайте","sound_23.mp3");
            fillNewStickerElement(db,2,"Воровать - не плохо","sound_24.mp3");
            fillNewStickerElement(db,2,"Это знают даже дети","sound_25.mp3");
            fillNewStickerElement(db,2,"Я надеюсь","sound_26.mp3");
            fillNewStickerElement(db,2,"Я не знаю","sound_27.mp3");
        // Pack 3 also has 28 clips, sound_0.mp3 to sound_27.mp3.
        fillNewSticker(db,3,"Плюшевая борода","icon_3","img_3",0);
            fillNewStickerElement(db,3,"Ебааать","sound_0.mp3");
            fillNewStickerElement(db,3,"А не пойти-ка бы вам нахуй","sound_1.mp3");
            fillNewStickerElement(db,3,"Взорвись","sound_2.mp3");
            fillNewStickerElement(db,3,"Боль пытается играть со мной","sound_3.mp3");
            fillNewStickerElement(db,3,"Днище сорвало","sound_4.mp3");
            fillNewStickerElement(db,3,"Не хочу делать правильно","sound_5.mp3");
            fillNewStickerElement(db,3,"Я ебашу это дерьмо так, как я хочу","sound_6.mp3");
            fillNewStickerElement(db,3,"Я воспитаю тебя","sound_7.mp3");
            fillNewStickerElement(db,3,"Иди нахуй","sound_8.mp3");
            fillNewStickerElement(db,3,"Клюет головой","sound_9.mp3");
            fillNewStickerElement(db,3,"Кто мне будет мешать","sound_10.mp3");
            fillNewStickerElement(db,3,"Лысый уёба","sound_11.mp3");
            fillNewStickerElement(db,3,"Не позорься, иди нахуй","sound_12.mp3");
            fillNewStickerElement(db,3,"Нехуй высиживать яйца дома","sound_13.mp3");
            fillNewStickerElement(db,3,"Ниже","sound_14.mp3");
            fillNewStickerElement(db,3,"Ну его нахуй","sound_15.mp3");
            fillNewStickerElement(db,3,"Отвечаю","sound_16.mp3");
            fillNewStickerElement(db,3,"Повесил мину на жопу","sound_17.mp3");
            fillNewStickerElement(db,3,"Понял меня?","sound_18.mp3");
            fillNewStickerElement(db,3,"С ума сойти","sound_19.mp3");
            fillNewStickerElement(db,3,"Сидишь дома","sound_20.mp3");
            fillNewStickerElement(db,3,"Стучишь как в туалет","sound_21.mp3");
            fillNewStickerElement(db,3,"Сухая колбаса","sound_22.mp3");
            fillNewStickerElement(db,3,"Тяни это дерьмо","sound_23.mp3");
            fillNewStickerElement(db,3,"Тяни это дерьмо, пельмешек","sound_24.mp3");
            fillNewStickerElement(db,3,"Хуй прострелишь","sound_25.mp3");
            fillNewStickerElement(db,3,"Эта тушка пришла сюда срать","sound_26.mp3");
            fillNewStickerElement(db,3,"Это все пиздеж","sound_27.mp3");
        // Pack 4 has the longest list, 57 clips, sound_0.mp3 to sound_56.mp3.
        fillNewSticker(db,4,"Владимир Жириновский","icon_4","img_4",0);
            fillNewStickerElement(db,4,"Ахтунг!","sound_0.mp3");
            fillNewStickerElement(db,4,"Вы немецкий язык знаете?","sound_1.mp3");
            fillNewStickerElement(db,4,"Понятно?","sound_2.mp3");
            fillNewStickerElement(db,4,"Естественно","sound_3.mp3");
            fillNewStickerElement(db,4,"Хорошо","sound_4.mp3");
            fillNewStickerElement(db,4,"Ладно","sound_5.mp3");
            fillNewStickerElement(db,4,"Нет","sound_6.mp3");
            fillNewStickerElement(db,4,"Не надо","sound_7.mp3");
            fillNewStickerElement(db,4,"Хээ","sound_8.mp3");
            fillNewStickerElement(db,4,"Когда?","sound_9.mp3");
            fillNewStickerElement(db,4,"Объясняю","sound_10.mp3");
            fillNewStickerElement(db,4,"Почему?","sound_11.mp3");
            fillNewStickerElement(db,4,"В чем проблема-то?","sound_12.mp3");
            fillNewStickerElement(db,4,"Зачем?","sound_13.mp3");
            fillNewStickerElement(db,4,"Абсолютно правильно","sound_14.mp3");
            fillNewStickerElement(db,4,"Не буду, не хочу!","sound_15.mp3");
            fillNewStickerElement(db,4,"Просто я занят","sound_16.mp3");
            fillNewStickerElement(db,4,"Со всеми могу поговорить","sound_17.mp3");
            fillNewStickerElement(db,4,"Слушайте, что я вам говорю","sound_18.mp3");
            fillNewStickerElement(db,4,"Свобода слова","sound_19.mp3");
            fillNewStickerElement(db,4,"Помолчите, сейчас время наше","sound_20.mp3");
            fillNewStickerElement(db,4,"Я говорю помолчите","sound_21.mp3");
            fillNewStickerElement(db,4,"Молчать!","sound_22.mp3");
            fillNewStickerElement(db,4,"Кто вам позволяет вести себя так?","sound_23.mp3");
            fillNewStickerElement(db,4,"Не нравится - выйдите вон!","sound_24.mp3");
            fillNewStickerElement(db,4,"Понял, ты, сраный ковбой","sound_25.mp3");
            fillNewStickerElement(db,4,"Ты с кем шутишь?","sound_26.mp3");
            fillNewStickerElement(db,4,"Я такой, какой есть","sound_27.mp3");
            fillNewStickerElement(db,4,"Я веду себя как надо","sound_28.mp3");
            fillNewStickerElement(db,4,"Я более заслуженный человек","sound_29.mp3");
            fillNewStickerElement(db,4,"Ты почему не любишь женщин?","sound_30.mp3");
            fillNewStickerElement(db,4,"Скажи да, нет?","sound_31.mp3");
            fillNewStickerElement(db,4,"Кто ты такой вообще?","sound_32.mp3");
            fillNewStickerElement(db,4,"Вы - подонок","sound_33.mp3");
            fillNewStickerElement(db,4,"Совести у вас нет","sound_34.mp3");
            fillNewStickerElement(db,4,"Подлец","sound_35.mp3");
            fillNewStickerElement(db,4,"Типичный придурок","sound_36.mp3");
            fillNewStickerElement(db,4,"Этот недоумок полупьяный","sound_37.mp3");
            fillNewStickerElement(db,4,"Сумасшедший больной человек","sound_38.mp3");
            fillNewStickerElement(db,4,"Вас всех под суд","sound_39.mp3");
            fillNewStickerElement(db,4,"Вы что думаете, я испугаюсь?","sound_40.mp3");
            fillNewStickerElement(db,4,"Вы что с ума сошли?","sound_41.mp3");
            fillNewStickerElement(db,4,"Вы все бессовестные!","sound_42.mp3");
            fillNewStickerElement(db,4,"Вы - бандиты и уголовники","sound_43.mp3");
            fillNewStickerElement(db,4,"Мы вам хребет переломим","sound_44.mp3");
            fillNewStickerElement(db,4,"И никто вам не поможет","sound_45.mp3");
            fillNewStickerElement(db,4,"Пошел отсюда нахер","sound_46.mp3");
            fillNewStickerElement(db,4,"Пошел отсюда","sound_47.mp3");
            fillNewStickerElement(db,4,"Пошел вон отсюда","sound_48.mp3");
            fillNewStickerElement(db,4,"Что вы делаете?","sound_49.mp3");
            fillNewStickerElement(db,4,"Где он?","sound_50.mp3");
            fillNewStickerElement(db,4,"Это сделал Чубайс!","sound_51.mp3");
            fillNewStickerElement(db,4,"Пускай за это коммунисты ответят","sound_52.mp3");
            fillNewStickerElement(db,4,"Мы на последнем месте","sound_53.mp3");
            fillNewStickerElement(db,4,"Великолепно","sound_54.mp3");
            fillNewStickerElement(db,4,"А че у него так получается хорошо?","sound_55.mp3");
            fillNewStickerElement(db,4,"Или мы идиоты или вы идиоты!","sound_56.mp3");
        // Pack 5 has 22 clips, sound_0.mp3 to sound_21.mp3.
        fillNewSticker(db,5,"Никита Джигурда","icon_5","img_5",0);
            fillNewStickerElement(db,5,"Что?","sound_0.mp3");
            fillNewStickerElement(db,5,"Я","sound_1.mp3");
            fillNewStickerElement(db,5,"Хуй","sound_2.mp3");
            fillNewStickerElement(db,5,"В прямом и переносном смысле","sound_3.mp3");
            fillNewStickerElement(db,5,"Бляди","sound_4.mp3");
            fillNewStickerElement(db,5,"Идиот","sound_5.mp3");
            fillNewStickerElement(db,5,"Отъебу тебя","sound_6.mp3");
            fillNewStickerElement(db,5,"Я вижу, что ты ссышь","sound_7.mp3");
            fillNewStickerElement(db,5,"Ебаашит","sound_8.mp3");
            fillNewStickerElement(db,5,"Охуели","sound_9.mp3");
            fillNewStickerElement(db,5,"На нахуй","sound_10.mp3");
            fillNewStickerElement(db,5,"Заебись","sound_11.mp3");
            fillNewStickerElement(db,5,"Пизде","sound_12.mp3");
            fillNewStickerElement(db,5,"Мой хуй","sound_13.mp3");
            fillNewStickerElement(db,5,"Аааа","sound_14.mp3");
            fillNewStickerElement(db,5,"В пизде","sound_15.mp3");
            fillNewStickerElement(db,5,"Я не пиздел","sound_16.mp3");
            fillNewStickerElement(db,5,"I love you","sound_17.mp3");
            fillNewStickerElement(db,5,"Дрочат все","sound_18.mp3");
            fillNewStickerElement(db,5,"Нету хуя без добра","sound_19.mp3");
            fillNewStickerElement(db,5,"Охуеваю охуенно","sound_20.mp3");
            fillNewStickerElement(db,5,"Если бы у бабушки","sound_21.mp3");
        // Pack 6 has 21 clips, sound_0.mp3 to sound_20.mp3.
        fillNewSticker(db,6,"Кама Пуля","icon_6","img_6",0);
            fillNewStickerElement(db,6,"Салам алейкум","sound_0.mp3");
            fillNewStickerElement(db,6,"Игрушка дьявола","sound_1.mp3");
            fillNewStickerElement(db,6,"Один из нас","sound_2.mp3");
            fillNewStickerElement(db,6,"Если ты дерьмо не бросишь","sound_3.mp3");
            fillNewStickerElement(db,6,"Не останавливайся","sound_4.mp3");
            fillNewStickerElement(db,6,"Тааа","sound_5.mp3");
            fillNewStickerElement(db,6,"Шааа","sound_6.mp3");
            fillNewStickerElement(db,6,"Есть жи","sound_7.mp3");
            fillNewStickerElement(db,6,"Нифига себе","sound_8.mp3");
            fillNewStickerElement(db,6,"Будь дерзким","sound_9.mp3");
            fillNewStickerElement(db,6,"Я тебя","sound_10.mp3");
            fillNewStickerElement(db,6,"Море крови","sound_11.mp3");
            fillNewStickerElement(db,6,"Остановись","sound_12.mp3");
            fillNewStickerElement(db,6,"Убирайся","sound_13.mp3");
            fillNewStickerElement(db,6,"Будь всегда на готове","sound_14.mp3");
            fillNewStickerElement(db,6,"Втыкаешь, убиваешь","sound_15.mp3");
            fillNewStickerElement(db,6,"Нельзя недооценивать","sound_16.mp3");
            fillNewStickerElement(db,6,"Я прав","sound_17.mp3");
            fillNewStickerElement(db,6,"Я припарковался","sound_18.mp3");
            fillNewStickerElement(db,6,"Небольшой расход","sound_19.mp3");
            fillNewStickerElement(db,6,"Всех благ","sound_20.mp3");
        // Pack 7 has 28 clips, sound_0.mp3 to sound_27.mp3.
        fillNewSticker(db,7,"Mr. Marmok","icon_7","img_7",0);
            fillNewStickerElement(db,7,"Всем привет","sound_0.mp3");
            fillNewStickerElement(db,7,"О даа","sound_1.mp3");
            fillNewStickerElement(db,7,"Какого лешого?","sound_2.mp3");
            fillNewStickerElement(db,7,"Вот это новости","sound_3.mp3");
            fillNewStickerElement(db,7,"Ах, ты, сукин сын!","sound_4.mp3");
            fillNewStickerElement(db,7,"Иди сюда","sound_5.mp3");
            fillNewStickerElement(db,7,"Как ты такой тупой","sound_6.mp3");
            fillNewStickerElement(db,7,"Ты кто такой?","sound_7.mp3");
            fillNewStickerElement(db,7,"Хочешь немножко ай бля?","sound_8.mp3");
            fillNewStickerElement(db,7,"Перезвони","sound_9.mp3");
            fillNewStickerElement(db,7,"Это молдавский прикол","sound_10.mp3");
            fillNewStickerElement(db,7,"Дебил с гранатой","sound_11.mp3");
            fillNewStickerElement(db,7,"Растворись","sound_12.mp3");
            fillNewStickerElement(db,7,"Успокой свои нервы","sound_13.mp3");
            fillNewStickerElement(db,7,"Сучий клитор","sound_14.mp3");
            fillNewStickerElement(db,7,"Писи писи, телка","sound_15.mp3");
            fillNewStickerElement(db,7,"Не, ну нахер","sound_16.mp3");
            fillNewStickerElement(db,7,"Себастиан отсюда","sound_17.mp3");
            fillNewStickerElement(db,7,"Убью, тварь","sound_18.mp3");
            fillNewStickerElement(db,7,"Сосите писос","sound_19.mp3");
            fillNewStickerElement(db,7,"У меня дети в яйцах","sound_20.mp3");
            fillNewStickerElement(db,7,"Где можно найти окно","sound_21.mp3");
            fillNewStickerElement(db,7,"Щекотно, петух?","sound_22.mp3");
            fillNewStickerElement(db,7,"Через постель","sound_23.mp3");
            fillNewStickerElement(db,7,"То чувство, когда упомянул","sound_24.mp3");
            fillNewStickerElement(db,7,"Фу епт","sound_25.mp3");
            fillNewStickerElement(db,7,"Все плохо","sound_26.mp3");
            // This last clip of pack 7 carries the same title and sound name as the row onUpgrade
            // inserts for version-10 files. After either path, pack 7 therefore has a row for
            // sound_27.mp3.
            fillNewStickerElement(db,7,"Хочешь в рот?","sound_27.mp3");
        // Pack 8 has 26 clips, sound_0.mp3 to sound_25.mp3.
        fillNewSticker(db,8,"Oxxxymiron","icon_8","img_8",0);
            fillNewStickerElement(db,8,"Пичалька","sound_0.mp3");
            fillNewStickerElement(db,8,"Залупа","sound_1.mp3");
            fillNewStickerElement(db,8,"Хуй","sound_2.mp3");
            fillNewStickerElement(db,8,"Давалка","sound_3.mp3");
            fillNewStickerElement(db,8,"Блядина","sound_4.mp3");
            fillNewStickerElement(db,8,"Шлюха","sound_5.mp3");
            fillNewStickerElement(db,8,"Жопа","sound_6.mp3");
            fillNewStickerElement(db,8,"Еблан","sound_7.mp3");
            fillNewStickerElement(db,8,"Петух","sound_8.mp3");
            fillNewStickerElement(db,8,"Мудила","sound_9.mp3");
            fillNewStickerElement(db,8,"Бро","sound_10.mp3");
            fillNewStickerElement(db,8,"Какого хуя?","sound_11.mp3");
            fillNewStickerElement(db,8,"Сегодня отсосешь мне","sound_12.mp3");
            fillNewStickerElement(db,8,"Я ебать обосрался","sound_13.mp3");
            fillNewStickerElement(db,8,"Фитоняшка","sound_14.mp3");
            fillNewStickerElement(db,8,"У тебя смешное ебло","sound_15.mp3");
            fillNewStickerElement(db,8,"Ебать ты пинкертон","sound_16.mp3");
            fillNewStickerElement(db,8,"Это все, на что ты способен?","sound_17.mp3");
            fillNewStickerElement(db,8,"Мы оба знаем","sound_18.mp3");
            fillNewStickerElement(db,8,"Ты че такая гейская?","sound_19.mp3");
            fillNewStickerElement(db,8,"Нелепо и глупо","sound_20.mp3");
            fillNewStickerElement(db,8,"Ты гомосек","sound_21.mp3");
            fillNewStickerElement(db,8,"Че ты базаришь, говно?","sound_22.mp3");
            fillNewStickerElement(db,8,"Красавчик","sound_23.mp3");
            fillNewStickerElement(db,8,"Тебя часто зовут гейлорд","sound_24.mp3");
            fillNewStickerElement(db,8,"В очередь, сукины дети","sound_25.mp3");
        // Pack 9 has the shortest list, 17 clips, sound_0.mp3 to sound_16.mp3.
        fillNewSticker(db,9,"FACE","icon_9","img_9",0);
            fillNewStickerElement(db,9,"Эщкере","sound_0.mp3");
            fillNewStickerElement(db,9,"Правильно эщкере","sound_1.mp3");
            fillNewStickerElement(db,9,"Это неприкольно","sound_2.mp3");
            fillNewStickerElement(db,9,"А что мне сделают","sound_3.mp3");
            fillNewStickerElement(db,9,"Это нормально","sound_4.mp3");
            fillNewStickerElement(db,9,"Может это мое","sound_5.mp3");
            fillNewStickerElement(db,9,"Нет, не мое","sound_6.mp3");
            fillNewStickerElement(db,9,"Похуй","sound_7.mp3");
            fillNewStickerElement(db,9,"Оу, круто","sound_8.mp3");
            fillNewStickerElement(db,9,"Это настолько смешно","sound_9.mp3");
            fillNewStickerElement(db,9,"Все, иди нахуй","sound_10.mp3");
            fillNewStickerElement(db,9,"И все","sound_11.mp3");
            fillNewStickerElement(db,9,"Классно","sound_12.mp3");
            fillNewStickerElement(db,9,"Неет","sound_13.mp3");
            fillNewStickerElement(db,9,"Это не стеб","sound_14.mp3");
            fillNewStickerElement(db,9,"Не умею пользоваться","sound_15.mp3");
            fillNewStickerElement(db,9,"Хули ты от меня бегаешь","sound_16.mp3");
        // Pack 10 has 50 clips, sound_0.mp3 to sound_49.mp3.
        fillNewSticker(db,10,"Наркоман Павлик","icon_10","img_10",0);
            fillNewStickerElement(db,10,"Здарова, братишь","sound_0.mp3");
            fillNewStickerElement(db,10,"Здрасьте","sound_1.mp3");
            fillNewStickerElement(db,10,"Братиишь","sound_2.mp3");
            fillNewStickerElement(db,10,"О, ништяк","sound_3.mp3");
            fillNewStickerElement(db,10,"Все огонь","sound_4.mp3");
            fillNewStickerElement(db,10,"Окей","sound_5.mp3");
            fillNewStickerElement(db,10,"Ну типа того","sound_6.mp3");
            fillNewStickerElement(db,10,"Есть дунуть?","sound_7.mp3");
            fillNewStickerElement(db,10,"Запах Марьи Иванны","sound_8.mp3");
            fillNewStickerElement(db,10,"Да да да","sound_9.mp3");
            fillNewStickerElement(db,10,"Оо!","sound_10.mp3");
            fillNewStickerElement(db,10,"Спасибо большое","sound_11.mp3");
            fillNewStickerElement(db,10,"Думаешь поможет?","sound_12.mp3");
            fillNewStickerElement(db,10,"Слышь, че за негатив?","sound_13.mp3");
            fillNewStickerElement(db,10,"А ты остряк","sound_14.mp3");
            fillNewStickerElement(db,10,"Слышь, ты че орешь?","sound_15.mp3");
            fillNewStickerElement(db,10,"Да иди ты на","sound_16.mp3");
            fillNewStickerElement(db,10,"Валера, настало твое время","sound_17.mp3");
            fillNewStickerElement(db,10,"О, рамсы","sound_18.mp3");
            fillNewStickerElement(db,10,"Валера, твой выход","sound_19.mp3");
            fillNewStickerElement(db,10,"А ты нас не сожрешь?","sound_20.mp3");
            fillNewStickerElement(db,10,"Да не ниче, я угараю","sound_21.mp3");
            fillNewStickerElement(db,10,"Без ножа режешь","sound_22.mp3");
            fillNewStickerElement(db,10,"Прям не айс","sound_23.mp3");
            fillNewStickerElement(db,10,"Херово как-то","sound_24.mp3");
            fillNewStickerElement(db,10,"Просто жесть","sound_25.mp3");
            fillNewStickerElement(db,10,"Никогда такого не было","sound_26.mp3");
            fillNewStickerElement(db,10,"Прими мои соболезнования","sound_27.mp3");
            fillNewStickerElement(db,10,"Да ты прям лейтенант очевидность","sound_28.mp3");
            fillNewStickerElement(db,10,"Я со своими 2-мя высшими отдыхаю","sound_29.mp3");
            fillNewStickerElement(db,10,"Ты че, братишь, какие деньги?","sound_30.mp3");
            fillNewStickerElement(db,10,"Слышь, а че по чем?","sound_31.mp3");
            fillNewStickerElement(db,10,"Да хорош, давай за пятихат","sound_32.mp3");
            fillNewStickerElement(db,10,"Ништяк, ща погоди","sound_33.mp3");
            fillNewStickerElement(db,10,"Елочка - это ништяк","sound_34.mp3");
            fillNewStickerElement(db,10,"Прям как раз под Новый год","sound_35.mp3");
            fillNewStickerElement(db,10,"Только ты какой-то тухлый","sound_36.mp3");
            fillNewStickerElement(db,10,"Нужен экшн","sound_37.mp3");
            fillNewStickerElement(db,10,"Без экшена ты так и останешься","sound_38.mp3");
            fillNewStickerElement(db,10,"Че за подстава?","sound_39.mp3");
            fillNewStickerElement(db,10,"Как новенький, ха","sound_40.mp3");
            fillNewStickerElement(db,10,"Слышь, ты че дерзишь что ли?","sound_41.mp3");
            fillNewStickerElement(db,10,"Ты че психанул то","sound_42.mp3");
            fillNewStickerElement(db,10,"Ну да, аргумент","sound_43.mp3");
            fillNewStickerElement(db,10,"Ха, внатуре","sound_44.mp3");
            fillNewStickerElement(db,10,"Огонь","sound_45.mp3");
            fillNewStickerElement(db,10,"Какая ты красивая","sound_46.mp3");
            fillNewStickerElement(db,10,"Глаза какие восхитительные","sound_47.mp3");
            fillNewStickerElement(db,10,"А жопа выше всяких похвал","sound_48.mp3");
            fillNewStickerElement(db,10,"Всего хорошего","sound_49.mp3");
        // Pack 11 is the last seeded pack, with 19 clips, sound_0.mp3 to sound_18.mp3.
        fillNewSticker(db,11,"Бородач","icon_11","img_11",0);
            fillNewStickerElement(db,11,"Я не в курсе, ребят","sound_0.mp3");
            fillNewStickerElement(db,11,"Работаю охранником","sound_1.mp3");
            fillNewStickerElement(db,11,"Это недоразумение","sound_2.mp3");
            fillNewStickerElement(db,11,"Понять и простить","sound_3.mp3");
            fillNewStickerElement(db,11,"Меня задержали мусора","sound_4.mp3");
            fillNewStickerElement(db,11,"Неправильно сказал","sound_5.mp3");
            fillNewStickerElement(db,11,"Это прискорбно","sound_6.mp3");
            fillNewStickerElement(db,11,"Я решил собирать бутылки","sound_7.mp3");
            fillNewStickerElement(db,11,"Это частная территория","sound_8.mp3");
            fillNewStickerElement(db,11,"Так и надо этому козлу","sound_9.mp3");
            fillNewStickerElement(db,11,"Подлые стукачи","sound_10.mp3");
            fillNewStickerElement(db,11,"Кранты вам","sound_11.mp3");
            fillNewStickerElement(db,11,"Не употребить, а нажраться","sound_12.mp3");
            fillNewStickerElement(db,11,"Сказал, что надо забухать","sound_13.mp3");
            fillNewStickerElement(db,11,"Добрые светлые люди","sound_14.mp3");
            fillNewStickerElement(db,11,"Любовь всей моей жизни","sound_15.mp3");
            fillNewStickerElement(db,11,"Мы решили","sound_16.mp3");
            fillNewStickerElement(db,11,"Клубнику размером с крысу","sound_17.mp3");
            // Final seed insert. When fillData returns, onCreate returns, and the helper then
            // commits the whole transaction.
            fillNewStickerElement(db,11,"Армия воспитывает","sound_18.mp3");
    }

    /**
     * Writes the same columns and values as addNewSticker, with Favorite fixed at 0, but through
     * the given db instead of getWritableDatabase. That lets onCreate use it while the helper is
     * still opening the database. fillData ignores the returned row ID, so a failed seed insert is
     * not reported.
     */
    private long fillNewSticker(SQLiteDatabase db,int stickerID,String title,String pathImage,String pathBigImage,int isMy) {
        ContentValues values = new ContentValues();
        values.put("StickerID", stickerID);
        values.put("Title", title);
        values.put("PathImage", pathImage);
        values.put("PathBigImage", pathBigImage);
        values.put("IsMy", isMy);
        values.put("Favorite", 0);
        return db.insert("StickerPreview",
                null,values);
    }

    /**
     * Mirrors addNewStickerElement for the db passed into onCreate or onUpgrade. fillData and the
     * version-10 branch of onUpgrade are its only callers, and both discard the returned row ID,
     * so a rejected insert goes unnoticed.
     */
    private long fillNewStickerElement(SQLiteDatabase db,int stickerID,String title,String nameSound) {
        ContentValues values = new ContentValues();
        values.put("StickerID", stickerID);
        values.put("Title", title);
        values.put("NameSound", nameSound);
        return db.insert("StickerElement",
                null,values);
    }

}
