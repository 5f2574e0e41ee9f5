/*
 * Adds the hotels home-screen icon and label to the hotels module after its constructor runs,
 * without changing the menu item.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import gr.cyvarix.activities.R;

public class FlavorHotelsModule extends HotelsModule {

    public FlavorHotelsModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        homeIcon = R.drawable.home_hotels_button_style;
        homeName = R.string.hotels;
    }
}
