/*
 * Keeps two dynamic launcher shortcuts, ferry search and bookings, in step with the app
 * configuration, and leaves their icons to subclasses. The constructor calls refresh, which
 * subscribes to a ShortcutUtil refresh stream. On subscription it rebuilds the ferry shortcut,
 * then the bookings shortcut. Both shortcuts open FlavorMainActivity with an extra keyed by the
 * shortcut id.
 */
package gr.cyvarix.tools.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;

import gr.cyvarix.activities.FlavorMainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.modules.base.Module;
import gr.cyvarix.injection.annotations.context.ApplicationContext;

import java.lang.ref.WeakReference;

import timber.log.Timber;

@RequiresApi(Build.VERSION_CODES.N_MR1)
public abstract class ShortcutManager {

    /**
     * Held weakly and read through get() at each use while the shortcuts are built.
     */
    private final WeakReference<Context> context;
    private final ShortcutUtil util;

    public ShortcutManager(@ApplicationContext Context context) {
        this.context = new WeakReference<>(context);
        this.util = new ShortcutUtil(context);
        // Refreshing here means every construction rewrites the shortcuts, with no separate setup
        // call needed.
        refresh();
    }

    @DrawableRes
    protected abstract int getBookingsDrawable();

    @DrawableRes
    protected abstract int getFerriesDrawable();

    public void refresh() {
        // The rebuild runs in doOnSubscribe, before the util stream emits. onErrorReturn turns any
        // failure into false after it is logged, so the bare subscribe never receives an error.
        util.refreshShortcuts(false)
                .doOnSubscribe(disposable -> refreshShortcuts())
                .doOnError(Timber::d)
                .onErrorReturn((throwable) -> false)
                .subscribe();
    }

    private void refreshShortcuts() {
        refreshFerryShortcut();
        refreshBookingsShortcut();
    }

    protected void refreshBookingsShortcut() {
        // This id must match the builder id below, so an existing bookings shortcut is updated
        // rather than added a second time.
        boolean shortcutExists = util.dynamicShortcutExists("bookings");
        String bookings = context.get().getString(R.string.shortcut_bookings);
        // The extra has an empty value; the activity can tell which shortcut launched it by its
        // key.
        Intent bookingsIntent = new Intent(Intent.ACTION_VIEW).setClass(context.get(), FlavorMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("bookings", "");
        ShortcutInfo bookingsInfo = new ShortcutInfo.Builder(context.get(), "bookings")
                .setRank(1)
                .setShortLabel(bookings)
                .setLongLabel(bookings)
                .setIcon(Icon.createWithResource(context.get(), getBookingsDrawable()))
                .setIntent(bookingsIntent)
                .build();
        if (shortcutExists) {
            util.updateShortcut(bookingsInfo);
        } else {
            util.addShortcut(bookingsInfo);
        }
    }

    protected void refreshFerryShortcut() {
        // Without a Ferries module, an existing ferry shortcut is disabled and then removed; if no
        // shortcut exists, nothing happens.
        Module moduleToCheck = ApplicationConfiguration.getModuleConfig().getModuleByTag("Ferries");
        boolean shortcutExists = util.dynamicShortcutExists("ferry_search");
        if (moduleToCheck == null && shortcutExists) {
            util.disableShortcut("ferry_search");
            util.removeShortcut("ferry_search");
        } else if (moduleToCheck != null) {
            String ferrySearch = context.get().getString(R.string.ferries);
            Intent ferrySearchIntent = new Intent(Intent.ACTION_VIEW).setClass(context.get(), FlavorMainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).putExtra("ferry_search", "");
            ShortcutInfo ferrySearchInfo = new ShortcutInfo.Builder(context.get(), "ferry_search")
                    .setRank(0)
                    .setShortLabel(ferrySearch)
                    .setLongLabel(ferrySearch)
                    .setIcon(Icon.createWithResource(context.get(), getFerriesDrawable()))
                    .setIntent(ferrySearchIntent)
                    .build();
            // The update-or-add choice follows the existence check made before the module test.
            if (shortcutExists) {
                util.updateShortcut(ferrySearchInfo);
            } else {
                util.addShortcut(ferrySearchInfo);
            }
        }
    }
}
