// Stand-in for SafeDK's Logger (com.safedk.android.utils): debug lines under the SafeDK tag.
package com.safedk.android.utils;

import android.util.Log;

public final class Logger {
    private Logger() {}

    public static void d(String message) { Log.d("SafeDK", message); }
}
