package gr.cyvarix.activities.listeners;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Watches a ScrollView's vertical position. {@link #onScrolledDown()} is called when it moves
 * down while past the height of the given top bar, {@link #onScrolledUp()} when it moves up (or
 * back within that height). Each is called only when the direction changes.
 */
public abstract class ScrollVIewListener implements ViewTreeObserver.OnScrollChangedListener {

    private final ScrollView scrollView;
    private final View topBar;
    private int lastScrollY;
    private boolean scrolledDown = false;

    public ScrollVIewListener(ScrollView scrollView, View topBar) {
        this.scrollView = scrollView;
        this.topBar = topBar;
        this.lastScrollY = scrollView.getScrollY();
    }

    @Override
    public void onScrollChanged() {
        int scrollY = scrollView.getScrollY();
        int delta = scrollY - lastScrollY;
        lastScrollY = scrollY;

        if (delta > 0 && scrollY > topBar.getHeight()) {
            if (!scrolledDown) {
                scrolledDown = true;
                onScrolledDown();
            }
        } else if (delta < 0 || scrollY <= topBar.getHeight()) {
            if (scrolledDown) {
                scrolledDown = false;
                onScrolledUp();
            }
        }
    }

    public abstract void onScrolledDown();

    public abstract void onScrolledUp();
}
