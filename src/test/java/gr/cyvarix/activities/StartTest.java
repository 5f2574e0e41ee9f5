/*
 * Robolectric tests of the app's start and main screen, each launching it through TravelApp
 * against the replacement server. They check four things: the drawer lists the market's modules,
 * the first-run dialog and the Region selector store and reload the market, a stored market keeps
 * the dialog away, and each drawer item opens its fragment or activity. Arrival of the server's
 * configuration and drawer clicks are observed through analyticsHits, which counts analytics lines
 * logged under the GoogleAnalytics tag. Tests that use the drawer after a first run go through
 * chooseInFirstRunDialog first.
 */
package gr.cyvarix.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.brivelix.models.common.Market;
import com.brivelix.models.common.MarketMenuItem;
import com.brivelix.models.common.MenuItem;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.selectors.MarketSelectorActivity;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.modules.base.Module;
import gr.cyvarix.fragments.HomeFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherOpensTheMainScreen() {
        // With no market stored, launch ends on the main screen with the first-run dialog over it;
        // this test leaves the dialog open.
        Activity launched = TravelApp.launch();
        assertTrue(launched instanceof FlavorMainActivity);
        FlavorMainActivity main = (FlavorMainActivity) launched;

        // The market's configuration came from the server (ConfigApiManager) and was logged.
        TravelApp.waitFor("the server's configuration", () -> analyticsHits("&ec=App Configuration") > 0);

        // The drawer lists the market's modules as ModuleConfiguration gives them.
        assertEquals(Arrays.asList("Home", "Flights", "Ferries", "Price Alert", "Favourites",
                        "Flight Checkin", "Notification Inbox", "Information", "Hotels", "Region"),
                titles(ApplicationConfiguration.getModuleConfig().getMenuItems()));
        // The drawer's adapter holds the same titles, in the same order, as the module
        // configuration.
        assertEquals(titles(ApplicationConfiguration.getModuleConfig().getMenuItems()),
                titles(main.retrieveLeftSideMenuAdapter().getMenuItems()));
        assertTrue(main.findViewById(R.id.main_layout_fragment_container) != null);
        // The home fragment fills the container when the main screen opens.
        assertTrue(currentFragment(main) instanceof HomeFragment);

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // Tapping the menu icon starts the drawer's slide, which settle runs to its end before
        // isDrawerOpen is read.
        main.findViewById(R.id.navMenuIcon).performClick();
        settle(main.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // One row per module in the list above: 10.
        assertEquals(10, main.retrieveLeftSideListView().getAdapter().getCount());
    }

    @Test
    public void theFirstRunAsksForTheMarketAndTheSelectorChangesItLater() {
        FlavorMainActivity main = (FlavorMainActivity) TravelApp.launch();

        // GB is picked from the three markets the dialog lists; the choice is written to the
        // preferences and becomes the configuration's current market.
        chooseInFirstRunDialog(main, "GB");
        assertEquals("GB", storedMarket());
        assertEquals("GB", ApplicationConfiguration.getConfiguration().getCurrentMarketCode());
        // The GB market's modules include no Cars item.
        assertFalse(titles(main.retrieveLeftSideMenuAdapter().getMenuItems()).contains("Cars"));

        // Later the Region item opens the market selector, whose choice reloads the market.
        ListView drawerList = main.retrieveLeftSideListView();
        // Region's position is looked up by tag, so the click does not depend on the drawer's
        // order.
        drawerList.performItemClick(null, main.retrieveLeftSideMenuAdapter().getPositionByTag("Region"), 0);
        // Robolectric records the intent started for result instead of opening the screen, so the
        // test builds the selector from that intent itself.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MarketSelectorActivity.class.getName(), request.intent.getComponent().getClassName());

        MarketSelectorActivity selector = Robolectric.buildActivity(MarketSelectorActivity.class, request.intent).setup().get();
        ListView markets = selector.findViewById(R.id.marketList);
        // The selector lists the same three markets, which arrive asynchronously.
        TravelApp.waitFor("the market list", () -> markets.getAdapter() != null && markets.getAdapter().getCount() == 3);
        markets.performItemClick(null, position(markets, "DE"), 0);
        TravelApp.waitFor("the selector to close", selector::isFinishing);
        // Choosing a market finishes the selector with result code 19, which the test hands to the
        // main screen as Android would deliver it; idle then runs the reload.
        assertEquals(19, shadowOf(selector).getResultCode());
        shadowOf(main).receiveResult(request.intent, 19, null);
        TravelApp.idle();

        assertEquals("DE", storedMarket());
        assertEquals("DE", ApplicationConfiguration.getConfiguration().getCurrentMarketCode());
        MenuItem region = main.retrieveLeftSideMenuAdapter().getItem(main.retrieveLeftSideMenuAdapter().getPositionByTag("Region"));
        // The Region row now shows the new market.
        assertEquals("DE", ((MarketMenuItem) region).getSelectedMarket().getCode());
    }

    @Test
    public void theFirstRunDialogStaysAwayOnceAMarketIsStored() {
        // commit writes synchronously, so the launch below already finds GR under selectedMarket.
        preferences().edit().putString("selectedMarket", "GR").commit();

        FlavorMainActivity main = (FlavorMainActivity) TravelApp.launch();

        // With a market stored, no dialog fragment is added.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("marketDialog"));
    }

    @Test
    public void eachDrawerItemOpensItsModule() {
        FlavorMainActivity main = (FlavorMainActivity) TravelApp.launch();
        chooseInFirstRunDialog(main, "GB");

        // A copy, so the indexes used below come from the list as it stood before any click.
        List<MenuItem> items = new ArrayList<>(main.retrieveLeftSideMenuAdapter().getMenuItems());
        // Walks the rows from last to first; i is both the adapter position clicked and the item
        // whose module is looked up.
        for (int i = items.size() - 1; i >= 0; i--) {
            // A row's title serves as its module's tag in the sidebar configuration.
            Module module = ApplicationConfiguration.getModuleConfig().getSidebarModuleByTag(items.get(i).getTitle());
            int hitsBefore = analyticsHits("&ec=LeftSidebar");

            main.retrieveLeftSideListView().performItemClick(null, i, 0);
            TravelApp.idle();

            // Each click logs exactly one LeftSidebar hit; the module's tag names the failing row
            // in the message.
            assertEquals(module.getTag(), hitsBefore + 1, analyticsHits("&ec=LeftSidebar"));
            // A module shows either a fragment, which takes the container under its fragment tag,
            // or an activity, which Robolectric records as started. getNextStartedActivity also
            // removes that record, so a later row's check does not find it.
            if (module.getFragment() != null) {
                assertEquals(module.getTag(), module.getFragmentTag(), currentFragment(main).getTag());
            } else {
                assertEquals(module.getTag(), module.getActivity().getName(),
                        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            }
        }
    }

    /** Picks the market in the first run's dialog, continues, and waits for the reload. */
    private static void chooseInFirstRunDialog(FlavorMainActivity main, String code) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("marketDialog");
        assertNotNull("The first run asks for the market", dialog);
        ListView markets = dialog.getDialog().findViewById(R.id.marketSelectorList);
        TravelApp.waitFor("the market list", () -> markets.getAdapter() != null && markets.getAdapter().getCount() == 3);
        // Hits counted before the choice, so the wait below ends only on a configuration logged
        // after it.
        int configurations = analyticsHits("&ec=App Configuration");

        markets.performItemClick(null, position(markets, code), 0);
        // Continue confirms the picked market.
        dialog.getDialog().findViewById(R.id.marketContinueButton).performClick();
        TravelApp.waitFor("the market's configuration", () -> analyticsHits("&ec=App Configuration") > configurations);
        // The dialog is gone once the market's configuration has arrived.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("marketDialog"));
    }

    /** Runs the drawer's slide: its steps are taken as the window draws frames. */
    private static void settle(View window) {
        // One bitmap serves every frame; only the drawing matters, not its pixels.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // 100 frames of 16 ms move the main looper's clock 1.6 seconds in all, running the tasks
        // due within each frame.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(frame));
        }
    }

    /**
     * Position of the market with the given code among the adapter's Market items; an absent code
     * fails the test.
     */
    private static int position(ListView markets, String code) {
        for (int i = 0; i < markets.getAdapter().getCount(); i++) {
            if (code.equals(((Market) markets.getAdapter().getItem(i)).getCode())) {
                return i;
            }
        }
        throw new AssertionError("No market " + code);
    }

    /**
     * Counts INFO lines under the GoogleAnalytics tag that contain part, such as "&ec=App
     * Configuration". ShadowLog keeps them for the whole test, so callers compare a count taken
     * before an action with one taken after.
     */
    private static int analyticsHits(String part) {
        int hits = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GoogleAnalytics")) {
            if (item.type == Log.INFO && item.msg.contains(part)) {
                hits++;
            }
        }
        return hits;
    }

    /**
     * The fragment now in the main container, or null when there is none.
     */
    private static Fragment currentFragment(FlavorMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container);
    }

    private static List<String> titles(List<MenuItem> items) {
        List<String> titles = new ArrayList<>();
        for (MenuItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    /**
     * The app's preferences file, named like the package; selectedMarket holds the stored market
     * code.
     */
    private static SharedPreferences preferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("gr.cyvarix.activities", Context.MODE_PRIVATE);
    }

    /**
     * Null until a market is chosen or stored.
     */
    private static String storedMarket() {
        return preferences().getString("selectedMarket", null);
    }
}
