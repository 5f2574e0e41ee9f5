package gr.cyvarix.fragments.abstracts;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivelix.commons.tools.StringUtils;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.injection.components.ConfigPersistentComponent;
import gr.cyvarix.injection.components.DaggerConfigPersistentComponent;
import gr.cyvarix.injection.components.FragmentComponent;
import gr.cyvarix.injection.modules.FragmentModule;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

/**
 * Base for app fragments. It keeps a Dagger ConfigPersistentComponent per fragment id, shows
 * either a top bar title or the logo, and logs an analytics view.
 */
public abstract class DefaultFragment extends Fragment implements Constants, BaseView {

    // <editor-fold desc="Fields">
    // ---------------------------------------------------------------------------------------------------------------------------------------------

    // a unique long key used to determine if this fragment should ask for a new component from the Map
    // or just get it via lookup (e.g. on device rotation)
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    // The map that retains the components as "retained instances"
    private static final Map<Long, ConfigPersistentComponent> sComponentsMap = new HashMap<>();

    // Internal values for retaining and using the right component for this fragment
    private long mFragmentId;

    /**
     * Rebuilt in every onCreate, even when the parent component is reused, because it holds a
     * FragmentModule bound to this exact instance.
     */
    private FragmentComponent mFragmentComponent;

    protected View fragmentView;

    private boolean sendAnalyticsViewedEvent;

    // ---------------------------------------------------------------------------------------------------------------------------------------------

    // </editor-fold>

    // <editor-fold desc="Constructor">
    // ---------------------------------------------------------------------------------------------------------------------------------------------
    public DefaultFragment() {
        /*
        Here we set whether this fragment will send a view event or not by default
         */
        sendAnalyticsViewedEvent = true;
    }
    // ---------------------------------------------------------------------------------------------------------------------------------------------
    // </editor-fold>

    // <editor-fold desc="LifeCycle Overrides">
    // ---------------------------------------------------------------------------------------------------------------------------------------------
    private static final String KEY_FRAGMENT_ID = "KEY_FRAGMENT_ID";

    /**
     * With saved state, the id is read back from KEY_FRAGMENT_ID so the fragment can look up its
     * earlier component. Without saved state, a new id is taken.
     */
    private void injectFragment(Bundle savedInstanceState) {
        // getAndIncrement hands out distinct ids even across threads. The counter starts at the
        // current time, so after a process restore new ids do not repeat the restored ones.
        mFragmentId = savedInstanceState != null ? savedInstanceState.getLong(KEY_FRAGMENT_ID) : NEXT_ID.getAndIncrement();
        ConfigPersistentComponent configPersistentComponent;
        // An existing entry means the same logical fragment was recreated. Reusing the component
        // keeps the objects it scopes alive.
        if (!sComponentsMap.containsKey(mFragmentId)) {
            Timber.d("Creating new ConfigPersistentComponent id=%d", mFragmentId);
            // Needs the attached activity to reach the application component, so this cannot run
            // before onCreate.
            configPersistentComponent = DaggerConfigPersistentComponent.builder()
                    .applicationComponent(MainApplication.get(getActivity()).getAppComponent())
                    .build();
            sComponentsMap.put(mFragmentId, configPersistentComponent);
        } else {
            Timber.d("Reusing ConfigPersistentComponent id=%d", mFragmentId);
            configPersistentComponent = sComponentsMap.get(mFragmentId);
        }
        mFragmentComponent = configPersistentComponent.fragmentComponent(new FragmentModule(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_FRAGMENT_ID, mFragmentId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, when the activity is attached. Subclasses call
        // fragmentComponent() in onCreateView, which relies on this having run.
        injectFragment(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-empty name becomes the top bar title; otherwise the logo is shown instead.
        if (StringUtils.isNotEmpty(getFragmentName())) {
            setActionBarText(getFragmentName());
        } else {
            replaceActionBarTextWithImageLogo();
        }
        if (isSendAnalyticsViewedEvent()) {
            logView();
        }
        // Returns fragmentView and reads the analytics flag, so subclasses inflate the view and
        // set the flag before calling super.
        return fragmentView;
    }

    /**
     * Overrides any animation associated with the activity window transition
     *
     * @param intent - The intent that spawned the activity
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        UiUxUtils.setStartActivityAnimation(getActivity());
    }

    @Override
    public void onDestroy() {
        Timber.d("Clearing ConfigPersistentComponent id=%d", mFragmentId);
        // Drops this fragment's entry unless the activity is changing configuration, so the
        // component survives rotation and is released otherwise.
        if (getActivity() == null || !getActivity().isChangingConfigurations()) {
            sComponentsMap.remove(mFragmentId);
        }
        super.onDestroy();
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------
    // </editor-fold>

    // <editor-fold desc="Helpers">
    // ---------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Helper for this fragment to find it's child views using the {@link #fragmentView}
     *
     * @param id - the view id
     * @return - the child view
     */
    protected View findViewById(int id) {
        return fragmentView.findViewById(id);
    }

    /**
     * Helper for this fragment to get it's parent activity's child views (i.e. window decorView, any global layout views), using it's
     * context
     */
    protected View findViewByIdFromActivity(int id) {
        return getActivity().findViewById(id);
    }

    /**
     * Shows or hides the activity's loader view
     *
     * @param arg - whether the loader should be visible
     */
    protected void showLoader(boolean arg) {
        try {
            // Any failure, such as a host without R.id.loader or a detached fragment, is logged
            // and ignored.
            findViewByIdFromActivity(R.id.loader).setVisibility(arg ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    //-------------------------------------------------------------------------------------------------------------------------------------------------
    // BASE CALLBACK METHODS
    //-------------------------------------------------------------------------------------------------------------------------------------------------

    protected void replaceActionBarTextWithImageLogo() {
        // Title and logo are toggled as a pair, so only one of them is visible.
        findViewByIdFromActivity(R.id.topBarTextView).setVisibility(View.GONE);
        findViewByIdFromActivity(R.id.topBarImageView).setVisibility(View.VISIBLE);
    }

    public abstract String getFragmentName();

    public boolean isSendAnalyticsViewedEvent() {
        return sendAnalyticsViewedEvent;
    }

    public void setSendAnalyticsViewedEvent(boolean sendAnalyticsViewedEvent) {
        this.sendAnalyticsViewedEvent = sendAnalyticsViewedEvent;
    }

    /**
     * Should return this fragment's name for analytics
     */
    @Deprecated
    abstract public String getFragmentNameForEvent();

    public void logView() {
        // Needs an attached fragment, and the application must be a MainApplication.
        TagManager.sendViewEvent(getFragmentNameForEvent(), (MainApplication) getActivity().getApplication());
    }

    protected void setActionBarText(String name) {
        findViewByIdFromActivity(R.id.topBarImageView).setVisibility(View.GONE);
        findViewByIdFromActivity(R.id.topBarTextView).setVisibility(View.VISIBLE);
        ((TextView) findViewByIdFromActivity(R.id.topBarTextView)).setText(name);
    }

    @Override
    public void showToast(String msg, boolean isLongToast) {
        UiUxUtils.showToast(getActivity(), msg, isLongToast);
    }

    @Override
    public void showToast(@StringRes int messageId, boolean isLongToast) {
        UiUxUtils.showToast(getActivity(), messageId, isLongToast);
    }

    // BASE CALLBACK METHODS END
    //-------------------------------------------------------------------------------------------------------------------------------------------------

    public FragmentComponent fragmentComponent() {
        // Null until onCreate has run.
        return mFragmentComponent;
    }
    // ---------------------------------------------------------------------------------------------------------------------------------------------
    // </editor-fold>
}
