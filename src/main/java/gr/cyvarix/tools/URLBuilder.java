/*
 * Builds the string URLs the app calls or opens, each from the current ApplicationConfiguration: a
 * scheme, an authority taken from a configured host (base, frontline, ferries, airport
 * autocomplete, Mule or config), then path segments and query parameters. Each URL is built on a
 * fresh Uri.Builder, so the class keeps no state beyond constant segment names, and its methods
 * can be called in any order. Most configured paths go in through path() or appendEncodedPath(),
 * which keep their '/' characters. Caller ids go in through appendPath() or
 * appendQueryParameter(), which percent-encode them. Optional ids are added only when non-empty,
 * and the shorter overloads pass null so that the collection URL results.
 */
package gr.cyvarix.tools;

import android.net.Uri;
import android.support.annotation.Nullable;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;

import io.reactivex.annotations.NonNull;

import java.text.MessageFormat;

public class URLBuilder implements Constants {
    private static final String FERRIES = "ferries";

    private static final String ACCOUNTS = "accounts";

    private static final String ADDRESSES = "addresses";

    private static final String PASSENGERS = "passengers";

    private static final String FLIGHT_BOOKINGS = "flight-bookings";

    /**
     * Holds a query string inside a path constant, so it must be added with appendEncodedPath (as
     * the orphan-booking method does); appendPath would encode the '?' and '=' and the server
     * would see one literal segment.
     */
    private static final String COUNT_ORPHAN_BOOKINGS = "flight-bookings?countOrphanFlightBookings=true";

    private static final String ATTACH_FLIGHT_BOOKINGS = "flight-bookings?attachFlightBookingsAutomatically=true";

    private static final String SEND_FLIGHT_BOOKING_CONFIRMATION = "sendConfirmationEmail";

    private static final String SEND_FLIGHT_BOOKING_E_TICKET = "sendEticket";

    private static final String NEAREST = "nearest";

    private static final String LIST_OF_BOOKING_IDS = "listOfBookingIds=true";

    private static final String AIRPORTS = "airports";

    private static final String FERRY_BOOKINGS = "ferry-bookings";

    public static final String FERRY_ITINERARIES = "ferry-itineraries";

    public static final String FERRY_AVAILABILITY = "ferry-availability";

    private static final String IS_NATIVE = "isNative";

    private static final String BOOKING_ID = "bookingID";

    private static final String MODULE_FLIGHT = "flight";

    private static final String FERRY_PAYMENT = "payment";

    private static final String AIRLINE_CODE = "airlineCode";

    /**
     * Starts with '&' and is concatenated to an already built URL string, so it only forms a
     * separate parameter when that URL already has a query, as the one from getFerriesURL does.
     */
    private static final String IS_NATIVE_PARAMETER = "&nativeApp";

    public static final String MULE_SYNC = "search-sync";

    public static final String MULE_ASYNC = "search-async";

    /**
     * Plain-http counterpart of getSecureBaseURL, with the same host and no path.
     */
    @Deprecated
    public static String getBaseURL() {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(getConfiguration().getBaseUrl())
                    .build()
                    .toString();
    }

    /**
     * Plain-http counterpart of getSecureFrontlineBaseURL.
     */
    @Deprecated
    public static String getFrontlineBaseURL() {
            return new Uri.Builder()
                    .scheme("http")
                    .authority(getConfiguration().getFrontlineBaseUrl())
                    .build()
                    .toString();
    }


    /**
     * The configured base URL is set as the authority, so it has to be a bare host, optionally
     * with a port, and not a full URL with scheme or path; the result is only scheme plus host.
     */
    public static String getSecureBaseURL() {
        return new Uri.Builder()
        .scheme("https")
        .authority(getConfiguration().getBaseUrl())
        .build()
        .toString();

    }

    public static String getSecureFrontlineBaseURL() {
            return new Uri.Builder()
                    .scheme("https")
                    .authority(getConfiguration().getFrontlineBaseUrl())
                    .build()
                    .toString();
    }

    /**
     * The autocomplete path is added with appendEncodedPath, so its slashes stay as separators and
     * the configured value is not encoded a second time.
     */
    public static String getAirportAutocompleteURL()  {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getAirportAutoCompleteUrl())
                .appendEncodedPath(getConfiguration().getAirportAutoCompletePath())
                .build()
                .toString();
    }


    /**
     * Uses the autocomplete host but a fixed path of three separately encoded segments,
     * flight/airports/nearest, instead of the configured autocomplete path.
     */
    public static String getNearbyAirportsURL(){
        return  new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getAirportAutoCompleteUrl())
                .appendPath(MODULE_FLIGHT)
                .appendPath(AIRPORTS)
                .appendPath(NEAREST)
                .build()
                .toString();
    }

    /**
     * For bookingId "123" the result ends in "/ferries/payment?bookingID=123&nativeApp". The
     * native flag is glued on after toString(), so it follows the encoded query and carries no
     * value.
     */
    public static String getFerriesURL(String bookingId) {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getFerriesBaseUrl())
                .appendPath(FERRIES)
                .appendPath(FERRY_PAYMENT)
                .appendQueryParameter(BOOKING_ID, bookingId)
                .build()
                .toString() + IS_NATIVE_PARAMETER;

    }


    /**
     * path() replaces the whole path with the configured check-in path and keeps its '/'
     * characters. For a null or empty airlineCode the result is the same as the no-argument
     * overload; otherwise "?airlineCode=<code>" is added, encoded.
     */
    public static String getFlightCheckInURL(@Nullable String airlineCode) {

        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getFlightCheckInUrl());
        //airlineCode can be null
        if (StringUtils.isNotEmpty(airlineCode)) {
            builder.appendQueryParameter(AIRLINE_CODE, airlineCode);
        }

        return builder.build().toString();

    }

    public static String getFlightCheckInURL() {

        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getFlightCheckInUrl())
                .build()
                .toString();
    }
    
    /**
     * The basket and basket-item URLs differ only in the configured path that path() sets on the
     * base host.
     */
    public static String getFlightBasketURL() {

        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getConfigurationApiBasketURL())
                .build()
                .toString();
    }

    public static String getFlightBasketItemURL() {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getConfigurationApiBasketItemURL())
                .build()
                .toString();
    }

    /**
     * Uses the frontline host. appendPath encodes the configured checkout value as one segment, so
     * a '/' inside it would become %2F; itemId follows as its own encoded segment.
     */
    public static String getCheckoutItemURL(String itemId) {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getFrontlineBaseUrl())
                .appendPath(getConfiguration()
                        .getConfigurationApiCheckoutItemURL())
                .appendPath(itemId)
                .build()
                .toString();
    }

    public static String getAuthorizationURL() {

        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getAuthorizationPath())
                .build()
                .toString();
    }

    public static String getFlightSearchURL() {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getFlightSearchPath())
                .build()
                .toString();
    }

    /**
     * Same configured contact-form path as getTPContactForm, but on the frontline host instead of
     * the base host.
     */
    public static String getContactFormURL() {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getFrontlineBaseUrl())
                .path(getConfiguration()
                        .getContactFormPath())
                .build()
                .toString();
    }

    public static String getUserLoginURL() {

        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getUserAuthorisationPath())
                .build()
                .toString();
    }

    /**
     * The configured user path is the shared prefix of every per-user URL below; userId is
     * appended as one encoded segment, so a '/' in it cannot add extra segments.
     */
    public static String getUserFetchURL(String userId) {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getUserFetchPath())
                .appendPath(userId)
                .build()
                .toString();
    }

    /**
     * Same URL as getUserFetchURL without a user id, which gives the user collection itself.
     */
    public static String getSignUpURL() {

        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getUserFetchPath())
                .build()
                .toString();
    }

    /**
     * appendEncodedPath adds the document-requirement path verbatim, slashes included.
     */
    public static String getDocsRequirementURL() {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .appendEncodedPath(getConfiguration()
                        .getGlobalConfigurationProperties()
                        .getDocRequirementPath())
                .build()
                .toString();
    }

    /**
     * Extends the requirement URL with airlineCode through appendEncodedPath, so the code goes in
     * unencoded and any '/' in it adds further segments.
     */
    public static String getDocsUploadURL(@NonNull String airlineCode) {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .appendEncodedPath(getConfiguration()
                        .getGlobalConfigurationProperties()
                        .getDocRequirementPath())
                .appendEncodedPath(airlineCode)
                .build()
                .toString();
    }


    /**
     * The sync and async Mule URLs share host and base path from the global properties and differ
     * only in their final fixed segment.
     */
    public static String getMuleSyncUrl(){
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getGlobalConfigurationProperties()
                        .getMuleUrl())
                .appendEncodedPath(getConfiguration()
                        .getGlobalConfigurationProperties()
                        .getMulePath())
                .appendEncodedPath(MULE_SYNC)
                .build()
                .toString();
    }

    public static String getMuleAsyncUrl(){
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getGlobalConfigurationProperties()
                        .getMuleUrl())
                .appendEncodedPath(getConfiguration()
                        .getGlobalConfigurationProperties()
                        .getMulePath())
                .appendEncodedPath(MULE_ASYNC)
                .build()
                .toString();
    }

    /**
     * The configured redirect path is a MessageFormat pattern whose {0}, {1} and {2} receive sup,
     * itineraryId and bookingSessionId. For example, a pattern "a/{0}/{1}/{2}" with "s", "7" and
     * "9" yields "a/s/7/9". MessageFormat treats apostrophes in the pattern as quoting. The result
     * goes in through appendEncodedPath, so the arguments are not percent-encoded.
     */
    public static String getMuleRedirectUrl(String sup, String itineraryId,String bookingSessionId){
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getGlobalConfigurationProperties()
                        .getMuleRedirectUrl())
                .appendEncodedPath(MessageFormat.format(
                        getConfiguration()
                        .getGlobalConfigurationProperties()
                        .getMuleRedirectPath(),sup,itineraryId,bookingSessionId))
                .build()
                .toString();
    }


    /**
     * Host and path both come from the global properties, not from the base URL settings.
     */
    public static String getConfigURL(){
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getGlobalConfigurationProperties()
                        .getConfigUrl())
                .appendEncodedPath(getConfiguration()
                        .getGlobalConfigurationProperties()
                        .getConfigPath())
                .build()
                .toString();
    }


    /**
     * Every URL method calls this anew, so each URL reflects the configuration at the moment of
     * the call; nothing is cached here.
     */
    private static ApplicationConfiguration getConfiguration(){
        return ApplicationConfiguration.getConfiguration();
    }


    /**
     * Gives <user path>/<userId>/accounts/<accountId>, with both ids encoded as single segments.
     */
    public static String getUserUpdateAccountURL(String userId, String accountId) {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getUserFetchPath())
                .appendPath(userId)
                .appendPath(ACCOUNTS)
                .appendPath(accountId)
                .build()
                .toString();
    }

    /**
     * Passes null for the passenger id, so the passenger-list URL results.
     */
    public static String getUserPassengersURL(String userId) {
        return getUserPassengersURL(userId, null);
    }

    public static String getUserPassengersURL(String userId, String passengerId) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getUserFetchPath())
                .appendPath(userId)
                .appendPath(PASSENGERS);
        // The passenger id segment is added only when the id is non-empty, which turns the list
        // URL into a single-passenger URL.
        if (StringUtils.isNoneEmpty(passengerId)) {
            builder.appendPath(passengerId);
        }

        return builder.build().toString();
    }

    public static String getUserAddressesURL(String userId) {
        return getUserAddressesURL(userId, null);
    }


    public static String getUserAddressesURL(String userId, String addressId) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getUserFetchPath())
                .appendPath(userId)
                .appendPath(ADDRESSES);
        // The same optional-segment rule as for passengers applies here: with no address id the
        // result is the address list.
        if (StringUtils.isNoneEmpty(addressId)) {
            builder.appendPath(addressId);
        }

        return builder.build().toString();
    }

    public static String getFlightBookingURL(String userId) {
        return getFlightBookingURL(userId, null);
    }

    public static String getFlightBookingURL(String userId, String bookingId) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getUserFetchPath())
                .appendPath(userId)
                .appendPath(FLIGHT_BOOKINGS);

        // With a booking id the result is <user path>/<userId>/flight-bookings/<bookingId>;
        // without one it stops at flight-bookings.
        if (StringUtils.isNoneEmpty(bookingId)) {
            builder.appendPath(bookingId);
        }
        return builder.build().toString();
    }

    public static String getFerryBookingURL(String userId) {
        return getFerryBookingURL(userId, null);
    }

    public static String getFerryBookingURL(String userId, String bookingId) {

        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration()
                        .getBaseUrl())
                .path(getConfiguration()
                        .getUserFetchPath())
                .appendPath(userId)
                .appendPath(FERRY_BOOKINGS);

        // Same shape as the flight-booking URL, with a ferry-bookings segment.
        if (StringUtils.isNoneEmpty(bookingId)) {
            builder.appendPath(bookingId);
        }
        return builder.build().toString();
    }

    public static String getFerryItinerariesURL() {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getFerriesPath())
                .appendPath(FERRY_ITINERARIES)
                .build()
                .toString();
    }

    /**
     * Builds exactly the same URL as getFerryItinerariesURL: the ferries path plus
     * ferry-itineraries.
     */
    public static String getFerryRetrieveResultsURL() {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getFerriesPath())
                .appendPath(FERRY_ITINERARIES)
                .build()
                .toString();
    }

    /**
     * Query parameters keep their append order: token 42 gives
     * ".../ferry-availability?isNative=1&bookingID=42", with the int turned into its decimal
     * string.
     */
    public static String getFerryAvailabilityURL(int token) {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getFerriesPath())
                .appendPath(FERRY_AVAILABILITY)
                .appendQueryParameter(IS_NATIVE, "1")
                .appendQueryParameter(BOOKING_ID, String.valueOf(token))
                .build()
                .toString();
    }

    /**
     * Because COUNT_ORPHAN_BOOKINGS goes in through appendEncodedPath, the result ends in
     * "/<userId>/flight-bookings?countOrphanFlightBookings=true", with the '?' kept literal and
     * reading as a query.
     */
    public static String getFlightBookingURLForOrphanBookings(String userId) {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getUserFetchPath())
                .appendPath(userId)
                .appendEncodedPath(COUNT_ORPHAN_BOOKINGS)
                .build()
                .toString();
    }

    /**
     * Same technique as the orphan-count URL, with the automatic-attach query baked into the
     * constant.
     */
    public static String getAutoAttachFlightBookingURL(String userId) {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getUserFetchPath())
                .appendPath(userId)
                .appendEncodedPath(ATTACH_FLIGHT_BOOKINGS)
                .build()
                .toString();
    }

    /**
     * status becomes the value of sendConfirmationEmail; for status "true" the result ends in
     * "/flight-bookings/<bookingId>?sendConfirmationEmail=true".
     */
    public static String getFlightBookingURLForConfirmationSend(String userId, String bookingId, String status) {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getUserFetchPath())
                .appendPath(userId)
                .appendPath(FLIGHT_BOOKINGS)
                .appendPath(bookingId)
                .appendQueryParameter(SEND_FLIGHT_BOOKING_CONFIRMATION, status)
                .build()
                .toString();
    }

    /**
     * Identical to the confirmation URL except that the query key is sendEticket.
     */
    public static String getFlightBookingURLForETicketSend(String userId, String bookingId, String status) {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getUserFetchPath())
                .appendPath(userId)
                .appendPath(FLIGHT_BOOKINGS)
                .appendPath(bookingId)
                .appendQueryParameter(SEND_FLIGHT_BOOKING_E_TICKET, status)
                .build()
                .toString();
    }

    public static String getFerryBookingWebviewURL() {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                //This contains "/" and should not be converted to %2F later on the flow
                .appendEncodedPath(getConfiguration().getUserFerryBookingPath())
                .build()
                .toString();
    }

    /**
     * path() keeps the slashes of the configured flights path, while the results value is added by
     * appendPath as one encoded segment.
     */
    public static String getOldCheckoutUrl() {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getFlightsURLPath())
                .appendPath(getConfiguration().getFlightResultsUrl())
                .build()
                .toString();
    }

    public static String getTPContactForm() {
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getContactFormPath())
                .build()
                .toString();

    }

    public static String getPriceAlertURL() {
        return getPriceAlertURL(null);
    }

    /**
     * With no alert id the result is the price-alert collection; a non-empty id adds one encoded
     * segment.
     */
    public static String getPriceAlertURL(String alertId) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getConfigurationPriceAlertPath());


        if(StringUtils.isNoneEmpty(alertId)) {
            builder.appendPath(alertId);
        }

        return builder.build().toString();

    }

    /**
     * Base host plus the configured ferry-ticket pickup path, with its slashes kept by path().
     */
    public static String getFerryTicketPickupUrl(){
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getFerryTicketPickupPath())
                .build()
                .toString();
    }

    /**
     * Base host plus the configured flight-stats path.
     */
    public static String getFlightStatsUrl(){
        return new Uri.Builder()
                .scheme("https")
                .authority(getConfiguration().getBaseUrl())
                .path(getConfiguration().getFlightStatsPath())
                .build()
                .toString();
    }
}
