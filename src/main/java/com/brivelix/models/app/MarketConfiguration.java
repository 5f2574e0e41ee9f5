/*
 * Per-market settings read by Gson from JSON: feature flags, display text, API and web URLs,
 * module ID lists, and invoice and bank-deposit options. Each field maps through @SerializedName
 * to a JSON key spelled the same way. @Expose marks every field for Gson builders that only handle
 * exposed fields. The class has no logic, so callers read the parsed values through the getters.
 */
package com.brivelix.models.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketConfiguration {

    /**
     * Booleans default to false, so a market whose JSON leaves out "active" reads as inactive
     * through isActive().
     */
    @Expose
    @SerializedName("active")
    private boolean active;

    /**
     * The field keeps the "is" prefix so it matches the JSON key "isFrontline"; its accessors are
     * isFrontline() and setFrontline().
     */
    @Expose
    @SerializedName("isFrontline")
    private boolean isFrontline;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("countryCode")
    private String countryCode;

    @Expose
    @SerializedName("supportsInvoice")
    private boolean supportsInvoice;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * The list fields start as null, not empty, and stay null when their key is missing from the
     * JSON, so readers of these getters must handle null as well as an empty list.
     */
    @Expose
    @SerializedName("availableModuleIDs")
    private List<Integer> availableModuleIDs = null;

    /**
     * Stored apart from availableModuleIDs; the class does not relate the two lists or check one
     * against the other.
     */
    @Expose
    @SerializedName("homeAvailableModuleIDs")
    private List<Integer> homeAvailableModuleIDs = null;

    @Expose
    @SerializedName("apiUrl")
    private String apiUrl;

    @Expose
    @SerializedName("frontlineBaseUrl")
    private String frontlineBaseUrl;

    @Expose
    @SerializedName("flightsUrlPath")
    private String flightsUrlPath;

    @Expose
    @SerializedName("flightResultsUrl")
    private String flightResultsUrl;

    @Expose
    @SerializedName("companyPhone")
    private String companyPhone;

    @Expose
    @SerializedName("googleAnalyticsKey")
    private String googleAnalyticsKey;

    /**
     * Kept as an unparsed string; turning it into a locale is left to whoever reads it.
     */
    @Expose
    @SerializedName("currentCurrencyLocale")
    private String currentCurrencyLocale;

    /**
     * Also an unparsed string; no pattern check happens here.
     */
    @Expose
    @SerializedName("marketDateFormatter")
    private String marketDateFormatter;

    /**
     * Set independently of bankDepositAccounts, so this flag can be true while the account list is
     * null or empty.
     */
    @Expose
    @SerializedName("bankDepositEnabled")
    private boolean bankDepositEnabled;

    @Expose
    @SerializedName("bankDepositAccounts")
    private List<String> bankDepositAccounts = null;

    @Expose
    @SerializedName("facebookURL")
    private String facebookURL;

    /**
     * Names of invoice fields to hide, held as plain strings, and null when absent, like the other
     * lists.
     */
    @Expose
    @SerializedName("hiddenInvoiceFields")
    private List<String> hiddenInvoiceFields = null;

    public boolean isActive() {
        return active;
    }

    /**
     * Synchronized on this instance, as is setFrontline; the other setters and all getters take no
     * lock.
     */
    public synchronized void setActive(boolean active) {
        this.active = active;
    }

    public boolean isFrontline() {
        return isFrontline;
    }

    public synchronized void setFrontline(boolean isFrontline) {
        this.isFrontline = isFrontline;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public boolean isSupportsInvoice() {
        return supportsInvoice;
    }

    public void setSupportsInvoice(boolean supportsInvoice) {
        this.supportsInvoice = supportsInvoice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public List<Integer> getAvailableModuleIDs() {
        return availableModuleIDs;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getAvailableModuleIDs().
     */
    public void setAvailableModuleIDs(List<Integer> availableModuleIDs) {
        this.availableModuleIDs = availableModuleIDs;
    }

    public List<Integer> getHomeAvailableModuleIDs() {
        return homeAvailableModuleIDs;
    }

    public void setHomeAvailableModuleIDs(List<Integer> homeAvailableModuleIDs) {
        this.homeAvailableModuleIDs = homeAvailableModuleIDs;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public void setApiUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public String getFrontlineBaseUrl() {
        return frontlineBaseUrl;
    }

    public void setFrontlineBaseUrl(String frontlineBaseUrl) {
        this.frontlineBaseUrl = frontlineBaseUrl;
    }

    public String getFlightsUrlPath() {
        return flightsUrlPath;
    }

    public void setFlightsUrlPath(String flightsUrlPath) {
        this.flightsUrlPath = flightsUrlPath;
    }

    public String getFlightResultsUrl() {
        return flightResultsUrl;
    }

    public void setFlightResultsUrl(String flightResultsUrl) {
        this.flightResultsUrl = flightResultsUrl;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getGoogleAnalyticsKey() {
        return googleAnalyticsKey;
    }

    public void setGoogleAnalyticsKey(String googleAnalyticsKey) {
        this.googleAnalyticsKey = googleAnalyticsKey;
    }

    public String getCurrentCurrencyLocale() {
        return currentCurrencyLocale;
    }

    public void setCurrentCurrencyLocale(String currentCurrencyLocale) {
        this.currentCurrencyLocale = currentCurrencyLocale;
    }

    public String getMarketDateFormatter() {
        return marketDateFormatter;
    }

    public void setMarketDateFormatter(String marketDateFormatter) {
        this.marketDateFormatter = marketDateFormatter;
    }

    public boolean isBankDepositEnabled() {
        return bankDepositEnabled;
    }

    public void setBankDepositEnabled(boolean bankDepositEnabled) {
        this.bankDepositEnabled = bankDepositEnabled;
    }

    public List<String> getBankDepositAccounts() {
        return bankDepositAccounts;
    }

    public void setBankDepositAccounts(List<String> bankDepositAccounts) {
        this.bankDepositAccounts = bankDepositAccounts;
    }

    public String getFacebookURL() {
        return facebookURL;
    }

    public void setFacebookURL(String facebookURL) {
        this.facebookURL = facebookURL;
    }

    public List<String> getHiddenInvoiceFields() {
        return hiddenInvoiceFields;
    }

    public void setHiddenInvoiceFields(List<String> hiddenInvoiceFields) {
        this.hiddenInvoiceFields = hiddenInvoiceFields;
    }

}
