/*
 * Connects a BaseTripDetailsActivity to its layout under ButterKnife's Unbinder contract. The
 * constructor finds each required view under a root view, stores it in the activity's fields and
 * attaches debounced click listeners for buy, favourite, share and back. The favourite and share
 * icons also get a long-click listener that forwards to the activity's single onLongClick. Views
 * that carry listeners are kept here so that unbind, which works only once, can clear every field
 * and remove each click and long-click listener.
 */
package gr.cyvarix.activities.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class BaseTripDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings were already released and any further
     * unbind throws.
     */
    private BaseTripDetailsActivity target;

    private View view2131230859;

    private View view2131230754;

    private View view2131231609;

    private View view2131231345;

    @UiThread
    public BaseTripDetailsActivity_ViewBinding(BaseTripDetailsActivity target) {
        // Defaults the lookup root to the window's decor view, so views anywhere in the window are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BaseTripDetailsActivity_ViewBinding(final BaseTripDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field if the id is absent or the
        // view has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tripRecyclerView, "field 'recyclerView'", RecyclerView.class);
        // The buy button is both a field and a click target, so it is found once and cast for the
        // field.
        view = Utils.findRequiredView(source, R.id.buyButton, "field 'buyButton' and method 'proceedToCheckout'");
        target.buyButton = Utils.castView(view, R.id.buyButton, "field 'buyButton'", Button.class);
        view2131230859 = view;
        // The debouncing listener drops rapid repeat taps, so proceedToCheckout does not open the
        // provider list twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.proceedToCheckout();
            }
        });
        target.topBarItinerary = Utils.findRequiredViewAsType(source, R.id.topBarItinerary, "field 'topBarItinerary'", TextView.class);
        target.topBarItineraryDates = Utils.findRequiredViewAsType(source, R.id.topBarItineraryDates, "field 'topBarItineraryDates'", TextView.class);
        target.topBarItineraryPax = Utils.findRequiredViewAsType(source, R.id.topBarItineraryPax, "field 'topBarItineraryPax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.addToFavouritesImageView, "field 'addToFavouritesImageView', method 'onFavoriteClick', and method 'onLongClick'");
        // Stored without a cast because the activity declares this field as a plain View.
        target.addToFavouritesImageView = view;
        view2131230754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFavoriteClick();
            }
        });
        // Long presses return whatever onLongClick returns, so the activity decides whether the
        // event is consumed.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // The share button uses the same long-click handler as the favourite icon; onLongClick
        // tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.shareButton, "field 'shareButton', method 'onShareClick', and method 'onLongClick'");
        target.shareButton = Utils.castView(view, R.id.shareButton, "field 'shareButton'", ImageView.class);
        view2131231609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // The back icon has no field; the clicked view is passed to onBackPressed(View), which
        // runs the normal back handling.
        view = Utils.findRequiredView(source, R.id.navBackIcon, "method 'onBackPressed'");
        view2131231345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets this.target be cleared first while the activity's fields are still
        // nulled.
        BaseTripDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the bound fields lets the activity drop its view references.
        target.recyclerView = null;
        target.buyButton = null;
        target.topBarItinerary = null;
        target.topBarItineraryDates = null;
        target.topBarItineraryPax = null;
        target.addToFavouritesImageView = null;
        target.shareButton = null;

        // The anonymous listeners capture target, so each view's click listener, and long-click
        // listener where one was set, is removed here.
        view2131230859.setOnClickListener(null);
        view2131230859 = null;
        view2131230754.setOnClickListener(null);
        view2131230754.setOnLongClickListener(null);
        view2131230754 = null;
        view2131231609.setOnClickListener(null);
        view2131231609.setOnLongClickListener(null);
        view2131231609 = null;
        view2131231345.setOnClickListener(null);
        view2131231345 = null;
    }
}
