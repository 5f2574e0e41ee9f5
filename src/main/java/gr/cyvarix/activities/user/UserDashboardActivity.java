/*
 * Shows the signed-in user's dashboard: name, email, profile picture with a blurred copy as header
 * background, and counts of flight bookings, ferry bookings, addresses and passengers, with rows
 * that open the matching screens. Views are looked up once in onCreate, while the data is reloaded
 * from UserManager on every onResume so edits made on child screens show on return. As the app bar
 * collapses, onOffsetChanged turns the scroll position into a fraction and hands it to four
 * handlers that fade the title pieces and background and slide the card; boolean flags keep each
 * fade or slide from restarting on every scroll tick. Logout asks for confirmation through an
 * AlertModal, and the screen closes when a "UserLoggedOut" local broadcast arrives while it is
 * resumed.
 */
package gr.cyvarix.activities.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.brivelix.commons.tools.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.user.UserApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.fragments.popups.AlertModal;
import gr.cyvarix.helpers.market.ModuleConfiguration;
import gr.cyvarix.helpers.user.UserDashboardHelper;
import gr.cyvarix.models.user.User;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Displays the User information
 */
public class UserDashboardActivity extends DefaultActivity implements AppBarLayout.OnOffsetChangedListener, AlertModal.AlertModalListener, View.OnClickListener {
    /**
     * Thresholds are fractions of the app bar's total scroll range, from 0 (fully expanded) to 1
     * (fully collapsed), compared against the value computed in onOffsetChanged.
     */
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.95f;
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.30f;
    private static final float PERCENTAGE_TO_HIDE_BACKGROUND_IMAGE = 0.55f;
    /**
     * The down and up thresholds are far apart, so the card does not flip back and forth when the
     * user scrolls around a single point.
     */
    private static final float PERCENTAGE_TO_MOVE_VIEWS_DOWN = 0.9f;
    private static final float PERCENTAGE_TO_MOVE_VIEWS_UP = 0.1f;

    /**
     * Durations in milliseconds: the short one for fades, the slow one for the card's margin
     * slide.
     */
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private static final int ALPHA_ANIMATIONS_DURATION_SLOW = 400;

    /**
     * Returned by getActivityName, so it is the screen name sent with every TagManager event from
     * this activity.
     */
    public static final String USER_DASHBOARD = "UserDashboard";

    private AppBarLayout mAppBarLayout;
    private Toolbar mToolbar;
    private LinearLayout mTitleContainer;
    private TextView mTitle;
    private ImageView mBackgroundImage;
    private CollapsingToolbarLayout bgLayout;

    private CardView cardView;
    private CircleImageView profilePicture;
    private TextView mUsername;
    private TextView mEmail;
    private TextView mFlightBookingsCount;
    private TextView mFerryBookingsCount;
    private TextView mNoOfAddresses;
    private TextView mNoOfPassengers;

    private TextView logoutButton;
    private TableRow passengersRow;
    private TableRow addressRow;
    private TableRow flightBookingRow;
    private TableRow ferryBookingRow;

    @Inject
    UserApiManager userApiManager;

    /**
     * Set when a card slide starts and cleared when it ends, so no second slide can begin on top
     * of a running one.
     */
    private boolean mIsAnimating = false;
    private boolean mAreViewsMovedDown = false;

    private boolean mIsTheTitleVisible = false;
    /**
     * Starts false even though the image is shown at first, so the first offset callback below
     * 0.55 runs a fade-in from transparent to opaque.
     */
    private boolean mIsTheBackgroundImageVisible = false;
    /**
     * Starts true to match the title container being visible in the expanded layout, so the first
     * callback below 0.30 does nothing.
     */
    private boolean mIsTheTitleContainerVisible = true;

    /**
     * Registered only between onResume and onPause, so a logout broadcast closes this screen only
     * while it is in the foreground.
     */
    private final BroadcastReceiver logoutBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    /**
     * Fades the given view in (visibility View.VISIBLE) or out (any other visibility value).
     *
     * @param view       the view to animate
     * @param duration   the animation duration in milliseconds
     * @param visibility - could be either View.GONE, View.VISIBLE, View.INVISIBLE
     */
    public static void startAlphaAnimation(View view, long duration, int visibility) {
        // The animation only changes drawn alpha; the view's visibility property is never set, so
        // an "invisible" view stays in the layout and still takes touches.
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        // Keeps the end alpha after the animation finishes; without it the view would snap back to
        // fully opaque.
        alphaAnimation.setFillAfter(true);
        view.startAnimation(alphaAnimation);
    }

    @Override
    protected void onResume() {
        // The receiver is registered before populate, which may itself call finish when account
        // data is missing.
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutBroadcastReceiver,
                new IntentFilter("UserLoggedOut"));

        // Runs on every resume, not only at creation, so counts and picture are refreshed after
        // returning from the edit or list screens.
        populate();
        super.onResume();
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(logoutBroadcastReceiver);
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dashboard_layout);
        // Injection has to happen before anything uses userApiManager; it is only needed once the
        // logout modal is confirmed.
        activityComponent().inject(this);

        initializeViews();
        initializeListeners();

        // Must follow initializeViews because the logout button is looked up and wired here, not
        // in initializeViews.
        setupActionBar();

        //let's hide the views right now instead of running on 0,0 offset that likely happens in the
        //beginning. That will make a cleaner transition between activities
        startAlphaAnimation(mTitle, 0, View.INVISIBLE);

        // Relies on the rows found in initializeViews; calling it earlier would dereference null
        // fields.
        hideNonAvailableModules();
    }

    private void hideNonAvailableModules(){
        ModuleConfiguration moduleConfig = ApplicationConfiguration.getModuleConfig();

        // A null module for the tag is treated as the feature being unavailable; the ferry row
        // also has a separator that is hidden with it.
        if (moduleConfig.getModuleByTag("Ferries") == null){
            findViewById(R.id.ferryBookingRowSeperator).setVisibility(View.GONE);
            ferryBookingRow.setVisibility(View.GONE);
        }

        // The flight row is hidden alone; no separator is hidden for it.
        if (moduleConfig.getModuleByTag("Flights") == null){
            flightBookingRow.setVisibility(View.GONE);
        }
    }

    private void initializeListeners() {
        // One listener, this activity, serves the app bar and all four rows plus the picture;
        // onClick tells them apart by view id.
        mAppBarLayout.addOnOffsetChangedListener(this);
        profilePicture.setOnClickListener(this);
        flightBookingRow.setOnClickListener(this);
        ferryBookingRow.setOnClickListener(this);
        passengersRow.setOnClickListener(this);
        addressRow.setOnClickListener(this);
    }

    private void setupActionBar() {
        findViewById(R.id.main_backButton).setOnClickListener(v -> onBackPressed());

        /*
        * These listeners are needed in order to inform TagManager what menu option a user has
        * selected
        * */
        logoutButton = findViewById(R.id.main_logoutButton);
        // The tag event is sent before the confirmation modal, so it is recorded even if the user
        // then cancels.
        logoutButton.setOnClickListener(v -> {
            Map<String, String> tagData = new HashMap<>();
            tagData.put(TagActions.LinkSelected.toString(), "Logout");
            TagManager.sendActionEvent(getActivityName(), TagActions.Selected,
                    tagData, getMainApplication());

            displayAlertModal();
        });
    }

    private void initializeViews() {
        mToolbar = findViewById(R.id.main_toolbar);
        mTitleContainer = findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = findViewById(R.id.main_appbar);
        mBackgroundImage = findViewById(R.id.main_imageview_placeholder);
        bgLayout = findViewById(R.id.main_collapsing);

        cardView = findViewById(R.id.user_dashboard_cardView);
        profilePicture = findViewById(R.id.user_dashboard_profilePicture);
        mTitle = findViewById(R.id.main_textview_title);
        mUsername = findViewById(R.id.user_dashboard_username);
        mEmail = findViewById(R.id.user_dashboard_email);
        mFlightBookingsCount = findViewById(R.id.user_dashboard_flightBookingsCount);
        mFerryBookingsCount = findViewById(R.id.user_dashboard_ferryBookingsCount);
        mNoOfAddresses = findViewById(R.id.user_dashboard_noOfAddresses);
        mNoOfPassengers = findViewById(R.id.user_dashboard_noOfPassengers);

        passengersRow = findViewById(R.id.passengersRow);
        addressRow = findViewById(R.id.addressRow);
        flightBookingRow = findViewById(R.id.flightBookingRow);
        ferryBookingRow = findViewById(R.id.ferryBookingRow);
    }

    /**
     * Populates this activity with user data
     */
    private void populate() {
        // Reads the cached user from UserManager; no network request is made here.
        User user = UserManager.getUser();

        UserAccount masterUserAccount = user.getMasterUserAccount();
        UserAccount loggedInUserAccount = user.getLoggedInUserAccount();
        // Without both the master and the logged-in account there is nothing to show, so the
        // screen closes instead of rendering empty fields.
        if (masterUserAccount == null || loggedInUserAccount == null) {
            finish();
            return;
        }

        // The "traveller" string is passed to the helper as the fallback text, shared by both the
        // card name and the collapsed title.
        String noDataHere = getString(R.string.traveller);
        mUsername.setText(UserDashboardHelper.createAppropriateUserName(masterUserAccount, noDataHere));
        mTitle.setText(UserDashboardHelper.createAppropriateTitleName(masterUserAccount, noDataHere));

        mEmail.setText(loggedInUserAccount.getEmail());
        // INVISIBLE rather than GONE keeps the email line's space, so the card layout does not
        // shift when there is no email.
        if (StringUtils.isEmpty(loggedInUserAccount.getEmail())){
            mEmail.setVisibility(View.INVISIBLE);
        } else {
            mEmail.setVisibility(View.VISIBLE);
        }
        mFlightBookingsCount.setText(String.valueOf(user.getFlightBookingsCount()));
        mFerryBookingsCount.setText(String.valueOf(user.getFerryBookingsCount()));

        int noOfAddresses = 0;
        // CollectionUtils.isNotEmpty is false for both null and empty lists, so either case shows
        // 0 instead of throwing.
        if (CollectionUtils.isNotEmpty(user.getAddresses())) {
            noOfAddresses = user.getAddresses().size();
        }
        mNoOfAddresses.setText(String.valueOf(noOfAddresses));

        int noOfPassengers = 0;
        if (CollectionUtils.isNotEmpty(user.getPassengers())) {
            noOfPassengers = user.getPassengers().size();
        }
        mNoOfPassengers.setText(String.valueOf(noOfPassengers));

        Bitmap profileImage = UserDashboardHelper.loadFromInternalStorage(
                masterUserAccount.getImagePath(), this);
        // When no stored image loads, the layout's default picture and background are left as they
        // are.
        if (profileImage != null) {
            profilePicture.setImageBitmap(profileImage);
            // The background uses a blurred copy of the same bitmap, so header and avatar always
            // come from one image.
            mBackgroundImage.setImageBitmap(UserDashboardHelper.blur(getCurrentActivity(), profileImage));
        }
        // Each count is drawn in the brand color when above zero and in gray when zero, e.g. 3
        // passengers show in brand color and 0 addresses in gray.
        mFlightBookingsCount.setTextColor(ContextCompat.getColor(this, user.getFlightBookingsCount() > 0 ? R.color.secondaryBrandColor : R.color.gray_999999));
        mFerryBookingsCount.setTextColor(ContextCompat.getColor(this, user.getFerryBookingsCount() > 0 ? R.color.secondaryBrandColor : R.color.gray_999999));
        mNoOfAddresses.setTextColor(ContextCompat.getColor(this, noOfAddresses > 0 ? R.color.secondaryBrandColor : R.color.gray_999999));
        mNoOfPassengers.setTextColor(ContextCompat.getColor(this, noOfPassengers > 0 ? R.color.secondaryBrandColor : R.color.gray_999999));

    }

    //--------------------------------------------------- Functionality for the main screen animation -------------------------------------
    /**
     * Listens for the offset of the {@link AppBarLayout} and make nice animation on all the elements
     * that are not visible
     *
     * @param appBarLayout     the layout
     * @param verticalOffset   the offset
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Worked example: a range of 300px and an offset of -270 give 0.9, so the title container
        // is hidden (at least 0.30), the background is hidden (at least 0.55), the toolbar title
        // stays hidden (below 0.95) and the card starts sliding down (at least 0.9).
        int maxScroll = appBarLayout.getTotalScrollRange();
        // The offset is zero or negative as the bar collapses, hence the absolute value.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        // The four handlers are independent; each keeps its own flag and compares the fraction
        // with its own threshold.
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
        handleBackgroundImageVisibility(percentage);
        handleViewsVisibility(percentage);
    }

    @Override
    public void onBackPressed() {
        // Result code BACK_PRESSED reaches the caller for both system back and the toolbar back
        // button.
        setResult(ResultCodes.BACK_PRESSED);
        super.onBackPressed();
    }

    /**
     * Fades the header image and the whole collapsing layout together at 0.55, and only on a
     * change of state, not on every scroll tick.
     */
    private void handleBackgroundImageVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_BACKGROUND_IMAGE) {
            if (mIsTheBackgroundImageVisible) {
                startAlphaAnimation(mBackgroundImage, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                startAlphaAnimation(bgLayout, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);

                mIsTheBackgroundImageVisible = false;
            }
        } else {
            if (!mIsTheBackgroundImageVisible) {
                startAlphaAnimation(mBackgroundImage, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                startAlphaAnimation(bgLayout, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheBackgroundImageVisible = true;
            }
        }
    }

    /**
     * The card slides down at 0.9 or more and back up only at 0.1 or less; between those points it
     * stays where it is.
     */
    private void handleViewsVisibility(float percentage) {
        //It is the inflection point. Views will start moving
        if ((percentage >= PERCENTAGE_TO_MOVE_VIEWS_DOWN) && !mAreViewsMovedDown && !mIsAnimating) {
            // The anonymous Animation drives topMargin frame by frame instead of translating the
            // view, so the card's real layout position changes.
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();

                    // The slide distance is the toolbar height plus 10dp, e.g. a 56px toolbar and
                    // 10dp = 30px at density 3 give an 86px final margin, reached as
                    // interpolatedTime goes 0 to 1.
                    int movingSpace = mToolbar.getHeight() + UiUxUtils.convertDpUnitsToPixels(getCurrentActivity(), 10);
                    layoutParams.topMargin = (int) (movingSpace * interpolatedTime);
                    cardView.setLayoutParams(layoutParams);
                }
            };
            animation.setFillAfter(true);
            animation.setDuration(ALPHA_ANIMATIONS_DURATION_SLOW);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // The moved-down flag is set as the slide starts, not when it ends, so the up
                    // branch is eligible again as soon as mIsAnimating clears.
                    mAreViewsMovedDown = true;
                    mIsAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            cardView.startAnimation(animation);

        }

        //It is the inflection point. Views will start moving up
        if ((percentage <= PERCENTAGE_TO_MOVE_VIEWS_UP) && mAreViewsMovedDown && !mIsAnimating) {
            Animation animation = new Animation() {
                // The margin is captured when the animation is built, and the whole of it is
                // subtracted over the run. A start of 86px ends at 0px.
                final FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) cardView.getLayoutParams();
                final int originalMargin = params.topMargin;

                @Override
                protected void applyTransformation(float interpolatedTime, Transformation transformation) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();

                    // Because the distance equals the captured start margin, the slide always ends
                    // at a top margin of 0 whatever the toolbar height is.
                    int movingSpace = originalMargin;
                    layoutParams.topMargin = (int) (originalMargin - (movingSpace * interpolatedTime));
                    cardView.setLayoutParams(layoutParams);
                }
            };
            animation.setFillAfter(true);
            animation.setDuration(ALPHA_ANIMATIONS_DURATION_SLOW);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Cleared at start for the same reason as in the down slide: the two flags
                    // together allow only one slide in each direction at a time.
                    mAreViewsMovedDown = false;
                    mIsAnimating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mIsAnimating = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            cardView.startAnimation(animation);
        }
    }

    /**
     * The small collapsed title fades in only when the bar is nearly shut, at 0.95, after the
     * large title container has already faded at 0.30.
     */
    private void handleToolbarTitleVisibility(float percentage) {

        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if (!mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * The expanded title container is the first element to go, fading out once a third of the bar
     * has collapsed.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if (mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    /**
     * The modal gets two buttons; confirming calls approveAction and the other calls
     * secondaryAction on this activity, set as its listener.
     */
    protected void displayAlertModal() {
        FragmentManager fm = getSupportFragmentManager();
        AlertModal alertModal = new AlertModal();
        String alertTitle = getResources().getString(R.string.logout);
        String alertContent = getResources().getString(R.string.logoutQuestion);
        alertModal.setAlertHeader(alertTitle);
        alertModal.setAlertContent(alertContent);
        alertModal.setShouldHaveSecondButton(true);
        alertModal.setAlertModalListener(this);
        alertModal.show(fm.beginTransaction(), "alertModalFragment");
    }

    /**
     * If the user confirms, log them out
     */
    @Override
    public void approveAction() {
        // Subscribing starts the logout call; with no handlers passed, neither result nor error is
        // handled here, and the screen closes only through the broadcast receiver.
        userApiManager.logout().subscribe();
    }

    /**
     * Empty implementation
     */
    @Override
    public void secondaryAction() {
        //Nothing to do here
    }

    @Override
    public void onClick(View view) {
        // An id not matched below leaves the intent null, so nothing starts, but a tag event with
        // an empty map is still sent.
        Map<String, String> tagData = new HashMap<>();
        Intent intentStartActivity = null;
        switch (view.getId()) {
            case R.id.user_dashboard_profilePicture:
                tagData.put(TagActions.LinkSelected.toString(), "UserEdit");

                intentStartActivity = new Intent(getCurrentActivity(), UserDashboardEditActivity.class);
                break;
            case R.id.flightBookingRow:
                tagData.put(TagActions.LinkSelected.toString(), "FlightBookings");

                intentStartActivity = new Intent(getCurrentActivity(), FlightBookingActivity.class);
                break;
            case R.id.ferryBookingRow:
                tagData.put(TagActions.LinkSelected.toString(), "FerryBookings");

                intentStartActivity = new Intent(getCurrentActivity(), FerryBookingActivity.class);
                break;
            case R.id.passengersRow:
                tagData.put(TagActions.LinkSelected.toString(), "Passengers");

                intentStartActivity = new Intent(getCurrentActivity(), PassengerActivity.class);
                break;
            case R.id.addressRow:
                tagData.put(TagActions.LinkSelected.toString(), "Addresses");

                intentStartActivity = new Intent(getCurrentActivity(), AddressActivity.class);
                break;
            default:
                break;
        }
        if (intentStartActivity != null) {
            // Activities are started without requesting a result; updated data is picked up by
            // populate in onResume.
            startActivity(intentStartActivity);
        }
        TagManager.sendActionEvent(getActivityName(), TagActions.Selected,
                tagData, getMainApplication());
    }

    @Override
    public String getActivityName() {
        return USER_DASHBOARD;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        // Returns this activity, used as the Context for intents, dp conversion and blurring.
        return this;
    }
}
