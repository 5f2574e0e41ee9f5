/*
 * Plain Gson model of one stored flight price alert, read field by field from JSON keys that
 * differ from the Java names. It holds identifiers, the owner's contact data, price limits, a
 * counter and timestamps. These are reached only through getters and setters, with no checks or
 * derived values. It is Serializable and so is every field type it declares, so a whole alert can
 * pass through Java serialization.
 */
package com.brivelix.models.alert.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class PriceAlert implements Serializable {

    @SerializedName("flightPriceAlertID")
    private String id;

    /**
     * Reads the same key as SearchQuery.id, which links the alert to its query.
     */
    @SerializedName("flightSearchQueryID")
    private String flightSearchQueryId;

    @SerializedName("userID")
    private String userId;

    @SerializedName("email")
    private String email;

    /**
     * Kept as the raw text of isPaused rather than as a boolean, so callers must interpret the
     * value themselves.
     */
    @SerializedName("isPaused")
    private String paused;

    /**
     * BigDecimal keeps prices exact, and a JSON number such as 199.90 arrives with its scale.
     * Compare prices with compareTo rather than equals, since 199.9 and 199.90 differ under
     * equals.
     */
    @SerializedName("maxPrice")
    private BigDecimal maxPrice;

    @SerializedName("lowestAvailablePrice")
    private BigDecimal lowestAvailablePrice;

    /**
     * Held as text, so parse it before counting or comparing; in string order "10" sorts before
     * "9".
     */
    @SerializedName("notificationCounter")
    private String notificationCounter;

    /**
     * Dates are parsed with the date format the reading Gson instance is configured with, and a
     * missing key leaves the field null.
     */
    @SerializedName("dateChecked")
    private Date dateChecked;

    @SerializedName("dateModified")
    private Date dateModified;

    @SerializedName("dateDeleted")
    private Date dateDeleted;

    @SerializedName("wingID")
    private String wingId;

    @SerializedName("preferredLocale")
    private String preferredLocale;

    @SerializedName("cryptedKey")
    private String cryptedKey;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFlightSearchQueryId() {
        return flightSearchQueryId;
    }

    public void setFlightSearchQueryId(String flightSearchQueryId) {
        this.flightSearchQueryId = flightSearchQueryId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPaused() {
        return paused;
    }

    public void setPaused(String paused) {
        this.paused = paused;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public BigDecimal getLowestAvailablePrice() {
        return lowestAvailablePrice;
    }

    public void setLowestAvailablePrice(BigDecimal lowestAvailablePrice) {
        this.lowestAvailablePrice = lowestAvailablePrice;
    }

    public String getNotificationCounter() {
        return notificationCounter;
    }

    public void setNotificationCounter(String notificationCounter) {
        this.notificationCounter = notificationCounter;
    }

    public Date getDateChecked() {
        return dateChecked;
    }

    public void setDateChecked(Date dateChecked) {
        this.dateChecked = dateChecked;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    public Date getDateDeleted() {
        return dateDeleted;
    }

    public void setDateDeleted(Date dateDeleted) {
        this.dateDeleted = dateDeleted;
    }

    public String getWingId() {
        return wingId;
    }

    public void setWingId(String wingId) {
        this.wingId = wingId;
    }

    public String getPreferredLocale() {
        return preferredLocale;
    }

    public void setPreferredLocale(String preferredLocale) {
        this.preferredLocale = preferredLocale;
    }

    public String getCryptedKey() {
        return cryptedKey;
    }

    public void setCryptedKey(String cryptedKey) {
        this.cryptedKey = cryptedKey;
    }
}
