package gr.cyvarix.webview.gson;

import com.google.gson.annotations.SerializedName;

import gr.cyvarix.webview.enums.ApiResponseCode;

import java.util.ArrayList;

/**
 * API Response Class.
 * Helper used for GSON purposes - provides serialization and deserialization for Session API Response.
 */

public class ApiResponse {

    /**
     * Numeric codes become constants only through ApiResponseCodeAdapter. Gson's default enum
     * handling matches constant names instead.
     */
    @SerializedName("code")
    private ApiResponseCode apiResponseCode;

    /**
     * Gson leaves this null when the response has no "errors" key.
     */
    @SerializedName("errors")
    private ArrayList<ApiResponseError> apiResponseErrors;


    /*
    Getters - Setters
     */

    public ApiResponseCode getApiResponseCode() {
        return apiResponseCode;
    }

    public void setApiResponseCode(ApiResponseCode apiResponseCode) {
        this.apiResponseCode = apiResponseCode;
    }

    public ArrayList<ApiResponseError> getApiResponseErrors() {
        return apiResponseErrors;
    }

    public void setApiResponseErrors(ArrayList<ApiResponseError> apiResponseErrors) {
        this.apiResponseErrors = apiResponseErrors;
    }

}
