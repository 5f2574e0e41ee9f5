/*
 * Holds seven locale settings, six Strings and one boolean, each tagged with an @Property key, and
 * passes the Context and file name to AssetsProperties. Getters return the current value and
 * setters replace it in memory only.
 */
package gr.cyvarix.configurations;

import android.content.Context;

import com.brivelix.assetsproperties.AssetsProperties;
import com.brivelix.assetsproperties.Property;

public class LocaleConfigurationProperties extends AssetsProperties {

    @Property("privacyUrl")
    private String privacyUrl;

    @Property("termsUrl")
    private String termsUrl;

    @Property("contactUrl")
    private String contactUrl;

    @Property("airportAutoCompleteUrl")
    private String airportAutoCompleteUrl;

    @Property("currentLocale")
    private String currentLocale;

    /**
     * Being a primitive boolean, this reads false if nothing assigns it, never null. Callers of
     * isEnableBackendDebugging cannot tell that case from an assigned false.
     */
    @Property("enableBackendDebugging")
    private boolean enableBackendDebugging;

    /**
     * The key uses hyphens, "mobile-api-email", unlike the field name and the other keys here. The
     * entry it is tied to must keep exactly that hyphenated form.
     */
    @Property("mobile-api-email")
    private String mobileApiEmail;

    /**
     * No field here has an initialiser, so values the superclass constructor assigns are kept.
     * Adding one later would run after super(...) and overwrite them.
     */
    public LocaleConfigurationProperties(Context context, String propertiesFileName) {
        super(context, propertiesFileName);
    }

    public boolean isEnableBackendDebugging() {
        return enableBackendDebugging;
    }

    public void setEnableBackendDebugging(boolean enableBackendDebugging) {
        this.enableBackendDebugging = enableBackendDebugging;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = termsUrl;
    }

    public String getContactUrl() {
        return contactUrl;
    }

    public void setContactUrl(String contactUrl) {
        this.contactUrl = contactUrl;
    }

    public String getCurrentLocale() {
        return currentLocale;
    }

    public void setCurrentLocale(String currentLocale) {
        this.currentLocale = currentLocale;
    }

    public String getAirportAutoCompleteUrl() {
        return airportAutoCompleteUrl;
    }

    public void setAirportAutoCompleteUrl(String airportAutoCompleteUrl) {
        this.airportAutoCompleteUrl = airportAutoCompleteUrl;
    }

    public String getMobileApiEmail() {
        return mobileApiEmail;
    }

    public void setMobileApiEmail(String mobileApiEmail) {
        this.mobileApiEmail = mobileApiEmail;
    }
}
