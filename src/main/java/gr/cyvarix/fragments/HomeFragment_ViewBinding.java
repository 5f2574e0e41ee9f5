/*
 * Binds HomeFragment's buttons list to the four required button views, in the same order as the
 * annotation, and clears it again on unbind.
 */
package gr.cyvarix.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredView fails with an error naming field 'buttons' if any id is missing from
        // the source view.
        target.buttons = Utils.listOf(
                Utils.findRequiredView(source, R.id.btn_home_top_start, "field 'buttons'"),
                Utils.findRequiredView(source, R.id.btn_home_top_end, "field 'buttons'"),
                Utils.findRequiredView(source, R.id.btn_home_bottom_start, "field 'buttons'"),
                Utils.findRequiredView(source, R.id.btn_home_bottom_end, "field 'buttons'"));
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.buttons = null;
    }
}
