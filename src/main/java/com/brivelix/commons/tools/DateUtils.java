package com.brivelix.commons.tools;

import com.brivelix.commons.CommonConstants;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date helpers: parsing, formatting and comparing the app's dates.
 * <p>
 * Flight times arrive as the local time of the airport stored as if it were GMT, so methods whose
 * names end in "WithGMTTimezone" (and {@link #createGMTTimezoneCalendar(Date)}) read them in GMT
 * to show that local time whatever the device zone is. All other formatting uses the device's
 * time zone and, unless a locale is given or noted, the device's locale. Formatting a null date
 * gives null.
 */
public final class DateUtils {

    private static final TimeZone GMT = TimeZone.getTimeZone(CommonConstants.GMT);

    private static final String DD = "dd";
    private static final String DD_MM = "dd/MM";
    private static final String DD_MMM = "dd MMM";
    private static final String DD_MMM_YYYY = "dd MMM yyyy";
    private static final String DD_MMM_YYYY_HH_MM = "dd MMM yyyy HH:mm";
    private static final String EEE = "EEE";
    private static final String EEEE = "EEEE";
    private static final String EEE_DD_MM = "EEE dd/MM";
    private static final String EEE_DD_MMM = "EEE dd MMM";
    private static final String HH_MM = "HH:mm";
    private static final String HH_MM_A = "hh:mm a";
    private static final String MMMM = "MMMM";
    private static final String MMM_YYYY = "MMM yyyy";
    private static final String YYYY = "yyyy";
    private static final String YYYY_MM = "yyyy-MM";
    private static final String YYYYMMDD = "yyyyMMdd";
    /** Format of {@link #parseDateToStringWithStandardFormatter(Date)}. */
    private static final String STANDARD_FORMAT = "dd/MM/yyyy HH:mm";
    /** Dates sent to the metasearch (Mule) service, e.g. "2019-03-25". */
    private static final String MULE_DATE_FORMAT = "yyyy-MM-dd";
    /** Date-times read from the metasearch (Mule) service, e.g. "2019-03-25T14:05:00". */
    private static final String MULE_DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    /** The same without seconds, e.g. "2019-03-25T14:05". */
    private static final String MULE_DATE_TIME_SHORT_FORMAT = "yyyy-MM-dd'T'HH:mm";

    /**
     * Periods used with {@link #isDateLessThan(Hours, Date)}.
     */
    public enum Hours {
        Twelve(12);

        private final int hours;

        Hours(int hours) {
            this.hours = hours;
        }

        long toMillis() {
            return TimeUnit.HOURS.toMillis(hours);
        }
    }

    private DateUtils() {
    }

    //region Comparing

    /** True when both dates fall on the same calendar day; false when either is null. */
    public static boolean isSameDay(Date first, Date second) {
        if (first == null || second == null) {
            return false;
        }
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return isSameDay(a, b);
    }

    /**
     * True when the arrival falls on a later calendar day than the departure, both read in GMT
     * (see the class notes). False when either is null.
     */
    public static boolean checkForNextDayArrival(Date departure, Date arrival) {
        if (departure == null || arrival == null) {
            return false;
        }
        Calendar departureCalendar = createGMTTimezoneCalendar(departure);
        Calendar arrivalCalendar = createGMTTimezoneCalendar(arrival);
        int departureYear = departureCalendar.get(Calendar.YEAR);
        int arrivalYear = arrivalCalendar.get(Calendar.YEAR);
        if (arrivalYear != departureYear) {
            return arrivalYear > departureYear;
        }
        return arrivalCalendar.get(Calendar.DAY_OF_YEAR) > departureCalendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when the day of localDate in the device's time zone is the day of gmtDate read in GMT,
     * e.g. a date picked in the calendar against a flight's take-off time. False when either is
     * null.
     */
    public static boolean isLocalTimeDateEqualWithGMTDate(Date localDate, Date gmtDate) {
        if (localDate == null || gmtDate == null) {
            return false;
        }
        Calendar local = Calendar.getInstance();
        local.setTime(localDate);
        return isSameDay(local, createGMTTimezoneCalendar(gmtDate));
    }

    /**
     * True when the date's day is before today in the device's time zone, so today itself is not
     * in the past. Null when the date is null.
     */
    public static Boolean isDateInThePast(Date date) {
        if (date == null) {
            return null;
        }
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        return date.before(startOfToday.getTime());
    }

    /**
     * True when the date lies less than the given hours before now, e.g. a fetch made 3 hours
     * ago is less than {@link Hours#Twelve}. False for a null date.
     */
    public static boolean isDateLessThan(Hours hours, Date date) {
        if (date == null) {
            return false;
        }
        return System.currentTimeMillis() - date.getTime() < hours.toMillis();
    }

    /**
     * Whole seconds from the first date to the second, negative when the second is earlier; 0
     * when either is null.
     */
    public static int calculateDiff(Date from, Date to) {
        if (from == null || to == null) {
            return 0;
        }
        return (int) TimeUnit.MILLISECONDS.toSeconds(to.getTime() - from.getTime());
    }
    //endregion

    //region Calendars and week days

    /** A calendar in GMT set to the date; null when the date is null. */
    public static Calendar createGMTTimezoneCalendar(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(GMT);
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Name of the week day in the given language with its first letter in upper case, e.g. ("en",
     * Calendar.MONDAY) gives "Monday". dayOfWeek is a Calendar day constant (SUNDAY = 1 to
     * SATURDAY = 7).
     */
    public static String getWeekDayForLocale(String language, int dayOfWeek) {
        Locale locale = new Locale(language);
        String name = new DateFormatSymbols(locale).getWeekdays()[dayOfWeek];
        if (name.isEmpty()) {
            return name;
        }
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }
    //endregion

    //region Formatting in the device's time zone

    /** "dd/MM/yyyy", e.g. "05/03/2019". */
    public static String formatDateToDD_MM_YYYY(Date date) {
        return format(date, CommonConstants.DD_MM_YYYY_FORMAT, Locale.getDefault(), null);
    }

    /** "dd/MM/yyyy" with the given locale's digits. */
    public static String formatDateToDD_MM_YYYY(Date date, Locale locale) {
        return format(date, CommonConstants.DD_MM_YYYY_FORMAT, locale, null);
    }

    /** "dd/MM", e.g. "05/03". */
    public static String formatDateToDD_MM(Date date) {
        return format(date, DD_MM);
    }

    /** Day of month, "dd", e.g. "05". */
    public static String formatDateToDD(Date date) {
        return format(date, DD);
    }

    /** "dd MMM", e.g. "05 Mar". */
    public static String formatDateToDD_MMM(Date date) {
        return format(date, DD_MMM);
    }

    /** Full month name, "MMMM", e.g. "March". */
    public static String formatDateToMMMM(Date date) {
        return format(date, MMMM);
    }

    /** "MMM yyyy", e.g. "Mar 2019". */
    public static String formatDateToMMM_YYYY(Date date) {
        return format(date, MMM_YYYY);
    }

    /** "yyyy", e.g. "2019". */
    public static String formatDateToYYYY(Date date) {
        return format(date, YYYY);
    }

    /** "yyyy-MM", e.g. "2019-03" (the year-month of the hotel search). */
    public static String formatDateToYYYY_MM(Date date) {
        return format(date, YYYY_MM, Locale.ENGLISH, null);
    }

    /** "yyyyMMdd" with English digits, e.g. "20190305". */
    public static String formatDateToYYYYMMDD(Date date) {
        return format(date, YYYYMMDD, Locale.ENGLISH, null);
    }

    /** Short week day, "EEE", e.g. "Tue". */
    public static String formatDateToEEE(Date date) {
        return format(date, EEE);
    }

    /** Full week day, "EEEE", e.g. "Tuesday". */
    public static String formatDateToEEEE(Date date) {
        return format(date, EEEE);
    }

    /** "EEE dd/MM", e.g. "Tue 05/03". */
    public static String formatDateToEEE_DD_MM(Date date) {
        return format(date, EEE_DD_MM);
    }

    /** "dd MMM yyyy HH:mm", e.g. "05 Mar 2019 14:05". */
    public static String formatDateTo_dd_MMM_yyyy_HH_MM(Date date) {
        return format(date, DD_MMM_YYYY_HH_MM);
    }

    /** Short view without week day, "dd MMM yyyy", e.g. "05 Mar 2019". */
    public static String formatDateToNiceViewMinimumWithoutWeekday(Date date) {
        return format(date, DD_MMM_YYYY);
    }

    /** Short view with week day but without year, "EEE dd MMM", e.g. "Tue 05 Mar". */
    public static String formatDateToMinimumViewWithoutYear(Date date) {
        return format(date, EEE_DD_MMM);
    }

    /**
     * A date range whose year is written once when both dates share it: "05 Mar - 12 Mar 2019",
     * else "28 Dec 2019 - 04 Jan 2020". A null arrival gives the departure alone, "05 Mar 2019".
     */
    public static String formatDepArrDateToNiceViewMinimumWithYear(Date departure, Date arrival) {
        if (departure == null) {
            return null;
        }
        if (arrival == null) {
            return formatDateToNiceViewMinimumWithoutWeekday(departure);
        }
        String departurePart = formatDateToYYYY(departure).equals(formatDateToYYYY(arrival))
                ? formatDateToDD_MMM(departure) : formatDateToNiceViewMinimumWithoutWeekday(departure);
        return departurePart + " - " + formatDateToNiceViewMinimumWithoutWeekday(arrival);
    }

    /**
     * Formats with a SimpleDateFormat pattern such as the market's date format; an empty pattern
     * falls back to "dd/MM/yyyy".
     */
    public static String formatDateToGivenFormat(Date date, String pattern) {
        return format(date, StringUtils.isEmpty(pattern) ? CommonConstants.DD_MM_YYYY_FORMAT : pattern);
    }

    /** Same as {@link #formatDateToGivenFormat(Date, String)}. */
    public static String parseDateToString(Date date, String pattern) {
        return formatDateToGivenFormat(date, pattern);
    }

    /** "dd/MM/yyyy HH:mm" with English digits, e.g. "05/03/2019 14:05". */
    public static String parseDateToStringWithStandardFormatter(Date date) {
        return format(date, STANDARD_FORMAT, Locale.ENGLISH, null);
    }

    /** The date sent to the metasearch service, "yyyy-MM-dd" with English digits. */
    public static String formatDateToMule(Date date) {
        return format(date, MULE_DATE_FORMAT, Locale.ENGLISH, null);
    }
    //endregion

    //region Formatting in GMT

    /** "HH:mm" read in GMT, e.g. "14:05". */
    public static String formatDateTo_HH_MMWithGMTTimezone(Date date) {
        return format(date, HH_MM, Locale.getDefault(), GMT);
    }

    /** 12-hour time "hh:mm a" read in GMT, e.g. "02:05 PM". */
    public static String formatDateTo_HH_MM_AWithGMTTimezone(Date date) {
        return format(date, HH_MM_A, Locale.getDefault(), GMT);
    }

    /** "dd MMM yyyy HH:mm" read in GMT, e.g. "05 Mar 2019 14:05". */
    public static String formatDateTo_dd_MMM_yyyy_HH_MMWithGMTTimezone(Date date) {
        return format(date, DD_MMM_YYYY_HH_MM, Locale.getDefault(), GMT);
    }
    //endregion

    //region Durations

    /**
     * Hours and minutes with the given labels, leaving out a zero part: 9000 seconds with "h" and
     * "m" gives "2h 30m", 7200 gives "2h", 1800 gives "30m" and 0 gives "0m". A negative duration
     * gets a leading "-".
     */
    public static String formatSecondsToNiceTime(int seconds, String hourLabel, String minuteLabel) {
        long absolute = Math.abs((long) seconds);
        long hours = TimeUnit.SECONDS.toHours(absolute);
        long minutes = TimeUnit.SECONDS.toMinutes(absolute) % 60;
        StringBuilder text = new StringBuilder(seconds < 0 ? "-" : "");
        if (hours > 0) {
            text.append(hours).append(hourLabel);
        }
        if (minutes > 0 || hours == 0) {
            if (hours > 0) {
                text.append(' ');
            }
            text.append(minutes).append(minuteLabel);
        }
        return text.toString();
    }

    /**
     * Hours and two-digit minutes, both always shown: 5400 seconds with "h" and "m" gives
     * "1h 30m", 3900 gives "1h 05m" and 300 gives "0h 05m". A negative duration gets a leading "-".
     */
    public static String formatLegDuration(int seconds, String hourLabel, String minuteLabel) {
        long absolute = Math.abs((long) seconds);
        long hours = TimeUnit.SECONDS.toHours(absolute);
        long minutes = TimeUnit.SECONDS.toMinutes(absolute) % 60;
        return (seconds < 0 ? "-" : "") + hours + hourLabel + " "
                + (minutes < 10 ? "0" : "") + minutes + minuteLabel;
    }

    /**
     * Days and hours with the given labels, leaving out a zero part: 36 with "d" and "h" gives
     * "1d 12h", 48 gives "2d", 5 gives "5h" and 0 gives "0h".
     */
    public static String formatHoursToNiceTime(int hours, String dayLabel, String hourLabel) {
        int days = hours / 24;
        int remainder = hours % 24;
        StringBuilder text = new StringBuilder();
        if (days > 0) {
            text.append(days).append(dayLabel);
        }
        if (remainder != 0 || days == 0) {
            if (days > 0) {
                text.append(' ');
            }
            text.append(remainder).append(hourLabel);
        }
        return text.toString();
    }
    //endregion

    //region Parsing

    /**
     * Parses "dd/MM/yyyy" in the device's time zone, e.g. "05/03/2019" gives midnight of that
     * day. Null for null or text that is not a valid date in that format.
     */
    public static Date parseDD_MM_YYYYStringToDate(String text) {
        return parse(text, CommonConstants.DD_MM_YYYY_FORMAT, TimeZone.getDefault());
    }

    /**
     * Parses a metasearch (Mule) date-time, "yyyy-MM-dd'T'HH:mm:ss" or "yyyy-MM-dd'T'HH:mm". The
     * wall-clock time is kept as GMT (see the class notes), and any text after it, such as a zone
     * offset, is ignored. Null for null or unparseable text.
     */
    public static Date parseMule(String text) {
        Date date = parse(text, MULE_DATE_TIME_FORMAT, GMT);
        return date != null ? date : parse(text, MULE_DATE_TIME_SHORT_FORMAT, GMT);
    }
    //endregion

    //region Internals

    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.MONTH) == b.get(Calendar.MONTH)
                && a.get(Calendar.DAY_OF_MONTH) == b.get(Calendar.DAY_OF_MONTH);
    }

    private static String format(Date date, String pattern) {
        return format(date, pattern, Locale.getDefault(), null);
    }

    /** Formats with a new formatter per call (SimpleDateFormat is not thread-safe). */
    private static String format(Date date, String pattern, Locale locale, TimeZone timeZone) {
        if (date == null) {
            return null;
        }
        DateFormat formatter = new SimpleDateFormat(pattern, locale);
        if (timeZone != null) {
            formatter.setTimeZone(timeZone);
        }
        return formatter.format(date);
    }

    private static Date parse(String text, String pattern, TimeZone timeZone) {
        if (StringUtils.isEmpty(text)) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
        formatter.setTimeZone(timeZone);
        formatter.setLenient(false);
        try {
            return formatter.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }
    //endregion
}
