package com.brivelix.models.ferry;

/**
 * The ferry search the user is building: the query sent to the server plus the city names of the
 * two ports, which the query itself does not carry. The query starts as an empty FerrySearchQuery.
 */
public class FerrySearchRequest {

    private FerrySearchQuery ferrySearchQuery = new FerrySearchQuery();
    private String departureCity;
    private String arrivalCity;

    public FerrySearchQuery getFerrySearchQuery() {
        return ferrySearchQuery;
    }

    public void setFerrySearchQuery(FerrySearchQuery ferrySearchQuery) {
        this.ferrySearchQuery = ferrySearchQuery;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }
}
