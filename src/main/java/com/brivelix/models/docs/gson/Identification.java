/*
 * Gson model for one identity document: issuing country code, number, expiry and issue dates, the
 * document type, and whether it is required for an infant. It also holds the list of document
 * types allowed. It implements Serializable so instances can also be written through Java object
 * streams, not only as JSON.
 */
package com.brivelix.models.docs.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brivelix.models.user.enums.DocumentType;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Identification implements Serializable {

    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("expirationDate")
    @Expose
    private Date expirationDate;
    /**
     * When reading, Gson accepts either dateOfIssuance or issuanceDate and keeps the last one seen
     * if both appear. When writing, it always uses dateOfIssuance.
     */
    @SerializedName(value = "dateOfIssuance", alternate = {"issuanceDate"})
    @Expose
    private Date issuanceDate;

    @SerializedName("type")
    @Expose
    private DocumentType type;

    /**
     * Boxed, so a missing key stays null instead of defaulting to false. Callers must check for
     * null before unboxing.
     */
    @SerializedName(value = "mandatoryForInfant")
    @Expose
    private Boolean mandatoryForInfant;
    
    /**
     * Left null when the JSON has no allowedTypes key, so an absent list can be told apart from an
     * empty one.
     */
    @SerializedName("allowedTypes")
    @Expose
    private List<DocumentType> allowedTypes = null;

    public List<DocumentType> getAllowedTypes() {
		return allowedTypes;
	}

	public void setAllowedTypes(List<DocumentType> allowedTypes) {
		this.allowedTypes = allowedTypes;
	}

	public Boolean getMandatoryForInfant() {
		return mandatoryForInfant;
	}

	public void setMandatoryForInfant(Boolean mandatoryForInfant) {
		this.mandatoryForInfant = mandatoryForInfant;
	}

	public DocumentType getType() {
        return type;
    }

    public synchronized void setType(DocumentType type) {
        this.type = type;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public synchronized void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getNumber() {
        return number;
    }

    public synchronized void setNumber(String number) {
        this.number = number;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public synchronized void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Date getIssuanceDate() {
        return issuanceDate;
    }

    public synchronized void setIssuanceDate(Date issuanceDate) {
        this.issuanceDate = issuanceDate;
    }

}
