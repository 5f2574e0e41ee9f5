/*
 * Holds a trip leg's display values as final fields that a generic builder fills in. Callers chain
 * the Builder's setters, each storing one value and returning the builder typed as T, then call
 * build(), whose constructor copies every builder field into the model once. Nothing is derived or
 * checked on the way: strings, flags and resource ids come out of the getters exactly as they were
 * set, and unset ones stay null, false or 0. Only the stop list has a default, an empty list made
 * when the builder is created.
 */
package gr.cyvarix.views.trips;

import android.text.Spanned;

import java.util.LinkedList;

/**
 * Display data for one leg of a trip: its departure and arrival, the carrier, the duration and
 * its stops. Built through {@link Builder}; the texts are already formatted.
 */
public class LegViewModel implements TripViewModel {

    private final String departureCode;
    private final String arrivalCode;
    private final String departureDate;
    private final String arrivalDate;
    private final String departureTime;
    private final String arrivalTime;
    private final String departureDay;
    private final String arrivalDay;
    private final String departureDestination;
    private final String arrivalDestination;
    private final String departureCity;
    private final String arrivalCity;
    /**
     * Both flags are stored as given; nothing here compares the dates or the airport codes to set
     * them, so a caller that never sets them gets false.
     */
    private final boolean nextDayArrival;
    private final boolean differentAirport;
    private final String baggageInformation;
    /**
     * Colour and drawable resource ids; 0 when the Builder never set them.
     */
    private final int departureColor;
    private final int departureIcon;
    private final int arrivalColor;
    private final String carrierName;
    private final String duration;
    private final String stops;
    /**
     * Kept as Spanned rather than String so that styling spans set by the caller reach the view
     * unchanged.
     */
    private final Spanned departureAirlineAndCabinClass;
    private final LinkedList<StopViewModel> stopViewModels;

    /**
     * Protected and taking Builder<?> so that a subclass can pass its own builder type; it reads
     * the builder's private fields directly, which works because Builder is nested in this class.
     */
    protected LegViewModel(Builder<?> builder) {
        departureCode = builder.departureCode;
        arrivalCode = builder.arrivalCode;
        departureDate = builder.departureDate;
        arrivalDate = builder.arrivalDate;
        departureTime = builder.departureTime;
        arrivalTime = builder.arrivalTime;
        departureDay = builder.departureDay;
        arrivalDay = builder.arrivalDay;
        departureDestination = builder.departureDestination;
        arrivalDestination = builder.arrivalDestination;
        departureCity = builder.departureCity;
        arrivalCity = builder.arrivalCity;
        nextDayArrival = builder.nextDayArrival;
        differentAirport = builder.differentAirport;
        baggageInformation = builder.baggageInformation;
        departureColor = builder.departureColor;
        departureIcon = builder.departureIcon;
        arrivalColor = builder.arrivalColor;
        carrierName = builder.carrierName;
        duration = builder.duration;
        stops = builder.stops;
        departureAirlineAndCabinClass = builder.departureAirlineAndCabinClass;
        // The builder's segmentViewModels list becomes this model's stopViewModels by reference,
        // not as a copy: models built from one builder, and the caller who passed the list in,
        // share one list object, so a change to it shows in each of them.
        stopViewModels = builder.segmentViewModels;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public String getArrivalDate() {
        return arrivalDate;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getDepartureDay() {
        return departureDay;
    }

    public String getArrivalDay() {
        return arrivalDay;
    }

    public String getDepartureDestination() {
        return departureDestination;
    }

    public String getArrivalDestination() {
        return arrivalDestination;
    }

    public String getDepartureCity() {
        return departureCity;
    }

    public String getArrivalCity() {
        return arrivalCity;
    }

    /**
     * Reports the stored flag only; it is not worked out from the departure and arrival dates.
     */
    public boolean isNextDayArrival() {
        return nextDayArrival;
    }

    public boolean isDifferentAirport() {
        return differentAirport;
    }

    public String getBaggageInformation() {
        return baggageInformation;
    }

    public int getDepartureColor() {
        return departureColor;
    }

    public int getDepartureIcon() {
        return departureIcon;
    }

    public int getArrivalColor() {
        return arrivalColor;
    }

    public String getCarrierName() {
        return carrierName;
    }

    /**
     * A preformatted text; it is not computed from the departure and arrival times.
     */
    public String getDuration() {
        return duration;
    }

    /**
     * Text for the stops as the caller formatted it; it is set apart from the stop list, and
     * nothing keeps the two in step.
     */
    public String getStops() {
        return stops;
    }

    public Spanned getDepartureAirlineAndCabinClass() {
        return departureAirlineAndCabinClass;
    }

    /**
     * Never null: empty when the leg has no stops.
     */
    public LinkedList<StopViewModel> getStopViewModels() {
        return stopViewModels;
    }

    /**
     * Subclass builders pass themselves as T, so the setters inherited from here return the
     * subclass builder and keep chaining into its own setters.
     */
    public static class Builder<T extends Builder<T>> {

        /**
         * Unset fields reach the model as null for strings, false for flags and 0 for ids.
         */
        private String departureCode;
        private String arrivalCode;
        private String departureDate;
        private String arrivalDate;
        private String departureTime;
        private String arrivalTime;
        private String departureDay;
        private String arrivalDay;
        private String departureDestination;
        private String arrivalDestination;
        private String departureCity;
        private String arrivalCity;
        private boolean nextDayArrival;
        private boolean differentAirport;
        private String baggageInformation;
        private int departureColor;
        private int departureIcon;
        private int arrivalColor;
        private String carrierName;
        private String duration;
        private String stops;
        private Spanned departureAirlineAndCabinClass;
        /**
         * Starts as an empty list so that a leg built without calling segmentViewModels still has
         * a non-null stop list.
         */
        private LinkedList<StopViewModel> segmentViewModels = new LinkedList<>();

        /**
         * The cast is unchecked and holds when a subclass names itself as T, as in class X extends
         * Builder<X>; with a wrong T the mismatch shows up only as a ClassCastException where the
         * returned builder is used as that type.
         */
        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        /**
         * Each setter overwrites its value, so calling one twice keeps the last:
         * departureCode("A") then departureCode("B") leaves "B".
         */
        public T departureCode(String value) {
            departureCode = value;
            return self();
        }

        public T arrivalCode(String value) {
            arrivalCode = value;
            return self();
        }

        public T departureDate(String value) {
            departureDate = value;
            return self();
        }

        public T arrivalDate(String value) {
            arrivalDate = value;
            return self();
        }

        public T departureTime(String value) {
            departureTime = value;
            return self();
        }

        public T arrivalTime(String value) {
            arrivalTime = value;
            return self();
        }

        public T departureDay(String value) {
            departureDay = value;
            return self();
        }

        public T arrivalDay(String value) {
            arrivalDay = value;
            return self();
        }

        public T departureDestination(String value) {
            departureDestination = value;
            return self();
        }

        public T arrivalDestination(String value) {
            arrivalDestination = value;
            return self();
        }

        public T departureCity(String value) {
            departureCity = value;
            return self();
        }

        public T arrivalCity(String value) {
            arrivalCity = value;
            return self();
        }

        public T nextDayArrival(boolean value) {
            nextDayArrival = value;
            return self();
        }

        public T differentAirport(boolean value) {
            differentAirport = value;
            return self();
        }

        public T baggageInformation(String value) {
            baggageInformation = value;
            return self();
        }

        public T departureColor(int value) {
            departureColor = value;
            return self();
        }

        public T departureIcon(int value) {
            departureIcon = value;
            return self();
        }

        public T arrivalColor(int value) {
            arrivalColor = value;
            return self();
        }

        public T carrierName(String value) {
            carrierName = value;
            return self();
        }

        public T duration(String value) {
            duration = value;
            return self();
        }

        public T stops(String value) {
            stops = value;
            return self();
        }

        public T departureAirlineAndCabinClass(Spanned value) {
            departureAirlineAndCabinClass = value;
            return self();
        }

        /**
         * A null list is taken as no stops.
         */
        public T segmentViewModels(LinkedList<StopViewModel> value) {
            // An empty list passed in is kept as it is; only null is swapped for a fresh empty
            // list, so build never sees a null stop list.
            segmentViewModels = value != null ? value : new LinkedList<>();
            return self();
        }

        /**
         * Each call makes a new LegViewModel from the builder's current values, so the builder can
         * be changed and built again, though the stop list is passed along and shared. It always
         * creates a LegViewModel; a subclass builder that wants a subclass instance must call that
         * subclass's constructor itself.
         */
        public LegViewModel build() {
            return new LegViewModel(this);
        }
    }
}
