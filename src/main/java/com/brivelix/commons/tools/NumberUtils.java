package com.brivelix.commons.tools;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Rounding and formatting of prices.
 */
public final class NumberUtils {

    private static final String TWO_DECIMALS_PATTERN = "0.00";

    private NumberUtils() {
    }

    /**
     * Rounds half up to the given number of decimal places, e.g. round(12.5f, 0) gives 13 and
     * round(-12.5f, 0) gives -13. The float is taken by its decimal text, so 2.675f rounds to 2.68.
     */
    public static BigDecimal round(float value, int decimalPlaces) {
        return new BigDecimal(Float.toString(value)).setScale(decimalPlaces, RoundingMode.HALF_UP);
    }

    /** Same as {@link #round(float, int)} for a double. */
    public static BigDecimal round(double value, int decimalPlaces) {
        return BigDecimal.valueOf(value).setScale(decimalPlaces, RoundingMode.HALF_UP);
    }

    /**
     * Formats with exactly two decimals, rounded half up, using the device locale's decimal
     * separator: 8.5f gives "8.50" ("8,50" in a Greek locale).
     */
    public static String convertToTwoDecimals(float value) {
        return twoDecimals().format(round(value, 2));
    }

    /** Same as {@link #convertToTwoDecimals(float)} for a double. */
    public static String convertToTwoDecimals(double value) {
        return twoDecimals().format(round(value, 2));
    }

    private static DecimalFormat twoDecimals() {
        DecimalFormat format = new DecimalFormat(TWO_DECIMALS_PATTERN);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }
}
