/*
 * Builds each month item from plain TextView day cells in LinearLayout rows, so a test can find a
 * day's view and click it; in the library, the adapter instead hands each month to its
 * SimpleMonthView, which draws the days on a canvas and works out the tapped day from the touch
 * position.
 */
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for CalendarListview's SimpleMonthAdapter: one item per month (title, weekday names and
 * a grid of day cells), from the current month to December of the controller's max year. Days
 * before today cannot be tapped. In range mode, a tap starts a range and the next tap ends it;
 * otherwise each tap picks one day.
 */
public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.MonthHolder> {

    private static final int WEEKS = 6;
    private static final int DAYS = 7;

    private final Context context;
    private final DatePickerController controller;
    private final SelectedDays<CalendarDay> selected;
    private final boolean rangeSelection;
    private final Calendar firstMonth;
    private final CalendarDay today;
    private final int accent;

    SimpleMonthAdapter(Context context, DatePickerController controller,
                       SelectedDays<CalendarDay> selected, boolean rangeSelection) {
        this.context = context;
        this.controller = controller;
        this.selected = selected;
        this.rangeSelection = rangeSelection;
        this.firstMonth = Calendar.getInstance();
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        this.today = CalendarDay.of(new Date());
        TypedValue value = new TypedValue();
        this.accent = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                ? value.data : Color.rgb(0x3F, 0x51, 0xB5);
    }

    @Override
    public int getItemCount() {
        int months = (controller.getMaxYear() - firstMonth.get(Calendar.YEAR) + 1) * 12
                - firstMonth.get(Calendar.MONTH);
        return Math.max(months, 0);
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout month = new LinearLayout(context);
        month.setOrientation(LinearLayout.VERTICAL);
        month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        int padding = dp(8);
        month.setPadding(padding, padding, padding, padding);

        TextView title = cell();
        title.setTypeface(Typeface.DEFAULT_BOLD);
        month.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));

        LinearLayout names = row();
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        int firstDay = Calendar.getInstance().getFirstDayOfWeek();
        for (int i = 0; i < DAYS; i++) {
            TextView name = cell();
            name.setText(weekdays[(firstDay - 1 + i) % DAYS + 1]);
            names.addView(name, new LinearLayout.LayoutParams(0, dp(32), 1));
        }
        month.addView(names);

        TextView[] days = new TextView[WEEKS * DAYS];
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = row();
            for (int i = 0; i < DAYS; i++) {
                TextView day = cell();
                day.setOnClickListener(v -> onDayTapped((CalendarDay) v.getTag()));
                row.addView(day, new LinearLayout.LayoutParams(0, dp(40), 1));
                days[week * DAYS + i] = day;
            }
            month.addView(row);
        }
        return new MonthHolder(month, title, days);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        Calendar month = (Calendar) firstMonth.clone();
        month.add(Calendar.MONTH, position);
        holder.title.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month.getTime()));

        int offset = (month.get(Calendar.DAY_OF_WEEK) - month.getFirstDayOfWeek() + DAYS) % DAYS;
        int length = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < holder.days.length; i++) {
            TextView cell = holder.days[i];
            int dayOfMonth = i - offset + 1;
            if (dayOfMonth < 1 || dayOfMonth > length) {
                cell.setText("");
                cell.setTag(null);
                cell.setEnabled(false);
                cell.setBackgroundColor(Color.TRANSPARENT);
                continue;
            }
            CalendarDay day = new CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), dayOfMonth);
            boolean past = day.compareTo(today) < 0;
            cell.setText(String.valueOf(dayOfMonth));
            cell.setTag(day);
            cell.setEnabled(!past);
            cell.setAlpha(past ? 0.4f : 1f);
            boolean end = day.equals(selected.getFirst()) || day.equals(selected.getLast());
            cell.setSelected(end);
            cell.setTextColor(end ? Color.WHITE : Color.BLACK);
            if (end) {
                cell.setBackgroundColor(accent);
            } else if (isInsideRange(day)) {
                cell.setBackgroundColor(Color.argb(0x40, Color.red(accent), Color.green(accent), Color.blue(accent)));
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    private void onDayTapped(CalendarDay day) {
        if (day == null) return;
        if (rangeSelection && selected.getFirst() != null && selected.getLast() == null) {
            selected.setLast(day);
            SelectedDays<CalendarDay> range = new SelectedDays<>();
            range.setFirst(selected.getFirst());
            range.setLast(day);
            notifyDataSetChanged();
            controller.onDateRangeSelected(range);
        } else {
            selected.setFirst(day);
            selected.setLast(null);
            notifyDataSetChanged();
            controller.onDayOfMonthSelected(day.year, day.month, day.day);
        }
    }

    private boolean isInsideRange(CalendarDay day) {
        CalendarDay first = selected.getFirst();
        CalendarDay last = selected.getLast();
        if (first == null || last == null) return false;
        CalendarDay low = first.compareTo(last) <= 0 ? first : last;
        CalendarDay high = low == first ? last : first;
        return day.compareTo(low) > 0 && day.compareTo(high) < 0;
    }

    private TextView cell() {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        return row;
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    public static class MonthHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView[] days;

        MonthHolder(View itemView, TextView title, TextView[] days) {
            super(itemView);
            this.title = title;
            this.days = days;
        }
    }

    /**
     * One calendar day; month is 0-based as in {@link Calendar}.
     */
    public static class CalendarDay implements Comparable<CalendarDay> {
        final int year;
        final int month;
        final int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        static CalendarDay of(Date date) {
            if (date == null) return null;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return new CalendarDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
        }

        /**
         * This day at local midnight.
         */
        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        @Override
        public int compareTo(@NonNull CalendarDay other) {
            if (year != other.year) return Integer.compare(year, other.year);
            if (month != other.month) return Integer.compare(month, other.month);
            return Integer.compare(day, other.day);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof CalendarDay && compareTo((CalendarDay) o) == 0;
        }

        @Override
        public int hashCode() {
            return (year * 12 + month) * 31 + day;
        }
    }

    /**
     * The two ends of a range, in tap order (first may come after last).
     */
    public static class SelectedDays<K> {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public K getLast() {
            return last;
        }

        void setFirst(K first) {
            this.first = first;
        }

        void setLast(K last) {
            this.last = last;
        }
    }
}
