/*
 * Declares the hotels module: id 4, name and key "hotels", tag "Hotels" and home event tag
 * "Hotels", with R.string.hotels for the sidebar and menu titles. Each getFragment call returns a
 * new HotelFragment under the tag "hotelFragment", which is singular, unlike the name.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MenuItem;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.HotelFragment;

public class HotelsModule extends gr.cyvarix.configurations.modules.base.Module {

    public HotelsModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        homeEventTag = "Hotels";
        leftSidebarName = R.string.hotels;
    }

    @Override
    public int getUniqueId() {
        return 4;
    }

    @Override
    public final String getName() {
        return "hotels";
    }

    @Override
    public final String getTag() {
        return "Hotels";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MenuItem(context.getString(R.string.hotels), getTag(), "hotels", true);
    }

    @Override
    public final Fragment getFragment() {
        return new HotelFragment();
    }

    @Override
    public final String getFragmentTag() {
        return "hotelFragment";
    }

    @Override
    public final Class getActivity() {
        return null;
    }

}
