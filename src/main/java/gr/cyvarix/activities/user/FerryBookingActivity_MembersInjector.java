/*
 * Writes the booking-list presenter into FerryBookingActivity's package-visible field.
 * injectMembers asks the provider for an instance on every call and hands it to the static
 * injectFerryBookingPresenter, which does the assignment. The static method can also be called
 * directly to put any presenter into an instance. The create factory only wraps the same provider.
 */
package gr.cyvarix.activities.user;

import dagger.MembersInjector;

import gr.cyvarix.contracts.ferries.BookingListContract;

import javax.inject.Provider;

public final class FerryBookingActivity_MembersInjector
    implements MembersInjector<FerryBookingActivity> {
  private final Provider<BookingListContract.Presenter> ferryBookingPresenterProvider;

  public FerryBookingActivity_MembersInjector(
      Provider<BookingListContract.Presenter> ferryBookingPresenterProvider) {
    this.ferryBookingPresenterProvider = ferryBookingPresenterProvider;
  }

  public static MembersInjector<FerryBookingActivity> create(
      Provider<BookingListContract.Presenter> ferryBookingPresenterProvider) {
    return new FerryBookingActivity_MembersInjector(ferryBookingPresenterProvider);
  }

  @Override
  public void injectMembers(FerryBookingActivity instance) {
    // Calls get() once per injection; whether repeated injections share one presenter depends on
    // the provider's scope.
    injectFerryBookingPresenter(instance, ferryBookingPresenterProvider.get());
  }

  public static void injectFerryBookingPresenter(
      FerryBookingActivity instance, BookingListContract.Presenter ferryBookingPresenter) {
    instance.ferryBookingPresenter = ferryBookingPresenter;
  }
}
