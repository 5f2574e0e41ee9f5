/*
 * Gson model for a documents reply: an ID, the booking data typed as the flight bookings result,
 * and directives. Only fields marked Expose take part when Gson is built to require that
 * annotation.
 */
package com.brivelix.models.docs.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.user.gson.bookings.flight.RetrieveFlightBookingsResult;

public class DocsResponse {

    /**
     * The JSON key is the upper-case "ID", matched by the getID and setID accessor names rather
     * than getId.
     */
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("data")
    @Expose
    private RetrieveFlightBookingsResult data;
    @SerializedName("directives")
    @Expose
    private Directives directives;

    public String getID() {
        return id;
    }

    public void setID(String iD) {
        this.id = iD;
    }

    public RetrieveFlightBookingsResult getData() {
        return data;
    }

    public synchronized void setData(RetrieveFlightBookingsResult data) {
        this.data = data;
    }

    public Directives getDirectives() {
        return directives;
    }

    public void setDirectives(Directives directives) {
        this.directives = directives;
    }

}
