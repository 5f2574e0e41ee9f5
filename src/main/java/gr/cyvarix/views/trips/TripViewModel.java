/*
 * Member-less type that trip row holders accept in init.
 */
package gr.cyvarix.views.trips;

public interface TripViewModel {
}
