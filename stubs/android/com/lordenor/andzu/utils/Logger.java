// Stand-in for Andzu's logger (the in-app log viewer, not served from Maven Central): writes to
// Android's log; there is no viewer to start.
package com.lordenor.andzu.utils;

import android.content.Context;
import android.util.Log;

public final class Logger {
    private static final String TAG = "Andzu";

    private Logger() {
    }

    /**
     * Empty; Andzu's viewer never starts.
     */
    public static void start(Context context) {
    }

    public static void inf(String message) {
        Log.i(TAG, message);
    }

    public static void err(String message) {
        Log.e(TAG, message);
    }
}
