/*
 * Declares the view and presenter pair for recent ferry searches: the presenter loads, checks and
 * deletes stored searches and turns one into a search request, and the view is told when loading
 * or deletion completes.
 */
package gr.cyvarix.contracts.ferries;

import com.brivelix.models.ferry.FerrySearchRequest;
import com.brivelix.persistence.model.ferries.FerryRecentSearch;

import gr.cyvarix.contracts.abstracts.BasePresenter;
import gr.cyvarix.contracts.abstracts.BaseView;

import java.util.List;

public class FerryRecentsContract {
    public interface View extends BaseView {
        void onRecentsLoaded(List<FerryRecentSearch> recents);
        void onDeletionComplete();
    }

    public interface Presenter extends BasePresenter {
        boolean hasRecents();
        FerrySearchRequest toSearchQuery(FerryRecentSearch search);
        void loadRecents();
        /**
         * Varargs, so one call can delete zero, one or several stored searches.
         */
        void deleteSearch(FerryRecentSearch... searches);
    }
}
