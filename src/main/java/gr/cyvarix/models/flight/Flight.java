/*
 * Trip for a flight that adds an index and the older separate departure and arrival legs, which
 * TripConverter moves into the trip's leg list and then sets to null.
 */
package gr.cyvarix.models.flight;

import gr.cyvarix.models.trips.Trip;

public class Flight extends Trip {

    /**
     * Plain int, so it reads 0 until set.
     */
    private int index;
    private Leg departureFlightLeg;
    private Leg arrivalFlightLeg;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Deprecated
    public Leg getDepartureFlightLeg() {
        return departureFlightLeg;
    }

    @Deprecated
    public Leg getArrivalFlightLeg() {
        return arrivalFlightLeg;
    }

    @Deprecated
    public void setDepartureFlightLeg(Leg departureFlightLeg) {
        this.departureFlightLeg = departureFlightLeg;
    }

    @Deprecated
    public void setArrivalFlightLeg(Leg arrivalFlightLeg) {
        this.arrivalFlightLeg = arrivalFlightLeg;
    }
}
