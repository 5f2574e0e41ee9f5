/*
 * Hosts the register and login tabs together with Facebook, Twitter and Google sign-in buttons,
 * and closes itself with a result code once an account flow finishes. A social button tags the
 * choice and asks the social authentication manager to authorize. The provider's answer comes back
 * through onActivityResult, and a successful authorization shows a progress dialog and starts
 * login and fetch. Completion is reported by the local broadcasts "UserLoggedIn", "UserSignedUp"
 * and "UserForgotPassword", whose receivers are registered only between onResume and onPause; each
 * dismisses the dialog, sets its result, finishes and shows a toast. A global layout listener
 * hides the social buttons while the keyboard takes much of the window.
 */
package gr.cyvarix.activities.user;

import android.animation.LayoutTransition;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.user.enums.ProviderType;

import de.hdodenhof.circleimageview.CircleImageView;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.DefaultActivity;
import gr.cyvarix.externalServices.user.SocialAuthenticationManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.externalServices.user.listeners.SocialAuthenticationListener;
import gr.cyvarix.fragments.user.LoginFragment;
import gr.cyvarix.fragments.user.RegisterFragment;
import gr.cyvarix.helpers.NavigationHelper;
import gr.cyvarix.models.user.User;
import gr.cyvarix.models.user.UserAccount;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.storage.UserAccountSharedPreferences;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagManager;

import java.util.HashMap;
import java.util.Map;

public class UserLoginRegisterActivity extends DefaultActivity implements View.OnClickListener, SocialAuthenticationListener {

    public static final String USER_LOGIN = "UserLogin";
    private static final String LOGIN = "login";
    private static final String REGISTER = "register";
    /**
     * Login is the second tab added in onCreate, after register at index 0.
     */
    public static final int LOGIN_TAB_INDEX = 1;
    private FragmentTabHost tabHost;
    private View activityRootView;
    private CircleImageView facebookLoginButton;
    private CircleImageView twitterLoginButton;
    private CircleImageView googleLoginButton;
    private SocialAuthenticationManager socialAuthenticationManager;
    private LinearLayout socialLayout;
    private ProgressDialog progressDialog;
    /**
     * Request code compared in onActivityResult to pick out the Google sign-in result.
     */
    private static final int GOOGLE_SIGNIN_REQUEST_CODE = 1;
    /**
     * Read from the launching intent's extras and handed to the login fragment's arguments.
     */
    private boolean fetchBookings;

    private final BroadcastReceiver loggedInBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // setResult comes before finish so the caller receives USER_LOGIN. The welcome text
            // fills the {0} placeholder with the email for brand accounts and with the provider
            // type's string form otherwise.
            NavigationHelper.dismissPopupDialog(defaultActivity, progressDialog);
            getCurrentActivity().setResult(ResultCodes.USER_LOGIN);
            getCurrentActivity().finish();
            User user = UserManager.getUser();
            String welcomeMessage = "";
            if (user.getLoggedInUserAccount().getProviderType().equals(ProviderType.brand))
                welcomeMessage += getString(R.string.welcomeUserEmail).replace("{0}", user.getLoggedInUserAccount().getEmail());
            else
                welcomeMessage += getString(R.string.welcomeUserSocial).replace("{0}", user.getLoggedInUserAccount().getProviderType().toString());
            UiUxUtils.showToast(getCurrentActivity(), welcomeMessage, false);
        }

    };

    private final BroadcastReceiver signedUpBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same pattern as the login receiver, with USER_SIGNED_UP and the toast text taken
            // from the broadcast's "message" extra.
            NavigationHelper.dismissPopupDialog(defaultActivity, progressDialog);
            getCurrentActivity().setResult(ResultCodes.USER_SIGNED_UP);
            getCurrentActivity().finish();
            UiUxUtils.showToast(getCurrentActivity(), intent.getStringExtra("message"), true);
        }
    };

    private final BroadcastReceiver forgotPasswordBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Same pattern again for a password reset, returning USER_FORGOT_PASSWORD.
            NavigationHelper.dismissPopupDialog(defaultActivity, progressDialog);
            getCurrentActivity().setResult(ResultCodes.USER_FORGOT_PASSWORD);
            getCurrentActivity().finish();
            UiUxUtils.showToast(getCurrentActivity(), intent.getStringExtra("message"), true);
        }
    };
    private ViewTreeObserver.OnGlobalLayoutListener otherOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // heightDiff is the part of the root height below the visible frame. Example: a root
            // of 2000 px and a visible bottom of 1200 give 800, above the 300 px threshold, so the
            // social row is hidden; a bottom of 1900 gives 100 and shows it again.
            Rect r = new Rect();
            activityRootView.getWindowVisibleDisplayFrame(r);
            int rootHeight = activityRootView.getRootView().getHeight();
            int heightDiff = rootHeight - (r.bottom);

            if (heightDiff > rootHeight * 0.15) { // more than 15% of the screen is hidden, probably by the keyboard
                socialLayout.setVisibility(View.GONE);
            } else {
                socialLayout.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_login_layout);
        activityComponent().inject(this);
        // The extra is optional; a missing bundle or key leaves fetchBookings false.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("fetchBookings")) {
            fetchBookings = true;
        }

        tabHost = (FragmentTabHost) findViewById(R.id.loginRegisterTabs);
        // setup must precede addTab; adding tabs in this order gives register index 0 and login
        // index 1.
        tabHost.setup(this, getSupportFragmentManager(), android.R.id.tabcontent);
        tabHost.addTab(tabHost.newTabSpec(REGISTER).setIndicator(getResources().getString(R.string.register)), RegisterFragment.class, null);
        Bundle loginBundle = new Bundle(1);
        loginBundle.putSerializable("fetchBookings", fetchBookings);
        tabHost.addTab(tabHost.newTabSpec(LOGIN).setIndicator(getResources().getString(R.string.login)), LoginFragment.class, loginBundle);
        // setTabStyle walks the tab widgets, so it must run after both tabs are added.
        setTabStyle();
        // initializeViews must come before the listeners and createKeyboardListener, which use the
        // views it looks up.
        initializeViews();
        initializeListeners();
        createKeyboardListener();
        // Any failure while building leaves socialAuthenticationManager null, so onClick then
        // skips authorization; the Google button is hidden when there is no Google API client.
        try {
            SocialAuthenticationManager.build(this);
            socialAuthenticationManager = SocialAuthenticationManager.getInstance();
            if (SocialAuthenticationManager.getGoogleApiClient() == null)
                findViewById(R.id.googleLoginButtonLayout).setVisibility(View.GONE);
        } catch (Exception e) {
            UiUxUtils.showToast(this, "SocialAuthenticationManager is null", false);
        }

        UserAccountSharedPreferences userAccountSharedPreferences = new UserAccountSharedPreferences(getCurrentActivity());
        String lastUsedEmail = userAccountSharedPreferences.retrieveLastEmailUsed();
        // A previously stored email opens the login tab instead of register.
        if (StringUtils.isNotEmpty(lastUsedEmail))
            tabHost.setCurrentTab(LOGIN_TAB_INDEX);
    }

    @SuppressWarnings("deprecation")
    private void createKeyboardListener() {
        // Paired with the removal in onDestroy.
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(otherOnGlobalLayoutListener);
    }

    private void initializeListeners() {
        facebookLoginButton.setOnClickListener(this);
        twitterLoginButton.setOnClickListener(this);
        googleLoginButton.setOnClickListener(this);
        findViewById(R.id.closeButton).setOnClickListener(v -> onBackPressed());
    }

    private void initializeViews() {
        activityRootView = findViewById(R.id.rootLayout);
        facebookLoginButton = findViewById(R.id.facebookLoginButton);
        twitterLoginButton = findViewById(R.id.twitterLoginButton);
        googleLoginButton = findViewById(R.id.googleLoginButton);
        socialLayout = findViewById(R.id.socialLayout);
        // Enables CHANGING animations so layout changes inside the social row are animated.
        socialLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
    }

    private void setTabStyle() {
        TabWidget widget = tabHost.getTabWidget();
        // Each tab gets the indicator background and a title with the color selector and 14 sp
        // bold text.
        for (int i = 0; i < widget.getChildCount(); i++) {
            View v = widget.getChildAt(i);
            v.setBackgroundResource(R.drawable.tab_indicator_style);
            TextView tv = v.findViewById(android.R.id.title);
            tv.setTextColor(ContextCompat.getColorStateList(this, R.color.tab_selector_style));
            tv.setTextSize(14);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Called from onResume and matched by the unregistering in onPause, so broadcasts are received
     * only while the activity is resumed.
     */
    private void initializeBroadcasters() {
        LocalBroadcastManager.getInstance(this).registerReceiver(loggedInBroadcastReceiver, new IntentFilter("UserLoggedIn"));
        LocalBroadcastManager.getInstance(this).registerReceiver(signedUpBroadcastReceiver, new IntentFilter("UserSignedUp"));
        LocalBroadcastManager.getInstance(this).registerReceiver(forgotPasswordBroadcastReceiver, new IntentFilter("UserForgotPassword"));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(loggedInBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(signedUpBroadcastReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(forgotPasswordBroadcastReceiver);
        super.onPause();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onDestroy() {
        activityRootView.getViewTreeObserver().removeOnGlobalLayoutListener(otherOnGlobalLayoutListener);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        initializeBroadcasters();
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the Facebook and Twitter handlers; only the Google request
        // code is read as a Google sign-in result.
        super.onActivityResult(requestCode, resultCode, data);
        SocialAuthenticationManager.getFacebookCallbackManager().onActivityResult(requestCode, resultCode, data);
        SocialAuthenticationManager.getTwitterAuthClient().onActivityResult(requestCode, resultCode, data);
        if (requestCode == GOOGLE_SIGNIN_REQUEST_CODE) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            SocialAuthenticationManager.handleGoogleSignInResult(this, result);
        }
    }

    @Override
    public void onClick(View v){
        // Maps the clicked view to a provider and a tag label; any id other than the three social
        // buttons falls back to brand.
        ProviderType providerType;
        Map<String, String> tagContext = new HashMap<>();
        switch (v.getId()) {
            case R.id.facebookLoginButton:
                tagContext.put(TagActions.LinkSelected.toString(), "FacebookLogin");
                providerType = ProviderType.facebook;
                break;
            case R.id.twitterLoginButton:
                tagContext.put(TagActions.LinkSelected.toString(), "TwitterLogin ");
                providerType = ProviderType.twitter;
                break;
            case R.id.googleLoginButton:
                tagContext.put(TagActions.LinkSelected.toString(), "GoogleLogin");
                providerType = ProviderType.google;
                break;
            default:
                tagContext.put(TagActions.LinkSelected.toString(), "BrandLogin");
                providerType = ProviderType.brand;
        }
        // The tag event is sent even when the manager is null; authorization is attempted only
        // when it was built.
        TagManager.sendActionEvent(getActivityName(), TagActions.Selected, tagContext, getMainApplication());
        if (socialAuthenticationManager != null)
            socialAuthenticationManager.authorize(this, providerType);
    }

    @Override
    public void onSuccessfulAuthorization(UserAccount userAccount) {
        // Returns early when the activity is finishing, so no dialog opens on a closing window.
        // The dialog is indeterminate and cancelable; this method does not finish the activity,
        // the receivers above do.
        if (getCurrentActivity()==null||getCurrentActivity().isFinishing()) return;
        progressDialog = ProgressDialog.show(getCurrentActivity(), getString(R.string.pleaseWait), getString(R.string.loggingIn), true, true, null);
        UserManager.loginAndFetch(this, userAccount, false, true).doOnComplete(() -> NavigationHelper.dismissPopupDialog(this, progressDialog)).subscribe();
    }

    @Override
    public void onBackPressed() {
        // Tells the caller the screen was left without completing login or signup.
        setResult(ResultCodes.BACK_PRESSED);
        super.onBackPressed();
    }

    @Override
    public String getActivityName() {
        return USER_LOGIN;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
