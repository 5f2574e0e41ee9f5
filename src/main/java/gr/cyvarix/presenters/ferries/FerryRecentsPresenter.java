/*
 * Loads, converts and deletes the user's recent ferry searches, which are stored through a DAO
 * from the application's database. start must run first: it fetches the DAO from the application
 * component and clears the cached list. loadRecents then fills that cache in the background and
 * hands it to the view. toSearchQuery turns a stored search back into a search request, and
 * deleteSearch removes searches from both the cache and the database.
 */
package gr.cyvarix.presenters.ferries;

import android.content.Context;

import com.brivelix.models.ferry.FerrySearchQuery;
import com.brivelix.models.ferry.FerrySearchRequest;
import com.brivelix.persistence.dao.FerryRecentSearchesDao;
import com.brivelix.persistence.model.base.RecentDestination;
import com.brivelix.persistence.model.ferries.FerryRecentSearch;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.contracts.ferries.FerryRecentsContract;
import gr.cyvarix.tools.RXUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FerryRecentsPresenter implements FerryRecentsContract.Presenter {

    private FerryRecentsContract.View mView;
    private FerryRecentSearchesDao dao;
    /**
     * Cached result of the last load. It is null until loadRecents succeeds and again after a
     * failed load.
     */
    private List<FerryRecentSearch> recents;
    private WeakReference<Context> mContext;

    public FerryRecentsPresenter(FerryRecentsContract.View mView, Context context) {
        this.mView = mView;
        this.mContext = new WeakReference<>(context);
    }

    @Override
    public void start() {
        dao = MainApplication.get(mContext.get())
                .getAppComponent()
                .appDatabase()
                .ferryRecentsDao();
        // Clearing the cache makes hasRecents return false until a load completes.
        this.recents = null;
    }

    @Override
    public void loadRecents() {
        // On success, the list is cached and passed to onRecentsLoaded on the main thread once the
        // stream completes. On error, the cache is set to null and doOnComplete does not run; the
        // subscribe error handler passes an empty list instead, so the view always receives a
        // non-null list.
        Observable.fromCallable(() -> dao.getAll())
                .compose(RXUtil.applyIOSchedulers())
                .doOnNext(ferryRecentSearches -> this.recents = ferryRecentSearches)
                .doOnError(throwable -> {
                    Timber.e(throwable);
                    recents = null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> mView.onRecentsLoaded(recents))
                .subscribe(ferryRecentSearches -> { }, throwable -> mView.onRecentsLoaded(new ArrayList<>()));
    }

    @Override
    public FerrySearchRequest toSearchQuery(FerryRecentSearch search){
        FerrySearchRequest request = new FerrySearchRequest();
        FerrySearchQuery query = request.getFerrySearchQuery();

        // The first stored destination is the departure and the second is the arrival, so the
        // search needs at least two destinations.
        request.setDepartureCity(search.getDestinations().get(0).getCity());
        query.setDeparturePort(search.getDestinations().get(0).getCode());
        request.setArrivalCity(search.getDestinations().get(1).getCity());
        query.setArrivalPort(search.getDestinations().get(1).getCode());

        query.setOutboundDate(search.getObDate());
        // The inbound date is copied only for round trips; a one-way search keeps the query's own
        // inbound date.
        if (search.isRoundTrip()){
            query.setInboundDate(search.getIbDate());
        }
        query.setRoundtrip(search.isRoundTrip());

        query.setPassengers(search.getPassengers());
        query.setVehicles(search.getVehicles());

        return request;
    }


    @Override
    public void deleteSearch(FerryRecentSearch... searches) {
        // Each search is removed from the cached list and then deleted from the database, in the
        // order given. loadRecents must have filled the cache first.
        Observable.fromCallable(() -> {
            for (FerryRecentSearch search : searches) {
                recents.remove(search);
                dao.delete(search);
            }
            return true;
        })
                .compose(RXUtil.applyIOSchedulers())
                .doOnError(Timber::e)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aBoolean -> {
                    // onDeletionComplete is called only after every search is processed. Errors
                    // are logged and swallowed, and in that case the view gets no callback.
                    if (aBoolean){
                        mView.onDeletionComplete();
                    }
                })
                .subscribe(aBoolean -> { }, throwable -> { });
    }

    @Override
    public boolean hasRecents() {
        return recents != null && recents.size() > 0;
    }

}
