/*
 * Checks that a round-trip ferry booking with port pickup yields two separate notifications, one
 * for each leg, and that each one comes back intact after a store-and-retrieve pass through
 * shared-preference storage. The builder is called twice with the same response and purchase map;
 * only the boolean argument differs, and the assertions show that false gives the outbound leg and
 * true the inbound one. Both results are stored, then read back by their own ids. Each stored copy
 * must then carry its leg's port code, agency, reservation code and schedule time.
 */
package gr.cyvarix.builders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.brivelix.models.common.enums.LegTypeLowerCase;
import com.brivelix.models.ferry.enums.FerryPickupType;
import com.brivelix.models.ferry.gson.FerryTicketPickupResponse;
import com.brivelix.models.ferry.gson.FerryTravelAgency;
import com.brivelix.models.notification.PortFerryTicketPickupNotificationNotification;

import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FerryTicketPickupNotificationTest {

    /**
     * Every agency gets the same address, zip, coordinates and company abbreviation. Only the
     * name, the port (used as both city and ferry location name) and the leg type vary, so the leg
     * type is what ties a desk to one notification.
     */
    private static FerryTravelAgency agency(String name, String port, LegTypeLowerCase leg) {
        FerryTravelAgency agency = new FerryTravelAgency();
        agency.setName(name);
        agency.setAddress("Quay 1");
        agency.setCity(port);
        agency.setZip("10000");
        agency.setLatitude("37.9");
        agency.setLongitude("23.6");
        agency.setFerryLocationName(port);
        agency.setFerryCompanyAbbreviation("BS");
        agency.setType(leg);
        return agency;
    }

    @Test
    public void aRoundTripKeepsAPortPickupNotificationForEachLeg() {
        Context context = RuntimeEnvironment.getApplication();
        FerryTicketPickupResponse response = new FerryTicketPickupResponse();
        response.setPickup(FerryPickupType.Port);
        response.setOutboundCrsReservationCode("CRS1OB");
        response.setInboundCrsReservationCode("CRS1IB");
        // One agency is tagged for each leg; both legs share the same response object.
        response.setFerryTravelAgencies(Arrays.asList(agency("Piraeus desk", "Piraeus", LegTypeLowerCase.Outbound),
                agency("Mykonos desk", "Mykonos", LegTypeLowerCase.Inbound)));
        Map<String, String> purchase = new HashMap<>();
        purchase.put("BookingID", "1");
        purchase.put("IsRoundtrip", "YES");
        purchase.put("DeparturePort", "PIR");
        purchase.put("ArrivalPort", "JMK");
        // The leg timestamps are in seconds; the schedule assertions below convert them to
        // milliseconds.
        purchase.put("ObTimestamp", "1800000000");
        purchase.put("IbTimestamp", "1800300000");

        LocalNotificationBuilder builder = new LocalNotificationBuilder();
        // The casts require the builder to return the port-pickup notification subtype for a Port
        // pickup response.
        PortFerryTicketPickupNotificationNotification outbound = (PortFerryTicketPickupNotificationNotification)
                builder.buildFerryTicketPickupNotification(context, response, false, purchase);
        PortFerryTicketPickupNotificationNotification inbound = (PortFerryTicketPickupNotificationNotification)
                builder.buildFerryTicketPickupNotification(context, response, true, purchase);

        // built in the same moment, yet both are kept
        assertNotEquals(outbound.getId(), inbound.getId());
        // Both notifications are written before either is read, and their ids were asserted to
        // differ. Each retrieval therefore addresses its own entry.
        NotificationSharedPreferences store = new NotificationSharedPreferences(context);
        store.storeNotification(outbound);
        store.storeNotification(inbound);
        PortFerryTicketPickupNotificationNotification storedOutbound =
                (PortFerryTicketPickupNotificationNotification) store.retrieveNotification(outbound.getId());
        PortFerryTicketPickupNotificationNotification storedInbound =
                (PortFerryTicketPickupNotificationNotification) store.retrieveNotification(inbound.getId());

        // each for its own leg: port, agency, reservation code, five hours before it sails
        assertEquals("PIR", storedOutbound.getPortCode());
        // The first agency of the stored copy must be the one tagged for that leg, not simply the
        // first in the response list.
        assertEquals("Piraeus desk", storedOutbound.getFerryTravelAgencies().get(0).getName());
        assertEquals("CRS1OB", storedOutbound.retrieveCrsReservationCode());
        // Five hours is 18000 seconds, so 1800000000 becomes 1799982000 s, or 1799982000000 ms.
        assertEquals((1800000000L - 5 * 3600) * 1000, storedOutbound.getScheduleDate().getTime());
        assertEquals("JMK", storedInbound.getPortCode());
        assertEquals("Mykonos desk", storedInbound.getFerryTravelAgencies().get(0).getName());
        assertEquals("CRS1IB", storedInbound.retrieveCrsReservationCode());
        // Here 1800300000 - 18000 = 1800282000 s, which is 1800282000000 ms.
        assertEquals((1800300000L - 5 * 3600) * 1000, storedInbound.getScheduleDate().getTime());
    }
}
