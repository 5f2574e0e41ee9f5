/*
 * Supplies the price alert widget's list with its RemoteViewsFactory.
 */
package gr.cyvarix.services;

import android.content.Intent;
import android.widget.RemoteViewsService;

import gr.cyvarix.adapters.widgets.WidgetPriceAlertAdapter;

public class PriceAlertRemoteViewsService extends RemoteViewsService {

    private WidgetPriceAlertAdapter provider = null;

    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(final Intent intent) {
        // Created once per service instance and then reused, so only the first intent passed here
        // reaches the adapter.
        if (provider == null) {
            provider = new WidgetPriceAlertAdapter(getApplicationContext(), intent);
        }
        return provider;
    }
}
