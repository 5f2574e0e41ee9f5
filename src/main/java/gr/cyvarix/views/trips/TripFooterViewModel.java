package gr.cyvarix.views.trips;

/**
 * Marker interface for marking view models representing footer UI elements.
 */
public interface TripFooterViewModel extends TripViewModel {
}
