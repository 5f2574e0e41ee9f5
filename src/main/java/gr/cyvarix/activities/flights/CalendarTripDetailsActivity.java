/*
 * Reuses FavouriteTripDetailsActivity's screen but reports analytics under calendar-details
 * events. A favourite toggle logs a "Button Pressed" event marked as add or remove. An
 * availability check logs a "Performed" event that carries the URL, and getActivityName supplies
 * this screen's name.
 */
package gr.cyvarix.activities.flights;

import gr.cyvarix.activities.trips.FavouriteTripDetailsActivity;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightResultCalendarDetailsAddAttributes;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightResultCalendarDetailsAvailabilityAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightResultCalendarDetailsAddEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightResultCalendarDetailsAvailabilityEvent;

public class CalendarTripDetailsActivity extends FavouriteTripDetailsActivity {

    @Override
    public void logFavorite(boolean highlight) {
        FlightResultCalendarDetailsAddAttributes attributes = new FlightResultCalendarDetailsAddAttributes();
        if (highlight) {
            attributes.setAsAdd();
        } else {
            attributes.setAsRemove();
        }
        new FlightResultCalendarDetailsAddEvent(this,"Button Pressed",attributes).logAll();
    }

    @Override
    public void logAvailability(String url) {
        // The URL passed in is the only data the availability attributes carry.
        new FlightResultCalendarDetailsAvailabilityEvent(this,"Performed", new FlightResultCalendarDetailsAvailabilityAttributes(url))
                .logAll();
    }

    @Override
    public String getActivityName() {
        return "Flight ResultCalendarDetails";
    }
}
