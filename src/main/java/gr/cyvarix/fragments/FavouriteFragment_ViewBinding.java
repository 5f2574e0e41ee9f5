/*
 * Binds the favourites list and an optional placeholder button from a fragment's root view into
 * the fragment, and undoes that binding on unbind. Both views are optional, so a layout that lacks
 * either still binds without failing.
 */
package gr.cyvarix.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gr.cyvarix.activities.R;

public class FavouriteFragment_ViewBinding implements Unbinder {
  private FavouriteFragment target;

  /**
   * Keeps the placeholder button that received a click listener, so unbind can detach it; stays
   * null when the layout has no such button.
   */
  private View view2131231470;

  @UiThread
  public FavouriteFragment_ViewBinding(final FavouriteFragment target, View source) {
    this.target = target;

    View view;
    target.rvFav = Utils.findOptionalViewAsType(source, R.id.rvFavourite, "field 'rvFav'", RecyclerView.class);
    view = source.findViewById(R.id.placeholder_button);
    if (view != null) {
      view2131231470 = view;
      // The debouncing listener suppresses rapid repeat clicks before forwarding to the fragment's
      // onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FavouriteFragment target = this.target;
    // Unbind may run only once; a second call throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFav = null;

    // Null-checked because the button may never have been found at bind time.
    if (view2131231470 != null) {
      view2131231470.setOnClickListener(null);
      view2131231470 = null;
    }
  }
}
