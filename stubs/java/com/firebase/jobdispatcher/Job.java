package com.firebase.jobdispatcher;

import android.os.Bundle;

/**
 * Stand-in for Firebase JobDispatcher's Job: what to run ({@link JobService} class and tag), when,
 * and with which extras. Built through {@link FirebaseJobDispatcher#newJobBuilder()}.
 */
public final class Job {

    final Class<? extends JobService> service;
    final String tag;
    final boolean recurring;
    final int lifetime;
    final Trigger trigger;
    final boolean replaceCurrent;
    final Bundle extras;
    final int[] constraints;
    final RetryStrategy retryStrategy;

    private Job(Builder builder) {
        this.service = builder.service;
        this.tag = builder.tag;
        this.recurring = builder.recurring;
        this.lifetime = builder.lifetime;
        this.trigger = builder.trigger;
        this.replaceCurrent = builder.replaceCurrent;
        this.extras = builder.extras;
        this.constraints = builder.constraints;
        this.retryStrategy = builder.retryStrategy;
    }

    boolean hasConstraint(int constraint) {
        for (int c : constraints) {
            if (c == constraint) return true;
        }
        return false;
    }

    public static final class Builder {
        private Class<? extends JobService> service;
        private String tag;
        private boolean recurring = false;
        private int lifetime = Lifetime.UNTIL_NEXT_BOOT;
        private Trigger trigger = Trigger.NOW;
        private boolean replaceCurrent = false;
        private Bundle extras;
        private int[] constraints = new int[0];
        private RetryStrategy retryStrategy = RetryStrategy.DEFAULT_EXPONENTIAL;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints == null ? new int[0] : constraints.clone();
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        /**
         * A service, a non-empty tag and a trigger are required.
         */
        public Job build() {
            // Missing values throw IllegalArgumentException here, stopping at the first one found;
            // JobDispatcher's builder instead runs its validator and throws a ValidationException.
            if (service == null) throw new IllegalArgumentException("A JobService class is required");
            if (tag == null || tag.isEmpty()) throw new IllegalArgumentException("A non-empty tag is required");
            if (trigger == null) throw new IllegalArgumentException("A trigger is required");
            if (retryStrategy == null) throw new IllegalArgumentException("A retry strategy is required");
            return new Job(this);
        }
    }
}
