/*
 * Builds one expanded stop row. The constructor inflates the row layout once and binds its fields
 * to it through ButterKnife. init then copies a StopViewModel's arrival, waiting and departure
 * texts into those views, sets the visibility of the stopover and show-less parts, tints the dot
 * and the two lines, and returns the row for the caller to add to a parent. Because the row is
 * created once per holder, each stop shown at the same time needs its own holder.
 */
package gr.cyvarix.views.trips;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.cyvarix.activities.R;
import gr.cyvarix.tools.ui.Circle;

public class ExpandedStopsViewHolder {

    @BindView(R.id.stopWrapper) LinearLayout stopWrapper;
    @BindView(R.id.stopDurationValue) TextView stopDurationValue;
    @BindView(R.id.stopDurationText) TextView stopDurationText;

    @BindView(R.id.departureStopLine) View departureStopLine;
    @BindView(R.id.arrivalStopLine) View arrivalStopLine;

    @BindView(R.id.stopArrivalAirportName) TextView stopArrivalAirportName;
    @BindView(R.id.stopArrivalAirportCity) TextView stopArrivalAirportCity;
    @BindView(R.id.stopArrivalTime) TextView stopArrivalTime;
    @BindView(R.id.stopDate) TextView stopDate;
    @BindView(R.id.stopArrImage) Circle stopArrImage;
    @BindView(R.id.stopArrLayout) ConstraintLayout stopArrLayout;

    @BindView(R.id.stopOverWrapper) ConstraintLayout stopOverWrapper;
    @BindView(R.id.stopOverText) TextView stopOverText;
    @BindView(R.id.stopOverExpandedImage) ImageView stopOverExpandedImage;
    @BindView(R.id.showLessWrapper) LinearLayout showLessWrapper;

    @BindView(R.id.stopDepartureTime) TextView stopDepartureTime;
    @BindView(R.id.stopDepartureDate) TextView stopDepartureDate;
    @BindView(R.id.stopDepartureDateAirportName) TextView stopDepartureDateAirportName;
    @BindView(R.id.stopDepartureDateAirportCity) TextView stopDepartureDateAirportCity;
    @BindView(R.id.stopDepImage) ImageView stopDepImage;
    @BindView(R.id.stopAirlineAndCabinClass) TextView stopAirlineAndCabinClass;
    @BindView(R.id.stopDepLayout) ConstraintLayout stopDepLayout;

    /**
     * The single row view this holder owns; init fills it and returns it on every call.
     */
    View flightDetailsStopExpandedRow;
    private Context context;

    public ExpandedStopsViewHolder(Context context) {
        this.context = context;
        // Needs an Activity context, since the cast throws ClassCastException otherwise; inflating
        // with a null parent means the root's layout_ attributes are ignored and the parent's
        // defaults apply once the row is added.
        flightDetailsStopExpandedRow = ((Activity)context).getLayoutInflater().inflate(R.layout.trip_details_stops_expanded_row, null);
        ButterKnife.bind(this, flightDetailsStopExpandedRow);
    }

    public View init(StopViewModel viewModel, boolean hasNextSibling, boolean expanded) {

        stopArrivalAirportName.setText(viewModel.getArrivalPlainText());
        stopArrivalAirportCity.setText(viewModel.getArrivalCity());
        stopArrivalTime.setText(viewModel.getArrivalTime());
        stopDate.setText(viewModel.getArrivalDate());
        stopDurationValue.setText(viewModel.getWaitingTime());

        stopDepartureTime.setText(viewModel.getDepartureTime());
        stopDepartureDate.setText(viewModel.getDepartureDate());
        stopDepartureDateAirportName.setText(viewModel.getDeparturePlainText());
        stopDepartureDateAirportCity.setText(viewModel.getDepartureCity());

        stopAirlineAndCabinClass.setText(viewModel.getStopAirlineAndCabinClass());

        stopOverWrapper.setVisibility(viewModel.isStopOverSegment() ? View.VISIBLE : View.GONE);
        // INVISIBLE rather than GONE keeps the space the show-less part takes in the layout,
        // whether or not the row is expanded.
        showLessWrapper.setVisibility(expanded ? View.VISIBLE : View.INVISIBLE);
        // getColor turns the colour resource ID into an ARGB value, and invalidate asks the Circle
        // to redraw with it.
        stopArrImage.setPaintColor(ContextCompat.getColor(context, viewModel.getArrivalColor()));
        stopArrImage.invalidate();
        stopDepImage.setImageDrawable(ContextCompat.getDrawable(context, viewModel.getDepartureIcon()));
        // The two lines can differ in colour, each taken from its own getter on the model.
        departureStopLine.setBackgroundColor(ContextCompat.getColor(context, viewModel.getDepartureColor()));
        arrivalStopLine.setBackgroundColor(ContextCompat.getColor(context, viewModel.getArrivalColor()));
        return flightDetailsStopExpandedRow;
    }

}
