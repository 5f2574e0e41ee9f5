/*
 * Job that runs one price alert search queued by PriceAlertUtil.scheduleJob. It reads the alert id
 * and push flag from the job extras and runs PriceAlertUtil's work on the IO schedulers, ending
 * the job when that work completes.
 */
package gr.cyvarix.services;

import com.crashlytics.android.Crashlytics;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.brivelix.models.alert.job.PriceAlertJobParameters;

import gr.cyvarix.activities.MainApplication;

import timber.log.Timber;

public class PriceAlertService extends JobService {
    public static final String TAG = "PriceAlertService";

    @Override
    public boolean onStartJob(JobParameters job) {
        PriceAlertUtil util = MainApplication.get(this).getAppComponent().priceAlertUtil();
        PriceAlertJobParameters params;

        try {
            params = PriceAlertUtil.toJobParameters(job);
        }
        catch (NullPointerException e) {
            Timber.e(e);
            Crashlytics.logException(e);
            // Missing extras end the job at once. Returning false also means jobFinished never has
            // to be called.
            return false;
        }

        util.doWorkAsync(params)
            .doOnError(throwable -> {
                Timber.e(throwable);
                Crashlytics.logException(throwable);
            })
            .onErrorReturn(throwable -> false)
            .doOnComplete(() -> jobFinished(job, false))
            .subscribe();

        // True keeps the job open until jobFinished runs on completion, which the chain also
        // reaches after an error through onErrorReturn.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }


}
