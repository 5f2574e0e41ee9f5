/*
 * Room DAO contract for stored ferry recent searches: insert a batch, delete one, and read all of
 * them with the highest id first.
 */
package com.brivelix.persistence.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.brivelix.persistence.model.ferries.FerryRecentSearch;

import java.util.List;

@Dao
public interface FerryRecentSearchesDao {

    @Query("SELECT * FROM ferryrecentsearch ORDER BY id DESC")
    List<FerryRecentSearch> getAll();

    @Insert
    void insertAll(FerryRecentSearch... ferryrecentsearches);

    /**
     * Room matches the row to delete by the primary key only.
     */
    @Delete
    void delete(FerryRecentSearch ferryrecentsearch);
}
