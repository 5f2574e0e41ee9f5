/*
 * Declares the user bookings module with id 1, name "userBookings" and the singular tag "User
 * Booking". Like the authentication module, it stores a null menu item and returns null for its
 * fragment, fragment tag and activity.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class UserBookingsModule extends gr.cyvarix.configurations.modules.base.Module {

    public UserBookingsModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
    }

    @Override
    public int getUniqueId() {
        return 1;
    }

    @Override
    public final String getName() {
        return "userBookings";
    }

    @Override
    public final String getTag() {
        return "User Booking";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = null;
    }

    @Override
    public final Fragment getFragment() {
        return null;
    }

    @Override
    public final String getFragmentTag() {
        return null;
    }

    @Override
    public final Class getActivity() {
        return null;
    }

}
