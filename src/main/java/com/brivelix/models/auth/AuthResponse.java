/*
 * Authentication reply read by Gson: the token pair arrives under the JSON key "authentication" as
 * a TPToken, beside a boolean flag.
 */
package com.brivelix.models.auth;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthResponse {

    @Expose
    @SerializedName("authentication")
    private TPToken auth;

    @Expose
    @SerializedName("showLayoutZanoxCode")
    private boolean showLayoutZanoxCode;

    public boolean isShowLayoutZanoxCode() {
        return showLayoutZanoxCode;
    }

    public synchronized void setShowLayoutZanoxCode(boolean showLayoutZanoxCode) {
        this.showLayoutZanoxCode = showLayoutZanoxCode;
    }

    public TPToken getAuth() {
        return auth;
    }

    /**
     * Synchronized on this response, as is the flag setter; the getters take no lock.
     */
    public synchronized void setAuth(TPToken auth) {
        this.auth = auth;
    }
}
