package gr.cyvarix.configurations.modules.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.brivelix.models.common.MenuItem;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.tools.tags.modular.base.BaseEvent;

import java.util.Map;

import timber.log.Timber;

/**
 * Base for sections shown in the sidebar and home page. Two modules are equal when getUniqueId
 * matches. Ordering uses order() only, so compareTo can return 0 for modules that are not equal.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class Module implements Comparable<Module> {

    // Built by makeMenuItem while the constructor runs, before subclass fields are initialized.
    protected MenuItem mItem;

    // Extra requirements for the fragment/activity
    protected boolean needsBundle = false, startForResult = false;

    // Values -1 and 0 count as unset. homeIcon() and homeName() fall back for anything not above
    // 0.
    @DrawableRes
    protected int homeIcon = -1;            // The module's icon for home buttons
    @StringRes
    protected int homeName = -1;            // The module's name for home buttons
    @StringRes
    protected int leftSidebarName = -1;     // The module's name for the sidebar page
    protected String homeEventTag = null;   // The tag to send when clicked from home

    // Stays null until setEventAttributes is called. If shouldTag() is true while this is still
    // null, navigate throws.
    private Map<String, String> attrs = null;
    private boolean isSidebarAvailable;  // Indicates if the module shall be available in the sidebar or not
    private boolean isHomeAvailable;     // Indicates if the module shall be available in the home page or not
    private int order;

    /**
     * Provides a set of basic module configurations and prepares a MenuItem object for the
     * sidebar, based on the values provided from the getters. Constructors of inheriting
     * classes should be annotated with @NonNull to prevent module creation with null
     * context.
     * @param isSidebarAvailable defines if the module should be available in the sidebar
     * @param isHomeAvailable defines if the module should be available in the home page
     * @param order defines the order in which the module should be displayed (per page)
     * @throws RuntimeException if the return of {@link #getUniqueId()} < 0
     */
    public Module(boolean isSidebarAvailable, boolean isHomeAvailable, int order, @NonNull Context context) {
        // getUniqueId and makeMenuItem are virtual calls made before subclass field initializers
        // run. Overrides must return values that need no subclass state, such as constants.
        if (getUniqueId() < 0)
            throw new RuntimeException("Module unique ID must be set. " + toString());

        this.isSidebarAvailable = isSidebarAvailable;
        this.isHomeAvailable = isHomeAvailable;
        this.order = order;

        // Runs last so the availability flags and order are already set if makeMenuItem reads
        // them.
        makeMenuItem(context);
    }

    public boolean isSidebarAvailable() {
        return isSidebarAvailable;
    }

    public synchronized void setSidebarAvailable(boolean sidebarAvailable) {
        isSidebarAvailable = sidebarAvailable;
    }

    public boolean isHomeAvailable() {
        return isHomeAvailable;
    }

    public synchronized void setHomeAvailable(boolean homeAvailable) {
        isHomeAvailable = homeAvailable;
    }

    /**
     * Provides the position of this module in a page.
     * @return int defining the order by which the module will appear in the page
     */
    public int order() { return order; }

    /**
     * Checks if the module expects details in the form of a Bundle
     * @return true, if the module requires a Bundle to proceed with Fragment creation
     */
    public boolean needsBundle() { return needsBundle; }

    /**
     * Sets the arguments then returns the fragment of the module, or null if it has none
     * @param bundle the bundle with the data to deliver to the module
     * @return the created fragment object
     */
    public Fragment getFragmentWithBundle(Bundle bundle) {
        Fragment fragment = getFragment();
        // Returns before setArguments, so a module with no fragment never touches the bundle.
        if (fragment == null) return null;
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Checks if a module handles intents to start a result.
     * @return true, if the module handles startActivityForResult intents
     */
    public boolean isStartForResult() { return startForResult; }

    /**
     * The icon of the module in the home page. 
     * @return The drawable int resource, or the generic button style if there's no icon
     */
    @DrawableRes
    public int homeIcon() {
        // Both the default -1 and 0 fall back to the generic button style.
        return homeIcon > 0 ? homeIcon : R.drawable.home_generic_button_style;
    }

    /**
     * The name of the module in the home page. 
     * @return The int resource of the string, or the sidebar name if there's no home name
     */
    @StringRes
    public int homeName() {
        // If leftSidebarName is also unset, this returns -1.
        return homeName > 0 ? homeName : leftSidebarName;
    }

    public String getHomeEventTag() {
        return homeEventTag;
    }

    public final MenuItem getMenuItem() {
        return mItem;
    }

    @Override
    public int compareTo(@NonNull Module moduleTwo) {
        // Holds only while the difference fits in an int. For example, orders 3 and 5 give -2, so
        // 3 sorts first.
        return order() - moduleTwo.order();
    }

    /**
     * @param o another object to compare to this module
     * @return true, if the objects are instances of Module class and their unique IDs are equal
     */
    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof, so it yields false without a cast.
        if (!(o instanceof Module)) return false;

        Module module = (Module)o;
        return getUniqueId() == module.getUniqueId();
    }

    @Override
    public int hashCode() {
        // Equal IDs always share this constant, so equals and hashCode stay consistent. Every
        // module lands in the same hash bucket.
        return 0;
    }

    /**
     * Helps a module navigate itself, providing proper automatic event tagging
     * and also constructing the corresponding Fragment or starting its activity. If
     * there are no collisions in the unique IDs and it has been tagged correctly, its
     * event will be logged.
     * @param bundle provide a bundle if the module needs it to construct the fragment
     * @param activity the base activity to start it and for access to the fragment
     *                 manager. A Fragment must have this activity in its hierarchy.
     * @param container the holder of the fragment in the layout
     * @throws IllegalArgumentException if the module is collided or not tagged properly
     */
    @SuppressLint("CommitTransaction")
    public void navigate(@Nullable Bundle bundle, @NonNull FragmentActivity activity,
                         @IdRes int container) throws IllegalArgumentException {
        // Tagging is checked first, so a failed check throws before any fragment or activity
        // starts.
        if (shouldTag()) {
            if (!(activity.getApplication() instanceof MainApplication))
                throw new IllegalArgumentException("Tried to tag event but got unexpected " +
                        "application type: " + activity.getApplication());
            if (getEventAttributes() == null)
                throw new IllegalArgumentException("Tried to tag a view event but the " +
                        "attributes map hasn't been set. ID: " + getUniqueId());

            tagEvent(activity);
        }

        // getFragment is called again below to get the fragment that is shown, so it has to return
        // a usable fragment on each call.
        if (getFragment() != null) {
            Fragment fragment;

            // A supplied bundle is applied even when needsBundle() is false.
            if (bundle != null)
                fragment = getFragmentWithBundle(bundle);
            else if (needsBundle()) {
                throw new IllegalArgumentException("The Fragment with ID: " + getUniqueId()
                        + " requires a bundle.");
            } else {
                fragment = getFragment();
            }

            // An IllegalStateException from the navigation is only logged. navigate then returns
            // normally without having navigated.
            try { // Navigate
                NavigationHelper.performNavigation(activity.getSupportFragmentManager().beginTransaction(),
                        fragment, getFragmentTag(), container);
            } catch (IllegalStateException e) {
                Timber.w(e);
            }
        } else if (getActivity() != null) {
            if (isStartForResult()) {
                // The request code comes from getActivityResult, which is -1 unless overridden.
                activity.startActivityForResult(getActivityIntent(activity), getActivityResult());
            } else {
                activity.startActivity(getActivityIntent(activity));
            }
        }
    }

    // Does nothing when makeEvent returns null, which is the default.
    public void tagEvent(Context context) {
        BaseEvent event = makeEvent(context);

        if (event != null) {
            event.logAll();
        }
    }

    /**
     * Constructs and prepares the menu item of the module. The method is called
     * by the constructor before any child/inheriting class is initialized. In this
     * method, variables defined on the inheriting classes should not be used.
     * @param context a context object to use for placeholder strings
     */
    public abstract void makeMenuItem(Context context);

    /**
     * Provides an object to model this module's behaviour on matching
     * events. The object doesn't have to be unique, but it should return
     * the same behaviour on each call of the method. If the value returned
     * is null, the module won't act as an event.
     *
     * @return Basic action-oriented view activity/fragment event
     */
    public BaseEvent makeEvent(Context context) { return null; }

    // Default false, so navigate skips validation and tagging unless a subclass opts in.
    public boolean shouldTag() { return false; }

    public Map<String, String> getEventAttributes() {
        return attrs;
    }

    public void setEventAttributes(Map<String, String> attrs) {
        this.attrs = attrs;
    }

    /**
     * @return The name of the module (probably) translated. Used for the sidebar.
     */
    public abstract String getName();

    /**
     * Provides a unique tag to the module.
     * @return A unique, case-sensitive string tag for the module
     */
    public abstract String getTag();

    /**
     * Provides a unique identifier to this module.
     * Modules are forbidden from returning negative values for their unique ID, since
     * -1 is the default and the Module constructor checks for negative return values
     * from getUniqueIds and throws a RuntimeException if it finds them.
     * @return A unique integer ID for the module
     */
    public int getUniqueId() { return -1; }

    /**
     * This method provides the tag for the event of the module if it has to be tagged.
     * The tag should be given based on the module name in English, including the replacement
     * of whitespace characters with underscores.
     * @return The module's English name with underscores instead of whitespace
     */
    public String getTagForEvent() {
        // No event tag unless a subclass overrides this.
        return null;
    }

    /**
     * This method provides the action that followed the view of the module.
     * By default, the action is blank (aside from the tag which should be included each time).
     * 
     * @return The action of the event
     */
    public String getActionForEvent() {
        // Returns an empty string, not null, so callers can concatenate it without a null check.
        return "";
    }

    /**
     * This method is used by inheriting fragment modules.
     * @return The fragment of the module. If the module isn't used in fragments handling, it
     *         should return null.
     */
    public abstract Fragment getFragment();

    /**
     * This method must be used by fragment child modules. It should provide a unique parent
     * activity that handles the module in a unique way.
     * @return The parent activity of the module. If the module isn't associated with an activity,
     *         the method should return null.
     */
    public abstract Class getActivity();

    /**
     * Provides the intent that starts the module's activity.
     * @param sender the component that calls the method
     * @return the constructed intent, or null by default
     */
    public Intent getActivityIntent(Activity sender) {
        // Returns null unless overridden. That null is passed straight to startActivity or
        // startActivityForResult in navigate.
        return null;
    }

    /**
     * Provides a unique request code for the startActivityForResult intent
     * @return the unique integer that identifies this request
     */
    public int getActivityResult() { return -1; }

    /**
     * This method is used by fragment child modules as well as activity child modules.
     * @return A tag (an identifier capable of being put in logs) for the fragment or activity.
     */
    public abstract String getFragmentTag();
}
