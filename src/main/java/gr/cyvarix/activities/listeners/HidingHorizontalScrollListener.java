package gr.cyvarix.activities.listeners;

import android.support.v7.widget.RecyclerView;

/**
 * Hides once the list has been scrolled right (towards later items) by more than the threshold,
 * and shows once it has been scrolled back left by as much.
 */
public abstract class HidingHorizontalScrollListener extends HidingScrollListener {

    /**
     * @param hideThreshold Distance in pixels to scroll before hiding or showing.
     */
    public HidingHorizontalScrollListener(int hideThreshold) {
        this.hideThreshold = hideThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        track(dx);
    }
}
