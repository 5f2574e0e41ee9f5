/*
 * Job run by the daily clean-up schedule. It deletes the flight status requests that the DAO
 * treats as expired as of the current time.
 */
package gr.cyvarix.services;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.commons.Constants;

import java.util.Date;

public class CleanUpService extends JobService implements Constants {
    @Override
    public boolean onStartJob(final JobParameters job) {
        final Date today = new Date(System.currentTimeMillis());
        MainApplication.get(this).getAppComponent().appDatabase().flightStatsRequestDao()
            .deleteExpiredRequestsForAirportCode(today);
        // False reports the work as already done, since the delete above runs synchronously within
        // this call.
        return false;
    }

    @Override
    public boolean onStopJob(final JobParameters job) {
        return false;
    }
}
