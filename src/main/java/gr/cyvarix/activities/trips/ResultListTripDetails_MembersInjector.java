/*
 * Dagger members injector for ResultListTripDetails that fills its package-private presenter field
 * from a Provider. Each injectMembers call takes a fresh value from the provider. The static
 * injectPresenter lets a caller assign a presenter it already holds.
 */
package gr.cyvarix.activities.trips;

import dagger.MembersInjector;

import gr.cyvarix.contracts.trips.TripDetailsContract;

import javax.inject.Provider;

public final class ResultListTripDetails_MembersInjector implements MembersInjector<ResultListTripDetails> {
  private final Provider<TripDetailsContract.Presenter> presenterProvider;

  public ResultListTripDetails_MembersInjector(Provider<TripDetailsContract.Presenter> presenterProvider) {

    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ResultListTripDetails> create(Provider<TripDetailsContract.Presenter> presenterProvider) {

      return new ResultListTripDetails_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ResultListTripDetails instance) {

    // Calls get once per injection, so the provider's scoping decides whether activities share one
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ResultListTripDetails instance, TripDetailsContract.Presenter presenter) {

    instance.presenter = presenter;
  }
}
