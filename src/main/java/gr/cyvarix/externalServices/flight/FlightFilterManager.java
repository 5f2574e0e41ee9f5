/*
 * Keeps one process-wide filter state for flight results: the full result list, the current
 * FlightFilter and the flights that passed the last filter. filter() and tempFilter() both run
 * filterFlights over allFlights with a set of bounds and selections. filter() writes into this
 * manager's own filterFlights, while tempFilter() writes into the list held by the
 * TempFlightFilter and leaves the manager's list untouched. allFlights must be set before
 * filtering, since filtering reads only that list.
 */
package gr.cyvarix.externalServices.flight;

import com.brivelix.models.common.enums.PaymentMethodType;
import com.brivelix.models.filter.FlightFilter;
import com.brivelix.models.meta.Provider;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.flights.FlightFilterActivity;
import gr.cyvarix.models.flight.Flight;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FlightFilterManager {

    /**
     * Created on the first getManagerInstance() call and returned by every later one, so the
     * fields below are shared by every caller.
     */
    private static FlightFilterManager flightFilterManager;
    private FlightFilter flightFilter = new FlightFilter();
    private List<Flight> allFlights = new ArrayList<>();
    /**
     * Target of filter(). It is cleared and refilled in place, so a list passed to
     * setFilterFlights is itself overwritten by the next filter().
     */
    private List<Flight> filterFlights = new ArrayList<>();

    private FlightFilterManager() {
    }

    public static FlightFilterManager getManagerInstance() {
        if (flightFilterManager == null) {
            flightFilterManager = new FlightFilterManager();
        }
        return flightFilterManager;
    }

    public FlightFilter getFlightFilter() {
        return flightFilter;
    }

    public void setFlightFilter(FlightFilter flightFilter) {
        this.flightFilter = flightFilter;
    }

    public List<Flight> getAllFlights() {
        return allFlights;
    }

    public void setAllFlights(List<Flight> allFlights) {
        this.allFlights = allFlights;
    }

    public void filter(int maxStops, int maxTripDuration, long selectedMinObDepartureTime, long selectedMaxObDepartureTime,
                       long selectedMinObArrivalTime, long selectedMaxObArrivalTime, long selectedMinIbDepartureTime,
                       long selectedMaxIbDepartureTime, long selectedMinIbArrivalTime, long selectedMaxIbArrivalTime,
                       int selectedMaxPrice, int selectedMinPrice, List<Carrier> selectedCarriers,
                       List<PaymentMethodType> selectedPaymentMethods, List<Provider> selectedProviders) {

        filterFlights(filterFlights, maxStops, maxTripDuration, selectedMinObDepartureTime, selectedMaxObDepartureTime,
                selectedMinObArrivalTime, selectedMaxObArrivalTime, selectedMinIbDepartureTime, selectedMaxIbDepartureTime,
                selectedMinIbArrivalTime, selectedMaxIbArrivalTime, selectedMaxPrice, selectedMinPrice, selectedCarriers,
                selectedPaymentMethods, selectedProviders);

    }

    /**
     * Copies the three selection lists into new ArrayLists before filtering, and uses
     * selectedTripDurationAvailable as the maximum trip duration.
     */
    public void tempFilter(FlightFilterActivity.TempFlightFilter tempFilter) {

        filterFlights(tempFilter.filterFlights, tempFilter.selectedMaxStops, tempFilter.selectedTripDurationAvailable,
                tempFilter.selectedMinObDepartureTime, tempFilter.selectedMaxObDepartureTime,
                tempFilter.selectedMinObArrivalTime, tempFilter.selectedMaxObArrivalTime, tempFilter.selectedMinIbDepartureTime,
                tempFilter.selectedMaxIbDepartureTime, tempFilter.selectedMinIbArrivalTime, tempFilter.selectedMaxIbArrivalTime,
                tempFilter.selectedMaxPrice, tempFilter.selectedMinPrice, new ArrayList<>(tempFilter.selectedCarriers),
                new ArrayList<>(tempFilter.selectedPaymentMethods), new ArrayList<>(tempFilter.selectedProviders));

    }

    private void filterFlights(List<Flight> filterFlights, int maxStops, int maxTripDuration,
                               long selectedMinObDepartureTime, long selectedMaxObDepartureTime, long selectedMinObArrivalTime,
                               long selectedMaxObArrivalTime, long selectedMinIbDepartureTime, long selectedMaxIbDepartureTime,
                               long selectedMinIbArrivalTime, long selectedMaxIbArrivalTime, int selectedMaxPrice,
                               int selectedMinPrice, List<Carrier> selectedCarriers, List<PaymentMethodType> selectedPaymentMethods,
                               List<Provider> selectedProviders) {

        // The target list is emptied first, so a run keeps only flights that pass this set of
        // bounds and never the results of an earlier run.
        filterFlights.clear();
        for (Flight flight : allFlights) {

            // Price is truncated toward zero, not rounded: a total of 149.99 becomes 149 and
            // passes a maximum price of 149.
            int totalPrice = Float.valueOf(flight.getTotalPrice()).intValue();
            // Trip duration is the first leg's duration plus the second leg's when there is one,
            // each truncated to int before adding.
            int tripDuration = flight.getFirstLeg().getDuration().intValue() + (flight.getSecondLeg() != null ?
                    flight.getSecondLeg().getDuration().intValue():0);

            // Carriers from both legs and the flight's providers are gathered here. A flight
            // passes only if it shares at least one carrier and one provider with the selection,
            // so an empty selected carrier or provider list rejects every flight.
            List<Carrier> carriers = new LinkedList<>();
            List<Provider> providers = new LinkedList<>();
            carriers.addAll(flight.getFirstLeg().getCarriers());
            providers.addAll(flight.getProviders());
            if (flight.getSecondLeg() != null) {
                carriers.addAll(flight.getSecondLeg().getCarriers());
            }

            // All bounds are inclusive, and times are compared as Date.getTime() milliseconds. The
            // inbound time and stop limits apply only when there is a second leg, so one-way
            // flights skip them.
            if (totalPrice <= selectedMaxPrice && totalPrice >= selectedMinPrice &&
                    tripDuration <= maxTripDuration &&
                    flight.getFirstLeg().getTakeOffTime().getTime() >= selectedMinObDepartureTime &&
                    flight.getFirstLeg().getTakeOffTime().getTime() <= selectedMaxObDepartureTime &&
                    flight.getFirstLeg().getLandingTime().getTime() >= selectedMinObArrivalTime &&
                    flight.getFirstLeg().getLandingTime().getTime() <= selectedMaxObArrivalTime &&
                    (flight.getSecondLeg() == null || (flight.getSecondLeg() != null &&
                            flight.getSecondLeg().getTakeOffTime().getTime() >= selectedMinIbDepartureTime &&
                            flight.getSecondLeg().getTakeOffTime().getTime() <= selectedMaxIbDepartureTime &&
                            flight.getSecondLeg().getLandingTime().getTime() >= selectedMinIbArrivalTime &&
                            flight.getSecondLeg().getLandingTime().getTime() <= selectedMaxIbArrivalTime)) &&
                    flight.getFirstLeg().getStops() <= maxStops &&
                    (flight.getSecondLeg() == null || (flight.getSecondLeg() != null &&
                            flight.getSecondLeg().getStops() <= maxStops)) &&
                    !CollectionUtils.intersection(carriers, selectedCarriers).isEmpty() &&
                    !CollectionUtils.intersection(providers, selectedProviders).isEmpty() &&
                    (!shouldCheckPayment(selectedPaymentMethods, flight) ||
                            !CollectionUtils.intersection(selectedPaymentMethods, flight.getPaymentMethodTypes()).isEmpty())) {
                filterFlights.add(flight);
            }
        }
    }

    /**
     * Payment filtering is skipped, and the flight passes, when either list is null or empty. For
     * example, a flight without payment method types passes any payment selection.
     */
    private boolean shouldCheckPayment(List<PaymentMethodType> selectedPaymentMethods, Flight flight) {
        return selectedPaymentMethods != null && flight.getPaymentMethodTypes() != null
                && selectedPaymentMethods.size() > 0 && flight.getPaymentMethodTypes().size() > 0;
    }

    public List<Flight> getFilterFlights() {
        return filterFlights;
    }

    public void setFilterFlights(List<Flight> filterFlights) {
        this.filterFlights = filterFlights;
    }
}
