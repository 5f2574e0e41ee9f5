package gr.cyvarix.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.brivelix.commons.CommonConstants;

import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Various series of utilities used throughout the application.
 *
 */
public class Utils implements CommonConstants {
    public static final String STAGING = "staging";

    /**
     * Checks the state of the application's connectivity.
     *
     * @param context of the application
     * @return whether the active network is connected or connecting.
     */
    public static boolean isOnline(Context context) {
        // No active network (null info) counts as offline. A network that is still connecting
        // counts as online.
        boolean connected = false;
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo != null) {
            connected = networkInfo.isConnectedOrConnecting();
        }

        return connected;
    }

    /**
     * Pads a string of at most one character with a leading zero.
     *
     * @param str to be padded
     * @return the padded string, or the original one if it is longer than one character.
     */
    public static String convertToTwoDigits(String str) {
        // str must be non-null. For example, "5" gives "05", "" gives "0", and "12" is unchanged.
        String answer = str;
        if (answer.length() <= 1) {
            answer = "0" + str;
        }
        return answer;
    }

    /**
     * Used to centralize the logging, this is a debug log level receiver
     *
     * @param clazz   - Object, with an overridden toString, which will perform the logging
     * @param message - to be logged
     */
    public static void debug(Object clazz, String message) {
        Timber.d(message + " @ " + clazz.toString());
    }


    /**
     * Used to centralize the logging, this is an error log level receiver.
     *
     * @param clazz     - Object, with an overridden toString, which will perform the logging
     * @param message   - to be logged
     * @param throwable - the exception to be included within the logging
     */
    public static void error(Object clazz, String message, Throwable throwable) {
        Timber.e(throwable, message + " @ " + clazz.toString());
    }


    public static boolean isStagingEnvironment(boolean isDevFlavor, String flavorName){
        // Both conditions are required, and the name match ignores case, so "Staging" also
        // matches. flavorName is only dereferenced when isDevFlavor is true.
        return isDevFlavor && flavorName.equalsIgnoreCase(STAGING);
    }


    /**
     * Caller attributes are written first, then osVersion and device. Every exception is
     * swallowed, so logging can never throw into the caller, including from inside a catch block.
     */
    public static void logCrashlytics(String key, HashMap<String,String> attributes){
        try {
            CustomEvent customEvent = new CustomEvent(key);
            for(Map.Entry<String,String> entry: attributes.entrySet()){
                customEvent.putCustomAttribute(entry.getKey(), entry.getValue());
            }
            customEvent.putCustomAttribute("osVersion", ApplicationConfiguration.getConfiguration().getOsVersionName());
            customEvent.putCustomAttribute("device", ApplicationConfiguration.getConfiguration().getDeviceName());
            Answers.getInstance().logCustom(customEvent);
        } catch (Exception ignore) {

        }
    }

    public static void logCrashlyticsException(Throwable throwable) {
        // Reports a non-fatal to Crashlytics and also writes it to the local Timber log.
        Crashlytics.logException(throwable);
        Timber.e(throwable);
    }

    public static boolean isRTL(Context context) {
        // The value comes from a resource, so it follows whichever resource qualifier matches the
        // current configuration.
        return context.getResources().getBoolean(R.bool.is_right_to_left);
    }


}
