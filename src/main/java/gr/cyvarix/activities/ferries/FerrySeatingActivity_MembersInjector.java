/*
 * Sets the presenter field of a FerrySeatingActivity from a Dagger Provider. create wraps the
 * provider in an injector, and injectMembers fetches one presenter per call and passes it to the
 * static injectFerrySeatingPresenter. That static method writes the field directly and can also be
 * called on its own.
 */
package gr.cyvarix.activities.ferries;

import dagger.MembersInjector;

import gr.cyvarix.contracts.ferries.FerrySeatingContract;

import javax.inject.Provider;

public final class FerrySeatingActivity_MembersInjector implements MembersInjector<FerrySeatingActivity> {
  private final Provider<FerrySeatingContract.Presenter> ferrySeatingPresenterProvider;

  public FerrySeatingActivity_MembersInjector(
      Provider<FerrySeatingContract.Presenter> ferrySeatingPresenterProvider) {
    this.ferrySeatingPresenterProvider = ferrySeatingPresenterProvider;
  }

  public static MembersInjector<FerrySeatingActivity> create(
      Provider<FerrySeatingContract.Presenter> ferrySeatingPresenterProvider) {
    return new FerrySeatingActivity_MembersInjector(ferrySeatingPresenterProvider);
  }

  @Override
  public void injectMembers(FerrySeatingActivity instance) {
    // get() runs on every injection, so whether two activities share a presenter depends on the
    // provider's scope.
    injectFerrySeatingPresenter(instance, ferrySeatingPresenterProvider.get());
  }

  public static void injectFerrySeatingPresenter(FerrySeatingActivity instance,
      FerrySeatingContract.Presenter ferrySeatingPresenter) {
    instance.ferrySeatingPresenter = ferrySeatingPresenter;
  }
}
