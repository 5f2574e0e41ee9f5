/*
 * Declares the view and presenter pair for picking a destination. The presenter loads search
 * results, nearby and recent destinations and saves choices, and hands each list to the matching
 * populate call on the view.
 */
package gr.cyvarix.contracts;

import com.brivelix.models.common.gson.Destination;
import com.brivelix.models.common.gson.DestinationContainer;
import com.brivelix.models.common.gson.DestinationQuery;

import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;

import java.util.HashMap;
import java.util.List;

public class DestinationSelectorContract {
    public interface View extends BaseView {
        void populateDestinations(List<Destination> destinations);
        void populateNearbyAdapterData(List<Destination> destinations);
        void makeRecentSearchesVisible();
        void populateRecentFlightDestinations(List<Destination> recentDestinations);
    }

    public interface Presenter extends BasePresenter {
        /**
         * Overloads the inherited no-argument start(), so an implementation must provide both.
         */
        void start(int incomingSearchType);
        void saveToRecentDestinations(Destination destination);
        void preloadResources();
        void getDestinations (DestinationContainer<DestinationQuery> destinationContainer);
        /**
         * Takes a mutable HashMap rather than a Map, so callers must build that concrete type.
         */
        void getNearbyDestinations(HashMap<String, String> params);
    }
}
