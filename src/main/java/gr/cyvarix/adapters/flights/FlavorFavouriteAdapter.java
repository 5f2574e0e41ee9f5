/*
 * Concrete favourites adapter that shows a departure-arrival city header, colours each row by
 * whether its favourite is active, and shades selected rows grey. It binds the header and label
 * views that the base class leaves unset, then fills them through the hooks the base getView
 * calls.
 */
package gr.cyvarix.adapters.flights;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelix.models.flight.FlightSearchQuery;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.user.Favorite;

import java.util.List;

/**
 * Flavor Specific implementation of the {@link FavouriteAdapter} class.
 */
@Deprecated
public class FlavorFavouriteAdapter extends FavouriteAdapter implements Constants {

    public FlavorFavouriteAdapter(Context context, List<Favorite> flightFavoriteModels) {
        super(context, flightFavoriteModels);
    }

    @Override
    protected void initializeViews(int rowType, ViewHolder viewHolder, View convertView) {
        super.initializeViews(rowType, viewHolder, convertView);
        // Calls super first so the shared views are bound, then adds the header and label views;
        // the layouts must contain both ids, since the other hooks use these fields without null
        // checks.
        viewHolder.vTopHeader = (RelativeLayout) convertView.findViewById(R.id.topHeader);
        viewHolder.vDepartureArrival = (TextView) convertView.findViewById(R.id.departureArrival);
    }

    @Override
    protected void setTopBottomSection(Favorite flightFavoriteModels, ViewHolder viewHolder) {
        /* Locations */
        FlightSearchQuery flightSearchQuery = flightFavoriteModels.getModel().toQuery();
        String depAirportDestinationCode = flightSearchQuery.getDepartureCity();
        String arrAirportDestinationCode = flightSearchQuery.getArrivalCity();
        // Builds the label from the search query's departure and arrival cities, so "Athens" and
        // "Rome" give "Athens - Rome".
        viewHolder.vDepartureArrival.setText(depAirportDestinationCode +
                " - " +
                arrAirportDestinationCode);
    }

    @Override
    protected void checkIfActive(Favorite favoriteModel, ViewHolder viewHolder, int notActiveTextColor) {

        /* Main THEME */
        int activeBackgroundColor = ContextCompat.getColor(context, R.color.secondaryBrandColor);
        int activePrimaryTextColor = ContextCompat.getColor(context, R.color.mainBrandColor);
        int activeRedTextColor = ContextCompat.getColor(context, R.color.mainCTAColor);
        int activeSecondaryTextColor = ContextCompat.getColor(context, R.color.black_33353e);

        /* Check if favourite is active */
        if (!favoriteModel.isActive()) {
            // Inactive rows use the passed grey for codes, times and the label but red for dates;
            // active rows pass the four theme colours in the order the base method expects: codes,
            // times, dates, then label.
            setColoringToViewHolder(favoriteModel,
                    viewHolder,
                    notActiveTextColor,
                    notActiveTextColor,
                    ContextCompat.getColor(context, R.color.red_c61111),
                    notActiveTextColor);
        } else {

            /* Set Default Coloring */
            setColoringToViewHolder(favoriteModel,
                    viewHolder,
                    activeBackgroundColor,
                    activePrimaryTextColor,
                    activeRedTextColor,
                    activeSecondaryTextColor);
        }
    }

    @Override
    protected void toggleFavouriteSelection(Favorite favoriteModel, ViewHolder viewHolder) {

        FlightSearchQuery flightSearchQuery = favoriteModel.getModel().toQuery();

        /* Toggle */
        if (selectedFavouriteModels.contains(favoriteModel)) {
            // Membership uses List.contains and so depends on Favorite's equals; selected rows get
            // a grey container and header.
            viewHolder.vResultLinearContainerView
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.gray_ebebeb));

            viewHolder.vTopHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_ebebeb));

            // The divider is recoloured only when the saved query is a round trip; that flag comes
            // from the query, not from the flight's legs.
            if (flightSearchQuery.getFlightSearchRequest().getRoundTrip()) {
                viewHolder.vRowSeperator
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.gray_ebebeb));
            }
        } else {
            // Unselected rows reset both backgrounds, which matters because a recycled row may
            // have been shaded by an earlier selection.
            viewHolder.vTopHeader.setBackgroundColor(ContextCompat.getColor(context, R.color.white_ffffff));
            viewHolder.vResultLinearContainerView
                    .setBackgroundColor(ContextCompat.getColor(context, R.color.gray_f9f9f9));

            if (flightSearchQuery.getFlightSearchRequest().getRoundTrip()) {
                viewHolder.vRowSeperator
                        .setBackgroundColor(ContextCompat.getColor(context, R.color.white_ffffff));
            }
        }
    }

}
