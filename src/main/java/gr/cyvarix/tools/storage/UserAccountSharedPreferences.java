/*
 * Keeps the logged-in user's account and the last brand email in the private "Session" store.
 * saveLoggedUserAccount writes the UserAccount to one key as JSON using Gson, with Bitmap fields
 * handled by BitmapTypeAdapter. removeLoggedUserAccount overwrites that key with JSON null, and
 * retrieveLoggedUserAccount reads it back with the same adapter. When the save or either retrieve
 * method hits any exception, it clears the entire Session store and logs the raw JSON, so a
 * corrupt entry is dropped and does not fail again on every later read.
 */
package gr.cyvarix.tools.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.models.typeAdapters.BitmapTypeAdapter;
import com.brivelix.models.user.enums.ProviderType;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.models.user.User;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.tools.Utils;

import java.util.HashMap;

public class UserAccountSharedPreferences extends SharedPreferencesHelper implements Constants {

    /**
     * getPreferenceName returns this name, and the base constructor calls getPreferenceName before
     * this class's fields are set. That works because a static final constant is already available
     * at that point.
     */
    public final static String PREF_NAME = "Session";
    public final static String LAST_USER_LOGIN = "last_user_login";
    public final static String LAST_USER_EMAIL = "last_user_email";

    public UserAccountSharedPreferences(Context context) {
        super(context);
    }

    /**
     * It saves the account information of the user that is currently logged in.
     *
     * @param loggedUser the information of the user that is currently logged in.
     */
    public void saveLoggedUserAccount(User loggedUser) {
        // This reopens the same Session store the constructor bound, since getPreferenceName
        // returns PREF_NAME.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Bitmap.class, new BitmapTypeAdapter());
        String json = "";

        try {
            final Gson customGson = gsonBuilder.create();

            UserAccount userAccount = loggedUser.getLoggedInUserAccount();
            json = customGson.toJson(userAccount);

            editor.putString(LAST_USER_LOGIN, json);

            // The email is written only for brand accounts, so a later login with another provider
            // type leaves the previous brand email in place.
            if (userAccount.getProviderType().equals(ProviderType.brand))
                editor.putString(LAST_USER_EMAIL, userAccount.getEmail());

            // If anything above throws, for example a null account or a null provider type, this
            // apply is skipped. None of the puts are saved, and the catch clears the store
            // instead.
            editor.apply();
        } catch (Exception e) {
            // The value is copied to a final local because the anonymous map subclass below can
            // only capture final variables. It is still "" if serialization itself failed.
            final String finalJsonUserAccount = json;
            SharedPreferences.Editor editor2 = prefs.edit();
            editor2.clear();
            editor2.apply();
            Utils.debug(this, "Could not save Logged User Account");
            Utils.logCrashlytics("User Account Retrieve failed", new HashMap<String, String>() {{
                put("json", finalJsonUserAccount);
            }});
        }
    }

    /**
     * It removes the account information of the user that is currently loggedin.
     */
    public void removeLoggedUserAccount() {
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        final Gson customGson = new Gson();
        // Gson writes null as the text "null", so the key stays present and
        // retrieveLoggedUserAccount later parses it back to a null account.
        String json = customGson.toJson(null);

        // Only the account is replaced, and the last brand email is left as is, so
        // retrieveLastEmailUsed still returns it after this call.
        editor.putString(LAST_USER_LOGIN, json);

        editor.apply();
    }

    /**
     * It retrieves the account information of the user that was last logged in.
     *
     * @return the user account last logged in.
     */
    public UserAccount retrieveLoggedUserAccount() {
        String json = "";
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (prefs.contains(LAST_USER_LOGIN)) {
            try {
                final GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Bitmap.class, new BitmapTypeAdapter());
                final Gson customGson = gsonBuilder.create();
                json = prefs.getString(LAST_USER_LOGIN, null);
                // This returns null when the stored text is "null", which is what
                // removeLoggedUserAccount writes.
                return customGson.fromJson(json, UserAccount.class);
            } catch (Exception e) {
                final String finalJsonUserAccount = json;
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.apply();
                Utils.debug(this, "Could not retrieve Logged User Account");
                Utils.logCrashlytics("User Account Retrieve failed", new HashMap<String, String>() {{
                    put("json", finalJsonUserAccount);
                }});
            }
        }
        // Reached when the key was never written, or when parsing failed and the store was
        // cleared.
        return null;
    }

    /**
     * It retrieves the last email used for future use.
     *
     * @return the last email used.
     */
    public String retrieveLastEmailUsed() {
        String json = "";
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        if (prefs.contains(LAST_USER_EMAIL)) {
            try {
                json = prefs.getString(LAST_USER_EMAIL, null);
                final Gson customGson = new Gson();
                // The email was stored with putString as plain text, not as JSON, and is read back
                // through Gson as a String. A failure here clears the whole Session store,
                // including the saved account.
                return customGson.fromJson(json, String.class);
            } catch (Exception e) {
                final String finalJsonLastEmail = json;
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.apply();
                Utils.debug(this, "Could not retrieve Last Email");
                Utils.logCrashlytics("User Account Retrieve failed", new HashMap<String, String>() {{
                    put("json", finalJsonLastEmail);
                }});
            }
        }
        return null;
    }

    @Override
    public String getPreferenceName() {
        return PREF_NAME;
    }
}
