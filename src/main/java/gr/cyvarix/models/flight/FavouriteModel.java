/*
 * Saved flight favourite holding the flight, the search that found it, a creation time and a
 * currency symbol. The creation time is set when the object is constructed. isActive checks
 * whether the first leg has yet to take off, and convertToTrip rewrites the held flight through
 * TripConverter into the leg-list form.
 */
package gr.cyvarix.models.flight;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.models.converters.TripConverter;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

@Deprecated
public class FavouriteModel implements Serializable {

    private Flight flightModel;
    private FlightSearchQuery searchQuery;
    private Date dateCreated;
    private String currencySymbol;

    public FavouriteModel() {
        setDateCreated(new Date());
    }

    /**
     * Builds a GMT calendar from the first leg's take-off time and compares it with now, so a
     * take-off at or after the current instant counts as active. Needs a flight that has a first
     * leg.
     */
    public boolean isActive(){
        boolean result = false;
        Calendar c = Calendar.getInstance();
        if(DateUtils.createGMTTimezoneCalendar(flightModel.getFirstLeg().getTakeOffTime()).compareTo(c)>=0) {
            result = true;
        }
        return result;
    }

    public Flight getFlightModel() {
        return flightModel;
    }

    public void setFlightModel(Flight flightModel) {
        this.flightModel = flightModel;
    }

    public FlightSearchQuery getSearchQuery() {
        return searchQuery;
    }

    public void setSearchQuery(FlightSearchQuery searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    public void convertToTrip(){
        this.flightModel = TripConverter.convertFlightToTripModel(flightModel);
    }
}
