/*
 * Holds one saved passenger as a Serializable bean: Gson fills each field from its key, and
 * callers read or replace values through the getters and setters, which store and return the given
 * references without copying. The four lists carry Email, Phone, Document and FrequentFlyer
 * entries, so one passenger holds its contact data and travel documents together. Java
 * serialization of a passenger with a non-empty list also needs that list's element type to be
 * Serializable.
 */
package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A saved passenger of the user, as read from and sent to the passenger endpoints. A list whose
 * key is absent stays null, not empty.
 */
public class Passenger implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * The name under which the passenger is listed.
     */
    @SerializedName("title")
    @Expose
    private String title;

    /**
     * Text, "Male" or "Female", as the passenger form sets it.
     */
    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("firstName")
    @Expose
    private String firstName;

    @SerializedName("lastName")
    @Expose
    private String lastName;

    /**
     * Parsed by whatever date handling the reading Gson uses; a Date is an instant, so a birth
     * date can show as a different day in another time zone.
     */
    @SerializedName("birthDate")
    @Expose
    private Date birthDate;

    @SerializedName("dateCreated")
    @Expose
    private Date dateCreated;

    @SerializedName("emails")
    @Expose
    private List<Email> emails;

    @SerializedName("phones")
    @Expose
    private List<Phone> phones;

    @SerializedName("documents")
    @Expose
    private List<Document> documents;

    @SerializedName("frequentFlyers")
    @Expose
    private List<FrequentFlyer> frequentFlyers;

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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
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

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    /**
     * Returns the stored list itself, so changes made through it change this passenger.
     */
    public List<Email> getEmails() {
        return emails;
    }

    /**
     * Takes the list as given, including null, which drops every email of the passenger.
     */
    public void setEmails(List<Email> emails) {
        this.emails = emails;
    }

    public List<Phone> getPhones() {
        return phones;
    }

    public void setPhones(List<Phone> phones) {
        this.phones = phones;
    }

    public List<Document> getDocuments() {
        return documents;
    }

    public void setDocuments(List<Document> documents) {
        this.documents = documents;
    }

    public List<FrequentFlyer> getFrequentFlyers() {
        return frequentFlyers;
    }

    public void setFrequentFlyers(List<FrequentFlyer> frequentFlyers) {
        this.frequentFlyers = frequentFlyers;
    }
}
