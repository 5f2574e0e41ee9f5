/*
 * Room DAO contract for the ferry table: read every row, insert a batch, and delete one row.
 */
package com.brivelix.persistence.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;

import com.brivelix.persistence.model.ferries.Ferry;

import java.util.List;

/**
 * Dao for Ferry booking
 */
@Dao
public interface FerryDao {

    @Query("SELECT * FROM ferry")
    List<Ferry> getAll();

    @Insert
    void insertAll(Ferry... ferries);

    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    void delete(Ferry ferry);
}
