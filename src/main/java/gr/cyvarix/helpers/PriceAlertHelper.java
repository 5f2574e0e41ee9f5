/*
 * Keeps price alerts in step between the local store, reached through PriceAlertDao, and the
 * remote alert service, reached through the PriceAlertManager taken from the application
 * component. The alert's type string picks the path. "pushOnly" alerts are only registered
 * locally. "emailOnly" and "push&email" alerts are also created, updated, paused or deleted on the
 * server: a remote create when the alert has no remote id, an update otherwise. Each remote call
 * is fired with a bare subscribe(), so its result and errors are not observed here. The class also
 * builds the API request body for an alert and clears stale refreshing flags on loaded alerts.
 */
package gr.cyvarix.helpers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.alert.gson.CreateUpdatePriceAlertRequest;
import com.brivelix.models.alert.gson.PriceAlertData;
import com.brivelix.models.alert.retro.requests.AlertApiRequest;
import com.brivelix.models.typeAdapters.BigDecimalAdapter;
import com.brivelix.models.typeAdapters.BooleanZeroOneAdapter;
import com.brivelix.models.typeAdapters.DateTypeAdapterForFlightResults;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.alert.PriceAlertManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.models.user.User;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

import timber.log.Timber;

public class PriceAlertHelper implements Constants {

    /**
     * One minute in milliseconds; fixPriceAlertStates ends a refresh only when both the last
     * background fetch and the creation are older than this.
     */
    private final static long MAX_REFRESH_TIME = 60000L;
	

	/**
	 * Copies email, expiry date, max price, pause flag and, for a logged-in user, the user id into
	 * PriceAlertData, pairs it with the alert's flight search request, then converts the result
	 * into AlertApiRequest by serializing to JSON and parsing it back. Returns null when that
	 * parse fails, so callers must handle null.
	 */
	public static AlertApiRequest createAddUpdatePriceAlertParams(PriceAlert priceAlert) throws JSONException {
		CreateUpdatePriceAlertRequest priceAlertRequest = new CreateUpdatePriceAlertRequest();


        PriceAlertData priceAlertData = new PriceAlertData();
		priceAlertData.setEmail(priceAlert.getEmail());
		priceAlertData.setExpiryDate(priceAlert.getExpiryDate());
		priceAlertData.setMaxPrice(priceAlert.maxPriceToBigDecimal());

		User user = UserManager.getUser();
		// The user id is set only when both checks pass; otherwise the field is left unset.
		if(UserManager.isLoggedIn() && user != null) {
			priceAlertData.setUserId(user.getId());
		}

		priceAlertData.setPause(priceAlert.isPaused());

		priceAlertRequest.setPriceAlertData(priceAlertData);
		priceAlertRequest.setFlightSearchRequest(priceAlert.getSearchQuery().getFlightSearchRequest());

		// The same Gson instance writes and reads, so the Boolean, BigDecimal and Date adapters
		// (dates using the market date formatter) apply in both directions and each field keeps
		// one format across the round trip.
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanZeroOneAdapter());
		gsonBuilder.registerTypeAdapter(BigDecimal.class, new BigDecimalAdapter());
		gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapterForFlightResults(ApplicationConfiguration.getConfiguration().getMarketDateFormatter()));
		Gson gson = gsonBuilder.create();
		
		try {
			return gson.fromJson(gson.toJson(priceAlertRequest), AlertApiRequest.class);
		} catch (JsonSyntaxException e) {
			Timber.e(e);
		}
		return null;
	}


    /**
     * isChecked is stored as the paused flag, so a checked switch means paused. The local record
     * is saved first; only alerts of type "emailOnly" or "push&email" are then updated remotely,
     * and a null type throws at the comparison after the local save.
     */
    public static void startStopPriceAlert(PriceAlertDao priceAlertDao, Context context, PriceAlert priceAlert, boolean isChecked) throws JSONException {
        // update local price alert
        priceAlert.setPaused(isChecked);
        priceAlertDao.copyToOrUpdate(priceAlert);

        // update remote price alert
        PriceAlertManager alertManager = MainApplication.get(context).getAppComponent().priceAlertManager();

        if(priceAlert.getPriceAlertType().equals("emailOnly") || priceAlert.getPriceAlertType().equals("push&email")) {
            alertManager.updateRemotePriceAlert(priceAlert).subscribe();

        }
    }


    /**
     * Issues the remote delete, for types that have a server copy, before the local row is removed
     * by id; for "pushOnly" only the local removal happens.
     */
    public static void deletePriceAlert(PriceAlertDao priceAlertDao, Context context, PriceAlert priceAlert) throws JSONException {

        // update remote price alert
        PriceAlertManager alertManager = MainApplication.get(context).getAppComponent().priceAlertManager();

        if(priceAlert.getPriceAlertType().equals("emailOnly") || priceAlert.getPriceAlertType().equals("push&email")) {
            alertManager.deleteRemotePriceAlert(priceAlert).subscribe();
        }

        // delete local price alert
        priceAlertDao.removeById(priceAlert.getId());

    }


    /**
     * Saves the alert and re-registers it locally whatever its type; nothing is sent to the server
     * here.
     */
    public static void refreshPriceAlert(PriceAlertDao priceAlertDao, Context context, PriceAlert priceAlert) throws JSONException {

        priceAlertDao.copyToOrUpdate(priceAlert);

        PriceAlertManager alertManager = MainApplication.get(context).getAppComponent().priceAlertManager();

        alertManager.createOrUpdateLocalPriceAlert(context, priceAlert);

    }


	/**
	 * Saves the alert, then dispatches on its type. A type matching none of the three cases is
	 * stored but not registered anywhere, and a null type makes the switch throw.
	 */
	public static void createPriceAlert(Context context, PriceAlertDao priceAlertDao, PriceAlert priceAlert) throws JSONException {

        PriceAlertManager alertManager = MainApplication.get(context).getAppComponent().priceAlertManager();

        priceAlertDao.addOrUpdate(priceAlert);

        switch(priceAlert.getPriceAlertType()) {
            // A push-only alert keeps its local registration and, if it carries a remote id, its
            // server copy is deleted.
            case "pushOnly":
                alertManager.createOrUpdateLocalPriceAlert(context, priceAlert);
                // if there is a remote price alert  registration, remove it
                if(StringUtils.isNoneEmpty(priceAlert.getRemoteId())) {
                    // delete remote price alert too
                    alertManager.deleteRemotePriceAlert(priceAlert).subscribe();
                }
                break;

            // Both email-capable types take the same steps: local registration plus a remote
            // create or update.
            case "emailOnly":
                alertManager.createOrUpdateLocalPriceAlert(context, priceAlert);
                createOrUpdateRemotePriceAlert(context, priceAlert);
                break;

            case "push&email":
                alertManager.createOrUpdateLocalPriceAlert(context, priceAlert);
                createOrUpdateRemotePriceAlert(context, priceAlert);
                break;
        }

    }


    /**
     * An empty remote id leads to a remote create; any other id leads to an update of that remote
     * alert.
     */
    private static void createOrUpdateRemotePriceAlert(Context context, PriceAlert priceAlert) throws JSONException {

        PriceAlertManager alertManager = MainApplication.get(context).getAppComponent().priceAlertManager();

        // send price alert to server
        if(StringUtils.isEmpty(priceAlert.getRemoteId())) {

            alertManager.createRemotePriceAlert(priceAlert).subscribe();

        } else {

            alertManager.updateRemotePriceAlert(priceAlert).subscribe();

        }

    }


    /*
        USE THIS ONLY FOR ALGORITHM STATED BELOW.
        ==> if(alert is in the process of loading and there is no last backgound fetch date and the fetch counter is zero and the alert has been recently created (1 minutes)){
                do nothing
            else
                permanentlyEndRefresh = true;
            }
    */
    public static List<PriceAlert> fixPriceAlertStates(List<PriceAlert> priceAlerts) {

        // now is read once, so every alert in the list is judged against the same instant.
        long now = System.currentTimeMillis();
        boolean permanentlyEndRefresh;

        // Alerts are changed in place; the returned list is the same one passed in.
        for(PriceAlert priceAlert : priceAlerts) {

            if (priceAlert.isCurrentlyRefreshing()) {
                // alerts without a last background fetch date but with a non-zero fetch counter are left alone;
                // otherwise the refresh ends when both the last fetch and the creation are more than 1 minute ago.
                if (priceAlert.getLastBackgroundFetchDate() != null || priceAlert.getBackgroundFetchCounter() == 0) {
                    permanentlyEndRefresh = false;
                    // With no last fetch date the value stays 0, so now minus it always exceeds
                    // one minute and only the creation time decides.
                    long lastBackgroundFetchDate = 0;

                    if (priceAlert.getLastBackgroundFetchDate() != null) {
                        lastBackgroundFetchDate = priceAlert.getLastBackgroundFetchDate().getTime();
                    }

                    // getCreated() must be non-null here, or this throws.
                    long createdTime = priceAlert.getCreated().getTime();

                    // Example: created 2 minutes ago and last fetched 90 seconds ago, both gaps
                    // exceed 60000 ms and refreshing is cleared; created 30 seconds ago, the flag
                    // stays set even with no fetch at all.
                    if (now - lastBackgroundFetchDate > MAX_REFRESH_TIME &&
                            now - createdTime > MAX_REFRESH_TIME) {

                        permanentlyEndRefresh = true;
                    }

                    if (permanentlyEndRefresh) {
                        priceAlert.setCurrentlyRefreshing(false);
                    }
                }

            }

        }

        return priceAlerts;

    }


}
