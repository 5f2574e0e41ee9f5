/*
 * Checks a ferry search query in a fixed order and returns the first failure as a Result carrying
 * a string resource id. The order is: both ports present and different, outbound date present,
 * return date present for round trips, neither date before today, return not before outbound. A
 * null query gives an invalid Result with message -1, which names no string to show.
 */
package gr.cyvarix.validators;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.brivelix.models.ferry.FerrySearchQuery;

import gr.cyvarix.activities.R;

import java.util.Date;

import org.joda.time.LocalDate;

public final class FerrySearchValidator {

    public static Result isValidSearch(final FerrySearchQuery search) {
        if (search == null) {
            return new Result(-1, false);
        } else {
            if (TextUtils.isEmpty(search.getDeparturePort())) {
                return new Result(R.string.ferriesErrorDepPortMissing, false);
            } else if (TextUtils.isEmpty(search.getArrivalPort())) {
                return new Result(R.string.ferriesErrorArrPortMissing, false);
            } else if (search.getDeparturePort().equals(search.getArrivalPort())) {
                return new Result(R.string.ferriesErrorDepArrSame, false);
            } else {
                final Date depDate = search.getOutboundDate();
                final Date arrDate = search.getInboundDate();
                // Midnight at the start of today in the default time zone, so any time today
                // passes. Example: an outbound date of today at 00:00 equals now and is accepted,
                // while yesterday at 23:59 fails.
                final Date now = LocalDate.now().toDateTimeAtStartOfDay().toDate();

                if (depDate == null) {
                    return new Result(R.string.ferriesErrorDepDateEmpty, false);
                } else if (search.isRoundtrip() && arrDate == null) {
                    return new Result(R.string.ferriesErrorArrDateEmpty, false);
                } else if (depDate.getTime() < now.getTime()) {
                    return new Result(R.string.ferriesErrorDepDateInvalid, false);
                } else if (search.isRoundtrip() && arrDate.getTime() < now.getTime()) {
                    return new Result(R.string.ferriesErrorArrDateInvalid, false);
                } else if (search.isRoundtrip() && arrDate.before(depDate)) {
                    return new Result(R.string.ferriesErrorDepArrDateInvalid, false);
                }
            }
        }

        return new Result(true);
    }

    /**
     * message is -1 whenever no string resource applies, for a valid result and for a null query
     * alike.
     */
    public static class Result {

        @StringRes
        public final int message;
        public final boolean valid;

        public Result(@StringRes int message, boolean valid) {
            this.message = message;
            this.valid = valid;
        }

        public Result(final boolean valid) {
            this.valid = valid;
            this.message = -1;
        }

    }
}
