/*
 * Describes an airport as a Destination, filled by Gson from JSON or through the full constructor.
 * Besides its own getters, it answers the generic Destination queries by delegating to airport
 * fields. getCode returns the airport code, getParentCode the parent airport code and getName the
 * airport name. Both getAreaName and getCountry return the translated country name rather than
 * countryName. Callers holding a Destination therefore reach these values without knowing the
 * concrete type.
 */
package com.brivelix.models.flight.gson;

import com.google.gson.annotations.SerializedName;
import com.brivelix.models.common.gson.Destination;

public class Airport extends Destination {

    /**
     * Stays 0 when the JSON has no "id" key, because the field is a primitive int; weight behaves
     * the same way.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("weight")
    private int weight;
    @SerializedName("airportCode")
    private String airportCode;
    @SerializedName("parentAirportCode")
    private String parentAirportCode;
    @SerializedName("airportName")
    private String airportName;
    @SerializedName("countryName")
    private String countryName;
    @SerializedName("plaintext")
    private String plaintext;
    @SerializedName("translatedText")
    private String translatedText;
    @SerializedName("city")
    private String city;
    /**
     * The JSON uses the short key "tCity" for this field and "tCountryName" for
     * translatedCountryName, so renaming either field does not change the JSON mapping.
     */
    @SerializedName("tCity")
    private String translatedCity;
    @SerializedName("tCountryName")
    private String translatedCountryName;

    public Airport() {
    }

    /**
     * Sets every field from its arguments except weight, which starts at 0 and can only change
     * through setWeight.
     */
    public Airport(int id, String airportCode, String parentAirportCode, String airportName, String countryName,
                   String plaintext, String translatedText, String city, String translatedCity,
                   String translatedCountryName) {
        this.id = id;
        this.weight = 0;
        this.airportCode = airportCode;
        this.parentAirportCode = parentAirportCode;
        this.airportName = airportName;
        this.countryName = countryName;
        this.plaintext = plaintext;
        this.translatedText = translatedText;
        this.city = city;
        this.translatedCity = translatedCity;
        this.translatedCountryName = translatedCountryName;
    }

    /**
     * Overrides the Destination id accessor, so the JSON "id" value is what Destination callers
     * see.
     */
    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getAirportCode() {
        return airportCode;
    }

    public void setAirportCode(String airportCode) {
        this.airportCode = airportCode;
    }

    public String getParentAirportCode() {
        return parentAirportCode;
    }

    public void setParentAirportCode(String parentAirportCode) {
        this.parentAirportCode = parentAirportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    public void setAirportName(String airportName) {
        this.airportName = airportName;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    @Override
    public String getPlaintext() {
        return plaintext;
    }

    public void setPlaintext(String plaintext) {
        this.plaintext = plaintext;
    }

    public String getTranslatedText() {
        return translatedText;
    }

    public void setTranslatedText(String translatedText) {
        this.translatedText = translatedText;
    }

    @Override
    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getTranslatedCity() {
        return translatedCity;
    }

    /**
     * The area of an airport is its translated country name, so this returns the same value as
     * getCountry. No Destination method here uses the untranslated countryName.
     */
    @Override
    public String getAreaName() {
        return getTranslatedCountryName();
    }

    public void setTranslatedCity(String translatedCity) {
        this.translatedCity = translatedCity;
    }

    public String getTranslatedCountryName() {
        return translatedCountryName;
    }

    public void setTranslatedCountryName(String translatedCountryName) {
        this.translatedCountryName = translatedCountryName;
    }

    /**
     * Uses the runtime class, so a subclass of Airport reports its own fully qualified name rather
     * than Airport's.
     */
    @Override
    protected String getClassName() {
        return getClass().getName();
    }

    @Override
    public String toString() {
        // Lists all eleven fields with string values in single quotes; a null string appears as
        // 'null'.
        return "Airport{" +
                "id=" + id +
                ", weight=" + weight +
                ", airportCode='" + airportCode + '\'' +
                ", parentAirportCode='" + parentAirportCode + '\'' +
                ", airportName='" + airportName + '\'' +
                ", countryName='" + countryName + '\'' +
                ", plaintext='" + plaintext + '\'' +
                ", translatedText='" + translatedText + '\'' +
                ", city='" + city + '\'' +
                ", translatedCity='" + translatedCity + '\'' +
                ", translatedCountryName='" + translatedCountryName + '\'' +
                '}';
    }

    /**
     * This override and the next two map Destination's parent code, code and name onto the parent
     * airport code, airport code and airport name. Setting those airport fields therefore changes
     * what Destination callers see.
     */
    @Override
    public String getParentCode() {
        return getParentAirportCode();
    }

    @Override
    public String getCode() {
        return getAirportCode();
    }

    @Override
    public String getName() {
        return getAirportName();
    }

    /**
     * Reads the field directly, while getAreaName goes through getTranslatedCountryName. The two
     * only differ if a subclass overrides that getter.
     */
    @Override
    public String getCountry() {
        return translatedCountryName;
    }
}
