/*
 * Persists a list of favourite flight trips as one JSON array under a single key, with at most 25
 * entries and the newest first. Every read method deserialises the whole array again from
 * preferences, and every write method serialises the whole list back. The list is not kept in
 * memory between calls. Membership, removal and update all go through indexOfFavouriteModel, which
 * matches entries by flight ids. Both directions register the same Date adapter so timestamps
 * round-trip.
 */
package gr.cyvarix.tools.storage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.models.typeAdapters.DateToTimestampTypeAdapter;

import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.flight.FavouriteModel;
import gr.cyvarix.models.flight.Flight;

import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;

import javax.inject.Inject;

/**
 * FlightModel favourites in SharedPreferences
 */
@Deprecated
public class FavouriteSharedPreferences extends SharedPreferencesHelper {

    public static final String PREF_NAME = "FlightFavourites";
    /**
     * Cap on stored favourites; addToFavourites stops adding once the list holds this many.
     */
    public static final int MAX_FAVOURITE_MODELS = 25;
    /**
     * The key whose value is the entire favourites list, serialised as a single JSON array.
     */
    public static final String FAVOURITE_MODELS_LIST = "flight_favourite_models_list";

    @Inject
    public FavouriteSharedPreferences(Context context) {
        super(context);
    }

    @Override
    public String getPreferenceName() {
        return PREF_NAME;
    }


    //write functions

    public void clear() {
        // Removes every key in this preference file and commits synchronously, so the favourites
        // list is gone before the method returns.
        editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    public void addToFavourites(FavouriteModel trip) {
        LinkedList<FavouriteModel> favouriteTrips = getFavourites();
        if (favouriteTrips == null) {
            favouriteTrips = new LinkedList<>();
        }

        // Duplicates are detected by flight ids against a fresh read of the stored list; an
        // existing entry keeps its position and is not replaced.
        int currentIndex = indexOfFavouriteModel(trip.getFlightModel());
        if (currentIndex < 0) {
            //add current favourite to top - maximum 25 favourites are kept
            if (favouriteTrips.size() < MAX_FAVOURITE_MODELS) {
                favouriteTrips.addFirst(trip);
            }
        }
        //store the array back to the preference
        saveFavouriteList(favouriteTrips);
    }

    public int getFavouritesCount() {
        // Deserialises the full list just to count it.
        return getFavourites().size();
    }
    //read functions

    public LinkedList<FavouriteModel> getFavourites() {
        LinkedList<FavouriteModel> favourites;
        // A missing key yields an empty list, so callers never receive null from here.
        if (prefs.contains(FAVOURITE_MODELS_LIST)) {
            String trips = prefs.getString(FAVOURITE_MODELS_LIST, null);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter());
            Gson gson = gsonBuilder.create();
            FavouriteModel[] returnedArray = gson.fromJson(trips, FavouriteModel[].class);

            favourites = new LinkedList<>(Arrays.asList(returnedArray));

            // convertToTrip runs on the array elements, and the LinkedList holds those same
            // references, so the returned entries are converted too.
            for (FavouriteModel favourite : returnedArray) {
                favourite.convertToTrip();
            }
        } else {
            favourites = new LinkedList<>();
        }
        return favourites;
    }

    //modifier functions

    public int indexOfFavouriteModel(Flight flightModel) {
        LinkedList<FavouriteModel> favouriteModels = getFavourites();
        for (int i = 0; i < favouriteModels.size(); i++) {
            FavouriteModel favourite;
            favourite = favouriteModels.get(i);
            // The first entry with matching ids wins; the index refers to the stored order, newest
            // first.
            if (favourite.getFlightModel().equalIds(flightModel)) {
                return i;
            }
        }
        return -1;
    }

    public void removeFavourite(Flight flightModel) {
        // The index and the list come from two separate reads of the same stored value, so they
        // line up as long as nothing writes in between.
        int index = indexOfFavouriteModel(flightModel);
        LinkedList<FavouriteModel> favourites = getFavourites();

        if (index >= 0) {
            favourites.remove(index);
            saveFavouriteList(favourites);
        }
    }

    public void updateFavouriteModel(Flight flightModel) {
        int index = indexOfFavouriteModel(flightModel);

        if (index >= 0) {
            LinkedList<FavouriteModel> favourites = getFavourites();
            FavouriteModel oldFavourite = favourites.get(index);

            // The currency symbol is refreshed from the current app configuration together with
            // the flight data.
            oldFavourite.setCurrencySymbol(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
            oldFavourite.setFlightModel(flightModel);

            saveFavouriteList(favourites);
        }
    }

    public void saveFavouriteList(LinkedList<FavouriteModel> favouriteModels) {
        //opening the sharedPreference for writing
        editor = prefs.edit();

        String jsonTrips;

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Date.class, new DateToTimestampTypeAdapter());
        Gson gson = gsonBuilder.create();
        jsonTrips = gson.toJson(favouriteModels);

        editor.putString(FAVOURITE_MODELS_LIST, jsonTrips);

        // apply persists in the background, unlike clear's commit; reads through the same
        // preferences object see the new value at once.
        editor.apply();
    }
}
