/*
 * Holds one crossing of a ferry booking as a bean that Gson fills by key; FerryDetails keeps a
 * list of them. The company comes as a code, a name and a logo string, and each port only as a
 * code. Nothing is annotated with @Expose, and the class does not implement Serializable.
 */
package com.brivelix.models.user.gson.bookings.ferry;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One crossing of a ferry booking: the company and the two ports with their dates.
 */
public class Fare {

    @SerializedName("companyCode")
    private String companyCode;

    @SerializedName("companyName")
    private String companyName;

    /**
     * Stored exactly as sent; nothing here checks it as a path or address.
     */
    @SerializedName("companyLogo")
    private String companyLogo;

    /**
     * A port code, not a port name.
     */
    @SerializedName("departurePortCode")
    private String departurePortCode;

    @SerializedName("arrivalPortCode")
    private String arrivalPortCode;

    /**
     * Dates are read through the Date adapter of the Gson that parses the ferry bookings.
     */
    @SerializedName("departureDate")
    private Date departureDate;

    /**
     * Set independently of departureDate; nothing makes it later, and either may be null.
     */
    @SerializedName("arrivalDate")
    private Date arrivalDate;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getDeparturePortCode() {
        return departurePortCode;
    }

    public void setDeparturePortCode(String departurePortCode) {
        this.departurePortCode = departurePortCode;
    }

    public String getArrivalPortCode() {
        return arrivalPortCode;
    }

    public void setArrivalPortCode(String arrivalPortCode) {
        this.arrivalPortCode = arrivalPortCode;
    }

    public Date getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(Date departureDate) {
        this.departureDate = departureDate;
    }

    public Date getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(Date arrivalDate) {
        this.arrivalDate = arrivalDate;
    }
}
