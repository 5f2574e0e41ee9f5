/*
 * Dagger Factory that builds a FerryResultsPresenter from providers of the Activity, the ferry API
 * manager and the ferry data manager. Each get call pulls a fresh value from every provider and
 * constructs a new presenter. Construction throws IllegalArgumentException when the Activity does
 * not implement the results view.
 */
package gr.cyvarix.presenters.ferries;

import android.app.Activity;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.io.FerryDataManager;

import javax.inject.Provider;

public final class FerryResultsPresenter_Factory implements Factory<FerryResultsPresenter> {
    private final Provider<Activity> activityProvider;
    private final Provider<FerryApiManager> ferryApiManagerProvider;
    private final Provider<FerryDataManager> ferryDataManagerProvider;

    public FerryResultsPresenter_Factory(Provider<Activity> activityProvider, Provider<FerryApiManager> ferryApiManagerProvider, Provider<FerryDataManager> ferryDataManagerProvider) {
        this.activityProvider = activityProvider;
        this.ferryApiManagerProvider = ferryApiManagerProvider;
        this.ferryDataManagerProvider = ferryDataManagerProvider;
    }

    @Override
    public FerryResultsPresenter get() {
        return new FerryResultsPresenter(activityProvider.get(), ferryApiManagerProvider.get(), ferryDataManagerProvider.get());
    }

    /**
     * Static shorthand for the constructor, taking the same three providers.
     */
    public static FerryResultsPresenter_Factory create(Provider<Activity> activityProvider, Provider<FerryApiManager> ferryApiManagerProvider, Provider<FerryDataManager> ferryDataManagerProvider) {
        return new FerryResultsPresenter_Factory(activityProvider, ferryApiManagerProvider, ferryDataManagerProvider);
    }
}
