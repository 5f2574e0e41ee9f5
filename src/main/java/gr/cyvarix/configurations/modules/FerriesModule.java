/*
 * Declares the ferries module with id 3, name and key "ferries" and tag "Ferries". The constructor
 * sets the home event tag and sidebar name, and getFragment returns a fresh FerrySearchFragment
 * under the tag "ferriesFragment". It opens no activity, so getActivity returns null.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MenuItem;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.FerrySearchFragment;

public class FerriesModule extends gr.cyvarix.configurations.modules.base.Module {

    public FerriesModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        homeEventTag = "Ferries";
        leftSidebarName = R.string.ferries;
    }

    @Override
    public int getUniqueId() {
        return 3;
    }

    @Override
    public final String getName() {
        return "ferries";
    }

    @Override
    public final String getTag() {
        return "Ferries";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MenuItem(context.getString(R.string.ferries), getTag(), "ferries", true);
    }

    @Override
    public final Fragment getFragment() {
        return new FerrySearchFragment();
    }

    @Override
    public final String getFragmentTag() {
        return "ferriesFragment";
    }

    @Override
    public final Class getActivity() {
        return null;
    }
}
