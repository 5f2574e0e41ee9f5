/*
 * Turns a transport search response into display models and keeps the flight search query and a
 * TransportDataHolder as shared state. createTransportHolder walks each combination, keyed by
 * booking hash, and builds one Flight with a single provider price. prepareFlightDetails turns the
 * outbound connection and the optional inbound one into legs, mapping each raw segment to a flight
 * or train view model and filling the waiting times between consecutive segments. Differing
 * carriers between the two legs are flagged, and every flight is fed into one shared FlightFilter
 * through FilterHelper. The returned holder is not stored; setTransportDataHolder keeps it.
 */
package gr.cyvarix.io;

import android.support.annotation.NonNull;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.filter.FlightFilter;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.meta.Provider;
import com.brivelix.models.transport.Carrier;
import com.brivelix.models.transport.TransportConnectionCombination;
import com.brivelix.models.transport.gson.Connection;
import com.brivelix.models.transport.gson.Segment;
import com.brivelix.models.transport.gson.TransportResultResponse;
import com.brivelix.models.trip.Price;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.helpers.fliters.FilterHelper;
import gr.cyvarix.models.flight.DepartureFlight;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.FlightAirport;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.flight.ReturnFlight;
import gr.cyvarix.models.flight.TransportDataHolder;
import gr.cyvarix.views.trips.FlightViewModel;
import gr.cyvarix.views.trips.SegmentViewModel;
import gr.cyvarix.views.trips.TrainViewModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

public class FlightDataManager implements Constants {

    /**
     * Passed as both the second and the third Provider argument for every provider built in
     * createTransportHolder.
     */
    public static final String PROVIDER = "cyvarix";

    /**
     * Starts as an empty query, so getSearchQuery is non-null before any setter call.
     */
    private FlightSearchQuery searchQuery = new FlightSearchQuery();

    private TransportDataHolder transportDataHolder = new TransportDataHolder();

    @Inject
    public FlightDataManager() {
    }

    /**
     * True only for a strictly positive discount; zero or a negative value gives false.
     */
    public static boolean checkForDiscount(Flight flight) {
        return flight.getDiscount() > 0;
    }

    // Marks a leg as having multiple carriers when its carrier codes differ from the other leg's
    private static void prepareMultipleAirline(Leg departureFlight, Leg returnFlight) {
        List<Carrier> departureCarriers = departureFlight.getCarriers();
        List<Carrier> returnCarriers = returnFlight.getCarriers();

        for (Carrier departureCarrier : departureCarriers) {
            for (Carrier returnCarrier : returnCarriers) {

                // For each differing pair, the departure leg is flagged first, and the return leg
                // is flagged only by a later differing pair once departure is already set.
                // Example: departure [A] and return [B] form one pair, so only departure becomes
                // true. Equal codes change nothing, and a null code throws.
                if (!(departureCarrier.getCode().equals(returnCarrier.getCode())) && !departureFlight.isMultipleCarriers()) {
                    departureFlight.setMultipleCarriers(true);
                } else if (!(returnCarrier.getCode().equals(departureCarrier.getCode())) && !returnFlight.isMultipleCarriers()) {
                    returnFlight.setMultipleCarriers(true);
                }


            }
        }
    }

    private static Leg prepareFlightDetails(Connection Connection, String legType) {
        Leg leg;
        LinkedList<FlightAirport> airports = new LinkedList<>();

        // Any legType other than "departure", including "return", yields a ReturnFlight.
        if (legType.equals("departure")) {
            leg = new DepartureFlight();
        } else {
            leg = new ReturnFlight();
        }

        leg.setIndex(Connection.getIndex());

        FlightAirport airport = new FlightAirport();
        // Needs at least one segment, because the leg's endpoints, times and carrier come from the
        // first and last segments read here. With one segment, both are the same object.
        Segment firstSegment = Connection.getSegments().get(0);
        Segment lastSegment = Connection.getSegments().get(Connection.getSegments().size() - 1);

        airport.setCode(firstSegment.getDepartureCode());
        airport.setName(firstSegment.getDeparturePlaintext());
        airports.add(airport);

        FlightAirport airport2 = new FlightAirport();
        airport2.setCode(lastSegment.getArrivalCode());
        airport2.setName(lastSegment.getArrivalPlaintext());
        // Only the origin and the final destination are kept; intermediate stop airports are not
        // added to this list.
        airports.add(airport2);

        leg.setFlightAirports(airports);
        leg.setTakeOffTime(firstSegment.getDepartureDate());
        leg.setLandingTime(lastSegment.getArrivalDate());
        leg.setNumberOfSeats(Connection.getSeatsLeft());
        leg.setDuration(Connection.getDurationInSeconds());

        LinkedList<Carrier> carriers = new LinkedList<>();
        // The leg shows only the first segment's carrier, built without a logo; per-segment
        // carriers with logos are set below.
        carriers.add(new Carrier(firstSegment.getTransportCode(), firstSegment.getTransportName(), null));
        leg.setCarriers(carriers);
        leg.setStops(Connection.findNumberOfStops());
        leg.setBaggageIncluded(Connection.getBaggageIncluded());
        leg.setBaggageInfo(Connection.getBaggageInfo());
        leg.setNextDayArrival(DateUtils.checkForNextDayArrival(firstSegment.getDepartureDate(), lastSegment.getArrivalDate()));

        //Check if exist segments in the connection
        if (CollectionUtils.isNotEmpty(Connection.getSegments())) {

            LinkedList<SegmentViewModel> segments = new LinkedList<>();
            SegmentViewModel segment;
            //Parse all segments of this leg an create new Segment objects for the holder.
            for (Segment seg : Connection.getSegments()) {

                // The kind is chosen per segment, so one leg can mix train and flight view models.
                if (seg.getOperatedByTrain()) {
                    segment = new TrainViewModel();
                } else {
                    segment = new FlightViewModel();
                }

                segment.setId(seg.getId());
                segment.setDepartureCode(seg.getDepartureCode());

                // Splits on hyphens: "City - Port" gives city "City" and station "Port". Text
                // without a hyphen sets only the city, and parts after the second are dropped. A
                // null plain text throws here.
                String[] departurePlainText = seg.getDeparturePlaintext().split("-");
                if (departurePlainText.length > 0) {
                    segment.setDepartureCity(departurePlainText[0].trim());
                    if (departurePlainText.length > 1) {
                        segment.setDepartureStation(departurePlainText[1].trim());
                    }
                }

                segment.setArrivalCode(seg.getArrivalCode());

                String[] arrivalPlainText = seg.getArrivalPlaintext().split("-");
                if (arrivalPlainText.length > 0) {
                    segment.setArrivalCity(arrivalPlainText[0].trim());
                    if (arrivalPlainText.length > 1) {
                        segment.setArrivalStation(arrivalPlainText[1].trim());
                    }
                }

                segment.setDepartureDate(seg.getDepartureDate());
                segment.setArrivalDate(seg.getArrivalDate());
                segment.setAircraftType(seg.getTransportType());
                segment.setCarrier(new Carrier(seg.getTransportCode(), seg.getTransportName(), seg.getTransportLogo()));
                segment.setArrivalPlainText(seg.getArrivalPlaintext());
                segment.setBookingClass(seg.getBookingClass());
                segment.setCabinClass(seg.getCabinClass());
                segment.setCabinClassDescription(seg.getCabinClassDescription());
                segment.setDeparturePlainText(seg.getDeparturePlaintext());
                segment.setFlightNumber(seg.getTransportNumber());
                segment.setHasTechnicalStop(seg.getHasTechnicalStop());
                // The seat distance is stored in its string form.
                segment.setSeatDistance(String.valueOf(seg.getSeatDistance()));
                segment.setStopDestination(seg.getStopDestination());
                segment.setTechnicalStopArrTime(seg.getTechnicalStopArrTime());
                segment.setTechnicalStopDepTime(seg.getTechnicalStopDepTime());
                segment.setStopDuration(seg.getStopDuration());

                segments.add(segment);
            }

            // Pairs consecutive segments, so n segments yield n-1 waiting times and the last
            // segment's waiting time is left unset.
            for (int i = 0; i < segments.size() - 1; i++) {
                gr.cyvarix.models.flight.Segment firstSegm = segments.get(i);
                gr.cyvarix.models.flight.Segment secondSegm = segments.get(i + 1);
                setWaitingTime(firstSegm, secondSegm);
            }

            leg.setFlightSegments(segments);
            // The leg's flight number is taken from its first segment.
            leg.setFlightNumber(segments.get(0).getFlightNumber());
        }
        return leg;
    }

    // Waiting time in seconds between the arrival of seg1 and the departure of seg2
    private static void setWaitingTime(gr.cyvarix.models.flight.Segment seg1,
                                       gr.cyvarix.models.flight.Segment seg2) {
        // Divides the millisecond gap by 1000 and truncates toward zero. An arrival at 10:00 and a
        // next departure at 11:30 give 5,400,000 ms, so 5400. A departure earlier than the arrival
        // gives a negative value.
        seg1.setWaitingTime((int) ((seg2.getDepartureDate().getTime() - seg1.getArrivalDate().getTime()) / 1000));
    }

    @SuppressWarnings("Duplicates")
    public TransportDataHolder createTransportHolder(@NonNull Map<String, TransportConnectionCombination> combinations,
                                                     @NonNull TransportResultResponse transportResultResponse) {
        // This local holder shadows the field, so the field is left unchanged; the result is kept
        // only through setTransportDataHolder.
        TransportDataHolder transportDataHolder = new TransportDataHolder();
        List<Flight> outboundFlights = new ArrayList<>();


        //Prepare filter
        FlightFilter filter = new FlightFilter();

        // True only while the first entry is processed, telling createDefaultFilters it is seeing
        // the first flight; it is cleared once that flight is added.
        boolean isFirst = true;
        // Flights are added in the map's iteration order, so the list order depends on the Map
        // implementation passed in. Each key is the booking hash, passed as the provider's first
        // argument.
        for (Map.Entry<String, TransportConnectionCombination> entry : combinations.entrySet()) {
            List<Leg> legs = new ArrayList<>();
            TransportConnectionCombination combination = entry.getValue();

            String bookingHash = entry.getKey();

            Flight flight = new Flight();
            flight.setIndex(combination.getIndex());
            //Add providers
            Provider provider = new Provider(bookingHash, PROVIDER, PROVIDER,
                    new Price(combination.getTotalPrice().floatValue(), combination.getTotalDiscount().floatValue(),
                            combination.getTotalFaceValue().floatValue(), combination.getTotalTax().floatValue(),
                            combination.getTotalServiceFee().floatValue(), 0f,
                            combination.getResult().getAvailablePaymentMethods()));
            // The provider is added before the filter calls because FilterHelper receives
            // flight.getProviders() and flight.getTotalPrice(). Its price converts each
            // combination total to float, with a fixed 0 in the sixth position.
            flight.getProviders().add(provider);

            //Add departure and return flight details
            Leg departureFlight = prepareFlightDetails(combination.getOutboundFlightConnection(), "departure");
            legs.add(departureFlight);

            // Without an inbound connection, the flight is one-way: one leg, no carrier
            // comparison, and null passed as the return leg to the filter.
            if (combination.getInboundFlightConnection() != null) {
                Leg returnFlight = prepareFlightDetails(combination.getInboundFlightConnection(), "return");
                legs.add(returnFlight);

                prepareMultipleAirline(departureFlight, returnFlight);

                // The total price is cast to int, dropping any fraction, so 129.99 becomes 129.
                FilterHelper.createDefaultFilters(filter, isFirst, departureFlight, returnFlight, (int) flight.getTotalPrice(),
                        combination.getResult().getAvailablePaymentMethods(), flight.getProviders());
            } else {
                FilterHelper.createDefaultFilters(filter, isFirst, departureFlight, null, (int) flight.getTotalPrice(),
                        combination.getResult().getAvailablePaymentMethods(), flight.getProviders());
            }

            flight.getLegs().addAll(legs);
            if (isFirst) {
                isFirst = false;
            }
            outboundFlights.add(flight);
        }
        // Runs once after every flight has been merged into the filter; with an empty map, the
        // flight list is empty and only this step touches the filter.
        FilterHelper.createdDefaultSelectedFilters(filter);
        transportDataHolder.setFlights(outboundFlights);
        transportDataHolder.setFilter(filter);

        return transportDataHolder;
    }

    public FlightSearchQuery getSearchQuery() {
        return searchQuery;
    }

    /**
     * Only the setter is synchronized; getSearchQuery reads the field without a lock.
     */
    public synchronized void setSearchQuery(FlightSearchQuery searchQuery) {
        this.searchQuery = searchQuery;
    }

    public TransportDataHolder getTransportDataHolder() {
        return transportDataHolder;
    }

    /**
     * Stores a holder such as one returned by createTransportHolder, which does not set this field
     * itself.
     */
    public void setTransportDataHolder(TransportDataHolder transportDataHolder) {
        this.transportDataHolder = transportDataHolder;
    }
}
