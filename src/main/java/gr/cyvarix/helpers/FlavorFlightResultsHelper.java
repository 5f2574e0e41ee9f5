/*
 * Inflates and fills the result row for one flight. createResultPreview picks the round-trip or
 * one-way layout and looks up the header and leg views. It hands them to prepareHeader, then to
 * the inherited prepareFlightLeg, once for the outbound leg and again for the inbound leg when the
 * flight has one. prepareHeader writes the airline name, the favourite pin and the rounded price,
 * with an optional struck-through pre-discount price.
 */
package gr.cyvarix.helpers;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivelix.commons.tools.NumberUtils;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.Leg;

public class FlavorFlightResultsHelper extends FlightResultsHelper {


    public static View createResultPreview(Flight flight, Activity rootActivity, RelativeLayout layoutContainer) {

        View convertView;

        if(flight.hasSecondLeg()) {
            // With a non-null container, inflate attaches the layout to it and returns the
            // container, so the lookups below search the whole container.
            convertView = rootActivity.getLayoutInflater().inflate(R.layout.flight_result_roundtrip_row, layoutContainer);
        }
        else {
            convertView = rootActivity.getLayoutInflater().inflate(R.layout.flight_result_oneway_row, layoutContainer);
        }

        ///////////////
        // Views id's//
        ///////////////

        // top Bar
        TextView airlineName = (TextView) convertView.findViewById(R.id.airlineName);
        TextView flightPrice = (TextView) convertView.findViewById(R.id.flightPrice);
        TextView flightDiscount = (TextView) convertView.findViewById(R.id.flightDiscount);
        TextView flightDiscountCurrencySign = (TextView) convertView.findViewById(R.id.flightDiscountCurrencySign);
        TextView flightPriceCurrencySign = (TextView) convertView.findViewById(R.id.flightPriceCurrencySign);

        // flights
        TextView outboundDepartureAirportCode = (TextView) convertView.findViewById(R.id.obDepartureCode);
        TextView outboundDepartureTime = (TextView) convertView.findViewById(R.id.obDepartureTime);

        TextView outboundArrivalAirportCode = (TextView) convertView.findViewById(R.id.obArrivalCode);
        TextView outboundArrivalTime = (TextView) convertView.findViewById(R.id.obArrivalTime);

        ImageView outboundStops = (ImageView) convertView.findViewById(R.id.obStopsImage);
        ImageView outboundBaggage = (ImageView) convertView.findViewById(R.id.obBaggageImage);

        TextView outboundFlightDuration = (TextView) convertView.findViewById(R.id.obDuration);

        // Inbound views are looked up for both layouts, but they are written to only when the
        // flight has a second leg.
        TextView inboundDepartureAirportCode = (TextView) convertView.findViewById(R.id.ibDepartureCode);
        TextView inboundDepartureTime = (TextView) convertView.findViewById(R.id.ibDepartureTime);
        TextView inboundArrivalAirportCode = (TextView) convertView.findViewById(R.id.ibArrivalCode);
        TextView inboundArrivalTime = (TextView) convertView.findViewById(R.id.ibArrivalTime);
        TextView inboundFlightDuration = (TextView) convertView.findViewById(R.id.ibDuration);

        ImageView inboundStops = (ImageView) convertView.findViewById(R.id.ibStopsImage);
        ImageView inboundBaggage = (ImageView) convertView.findViewById(R.id.ibBaggageImage);

        ImageView favouriteElement = (ImageView) convertView.findViewById(R.id.favouriteImage);

        // add flight details

        // Top Bar Details
        FlavorFlightResultsHelper.prepareHeader(flight, rootActivity, airlineName, flightPrice, flightDiscount
                , flightDiscountCurrencySign, flightPriceCurrencySign, favouriteElement);

        // Fill outbound leg details

        FlavorFlightResultsHelper.prepareFlightLeg(flight.getFirstLeg(), rootActivity, outboundDepartureAirportCode
                , outboundDepartureTime,
                outboundArrivalAirportCode, outboundArrivalTime
                , outboundStops, outboundBaggage,
                outboundFlightDuration);

        // prepareFlightLeg is inherited from FlightResultsHelper and fills codes, times, duration
        // and the stop and baggage icons of one leg. For the inbound views it runs only on two-leg
        // flights.
        if (flight.hasSecondLeg()) {
            // Fill inbound leg details
            FlavorFlightResultsHelper.prepareFlightLeg(flight.getSecondLeg(), rootActivity, inboundDepartureAirportCode,
                    inboundDepartureTime, inboundArrivalAirportCode,
                    inboundArrivalTime, inboundStops, inboundBaggage,
                    inboundFlightDuration);}

        return convertView;

    }


    private static void prepareHeader(Flight flight, Activity rootActivity, TextView airlineName, TextView flightPrice,
                                      TextView flightDiscount, TextView flightDiscountCurrencySign,
                                      TextView flightPriceCurrencySign, ImageView favouriteImageView) {

        // Airline text will display one airline only when all the carriers are the same.
        Leg firstLeg = flight.getFirstLeg();
        // Only the first leg's carriers are checked. A single-carrier first leg shows the name of
        // its first carrier; otherwise the generic multiple-airlines text is shown.
        if (!firstLeg.isMultipleCarriers()) {
            airlineName.setText(firstLeg.getCarriers().get(0).getName());
        }
        else {airlineName.setText(rootActivity.getString(R.string.multipleAirlines));}

        // PIN favourite
        if(flight.isFavorite()) {
            favouriteImageView.setVisibility(View.VISIBLE);
        } else {
            favouriteImageView.setVisibility(View.GONE);
        }

        // Price & Discount
        Integer integerPrice = NumberUtils.round(flight.getTotalPrice(), 0).intValue();
        // The price is rounded to zero decimals and shown without a fraction. The currency symbol
        // comes from the application configuration.
        flightPrice.setText(integerPrice.toString());
        flightPriceCurrencySign.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());

        Integer integerDiscount = NumberUtils.round(flight.getDiscount(), 0).intValue();
        // The struck-through figure is the price before discount, rebuilt from the two rounded
        // values: a price of 120 and a discount of 30 show 150 crossed out next to 120. A zero or
        // negative discount hides both discount views.
        if (integerDiscount > 0) {
            flightDiscount.setText(String.valueOf(integerPrice + integerDiscount));
            // The strike-through flag is OR-ed into the existing paint flags, so other flags on
            // the view are kept.
            flightDiscount.setPaintFlags(flightDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            flightDiscountCurrencySign.setPaintFlags(flightDiscountCurrencySign.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            flightDiscountCurrencySign.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
            flightDiscountCurrencySign.setVisibility(View.VISIBLE);
            flightDiscount.setVisibility(View.VISIBLE);
        } else {
            flightDiscountCurrencySign.setVisibility(View.GONE);
            flightDiscount.setVisibility(View.GONE);
        }
    }
}
