/*
 * Wraps the Android Log calls in static methods that print only while the public ENABLE_LOG flag
 * is true, so all logging is silent by default. Any caller can switch the shared flag at runtime,
 * and the change takes effect on the next call.
 */
package com.github.florent37.carpaccio;

import android.util.Log;

public class CarpaccioLogger {

    /**
     * Mutable and unsynchronized. Each method reads it once, when it is called.
     */
    public static boolean ENABLE_LOG = false;

    public static void i(String tag, String log) {
        if (ENABLE_LOG) {
            Log.i(tag, log);
        }
    }

    public static void e(String tag, String log) {
        if (ENABLE_LOG) {
            Log.e(tag, log);
        }
    }

    /**
     * A caught Exception matches this overload, and any other Throwable falls through to the next
     * one. Both forward to the same Log.e call.
     */
    public static void e(String tag, String message, Exception ex) {
        if (ENABLE_LOG) {
            Log.e(tag, message, ex);
        }
    }

    public static void e(String tag, String message, Throwable e) {
        if (ENABLE_LOG) {
            Log.e(tag, message, e);
        }
    }

    public static void d(String tag, String log) {
        if (ENABLE_LOG) {
            Log.d(tag, log);
        }
    }

    public static void v(String tag, String log) {
        if (ENABLE_LOG) {
            Log.v(tag, log);
        }
    }

    public static void w(String tag, String text) {
        if (ENABLE_LOG) {
            Log.w(tag, text);
        }
    }

    public static void w(String tag, Exception e) {
        if (ENABLE_LOG) {
            Log.w(tag, e);
        }
    }

}
