package com.google.firebase.remoteconfig;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo: when the last fetch succeeded.
 */
public class FirebaseRemoteConfigInfo {

    private final long fetchTimeMillis;

    FirebaseRemoteConfigInfo(long fetchTimeMillis) {
        this.fetchTimeMillis = fetchTimeMillis;
    }

    /**
     * -1 before the first successful fetch.
     */
    public long getFetchTimeMillis() {
        return fetchTimeMillis;
    }
}
