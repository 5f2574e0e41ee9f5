/*
 * Gathers the app's shared constants in one interface. At the top level are String keys and a few
 * ints. Nested holder classes group activity request and result codes, event labels, text
 * fragments, drawable names, search query parameter names, permission request codes, broadcast
 * action names, a set of modes and deep-link URI parts. Interface fields are implicitly public
 * static final and member types of an interface are implicitly public static, so callers read
 * CommonConstants.X or CommonConstants.Group.X, or use the name unqualified from an implementing
 * class. Nothing holds state or needs calls in a set order; a key or code only works if the
 * writing side and the reading side use the same constant.
 */
package com.brivelix.commons;

import android.Manifest;

/**
 * Every field here is initialised from a literal, a concatenation of literals or another constant,
 * so javac copies the value into each class that reads it. A changed value therefore reaches only
 * those readers that are recompiled.
 */
public interface CommonConstants {

    /**
     * Most top-level Strings that follow are key names. The string itself is the only link between
     * the code that stores a value under a key and the code that reads it back, so both must use
     * the same constant.
     */
    String AIRLINE_CODE = "airlineCode";
    String FLIGHT_DATES_LABEL_BAR = "returnFlightDetailsLabel";
    String AIRPORT_CODES_LABEL_BAR = "flightCodeDetailsLabel";
    /**
     * Includes the trailing colon, so plain concatenation gives a complete tel URI: "tel:" + "123"
     * becomes "tel:123".
     */
    String TELEPHONE = "tel:";
    /**
     * Holds only the scheme name without a colon, unlike TELEPHONE above. It therefore suits APIs
     * that take the scheme separately, such as Uri.fromParts; plain concatenation would need ":"
     * added.
     */
    String MAIL_TO = "mailto";
    /**
     * Starts with a slash, so it is appended to a directory path that has no trailing slash:
     * "/cache" plus this gives "/cache/flightDetails.jpg".
     */
    String FLIGHT_DETAILS_SCREENSHOT_IMAGE = "/flightDetails.jpg";
    String CONFIRMATION_MAIL = "confirmationMail";
    /**
     * A SimpleDateFormat pattern: dd is day of month, upper-case MM is month (lower-case mm would
     * mean minutes) and yyyy is a four-digit year. Day 5 of month 3 formats as "05/03/" followed
     * by the year, and parsing expects the same order.
     */
    String DD_MM_YYYY_FORMAT = "dd/MM/yyyy";
    String WEB_INFORMATION_EVENT = "webInformationEvent";
    String WEB_INFORMATION_URL = "webInformationUrl";
    /**
     * Cabin class codes are single upper-case letters, so a String.equals check against them is
     * case-sensitive: "w" does not match "W".
     */
    String ECONOMY_PRENIUM_CLASS_CODE = "W";
    String ECONOMY_CLASS_CODE = "Y";
    String BUSINESS_CLASS_CODE = "C";
    String FIRST_CLASS_CODE = "F";
    String USER_DASHBOARD = "userDashboard";
    String POST_ARGUMENTS = "postArguments";
    String SELECTED_DESTINATION = "selectedDestination";
    String SELECTED_DESTINATION_CITY = "selectedDestinationCity";
    String SELECTED_DESTINATION_COUNTRY = "selectedDestinationCountry";
    String SELECTED_DESTINATION_CITY_ID = "selectedDestinationCityId";
    String IMAGE_DIR = "imageDir";
    /**
     * A suffix joined after an identifier to form a file name, for example "42" gives
     * "42-profile.png".
     */
    String IMAGE_SUFFIX = "-profile.png";
    /**
     * The id is kept as the String "1", so it equals only that string and never the int 1 or the
     * text "01".
     */
    String CHANNEL_DEFAULT_ID = "1";
    String DEVICE = "device";
    String OS_VERSION = "osVersion";
    String INTENT_MESSAGE = "message";
    String URL = "url";
    /**
     * A charset name in the form accepted by Charset.forName or URLEncoder.encode(String, String).
     */
    String UTF_8 = "UTF-8";
    /**
     * A zone ID for TimeZone.getTimeZone, which resolves "GMT" to a zero offset with no daylight
     * saving.
     */
    String GMT = "GMT";
    String REQUEST_CODE = "requestCode";
    String SELECTED_MARKET_SHARED_PREFERENCE_KEY = "selectedMarket";
    /**
     * Same text as the platform's ConnectivityManager.CONNECTIVITY_ACTION. An IntentFilter matches
     * actions by exact string equality, so this value must stay character for character.
     */
    String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    String LAST_CURRENCY_USED = "lastCurrencyUsed";
    String SHOULD_RECREATE_FRAGMENT = "shouldRecreateFragment";
    String CAMPAIGN = "campaign";
    String REGION = "region";
    String DEFAULT_FRAGMENT = "defaultFragment";
    String DEFAULT_ACTIVITY = "defaultActivity";
    String SELECTED_ADDRESS = "selectedAddress";
    /**
     * Holds the same string as SELECTED_PASSENGER below, so both constants name one key: a value
     * stored under either name is read back under the other.
     */
    String SELECTED_DOCUMENT = "selectedPassenger";
    String SELECTED_OB_DATE = "selectedObDate";
    String SELECTED_IB_DATE = "selectedIbDate";
    String RANGE_SELECTION = "rangeSelection";
    String SELECTED_BOOKING = "selectedBooking";
    String SELECTED_BOOKINGS = "selectedBookings";
    String SELECTED_BOOKING_ID = "selectedBookingId";
    String NO_OF_ORPHAN_BOOKINGS = "noOfOrphanBookings";
    String SELECTED_BOOKINGS_TIME_STATUS = "selectedBookingsTimeStatus";
    String DEPARTURE = "departure";
    String RETURN = "return";
    String PRICE_ALERT_PUSH = "priceAlertPush";
    String SELECTED_FERRY_FARE = "selectedFerryFares";
    String FETCH_BOOKINGS = "fetchBookings";
    String NOTIFICATION_ID = "NotificationId";
    String PRICE_ALERT_ID = "PriceAlertId";
    /**
     * An int among the String keys. Its value 20 is also used by OB_PORT_SELECTOR in both code
     * classes below.
     */
    int KILL_ACTIVITY = 20;
    String RETURN_TRIP = "returnTrip";
    String CURRENT_FRAGMENT = "currentFragment";
    String REQUEST_FROM_PARAM = "from";
    String REQUEST_TO_PARAM = "to";
    String REQUEST_ROUND_TRIP_PARAM = "roundTrip";
    String FLIGHT_RESULT_QUERY = "flightResultQuery";
    String NOTIFICATION_TRIGGERED = "notificationTriggered";
    String SEARCH_QUERY = "searchQuery";
    String BASKET_ID = "basketId";
    String SELECTED_FLIGHT = "selectedFlight";
    String SELECTED_PASSENGER = "selectedPassenger";
    String FEMALE = "Female";
    String MALE = "Male";
    String SELECTED_FREQUENT_FLYER = "selectedFrequentFlyer";
    String ATTRIBUTE_MAP = "attributeMap";
    String UNKNOWN = "UNKNOWN";
    /**
     * A character count used as a threshold. With a >= test, "ab" stays below it and "abc" meets
     * it.
     */
    int MINIMUM_AUTOCOMPLETE_TEXT_SIZE = 3;
    /**
     * The resource type name that a lookup such as Resources.getIdentifier takes together with the
     * names in DrawableResources.
     */
    String DRAWABLE = "drawable";
    /**
     * Same text as Intent.ACTION_BOOT_COMPLETED, which the platform delivers only to apps holding
     * the RECEIVE_BOOT_COMPLETED permission.
     */
    String BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
    String HOME_REDIRECT = "HomeRedirect";

    /**
     * These are values for Activity.setResult, read back as the resultCode argument of
     * onActivityResult. RequestCodes values arrive in the separate requestCode argument, so equal
     * numbers across the two classes do not collide. Values in this class are not in declaration
     * order: 20 and 21 sit among 0 to 4.
     */
    final class ResultCodes {
        public static final int OB_AIRPORT_SELECTOR = 0;
        public static final int IB_AIRPORT_SELECTOR = 1;
        public static final int OB_PORT_SELECTOR = 20;
        public static final int IB_PORT_SELECTOR = 21;
        public static final int OB_DATE_PICKER = 2;
        public static final int IB_DATE_PICKER = 3;
        public static final int OB_DATE_PICKER_ONEWAY = 4;
        public static final int FILTERS_APPLIED = 5;
        public static final int USER_LOGIN = 6;
        public static final int USER_SIGNED_UP = 7;
        public static final int USER_FORGOT_PASSWORD = 8;
        public static final int PASSENGER_ADDED_EDITED = 9;
        public static final int PASSENGER_FREQUENT_FLYER = 12;
        public static final int PASSENGER_FREQUENT_FLYER_ADDED_EDITED = 13;
        public static final int PASSENGER_FREQUENT_FLYER_DELETED = 14;
        public static final int DOCUMENT_DELETION = 15;
        public static final int ADDRESS_ADDED_EDITED = 17;
        public static final int BOOKING_IMPORTED = 18;
        public static final int MARKET_CHANGED = 19;
        /**
         * Has the value 21, the same as IB_PORT_SELECTOR above, so a comparison against 21 matches
         * both names.
         */
        public static final int DOCUMENTS_RES_CODE = 21;
        public static final int BACK_PRESSED = 99;

        /**
         * Flight result codes
         */
        public static final int FLIGHT_RESULTS_ERROR = 97;
        /**
         * 97 and 98 sit just below BACK_PRESSED (99); no code in this class uses the values 22 to
         * 96.
         */
        public static final int NO_FLIGHT_RESULTS_FOUND = 98;
        public ResultCodes() {
        }
    }

    /**
     * These are passed to startActivityForResult and come back unchanged as requestCode. Within
     * this class each value is distinct: 0 to 14, then 20 and 21. The airport, port and
     * date-picker entries use the same numbers as their ResultCodes namesakes.
     */
    final class RequestCodes {
        public static final int OB_AIRPORT_SELECTOR = 0;
        public static final int IB_AIRPORT_SELECTOR = 1;
        public static final int OB_PORT_SELECTOR = 20;
        public static final int IB_PORT_SELECTOR = 21;
        public static final int OB_DATE_PICKER = 2;
        public static final int IB_DATE_PICKER = 3;
        public static final int OB_DATE_PICKER_ONEWAY = 4;
        public static final int RETRIEVE_FLIGHT_RESULTS = 5;
        public static final int USER_LOGIN = 6;
        public static final int PASSENGER_EDIT = 7;
        public static final int PASSENGER_PASSPORT = 8;
        public static final int PASSENGER_IDENTITY = 9;
        public static final int PASSENGER_FREQUENT_FLYER = 10;
        public static final int PASSENGER_FREQUENT_FLYER_EDIT = 11;
        public static final int ADDRESS_EDIT = 12;
        public static final int IMPORT_BOOKING = 13;
        public static final int BOOKING_DOC_CTA = 14;

        public RequestCodes() {
        }
    }

    /**
     * Human-readable labels, and their values repeat. "Hotels" appears three times (HOTELS_EVENT,
     * HOME_VIEW_HOTELS_LINK_SELECTED, MODULE_HOTELS). "Home", "Privacy", "Flights" and "Ferries"
     * each appear twice. An equals check against one of these names therefore also matches the
     * others, and a received label cannot be mapped back to a single constant.
     */
    final class Tag {
        public static final String REDIRECT_EVENT = "Redirect failed";
        public static final String SSL_FAILED_EVENT = "SSL Error on webview page";
        public static final String GENERAL_FAILED_EVENT = "General Error on webview page";
        public static final String FERRY_LTV_PARSE_FAILED = "Ferry LTV parse failed";
        public static final String FERRY_LTV_FAILED = "Ferry LTV failed";
        public static final String NEARBY_AIRPORT_FAILED_EVENT = "Nearby Airports fetch failed";
        public static final String HOTELS_EVENT = "Hotels";
        public static final String HOME_EVENT = "Home";
        public static final String SECURITY_AND_PRIVACY_EVENT = "Privacy";
        public static final String LEFT_SIDEBAR_EVENT = "LeftSidebar";
        public static final String DELETE = "Delete";
        public static final String MORE_INFORMATION_EVENT = "More";
        public static final String PRIVACY_VIEWED_EVENT = "Privacy";
        public static final String CALL_SUPPORT_EVENT = "Call Support";
        public static final String FACEBOOK_EVENT = "Join us on Facebook";
        public static final String SEND_FEEDBACK_EVENT = "Send feedback";
        public static final String RATE_APP_EVENT = "Rate this app";
        public static final String SHARE_APP_EVENT = "Share this app";
        public static final String GENERAL_TERM_AND_CONDITIONS_EVENT = "Terms of use";
        public static final String WORKING_HOURS_EVENT = "Working hours";
        public static final String CONTACT_DETAILS_EVENT = "Contact details";
        public static final String PASSENGER_RIGHTS_EVENT = "Passenger rights";
        public static final String FACEBOOK_PAGE_BUTTON_PRESSED_EVENT = "FacebookPage";
        public static final String RATE_THIS_APP_BUTTON_PRESSED_EVENT = "Rate";
        public static final String SHARE_THIS_APP_BUTTON_PRESSED_EVENT = "Share App";
        public static final String WORKING_HOURS_BUTTON_PRESSED_EVENT = "WorkingHours";
        public static final String CALL_SUPPORT_BUTTON_PRESSED_EVENT = "Support";
        public static final String SEND_FEEDBACK_BUTTON_PRESSED_EVENT = "Feedback";
        public static final String WIGGLE_WIGGLE = "Wiggle Wiggle!";
        public static final String HOME_VIEW_FLIGHTS_LINK_SELECTED = "Flights";
        public static final String HOME_VIEW_HOTELS_LINK_SELECTED = "Hotels";
        public static final String HOME_VIEW_FERRIES_LINK_SELECTED = "Ferries";
        public static final String HOME_VIEW_FLIGHT_CHECK_IN_LINK_SELECTED = "E-Checkin";
        public static final String FLIGHT_SEARCH_EVENT = "Flight Search";
        public static final String FERRY_TICKET_PICKUP_REQUEST = "Ferry TicketPickup Request";
        public static final String FERRY_TICKET_PICKUP_REQUEST_FAILED = "Ferry Ticket Pickup Request failed";
        public static final String FERRY_BOOKING = "Ferry Booking";
        public static final String FERRY_BOOKINGS = "FerryBookings";
        public static final String FERRY_PREVIOUS_SEARCHES_EVENT = "Ferry Previous Searches";
        public static final String FLIGHT_DURATION = "FlightDuration";
        public static final String IS_ROUNDTRIP = "IsRoundtrip";
        public static final String IS_DIRECT = "IsDirect";
        public static final String IS_DOMESTIC = "IsDomestic";
        public static final String PASSENGER_PICKER_DIALOG = "Flight PassengerPicker";
        public static final String CABIN_CLASS_DIALOG = "Flight CabinClass";
        public static final String MAX_STOPS_PICKER_DIALOG = "Flight MaxStopsPicker";
        public static final String PRICE_ANALYSIS_DIALOG = "Flight PriceAnalysis";
        public static final String FLIGHT_RESULTS_CALENDAR = "FlightResultsCalendar";
        public static final String FLIGHT_CALENDAR_DETAILS = "Flight ResultCalendarDetails";
        public static final String FLIGHT_FAVOURITE_DETAILS = "Flight FavoriteDetails";
        public static final String FLIGHT_SEARCH_FLIGHT_SELECTED = "FlightSelected";
        public static final String FLIGHT_STATS_REQUEST = "FlightStats Request";
        public static final String PRICE_ALERT_EVENT = "Flight PriceAlert";
        public static final String PRICE_ALERT_DETAILS = "Flight PriceAlertDetails";
        public static final String FLIGHT_PREVIOUS_SEARCHES_EVENT = "Flight Previous Searches";
        public static final String POPULATE_SEARCH_MASK_FROM_PERSISTENT_VIEW = "Populate Search Mask From Persistent View";
        public static final String PREVIOUS_SEARCHES_DELETED = "PreviousSearchesDeleted";
        public static final String PREFERRED_AIRLINE = "PreferredAirline";
        public static final String LOCATION_PERMISSION_REQUEST_EVENT_FROM_FLIGHTS = "Location permission request from flights";
        public static final String LOCATION_PERMISSION_REQUEST_EVENT_FROM_FERRIES = "Location permission request from ferries";
        public static final String LOCATION_PERMISSION_REQUEST_EVENT = "Location permission request";
        public static final String STORAGE_PERMISSION_REQUEST_EVENT = "Storage permission request";
        public static final String CALENDAR_PERMISSION_REQUEST_EVENT = "Calendar permission request";
        public static final String CALL_PHONE_PERMISSION_REQUEST_EVENT = "Phone permission request";
        public static final String PERMISSION_ACCEPTED = "PermissionAccepted";
        public static final String PRICE_ALERT_ACTION_FAILED_EVENT = "Price Alert Action failed";
        public static final String SEND_ETICKET = "SendETicket";
        public static final String SEND_CONFIRMATION = "SendConfirmation";
        public static final String USER_ACCOUNT_RETRIEVE_FAILED_EVENT = "User Account Retrieve failed";
        public static final String HOME_VIEW_EVENT = "HomeView";
        public static final String GEOFENCING_EVENT = "Geofencing Event";
        public static final String RECENT_DESTINATIONS_RETRIEVE_FAILED_EVENT = "Flight Recents Destinations Retrieve failed";
        public static final String MODULE_HOME = "Home";
        public static final String MODULE_FLIGHTS = "Flights";
        public static final String MODULE_HOTELS = "Hotels";
        public static final String MODULE_CARS = "Cars";
        public static final String MODULE_FERRIES = "Ferries";
        public static final String MODULE_INFORMATION = "Information";
        public static final String MODULE_REGION = "Region";
        public static final String MODULE_FAVOURITES = "Favourites";
        public static final String MODULE_PRICE_ALERT = "Price Alert";
        public static final String MODULE_E_CHECKIN = "Flight Checkin";
        public static final String MODULE_USER_AUTH = "User Auth";
        public static final String MODULE_NOTIFICATIONS = "Notification Inbox";
        public static final String MODULE_USER_BOOKINGS = "User Booking";
        public static final String FERRY_SEARCH_FLIGHT_SELECTED = "FerrySelected";
        public static final String AIRPORT_AUTOCOMPLETE_FAILED_EVENT = "Airport Autocomplete failed";
        public static final String SHOW_TOAST_FAILED_EVENT = "Show Toast failed";
        public static final String BOOKING_TIME_STATUS = "BookingType";
        public static final String AMOUNT = "Amount";
        public static final String ACTION = "action";
        public static final String START = "Start";
        public static final String MEDIUM = "Medium";
        public static final String LONG = "Long";
        public static final String USER_LOGIN = "UserLogin";
        public static final String USER_SIGNUP = "UserSignup";
        public static final String USER_LOGOUT = "UserLogout";
        public static final String LOGOUT = "Logout";
        public static final String USER_EDIT = "UserEdit";
        public static final String BRAND_LOGIN = "BrandLogin";
        public static final String FACEBOOK_LOGIN = "FacebookLogin";
        public static final String GOOGLE_LOGIN = "GoogleLogin";
        public static final String TWITTER_LOGIN = "TwitterLogin ";
        public static final String FORGOT_PASSWORD = "ForgotPassword";
        public static final String AUTOMATIC_IMPORT_BOOKING = "UserFlightBooking-AutomaticImport";
        public static final String IMPORT_BOOKING = "UserFlightBooking-ManualImport";
        public static final String PASSENGER_DETAILS_DIALOG = "PassengerDetailsDialog";
        public static final String PERSONAL_DETAILS_DIALOG = "PersonalDetailsDialog";
        public static final String ADDRESSES = "Addresses";
        public static final String ADD_ADDRESS = "AddAddress";
        public static final String EDIT_ADDRESS = "EditAddress";
        public static final String DELETE_ADDRESS = "DeleteAddress";
        public static final String PASSENGERS = "Passengers";
        public static final String ADD_PASSENGER = "AddPassenger";
        public static final String EDIT_PASSENGER = "EditPassenger";
        public static final String DELETE_PASSENGER = "DeletePassenger";
        public static final String FLIGHT_BOOKING = "Flight Booking";
        public static final String FLIGHT_BOOKINGS = "FlightBookings";
        public static final String RESET_PASSWORD_DIALOG = "ResetPasswordDialog";
        public static final String FIRST_TIME_REGION_DIALOG = "FirstTimeRegion";
        public static final String ALERT_DIALOG = "AlertDialog";
        public static final String SEND_FEEDBACK_DIALOG = "SendFeedbackDialog";
        public static final String RESEND_CONFIRMATION_ETICKET_DIALOG = "ResendConfirmationETicket";
        public static final String LONG_CLICK_FAVOURITE = "LongClickFavorite";
        public static final String ADDON_DETAILS_DIALOG = "Addon details";
        public static final String ACTIVITY_KILLED_BY_SYSTEM = "Activity killed by system";
        public static final String BOOKING_ID = "BookingID";
        public static final String SESSION_ID = "SessionID";
        public static final String USER_ID = "UserID";
        public static final String ADDRESS_ID = "AddressId";
        public static final String PASSENGER_ID = "PassengerId";
        public static final String MARKET = "Market";
        public static final String AIRLINE = "Airline";
        public static final String DEPARTURE_PORT = "DeparturePort";
        public static final String ARRIVAL_PORT = "ArrivalPort";
        public static final String DEPARTURE_DATE = "DepartureDate";
        public static final String ARRIVAL_DATE = "ArrivalDate";
        public static final String NUMBER_OF_PASSENGERS = "NumberOfPassengers";
        public static final String NUMBER_OF_BOOKINGS = "NumberOfBookings";

        public static final String DEPARTURE_AIRPORT = "DepartureAirport";
        public static final String ARRIVAL_AIRPORT = "ArrivalAirport";

        public static final String STAY_PERIOD = "StayPeriod";
        public static final String TRAVEL_PERIOD = "TravelPeriod";
        public static final String SORT_BY = "SortBy";
        public static final String NUMBER_OF_FAVOURITES = "NumberOfFavorites";
        public static final String IB_TIMESTAMP = "IbTimestamp";
        public static final String OB_TIMESTAMP = "ObTimestamp";
        public static final String EXTENDED_DATES = "ExtendedDates";
        public static final String CONTACT_FORM_VIEWED_EVENT = "ContactForm";
        public static final String TERMS_OF_USE_VIEWED_EVENT = "Terms&Conditions";
        public static final String CONTACT_DETAILS_VIEWED_EVENT = "ContactUs";
        public static final String PASSENGER_RIGHTS_VIEWED_EVENT = "PassengerRights";

        public static final String TYPE = "Type";
        public static final String SHORT = "Short";
        public static final String FLIGHT_CHECK_IN_AIRLINE_FOUND = "airlineFound";
        public static final String EDIT = "Edit";
        public static final String ADD = "Add";
        public static final String ADD_CALENDAR = "AddToCalendar";
        public static final String REFRESH = "Refresh";
        public static final String FLIGHT_PASSENGER_STEP_UNKNOWN = "Flight Passenger Step Unknown";
        public static final String ENABLE_RECENT_SEARCHES_FAILED_EVENT = "Recent Searches failed";
        public static final String REDIRECT_TO_HOME_FAILED_EVENT = "Redirect To Home failed";
        public static final String DEEP_LINK_SEARCH_QUERY_CREATION_FAILED_EVENT = "Deep link search query creation failed";
        public static final String ECHECKIN_TRIGGER_FAILED = "Echeckin Trigger failed";
        /**
         * Ends with the " - " separator, so a text appended to it reads "Local Notification - "
         * followed by that text.
         */
        public static final String LOCAL_NOTIFICATION = "Local Notification - ";
        public static final String EMAIL = "Email";
        public static final String PHONE_NUMBER_COUNT = "PhoneNumberCount";
        public static final String FREQUENT_FLYER_COUNT = "FrequentFlyerCount";
        public static final String EMAIL_COUNT = "EmailCount";
        public static final String NUMBER_OF_ADDRESSES = "NumberOfAddresses";
        public static final String DOCUMENT_COUNT = "DocumentCount";
        public static final String PAUSE = "Pause";
        public static final String START_ACTIVITY_FOR_RESULT_FAILED = "Start Activity For Result failed";
        public static final String DEEP_LINK_EXTERNAL_REDIRECT_EVENT = "Deeplinking External Redirect";
        public static final String USER_AUTH_REQUEST_FAILED = "User Auth Request failed";
        public static final String PREVIOUS_SEARCHES_RETRIEVE_FAILED_EVENT = "Flight Previous Searches Retrieve failed";
        public static final String DEVICE_SOURCE = "DeviceSource";
        /**
         * Unlike the String labels above, these are small int positions 0, 1 and 2, each distinct
         * and one per dimension.
         */
        public static final int MARKET_CUSTOM_DIMENSION = 0;
        public static final int BOOKING_TYPE_CUSTOM_DIMENSION = 1;
        public static final int USER_TYPE_CUSTOM_DIMENSION = 2;
    }
    /**
     * Text fragments used to build strings. BOLD_BEGIN, BOLD_END and LINE_BREAK are HTML markup
     * and act only where the text is rendered as HTML, such as through Html.fromHtml; NEW_LINE is
     * a plain line feed. For example, BOLD_BEGIN + NA + BOLD_END gives "<b>N/A</b>".
     */
    final class StringConstants{
        public static final String AT_SIGN = "@";
        public static final String EMPTY = "";
        public static final String TEXT_HTML = "text/html";
        public static final String TEXT_PLAIN = "text/plain";
        public static final String IMAGE_JPEG = "image/jpeg";
        public static final String ONE_SPACE = " ";
        public static final String COMMA = ",";
        public static final String BOLD_BEGIN = "<b>";
        public static final String BOLD_END = "</b>";
        public static final String RIGHT_ARROW = "->";
        public static final String HAPPY_EASTER = "Developed by:\n" +
                "Jordan Avery\n" +
                "Casey Brooks\n" +
                "Morgan Ellis\n" +
                "Riley Fisher\n" +
                "Taylor Grant\n" +
                "\n" +
                "Designed by:\n" +
                "Quinn Harper\n" +
                "Drew Inman\n" +
                "\n" +
                "Example Travel \u00A9";

        public static final String HTTPS = "https";
        public static final String HTTP = "http";
        public static final String LEFT_BRACKET = "(";
        public static final String RIGHT_BRACKET = ")";
        public static final String NA = "N/A";
        public static final String LINE_BREAK = "<br/>";
        public static final String COLON = ":";
        /**
         * Upper case, so String.equals against "yes" or "no" is false; matching lower-case input
         * needs equalsIgnoreCase.
         */
        public static final String YES = "YES";
        public static final String NO = "NO";
        public static final String EQUALS = "=";
        public static final String PLUS_SIGN = "+";
        public static final String DASH = "-";
        public static final String SEMI_COLON = ";";
        public static final String QUESTION_MARK = "?";
        public static final String UNDERSCORE ="_";
        public static final String FORWARD_SLASH = "/";
        public static final String PERCENT = "%";
        public static final String NEW_LINE = "\n";

        public StringConstants() {
        }
    }
    /**
     * Drawable resource names without a file extension, looked up by name at run time with the
     * DRAWABLE type. The compiler does not check them: getIdentifier returns 0 for a name that has
     * no matching resource, so renaming a drawable means changing its string here too.
     */
    final class DrawableResources {
        public static final String GATE_NOTIFICATION_ICON = "gate_notification_icon";
        public static final String BAGGAGE_BELT_NOTIFICATION_ICON = "baggage_belt_notification_icon";
        public static final String TERMINAL_NOTIFICATION_ICON = "terminal_notification_icon";
        public static final String PRICE_ALERT_NOTIFICATION_ICON = "price_alert_notifications_icon";
        public static final String ECHECKIN_NOTIFICATION_ICON = "echeckin_notification_icon";
        public static final String HOTELS_NOTIFICATION_ICON = "hotels_notifications_icon";
        public static final String PICKUP_NOTIFICATION_OFFICE_ICON = "pickup_notification_office_icon";
        public static final String PICKUP_NOTIFICATION_PORT_ICON = "pickup_notification_port_icon";

        public DrawableResources() {
        }
    }
    /**
     * Names of URI query parameters. For a URI ending in "?dep=AAA&arr=BBB",
     * Uri.getQueryParameter(DEPARTURE) returns "AAA" and getQueryParameter(ARRIVAL) returns "BBB".
     * Inside this class, AIRLINE_CODE hides the top-level field of the same name; both hold
     * "airlineCode".
     */
    final class SearchQueryParameters{
        public static final String EXTENDED_DATES="extendedDates";
        public static final String DIRECT_FLIGHTS_ONLY="directFlightsOnly";
        public static final String DEPARTURE="dep";
        public static final String ARRIVAL="arr";
        public static final String INBOUND_DATE="ibDate";
        public static final String OUTBOUND_DATE="obDate";
        public static final String PASSENGERS_ADULT="passengersAdult";
        public static final String PASSENGERS_INFANT="passengersInfant";
        public static final String PASSENGERS_CHILD="passengersChild";
        public static final String DEPARTURE_COUNTRY="depCountry";
        public static final String ARRIVAL_COUNTRY="arrCountry";
        public static final String DEPARTURE_CITY="depCity";
        public static final String ARRIVAL_CITY="arrCity";
        public static final String AIRLINE_NAME="airlineName";
        public static final String AIRLINE_CODE="airlineCode";
        public static final String IS_ROUNDTRIP="isRoundtrip";

        public SearchQueryParameters() {
        }
    }
    /**
     * The permission names come from Manifest.permission, so they are the platform's own strings.
     * The int codes 1 to 5 are each distinct and non-negative; they are passed to a permission
     * request and returned in onRequestPermissionsResult. That callback is separate from
     * onActivityResult, so the same numbers in RequestCodes do not clash.
     */
    final class AndroidPermission {
        public static final String ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
        public static final String WRITE_CALENDAR = Manifest.permission.WRITE_CALENDAR;
        public static final String READ_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
        public static final String CALL_PHONE = Manifest.permission.CALL_PHONE;
        public static final int PERMISSIONS_REQUEST_CODE_LOCATION = 1;
        public static final int PERMISSIONS_REQUEST_CODE_STORAGE = 2;
        public static final int PERMISSIONS_REQUEST_CODE_CALL_PHONE = 3;
        public static final int PERMISSIONS_REQUEST_CODE_WRITE_CALENDAR = 4;
        /**
         * A second code for the same calendar permission, so two separate requests for it can be
         * told apart in the result callback.
         */
        public static final int PERMISSIONS_REQUEST_CODE_WRITE_CALENDAR2 = 5;

        public AndroidPermission() {
        }
    }
    /**
     * Action strings for broadcasts. An IntentFilter matches them by exact equality, and they
     * carry no package prefix, so each one is just its own word.
     */
    final class BroadcastIntents {
        public static final String PRICE_ALERT_FETCH = "PriceAlertFetch";
        public static final String EMAIL_ETICKET_SEND = "EmailEticketSend";
        public static final String USER_ORPHAN_BOOKINGS_FOUND = "OphanBookingsFound";
        public static final String GENERAL_ERROR = "GeneralError";
        public static final String USER_FORGOT_PASSWORD = "UserForgotPassword";
        public static final String USER_SIGNED_UP = "UserSignedUp";
        public static final String USER_SIGNED_UP_ERROR = "UserSignedUpError";
        public static final String USER_LOGGED_IN = "UserLoggedIn";
        public static final String USER_LOGGED_OUT = "UserLoggedOut";

        public BroadcastIntents() {
        }
    }
    /**
     * Three distinct modes, 0, 1 and 2; a switch over them needs a case for each, or a default.
     */
    final class CheckAvailabilityDetailsMode {
        public static final int CHECK_AVAILABILITY_MODE = 0;
        public static final int BOOK_TICKET_MODE = 1;
        public static final int GO_TO_RESULTS_MODE = 2;

        public CheckAvailabilityDetailsMode() {
        }
    }
    class DeepLinkingConstants {
        public static final String FAVOURITE_PATH = "/favorite";
        public static final String BOOKING_PATH = "/booking";
        public static final String SEARCH_PATH = "/search";
        public static final String OPEN_LINK_PATH = "/openLink";
        public static final String HOME_PATH = "/home";
        public static final String PRICE_ALERT_PATH = "/priceAlert";
        public static final String NOTIFICATION_PATH = "/notification";

        public DeepLinkingConstants() {
        }

        /**
         * The authority for links that are not tied to a single product section, next to the
         * flight, ferry and hotel authorities below.
         */
        public static final String MAIN_AUTHORITY = "main";

        public static final String FLIGHT_AUTHORITY = "flight";
        public static final String FERRY_AUTHORITY = "ferry";
        public static final String HOTEL_AUTHORITY = "hotel";
        public static final String EXTERNAL_AUTHORITY = "external";

        /**
         * Same text as Intent.ACTION_VIEW, the action carried by an intent that opens a URI such
         * as the deep links built from the constants above.
         */
        public static final String ANDROID_INTENT_ACTION_VIEW = "android.intent.action.VIEW";

    }
}
