/*
 * Adds a home-screen icon and label, both ferry resources, to the ferries module, and leaves the
 * menu item's image setting untouched.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import gr.cyvarix.activities.R;

public class FlavorFerriesModule extends FerriesModule {

    public FlavorFerriesModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        homeIcon = R.drawable.home_ferries_button_style;
        homeName = R.string.ferries;
    }
}
