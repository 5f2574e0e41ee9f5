/*
 * Checks which refreshing alerts fixPriceAlertStates clears, from their creation time, last fetch
 * date and fetch counter. Times are set relative to the current clock, so each case sits well
 * clear of the one-minute line.
 */
package gr.cyvarix.helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gr.cyvarix.models.PriceAlert;

import org.junit.Test;

import java.util.Arrays;
import java.util.Date;

/** How long an alert may show as refreshing before the list and the widget give up on it. */
public class PriceAlertHelperTest {

    /**
     * Ages are milliseconds before now; a null fetchedAgo stores no last fetch date.
     */
    private static PriceAlert refreshing(long createdAgo, Long fetchedAgo, int counter) {
        long now = System.currentTimeMillis();
        PriceAlert alert = new PriceAlert();
        alert.setCurrentlyRefreshing(true);
        alert.setCreated(new Date(now - createdAgo));
        alert.setLastBackgroundFetchDate(fetchedAgo == null ? null : new Date(now - fetchedAgo));
        alert.setBackgroundFetchCounter(counter);
        return alert;
    }

    @Test
    public void aRefreshEndsOnceBothTheCreationAndTheLastFetchAreOverAMinuteAgo() {
        // Created 90 s ago with no fetch date: past the minute, so refreshing is cleared. Created
        // 30 s ago: kept.
        PriceAlert stale = refreshing(90_000L, null, 0);
        PriceAlert fresh = refreshing(30_000L, null, 0);
        // Created 90 s ago but last fetched 10 s ago: the recent fetch keeps it refreshing; last
        // fetched 120 s ago: both are past the minute, so it is cleared.
        PriceAlert fetchedRecently = refreshing(90_000L, 10_000L, 1);
        PriceAlert fetchedLongAgo = refreshing(90_000L, 120_000L, 1);
        // Counted fetches with no date are left as they are.
        PriceAlert counterOnly = refreshing(90_000L, null, 2);

        PriceAlertHelper.fixPriceAlertStates(Arrays.asList(stale, fresh, fetchedRecently, fetchedLongAgo, counterOnly));

        assertFalse(stale.isCurrentlyRefreshing());
        assertTrue(fresh.isCurrentlyRefreshing());
        assertTrue(fetchedRecently.isCurrentlyRefreshing());
        assertFalse(fetchedLongAgo.isCurrentlyRefreshing());
        assertTrue(counterOnly.isCurrentlyRefreshing());
    }
}
