package gr.cyvarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.brivelix.models.user.enums.ProviderType;

import gr.cyvarix.activities.SplashActivity;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.models.user.UserAccount;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.BindException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.logging.Logger;

import server.TravelServer;

/**
 * Test support: the replacement server on the loopback address the build gave the app's settings
 * (-Dserver.host), on port 443 as the app's https URLs name none, and the app started as Android starts it: the launcher intent, then whatever
 * it starts, each activity taken through its lifecycle.
 */
public final class TravelApp {

    private static boolean started;

    private TravelApp() {
    }

    /**
     * Starts the replacement server once per test JVM. Each Robolectric sandbox loads this class
     * anew, so a later sandbox finds the address taken by the server of an earlier one, which
     * goes on serving.
     */
    public static synchronized void server() {
        if (!started) {
            try {
                TravelServer.start(443);
            } catch (BindException e) {
                Logger.getLogger(TravelApp.class.getName()).info("The replacement server runs already: " + e);
            } catch (IOException e) {
                throw new IllegalStateException("The replacement server can't start", e);
            }
            started = true;
        }
    }

    /** The server's address, as the app's settings name it (https, port 443). */
    public static String host() {
        return System.getProperty("server.host", "127.0.0.1");
    }

    /** Launches the launcher activity and follows the activities it starts; returns the last one. */
    public static Activity launch() {
        server();
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("The manifest names a launcher", launcher);
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return follow(Robolectric.buildActivity(SplashActivity.class, launcher).setup().get());
    }

    /**
     * Takes each of the app's activities that the given one starts through its lifecycle; returns
     * the last.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity activity) {
        idle();
        // An intent with no component leaves the app (a browser, a share sheet): it is left for
        // the test to read.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        while (next != null && next.getComponent() != null) {
            shadowOf(activity).getNextStartedActivity();
            try {
                Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                activity = controller.get();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
            next = shadowOf(activity).peekNextStartedActivity();
        }
        return activity;
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the demo user, as the login screen does it; fetches the bookings if asked. */
    public static void signInAsDemo(Activity main, boolean fetchBookings) {
        UserAccount account = new UserAccount();
        account.setProviderType(ProviderType.brand);
        account.setEmail("demo@example.com");
        account.setPassword("demo1234");
        AtomicReference<Boolean> signedIn = new AtomicReference<>();
        UserManager.loginAndFetch(main, account, fetchBookings, false).subscribe(signedIn::set, e -> signedIn.set(false));
        waitFor("the sign-in", () -> signedIn.get() != null);
        assertTrue("signed in", signedIn.get());
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("Timed out waiting for " + what);
    }
}
