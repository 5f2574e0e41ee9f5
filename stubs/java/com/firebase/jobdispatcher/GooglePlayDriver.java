package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Stand-in for Firebase JobDispatcher's GooglePlayDriver: turns a {@link Job} into a platform
 * JobInfo for the job's service, under a job id made from its tag, with the tag and the extras in
 * the JobInfo's extras, and schedules it with the JobScheduler.
 */
public class GooglePlayDriver {

    static final String KEY_TAG = "com.firebase.jobdispatcher.tag";
    static final String KEY_EXTRAS = "com.firebase.jobdispatcher.extras";

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * False when the JobScheduler refuses the job. A job whose tag is already pending is kept as
     * it is unless the new one replaces it.
     */
    boolean schedule(Job job) {
        JobScheduler scheduler = context.getSystemService(JobScheduler.class);
        int id = job.tag.hashCode();
        if (!job.replaceCurrent && scheduler.getPendingJob(id) != null) {
            return true;
        }

        PersistableBundle extras = new PersistableBundle();
        extras.putString(KEY_TAG, job.tag);
        if (job.extras != null) {
            extras.putPersistableBundle(KEY_EXTRAS, toPersistable(job.extras));
        }

        JobInfo.Builder info = new JobInfo.Builder(id, new ComponentName(context, job.service))
                .setExtras(extras)
                .setPersisted(job.lifetime == Lifetime.FOREVER)
                .setBackoffCriteria(job.retryStrategy.initialBackoffSeconds * 1000L, job.retryStrategy.policy);
        if (job.hasConstraint(Constraint.ON_ANY_NETWORK)) {
            info.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        long start = job.trigger.windowStart * 1000L;
        long end = job.trigger.windowEnd * 1000L;
        if (job.recurring) {
            // Every period of windowEnd, in its last (windowEnd - windowStart).
            info.setPeriodic(end, end - start);
        } else {
            if (start > 0) info.setMinimumLatency(start);
            // A job with no constraints needs a deadline; NOW then means a deadline of 0.
            if (end > 0 || job.constraints.length == 0) info.setOverrideDeadline(end);
        }
        return scheduler.schedule(info.build()) == JobScheduler.RESULT_SUCCESS;
    }

    private static PersistableBundle toPersistable(Bundle bundle) {
        PersistableBundle result = new PersistableBundle();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value == null || value instanceof String) result.putString(key, (String) value);
            else if (value instanceof Boolean) result.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) result.putInt(key, (Integer) value);
            else if (value instanceof Long) result.putLong(key, (Long) value);
            else if (value instanceof Double) result.putDouble(key, (Double) value);
            else if (value instanceof String[]) result.putStringArray(key, (String[]) value);
            else if (value instanceof int[]) result.putIntArray(key, (int[]) value);
            else if (value instanceof long[]) result.putLongArray(key, (long[]) value);
            else if (value instanceof double[]) result.putDoubleArray(key, (double[]) value);
            else if (value instanceof boolean[]) result.putBooleanArray(key, (boolean[]) value);
            else if (value instanceof Bundle) result.putPersistableBundle(key, toPersistable((Bundle) value));
            else throw new IllegalArgumentException("Extra '" + key + "' cannot be kept in a job: " + value.getClass());
        }
        return result;
    }
}
