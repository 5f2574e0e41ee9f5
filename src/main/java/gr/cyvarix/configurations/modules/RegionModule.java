/*
 * Declares the region module: id 10, name "region" and tag "Region", whose screen is
 * MarketSelectorActivity rather than a fragment. The constructor sets startForResult. The module
 * supplies an Intent for that activity, and getActivityResult returns the fixed value 20. Its menu
 * item is a MarketMenuItem that also holds the market selected when the item is built.
 */
package gr.cyvarix.configurations.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MarketMenuItem;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.selectors.MarketSelectorActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;

public class RegionModule extends gr.cyvarix.configurations.modules.base.Module {

    public RegionModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        startForResult = true;
        leftSidebarName = R.string.region;
    }

    @Override
    public int getUniqueId() {
        return 10;
    }

    @Override
    public final String getName() {
        return "region";
    }

    @Override
    public final String getTag() {
        return "Region";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MarketMenuItem(context.getString(R.string.region), getTag(), "region", true, ApplicationConfiguration.getSelectedMarket());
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
        return MarketSelectorActivity.class;
    }

    @Override
    public Intent getActivityIntent(Activity activity) {
        return new Intent(activity, getActivity());
    }

    @Override
    public int getActivityResult() {
        return 20;
    }
}
