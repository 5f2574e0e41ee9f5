package gr.cyvarix.models.flight;

import java.util.List;
import java.util.UUID;

/**
 * Flights that share one value of the selected sort key, shown as one result card that can be
 * expanded to list them all.
 */
public class FlightGroup {

    /**
     * Made up when the group is created, so each group has its own.
     */
    private final String id = UUID.randomUUID().toString();
    private List<Flight> flights;
    private boolean expanded;

    public String getId() {
        return id;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public void setFlights(List<Flight> flights) {
        this.flights = flights;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
