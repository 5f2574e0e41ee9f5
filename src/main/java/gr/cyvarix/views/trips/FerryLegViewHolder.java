/*
 * Fills a ferry leg row from a LegViewModel. The constructor keeps the context for resources and
 * binds every annotated field to the row through ButterKnife, which must happen before init
 * touches any view. init then writes the itinerary heading, the duration and stops summary, the
 * departure and arrival times, the day-and-date texts and the cities. It also sets the carrier
 * name, tints the two lines and sets the departure icon from the model's resource IDs.
 */
package gr.cyvarix.views.trips;

import android.content.Context;
import android.content.res.Resources;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gr.cyvarix.activities.R;

import java.text.MessageFormat;

public class FerryLegViewHolder extends TripViewHolder {

    @BindView(R.id.legSection) RelativeLayout legSection;

    @BindView(R.id.header) RelativeLayout header;
    @BindView(R.id.itinerary) TextView itinerary;
    @BindView(R.id.durationText) TextView durationText;
    @BindView(R.id.durationValue) TextView durationValue;
    @BindView(R.id.separatorText) TextView separatorText;
    @BindView(R.id.stopsText) TextView stopsText;

    @BindView(R.id.subSection) LinearLayout subSection;
    @BindView(R.id.departureTime) TextView departureTime;
    @BindView(R.id.departureDate) TextView departureDate;
    @BindView(R.id.departureImage) ImageView departureImage;
    @BindView(R.id.depLine) View depLine;
    @BindView(R.id.departureDestination) TextView departureDestination;

    @BindView(R.id.departureCarrierName) TextView departureCarrierName;
    @BindView(R.id.departureCarrierVesselName) TextView departureCarrierVesselName;
    @BindView(R.id.shipDetails) TextView shipDetails;

    @BindView(R.id.stopsList) LinearLayout stopsList;
    @BindView(R.id.stopsLayout) LinearLayout stopsLayout;
    @BindView(R.id.stopsListExpanded) LinearLayout stopsListExpanded;
    @BindView(R.id.stopsLayoutExpanded) LinearLayout stopsLayoutExpanded;

    @BindView(R.id.arrivalCardView) ConstraintLayout arrivalCardView;
    @BindView(R.id.duration) TextView duration;
    @BindView(R.id.arrivalTime) TextView arrivalTime;
    @BindView(R.id.arrivalDate) TextView arrivalDate;
    @BindView(R.id.arrivalImage) ImageView arrivalImage;
    @BindView(R.id.arrLine) View arrLine;
    @BindView(R.id.arrivalDestination) TextView arrivalDestination;

    /**
     * Source of strings, colours and drawables for init.
     */
    Context context;

    public FerryLegViewHolder(View view, Context context) {
        super(view);
        this.context = context;
        ButterKnife.bind(this, view);
    }

    @Override
    public void init(TripViewModel tripViewModel) {

        // The cast throws ClassCastException if a model that is not a LegViewModel is bound here.
        LegViewModel viewModel = (LegViewModel) tripViewModel;

        Resources res = context.getResources();

        // MessageFormat puts the departure city in {0} and the arrival city in {1}; with a pattern
        // such as "{0} – {1}", cities A and B give "A – B". Single quotes in the pattern are
        // treated as escapes and vanish.
        String formatedItinerary = MessageFormat.format(res.getString(R.string.itinerary), viewModel.getDepartureCity(), viewModel.getArrivalCity());

        itinerary.setText(formatedItinerary);
        durationValue.setText(viewModel.getDuration());
        stopsText.setText(viewModel.getStops());
        departureTime.setText(viewModel.getDepartureTime());
        // Day and date are joined by one space; a null part becomes the text "null" through string
        // concatenation.
        String formatedDepartureDate = viewModel.getDepartureDay() + " " + viewModel.getDepartureDate();
        departureDate.setText(formatedDepartureDate);
        departureDestination.setText(viewModel.getDepartureCity());
        arrivalTime.setText(viewModel.getArrivalTime());

        String formatedArrivalDate = viewModel.getArrivalDay() + " " + viewModel.getArrivalDate();
        arrivalDate.setText(formatedArrivalDate);
        arrivalDestination.setText(viewModel.getArrivalCity());

        // The label string and the duration are joined with a space, so a duration of "2h 30m"
        // shows after the label.
        String formatedDuration = res.getString(R.string.totalTripDuration) + " " + viewModel.getDuration();
        duration.setText(formatedDuration);

        departureCarrierName.setText(viewModel.getCarrierName());

        // getColor and getDrawable resolve the resource IDs from the model; an ID not found in the
        // resources throws Resources.NotFoundException.
        depLine.setBackgroundColor(ContextCompat.getColor(context, viewModel.getDepartureColor()));
        arrLine.setBackgroundColor(ContextCompat.getColor(context, viewModel.getArrivalColor()));
        departureImage.setImageDrawable(ContextCompat.getDrawable(context, viewModel.getDepartureIcon()));
    }
}
