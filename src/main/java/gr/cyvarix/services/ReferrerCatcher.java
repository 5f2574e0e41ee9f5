/*
 * Forwards each broadcast it receives, with its context and intent, to a fresh Google Analytics
 * CampaignTrackingReceiver.
 */
package gr.cyvarix.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public class ReferrerCatcher extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        new CampaignTrackingReceiver().onReceive(context, intent);
    }
}
