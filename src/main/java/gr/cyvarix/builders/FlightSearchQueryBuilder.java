/*
 * Builds a FlightSearchQuery together with its nested FlightSearchRequest, either from explicit
 * arguments or from the query parameters of a notification Uri. The query keeps city, country,
 * airline-name and cabin text for display, while the request carries airport codes, flags,
 * passenger counts, dates and preferences. Both methods replace the shared flightSearchQuery field
 * and return that same object, so the field always refers to the query built by the latest call.
 */
package gr.cyvarix.builders;

import android.net.Uri;
import android.text.TextUtils;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.commons.Constants;

import java.util.Date;

public class FlightSearchQueryBuilder implements Constants {
     /**
      * Overwritten on every create call; a query returned earlier stays unchanged and is no longer
      * held here.
      */
     FlightSearchQuery flightSearchQuery;

    /**
     * Copies every argument as given with no validation, so null Booleans, Dates or Strings pass
     * straight into the query and request.
     */
    public FlightSearchQuery createFlightSearchQuery(String searchId, String depCity, String depCountry, String arrCity, String arrCountry,
                                                     String departureAirportCode, String arrivalAirportCode, String airlineName, String cabinClassText, Boolean isRoundTrip,
                                                     Boolean extendedDates, Boolean directFlightsOnly, int passengerAdult, int passengerChild, int passengerInfant,
                                                     Date outboundDate, Date inboundDate, String preferredAirline, String preferredClass) {

        flightSearchQuery = new FlightSearchQuery();

        flightSearchQuery.setSearchId(searchId);
        flightSearchQuery.setDepartureCity(depCity);
        flightSearchQuery.setDepartureCountry(depCountry);
        flightSearchQuery.setArrivalCity(arrCity);
        flightSearchQuery.setArrivalCountry(arrCountry);
        flightSearchQuery.setAirlineName(airlineName);
        flightSearchQuery.setCabinClassText(cabinClassText);

        FlightSearchRequest flightSearchRequest = new FlightSearchRequest();

        // The request is attached before it is filled; the query holds this same reference, so the
        // setters below are seen through it.
        flightSearchQuery.setFlightSearchRequest(flightSearchRequest);

        flightSearchRequest.setDepartureAirportCode(departureAirportCode);
        flightSearchRequest.setArrivalAirportCode(arrivalAirportCode);
        flightSearchRequest.setRoundTrip(isRoundTrip);
        flightSearchRequest.setExtendedDates(extendedDates);
        flightSearchRequest.setDirectFlight(directFlightsOnly);
        flightSearchRequest.setPassengerAdult(passengerAdult);
        flightSearchRequest.setPassengerChild(passengerChild);
        flightSearchRequest.setPassengerInfant(passengerInfant);
        flightSearchRequest.setOutboundDate(outboundDate);
        flightSearchRequest.setInboundDate(inboundDate);
        flightSearchRequest.setPreferredAirline(preferredAirline);
        flightSearchRequest.setPreferredClass(preferredClass);

        return flightSearchQuery;
    }

    /**
     * Reads parameters by name; a missing string parameter leaves its field null. searchId,
     * cabinClassText and preferredClass are never set here.
     */
    public FlightSearchQuery createFlightSearchQueryWithURIData(Uri notificationUri){

        flightSearchQuery = new FlightSearchQuery();

        flightSearchQuery.setDepartureCity(notificationUri.getQueryParameter("depCity"));
        flightSearchQuery.setDepartureCountry(notificationUri.getQueryParameter("depCountry"));
        flightSearchQuery.setArrivalCity(notificationUri.getQueryParameter("arrCity"));
        flightSearchQuery.setArrivalCountry(notificationUri.getQueryParameter("arrCountry"));
        flightSearchQuery.setAirlineName(notificationUri.getQueryParameter("airlineName"));

        FlightSearchRequest flightSearchRequest = new FlightSearchRequest();

        flightSearchQuery.setFlightSearchRequest(flightSearchRequest);

        flightSearchRequest.setDepartureAirportCode(notificationUri.getQueryParameter("dep"));
        flightSearchRequest.setArrivalAirportCode(notificationUri.getQueryParameter("arr"));
        // Boolean.valueOf(String) gives true only for "true" in any letter case, so a missing flag
        // or a value like "yes" or "1" yields false.
        flightSearchRequest.setRoundTrip(Boolean.valueOf(notificationUri.getQueryParameter("isRoundtrip")));
        flightSearchRequest.setExtendedDates(Boolean.valueOf(notificationUri.getQueryParameter("extendedDates")));
        flightSearchRequest.setDirectFlight(Boolean.valueOf(notificationUri.getQueryParameter("directFlightsOnly")));

        // Counts fall back to 1 adult, 0 children and 0 infants when a parameter is missing, empty
        // or has a non-digit character; e.g. "2" gives 2, while "-1" fails isDigitsOnly and gives
        // the default.
        String adults = notificationUri.getQueryParameter("passengersAdult");

        if(adults != null && !adults.isEmpty() && TextUtils.isDigitsOnly(adults)){
            flightSearchRequest.setPassengerAdult(Integer.parseInt(adults));
        } else {
            flightSearchRequest.setPassengerAdult(1);
        }

        String children = notificationUri.getQueryParameter("passengersChild");

        if(children != null && !children.isEmpty() && TextUtils.isDigitsOnly(children)){
            flightSearchRequest.setPassengerChild(Integer.parseInt(children));
        } else {
            flightSearchRequest.setPassengerChild(0);
        }

        String infants = notificationUri.getQueryParameter("passengersInfant");

        if(infants != null && !infants.isEmpty() && TextUtils.isDigitsOnly(infants)){
            flightSearchRequest.setPassengerInfant(Integer.parseInt(infants));
        } else {
            flightSearchRequest.setPassengerInfant(0);
        }

        // Dates are set only when present and are parsed by the DateUtils helper; an absent
        // parameter leaves the request's date unset.
        if(notificationUri.getQueryParameter("obDate") != null){

            flightSearchRequest.setOutboundDate(DateUtils.parseDD_MM_YYYYStringToDate(notificationUri.getQueryParameter("obDate")));

        }

        if(notificationUri.getQueryParameter("ibDate") != null){

            flightSearchRequest.setInboundDate(DateUtils.parseDD_MM_YYYYStringToDate(notificationUri.getQueryParameter("ibDate")));

        }

        // Preferred airline comes from airlineCode, separate from the airlineName display text set
        // above.
        if(notificationUri.getQueryParameter("airlineCode") != null){

            flightSearchRequest.setPreferredAirline(notificationUri.getQueryParameter("airlineCode"));

        }

        return flightSearchQuery;

    }
}
