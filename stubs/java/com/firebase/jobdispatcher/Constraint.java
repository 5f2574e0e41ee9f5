package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's Constraint: conditions a job waits for, handed on to the
 * platform JobScheduler by {@link GooglePlayDriver}.
 */
public final class Constraint {
    /**
     * Run only while some network is connected.
     */
    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
