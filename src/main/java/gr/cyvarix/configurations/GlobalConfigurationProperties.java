/*
 * Holds thirty-one String settings, each tagged with an @Property key, and passes the Context and
 * file name to AssetsProperties in the constructor. Getters return whatever value is currently
 * held, and setters replace it in memory only. Eight setters are synchronized on this instance and
 * the rest are not. No getter takes that lock.
 */
package gr.cyvarix.configurations;

import android.content.Context;

import com.brivelix.assetsproperties.AssetsProperties;
import com.brivelix.assetsproperties.Property;

public class GlobalConfigurationProperties extends AssetsProperties {

    @Property("ferriesPath")
    private String ferriesPath;

    @Property("hotelsUrl")
    private String hotelsUrl;

    /**
     * The key "nearesAirportsPath" is spelled differently from the field nearestAirportsPath and
     * its getter. Renaming the field leaves the key as it is, but changing the key string changes
     * which entry the field is tied to.
     */
    @Property("nearesAirportsPath")
    private String nearestAirportsPath;

    @Property("configPath")
    private String configPath;

    @Property("docRequirementPath")
    private String docRequirementPath;

    @Property("tokenUsername")
    private String tokenUsername;

    /**
     * Kept as a plain String for as long as this object lives. getTokenPassword hands out the same
     * reference, and setTokenPassword replaces it without any check.
     */
    @Property("tokenPassword")
    private String tokenPassword;

    @Property("contactUs")
    private String contactUs;

    @Property("contactFormUrl")
    private String contactFormUrl;

    /**
     * The key "authPath" differs from both the field authorizationPath and the getter
     * getAuthorizationPath. Searching the properties file for the getter's name will not find this
     * entry.
     */
    @Property("authPath")
    private String authorizationPath;

    @Property("flightSearchPath")
    private String flightSearchPath;

    @Property("flightStatsPath")
    private String flightStatsPath;

    /**
     * Stored as a String, so nothing here parses it as a number. Leading zeros or non-digit
     * characters pass through the getter unchanged.
     */
    @Property("gcmProjectNumber")
    private String gcmProjectNumber;

    @Property("flightCheckInUrl")
    private String flightCheckInUrl;

    @Property("userAuthPath")
    private String userAuthPath;

    @Property("frontlineFerriesBaseUrl")
    private String frontlineFerriesBaseUrl;

    @Property("userFetchPath")
    private String userFetchPath;

    @Property("userFerryBookingPath")
    private String userFerryBookingPath;

    @Property("googleNavigateUrl")
    private String googleNavigateUrl;

    @Property("muleUrl")
    private String muleUrl;

    @Property("mulePath")
    private String mulePath;

    @Property("muleRedirectUrl")
    private String muleRedirectUrl;

    @Property("muleRedirectPath")
    private String muleRedirectPath;

    @Property("configUrl")
    private String configUrl;

    @Property("apiCheckoutUrl")
    private String apiCheckoutUrl;

    @Property("hotelsResultsUrl")
    private String hotelsResultsUrl;

    @Property("priceAlertPath")
    private String priceAlertPath;

    @Property("ferryTicketPickupPath")
    private String ferryTicketPickupPath;

    @Property("airportAutoCompletePath")
    private String airportAutoCompletePath;

    @Property("apiBasketUrl")
    private String apiBasketUrl;

    @Property("apiBasketItemUrl")
    private String apiBasketItemUrl;

    /**
     * None of the thirty-one fields has an initialiser, so anything the superclass constructor
     * assigns survives construction. Any field it does not assign reads null until its setter
     * runs. Adding an initialiser later would run after super(...) and overwrite the assigned
     * value.
     */
    public GlobalConfigurationProperties(Context context, String propertiesFileName) {
        super(context, propertiesFileName);
    }

    public String getFerriesPath() {
        return ferriesPath;
    }

    /**
     * Holds this instance's monitor while assigning. The same applies to setDocRequirementPath,
     * setConfigUrl, setConfigPath and the four mule setters. getFerriesPath reads without the
     * lock, so the lock only orders these synchronized setters against each other.
     */
    public synchronized void setFerriesPath(String ferriesPath) {
        this.ferriesPath = ferriesPath;
    }

    public String getHotelsUrl() {
        return hotelsUrl;
    }

    public void setHotelsUrl(String hotelsUrl) {
        this.hotelsUrl = hotelsUrl;
    }

    public String getAuthorizationPath() {
        return authorizationPath;
    }

    public void setAuthorizationPath(String authorizationPath) {
        this.authorizationPath = authorizationPath;
    }

    public String getFlightSearchPath() {
        return flightSearchPath;
    }

    public void setFlightSearchPath(String flightSearchPath) {
        this.flightSearchPath = flightSearchPath;
    }

    public String getApiBasketUrl() {
        return apiBasketUrl;
    }

    public void setApiBasketUrl(String apiBasketUrl) {
        this.apiBasketUrl = apiBasketUrl;
    }

    public String getApiBasketItemUrl() {
        return apiBasketItemUrl;
    }

    public void setApiBasketItemUrl(String apiBasketItemUrl) {
        this.apiBasketItemUrl = apiBasketItemUrl;
    }

    public String getTokenUsername() {
        return tokenUsername;
    }

    public void setTokenUsername(String tokenUsername) {
        this.tokenUsername = tokenUsername;
    }

    /**
     * Returns null if neither the superclass nor setTokenPassword has assigned a value, so callers
     * building a request must handle that case.
     */
    public String getTokenPassword() {
        return tokenPassword;
    }

    public void setTokenPassword(String tokenPassword) {
        this.tokenPassword = tokenPassword;
    }

    public String getApiCheckoutUrl() {
        return apiCheckoutUrl;
    }

    public void setApiCheckoutUrl(String apiCheckoutUrl) {
        this.apiCheckoutUrl = apiCheckoutUrl;
    }

    public String getGcmProjectNumber() {
        return gcmProjectNumber;
    }

    public void setGcmProjectNumber(String gcmProjectNumber) {
        this.gcmProjectNumber = gcmProjectNumber;
    }

    public String getAirportAutoCompletePath() {
        return airportAutoCompletePath;
    }

    public void setAirportAutoCompletePath(String airportAutoCompletePath) {
        this.airportAutoCompletePath = airportAutoCompletePath;
    }

    public String getFlightCheckInUrl() {
        return flightCheckInUrl;
    }

    public void setFlightCheckInUrl(String flightCheckInUrl) {
        this.flightCheckInUrl = flightCheckInUrl;
    }

    public String getFrontlineFerriesBaseUrl() {
        return frontlineFerriesBaseUrl;
    }

    public void setFrontlineFerriesBaseUrl(String frontlineFerriesBaseUrl) {
        this.frontlineFerriesBaseUrl = frontlineFerriesBaseUrl;
    }

    public String getUserAuthPath() {
        return userAuthPath;
    }

    public void setUserAuthPath(String userAuthPath) {
        this.userAuthPath = userAuthPath;
    }

    public String getNearestAirportsPath() {
        return nearestAirportsPath;
    }

    public void setNearestAirportsPath(String nearestAirportsPath) {
        this.nearestAirportsPath = nearestAirportsPath;
    }

    public String getContactFormUrl() {
        return contactFormUrl;
    }

    public void setContactFormUrl(String contactFormUrl) {
        this.contactFormUrl = contactFormUrl;
    }

    public String getUserFetchPath() {
        return userFetchPath;
    }

    public void setUserFetchPath(String userFetchPath) {
        this.userFetchPath = userFetchPath;
    }

    public String getUserFerryBookingPath() {
        return userFerryBookingPath;
    }

    public void setUserFerryBookingPath(String userFerryBookingPath) {
        this.userFerryBookingPath = userFerryBookingPath;
    }

    public String getHotelsResultsUrl() {
        return hotelsResultsUrl;
    }

    public void setHotelsResultsUrl(String hotelsResultsUrl) {
        this.hotelsResultsUrl = hotelsResultsUrl;
    }

    public String getPriceAlertPath() {
        return priceAlertPath;
    }

    public void setPriceAlertPath(String priceAlertPath) {
        this.priceAlertPath = priceAlertPath;
    }

    public String getFerryTicketPickupPath() {
        return ferryTicketPickupPath;
    }

    public void setFerryTicketPickupPath(String ferryTicketPickupPath) {
        this.ferryTicketPickupPath = ferryTicketPickupPath;
    }

    public String getGoogleNavigateUrl() {
        return googleNavigateUrl;
    }

    public void setGoogleNavigateUrl(String googleNavigateUrl) {
        this.googleNavigateUrl = googleNavigateUrl;
    }

    public String getFlightStatsPath() {
        return flightStatsPath;
    }

    public void setFlightStatsPath(String flightStatsPath) {
        this.flightStatsPath = flightStatsPath;
    }

    public String getDocRequirementPath() {
        return docRequirementPath;
    }

    /**
     * Synchronized like setFerriesPath, but each synchronized setter locks on its own call.
     * Updating several of them is a series of separate lock acquisitions, not one step.
     */
    public synchronized void setDocRequirementPath(String docRequirementPath) {
        this.docRequirementPath = docRequirementPath;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    /**
     * setConfigUrl and setConfigPath take the lock one after the other. A reader running between
     * the two calls can see the new URL paired with the old path.
     */
    public synchronized void setConfigUrl(String configUrl) {
        this.configUrl = configUrl;
    }

    public String getConfigPath() {
        return configPath;
    }

    /**
     * Changing the config path alone leaves configUrl as it was. Callers that join the two values
     * get the old URL with the new path until setConfigUrl is also called.
     */
    public synchronized void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public String getContactUs() {
        return contactUs;
    }

    public void setContactUs(String contactUs) {
        this.contactUs = contactUs;
    }

    public String getMuleUrl() {
        return muleUrl;
    }

    /**
     * The four mule setters each lock and release separately. After setMuleUrl returns,
     * getMulePath, getMuleRedirectUrl and getMuleRedirectPath still return their earlier values
     * until their own setters run.
     */
    public synchronized void setMuleUrl(String muleUrl) {
        this.muleUrl = muleUrl;
    }

    public String getMulePath() {
        return mulePath;
    }

    public synchronized void setMulePath(String mulePath) {
        this.mulePath = mulePath;
    }

    public String getMuleRedirectUrl() {
        return muleRedirectUrl;
    }

    public synchronized void setMuleRedirectUrl(String muleRedirectUrl) {
        this.muleRedirectUrl = muleRedirectUrl;
    }

    public String getMuleRedirectPath() {
        return muleRedirectPath;
    }

    /**
     * The last synchronized setter. Like the others, it only affects this object in memory, and a
     * new instance built from the same file name starts from whatever the superclass assigns, not
     * from this value.
     */
    public synchronized void setMuleRedirectPath(String muleRedirectPath) {
        this.muleRedirectPath = muleRedirectPath;
    }
}
