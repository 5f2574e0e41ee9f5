package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

/**
 * Stand-in for Twitter Kit's TwitterAuthClient: there is no Twitter sign-in service here, so
 * authorising ends at once in the callback's failure.
 */
public class TwitterAuthClient {

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity must not be null");
        }
        if (callback == null) {
            throw new IllegalArgumentException("Callback must not be null");
        }
        callback.failure(new TwitterException("Twitter sign-in is not available"));
    }

    /**
     * This client starts no activity, so no result is its own; any result is left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
