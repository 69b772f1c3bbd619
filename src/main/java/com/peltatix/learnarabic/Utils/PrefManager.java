/*
 * Wraps the app's SharedPreferences file to store a first-launch flag and read a saved exam level.
 */
package com.peltatix.learnarabic.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {
    Context _context;
    /**
     * A mode of 0 equals Context.MODE_PRIVATE.
     */
    int PRIVATE_MODE = 0;

    public static final String PREF_NAME = "com.peltatix.learnarabic";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String IS_LEVEL_SAVED = "exam_level";

    SharedPreferences.Editor editor;
    static SharedPreferences pref;

    /**
     * This must run before either static getter, because it assigns the shared static pref they
     * read.
     */
    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    public static boolean isFirstTimeLaunch() {
        // Defaults to true when the key was never written, so a fresh install counts as a first
        // launch.
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }
    /**
     * Returns null when no level has been stored.
     */
    public static String isLevelSaved() { return pref.getString(IS_LEVEL_SAVED, null);}
}
