/*
 * Exercises PriceAlertDao on the price alerts Realm configuration that RealmModule provides,
 * reached through its generated factory. Each test opens the DAO itself and begins from an empty
 * store. Covers ordering by creation and by background fetch, removal by id, the ten and twenty
 * alert limits, replacement of an alert saved again under the same id, and a write after a failed
 * removal.
 */
package gr.cyvarix.io.realm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import gr.cyvarix.injection.modules.RealmModule;
import gr.cyvarix.injection.modules.RealmModule_ProvidePriceAlertsRealmConfigFactory;
import gr.cyvarix.models.PriceAlert;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceAlertDaoTest {

    /** The in-memory store outlives each test, so each starts from an empty one. */
    @Before
    public void emptyStore() {
        // Removes every stored alert before each test so counts and orderings only see that test's
        // alerts.
        PriceAlertDao dao = PriceAlertDao.getInstance(
                RealmModule_ProvidePriceAlertsRealmConfigFactory.proxyProvidePriceAlertsRealmConfig(new RealmModule()));
        dao.remove(dao.all());
        dao.close();
    }

    /**
     * Builds an alert with a given id and creation time in milliseconds since the epoch.
     */
    private static PriceAlert alert(String id, long created) {
        PriceAlert alert = new PriceAlert();
        alert.setId(id);
        alert.setCreated(new Date(created));
        alert.setMaxPrice("120");
        return alert;
    }

    private static List<String> ids(Iterable<PriceAlert> alerts) {
        List<String> ids = new ArrayList<>();
        for (PriceAlert alert : alerts) {
            ids.add(alert.getId());
        }
        return ids;
    }

    @Test
    public void alertsAreStoredListedNewestFirstAndRemovedById() {
        PriceAlertDao dao = PriceAlertDao.getInstance(
                RealmModule_ProvidePriceAlertsRealmConfigFactory.proxyProvidePriceAlertsRealmConfig(new RealmModule()));
        dao.addOrUpdate(alert("older", 1_000L));
        dao.addOrUpdate(alert("newer", 2_000L));

        // Listed newest first: "newer" was created at 2000 ms and "older" at 1000 ms.
        assertEquals(List.of("newer", "older"), ids(dao.getByCreationDate()));
        assertTrue(dao.existsByID("older"));

        dao.removeById("older");
        assertFalse(dao.existsByID("older"));
        assertEquals(List.of("newer"), ids(dao.getByCreationDate()));
        // The count comes back as a long, hence 1L.
        assertEquals(1L, dao.getCount());
    }

    @Test
    public void signedInUsersKeepTwentyAlertsAndOthersTen() {
        PriceAlertDao dao = PriceAlertDao.getInstance(
                RealmModule_ProvidePriceAlertsRealmConfigFactory.proxyProvidePriceAlertsRealmConfig(new RealmModule()));
        // Stores a0 to a8: nine alerts, one short of the signed-out limit.
        for (int i = 0; i < 9; i++) dao.addOrUpdate(alert("a" + i, i));
        assertFalse(dao.isMax(false));
        dao.addOrUpdate(alert("a9", 9));
        // Ten alerts reach the signed-out limit but not the signed-in one.
        assertTrue(dao.isMax(false));
        assertFalse(dao.isMax(true));
        // Adds a10 to a18, so nineteen alerts are stored.
        for (int i = 10; i < 19; i++) dao.addOrUpdate(alert("a" + i, i));
        assertFalse(dao.isMax(true));
        // The twentieth alert reaches the signed-in limit.
        dao.addOrUpdate(alert("a19", 19));
        assertTrue(dao.isMax(true));
        // Saving a stored alert again replaces it, so it does not count twice.
        dao.addOrUpdate(alert("a19", 20));
        assertEquals(20L, dao.getCount());
    }

    @Test
    public void eachBackgroundFetchAddsToTheCounterAndStampsTheDate() {
        PriceAlertDao dao = PriceAlertDao.getInstance(
                RealmModule_ProvidePriceAlertsRealmConfigFactory.proxyProvidePriceAlertsRealmConfig(new RealmModule()));
        dao.addOrUpdate(alert("counted", 1_000L));
        // The counter grows by each given amount, 0 + 1 + 2 = 3, and the date becomes the last one
        // given, 9000 ms.
        dao.updateBackgroundFetch(dao.getByID("counted"), 1, new Date(5_000L));
        dao.updateBackgroundFetch(dao.getByID("counted"), 2, new Date(9_000L));
        // Reads the stored alert by id to check what the two updates saved.
        PriceAlert stored = dao.copy("counted");
        assertEquals(3, stored.getBackgroundFetchCounter());
        assertEquals(new Date(9_000L), stored.getLastBackgroundFetchDate());
        // Alerts fetched longest ago come first.
        dao.addOrUpdate(alert("never", 2_000L));
        // "never" has no fetch date and lists before "counted", last fetched at 9000 ms.
        assertEquals(List.of("never", "counted"), ids(dao.getByBackgroundFetch()));
    }

    @Test
    public void aWriteThatFailsLeavesTheStoreWritable() {
        PriceAlertDao dao = PriceAlertDao.getInstance(
                RealmModule_ProvidePriceAlertsRealmConfigFactory.proxyProvidePriceAlertsRealmConfig(new RealmModule()));
        // An alert that was never stored can't be removed, and the next write still goes through.
        assertThrows(IllegalArgumentException.class, () -> dao.remove(alert("unsaved", 1_000L)));
        dao.addOrUpdate(alert("saved", 2_000L));
        assertTrue(dao.existsByID("saved"));
    }
}
