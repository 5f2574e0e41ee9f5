/*
 * Builds the text shared for a flight. createShareMessage writes an HTML string with a heading
 * naming the destination city, one itinerary block per leg from createStringItinerary and the
 * total price with the configured currency symbol. The return block is added only when a second
 * leg exists. Html.fromHtml then turns the string into a Spanned. Each block names the carrier and
 * flight number of the leg's first segment, the first and last airports, take-off and landing date
 * and time in GMT, the number of stops and the leg duration.
 */
package gr.cyvarix.helpers;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.models.flight.FlightAirport;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.views.trips.SegmentViewModel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class ShareHelper implements Constants {

	public static Spanned createShareMessage(Flight flight, String destCityName, Context context) {

		Leg departureLeg = flight.getFirstLeg();
		Leg returnLeg = flight.getSecondLeg();
		
		String dpTrip = createStringItinerary(context, departureLeg, false);
		// A one-way flight contributes an empty string, so the price line follows the departure
		// block directly.
		String rtTrip = returnLeg != null ? createStringItinerary(context, returnLeg, true) : "";
		String totalPrice = context.getString(R.string.totalPrice) + ":" + " " + flight.getTotalPrice() + " " + ApplicationConfiguration.getConfiguration().getCurrency().getSymbol();
		
		return Html.fromHtml(context.getString(R.string.bookAFlightTo) + " " + destCityName
				+ "<br/>" + "<br/>" + dpTrip + rtTrip + totalPrice);
	}

	private static String createStringItinerary(Context context, Leg leg, boolean secondLeg) {
		
		// The formatter and both calendars use GMT, so the printed date and the hour:minute
		// describe the same instant; near midnight, mixed zones could pair a time with the wrong
		// day. With no locale given, month abbreviations follow the device's default locale.
		SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
		sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

		Calendar dpCal = DateUtils.createGMTTimezoneCalendar(leg.getTakeOffTime());
		Calendar arCal = DateUtils.createGMTTimezoneCalendar(leg.getLandingTime());
		String takeOffDate = sdf.format(leg.getTakeOffTime());
		String landingDate = sdf.format(leg.getLandingTime());

		// Assumes the leg has at least one segment and one airport; an empty list makes get(0)
		// throw.
		Carrier carrier = leg.getFlightSegments().get(0).getCarrier();
		
		// The leg duration is passed as seconds to formatSecondsToNiceTime. Each block ends with
		// two <br/> tags, leaving a blank line before the next block or the price line.
		return "<b>" + (secondLeg ? context.getString(R.string.returnTrip) : context.getString(R.string.departureTrip))
				+ "</b>" + " " + "(" + carrier.getName() + " " + carrier.getCode() + " "
				+ leg.getFlightSegments().get(0).getFlightNumber() + ")" + "<br/>"
				+ leg.getFlightAirports().get(0).getName() + " " + "->" + " "
				+ leg.getFlightAirports().get(leg.getFlightAirports().size() - 1).getName()
				+ "<br/>" + context.getString(R.string.obDate) + ":" + " " + takeOffDate + " " + "@" + " "
				+ Utils.convertToTwoDigits(Integer.toString(dpCal.get(Calendar.HOUR_OF_DAY))) + ":" + Utils.convertToTwoDigits(Integer.toString(dpCal.get(Calendar.MINUTE))) + "<br/>"
				+ context.getString(R.string.ibDate) + ":" + " " + landingDate + " "
				+ "@" + " " + Utils.convertToTwoDigits(Integer.toString(arCal.get(Calendar.HOUR_OF_DAY))) + ":" + Utils.convertToTwoDigits(Integer.toString(arCal.get(Calendar.MINUTE))) + "<br/>"
				+ context.getString(R.string.noOfStops) + ":" + " " + leg.getStops() + "<br/>"
				+ context.getString(R.string.totalTripDuration)
				+ ":"
				+ " "
				+ DateUtils.formatSecondsToNiceTime(leg.getDuration().intValue(), context
						.getString(R.string.shortHour), context.getString(R.string.shortMinute)) + "<br/>" + "<br/>";
	}
}
