/*
 * Declares what a flight results list exposes: reading its flights, replacing them, choosing a
 * sort order and signalling changed data.
 */
package gr.cyvarix.adapters.interfaces;

import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.models.flight.Flight;

import java.util.List;

public interface FlightResultAdapter {
  List<Flight> fetchAllFlights();

  void notifyAdapterThatDataHasChanged();

  void fillFlights(List<Flight> flights);

  void setSelectedSorting(TripSortEnum selectedSorting);


}
