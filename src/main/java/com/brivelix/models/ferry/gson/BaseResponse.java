/*
 * Shared error fields for ferry responses; subclasses add their results beside errorCode and error
 * in the same JSON object.
 */
package com.brivelix.models.ferry.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("error")
    @Expose
    private String errorMessage;

    /**
     * Only errorCode decides: a response with an error message but a null code reports no error.
     */
    public boolean hasError(){
        return errorCode != null;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public synchronized void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public synchronized void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    
}
