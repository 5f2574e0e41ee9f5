/*
 * Lays flight prices out as a date grid in a RecyclerView. Position 0 is an empty corner,
 * positions 1 to 7 head the outbound dates, and each later line of eight cells starts with an
 * inbound-date header followed by seven price cells, one per outbound date. fillFlights reorders
 * the raw results into that grid, with one flight or null per date pair, and records the cheapest
 * price. The selection fields and noOfRows are static, so every adapter and the static ViewHolder,
 * whose onClick moves the selection and calls the activity, share them.
 */
package gr.cyvarix.adapters.flights;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.NumberUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.flights.FlightResultActivity;
import gr.cyvarix.activities.flights.FlightResultCalendarActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.tools.UiUxUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDateTime;

public class FlightResultsCalendarAdapter extends DefaultFlightResultsListAdapter {

    /**
     * View type codes returned by getItemViewType. FIRST_ROW_FIRST_COLUMN also serves as the type
     * of an ordinary price cell, and 0 is the skeleton type.
     */
    public static final int OUTBOUND_DATE_VIEW = 2;
    public static final int INBOUND_DATE_VIEW = 3;
    public static final int INBOUND_EMPTY_DATE_VIEW = 4;
    public static final int FIRST_ROW_FIRST_COLUMN = 1;
    public static final int FIRST_ROW_FIRST_COLUMN_POSITION = 0;
    /**
     * The least number of hours between the outbound landing and the return take-off for a
     * round-trip pair to be placed in the grid.
     */
    public static final int HOURS_BEFORE_RETURN = 5;
    private static final String NO_ID = "";
    /**
     * These static fields are shared by all instances and are written by the holder's onClick.
     * selectedRow indexes outboundDates and selectedColumn indexes inboundDates, each offset by
     * one because of the header cells.
     */
    private static int selectedPosition;
    private static int selectedRow;
    private static int selectedColumn;
    private static int noOfRows;
    /**
     * Each list holds seven dates from createCalendarDates, so every grid line is eight cells
     * wide.
     */
    private ArrayList<Date> inboundDates = null;
    private ArrayList<Date> outboundDates = null;
    /**
     * Stays set until the preset selected cell is first bound with data, which then reports that
     * cell to the activity once.
     */
    private boolean firstRun = true;
    /**
     * 0 means no flight has been placed yet; the value is recomputed on each fillFlights.
     */
    private float cheapestPrice = 0;

    public FlightResultsCalendarAdapter(FlightResultActivity context, boolean roundTrip, boolean isSkeletonView, int noOfRows, Date outboundDate, Date returnDate) {
        super(context, roundTrip, isSkeletonView);
        // inboundDates must exist before calculateColumn runs below, because that method divides
        // by their count plus one.
        outboundDates = createCalendarDates(outboundDate);
        inboundDates = createCalendarDates(returnDate);
        this.noOfRows = noOfRows;
        // Example with noOfRows 8: a round trip gives 64/2 + 4 = 36, row 36 % 8 = 4 and column 36
        // / 8 = 4, which is the centre date of both lists. One-way gives 8 + 4 = 12, row 4 and
        // column 1, the centre outbound date on the only price line.
        if (isRoundTrip()) {
            selectedPosition = (this.noOfRows * this.noOfRows) / 2 + this.noOfRows / 2; // start position for RoundTrip
        } else {
            selectedPosition = this.noOfRows + this.noOfRows / 2;
        }

        selectedRow = calculateRow(selectedPosition);
        selectedColumn = calculateColumn(selectedPosition);
    }

    /**
     * Returns the offset within a grid line. It lines up with the cell's outbound date only while
     * noOfRows equals the line width of eight.
     */
    private static int calculateRow(int position) {
        return position % noOfRows;
    }

    /**
     * Returns the grid line, which is the inbound date index plus one; for example, 36 / 8 = 4.
     */
    private int calculateColumn(int position) {
        return position / (inboundDates.size() + 1);
    }

    @Override
    public FlightResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //has access to getItemViewType
        //returns a ViewHolder subclass for each view type
        View itemView;

        // Types 0 and 1 pick the skeleton or price layout by trip kind, and unknown types fall
        // back to a one-way skeleton row. Every holder gets the activity as both listeners, so the
        // activity must implement FlightCalendarResultListener.
        switch (viewType) {
            case 0: //Skeleton
                if (isRoundTrip()) {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_result_calendar_skeleton_row, parent, false);
                    } else {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_result_calendar_skeleton_oneway_row, parent, false);
                    }
                break;
            case 1: //Normal
                if (isRoundTrip()) {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_result_calendar_row, parent, false);
                    } else {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_result_calendar_oneway_row, parent, false);
                    }
                break;
            case OUTBOUND_DATE_VIEW:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_result_calendar_outbound_date_row_empty, parent, false);
                break;
            case INBOUND_DATE_VIEW:
                if (isRoundTrip()) {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_result_calendar_inbound_date_row, parent, false);
                    } else {
                    itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_result_calendar_oneway_inbound_date_row, parent, false);
                    }
                break;
            case INBOUND_EMPTY_DATE_VIEW:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_result_calendar_inbound_date_empty_row, parent, false);
                break;
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.flight_result_skeleton_oneway_row, parent, false);
                break;
        }
        return new FlightResultViewHolder(itemView, getFlightResultActivity(), (FlightResultViewHolder.FlightCalendarResultListener) getFlightResultActivity(), outboundDates, inboundDates);
    }

    @Override
    public void onBindViewHolder(DefaultFlightResultsListAdapter.FlightResultViewHolder holder, final int position) {
        // Every holder comes from onCreateViewHolder in this class, so the cast to the calendar
        // holder holds.
        final FlightResultViewHolder calendarResultHolder = (FlightResultViewHolder) holder;
        // Position 0 also passes this outbound test, so it is skipped here.
        if (isOutboundDatePosition(position)) {
            if (position != FIRST_ROW_FIRST_COLUMN_POSITION) {
                highlightRowSelection(calendarResultHolder, position, OUTBOUND_DATE_VIEW);
            }
        } else if (isInboundDatePosition(position)) {
            if (isRoundTrip()) {
                // The line index minus one picks the inbound date; for example, position 16 with
                // noOfRows 8 gives 16 / 8 - 1 = index 1.
                calendarResultHolder.date.setText(DateUtils.formatDateToEEE_DD_MM(inboundDates.get(getDatesIndex(position / noOfRows))));
            } else {
                calendarResultHolder.date.setText(getFlightResultActivity().getResources().getText(R.string.oneway));
            }
            highlightRowSelection(calendarResultHolder, position, INBOUND_DATE_VIEW);
        } else {
            // Price cells are filled only after fillFlights has supplied items; before that they
            // stay as inflated.
            if (CollectionUtils.isNotEmpty(getItems())) {
                preparePriceDiscountSection(position, holder);

                addFlightIdToView(holder, position);

                highlightRowSelection(calendarResultHolder, position, FIRST_ROW_FIRST_COLUMN);
                // Emulates a tap on the preset selection the first time it is bound, reporting the
                // empty id if its slot holds no flight. For example, position 36 passes row 4 and
                // the dates at index 3 of each list.
                if (firstRun && selectedPosition == position) {
                    firstRun = !firstRun;
                    Flight flight = getItem(getFlightsIndex(selectedPosition));
                    String flightId = (flight != null) ? flight.getId() : NO_ID;
                    ((FlightResultCalendarActivity) getFlightResultActivity()).onFlightCalendarResultClick(flightId, selectedRow, outboundDates.get(selectedRow - 1), inboundDates.get(selectedColumn - 1));
                }
            }
        }
    }

    private void highlightRowSelection(FlightResultViewHolder calendarResultHolder, int position, int viewType) {
        int selectedColumnIndex;
        int coulmnIndex;
        int selectedRowIndex;
        int rowIndex;

        // Both the cell and the selection are split into a line (coulmnIndex) and an in-line
        // offset (rowIndex), so cells can be matched to the selected one's line or offset.
        coulmnIndex = calculateColumn(position);
        selectedColumnIndex = calculateColumn(selectedPosition);
        rowIndex = calculateRow(position);
        selectedRowIndex = calculateRow(selectedPosition);


        switch (viewType) {
            case FIRST_ROW_FIRST_COLUMN:
                if (position == selectedPosition) {
                    highlightResultRow(calendarResultHolder, ContextCompat.getColor(getFlightResultActivity(), R.color.priceMainColor));
                    simulatePushUpOrDown(true, calendarResultHolder);
                } else {
                    // Highlight the cheapest flight in calendar
                    if (getItem(getFlightsIndex(position)) != null && cheapestPrice == getItem(getFlightsIndex(position)).getTotalPrice()) {
                        highlightResultRow(calendarResultHolder, ContextCompat.getColor(getFlightResultActivity(), R.color.green_197b30));
                    } else if ((coulmnIndex == selectedColumnIndex && position < selectedPosition || rowIndex == selectedRowIndex && position < selectedPosition) && isRoundTrip()) {
                        highlightResultRow(calendarResultHolder, ContextCompat.getColor(getFlightResultActivity(), R.color.mainBlurBrandColor));
                    } else {
                        highlightResultRow(calendarResultHolder, ContextCompat.getColor(getFlightResultActivity(), R.color.gray_999999));
                    }
                    simulatePushUpOrDown(false, calendarResultHolder);
                }
                break;
            case INBOUND_DATE_VIEW:
                //Only the column index is compared here.
                if (coulmnIndex == selectedColumnIndex) {
                    UiUxUtils.changeBackgroundDrawable(calendarResultHolder.date,
                            ContextCompat.getDrawable(getFlightResultActivity(), R.drawable.main_blur_brand_color_rounded_corner_text_view));
                } else {
                    UiUxUtils.changeBackgroundDrawable(calendarResultHolder.date,
                            ContextCompat.getDrawable(getFlightResultActivity(), R.drawable.gray_rounded_corner_text_view));
                }
                break;
            default:
                //do nothing
        }
    }

    private void highlightResultRow(FlightResultViewHolder calendarResultHolder, int color) {
        calendarResultHolder.flightPrice.setTextColor(color);
        calendarResultHolder.flightPriceCurrencySign.setTextColor(color);
    }

    /**
     * A selected cell gets bottom and right padding plus the selected border on the first child of
     * the row, which must be a LinearLayout. The else branch resets both, so recycled holders lose
     * the effect.
     */
    private void simulatePushUpOrDown(boolean isSelected, FlightResultViewHolder calendarResultHolder) {
        if (isSelected) {
            calendarResultHolder.flightPrice.setPadding(0, 0, 5, 5);
            calendarResultHolder.flightPriceCurrencySign.setPadding(0, 0, 0, 5);
            UiUxUtils.changeBackgroundDrawable(((LinearLayout) calendarResultHolder.itemView).getChildAt(0),
                    ContextCompat.getDrawable(getFlightResultActivity(), R.drawable.background_selected_border));
        } else {
            calendarResultHolder.flightPrice.setPadding(0, 0, 0, 0);
            calendarResultHolder.flightPriceCurrencySign.setPadding(0, 0, 0, 0);
            UiUxUtils.changeBackgroundDrawable(((LinearLayout) calendarResultHolder.itemView).getChildAt(0),
                    ContextCompat.getDrawable(getFlightResultActivity(), R.drawable.background_border));
        }
    }

    private void preparePriceDiscountSection(int position, DefaultFlightResultsListAdapter.FlightResultViewHolder holder) {
        Integer integerPrice;
        Flight flight = getItem(getFlightsIndex(position));
        if (flight != null) {
            // The price is rounded to whole units. A null slot, meaning no flight for that date
            // pair, shows a dash and no currency sign.
            integerPrice = NumberUtils.round(flight.getTotalPrice(), 0).intValue();
            holder.flightPrice.setText(integerPrice.toString());
            holder.flightPriceCurrencySign.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
        } else {
            holder.flightPrice.setText("-");
            holder.flightPriceCurrencySign.setText("");
        }
    }

    /**
     * Subtracts the header line and one header per line. For example, position 9 gives 9 - 7 - 1 -
     * 1 = 0, position 17 gives 17 - 8 - 2 = 7, and position 63 gives 48, the last of 49 slots.
     */
    private int getFlightsIndex(int position) {
        int row = calculateColumn(position);
        if (isRoundTrip()) {
            return position - inboundDates.size() - 1 - row;
        } else {
            return position - inboundDates.size() - 1 - row;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 would pass both header tests, so it is caught first as the empty corner.
        if (position == FIRST_ROW_FIRST_COLUMN_POSITION) {
            return INBOUND_EMPTY_DATE_VIEW;
        }
        if (isOutboundDatePosition(position)) {
            return OUTBOUND_DATE_VIEW;
        }
        if (isInboundDatePosition(position)) {
            return INBOUND_DATE_VIEW;
        }
        if (!isSkeletonView()) {
            return FIRST_ROW_FIRST_COLUMN;
        }
        return 0; //return skeleton view type
    }

    public boolean isInboundDatePosition(int position) {
        // True for 0, 8, 16 and so on, the first cell of each line.
        return position % (inboundDates.size() + 1) == 0;
    }

    public boolean isOutboundDatePosition(int position) {
        // True for 0 through 7, the top line of the grid.
        return position >= 0 && position <= inboundDates.size();
    }

    private void addFlightIdToView(DefaultFlightResultsListAdapter.FlightResultViewHolder holder, int position) {
        if (getItem(getFlightsIndex(position)) != null) {
            holder.id = getItem(getFlightsIndex(position)).getId();
        } else {
            holder.id = NO_ID;
        }
        // The holder keeps its position and flight id for onClick, which has no access to the
        // adapter.
        holder.position = position;
    }

    @Override
    public int getItemCount() {

        return calculateCalenderListSize();
    }

    /**
     * A round trip has noOfRows lines of noOfRows cells. One-way has a header line plus one price
     * line.
     */
    private int calculateCalenderListSize() {
        if (isRoundTrip()) {
            return noOfRows * noOfRows;
        } else {
            return (noOfRows) * 2;
        }
    }

    @Override
    public void notifyAdapterThatDataHasChanged() {
        notifyDataSetChanged();
    }

    @Override
    public List<Flight> fetchAllFlights() {
        return getItems();
    }

    @Override
    public void fillFlights(List<Flight> flightResults) {
        // The raw results are stored first because fillCalendarListWithFlights reads them through
        // getItems. The grid list replaces them only after every slot has been built.
        setItems(flightResults);
        setIsSkeletonView(false);
        cleanResultsBasedOnCalendarView();
    }

    private void cleanResultsBasedOnCalendarView() {
        ArrayList<Flight> calendarList = new ArrayList<>();
        cheapestPrice = 0;
        if (isRoundTrip()) {
            // Slots are built in inbound-major order: all seven outbound slots for the first
            // inbound date, then the next date, which matches getFlightsIndex. One-way builds a
            // single line of seven.
            for (Date inboundDate : inboundDates) {
                fillCalendarListWithFlights(calendarList, inboundDate);
            }
        } else {
            fillCalendarListWithFlights(calendarList, null);
        }
        setItems(calendarList);
    }

    private void fillCalendarListWithFlights(ArrayList<Flight> calendarList, Date inboundDate) {
        for (Date outboundDate : outboundDates) {
            boolean flightSet = false;
            // Takes the first matching flight in list order, not the cheapest one for that pair.
            // With no match the slot holds null, so positions stay aligned.
            for (Flight flight : getItems()) {
                if (isFlightSuitableForCalendarList(inboundDate, outboundDate,
                        flight.getFirstLeg().getTakeOffTime(),
                        flight.getFirstLeg().getLandingTime(),
                        isRoundTrip() ? flight.getSecondLeg().getTakeOffTime() : null)) {
                    // 0 means unset. The minimum is taken over placed flights only and is
                    // reset on each fillFlights.
                    if (cheapestPrice == 0 || cheapestPrice > flight.getTotalPrice())
                        cheapestPrice = flight.getTotalPrice();
                    calendarList.add(flight);
                    flightSet = true;
                    break;
                }
            }
            if (!flightSet) {
                calendarList.add(null);
            }
        }
    }

    private boolean isFlightSuitableForCalendarList(Date inboundDate, Date outboundDate, Date firstLegTakeOffTime, Date firstLegLandingTime, Date secondLegTakeOffTime) {
        LocalDateTime firstLegLocalLandingTime = new LocalDateTime(firstLegLandingTime);
        if (isRoundTrip()) {
            LocalDateTime secondLegTakeOffLocalTime = new LocalDateTime(secondLegTakeOffTime);
            // Both legs must take off on the grid dates, and the landing plus five hours must not
            // be after the return take-off. For example, a 10:00 landing allows a 15:00 return but
            // not a 14:00 one.
            return DateUtils.isLocalTimeDateEqualWithGMTDate(outboundDate, firstLegTakeOffTime) &&
                    DateUtils.isLocalTimeDateEqualWithGMTDate(inboundDate, secondLegTakeOffTime) &&
                    !firstLegLocalLandingTime.plusHours(HOURS_BEFORE_RETURN).isAfter(secondLegTakeOffLocalTime);
        } else {
            return DateUtils.isLocalTimeDateEqualWithGMTDate(outboundDate, firstLegTakeOffTime);
        }
    }

    private ArrayList<Date> createCalendarDates(Date startCalenderDate) {
        ArrayList<Date> dates = new ArrayList<>();
        // Seven days centred on the given date, from three days before to three after, so index 3
        // is the date itself.
        for (int i = -3; i <= 3; i++) {
            dates.add(new LocalDateTime(startCalenderDate).plusDays(i).toDate());
        }
        return dates;
    }

    public ArrayList<Date> getOutboundDates() {
        return outboundDates;
    }

    private int getDatesIndex(int row) {
        return row - 1;
    }

    /**
     * Holds the date header text and both date lists, and turns taps into selection changes.
     */
    public static class FlightResultViewHolder extends DefaultFlightResultsListAdapter.FlightResultViewHolder implements View.OnClickListener {
        TextView date;
        ArrayList<Date> outboundDates;
        ArrayList<Date> inboundDates;

        FlightResultListener flightResultListener;
        FlightCalendarResultListener flightCalendarResultListener;

        public FlightResultViewHolder(View itemView, FlightResultListener flightResultListener, FlightCalendarResultListener flightCalendarResultListener,
                                      ArrayList<Date> outboundDates, ArrayList<Date> inboundDates) {
            super(itemView);

            this.flightResultListener = flightResultListener;
            this.flightCalendarResultListener = flightCalendarResultListener;

            date = (TextView) itemView.findViewById(R.id.date);
            this.outboundDates = outboundDates;
            this.inboundDates = inboundDates;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Position 0 is the empty corner and never becomes the selection.
            if (position == 0) {
                return;
            }
            // Tapping the cell that is already selected reports a double click instead of
            // selecting it again.
            if (selectedPosition == position) { //double click check
                flightCalendarResultListener.onCalendarRowDoubleClick();
            } else {
                // Writes the shared static selection, then reports the cell's id and the dates at
                // offset minus one and line minus one, as the adapter's first-run call does.
                selectedPosition = position;
                selectedColumn = calculateColumn(position);
                selectedRow = calculateRow(position);
                flightResultListener.onFlightResultClick(view, id);
                flightCalendarResultListener.onFlightCalendarResultClick(id, selectedRow, outboundDates.get(selectedRow - 1), inboundDates.get(selectedColumn - 1));
            }

        }

        /**
         * The holder is static and cannot reach the adapter's inboundDates, so it repeats the line
         * calculation over the list it was given.
         */
        private int calculateColumn(int position) {
            return position / (inboundDates.size() + 1);
        }

        public interface FlightResultListener {
            void onFlightResultClick(View view, String id);
        }

        /**
         * onFlightCalendarResultClick receives the offset and the two dates of a new selection,
         * and onCalendarRowDoubleClick fires on a second tap of the selected cell.
         */
        public interface FlightCalendarResultListener {
            void onFlightCalendarResultClick(String id, int selectedRow, Date outboundDate, Date inboundDate);

            void onCalendarRowDoubleClick();
        }
    }
}
