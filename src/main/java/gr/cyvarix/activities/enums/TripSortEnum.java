package gr.cyvarix.activities.enums;

/**
 * Ways to sort trip results: by price, or by departure or arrival time of the outbound (OB) or
 * inbound (IB) leg. Constants use lower camel case, so valueOf needs that exact spelling.
 */
public enum TripSortEnum {

    sortByPrice("Price"),
    sortByDepartureOB("Departure Outbound"),
    sortByArrivalOB("Arrival Outbound"),
    sortByDepartureIB("Departure Inbound"),
    sortByArrivalIB("Arrival Inbound");

    /**
     * Name of the sort as sent with analytics events.
     */
    private final String value;

    TripSortEnum(String value) {
        this.value = value;
    }

    public String getValue() { return value; }
}
