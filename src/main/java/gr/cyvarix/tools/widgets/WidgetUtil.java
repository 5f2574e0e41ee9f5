/*
 * Tells every placed widget of WidgetPriceAlertReceiver that the data behind its
 * R.id.lvPriceAlerts collection view has changed, so the list refetches its rows.
 */
package gr.cyvarix.tools.widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.support.annotation.NonNull;

import gr.cyvarix.activities.R;
import gr.cyvarix.services.WidgetPriceAlertReceiver;

public final class WidgetUtil {

    public static void notifyPriceAlertWidgets(@NonNull final Context context) {
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        int[] ids = appWidgetManager.getAppWidgetIds(
                new ComponentName(context, WidgetPriceAlertReceiver.class));
        appWidgetManager.notifyAppWidgetViewDataChanged(ids, R.id.lvPriceAlerts);
    }
}
