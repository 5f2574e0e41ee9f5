package com.brivelix.models.user.gson.bookings.ferry;

/**
 * One entry of "fares" in the "values" block, the numeric counterpart of FareDetails. None of its
 * figures is read yet, so Gson skips every key of the entry.
 */
public class PassengerFareValues {
}
