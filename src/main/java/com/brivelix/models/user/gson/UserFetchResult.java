/*
 * Carries the parsed user fetch: Gson reads the ids and counts directly and builds the nested
 * Address, Passenger and UserAccount lists, and callers take each part out through getters. The
 * getters return the stored lists themselves, so a change made through one is seen by every holder
 * of this object. Nothing here ties bookingsCount to the other two counts.
 */
package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "result" of the user fetch: ids, booking counts, and the user's addresses, passengers and
 * login accounts. A list whose key is absent stays null, not empty.
 */
public class UserFetchResult {

    @SerializedName("userID")
    @Expose
    private String userId;

    @SerializedName("resourceIdentifier")
    @Expose
    private String resourceIdentifier;

    /**
     * Counts are 0 when their key is absent.
     */
    @SerializedName("bookingsCount")
    @Expose
    private int bookingsCount;

    /**
     * Read from its own key; with 3 flight and 2 ferry bookings, bookingsCount is 5 only if the
     * server sends 5.
     */
    @SerializedName("flightBookingsCount")
    @Expose
    private int flightBookingsCount;

    /**
     * An int field: a value such as 2.5 makes Gson fail the whole parse rather than round it.
     */
    @SerializedName("ferryBookingsCount")
    @Expose
    private int ferryBookingsCount;

    @SerializedName("addresses")
    @Expose
    private List<Address> addresses;

    @SerializedName("passengers")
    @Expose
    private List<Passenger> passengers;

    /**
     * Each entry becomes a UserAccount, whose providerType is null for a provider value it does
     * not know.
     */
    @SerializedName("userAccounts")
    @Expose
    private List<UserAccount> userAccounts;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getResourceIdentifier() {
        return resourceIdentifier;
    }

    public void setResourceIdentifier(String resourceIdentifier) {
        this.resourceIdentifier = resourceIdentifier;
    }

    public int getBookingsCount() {
        return bookingsCount;
    }

    public void setBookingsCount(int bookingsCount) {
        this.bookingsCount = bookingsCount;
    }

    public int getFlightBookingsCount() {
        return flightBookingsCount;
    }

    public void setFlightBookingsCount(int flightBookingsCount) {
        this.flightBookingsCount = flightBookingsCount;
    }

    public int getFerryBookingsCount() {
        return ferryBookingsCount;
    }

    public void setFerryBookingsCount(int ferryBookingsCount) {
        this.ferryBookingsCount = ferryBookingsCount;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public List<UserAccount> getUserAccounts() {
        return userAccounts;
    }

    public void setUserAccounts(List<UserAccount> userAccounts) {
        this.userAccounts = userAccounts;
    }
}
