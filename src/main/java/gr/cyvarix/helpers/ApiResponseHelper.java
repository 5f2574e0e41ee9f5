/*
 * Turns a JSON string into an ApiResponse with Gson, using ApiResponseCodeAdapter for
 * ApiResponseCode fields. Input that StringUtils.isNoneEmpty rejects yields null, and malformed
 * JSON surfaces as a Gson exception.
 */
package gr.cyvarix.helpers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.webview.enums.ApiResponseCode;
import gr.cyvarix.webview.gson.ApiResponse;
import gr.cyvarix.webview.gson.ApiResponseCodeAdapter;

public class ApiResponseHelper {

    public static ApiResponse parseJsonResponse(String jsonResponse){

        // Gson configuration
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(ApiResponseCode.class, new ApiResponseCodeAdapter());
        Gson gson = gsonBuilder.create();

        ApiResponse apiResponse = null;

        if(StringUtils.isNoneEmpty(jsonResponse)) {
            apiResponse = gson.fromJson(jsonResponse, ApiResponse.class);
        }

        return apiResponse;
    }
}
