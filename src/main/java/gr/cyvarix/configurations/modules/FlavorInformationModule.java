/*
 * Keeps the information module as it is, but marks its menu item as not including an image once
 * the parent constructor has run.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;

public class FlavorInformationModule extends InformationModule {

    public FlavorInformationModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        getMenuItem().setImageIncluded(false);
    }
}
