/*
 * Holds the state of a flight results filter. For stops, trip duration, Ob and Ib departure and
 * arrival times, and price, it keeps the available bounds next to what was selected. For payment
 * methods, carriers and providers it keeps an available set next to a selected list. Nothing is
 * checked or clamped: a selected value may lie outside its available bounds, so whatever fills and
 * reads this object must keep them consistent. All numeric fields start at 0 until set.
 */
package com.brivelix.models.filter;

import com.brivelix.models.common.enums.PaymentMethodType;
import com.brivelix.models.meta.Provider;
import com.brivelix.models.transport.Carrier;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each accessor reads or replaces its field directly. The collection getters hand out the live
 * collection, so adding to a returned list changes this filter.
 */
public class FlightFilter {

    /**
     * Stops have an available minimum and maximum but only a selected maximum; there is no
     * selected minimum.
     */
    private int maxStopsAvailable;
    private int minStopsAvailable;
    private int selectedMaxStops;

    /**
     * Duration keeps one selected value rather than a selected range, unlike the time and price
     * groups.
     */
    private int maxTripDurationAvailable;
    private int minTripDurationAvailable;
    private int selectedTripDurationAvailable;

    /**
     * The time fields are plain long values. This class fixes no unit or time zone, so writers and
     * readers have to agree on one.
     */
    private long minObDepartureTime;
    private long maxObDepartureTime;
    private long selectedMinObDepartureTime;
    private long selectedMaxObDepartureTime;

    private long minObArrivalTime;
    private long maxObArrivalTime;
    private long selectedMinObArrivalTime;
    private long selectedMaxObArrivalTime;

    /**
     * The Ib group mirrors the Ob group field for field; its accessors come after the carrier
     * accessors.
     */
    private long minIbDepartureTime;
    private long maxIbDepartureTime;
    private long selectedMinIbDepartureTime;
    private long selectedMaxIbDepartureTime;

    private long minIbArrivalTime;
    private long maxIbArrivalTime;
    private long selectedMinIbArrivalTime;
    private long selectedMaxIbArrivalTime;

    /**
     * Prices are ints, so only whole amounts can be stored.
     */
    private int minPrice;
    private int maxPrice;
    private int selectedMinPrice;
    private int selectedMaxPrice;

    /**
     * Available options are HashSets, so entries that are equal by equals and hashCode collapse
     * into one and iteration order is not fixed. Selections are ArrayLists, which keep insertion
     * order and allow duplicates.
     */
    private Set<PaymentMethodType> availablePaymentMethods = new HashSet<>();
    private List<PaymentMethodType> selectedPaymentMethods = new ArrayList<>();

    /**
     * Every collection starts empty rather than null, so a getter returns an empty set or list
     * until a setter replaces it.
     */
    private Set<Carrier> availableCarriers = new HashSet<>();
    private List<Carrier> selectedCarriers = new ArrayList<>();

    private Set<Provider> availableProviders = new HashSet<>();
    private List<Provider> selectedProviders = new ArrayList<>();

    public int getMaxStopsAvailable() {
        return maxStopsAvailable;
    }

    public void setMaxStopsAvailable(int maxStopsAvailable) {
        this.maxStopsAvailable = maxStopsAvailable;
    }

    public int getMinStopsAvailable() {
        return minStopsAvailable;
    }

    public void setMinStopsAvailable(int minStopsAvailable) {
        this.minStopsAvailable = minStopsAvailable;
    }

    public int getSelectedMaxStops() {
        return selectedMaxStops;
    }

    /**
     * Stored as given; it is not checked against the available minimum and maximum stops.
     */
    public void setSelectedMaxStops(int selectedMaxStops) {
        this.selectedMaxStops = selectedMaxStops;
    }

    public int getMaxTripDurationAvailable() {
        return maxTripDurationAvailable;
    }

    public void setMaxTripDurationAvailable(int maxTripDurationAvailable) {
        this.maxTripDurationAvailable = maxTripDurationAvailable;
    }

    public int getMinTripDurationAvailable() {
        return minTripDurationAvailable;
    }

    public void setMinTripDurationAvailable(int minTripDurationAvailable) {
        this.minTripDurationAvailable = minTripDurationAvailable;
    }

    /**
     * Returns the single selected duration, which may lie outside the available minimum and
     * maximum.
     */
    public int getSelectedTripDurationAvailable() {
        return selectedTripDurationAvailable;
    }

    public void setSelectedTripDurationAvailable(int selectedTripDurationAvailable) {
        this.selectedTripDurationAvailable = selectedTripDurationAvailable;
    }

    public long getMinObDepartureTime() {
        return minObDepartureTime;
    }

    public void setMinObDepartureTime(long minObDepartureTime) {
        this.minObDepartureTime = minObDepartureTime;
    }

    public long getMaxObDepartureTime() {
        return maxObDepartureTime;
    }

    public void setMaxObDepartureTime(long maxObDepartureTime) {
        this.maxObDepartureTime = maxObDepartureTime;
    }

    public long getSelectedMinObDepartureTime() {
        return selectedMinObDepartureTime;
    }

    public void setSelectedMinObDepartureTime(long selectedMinObDepartureTime) {
        this.selectedMinObDepartureTime = selectedMinObDepartureTime;
    }

    public long getSelectedMaxObDepartureTime() {
        return selectedMaxObDepartureTime;
    }

    public void setSelectedMaxObDepartureTime(long selectedMaxObDepartureTime) {
        this.selectedMaxObDepartureTime = selectedMaxObDepartureTime;
    }

    public long getMinObArrivalTime() {
        return minObArrivalTime;
    }

    public void setMinObArrivalTime(long minObArrivalTime) {
        this.minObArrivalTime = minObArrivalTime;
    }

    public long getMaxObArrivalTime() {
        return maxObArrivalTime;
    }

    public void setMaxObArrivalTime(long maxObArrivalTime) {
        this.maxObArrivalTime = maxObArrivalTime;
    }

    public long getSelectedMinObArrivalTime() {
        return selectedMinObArrivalTime;
    }

    public void setSelectedMinObArrivalTime(long selectedMinObArrivalTime) {
        this.selectedMinObArrivalTime = selectedMinObArrivalTime;
    }

    public long getSelectedMaxObArrivalTime() {
        return selectedMaxObArrivalTime;
    }

    public void setSelectedMaxObArrivalTime(long selectedMaxObArrivalTime) {
        this.selectedMaxObArrivalTime = selectedMaxObArrivalTime;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getSelectedMinPrice() {
        return selectedMinPrice;
    }

    public void setSelectedMinPrice(int selectedMinPrice) {
        this.selectedMinPrice = selectedMinPrice;
    }

    public int getSelectedMaxPrice() {
        return selectedMaxPrice;
    }

    public void setSelectedMaxPrice(int selectedMaxPrice) {
        this.selectedMaxPrice = selectedMaxPrice;
    }

    public Set<PaymentMethodType> getAvailablePaymentMethods() {
        return availablePaymentMethods;
    }

    /**
     * Stores the passed set itself, not a copy, so later changes the caller makes to that set show
     * up in this filter.
     */
    public void setAvailablePaymentMethods(Set<PaymentMethodType> availablePaymentMethods) {
        this.availablePaymentMethods = availablePaymentMethods;
    }

    public List<PaymentMethodType> getSelectedPaymentMethods() {
        return selectedPaymentMethods;
    }

    /**
     * Replaces the whole selection list; passing null makes getSelectedPaymentMethods return null,
     * since the empty default is not restored.
     */
    public void setSelectedPaymentMethods(List<PaymentMethodType> selectedPaymentMethods) {
        this.selectedPaymentMethods = selectedPaymentMethods;
    }

    public Set<Carrier> getAvailableCarriers() {
        return availableCarriers;
    }

    public void setAvailableCarriers(Set<Carrier> availableCarriers) {
        this.availableCarriers = availableCarriers;
    }

    public List<Carrier> getSelectedCarriers() {
        return selectedCarriers;
    }

    public void setSelectedCarriers(List<Carrier> selectedCarriers) {
        this.selectedCarriers = selectedCarriers;
    }

    /**
     * Start of the Ib bounds, paired with the selected Ib values just below; they are independent
     * of the Ob fields.
     */
    public long getMinIbDepartureTime() {
        return minIbDepartureTime;
    }

    public void setMinIbDepartureTime(long minIbDepartureTime) {
        this.minIbDepartureTime = minIbDepartureTime;
    }

    public long getMaxIbDepartureTime() {
        return maxIbDepartureTime;
    }

    public void setMaxIbDepartureTime(long maxIbDepartureTime) {
        this.maxIbDepartureTime = maxIbDepartureTime;
    }

    public long getSelectedMinIbDepartureTime() {
        return selectedMinIbDepartureTime;
    }

    public void setSelectedMinIbDepartureTime(long selectedMinIbDepartureTime) {
        this.selectedMinIbDepartureTime = selectedMinIbDepartureTime;
    }

    public long getSelectedMaxIbDepartureTime() {
        return selectedMaxIbDepartureTime;
    }

    public void setSelectedMaxIbDepartureTime(long selectedMaxIbDepartureTime) {
        this.selectedMaxIbDepartureTime = selectedMaxIbDepartureTime;
    }

    public long getMinIbArrivalTime() {
        return minIbArrivalTime;
    }

    public void setMinIbArrivalTime(long minIbArrivalTime) {
        this.minIbArrivalTime = minIbArrivalTime;
    }

    public long getMaxIbArrivalTime() {
        return maxIbArrivalTime;
    }

    public void setMaxIbArrivalTime(long maxIbArrivalTime) {
        this.maxIbArrivalTime = maxIbArrivalTime;
    }

    public long getSelectedMinIbArrivalTime() {
        return selectedMinIbArrivalTime;
    }

    public void setSelectedMinIbArrivalTime(long selectedMinIbArrivalTime) {
        this.selectedMinIbArrivalTime = selectedMinIbArrivalTime;
    }

    public long getSelectedMaxIbArrivalTime() {
        return selectedMaxIbArrivalTime;
    }

    /**
     * Like every other selected time, this value is kept even if it lies outside the Ib arrival
     * bounds.
     */
    public void setSelectedMaxIbArrivalTime(long selectedMaxIbArrivalTime) {
        this.selectedMaxIbArrivalTime = selectedMaxIbArrivalTime;
    }

    public Set<Provider> getAvailableProviders() {
        return availableProviders;
    }

    public void setAvailableProviders(Set<Provider> availableProviders) {
        this.availableProviders = availableProviders;
    }

    public List<Provider> getSelectedProviders() {
        return selectedProviders;
    }

    /**
     * Passing null makes getSelectedProviders return null, because nothing restores the empty
     * default list.
     */
    public void setSelectedProviders(List<Provider> selectedProviders) {
        this.selectedProviders = selectedProviders;
    }
}
