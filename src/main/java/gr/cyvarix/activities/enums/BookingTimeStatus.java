package gr.cyvarix.activities.enums;

/**
 * Where a booking stands in time: already travelled, travelling now, or still to come. Passed
 * between screens as a Serializable extra, and its name goes out as the analytics booking type.
 */
public enum BookingTimeStatus {
    past,
    current,
    upcoming
}
