/*
 * Writes the ferry booking-details presenter into FerryBookingDetailsActivity's package-visible
 * field. injectMembers takes a new value from the provider on every call and passes it to the
 * static injectFerryBookingPresenter, which does the assignment. The create factory only wraps the
 * given provider in a new injector. The field must be filled before onCreate uses the presenter.
 */
package gr.cyvarix.activities.user;

import dagger.MembersInjector;

import gr.cyvarix.contracts.trips.TripDetailsContract;

import javax.inject.Provider;

public final class FerryBookingDetailsActivity_MembersInjector
    implements MembersInjector<FerryBookingDetailsActivity> {
  private final Provider<TripDetailsContract.FerryBookingPresenter> ferryBookingPresenterProvider;

  public FerryBookingDetailsActivity_MembersInjector(
      Provider<TripDetailsContract.FerryBookingPresenter> ferryBookingPresenterProvider) {
    this.ferryBookingPresenterProvider = ferryBookingPresenterProvider;
  }

  public static MembersInjector<FerryBookingDetailsActivity> create(
      Provider<TripDetailsContract.FerryBookingPresenter> ferryBookingPresenterProvider) {
    return new FerryBookingDetailsActivity_MembersInjector(ferryBookingPresenterProvider);
  }

  @Override
  public void injectMembers(FerryBookingDetailsActivity instance) {
    // Each injection calls get() again, so whether instances are shared depends on the provider's
    // scope.
    injectFerryBookingPresenter(instance, ferryBookingPresenterProvider.get());
  }

  public static void injectFerryBookingPresenter(
      FerryBookingDetailsActivity instance,
      TripDetailsContract.FerryBookingPresenter ferryBookingPresenter) {
    instance.ferryBookingPresenter = ferryBookingPresenter;
  }
}
