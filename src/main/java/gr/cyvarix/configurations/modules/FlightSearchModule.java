/*
 * Declares the flight search module: id 2, name and key "flights", and tag "Flights". "Flights" is
 * also the home event tag, and R.string.flights supplies both the sidebar name and the menu title.
 * getFragment returns a new FlightSearchFragment on each call, identified by "searchFragment", and
 * no activity is used.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MenuItem;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.FlightSearchFragment;

public class FlightSearchModule extends gr.cyvarix.configurations.modules.base.Module {

    public FlightSearchModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        homeEventTag = "Flights";
        leftSidebarName = R.string.flights;
    }

    @Override
    public int getUniqueId() {
        return 2;
    }

    @Override
    public final String getName() {
        return "flights";
    }

    @Override
    public final String getTag() {
        return "Flights";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MenuItem(context.getString(R.string.flights), getTag(), "flights", true);
    }

    @Override
    public final Fragment getFragment() {
        return new FlightSearchFragment();
    }

    @Override
    public final String getFragmentTag() {
        return "searchFragment";
    }

    @Override
    public final Class getActivity() {
        return null;
    }

}
