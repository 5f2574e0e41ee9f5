/*
 * Adds the flights home-screen icon and label to the flight search module. They are assigned after
 * the parent constructor, so they replace any values set there, and the menu item is left as it
 * is.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import gr.cyvarix.activities.R;

public class FlavorFlightSearchModule extends FlightSearchModule {

    public FlavorFlightSearchModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        homeIcon = R.drawable.home_flights_button_style;
        homeName = R.string.flights;
    }
}
