package com.brivelix.models.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country with its phone code, read from the phone_codes.json asset, e.g. code "GR", name
 * "Greece" and phone code "+30". The localized name is not read from the asset: the app sets it
 * after loading.
 */
public class Country {

    /**
     * ISO 3166 two-letter country code.
     */
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("phoneCode")
    @Expose
    private String phoneCode;

    /**
     * Transient, so Gson neither reads nor writes it.
     */
    private transient String localizedName;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public String getLocalizedName() {
        return localizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.localizedName = localizedName;
    }
}
