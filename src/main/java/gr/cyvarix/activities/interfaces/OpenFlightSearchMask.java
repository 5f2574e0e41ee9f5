package gr.cyvarix.activities.interfaces;

import com.brivelix.models.flight.FlightSearchQuery;

/**
 * Implemented by screens that can open the flight search form filled from a query.
 */
public interface OpenFlightSearchMask {

    void openFlightSearchFragment(FlightSearchQuery searchQuery);
}
