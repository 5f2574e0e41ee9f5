/*
 * Background job that refreshes at most one price alert per run. It opens the price alert DAO as
 * an observable and first stamps a fetch date on alerts that have none. It then walks the alerts
 * returned by getByBackgroundFetch and hands the first eligible one to PriceAlertUtil, whose
 * search blocks until it ends. Failures in the chain are logged and turned into a false result,
 * and the job is then reported finished through jobFinished.
 */
package gr.cyvarix.services;

import com.crashlytics.android.Crashlytics;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.alert.job.PriceAlertJobParameters;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.tools.Utils;

import io.realm.RealmConfiguration;

import java.util.Date;

import kotlin.Unit;

import timber.log.Timber;

public class MultiPriceAlertService extends JobService implements Constants {

    public static final String MULTI_PRICE_ALERT_SERVICE = "MultiPriceAlertService";

    /**
     * Set in onStartJob from the app component. startJob reads it, so startJob needs onStartJob to
     * have run first.
     */
    public PriceAlertUtil util;

    @Override
    public boolean onStartJob(final JobParameters job) {
        Utils.debug(this, "MultiPriceAlertService Started");
        final RealmConfiguration alertRealmConfig = MainApplication.get(this).getAppComponent().priceAlertsRealmConfig();
        util = MainApplication.get(this).getAppComponent().priceAlertUtil();

        PriceAlertDao.getObservableInstance(alertRealmConfig)
            .doOnNext(alertDao -> {
                // In case there's no Internet..
                if (!Utils.isOnline(this)) {
                    return;
                }
                // In case no one else has initialized it
                for (PriceAlert alert : alertDao.all()) {
                    // An alert without a date gets the current time, so the twelve-hour check in
                    // startJob treats it as just fetched and skips it on this run.
                    if (alert.getLastBackgroundFetchDate() == null) {
                        alertDao.update(() -> {
                            alert.setLastBackgroundFetchDate(new Date());
                            return Unit.INSTANCE;
                        });
                    }
                }
            })
            .map(alertDao -> {
                // Refresh only the first alert that can be refreshed
                for (PriceAlert alert : alertDao.getByBackgroundFetch()) {
                    try {
                        if (!startJob(alert)) {
                            continue;
                        }
                    }
                    catch (final Exception e) {
                        Utils.error(this, "Price Alert could not be refreshed", e);
                        continue;
                    }
                    // Reached only after startJob returned true. An inactive, paused, recently
                    // fetched or failing alert moves the loop on to the next one.
                    break;
                }
                alertDao.close();
                return true;
            })
            .doOnError(throwable -> {
                Timber.e(throwable);
                Crashlytics.logException(throwable);
            })
            .onErrorReturn(throwable -> false)
            .doOnComplete(() -> jobFinished(job, false))
            .subscribe();

        Utils.debug(this, "MultiPriceAlertService Stopped");
        // True tells the dispatcher the job stays running until jobFinished is called from the
        // chain.
        return true;
    }

    public boolean startJob(final PriceAlert priceAlert) {
        if (!priceAlert.isActive() || priceAlert.isPaused()) {
            return false;
        }
        // Skip the alert if its last fetch was less than twelve hours ago
        if (DateUtils.isDateLessThan(DateUtils.Hours.Twelve, priceAlert.getLastBackgroundFetchDate())) {
            return false;
        }
        util.doWork(new PriceAlertJobParameters(priceAlert.getId(), true));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }

}
