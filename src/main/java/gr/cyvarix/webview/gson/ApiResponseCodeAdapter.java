/*
 * Lets Gson read a numeric code into ApiResponseCode through returnEnumForValue rather than by
 * constant name, so unknown numbers become UNKNOWN_ERROR; an element that is not an integer makes
 * getAsInt throw instead.
 */
package gr.cyvarix.webview.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import gr.cyvarix.webview.enums.ApiResponseCode;

import java.lang.reflect.Type;

/**
 * Adapter Class for Api Response Codes Enum.
 */

public class ApiResponseCodeAdapter implements JsonDeserializer<ApiResponseCode> {

    @Override
    public ApiResponseCode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return ApiResponseCode.returnEnumForValue(json.getAsInt()); // customization for enum values
    }
}
