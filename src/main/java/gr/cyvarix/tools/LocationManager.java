package gr.cyvarix.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;

/**
 * Finds the device's location once and broadcasts it locally under
 * {@link #getLocationHasChangedEvent()}, as a HashMap with "lat" and "lon" in the extra
 * "coordinates". The last known location is used when there is one; otherwise updates are
 * requested until the first fix arrives. The caller must hold a location permission.
 */
public class LocationManager implements LocationListener {

    private static final String LOCATION_HAS_CHANGED_EVENT = "locationHasChangedEvent";
    private static final String COORDINATES = "coordinates";
    private static final long UPDATE_INTERVAL_MILLIS = 10000;
    private static final float UPDATE_DISTANCE_METERS = 0;

    private final Context context;
    private final android.location.LocationManager systemLocationManager;
    private String provider;
    private boolean connected;
    private boolean located;

    public LocationManager(Context context) {
        this.context = context.getApplicationContext();
        this.systemLocationManager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Action of the local broadcast that carries the location.
     */
    public static String getLocationHasChangedEvent() {
        return LOCATION_HAS_CHANGED_EVENT;
    }

    /**
     * Picks the enabled provider that best gives a coarse location at low power.
     */
    public void createLocationRequest() {
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        provider = systemLocationManager != null ? systemLocationManager.getBestProvider(criteria, true) : null;
    }

    /**
     * Broadcasts the provider's last known location, if it has one.
     */
    @SuppressLint("MissingPermission")
    public void displayLocation() {
        if (provider == null) {
            return;
        }
        Location location = systemLocationManager.getLastKnownLocation(provider);
        if (location != null) {
            broadcast(location);
        }
    }

    /**
     * Requests updates from the chosen provider, unless a location was already broadcast.
     */
    @SuppressLint("MissingPermission")
    public void start() {
        if (provider == null || located) {
            return;
        }
        systemLocationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MILLIS, UPDATE_DISTANCE_METERS, this);
        connected = true;
    }

    public void stopLocationUpdate() {
        if (systemLocationManager != null) {
            systemLocationManager.removeUpdates(this);
        }
    }

    /**
     * True while updates are requested.
     */
    public boolean isConnected() {
        return connected;
    }

    public void disconnect() {
        stopLocationUpdate();
        connected = false;
    }

    /**
     * The first fix is broadcast and updates stop.
     */
    @Override
    public void onLocationChanged(Location location) {
        broadcast(location);
        disconnect();
    }

    /**
     * Status changes need no action; a provider that comes back keeps sending to this listener.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        // Nothing to do: only location fixes are of interest.
    }

    @Override
    public void onProviderEnabled(String provider) {
        // Nothing to do: updates already requested resume by themselves.
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Nothing to do: no location is broadcast until the provider is enabled again.
    }

    private void broadcast(Location location) {
        located = true;
        HashMap<String, String> coordinates = new HashMap<>();
        coordinates.put("lat", String.valueOf(location.getLatitude()));
        coordinates.put("lon", String.valueOf(location.getLongitude()));

        Intent intent = new Intent(LOCATION_HAS_CHANGED_EVENT);
        intent.putExtra(COORDINATES, coordinates);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
