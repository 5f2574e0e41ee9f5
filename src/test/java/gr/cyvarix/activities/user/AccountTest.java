package gr.cyvarix.activities.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.R;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.models.user.User;
import gr.cyvarix.tools.storage.UserAccountSharedPreferences;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account module from the app's start: sign-up, login, logout and the social sign-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    static final String DEMO_EMAIL = "demo@example.com";
    static final String DEMO_PASSWORD = "demo1234";

    @Before
    public void loggedOut() {
        // The session lives in static state, which outlasts one test's application.
        UserManager.setUser(new User());
        UserManager.setUserAccount(null);
        UserManager.setLoggedIn(false);
    }

    /** The main screen's profile area: the login screen when logged out, the dashboard when in. */
    static Activity openProfile(Activity main) {
        main.findViewById(R.id.profileArea).performClick();
        return TravelApp.follow(main);
    }

    /** Hands a finished screen's result back to the main screen, as Android does. */
    static void returnTo(Activity main, Activity finished) {
        shadowOf(main).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), parceled(shadowOf(finished).getResultIntent()));
        TravelApp.idle();
        close(finished);
    }

    /** The copy of an intent that another screen gets, as Android hands it over in a parcel. */
    static Intent parceled(Intent intent) {
        if (intent == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Takes a finished screen through the rest of its lifecycle, as Android does. */
    static void close(Activity finished) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(finished);
        instrumentation.callActivityOnStop(finished);
        instrumentation.callActivityOnDestroy(finished);
        TravelApp.idle();
    }

    static View tab(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("tab " + tag, fragment);
        return fragment.getView();
    }

    static void type(View form, int field, String text) {
        EditText editText = form.findViewById(field);
        editText.requestFocus();
        editText.setText(text);
    }

    static void waitForToast(String text) {
        TravelApp.waitFor("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Fills the login tab with the demo user's email and password and presses login. */
    static void submitDemoLogin(UserLoginRegisterActivity login) {
        ((FragmentTabHost) login.findViewById(R.id.loginRegisterTabs)).setCurrentTab(UserLoginRegisterActivity.LOGIN_TAB_INDEX);
        TravelApp.idle();
        View form = tab(login, "login");
        type(form, R.id.emailField, DEMO_EMAIL);
        type(form, R.id.passwordField, DEMO_PASSWORD);
        form.findViewById(R.id.loginButton).performClick();
    }

    /** Logs in as the demo user through the login tab; returns the main screen. */
    static Activity loginAsDemo() {
        Activity main = TravelApp.launch();
        UserLoginRegisterActivity login = (UserLoginRegisterActivity) openProfile(main);
        submitDemoLogin(login);
        TravelApp.waitFor("the login", login::isFinishing);
        returnTo(main, login);
        return main;
    }

    @Test
    public void aLoginAskedForByATripFetchesTheBookingsWhileTheMainScreenIsAway() {
        Activity main = TravelApp.launch();
        // The trip's login prompt is in front, so the main screen hears no sign-in.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        Intent prompt = new Intent(main, UserLoginRegisterActivity.class).putExtra("fetchBookings", true);
        UserLoginRegisterActivity login = Robolectric.buildActivity(UserLoginRegisterActivity.class, prompt).setup().get();
        submitDemoLogin(login);
        TravelApp.waitFor("the bookings", () -> UserManager.getUser().getFlightBookings() != null
                && UserManager.getUser().getFerryBookings() != null);
        assertFalse(UserManager.getUser().getFlightBookings().isEmpty());
    }

    @Test
    public void signUpLoginForgottenPasswordLogoutAndTheSocialSignIns() {
        Activity main = TravelApp.launch();

        // Sign-up: the button waits for a valid email and matching passwords of six characters.
        UserLoginRegisterActivity login = (UserLoginRegisterActivity) openProfile(main);
        View register = tab(login, "register");
        View registerButton = register.findViewById(R.id.registerButton);
        String email = "traveller" + System.nanoTime() + "@example.com";
        type(register, R.id.emailField, "traveller@example");
        type(register, R.id.passwordField, "secret1");
        type(register, R.id.confirmPasswordField, "secret1");
        assertFalse("malformed email", registerButton.isEnabled());
        type(register, R.id.emailField, email);
        type(register, R.id.confirmPasswordField, "");
        assertFalse("empty confirmation", registerButton.isEnabled());
        type(register, R.id.confirmPasswordField, "secret1");
        assertTrue(registerButton.isEnabled());
        registerButton.performClick();
        TravelApp.waitFor("the sign-up", login::isFinishing);
        assertEquals(7, shadowOf(login).getResultCode());
        waitForToast("Your account was created; you can log in as " + email);
        returnTo(main, login);

        // Forgotten password: the modal takes the typed email and sends the request.
        login = (UserLoginRegisterActivity) openProfile(main);
        ((FragmentTabHost) login.findViewById(R.id.loginRegisterTabs)).setCurrentTab(UserLoginRegisterActivity.LOGIN_TAB_INDEX);
        TravelApp.idle();
        View form = tab(login, "login");
        type(form, R.id.emailField, DEMO_EMAIL);
        form.findViewById(R.id.forgotPassword).performClick();
        TravelApp.idle();
        DialogFragment modal = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("forgotPasswordModal");
        assertEquals(DEMO_EMAIL, ((TextView) modal.getDialog().findViewById(R.id.emailField)).getText().toString());
        modal.getDialog().findViewById(R.id.sendButton).performClick();
        TravelApp.waitFor("the reset request", login::isFinishing);
        assertEquals(8, shadowOf(login).getResultCode());
        waitForToast("Instructions to reset your password were sent to " + DEMO_EMAIL);
        returnTo(main, login);

        // Login: a wrong password shows the server's error and keeps the screen; the right one
        // logs in and stores the account.
        login = (UserLoginRegisterActivity) openProfile(main);
        ((FragmentTabHost) login.findViewById(R.id.loginRegisterTabs)).setCurrentTab(UserLoginRegisterActivity.LOGIN_TAB_INDEX);
        TravelApp.idle();
        form = tab(login, "login");
        type(form, R.id.emailField, DEMO_EMAIL);
        type(form, R.id.passwordField, "wrong-password");
        form.findViewById(R.id.loginButton).performClick();
        waitForToast("Wrong password");
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLoggedIn());

        type(form, R.id.passwordField, DEMO_PASSWORD);
        form.findViewById(R.id.loginButton).performClick();
        TravelApp.waitFor("the login", login::isFinishing);
        assertEquals(6, shadowOf(login).getResultCode());
        assertTrue(UserManager.isLoggedIn());
        waitForToast("Welcome, " + DEMO_EMAIL);
        returnTo(main, login);
        UserAccountSharedPreferences stored = new UserAccountSharedPreferences(RuntimeEnvironment.getApplication());
        assertEquals(DEMO_EMAIL, stored.retrieveLoggedUserAccount().getEmail());
        assertEquals(DEMO_EMAIL, stored.retrieveLastEmailUsed());

        // A restart logs in again from the stored account.
        loggedOut();
        main = TravelApp.launch();
        TravelApp.waitFor("the automatic login", UserManager::isLoggedIn);
        assertEquals(DEMO_EMAIL, UserManager.getUser().getLoggedInUserAccount().getEmail());

        // Logout from the dashboard ends the session and forgets the account.
        UserDashboardActivity dashboard = (UserDashboardActivity) openProfile(main);
        dashboard.findViewById(R.id.main_logoutButton).performClick();
        TravelApp.idle();
        DialogFragment confirm = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("alertModalFragment");
        confirm.getDialog().findViewById(R.id.approveButton).performClick();
        TravelApp.waitFor("the logout", dashboard::isFinishing);
        close(dashboard);
        assertFalse(UserManager.isLoggedIn());
        assertNull(stored.retrieveLoggedUserAccount());

        // The social sign-ins: Facebook's SDK is cancelled, Twitter's stand-in fails and Google's
        // services are missing; none of them logs in.
        login = (UserLoginRegisterActivity) openProfile(main);
        ShadowDialog googleError = shadowOf(ShadowDialog.getLatestDialog());
        assertNotNull("Play services' error dialog", googleError);
        assertEquals(View.GONE, login.findViewById(R.id.googleLoginButtonLayout).getVisibility());

        login.findViewById(R.id.facebookLoginButton).performClick();
        TravelApp.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult facebook = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("Facebook's login activity", facebook);
        shadowOf(login).receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        waitForToast("Cancel");

        login.findViewById(R.id.twitterLoginButton).performClick();
        TravelApp.idle();
        assertFalse(login.isFinishing());
        assertFalse(UserManager.isLoggedIn());
        login.onBackPressed();
        assertEquals(99, shadowOf(login).getResultCode());
        returnTo(main, login);
    }
}
