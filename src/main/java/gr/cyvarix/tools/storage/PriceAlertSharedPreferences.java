/*
 * Stores price alerts as JSON in a preference file, one entry per alert id, and reads them back
 * one at a time or all together. The bulk read parses every entry through getPriceAlert, which
 * clears the whole file if any entry fails to parse. The count used for the alert limit comes from
 * that bulk read. The limit itself depends on whether the user is registered.
 */
package gr.cyvarix.tools.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.typeAdapters.DateToTimestampTypeAdapter;

import gr.cyvarix.models.PriceAlert;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;

import timber.log.Timber;

/**
 * Price alerts stored in SharedPreferences
 */
@Deprecated
public class PriceAlertSharedPreferences extends SharedPreferencesHelper {

    public static final String PREF_NAME = "PriceAlerts";
    /**
     * Limit for users who are not registered; maxPriceAlertsReached picks between this value and
     * the registered-user limit below.
     */
    public static final int MAX_PRICE_ALERT_MODELS = 10;
    public static final int MAX_PRICE_ALERT_MODELS_FOR_REGISTERED_USERS = 20;


    public PriceAlertSharedPreferences(Context context) {
        super(context);
    }

    @Override
    public String getPreferenceName() {
        return PREF_NAME;
    }


    //write functions

    public void clear() {
        // Deletes every stored alert and commits synchronously.
        editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public void storePriceAlert(PriceAlert priceAlert) {
        editor = prefs.edit();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter());
        Gson gson = gsonBuilder.create();
        String jsonTrip = gson.toJson(priceAlert);
        // The alert id is the key, so saving an alert with an existing id replaces it.
        editor.putString(priceAlert.getId(), jsonTrip);
        editor.commit();
    }

    private int getFavouritesCount() {
        // Counts only the entries that parse successfully, and reparses every alert on each call.
        return retrievePriceAlerts().size();
    }
    //read functions

    public PriceAlert retrievePriceAlert(String id) {
        PriceAlert priceAlert = null;
        String jsonTrip = prefs.getString(id, null);

        // An unknown id or an empty stored value returns null.
        if (StringUtils.isNotEmpty(jsonTrip)) {
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter()).create();
            priceAlert = gson.fromJson(jsonTrip, PriceAlert.class);
        }
        return priceAlert;
    }


    public void removePriceAlert(String... keys) {
        editor = prefs.edit();
        for ( String key: keys)
            editor.remove(key);
        editor.commit();
    }

    public List<PriceAlert> retrievePriceAlerts() {

        List<PriceAlert> priceAlerts = new LinkedList<PriceAlert>();
        Map<String, String> map = (Map<String, String>) prefs.getAll();
        if (MapUtils.isNotEmpty(map)) {
            for ( Map.Entry<String, String> entry : map.entrySet()) {
                // Entries that fail to parse come back null and are left out of the result.
                PriceAlert priceAlert = getPriceAlert(entry);
                if (priceAlert != null)
                    priceAlerts.add(priceAlert);
            }
        }
        return priceAlerts;
    }

    public List<PriceAlert> retrievePriceAlertsSortedByCreationDate() {

        List<PriceAlert> priceAlerts = retrievePriceAlerts();
        if (priceAlerts.size() < 2) {
            return priceAlerts;
        } else {
            // Sorts the newest creation date first; an alert with no creation date compares as
            // equal to any other alert.
            Collections.sort(priceAlerts, (lhs, rhs) -> {
                if (lhs.getCreated() != null && rhs.getCreated() != null) {
                    return rhs.getCreated().compareTo(lhs.getCreated());
                } else {
                    return 0;
                }
            });
            return priceAlerts;
        }
    }

    private PriceAlert getPriceAlert(Map.Entry<String, String> entry) {
        PriceAlert priceAlert;
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter()).create();
        try {
            priceAlert = gson.fromJson(entry.getValue(), PriceAlert.class);
        } catch (Exception ex) {
            // The exception is logged, then the entire file is cleared synchronously, so one bad
            // entry discards every stored alert.
            Timber.e( ex);
            editor = prefs.edit();
            editor.clear();
            editor.commit();
            priceAlert = null;
        }
        return priceAlert;
    }


    public boolean maxPriceAlertsReached(boolean isUserRegistered) {
        int currentFavouriteNumber = getFavouritesCount();
        // For example, with 10 alerts stored, an unregistered user gets 10 >= 10, which is true,
        // while a registered user gets 10 >= 20, which is false.
        int maxFavourites = isUserRegistered ? MAX_PRICE_ALERT_MODELS_FOR_REGISTERED_USERS  : MAX_PRICE_ALERT_MODELS;
        return currentFavouriteNumber >= maxFavourites;
    }

}
