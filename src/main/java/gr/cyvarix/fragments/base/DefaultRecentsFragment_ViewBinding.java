/*
 * ButterKnife view binding. The constructor assigns recentsList from the view with id
 * lv_recent_searches and throws if that view is missing or is not a ListView.
 */
package gr.cyvarix.fragments.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class DefaultRecentsFragment_ViewBinding implements Unbinder {
    private DefaultRecentsFragment target;

    @UiThread
    public DefaultRecentsFragment_ViewBinding(DefaultRecentsFragment target, View source) {
        this.target = target;

        target.recentsList = Utils.findRequiredViewAsType(source, R.id.lv_recent_searches, "field 'recentsList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DefaultRecentsFragment target = this.target;
        // Because target is cleared below, a second unbind call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recentsList = null;
    }
}
