package com.brivelix.models.docs.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The documents sent for a booking, one entry per passenger in booking order.
 */
public class DocsUploadRequest {

    @SerializedName("passengers")
    @Expose
    private List<PassengerDetails> passengers;

    public List<PassengerDetails> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<PassengerDetails> passengers) {
        this.passengers = passengers;
    }
}
