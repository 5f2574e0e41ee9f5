package gr.cyvarix.fragments.abstracts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.TagManager;

/**
 * Base dialog fragment that hides the dialog title, logs an analytics view when the view is
 * created and applies the app's activity start animation.
 */
public abstract class DefaultDialogFragment extends DialogFragment implements Constants {

    //<editor-fold desc="Fields">
    //---------------------------------------------------------------------------------------------------------------------------------------------
    protected View fragmentView;
    /**
     * Set to true in the constructor, so every dialog logs a view from onCreateView unless this is
     * changed.
     */
    private boolean sendAnalyticsViewedEvent;
    //</editor-fold>

    //<editor-fold desc="Constructor">
    //---------------------------------------------------------------------------------------------------------------------------------------------
    public DefaultDialogFragment() {
        /*
        Here we set whether this fragment will send a view event or not by default
         */
        sendAnalyticsViewedEvent = true;
    }
    //</editor-fold>

    //<editor-fold desc="Helpers">
    //---------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Helper for this fragment to find it's child views using the {@link #fragmentView}
     *
     * @param id - the view id
     * @return - the child view
     */
    protected View findViewById(int id) {
        // Works only after fragmentView has been assigned.
        return fragmentView.findViewById(id);
    }

    /**
     * Helper for this fragment to get it's parent activity's child views (i.e. window decorView, for instance a global widget associated with
     * that parent activity)
     */
    protected View findViewByIdFromActivity(int id) {
        return getActivity().findViewById(id);
    }

    /**
     * Overrides any animation associated with the activity window transition
     *
     * @param intent - The intent that spawned the activity
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Runs right after the activity is started, so the app animation replaces the default
        // window transition.
        UiUxUtils.setStartActivityAnimation(getActivity());
    }

    /**
     * Should return this fragment's name for analytics
     */
    @Deprecated
    abstract public String getFragmentNameForEvent();

    //</editor-fold>

    //<editor-fold desc="Overrides">
    //---------------------------------------------------------------------------------------------------------------------------------------------
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before the dialog content is set, which is why this
        // is done here in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (sendAnalyticsViewedEvent) {
            logView();
        }
        // Returns the view a subclass stored in fragmentView. Subclasses inflate it before calling
        // super.
        return fragmentView;
    }

    public void logView() {
        // Needs an attached fragment, and the application must be a MainApplication.
        TagManager.sendViewEvent(getFragmentNameForEvent(), (MainApplication) getActivity().getApplication());
    }
    //</editor-fold>

}
