package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker: keeps the screen name for later hits and, with no
 * analytics service here, writes each hit to the Android log under the tag "GoogleAnalytics".
 */
public class Tracker {

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    /**
     * Kept for every later hit until set again.
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(params);
        hit.put("&tid", trackingId);
        if (screenName != null) hit.put("&cd", screenName);
        Log.i("GoogleAnalytics", hit.toString());
    }
}
