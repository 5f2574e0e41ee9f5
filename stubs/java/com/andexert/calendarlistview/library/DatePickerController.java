package com.andexert.calendarlistview.library;

/**
 * Stand-in for CalendarListview's DatePickerController: what a {@link DayPickerView} reports day
 * taps to. Months are 0-based as in {@link java.util.Calendar}.
 */
public interface DatePickerController {

    /**
     * The picker lists months from the current one to December of this year.
     */
    int getMaxYear();

    /**
     * A single day was tapped (in range mode: the first day of a new range).
     */
    void onDayOfMonthSelected(int year, int month, int day);

    /**
     * In range mode, a second day was tapped: first and last are the two days in tap order.
     */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
