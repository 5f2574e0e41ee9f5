/*
 * Fills flight result screens and turns transport search responses into connection combinations
 * keyed by highlight IDs. For round trips, each outbound connection of a TransportData is paired
 * with every inbound connection; for one-way data, each outbound connection stands alone. The
 * highlight IDs are indexed in step with these loops, so their shape must match the connection
 * counts. createFlightGroupsForResult builds one map per TransportData, while
 * createConnectionCombinationsForTransportResult merges everything into one map and stamps index
 * values on the objects.
 */
package gr.cyvarix.helpers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;
import com.brivelix.models.transport.TransportConnectionCombination;
import com.brivelix.models.transport.gson.Connection;
import com.brivelix.models.transport.gson.Leg;
import com.brivelix.models.transport.gson.TransportData;
import com.brivelix.models.transport.gson.TransportResultResponse;

import gr.cyvarix.activities.R;
import gr.cyvarix.builders.FlightSearchQueryBuilder;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.flight.FlightAirport;
import gr.cyvarix.models.flight.FlightGroupResult;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FlightResultsHelper implements Constants {

    @Deprecated
    public static void setUpTopActionBarItinerary(Activity theRootActivity, FlightSearchQuery flightSearchQuery,
                                                  boolean isFlexible) {

        // A null request aborts the set-up: a connection-lost toast is shown and the user is sent
        // back to the flights home fragment instead.
        FlightSearchRequest flightSearchRequest = flightSearchQuery.getFlightSearchRequest();
        // sanity check that the object is valid
        if (flightSearchRequest != null) {

            String itinerary = flightSearchRequest.getDepartureAirportCode() + " - " +
                    flightSearchRequest.getArrivalAirportCode();
            TextView topBarFlightItinerary = (TextView) theRootActivity.findViewById(R.id.topBarItinerary);
            topBarFlightItinerary.setText(itinerary);

            // Display dates
            String dates;
            // Flexible searches show a fixed label. Otherwise the outbound and inbound dates are
            // formatted, so a missing outbound date with an inbound date yields " - " followed by
            // the inbound date.
            if(isFlexible) {
                dates = theRootActivity.getResources().getString(R.string.flexibleDates);
            } else {
                if(flightSearchRequest.getOutboundDate() != null) {
                    dates = DateUtils.formatDateToDD_MMM(flightSearchRequest.getOutboundDate());
                } else {
                    dates = "";
                }
                if(flightSearchRequest.getInboundDate() != null) {
                    dates += " - " + DateUtils.formatDateToDD_MMM(flightSearchRequest.getInboundDate());
                }
            }

            TextView topBarFlightItineraryDates = (TextView) theRootActivity.findViewById(R.id.topBarItineraryDates);
            topBarFlightItineraryDates.setText(dates);

            int passengersAdult = flightSearchRequest.getPassengerAdult();
            int passengersChild = flightSearchRequest.getPassengerChild();
            int passengersInfant = flightSearchRequest.getPassengerInfant();
            // The plural label is used only for a total above 1. Two adults and one infant give
            // "3" with the plural string, while 0 or 1 use the singular.
            int passengersSum = passengersAdult + passengersChild + passengersInfant;
            String passengers = passengersSum
                    + " " + (passengersSum > 1 ? theRootActivity.getString(R.string.passengers) : theRootActivity.getString(R.string.passenger));
            TextView topBarFlightItineraryPAX = (TextView) theRootActivity.findViewById(R.id.topBarItineraryPax);
            topBarFlightItineraryPAX.setText(passengers);
        }
        else {
            // cancels any further results operation and returns to flightSearch Fragment
            UiUxUtils.showToast(theRootActivity,
                    theRootActivity.getString(R.string.connectionLost),
                    true);
            NavigationHelper.redirectToHomeFragment(theRootActivity, "Flights",
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

    }

    @Deprecated
    public static List<FlightGroupResult> createFlightGroupsForResult(TransportResultResponse flightSearchResultResponse) {

        List<FlightGroupResult> flightGroups = new ArrayList<>();

        // A null or empty TransportData list gives an empty result list rather than an error.
        if (CollectionUtils.isNotEmpty(flightSearchResultResponse.getTransportResult().getTransportData())) {

            // each transportData is used to create both the roundtrip and oneway flights
            for (TransportData transportData : flightSearchResultResponse.getTransportResult().getTransportData()) {

                // for each outbound connection/leg
                FlightGroupResult flightGroup = new FlightGroupResult();
                // A new map is made per TransportData, so IDs repeated across different
                // TransportData do not collide here.
                HashMap<String, TransportConnectionCombination> flights = new HashMap<>();
                int i = 0; // Outbound leg index in highlights
                // i counts outbound connections and selects the matching entry of the highlight
                // IDs.
                for (Connection connection : transportData.getLegs().get(0).getConnections()) {

                    // The round-trip flag decides whether legs.get(1) is read, so round-trip data
                    // needs a second leg.
                    if (transportData.isRoundtrip()) {
                        // for each inbound connection/leg
                        Leg inboundLeg = transportData.getLegs().get(1);
                        int j = 0;

                        // For round trips, each highlight entry is itself a list with one ID per
                        // inbound connection. With 2 outbound and 3 inbound connections, the keys
                        // are IDs [0][0..2] then [1][0..2], six combinations in all.
                        ArrayList<String> highlight = (ArrayList<String>) transportData.getHighlightIDs().get(i);
                        for (Connection inboundConnection : inboundLeg.getConnections()) {

                            TransportConnectionCombination transportConnection = new TransportConnectionCombination(transportData, connection, inboundConnection);
                            // HashMap put replaces any earlier combination that has the same
                            // highlight ID.
                            flights.put(highlight.get(j), transportConnection);
                            j++;
                        }
                        i++;
                    } else {

                        //one way connection
                        // only add as child nodes the Oneway transport connection iteratively
                        TransportConnectionCombination transportConnection = new TransportConnectionCombination(transportData, connection, null);

                        // For one-way data, the highlight entry at i is a single ID string, read
                        // through the combination's result.
                        flights.put((String) transportConnection.getResult().getHighlightIDs().get(i), transportConnection);
                        i++;
                    }

                }
                flightGroup.setFlights(flights);
                flightGroups.add(flightGroup);
            }
        }
        return flightGroups;
    }

    public static View createPlaceholderResult(Activity rootView, RelativeLayout placeholderContainer){
        // With a non-null container, inflate attaches the placeholder and returns the container
        // rather than the placeholder view itself.
        return rootView.getLayoutInflater().inflate(R.layout.flight_result_calendar_placeholder, placeholderContainer);
    }

    @Deprecated
    public static void prepareFlightLeg(final gr.cyvarix.models.flight.Leg flightLeg, Activity rootActivity, TextView departureAirportCode,
                                           TextView departureTime, TextView arrivalAirportCode, TextView arrivalTime, ImageView stops,
                                           ImageView baggage, TextView duration) {

        // Flight airports index 0 is taken as the departure and index 1 as the arrival, so each
        // leg needs at least two entries.
        departureAirportCode.setText(flightLeg.getFlightAirports().get(0).getCode());

        // Times are read in a GMT calendar, so the hours and minutes shown are the GMT parts of
        // the stored time. Each part is passed through convertToTwoDigits, and the two are joined
        // with a colon.
        Calendar takeOffTimeGregorianCalendar = DateUtils.createGMTTimezoneCalendar(flightLeg.getTakeOffTime());
        String takeOffTimeString = Utils.convertToTwoDigits(Integer.toString(takeOffTimeGregorianCalendar.get(Calendar.HOUR_OF_DAY)))
                + ":" + Utils.convertToTwoDigits(Integer.toString(takeOffTimeGregorianCalendar.get(Calendar.MINUTE)));
        departureTime.setText(takeOffTimeString);

        arrivalAirportCode.setText(flightLeg.getFlightAirports().get(1).getCode());
        Calendar landingTimeGregorianCalendar = DateUtils.createGMTTimezoneCalendar(flightLeg.getLandingTime());
        String landingTimeString = Utils.convertToTwoDigits(Integer.toString(landingTimeGregorianCalendar.get(Calendar.HOUR_OF_DAY)))
                + ":" + Utils.convertToTwoDigits(Integer.toString(landingTimeGregorianCalendar.get(Calendar.MINUTE)));
        arrivalTime.setText(landingTimeString);

        // The duration value is truncated to int before it is formatted with the localized short
        // hour and minute labels.
        duration.setText(DateUtils.formatSecondsToNiceTime(flightLeg.getDuration().intValue(),
                rootActivity.getResources().getString(R.string
                        .shortHour), rootActivity.getResources().getString(R.string.shortMinute)));

        FlightResultsHelper.setStopsImage(stops, flightLeg);

        FlightResultsHelper.setBaggageImage(baggage, flightLeg);
    }

    @Deprecated
    private static void setStopsImage(ImageView selectStopsImage, gr.cyvarix.models.flight.Leg flightLeg) {

        // Zero and one stop get their own icons; every other value uses the two-stop icon.
        switch (flightLeg.getStops()) {
            case 0:
                selectStopsImage.setImageResource(R.drawable.results_no_stop);
                break;
            case 1:
                selectStopsImage.setImageResource(R.drawable.results_1_stop);
                break;
            default:
                selectStopsImage.setImageResource(R.drawable.results_2_stop);
                break;
        }

    }

    @Deprecated
    private static void setBaggageImage(ImageView selectBaggageImage, gr.cyvarix.models.flight.Leg flightLeg) {

        if (flightLeg.isBaggageIncluded()) {
            selectBaggageImage.setImageResource(R.drawable.results_baggage);
        } else {
            selectBaggageImage.setImageResource(R.drawable.results_nobaggage);
        }
    }

    // sets some text dates highlighted
    public static void highlightSideDates(View returnView, int resultsBaseColor, Typeface myAdHaveyourTypeFont) {

        // Both date and day get the colour, but only the date text gets the typeface.
        TextView textDate = (TextView) returnView.findViewById(R.id.date);
        TextView textDay = (TextView) returnView.findViewById(R.id.day);
        textDate.setTextColor(resultsBaseColor);
        textDay.setTextColor(resultsBaseColor);
        textDate.setTypeface(myAdHaveyourTypeFont);
    }

    public static FlightSearchQuery createFlightSearchQueryClone(FlightSearchQuery baseFlightSearchQuery) {
        FlightSearchQueryBuilder flightSearchQueryBuilder;
        FlightSearchQuery resultFlightSearchQuery;

        // Returns null when the base query or its request is missing. Otherwise the builder
        // creates a new query from the fields of the base and of its request.
        if (baseFlightSearchQuery!= null && baseFlightSearchQuery.getFlightSearchRequest() != null) {
            FlightSearchRequest flightSearchRequest = baseFlightSearchQuery.getFlightSearchRequest();
            flightSearchQueryBuilder = new FlightSearchQueryBuilder();
            resultFlightSearchQuery = flightSearchQueryBuilder.createFlightSearchQuery(baseFlightSearchQuery.getSearchId(),
                    baseFlightSearchQuery.getDepartureCity(), baseFlightSearchQuery.getDepartureCountry(), baseFlightSearchQuery.getArrivalCity(),
                    baseFlightSearchQuery.getArrivalCountry(), flightSearchRequest.getDepartureAirportCode(), flightSearchRequest.getArrivalAirportCode(),
                    baseFlightSearchQuery.getAirlineName(), baseFlightSearchQuery.getCabinClassText(),
                    flightSearchRequest.getRoundTrip(), flightSearchRequest.getExtendedDates(), flightSearchRequest.getDirectFlight(),flightSearchRequest.getPassengerAdult(), flightSearchRequest.getPassengerChild(),
                    flightSearchRequest.getPassengerInfant(), flightSearchRequest.getOutboundDate(), flightSearchRequest.getInboundDate(),
                    flightSearchRequest.getPreferredAirline(), flightSearchRequest.getPreferredClass());
            return resultFlightSearchQuery;

        } else {
            return null; // the passedObject was Null
        }
    }

    public static HashMap<String, TransportConnectionCombination> createConnectionCombinationsForTransportResult(TransportResultResponse
                                                                                                                         flightSearchResultResponse) {
        TransportConnectionCombination transportConnectionCombination;
        HashMap<String, TransportConnectionCombination> connectionCombinationHashMap = new HashMap<>();

        if (CollectionUtils.isNotEmpty(flightSearchResultResponse.getTransportResult().getTransportData())) {
            // each transportData is used to create both the roundtrip and oneway flights
            int transportDataIndex = 0;

            for (TransportData transportData : flightSearchResultResponse.getTransportResult().getTransportData()) {
                // for each outbound connection/leg
                int outboundLegIndex = 0; // Outbound leg index in highlights

                for (Connection connection : transportData.getLegs().get(0).getConnections()) {

                    if (transportData.isRoundtrip()) {

                        Leg inboundLeg = transportData.getLegs().get(1);
                        int inboundLegIndex = 0;
                        // Outbound connections get their position in the first leg as their index,
                        // and inbound ones their position in the second leg. Each combination gets
                        // the position of its TransportData in the response, so the response
                        // objects are changed in place.
                        connection.setIndex(outboundLegIndex);
                        ArrayList<String> highlight = (ArrayList<String>) transportData.getHighlightIDs().get(outboundLegIndex);

                        // for each inbound connection/leg
                        for (Connection inboundConnection : inboundLeg.getConnections()) {
                            inboundConnection.setIndex(inboundLegIndex);

                            transportConnectionCombination = new TransportConnectionCombination(transportData, connection, inboundConnection);
                            transportConnectionCombination.setIndex(transportDataIndex);
                            // All TransportData share one map, so a highlight ID repeated across
                            // them keeps only the last combination.
                            connectionCombinationHashMap.put(highlight.get(inboundLegIndex), transportConnectionCombination);
                            inboundLegIndex++;

                        }

                    } else {

                        /* oneway transport connection */
                        // only add as child nodes the Oneway transport connection iteratively
                        connection.setIndex(outboundLegIndex);
                        transportConnectionCombination = new TransportConnectionCombination(transportData, connection, null);
                        transportConnectionCombination.setIndex(transportDataIndex);
                        connectionCombinationHashMap.put((String) transportConnectionCombination.getResult().getHighlightIDs().get(outboundLegIndex), transportConnectionCombination);

                    }
                    // Incremented for both trip kinds, which keeps the highlight lookup aligned
                    // with the outbound connection.
                    outboundLegIndex++;
                }
                transportDataIndex++;
            }
        }
        return connectionCombinationHashMap;
    }
}
