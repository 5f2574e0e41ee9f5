/*
 * Abstract base for persisted recent-search rows, holding the shared columns: a generated row id,
 * the destination list, outbound and inbound dates, a round-trip flag and a passenger count. Room
 * maps each field to the column named in its annotation, and entity subclasses inherit these
 * columns.
 */
package com.brivelix.persistence.model.base;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;
import java.util.List;

public abstract class RecentSearch {

    /**
     * A primitive key of 0 counts as unset for autoGenerate, so Room assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    protected long id;
    @ColumnInfo(name = "destinations")
    protected List<RecentDestination> destinations;
    @ColumnInfo(name = "obDate")
    protected Date obDate;
    @ColumnInfo(name = "ibDate")
    protected Date ibDate;
    @ColumnInfo(name = "isRoundTrip")
    protected boolean isRoundTrip;
    /**
     * Private, unlike the other fields, so subclasses reach it only through getPassengers and
     * setPassengers.
     */
    @ColumnInfo(name = "passengers")
    private int passengers;

    /**
     * Leaves every field at its default so that a subclass can fill the fields later through the
     * setters.
     */
    public RecentSearch() {
    }

    /**
     * Only ibDate is annotated as nullable, but nothing here checks the arguments, so a null
     * obDate or destination list is still stored.
     */
    public RecentSearch(@NonNull List<RecentDestination> destinations, @NonNull Date obDate, @Nullable Date ibDate, boolean isRoundTrip, int passengers) {
        this.destinations = destinations;
        this.obDate = obDate;
        this.ibDate = ibDate;
        this.isRoundTrip = isRoundTrip;
        this.passengers = passengers;
    }

    public long getId() {
        return id;
    }

    public synchronized void setId(long id) {
        this.id = id;
    }

    public List<RecentDestination> getDestinations() {
        return destinations;
    }

    public synchronized void setDestinations(List<RecentDestination> destinations) {
        this.destinations = destinations;
    }

    public Date getObDate() {
        return obDate;
    }

    public synchronized void setObDate(Date obDate) {
        this.obDate = obDate;
    }

    public Date getIbDate() {
        return ibDate;
    }

    public synchronized void setIbDate(Date ibDate) {
        this.ibDate = ibDate;
    }

    public boolean isRoundTrip() {
        return isRoundTrip;
    }

    public synchronized void setRoundTrip(boolean roundTrip) {
        isRoundTrip = roundTrip;
    }

    public int getPassengers() {
        return passengers;
    }

    public synchronized void setPassengers(int passengers) {
        this.passengers = passengers;
    }

}
