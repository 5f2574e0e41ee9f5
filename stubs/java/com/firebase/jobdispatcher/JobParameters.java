package com.firebase.jobdispatcher;

import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * Stand-in for Firebase JobDispatcher's JobParameters: the tag and extras of a running job, read
 * from the platform job's extras that {@link GooglePlayDriver} wrote.
 */
public final class JobParameters {

    final android.app.job.JobParameters platform;

    JobParameters(android.app.job.JobParameters platform) {
        this.platform = platform;
    }

    public String getTag() {
        return platform.getExtras().getString(GooglePlayDriver.KEY_TAG);
    }

    /**
     * Null when the job was built without extras.
     */
    public Bundle getExtras() {
        PersistableBundle extras = platform.getExtras().getPersistableBundle(GooglePlayDriver.KEY_EXTRAS);
        return extras == null ? null : new Bundle(extras);
    }
}
