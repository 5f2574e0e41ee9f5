/*
 * Connects a ResultHeaderCarrierViewHolder to its row view and later disconnects it. The
 * constructor finds the carrier ImageView and sets click and long-click listeners on the row's
 * root view, and each listener forwards to the holder's handler. unbind undoes all of this and may
 * run only once.
 */
package gr.cyvarix.views.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class ResultHeaderCarrierViewHolder_ViewBinding implements Unbinder {

    private ResultHeaderCarrierViewHolder target;

    private View viewSource;

    @UiThread
    public ResultHeaderCarrierViewHolder_ViewBinding(final ResultHeaderCarrierViewHolder target, View source) {
        this.target = target;

        // Fails at once if the layout has no ivCarrier view or that view is not an ImageView.
        target.ivCarrier = Utils.findRequiredViewAsType(source, R.id.ivCarrier, "field 'ivCarrier'", ImageView.class);
        // Kept so that unbind removes the listeners from this same view.
        viewSource = source;
        // DebouncingOnClickListener drops a click that arrives too soon after the one before it.
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        source.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResultHeaderCarrierViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCarrier = null;

        viewSource.setOnClickListener(null);
        viewSource.setOnLongClickListener(null);
        viewSource = null;
    }
}
