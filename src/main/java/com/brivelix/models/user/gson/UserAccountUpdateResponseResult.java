package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.user.enums.ProviderType;

import java.io.Serializable;

/**
 * The "result" of an account update: the names as the server now holds them, for the account of
 * the given provider.
 */
public class UserAccountUpdateResponseResult implements Serializable {

    /**
     * Read from "provider", as sent in LoginRequest. An unknown value leaves null.
     */
    @SerializedName("provider")
    @Expose
    private ProviderType providerType;

    @SerializedName("screenName")
    @Expose
    private String screenName;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    public ProviderType getProviderType() {
        return providerType;
    }

    public void setProviderType(ProviderType providerType) {
        this.providerType = providerType;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
