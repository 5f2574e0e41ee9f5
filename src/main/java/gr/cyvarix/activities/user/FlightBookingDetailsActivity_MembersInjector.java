/*
 * Supplies a FlightBookingDetailsActivity with its flight booking presenter. The injector holds a
 * Provider, and each injectMembers call takes one presenter from it. It then writes that presenter
 * straight into the activity's tripDetailsPresenter field through the static helper.
 */
package gr.cyvarix.activities.user;

import dagger.MembersInjector;

import gr.cyvarix.contracts.trips.TripDetailsContract;

import javax.inject.Provider;

public final class FlightBookingDetailsActivity_MembersInjector implements MembersInjector<FlightBookingDetailsActivity> {
  private final Provider<TripDetailsContract.FlightBookingPresenter> tripDetailsPresenterProvider;

  public FlightBookingDetailsActivity_MembersInjector(Provider<TripDetailsContract.FlightBookingPresenter> tripDetailsPresenterProvider) {
    this.tripDetailsPresenterProvider = tripDetailsPresenterProvider;
  }

  public static MembersInjector<FlightBookingDetailsActivity> create(Provider<TripDetailsContract.FlightBookingPresenter> tripDetailsPresenterProvider) {
    return new FlightBookingDetailsActivity_MembersInjector(tripDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(FlightBookingDetailsActivity instance) {
    // The provider is asked again on every call, so whether two injections share a presenter
    // depends on how that provider is scoped.
    injectTripDetailsPresenter(instance, tripDetailsPresenterProvider.get());
  }

  public static void injectTripDetailsPresenter(FlightBookingDetailsActivity instance,
      TripDetailsContract.FlightBookingPresenter tripDetailsPresenter) {
    instance.tripDetailsPresenter = tripDetailsPresenter;
  }
}
