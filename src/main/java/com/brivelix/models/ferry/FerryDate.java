/*
 * A java.util.Date that also carries an activated flag, with factories that convert single dates
 * or lists of dates while keeping their millisecond times. Equality looks only at the time and
 * requires both sides to be FerryDate; activated never takes part.
 */
package com.brivelix.models.ferry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FerryDate extends Date {

    boolean activated;

    /**
     * Like new Date(), this takes the current time through the implicit super call.
     */
    public FerryDate(boolean activated) {
        this.activated = activated;
    }

    public FerryDate(long time, boolean activated) {
        super(time);
        this.activated = activated;
    }

    public FerryDate() {
        this.activated = false;
    }

    public FerryDate(long time) {
        super(time);
        this.activated = false;
    }

    @Override
    public boolean equals(Object obj) {
        // Ignores activated, so new FerryDate(5, true) equals new FerryDate(5, false). A plain
        // Date with the same time is not equal.
        return obj instanceof FerryDate && ((FerryDate) obj).getTime() == this.getTime();
    }

    /**
     * Copies only the millisecond time, so activated starts false. A null date throws
     * NullPointerException.
     */
    public static FerryDate from(Date date){
        return new FerryDate(date.getTime());
    }

    public static FerryDate from(Date date, boolean activated){
        return new FerryDate(date.getTime(), activated);
    }

    /**
     * Methods for list*/
    public static List<FerryDate> from(List<Date> dates) {
        // Builds a new list in input order. A null list or a null element throws
        // NullPointerException.
        List<FerryDate> ferryDates = new ArrayList<>();
        for(Date date : dates)
            ferryDates.add(from(date));
        return ferryDates;
    }

    public static List<FerryDate> from(List<Date> dates, boolean activated) {
        List<FerryDate> ferryDates = new ArrayList<>();
        for(Date date : dates)
            ferryDates.add(from(date, activated));
        return ferryDates;
    }

    /**
     * Overload for FerryDate arguments that compares raw millisecond times.
     */
    public boolean before(FerryDate date) {
        return getTime() < date.getTime();
    }

    public boolean isActivated() {
        return activated;
    }

    public synchronized void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * Constant for every instance, so it always agrees with equals for any pair of equal times.
     */
    @Override public int hashCode() {
        return 0;
    }
}
