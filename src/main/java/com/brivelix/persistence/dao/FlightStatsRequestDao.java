/*
 * Room DAO contract for queued flight-stats requests stored per airport code. DateConverter is
 * applied so that Date parameters bind in the same form as the stored dates. Besides the basic
 * insert, update and delete, it finds requests that are due now and removes expired ones.
 */
package com.brivelix.persistence.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.TypeConverters;
import android.arch.persistence.room.Update;

import com.brivelix.persistence.converters.DateConverter;
import com.brivelix.persistence.model.flightstats.FlightStatsRequest;

import java.util.Date;
import java.util.List;

/**
 * Dao for FlightStatsRequest.
 * Parameter names match the :arg0 / :arg1 placeholders that Room binds by name.
 */
@Dao
@TypeConverters(DateConverter.class)
public interface FlightStatsRequestDao {

    @Query("SELECT * FROM flightStatsRequest")
    List<FlightStatsRequest> getAll();

    @Query("SELECT * FROM flightStatsRequest where airport_code = :arg0")
    List<FlightStatsRequest> findRequestForAirportCode(String arg0);

    /**
     * A request qualifies only when the given date lies strictly between schedule_date and
     * expire_date and request_sent is 0. The same :arg1 is used for both bounds: schedule 10:00,
     * expire 12:00, now 11:00 matches, but now 12:00 does not.
     */
    @Query("SELECT * FROM flightStatsRequest where airport_code = :arg0 AND expire_date > :arg1 AND schedule_date < :arg1 AND request_sent = 0 ")
    List<FlightStatsRequest> findValidRequestForAirportCode(String arg0, Date arg1);

    @Insert
    void insertAll(FlightStatsRequest... requests);

    /**
     * Room matches each request to update by its primary key.
     */
    @Update
    void update(FlightStatsRequest... requests);

    @Delete
    void delete(FlightStatsRequest request);

    /**
     * The query has no airport filter, so it removes rows of every airport whose expire_date is
     * strictly before the given date. Rows expiring exactly at that date remain.
     */
    @Query("DELETE FROM flightStatsRequest where expire_date < :arg0")
    void deleteExpiredRequestsForAirportCode(Date arg0);
}
