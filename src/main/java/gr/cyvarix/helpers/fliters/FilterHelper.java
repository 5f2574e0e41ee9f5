/*
 * Builds the value ranges and option sets of a flight results filter, then manages what the user
 * has selected within them. createDefaultFilters is called once per flight and widens the shared
 * FlightFilter's min/max bounds for stops, total trip duration, outbound and inbound departure and
 * arrival times, and price, while adding that flight's payment methods, carriers and providers.
 * Passing resetMin on the first call makes that flight's values the starting bounds.
 * createdDefaultSelectedFilters then selects the full ranges and every available option. The
 * activity edits a TempFlightFilter, which resetSelectedFilters refills from given values and
 * persistTempFilters copies back into the FlightFilter.
 */
package gr.cyvarix.helpers.fliters;

import com.brivelix.models.common.enums.PaymentMethodType;
import com.brivelix.models.filter.FlightFilter;
import com.brivelix.models.meta.Provider;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.flights.FlightFilterActivity;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.flight.Leg;

import java.util.List;

public class FilterHelper implements Constants {

    /**
     * Each bound moves only outward. A new minimum is taken when this flight's value is smaller,
     * and a new maximum when it is larger. With resetMin every guarded bound is overwritten with
     * this flight's value, whatever was stored before.
     */
    public static void createDefaultFilters(FlightFilter filterOptions,
                                            boolean resetMin,
                                            Leg outboundLeg,
                                            Leg inboundLeg,
                                            int totalPrice,
                                            List<PaymentMethodType> paymentMethods,
                                            List<Provider> providers) {
        // Stops
        if (resetMin || filterOptions.getMinStopsAvailable() > outboundLeg.getStops()) {
            filterOptions.setMinStopsAvailable(outboundLeg.getStops());
        }
        if (resetMin || filterOptions.getMaxStopsAvailable() < outboundLeg.getStops()) {
            filterOptions.setMaxStopsAvailable(outboundLeg.getStops());
        }
        // Trip Duration
        int tripDuration = outboundLeg.getDuration() + (inboundLeg != null ? inboundLeg.getDuration() : 0);
        if (resetMin || filterOptions.getMinTripDurationAvailable() > tripDuration) {
            filterOptions.setMinTripDurationAvailable(tripDuration);
        }
        if (resetMin || filterOptions.getMaxTripDurationAvailable() < tripDuration) {
            filterOptions.setMaxTripDurationAvailable(tripDuration);
        }
        // OutBound Departure Time
        if (resetMin || filterOptions.getMinObDepartureTime() > outboundLeg.getTakeOffTime().getTime()) {
            filterOptions.setMinObDepartureTime(outboundLeg.getTakeOffTime().getTime());
        }
        if (resetMin || filterOptions.getMaxObDepartureTime() < outboundLeg.getTakeOffTime().getTime()) {
            filterOptions.setMaxObDepartureTime(outboundLeg.getTakeOffTime().getTime());
        }
        // OutBound Arrival Time
        if (resetMin || filterOptions.getMinObArrivalTime() > outboundLeg.getLandingTime().getTime()) {
            filterOptions.setMinObArrivalTime(outboundLeg.getLandingTime().getTime());
        }
        if (resetMin || filterOptions.getMaxObArrivalTime() < outboundLeg.getLandingTime().getTime()) {
            filterOptions.setMaxObArrivalTime(outboundLeg.getLandingTime().getTime());
        }
        // Price
        if (resetMin || filterOptions.getMinPrice() > totalPrice) {
            filterOptions.setMinPrice(totalPrice);
        }
        if (resetMin || filterOptions.getMaxPrice() < totalPrice) {
            filterOptions.setMaxPrice(totalPrice);
        }
        // Payment Methods
        filterOptions.getAvailablePaymentMethods().addAll(paymentMethods);
        // Carriers
        filterOptions.getAvailableCarriers().addAll(outboundLeg.getCarriers());
        // Providers
        filterOptions.getAvailableProviders().addAll(providers);
        // Inbound Stuff
        if (inboundLeg != null) {
            filterOptions.getAvailableCarriers().addAll(inboundLeg.getCarriers());
            // Stops
            if (filterOptions.getMinStopsAvailable() > inboundLeg.getStops()) {
                filterOptions.setMinStopsAvailable(inboundLeg.getStops());
            }
            if (filterOptions.getMaxStopsAvailable() < inboundLeg.getStops()) {
                filterOptions.setMaxStopsAvailable(inboundLeg.getStops());
            }
            // Inbound Departure Time
            if (resetMin || filterOptions.getMinIbDepartureTime() > inboundLeg.getTakeOffTime().getTime()) {
                filterOptions.setMinIbDepartureTime(inboundLeg.getTakeOffTime().getTime());
            }
            if (resetMin || filterOptions.getMaxIbDepartureTime() < inboundLeg.getTakeOffTime().getTime()) {
                filterOptions.setMaxIbDepartureTime(inboundLeg.getTakeOffTime().getTime());
            }
            // inbound Arrival Time
            if (resetMin || filterOptions.getMinIbArrivalTime() > inboundLeg.getLandingTime().getTime()) {
                filterOptions.setMinIbArrivalTime(inboundLeg.getLandingTime().getTime());
            }
            if (resetMin || filterOptions.getMaxIbArrivalTime() < inboundLeg.getLandingTime().getTime()) {
                filterOptions.setMaxIbArrivalTime(inboundLeg.getLandingTime().getTime());
            }
        }
    }

    /**
     * Selects everything. The maximum stops and maximum trip duration are set to the largest
     * available, and every time and price window spans its full range. This should run after all
     * flights have gone through createDefaultFilters, or the selection will be narrower than the
     * ranges.
     */
    public static void createdDefaultSelectedFilters(FlightFilter filterOptions) {
        // Init Selected Options
        filterOptions.setSelectedMaxStops(filterOptions.getMaxStopsAvailable());
        filterOptions.setSelectedTripDurationAvailable(filterOptions.getMaxTripDurationAvailable());
        filterOptions.setSelectedMinObDepartureTime(filterOptions.getMinObDepartureTime());
        filterOptions.setSelectedMaxObDepartureTime(filterOptions.getMaxObDepartureTime());
        filterOptions.setSelectedMinObArrivalTime(filterOptions.getMinObArrivalTime());
        filterOptions.setSelectedMaxObArrivalTime(filterOptions.getMaxObArrivalTime());
        filterOptions.setSelectedMinIbDepartureTime(filterOptions.getMinIbDepartureTime());
        filterOptions.setSelectedMaxIbDepartureTime(filterOptions.getMaxIbDepartureTime());
        filterOptions.setSelectedMinIbArrivalTime(filterOptions.getMinIbArrivalTime());
        filterOptions.setSelectedMaxIbArrivalTime(filterOptions.getMaxIbArrivalTime());
        filterOptions.setSelectedMaxPrice(filterOptions.getMaxPrice());
        filterOptions.setSelectedMinPrice(filterOptions.getMinPrice());
        // Carriers
        filterOptions.getSelectedCarriers().clear();
        filterOptions.getSelectedCarriers().addAll(filterOptions.getAvailableCarriers());
        filterOptions.getSelectedProviders().addAll(filterOptions.getAvailableProviders());
        // Payment Methods
        filterOptions.getSelectedPaymentMethods().clear();
        filterOptions.getSelectedPaymentMethods().addAll(filterOptions.getAvailablePaymentMethods());
    }

    /**
     * Writes the given values straight into the temporary filter's fields, typically the defaults
     * the user resets to. Carriers and payment methods are replaced, while providers are appended
     * to the existing selection.
     */
    public static void resetSelectedFilters(FlightFilterActivity.TempFlightFilter tempFlightFilter, int selectedMaxStops, int selectedTripDurationAvailable, long selectedMinObDepartureTime, long selectedMaxObDepartureTime, long selectedMinObArrivalTime, long selectedMaxObArrivalTime, long selectedMinIbDepartureTime, long selectedMaxIbDepartureTime, long selectedMinIbArrivalTime, long selectedMaxIbArrivalTime, int selectedMaxPrice, int selectedMinPrice, List<Carrier> availableCarriers, List<PaymentMethodType> availablePaymentMethods, List<Provider> providers) {
        tempFlightFilter.selectedMaxStops = selectedMaxStops;
        tempFlightFilter.selectedTripDurationAvailable = selectedTripDurationAvailable;
        tempFlightFilter.selectedMinObDepartureTime = selectedMinObDepartureTime;
        tempFlightFilter.selectedMaxObDepartureTime = selectedMaxObDepartureTime;
        tempFlightFilter.selectedMinObArrivalTime = selectedMinObArrivalTime;
        tempFlightFilter.selectedMaxObArrivalTime = selectedMaxObArrivalTime;
        tempFlightFilter.selectedMinIbDepartureTime = selectedMinIbDepartureTime;
        tempFlightFilter.selectedMaxIbDepartureTime = selectedMaxIbDepartureTime;
        tempFlightFilter.selectedMinIbArrivalTime = selectedMinIbArrivalTime;
        tempFlightFilter.selectedMaxIbArrivalTime = selectedMaxIbArrivalTime;
        tempFlightFilter.selectedMaxPrice = selectedMaxPrice;
        tempFlightFilter.selectedMinPrice = selectedMinPrice;
        tempFlightFilter.selectedCarriers.clear();
        tempFlightFilter.selectedCarriers.addAll(availableCarriers);
        tempFlightFilter.selectedPaymentMethods.clear();
        tempFlightFilter.selectedPaymentMethods.addAll(availablePaymentMethods);
        tempFlightFilter.selectedProviders.addAll(providers);
    }

    /**
     * Commits the temporary selections to the filter. Until this runs, edits made in the temporary
     * filter do not affect the FlightFilter.
     */
    public static void persistTempFilters(FlightFilter filterOptions, FlightFilterActivity.TempFlightFilter tempFlightFilter) {
        filterOptions.setSelectedMaxStops(tempFlightFilter.selectedMaxStops);
        filterOptions.setSelectedTripDurationAvailable(tempFlightFilter.selectedTripDurationAvailable);
        filterOptions.setSelectedMinObDepartureTime(tempFlightFilter.selectedMinObDepartureTime);
        filterOptions.setSelectedMaxObDepartureTime(tempFlightFilter.selectedMaxObDepartureTime);
        filterOptions.setSelectedMinObArrivalTime(tempFlightFilter.selectedMinObArrivalTime);
        filterOptions.setSelectedMaxObArrivalTime(tempFlightFilter.selectedMaxObArrivalTime);
        filterOptions.setSelectedMinIbDepartureTime(tempFlightFilter.selectedMinIbDepartureTime);
        filterOptions.setSelectedMaxIbDepartureTime(tempFlightFilter.selectedMaxIbDepartureTime);
        filterOptions.setSelectedMinIbArrivalTime(tempFlightFilter.selectedMinIbArrivalTime);
        filterOptions.setSelectedMaxIbArrivalTime(tempFlightFilter.selectedMaxIbArrivalTime);
        filterOptions.setSelectedMinPrice(tempFlightFilter.selectedMinPrice);
        filterOptions.setSelectedMaxPrice(tempFlightFilter.selectedMaxPrice);
        filterOptions.setSelectedCarriers(tempFlightFilter.selectedCarriers);
        filterOptions.setSelectedProviders(tempFlightFilter.selectedProviders);
        filterOptions.setSelectedPaymentMethods(tempFlightFilter.selectedPaymentMethods);
    }
}
