/*
 * Holds one airline's online check-in details as Gson reads them from JSON, plus a flag marking an
 * object built to report an error instead of data. The four annotated fields map to the JSON keys
 * named in their annotations. The flag is transient, so Gson and Java serialization both skip it,
 * and it is false on any deserialized copy.
 */
package com.brivelix.models.flight;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FlightCheckIn implements Serializable {

    @SerializedName("airlineCode")
    private String airlineCode;
    @SerializedName("airlineName")
    private String airlineName;
    @SerializedName("checkinUrl")
    private String checkinUrl;
    @SerializedName("hoursPriorCheckin")
    private int hoursPriorCheckin;
    private transient boolean unhandledError = false;

    public FlightCheckIn() {
    }

    /**
     * Builds a placeholder that carries only the error flag; every other field stays null or 0.
     */
    public FlightCheckIn(boolean unhandledError) {
        this.unhandledError = unhandledError;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getCheckinUrl() {
        return checkinUrl;
    }

    public void setCheckinUrl(String checkinUrl) {
        this.checkinUrl = checkinUrl;
    }

    public int getHoursPriorCheckin() {
        return hoursPriorCheckin;
    }

    public void setHoursPriorCheckin(int hoursPriorCheckin) {
        this.hoursPriorCheckin = hoursPriorCheckin;
    }

    public boolean isUnhandledError() {
        return unhandledError;
    }

    public synchronized void setUnhandledError(boolean unhandledError) {
        this.unhandledError = unhandledError;
    }

    @Override
    public String toString() {
        // Gives "null (null)" when no airline data is set, as on an error placeholder.
        return getAirlineName() + " (" + getAirlineCode() + ")";
    }
}
