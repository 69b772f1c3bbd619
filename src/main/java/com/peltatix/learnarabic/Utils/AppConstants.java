/*
 * Static helpers over the one SharedPreferences file named by PrefManager.PREF_NAME. They cover
 * typed get and set pairs, the saved exam level, the ad and notification counters, and the level-3
 * ad id and package. Every write uses commit, so it is stored before the call returns. The class
 * also opens a URL with ACTION_VIEW and reads a network hardware address.
 */
package com.peltatix.learnarabic.Utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.net.NetworkInterface;
import java.util.Collections;

public class AppConstants {

    public static int mCurrentSelectedPosition;
    public static String regId;

    private static final String EXAM_LEVEL = "exam_level";
    private static final String NOTIFICATION_COUNT = "NOTIFICATION_COUNT";
    private static final String AD_COUNTER_LEARN = "AD_COUNTER_LEARN";
    private static final String AD_COUNTER = "AD_COUNTER";

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file to this app. The helpers share the file with PrefManager, so
        // their keys must not clash.
        return context.getSharedPreferences(PrefManager.PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getValue(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /**
     * The two overloads differ by the type of the default. A key saved as a string and read as a
     * boolean makes getBoolean throw ClassCastException.
     */
    public static boolean getValue(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }

    public static void setValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Stores count as the new value; it is not added to the old one.
     */
    public static void addNotificationCount(Context context, int count) {
        prefs(context).edit().putInt(NOTIFICATION_COUNT, count).commit();
    }

    public static String getExamLevel(Context context) {
        // Returns "Easy" until saveExamLevel has stored another level.
        return getValue(context, EXAM_LEVEL, "Easy");
    }

    public static void saveExamLevel(Context context, String level) {
        setValue(context, EXAM_LEVEL, level);
    }

    public static int getAdCounterLearn(Context context) {
        return prefs(context).getInt(AD_COUNTER_LEARN, 0);
    }

    /**
     * Like addAdCounter, this overwrites the stored counter with the given value.
     */
    public static void addAdCounterLearn(Context context, int counter) {
        prefs(context).edit().putInt(AD_COUNTER_LEARN, counter).commit();
    }

    public static int getAdCounter(Context context) {
        return prefs(context).getInt(AD_COUNTER, 0);
    }

    public static void addAdCounter(Context context, int counter) {
        prefs(context).edit().putInt(AD_COUNTER, counter).commit();
    }

    public static void openStore(Context context, String url) {
        // Any URL the system can resolve works, such as a market link. With no app to handle it,
        // startActivity throws ActivityNotFoundException.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void storeLevel3AdData(Context context, String keyId, String keyPkg, String id, String pkg) {
        // Both values go in one commit under the caller's keys, so the id and the package are
        // saved together.
        prefs(context).edit().putString(keyId, id).putString(keyPkg, pkg).commit();
    }

    /**
     * The hardware address of the first network interface that has one, as "AA:BB:..", or "" where
     * none can be read.
     */
    public static String getMacAddr() {
        try {
            // Interfaces are tried in the order the system lists them. Any failure, including a
            // null interface list, ends in "".
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // A separator is added before every byte but the first, and %02X prints a
                    // negative byte as its unsigned value. Example: bytes 0x0A and 0xFF give
                    // "0A:FF".
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
