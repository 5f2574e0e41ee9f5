package gr.cyvarix.activities.abstracts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.interfaces.DoNotCloseActivityOnNetworkIssue;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.injection.components.ActivityComponent;
import gr.cyvarix.injection.components.ConfigPersistentComponent;
import gr.cyvarix.injection.components.DaggerConfigPersistentComponent;
import gr.cyvarix.injection.modules.ActivityModule;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.tags.TagManager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import timber.log.Timber;

/**
 * Base for the app's activities. It keeps a Dagger ConfigPersistentComponent per activity id
 * across configuration changes, logs an analytics view once created, and closes the screen when
 * the network is lost unless it implements {@link DoNotCloseActivityOnNetworkIssue}.
 */
public abstract class DefaultActivity extends AppCompatActivity implements Constants, BaseView {

    private static final String KEY_ACTIVITY_ID = "KEY_ACTIVITY_ID";

    // a unique key telling whether this activity asks for a new component or finds its earlier
    // one (e.g. after a rotation)
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    // The components retained across configuration changes
    private static final Map<Long, ConfigPersistentComponent> sComponentsMap = new HashMap<>();

    private long mActivityId;

    private ActivityComponent mActivityComponent;

    /**
     * This activity, for code that needs it where {@code this} means something else.
     */
    protected DefaultActivity defaultActivity;

    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Utils.isOnline(context)) {
                onNetworkLost();
            }
        }
    };

    /**
     * Shows the server's error that the user API broadcasts as "GeneralError".
     */
    private final BroadcastReceiver generalErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showToast(intent.getStringExtra("message"), true);
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultActivity = this;

        mActivityId = savedInstanceState != null ? savedInstanceState.getLong(KEY_ACTIVITY_ID) : NEXT_ID.getAndIncrement();
        ConfigPersistentComponent configPersistentComponent;
        if (!sComponentsMap.containsKey(mActivityId)) {
            Timber.d("Creating new ConfigPersistentComponent id=%d", mActivityId);
            configPersistentComponent = DaggerConfigPersistentComponent.builder()
                    .applicationComponent(getMainApplication().getAppComponent())
                    .build();
            sComponentsMap.put(mActivityId, configPersistentComponent);
        } else {
            Timber.d("Reusing ConfigPersistentComponent id=%d", mActivityId);
            configPersistentComponent = sComponentsMap.get(mActivityId);
        }
        mActivityComponent = configPersistentComponent.activityComponent(new ActivityModule(this));
    }

    /**
     * The view is logged once the subclass has finished its own onCreate.
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (isSendTrackingViewedEvent()) {
            logView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalBroadcastManager.getInstance(this).registerReceiver(generalErrorReceiver, new IntentFilter("GeneralError"));
    }

    @Override
    protected void onPause() {
        unregisterReceiver(networkReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(generalErrorReceiver);
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong(KEY_ACTIVITY_ID, mActivityId);
    }

    @Override
    protected void onDestroy() {
        // A rotation keeps the component for the re-created activity.
        if (!isChangingConfigurations()) {
            Timber.d("Clearing ConfigPersistentComponent id=%d", mActivityId);
            sComponentsMap.remove(mActivityId);
        }
        super.onDestroy();
    }

    /**
     * Tells the user and closes the screen, unless it is marked to stay open.
     */
    protected void onNetworkLost() {
        if (this instanceof DoNotCloseActivityOnNetworkIssue) {
            return;
        }
        showToast(R.string.connectionLost, true);
        finish();
    }

    /**
     * Slides the new screen in, as the fragments do.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        UiUxUtils.setStartActivityAnimation(this);
    }

    /**
     * Starts an activity that slides up from the bottom.
     */
    public void startModalActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
        UiUxUtils.setStartForModalActivityAnimation(this);
    }

    /**
     * Shows or hides the loader view, when the layout has one.
     */
    protected void showLoader(boolean show) {
        View loader = findViewById(R.id.loader);
        if (loader != null) {
            loader.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Whether a view event is logged when the activity is created.
     */
    protected boolean isSendTrackingViewedEvent() {
        return true;
    }

    protected void logView() {
        TagManager.sendViewEvent(getActivityName(), getMainApplication());
    }

    @Override
    public void showToast(String message, boolean isLong) {
        UiUxUtils.showToast(this, message, isLong);
    }

    @Override
    public void showToast(@StringRes int messageStringRes, boolean isLong) {
        UiUxUtils.showToast(this, messageStringRes, isLong);
    }

    public MainApplication getMainApplication() {
        return (MainApplication) getApplication();
    }

    public ActivityComponent activityComponent() {
        // Null until onCreate has run.
        return mActivityComponent;
    }

    /**
     * This activity's name for analytics; the class name unless a subclass names it.
     */
    public String getActivityName() {
        return getClass().getSimpleName();
    }

    public abstract AppCompatActivity getCurrentActivity();
}
