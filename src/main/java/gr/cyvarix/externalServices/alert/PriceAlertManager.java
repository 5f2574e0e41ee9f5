/*
 * Talks to the price alert backend and keeps the local Realm copy of each alert in step with it.
 * The create, update and delete calls each build an authorized request and map the HTTP response
 * into an Event that carries either the alert or an error code. On success they write the alert's
 * remote id back to the stored alert through storeRemoteId. Local work for an alert is handed to
 * PriceAlertUtil, and initializePriceAlertService schedules the recurring background job that runs
 * MultiPriceAlertService.
 */
package gr.cyvarix.externalServices.alert;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;
import com.brivelix.api.api.ExtrasApi;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.Event;
import com.brivelix.models.alert.gson.CreateUpdateDeletePriceAlertResponse;
import com.brivelix.models.alert.gson.GetPriceAlertResponse;
import com.brivelix.models.alert.job.PriceAlertJobParameters;
import com.brivelix.models.alert.retro.requests.AlertApiRequest;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.externalServices.BaseApiManager;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.helpers.PriceAlertHelper;
import gr.cyvarix.injection.annotations.realm.PriceAlertsRealmConfig;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.services.MultiPriceAlertService;
import gr.cyvarix.services.PriceAlertUtil;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.URLBuilder;

import io.reactivex.Observable;
import io.realm.RealmConfiguration;

import javax.inject.Inject;

import kotlin.Unit;

import org.json.JSONException;

import timber.log.Timber;

public class PriceAlertManager extends BaseApiManager implements Constants {
    /**
     * 14400 and 18000 seconds are the lower and upper bounds of the execution window for the
     * recurring job scheduled below.
     */
    public static final int FOUR_HOURS_IN_SECONDS = 3600 * 4;
    public static final int FIVE_HOURS_IN_SECONDS = 3600 * 5;
    private ExtrasApi extrasApi;
    private Context context;
    /**
     * Realm configuration for the price alert store; every storeRemoteId call opens a DAO on it
     * and closes it again.
     */
    private RealmConfiguration alertRealmConfiguration;
    private PriceAlertUtil util;

    @Inject
    public PriceAlertManager(ExtrasApi extrasApi,
                             Context context,
                             AuthenticationApiManager authApiManager,
                             @PriceAlertsRealmConfig RealmConfiguration alertRealmConfiguration,
                             PriceAlertUtil util) {
        super(authApiManager);
        this.extrasApi = extrasApi;
        this.context = context;
        this.alertRealmConfiguration = alertRealmConfiguration;
        this.util = util;
    }

    /**
     * Runs the price alert work asynchronously for the given alert; errors are logged and swallowed.
     */
    public void createOrUpdateLocalPriceAlert(final Context context, final PriceAlert priceAlert) {
        PriceAlertJobParameters params = new PriceAlertJobParameters(priceAlert.getId(), false);
        // onErrorReturn turns any failure into a false value after it has been logged and
        // reported, so the bare subscribe() below never receives an error; without it RxJava would
        // pass the failure to its global error handler as an unhandled error. Nothing waits for
        // the result, so the method returns before the work finishes.
        util.doWorkAsync(params)
                .doOnError(throwable -> {
                    Timber.e(throwable);
                    Crashlytics.logException(throwable);
                })
                .onErrorReturn(throwable -> false)
                .subscribe();
    }

    /**
     * Creates a remote price alert on the backend and stores the returned remote id locally
     */
    public Observable<Event<PriceAlert>> createRemotePriceAlert(final PriceAlert localAlert) {
        try {
            //In order to post a PriceAlert to the API, build the corresponding object (AlertApiRequest)
            AlertApiRequest networkAlert = PriceAlertHelper.createAddUpdatePriceAlertParams(localAlert);

            return auth(extrasApi.createPriceAlert(URLBuilder.getPriceAlertURL(), networkAlert))
                    .compose(applyTransformations())
                    .compose(RXUtil.applyDefaultSchedulers())
                    .map(response -> {
                        // There is an error when there is no response or its status is not a
                        // success code per HttpStatusCodes. For a null response the Event's error
                        // code is null; otherwise it is the HTTP status, for example 404.
                        Boolean isError = response == null || !HttpStatusCodes.isSuccess(response.code());
                        Event<PriceAlert> result = new Event<>();

                        if (!isError) {
                            //Get the ID from the response's priceAlertId
                            CreateUpdateDeletePriceAlertResponse body = response.body();
                            // A successful response without a body still emits the alert, with its
                            // remote id unchanged and nothing written to Realm.
                            if(body != null) {
                                localAlert.setRemoteId(body.getPriceAlertId().getId());
                                // The alert is persisted with its new remote id before it is
                                // emitted.
                                storeRemoteId(localAlert);
                            }
                            result.set(localAlert);
                        } else {
                            result.setHasError(true);
                            result.setError(response == null ? null : response.code());
                        }
                        return result;
                    })
                    .compose(applyMapErrorResponse());
        } catch (JSONException e) {
            Timber.e(e);
        }

        // Reached only when building the request failed with JSONException, so callers then get
        // null rather than an Observable.
        return null;
    }

    /**
     * Retrieve PriceAlert from the remote source
     */
    public Observable<Event<GetPriceAlertResponse>> retrieveRemotePriceAlert(final PriceAlert localAlert) throws JSONException {
        // The URL is built from the alert's stored remote id, so the alert must have been created
        // remotely first. The emitted Event carries the raw response body, which may be null even
        // on success.
        return auth(extrasApi.getPriceAlert(URLBuilder.getPriceAlertURL(localAlert.getRemoteId())))
                .compose(applyTransformations())
                .compose(RXUtil.applyComputationSchedulers())
                .map(response -> {
                    Boolean isError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    Event<GetPriceAlertResponse> result = new Event<>();

                    if (!isError) {
                        result.set(response.body());
                    } else {
                        result.setHasError(true);
                        result.setError(response == null ? null : response.code());
                    }

                    return result;
                })
                .compose(applyMapErrorResponse());
    }

    /**
     * Update "remote" price alert and store the returned remote id locally
     */
    public Observable<Event<PriceAlert>> updateRemotePriceAlert(final PriceAlert localAlert) throws JSONException {
        try {
            //In order to post a PriceAlert to the API, build the corresponding object (AlertApiRequest)
            AlertApiRequest networkAlert = PriceAlertHelper.createAddUpdatePriceAlertParams(localAlert);

            // Targets the alert's current remote id and then replaces it with the id the response
            // returns. As with create, a JSONException while building the body is logged and null
            // is returned.
            return auth(extrasApi.updatePriceAlert(URLBuilder.getPriceAlertURL(localAlert.getRemoteId()), networkAlert))
                    .compose(applyTransformations())
                    .map(response -> {
                        Boolean isError = response == null || !HttpStatusCodes.isSuccess(response.code());
                        Event<PriceAlert> result = new Event<>();

                        if (!isError) {
                            CreateUpdateDeletePriceAlertResponse body = response.body();
                            if (body != null) {
                                localAlert.setRemoteId(body.getPriceAlertId().getId());
                                storeRemoteId(localAlert);
                            }
                            result.set(localAlert);
                        } else {
                            result.setHasError(true);
                            result.setError(response == null ? null : response.code());
                        }

                        return result;
                    })
                    .compose(applyMapErrorResponse());
        } catch (JSONException e) {
            Timber.e(e);
        }

        return null;
    }

    /**
     * Deletes the remote price alert and clears the remote id of the local one
     */
    public Observable<Event<PriceAlert>> deleteRemotePriceAlert(final PriceAlert localAlert) throws JSONException {
        // On failure neither the in-memory alert nor the stored copy is changed, so a later call
        // can target the same remote alert again.
        return auth(extrasApi.deletePriceAlert(URLBuilder.getPriceAlertURL(localAlert.getRemoteId())))
                .compose(applyTransformations())
                .map(response -> {
                    Boolean isError = response == null || !HttpStatusCodes.isSuccess(response.code());
                    Event<PriceAlert> result = new Event<>();

                    if (!isError) {
                        // Clearing the remote id marks the alert as no longer on the backend; a
                        // local alert still stored keeps it that way.
                        localAlert.setRemoteId(null);
                        storeRemoteId(localAlert);
                        result.set(localAlert);
                    } else {
                        result.setHasError(true);
                        result.setError(response != null ? response.code() : null);
                    }

                    return result;
                })
                .compose(applyMapErrorResponse());
    }

    /**
     * Writes only the remote id into the stored alert, so that prices a search stored meanwhile
     * are kept, and an alert deleted meanwhile is not stored again.
     */
    private void storeRemoteId(final PriceAlert localAlert) {
        // Looks the stored alert up by its local id, not its remote id, so it is still found after
        // the remote id changed or was cleared to null.
        PriceAlertDao dao = PriceAlertDao.getInstance(alertRealmConfiguration);
        PriceAlert stored = dao.getByID(localAlert.getId());
        if (stored != null) {
            // The change is made to the stored object inside dao.update, and the passed-in alert
            // only supplies the value. The lambda returns Unit because the DAO takes a Kotlin
            // function.
            dao.update(() -> {
                stored.setRemoteId(localAlert.getRemoteId());
                return Unit.INSTANCE;
            });
        }
        // Closed on both paths, including when no stored alert was found.
        dao.close();
    }

    /**
     * Initializes a Job to begin the recurring PriceAlertService
     */
    public void initializePriceAlertService() {
        // Each call builds a new dispatcher. Because the job uses a fixed tag with replaceCurrent
        // set, calling this again replaces the scheduled job instead of adding a second one.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Job job = dispatcher.newJobBuilder().setService(MultiPriceAlertService.class)
                .setTag("MultiPriceAlertService")
                .setRecurring(true)
                .setLifetime(Lifetime.FOREVER)
                .setTrigger(Trigger.executionWindow(FOUR_HOURS_IN_SECONDS, FIVE_HOURS_IN_SECONDS))
                .setReplaceCurrent(true)
                .setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL)
                .setConstraints(Constraint.ON_ANY_NETWORK)
                .build();

        // mustSchedule throws if the dispatcher cannot schedule the job, so a failure here reaches
        // the caller instead of being ignored.
        dispatcher.mustSchedule(job);
    }
}
