package com.brivelix.models.alert.retro.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The alert settings of {@link AlertApiRequest} as sent to the API, read back from the JSON of
 * {@link com.brivelix.models.alert.gson.PriceAlertData}. Every value is kept as the text that JSON
 * held: the expiry date in the market date format, the maximum price as a number and the paused
 * flag as "0" or "1".
 */
public class PriceAlertData {

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;

    @SerializedName("maxPrice")
    @Expose
    private String maxPrice;

    @SerializedName("userID")
    @Expose
    private String userId;

    @SerializedName("isPaused")
    @Expose
    private String pause;

    //region Getters

    public String getEmail() {
        return email;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public String getUserId() {
        return userId;
    }

    public String getPause() {
        return pause;
    }

    //endregion Getters
}
