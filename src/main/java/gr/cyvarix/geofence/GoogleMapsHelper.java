/*
 * Builds map intents and geocodes addresses for travel agencies. createNavigateIntent appends
 * either coordinates or an encoded address to the navigation URL taken from the application
 * configuration, then wraps the result in a view intent. getLocationFromAddress asks the platform
 * Geocoder for at most one match and turns it into a LatLng, returning null when anything fails.
 */
package gr.cyvarix.geofence;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.brivelix.models.ferry.gson.FerryTravelAgency;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;

import java.util.List;

public class GoogleMapsHelper implements Constants {

    public static Intent createNavigateIntent(FerryTravelAgency ferryTravelAgency) {

        String googleMapsUrl = ApplicationConfiguration.getConfiguration().getGoogleNavigateUrl();

        Intent navigateIntent;

        // Coordinates are used only when both latitude and longitude are nonzero; if either is 0
        // the address branch runs instead. For example, 37.94 and 23.64 give the suffix
        // "37.94,23.64".
        if((Double.valueOf(ferryTravelAgency.getLatitude()) != 0) && (Double.valueOf(ferryTravelAgency.getLongitude()) != 0)) {
            String travelAgencyLocation = ferryTravelAgency.getLatitude() + "," + ferryTravelAgency.getLongitude();
            navigateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl + travelAgencyLocation));
        }
        // search using Adress
        else {
            // convert address to gMaps accepted format by URI-encoding it
            String travelAgencyLocation = ferryTravelAgency.getAddress()+", "+ferryTravelAgency.getCity() + ", " + ferryTravelAgency.getZip();
            // Encoding turns the commas and spaces of "address, city, zip" into percent escapes,
            // so the whole string stays one URI component.
            String delimeterEncoded = Uri.encode(travelAgencyLocation);
            navigateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl + delimeterEncoded));

        }
        return navigateIntent;
    }


    public static LatLng getLocationFromAddress(Context context, String strAddress) {
        Geocoder coder = new Geocoder(context);
        List<Address> address ;
        LatLng p1 = null;
        try {
            // May throw an IOException

            address = coder.getFromLocationName(strAddress, 1);
            // A null list returns null directly. An empty list makes get(0) throw, and the catch
            // also turns that into null.
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();
            p1 = new LatLng(location.getLatitude(), location.getLongitude() );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return p1;
    }
}
