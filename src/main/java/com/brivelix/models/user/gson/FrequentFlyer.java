/*
 * Holds one frequent flyer card of a saved passenger, with Gson mapping each annotated field to
 * its JSON key. A key absent from the reply leaves its field null. Every field carries @Expose, so
 * a Gson that skips unmarked fields still reads and writes them all. The accessors do no
 * validation.
 */
package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * One frequent flyer card of a saved passenger, with the airline it belongs to.
 */
public class FrequentFlyer implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("number")
    @Expose
    private String number;

    /**
     * The code and the name below are separate keys, and nothing here keeps them consistent with
     * each other.
     */
    @SerializedName("airlineCode")
    @Expose
    private String airlineCode;

    @SerializedName("airlineName")
    @Expose
    private String airlineName;

    /**
     * Read by the Date adapter registered with the Gson in use; null when the key is missing.
     */
    @SerializedName("dateCreated")
    @Expose
    private Date dateCreated;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAirlineCode() {
        return airlineCode;
    }

    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    public String getAirlineName() {
        return airlineName;
    }

    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }
}
