/*
 * Static shorthands for android.util.Log under the fixed tag MiliLog, at debug, info and error
 * levels, error optionally with a throwable.
 */
package com.pritatec.sdk;

import android.util.Log;

public class MiliLog {
    private static final String TAG = "MiliLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
