/*
 * Declares the home module with id 12, name "home" and tag "Home". The menu and sidebar use
 * R.string.homeBtn, and getFragment builds a new HomeFragment tagged "homeFragment". It sets no
 * home event tag and opens no activity.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MenuItem;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.HomeFragment;

public class HomeModule extends gr.cyvarix.configurations.modules.base.Module {

    public HomeModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        leftSidebarName = R.string.homeBtn;
    }

    @Override
    public int getUniqueId() {
        return 12;
    }

    @Override
    public final String getName() {
        return "home";
    }

    @Override
    public final String getTag() {
        return "Home";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MenuItem(context.getString(R.string.homeBtn), getTag(), "home", true);
    }

    @Override
    public final Fragment getFragment() {
        return new HomeFragment();
    }

    @Override
    public final String getFragmentTag() {
        return "homeFragment";
    }

    @Override
    public final Class getActivity() {
        return null;
    }

}
