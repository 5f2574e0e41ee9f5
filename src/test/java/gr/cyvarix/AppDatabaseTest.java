/*
 * Checks that ferry recent searches written through the database's ferry recents DAO come back in
 * the expected order and can be deleted, using a Room database built on the Robolectric
 * application. Two searches are inserted one after the other and read back as a list that must put
 * the later one first. They are then spot-checked field by field, and the later one is deleted so
 * that only the earlier one remains.
 */
package gr.cyvarix;

import static org.junit.Assert.assertEquals;

import android.arch.persistence.room.Room;

import com.brivelix.persistence.model.base.RecentDestination;
import com.brivelix.persistence.model.ferries.FerryRecentSearch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private static RecentDestination port(String code, String city) {
        return RecentDestination.newBuilder().city(city).name(null).code(code).build();
    }

    @Test
    public void ferryRecentSearchesAreStoredAndReadBackNewestFirst() {
        // allowMainThreadQueries lets the DAO calls run directly in the test on the main thread,
        // which Room otherwise rejects; fallbackToDestructiveMigration drops an older schema
        // instead of failing.
        AppDatabase database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "brivelix-database")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
        // Fixed millisecond values keep the stored and read-back dates exactly comparable.
        Date outbound = new Date(1_800_000_000_000L);
        Date inbound = new Date(1_800_500_000_000L);
        // The first search has a null inbound date; the second carries one, so the getIbDate check
        // below has a value to compare.
        FerryRecentSearch first = new FerryRecentSearch(Arrays.asList(port("PIR", "Piraeus"), port("JTR", "Santorini")), outbound, null, false, 2, 0);
        FerryRecentSearch second = new FerryRecentSearch(Arrays.asList(port("RAF", "Rafina"), port("JMK", "Mykonos")), outbound, inbound, true, 3, 1);

        database.ferryRecentsDao().insertAll(first);
        database.ferryRecentsDao().insertAll(second);
        List<FerryRecentSearch> all = database.ferryRecentsDao().getAll();

        // Lists compare element by element in order, so this asserts that the later insert comes
        // first.
        assertEquals(Arrays.asList(second, first), all);
        assertEquals("JMK", all.get(0).getDestinations().get(1).getCode());
        assertEquals("Rafina", all.get(0).getDestinations().get(0).getCity());
        assertEquals(1, all.get(0).getVehicles());
        assertEquals(inbound, all.get(0).getIbDate());

        // Deletes the row just read back, so the next read must hold only the first search.
        database.ferryRecentsDao().delete(all.get(0));
        assertEquals(Arrays.asList(first), database.ferryRecentsDao().getAll());
        database.close();
    }
}
