package gr.cyvarix.activities.listeners;

import android.support.v7.widget.RecyclerView;

/**
 * Hides once the list has been scrolled down by more than the hide threshold, and shows once it
 * has been scrolled back up by as much.
 */
public abstract class HidingVerticalScrollListener extends HidingScrollListener {

    public static final int HIDE_THRESHOLD = 20;

    /**
     * The threshold is set through {@link #overrideHideThreshold(int)}, so a subclass overriding
     * it can put its own value in place of {@link #HIDE_THRESHOLD}.
     */
    public HidingVerticalScrollListener() {
        overrideHideThreshold(HIDE_THRESHOLD);
    }

    /**
     * @param hidingScrollThreshold Distance in pixels to scroll before hiding or showing.
     */
    public void overrideHideThreshold(final int hidingScrollThreshold) {
        this.hideThreshold = hidingScrollThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        track(dy);
    }
}
