/*
 * Builds and seeds the app's SQLite database the first time it is opened. Most reads go through
 * query, which returns rows as maps from column name to text. Captions are stored in one column
 * per language. Each reader appends the stored USER_LANGUAGE code to the column name and aliases
 * the result back, so callers see CLCaption, SlMCaption and SlFCaption whatever the language. The
 * constructor is private, so the one shared instance comes from getInstance.
 */
package com.peltatix.learnarabic.DB;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltatix.learnarabic.Utils.AppConstants;
import com.peltatix.learnarabic.Utils.NotificationData;
import com.peltatix.learnarabic.Utils.NotificationData.NotificationValue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data: categories (CatID 0 is the favourites entry) and their statements, with the
 * captions kept per language (EN, DE, FR), exam results and notifications.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "learnarabic.db";
    /**
     * onCreate runs only when the database file is first made, so changes to SCHEMA or the seed
     * rows do not reach a database that already exists. onUpgrade, which a higher version would
     * call, does nothing.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String NOTIFICATIONS = "Notifications";
    /**
     * These are the only caption suffixes the tables have. language() falls back to EN for any
     * other code, which keeps the column names built from it among those that exist.
     */
    private static final List<String> LANGUAGES = Arrays.asList("EN", "DE", "FR");

    /**
     * It is built with the application context, so holding it in a static field does not keep an
     * activity alive.
     */
    private static DatabaseHelper instance;

    /**
     * onCreate runs these in order. ExamResult has no key: each result is a new row, and its
     * implicit rowid gives the insertion order that getExamCategories uses to find the latest
     * result.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE Category (CatID INTEGER PRIMARY KEY, CatIcon TEXT,"
                    + " CLCaptionEN TEXT, CLCaptionDE TEXT, CLCaptionFR TEXT)",
            "CREATE TABLE Statement (StID INTEGER PRIMARY KEY, CatID INTEGER, StTypeID TEXT, StFavorite TEXT,"
                    + " SlMCaptionIn TEXT, StMSoundPath TEXT, StFSoundPath TEXT,"
                    + " SlMCaptionEN TEXT, SlFCaptionEN TEXT, SlMCaptionDE TEXT, SlFCaptionDE TEXT,"
                    + " SlMCaptionFR TEXT, SlFCaptionFR TEXT)",
            "CREATE TABLE ExamResult (CatID INTEGER, Level TEXT, Score TEXT, Time TEXT)",
            "CREATE TABLE " + NOTIFICATIONS + " (" + NotificationValue.Id + " TEXT, " + NotificationValue.date + " TEXT, "
                    + NotificationValue.titleEn + " TEXT, " + NotificationValue.descriptionEn + " TEXT, "
                    + NotificationValue.titleAr + " TEXT, " + NotificationValue.descriptionAr + " TEXT)"
    };

    /**
     * Values are in Category's column order. The seed has the favourites entry at CatID 0 and two
     * categories after it.
     */
    private static final Object[][] CATEGORIES = {
            {0, "cat_favorites", "Favorites", "Favoriten", "Favoris"},
            {1, "cat_greetings", "Greetings", "Begrüßungen", "Salutations"},
            {2, "cat_numbers", "Numbers", "Zahlen", "Nombres"},
    };

    /** StID, CatID, StTypeID, StFavorite, SlMCaptionIn, sounds, then male and female captions in EN, DE, FR. */
    private static final Object[][] STATEMENTS = {
            {1, 1, "1", "0", "التحيات", "", "", "", "", "", "", "", ""},
            {2, 1, "0", "0", "مرحبا", "hello_m", "", "Hello", "", "Hallo", "", "Bonjour", ""},
            {3, 1, "0", "0", "كيف حالك؟", "howareyou_m", "howareyou_f", "How are you?", "How are you?",
                    "Wie geht es dir?", "Wie geht es dir?", "Comment vas-tu ?", "Comment vas-tu ?"},
            {4, 1, "0", "0", "شكرا", "thanks_m", "", "Thank you", "", "Danke", "", "Merci", ""},
            {5, 2, "1", "0", "الأرقام", "", "", "", "", "", "", "", ""},
            {6, 2, "0", "0", "واحد", "one_m", "", "One", "", "Eins", "", "Un", ""},
            {7, 2, "0", "0", "اثنان", "two_m", "two_f", "Two", "Two", "Zwei", "Zwei", "Deux", "Deux"},
    };

    /**
     * Private, so an instance is made only through getInstance.
     */
    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized, so two threads calling at once cannot each build a helper. The first caller's
     * context is used, and later contexts are ignored.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables are created before the inserts below fill them.
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
        for (Object[] row : CATEGORIES) {
            // Bind arguments fill the values, so captions with quotes or Arabic text need no
            // escaping. Each row must hold exactly as many values as there are placeholders.
            db.execSQL("INSERT INTO Category VALUES (?, ?, ?, ?, ?)", row);
        }
        for (Object[] row : STATEMENTS) {
            db.execSQL("INSERT INTO Statement VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", row);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored USER_LANGUAGE, which names the caption columns; EN for any other value. */
    private static String language(Context context) {
        // Read on every query, so a language change takes effect at the next read without
        // reopening the database.
        String language = AppConstants.getValue(context, "USER_LANGUAGE", "EN");
        // Example: a stored "AR" gives "EN", so getCategories then reads CLCaptionEN.
        return LANGUAGES.contains(language) ? language : "EN";
    }

    /**
     * Runs a read query and copies each row into a map from column name (the alias where one is
     * given) to the column's text. An empty result gives an empty list. The cursor is closed in
     * finally, even when reading fails.
     */
    private List<HashMap<String, String>> query(String sql, String... args) {
        List<HashMap<String, String>> rows = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    // getString returns null for a SQL NULL, so an absent value comes back as a
                    // null entry under its key, not as a missing key.
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** Every category in the stored language, the favourites entry first. */
    public List<HashMap<String, String>> getCategories(Context context) {
        // With USER_LANGUAGE "DE" this selects CLCaptionDE AS CLCaption, so the Greetings row
        // reads "Begrüßungen". ORDER BY CatID puts CatID 0 at row 0, which MainActivity.lstCats
        // relies on.
        return query("SELECT CatID, CatIcon, CLCaption" + language(context) + " AS CLCaption FROM Category ORDER BY CatID");
    }

    /**
     * The shared head of both statement reads. It takes every column but CatID and renames the
     * male and female captions of the stored language to SlMCaption and SlFCaption. It ends in a
     * space so a WHERE clause can be appended.
     */
    private String statementColumns(Context context) {
        String language = language(context);
        return "SELECT StID, StTypeID, StFavorite, SlMCaptionIn, StMSoundPath, StFSoundPath, SlMCaption" + language
                + " AS SlMCaption, SlFCaption" + language + " AS SlFCaption FROM Statement ";
    }

    public List<HashMap<String, String>> getStatements(Context context, int catId) {
        // Example: CatID 1 gives its four seed rows, StID 1 to 4. The first of them is the heading
        // row, with StTypeID "1".
        return query(statementColumns(context) + "WHERE CatID = ? ORDER BY StID", String.valueOf(catId));
    }

    public List<HashMap<String, String>> getFavStatements(Context context) {
        // StFavorite is text, so the flag is compared with the string "1". The favourites come
        // from every category, in StID order.
        return query(statementColumns(context) + "WHERE StFavorite = ? ORDER BY StID", "1");
    }

    public void UpdateStatement(String stId, String favorite) {
        // Stores the flag as given; the reads count only "1" as a favourite.
        getWritableDatabase().execSQL("UPDATE Statement SET StFavorite = ? WHERE StID = ?", new Object[]{favorite, stId});
    }

    /**
     * Every category but the favourites entry, with the last Score, Time and Level at that level,
     * empty where it has none.
     */
    public List<HashMap<String, String>> getExamCategories(Context context, String level) {
        // For each category, the subquery picks the newest ExamResult row (highest rowid) at the
        // level. The LEFT JOIN keeps the category when there is none, and IFNULL turns the missing
        // columns into "". Example: results (1, Hard, 70) then (1, Hard, 85) make category 1 show
        // 85 at Hard, while category 2 shows an empty Score.
        return query("SELECT c.CatID, c.CatIcon, c.CLCaption" + language(context) + " AS CLCaption,"
                + " IFNULL(r.Score, '') AS Score, IFNULL(r.Time, '') AS Time, IFNULL(r.Level, '') AS Level"
                + " FROM Category c LEFT JOIN ExamResult r ON r.rowid ="
                + " (SELECT MAX(rowid) FROM ExamResult WHERE CatID = c.CatID AND Level = ?)"
                + " WHERE c.CatID <> 0 ORDER BY c.CatID", level);
    }

    public List<HashMap<String, String>> getRanksTotal(String level) {
        // Returns every result at the level, not only the latest, with no ORDER BY.
        return query("SELECT CatID, Level, Score, Time FROM ExamResult WHERE Level = ?", level);
    }

    public List<NotificationData> getNotifications() {
        List<NotificationData> notifications = new ArrayList<>();
        // SELECT * returns the columns under their NotificationValue names, which are the keys
        // read below.
        for (HashMap<String, String> row : query("SELECT * FROM " + NOTIFICATIONS)) {
            notifications.add(new NotificationData(row.get(NotificationValue.Id), row.get(NotificationValue.date),
                    row.get(NotificationValue.titleEn), row.get(NotificationValue.descriptionEn),
                    row.get(NotificationValue.titleAr), row.get(NotificationValue.descriptionAr)));
        }
        return notifications;
    }

    public void deleteAllNotifications(DatabaseHelper db) {
        // Deletes through the helper passed in, not through this one. A null where clause removes
        // every row.
        db.getWritableDatabase().delete(NOTIFICATIONS, null, null);
    }
}
