package com.velnovex.dev.blurapp.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with one method per level.
 */
public class AppLog {
    public static void log(String tag, String message) {
        Log.v(tag, message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
