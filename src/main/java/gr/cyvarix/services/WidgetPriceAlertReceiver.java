/*
 * Serves as the home-screen widget provider for price alerts. It handles two custom broadcast
 * actions itself and lets the base class pass standard widget broadcasts on to its lifecycle
 * overrides. It logs a widget event when the widget is opened, updated, deleted or first added.
 * Redrawing is delegated to WidgetPriceAlertViewHolder, which is built either from an incoming
 * intent or from a widget manager and id. A stored added-flag in WidgetSharedPreferences is set
 * when the widget is enabled and cleared on deletion, which decides when "Added" is logged.
 */
package gr.cyvarix.services;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import gr.cyvarix.activities.FlavorMainActivity;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.storage.WidgetSharedPreferences;
import gr.cyvarix.tools.tags.modular.oldevents.WidgetEvent;
import gr.cyvarix.views.WidgetPriceAlertViewHolder;

public class WidgetPriceAlertReceiver extends AppWidgetProvider {

    public static final String ACTION_PRICE_ALERT_ADD = "action_price_alert_add";
    public static final String ACTION_PRICE_ALERT_CLICK = "action_price_alert_click";
    public static final String ACTION_PRICE_ALERT_UPDATE_REMOTE = "action_price_alert_update_remote";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Custom actions are handled before super, which only recognises the standard widget
        // actions, so super still routes update, delete and enable broadcasts to the overrides
        // below.
        if (ACTION_PRICE_ALERT_CLICK.equals(intent.getAction())) {
            context.startActivity(getAlertScreenIntent(context, intent));
            logEvent(context, "Opened");
        } else if(ACTION_PRICE_ALERT_UPDATE_REMOTE.equals(intent.getAction())){
            // This view holder is built from the broadcast intent, not from a widget manager and
            // id as in updateWidget.
            WidgetPriceAlertViewHolder viewHolder = new WidgetPriceAlertViewHolder(context, intent);
            viewHolder.updateRemote();
            logEvent(context, "Updated");
        }

        super.onReceive(context, intent);
    }

    /**
     * Reuses the received intent, so its action and extras travel on to the activity. Both
     * overloads must set the same flags and redirect extra so either entry point opens the same
     * screen. NEW_TASK, since a receiver starts the activity from outside any task.
     */
    @NonNull
    public static Intent getAlertScreenIntent(Context context,@NonNull  Intent intent) {
        return intent.setClass(context, FlavorMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("HomeRedirect", "priceAlert");
    }

    /**
     * Starts from a fresh intent, so unlike the other overload it carries no action or extras
     * besides the redirect.
     */
    @NonNull
    public static Intent getAlertScreenIntent(Context context) {
        return new Intent(context, FlavorMainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .putExtra("HomeRedirect", "priceAlert");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // Each id is updated in its own try block, so a failure on one widget is reported and the
        // remaining widgets still refresh.
        for (int appWidgetId : appWidgetIds) {
            try {
                updateWidget(context, appWidgetManager, appWidgetId);
            } catch (Exception e) {
                Utils.logCrashlyticsException(e);
            }
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetPriceAlertViewHolder viewHolder = new WidgetPriceAlertViewHolder(context, appWidgetManager, appWidgetId);
        viewHolder.update();
        viewHolder.updateList(true);
        viewHolder.updateManager();
    }

    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // Clears the flag on any deletion, even when other instances remain, so a later onEnabled
        // logs "Added" again.
        WidgetSharedPreferences widgetSharedPreferences = new WidgetSharedPreferences(context);
        widgetSharedPreferences.setPriceAlertAdded(false);
        logEvent(context, "Deleted");
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        WidgetSharedPreferences widgetSharedPreferences = new WidgetSharedPreferences(context);
        // If the flag is already set, returns without logging, so "Added" is logged only on the
        // first enable after the flag was last cleared.
        if (widgetSharedPreferences.isPriceAlertAdded()) {
            return;
        }
        widgetSharedPreferences.setPriceAlertAdded(true);
        logEvent(context, "Added");
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onRestored(Context context, int[] oldWidgetIds, int[] newWidgetIds) {
        super.onRestored(context, oldWidgetIds, newWidgetIds);
    }

    /**
     * Builds the event with the given action name and starts logging without waiting for it;
     * subscribe() is called with no handlers, so the outcome is not observed here.
     */
    private void logEvent(@NonNull Context context, String action){
        WidgetEvent.getDefault(context).action(action).build().logAllAsync().subscribe();
    }
}
