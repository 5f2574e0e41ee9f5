/*
 * Holds one email address of a saved passenger, with Gson mapping each annotated field to its JSON
 * key and leaving absent keys null. Every field carries @Expose, so a Gson that skips unmarked
 * fields still handles them. The accessors only store and return values.
 */
package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * One email address of a saved passenger.
 */
public class Email implements Serializable {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * The two dates are parsed by whatever Date adapter the Gson instance registers, and are null
     * when omitted.
     */
    @SerializedName("dateCreated")
    @Expose
    private Date dateCreated;

    @SerializedName("dateModified")
    @Expose
    private Date dateModified;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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
}
