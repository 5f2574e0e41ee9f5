package gr.cyvarix.tools.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * This is a wrapper class to anyone who wants to use Shared Preferences instead of the standard way.
 * Example usage:
 * <p>
 * extend this class
 * <p>
 * constructor :
 * super(context);
 * <p>
 * getPreferenceName :
 * return "NameOfYourChoice";
 */
public class SharedPreferencesHelper implements SharedPreferencesHelperInterface {
    protected SharedPreferences prefs;
    protected SharedPreferences.Editor editor;
    protected Context context;

    /**
     * Runs getPreferenceName() before any subclass constructor body. Overrides must therefore not
     * read subclass instance fields.
     */
    public SharedPreferencesHelper(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(getPreferenceName(), Context.MODE_PRIVATE);
    }

    @Override
    public String getPreferenceName() {
        // By default the file is named after the app label.
        return (String) context.getApplicationInfo().loadLabel(context.getPackageManager());
    }


}
