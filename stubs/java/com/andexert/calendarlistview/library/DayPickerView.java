package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.Date;

/**
 * Stand-in for CalendarListview's DayPickerView: a vertical RecyclerView of months, from the
 * current month to December of the controller's max year, whose day taps reach the
 * {@link DatePickerController}. Needs no custom layout attributes. Call
 * {@link #setController} and then {@link #init}.
 */
public class DayPickerView extends RecyclerView {

    private DatePickerController controller;
    private Date obDate;
    private Date ibDate;
    private boolean rangeSelection;
    private int requestCode;

    public DayPickerView(Context context) {
        super(context);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * In range mode obDate and ibDate are the preselected range. Otherwise the date being picked
     * is shown selected: ibDate for request code 3, obDate for any other.
     */
    public void setController(DatePickerController controller, Date obDate, Date ibDate,
                              boolean rangeSelection, int requestCode) {
        this.controller = controller;
        this.obDate = obDate;
        this.ibDate = ibDate;
        this.rangeSelection = rangeSelection;
        this.requestCode = requestCode;
    }

    /**
     * Sets up the month list; the controller must be set first.
     */
    public void init(Context context) {
        if (controller == null) {
            throw new IllegalStateException("setController must be called before init");
        }
        SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selected = new SimpleMonthAdapter.SelectedDays<>();
        if (rangeSelection) {
            selected.setFirst(SimpleMonthAdapter.CalendarDay.of(obDate));
            selected.setLast(obDate == null ? null : SimpleMonthAdapter.CalendarDay.of(ibDate));
        } else {
            selected.setFirst(SimpleMonthAdapter.CalendarDay.of(requestCode == 3 ? ibDate : obDate));
        }
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new SimpleMonthAdapter(context, controller, selected, rangeSelection));
    }
}
