/*
 * Declares the Room database over the three entity tables at schema version 4, without exporting a
 * schema file. Room generates AppDatabase_Impl, which creates the tables and supplies the DAOs
 * declared here.
 */
package gr.cyvarix;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.brivelix.persistence.dao.FerryDao;
import com.brivelix.persistence.dao.FerryRecentSearchesDao;
import com.brivelix.persistence.dao.FlightStatsRequestDao;
import com.brivelix.persistence.model.ferries.Ferry;
import com.brivelix.persistence.model.ferries.FerryRecentSearch;
import com.brivelix.persistence.model.flightstats.FlightStatsRequest;

@SuppressWarnings("WeakerAccess")
@Database(entities = {Ferry.class, FerryRecentSearch.class, FlightStatsRequest.class}, version = 4, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    // The generated subclass creates each DAO lazily and then returns the same instance.
    public abstract FerryDao ferryDao();

    public abstract FerryRecentSearchesDao ferryRecentsDao();

    public abstract FlightStatsRequestDao flightStatsRequestDao();
}
