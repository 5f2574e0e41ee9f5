/*
 * One seating class offered on a fare, read from FerryFare's availableSeatingClasses list. Only
 * the fields marked @Expose take part when Gson is built to require that annotation, and the rest
 * of the class is plain accessors.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public class AvailableSeatingClass implements FerryExtrasType {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * BigDecimal keeps the JSON number exactly, without the binary rounding a double would bring.
     */
    @SerializedName("adultBasicPrice")
    @Expose
    private BigDecimal adultBasicPrice;
    @SerializedName("classType")
    @Expose
    private String classType;
    @SerializedName("classDescription")
    @Expose
    private String classDescription;
    /**
     * Same classAbbr key that FerryPassenger and FerryVehicle send in requests.
     */
    @SerializedName("classAbbr")
    @Expose
    private String classAbbr;
    /**
     * Integer wrapper, like id: null rather than 0 when the key is missing.
     */
    @SerializedName("ownCapacity")
    @Expose
    private Integer ownCapacity;
    /**
     * JSON key isCabin maps to a primitive boolean, so a missing key reads as false.
     */
    @SerializedName("isCabin")
    @Expose
    private boolean cabin;

    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public BigDecimal getAdultBasicPrice() {
        return adultBasicPrice;
    }

    public void setAdultBasicPrice(BigDecimal adultBasicPrice) {
        this.adultBasicPrice = adultBasicPrice;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getClassDescription() {
        return classDescription;
    }

    public void setClassDescription(String classDescription) {
        this.classDescription = classDescription;
    }

    public String getClassAbbr() {
        return classAbbr;
    }

    public void setClassAbbr(String classAbbr) {
        this.classAbbr = classAbbr;
    }

    public Integer getOwnCapacity() {
        return ownCapacity;
    }

    public void setOwnCapacity(Integer ownCapacity) {
        this.ownCapacity = ownCapacity;
    }

    public boolean isCabin() {
        return cabin;
    }

    public void setCabin(boolean cabin) {
        this.cabin = cabin;
    }

}
