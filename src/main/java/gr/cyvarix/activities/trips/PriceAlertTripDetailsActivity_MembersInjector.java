/*
 * Sets the activity's price alert presenter from a Provider. injectMembers takes one instance from
 * the provider per call and gives it to the static helper, which assigns the protected field
 * directly within the same package. The activity's onCreate starts this through its component
 * before using the presenter.
 */
package gr.cyvarix.activities.trips;

import dagger.MembersInjector;

import gr.cyvarix.contracts.trips.TripDetailsContract;

import javax.inject.Provider;

public final class PriceAlertTripDetailsActivity_MembersInjector implements MembersInjector<PriceAlertTripDetailsActivity> {
    /**
     * Source of the presenter. Whether instances are shared depends on the provider's binding.
     */
    private final Provider<TripDetailsContract.PriceAlertPresenter> priceAlertPresenterProvider;

    public PriceAlertTripDetailsActivity_MembersInjector(Provider<TripDetailsContract.PriceAlertPresenter> priceAlertPresenterProvider) {
        this.priceAlertPresenterProvider = priceAlertPresenterProvider;
    }

    public static MembersInjector<PriceAlertTripDetailsActivity> create(Provider<TripDetailsContract.PriceAlertPresenter> priceAlertPresenterProvider) {
        return new PriceAlertTripDetailsActivity_MembersInjector(priceAlertPresenterProvider);
    }

    @Override
    public void injectMembers(PriceAlertTripDetailsActivity instance) {
        // One get() per injected activity.
        injectPriceAlertPresenter(instance, priceAlertPresenterProvider.get());
    }

    public static void injectPriceAlertPresenter(PriceAlertTripDetailsActivity instance, TripDetailsContract.PriceAlertPresenter priceAlertPresenter) {
        // Plain assignment with no null check.
        instance.priceAlertPresenter = priceAlertPresenter;
    }
}
