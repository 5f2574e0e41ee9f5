package gr.cyvarix.behaviours;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * The Behavior of a floating action button.
 * Hides the FAB while scrolling down and shows it again while scrolling up.
 * Requires a CoordinatorLayout parent.
 */
public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {


    /**
     * Constructor for instantiating the Behavior.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attributeSet) {

    }

    /**
     * This method determines to which axis of scrolling the Behaviour reacts.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                                       @NonNull View directTargetChild, @NonNull View target, int nestedScrollAxes, int type) {
        // Claims any nested scroll whose axes are exactly vertical; other axis combinations fall
        // back to the decision of the base Behavior.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }

    /**
     * Interprets to which direction the Behaviour is reacted over the scrolling.
     */
    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull FloatingActionButton child,
                               @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // Only distance the scrolling view actually consumed counts: positive means scrolling
        // down, negative means up. The visibility checks keep hide and show from being called
        // again on every scroll event while the button is already in that state.
        if (dyConsumed > 0 && child.getVisibility() == View.VISIBLE) {
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.show();
        }
    }
}
