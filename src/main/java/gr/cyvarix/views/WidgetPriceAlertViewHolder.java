/*
 * Builds and refreshes the RemoteViews of one price-alert home-screen widget instance, identified
 * by its widget id. Construction loads the alerts through the Realm-backed dao, corrects their
 * states with PriceAlertHelper and keeps detached copies in priceAlerts. It then wires the click
 * intents for the header, the empty-state panel and the refresh icon. update() attaches the list's
 * adapter service and row click template. updateList() and updateRemote() reload the copies and
 * push the last-checked text and the empty/list visibility through AppWidgetManager.
 * updateRemote() also throttles and starts a refresh of each active alert through
 * PriceAlertManager.
 */
package gr.cyvarix.views;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RemoteViews;

import com.crashlytics.android.Crashlytics;
import com.brivelix.commons.tools.DateUtils;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.externalServices.alert.PriceAlertManager;
import gr.cyvarix.helpers.PriceAlertHelper;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.services.PriceAlertRemoteViewsService;
import gr.cyvarix.services.WidgetPriceAlertReceiver;
import gr.cyvarix.tools.storage.WidgetSharedPreferences;

import io.realm.RealmConfiguration;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

public class WidgetPriceAlertViewHolder {

    /**
     * Set to true only on the intent behind the empty-state panel in makeClickListener; the
     * header's intent does not carry it.
     */
    public static final String EXTRA_ADD_ALERT = "extra_add_alert";
    /**
     * updateRemote reads this through isEligibleForUpdate, which compares it with the request time
     * stored in prefs.
     */
    private static final long MINIMUM_UPDATE_INTERVAL = 60 * 1000; // 1 minute

    /**
     * View ids inside the widget_price_alert_full layout that remoteViews targets; only
     * lvPriceAlerts is public.
     */
    @IdRes
    private static final int ivRefresh = R.id.ivRefresh;
    @IdRes
    private static final int llNoAlertsContainer = R.id.llNoAlertsContainer;
    @IdRes
    public static final int lvPriceAlerts = R.id.lvPriceAlerts;
    @IdRes
    private static final int topContainer = R.id.container_top_bar;
    @IdRes
    private static final int tvLastRefresh = R.id.tvLastRefresh;

    /**
     * Held weakly, but every method uses get() without a null check, so the context must still be
     * reachable whenever a method runs.
     */
    private WeakReference<Context> context;

    /**
     * Also used as the request code of the refresh PendingIntent; the Intent constructor falls
     * back to AppWidgetManager.INVALID_APPWIDGET_ID when the extra is missing.
     */
    private int id;
    /**
     * One RemoteViews built in init and changed by every setter below; the launcher only sees it
     * after updateAppWidget in loadPriceAlerts or updateManager.
     */
    private RemoteViews remoteViews;
    private AppWidgetManager appWidgetManager;

    private WidgetSharedPreferences prefs;
    /**
     * Detached copies, so they stay readable after the dao is closed; replaced by init and by each
     * updateList.
     */
    private List<PriceAlert> priceAlerts;

    private RealmConfiguration alertRealmConfig;

    /**
     * Takes the manager and id as given; init runs at once, so context must be non-null here.
     */
    public WidgetPriceAlertViewHolder(Context context, AppWidgetManager appWidgetManager, int id) {
        this.context = new WeakReference<>(context);
        this.appWidgetManager = appWidgetManager;
        this.id = id;
        init();
    }

    /**
     * Reads the widget id from the intent's EXTRA_APPWIDGET_ID and takes the manager from the
     * application context.
     */
    public WidgetPriceAlertViewHolder(Context context, Intent intent) {
        this.context = new WeakReference<>(context);
        this.id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        this.appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        init();
    }

    /**
     * Order matters: alertRealmConfig must be set before getAlertDao, and the states are corrected
     * in a write before copying, so priceAlerts holds the corrected values.
     */
    private void init() {
        alertRealmConfig = MainApplication.get(context.get()).getAppComponent().priceAlertsRealmConfig();

        prefs = new WidgetSharedPreferences(context.get());
        remoteViews = new RemoteViews(context.get().getPackageName(), R.layout.widget_price_alert_full);

        PriceAlertDao dao = getAlertDao();
        // dao.update takes a Kotlin lambda, hence the Unit return; the fix runs on the live
        // results of dao.all().
        dao.update(() -> {
            PriceAlertHelper.fixPriceAlertStates(dao.all());
            return Unit.INSTANCE;
        });
        priceAlerts = dao.copyAll();
        dao.close();

        // Both listeners run after the constructor has set id, which the refresh intent carries.
        makeClickListener();
        makeUpdateListener();
    }

    /**
     * Reloads the alerts ordered by creation date, corrects their states in a write and stores
     * copies, then pushes header and visibility; with notify true it also asks the list's remote
     * adapter to reload its rows.
     */
    public void updateList(boolean notify) {
        PriceAlertDao dao = getAlertDao();
        // The same results are corrected and then copied, so copyAll(all) keeps the creation-date
        // order, unlike the plain copyAll in init.
        List<PriceAlert> all = dao.getByCreationDate();
        dao.update(() -> {
            PriceAlertHelper.fixPriceAlertStates(all);
            return Unit.INSTANCE;
        });
        priceAlerts = dao.copyAll(all);
        dao.close();

        loadPriceAlerts();
        if (notify) {
            appWidgetManager.notifyAppWidgetViewDataChanged(id, R.id.lvPriceAlerts);
        }
    }

    /**
     * Any exception is logged to Timber and Crashlytics and then swallowed, so callers carry on
     * either way.
     */
    private void loadPriceAlerts() {
        try {
            setLastChecked();
            toggleListAddVisibility();
            appWidgetManager.updateAppWidget(id, remoteViews);
        } catch (Exception e) {
            Timber.e(e);
            Crashlytics.logException(e);
        }
    }

    /**
     * Sends remoteViews as they stand, without the text and visibility refresh that
     * loadPriceAlerts does.
     */
    public void updateManager() {
        appWidgetManager.updateAppWidget(getId(), remoteViews);
    }

    /**
     * Keeps the latest lastBackgroundFetchDate, skipping nulls and keeping the first of equal
     * dates; e.g. 10:00, null, 12:00 gives 12:00. With no date at all the text is empty; otherwise
     * R.string.since is a MessageFormat pattern filled with the date from DateUtils.
     */
    private void setLastChecked() {
        Date lastChecked = null;
        for (PriceAlert alert : getPriceAlerts()) {
            if (alert.getLastBackgroundFetchDate() == null) {
                continue;
            }
            long now = alert.getLastBackgroundFetchDate().getTime();
            if (lastChecked != null && now <= lastChecked.getTime()) {
                continue;
            }
            lastChecked = alert.getLastBackgroundFetchDate();
        }
        String textLastChecked = context.get().getString(R.string.since);
        textLastChecked = lastChecked == null ? "" : MessageFormat.format(textLastChecked, DateUtils.formatDateTo_dd_MMM_yyyy_HH_MM(lastChecked));
        remoteViews.setTextViewText(R.id.tvLastRefresh, textLastChecked);
    }

    /**
     * Exactly one of the two is visible: an empty list shows the panel, whose click carries
     * EXTRA_ADD_ALERT, and hides the list.
     */
    private void toggleListAddVisibility() {
        boolean isEmpty = getPriceAlerts().size() == 0;
        remoteViews.setViewVisibility(llNoAlertsContainer, isEmpty ? View.VISIBLE : View.GONE);
        remoteViews.setViewVisibility(lvPriceAlerts, isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Header and empty panel both open the alert screen intent from WidgetPriceAlertReceiver; only
     * the panel's copy is marked as an add request.
     */
    private void makeClickListener() {
        // Both activity PendingIntents use request code 0. The add-alert one has its own action,
        // so the system keeps the two apart. Immutable, as the platform requires a mutability flag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context.get(), 0,
                WidgetPriceAlertReceiver.getAlertScreenIntent(context.get()), PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(topContainer, pendingIntent);

        Intent addAlert = WidgetPriceAlertReceiver.getAlertScreenIntent(context.get());
        addAlert.putExtra(EXTRA_ADD_ALERT, true);
        addAlert.setAction("action_price_alert_add");
        PendingIntent addAlertPendingIntent = PendingIntent.getActivity(context.get(), 0,
                addAlert, PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(llNoAlertsContainer, addAlertPendingIntent);
    }

    /**
     * The refresh icon broadcasts action_price_alert_update_remote with this widget's id; with id
     * as request code each widget gets its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes
     * the extras of an existing one.
     */
    private void makeUpdateListener() {
        Intent intent = new Intent(context.get(), WidgetPriceAlertReceiver.class);
        intent.setAction("action_price_alert_update_remote");
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);

        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.get(), id,
                intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(ivRefresh, pendingIntent);
    }

    /**
     * init does not call this, so the list has no adapter or row click template until it runs.
     */
    public void update() {
        Intent svcIntent = new Intent(context.get(), PriceAlertRemoteViewsService.class);
        svcIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, getId());
        // Intent.filterEquals ignores extras, so putting the intent's own URI in its data makes
        // intents for different widget ids distinct.
        svcIntent.setData(Uri.parse(svcIntent.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(getId(), lvPriceAlerts, svcIntent);

        Intent intent = new Intent(context.get(), WidgetPriceAlertReceiver.class);

        // Template that per-row fill-in intents are merged into when a list item is clicked, so it
        // must stay mutable.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context.get(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        remoteViews.setPendingIntentTemplate(lvPriceAlerts, pendingIntent);
    }

    /**
     * If there are alerts and the throttle allows, it records the request time and flags each
     * active alert as refreshing, saves it and hands it to the manager. While any flag stays set,
     * isEligibleForUpdate returns false. The final updateList(true) pushes the flags to the list
     * rows.
     */
    public void updateRemote() {
        updateList(false);
        loadPriceAlerts();

        if (CollectionUtils.isEmpty(getPriceAlerts()) || !isEligibleForUpdate()) {
            return;
        }

        // Stored before any alert starts, so the window counts from this request even when no
        // alert is active.
        prefs.setLastPriceAlertUpdateRequest(System.currentTimeMillis());

        // Start update procedure.
        PriceAlertManager manager = MainApplication.get(context.get()).getAppComponent().priceAlertManager();
        PriceAlertDao dao = getAlertDao();
        for (PriceAlert alert : getPriceAlerts()) {
            if (!alert.isActive()) {
                continue;
            }
            alert.setCurrentlyRefreshing(true);
            // alert is a detached copy, so the flag reaches Realm only through copyToOrUpdate.
            dao.copyToOrUpdate(alert);
            manager.createOrUpdateLocalPriceAlert(context.get(), alert);
        }
        dao.close();
        updateList(true);
    }

    /**
     * False while any alert is refreshing; otherwise true only if strictly more than
     * MINIMUM_UPDATE_INTERVAL has passed. E.g. last request at t: at t+60000 ms it gives false, at
     * t+60001 it gives true.
     */
    private boolean isEligibleForUpdate() {
        for (PriceAlert alert : getPriceAlerts()) {
            if (alert.isCurrentlyRefreshing()) {
                return false;
            }
        }
        return System.currentTimeMillis() - prefs.getLastPriceAlertUpdateRequest() > MINIMUM_UPDATE_INTERVAL;
    }

    /**
     * A fresh dao on each call; every caller closes the one it got.
     */
    @NonNull
    private PriceAlertDao getAlertDao() {
        return PriceAlertDao.getInstance(alertRealmConfig);
    }

    public int getId() {
        return id;
    }

    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    /**
     * Returns the held list itself, not a copy.
     */
    public List<PriceAlert> getPriceAlerts() {
        return priceAlerts;
    }
}
