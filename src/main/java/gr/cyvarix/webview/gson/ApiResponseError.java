package gr.cyvarix.webview.gson;

import com.google.gson.annotations.SerializedName;

import gr.cyvarix.webview.enums.ApiResponseCode;

/**
 * One entry of the "errors" list of a Session API Response.
 */

public class ApiResponseError {

    /**
     * Read through ApiResponseCodeAdapter, as the response's own code is.
     */
    @SerializedName("code")
    private ApiResponseCode apiResponseCode;

    @SerializedName("message")
    private String message;


    /*
    Getters
     */

    public ApiResponseCode getApiResponseCode() {
        return apiResponseCode;
    }

    public String getMessage() {
        return message;
    }

}
