/*
 * Adds drawer handling to DefaultActivity for a screen with a left (START) and a right (END)
 * drawer. drawerToggle is kept in step with the activity lifecycle and with configuration changes.
 * Public methods open, close or flip either drawer. The subclass must assign drawerLayout before
 * any of those methods run, while drawerToggle may stay null.
 */
package gr.cyvarix.activities.abstracts;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import gr.cyvarix.adapters.LeftsidebarMenuAdapter;

/**
 * Base for the top-level screen with a navigation drawer on the left (the menu) and one on the
 * right. The subclass finds the views and fills in these fields.
 */
public abstract class ParentActivity extends DefaultActivity {

    /**
     * Used without a null check by the toggle and close methods, so calling them before the
     * subclass sets it throws NullPointerException.
     */
    protected DrawerLayout drawerLayout;
    /**
     * Optional: when null, onPostCreate and onConfigurationChanged skip it.
     */
    protected ActionBarDrawerToggle drawerToggle;
    protected Toolbar toolbar;
    /** The left drawer. */
    protected LinearLayout navLinearLayout;
    /** The right drawer. */
    protected LinearLayout rightLinearLayout;
    protected ListView mDrawerList;
    protected LeftsidebarMenuAdapter menuAdapter;
    protected RelativeLayout profileArea;

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the superclass has restored state, so the toggle icon matches whether a
        // drawer came back open.
        if (drawerToggle != null) {
            drawerToggle.syncState();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh itself for the new configuration.
        if (drawerToggle != null) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public void toggleLeftDrawer() {
        toggleDrawer(Gravity.START);
    }

    public void toggleRightDrawer() {
        toggleDrawer(Gravity.END);
    }

    public void closeLeftDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    public void closeRightDrawer() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Flips the drawer at the given edge. START and END are relative, so in a right-to-left layout
     * the "left" drawer sits on the right.
     */
    private void toggleDrawer(int gravity) {
        if (drawerLayout.isDrawerOpen(gravity)) {
            drawerLayout.closeDrawer(gravity);
        } else {
            drawerLayout.openDrawer(gravity);
        }
    }
}
