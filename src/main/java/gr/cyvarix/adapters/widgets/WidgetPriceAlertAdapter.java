/*
 * Feeds a home-screen widget's collection view with price alert rows through Android's
 * RemoteViewsFactory. A WidgetPriceAlertViewHolder built from the widget's intent owns the alert
 * list. onDataSetChanged asks it to reload, and getCount and getViewAt read from that list. Each
 * position gets a new RemoteViews that a row holder fills from the alert.
 */
package gr.cyvarix.adapters.widgets;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import gr.cyvarix.activities.R;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.views.WidgetPriceAlertRowViewHolder;
import gr.cyvarix.views.WidgetPriceAlertViewHolder;

import java.lang.ref.WeakReference;

public class WidgetPriceAlertAdapter implements RemoteViewsService.RemoteViewsFactory {

    private WidgetPriceAlertViewHolder mItem;
    private WeakReference<Context> mContext;

    public WidgetPriceAlertAdapter(Context context, final Intent intent) {
        mContext = new WeakReference<>(context);
        mItem = new WidgetPriceAlertViewHolder(context, intent);
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDataSetChanged() {
        // The widget host calls this before it re-reads the count and rows, so the list is
        // refreshed here.
        mItem.updateList(false);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mItem.getPriceAlerts() == null ? 0 : mItem.getPriceAlerts().size();
    }

    @Override
    public RemoteViews getViewAt(int position) {

        // mContext.get() returns null once the weakly held context has been collected.
        RemoteViews itemRemoteView = new RemoteViews(mContext.get().getPackageName(), R.layout.list_item_price_alert);

        final WidgetPriceAlertRowViewHolder holder = new WidgetPriceAlertRowViewHolder(mContext.get(), itemRemoteView);

        final PriceAlert item = getItem(position);
        holder.loadItem(item);

        return itemRemoteView;
    }

    private PriceAlert getItem(int position) {
        return mItem.getPriceAlerts().get(position);
    }

    @Override
    public RemoteViews getLoadingView() {

        // Returning null lets the host show its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, and hasStableIds reporting true tells the host to rely on
        // these ids.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
