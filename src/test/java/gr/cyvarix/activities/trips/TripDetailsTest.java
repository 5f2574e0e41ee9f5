/*
 * Drives the app from launch through a round-trip flight search to the details of the first
 * result, then checks the details screen against that result's Trip. It checks the stops in each
 * leg, the leg count, the buy-button and price-analysis totals, the provider list and its redirect
 * URL, and the share chooser's subject and text. layOut forces a measure and layout pass so that a
 * RecyclerView's rows are bound before the test reads or clicks them. Steps run in a set order:
 * results must load before the tap, and the analysis dialog is dismissed before the buy sheet
 * opens.
 */
package gr.cyvarix.activities.trips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivelix.models.meta.Provider;

import gr.cyvarix.FlightSteps;
import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.trips.ResultsAdapter;
import gr.cyvarix.fragments.FlightSearchFragment;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.views.trips.LegViewModel;
import gr.cyvarix.views.trips.ProviderPickerModel;
import gr.cyvarix.views.trips.ProviderViewModel;
import gr.cyvarix.views.trips.TripViewModel;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TripDetailsTest {

    /**
     * Measures with EXACTLY specs of 1080 by 4000 and lays out at that size, so the list attaches
     * as many rows as fit in 4000 pixels; every getChildAt on a list below follows a call to this.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void aTripShowsItsLegsProvidersAndPricesOpensTheProviderAndIsShared() {
        MainActivity main = (MainActivity) TravelApp.launch();
        LocalDate out = new LocalDate().plusDays(25);
        FlightSearchFragment form = FlightSteps.fill(main, "Athe", "ATH", "Lond", "LON", out, out.plusDays(3));
        ShadowActivity.IntentForResult[] request = new ShadowActivity.IntentForResult[1];
        ResultListActivity results = FlightSteps.search(main, form, ResultListActivity.class, request);
        RecyclerView list = results.findViewById(R.id.rvResults);
        ResultsAdapter adapter = (ResultsAdapter) list.getAdapter();
        // The wait ends when rows appear or when the results screen finishes, so a failed search
        // stops waiting; in that case the list stays empty and get(0) below throws.
        TravelApp.waitFor("the results", () -> results.isFinishing() || !adapter.getItems().isEmpty());
        Trip cheapest = adapter.getItems().get(0);

        // Tapping the first result opens its details.
        layOut(list);
        list.getChildAt(0).performClick();
        TravelApp.idle();
        // Pops the next intent the results screen started; the tap must have started the details
        // screen, which the class name check confirms.
        Intent opened = shadowOf(results).getNextStartedActivity();
        assertEquals(ResultListTripDetails.class.getName(), opened.getComponent().getClassName());
        // Robolectric records started intents instead of launching them, so the details activity
        // is built from that intent here.
        ResultListTripDetails details = Robolectric.buildActivity(ResultListTripDetails.class, opened).setup().get();
        TravelApp.idle();

        // Legs and their segments.
        List<TripViewModel> rows = details.getPresenter().getLegViewModelList();
        // legs counts LegViewModel rows and is also the index into cheapest.getLegs(), so rows
        // must list legs in the Trip's order; a leg of 3 segments must show 2 stops, a direct leg
        // none.
        int legs = 0;
        for (TripViewModel row : rows) {
            if (row instanceof LegViewModel) {
                LegViewModel leg = (LegViewModel) row;
                // A stop between each two segments.
                assertEquals(cheapest.getLegs().get(legs).getFlightSegments().size() - 1, leg.getStopViewModels().size());
                legs++;
            }
        }
        assertEquals(2, legs);
        RecyclerView legList = details.findViewById(R.id.tripRecyclerView);
        // The screen lays the legs out below its bar.
        assertTrue(legList.getHeight() > 0 && legList.getChildAt(0).getHeight() > 0);
        assertEquals(rows.size(), legList.getAdapter().getItemCount());
        String buy = ((TextView) details.findViewById(R.id.buyButton)).getText().toString();
        // The label must end with the rounded total: a total of 123.6 gives "124".
        assertTrue(buy, buy.endsWith(String.valueOf(Math.round(cheapest.getTotalPrice()))));

        // The price analysis from the footer.
        layOut(legList);
        // After layOut the last attached child is the footer, provided every row fits within 4000
        // pixels.
        View footer = legList.getChildAt(legList.getChildCount() - 1);
        footer.findViewById(R.id.priceAnalysisLayout).performClick();
        TravelApp.idle();
        DialogFragment analysis = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("Price Analysis");
        assertNotNull(analysis);
        String total = ((TextView) analysis.getDialog().findViewById(R.id.totalValue)).getText().toString();
        // Here the cast truncates: 123.6 gives "123", so only the integer part of the dialog's
        // total is checked.
        assertTrue(total, total.startsWith(String.valueOf((int) cheapest.getTotalPrice())));
        analysis.dismiss();
        TravelApp.idle();

        // The providers with their prices, as the buy button's provider sheet lists them; choosing
        // one opens its redirect page.
        ProviderPickerModel offers = (ProviderPickerModel) details.providerPickerFragment.getArguments().getSerializable("arg_data");
        assertEquals(cheapest.getProviders().size(), offers.getProviders().size());
        Provider provider = cheapest.getProviders().get(1);
        ProviderViewModel offer = offers.getProviders().get(1);
        assertEquals(provider.getTitle(), offer.getTitle());
        // A comma decimal separator is turned into a point first, e.g. "45,90" becomes 45.9,
        // compared within 0.01.
        assertEquals(provider.getPrice().getTotal(), Float.parseFloat(offer.getPrice().replace(',', '.')), 0.01);
        details.findViewById(R.id.buyButton).performClick();
        TravelApp.idle();
        DialogFragment sheet = (DialogFragment) details.getSupportFragmentManager().findFragmentByTag("provider_picker");
        RecyclerView providerRows = sheet.getDialog().findViewById(R.id.rvProviders);
        layOut(providerRows);
        providerRows.getChildAt(1).findViewById(R.id.btnPrice).performClick();
        Intent[] redirects = new Intent[1];
        // The lambda stores each polled intent in the array, since it cannot assign a local; each
        // poll pops one intent.
        TravelApp.waitFor("the redirect page", () -> (redirects[0] = shadowOf(details).getNextStartedActivity()) != null);
        Intent redirect = redirects[0];
        // The redirect URL is accepted either as the intent's data or as its "url" extra.
        String url = redirect.getData() != null ? redirect.getDataString() : redirect.getStringExtra("url");
        assertEquals("https://" + TravelApp.host() + "/meta/redirect/" + provider.getName() + "/"
                + cheapest.getResourceId() + "/" + provider.getId(), url);

        // Sharing hands a chooser a text intent about the trip.
        details.findViewById(R.id.shareButton).performClick();
        Intent[] chooser = new Intent[1];
        TravelApp.waitFor("the share chooser", () -> {
            // Drains every started intent and keeps the last chooser; other intents are discarded.
            for (Intent next = shadowOf(details).getNextStartedActivity(); next != null; next = shadowOf(details).getNextStartedActivity()) {
                if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                    chooser[0] = next;
                }
            }
            return chooser[0] != null;
        });
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The subject is the shareSubject string, a space, then the arrival city of the search
        // query.
        assertEquals(details.getString(R.string.shareSubject) + " " + form.getFlightSearchQuery().getArrivalCity(), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().contains(form.getFlightSearchQuery().getArrivalCity()));
    }
}
