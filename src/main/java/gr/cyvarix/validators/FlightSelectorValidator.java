package gr.cyvarix.validators;

import java.util.Date;

/**
 * The flight search form's values that {@link FlightSelectorValidatorHandler} checks: passenger
 * counts, the two airport codes and the two dates (the inbound date is null for one-way trips).
 */
public class FlightSelectorValidator {

    private final int adults;
    private final int children;
    private final int infants;
    private final String airportFrom;
    private final String airportTo;
    private final Date outBoundDate;
    private final Date inBoundDate;

    public FlightSelectorValidator(int adults, int children, int infants, String airportFrom,
                                   String airportTo, Date outBoundDate, Date inBoundDate) {
        this.adults = adults;
        this.children = children;
        this.infants = infants;
        this.airportFrom = airportFrom;
        this.airportTo = airportTo;
        this.outBoundDate = outBoundDate;
        this.inBoundDate = inBoundDate;
    }

    public int getAdults() {
        return adults;
    }

    public String getAirportFrom() {
        return airportFrom;
    }

    public String getAirportTo() {
        return airportTo;
    }

    public Date getOutBoundDate() {
        return outBoundDate;
    }

    public Date getInBoundDate() {
        return inBoundDate;
    }
}
