/*
 * Declares the information module: id 11, name and key "information", and tag "Information", with
 * R.string.information for the sidebar and menu titles. getFragment returns a fresh
 * InformationFragment tagged "informationFragment". getActivity returns null, and no home event
 * tag is set.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MenuItem;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.InformationFragment;

public class InformationModule extends gr.cyvarix.configurations.modules.base.Module {

    public InformationModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        leftSidebarName = R.string.information;
    }

    @Override
    public int getUniqueId() {
        return 11;
    }

    @Override
    public final String getName() {
        return "information";
    }

    @Override
    public final String getTag() {
        return "Information";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MenuItem(context.getString(R.string.information), getTag(), "information", true);
    }

    @Override
    public final Fragment getFragment() {
        return new InformationFragment();
    }

    @Override
    public final String getFragmentTag() {
        return "informationFragment";
    }

    @Override
    public final Class getActivity() {
        return null;
    }

}
