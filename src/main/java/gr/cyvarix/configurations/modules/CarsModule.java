/*
 * Declares a module with the fixed id 5, name "cars" and tag "Cars". It builds a menu item but
 * supplies no fragment, fragment tag or activity, so each of those accessors returns null.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MenuItem;

public class CarsModule extends gr.cyvarix.configurations.modules.base.Module {

    public CarsModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
    }

    @Override
    public int getUniqueId() {
        return 5;
    }

    @Override
    public final String getName() {
        return "cars";
    }

    @Override
    public final String getTag() {
        return "Cars";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MenuItem("", getTag(), "", true);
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
