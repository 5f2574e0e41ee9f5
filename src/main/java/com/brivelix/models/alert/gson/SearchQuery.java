/*
 * Plain Gson model of a stored flight search: airports, travel dates, passenger counts, cabin and
 * airline preferences, two boolean options and timestamps. Many JSON keys are short or differ from
 * the field names, so the SerializedName values, not the Java names, define the wire format. It
 * carries no logic, and values pass through the getters and setters unchanged. Its field types are
 * all Serializable, so it can be serialized on its own or inside GetPriceAlertResponseData.
 */
package com.brivelix.models.alert.gson;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class SearchQuery implements Serializable {

    /**
     * Uses the same key as PriceAlert.flightSearchQueryId, which is how an alert points at this
     * query.
     */
    @SerializedName("flightSearchQueryID")
    private String id;

    @SerializedName("dep")
    private String departureAirportCode;

    @SerializedName("arr")
    private String arrivalAirportCode;

    /**
     * The obTimestamp value fills departureDate and ibTimestamp fills arrivalDate. Both are parsed
     * with the reading Gson instance's date format.
     */
    @SerializedName("obTimestamp")
    private Date departureDate;

    @SerializedName("ibTimestamp")
    private Date arrivalDate;

    /**
     * Passenger counts are text. A JSON number such as 2 is accepted and stored as "2", so parse
     * the counts before summing them.
     */
    @SerializedName("passengersAdult")
    private String noOfAdults;

    @SerializedName("passengersChild")
    private String noOfChilds;

    @SerializedName("passengersInfant")
    private String noOfInfants;

    /**
     * The key class is a Java keyword, so the field needs a different name plus this annotation to
     * map it.
     */
    @SerializedName("class")
    private String preferredCabinClass;

    @SerializedName("airlineCode")
    private String preferredAirlineCode;

    /**
     * Primitive booleans default to false, so a response that omits directFlightsOnly or
     * extendedDates reads as false rather than unknown.
     */
    @SerializedName("directFlightsOnly")
    private boolean directFlightsOnly;

    @SerializedName("extendedDates")
    private boolean extendedDates;

    /**
     * A missing dateCreated or dateModified key leaves the field null, unlike the primitive
     * booleans above.
     */
    @SerializedName("dateCreated")
    private Date dateCreated;

    @SerializedName("dateModified")
    private Date dateModified;

    @SerializedName("uniqueId")
    private String uniqueId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public void setDepartureAirportCode(String departureAirportCode) {
        this.departureAirportCode = departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public void setArrivalAirportCode(String arrivalAirportCode) {
        this.arrivalAirportCode = arrivalAirportCode;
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

    public String getNoOfAdults() {
        return noOfAdults;
    }

    public void setNoOfAdults(String noOfAdults) {
        this.noOfAdults = noOfAdults;
    }

    public String getNoOfChilds() {
        return noOfChilds;
    }

    public void setNoOfChilds(String noOfChilds) {
        this.noOfChilds = noOfChilds;
    }

    public String getNoOfInfants() {
        return noOfInfants;
    }

    public void setNoOfInfants(String noOfInfants) {
        this.noOfInfants = noOfInfants;
    }

    public String getPreferredCabinClass() {
        return preferredCabinClass;
    }

    public void setPreferredCabinClass(String preferredCabinClass) {
        this.preferredCabinClass = preferredCabinClass;
    }

    public String getPreferredAirlineCode() {
        return preferredAirlineCode;
    }

    public void setPreferredAirlineCode(String preferredAirlineCode) {
        this.preferredAirlineCode = preferredAirlineCode;
    }

    public boolean isDirectFlightsOnly() {
        return directFlightsOnly;
    }

    public void setDirectFlightsOnly(boolean directFlightsOnly) {
        this.directFlightsOnly = directFlightsOnly;
    }

    public boolean isExtendedDates() {
        return extendedDates;
    }

    public void setExtendedDates(boolean extendedDates) {
        this.extendedDates = extendedDates;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateModified() {
        return dateModified;
    }

    public void setDateModified(Date dateModified) {
        this.dateModified = dateModified;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
