package com.firebase.jobdispatcher;

/**
 * Stand-in for Firebase JobDispatcher's Trigger: the window, in seconds from scheduling (or from
 * the previous run of a recurring job), in which the job should run.
 */
public final class Trigger {
    /**
     * As soon as the constraints are met.
     */
    public static final Trigger NOW = new Trigger(0, 0);

    final int windowStart;
    final int windowEnd;

    private Trigger(int windowStart, int windowEnd) {
        this.windowStart = windowStart;
        this.windowEnd = windowEnd;
    }

    public static Trigger executionWindow(int windowStart, int windowEnd) {
        if (windowStart < 0 || windowEnd < windowStart) {
            throw new IllegalArgumentException("Bad execution window: " + windowStart + " to " + windowEnd);
        }
        return new Trigger(windowStart, windowEnd);
    }
}
