/*
 * Writes search choices into the shared FlightSearchFragmentView singleton, so each call changes
 * state that every caller of getInstance sees. One method sets either the departure or the arrival
 * side from a Destination, and one sets both dates. The third copies a stored search query into
 * the singleton's request and labels.
 */
package gr.cyvarix.helpers;

import com.brivelix.models.common.gson.Destination;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.flight.FlightSearchFragmentView;

import java.util.Date;

public class FlightSearchFragmentViewInstanceHelper implements Constants{

    // fill in views Text value with Destination object data


    // type 0 departure 1 arrival
    public static void fillFragmentViewInstanceWithDestinations(int destinationType, Destination destination) {

        FlightSearchFragmentView fragmentViewInstance = FlightSearchFragmentView.getInstance();

        // Only 0 selects the departure side; any other value, not just 1, fills the arrival side.
        if(destinationType == 0) {
            fragmentViewInstance.setDepartureCity(destination.getTranslatedCity());
            fragmentViewInstance.setDepartureCountry(destination.getCountry());
            fragmentViewInstance.getFlightSearchRequest().setDepartureAirportCode(destination.getCode());
        }

        else {
            fragmentViewInstance.setArrivalCity(destination.getTranslatedCity());
            fragmentViewInstance.setArrivalCountry(destination.getCountry());
            fragmentViewInstance.getFlightSearchRequest().setArrivalAirportCode(destination.getCode());
        }
    }

    public static void fillFragmentViewInstanceWithDates (Date outboundDate, Date inboundDate) {

        FlightSearchFragmentView fragmentViewInstance = FlightSearchFragmentView.getInstance();
        // Both dates are overwritten, so passing null for the inbound date clears it.
        fragmentViewInstance.getFlightSearchRequest().setOutboundDate(outboundDate);
        fragmentViewInstance.getFlightSearchRequest().setInboundDate(inboundDate);
    }

    public static void fillFragmentViewInstanceWithFlightSearchQuery(FlightSearchQuery recentData) {

        FlightSearchFragmentView fragmentViewInstance = FlightSearchFragmentView.getInstance();
        FlightSearchRequest recentQueryData = recentData.getFlightSearchRequest();

        FlightSearchRequest flightSearchRequest = fragmentViewInstance.getFlightSearchRequest();

        // Values are written into the request object read from the singleton rather than a new
        // one, so fields not set below are left as they were.
        flightSearchRequest.setDepartureAirportCode(recentQueryData.getDepartureAirportCode());
        flightSearchRequest.setArrivalAirportCode(recentQueryData.getArrivalAirportCode());
        flightSearchRequest.setInboundDate(recentQueryData.getInboundDate());
        flightSearchRequest.setOutboundDate(recentQueryData.getOutboundDate());

        // set the isroundtrip flag
        if (flightSearchRequest.getInboundDate() == null) {
            // The round-trip flag is derived from whether an inbound date was copied, not taken
            // from the stored request. A stored query with an inbound date therefore always
            // becomes a round trip.
            flightSearchRequest.setRoundTrip(false);
        } else {
            flightSearchRequest.setRoundTrip(true);
        }

        flightSearchRequest.setPassengerAdult(recentQueryData.getPassengerAdult());
        flightSearchRequest.setPassengerChild(recentQueryData.getPassengerChild());
        flightSearchRequest.setPassengerInfant(recentQueryData.getPassengerInfant());
        flightSearchRequest.setPreferredClass(recentQueryData.getPreferredClass());
        flightSearchRequest.setDirectFlight(recentQueryData.getDirectFlight());

        // clone the extended dates value
        flightSearchRequest.setExtendedDates(recentQueryData.getExtendedDates());

        // City and country labels and the cabin class text come from the query itself, not from
        // its request.
        fragmentViewInstance.setDepartureCity(recentData.getDepartureCity());
        fragmentViewInstance.setArrivalCity(recentData.getArrivalCity());
        fragmentViewInstance.setDepartureCountry(recentData.getDepartureCountry());
        fragmentViewInstance.setArrivalCountry(recentData.getArrivalCountry());

        fragmentViewInstance.setCabinClassText(recentData.getCabinClassText());
        //keep the flightsearchRequest object
        fragmentViewInstance.setFlightSearchRequest(flightSearchRequest);
    }
}
