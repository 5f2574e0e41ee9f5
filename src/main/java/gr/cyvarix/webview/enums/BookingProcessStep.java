package gr.cyvarix.webview.enums;

/**
 * Enum for Web Booking Process Steps.
 * All Steps and their values.
 */

public enum BookingProcessStep {

    FlightPassenger ("Flight Passenger"),
    FlightAddons ("Flight Addons"),
    FlightPayment ("Flight Payment"),
    FlightConfirmation ("Flight Confirmation"),

    /* Unknown Step */
    Unknown ("Unknown");

    /**
     * Display value. For the first three steps it equals the string that returnEnumForValue
     * accepts.
     */
    private final String value;

    BookingProcessStep(String value) {
        this.value = value;
    }

    public String getValue() { return value; }

    /**
     * Matching is exact and case-sensitive. Any other string, including the enum's own "Flight
     * Confirmation", yields Unknown. A null value throws NullPointerException, because a String
     * switch dereferences it.
     */
    public static BookingProcessStep returnEnumForValue(String value) {
        BookingProcessStep processStepEnum = BookingProcessStep.Unknown; // Set Default Step to "Unknown"

        switch(value) {
            case Constants.FLIGHT_PASSENGER:
                processStepEnum = FlightPassenger;
                break;

            case Constants.FLIGHT_ADDONS:
                processStepEnum = FlightAddons;
                break;

            case Constants.FLIGHT_PAYMENT:
                processStepEnum = FlightPayment;
                break;

            // The confirmation step arrives as "Confirmation", not as the enum's own value
            case Constants.CONFIRMATION:
                processStepEnum = FlightConfirmation;
                break;
        }

        return processStepEnum;
    }


    //-------------------------------------------------------------------------------------//
    /* Internal helper fields for Step Constants */
    private static class Constants {

        /* Step Constant Values */
        static final String FLIGHT_PASSENGER = "Flight Passenger";
        static final String FLIGHT_ADDONS = "Flight Addons";
        static final String FLIGHT_PAYMENT = "Flight Payment";
        static final String FLIGHT_CONFIRMATION = "Flight Confirmation";

        static final String CONFIRMATION = "Confirmation";

    }

}
