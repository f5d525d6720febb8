// Stand-in for Logger (com.orhanobut.logger): forwards to android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {
    private static final String TAG = "PRETTYLOGGER";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
