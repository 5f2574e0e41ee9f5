package gr.cyvarix.io.realm.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gr.cyvarix.injection.modules.RealmModule;
import gr.cyvarix.injection.modules.RealmModule_ProvidePriceAlertsRealmConfigFactory;
import gr.cyvarix.models.PriceAlert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceAlertDaoTest {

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

        assertEquals(List.of("newer", "older"), ids(dao.getByCreationDate()));
        assertTrue(dao.existsByID("older"));

        dao.removeById("older");
        assertFalse(dao.existsByID("older"));
        assertEquals(List.of("newer"), ids(dao.getByCreationDate()));
        assertEquals(1L, dao.getCount());
    }
}
