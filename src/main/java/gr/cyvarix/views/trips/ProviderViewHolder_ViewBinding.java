/*
 * Connects a ProviderViewHolder to its row. The name text view and the price button are found by
 * id, and a tap on the button calls the holder's onClick, which publishes the current item.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class ProviderViewHolder_ViewBinding implements Unbinder {
    private ProviderViewHolder target;

    private View btnPriceClickView;

    @UiThread
    public ProviderViewHolder_ViewBinding(ProviderViewHolder target, View source) {
        this.target = target;

        View view;
        target.providerName = Utils.findRequiredViewAsType(source, R.id.tvProviderName, "field 'providerName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnPrice, "field 'price' and method 'onClick'");
        target.price = Utils.castView(view, R.id.btnPrice, "field 'price'", Button.class);
        btnPriceClickView = view;
        // The listener holds the constructor's target, so it keeps reaching the holder until
        // unbind removes it. The debouncing base class turns a fast double tap into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProviderViewHolder target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.providerName = null;
        target.price = null;

        btnPriceClickView.setOnClickListener(null);
        btnPriceClickView = null;
    }
}
