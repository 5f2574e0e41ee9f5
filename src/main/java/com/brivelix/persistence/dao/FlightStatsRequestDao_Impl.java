/*
 * Maps FlightStatsRequest objects to and from rows of the FlightStatsRequest table through a
 * RoomDatabase. It offers batch insert, single delete, batch update, deletion of rows whose
 * expire_date lies before a cutoff, and three SELECT queries. The constructor builds one reusable
 * adapter or shared statement per write operation, all bound to the same database held in __db.
 * Each write method wraps its adapter call in beginTransaction, setTransactionSuccessful and
 * endTransaction, so a thrown exception rolls the work back. The three read methods copy every
 * column of each cursor row into a new FlightStatsRequest, reversing the binds the writers
 * perform: request types pass through FlightStatsRequestTypeConverter, dates through DateConverter
 * as Long timestamps, and the sent flag as 1 or 0.
 */
package com.brivelix.persistence.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.brivelix.persistence.converters.DateConverter;
import com.brivelix.persistence.converters.FlightStatsRequestTypeConverter;
import com.brivelix.persistence.model.flightstats.FlightStatsRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Unchecked warnings are suppressed because the adapter fields are declared with raw types while
 * the instances assigned to them are parameterized with FlightStatsRequest.
 */
@SuppressWarnings("unchecked")
public class FlightStatsRequestDao_Impl implements FlightStatsRequestDao {
  /**
   * The database that every adapter and query below runs against; the transactions opened on it in
   * the write methods are what make multi-row inserts and updates all-or-nothing.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertAll; it holds the INSERT text and the
   * 15-parameter bind order.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFlightStatsRequest;

  /**
   * Deletes by id alone; every other field of the passed object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFlightStatsRequest;

  /**
   * Rewrites all 15 columns of the row whose id matches the object's id; used by update.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFlightStatsRequest;

  /**
   * Reusable DELETE for expired rows; it is acquired before and released after each use so the
   * compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredRequestsForAirportCode;

  /**
   * Runs no SQL itself; it only stores the database and prepares the adapters, whose SQL is
   * compiled when they are first used.
   */
  public FlightStatsRequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFlightStatsRequest = new EntityInsertionAdapter<FlightStatsRequest>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a constraint conflict fail the statement with an exception instead
        // of replacing a row. Inside insertAll that exception skips setTransactionSuccessful, so
        // the whole batch is rolled back.
        return "INSERT OR ABORT INTO `FlightStatsRequest`(`id`,`request_type`,`flight_day`,`flight_month`,`flight_year`,`flight_number`,`flight_carrier`,`airport_code`,`arrival_airport_code`,`arrival_airport_city`,`request_sent`,`request_date`,`creation_date`,`expire_date`,`schedule_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightStatsRequest value) {
        // A null id is bound as SQL NULL rather than skipped, which keeps all 15 placeholders
        // aligned.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        String _tmp;
        // The request type is turned into text by FlightStatsRequestTypeConverter.toEnum, and a
        // null result from it is stored as NULL.
        _tmp = FlightStatsRequestTypeConverter.toEnum(value.getRequestType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Day, month and year come from primitive getters and are bound without a null check, so
        // these columns always receive a number.
        stmt.bindLong(3, value.getFlightDay());
        stmt.bindLong(4, value.getFlightMonth());
        stmt.bindLong(5, value.getFlightYear());
        if (value.getFlightNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFlightNumber());
        }
        if (value.getFlightCarrier() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFlightCarrier());
        }
        if (value.getAirportCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAirportCode());
        }
        if (value.getArrivalAirportCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getArrivalAirportCode());
        }
        if (value.getArrivalAirportCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getArrivalAirportCity());
        }
        final int _tmp_1;
        // The boolean becomes 1 or 0 because SQLite has no boolean type; readers treat any nonzero
        // value as true.
        _tmp_1 = value.isRequestSent() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final Long _tmp_2;
        // Each date is stored as the Long returned by DateConverter.dateToTimestamp, and a null
        // result becomes NULL. Numeric dates are what let the expire_date and schedule_date
        // comparisons in the queries below work by plain ordering.
        _tmp_2 = DateConverter.dateToTimestamp(value.getRequestDate());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.dateToTimestamp(value.getCreationDate());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverter.dateToTimestamp(value.getExpireDate());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = DateConverter.dateToTimestamp(value.getScheduleDate());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfFlightStatsRequest = new EntityDeletionOrUpdateAdapter<FlightStatsRequest>(__db) {
      @Override
      public String createQuery() {
        // With a null id the WHERE clause compares against NULL, which is never true in SQL, so
        // nothing is deleted.
        return "DELETE FROM `FlightStatsRequest` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightStatsRequest value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfFlightStatsRequest = new EntityDeletionOrUpdateAdapter<FlightStatsRequest>(__db) {
      @Override
      public String createQuery() {
        // The id appears both in SET and as the 16th parameter in WHERE. The row is found by the
        // object's id, and its id column is rewritten with that same value; an object whose id
        // matches no row changes nothing.
        return "UPDATE OR ABORT `FlightStatsRequest` SET `id` = ?,`request_type` = ?,`flight_day` = ?,`flight_month` = ?,`flight_year` = ?,`flight_number` = ?,`flight_carrier` = ?,`airport_code` = ?,`arrival_airport_code` = ?,`arrival_airport_city` = ?,`request_sent` = ?,`request_date` = ?,`creation_date` = ?,`expire_date` = ?,`schedule_date` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FlightStatsRequest value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        String _tmp;
        _tmp = FlightStatsRequestTypeConverter.toEnum(value.getRequestType());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        stmt.bindLong(3, value.getFlightDay());
        stmt.bindLong(4, value.getFlightMonth());
        stmt.bindLong(5, value.getFlightYear());
        if (value.getFlightNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFlightNumber());
        }
        if (value.getFlightCarrier() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFlightCarrier());
        }
        if (value.getAirportCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAirportCode());
        }
        if (value.getArrivalAirportCode() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getArrivalAirportCode());
        }
        if (value.getArrivalAirportCity() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getArrivalAirportCity());
        }
        final int _tmp_1;
        _tmp_1 = value.isRequestSent() ? 1 : 0;
        stmt.bindLong(11, _tmp_1);
        final Long _tmp_2;
        _tmp_2 = DateConverter.dateToTimestamp(value.getRequestDate());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = DateConverter.dateToTimestamp(value.getCreationDate());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = DateConverter.dateToTimestamp(value.getExpireDate());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = DateConverter.dateToTimestamp(value.getScheduleDate());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_5);
        }
        // The 16th placeholder feeds the WHERE clause; a null id here matches no row, so the
        // update becomes a no-op.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteExpiredRequestsForAirportCode = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict, and NULL never compares true. With a cutoff of 1000, a row
        // expiring at 999 is removed, while rows at 1000, at 1001 or with a NULL expire_date
        // remain.
        String _query = "DELETE FROM flightStatsRequest where expire_date < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(FlightStatsRequest... flightRequests) {
    // One transaction around the whole array makes the batch atomic and lets SQLite commit once
    // rather than once per row; an empty array just commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFlightStatsRequest.insert(flightRequests);
      // Marking success must stay the last step in the try block; if insert throws, this line is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction in finally always closes the transaction, and it commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(FlightStatsRequest flightStatsRequest) {
    __db.beginTransaction();
    try {
      // handle runs the DELETE for the one object, and the affected-row count it returns is
      // dropped, so a missing row goes unreported.
      __deletionAdapterOfFlightStatsRequest.handle(flightStatsRequest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FlightStatsRequest... flightRequests) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per element inside this single transaction, so a
      // failure on any element also undoes the earlier ones.
      __updateAdapterOfFlightStatsRequest.handleMultiple(flightRequests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpiredRequestsForAirportCode(Date expiredDate) {
    // The statement is acquired before the transaction opens and released in finally after
    // endTransaction, so it is handed back even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredRequestsForAirportCode.acquire();
    __db.beginTransaction();
    try {
      final Long _tmp;
      // A null cutoff, or a null from the converter, binds NULL; expire_date < NULL matches
      // nothing, so no rows are deleted.
      _tmp = DateConverter.dateToTimestamp(expiredDate);
      if (_tmp == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindLong(1, _tmp);
      }
      // executeUpdateDelete returns the number of rows removed, but that count is not passed back
      // to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpiredRequestsForAirportCode.release(_stmt);
    }
  }

  @Override
  public List<FlightStatsRequest> getAll() {
    // There is no WHERE clause, so every row is loaded into memory at once and the returned list
    // grows with the table.
    final String _sql = "SELECT * FROM flightStatsRequest";
    // A pooled query object with zero arguments; it must be released after the cursor is finished,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop, so the column order of SELECT
      // * does not matter. A missing column throws IllegalArgumentException before any row is
      // read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRequestType = _cursor.getColumnIndexOrThrow("request_type");
      final int _cursorIndexOfFlightDay = _cursor.getColumnIndexOrThrow("flight_day");
      final int _cursorIndexOfFlightMonth = _cursor.getColumnIndexOrThrow("flight_month");
      final int _cursorIndexOfFlightYear = _cursor.getColumnIndexOrThrow("flight_year");
      final int _cursorIndexOfFlightNumber = _cursor.getColumnIndexOrThrow("flight_number");
      final int _cursorIndexOfFlightCarrier = _cursor.getColumnIndexOrThrow("flight_carrier");
      final int _cursorIndexOfAirportCode = _cursor.getColumnIndexOrThrow("airport_code");
      final int _cursorIndexOfArrivalAirportCode = _cursor.getColumnIndexOrThrow("arrival_airport_code");
      final int _cursorIndexOfArrivalAirportCity = _cursor.getColumnIndexOrThrow("arrival_airport_city");
      final int _cursorIndexOfRequestSent = _cursor.getColumnIndexOrThrow("request_sent");
      final int _cursorIndexOfRequestDate = _cursor.getColumnIndexOrThrow("request_date");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expire_date");
      final int _cursorIndexOfScheduleDate = _cursor.getColumnIndexOrThrow("schedule_date");
      // Presized to the row count; an empty table yields an empty list, never null.
      final List<FlightStatsRequest> _result = new ArrayList<FlightStatsRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlightStatsRequest _item;
        _item = new FlightStatsRequest();
        // The id is checked with isNull so that a NULL id comes back as null instead of 0.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpRequestType;
        _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
        _item.setRequestType(FlightStatsRequestTypeConverter.fromEnum(_tmpRequestType));
        final int _tmpFlightDay;
        _tmpFlightDay = _cursor.getInt(_cursorIndexOfFlightDay);
        _item.setFlightDay(_tmpFlightDay);
        final int _tmpFlightMonth;
        _tmpFlightMonth = _cursor.getInt(_cursorIndexOfFlightMonth);
        _item.setFlightMonth(_tmpFlightMonth);
        final int _tmpFlightYear;
        _tmpFlightYear = _cursor.getInt(_cursorIndexOfFlightYear);
        _item.setFlightYear(_tmpFlightYear);
        final String _tmpFlightNumber;
        _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        _item.setFlightNumber(_tmpFlightNumber);
        final String _tmpFlightCarrier;
        _tmpFlightCarrier = _cursor.getString(_cursorIndexOfFlightCarrier);
        _item.setFlightCarrier(_tmpFlightCarrier);
        final String _tmpAirportCode;
        _tmpAirportCode = _cursor.getString(_cursorIndexOfAirportCode);
        _item.setAirportCode(_tmpAirportCode);
        final String _tmpArrivalAirportCode;
        _tmpArrivalAirportCode = _cursor.getString(_cursorIndexOfArrivalAirportCode);
        _item.setArrivalAirportCode(_tmpArrivalAirportCode);
        final String _tmpArrivalAirportCity;
        _tmpArrivalAirportCity = _cursor.getString(_cursorIndexOfArrivalAirportCity);
        _item.setArrivalAirportCity(_tmpArrivalAirportCity);
        final boolean _tmpRequestSent;
        final int _tmp;
        // Any nonzero stored value reads as true, mirroring the 1 or 0 written by the adapters.
        _tmp = _cursor.getInt(_cursorIndexOfRequestSent);
        _tmpRequestSent = _tmp != 0;
        _item.setRequestSent(_tmpRequestSent);
        final Long _tmp_1;
        // Each date column is tested for NULL before getLong, so an absent date reaches
        // DateConverter.fromTimestamp as null instead of 0.
        if (_cursor.isNull(_cursorIndexOfRequestDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfRequestDate);
        }
        _item.setRequestDate(DateConverter.fromTimestamp(_tmp_1));
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _item.setCreationDate(DateConverter.fromTimestamp(_tmp_2));
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfExpireDate);
        }
        _item.setExpireDate(DateConverter.fromTimestamp(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfScheduleDate);
        }
        _item.setScheduleDate(DateConverter.fromTimestamp(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a conversion throws; skipping
      // the release would keep the query object out of the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FlightStatsRequest> findRequestForAirportCode(String airportCode) {
    // Matches rows for the airport regardless of expiry, schedule or sent state, unlike
    // findValidRequestForAirportCode.
    final String _sql = "SELECT * FROM flightStatsRequest where airport_code = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null airportCode binds NULL, and airport_code = NULL is never true, so the result is an
    // empty list rather than the rows whose code is NULL.
    if (airportCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airportCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRequestType = _cursor.getColumnIndexOrThrow("request_type");
      final int _cursorIndexOfFlightDay = _cursor.getColumnIndexOrThrow("flight_day");
      final int _cursorIndexOfFlightMonth = _cursor.getColumnIndexOrThrow("flight_month");
      final int _cursorIndexOfFlightYear = _cursor.getColumnIndexOrThrow("flight_year");
      final int _cursorIndexOfFlightNumber = _cursor.getColumnIndexOrThrow("flight_number");
      final int _cursorIndexOfFlightCarrier = _cursor.getColumnIndexOrThrow("flight_carrier");
      final int _cursorIndexOfAirportCode = _cursor.getColumnIndexOrThrow("airport_code");
      final int _cursorIndexOfArrivalAirportCode = _cursor.getColumnIndexOrThrow("arrival_airport_code");
      final int _cursorIndexOfArrivalAirportCity = _cursor.getColumnIndexOrThrow("arrival_airport_city");
      final int _cursorIndexOfRequestSent = _cursor.getColumnIndexOrThrow("request_sent");
      final int _cursorIndexOfRequestDate = _cursor.getColumnIndexOrThrow("request_date");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expire_date");
      final int _cursorIndexOfScheduleDate = _cursor.getColumnIndexOrThrow("schedule_date");
      final List<FlightStatsRequest> _result = new ArrayList<FlightStatsRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlightStatsRequest _item;
        _item = new FlightStatsRequest();
        // The row mapping from here on is the same as in getAll, so a column added to the table
        // has to be handled in all three read methods.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpRequestType;
        _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
        _item.setRequestType(FlightStatsRequestTypeConverter.fromEnum(_tmpRequestType));
        final int _tmpFlightDay;
        _tmpFlightDay = _cursor.getInt(_cursorIndexOfFlightDay);
        _item.setFlightDay(_tmpFlightDay);
        final int _tmpFlightMonth;
        _tmpFlightMonth = _cursor.getInt(_cursorIndexOfFlightMonth);
        _item.setFlightMonth(_tmpFlightMonth);
        final int _tmpFlightYear;
        _tmpFlightYear = _cursor.getInt(_cursorIndexOfFlightYear);
        _item.setFlightYear(_tmpFlightYear);
        final String _tmpFlightNumber;
        _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        _item.setFlightNumber(_tmpFlightNumber);
        final String _tmpFlightCarrier;
        _tmpFlightCarrier = _cursor.getString(_cursorIndexOfFlightCarrier);
        _item.setFlightCarrier(_tmpFlightCarrier);
        final String _tmpAirportCode;
        _tmpAirportCode = _cursor.getString(_cursorIndexOfAirportCode);
        _item.setAirportCode(_tmpAirportCode);
        final String _tmpArrivalAirportCode;
        _tmpArrivalAirportCode = _cursor.getString(_cursorIndexOfArrivalAirportCode);
        _item.setArrivalAirportCode(_tmpArrivalAirportCode);
        final String _tmpArrivalAirportCity;
        _tmpArrivalAirportCity = _cursor.getString(_cursorIndexOfArrivalAirportCity);
        _item.setArrivalAirportCity(_tmpArrivalAirportCity);
        final boolean _tmpRequestSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRequestSent);
        _tmpRequestSent = _tmp != 0;
        _item.setRequestSent(_tmpRequestSent);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRequestDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfRequestDate);
        }
        _item.setRequestDate(DateConverter.fromTimestamp(_tmp_1));
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _item.setCreationDate(DateConverter.fromTimestamp(_tmp_2));
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfExpireDate);
        }
        _item.setExpireDate(DateConverter.fromTimestamp(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfScheduleDate);
        }
        _item.setScheduleDate(DateConverter.fromTimestamp(_tmp_4));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FlightStatsRequest> findValidRequestForAirportCode(String airportCode, Date nowDate) {
    // A row qualifies when it belongs to the airport, has not expired, is already scheduled and
    // has not been sent. With now = 1000, a row with expire 1500, schedule 900 and request_sent 0
    // matches. A schedule of 1000 fails the strict less-than, an expiry of 1000 fails the strict
    // greater-than, and request_sent 1 is excluded.
    final String _sql = "SELECT * FROM flightStatsRequest where airport_code = ? AND expire_date > ? AND schedule_date < ? AND request_sent = 0 ";
    // There are three placeholders, but nowDate fills two of them, so it is converted twice and
    // bound at positions 2 and 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (airportCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, airportCode);
    }
    _argIndex = 2;
    final Long _tmp;
    // If nowDate converts to null, both date comparisons become unknown and the query returns no
    // rows.
    _tmp = DateConverter.dateToTimestamp(nowDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = DateConverter.dateToTimestamp(nowDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRequestType = _cursor.getColumnIndexOrThrow("request_type");
      final int _cursorIndexOfFlightDay = _cursor.getColumnIndexOrThrow("flight_day");
      final int _cursorIndexOfFlightMonth = _cursor.getColumnIndexOrThrow("flight_month");
      final int _cursorIndexOfFlightYear = _cursor.getColumnIndexOrThrow("flight_year");
      final int _cursorIndexOfFlightNumber = _cursor.getColumnIndexOrThrow("flight_number");
      final int _cursorIndexOfFlightCarrier = _cursor.getColumnIndexOrThrow("flight_carrier");
      final int _cursorIndexOfAirportCode = _cursor.getColumnIndexOrThrow("airport_code");
      final int _cursorIndexOfArrivalAirportCode = _cursor.getColumnIndexOrThrow("arrival_airport_code");
      final int _cursorIndexOfArrivalAirportCity = _cursor.getColumnIndexOrThrow("arrival_airport_city");
      final int _cursorIndexOfRequestSent = _cursor.getColumnIndexOrThrow("request_sent");
      final int _cursorIndexOfRequestDate = _cursor.getColumnIndexOrThrow("request_date");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expire_date");
      final int _cursorIndexOfScheduleDate = _cursor.getColumnIndexOrThrow("schedule_date");
      final List<FlightStatsRequest> _result = new ArrayList<FlightStatsRequest>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FlightStatsRequest _item;
        _item = new FlightStatsRequest();
        // The mapping mirrors getAll; the temporaries are numbered from _tmp_2 onward because _tmp
        // and _tmp_1 already hold the bound timestamps in this method.
        final Integer _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpRequestType;
        _tmpRequestType = _cursor.getString(_cursorIndexOfRequestType);
        _item.setRequestType(FlightStatsRequestTypeConverter.fromEnum(_tmpRequestType));
        final int _tmpFlightDay;
        _tmpFlightDay = _cursor.getInt(_cursorIndexOfFlightDay);
        _item.setFlightDay(_tmpFlightDay);
        final int _tmpFlightMonth;
        _tmpFlightMonth = _cursor.getInt(_cursorIndexOfFlightMonth);
        _item.setFlightMonth(_tmpFlightMonth);
        final int _tmpFlightYear;
        _tmpFlightYear = _cursor.getInt(_cursorIndexOfFlightYear);
        _item.setFlightYear(_tmpFlightYear);
        final String _tmpFlightNumber;
        _tmpFlightNumber = _cursor.getString(_cursorIndexOfFlightNumber);
        _item.setFlightNumber(_tmpFlightNumber);
        final String _tmpFlightCarrier;
        _tmpFlightCarrier = _cursor.getString(_cursorIndexOfFlightCarrier);
        _item.setFlightCarrier(_tmpFlightCarrier);
        final String _tmpAirportCode;
        _tmpAirportCode = _cursor.getString(_cursorIndexOfAirportCode);
        _item.setAirportCode(_tmpAirportCode);
        final String _tmpArrivalAirportCode;
        _tmpArrivalAirportCode = _cursor.getString(_cursorIndexOfArrivalAirportCode);
        _item.setArrivalAirportCode(_tmpArrivalAirportCode);
        final String _tmpArrivalAirportCity;
        _tmpArrivalAirportCity = _cursor.getString(_cursorIndexOfArrivalAirportCity);
        _item.setArrivalAirportCity(_tmpArrivalAirportCity);
        final boolean _tmpRequestSent;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequestSent);
        _tmpRequestSent = _tmp_2 != 0;
        _item.setRequestSent(_tmpRequestSent);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfRequestDate)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfRequestDate);
        }
        _item.setRequestDate(DateConverter.fromTimestamp(_tmp_3));
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _item.setCreationDate(DateConverter.fromTimestamp(_tmp_4));
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfExpireDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfExpireDate);
        }
        _item.setExpireDate(DateConverter.fromTimestamp(_tmp_5));
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfScheduleDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfScheduleDate);
        }
        _item.setScheduleDate(DateConverter.fromTimestamp(_tmp_6));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released here on every exit, including when a converter
      // throws partway through a row.
      _cursor.close();
      _statement.release();
    }
  }
}
