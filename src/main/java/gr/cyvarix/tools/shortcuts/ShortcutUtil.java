package gr.cyvarix.tools.shortcuts;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.os.Build;
import android.support.annotation.RequiresApi;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Thin layer over the platform's shortcut manager for the app's dynamic launcher shortcuts.
 */
@RequiresApi(Build.VERSION_CODES.N_MR1)
public class ShortcutUtil {

    private final android.content.pm.ShortcutManager shortcutManager;

    public ShortcutUtil(Context context) {
        this.shortcutManager = context.getSystemService(android.content.pm.ShortcutManager.class);
    }

    /**
     * On subscription, publishes the app's dynamic shortcuts again (and its pinned ones when
     * includePinned is set), so that the launcher shows their latest labels and icons. Emits the
     * platform's answer: false when the call was rate limited.
     */
    public Single<Boolean> refreshShortcuts(boolean includePinned) {
        return Single.fromCallable(() -> {
            List<ShortcutInfo> shortcuts = new ArrayList<>(shortcutManager.getDynamicShortcuts());
            if (includePinned) {
                shortcuts.addAll(shortcutManager.getPinnedShortcuts());
            }
            return shortcuts.isEmpty() || shortcutManager.updateShortcuts(shortcuts);
        });
    }

    public boolean dynamicShortcutExists(String id) {
        for (ShortcutInfo shortcut : shortcutManager.getDynamicShortcuts()) {
            if (shortcut.getId().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * False when the call was rate limited.
     */
    public boolean addShortcut(ShortcutInfo shortcut) {
        return shortcutManager.addDynamicShortcuts(Collections.singletonList(shortcut));
    }

    /**
     * False when the call was rate limited.
     */
    public boolean updateShortcut(ShortcutInfo shortcut) {
        return shortcutManager.updateShortcuts(Collections.singletonList(shortcut));
    }

    /**
     * Greys out the shortcut wherever the user pinned it.
     */
    public void disableShortcut(String id) {
        shortcutManager.disableShortcuts(Collections.singletonList(id));
    }

    public void removeShortcut(String id) {
        shortcutManager.removeDynamicShortcuts(Collections.singletonList(id));
    }
}
