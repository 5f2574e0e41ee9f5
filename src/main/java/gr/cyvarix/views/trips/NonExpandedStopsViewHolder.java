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

/**
 * The view holder for the non-expanded stop section in the trips list.
 */
public class NonExpandedStopsViewHolder {

    @BindView(R.id.stopTime)
    TextView stopTime;
    @BindView(R.id.stopDate)
    TextView stopDate;
    @BindView(R.id.arrivalStopLine)
    View arrivalStopLine;
    @BindView(R.id.stopAirportName)
    TextView stopAirportName;
    @BindView(R.id.stopDurationText)
    TextView stopDurationText;
    @BindView(R.id.stopDurationValue)
    TextView stopDurationValue;
    @BindView(R.id.stopWrapper)
    LinearLayout stopWrapper;
    @BindView(R.id.stopArrLayout)
    ConstraintLayout stopArrLayout;
    @BindView(R.id.stopImage)
    ImageView stopImage;
    @BindView(R.id.stopCircle)
    Circle stopCircle;
    @BindView(R.id.departureStopLine)
    View departureStopLine;
    @BindView(R.id.stopAirportCity)
    TextView stopAirportCity;
    @BindView(R.id.stopsFooterImage)
    ImageView stopsFooterImage;
    @BindView(R.id.stopBottomSeparator)
    View stopBottomSeparator;

    private Context context;

    // The stops's layout.
    View flightDetailsStopRow;

    /**
     * Constructor.
     *
     * @param context the context.
     */
    public NonExpandedStopsViewHolder(Context context) {
        this.context = context;
        // The context must be an Activity, or this cast throws. Inflating with a null root ignores
        // the row root's layout_ attributes, so the parent LinearLayout applies its default params
        // on addView.
        flightDetailsStopRow = ((Activity) context).getLayoutInflater().inflate(R.layout.trip_details_stops_row, null);
        // The row is the binding source, so every bound id must exist in trip_details_stops_row.
        ButterKnife.bind(this, flightDetailsStopRow);
    }

    /**
     * @param stopViewModel StopViewModel class instance.
     * @param first true if used as the first item in the list of stop's list.
     * @param last true if used as the last item in the list of stop's list.
     * @return the row view for a single non-expanded stop.
     */
    public View init(StopViewModel stopViewModel, boolean first, boolean last) {
        // init() returns the same row view every time. Each holder is meant to produce one row.
        stopAirportName.setText(stopViewModel.getArrivalPlainText());
        stopAirportCity.setText(stopViewModel.getArrivalCity());

        stopDurationValue.setText(stopViewModel.getWaitingTime());
        stopDate.setText(stopViewModel.getArrivalDate());
        stopTime.setText(stopViewModel.getArrivalTime());

        // Set the bottom border and the footer icon. Both are used to separate the non-expanded
        // stops block from the information below.
        stopsFooterImage.setVisibility(last ? View.VISIBLE : View.GONE);
        stopBottomSeparator.setVisibility(last ? View.VISIBLE : View.GONE);


        stopCircle.setPaintColor(ContextCompat.getColor(context, stopViewModel.getArrivalColor()));
        // invalidate schedules a redraw so the new paint colour is actually drawn.
        stopCircle.invalidate();
        // Each row shows exactly one of the circle or the transport icon, depending on
        // isDifferentTransport(). INVISIBLE keeps the space of the hidden one, so the rows stay
        // aligned.
        stopCircle.setVisibility(stopViewModel.isDifferentTransport() ? View.INVISIBLE : View.VISIBLE);

        stopImage.setImageDrawable(ContextCompat.getDrawable(context, stopViewModel.getDepartureIcon()));
        stopImage.setVisibility(stopViewModel.isDifferentTransport() ? View.VISIBLE : View.INVISIBLE);

        // Set the color to the computed lines separating the intermediate stop from the airports/train stations.
        departureStopLine.setBackgroundColor(ContextCompat.getColor(context, stopViewModel.getDepartureColor()));
        arrivalStopLine.setBackgroundColor(ContextCompat.getColor(context, stopViewModel.getArrivalColor()));

        return flightDetailsStopRow;
    }
}
