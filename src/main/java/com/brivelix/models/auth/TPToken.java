/*
 * Holds the token and session token from the authentication JSON. It also keeps two transient
 * fields that Gson skips: the session-invalidated flag and a timestamp. createFrom copies only the
 * two token strings from another instance.
 */
package com.brivelix.models.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TPToken {

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("session_token")
    private String sessionToken;

    /**
     * Starts as true, so an instance made by the no-argument constructor counts as invalidated
     * until setSessionInvalidated(false) is called.
     */
    private transient boolean sessionInvalidated = true;

    private transient long timestamp;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public boolean isSessionInvalidated() {
        return sessionInvalidated;
    }

    public void setSessionInvalidated(boolean sessionInvalidated) {
        this.sessionInvalidated = sessionInvalidated;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public synchronized void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Throws NullPointerException for a null argument; the receiver keeps its own
     * sessionInvalidated and timestamp.
     */
    public void createFrom(TPToken token) {
        this.token = token.getToken();
        this.sessionToken = token.getSessionToken();
    }

    @Override
    public String toString() {
        // Leaves out the timestamp and prints both token strings in full.
        return "TPToken{" +
                "token='" + token + '\'' +
                ", sessionToken='" + sessionToken + '\'' +
                ", sessionInvalidated=" + sessionInvalidated +
                '}';
    }
}
