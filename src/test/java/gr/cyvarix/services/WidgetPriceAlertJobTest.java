/*
 * Drives the price-alert home-screen widget through Robolectric. The first test seeds an alert,
 * places a widget, builds its rows from PriceAlertRemoteViewsService, refreshes from the widget
 * and then taps the row. A row only shows the price after onDataSetChanged runs again following
 * the refresh. The tap goes through WidgetPriceAlertReceiver to FlavorMainActivity, which opens
 * PriceAlertTripDetailsActivity on the alert and leaves it viewed. The second test places two
 * widgets and checks that the refresh broadcast from one carries that widget's id.
 */
package gr.cyvarix.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import gr.cyvarix.AlertsTestSupport;
import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.FlavorMainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.trips.PriceAlertTripDetailsActivity;
import gr.cyvarix.io.realm.dao.PriceAlertDao;
import gr.cyvarix.models.PriceAlert;
import gr.cyvarix.views.WidgetPriceAlertRowViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WidgetPriceAlertJobTest {

    @Before
    public void emptyStores() {
        // Clears the stores before each test, so the widget lists only the alert seeded there.
        AlertsTestSupport.clearStores();
    }

    @Test
    public void theWidgetListsTheAlertsRefreshesThemAndATapOpensTheAppOnTheAlert() {
        TravelApp.launch();
        Application context = RuntimeEnvironment.getApplication();
        PriceAlert alert = new PriceAlert();
        alert.setId("widget-1");
        // No prices and no fetch date yet, so the row starts without a price.
        alert.setCreated(new Date());
        Date outbound = AlertsTestSupport.daysAhead(35);
        alert.setSearchQuery(AlertsTestSupport.oneWay("ATH", "Athens", "LHR", "London", outbound));
        // As the add screen stores it: the alert runs until the outbound date.
        alert.setExpiryDate(outbound);
        alert.setPriceAlertType("pushOnly");
        PriceAlertDao dao = AlertsTestSupport.alertDao();
        dao.addOrUpdate(alert);
        dao.close();

        // The launcher places the widget: the list shows, bound to the app's RemoteViewsService.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // The full layout has the list, the empty-state container and the refresh button that the
        // test uses.
        int widgetId = widgets.createWidget(WidgetPriceAlertReceiver.class, R.layout.widget_price_alert_full);
        View widget = widgets.getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.lvPriceAlerts).getVisibility());
        // With one stored alert, the list shows and the empty-state container is hidden.
        assertEquals(View.GONE, widget.findViewById(R.id.llNoAlertsContainer).getVisibility());

        // Carries the widget id, as a host does when it binds the list to the service.
        Intent service = new Intent(context, PriceAlertRemoteViewsService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.buildService(PriceAlertRemoteViewsService.class, service)
                .create().get().onGetViewFactory(service);
        // onCreate and then onDataSetChanged load the rows; the count is read only after both.
        rows.onCreate();
        rows.onDataSetChanged();
        assertEquals(1, rows.getCount());
        // Applies the RemoteViews into a throwaway parent so the real row views can be read.
        View row = rows.getViewAt(0).apply(context, new FrameLayout(context));
        assertEquals("Athens", ((TextView) row.findViewById(R.id.tvFrom)).getText().toString());
        // The price view is hidden while the alert has no prices.
        assertEquals(View.GONE, row.findViewById(R.id.price).getVisibility());

        // Refresh from the widget: the alert's search runs on the server and the row shows the price.
        widget.findViewById(R.id.ivRefresh).performClick();
        // Waits until the alert has at least one price and is no longer marked as refreshing, so
        // the price is in place and the refresh has ended.
        AlertsTestSupport.waitFor("the widget's refresh", () -> {
            PriceAlert stored = AlertsTestSupport.storedAlert("widget-1");
            return stored.getLastAvailablePrices() != null && !stored.getLastAvailablePrices().isEmpty()
                    && !stored.isCurrentlyRefreshing();
        });
        PriceAlert refreshed = AlertsTestSupport.storedAlert("widget-1");
        // Reloads the rows so the factory picks up the new price.
        rows.onDataSetChanged();
        View priced = rows.getViewAt(0).apply(context, new FrameLayout(context));
        // The row shows the first stored price rounded; for example, 87.6 would show as 88.
        assertEquals(String.valueOf(Math.round(refreshed.getLastAvailablePrices().get(0))),
                ((TextView) priced.findViewById(R.id.price)).getText().toString());

        // A tap on the row: the host fills the list's template with the row's intent.
        Intent tap = new Intent(context, WidgetPriceAlertReceiver.class)
                .setAction(WidgetPriceAlertReceiver.ACTION_PRICE_ALERT_CLICK)
                .putExtra(WidgetPriceAlertRowViewHolder.EXTRA_PRICE_ALERT_ID, "widget-1");
        // The broadcast goes to the receiver class named in the intent, with the click action and
        // the alert id as an extra.
        context.sendBroadcast(tap);
        // Lets the broadcast be delivered before the started activity is read.
        TravelApp.idle();
        Intent opened = shadowOf(context).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(FlavorMainActivity.class.getName(), opened.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(FlavorMainActivity.class, opened).setup().get();
        // The main activity starts the details screen after setup, so the test polls for a started
        // activity before following it.
        AlertsTestSupport.waitFor("the alert's details", () -> shadowOf(main).peekNextStartedActivity() != null);
        Activity details = TravelApp.follow(main);
        assertTrue(details instanceof PriceAlertTripDetailsActivity);
        assertEquals("widget-1", details.getIntent().getStringExtra("PriceAlertId"));
        // Opening the details has marked the alert as viewed in the store.
        assertTrue(AlertsTestSupport.storedAlert("widget-1").isViewed());
    }

    @Test
    public void eachPlacedWidgetsRefreshRefreshesThatWidget() {
        TravelApp.launch();
        Application context = RuntimeEnvironment.getApplication();
        // The launcher places two widgets; a tap on the first one's refresh asks the app to
        // refresh the first one.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(context));
        // Two widgets, so the test can show that the refresh is tied to the one that was tapped.
        int[] widgetIds = widgets.createWidgets(WidgetPriceAlertReceiver.class, R.layout.widget_price_alert_full, 2);
        widgets.getViewFor(widgetIds[0]).findViewById(R.id.ivRefresh).performClick();
        TravelApp.idle();
        Intent refresh = null;
        // Keeps the last broadcast with the update action.
        for (Intent sent : shadowOf(context).getBroadcastIntents()) {
            if (WidgetPriceAlertReceiver.ACTION_PRICE_ALERT_UPDATE_REMOTE.equals(sent.getAction())) {
                refresh = sent;
            }
        }
        assertNotNull(refresh);
        // The id must be the first widget's; INVALID_APPWIDGET_ID is only the default used when
        // the extra is missing.
        assertEquals(widgetIds[0], refresh.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID));
    }
}
