// Stand-in for Andzu's logger (the in-app log viewer, not served from Maven Central): writes to
// Android's log; start marks the viewer as started.
package com.lordenor.andzu.utils;

import android.content.Context;
import android.util.Log;

public final class Logger {
    private static final String TAG = "Andzu";
    private static boolean started;

    private Logger() {
    }

    public static void start(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void inf(String message) {
        Log.i(TAG, message);
    }

    public static void err(String message) {
        Log.e(TAG, message);
    }
}
