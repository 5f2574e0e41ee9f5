/*
 * Drives the app through deep links and launcher shortcuts under Robolectric and checks which
 * screen each one lands on. openLink resolves a VIEW intent through the package manager, requires
 * SplashActivity to be its handler, and runs the splash. It then builds FlavorMainActivity from
 * the intent the splash started. shown idles the app and reads the fragment in the main container.
 * Shortcuts are collected from the static XML resource and from the dynamic entries that a market
 * reload publishes, then started directly. Each test calls TravelApp.launch() before opening
 * anything.
 */
package gr.cyvarix.externalServices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.support.v4.app.Fragment;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.FlavorMainActivity;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.SplashActivity;
import gr.cyvarix.activities.user.UserLoginRegisterActivity;
import gr.cyvarix.fragments.FavouriteFragment;
import gr.cyvarix.fragments.FerrySearchFragment;
import gr.cyvarix.fragments.FlightSearchFragment;
import gr.cyvarix.fragments.PriceAlertListFragment;
import gr.cyvarix.activities.notification.NotificationInboxFragment;
import gr.cyvarix.helpers.market.MarketHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkManagerTest {

    /**
     * TravelApp.idle() is called before the lookup, so the fragment read is the one present after
     * that call, not the one present straight after setup.
     */
    private static Fragment shown(Activity main) {
        TravelApp.idle();
        return ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container);
    }

    /** Opens the app the way a link from a page or a mail does. */
    private static Activity openLink(String link) {
        // No component is set, so resolution goes through the manifest's intent filters, as it
        // would for a link from outside the app.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0);
        // This fails if the dlairtickets scheme resolves to any activity other than the splash.
        assertEquals(SplashActivity.class.getName(), handler.activityInfo.name);
        // The intent is made explicit so Robolectric can build the resolved activity with it.
        view.setClassName(RuntimeEnvironment.getApplication(), handler.activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, view).setup().get();
        TravelApp.idle();
        // getNextStartedActivity pops the intent the splash started, which must target
        // FlavorMainActivity.
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(FlavorMainActivity.class.getName(), main.getComponent().getClassName());
        // The main activity is built from the forwarded intent, so it sees whatever the splash
        // passed on from the link.
        return Robolectric.buildActivity(FlavorMainActivity.class, main).setup().get();
    }

    @Test
    public void deepLinksAndShortcutsOpenTheirScreens() throws Exception {
        TravelApp.launch();
        assertTrue(shown(openLink("dlairtickets://flight/priceAlert")) instanceof PriceAlertListFragment);
        assertTrue(shown(openLink("dlairtickets://flight/favorite")) instanceof FavouriteFragment);
        assertTrue(shown(openLink("dlairtickets://ferry/search")) instanceof FerrySearchFragment);
        assertTrue(shown(openLink("dlairtickets://main/notification")) instanceof NotificationInboxFragment);
        // The query carries the airports and city names, but only the fragment type is checked.
        Activity search = openLink("dlairtickets://flight/search?dep=ATH&arr=LHR&depCity=Athens&arrCity=London");
        assertTrue(shown(search) instanceof FlightSearchFragment);
        // An external link goes to the browser, and the app's screen closes.
        Activity external = openLink("dlairtickets://external/openLink?url=https%3A%2F%2Fexample.com%2Foffers");
        // The browser intent is the next activity started by the main screen itself.
        Intent browser = shadowOf(external).getNextStartedActivity();
        assertEquals(Uri.parse("https://example.com/offers"), browser.getData());
        assertTrue(external.isFinishing());

        // The static shortcuts the launcher shows (res/xml/shortcuts.xml).
        Map<String, Intent> shortcuts = new HashMap<>();
        XmlResourceParser xml = RuntimeEnvironment.getApplication().getResources().getXml(R.xml.shortcuts);
        String id = null;
        // Only start tags are handled. The current shortcut id carries over to the intent and
        // extra tags that follow it.
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event != XmlPullParser.START_TAG) {
                continue;
            }
            String android = "http://schemas.android.com/apk/res/android";
            if (xml.getName().equals("shortcut")) {
                id = xml.getAttributeValue(android, "shortcutId");
            } else if (xml.getName().equals("intent")) {
                // The intent is explicit, with its action, package and class all taken from the
                // android-namespace attributes.
                shortcuts.put(id, new Intent(xml.getAttributeValue(android, "action"))
                        .setClassName(xml.getAttributeValue(android, "targetPackage"), xml.getAttributeValue(android, "targetClass")));
            } else if (xml.getName().equals("extra")) {
                // An extra must come after an intent for the current id; otherwise get returns
                // null.
                shortcuts.get(id).putExtra(xml.getAttributeValue(android, "name"), xml.getAttributeValue(android, "value"));
            }
        }
        // The dynamic ones, published when the market is set.
        MarketHelper.reloadMarketConfiguration("GR", RuntimeEnvironment.getApplication()).subscribe();
        for (ShortcutInfo info : RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            shortcuts.put(info.getId(), info.getIntent());
        }
        // Five is the count after static and dynamic entries are merged by id.
        assertEquals(5, shortcuts.size());
        assertTrue(shown(launch(shortcuts.get("flight_search"))) instanceof FlightSearchFragment);
        assertTrue(shown(launch(shortcuts.get("price_alerts"))) instanceof PriceAlertListFragment);
        assertTrue(shown(launch(shortcuts.get("favorites"))) instanceof FavouriteFragment);
        assertTrue(shown(launch(shortcuts.get("ferry_search"))) instanceof FerrySearchFragment);
        // Bookings waits for the background login, then asks a signed-out user to log in.
        Activity bookings = launch(shortcuts.get("bookings"));
        // waitFor polls until the bookings screen has started some activity, which must be the
        // login screen.
        TravelApp.waitFor("the bookings screen", () -> shadowOf(bookings).peekNextStartedActivity() != null);
        assertEquals(UserLoginRegisterActivity.class.getName(),
                shadowOf(bookings).getNextStartedActivity().getComponent().getClassName());

        // A market without ferries (Deutschland), chosen twice, leaves no ferry shortcut.
        MarketHelper.reloadMarketConfiguration("DE", RuntimeEnvironment.getApplication()).subscribe();
        // The market is chosen a second time, and the check below must hold after that repeat as
        // well.
        MarketHelper.reloadMarketConfiguration("DE", RuntimeEnvironment.getApplication()).subscribe();
        for (ShortcutInfo info : RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            assertNotEquals("ferry_search", info.getId());
        }
    }

    @Test
    public void anExternalLinkWithoutATargetOpensTheApp() {
        TravelApp.launch();
        Activity main = openLink("dlairtickets://external/openLink");
        assertFalse(main.isFinishing());
        assertNotNull(shown(main));
    }

    /**
     * The shortcut must target FlavorMainActivity explicitly. It is built directly, without going
     * through the splash.
     */
    private static Activity launch(Intent shortcut) {
        assertEquals(FlavorMainActivity.class.getName(), shortcut.getComponent().getClassName());
        return Robolectric.buildActivity(FlavorMainActivity.class, shortcut).setup().get();
    }
}
