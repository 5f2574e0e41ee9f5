/*
 * Reports a failed Google API client connection to the user by showing a toast built from the
 * connection result, using the context captured when the listener was made.
 */
package gr.cyvarix.externalServices.user.listeners;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import gr.cyvarix.tools.UiUxUtils;

public class GoogleOnConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    private Context context;

    public GoogleOnConnectionFailedListener(Context context) {
        this.context = context;
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Passes the raw numeric error code to the toast helper, with the flag set to false.
        UiUxUtils.showToast(context, connectionResult.getErrorCode(), false);
    }
}
