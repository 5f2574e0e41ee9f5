/*
 * Keeps the favourites module unchanged, except that its menu item is marked as not including an
 * image right after construction.
 */
package gr.cyvarix.configurations.modules;

import android.content.Context;
import android.support.annotation.NonNull;

public class FlavorFavoritesModule extends FavoritesModule {

    public FlavorFavoritesModule(boolean enable, boolean signUpLoginRequired, int priority, @NonNull Context context) {
        super(enable, signUpLoginRequired, priority, context);
        getMenuItem().setImageIncluded(false);
    }
}
