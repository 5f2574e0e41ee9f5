package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One passenger ticket type (adult, child, infant...) offered on a fare; its id is sent back as
 * the passenger's discount type.
 */
public class ApplicableDiscount implements FerryExtrasType {

    /**
     * Boxed; null when the JSON omits "id".
     */
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("translatedName")
    @Expose
    private String translatedName;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTranslatedName() {
        return translatedName;
    }

    public void setTranslatedName(String translatedName) {
        this.translatedName = translatedName;
    }
}
