package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's JobService: a platform JobService (declare it in the
 * manifest with android.permission.BIND_JOB_SERVICE) whose platform calls reach
 * {@link #onStartJob(JobParameters)} and {@link #onStopJob(JobParameters)} with the job's tag and
 * extras.
 */
public abstract class JobService extends android.app.job.JobService {

    /**
     * True when work goes on after returning; {@link #jobFinished} must then end it.
     */
    public abstract boolean onStartJob(JobParameters job);

    /**
     * True to have the stopped job run again later.
     */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters(params));
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters(params));
    }

    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        jobFinished(job.platform, needsReschedule);
    }
}
