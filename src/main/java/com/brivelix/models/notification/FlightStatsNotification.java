package com.brivelix.models.notification;

/**
 * Abstract layer for notifications built from FlightStats data about an airport.
 */
public abstract class FlightStatsNotification extends LocalNotification {

    //region Variables

    private String airportCode;
    private String airportCity;

    //endregion Variables

    public FlightStatsNotification(String type) {
        super(type);
    }

    //region Getters/Setters

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getAirportCity() {
        return airportCity;
    }

    public void setAirportCity(String airportCity) {
        this.airportCity = airportCity;
    }

    //endregion Getters/Setters
}
