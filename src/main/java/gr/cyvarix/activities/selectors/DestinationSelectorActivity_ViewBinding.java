/*
 * Connects a DestinationSelectorActivity to its layout and sends taps and typing back to it,
 * following ButterKnife's Unbinder contract. The two-argument constructor looks up each view by id
 * under a root view, casts it and stores it in the activity's fields. It also attaches debounced
 * click listeners and a TextWatcher that call onClearPressed, onTextChanged and onBackPressed. The
 * views that carry listeners, and the watcher itself, are kept in this object so that unbind can
 * detach them. unbind works once: it clears the target, nulls every bound field and removes each
 * listener, and a second call throws IllegalStateException.
 */
package gr.cyvarix.activities.selectors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class DestinationSelectorActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private DestinationSelectorActivity target;

    /**
     * Keeps the search icon view so unbind can remove its click listener after the activity's
     * field is nulled.
     */
    private View view2131231761;

    /**
     * Kept because removeTextChangedListener needs the same watcher instance that was added.
     */
    private TextWatcher view2131231752TextWatcher;

    private View view2131231752;

    private View view2131231345;

    @UiThread
    public DestinationSelectorActivity_ViewBinding(DestinationSelectorActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DestinationSelectorActivity_ViewBinding(final DestinationSelectorActivity target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup raises an exception naming the field if the id is missing or the
        // view has another type, so a layout change shows up at bind time.
        target.destinationList = Utils.findRequiredViewAsType(source, R.id.destinationList, "field 'destinationList'", LinearLayout.class);
        target.recentDestinationList = Utils.findRequiredViewAsType(source, R.id.recentDestinationList, "field 'recentDestinationList'", LinearLayout.class);
        target.nearbyDestinationList = Utils.findRequiredViewAsType(source, R.id.nearbyDestinationList, "field 'nearbyDestinationList'", LinearLayout.class);
        target.destinationListCardView = Utils.findRequiredViewAsType(source, R.id.destinationListCardView, "field 'destinationListCardView'", CardView.class);
        target.recentDestinationListCardView = Utils.findRequiredViewAsType(source, R.id.recentDestinationListCardView, "field 'recentDestinationListCardView'", CardView.class);
        target.nearbyDestinationListCardView = Utils.findRequiredViewAsType(source, R.id.nearbyDestinationListCardView, "field 'nearbyDestinationListCardView'", CardView.class);
        target.recentDestinationsHeader = Utils.findRequiredViewAsType(source, R.id.recentDestinationsHeader, "field 'recentDestinationsHeader'", RelativeLayout.class);
        target.nearbyDestinationsHeader = Utils.findRequiredViewAsType(source, R.id.nearbyDestinationsHeader, "field 'nearbyDestinationsHeader'", RelativeLayout.class);
        // The field destinationScrollView is filled from the view with id airportScrollView, so
        // that id must stay in the layout.
        target.destinationScrollView = Utils.findRequiredViewAsType(source, R.id.airportScrollView, "field 'destinationScrollView'", ScrollView.class);
        // This view is both a field and a click target, so it is found once and then cast
        // separately for the field.
        view = Utils.findRequiredView(source, R.id.topBarSearchIcon, "field 'searchCancelImageView' and method 'onClearPressed'");
        target.searchCancelImageView = Utils.castView(view, R.id.topBarSearchIcon, "field 'searchCancelImageView'", ImageView.class);
        view2131231761 = view;
        // ButterKnife's debouncing listener ignores rapid repeat taps, so onClearPressed is not
        // run twice for one burst of clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.topBarEditText, "field 'searchField' and method 'onTextChanged'");
        target.searchField = Utils.castView(view, R.id.topBarEditText, "field 'searchField'", EditText.class);
        view2131231752 = view;
        // Only onTextChanged is forwarded, and only the new text; start, before and count are
        // dropped, and the before and after callbacks do nothing.
        view2131231752TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
                target.onTextChanged(p0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        ((TextView) view).addTextChangedListener(view2131231752TextWatcher);
        // The back icon has no field, only a handler, so it is kept solely so unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.navBackIcon, "method 'onBackPressed'");
        view2131231345 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes a local copy so this.target can be cleared first and still be used to null the
        // activity's fields.
        DestinationSelectorActivity target = this.target;
        // A second unbind finds target null and fails fast instead of touching views that were
        // already released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields lets the activity drop its view references after unbinding.
        target.destinationList = null;
        target.recentDestinationList = null;
        target.nearbyDestinationList = null;
        target.destinationListCardView = null;
        target.recentDestinationListCardView = null;
        target.nearbyDestinationListCardView = null;
        target.recentDestinationsHeader = null;
        target.nearbyDestinationsHeader = null;
        target.destinationScrollView = null;
        target.searchCancelImageView = null;
        target.searchField = null;

        // The anonymous listeners capture target, so removing them stops the views from keeping
        // the activity reachable; the watcher is removed from the search field the same way.
        view2131231761.setOnClickListener(null);
        view2131231761 = null;
        ((TextView) view2131231752).removeTextChangedListener(view2131231752TextWatcher);
        view2131231752TextWatcher = null;
        view2131231752 = null;
        view2131231345.setOnClickListener(null);
        view2131231345 = null;
    }
}
