package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for Crashlytics: there is no crash-report service here, so non-fatal exceptions go to
 * the Android log under the tag "Crashlytics".
 */
public final class Crashlytics {

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.w("Crashlytics", "Non-fatal exception", throwable);
    }
}
