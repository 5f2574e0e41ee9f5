/*
 * Builds three two-leg flights with fixed hours, prices, stop counts, carriers and providers. It
 * checks the flights' comparator orderings and the FlightFilterManager results by their trip ids.
 * Sorting uses TripPriceComparator for price and TripTimeComparator for every time order.
 * Filtering runs on the manager's shared instance, which is refilled before each test with lh, a3
 * and ba in that order. Results are read back from getFilterFlights, whose order matches that fill
 * order in every assertion.
 */
package gr.cyvarix.externalServices.flight;

import static org.junit.Assert.assertEquals;

import com.brivelix.models.common.enums.PaymentMethodType;
import com.brivelix.models.meta.Provider;
import com.brivelix.models.transport.Carrier;
import com.brivelix.models.trip.Price;

import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.comparators.TripPriceComparator;
import gr.cyvarix.comparators.TripTimeComparator;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.trips.Trip;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/** The orders the results are sorted in and the rules FlightFilterActivity's filters narrow them by. */
public class FlightOrderAndFilterTest {

    /**
     * H is one hour in milliseconds. Hour 6 is 06:00 on the epoch day and hour 31 is 07:00 on the
     * next day.
     */
    private static final long H = 3_600_000L;
    private static final Carrier A3 = new Carrier("A3", "Aegean", null);
    private static final Carrier BA = new Carrier("BA", "British Airways", null);
    private static final Carrier LH = new Carrier("LH", "Lufthansa", null);
    /**
     * These selections are separate objects from the Providers that flight() attaches. They share
     * only the name and lowercase key with them, and both use "x" as their id.
     */
    private static final Provider CYVARIX = new Provider("x", "Cyvarix", "cyvarix", new Price());
    private static final Provider SKYSHOP = new Provider("x", "SkyShop", "skyshop", new Price());

    private static Leg leg(long takeOffHour, long landingHour, int stops, Carrier... carriers) {
        Leg leg = new Leg();
        leg.setTakeOffTime(new Date(takeOffHour * H));
        leg.setLandingTime(new Date(landingHour * H));
        // The duration is in minutes, taken from the hour span: leg(6, 12) gives 360.
        leg.setDuration((int) ((landingHour - takeOffHour) * 60));
        leg.setStops(stops);
        leg.setCarriers(new LinkedList<>(Arrays.asList(carriers)));
        return leg;
    }

    private static Flight flight(String id, float price, String provider, Leg... legs) {
        Flight flight = new Flight();
        flight.getLegs().addAll(Arrays.asList(legs));
        // The id given to the provider is the only id a flight receives here, and ids() reads it
        // back as each trip's id.
        flight.getProviders().add(new Provider(id, provider, provider.toLowerCase(), new Price(price)));
        return flight;
    }

    // Outbound: cheap late one-stop LH, mid A3 morning, dear BA afternoon; inbound the other way round.
    private final Flight lh = flight("lh", 180.40f, "Cyvarix", leg(6, 12, 1, LH), leg(31, 35, 1, LH));
    private final Flight a3 = flight("a3", 149.99f, "SkyShop", leg(7, 11, 0, A3), leg(36, 40, 0, A3));
    private final Flight ba = flight("ba", 212.00f, "Cyvarix", leg(15, 19, 0, BA), leg(33, 37, 0, BA));

    private static List<String> ids(List<? extends Trip> trips) {
        List<String> ids = new ArrayList<>();
        for (Trip trip : trips) {
            ids.add(trip.getId());
        }
        return ids;
    }

    private List<String> sorted(TripSortEnum order, boolean asc) {
        // The input order ba, lh, a3 matches none of the expected ascending orders except
        // sortByDepartureIB, sortByArrivalIB, so those assertions rely on the other orders to show
        // that sorting took place.
        List<Trip> trips = new ArrayList<>(Arrays.asList(ba, lh, a3));
        Collections.sort(trips, order == TripSortEnum.sortByPrice ? new TripPriceComparator(asc) : new TripTimeComparator(asc, order));
        return ids(trips);
    }

    @Test
    public void eachSortOrderHasItsOwnKeyBothWays() {
        assertEquals(Arrays.asList("a3", "lh", "ba"), sorted(TripSortEnum.sortByPrice, true));
        assertEquals(Arrays.asList("ba", "lh", "a3"), sorted(TripSortEnum.sortByPrice, false));
        // Outbound take-offs are lh 6, a3 7 and ba 15. Outbound landings are a3 11, lh 12 and ba
        // 19.
        assertEquals(Arrays.asList("lh", "a3", "ba"), sorted(TripSortEnum.sortByDepartureOB, true));
        assertEquals(Arrays.asList("a3", "lh", "ba"), sorted(TripSortEnum.sortByArrivalOB, true));
        // Inbound take-offs are lh 31, ba 33 and a3 36. Inbound landings are lh 35, ba 37 and a3
        // 40, which descending gives a3, ba, lh.
        assertEquals(Arrays.asList("lh", "ba", "a3"), sorted(TripSortEnum.sortByDepartureIB, true));
        assertEquals(Arrays.asList("lh", "ba", "a3"), sorted(TripSortEnum.sortByArrivalIB, true));
        assertEquals(Arrays.asList("a3", "ba", "lh"), sorted(TripSortEnum.sortByArrivalIB, false));
    }

    private FlightFilterManager manager;

    @Before
    public void fill() {
        // The manager is a shared instance, so it is refilled here to stop one test's state
        // leaking into the next.
        manager = FlightFilterManager.getManagerInstance();
        manager.setAllFlights(Arrays.asList(lh, a3, ba));
    }

    private List<String> filter(int maxStops, int maxMinutes, long obDepFrom, long obDepTo, long ibArrFrom, long ibArrTo,
                                int minPrice, int maxPrice, List<Carrier> carriers, List<Provider> providers,
                                List<PaymentMethodType> payments) {
        // The manager takes max price before min price, and payments before providers. The two
        // windows passed as 0 to Long.MAX_VALUE are left open. Hours are converted to milliseconds
        // here.
        manager.filter(maxStops, maxMinutes, obDepFrom * H, obDepTo * H, 0, Long.MAX_VALUE, 0, Long.MAX_VALUE,
                ibArrFrom * H, ibArrTo * H, maxPrice, minPrice, carriers, payments, providers);
        return ids(manager.getFilterFlights());
    }

    private List<String> filter(int maxStops, int minPrice, int maxPrice, List<Carrier> carriers) {
        // The defaults are open: 10000 minutes, hours 0 to 1000 for both windows, both providers,
        // and null payments.
        return filter(maxStops, 10_000, 0, 1_000, 0, 1_000, minPrice, maxPrice, carriers,
                Arrays.asList(CYVARIX, SKYSHOP), null);
    }

    private static final List<Carrier> ALL = Arrays.asList(A3, BA, LH);

    @Test
    public void stopsAirlinesAndPricesNarrowTheList() {
        assertEquals(Arrays.asList("lh", "a3", "ba"), filter(1, 0, 1_000, ALL));
        // A limit of zero stops drops lh, whose legs have one stop each.
        assertEquals(Arrays.asList("a3", "ba"), filter(0, 0, 1_000, ALL));
        assertEquals(Arrays.asList("lh"), filter(1, 0, 1_000, Collections.singletonList(LH)));
        // An empty carrier selection lets no flight through.
        assertEquals(Collections.emptyList(), filter(1, 0, 1_000, Collections.emptyList()));
        // Prices are cut to whole units: 149.99 passes a top of 149, 180.40 a bottom of 180.
        assertEquals(Arrays.asList("lh", "a3"), filter(1, 0, 180, ALL));
        assertEquals(Arrays.asList("a3"), filter(1, 0, 149, ALL));
        assertEquals(Arrays.asList("lh", "ba"), filter(1, 180, 1_000, ALL));
    }

    @Test
    public void timesDurationProvidersAndPaymentsNarrowTheList() {
        List<Provider> both = Arrays.asList(CYVARIX, SKYSHOP);
        // Outbound take-off between 07:00 and 15:00, both ends included.
        assertEquals(Arrays.asList("a3", "ba"), filter(1, 10_000, 7, 15, 0, 1_000, 0, 1_000, ALL, both, null));
        // Inbound landing by hour 37.
        assertEquals(Arrays.asList("lh", "ba"), filter(1, 10_000, 0, 1_000, 0, 37, 0, 1_000, ALL, both, null));
        // Outbound plus inbound: 6 + 4 hours for LH, 4 + 4 for the others.
        assertEquals(Arrays.asList("a3", "ba"), filter(1, 8 * 60, 0, 1_000, 0, 1_000, 0, 1_000, ALL, both, null));
        // Only a3 is sold by SkyShop.
        assertEquals(Arrays.asList("a3"), filter(1, 10_000, 0, 1_000, 0, 1_000, 0, 1_000, ALL,
                Collections.singletonList(SKYSHOP), null));
        // Flights without payment data pass any payment selection.
        assertEquals(Arrays.asList("lh", "a3", "ba"), filter(1, 10_000, 0, 1_000, 0, 1_000, 0, 1_000, ALL, both,
                Collections.singletonList(PaymentMethodType.values()[0])));
    }
}
