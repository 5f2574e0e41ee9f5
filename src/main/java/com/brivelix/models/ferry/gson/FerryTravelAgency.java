/*
 * Gson fills every field straight from the JSON key named on it. None carry @Expose, so a Gson set
 * to keep only exposed fields would skip them all. The coordinates stay as strings, so a caller
 * must check them before using them as a position. Being Serializable, with an enum field that
 * Java serialization handles itself, it can be written along with any object that holds it.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.enums.LegTypeLowerCase;

import java.io.Serializable;

/**
 * An agency or port desk where ferry tickets are picked up. Coordinates arrive as text; "0" in
 * either one means the place is found by its address instead.
 */
public class FerryTravelAgency implements Serializable {

    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("city")
    private String city;
    @SerializedName("zip")
    private String zip;
    /**
     * Kept as text: a caller that parses it must handle "0", null when the key is absent, and any
     * non-numeric value; longitude follows the same rule.
     */
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    /**
     * Name of the port this agency serves.
     */
    @SerializedName("ferryLocationName")
    private String ferryLocationName;
    /**
     * The Java name is spelled out, but the JSON key stays "ferryCompanyAbbr".
     */
    @SerializedName("ferryCompanyAbbr")
    private String ferryCompanyAbbreviation;
    /**
     * The leg the agency serves, "ob" or "ib".
     */
    @SerializedName("type")
    private LegTypeLowerCase type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getFerryLocationName() {
        return ferryLocationName;
    }

    public void setFerryLocationName(String ferryLocationName) {
        this.ferryLocationName = ferryLocationName;
    }

    public String getFerryCompanyAbbreviation() {
        return ferryCompanyAbbreviation;
    }

    public void setFerryCompanyAbbreviation(String ferryCompanyAbbreviation) {
        this.ferryCompanyAbbreviation = ferryCompanyAbbreviation;
    }

    /**
     * Null when "type" is absent; Gson's default enum handling also gives null for a value that
     * matches no constant.
     */
    public LegTypeLowerCase getType() {
        return type;
    }

    public void setType(LegTypeLowerCase type) {
        this.type = type;
    }
}
