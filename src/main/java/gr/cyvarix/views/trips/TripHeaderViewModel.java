package gr.cyvarix.views.trips;

/**
 * Marker interface for marking view models representing header UI elements.
 */
public interface TripHeaderViewModel extends TripViewModel {
}
