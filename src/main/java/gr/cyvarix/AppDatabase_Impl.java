/*
 * Concrete Room database that creates, checks and opens the SQLite schema for the three entity
 * tables and hands out their DAOs. createOpenHelper wraps a RoomOpenHelper delegate:
 * createAllTables runs the DDL on first creation, and validateMigration compares each table with
 * its expected shape after a migration. onOpen keeps the database handle and starts the
 * invalidation tracker over the tables named in createInvalidationTracker. The DAO getters use
 * double-checked locking on volatile fields, so each DAO is built at most once per database
 * instance.
 */
package gr.cyvarix;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.brivelix.persistence.dao.FerryDao;
import com.brivelix.persistence.dao.FerryDao_Impl;
import com.brivelix.persistence.dao.FerryRecentSearchesDao;
import com.brivelix.persistence.dao.FerryRecentSearchesDao_Impl;
import com.brivelix.persistence.dao.FlightStatsRequestDao;
import com.brivelix.persistence.dao.FlightStatsRequestDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class AppDatabase_Impl extends AppDatabase {
  // Volatile makes a DAO assigned inside the lock fully visible to the unlocked first check in its
  // getter.
  private volatile FerryDao _ferryDao;

  private volatile FerryRecentSearchesDao _ferryRecentSearchesDao;

  private volatile FlightStatsRequestDao _flightStatsRequestDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The version 4 here must equal the @Database version. On open, RoomOpenHelper compares the
    // identity hash passed at the end with the one stored in room_master_table, so both hash
    // literals must stay identical.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Ferry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `ferry_booking_id` TEXT)");
        // Only this id is NOT NULL because the field is a primitive long. The other two tables use
        // nullable ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FerryRecentSearch` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `destinations` TEXT, `obDate` INTEGER, `ibDate` INTEGER, `isRoundTrip` INTEGER NOT NULL, `vehicles` INTEGER NOT NULL, `passengers` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FlightStatsRequest` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `request_type` TEXT, `flight_day` INTEGER NOT NULL, `flight_month` INTEGER NOT NULL, `flight_year` INTEGER NOT NULL, `flight_number` TEXT, `flight_carrier` TEXT, `airport_code` TEXT, `arrival_airport_code` TEXT, `arrival_airport_city` TEXT, `request_sent` INTEGER NOT NULL, `request_date` INTEGER, `creation_date` INTEGER, `expire_date` INTEGER, `schedule_date` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 keeps a single row that holds the current identity
        // hash.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"0311976d58fbafa96fa47c1dcc484978\")");
      }

      // Removes the three entity tables but leaves room_master_table in place.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Ferry`");
        _db.execSQL("DROP TABLE IF EXISTS `FerryRecentSearch`");
        _db.execSQL("DROP TABLE IF EXISTS `FlightStatsRequest`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered. Otherwise each callback is
        // notified in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker initialised before the callbacks run, so a callback
        // sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The TableInfo.Column arguments are name, SQL type, notNull and primary-key position,
        // where 1 marks the key and 0 marks any other column.
        final HashMap<String, TableInfo.Column> _columnsFerry = new HashMap<String, TableInfo.Column>(2);
        _columnsFerry.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsFerry.put("ferry_booking_id", new TableInfo.Column("ferry_booking_id", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFerry = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFerry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFerry = new TableInfo("Ferry", _columnsFerry, _foreignKeysFerry, _indicesFerry);
        // Reads the table's actual columns, foreign keys and indices from the database, so the two
        // can be compared by equals.
        final TableInfo _existingFerry = TableInfo.read(_db, "Ferry");
        // Any difference aborts opening. The message prints the expected and found shapes so the
        // mismatch can be compared.
        if (! _infoFerry.equals(_existingFerry)) {
          throw new IllegalStateException("Migration didn't properly handle Ferry(com.brivelix.persistence.model.ferries.Ferry).\n"
                  + " Expected:\n" + _infoFerry + "\n"
                  + " Found:\n" + _existingFerry);
        }
        // The capacity of 7 equals the column count. The notNull flags mirror the DDL, for example
        // true for id because of its NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsFerryRecentSearch = new HashMap<String, TableInfo.Column>(7);
        _columnsFerryRecentSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsFerryRecentSearch.put("destinations", new TableInfo.Column("destinations", "TEXT", false, 0));
        _columnsFerryRecentSearch.put("obDate", new TableInfo.Column("obDate", "INTEGER", false, 0));
        _columnsFerryRecentSearch.put("ibDate", new TableInfo.Column("ibDate", "INTEGER", false, 0));
        _columnsFerryRecentSearch.put("isRoundTrip", new TableInfo.Column("isRoundTrip", "INTEGER", true, 0));
        _columnsFerryRecentSearch.put("vehicles", new TableInfo.Column("vehicles", "INTEGER", true, 0));
        _columnsFerryRecentSearch.put("passengers", new TableInfo.Column("passengers", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFerryRecentSearch = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFerryRecentSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFerryRecentSearch = new TableInfo("FerryRecentSearch", _columnsFerryRecentSearch, _foreignKeysFerryRecentSearch, _indicesFerryRecentSearch);
        final TableInfo _existingFerryRecentSearch = TableInfo.read(_db, "FerryRecentSearch");
        if (! _infoFerryRecentSearch.equals(_existingFerryRecentSearch)) {
          throw new IllegalStateException("Migration didn't properly handle FerryRecentSearch(com.brivelix.persistence.model.ferries.FerryRecentSearch).\n"
                  + " Expected:\n" + _infoFerryRecentSearch + "\n"
                  + " Found:\n" + _existingFerryRecentSearch);
        }
        // The capacity of 15 equals the column count. The NOT NULL columns are the three date
        // parts and request_sent, as in the DDL.
        final HashMap<String, TableInfo.Column> _columnsFlightStatsRequest = new HashMap<String, TableInfo.Column>(15);
        _columnsFlightStatsRequest.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsFlightStatsRequest.put("request_type", new TableInfo.Column("request_type", "TEXT", false, 0));
        _columnsFlightStatsRequest.put("flight_day", new TableInfo.Column("flight_day", "INTEGER", true, 0));
        _columnsFlightStatsRequest.put("flight_month", new TableInfo.Column("flight_month", "INTEGER", true, 0));
        _columnsFlightStatsRequest.put("flight_year", new TableInfo.Column("flight_year", "INTEGER", true, 0));
        _columnsFlightStatsRequest.put("flight_number", new TableInfo.Column("flight_number", "TEXT", false, 0));
        _columnsFlightStatsRequest.put("flight_carrier", new TableInfo.Column("flight_carrier", "TEXT", false, 0));
        _columnsFlightStatsRequest.put("airport_code", new TableInfo.Column("airport_code", "TEXT", false, 0));
        _columnsFlightStatsRequest.put("arrival_airport_code", new TableInfo.Column("arrival_airport_code", "TEXT", false, 0));
        _columnsFlightStatsRequest.put("arrival_airport_city", new TableInfo.Column("arrival_airport_city", "TEXT", false, 0));
        _columnsFlightStatsRequest.put("request_sent", new TableInfo.Column("request_sent", "INTEGER", true, 0));
        _columnsFlightStatsRequest.put("request_date", new TableInfo.Column("request_date", "INTEGER", false, 0));
        _columnsFlightStatsRequest.put("creation_date", new TableInfo.Column("creation_date", "INTEGER", false, 0));
        _columnsFlightStatsRequest.put("expire_date", new TableInfo.Column("expire_date", "INTEGER", false, 0));
        _columnsFlightStatsRequest.put("schedule_date", new TableInfo.Column("schedule_date", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFlightStatsRequest = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFlightStatsRequest = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFlightStatsRequest = new TableInfo("FlightStatsRequest", _columnsFlightStatsRequest, _foreignKeysFlightStatsRequest, _indicesFlightStatsRequest);
        final TableInfo _existingFlightStatsRequest = TableInfo.read(_db, "FlightStatsRequest");
        if (! _infoFlightStatsRequest.equals(_existingFlightStatsRequest)) {
          throw new IllegalStateException("Migration didn't properly handle FlightStatsRequest(com.brivelix.persistence.model.flightstats.FlightStatsRequest).\n"
                  + " Expected:\n" + _infoFlightStatsRequest + "\n"
                  + " Found:\n" + _existingFlightStatsRequest);
        }
      }
    }, "0311976d58fbafa96fa47c1dcc484978");
    // The factory from the configuration builds the real helper, with the RoomOpenHelper as its
    // callback, so create, upgrade and open events reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empties every table in one transaction; the tables themselves and room_master_table stay.
  // The checkpoint and VACUUM afterwards give the freed space back to the file system.
  @Override
  public void clearAllTables() {
    // Called on the main thread, this throws unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Starting the transaction through RoomDatabase instead of _db lets the invalidation tracker
      // see the deletes.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Ferry`");
      _db.execSQL("DELETE FROM `FerryRecentSearch`");
      _db.execSQL("DELETE FROM `FlightStatsRequest`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction, so the checkpoint happens outside the transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller still holds an outer
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the entity table names exactly. Observers registered on them are
    // notified after writes to those tables.
    return new InvalidationTracker(this, "Ferry","FerryRecentSearch","FlightStatsRequest");
  }

  // The unlocked check serves every call after the first. The second check inside the lock stops
  // two threads from both building the DAO.
  @Override
  public FerryDao ferryDao() {
    if (_ferryDao != null) {
      return _ferryDao;
    } else {
      synchronized(this) {
        if(_ferryDao == null) {
          _ferryDao = new FerryDao_Impl(this);
        }
        return _ferryDao;
      }
    }
  }

  // Same double-checked creation as ferryDao, for the recent-searches DAO.
  @Override
  public FerryRecentSearchesDao ferryRecentsDao() {
    if (_ferryRecentSearchesDao != null) {
      return _ferryRecentSearchesDao;
    } else {
      synchronized(this) {
        if(_ferryRecentSearchesDao == null) {
          _ferryRecentSearchesDao = new FerryRecentSearchesDao_Impl(this);
        }
        return _ferryRecentSearchesDao;
      }
    }
  }

  // Same double-checked creation as ferryDao, for the flight-stats DAO.
  @Override
  public FlightStatsRequestDao flightStatsRequestDao() {
    if (_flightStatsRequestDao != null) {
      return _flightStatsRequestDao;
    } else {
      synchronized(this) {
        if(_flightStatsRequestDao == null) {
          _flightStatsRequestDao = new FlightStatsRequestDao_Impl(this);
        }
        return _flightStatsRequestDao;
      }
    }
  }
}
