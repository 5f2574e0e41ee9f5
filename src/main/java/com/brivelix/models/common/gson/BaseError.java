/*
 * Gson reads and writes both fields through their @SerializedName keys; ResponseError inherits
 * them unchanged. Being Serializable, it can travel inside other serialized objects.
 */
package com.brivelix.models.common.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An error entry of the API's responses: its code and message.
 */
public class BaseError implements Serializable {

    /**
     * Boxed, so a missing or null "code" key leaves it null, not 0; unboxing it without a check
     * would throw.
     */
    @SerializedName("code")
    @Expose
    private Integer code;
    @SerializedName("message")
    @Expose
    private String message;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
