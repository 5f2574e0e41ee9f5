/*
 * Holds two widget values in the private WIDGET_PREFS store: whether a price alert has been added,
 * which defaults to false, and a long for the last price alert update request, which defaults to 0
 * when never written. Writes go through SharedPrefsUtil.saveCommit.
 */
package gr.cyvarix.tools.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import gr.cyvarix.tools.SharedPrefsUtil;

public class WidgetSharedPreferences {

    private static final String NAME = "WIDGET_PREFS";

    private static final String PRICE_ALERT_IS_ADDED = "price_alert_is_added";
    public static final String PRICE_ALERT_LAST_UPDATE_REQUEST = "price_alert_last_update_request";

    protected SharedPreferences.Editor editor;
    protected SharedPreferences prefs;

    public WidgetSharedPreferences(@NonNull Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean isPriceAlertAdded() {
        return prefs.getBoolean(PRICE_ALERT_IS_ADDED, false);
    }

    public void setPriceAlertAdded(boolean set) {
        SharedPrefsUtil.saveCommit(prefs, PRICE_ALERT_IS_ADDED, set);
    }

    public long getLastPriceAlertUpdateRequest() {
        return prefs.getLong(PRICE_ALERT_LAST_UPDATE_REQUEST, 0);
    }

    public void setLastPriceAlertUpdateRequest(Long value) {
        SharedPrefsUtil.saveCommit(prefs, PRICE_ALERT_LAST_UPDATE_REQUEST, value);
    }

    public void clear() {
        // commit writes synchronously on the calling thread, unlike apply, and removes every key
        // in WIDGET_PREFS.
        prefs.edit()
                .clear()
                .commit();
    }
}
