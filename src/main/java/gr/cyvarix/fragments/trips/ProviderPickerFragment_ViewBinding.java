/*
 * Connects ProviderPickerFragment's two view fields to the views found by id under the given root,
 * and clears them again on unbind. Each lookup is required, so a missing id or a wrong view type
 * fails in the constructor.
 */
package gr.cyvarix.fragments.trips;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class ProviderPickerFragment_ViewBinding implements Unbinder {
    private ProviderPickerFragment target;

    @UiThread
    public ProviderPickerFragment_ViewBinding(ProviderPickerFragment target, View source) {
        this.target = target;

        target.rvProviders = Utils.findRequiredViewAsType(source, R.id.rvProviders, "field 'rvProviders'", RecyclerView.class);
        target.providerInfo = Utils.findRequiredViewAsType(source, R.id.providerInfo, "field 'providerInfo'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ProviderPickerFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvProviders = null;
        target.providerInfo = null;
    }
}
