/*
 * Booking form of a ferry search: it copies the seven search fields from an existing query and
 * adds a booking value that defaults to 1.
 */
package com.brivelix.models.ferry;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FerryBookingQuery extends FerrySearchQuery {
    @SerializedName("booking")
    @Expose
    private int booking = 1;

    public FerryBookingQuery() {

    }

    /**
     * Copies references, so the Date objects stay shared with the source query. A null searchQuery
     * throws NullPointerException.
     */
    public FerryBookingQuery(FerrySearchQuery searchQuery) {
        setDeparturePort(searchQuery.getDeparturePort());
        setArrivalPort(searchQuery.getArrivalPort());
        setOutboundDate(searchQuery.getOutboundDate());
        setInboundDate(searchQuery.getInboundDate());
        setRoundtrip(searchQuery.isRoundtrip());
        setPassengers(searchQuery.getPassengers());
        setVehicles(searchQuery.getVehicles());
    }
}
