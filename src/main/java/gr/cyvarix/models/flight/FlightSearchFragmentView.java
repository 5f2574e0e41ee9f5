/*
 * Keeps the flight search form's state in one lazily created object that lives for the whole
 * process. getInstance makes it on the first call and returns that same object afterwards. clear
 * drops the reference, so the next getInstance builds a new object whose request is a new
 * FlightSearchRequest. The city, country and cabin class texts sit beside the request. Any caller
 * still holding a reference from before clear keeps the old object, so fetch the instance again
 * after clearing.
 */
package gr.cyvarix.models.flight;

import com.brivelix.models.flight.gson.FlightSearchRequest;

/**
 * What the flight search form shows, kept in one shared instance so the form can be filled again
 * after its fragment or activity is recreated. {@link #clear()} drops it, and the next
 * {@link #getInstance()} starts from an empty request.
 */
public class FlightSearchFragmentView {

    /**
     * Null until the first getInstance and again after each clear.
     */
    private static FlightSearchFragmentView instance;

    private FlightSearchRequest flightSearchRequest = new FlightSearchRequest();
    private String departureCity;
    private String departureCountry;
    private String arrivalCity;
    private String arrivalCountry;
    private String cabinClassText;

    private FlightSearchFragmentView() {
    }

    /**
     * Synchronized on the class, as clear is, so threads asking at once share one object and a
     * clear cannot slip in between the null check and the assignment.
     */
    public static synchronized FlightSearchFragmentView getInstance() {
        if (instance == null) {
            instance = new FlightSearchFragmentView();
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public FlightSearchRequest getFlightSearchRequest() {
        return flightSearchRequest;
    }

    public void setFlightSearchRequest(FlightSearchRequest flightSearchRequest) {
        this.flightSearchRequest = flightSearchRequest;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public void setDepartureCity(String departureCity) {
        this.departureCity = departureCity;
    }

    public String getDepartureCountry() {
        return departureCountry;
    }

    public void setDepartureCountry(String departureCountry) {
        this.departureCountry = departureCountry;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    public void setArrivalCity(String arrivalCity) {
        this.arrivalCity = arrivalCity;
    }

    public String getArrivalCountry() {
        return arrivalCountry;
    }

    public void setArrivalCountry(String arrivalCountry) {
        this.arrivalCountry = arrivalCountry;
    }

    public String getCabinClassText() {
        return cabinClassText;
    }

    public void setCabinClassText(String cabinClassText) {
        this.cabinClassText = cabinClassText;
    }
}
