/*
 * Stores one GeneralSettings object as JSON in its own preference file and reads it back, using
 * the same Date adapter in both directions. When no settings are stored yet, a freshly constructed
 * default object is returned instead of null.
 */
package gr.cyvarix.tools.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.GeneralSettings;
import com.brivelix.models.typeAdapters.DateToTimestampTypeAdapter;

import gr.cyvarix.commons.Constants;

import java.util.Date;

public class GeneralSettingsSharedPreferences extends SharedPreferencesHelper implements Constants {

    public static final String PREF_NAME = "GeneralSettings";

    public GeneralSettingsSharedPreferences(Context context) {
        super(context);
    }

    @Override
    public String getPreferenceName() {
        return PREF_NAME;
    }

    public void storeGeneralSettings(GeneralSettings generalSettings) {
        editor = prefs.edit();
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter());
        Gson gson = gsonBuilder.create();
        String jsonSettings = gson.toJson(generalSettings);
        // The JSON is stored under a key equal to the preference file name; loadGeneralSettings
        // reads that same key.
        editor.putString(PREF_NAME, jsonSettings);
        // commit writes synchronously, so the settings are on disk before the method returns.
        editor.commit();
    }


    public GeneralSettings loadGeneralSettings() {
        // This default is returned when the key is absent or holds an empty string.
        GeneralSettings settings = new GeneralSettings();
        String jsonSettings = prefs.getString(PREF_NAME, null);
        if (StringUtils.isNotEmpty(jsonSettings)) {
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter()).create();
            settings = gson.fromJson(jsonSettings, GeneralSettings.class);
        }
        return settings;
    }

}
