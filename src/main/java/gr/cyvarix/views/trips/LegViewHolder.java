package gr.cyvarix.views.trips;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.R;

import java.text.MessageFormat;

/**
 * The view holder for the leg section in the trips list.
 */
public class LegViewHolder extends TripViewHolder {
    @BindView(R.id.departureTime)
    TextView departureTime;
    @BindView(R.id.departureDate)
    TextView departureDate;
    @BindView(R.id.departureImage)
    ImageView departureImage;
    @BindView(R.id.depLine)
    View depLine;
    @BindView(R.id.departureAirportName)
    TextView departureAirportName;
    @BindView(R.id.departureAirlineAndCabinClass)
    TextView departureAirlineAndCabinClass;
    @BindView(R.id.subSection)
    LinearLayout subSection;
    @BindView(R.id.arrivalTime)
    TextView arrivalTime;
    @BindView(R.id.arrivalDate)
    TextView arrivalDate;
    @BindView(R.id.arrivalImage)
    ImageView arrivalImage;
    @BindView(R.id.arrLine)
    View arrLine;
    @BindView(R.id.arrivalAirportName)
    TextView arrivalAirportName;
    @BindView(R.id.arrivalCardView)
    ConstraintLayout arrivalCardView;
    @BindView(R.id.baggageImage)
    ImageView baggageImage;
    @BindView(R.id.baggageText)
    TextView baggageText;
    @BindView(R.id.baggageLayout)
    RelativeLayout baggageLayout;
    @BindView(R.id.legSection)
    RelativeLayout legSection;
    @BindView(R.id.stopsList)
    LinearLayout stopsList;
    @BindView(R.id.stopsLayout)
    LinearLayout stopsLayout;
    @BindView(R.id.stopsListExpanded)
    LinearLayout stopsListExpanded;
    @BindView(R.id.stopsLayoutExpanded)
    LinearLayout stopsLayoutExpanded;
    @BindView(R.id.departureAirportCity)
    TextView departureAirportCity;
    @BindView(R.id.arrivalAirportCity)
    TextView arrivalAirportCity;
    @BindView(R.id.itinerary)
    TextView itinerary;
    @BindView(R.id.durationText)
    TextView durationText;
    @BindView(R.id.durationValue)
    TextView durationValue;
    @BindView(R.id.separatorText)
    TextView separatorText;
    @BindView(R.id.stopsText)
    TextView stopsText;
    @BindView(R.id.header)
    RelativeLayout header;
    @BindView(R.id.nextdayArrivalImage)
    ImageView nextdayArrivalImage;
    @BindView(R.id.differentAirportLayout)
    View differentAirportLayout;

    // Context is used for resources and to create the stop row views.
    Context context;

    /**
     * Constructor.
     *
     * @param itemView the view that holds the layout representation of this leg instance.
     * @param context the context.
     */
    public LegViewHolder(View itemView, Context context) {
        // itemView is stored by the superclass before binding. ButterKnife below searches that
        // same view tree.
        super(itemView);
        this.context = context;
        // This fills every @BindView field. A bound id missing from the layout, or of the wrong
        // type, makes it throw, so init() must not run before this.
        ButterKnife.bind(this, itemView);
    }

    /**
     * @param trip LegViewModel instance.
     */
    @Override
    public void init(TripViewModel trip) {
        // Only LegViewModel is accepted here. Any other TripViewModel subtype fails this cast with
        // a ClassCastException.
        LegViewModel legViewModel = (LegViewModel) trip;

        // Fill the Itinerary header.
        String itineraryString = context.getResources().getString(R.string.itinerary);
        // MessageFormat arguments are positional: the departure city is {0} and the arrival city
        // is {1}. A single quote in the resource string must be doubled, or MessageFormat treats
        // it as a quote.
        String itineraryLabel = MessageFormat.format(itineraryString, legViewModel.getDepartureCity(), legViewModel.getArrivalCity());
        itinerary.setText(itineraryLabel);
        durationValue.setText(legViewModel.getDuration());
        stopsText.setText(legViewModel.getStops());

        // Fill departure information for this leg.
        departureTime.setText(legViewModel.getDepartureTime());
        departureDate.setText(legViewModel.getDepartureDate());
        if (StringUtils.isNotEmpty(legViewModel.getDepartureDestination())) {
            departureAirportName.setText(legViewModel.getDepartureDestination());
            departureAirportName.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the view's space, so the rest of the departure block does not shift
            // when there is no name.
            departureAirportName.setVisibility(View.INVISIBLE);
        }
        departureAirportCity.setText(legViewModel.getDepartureCity());

        // Fill arrival information for this leg.
        arrivalTime.setText(legViewModel.getArrivalTime());
        arrivalDate.setText(legViewModel.getArrivalDate());
        if (StringUtils.isNotEmpty(legViewModel.getArrivalDestination())) {
            arrivalAirportName.setText(legViewModel.getArrivalDestination());
            arrivalAirportName.setVisibility(View.VISIBLE);
        } else {
           arrivalAirportName.setVisibility(View.INVISIBLE);
        }
        arrivalAirportCity.setText(legViewModel.getArrivalCity());

        // Fill transportation icon and color.
        depLine.setBackgroundColor(ContextCompat.getColor(context, legViewModel.getDepartureColor()));
        arrLine.setBackgroundColor(ContextCompat.getColor(context, legViewModel.getArrivalColor()));
        // getDepartureIcon() must be a drawable resource id, for the same reason.
        departureImage.setImageDrawable(ContextCompat.getDrawable(context, legViewModel.getDepartureIcon()));
        departureAirlineAndCabinClass.setText(legViewModel.getDepartureAirlineAndCabinClass());

        // Show 'next day arrival' icon, if needed.
        int visibility = legViewModel.isNextDayArrival() ? View.VISIBLE : View.GONE;
        nextdayArrivalImage.setVisibility(visibility);

        // Fill different airport info layout.
        visibility = legViewModel.isDifferentAirport() ? View.VISIBLE : View.GONE;
        differentAirportLayout.setVisibility(visibility);

        // Extended baggage information section.
        if (StringUtils.isNotEmpty(legViewModel.getBaggageInformation())) {
            baggageText.setText(legViewModel.getBaggageInformation());
            baggageLayout.setVisibility(View.VISIBLE);
        } else {
            baggageLayout.setVisibility(View.GONE);
        }

        // Now fill the two stub created, 'stopsList' (non-expanded) and 'stopsListExpanded (expanded)'
        // with stop view models.
        fillNonExpandedStopsView(legViewModel);
        // Both lists are built on every init. This lets expandStops() switch between them without
        // rebuilding anything.
        fillExpandedStopsView(legViewModel);
    }

    /**
     * Fills the non-expanded stubbed view created earlier with stops information.
     *
     * @param legViewModel LegViewModel class instance.
     */
    private void fillNonExpandedStopsView(LegViewModel legViewModel) {
        // Each row learns whether it is first or last. With 3 stops, only row 0 gets first=true
        // and only row 2 gets last=true. With 1 stop, that row gets both.
        final int stopsCount = legViewModel.getStopViewModels().size();

        // This clears rows left from an earlier init of this holder, so a reused holder does
        // not stack old stops under the new ones.
        stopsList.removeAllViews();

        // Only when there is at least one stop.
        if (stopsCount > 0) {
            for (int i = 0; i < stopsCount; i++) {
                // Each stop gets a fresh holder and its own inflated row, because one View can be
                // added to only one parent.
                NonExpandedStopsViewHolder stopsViewHolder = new NonExpandedStopsViewHolder(context);
                stopsList.addView(stopsViewHolder
                        .init(legViewModel.getStopViewModels().get(i), i == 0, i == stopsCount - 1));
            }
        }
    }

    /**
     * Fills the expanded stubbed view created earlier with stops information.
     *
     * @param legViewModel LegViewModel class instance.
     */
    private void fillExpandedStopsView(LegViewModel legViewModel) {
        final int stopsCount = legViewModel.getStopViewModels().size();

        // This is the same clearing rule as the non-expanded list.
        stopsListExpanded.removeAllViews();

        // Only when there is at least one stop.
        if (stopsCount > 0) {
            for (int i = 0; i < stopsCount; i++) {
                ExpandedStopsViewHolder stopsViewHolder = new ExpandedStopsViewHolder(context);
                stopsListExpanded.addView(stopsViewHolder
                        .init(legViewModel.getStopViewModels().get(i), i == 0, i == stopsCount - 1));
            }
        }
    }

    /**
     * Callback method for the 'stopsList' and 'stopsListExpanded' views. Toggles between the
     * non-expanded and the expanded stops view.
     */
    @OnClick({R.id.stopsList, R.id.stopsListExpanded})
    public void expandStops() {
        // The two layouts are flipped independently. They stay mutually exclusive only if exactly
        // one of them starts as GONE. Any state other than GONE, including INVISIBLE, becomes
        // GONE.
        stopsLayoutExpanded.setVisibility(stopsLayoutExpanded.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        stopsLayout.setVisibility(stopsLayout.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
    }
}
