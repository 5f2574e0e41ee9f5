/*
 * Runs the price alert refresh. It loads an alert by id, records its background fetch, runs its
 * saved search synchronously and writes the outcome back to the alert store. On success the
 * cheapest flight is added to the alert's price history and, when it is within the alert's maximum
 * price, set as the cheapest trip, with an optional local notification. On an error or an empty
 * result only the refresh state is saved. Each of the three result paths then sends an analytics
 * event and a local broadcast and refreshes the widgets.
 */
package gr.cyvarix.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.crashlytics.android.Crashlytics;
import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.Trigger;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.alert.job.PriceAlertJobParameters;

import gr.cyvarix.builders.LocalNotificationBuilder;
import gr.cyvarix.comparators.TripPriceComparator;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.routing.SearchRouter;
import gr.cyvarix.helpers.NotificationHelper;
import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.injection.annotations.realm.PriceAlertsRealmConfig;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPriceAlertBackgroundFetchEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPriceAlertRefreshFetchEvent;
import gr.cyvarix.tools.tags.modular.events.utils.PriceAlertEvent;
import gr.cyvarix.tools.widgets.WidgetUtil;

import io.reactivex.Observable;
import io.realm.RealmConfiguration;
import io.realm.RealmList;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDateTime;

import timber.log.Timber;

@Singleton
public class PriceAlertUtil {
    @PriceAlertsRealmConfig
    private RealmConfiguration alertRealmConfig;
    /**
     * Held weakly. Every use calls context.get(), which yields null once the context has been
     * collected.
     */
    private final WeakReference<Context> context;
    private SearchRouter searchRouter;

    @Inject
    public PriceAlertUtil(@ApplicationContext Context context, @PriceAlertsRealmConfig RealmConfiguration alertRealmConfig, SearchRouter searchRouter) {
        this.context = new WeakReference<>(context);

        this.alertRealmConfig = alertRealmConfig;
        this.searchRouter = searchRouter;
    }

    /**
     * Queues a one-off PriceAlertService job whose extras carry params; PriceAlertService reads
     * them back through toJobParameters. mustSchedule throws ScheduleFailedException instead of
     * returning a failure code.
     */
    public static void scheduleJob(Context context, PriceAlertJobParameters params) throws FirebaseJobDispatcher.ScheduleFailedException {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Job myJob = dispatcher.newJobBuilder()
            // the JobService that will be called
            .setService(PriceAlertService.class)
            // uniquely identifies the job
            .setTag(PriceAlertService.TAG)
            // one-off job
            .setRecurring(false)
            // don't persist past a device reboot
            .setLifetime(Lifetime.UNTIL_NEXT_BOOT)
            // start now
            .setTrigger(Trigger.NOW)
            // don't overwrite an existing job with the same tag
            .setReplaceCurrent(false)
            // extras
            .setExtras(params.toBundle())
            // constraints that need to be satisfied for the job to run
            .setConstraints(Constraint.ON_ANY_NETWORK)
            .build();

        dispatcher.mustSchedule(myJob);
    }

    /**
     * Runs the work on the IO schedulers without job scheduling.
     */
    public Observable<Boolean> doWorkAsync(PriceAlertJobParameters params) {
        // A single true value moves onto the IO scheduler first, so doWork runs inside map on that
        // thread. An exception from doWork arrives as onError rather than being thrown to the
        // caller.
        return Observable.just(true)
            .compose(RXUtil.applyIOSchedulers())
            .map(aBoolean -> {
                doWork(params);
                return true;
            });
    }

    public void doWork(PriceAlertJobParameters params) {
        String id = params.getId();
        boolean push = params.isPush();

        // An id that fails isNoneEmpty skips the whole refresh: no search, no broadcast and no
        // analytics event.
        if (StringUtils.isNoneEmpty(id)) {
            PriceAlertDao alertDao = alertDao();
            alertDao.refresh();
            // Records the background fetch with status 1 and the current time, through a separate
            // DAO, before the alert is copied.
            updateBackgroundFetch(id, 1, new Date());
            // The search runs on this copy after the DAO is closed. Later writes go through
            // takeStoredState to merge the copy back.
            PriceAlert priceAlert = alertDao.copy(id);
            alertDao.close();
            // This is a blocking synchronous search
            onSearch(priceAlert, push);
        }
    }

    /**
     * Chooses one of three paths for each response. hasError goes to the error path; an error
     * value of 204, or a null or empty flight list, goes to the no-flights path; anything else
     * goes to the success path with its flights. For example, a response with hasError false and
     * error 204 is handled as no flights, not as an error.
     */
    private void onSearch(PriceAlert priceAlert, boolean push) {
        searchRouter.search(priceAlert.getSearchQuery())
            .doOnNext(tripSearchResponseBrivelixNetworkEvent -> {
                if (tripSearchResponseBrivelixNetworkEvent.hasError()) {
                    onErrorFlightRetrieve(priceAlert, push);
                } else if (tripSearchResponseBrivelixNetworkEvent.getError() != null &&
                    tripSearchResponseBrivelixNetworkEvent.getError().intValue() == 204) {
                    onNoFlightsRetrieve(priceAlert, push);
                } else if (tripSearchResponseBrivelixNetworkEvent.get().getFlights() == null || tripSearchResponseBrivelixNetworkEvent.get().getFlights().isEmpty()) {
                    onNoFlightsRetrieve(priceAlert, push);
                } else {
                    PriceAlertDao alertDao = alertDao();
                    if (takeStoredState(alertDao, priceAlert)) {
                        // The new search id is written only while the alert still exists, so a
                        // deleted alert is not stored again.
                        alertDao.updateUnmanagedSearchID(priceAlert, priceAlert.getSearchQuery().getSearchId());
                    }
                    alertDao.refresh();
                    alertDao.close();
                    onSuccessFlightsRetrieve(priceAlert, tripSearchResponseBrivelixNetworkEvent.get().getFlights(), push);
                }
            })
            .doOnError(throwable -> {
                Timber.e(throwable);
                Crashlytics.logException(throwable);
                onErrorFlightRetrieve(priceAlert, push);
            })
            .blockingSubscribe(event -> { }, throwable -> { });
    }

    public static PriceAlertJobParameters toJobParameters(JobParameters job) throws NullPointerException {
        // A job without extras throws NullPointerException here, which PriceAlertService catches.
        // A missing push flag defaults to true.
        return new PriceAlertJobParameters(job.getExtras().getString("PriceAlertId"), job.getExtras().getBoolean("priceAlertPush", true));
    }

    private PriceAlertDao alertDao() {
        return PriceAlertDao.getInstance(alertRealmConfig);
    }

    private void updateBackgroundFetch(String id, int status, Date date) {
        PriceAlertDao priceAlertDao = alertDao();
        priceAlertDao.updateBackgroundFetch(priceAlertDao.getByID(id), status, date);
        priceAlertDao.close();
    }


    private void onSuccessFlightsRetrieve(PriceAlert alert, List<Flight> flights, boolean push) {
        // The list is sorted in place, and element 0 is then treated as the cheapest flight.
        // onSearch only calls this method with a non-empty list.
        Collections.sort(flights, new TripPriceComparator(true));

        if (CollectionUtils.isNotEmpty(flights)) {
            final Flight cheapestFlight = flights.get(0);

            if (alert != null) {
                // Order matters: the price history is updated before sendAnalyticsEvent reads its
                // last entry, and the alert is saved before notifyApp tells the UI and widgets to
                // reload.
                updateCurrencyAndPrices(alert, cheapestFlight);
                updatePriceAlertWithCheapestTrip(alert, push, cheapestFlight, context.get());
                sendAnalyticsEvent(alert, true, push);
                updateRefreshStateOfPriceAlertAndSave(alert);
                notifyApp();
            }
        }
    }

    /**
     * Example: a max price of 100 against a total of 100.5 compares as -1, so the alert keeps its
     * previous cheapest trip and no notification is shown. String.valueOf turns the float into its
     * short decimal text, so 0.1f is compared as 0.1 rather than as its binary value.
     */
    public void updatePriceAlertWithCheapestTrip(final PriceAlert priceAlert, final boolean push, final Flight cheapestFlight, final Context context) {
        /* Update the alert when it has no max price or the cheapest flight is within it */
        final BigDecimal maxPrice = priceAlert.maxPriceToBigDecimal();
        // The comparison keeps the fractional part, so a max price of 99.90 accepts a total of
        // 99.5.
        if (maxPrice == null || maxPrice.compareTo(new BigDecimal(String.valueOf(cheapestFlight.getTotalPrice()))) >= 0) {
            priceAlert.setCheapestTrip(cheapestFlight);
            priceAlert.setViewed(false);

            // A notification needs both a push run and an alert type of exactly push&email or
            // pushOnly. A refresh started with push false never shows one.
            boolean notificationConditionToShow = push
                && (priceAlert.getPriceAlertType().equals("push&email") || priceAlert.getPriceAlertType().equals("pushOnly"));

            if (notificationConditionToShow) {
                new NotificationHelper(context).showNotification(new LocalNotificationBuilder().buildPriceAlertNotification(context, priceAlert));
            }
        }
    }

    /**
     * Appends the flight's total to the alert's price history, first creating the list if it is
     * null. A currency change, compared case-insensitively, clears the history beforehand: prices
     * [120, 110] stored under € become just [95] when the app's currency is now $ and the new
     * total is 95.
     */
    public void updateCurrencyAndPrices(final PriceAlert priceAlert, final Flight cheapestFlight) {
        if (priceAlert.getLastAvailablePrices() == null) {
            priceAlert.setLastAvailablePrices(new RealmList<>());
        }
        final String currentCurrencySymbol = ApplicationConfiguration.getConfiguration().getCurrency().getSymbol();
        if (!currentCurrencySymbol.equalsIgnoreCase(priceAlert.getCurrencySymbol())) {
            priceAlert.setCurrencySymbol(currentCurrencySymbol);
            priceAlert.getLastAvailablePrices().clear();
        }
        priceAlert.getLastAvailablePrices().add(cheapestFlight.getTotalPrice());
    }

    private void updateRefreshStateOfPriceAlertAndSave(PriceAlert priceAlert) {
        PriceAlertDao priceAlertDao = alertDao();
        // The flag is cleared on the copy before saving. The copy is stored only when
        // takeStoredState finds the alert still present.
        priceAlert.setCurrentlyRefreshing(false);
        if (takeStoredState(priceAlertDao, priceAlert)) {
            priceAlertDao.copyToOrUpdate(priceAlert);
        }
        priceAlertDao.close();
    }

    /**
     * The search ran on a copy taken before it: the server's id may have been stored since, or
     * the alert deleted. Takes the stored remote id into the copy; false when the alert is gone,
     * so that it is not stored again.
     */
    private boolean takeStoredState(PriceAlertDao priceAlertDao, PriceAlert priceAlert) {
        PriceAlert stored = priceAlertDao.getByID(priceAlert.getId());
        if (stored != null) {
            priceAlert.setRemoteId(stored.getRemoteId());
        }
        return stored != null;
    }

    private void sendAnalyticsEvent(PriceAlert priceAlert, boolean fetchWasSuccessful, boolean push) {
        LocalDateTime current = LocalDateTime.now();

        // The price sent is the last history entry only when the history holds at least two
        // entries: with [120] it is 0.0, with [120, 110] it is 110.
        Map<String, String> attr = PriceAlertEvent.createPriceAlertSearchAttributes(priceAlert,
            CollectionUtils.isNotEmpty(priceAlert.getLastAvailablePrices()) && priceAlert.getLastAvailablePrices().size() > 1 ? priceAlert.getLastAvailablePrices().get(priceAlert.getLastAvailablePrices().size() - 1) : Float.valueOf(0.0f),
            current, fetchWasSuccessful);
        if (push) {
            new FlightPriceAlertBackgroundFetchEvent(context.get(), "Performed", attr).logAll();
        } else {
            new FlightPriceAlertRefreshFetchEvent(context.get(), "Performed", attr).logAll();
        }
    }

    /**
     * Same steps as the no-flights path. The alert's cheapest trip and price history stay
     * unchanged; only its refresh state is saved before the failure event and the broadcast.
     */
    private void onErrorFlightRetrieve(PriceAlert priceAlert, boolean push) {
        updateRefreshStateOfPriceAlertAndSave(priceAlert);
        sendAnalyticsEvent(priceAlert, false, push);
        notifyApp();
    }

    private void onNoFlightsRetrieve(PriceAlert priceAlert, boolean push) {
        updateRefreshStateOfPriceAlertAndSave(priceAlert);
        sendAnalyticsEvent(priceAlert, false, push);
        // Deliver a broadcast so the UI reflects the change immediately
        notifyApp();
    }

    private void notifyApp() {
        // The local broadcast reaches only receivers in this process that are registered for
        // PriceAlertFetch.
        final Intent intent = new Intent("PriceAlertFetch");
        // Broadcast it
        LocalBroadcastManager.getInstance(context.get()).sendBroadcast(intent);
        updateWidgets();
    }

    /**
     * Notifies the price alert widgets of the data changes.
     */
    private void updateWidgets() {
        WidgetUtil.notifyPriceAlertWidgets(context.get());
    }

}
