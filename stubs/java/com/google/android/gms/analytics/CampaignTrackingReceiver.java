package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in for Google Analytics' CampaignTrackingReceiver: takes the install referrer broadcast
 * and, with no analytics service here, writes its campaign (the "referrer" extra) to the Android
 * log under the tag "GoogleAnalytics".
 */
public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        if (referrer != null) {
            Log.i("GoogleAnalytics", "Campaign: " + referrer);
        }
    }
}
