/*
 * Holds one traveller on a flight booking, filled by Gson from JSON: type, gender, name, birth
 * date, baggage and frequent-flyer text, an identification document and a seat list. Every field
 * except identificationNumber carries @Expose and @SerializedName. A Gson set to include only
 * exposed fields therefore reads and writes every field but that one. The seat list is stored
 * under the JSON key seatRule, while its accessors are named getSeat and setSeat.
 */
package com.brivelix.models.user.gson.bookings.flight;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.flight.gson.Seat;
import com.brivelix.models.transport.enums.PassengerType;
import com.brivelix.models.user.enums.GenderType;
import com.brivelix.models.user.gson.Document;

import java.util.Date;
import java.util.List;

/**
 * Passenger for the flight.
 */

public class Passenger {
    @SerializedName("type")
    @Expose
    private PassengerType passengerType;
    @SerializedName("gender")
    @Expose
    private GenderType gender;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * Parsed by Gson's date handling, so the date format of the Gson instance must match the JSON
     * text.
     */
    @SerializedName("birthDate")
    @Expose
    private Date birthDate;
    @SerializedName("baggageRule")
    @Expose
    private String baggageRule;
    /**
     * Kept as text, not a number, so any arithmetic on it needs the caller to parse it first.
     */
    @SerializedName("baggageRulePrice")
    @Expose
    private String baggageRulePrice;
    @SerializedName("frequentFlyer")
    @Expose
    private String frequentFlyer;
    private String identificationNumber;
    @SerializedName("identification")
    @Expose
    private Document identification;
    /**
     * The JSON key seatRule maps to this list; a missing key leaves it null.
     */
    @SerializedName("seatRule")
    @Expose
    private List<Seat> seats;
    
    public PassengerType getPassengerType() {
        return passengerType;
    }
    
    public void setPassengerType(PassengerType passengerType) {
        this.passengerType = passengerType;
    }
    
    public GenderType getGender() {
        return gender;
    }
    
    public void setGender(GenderType gender) {
        this.gender = gender;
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
    
    public Date getBirthDate() {
        return birthDate;
    }
    
    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }
    
    public String getBaggageRule() {
        return baggageRule;
    }
    
    public void setBaggageRule(String baggageRule) {
        this.baggageRule = baggageRule;
    }
    
    public String getBaggageRulePrice() {
        return baggageRulePrice;
    }
    
    public void setBaggageRulePrice(String baggageRulePrice) {
        this.baggageRulePrice = baggageRulePrice;
    }
    
    public String getFrequentFlyer() {
        return frequentFlyer;
    }
    
    public void setFrequentFlyer(String frequentFlyer) {
        this.frequentFlyer = frequentFlyer;
    }
    
    public String getIdentificationNumber() {
        return identificationNumber;
    }
    
    public void setIdentificationNumber(String identificationNumber) {
        this.identificationNumber = identificationNumber;
    }
    
    public Document getIdentification() {
        return identification;
    }
    
    public synchronized void setIdentification(Document identification) {
        this.identification = identification;
    }
    
    /**
     * Returns the stored list itself, so changes made through it show in this passenger.
     */
    public List<Seat> getSeat() {
        return seats;
    }
    
    public synchronized void setSeat(List<Seat> seatList) {
        this.seats = seatList;
    }
}
