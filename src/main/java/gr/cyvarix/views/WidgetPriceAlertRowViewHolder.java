/*
 * Fills one price-alert row of a widget's RemoteViews with the route cities, currency symbol,
 * current price, an optional up or down change against the previous price, a status icon and a
 * refresh spinner. loadItem stores the alert and attaches a fill-in intent aimed at
 * WidgetPriceAlertReceiver that carries the alert id. reset then makes every price view visible,
 * and the later setters hide whatever does not apply, so each row states its own visibility
 * instead of relying on earlier actions.
 */
package gr.cyvarix.views;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.brivelix.commons.tools.NumberUtils;

import gr.cyvarix.activities.R;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.services.WidgetPriceAlertReceiver;

import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class WidgetPriceAlertRowViewHolder {

    private WeakReference<Context> mContext;
    private RemoteViews mView;
    private PriceAlert mItem;

    /**
     * This is the intent extra key under which the alert id travels in each row's fill-in intent.
     */
    public static final String EXTRA_PRICE_ALERT_ID = "extra_price_alert_id";

    /**
     * These are ids of views in the row layout that the setters target through the RemoteViews.
     */
    @IdRes private static final int container = R.id.ll_price_alert_row;
    @IdRes private static final int from = R.id.tvFrom;
    @IdRes private static final int to = R.id.tvTo;
    @IdRes private static final int price = R.id.price;
    @IdRes private static final int currency = R.id.currency;
    @IdRes private static final int status = R.id.ivStatus;
    @IdRes private static final int priceDifference = R.id.priceDifference;
    @IdRes private static final int arrow = R.id.arrow;
    @IdRes private static final int priceDifferenceCurrency = R.id.priceDifferenceCurrency;
    @IdRes private static final int progressBar = R.id.pbLoading;

    public WidgetPriceAlertRowViewHolder(Context context, RemoteViews remoteViews) {
        mContext = new WeakReference<>(context);
        mView = remoteViews;
    }

    /**
     * The alert must be non-null, because its id is read before any other step.
     */
    public void loadItem(PriceAlert alert) {
        mItem = alert;

        Intent fillInIntent = new Intent(mContext.get(), WidgetPriceAlertReceiver.class)
                .setAction("action_price_alert_click")
                .putExtra(EXTRA_PRICE_ALERT_ID, mItem.getId());

        // A fill-in intent is merged into the click template of the collection view, which gives
        // each row its own alert id.
        mView.setOnClickFillInIntent(container, fillInIntent);
        reset();
        setDestinations();
        setCurrencies();
        setPrices();
        setStatus();
        setProgressOrIcon();
    }

    private void reset() {
        mView.setViewVisibility(price, View.VISIBLE);
        mView.setViewVisibility(currency, View.VISIBLE);
        mView.setViewVisibility(arrow, View.VISIBLE);
        mView.setViewVisibility(priceDifference, View.VISIBLE);
        mView.setViewVisibility(priceDifferenceCurrency, View.VISIBLE);
    }

    private void setDestinations() {
        mView.setTextViewText(from, mItem.getSearchQuery().getDepartureCity());
        mView.setTextViewText(to, mItem.getSearchQuery().getArrivalCity());
    }

    private void setCurrencies() {
        mView.setTextViewText(currency, mItem.getCurrencySymbol());
        mView.setTextViewText(priceDifferenceCurrency, mItem.getCurrencySymbol());
    }

    /**
     * The display depends on the price list: a null or empty list hides every price view, and an
     * inactive alert or a single price shows only the current price. Otherwise the last two prices
     * are compared; for example, previous 120.0 and current 100.0 give a diff of 20, shown as
     * "-20" with a green down arrow.
     */
    private void setPrices() {
        List<Float> prices = mItem.getLastAvailablePrices();

        if (CollectionUtils.isEmpty(prices)) {
            setEmptyPrices();
            return;
        }

        // active alerts display price comparisons, others the current price.
        if (!mItem.isActive() || prices.size() == 1) {
            setCurrentPriceOnly();
            return;
        }

        Float previous = prices.get(prices.size() - 2);
        Float current = prices.get(prices.size() - 1);

        float diff = previous - current;

        // difference between previous price and current price
        Integer priceDiff = Math.abs(NumberUtils.round(diff, 0).intValue());

        // The direction comes from the unrounded diff, and the size shown comes from the rounded
        // absolute value.
        boolean isDown = diff > 0;

        // if price difference is zero
        if (priceDiff == 0) {
            setCurrentPriceOnly();
            return;
        }

        String difference = (isDown ? "-" : "+") + priceDiff.toString();

        mView.setTextViewText(priceDifference, difference);

        setColors(isDown);

        // set current price to small box
        Integer currentPrice = NumberUtils.round(prices.get(prices.size() - 1).floatValue(), 0).intValue();
        mView.setTextViewText(price, currentPrice.toString());
    }

    /**
     * Both callers reach this only after the list has been checked as non-empty, so reading the
     * last element is within range.
     */
    private void setCurrentPriceOnly() {
        List<Float> prices = mItem.getLastAvailablePrices();

        Integer currentPrice = NumberUtils.round(prices.get(prices.size() - 1).floatValue(), 0).intValue();
        mView.setTextViewText(price, currentPrice.toString());

        mView.setViewVisibility(arrow, View.GONE);
        mView.setViewVisibility(priceDifference, View.GONE);
        mView.setViewVisibility(priceDifferenceCurrency, View.GONE);
    }

    private void setEmptyPrices() {
        mView.setViewVisibility(price, View.GONE);
        mView.setViewVisibility(currency, View.GONE);
        mView.setViewVisibility(arrow, View.GONE);
        mView.setViewVisibility(priceDifference, View.GONE);
        mView.setViewVisibility(priceDifferenceCurrency, View.GONE);
    }

    /**
     * A falling price gets the down arrow and green text, and a rising price gets the up arrow and
     * red text.
     */
    private void setColors(boolean down) {
        @DrawableRes int arrowDrawable = down ? R.drawable.price_change_arrow_down : R.drawable.price_change_arrow_up;
        @ColorRes int textAndCurrencyColor = down ? R.color.green_289810 : R.color.red_c61111;
        // RemoteViews expects a resolved color value, not a resource id
        int resolvedColor = ContextCompat.getColor(mContext.get(), textAndCurrencyColor);

        mView.setImageViewResource(arrow, arrowDrawable);
        mView.setTextColor(priceDifference, resolvedColor);
        mView.setTextColor(priceDifferenceCurrency, resolvedColor);
    }

    /**
     * The checks run in order of precedence: an inactive alert shows the expired icon even if it
     * is paused, and the active icon needs both an unviewed alert and a cheapest trip.
     */
    private void setStatus() {
        @DrawableRes int statusDrawable;

        if (!mItem.isActive()) {
            statusDrawable = R.drawable.price_alert_expired;
        } else if (mItem.isPaused()) {
            statusDrawable = R.drawable.price_alert_paused;
        } else if (!mItem.isViewed() && mItem.getCheapestTrip() != null) {
            statusDrawable = R.drawable.price_alert_active;
        } else {
            statusDrawable = R.drawable.price_alert_inactive;
        }

        mView.setImageViewResource(status, statusDrawable);
    }

    /**
     * The status icon and the progress bar are never shown together; while the alert refreshes,
     * the spinner replaces the icon.
     */
    private void setProgressOrIcon() {
        boolean show = !mItem.isCurrentlyRefreshing();
        mView.setViewVisibility(status, show ? View.VISIBLE : View.GONE);
        mView.setViewVisibility(progressBar, !show ? View.VISIBLE : View.GONE);
    }
}
