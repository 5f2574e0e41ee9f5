package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics' FirebaseAnalytics: there is no analytics service here, so
 * events go to the Android log under the tag "FirebaseAnalytics".
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }

    /**
     * parameters may be null.
     */
    public void logEvent(String name, Bundle parameters) {
        Log.i("FirebaseAnalytics", name + (parameters == null ? "" : " " + parameters));
    }

    public static class Event {
        public static final String ECOMMERCE_PURCHASE = "ecommerce_purchase";

        private Event() {
        }
    }
}
