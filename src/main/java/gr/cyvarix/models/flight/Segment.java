/*
 * Serializable data for one flight segment: its dates, flight number, departure and arrival
 * places, cabin and booking class, aircraft, and technical-stop and waiting details. Airline
 * identity lives in a Carrier. The older code, name and logo strings remain as deprecated fields,
 * which TripConverter reads into a Carrier and then clears. cloneIn copies this segment's state
 * into another instance.
 */
package gr.cyvarix.models.flight;

import com.brivelix.models.transport.Carrier;

import java.io.Serializable;
import java.util.Date;

public class Segment implements Serializable{

    private String id;
    private Date departureDate;
    private Date arrivalDate;
    /**
     * Takes the place of the deprecated airline strings; TripConverter builds it from airlineCode,
     * airlineName and airlineLogo.
     */
    private Carrier carrier;
    private String flightNumber;
    /**
     * Each end of the segment is described four ways: city, station, plain text and code. Leg uses
     * only the code to name a leg's endpoints.
     */
    private String departureCity;
    private String departureStation;
    private String departurePlainText;
    private String departureCode;
    private String arrivalCity;
    private String arrivalStation;
    private String arrivalPlainText;
    private String arrivalCode;
    private String bookingClass;
    private String cabinClass;
    private String cabinClassDescription;
    private String aircraftType;
    private String seatDistance;
    /**
     * Marks a technical stop. stopDestination, stopDuration and the two technical-stop time fields
     * hold its details, and those times are kept as strings, not Dates.
     */
    private boolean hasTechnicalStop;
    private String stopDestination;

    /**
     * These three are not copied by cloneIn, so a target segment keeps whatever values it already
     * had for them.
     */
    private String airlineLogo;
    private String airlineName;
    private String airlineCode;

    /**
     * Plain ints, so stopDuration and waitingTime read 0 when never set.
     */
    private int stopDuration;
    private String technicalStopDepTime;
    private String technicalStopArrTime;
    private int waitingTime;

    /**
     * Copies every field except the three deprecated airline strings into s, overwriting its
     * values. The copy is shallow: the Date and Carrier references are shared, so changing a Date
     * through setTime on one segment shows in the other. s must not be null, and copying a segment
     * into itself leaves it unchanged.
     */
    public void cloneIn(Segment s) {
        s.id = this.id;
        s.departureDate = this.departureDate;
        s.arrivalDate = this.arrivalDate;
        s.carrier = this.carrier;
        s.flightNumber = this.flightNumber;
        s.departureCity = this.departureCity;
        s.departureStation = this.departureStation;
        s.departurePlainText=this.departurePlainText;
        s.departureCode = this.departureCode;
        s.arrivalCity = this.arrivalCity;
        s.arrivalStation = this.arrivalStation;
        s.arrivalPlainText = this.arrivalPlainText;
        s.arrivalCode = this.arrivalCode;
        s.bookingClass = this.bookingClass;
        s.cabinClass = this.cabinClass;
        s.cabinClassDescription = this.cabinClassDescription;
        s.aircraftType = this.aircraftType;
        s.seatDistance = this.seatDistance;
        s.hasTechnicalStop = this.hasTechnicalStop;
        s.stopDestination = this.stopDestination;
        s.stopDuration = this.stopDuration;
        s.technicalStopDepTime = this.technicalStopDepTime;
        s.technicalStopArrTime = this.technicalStopArrTime;
        s.waitingTime = this.waitingTime;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getArrivalStation() {
        return arrivalStation;
    }

    public void setArrivalStation(String arrivalStation) {
        this.arrivalStation = arrivalStation;
    }

    /**
     * Dates are stored and returned as the same references, not copies.
     */
    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlightNumber() {
        return flightNumber;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public String getDepartureCode() {
        return departureCode;
    }

    public void setDepartureCode(String departureCode) {
        this.departureCode = departureCode;
    }

    public String getDeparturePlainText() {
        return departurePlainText;
    }

    public void setDeparturePlainText(String departurePlainText) {
        this.departurePlainText = departurePlainText;
    }

    public String getArrivalCode() {
        return arrivalCode;
    }

    public void setArrivalCode(String arrivalCode) {
        this.arrivalCode = arrivalCode;
    }

    public String getArrivalPlainText() {
        return arrivalPlainText;
    }

    public void setArrivalPlainText(String arrivalPlainText) {
        this.arrivalPlainText = arrivalPlainText;
    }

    public String getBookingClass() {
        return bookingClass;
    }

    public void setBookingClass(String bookingClass) {
        this.bookingClass = bookingClass;
    }

    public String getCabinClass() {
        return cabinClass;
    }

    public void setCabinClass(String cabinClass) {
        this.cabinClass = cabinClass;
    }

    public String getCabinClassDescription() {
        return cabinClassDescription;
    }

    public void setCabinClassDescription(String cabinClassDescription) {
        this.cabinClassDescription = cabinClassDescription;
    }

    public String getAircraftType() {
        return aircraftType;
    }

    public void setAircraftType(String aircraftType) {
        this.aircraftType = aircraftType;
    }

    public String getSeatDistance() {
        return seatDistance;
    }

    public void setSeatDistance(String seatDistance) {
        this.seatDistance = seatDistance;
    }

    /**
     * The is prefix on a boolean getter makes the bean property read as hasTechnicalStop.
     */
    public boolean isHasTechnicalStop() {
        return hasTechnicalStop;
    }

    public void setHasTechnicalStop(boolean hasTechnicalStop) {
        this.hasTechnicalStop = hasTechnicalStop;
    }

    public String getStopDestination() {
        return stopDestination;
    }

    public void setStopDestination(String stopDestination) {
        this.stopDestination = stopDestination;
    }

    public int getStopDuration() {
        return stopDuration;
    }

    public void setStopDuration(int stopDuration) {
        this.stopDuration = stopDuration;
    }

    public String getTechnicalStopDepTime() {
        return technicalStopDepTime;
    }

    public void setTechnicalStopDepTime(String technicalStopDepTime) {
        this.technicalStopDepTime = technicalStopDepTime;
    }

    public String getTechnicalStopArrTime() {
        return technicalStopArrTime;
    }

    public void setTechnicalStopArrTime(String technicalStopArrTime) {
        this.technicalStopArrTime = technicalStopArrTime;
    }

    public int getWaitingTime() {
        return waitingTime;
    }

    public void setWaitingTime(int waitingTime) {
        this.waitingTime = waitingTime;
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

    /**
     * Returns the stored Carrier itself, not a copy.
     */
    public Carrier getCarrier() {
        return carrier;
    }

    public void setCarrier(Carrier carrier) {
        this.carrier = carrier;
    }


    /**
     * Still read by TripConverter, which folds the logo, code and name into carrier and then sets
     * all three to null.
     */
    @Deprecated
    public String getAirlineLogo() {
        return airlineLogo;
    }

    @Deprecated
    public String getAirlineCode() {
        return airlineCode;
    }

    @Deprecated
    public String getAirlineName() {
        return airlineName;
    }

    /**
     * TripConverter calls these setters with null after building the carrier, so converted
     * segments keep airline data only in carrier.
     */
    @Deprecated
    public void setAirlineLogo(String airlineLogo) {
        this.airlineLogo = airlineLogo;
    }

    @Deprecated
    public void setAirlineCode(String airlineCode) {
        this.airlineCode = airlineCode;
    }

    @Deprecated
    public void setAirlineName(String airlineName) {
        this.airlineName = airlineName;
    }
}
