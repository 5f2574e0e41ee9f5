/*
 * Maps one ferry location from JSON through Gson's field names and exposes it under the shared
 * Destination contract, so code written against Destination can read a port without knowing its
 * JSON shape. The Destination overrides only delegate: city reads the Latin name, translated city
 * the Greek name, area name the plaintext, code the abbreviation and parent code the parent
 * abbreviation. Each setter only replaces its own field.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.Destination;

public class Port extends Destination {
    @SerializedName("locationAbbr")
    private String abbreviation;
    @SerializedName("locationName")
    private String name;
    @SerializedName("ownLocationNameLatin")
    private String latinName;
    @SerializedName("ownLocationNameGreek")
    private String greekName;
    @SerializedName("locationCountry")
    private String country;
    @SerializedName("parentLocationAbbr")
    private String parentAbbreviation;
    /**
     * Boxed, so it stays null when the JSON has no active key, and unboxing what isActive returns
     * in that case throws a NullPointerException.
     */
    @SerializedName("active")
    private Boolean active;
    /**
     * Primitive, so a missing id key leaves 0 rather than null.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("plaintext")
    private String plaintext;

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getTranslatedCity() {
        return greekName;
    }

    @Override
    public String getCity() {
        return latinName;
    }

    /**
     * The area name is the plaintext field itself, so setPlaintext changes what both getters
     * return.
     */
    @Override
    public String getAreaName() {
        return getPlaintext();
    }

    public String getLatinName() {
        return latinName;
    }

    public void setLatinName(String latinName) {
        this.latinName = latinName;
    }

    public String getGreekName() {
        return greekName;
    }

    public void setGreekName(String greekName) {
        this.greekName = greekName;
    }

    @Override
    public String getCountry() {
        return country;
    }

    /**
     * Reports the runtime class, so a subclass of Port returns its own name rather than this one.
     */
    @Override
    protected String getClassName() {
        return getClass().getName();
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getParentAbbreviation() {
        return parentAbbreviation;
    }

    public void setParentAbbreviation(String parentAbbreviation) {
        this.parentAbbreviation = parentAbbreviation;
    }

    public Boolean isActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getPlaintext() {
        return plaintext;
    }

    public void setPlaintext(String plaintext) {
        this.plaintext = plaintext;
    }

    @Override
    public String getParentCode() {
        return getParentAbbreviation();
    }

    @Override
    public String getCode() {
        return getAbbreviation();
    }

}
