/*
 * Checks that MultiPriceAlertService.startJob returns false for alerts it must pass over: a paused
 * alert, one whose outbound date is past, one fetched recently and one with no search query. Each
 * alert built by the helper changes one input from an otherwise runnable alert.
 */
package gr.cyvarix.services;

import static org.junit.Assert.assertFalse;

import gr.cyvarix.AlertsTestSupport;
import gr.cyvarix.models.PriceAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Which alerts a background run passes over without searching. */
@RunWith(RobolectricTestRunner.class)
public class MultiPriceAlertServiceTest {

    /**
     * Builds a one-way Athens to London alert departing daysAhead from today, last fetched in the
     * background fetchedHoursAgo hours before now.
     */
    private static PriceAlert alert(int daysAhead, boolean paused, long fetchedHoursAgo) {
        PriceAlert alert = new PriceAlert();
        alert.setId("skip");
        alert.setSearchQuery(AlertsTestSupport.oneWay("ATH", "Athens", "LHR", "London", AlertsTestSupport.daysAhead(daysAhead)));
        alert.setPaused(paused);
        alert.setLastBackgroundFetchDate(new Date(System.currentTimeMillis() - TimeUnit.HOURS.toMillis(fetchedHoursAgo)));
        return alert;
    }

    @Test
    public void pausedExpiredAndRecentlyFetchedAlertsAreNotSearched() {
        // No PriceAlertUtil is set, so a search would fail: these must all be passed over.
        MultiPriceAlertService service = new MultiPriceAlertService();
        assertFalse(service.startJob(alert(10, true, 24)));
        // A daysAhead of -2 puts the outbound date two days in the past.
        assertFalse(service.startJob(alert(-2, false, 24)));
        // Ten days ahead and not paused, so only the fetch eleven hours ago is left to cause the
        // skip.
        assertFalse(service.startJob(alert(10, false, 11)));
        PriceAlert noQuery = new PriceAlert();
        noQuery.setId("no query");
        assertFalse(service.startJob(noQuery));
    }
}
