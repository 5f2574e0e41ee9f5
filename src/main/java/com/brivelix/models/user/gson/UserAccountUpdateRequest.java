package com.brivelix.models.user.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the account update. A field left null is not written by a default Gson, so the server
 * keeps its value; brand accounts leave email unset this way.
 */
public class UserAccountUpdateRequest implements Serializable {

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("screenName")
    private String screenName;

    @Expose
    @SerializedName("email")
    private String email;

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
