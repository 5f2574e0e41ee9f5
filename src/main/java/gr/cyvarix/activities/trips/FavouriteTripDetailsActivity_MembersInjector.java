/*
 * Sets the activity's check-availability presenter from a Provider. injectMembers asks the
 * provider for an instance on each call and passes it to the static helper, which writes the
 * protected field directly because both classes share a package. The activity's onCreate starts
 * this through its component, before it uses the presenter.
 */
package gr.cyvarix.activities.trips;

import dagger.MembersInjector;

import gr.cyvarix.contracts.trips.TripDetailsContract;

import javax.inject.Provider;

public final class FavouriteTripDetailsActivity_MembersInjector implements MembersInjector<FavouriteTripDetailsActivity> {
    /**
     * Supplies the presenter. Whether each get() returns a new or a shared instance depends on how
     * the provider is bound.
     */
    private final Provider<TripDetailsContract.CheckAvailabilityPresenter> checkAvailabilityPresenterProvider;

    public FavouriteTripDetailsActivity_MembersInjector(Provider<TripDetailsContract.CheckAvailabilityPresenter> checkAvailabilityPresenterProvider) {
        this.checkAvailabilityPresenterProvider = checkAvailabilityPresenterProvider;
    }

    public static MembersInjector<FavouriteTripDetailsActivity> create(Provider<TripDetailsContract.CheckAvailabilityPresenter> checkAvailabilityPresenterProvider) {
        return new FavouriteTripDetailsActivity_MembersInjector(checkAvailabilityPresenterProvider);
    }

    @Override
    public void injectMembers(FavouriteTripDetailsActivity instance) {
        // One get() per injected activity.
        injectCheckAvailabilityPresenter(instance, checkAvailabilityPresenterProvider.get());
    }

    public static void injectCheckAvailabilityPresenter(FavouriteTripDetailsActivity instance, TripDetailsContract.CheckAvailabilityPresenter checkAvailabilityPresenter) {
        // Assigns without any null check, so whatever the provider returns ends up in the field.
        instance.checkAvailabilityPresenter = checkAvailabilityPresenter;
    }
}
