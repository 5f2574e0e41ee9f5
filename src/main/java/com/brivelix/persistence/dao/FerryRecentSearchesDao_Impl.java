/*
 * Room-style implementation of FerryRecentSearchesDao. The constructor builds an insertion adapter
 * and a deletion adapter on one RoomDatabase. insertAll and delete run these adapters inside a
 * transaction, and getAll turns the ordered cursor back into FerryRecentSearch objects. Fields
 * that SQLite cannot hold directly go through converters on both paths: destinations as JSON text
 * via DestinationConverter, the two dates as Long values via DateConverter, and the round-trip
 * flag as 0 or 1. Writing and reading must use the same converters, or stored columns cannot be
 * decoded.
 */
package com.brivelix.persistence.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.brivelix.persistence.converters.DateConverter;
import com.brivelix.persistence.converters.DestinationConverter;
import com.brivelix.persistence.model.base.RecentDestination;
import com.brivelix.persistence.model.ferries.FerryRecentSearch;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unchecked")
public class FerryRecentSearchesDao_Impl implements FerryRecentSearchesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFerryRecentSearch;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFerryRecentSearch;

  public FerryRecentSearchesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFerryRecentSearch = new EntityInsertionAdapter<FerryRecentSearch>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and keeps any other id. For example, id 0 is
        // inserted as NULL, leaving the key to the table definition, while id 5 is stored as 5.
        return "INSERT OR ABORT INTO `FerryRecentSearch`(`id`,`destinations`,`obDate`,`ibDate`,`isRoundTrip`,`vehicles`,`passengers`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FerryRecentSearch value) {
        // The id is a primitive long, so it is always bound. The case of an unset id of 0 is
        // handled by nullif in the SQL.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        // A null destinations list comes back from the converter as null and is stored as SQL
        // NULL.
        _tmp = DestinationConverter.toListJson(value.getDestinations());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final Long _tmp_1;
        // Each Date becomes a Long first, and a null Long from the converter is bound as SQL NULL.
        _tmp_1 = DateConverter.dateToTimestamp(value.getObDate());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.dateToTimestamp(value.getIbDate());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
        final int _tmp_3;
        // The flag is stored as an integer: true becomes 1 and false becomes 0.
        _tmp_3 = value.isRoundTrip() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        // Vehicles and passengers are primitive ints and are bound directly, with no null case.
        stmt.bindLong(6, value.getVehicles());
        stmt.bindLong(7, value.getPassengers());
      }
    };
    this.__deletionAdapterOfFerryRecentSearch = new EntityDeletionOrUpdateAdapter<FerryRecentSearch>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `FerryRecentSearch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FerryRecentSearch value) {
        // Only the id is bound, so the other fields of the passed search do not affect which row
        // is deleted.
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertAll(FerryRecentSearch... ferryrecentsearches) {
    // The batch commits only if every insert succeeds. Otherwise endTransaction in finally rolls
    // it all back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFerryRecentSearch.insert(ferryrecentsearches);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FerryRecentSearch ferryrecentsearch) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFerryRecentSearch.handle(ferryrecentsearch);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FerryRecentSearch> getAll() {
    // Rows come back with the highest id first, and the result list keeps that order.
    final String _sql = "SELECT * FROM ferryrecentsearch ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDestinations = _cursor.getColumnIndexOrThrow("destinations");
      final int _cursorIndexOfObDate = _cursor.getColumnIndexOrThrow("obDate");
      final int _cursorIndexOfIbDate = _cursor.getColumnIndexOrThrow("ibDate");
      final int _cursorIndexOfIsRoundTrip = _cursor.getColumnIndexOrThrow("isRoundTrip");
      final int _cursorIndexOfVehicles = _cursor.getColumnIndexOrThrow("vehicles");
      final int _cursorIndexOfPassengers = _cursor.getColumnIndexOrThrow("passengers");
      final List<FerryRecentSearch> _result = new ArrayList<FerryRecentSearch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FerryRecentSearch _item;
        _item = new FerryRecentSearch();
        final long _tmpId;
        // The id is read with getLong and no NULL check, because the field is a primitive long.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final List<RecentDestination> _tmpDestinations;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfDestinations);
        // The JSON text is parsed back into the destination list. If getString yields null, the
        // converter returns a null list.
        _tmpDestinations = DestinationConverter.fromListJson(_tmp);
        _item.setDestinations(_tmpDestinations);
        final Date _tmpObDate;
        final Long _tmp_1;
        // isNull is checked before getLong, so a missing date reaches DateConverter as null rather
        // than as a number.
        if (_cursor.isNull(_cursorIndexOfObDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfObDate);
        }
        _tmpObDate = DateConverter.fromTimestamp(_tmp_1);
        _item.setObDate(_tmpObDate);
        final Date _tmpIbDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIbDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfIbDate);
        }
        _tmpIbDate = DateConverter.fromTimestamp(_tmp_2);
        _item.setIbDate(_tmpIbDate);
        final boolean _tmpIsRoundTrip;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRoundTrip);
        // Any nonzero stored value counts as true: 1 gives true, 0 gives false.
        _tmpIsRoundTrip = _tmp_3 != 0;
        _item.setRoundTrip(_tmpIsRoundTrip);
        final int _tmpVehicles;
        _tmpVehicles = _cursor.getInt(_cursorIndexOfVehicles);
        _item.setVehicles(_tmpVehicles);
        final int _tmpPassengers;
        _tmpPassengers = _cursor.getInt(_cursorIndexOfPassengers);
        _item.setPassengers(_tmpPassengers);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if a converter throws during
      // mapping.
      _cursor.close();
      _statement.release();
    }
  }
}
