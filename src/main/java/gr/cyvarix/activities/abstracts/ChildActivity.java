package gr.cyvarix.activities.abstracts;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;

import gr.cyvarix.tools.UiUxUtils;

/**
 * Base for screens opened from another one: the action bar shows the screen's own custom view,
 * set by {@link #setUpTopActionBar()}, and leaving slides back the way the screen came.
 */
public abstract class ChildActivity extends DefaultActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTopActionBar();
    }

    /**
     * Makes the action bar show a custom view instead of the title; subclasses set the view.
     */
    protected void setUpTopActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }
    }

    @Override
    public void finish() {
        super.finish();
        UiUxUtils.setEndActivityAnimation(this);
    }
}
