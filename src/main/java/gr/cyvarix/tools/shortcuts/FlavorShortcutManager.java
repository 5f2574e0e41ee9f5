/*
 * Supplies the icon resources for the bookings and ferry-search shortcuts that the abstract
 * shortcut manager builds. Creating it through injection also runs the base constructor's first
 * shortcut refresh.
 */
package gr.cyvarix.tools.shortcuts;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import gr.cyvarix.activities.R;

import javax.inject.Inject;

@RequiresApi(Build.VERSION_CODES.N_MR1)
public class FlavorShortcutManager extends ShortcutManager {

    @Inject
    public FlavorShortcutManager(Context context) {
        super(context);
    }

    @Override
    protected int getBookingsDrawable() {
        return R.drawable.bookigns_short;
    }

    @Override
    protected int getFerriesDrawable() {
        return R.drawable.ferry_search_short;
    }
}
