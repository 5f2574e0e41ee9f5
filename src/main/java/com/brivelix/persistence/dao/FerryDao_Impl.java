/*
 * Room-style implementation of FerryDao over one RoomDatabase. The constructor prepares an
 * insertion adapter and a deletion adapter that bind Ferry fields into fixed SQL, and both are
 * reused on every call. insertAll and delete run their adapter inside a transaction, while getAll
 * walks a cursor and maps each row back into a Ferry.
 */
package com.brivelix.persistence.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.brivelix.persistence.model.ferries.Ferry;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class FerryDao_Impl implements FerryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFerry;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFerry;

  public FerryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFerry = new EntityInsertionAdapter<Ferry>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a constraint violation such as a duplicate id makes the statement
        // throw, so insertAll skips setTransactionSuccessful and the batch is not committed.
        return "INSERT OR ABORT INTO `Ferry`(`id`,`ferry_booking_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ferry value) {
        // Placeholders are 1-based and follow the column order in the INSERT text. A null id or
        // booking id is bound as SQL NULL instead of being unboxed.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFerryBookingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFerryBookingId());
        }
      }
    };
    this.__deletionAdapterOfFerry = new EntityDeletionOrUpdateAdapter<Ferry>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by id alone, so the other fields of the passed Ferry play no part in
        // the delete.
        return "DELETE FROM `Ferry` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Ferry value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertAll(Ferry... ferries) {
    // setTransactionSuccessful runs only if every insert returns normally. If one throws,
    // endTransaction in finally rolls back the whole batch: of three ferries, none is kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFerry.insert(ferries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Ferry ferry) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfFerry.handle(ferry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Ferry> getAll() {
    final String _sql = "SELECT * FROM ferry";
    // The query has no placeholders, hence zero arguments. The pooled statement must be released
    // in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once by name before the loop. getColumnIndexOrThrow fails if
      // the result lacks either column.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfFerryBookingId = _cursor.getColumnIndexOrThrow("ferry_booking_id");
      // The list is presized to the cursor's row count, so it does not grow while rows are added.
      final List<Ferry> _result = new ArrayList<Ferry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Ferry _item;
        _item = new Ferry();
        final Integer _tmpId;
        // Checking isNull first keeps a NULL id as a null Integer instead of reading it through
        // getInt.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpFerryBookingId;
        // The booking id goes to the setter with no isNull check, unlike the Integer id above.
        _tmpFerryBookingId = _cursor.getString(_cursorIndexOfFerryBookingId);
        _item.setFerryBookingId(_tmpFerryBookingId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
