/*
 * Region module whose market menu item is marked as not including an image immediately after
 * construction.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;

public class FlavorRegionModule extends RegionModule {

    public FlavorRegionModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        getMenuItem().setImageIncluded(false);
    }
}
