/*
 * Gives the price alert module a home-screen icon and the priceAlert label, then marks its menu
 * item as not including an image. getMenuItem() must be non-null by then.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import gr.cyvarix.activities.R;

public class FlavorFlightPriceAlertsModule extends FlightPriceAlertsModule {

    public FlavorFlightPriceAlertsModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        homeIcon = R.drawable.home_price_alert_button_style;
        homeName = R.string.priceAlert;
        getMenuItem().setImageIncluded(false);
    }
}
