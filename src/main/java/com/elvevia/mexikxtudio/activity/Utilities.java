package com.elvevia.mexikxtudio.activity;

import android.util.Log;

/**
 * The app's debug log: one android.util.Log line per call.
 */
public class Utilities {

    private static final String TAG = "LOG";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}
