package gr.cyvarix.activities.listeners;

import android.support.v7.widget.RecyclerView;

/**
 * Calls {@link #onHide()} once the list has been scrolled forwards by more than the threshold,
 * and {@link #onShow()} once it has been scrolled back by as much. Each is called only when the
 * state changes. Subclasses say which axis counts by passing its distance to {@link #track(int)}.
 */
abstract class HidingScrollListener extends RecyclerView.OnScrollListener {

    protected int hideThreshold;
    private int scrolledDistance = 0;
    private boolean controlsVisible = true;

    /** @param delta the distance scrolled along the listener's axis, positive forwards. */
    protected void track(int delta) {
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
        if ((controlsVisible && delta > 0) || (!controlsVisible && delta < 0)) {
            scrolledDistance += delta;
        }
    }

    public abstract void onHide();

    public abstract void onShow();
}
