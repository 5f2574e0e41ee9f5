/*
 * Holds one postal and contact address as plain fields and turns it into a Gson JsonObject. To
 * convert, the static method copies every field into a new object of the gson-package Address
 * class and hands that object to the supplied Gson, so the JSON keys and layout come from that
 * class and that Gson setup, not from this one. asJsonObject is the instance entry point and only
 * forwards to the static method. Instances are Serializable, so renaming or retyping fields
 * changes their serialized form.
 */
package gr.cyvarix.models.user;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.Serializable;

public class Address implements Serializable {
    private String id;
    private String title;
    private String firstName;
    private String lastName;
    private String email;
    private String phoneCountryDialingCode;
    private String phone;
    private String mobileCountryDialingCode;
    private String mobile;
    private String companyOccupation;
    private String companyName;
    private String companyVatID;
    private String companyTaxOffice;
    private String street;
    private String zip;
    private String city;
    private String countryCode;
    /**
     * Boxed Boolean, so it has three states: true, false, or null when never set. It is copied
     * through as-is, never unboxed here.
     */
    private Boolean companyAddress;
    private String gender;


    /**
     * Leaves every field null, including companyAddress.
     */
    public Address()
    {

    }

    /**
     * Copies the 19 fields one setter at a time, so a new field added to this class reaches the
     * JSON only if it also gets a line here. A null address throws NullPointerException at the
     * first getter call.
     */
    public static JsonObject createGsonAddressParams(Gson gson, Address address)
    {

        com.brivelix.models.user.gson.Address addressGson = new com.brivelix.models.user.gson.Address();


        addressGson.setId(address.getId());
        addressGson.setTitle(address.getTitle());
        addressGson.setFirstName(address.getFirstName());
        addressGson.setLastName(address.getLastName());
        addressGson.setEmail(address.getEmail());
        addressGson.setPhone(address.getPhone());
        addressGson.setPhoneCountryDialingCode(address.getPhoneCountryDialingCode());
        addressGson.setMobile(address.getMobile());
        addressGson.setMobileCountryDialingCode(address.getMobileCountryDialingCode());
        addressGson.setCompanyOccupation(address.getCompanyOccupation());
        addressGson.setCompanyName(address.getCompanyName());
        addressGson.setCompanyVatID(address.getCompanyVatID());
        addressGson.setCompanyTaxOffice(address.getCompanyTaxOffice());
        addressGson.setStreet(address.getStreet());
        addressGson.setZip(address.getZip());
        addressGson.setCity(address.getCity());
        addressGson.setCountryCode(address.getCountryCode());
        addressGson.setCompanyAddress(address.isCompanyAddress());
        addressGson.setGender(address.getGender());

        // toJsonTree serializes the bean to a JSON object, and getAsJsonObject returns that tree
        // as a JsonObject. Unless the passed Gson was built with serializeNulls, Gson drops fields
        // that are still null, so unset parts of the address do not appear as keys.
        return gson.toJsonTree(addressGson).getAsJsonObject();
    }

    /**
     * Same result as createGsonAddressParams(gson, this), so both paths produce identical JSON.
     */
    public JsonObject asJsonObject(Gson gson){
        return createGsonAddressParams(gson, this);
    }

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Returns the boxed value. A caller that unboxes it into a boolean gets a NullPointerException
     * when the flag was never set.
     */
    public Boolean isCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(Boolean companyAddress) {
        this.companyAddress = companyAddress;
    }
}
