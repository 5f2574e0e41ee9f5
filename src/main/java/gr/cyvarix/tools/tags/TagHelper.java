/*
 * Builds the string maps attached to analytics events and parses LTV JSON strings. Most methods
 * take domain objects or flags and return a fresh HashMap with fixed keys, writing booleans as
 * "YES" or "NO" and numbers as their decimal text. addSessionIdAndUserIdToAttributes then adds the
 * session and user from the authentication and user managers, and another helper copies any such
 * map into a Bundle. The LTV parsers read JSON with Gson and report failures as JSONException. The
 * ferry and createFlightOnlineCheckinAttributeTPStyle variants first strip the outer quotes and
 * the backslashes.
 */
package gr.cyvarix.tools.tags;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.enums.LegType;
import com.brivelix.models.flight.gson.OnlineCheckin;
import com.brivelix.models.flightstats.gson.FlightStatus;
import com.brivelix.models.notification.Notification;
import com.brivelix.models.transport.Carrier;
import com.brivelix.models.typeAdapters.BooleanYesNoAdapter;
import com.brivelix.models.typeAdapters.DateTypeAdapterForFlightResults;

import gr.cyvarix.activities.enums.BookingTimeStatus;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.models.booking.FlightBooking;
import gr.cyvarix.models.flight.Flight;
import gr.cyvarix.tools.Utils;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.json.JSONException;

public class TagHelper implements Constants {

    public static final String FLIGHT = "flight";

    public static final String BUSINESS = "business";
    public static final String FIRST = "first";
    public static final String ECONOMY = "economy";

    public static final String PREMIUM = "premium";

    public static final String FB_ORIGIN = "fb_origin";
    public static final String FB_ORIGIN_AIRPORT = "fb_origin_airport";
    public static final String FB_ORIGIN_COUNTRY = "fb_origin_country";
    public static final String FB_ORIGIN_CITY = "fb_origin_city";
    public static final String FB_DESTINATION = "fb_destination";
    public static final String FB_DESTINATION_AIRPORT = "fb_destination_airport";
    public static final String FB_DESTINATION_COUNTRY = "fb_destination_country";
    public static final String FB_DESTINATION_CITY = "fb_destination_city";
    public static final String FB_DEPARTING_DEPARTURE_DATE = "fb_departing_departure_date";
    public static final String FB_RETURNING_DEPARTURE_DATE = "fb_returning_departure_date";

    public static final String FB_PURCHASE_CURRENCY = "fb_purchase_currency";
    public static final String FB_NUM_ADULTS = "fb_num_adults";
    public static final String FB_NUM_CHILDREN = "fb_num_children";
    public static final String FB_NUM_INFANTS = "fb_num_infants";
    public static final String FB_TRAVEL_CLASS = "fb_travel_class";

    /**
     * createPriceAlertSearchAttributes fills MaxPrice, AvailablePrice, PriceDifference,
     * LastNotificationDate, FetchCounter, ExpiryDate, Email and PriceAlertType.
     */
    public static final String MAX_PRICE = "MaxPrice";
    public static final String AVAILABLE_PRICE = "AvailablePrice";
    public static final String PRICE_DIFFERENCE = "PriceDifference";
    public static final String NO_OF_PRICE_ALERTS = "NoOfPriceAlerts";
    public static final String LAST_NOTIFICATION_DATE = "LastNotificationDate";
    public static final String FETCH_COUNTER = "FetchCounter";
    public static final String EXPIRY_DATE = "ExpiryDate";
    public static final String EMAIL = "Email";

    public static final String IS_SUCCESSFUL = "IsSuccessful";
    public static final String IS_ONLINE = "IsOnline";
    public static final String PRICE_ALERT_TYPE = "PriceAlertType";

    /**
     * IsRoundtrip follows from whether returningDate is null, and ArrivalDate is present only for
     * round trips. arrivalDate fills the DepartureDate entry and returningDate fills ArrivalDate.
     * String arguments are stored as given, null included, since HashMap accepts null values.
     */
    @Deprecated
    public static Map<String, String> createFlightSearchAttributes(String depAirport, String arrAirport, Date arrivalDate, Date returningDate,
                                                                   boolean direct, boolean extDate, int numOfPassengers, boolean domestic, String preferredAirline) {

        Map<String, String> attr = new HashMap<>();

        attr.put("DepartureAirport", depAirport);
        attr.put("ArrivalAirport", arrAirport);
        attr.put("DepartureDate", DateUtils.parseDateToStringWithStandardFormatter(arrivalDate));
        if (returningDate != null) {
            attr.put("ArrivalDate", DateUtils.parseDateToStringWithStandardFormatter(returningDate));
            attr.put("IsRoundtrip", "YES");
        } else {
            attr.put("IsRoundtrip", "NO");
        }
        attr.put("IsDirect", direct ? "YES" : "NO");
        attr.put("ExtendedDates", extDate ? "YES" : "NO");
        attr.put("IsDomestic", domestic ? "YES" : "NO");
        attr.put("NumberOfPassengers", String.valueOf(numOfPassengers));
        attr.put("PreferredAirline", preferredAirline);

        return attr;
    }

    public static Map<String, String> createMarketAttributes(String market) {

        Map<String, String> attr = new HashMap<>();

        attr.put("Market", market);

        return attr;
    }

    /**
     * Apart from the stay period, only the first leg is read. It must have a take-off time, a
     * duration and a carrier list, or this throws a NullPointerException. IsDirect is YES only for
     * zero stops.
     */
    @Deprecated
    public static Map<String, String> createFlightDetailsAttributes(Flight chosenFlight) {

        Map<String, String> flightAttr = new HashMap<>();

        // The English locale keeps the label the same on every device, so any March take-off gives
        // "Mar".
        flightAttr.put("TravelPeriod", new SimpleDateFormat("MMM", Locale.ENGLISH).format(chosenFlight.getFirstLeg().getTakeOffTime()));

        String stayPeriod = calculateStayPeriod(chosenFlight);
        flightAttr.put("StayPeriod", stayPeriod);

        flightAttr.put("FlightDuration", chosenFlight.getFirstLeg().getDuration().toString());

        flightAttr.put("Airline", createAirlinesForEvent(chosenFlight.getFirstLeg().getCarriers()));

        boolean direct = chosenFlight.getFirstLeg().getStops() == 0;
        flightAttr.put("IsDirect", direct ? "YES" : "NO");

        return flightAttr;
    }

    /*
    <3 Days Short Stay
    3 - 6 Days Medium Stay
    7 + Days Long Stay
     */
    private static String calculateStayPeriod(Flight chosenFlight) {

        // The value stays "" for one-way flights, or when the second leg has no take-off time.
        String stayPeriod = "";
        if (chosenFlight.getSecondLeg() != null && chosenFlight.getSecondLeg().getTakeOffTime() != null) {

            DateTime beginDate = new DateTime(chosenFlight.getFirstLeg().getTakeOffTime());
            DateTime endDate = new DateTime(chosenFlight.getSecondLeg().getTakeOffTime());
            // daysBetween counts whole days between the two take-off instants and drops any
            // remainder. For example, 6 days 20 hours gives 6, which is Medium, and exactly 7 days
            // gives Long.
            Days days = Days.daysBetween(beginDate, endDate);
            int noOfDays = days.getDays();

            if (noOfDays < 3) {
                stayPeriod = "Short";
            } else if (noOfDays < 7) {
                stayPeriod = "Medium";
            } else {
                stayPeriod = "Long";
            }

        }

        return stayPeriod;
    }

    /**
     * Null or empty input returns an empty map, not null. Any Gson failure, such as input that is
     * not a JSON object, is rethrown as JSONException with only the original message.
     */
    @Deprecated
    public static Map<String, String> createFlightLTVAttribute(String ltvValue) throws JSONException {

        final GsonBuilder gsonBuilder = new GsonBuilder();
        final Gson customGson = gsonBuilder.create();
        // The anonymous TypeToken subclass keeps the Map<String, String> type arguments at
        // runtime, which a plain class literal would lose to erasure.
        Type mapType = new TypeToken<Map<String, String>>() {
        }.getType();

        Map<String, String> values = new HashMap<>();

        if (StringUtils.isNoneEmpty(ltvValue)) {
            try {
                values = customGson.fromJson(ltvValue, mapType);
            } catch (Exception e) {
                throw new JSONException(e.getLocalizedMessage());
            }

        }

        return values;
    }

    /**
     * Expects JSON wrapped in outer quotes with escaped inner quotes. For example, "{\"k\":\"v\"}"
     * loses its first and last characters and every backslash, becoming {"k":"v"}, which parses to
     * k mapped to v. Null or empty input returns an empty map. Any failure, including the
     * substring exception from a one-character value, is logged with the raw value and rethrown as
     * JSONException.
     */
    public static Map<String, String> createFerryLTVAttribute(final String ltvValue) throws JSONException {

        Map<String, String> values = new HashMap<>();

        if (StringUtils.isNoneEmpty(ltvValue)) {
            try {

                // The regex \\\\ matches a single literal backslash, and replaceAll removes every
                // occurrence.
                String filteredValue = ltvValue.substring(1, ltvValue.length() - 1).replaceAll("\\\\", "");
                values = createFlightLTVAttribute(filteredValue);
            } catch (Exception e) {
                Utils.logCrashlytics("Ferry LTV parse failed", new HashMap<String, String>(){{
                    put("json", ltvValue);
                }});

                throw new JSONException(e.getLocalizedMessage());
            }
        }

        return values;
    }

    /**
     * "Flight" with ButtonPressed gives "Flight Button Pressed". With Empty, the object text is
     * returned alone, without a trailing space.
     */
    public static String createStringForEvent(String object, TagActions action) {

        StringBuffer sb = new StringBuffer(object);

        if (!action.equals(TagActions.Empty)) {
            sb.append(" ").append(action.toString());
        }

        return sb.toString();
    }

    private static String createAirlinesForEvent(List<Carrier> carriers) {
        StringBuffer sb = new StringBuffer();
        for (Carrier c : carriers) {
            sb.append(c.getCode()).append("/");
        }

        // Cuts the trailing slash, so A3 and OA give "A3/OA". With no carrier this is empty.
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
    }

    public static Map<String, String> createPermissionAttributes(boolean permissionIsGranted) {

        Map<String, String> attr = new HashMap<>();
        attr.put("PermissionAccepted", permissionIsGranted ? "YES" : "NO");

        return attr;
    }

    /**
     * Adds entries to the caller's own map and returns that same map. SessionID is set only when a
     * token exists and its session token is non-empty. UserID is set only when a user is present,
     * with "N/A" used for an empty id. If neither condition holds, any existing entries under
     * these keys stay as they were.
     */
    static Map<String, String> addSessionIdAndUserIdToAttributes(Map<String, String> attributes) {

        // add userId and session
        if (AuthenticationApiManager.getTpToken() != null && StringUtils.isNotEmpty(AuthenticationApiManager.getTpToken().getSessionToken()))
            attributes.put("SessionID", AuthenticationApiManager.getTpToken().getSessionToken());

        if (UserManager.getUser() != null)
            attributes.put("UserID", (StringUtils.isNotEmpty(UserManager.getUser().getId())) ? UserManager.getUser().getId() : "N/A");

        return attributes;
    }

    /**
     * The number of deleted previous searches is stored as its decimal text.
     */
    @Deprecated
    public static Map<String, String> createPreviousSearchAttributes(int noOfElements) {

        Map<String, String> attr = new HashMap<>();
        attr.put("PreviousSearchesDeleted", String.valueOf(noOfElements));

        return attr;
    }

    /**
     * Options 0, 1 and 2 choose the action value, and any other number yields an empty map.
     */
    @Deprecated
    public static Map<String, String> createCheckAvailabilityDetailsSelectedAttributes(int option) {

        Map<String, String> attr = new HashMap<>();

        switch (option) {
            case 0:
                attr.put("action", "PerformAvailability");
                break;
            case 1:
                attr.put("action", "BookNow");
                break;
            case 2:
                attr.put("action", "GoToResults");
                break;
        }

        return attr;
    }

    @Deprecated
    public static Map<String, String> createFavouriteActionAttributes(boolean addToFavourite) {

        Map<String, String> attr = new HashMap<>();
        attr.put("action", (addToFavourite) ? "Add" : "Remove");

        return attr;
    }

    /**
     * Copies every entry as a String extra under the same key. A null value is stored as a null
     * string.
     */
    static Bundle createAttributesForFacebookAndFirebase(Map<String, String> attributes) {

        Bundle data = new Bundle();
        for (Map.Entry<String, String> attr : attributes.entrySet()) {
            data.putString(attr.getKey(), attr.getValue());
        }
        return data;
    }

    /**
     * BookingType uses the enum's toString, and BookingID takes the booking id as is.
     */
    public static Map<String, String> createFlightBookingDetailsAttributes(FlightBooking booking, BookingTimeStatus bookingType) {

        Map<String, String> attr = new HashMap<>();
        attr.put("BookingID", booking.getId());
        attr.put("BookingType", bookingType.toString());

        return attr;
    }

    /**
     * The date adapter takes the market date format from ApplicationConfiguration, and this is
     * read before the empty check, so the configuration must be available even for empty input.
     * Boolean fields go through BooleanYesNoAdapter. Null or empty input returns a new, empty
     * OnlineCheckin instead of null, and parse failures become JSONException.
     */
    public static OnlineCheckin createFlightOnlineCheckinAttribute(String ltvValue) throws JSONException {

        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateTypeAdapterForFlightResults(ApplicationConfiguration.getConfiguration().getMarketDateFormatter()));
        gsonBuilder.registerTypeAdapter(Boolean.class, new BooleanYesNoAdapter());
        final Gson customGson = gsonBuilder.create();

        OnlineCheckin flightOnlineCheckin = new OnlineCheckin();

        if (StringUtils.isNoneEmpty(ltvValue)) {
            try {
                flightOnlineCheckin = customGson.fromJson(ltvValue, OnlineCheckin.class);
            } catch (Exception e) {
                throw new JSONException(e.getLocalizedMessage());
            }

        }

        return flightOnlineCheckin;
    }

    /**
     * Unwraps the value the same way as createFerryLTVAttribute, dropping the first and last
     * characters and then every backslash. These steps run outside any try. A null value, or one
     * shorter than two characters, therefore throws a runtime exception rather than JSONException.
     */
    public static OnlineCheckin createFlightOnlineCheckinAttributeTPStyle(String onlineCheckin) throws JSONException {
        onlineCheckin = onlineCheckin.substring(1, onlineCheckin.length() - 1);
        onlineCheckin = onlineCheckin.replaceAll("\\\\", "");
        return createFlightOnlineCheckinAttribute(onlineCheckin);
    }

    /**
     * The reference price is the second-to-last stored price when at least two exist. Otherwise it
     * is the alert's max price, or none when that is also missing, in which case PriceDifference
     * is left out.
     */
    @NonNull
    public static Map<String, String> createPriceAlertSearchAttributes(PriceAlert priceAlert, Float currentPrice, LocalDateTime notificationDateTime) {
        BigDecimal maxPrice = priceAlert.maxPriceToBigDecimal();
        List<Float> lastAvailablePrices = priceAlert.getLastAvailablePrices();

        Float lastPrice = null;
        // Stored prices [120, 110, 100] give a reference of 110. A single stored price [100] with
        // a max price of 150 gives 150.
        if (CollectionUtils.isNotEmpty(lastAvailablePrices) && lastAvailablePrices.size() > 1) {
            lastPrice = lastAvailablePrices.get(lastAvailablePrices.size() - 2); // gets the last entry, but skips the present one;
        } else if (maxPrice != null) {
            lastPrice = maxPrice.floatValue();
        }

        Map<String, String> priceAlertTrackDetails = new HashMap<>();
        // A null currentPrice is written as the text "null", because String.valueOf receives the
        // Float as an Object.
        priceAlertTrackDetails.put(AVAILABLE_PRICE, String.valueOf(currentPrice));
        priceAlertTrackDetails.put(EMAIL, priceAlert.getEmail());
        priceAlertTrackDetails.put(EXPIRY_DATE, DateUtils.formatDateToDD_MM_YYYY(priceAlert.getExpiryDate()));
        priceAlertTrackDetails.put(FETCH_COUNTER, String.valueOf(priceAlert.getBackgroundFetchCounter()));
        // notificationDateTime must not be null. Joda's toDate converts it using the default time
        // zone.
        priceAlertTrackDetails.put(LAST_NOTIFICATION_DATE, DateUtils.formatDateToDD_MM_YYYY(notificationDateTime.toDate()));

        // MaxPrice is left out entirely when the alert has no max price.
        if (maxPrice != null)
            priceAlertTrackDetails.put(MAX_PRICE, maxPrice.toString());

        // Example: last 110 and current 100 give 10.0. Omitted when there is no current price.
        if (lastPrice != null && currentPrice != null)
            priceAlertTrackDetails.put(PRICE_DIFFERENCE, String.valueOf(lastPrice - currentPrice)); // positive value means decrease, negative means increase

        priceAlertTrackDetails.put("PriceAlertId", priceAlert.getId());
        priceAlertTrackDetails.put(PRICE_ALERT_TYPE, priceAlert.getPriceAlertType().toString());

        return priceAlertTrackDetails;
    }


    /**
     * ExpiredDate and QualificationDateStart both come from the same now, shifted by hours and
     * then formatted as dates only. Near midnight they can therefore land on different days from
     * now itself.
     */
    @NonNull
    public static Map<String, String> createFlightStatsNotificationAttributes(boolean isInbound, FlightStatus flightStatus, LocalDateTime now, Notification notification){
        Map<String, String> notificationTrackDetails = new HashMap<>();

        notificationTrackDetails.put("AirportCode", flightStatus.getDepartureAirportFsCode());
        notificationTrackDetails.put("DestinationAirportCode", flightStatus.getArrivalAirportFsCode());
        notificationTrackDetails.put("Carrier", flightStatus.getCarrierFsCode());
        notificationTrackDetails.put("ExpiredDate", DateUtils.formatDateToDD_MM_YYYY(now.plusHours(2).toDate()));
        // isInbound true gives LegType.Inbound and false gives Outbound, written through toString.
        final LegType legType = isInbound ? LegType.Inbound : LegType.Outbound;
        notificationTrackDetails.put("FlightLegType", legType.toString());
        notificationTrackDetails.put("FlightNumber", flightStatus.getFlightNumber());

        // Five hours before now, so at 03:00 this is the previous day's date. Likewise, at 23:00
        // the ExpiredDate above is the next day.
        notificationTrackDetails.put("QualificationDateStart", DateUtils.formatDateToDD_MM_YYYY(now.minusHours(5).toDate()));

        notificationTrackDetails.put("Type", notification.getType());


        return notificationTrackDetails;
    }
}
