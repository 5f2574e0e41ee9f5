/*
 * Declares the favourites module with id 8, name "flightFavorites" and tag "Favourites". Its menu
 * item and sidebar both use R.string.favourites, and getFragment creates a new FavouriteFragment
 * each time, registered under "favouritesFragment". Unlike the search modules, it sets no home
 * event tag.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MenuItem;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.FavouriteFragment;

public class FavoritesModule extends gr.cyvarix.configurations.modules.base.Module {

    public FavoritesModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        leftSidebarName = R.string.favourites;
    }

    @Override
    public int getUniqueId() {
        return 8;
    }

    @Override
    public final String getName() {
        return "flightFavorites";
    }

    @Override
    public final String getTag() {
        return "Favourites";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MenuItem(context.getString(R.string.favourites), getTag(), "favourites", true);
    }

    @Override
    public final Fragment getFragment() {
        return new FavouriteFragment();
    }

    @Override
    public final String getFragmentTag() {
        return "favouritesFragment";
    }

    @Override
    public final Class getActivity() {
        return null;
    }
}
