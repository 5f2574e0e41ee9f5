/*
 * Room entity for a ferry recent search that adds a vehicle count to the inherited columns and
 * stores the dates and the destination list through the two type converters. Instances come from
 * the public constructors or from Builder, whose build() copies each staged value through the
 * setters. equals compares vehicles, passengers, both dates by calendar day in the default time
 * zone, and then the destination lists element by element. It ignores id and isRoundTrip. hashCode
 * returns a constant, so it never conflicts with that equality.
 */
package com.brivelix.persistence.model.ferries;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brivelix.persistence.converters.DateConverter;
import com.brivelix.persistence.converters.DestinationConverter;
import com.brivelix.persistence.model.base.RecentDestination;
import com.brivelix.persistence.model.base.RecentSearch;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Entity
@TypeConverters({DateConverter.class, DestinationConverter.class})
public class FerryRecentSearch extends RecentSearch {

    @ColumnInfo(name = "vehicles")
    private int vehicles;

    public FerryRecentSearch() {
    }

    public FerryRecentSearch(@NonNull List<RecentDestination> destinations, @NonNull Date obDate, @Nullable Date ibDate, boolean isRoundTrip, int passengers, int vehicles) {
        super(destinations, obDate, ibDate, isRoundTrip, passengers);
        this.vehicles = vehicles;
    }

    // Runs the no-argument super constructor and then applies every builder value, so id stays 0
    // and Room generates it on insert.
    private FerryRecentSearch(Builder builder) {
        setDestinations(builder.destinations);
        setObDate(builder.obDate);
        setIbDate(builder.ibDate);
        setRoundTrip(builder.isRoundTrip);
        setPassengers(builder.passengers);
        setVehicles(builder.vehicles);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FerryRecentSearch)) {
            return false;
        }

        FerryRecentSearch recentSearch = (FerryRecentSearch) o;

        // Check if simple fields are equal
        boolean areEqual = vehicles == recentSearch.vehicles &&
                getPassengers() == recentSearch.getPassengers() &&
                dateEquals(getIbDate(), recentSearch.getIbDate()) &&
                dateEquals(getObDate(), recentSearch.getObDate());

        // If are equal, check destination list
        if ((getDestinations() == null && recentSearch.getDestinations() == null) || !areEqual) {
            // Returns early in two cases: a simple field differs, which gives false, or both
            // destination lists are null, which leaves the result to the simple fields.
            return areEqual;
        }

        boolean areDestinationsEqual;

        // These two branches cover exactly one null list, which counts as unequal.
        if (getDestinations() == null && recentSearch.getDestinations() != null) {
            areDestinationsEqual = false;
        } else if (getDestinations() != null && recentSearch.getDestinations() == null) {
            areDestinationsEqual = false;
        } else if (getDestinations().size() != recentSearch.getDestinations().size()) {
            areDestinationsEqual = false;
        } else {
            areDestinationsEqual = true;

            // Elements are compared by position, so the same destinations in a different order are
            // unequal.
            for (int i = 0; i < getDestinations().size(); i++) {
                boolean areDestEqual = destinationEquals(getDestinations().get(i), recentSearch.getDestinations().get(i));
                if (!areDestEqual) {
                    areDestinationsEqual = false;
                    break;
                }
            }
        }

        return areDestinationsEqual;
    }

    // Two nulls are equal and one null is unequal. Otherwise the elements must be equal in both
    // directions, so a one-sided RecentDestination.equals still yields false.
    private boolean destinationEquals(RecentDestination a, RecentDestination b) {
        if ((a == null && b != null) || (a != null && b == null)) {
            return false;
        } else {
            return !(a != null && !a.equals(b)) && !(b != null && !b.equals(a));
        }
    }


    // Truncates both dates to local midnight and then compares milliseconds. For example, 10:15
    // and 22:40 on the same day are equal. The one Calendar is reset by each stripTime call, and
    // getTime returns a fresh Date, so sharing it is harmless.
    private boolean dateEquals(Date a, Date b) {
        Calendar calendar = Calendar.getInstance();
        Date u = stripTime(a, calendar);
        Date v = stripTime(b, calendar);

        if (u == null && v == null) {
            return true;
        } else if (u != null && v != null) {
            return u.getTime() == v.getTime();
        } else {
            return false;
        }
    }

    @Nullable
    private Date stripTime(Date date, Calendar calendar) {
        Date retValue;

        if (date == null) {
            retValue = null;
        } else {
            calendar.setTime(date);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            retValue = calendar.getTime();
        }

        return retValue;
    }

    public int getVehicles() {
        return vehicles;
    }

    public synchronized void setVehicles(int vehicles) {
        this.vehicles = vehicles;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal objects hashing alike even though equals ignores time of
        // day. Hash-based collections then put every instance in the same bucket.
        return 0;
    }

    // Any value that is not set stays at 0, null or false. build() does no validation.
    public static final class Builder {
        private int passengers;
        private int vehicles;
        private List<RecentDestination> destinations;
        private Date obDate;
        private Date ibDate;
        private boolean isRoundTrip;

        private Builder() {
        }

        public Builder passengers(int passengers) {
            this.passengers = passengers;
            return this;
        }

        public Builder vehicles(int vehicles) {
            this.vehicles = vehicles;
            return this;
        }

        public Builder destinations(List<RecentDestination> destinations) {
            this.destinations = destinations;
            return this;
        }

        public Builder obDate(Date obDate) {
            this.obDate = obDate;
            return this;
        }

        public Builder ibDate(Date ibDate) {
            this.ibDate = ibDate;
            return this;
        }

        public Builder isRoundTrip(boolean isRoundTrip) {
            this.isRoundTrip = isRoundTrip;
            return this;
        }

        public FerryRecentSearch build() {
            return new FerryRecentSearch(this);
        }
    }
}
