/*
 * One ferry sailing with its price, route, operator, vessel and seating options, read by Gson from
 * the outboundFares or inboundFares list of FerryResult. The type field tells which leg it belongs
 * to, and selected is local state that JSON does not fill when Gson requires @Expose. There is no
 * logic beyond accessors, so every rule lies in how Gson maps each key.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.ferry.enums.FerryFareType;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class FerryFare {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("type")
    @Expose
    private FerryFareType ferryFareType;
    @SerializedName("depAbbr")
    @Expose
    private String departureAbbreviation;
    @SerializedName("depName")
    @Expose
    private String departureName;
    /**
     * Kept apart from departureName; each is filled from its own key and either may be null.
     */
    @SerializedName("depGreekName")
    @Expose
    private String depGreekName;
    @SerializedName("arrAbbr")
    @Expose
    private String arrivalAbbreviation;
    @SerializedName("arrName")
    @Expose
    private String arrivalName;
    @SerializedName("arrGreekName")
    @Expose
    private String arrGreekName;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("companyAbbr")
    @Expose
    private String companyAbbreviation;
    /**
     * Nested object read from the vessel key; null when the key is absent.
     */
    @SerializedName("vessel")
    @Expose
    private Vessel vessel;
    /**
     * Starts null and stays null when the key is missing, so callers must check before iterating;
     * an empty JSON array gives an empty list instead.
     */
    @SerializedName("applicableDiscounts")
    @Expose
    private List<ApplicableDiscount> applicableDiscounts = null;
    @SerializedName("availableSeatingClasses")
    @Expose
    private List<AvailableSeatingClass> availableSeatingClasses = null;
    /**
     * The JSON key is spelled hasGaraze and must stay exactly so for Gson to match it. As a
     * Boolean wrapper it is null when absent.
     */
    @SerializedName("hasGaraze")
    @Expose
    private Boolean hasGaraze;
    @SerializedName("hasCabins")
    @Expose
    private Boolean hasCabins;
    /**
     * How the date text is parsed depends on the date format set on the Gson instance; the default
     * adapter throws on text it cannot parse.
     */
    @SerializedName("depDateTime")
    @Expose
    private Date departureDateTime;
    @SerializedName("arrDateTime")
    @Expose
    private Date arrivalDateTime;
    /**
     * BigDecimal keeps the price exactly as sent.
     */
    @SerializedName("basicPrice")
    @Expose
    private BigDecimal basicPrice;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Primitive boolean: a missing isAllowedToBook key reads as false, so such fares count as not
     * bookable.
     */
    @SerializedName("isAllowedToBook")
    @Expose
    private boolean allowedToBook;
    /**
     * Stored as received; no method here reads or changes it.
     */
    @SerializedName("key")
    @Expose
    private String key;

    private boolean selected;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public FerryFareType getFerryFareType() {
        return ferryFareType;
    }

    public void setFerryFareType(FerryFareType ferryFareType) {
        this.ferryFareType = ferryFareType;
    }

    public String getDepartureAbbreviation() {
        return departureAbbreviation;
    }

    public void setDepartureAbbreviation(String departureAbbreviation) {
        this.departureAbbreviation = departureAbbreviation;
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public String getArrivalAbbreviation() {
        return arrivalAbbreviation;
    }

    public void setArrivalAbbreviation(String arrivalAbbreviation) {
        this.arrivalAbbreviation = arrivalAbbreviation;
    }

    public String getArrivalName() {
        return arrivalName;
    }

    public void setArrivalName(String arrivalName) {
        this.arrivalName = arrivalName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyAbbreviation() {
        return companyAbbreviation;
    }

    public void setCompanyAbbreviation(String companyAbbreviation) {
        this.companyAbbreviation = companyAbbreviation;
    }

    public Vessel getVessel() {
        return vessel;
    }

    public void setVessel(Vessel vessel) {
        this.vessel = vessel;
    }

    public List<ApplicableDiscount> getApplicableDiscounts() {
        return applicableDiscounts;
    }

    public void setApplicableDiscounts(List<ApplicableDiscount> applicableDiscounts) {
        this.applicableDiscounts = applicableDiscounts;
    }

    public List<AvailableSeatingClass> getAvailableSeatingClasses() {
        return availableSeatingClasses;
    }

    public void setAvailableSeatingClasses(List<AvailableSeatingClass> availableSeatingClasses) {
        this.availableSeatingClasses = availableSeatingClasses;
    }

    /**
     * Returns the wrapper, which may be null; unboxing it in a condition without a check throws
     * NullPointerException.
     */
    public Boolean getHasGaraze() {
        return hasGaraze;
    }

    public void setHasGaraze(Boolean hasGaraze) {
        this.hasGaraze = hasGaraze;
    }

    public Boolean getHasCabins() {
        return hasCabins;
    }

    public void setHasCabins(Boolean hasCabins) {
        this.hasCabins = hasCabins;
    }

    public Date getDepartureDateTime() {
        return departureDateTime;
    }

    public void setDepartureDateTime(Date departureDateTime) {
        this.departureDateTime = departureDateTime;
    }

    public Date getArrivalDateTime() {
        return arrivalDateTime;
    }

    public void setArrivalDateTime(Date arrivalDateTime) {
        this.arrivalDateTime = arrivalDateTime;
    }

    public BigDecimal getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(BigDecimal basicPrice) {
        this.basicPrice = basicPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDepGreekName() {
        return depGreekName;
    }

    public void setDepGreekName(String depGreekName) {
        this.depGreekName = depGreekName;
    }

    public String getArrGreekName() {
        return arrGreekName;
    }

    public void setArrGreekName(String arrGreekName) {
        this.arrGreekName = arrGreekName;
    }

    public boolean isAllowedToBook() {
        return allowedToBook;
    }

    public void setAllowedToBook(boolean allowedToBook) {
        this.allowedToBook = allowedToBook;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Reports the flag set through setSelected; it starts false.
     */
    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
