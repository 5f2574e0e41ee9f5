/*
 * Declares the flight check-in module: id 6, tag "Flight Checkin", and a menu title and sidebar
 * name from R.string.flightCheckIn. Each getFragment call returns a new FlightCheckInListFragment.
 * It also builds its own event, a FlightCheckinEvent fed by the action and attributes that the
 * parent Module provides.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MenuItem;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.FlightCheckInListFragment;
import gr.cyvarix.tools.tags.modular.base.BaseEvent;
import gr.cyvarix.tools.tags.modular.events.flights.FlightCheckinEvent;

public class ECheckInModule extends gr.cyvarix.configurations.modules.base.Module {

    /**
     * Sets the home event tag and sidebar name after the parent constructor has run, so these
     * values replace any the parent assigned.
     */
    public ECheckInModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        homeEventTag = "E-Checkin";
        leftSidebarName = R.string.flightCheckIn;
    }

    @Override
    public int getUniqueId() {
        return 6;
    }

    @Override
    public final String getName() {
        return "eCheckin";
    }

    @Override
    public final String getTag() {
        return "Flight Checkin";
    }

    @Override
    public BaseEvent makeEvent(Context context) {
        return new FlightCheckinEvent(context, getActionForEvent(), getEventAttributes());
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MenuItem(context.getString(R.string.flightCheckIn), getTag(), "echeckin", true);
    }

    @Override
    public final Fragment getFragment() {
        return new FlightCheckInListFragment();
    }

    @Override
    public final String getFragmentTag() {
        return "flightCheckInFragment";
    }

    @Override
    public final Class getActivity() {
        return null;
    }
}
