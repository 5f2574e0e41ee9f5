package com.brivelix.persistence.model.ferries;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * A ferry booking kept on the device, by its booking id.
 */
@Entity
public class Ferry {

    /**
     * Boxed, so a new row leaves it null and Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private Integer id;

    @ColumnInfo(name = "ferry_booking_id")
    private String ferryBookingId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getFerryBookingId() {
        return ferryBookingId;
    }

    public void setFerryBookingId(String ferryBookingId) {
        this.ferryBookingId = ferryBookingId;
    }
}
