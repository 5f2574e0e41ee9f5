package com.brivelix.models.transport.enums;

/**
 * Departure or Landing airport
 */

public enum AirportType {
    /**
     * The mixed-case names are exactly what name() returns and what valueOf() accepts.
     */
    DepartureAirport, LandingAirport
}
