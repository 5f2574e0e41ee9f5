/*
 * Describes one identification document of a passenger, with Gson mapping each annotated field to
 * its JSON key. Every field carries @Expose, so it is kept even by a Gson that skips fields
 * without that mark. Keys absent from the reply leave their fields null. The type is read into the
 * DocumentType enum, and the two dates go through whatever Date adapter the Gson instance has
 * registered. The accessors do no validation.
 */
package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.user.enums.DocumentType;

import java.io.Serializable;
import java.util.Date;

/**
 * An identification document (passport or identity card) of a passenger, keyed like the docs
 * Identification.
 */
public class Document implements Serializable {

    /**
     * Taken from the server; nothing here creates or checks it.
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Null when the value matches no DocumentType constant.
     */
    @SerializedName("type")
    @Expose
    private DocumentType type;

    @SerializedName("number")
    @Expose
    private String number;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    /**
     * Its JSON form depends on the Date adapter registered with the Gson that reads it.
     */
    @SerializedName("expirationDate")
    @Expose
    private Date expirationDate;

    /**
     * Reads either "dateOfIssuance" or "issuanceDate", and always writes "dateOfIssuance".
     */
    @SerializedName(value = "dateOfIssuance", alternate = {"issuanceDate"})
    @Expose
    private Date issuanceDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public DocumentType getType() {
        return type;
    }

    /**
     * Only DocumentType constants can be set, so any free-text type is lost before this point.
     */
    public void setType(DocumentType type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Date getIssuanceDate() {
        return issuanceDate;
    }

    public void setIssuanceDate(Date issuanceDate) {
        this.issuanceDate = issuanceDate;
    }
}
