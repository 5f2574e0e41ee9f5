/*
 * Gson fills each field from the key named on it. With no @Expose, only a Gson instance that keeps
 * unannotated fields reads them. Every value is kept as raw text and left unparsed.
 */
package com.brivelix.models.flightstats.gson;

import com.google.gson.annotations.SerializedName;

/**
 * Gates, terminals and baggage belt of a flight. Each is null until the airport publishes it.
 */
public class AirportResources {

    /**
     * Each terminal and gate is set on its own, so a flight can have a known gate while its
     * terminal is still null.
     */
    @SerializedName("departureTerminal")
    private String departureTerminal;
    @SerializedName("departureGate")
    private String departureGate;
    @SerializedName("arrivalTerminal")
    private String arrivalTerminal;
    @SerializedName("arrivalGate")
    private String arrivalGate;
    /**
     * JSON key is "baggage".
     */
    @SerializedName("baggage")
    private String baggageBelt;

    public String getDepartureTerminal() {
        return departureTerminal;
    }

    public void setDepartureTerminal(String departureTerminal) {
        this.departureTerminal = departureTerminal;
    }

    public String getDepartureGate() {
        return departureGate;
    }

    public void setDepartureGate(String departureGate) {
        this.departureGate = departureGate;
    }

    public String getArrivalTerminal() {
        return arrivalTerminal;
    }

    public void setArrivalTerminal(String arrivalTerminal) {
        this.arrivalTerminal = arrivalTerminal;
    }

    public String getArrivalGate() {
        return arrivalGate;
    }

    public void setArrivalGate(String arrivalGate) {
        this.arrivalGate = arrivalGate;
    }

    /**
     * The getter keeps the clearer Java name, while serialization still uses the "baggage" key.
     */
    public String getBaggageBelt() {
        return baggageBelt;
    }

    public void setBaggageBelt(String baggageBelt) {
        this.baggageBelt = baggageBelt;
    }
}
