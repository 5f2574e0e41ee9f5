/*
 * Checks whether Google Play services is usable on this device and, when it is not, tells the user
 * before returning false so the caller can stop.
 */
package gr.cyvarix.helpers;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import gr.cyvarix.activities.R;
import gr.cyvarix.tools.UiUxUtils;

public class GooglePlayServicesHelper {

	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
	
	public static boolean checkPlayServices(AppCompatActivity activity) {
	    int status = GoogleApiAvailability
				.getInstance()
				.isGooglePlayServicesAvailable(activity);
	    // A resolvable status, for example an outdated Play services install, gets the library's
	    // own error dialog tied to the request code; any other failure only gets a "device not
	    // supported" toast.
	    if (status != ConnectionResult.SUCCESS) {
			boolean isUserResolvable = GoogleApiAvailability
					.getInstance()
					.isUserResolvableError(status);
	    	if (isUserResolvable) {
	            Dialog dialog = GoogleApiAvailability
		            .getInstance()
		            .getErrorDialog(
		                    activity,
		                    status,
		                    PLAY_SERVICES_RESOLUTION_REQUEST);
	            dialog.show();
			} else {
				UiUxUtils.showToast(activity, R.string.deviceNotSupported, true);
			}
	        // Both failure branches return false at once, even if the user later resolves the
	        // problem from the dialog.
	        return false;
	    }
	    return true;
	}
	
	
}
