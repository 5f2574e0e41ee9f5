/*
 * Extends the check-in module with a home-screen icon and label, and marks its menu item as not
 * including an image.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import gr.cyvarix.activities.R;

public class FlavorECheckInModule extends ECheckInModule {

    public FlavorECheckInModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        homeIcon = R.drawable.home_echeckin_button_style;
        homeName = R.string.flightCheckIn;
        // Requires getMenuItem() to be non-null once the parent constructor returns.
        getMenuItem().setImageIncluded(false);
    }
}
