/*
 * Sets up a shared base for the app's Robolectric tests, which subclasses extend to get a running
 * AdsService, a held-back AsyncTask executor and helpers that seed the database. The service is
 * started once per test class and stopped after it. Before each test, AsyncTasks are queued on a
 * paused executor, so nothing runs in the background until a test calls runTasks. After each test,
 * the DatabaseHelper singleton is closed and cleared, so the next test's getInstance builds a new
 * one over Robolectric's fresh files.
 */
package com.peltatix.learnarabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;

import com.peltatix.learnarabic.DB.DatabaseHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.lang.reflect.Field;

import ssads.AdsService;

/**
 * Runs a test in a fresh app, with the web service's stand-in up. Robolectric gives each test new
 * files, so the database is closed after each.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static so that the class-level start and stop methods can reach it; NetworkTest reassigns it
     * when it restarts the service.
     */
    protected static AdsService service;
    /**
     * Robolectric creates this application anew for each test, so preferences and databases
     * written through it do not carry over.
     */
    protected final Application app = RuntimeEnvironment.getApplication();
    /**
     * Queues every AsyncTask handed to it until runAll is called.
     */
    private final PausedExecutorService tasks = new PausedExecutorService();

    @BeforeClass
    public static void startService() throws IOException {
        service = AdsService.start();
    }

    @AfterClass
    public static void stopService() {
        service.stop();
    }

    @Before
    public void holdBackgroundTasks() {
        // This has to happen before any activity is built, or a task started in onCreate would run
        // on the default executor.
        ShadowPausedAsyncTask.overrideExecutor(tasks);
    }

    /** Runs the AsyncTasks started so far, then what they posted to the main thread. */
    protected void runTasks() {
        // Background work runs first, because onPostExecute and anything posted from it only reach
        // the main looper after that.
        tasks.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the activity opened last, and prints its name. */
    protected Activity follow(Activity from) throws Exception {
        // If the activity started nothing, next is null and the following line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        // asSubclass throws ClassCastException when the started component is not an Activity.
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println(from.getClass().getSimpleName() + " opened " + screen.getSimpleName());
        // The intent is passed on so its extras reach the new screen; setup drives it through
        // create, start and resume.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @After
    public void closeDatabase() throws Exception {
        // The singleton field is private and static, so reflection is the only way to read and
        // reset it here.
        Field instance = DatabaseHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // When a test never touched the database, nothing was opened and there is nothing to
        // close.
        if (instance.get(null) != null) {
            ((DatabaseHelper) instance.get(null)).close();
            // Clearing the field after close makes the next getInstance open a new helper instead
            // of returning a closed one.
            instance.set(null, null);
        }
    }

    protected DatabaseHelper db() {
        return DatabaseHelper.getInstance(app);
    }

    protected void addResult(int catId, String level, String score, String time) {
        // The values are bound by position, so they must match the table's column order: category
        // id, level, score, time.
        db().getWritableDatabase().execSQL("INSERT INTO ExamResult VALUES (?, ?, ?, ?)", new Object[]{catId, level, score, time});
    }

    protected void addNotification(String id, String titleEn) {
        ContentValues values = new ContentValues();
        values.put("Id", id);
        // The id is appended to a fixed month prefix, so single-digit ids such as "1" and "2" give
        // distinct day strings.
        values.put("date", "2026-12-0" + id);
        values.put("titleEn", titleEn);
        values.put("descriptionEn", "About " + titleEn);
        db().getWritableDatabase().insert("Notifications", null, values);
    }
}
