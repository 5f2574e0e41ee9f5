package gr.cyvarix.activities.enums;

/**
 * How flight results are shown: as a price calendar or as a list.
 */
public enum FlightResultTypeEnum {
    calendarResults, listResults
}
