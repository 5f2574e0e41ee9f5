/*
 * String identifiers for app modules, held as implicitly public static final interface constants
 * that any class can reference.
 */
package com.brivelix.models.app;

public interface ModuleType {

    String REGION = "region";
    String HOME = "home";
    String INFORMATION = "information";
    String FLIGHTS = "flights";
    String HOTELS = "hotels";
    String CARS = "cars";
    String FERRIES = "ferries";
    String USER_AUTH = "userAuth";
    String USER_BOOKINGS = "userBookings";
    String FLIGHT_FAVORITES = "flightFavorites";
    String FLIGHT_PRICE_ALERTS = "flightPriceAlerts";
    String E_CHECKIN = "eCheckin";
    String NOTIFICATIONS = "notifications";

}
