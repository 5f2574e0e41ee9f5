package gr.cyvarix.activities.listeners;

import android.support.v7.widget.RecyclerView;

/**
 * Calls {@link #onHide()} once the list has been scrolled right (towards later items) by more
 * than the threshold, and {@link #onShow()} once it has been scrolled back left by as much. Each
 * is called only when the state changes.
 */
public abstract class HidingHorizontalScrollListener extends RecyclerView.OnScrollListener {

    private final int hideThreshold;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    /**
     * @param hideThreshold Distance in pixels to scroll before hiding or showing.
     */
    public HidingHorizontalScrollListener(int hideThreshold) {
        this.hideThreshold = hideThreshold;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (scrolledDistance > hideThreshold && controlsVisible) {
            onHide();
            controlsVisible = false;
            scrolledDistance = 0;
        } else if (scrolledDistance < -hideThreshold && !controlsVisible) {
            onShow();
            controlsVisible = true;
            scrolledDistance = 0;
        }

        // Only scrolling towards the other state counts.
        if ((controlsVisible && dx > 0) || (!controlsVisible && dx < 0)) {
            scrolledDistance += dx;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
