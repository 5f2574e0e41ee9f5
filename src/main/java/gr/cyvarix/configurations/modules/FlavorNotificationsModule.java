/*
 * Notification module whose menu item is marked as not including an image right after the parent
 * constructor returns.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;

public class FlavorNotificationsModule extends NotificationsModule {

    public FlavorNotificationsModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        getMenuItem().setImageIncluded(false);
    }
}
