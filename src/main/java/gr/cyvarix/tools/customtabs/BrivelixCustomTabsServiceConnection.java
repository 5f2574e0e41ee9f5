package gr.cyvarix.tools.customtabs;

import android.content.ComponentName;
import android.support.customtabs.CustomTabsClient;
import android.support.customtabs.CustomTabsServiceConnection;

import timber.log.Timber;

/**
 * Connection to the browser's Custom Tabs service. Once connected it warms the browser up, so
 * that the next tab opens faster.
 */
public class BrivelixCustomTabsServiceConnection extends CustomTabsServiceConnection {

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        client.warmup(0L);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Timber.d("Custom Tabs service disconnected: %s", name);
    }
}
