/*
 * Dagger factory for FerrySeatingPresenter. It keeps one provider for each constructor argument
 * and pulls fresh values from them on every get, so each get call returns a new presenter.
 */
package gr.cyvarix.presenters.ferries;

import android.app.Activity;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.io.FerryDataManager;

import javax.inject.Provider;

public final class FerrySeatingPresenter_Factory implements Factory<FerrySeatingPresenter> {
    private final Provider<Activity> contextProvider;

    private final Provider<FerryApiManager> ferryApiManagerProvider;

    private final Provider<FerryDataManager> ferryDataManagerProvider;

    public FerrySeatingPresenter_Factory(
            Provider<Activity> contextProvider,
            Provider<FerryApiManager> ferryApiManagerProvider,
            Provider<FerryDataManager> ferryDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.ferryApiManagerProvider = ferryApiManagerProvider;
        this.ferryDataManagerProvider = ferryDataManagerProvider;
    }

    /**
     * Arguments are passed in the constructor's order: activity, API manager, data manager. The
     * activity must implement the seating view contract, or the constructor throws.
     */
    @Override
    public FerrySeatingPresenter get() {
        return new FerrySeatingPresenter(
                contextProvider.get(), ferryApiManagerProvider.get(), ferryDataManagerProvider.get());
    }

    /**
     * Static entry point that wraps the three providers without calling any of them. Nothing is
     * resolved until get runs.
     */
    public static FerrySeatingPresenter_Factory create(
            Provider<Activity> contextProvider,
            Provider<FerryApiManager> ferryApiManagerProvider,
            Provider<FerryDataManager> ferryDataManagerProvider) {
        return new FerrySeatingPresenter_Factory(
                contextProvider, ferryApiManagerProvider, ferryDataManagerProvider);
    }
}
