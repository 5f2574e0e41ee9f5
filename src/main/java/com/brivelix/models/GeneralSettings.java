/*
 * Holds the installed version string and a first-launch flag in a Serializable bean, so both are
 * stored and restored together.
 */
package com.brivelix.models;

import java.io.Serializable;

public class GeneralSettings implements Serializable {

    private String versionInstalled;

    /**
     * True for a new instance until setFirstLaunch(false) is called.
     */
    private boolean firstLaunch = true;

    public String getVersionInstalled() {
        return versionInstalled;
    }

    public void setVersionInstalled(String versionInstalled) {
        this.versionInstalled = versionInstalled;
    }

    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    public void setFirstLaunch(boolean firstLaunch) {
        this.firstLaunch = firstLaunch;
    }
}
