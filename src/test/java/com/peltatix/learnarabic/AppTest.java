package com.peltatix.learnarabic;

import android.app.Application;
import android.content.ContentValues;

import com.peltatix.learnarabic.DB.DatabaseHelper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** Runs a test in a fresh app: Robolectric gives each test new files, so the database is closed after each. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();

    @After
    public void closeDatabase() throws Exception {
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        if (instance.get(null) != null) {
            ((DatabaseHelper) instance.get(null)).close();
            instance.set(null, null);
        }
    }

    protected DatabaseHelper db() {
        return DatabaseHelper.getInstance(app);
    }

    protected void addResult(int catId, String level, String score, String time) {
        db().getWritableDatabase().execSQL("INSERT INTO ExamResult VALUES (?, ?, ?, ?)", new Object[]{catId, level, score, time});
    }

    protected void addNotification(String id, String titleEn) {
        ContentValues values = new ContentValues();
        values.put("Id", id);
        values.put("date", "2026-12-0" + id);
        values.put("titleEn", titleEn);
        values.put("descriptionEn", "About " + titleEn);
        db().getWritableDatabase().insert("Notifications", null, values);
    }
}
