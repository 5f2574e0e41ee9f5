/*
 * Declares the user authentication module with id 0, name "userAuth" and tag "User Auth". It has
 * no menu item, fragment, fragment tag or activity, so each of these is stored or returned as
 * null.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class UserAuthModule extends gr.cyvarix.configurations.modules.base.Module {

    public UserAuthModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
    }

    @Override
    public int getUniqueId() {
        return 0;
    }

    @Override
    public final String getName() {
        return "userAuth";
    }

    @Override
    public final String getTag() {
        return "User Auth";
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
