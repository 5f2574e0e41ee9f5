/*
 * Holds the contact details sent with a booking as a plain bean, filled by Gson from its keys and
 * read through getters and setters. A caller first checks companyAddress, then reads either the
 * personal group or the company* group together with billingAddress. None of its fields has
 * @Expose, so a Gson built to skip fields without that annotation leaves every field here unset.
 * Phone and mobile numbers are split from their dialing codes in both groups, so display code must
 * join each pair.
 */
package com.brivelix.models.user.gson.bookings;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.user.gson.Address;

/**
 * Contact details given with a booking. When companyAddress is true the company* fields and the
 * billing address are the ones read, otherwise the personal fields.
 */
public class ProfileDetails {

    /**
     * Boxed: null when the key is absent, and unboxing it then throws.
     */
    @SerializedName("companyAddress")
    private Boolean companyAddress;

    /**
     * No company* counterpart exists for this key.
     */
    @SerializedName("email")
    private String email;

    /**
     * The only country key; the company group has no country field of its own.
     */
    @SerializedName("countryName")
    private String countryName;

    @SerializedName("firstName")
    private String firstName;

    @SerializedName("lastName")
    private String lastName;

    /**
     * Personal street, zip and city are loose strings; the company group repeats them as
     * companyStreet, companyZip and companyCity.
     */
    @SerializedName("street")
    private String street;

    @SerializedName("zip")
    private String zip;

    @SerializedName("city")
    private String city;

    /**
     * The number alone; its dialing code is in phoneCountryDialingCode, and either may be null
     * without the other.
     */
    @SerializedName("phone")
    private String phone;

    @SerializedName("phoneCountryDialingCode")
    private String phoneCountryDialingCode;

    /**
     * Paired with mobileCountryDialingCode in the same way as phone.
     */
    @SerializedName("mobile")
    private String mobile;

    @SerializedName("mobileCountryDialingCode")
    private String mobileCountryDialingCode;

    @SerializedName("companyName")
    private String companyName;

    @SerializedName("companyOccupation")
    private String companyOccupation;

    /**
     * Kept as text, so leading zeros and letters in the id stay as sent.
     */
    @SerializedName("companyVatID")
    private String companyVatID;

    @SerializedName("companyTaxOffice")
    private String companyTaxOffice;

    @SerializedName("companyStreet")
    private String companyStreet;

    @SerializedName("companyZip")
    private String companyZip;

    @SerializedName("companyCity")
    private String companyCity;

    /**
     * Paired with companyPhoneCountryDialingCode, as phone is paired with its own code.
     */
    @SerializedName("companyPhone")
    private String companyPhone;

    @SerializedName("companyPhoneCountryDialingCode")
    private String companyPhoneCountryDialingCode;

    @SerializedName("companyMobile")
    private String companyMobile;

    @SerializedName("companyMobileCountryDialingCode")
    private String companyMobileCountryDialingCode;

    /**
     * A nested Address rather than loose strings; null when the key is absent, so check it before
     * reading its fields.
     */
    @SerializedName("billingAddress")
    private Address billingAddress;

    /**
     * Returns the boxed value; test it with Boolean.TRUE.equals(getCompanyAddress()) so a null
     * reads as false instead of throwing.
     */
    public Boolean getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(Boolean companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneCountryDialingCode() {
        return phoneCountryDialingCode;
    }

    public void setPhoneCountryDialingCode(String phoneCountryDialingCode) {
        this.phoneCountryDialingCode = phoneCountryDialingCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobileCountryDialingCode() {
        return mobileCountryDialingCode;
    }

    public void setMobileCountryDialingCode(String mobileCountryDialingCode) {
        this.mobileCountryDialingCode = mobileCountryDialingCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyOccupation() {
        return companyOccupation;
    }

    public void setCompanyOccupation(String companyOccupation) {
        this.companyOccupation = companyOccupation;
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

    public String getCompanyStreet() {
        return companyStreet;
    }

    public void setCompanyStreet(String companyStreet) {
        this.companyStreet = companyStreet;
    }

    public String getCompanyZip() {
        return companyZip;
    }

    public void setCompanyZip(String companyZip) {
        this.companyZip = companyZip;
    }

    public String getCompanyCity() {
        return companyCity;
    }

    public void setCompanyCity(String companyCity) {
        this.companyCity = companyCity;
    }

    public String getCompanyPhone() {
        return companyPhone;
    }

    public void setCompanyPhone(String companyPhone) {
        this.companyPhone = companyPhone;
    }

    public String getCompanyPhoneCountryDialingCode() {
        return companyPhoneCountryDialingCode;
    }

    public void setCompanyPhoneCountryDialingCode(String companyPhoneCountryDialingCode) {
        this.companyPhoneCountryDialingCode = companyPhoneCountryDialingCode;
    }

    public String getCompanyMobile() {
        return companyMobile;
    }

    public void setCompanyMobile(String companyMobile) {
        this.companyMobile = companyMobile;
    }

    public String getCompanyMobileCountryDialingCode() {
        return companyMobileCountryDialingCode;
    }

    public void setCompanyMobileCountryDialingCode(String companyMobileCountryDialingCode) {
        this.companyMobileCountryDialingCode = companyMobileCountryDialingCode;
    }

    public Address getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(Address billingAddress) {
        this.billingAddress = billingAddress;
    }
}
