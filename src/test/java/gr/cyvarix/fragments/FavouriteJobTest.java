/*
 * Runs the favourites flow end to end under Robolectric and watches the Realm-backed store through
 * FavoriteDao. firstTripDetails searches flights from the drawer and opens the first result's
 * details, which is where a trip is starred. The first test then lists the saved trip and checks
 * its availability. It unstars and restars the trip, then deletes it through the list's action
 * mode. The second test fills the store to FavoriteDao.MAX_FAVORITES and checks that starring then
 * does nothing. The stores are cleared before each test, and each read of the store opens and
 * closes its own dao.
 */
package gr.cyvarix.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.widget.Button;

import gr.cyvarix.AlertsTestSupport;
import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.trips.FavouriteTripDetailsActivity;
import gr.cyvarix.activities.trips.ResultListActivity;
import gr.cyvarix.activities.trips.ResultListTripDetails;
import gr.cyvarix.adapters.trips.ResultsAdapter;
import gr.cyvarix.io.realm.dao.FavoriteDao;
import gr.cyvarix.models.user.Favorite;
import gr.cyvarix.views.trips.FlavorResultItemViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavouriteJobTest {

    private MainActivity main;

    @Before
    public void emptyStores() {
        // The stores are cleared before each test, so the size assertions count from zero.
        AlertsTestSupport.clearStores();
    }

    @Test
    public void aTripSavedFromItsDetailsIsListedCheckedAgainstTheServerAndRemoved() {
        main = (MainActivity) TravelApp.launch();

        // A search and one of its trips.
        Activity details = firstTripDetails();

        // Saved from the trip's details, in the store RealmModule configures.
        details.findViewById(R.id.addToFavouritesImageView).performClick();
        // The star's activated state is what shows the trip as saved.
        assertTrue(details.findViewById(R.id.addToFavouritesImageView).isActivated());
        List<Favorite> saved = favourites();
        assertEquals(1, saved.size());
        // The id is kept so the later re-add can be matched against it.
        String tripId = saved.get(0).getId();

        // Listed in the favourites module.
        AlertsTestSupport.openDrawerItem(main, "Favourites");
        assertTrue(fragment() instanceof FavouriteFragment);
        RecyclerView list = main.findViewById(R.id.rvFavourite);
        // waitFor polls until the adapter exists, holds exactly one item, and has bound row 0.
        AlertsTestSupport.waitFor("the favourites list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);

        // Opened: a fresh availability and price check against the server.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // follow returns the activity started from main, which must be the favourite's details.
        Activity favourite = TravelApp.follow(main);
        assertTrue(favourite instanceof FavouriteTripDetailsActivity);
        Button check = favourite.findViewById(R.id.buyButton);
        // Before the check, the button shows the checkAvailability string in upper case.
        assertEquals(main.getString(R.string.checkAvailability).toUpperCase(), check.getText().toString());
        check.performClick();
        // The expected text is the stored trip's total price rounded to whole units, so 149.6
        // would become "150". The button text must end with it.
        String price = String.valueOf(Math.round(favourites().get(0).getModel().toTrip().getTotalPrice()));
        AlertsTestSupport.waitFor("the availability check", () -> check.getText().toString().endsWith(price));
        // The refreshed trip is still the favourite: its star removes it, then adds it back.
        favourite.findViewById(R.id.addToFavouritesImageView).performClick();
        // Starring the refreshed trip removes the stored entry, so the refreshed trip is matched
        // to the saved favourite.
        assertTrue(favourites().isEmpty());
        TravelApp.idle();
        favourite.findViewById(R.id.addToFavouritesImageView).performClick();
        // Starring it again must store the favourite under its original id.
        assertEquals(tripId, favourites().get(0).getId());

        // Removed from the list: long press, then delete.
        RecyclerView again = main.findViewById(R.id.rvFavourite);
        AlertsTestSupport.waitFor("the favourites list again", () -> again.findViewHolderForAdapterPosition(0) != null);
        // performLongClick returns true only if the long press was handled. The fragment's action
        // mode is read after idling.
        assertTrue(again.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        TravelApp.idle();
        FavouriteFragment fragment = (FavouriteFragment) fragment();
        ActionMode mode = fragment.getActionMode();
        assertNotNull(mode);
        // Deleting through the action mode's menu must empty the store.
        assertTrue(mode.getMenu().performIdentifierAction(R.id.delete_item, 0));
        TravelApp.idle();
        assertTrue(favourites().isEmpty());
    }

    @Test
    public void aTripIsNotSavedNorMarkedOnceTheFavouritesAreFull() {
        main = (MainActivity) TravelApp.launch();
        Activity details = firstTripDetails();

        // The store already holds as many favourites as it takes.
        FavoriteDao dao = favouriteDao();
        // Each id is distinct, from "kept-0" upward, so every addOrUpdate adds a new entry.
        for (int i = 0; i < FavoriteDao.MAX_FAVORITES; i++) {
            Favorite kept = new Favorite();
            kept.setId("kept-" + i);
            dao.addOrUpdate(kept);
        }
        dao.close();

        details.findViewById(R.id.addToFavouritesImageView).performClick();
        // The star stays inactive and the count stays at the maximum, so the trip was neither
        // saved nor marked.
        assertFalse(details.findViewById(R.id.addToFavouritesImageView).isActivated());
        assertEquals(FavoriteDao.MAX_FAVORITES, favourites().size());
    }

    /** Searches Athens to London 25 days ahead from the flights module and opens the first trip's details. */
    private Activity firstTripDetails() {
        // Flights is opened from the drawer, and ATH and LHR are picked into the outbound and
        // inbound fields.
        AlertsTestSupport.openDrawerItem(main, "Flights");
        AlertsTestSupport.pickAirport(main, R.id.obAirportTextView, 0, "ATH", "Athens", "Greece");
        AlertsTestSupport.pickAirport(main, R.id.ibAirportTextView, 1, "LHR", "London", "United Kingdom");
        main.findViewById(R.id.obDateTextView).performClick();
        // The calendar intent is popped, and its result is fed back as RESULT_OK with a
        // selectedObDate 25 days ahead.
        Intent calendar = shadowOf(main).getNextStartedActivity();
        shadowOf(main).receiveResult(calendar, Activity.RESULT_OK,
                new Intent().putExtra("selectedObDate", AlertsTestSupport.daysAhead(25)));
        main.findViewById(R.id.searchButton).performClick();
        Activity results = TravelApp.follow(main);
        assertTrue(results instanceof ResultListActivity);
        RecyclerView trips = results.findViewById(R.id.rvResults);
        // Polls until a real trip row is bound, since loading rows come first.
        AlertsTestSupport.waitFor("the search results", () -> firstTrip(trips) != null);
        firstTrip(trips).itemView.performClick();
        Activity details = TravelApp.follow(results);
        assertTrue(details instanceof ResultListTripDetails);
        return details;
    }

    /** The first trip row shown, once the results replace the loading rows. */
    private static RecyclerView.ViewHolder firstTrip(RecyclerView trips) {
        ResultsAdapter adapter = (ResultsAdapter) trips.getAdapter();
        // A null adapter ends the loop at once and returns null, which keeps waitFor polling.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = trips.findViewHolderForAdapterPosition(i);
            // A row counts only if it is bound as a FlavorResultItemViewHolder and its adapter
            // item is not null.
            if (row instanceof FlavorResultItemViewHolder && adapter.getItem(i) != null) return row;
        }
        return null;
    }

    private Fragment fragment() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_layout_fragment_container);
    }

    private static FavoriteDao favouriteDao() {
        // The dao uses the app component's favourites Realm configuration, which is the store the
        // screens write to.
        return FavoriteDao.getInstance(MainApplication.get(org.robolectric.RuntimeEnvironment.getApplication())
                .getAppComponent().favoritesRealmConfig());
    }

    private static List<Favorite> favourites() {
        FavoriteDao dao = favouriteDao();
        // The dao is closed in finally, even if copyAll throws.
        try {
            return dao.copyAll(1);
        } finally {
            dao.close();
        }
    }
}
