/*
 * Keeps an ordered list of recently used destinations, each a Port or an Airport, as one JSON
 * array under a single key. Every add or remove reads the full list, changes it and writes it all
 * back. Reading rebuilds the concrete subtypes through a runtime type adapter keyed by class name.
 * If reading fails, the file is wiped, the raw JSON is reported, and an empty list is returned.
 */
package gr.cyvarix.tools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.models.common.gson.Destination;
import com.brivelix.models.ferry.gson.Port;
import com.brivelix.models.flight.gson.Airport;
import com.brivelix.models.typeAdapters.RuntimeTypeAdapterFactory;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.tools.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * Recent destinations in SharedPreferences
 */
public class RecentDestinationsSharedPreferences extends SharedPreferencesHelper implements Constants {

    public static final String PREF_NAME = "RecentAirports";
    /**
     * A single key holding the whole destination list as one JSON array.
     */
    public static final String RECENT_AIRPORTS_LIST = "recent_airports_list";

    public RecentDestinationsSharedPreferences(Context context) {
        super(context);
    }

    @Override
    public String getPreferenceName() {
        return PREF_NAME;
    }

    public void saveRecentDestinations(LinkedList<Destination> destinations) {
        // Reassigns the inherited preferences field to the PREF_NAME file before writing.
        prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        // A plain Gson writes each object's own fields; no subtype adapter is registered for
        // writing.
        Gson gson = new Gson();
        String jsonAirports = gson.toJson(destinations);
        editor.putString(RECENT_AIRPORTS_LIST, jsonAirports);
        editor.apply();
    }


    public void addRecentDestination(final Destination destination) {
        // The cast holds because getRecentDestinations returns a LinkedList on every path.
        LinkedList<Destination> recentAirports = (LinkedList<Destination>) getRecentDestinations();
        if ( recentAirports == null) {
            recentAirports = new LinkedList<>();
        }

        // The newest destination goes first; no size limit is applied here.
        recentAirports.addFirst( destination);
        saveRecentDestinations(recentAirports);
    }

    public void removeLastRecentDestination() {
        LinkedList<Destination> recentAirports = (LinkedList<Destination>) getRecentDestinations();
        if ( recentAirports != null) {
            // Drops the oldest entry; LinkedList.removeLast throws NoSuchElementException when the
            // list is empty, so callers need at least one stored destination.
            recentAirports.removeLast();
            saveRecentDestinations(recentAirports);
        }
    }



    public List<Destination> getRecentDestinations() {
        List<Destination> recentDestinations = new LinkedList<>();
        String jsonRecentDestinations = "";
        // Reads the file directly through the context rather than through the inherited field.
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        //if the recent destinations exist then load the list
        if (sharedPreferences.contains(RECENT_AIRPORTS_LIST)) {
            try {
                jsonRecentDestinations = sharedPreferences.getString(RECENT_AIRPORTS_LIST, null);
                GsonBuilder gsonBuilder = new GsonBuilder();
                // The subtype is chosen by the property named by Destination.getTypeDefinition(),
                // whose value must be the full class name of Port or Airport.
                gsonBuilder.registerTypeAdapterFactory(RuntimeTypeAdapterFactory.of(Destination.class, Destination.getTypeDefinition())
                        .registerSubtype(Port.class, Port.class.getName())
                        .registerSubtype(Airport.class, Airport.class.getName())) ;
                Gson gson = gsonBuilder.create();
                Destination[] returnedDestinations  = gson.fromJson(jsonRecentDestinations, Destination[].class);

                recentDestinations = Arrays.asList(returnedDestinations);
                // Arrays.asList returns a fixed-size list, so it is copied into a LinkedList that
                // callers can add to and remove from.
                recentDestinations = new LinkedList<>(recentDestinations);
            } catch (Exception e) {
                // On any failure the whole file is cleared, and the method returns the empty list
                // created above.
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                editor.apply();
                Utils.debug(this, "Could not retrieve Recent Destinations");
                // A final copy is required because the anonymous map initialiser below captures
                // it.
                final String finalJsonRecentDestinations= jsonRecentDestinations;
                Utils.logCrashlytics("Flight Recents Destinations Retrieve failed", new HashMap<String, String>(){
                    {
                        put("json", finalJsonRecentDestinations);
                    }
                });
            }
        }
        return recentDestinations;
    }

}
