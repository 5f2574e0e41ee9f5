/*
 * Declares the price alert module: id 7, name "flightPriceAlerts", tag "Price Alert", with the
 * sidebar name and menu title from R.string.priceAlert. Its menu item is a
 * MenuItemWithNotification rather than a plain MenuItem. getFragment creates a new
 * PriceAlertListFragment registered as "priceAlert", and no home event tag is set.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.brivelix.models.common.MenuItemWithNotification;

import gr.cyvarix.activities.R;
import gr.cyvarix.fragments.PriceAlertListFragment;

public class FlightPriceAlertsModule extends gr.cyvarix.configurations.modules.base.Module {

    public FlightPriceAlertsModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        leftSidebarName = R.string.priceAlert;
    }

    @Override
    public int getUniqueId() {
        return 7;
    }

    @Override
    public final String getName() {
        return "flightPriceAlerts";
    }

    @Override
    public final String getTag() {
        return "Price Alert";
    }

    @Override
    public void makeMenuItem(Context context) {
        mItem = new MenuItemWithNotification(context.getString(R.string.priceAlert), getTag(), "price_alerts", true);
    }

    @Override
    public final Fragment getFragment() {
        return new PriceAlertListFragment();
    }

    @Override
    public final String getFragmentTag() {
        return "priceAlert";
    }

    @Override
    public final Class getActivity() {
        return null;
    }

}
