/*
 * Pickup details for a booked ferry ticket: free-text info, two reservation codes per leg, travel
 * agencies, plus id, status and pickup type. It is a plain Gson bean with no logic, so every rule
 * lies in how each JSON key maps to a field.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.ferry.enums.FerryPickupType;
import com.brivelix.models.user.enums.FerryBookingStatusType;

import java.io.Serializable;
import java.util.List;

public class FerryTicketPickupResponse implements Serializable {

    @SerializedName("info")
    private String information;

    @SerializedName("ibCrsReservationCode")
    private String inboundCrsReservationCode;

    @SerializedName("ibCompanyReservationCode")
    private String inboundCompanyReservationCode;

    @SerializedName("obCrsReservationCode")
    private String outboundCrsReservationCode;

    @SerializedName("obCompanyReservationCode")
    private String outboundCompanyReservationCode;

    /**
     * JSON key agencies; null when missing, an empty list when the array is empty.
     */
    @SerializedName("agencies")
    private List<FerryTravelAgency> ferryTravelAgencies;
    private String id;
    private FerryBookingStatusType status;
    /**
     * Gson matches Port, Office or Courier by exact constant name; any other text leaves this
     * null.
     */
    private FerryPickupType pickup;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public FerryBookingStatusType getStatus() {
        return status;
    }

    public void setStatus(FerryBookingStatusType status) {
        this.status = status;
    }

    public FerryPickupType getPickup() {
        return pickup;
    }

    public void setPickup(FerryPickupType pickup) {
        this.pickup = pickup;
    }

    public String getInformation() {
        return information;
    }

    public void setInformation(String information) {
        this.information = information;
    }

    public String getInboundCrsReservationCode() {
        return inboundCrsReservationCode;
    }

    public void setInboundCrsReservationCode(String inboundCrsReservationCode) {
        this.inboundCrsReservationCode = inboundCrsReservationCode;
    }

    public String getInboundCompanyReservationCode() {
        return inboundCompanyReservationCode;
    }

    public void setInboundCompanyReservationCode(String inboundCompanyReservationCode) {
        this.inboundCompanyReservationCode = inboundCompanyReservationCode;
    }

    public String getOutboundCrsReservationCode() {
        return outboundCrsReservationCode;
    }

    public void setOutboundCrsReservationCode(String outboundCrsReservationCode) {
        this.outboundCrsReservationCode = outboundCrsReservationCode;
    }

    public String getOutboundCompanyReservationCode() {
        return outboundCompanyReservationCode;
    }

    public void setOutboundCompanyReservationCode(String outboundCompanyReservationCode) {
        this.outboundCompanyReservationCode = outboundCompanyReservationCode;
    }

    public List<FerryTravelAgency> getFerryTravelAgencies() {
        return ferryTravelAgencies;
    }

    public void setFerryTravelAgencies(List<FerryTravelAgency> ferryTravelAgencies) {
        this.ferryTravelAgencies = ferryTravelAgencies;
    }

}
