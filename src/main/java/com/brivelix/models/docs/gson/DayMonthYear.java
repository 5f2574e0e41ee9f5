package com.brivelix.models.docs.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A calendar date as separate day, month (1 for January) and year, the form document dates are
 * sent in.
 */
public class DayMonthYear {

    @SerializedName("day")
    @Expose
    private final int day;
    @SerializedName("month")
    @Expose
    private final int month;
    @SerializedName("year")
    @Expose
    private final int year;

    public DayMonthYear(int day, int month, int year) {
        this.day = day;
        this.month = month;
        this.year = year;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }
}
