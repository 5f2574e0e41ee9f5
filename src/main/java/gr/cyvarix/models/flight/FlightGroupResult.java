/*
 * Wraps a map of TransportConnectionCombination results keyed by string; the map is null until
 * set, and the getter hands back the stored map itself.
 */
package gr.cyvarix.models.flight;

import com.brivelix.models.transport.TransportConnectionCombination;

import java.util.HashMap;

public class FlightGroupResult {

    private HashMap<String, TransportConnectionCombination> flights;

    public HashMap<String, TransportConnectionCombination> getFlights() {
        return flights;
    }

    public void setFlights(HashMap<String, TransportConnectionCombination> flights) {
        this.flights = flights;
    }
}
