/*
 * Carries one saved address of the user between the app and the address endpoints, with Gson
 * mapping each annotated field to its JSON key. Every field is marked @Expose, so a Gson built to
 * skip fields without that mark still reads and writes all of them. Keys absent from a reply leave
 * their fields null. All fields are String or Boolean, which lets the object go through Java
 * serialization. Each getter returns its field and each setter stores its argument unchanged, with
 * no checks or trimming.
 */
package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A saved address of the user, as read from and sent to the address endpoints. Field names are
 * the JSON keys.
 */
public class Address implements Serializable {

    /**
     * Taken from the server's reply; the class never sets or changes it.
     */
    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Dialing code kept apart from the number in phone, so the two are read and sent as separate
     * keys.
     */
    @SerializedName("phoneCountryDialingCode")
    @Expose
    private String phoneCountryDialingCode;

    @SerializedName("phone")
    @Expose
    private String phone;

    /**
     * Same split as for phone: the dialing code here, the number in mobile.
     */
    @SerializedName("mobileCountryDialingCode")
    @Expose
    private String mobileCountryDialingCode;

    @SerializedName("mobile")
    @Expose
    private String mobile;

    /**
     * This and the next three company fields sit next to the personal fields on every address, so
     * both kinds of address share one shape.
     */
    @SerializedName("companyOccupation")
    @Expose
    private String companyOccupation;

    @SerializedName("companyName")
    @Expose
    private String companyName;

    @SerializedName("companyVatID")
    @Expose
    private String companyVatID;

    @SerializedName("companyTaxOffice")
    @Expose
    private String companyTaxOffice;

    @SerializedName("street")
    @Expose
    private String street;

    @SerializedName("zip")
    @Expose
    private String zip;

    @SerializedName("city")
    @Expose
    private String city;

    /**
     * A code rather than a country name, stored as received.
     */
    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    /**
     * True for an invoice (company) address, false for a receipt (personal) one. Boxed, so an
     * absent key stays null. The address and fetch calls read and write it as "1"/"0" through
     * BooleanZeroOneAdapter.
     */
    @SerializedName("companyAddress")
    @Expose
    private Boolean companyAddress;

    /**
     * Free text, stored as the server sends it; no enum restricts its values.
     */
    @SerializedName("gender")
    @Expose
    private String gender;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneCountryDialingCode() {
        return phoneCountryDialingCode;
    }

    public void setPhoneCountryDialingCode(String phoneCountryDialingCode) {
        this.phoneCountryDialingCode = phoneCountryDialingCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobileCountryDialingCode() {
        return mobileCountryDialingCode;
    }

    public void setMobileCountryDialingCode(String mobileCountryDialingCode) {
        this.mobileCountryDialingCode = mobileCountryDialingCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyOccupation() {
        return companyOccupation;
    }

    public void setCompanyOccupation(String companyOccupation) {
        this.companyOccupation = companyOccupation;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyVatID() {
        return companyVatID;
    }

    public void setCompanyVatID(String companyVatID) {
        this.companyVatID = companyVatID;
    }

    public String getCompanyTaxOffice() {
        return companyTaxOffice;
    }

    public void setCompanyTaxOffice(String companyTaxOffice) {
        this.companyTaxOffice = companyTaxOffice;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Returns the boxed value. Unboxing it into a boolean throws NullPointerException when the
     * reply had no companyAddress key.
     */
    public Boolean isCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(Boolean companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }
}
