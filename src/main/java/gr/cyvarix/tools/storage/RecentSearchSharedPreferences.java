package gr.cyvarix.tools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.models.flight.FlightSearchQuery;
import com.brivelix.models.flight.gson.FlightSearchRequest;
import com.brivelix.models.typeAdapters.DateToTimestampTypeAdapter;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.helpers.FlightResultsHelper;
import gr.cyvarix.tools.Utils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps up to MAXIMUM_RECENT_SEARCHES_TO_STORE flight searches as one JSON array under a single
 * key, with the newest search first.
 */
public class RecentSearchSharedPreferences extends SharedPreferencesHelper implements Constants {
    public final static String FLIGHT_RECENT_SEARCHES = "FlightRecentSearches";
    public final static String FLIGHT_RECENT_SEARCHES_LIST = "flight_recent_searches_list";

    //The maximum recent searches allowed.
    public final static int MAXIMUM_RECENT_SEARCHES_TO_STORE = 9;

    public RecentSearchSharedPreferences(Context context) {
        super(context);
    }

    /**
     * It saves a linkedlist with flight search query items within an app's shared preferences.
     *
     * @param recentSearchesList the recent searches list to save.
     */
    public void saveFlightRecentSearches(LinkedList<FlightSearchQuery> recentSearchesList) {
        editor = prefs.edit();

        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Dates are written through DateToTimestampTypeAdapter. getRecentSearches registers the
        // same adapter, so the two must change together.
        gsonBuilder.registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter());
        final Gson customGson = gsonBuilder.create();
        String json = customGson.toJson(recentSearchesList);

        editor.putString(FLIGHT_RECENT_SEARCHES_LIST, json);
        editor.apply();
    }

    /**
     * Adds a query in the flight recent searches. It removes and adds at beginning,
     * if the query is already present in the recent searches, or removes the last item if
     * the recent searches are already more than the limit.
     *
     * @param newQuery the query to be added
     */
    public void addToFlightRecentSearches(FlightSearchQuery newQuery) {
        LinkedList<FlightSearchQuery> recentSearches = getRecentSearches();

        // The clone is stored so that blanking the airline below does not change the caller's
        // query.
        FlightSearchQuery cloneNewQuery = FlightResultsHelper.createFlightSearchQueryClone(newQuery);
        //Removing airlineName for storing. AirlineName should not affect the search if same rest parameters.
        cloneNewQuery.setAirlineName("");
        // Blanked before the duplicate lookup, so two searches that differ only in airline count
        // as one entry.
        cloneNewQuery.getFlightSearchRequest().setPreferredAirline("");

        if (recentSearches == null) {
            recentSearches = new LinkedList<>();
        }

        int index = indexOfSearchID(recentSearches, cloneNewQuery);
        // A repeated search moves to the front and the list size stays the same.
        if (index >= 0) {
            recentSearches.remove(index);
            recentSearches.addFirst(cloneNewQuery);
        } else {
            // A new search at the limit drops the oldest entry first. With 9 stored, the list
            // stays at 9.
            if (recentSearches.size() >= MAXIMUM_RECENT_SEARCHES_TO_STORE) {
                recentSearches.removeLast();
            }
            recentSearches.addFirst(cloneNewQuery);
        }

        saveFlightRecentSearches(recentSearches);
    }

    /**
     * Returns the flight recent searches in a linked list
     *
     * @return the linked list of recent searches
     */
    public LinkedList<FlightSearchQuery> getRecentSearches() {
        List<FlightSearchQuery> oldRecentSearchesList = new LinkedList<>();
        String json = "";
        if (prefs.contains(FLIGHT_RECENT_SEARCHES_LIST)) {
            try {
                json = prefs.getString(FLIGHT_RECENT_SEARCHES_LIST, null);
                final GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter());
                final Gson customGson = gsonBuilder.create();
                // Arrays.asList has a fixed size, so it is copied into a LinkedList that callers
                // can add to. A stored "null" makes asList throw and lands in the catch.
                oldRecentSearchesList = Arrays.asList(customGson.fromJson(json, FlightSearchQuery[].class));
                oldRecentSearchesList = new LinkedList<>(oldRecentSearchesList);
            } catch (Exception e) {
                final String finalJsonRecentSearches = json;
                SharedPreferences.Editor editor = prefs.edit();
                editor.clear();
                editor.apply();
                Utils.debug(this, "Could not retrieve Recent Searches");
                Utils.logCrashlytics("Flight Previous Searches Retrieve failed", new HashMap<String, String>() {{
                    put("json", finalJsonRecentSearches);
                }});
            }
        }
        // Both paths hold a LinkedList, so the cast holds. The result is never null.
        return (LinkedList) oldRecentSearchesList;
    }

    /**
     * It returns the index of a certain flight search query in the recent searches. Returns -1 if not present.
     *
     * @param recentSearches the recent searches to look in
     * @param newQuery       the query whose search request is looked for
     * @return the index of the matching search, or -1
     */
    private int indexOfSearchID(LinkedList<FlightSearchQuery> recentSearches, FlightSearchQuery newQuery) {

        FlightSearchRequest newRequest = newQuery.getFlightSearchRequest();
        for (FlightSearchQuery recentSearch : recentSearches) {
            FlightSearchRequest oldRequest = recentSearch.getFlightSearchRequest();
            // Matches on the search request alone. The first equal entry wins.
            if (oldRequest.equals(newRequest))
                return recentSearches.indexOf(recentSearch);
        }
        return -1;
    }

    @Override
    public String getPreferenceName() {
        return FLIGHT_RECENT_SEARCHES;
    }
}
