/*
 * Connects a TripBookingDetailsFooterViewHolder to its layout views and later disconnects it. The
 * constructor assigns each bound field from the layout and attaches a click listener only to the
 * hotel button, which calls onNeedHotelClick. Clicks inside the three lists reach the holder
 * through its inner adapters instead. unbind clears every field and that one listener, and may run
 * only once.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class TripBookingDetailsFooterViewHolder_ViewBinding implements Unbinder {

    private TripBookingDetailsFooterViewHolder target;

    private View viewSource;

    @UiThread
    public TripBookingDetailsFooterViewHolder_ViewBinding(final TripBookingDetailsFooterViewHolder target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a missing btnNeedHotel is reported
        // for both uses.
        view = Utils.findRequiredView(source, R.id.btnNeedHotel, "field 'needHotelButton' and method 'onNeedHotelClick'");
        // castView fails if the view is not a ConstraintLayout, the type the field expects.
        target.needHotelButton = Utils.castView(view, R.id.btnNeedHotel, "field 'needHotelButton'", ConstraintLayout.class);
        // Kept so that unbind detaches the listener from the button rather than from the root
        // view.
        viewSource = view;
        // Debouncing drops a second tap that comes too soon after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNeedHotelClick();
            }
        });
        // Each of these views must exist and match its field's type, or binding fails at once.
        target.tvBooking = Utils.findRequiredViewAsType(source, R.id.tvBookingTitle, "field 'tvBooking'", TextView.class);
        target.rvBooking = Utils.findRequiredViewAsType(source, R.id.rvBooking, "field 'rvBooking'", RecyclerView.class);
        target.tvAddons = Utils.findRequiredViewAsType(source, R.id.tvAddonsTitle, "field 'tvAddons'", TextView.class);
        target.rvAddons = Utils.findRequiredViewAsType(source, R.id.rvAddons, "field 'rvAddons'", RecyclerView.class);
        target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tvPaymentTitle, "field 'tvPayment'", TextView.class);
        target.rvPayment = Utils.findRequiredViewAsType(source, R.id.rvPayment, "field 'rvPayment'", RecyclerView.class);
        target.tvBookingInfo = Utils.findRequiredViewAsType(source, R.id.tvBookingInfo, "field 'tvBookingInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TripBookingDetailsFooterViewHolder target = this.target;
        // The second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.needHotelButton = null;
        target.tvBooking = null;
        target.rvBooking = null;
        target.tvAddons = null;
        target.rvAddons = null;
        target.tvPayment = null;
        target.rvPayment = null;
        target.tvBookingInfo = null;

        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
