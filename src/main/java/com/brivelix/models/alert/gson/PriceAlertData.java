package com.brivelix.models.alert.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The alert settings of a price alert request, written under "flightPriceAlertData". Keys follow
 * {@link PriceAlert}. Date, BigDecimal and Boolean are written by whatever adapters the Gson
 * instance registers for those types.
 */
public class PriceAlertData implements Serializable {

    @SerializedName("email")
    private String email;

    @SerializedName("expiryDate")
    private Date expiryDate;

    @SerializedName("maxPrice")
    private BigDecimal maxPrice;

    /**
     * Set only for a logged-in user.
     */
    @SerializedName("userID")
    private String userId;

    @SerializedName("isPaused")
    private Boolean pause;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public BigDecimal getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(BigDecimal maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getPause() {
        return pause;
    }

    public void setPause(Boolean pause) {
        this.pause = pause;
    }
}
