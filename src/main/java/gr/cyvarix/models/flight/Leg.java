/*
 * Data for one leg of a trip: times, stop and seat counts, baggage details, carriers, airports and
 * the ordered segments. The leg's departure and arrival codes come from the two ends of the
 * segment list. The older airline list is still held so that TripConverter can turn it into
 * carriers and then clear it.
 */
package gr.cyvarix.models.flight;

import com.brivelix.models.transport.Carrier;

import gr.cyvarix.views.trips.SegmentViewModel;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedList;

public class Leg implements Serializable {

    /**
     * Protected, so subclasses can reach these fields without the accessors.
     */
    protected Date takeOffTime;
    protected Date landingTime;
    protected boolean nextDayArrival;
    protected boolean multipleCarriers;

    protected boolean baggageIncluded;
    protected String baggageInfo;

    /**
     * Boxed, so null means no duration was given, unlike the int fields stops and index, which
     * default to 0.
     */
    protected Integer duration;

    private String flightNumber;
    private Integer numberOfSeats;
    private int stops;
    /**
     * Filled by TripConverter from flightAirlines when a leg is converted.
     */
    private LinkedList<Carrier> carriers;


    private LinkedList<FlightAirport> flightAirports;
    /**
     * Kept in travel order: the first entry gives the leg's origin and the last gives its
     * destination.
     */
    private LinkedList<SegmentViewModel> flightSegments;

    private int index;

    public LinkedList<FlightAirport> getFlightAirports() {
        return flightAirports;
    }

    public void setFlightAirports(LinkedList<FlightAirport> flightAirports) {
        this.flightAirports = flightAirports;
    }

    public LinkedList<SegmentViewModel> getFlightSegments() {
        return flightSegments;
    }

    public void setFlightSegments(LinkedList<SegmentViewModel> flightSegments) {
        this.flightSegments = flightSegments;
    }

    public Date getTakeOffTime() {
        return takeOffTime;
    }

    public void setTakeOffTime(Date takeOffTime) {
        this.takeOffTime = takeOffTime;
    }

    public Date getLandingTime() {
        return landingTime;
    }

    public void setLandingTime(Date landingTime) {
        this.landingTime = landingTime;
    }

    public LinkedList<Carrier> getCarriers() {
        return carriers;
    }

    public void setCarriers(LinkedList<Carrier> carriers) {
        this.carriers = carriers;
    }

    public int getStops() {
        return stops;
    }

    public void setStops(int stops) {
        this.stops = stops;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    public void setNextDayArrival(boolean nextDayArrival) {
        this.nextDayArrival = nextDayArrival;
    }

    public boolean isMultipleCarriers() {
        return multipleCarriers;
    }

    public void setMultipleCarriers(boolean multipleCarriers) {
        this.multipleCarriers = multipleCarriers;
    }

    public Integer getNumberOfSeats() {
        return numberOfSeats;
    }

    public void setNumberOfSeats(Integer numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
    }

    public boolean isBaggageIncluded() {
        return baggageIncluded;
    }

    public void setBaggageIncluded(boolean baggageIncluded) {
        this.baggageIncluded = baggageIncluded;
    }

    public String getBaggageInfo() {
        return baggageInfo;
    }

    public void setBaggageInfo(String baggageInfo) {
        this.baggageInfo = baggageInfo;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Older airline list; TripConverter builds carriers from it and then sets it to null, so after
     * conversion this reads null.
     */
    private LinkedList<FlightAirline> flightAirlines;

    @Deprecated
    public LinkedList<FlightAirline> getFlightAirlines() {
        return flightAirlines;
    }

    public void setFlightAirlines(LinkedList<FlightAirline> flightAirlines) {
        this.flightAirlines = flightAirlines;
    }

    /**
     * Takes the departure code of the first segment, so segments A to B and B to C give A. The
     * list must be set and non-empty, because getFirst on an empty LinkedList throws
     * NoSuchElementException.
     */
    public String retrieveLegDepartureDestination(){
        return flightSegments.getFirst().getDepartureCode();
    }

    /**
     * Mirrors the departure lookup with the last segment's arrival code, so the same A to B and B
     * to C segments give C.
     */
    public String retrieveLegArrivalDestination(){
        return flightSegments.getLast().getArrivalCode();
    }
}
