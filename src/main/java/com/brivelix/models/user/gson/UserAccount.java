/*
 * Models one login account linked to the user: Gson fills it from an entry of the fetch response,
 * and callers read it through plain getters and setters. Two keys end in upper-case "ID" while
 * their fields end in "Id", so a field can be renamed freely but changing a @SerializedName value
 * stops the key from being read. Unlike Passenger and Phone, this class does not implement
 * Serializable.
 */
package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.user.enums.ProviderType;

import java.util.Date;

/**
 * One login account (brand or social) of the fetched user, one entry of "userAccounts".
 */
public class UserAccount {

    /**
     * Matches only the exact key "userAccountID"; a key spelled "userAccountId" would leave this
     * null.
     */
    @SerializedName("userAccountID")
    @Expose
    private String userAccountId;

    /**
     * Read from "provider", as sent in LoginRequest. An unknown value leaves null.
     */
    @SerializedName("provider")
    @Expose
    private ProviderType providerType;

    /**
     * Same casing rule as userAccountId: the key must be "providerUserID".
     */
    @SerializedName("providerUserID")
    @Expose
    private String providerUserId;

    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    /**
     * Separate from firstName and lastName; UserAccountUpdateRequest can change it on its own.
     */
    @SerializedName("screenName")
    @Expose
    private String screenName;

    /**
     * Read through the Date adapter of the Gson that parses the fetch response.
     */
    @SerializedName("birthDate")
    @Expose
    private Date birthDate;

    /**
     * Unlike birthDate, this comes from the server, not from the user.
     */
    @SerializedName("dateCreated")
    @Expose
    private Date dateCreated;

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public ProviderType getProviderType() {
        return providerType;
    }

    public void setProviderType(ProviderType providerType) {
        this.providerType = providerType;
    }

    public String getProviderUserId() {
        return providerUserId;
    }

    public void setProviderUserId(String providerUserId) {
        this.providerUserId = providerUserId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }
}
