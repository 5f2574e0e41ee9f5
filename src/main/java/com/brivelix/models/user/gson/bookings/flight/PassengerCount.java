package com.brivelix.models.user.gson.bookings.flight;

/**
 * The "passengers" object of PassengerDetails. None of its counts is read yet, so Gson skips every
 * key of the object.
 */
public class PassengerCount {
}
