/*
 * Binds a CustomTabsUtil for an Activity, paired with a CustomTabsIntent styled from that same
 * Activity's resources. Neither method has a scope, so each request builds fresh objects.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;

import dagger.Provides;

import gr.cyvarix.activities.R;
import gr.cyvarix.injection.annotations.context.ActivityContext;
import gr.cyvarix.tools.customtabs.CustomTabsUtil;

@dagger.Module
public class CustomTabsUtilModule {

    /**
     * The customTabsIntent argument is satisfied by provideCustomTabsIntent below through the
     * graph.
     */
    @Provides public CustomTabsUtil provideChromeTabsUtil(@ActivityContext Activity context,CustomTabsIntent customTabsIntent){
        return new CustomTabsUtil(context,customTabsIntent);
    }

    /**
     * The toolbar colour is resolved from the Activity's resources. Pages open with
     * enter_bottom_top while the current screen plays no_anim.
     */
    @Provides public CustomTabsIntent provideCustomTabsIntent(@ActivityContext Activity context){
        return new CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(context, R.color.mainBrandColor))
                .setStartAnimations(context, R.anim.enter_bottom_top, R.anim.no_anim)
                .build();
    }
}
