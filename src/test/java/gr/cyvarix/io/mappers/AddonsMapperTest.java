/*
 * Maps a booking's add-ons to footer rows with AddonsMapper and checks titles, prices, order and
 * details. The first test gives every kind at once to fix the row order; the second leaves out
 * titles or prices to show which rows are dropped, and that null add-ons give no rows.
 */
package gr.cyvarix.io.mappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.brivelix.models.user.gson.bookings.addons.Addons;
import com.brivelix.models.user.gson.bookings.addons.subitems.InsuranceOptions;
import com.brivelix.models.user.gson.bookings.addons.subitems.ServicePackageItem;
import com.brivelix.models.user.gson.bookings.addons.types.EcheckinAddon;
import com.brivelix.models.user.gson.bookings.addons.types.InsuranceAddon;
import com.brivelix.models.user.gson.bookings.addons.types.ParkingAddon;
import com.brivelix.models.user.gson.bookings.addons.types.ServicePackageAddon;

import gr.cyvarix.activities.R;
import gr.cyvarix.views.models.BookingFooterItemViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The add-on rows of a booking's details: which add-ons show, in what order, with which prices. */
@RunWith(RobolectricTestRunner.class)
public class AddonsMapperTest {

    /**
     * The test application supplies the string resources the mapper uses for row titles.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyInsuranceOptionThenTheFirstParkingAndCheckInThenTheServicePackageAndTheAlert() {
        // Arguments in order: insurance, parking list, service package, null, the alert price
        // "Free", null, and the check-in list.
        Addons addons = new Addons(
                new InsuranceAddon(List.of(
                        new InsuranceOptions("Travel insurance", "19.90", "Medical care"),
                        new InsuranceOptions("Baggage insurance", "9.50", "Lost baggage"))),
                List.of(new ParkingAddon("Parking, 7 days", "42.00"), new ParkingAddon("Parking, 14 days", "70.00")),
                new ServicePackageAddon("Premium service", "14.90", List.of(new ServicePackageItem("Free rebooking"), new ServicePackageItem("Priority support"))),
                null,
                "Free",
                null,
                List.of(new EcheckinAddon("Online check-in", "6.00"), new EcheckinAddon("Second check-in", "6.00")));

        List<BookingFooterItemViewModel> rows = AddonsMapper.map(addons, context);

        List<String> titles = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        for (BookingFooterItemViewModel row : rows) {
            titles.add(row.getTitle());
            prices.add(row.getPrice());
        }
        // Order: every insurance option, then only the first parking and the first check-in, then
        // the service package, then the alert row titled from the flightAlerts string.
        assertEquals(List.of("Travel insurance", "Baggage insurance", "Parking, 7 days", "Online check-in", "Premium service",
                context.getString(R.string.flightAlerts)), titles);
        // The alert row takes the "Free" price given to the Addons constructor.
        assertEquals(List.of("19.90", "9.50", "42.00", "6.00", "14.90", "Free"), prices);

        // an insurance opens its description, the service package lists what it holds
        assertEquals("Medical care", rows.get(0).getDetails().getDescription());
        // The insurance row also carries the insurance icon.
        assertEquals(R.drawable.addon_insurance, (int) rows.get(0).getIcon());
        BookingFooterItemViewModel servicePackage = rows.get(4);
        // The service package is a listing row whose descriptions come from its items, one per
        // item, in order.
        assertEquals(BookingFooterItemViewModel.ADDON_LISTING, servicePackage.getType());
        assertEquals("Free rebooking", servicePackage.getListingDetails().getAddonDescriptions().get(0).first);
        assertEquals(2, servicePackage.getListingDetails().getAddonDescriptions().size());
        // Parking rows carry no details.
        assertNull(rows.get(2).getDetails());
    }

    @Test
    public void addOnsMissingATitleOrPriceAreLeftOut() {
        // Dropped rows here: the insurance option with no price, the parking with no title and the
        // service package with no price; the empty check-in list and null alert price add nothing.
        Addons addons = new Addons(
                new InsuranceAddon(List.of(
                        new InsuranceOptions("Travel insurance", null, "Medical care"),
                        new InsuranceOptions("Baggage insurance", "9.50", "Lost baggage"))),
                List.of(new ParkingAddon(null, "42.00")),
                new ServicePackageAddon("Premium service", null, null),
                null, null, null, List.of());

        List<BookingFooterItemViewModel> rows = AddonsMapper.map(addons, context);

        assertEquals(1, rows.size());
        assertEquals("Baggage insurance", rows.get(0).getTitle());
        // Null add-ons give an empty list.
        assertTrue(AddonsMapper.map(null, context).isEmpty());
    }
}
