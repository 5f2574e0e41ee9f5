/*
 * Hosts the app's home screen: a left navigation drawer built from the configured sidebar modules,
 * a right drawer that shows either flight or ferry recent searches, and a main container that each
 * module fills. onCreate builds the views and drawers, then picks the first screen from the module
 * list and lets the intent (notification redirect, deep link, default screen, shortcut) override
 * it. It also starts background auto-login and the price alert service. Every navigation goes
 * through handleFragmentOrActivitySwitch, which looks up a Module, marks its menu row and asks the
 * module to navigate. Notification badges come from static counters that are recounted off the
 * main thread and applied to the menu on the main thread.
 */
package gr.cyvarix.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.common.MenuItem;
import com.brivelix.models.common.MenuItemWithNotification;
import com.brivelix.models.common.enums.NotificationType;
import com.brivelix.models.ferry.FerrySearchRequest;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.notification.Notification;

import de.hdodenhof.circleimageview.CircleImageView;

import gr.cyvarix.activities.abstracts.ParentActivity;
import gr.cyvarix.activities.interfaces.DoNotCloseActivityOnNetworkIssue;
import gr.cyvarix.activities.interfaces.FirstRunActions;
import gr.cyvarix.activities.interfaces.OpenFlightSearchMask;
import gr.cyvarix.activities.user.UserDashboardActivity;
import gr.cyvarix.activities.user.UserLoginRegisterActivity;
import gr.cyvarix.adapters.FlavorLeftsidebarMenuAdapter;
import gr.cyvarix.adapters.LeftsidebarMenuAdapter;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.modules.base.Module;
import gr.cyvarix.externalServices.DeepLinkManager;
import gr.cyvarix.externalServices.alert.PriceAlertManager;
import gr.cyvarix.externalServices.user.UserBookingApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.fragments.FerryRecentsFragment;
import gr.cyvarix.fragments.FerrySearchFragment;
import gr.cyvarix.fragments.FlightRecentSearchesFragment;
import gr.cyvarix.fragments.FlightSearchFragment;
import gr.cyvarix.fragments.PriceFragment;
import gr.cyvarix.fragments.abstracts.DefaultWebViewFragment;
import gr.cyvarix.fragments.base.DefaultRecentsFragment;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.fragments.popups.FirstTimeMarketSelectorModal;
import gr.cyvarix.fragments.tags.FragmentTags;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.helpers.NotificationHelper;
import gr.cyvarix.helpers.market.ModuleConfiguration;
import gr.cyvarix.helpers.user.UserDashboardHelper;
import gr.cyvarix.injection.annotations.realm.PriceAlertsRealmConfig;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.models.flight.FlightSearchFragmentView;
import gr.cyvarix.models.user.User;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;
import gr.cyvarix.tools.storage.RecentSearchSharedPreferences;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;
import gr.cyvarix.tools.tags.modular.attributes.flights.FlightPreviousSearchesAttributes;
import gr.cyvarix.tools.tags.modular.events.flights.FlightPreviousSearchesEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.realm.RealmConfiguration;

import java.lang.reflect.Type;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

import timber.log.Timber;

/**
 * Abstract; it also acts as the callback target for the recents fragments (a chosen search fills
 * the open search form), for AlertModal (approving imports orphan bookings) and for shortcut and
 * flight-search requests.
 */
public abstract class MainActivity extends ParentActivity implements
        DoNotCloseActivityOnNetworkIssue,
        FirstRunActions,
        FlightRecentSearchesFragment.FlightRecentSearchesInterface,
        FragmentTags,
        AlertModal.AlertModalListener,
        OpenFlightSearchMask,
        FerryRecentsFragment.FerryRecentSearchSelectionInterface {

    /**
     * Shortcut intent extras; handleShortcutIntent checks only that the key is present, never its
     * value, and the first match in the order flight, price alerts, favorites, ferry, bookings
     * wins.
     */
    public static final String FLIGHT_SEARCH_SHORTCUT = "flight_search";
    public static final String PRICE_ALERTS_SHORTCUT = "price_alerts";
    public static final String FAVORITES_SHORTCUT = "favorites";
    public static final String FERRY_SEARCH_SHORTCUT = "ferry_search";
    public static final String BOOKINGS_SHORTCUT = "bookings";
    /**
     * Sidebar module tag of the home screen; it is also the fallback row for highlighting and the
     * value returned by getActivityName.
     */
    public static final String HOME_VIEW = "Home";

    /**
     * Attribute keys under which getNotificationEventAttrs reports the counters when the
     * Notification Inbox module is tagged.
     */
    public static final String NUMBER_OF_UNREAD_NOTIFICATIONS = "NumberOfUnreadNotifications";
    public static final String TOTAL_NUMBER_OF_NOTIFICATIONS = "TotalNumberOfNotifications";
    public static final String TOTAL_NUMBER_OF_LOCAL_NOTIFICATIONS = "NumberOfLocalNotifications";
    public static final String TOTAL_NUMBER_OF_REMOTE_NOTIFICATIONS = "NumberOfRemoteNotifications";

    /**
     * Static, so every instance shares them; updateLeftSidebarNotificationIcons zeroes them, the
     * count methods fill them on the realm thread, and notifyAppOfNewNotifications reads them on
     * the main thread.
     */
    protected static int numberOfUnreadNotifications = 0;
    protected static int totalNumberOfNotifications = 0;
    protected static int totalNumberOfLocalNotifications = 0;
    protected static int totalNumberOfRemoteNotifications = 0;
    protected static int totalNumberOfUnViewedPriceAlerts = 0;

    /**
     * Static tag of the fragment last opened from a sidebar module; it is saved with the instance
     * state and read by the back-press web view check.
     */
    public static String currentHomeFragmentTag;
    /**
     * Set in onDrawerOpened to record whether the right drawer was the one opened; onDrawerClosed
     * reads it to decide whether to log a recent-searches event.
     */
    public boolean recentSearchesDrawerWasOpen;
    /**
     * Reset to false whenever a drawer opens and set to true by the recent-search callbacks, so
     * the close event reports whether a search was picked during that opening.
     */
    public boolean recentSearchSelected;
    /**
     * Shows the import prompt only for a positive count; for example 3 formats the plural text
     * with "3", 1 uses the singular text, and 0 or a missing extra shows nothing. Approving the
     * modal leads to approveAction.
     */
    private final BroadcastReceiver orphanBookingsFoundBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final int noOfOrphanBookings = intent.getIntExtra("noOfOrphanBookings", 0);
            if (noOfOrphanBookings > 0) {
                final String modalText;
                if (noOfOrphanBookings > 1) {
                    modalText = MessageFormat.format(MainActivity.this.getString(R.string.automaticImportBookings), String.valueOf(noOfOrphanBookings));
                } else {
                    modalText = MainActivity.this.getString(R.string.automaticImportBooking);
                }
                AlertModal.showAlertModal(MainActivity.this.getCurrentActivity(),
                        MainActivity.this.getString(R.string.addBooking),
                        modalText, "UserFlightBooking-AutomaticImport");
            }
        }
    };
    /**
     * Realm configuration of the price alert store, handed to PriceAlertDao when unviewed alerts
     * are counted.
     */
    @PriceAlertsRealmConfig
    @Inject
    RealmConfiguration alertRealmConfig;
    @Inject
    PriceAlertManager priceAlertManager;
    @Inject
    UserBookingApiManager userBookingsApiManager;
    private TextView profileName;
    private TextView profileEmail;
    private CircleImageView profilePicture;
    /**
     * Limits the notification snackbar to one showing per activity instance, however many recounts
     * run.
     */
    private boolean notificationShowed = false;
    /**
     * Set only when auto-login completes, so an error leaves it false; the bookings shortcut polls
     * it before opening the dashboard.
     */
    protected boolean autoLoginComplete = false;
    /**
     * After a login broadcast the bookings are fetched again and the drawer header is redrawn for
     * the new user.
     */
    private final BroadcastReceiver loggedInBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            fetchUserBookings();
            updateUserInfo();
        }
    };
    /**
     * True for 2 seconds after a first back press at the root; a second press in that window
     * closes the activity.
     */
    private boolean doubleBackToExitPressedOnce;
    private Snackbar notificationSnackbar;
    private CoordinatorLayout coordinatorLayout;
    private FrameLayout flightRecentsContainer;
    private FrameLayout ferryRecentsContainer;
    /**
     * Snapshot of the user taken in updateUserInfo; approveAction imports bookings for this user.
     */
    private User user;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, and injection must come before
        // priceAlertManager is used.
        setContentView(R.layout.main_layout);
        activityComponent().inject(MainActivity.this);

        this.recentSearchesDrawerWasOpen = false;
        // initNavigationDrawer assigns drawerLayout, mDrawerList and the header views that the
        // next three calls and updateUserInfo rely on.
        this.initNavigationDrawer();
        this.initializeDrawerList();
        this.setupDrawer();
        this.initActionBar();

        // Later calls may navigate again: the first module is shown here, then a notification
        // redirect, deep link or default screen can replace it, and a shortcut intent is handled
        // last.
        this.initUserInterface();
        this.handleNotificationTrigger(); // handles notification when user enters the app from notification
        DeepLinkManager.handleDeepLinkingIntent(this);
        this.showDefaultHomeScreenIfPresent();
        // Assigned after the first navigation; the snackbar that needs coordinatorLayout is only
        // built in the main-thread step of a recount, which is posted and runs after onCreate
        // returns.
        this.coordinatorLayout = (CoordinatorLayout) this.findViewById(R.id.coordinatorLayout);
        this.flightRecentsContainer = (FrameLayout) this.findViewById(R.id.flFlightRecents);
        this.ferryRecentsContainer = (FrameLayout) this.findViewById(R.id.flFerryRecents);
        //starts login procedure in the background
        UserManager.autoLoginAndFetch(this, true, true).doOnComplete(() -> autoLoginComplete = true).subscribe();
        // Needs the injected manager, so it has to run after inject above.
        priceAlertManager.initializePriceAlertService();

        if (this.getIntent() != null) {
            // Shortcut extras are read only from the intent that created the activity.
            this.handleShortcutIntent(this.getIntent());
        }
    }

    /**
     * Exactly one recents container is shown; onDrawerClosed uses which one is visible to pick the
     * flight or ferry event.
     */
    public void showFlightRecentSearches() {
        this.flightRecentsContainer.setVisibility(View.VISIBLE);
        this.ferryRecentsContainer.setVisibility(View.GONE);
    }

    public void showFerryRecentSearches() {
        this.flightRecentsContainer.setVisibility(View.GONE);
        this.ferryRecentsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the icon and locks the right drawer closed, so it cannot be swiped open either.
     */
    public void hideRightDrawerToggle() {
        this.findViewById(R.id.rightMenuIcon).setVisibility(View.INVISIBLE);
        this.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, this.findViewById(R.id.right_drawer_container));
    }

    @Override
    protected void onResume() {
        // Local broadcasts only; the action strings must match the senders' exactly, and both
        // receivers are removed again in onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(orphanBookingsFoundBroadcastReceiver,
                new IntentFilter("OphanBookingsFound"));

        LocalBroadcastManager.getInstance(this).registerReceiver(loggedInBroadcastReceiver,
                new IntentFilter("UserLoggedIn"));

        // notify fragments that user is redirected to this activity
        this.updateFragmentIfPresent("favouritesFragment");
        // Recounts the badges on every resume, since notifications may have changed while the
        // activity was in the background.
        createObservableForNotificationsIcon();
        super.onResume();
        // Runs after super.onResume so the header shows the current login state each time the
        // activity returns.
        updateUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(orphanBookingsFoundBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loggedInBroadcastReceiver);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to every attached fragment whatever its request code, so each fragment
        // has to check the request code itself.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (CollectionUtils.isNotEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }

        // This switches on the result code, not the request code: USER_LOGIN refreshes bookings and
        // MARKET_CHANGED rebuilds the menu for the new market.
        switch (resultCode) {
            case ResultCodes.USER_LOGIN:
                this.fetchUserBookings();
                break;
            case ResultCodes.MARKET_CHANGED:
                this.handleMarketSwitch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // As in onActivityResult, each attached fragment receives every permission result and
        // filters by request code.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();

        if (CollectionUtils.isNotEmpty(fragments)) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Browsing history inside a web view module is unwound first; only when it cannot go back
        // does the normal back handling run.
        if (this.isFragmentAWebView()) {
            DefaultWebViewFragment webViewFragment = (DefaultWebViewFragment) this.getSupportFragmentManager().findFragmentByTag(MainActivity.currentHomeFragmentTag);
            WebView webView = webViewFragment.getWebView();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return;
            }
        }
        handleBackPressed();
    }

    /**
     * Back presses are handled in this order: close any open drawer, then return to the home
     * module, then ask for a second press, then close.
     */
    private void handleBackPressed() {
        if (this.drawerLayout.isDrawerOpen(Gravity.END) || this.drawerLayout.isDrawerOpen(Gravity.START)) {
            this.drawerLayout.closeDrawers();
            return;
        }

        ModuleConfiguration moduleConfig = ApplicationConfiguration.getModuleConfig();
        // Returning home happens only when a Home module is configured; the saved flight search
        // form state is cleared on the way.
        if (!isHomeFragmentVisible() && moduleConfig.getSidebarModuleByTag(HOME_VIEW) != null) {
            this.handleFragmentOrActivitySwitch(HOME_VIEW);
            FlightSearchFragmentView.clear();
            return;
        }
        if (this.doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.doubleBackToExitPressedOnce = true;
        UiUxUtils.showToast(this, R.string.clickBackAgain, false);

        // Example: a press at 0 s shows the toast, a press at 1.5 s closes the activity, and a
        // press at 2.5 s only shows the toast again.
        new Handler().postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent motionEvent) {
        // Any exception thrown while dispatching a touch is logged and the event is reported as
        // not consumed instead of being thrown.
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception ex) {
            Utils.error(this, "======>   Error on dispatchTouchEvent", ex);
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onRestoreInstanceState, where the tag decides whether a screen is rebuilt.
        outState.putString("currentFragment", currentHomeFragmentTag);
    }

    @Override
    public void onAttachFragment(final Fragment fragment) {
        // Attaching any fragment other than the recents fragments starts another recount, so
        // several recounts can be started at once during a screen change.
        boolean doNotCreateNotificationObservable = fragment instanceof FlightRecentSearchesFragment || fragment instanceof DefaultRecentsFragment;
        if (!doNotCreateNotificationObservable) {
            this.createObservableForNotificationsIcon();
        }

        super.onAttachFragment(fragment);
    }

    private void createObservableForNotificationsIcon() {
        // The shared counters are zeroed and both counts made on the single realm thread, so
        // recounts started together (one per attached fragment) run one after the other instead
        // of adding into each other's counters. The seed value is always true, so a run without
        // errors always reaches notifyAppOfNewNotifications.
        Observable.fromCallable(this::updateLeftSidebarNotificationIcons)
                .compose(RXUtil.applyRealmObservableScheduler())
                .doOnNext(v -> countUnViewedPriceAlerts())
                .doOnNext(v -> countLocalNotifications())
                // The sidebar is redrawn on the main thread, the only one that may touch views.
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(notificationExists -> {
                    // The value is the true seed from updateLeftSidebarNotificationIcons; an error
                    // in a counting step skips this step, and onErrorReturn then turns the error
                    // into false so it does not reach subscribe.
                    if (notificationExists) {
                        notifyAppOfNewNotifications();
                    }
                })
                .doOnError(Timber::d)
                .onErrorReturn(error -> false)
                .subscribe();
    }

    /**
     * Zeroes all five shared counters before a recount and returns true as the seed value the
     * chain passes along.
     */
    private boolean updateLeftSidebarNotificationIcons() {
        numberOfUnreadNotifications = 0;
        totalNumberOfNotifications = 0;
        totalNumberOfLocalNotifications = 0;
        totalNumberOfRemoteNotifications = 0;
        totalNumberOfUnViewedPriceAlerts = 0;
        return true;
    }

    @NonNull
    private static Map<String, String> getNotificationEventAttrs() {
        Map<String, String> notificationCounterAttributes = new HashMap<>();
        notificationCounterAttributes.put(NUMBER_OF_UNREAD_NOTIFICATIONS, String.valueOf(numberOfUnreadNotifications));
        notificationCounterAttributes.put(TOTAL_NUMBER_OF_NOTIFICATIONS, String.valueOf(totalNumberOfNotifications));
        notificationCounterAttributes.put(TOTAL_NUMBER_OF_LOCAL_NOTIFICATIONS, String.valueOf(totalNumberOfLocalNotifications));
        notificationCounterAttributes.put(TOTAL_NUMBER_OF_REMOTE_NOTIFICATIONS, String.valueOf(totalNumberOfRemoteNotifications));
        return notificationCounterAttributes;
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Logged on every restore with the device details, plus the saved screen tag when one
        // exists.
        CustomEvent activityKilledEvent = new CustomEvent("Activity killed by system")
                .putCustomAttribute("osVersion", ApplicationConfiguration.getConfiguration().getOsVersionName())
                .putCustomAttribute("device", ApplicationConfiguration.getConfiguration().getDeviceName());
        if (savedInstanceState.getString("currentFragment") != null) {
            String fragmentTag = savedInstanceState.getString("currentFragment");
            activityKilledEvent.putCustomAttribute("currentFragment", fragmentTag);

            // Only "searchFragment" is rebuilt, with shouldRecreateFragment set; other tags are
            // only logged. The switch does nothing unless a sidebar module is registered under
            // that tag.
            switch (fragmentTag) {
                case "searchFragment":
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("shouldRecreateFragment", true);
                    this.handleFragmentOrActivitySwitch(fragmentTag, bundle);
                    break;
            }

        }

        Answers.getInstance().logCustom(activityKilledEvent);
    }

    @Override
    public void openFlightSearchFragment(FlightSearchQuery searchQuery) {
        Bundle bundle = new Bundle();
        // The Flights module receives the query under "flightResultQuery" in its navigation
        // bundle.
        bundle.putSerializable("flightResultQuery", searchQuery);
        this.handleFragmentOrActivitySwitch("Flights", bundle);
    }

    /***
     * Initialize the action bar of the activity. This method also sets the behaviour
     * of the left and right menu.
     */
    public void initActionBar() {
        // Inflated without a parent, so it is added to the toolbar by hand after the toolbar
        // becomes the action bar.
        View customView = this.getLayoutInflater().inflate(R.layout.top_bar_action_layout, null);

        // setup the customView as the Actionbar of the app
        this.setSupportActionBar(this.toolbar);
        this.toolbar.addView(customView);

        // to expand to full width
        Toolbar parent = (Toolbar) customView.getParent();
        // Zero insets let the custom bar span the full toolbar width.
        parent.setContentInsetsAbsolute(0, 0);

        // setup the events for the right and left menu
        this.addNavMenuClickListener(this.findViewById(R.id.navMenuIcon));
        // The right icon toggles the recents drawer and closes the left one so both are never open
        // together.
        this.findViewById(R.id.rightMenuIcon).setOnClickListener((View v) -> {
            MainActivity.this.toggleRightDrawer();
            // if left nav drawer is open, close it
            MainActivity.this.closeLeftDrawer();
        });
    }

    /***
     * Adds the click events for the left navigation menu to the given view.
     */
    public void addNavMenuClickListener(View v) {
        // While the right drawer is open a tap only closes it; otherwise the left drawer toggles
        // and the adapter is refreshed so badge changes are drawn.
        v.setOnClickListener((View view) -> {
            if (MainActivity.this.drawerLayout.isDrawerOpen(Gravity.END)) {
                MainActivity.this.closeRightDrawer();
            } else {
                MainActivity.this.toggleLeftDrawer();
                MainActivity.this.retrieveLeftSideMenuAdapter().notifyDataSetChanged();
            }
        });
    }

    /***
     * This method is used to initialize the left menu
     */
    private void initNavigationDrawer() {

        // initalize instance variables

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.navLinearLayout = (LinearLayout) findViewById(R.id.navContainer);
        this.rightLinearLayout = (LinearLayout) findViewById(R.id.right_drawer_container);
        this.mDrawerList = (ListView) findViewById(R.id.navList);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.profileArea = (RelativeLayout) findViewById(R.id.profileArea);
        this.profileName = (TextView) findViewById(R.id.profileName);
        this.profileEmail = (TextView) findViewById(R.id.profileEmail);
        this.profilePicture = (CircleImageView) findViewById(R.id.profilePicture);

        // Integer math, dividing before multiplying: a width of 1080 px gives 270 × 3 = 810 px,
        // and 1081 px gives 810 as well.
        int displayWidth = this.getResources().getDisplayMetrics().widthPixels / 4 * 3;
        ViewGroup.LayoutParams layoutParams = this.mDrawerList.getLayoutParams();
        layoutParams.width = displayWidth;
        this.mDrawerList.setLayoutParams(layoutParams);

        ((TextView) this.findViewById(R.id.versionNumber)).setText(MessageFormat.format(this.getString(R.string.version), "" + ApplicationConfiguration.getConfiguration().getAppVersionName()));

        // Tapping the header opens the dashboard when logged in, or login otherwise, and closes
        // the drawer.
        this.profileArea.setOnClickListener((View v) -> {
            MainActivity.this.goToUserDashboard();
            MainActivity.this.closeLeftDrawer();
        });

    }

    /***
     * Create the custom list view. A list of menu items is created and passed to a
     * custom made adapter which does all the rendering work. Finally this adapter is
     * passed to the menu list view.
     */
    protected void initializeDrawerList() {
        // Subclasses can override createDrawerItems; handleMarketSwitch calls it again to rebuild
        // the list.
        List<MenuItem> menuItems = this.createDrawerItems();

        this.menuAdapter = new FlavorLeftsidebarMenuAdapter(this, R.layout.leftsidebar_selector_row, menuItems);

        this.mDrawerList.setAdapter(this.menuAdapter);
        this.mDrawerList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // Runs before the click listener is set, so in single choice mode it only checks row 0 and
        // starts no navigation.
        this.mDrawerList.performItemClick(null, 0, 0);
        this.mDrawerList.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            /* Do not load the same fragment twice. */
            if (position == MainActivity.this.menuAdapter.getSelectedPosition()) {
                MainActivity.this.drawerLayout.closeDrawer(MainActivity.this.navLinearLayout);
                return;
            }

            // The item comes from the adapter's list at the tapped position; its title doubles as
            // the module tag for tagging and navigation.
            MenuItem menuItem = MainActivity.this.menuAdapter.getMenuItems().get(position);
            tagLeftSidebarEvent(menuItem.getTitle());
            MainActivity.this.handleFragmentOrActivitySwitch(menuItem.getTitle());
            MainActivity.this.drawerLayout.closeDrawer(MainActivity.this.navLinearLayout);
        });

    }

    private void setupDrawer() {

        // define callback for DrawerLayout
        this.drawerToggle = new ActionBarDrawerToggle(this, this.drawerLayout,
                R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Reset on every opening so a selection from an earlier opening is not reported
                // again.
                MainActivity.this.recentSearchSelected = false;
                // Whichever drawer opened, the other is locked closed; only the left drawer
                // opening is tagged as a LeftSidebar view and refreshes the options menu.
                if (MainActivity.this.drawerLayout.isDrawerOpen(Gravity.END)) {
                    MainActivity.this.recentSearchesDrawerWasOpen = true;
                    MainActivity.this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                            MainActivity.this.findViewById(R.id.navContainer));
                } else {
                    MainActivity.this.recentSearchesDrawerWasOpen = false;
                    MainActivity.this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                            MainActivity.this.findViewById(R.id.right_drawer_container));
                    TagManager.sendViewEvent("LeftSidebar", MainActivity.this.getMainApplication());
                    MainActivity.this.invalidateOptionsMenu();
                }
            }

            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                // After either drawer closes, the drawers are unlocked again when the flight or
                // ferry search form is visible or the price fragment shows recents; both checks
                // may call hideActionMode.
                final FlightSearchFragment flightSearchFragment = (FlightSearchFragment) MainActivity.this.getSupportFragmentManager().findFragmentByTag("searchFragment");
                final PriceFragment priceFragment = (PriceFragment) MainActivity.this.getSupportFragmentManager().findFragmentByTag("priceAlert");
                if (flightSearchFragment != null && flightSearchFragment.isVisible() || priceFragment != null && priceFragment.shouldShowRecentSearches()) {
                    MainActivity.this.hideActionMode();
                }

                final FerrySearchFragment ferrySearchFragment = (FerrySearchFragment) MainActivity.this.getSupportFragmentManager()
                        .findFragmentByTag("ferriesFragment");
                if (ferrySearchFragment != null && ferrySearchFragment.isVisible() || priceFragment != null && priceFragment.shouldShowRecentSearches()) {
                    MainActivity.this.hideActionMode();
                }

                // Only a closing of the right drawer is logged, as a flight or ferry event
                // depending on which recents container was visible.
                if (MainActivity.this.recentSearchesDrawerWasOpen && MainActivity.this.flightRecentsContainer.getVisibility() == View.VISIBLE) {
                    FlightPreviousSearchesAttributes eventProperties = new FlightPreviousSearchesAttributes();
                    eventProperties.setFlightSelected(MainActivity.this.recentSearchSelected);

                    FlightPreviousSearchesEvent previousSearchesEventTracker = new FlightPreviousSearchesEvent(MainActivity.this.getCurrentActivity(), "Viewed", eventProperties);
                    previousSearchesEventTracker.logAll();
                } else if (MainActivity.this.recentSearchesDrawerWasOpen && MainActivity.this.ferryRecentsContainer.getVisibility() == View.VISIBLE) {
                    Map<String, String> attributes = new HashMap<>();
                    attributes.put("FerrySelected", MainActivity.this.recentSearchSelected ? "YES" : "NO");
                    TagManager.sendActionEvent("Ferry Previous Searches", TagActions.Viewed, attributes, MainActivity.this.getMainApplication());
                }
            }
        };

        this.drawerToggle.setDrawerIndicatorEnabled(true);
        // Sets the toggle as the drawer's listener, so the open and close callbacks above run for
        // both drawers.
        this.drawerLayout.setDrawerListener(this.drawerToggle);
    }

    /**
     * The right drawer is unlocked only when recent searches are stored; the left drawer is always
     * unlocked; open selection modes in the recents lists are then ended.
     */
    private void hideActionMode() {
        RecentSearchSharedPreferences sharedSearches = new RecentSearchSharedPreferences(this.getCurrentActivity());
        if (sharedSearches.getRecentSearches().size() > 0) {
            this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                    this.findViewById(R.id.right_drawer_container));
        }
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED,
                this.findViewById(R.id.navContainer));
        this.invalidateOptionsMenu();
        this.removeActionModeFromBar();
    }

    protected void initUserInterface() {
        // Navigation comes first so the market selector, when needed, appears over the first
        // screen.
        this.initializeFirstFragment();
        this.showFirstTimeMarketSelector();
    }

    private void removeActionModeFromBar() {
        // Ends any selection mode still open in either recents list so its contextual bar does not
        // stay on screen after the drawer closes.
        FlightRecentSearchesFragment recentSearchesFragment = (FlightRecentSearchesFragment) this.getSupportFragmentManager().findFragmentByTag("flightRecentSearchesFragment");
        if (recentSearchesFragment != null && recentSearchesFragment.getActionMode() != null) {
            recentSearchesFragment.getActionMode().finish();
        }

        DefaultRecentsFragment ferryRecentSearchesFragment = (DefaultRecentsFragment) this.getSupportFragmentManager().findFragmentByTag("ferryRecentSearchesFragment");
        if (ferryRecentSearchesFragment != null && ferryRecentSearchesFragment.getActionMode() != null) {
            ferryRecentSearchesFragment.getActionMode().finish();
        }
    }

    protected List<MenuItem> createDrawerItems() {
        // Menu items come from the current module configuration, which depends on the selected
        // market.
        return ApplicationConfiguration.getModuleConfig().getMenuItems();
    }

    protected void handleShortcutIntent(final Intent shortcutIntent) {
        // Stays null for the bookings shortcut and when no extra matches, and switchToModule then
        // does nothing.
        Module handledModule = null;
        if (shortcutIntent.hasExtra(MainActivity.FLIGHT_SEARCH_SHORTCUT)) {
            handledModule = ApplicationConfiguration.getModuleConfig().getSidebarModuleByTag("Flights");
        } else if (shortcutIntent.hasExtra(MainActivity.PRICE_ALERTS_SHORTCUT)) {
            handledModule = ApplicationConfiguration.getModuleConfig().getSidebarModuleByTag("Price Alert");
        } else if (shortcutIntent.hasExtra(MainActivity.FAVORITES_SHORTCUT)) {
            handledModule = ApplicationConfiguration.getModuleConfig().getSidebarModuleByTag("Favourites");
        } else if (shortcutIntent.hasExtra(MainActivity.FERRY_SEARCH_SHORTCUT)) {
            handledModule = ApplicationConfiguration.getModuleConfig().getSidebarModuleByTag("Ferries");
        } else if (shortcutIntent.hasExtra(MainActivity.BOOKINGS_SHORTCUT)) {
            // The bookings shortcut opens no module; it waits for auto-login behind a blocking
            // progress dialog and then opens the dashboard.
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.setIndeterminate(true);
            dialog.setCancelable(false);
            dialog.setMessage(this.getString(R.string.loggingIn));
            // wait for the background login process to finish before opening the dashboard
            Observable.fromCallable(() -> {
                // Polls every 100 ms for at most 100 rounds, about 10 seconds. It returns true
                // even on timeout, so goToUserDashboard still runs and falls back to the login
                // screen when the user is not logged in.
                int waitPeriodIndex = 0;
                while (!autoLoginComplete && waitPeriodIndex < 100) {
                    Thread.sleep(100);
                    waitPeriodIndex++;
                }
                return true;
            }).compose(RXUtil.applyComputationSchedulers())
                    .doOnError(Timber::d)
                    .onErrorReturn(error -> false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe((disposable) -> dialog.show())
                    .doOnNext(success -> {
                        if (success) {
                            this.goToUserDashboard();
                        }
                    })
                    .doOnComplete(dialog::dismiss)
                    .doOnError(Timber::v)
                    .subscribe();
        }

        this.switchToModule(handledModule);
    }

    private void switchToModule(final @Nullable Module module) {
        // A null module, as from an unmatched shortcut, is ignored without tagging.
        if (module == null) {
            return;
        }

        tagLeftSidebarEvent(module.getTag());
        this.handleFragmentOrActivitySwitch(module);
    }

    /**
     * Opens the first configured sidebar module; with an empty module list nothing is shown and
     * the right drawer stays as it was.
     */
    public void initializeFirstFragment() {
        ModuleConfiguration moduleConfig = ApplicationConfiguration.getModuleConfig();

        Module firstModule = null;
        if (moduleConfig.getSidebarModules().size() > 0) {
            firstModule = moduleConfig.getSidebarModules().get(0);
        }

        if (firstModule == null) {
            return;
        }

        this.handleFragmentOrActivitySwitch(firstModule);
        // The right drawer starts locked closed and is unlocked later by hideActionMode when a
        // search form is shown.
        this.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                this.findViewById(R.id.right_drawer_container));
    }

    private void showDefaultHomeScreenIfPresent() {
        Intent defaultActionIntent = this.getIntent();
        if (defaultActionIntent == null) {
            return;
        }

        // A defaultFragment extra wins over defaultActivity; the activity value matches only
        // "userDashboard", ignoring case.
        if (defaultActionIntent.hasExtra("defaultFragment")) {
            String fragmentTag = defaultActionIntent.getStringExtra("defaultFragment");
            this.handleFragmentOrActivitySwitch(fragmentTag);
        } else if (defaultActionIntent.hasExtra("defaultActivity")) {
            String activity = defaultActionIntent.getStringExtra("defaultActivity");
            if (StringUtils.isNotEmpty(activity) && activity.equalsIgnoreCase("userDashboard")) {
                this.goToUserDashboard();
            }
        }
    }

    @Override
    public void showFirstTimeMarketSelector() {
        // A missing or empty saved market counts as a first run and shows the market modal under
        // the tag "marketDialog".
        String selectedMarket = this.getSharedPreferences("gr.cyvarix.activities", Context.MODE_PRIVATE).getString("selectedMarket", "");
        if (StringUtils.isEmpty(selectedMarket)) {
            FirstTimeMarketSelectorModal firstTimeMarketSelectorModal = new FirstTimeMarketSelectorModal();
            firstTimeMarketSelectorModal.setShowsDialog(true);
            firstTimeMarketSelectorModal.show(this.getSupportFragmentManager(), "marketDialog");
        }
    }

    protected void handleFragmentOrActivitySwitch(@NonNull String fragmentTag) {
        this.handleFragmentOrActivitySwitch(fragmentTag, null);
    }

    protected void handleFragmentOrActivitySwitch(@NonNull Module module) {
        this.handleFragmentOrActivitySwitch(module, null);
    }

    /**
     * A tag with no sidebar module is silently ignored, so callers can pass tags that a market may
     * not include.
     */
    protected void handleFragmentOrActivitySwitch(@NonNull String fragmentTag, @Nullable Bundle bundle) {
        Module module = ApplicationConfiguration.getModuleConfig().getSidebarModuleByTag(fragmentTag);
        if (module == null) {
            return;
        }

        this.handleFragmentOrActivitySwitch(module, bundle);
    }

    protected void handleFragmentOrActivitySwitch(@NonNull Module module, @Nullable Bundle bundle) {
        // Tagging attributes must be set on the module before navigate, which sends them.
        this.handleModuleTagging(module);

        // Fragment modules select their own menu row and become the current home tag; other
        // modules, such as activities, re-click the current row so the highlight stays where it
        // was.
        if (module.getFragment() != null) {
            int modulePosition = retrieveLeftSideMenuAdapter().getPositionByTag(module.getTag());
            retrieveLeftSideMenuAdapter().setSelectedPosition(modulePosition);
            retrieveLeftSideListView().performItemClick(null, modulePosition, 0);
            MainActivity.currentHomeFragmentTag = module.getFragmentTag();
        } else {
            retrieveLeftSideListView().performItemClick(null, retrieveLeftSideMenuAdapter().getSelectedPosition(), 0);
        }

        // The module itself decides how it opens, inside main_layout_fragment_container or
        // otherwise.
        module.navigate(bundle, this, R.id.main_layout_fragment_container);
    }

    protected void handleModuleTagging(@NonNull Module module) {
        if (!module.shouldTag()) {
            return;
        }

        // Only the Notification Inbox module gets extra attributes: the current counters.
        switch (module.getTag()) {
            case "Notification Inbox":
                module.setEventAttributes(getNotificationEventAttrs());
                break;
            default:
                break;
        }
    }

    protected void goToUserDashboard() {
        // Logged-in users go to the dashboard; others get the login screen, whose result is
        // handled by onActivityResult.
        if (UserManager.isLoggedIn()) {
            Intent userDashboardIntent = new Intent(this, UserDashboardActivity.class);
            // A negative request code means no result comes back to onActivityResult from the
            // dashboard. Login is started with request code USER_LOGIN.
            this.startActivityForResult(userDashboardIntent, -1);
        } else {
            Intent loginIntent = new Intent(MainActivity.this, UserLoginRegisterActivity.class);
            this.startModalActivityForResult(loginIntent, RequestCodes.USER_LOGIN);
        }
    }

    //* Menu actions

    private void highlightMenuItem(@Nullable MenuItem menuItem) {
        // Highlights by the item's title; a null item falls through to the Home row.
        this.highlightMenuItemByTag(menuItem == null ? null : menuItem.getTitle());
    }

    /**
     * The position falls back from the given title to the Home row to row 0, and the bounds check
     * skips an empty list. Example: an unknown title with no Home row gives 0, which is clicked
     * only when the adapter holds at least one item.
     */
    private void highlightMenuItemByTag(@Nullable String title) {
        int index = -1;
        if (title != null) {
            index = retrieveLeftSideMenuAdapter().getPositionByTag(title);
        }

        if (index < 0) {
            index = retrieveLeftSideMenuAdapter().getPositionByTag(HOME_VIEW);
        }
        if (index < 0) {
            index = 0;
        }
        if (index >= 0 && index < this.retrieveLeftSideMenuAdapter().getCount()) {
            retrieveLeftSideListView().performItemClick(null, index, 0);
        }
    }

    //* Notification actions
    private void handleNotificationTrigger() {
        final Intent activityIntent = this.getIntent();

        // Runs only when the launching intent carries a non-empty HomeRedirect extra, as a
        // notification tap does.
        if (activityIntent.getExtras() == null || StringUtils.isEmpty(activityIntent.getExtras().getString("HomeRedirect"))) {
            return;
        }

        String redirecturl = activityIntent.getExtras().getString("HomeRedirect");
        switch (redirecturl) {
            case "notificationInbox":
                this.handleFragmentOrActivitySwitch("Notification Inbox");
                break;
            case "priceAlert":
                // All intent extras are passed on to the price alert module, then the notification
                // is marked read.
                this.handleFragmentOrActivitySwitch("Price Alert", activityIntent.getExtras());
                this.markNotificationAsRead(activityIntent, NotificationType.PriceAlert);
                break;
            default:
                break;
        }
    }

    private void markNotificationAsRead(Intent activityIntent, NotificationType local) {

        // Only intents flagged notificationTriggered are marked read and tagged.
        if (!activityIntent.getBooleanExtra("notificationTriggered", false)) {
            return;
        }

        String id = activityIntent.getStringExtra("NotificationId");
        new NotificationHelper(this.getCurrentActivity()).markNotificationAsRead(id);

        // log notification Opened event
        String category = "Local Notification - " + local;
        // The anonymous subclass keeps the generic type Map<String, String> so Gson can build the
        // map.
        Type attributeType = new TypeToken<Map<String, String>>() {
        }.getType();
        Gson gson = new GsonBuilder().create();
        // Requires an attributeMap extra whose string form is a JSON object of string values.
        Map<String, String> attributeMap = gson.fromJson(activityIntent.getSerializableExtra("attributeMap").toString(), attributeType);

        TagManager.sendActionEvent(category, TagActions.Opened, attributeMap, (MainApplication) this.getApplication());
    }

    /**
     * Runs on the realm scheduler. Expired notifications are removed first so they are not
     * counted. Example: 3 shown, 1 unread gives unread 1, total 3, local 3.
     */
    private void countLocalNotifications() {
        new NotificationHelper(this.getCurrentActivity()).removeExpiredNotifications();
        NotificationSharedPreferences sharedPreferences = new NotificationSharedPreferences(this);
        List<Notification> shownNotifications = sharedPreferences.retrieveAllShownNotifications();
        if (CollectionUtils.isNotEmpty(shownNotifications)) {
            for (Notification shownNotification : shownNotifications) {
                if (!shownNotification.isRead()) {
                    numberOfUnreadNotifications++;
                }

                totalNumberOfNotifications++;
                totalNumberOfLocalNotifications++;
            }
        }
    }

    /**
     * Counts only unviewed alerts that already have a cheapest trip; the DAO is closed once the
     * loop ends.
     */
    private void countUnViewedPriceAlerts() {
        PriceAlertDao priceAlertDao = PriceAlertDao.getInstance(this.alertRealmConfig);
        for (PriceAlert unViewedPriceAlert : priceAlertDao.filterByViewedStatus(false)) {
            if (unViewedPriceAlert.getCheapestTrip() != null) {
                totalNumberOfUnViewedPriceAlerts++;
            }
        }
        priceAlertDao.close();
    }

    /**
     * Runs on the main thread. The inbox badge follows unread count > 0, and so does the snackbar;
     * the price alert badge follows unviewed alerts > 0. Both menu items must be
     * MenuItemWithNotification for the casts to hold.
     */
    private void notifyAppOfNewNotifications() {
        final ModuleConfiguration moduleConfig = ApplicationConfiguration.getModuleConfig();
        final Module notificationInboxModule = moduleConfig.getSidebarModuleByTag("Notification Inbox");
        if (notificationInboxModule != null) {
            MenuItemWithNotification menuItem = (MenuItemWithNotification) notificationInboxModule.getMenuItem();
            menuItem.setUnreadNotification(numberOfUnreadNotifications > 0);

            if (numberOfUnreadNotifications > 0) {
                createAndShowNotificationSnackbar();
            }
        }

        final Module priceAlertModule = moduleConfig.getSidebarModuleByTag("Price Alert");
        if (priceAlertModule != null) {
            ((MenuItemWithNotification) priceAlertModule.getMenuItem()).setUnreadNotification(totalNumberOfUnViewedPriceAlerts > 0);
        }

        // Redraws the drawer rows so the changed badges appear.
        this.retrieveLeftSideMenuAdapter().notifyDataSetChanged();
    }

    private void createAndShowNotificationSnackbar() {
        if (!notificationShowed) {
            // The default text is hidden and a custom view is put at index 0 of the snackbar
            // layout.
            notificationSnackbar = Snackbar.make(this.coordinatorLayout, "", Snackbar.LENGTH_LONG);
            Snackbar.SnackbarLayout notificationLayout = (Snackbar.SnackbarLayout) notificationSnackbar.getView();
            notificationLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.notificationBackgroundColor));
            TextView textView = (TextView) notificationLayout.findViewById(R.id.snackbar_text);
            textView.setVisibility(View.INVISIBLE);

            View snackView = this.getLayoutInflater().inflate(R.layout.notification_snackbar, null);
            View clickableView = snackView.findViewById(R.id.viewNotifications);
            // Tapping opens the inbox and dismisses the snackbar if it is still showing or queued.
            clickableView.setOnClickListener((View v) -> {
                this.handleFragmentOrActivitySwitch("Notification Inbox");
                if (this.notificationSnackbar != null && (this.notificationSnackbar.isShown() || this.notificationSnackbar.isShownOrQueued())) {
                    this.notificationSnackbar.dismiss();
                }
            });
            notificationLayout.addView(snackView, 0);
            notificationSnackbar.show();
            notificationShowed = true;
        }
    }

    @Override
    public void approveAction() {
        // Imports orphan bookings for the cached user and then fetches that user's flight
        // bookings; observeOn moves the fetch to the io scheduler.
        userBookingsApiManager.importOrphanBookings(this.user)
                .observeOn(Schedulers.io())
                .flatMap(v -> userBookingsApiManager.fetchFlightBookings(this.user))
                .subscribe();
    }

    @Override
    public void secondaryAction() {
    }

    //* Market actions
    public boolean handleMarketSwitch() {
        // The selected item is saved before the list is cleared so the same title can be
        // highlighted again in the new market's list, or Home or row 0 when it is gone.
        MenuItem homeMenuItem = this.retrieveLeftSideMenuAdapter().getItem(this.retrieveLeftSideMenuAdapter().getSelectedPosition());
        this.retrieveLeftSideMenuAdapter().clear();
        this.retrieveLeftSideMenuAdapter().addAll(this.createDrawerItems());

        this.highlightMenuItem(homeMenuItem);
        // Refreshes the home screen only if it is visible; always returns true.
        this.updateFragmentIfPresent("homeFragment");
        return true;
    }

    //* User actions
    private void fetchUserBookings() {
        // Three separate background requests with no ordering between them.
        userBookingsApiManager.fetchOrphanBookings().subscribe();
        userBookingsApiManager.fetchFlightBookings().subscribe();
        userBookingsApiManager.fetchFerryBookings().subscribe();
    }

    private void updateFragmentIfPresent(final String fragmentTag) {
        // Only a visible fragment with the tag is refreshed; an IllegalStateException from the
        // refresh is logged and reported instead of thrown.
        Fragment favouritesFragment = this.getSupportFragmentManager().findFragmentByTag(fragmentTag);
        if (favouritesFragment != null && favouritesFragment.isVisible()) {
            try {
                NavigationHelper.refreshFragment(this.getSupportFragmentManager(), favouritesFragment);
            } catch (IllegalStateException ex) {
                Timber.e(ex);
                Crashlytics.logException(ex);
            }
        }
    }

    private void updateUserInfo() {
        // Re-read on every call, so approveAction later uses the user as of the last resume or
        // login.
        this.user = UserManager.getUser();

        int profileAreaBgResId;
        // The signed-in header needs both a login and a master account; the name comes from the
        // master account, the email from the logged-in account.
        if (UserManager.isLoggedIn() && this.user.getMasterUserAccount() != null) {
            UserAccount userAccount = this.user.getMasterUserAccount();
            UserAccount loggedInUserAccount = this.user.getLoggedInUserAccount();
            this.profileName.setText(UserDashboardHelper.createAppropriateUserName(userAccount, this.getString(R.string.traveller)));
            this.profileEmail.setText(loggedInUserAccount.getEmail());
            // An empty email hides the field with INVISIBLE, which keeps its space in the header.
            if (StringUtils.isEmpty(loggedInUserAccount.getEmail())) {
                this.profileEmail.setVisibility(View.INVISIBLE);
            } else {
                this.profileEmail.setVisibility(View.VISIBLE);
            }

            profileAreaBgResId = R.drawable.profile_background_signedin;

            // A stored photo is used when it loads; otherwise the default profile icon is shown.
            Bitmap userPhoto = UserDashboardHelper.loadFromInternalStorage(userAccount.getImagePath(), this);
            if (userPhoto != null) {
                this.profilePicture.setImageBitmap(userPhoto);
            } else {
                this.profilePicture.setImageDrawable(ContextCompat.getDrawable(this.getCurrentActivity(), R.drawable.profile_icon));
            }
        } else {
            this.profileName.setText(this.getString(R.string.signInPrompt));
            this.profileEmail.setText(this.getString(R.string.enjoyServices));
            this.profileEmail.setVisibility(View.VISIBLE);
            this.profilePicture.setImageDrawable(ContextCompat.getDrawable(this.getCurrentActivity(), R.drawable.profile_icon));

            profileAreaBgResId = R.drawable.profile_background_signedout;
        }

        this.profileArea.setBackground(ContextCompat.getDrawable(this.getCurrentActivity(), profileAreaBgResId));
    }

    //* Flight recent searches
    @Override
    public void populateFlightSearchMaskWithSearchQuery(FlightSearchQuery searchQuery) {
        // Set before the drawer closes, so the close event reports that a search was picked.
        this.recentSearchSelected = true;
        this.closeRightDrawer();
        // The recent search is applied only when the main container holds the flight search
        // fragment; otherwise nothing is populated.
        Fragment containerFragment = this.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container);
        if (!(containerFragment instanceof FlightSearchFragment)) {
            return;
        }
        FlightSearchFragment searchFragment = (FlightSearchFragment) containerFragment;

        // Marks the query as a recent-search update and refreshes the fragment so the form redraws
        // with it.
        searchFragment.setRecentSearch(searchQuery);
        searchFragment.setIsRecentSearchUpdate(true);
        NavigationHelper.refreshFragment(this.getSupportFragmentManager(), searchFragment);
    }

    @Override
    public void onFerryRecentSearchSelected(final FerrySearchRequest request) {
        // Set before closing, as in the flight callback, so the ferry close event reports a
        // selection.
        this.recentSearchSelected = true;
        this.closeRightDrawer();
        // The recent search is applied only when the main container holds the ferry search
        // fragment; otherwise nothing is populated.
        Fragment containerFragment = this.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container);
        if (!(containerFragment instanceof FerrySearchFragment)) {
            return;
        }
        ((FerrySearchFragment) containerFragment).populateFromRecent(request);
    }

    /**
     * Sends one LeftSidebar Selected event carrying the chosen tag under the LinkSelected key.
     */
    protected void tagLeftSidebarEvent(final String tag) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put(TagActions.LinkSelected.toString(), tag);

        TagManager.sendActionEvent("LeftSidebar", TagActions.Selected, attributes, this.getMainApplication());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    //* getters and setters
    public LeftsidebarMenuAdapter retrieveLeftSideMenuAdapter() {
        return this.menuAdapter;
    }

    public ListView retrieveLeftSideListView() {
        return this.mDrawerList;
    }

    @Override
    public String getActivityName() {
        return MainActivity.HOME_VIEW;
    }

    /**
     * True only when fragments exist and the one under the current home tag is a web view
     * fragment; a missing fragment fails instanceof.
     */
    private boolean isFragmentAWebView() {
        return CollectionUtils.isNotEmpty(this.getSupportFragmentManager().getFragments())
                && this.getSupportFragmentManager().findFragmentByTag(MainActivity.currentHomeFragmentTag) instanceof DefaultWebViewFragment;
    }

    /**
     * The home fragment counts only when it is attached under "homeFragment" and currently
     * visible.
     */
    private boolean isHomeFragmentVisible() {
        return CollectionUtils.isNotEmpty(this.getSupportFragmentManager().getFragments())
                && this.getSupportFragmentManager().findFragmentByTag("homeFragment") != null
                && this.getSupportFragmentManager().findFragmentByTag("homeFragment").isVisible();
    }
}
