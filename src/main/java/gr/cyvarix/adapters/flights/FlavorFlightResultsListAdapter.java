/*
 * Fills the airline, favourite-marker and price area of each flight result row and colours the
 * row's price and times to match the current sort order. The airline name comes from the first leg
 * only. A positive discount adds a struck-through pre-discount price beside the real one, and both
 * use the configured currency symbol. The two leg methods only delegate to the parent.
 * highlightSelectedTextView first paints every highlightable field blue, then marks the one that
 * matches the sort option.
 */
package gr.cyvarix.adapters.flights;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.brivelix.commons.tools.NumberUtils;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.flights.FlightResultActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.Leg;

/**
 * Flavor specific Implementation of the {@link FlightResultsListAdapter} class.
 */
public class FlavorFlightResultsListAdapter extends FlightResultsListAdapter {

    public FlavorFlightResultsListAdapter(FlightResultActivity context, boolean roundTrip, boolean isFromFavorites) {
        super(context, roundTrip, isFromFavorites);
    }

    @Override
    protected void preparePriceDiscountAndAirlineNameSection(int position, DefaultFlightResultsListAdapter.FlightResultViewHolder flightResultViewHolder) {
        Flight flightModel = getItem(position);
        Leg leg = flightModel.getFirstLeg();
        // Only the first leg decides the airline label; a single-carrier leg shows its first
        // carrier's name, which needs a non-empty carrier list.
        if (leg.isMultipleCarriers()) {
            flightResultViewHolder.airlineName.setText(getFlightResultActivity().getString(R.string.multipleAirlines));
        } else {
            flightResultViewHolder.airlineName.setText(leg.getCarriers().get(0).getName());
        }

        /* Check if Flight is Favourite or not */
        if (flightModel.isFavorite()) {
            // Both branches set the visibility, so a recycled row never keeps the previous
            // flight's marker.
            flightResultViewHolder.favouriteImage.setVisibility(View.VISIBLE);
        } else {
            flightResultViewHolder.favouriteImage.setVisibility(View.GONE);
        }

        // Price and discount are each rounded to whole units before they are added.
        Integer flightPrice = NumberUtils.round(flightModel.getTotalPrice(), 0).intValue();
        flightResultViewHolder.flightPrice.setText(flightPrice.toString());
        flightResultViewHolder.flightPriceCurrencySign.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());

        Integer discount = NumberUtils.round(flightModel.getDiscount(), 0).intValue();
        if (discount > 0) {
            // The struck-through figure is the price before discount, rebuilt by adding the
            // discount back: a price of 120 with a discount of 30 shows 150 crossed out beside
            // 120.
            Integer discountedPrice = flightPrice + discount;
            flightResultViewHolder.discountPrice.setText(String.valueOf(discountedPrice));
            // The strike-through bit is OR-ed into the existing paint flags, so the other flags
            // already set are kept.
            flightResultViewHolder.discountPrice.setPaintFlags(flightResultViewHolder.discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            flightResultViewHolder.discountCurrency.setPaintFlags(flightResultViewHolder.discountCurrency.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            flightResultViewHolder.discountCurrency.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
            flightResultViewHolder.discountCurrency.setVisibility(View.VISIBLE);
            flightResultViewHolder.discountPrice.setVisibility(View.VISIBLE);
        } else {
            // A zero or negative discount hides both the old price and its currency sign.
            flightResultViewHolder.discountCurrency.setVisibility(View.GONE);
            flightResultViewHolder.discountPrice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void prepareDepartureFlight(int position, DefaultFlightResultsListAdapter.FlightResultViewHolder flightResultViewHolder) {
        // Only delegates, so the outbound block is filled exactly as in FlightResultsListAdapter.
        super.prepareDepartureFlight(position, flightResultViewHolder);

    }

    @Override
    protected void prepareReturnFlight(int position, DefaultFlightResultsListAdapter.FlightResultViewHolder flightResultViewHolder) {
        super.prepareReturnFlight(position, flightResultViewHolder);
    }

    @Override
    protected void highlightSelectedTextView(DefaultFlightResultsListAdapter.FlightResultViewHolder flightResultViewHolder, boolean roundTrip) {
        // Every highlightable field is first reset to blue, with inbound times included only for
        // round trips, so a recycled row loses any earlier sort highlight before the current one
        // is applied.
        flightResultViewHolder.flightPrice.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.blue_00339a));
        flightResultViewHolder.flightPriceCurrencySign.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.blue_00339a));
        flightResultViewHolder.obDepartureTime.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.blue_00339a));
        flightResultViewHolder.obArrivalTime.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.blue_00339a));
        if (roundTrip) {
            flightResultViewHolder.ibDepartureTime.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.blue_00339a));
            flightResultViewHolder.ibArrivalTime.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.blue_00339a));

        }
        // The switch runs after the blue pass, so the field that matches the selected sort option
        // ends up in the CTA colour; the default case leaves everything blue.
        switch (getSelectedSortingOption()) {
            case sortByPrice:
                flightResultViewHolder.flightPrice.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.mainCTAColor));
                flightResultViewHolder.flightPriceCurrencySign.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.mainCTAColor));
                break;
            case sortByDepartureOB:
                flightResultViewHolder.obDepartureTime.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.mainCTAColor));
                break;
            case sortByArrivalOB:
                flightResultViewHolder.obArrivalTime.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.mainCTAColor));
                break;
            case sortByDepartureIB:
                flightResultViewHolder.ibDepartureTime.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.mainCTAColor));
                break;
            case sortByArrivalIB:
                flightResultViewHolder.ibArrivalTime.setTextColor(ContextCompat.getColor(getFlightResultActivity(), R.color.mainCTAColor));
                break;
            default:
                break;
        }

    }
}
