package gr.cyvarix.activities.listeners;

import android.support.v7.widget.RecyclerView;

/**
 * Calls {@link #onHide()} once the list has been scrolled down by more than the hide threshold,
 * and {@link #onShow()} once it has been scrolled back up by as much. Each is called only when
 * the state changes.
 */
public abstract class HidingVerticalScrollListener extends RecyclerView.OnScrollListener {

    public static final int HIDE_THRESHOLD = 20;

    private int hideThreshold;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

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
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
