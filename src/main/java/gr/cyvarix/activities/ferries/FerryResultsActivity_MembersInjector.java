/*
 * Fills the two injected fields of a FerryResultsActivity through Dagger's MembersInjector. The
 * providers are handed in once, through the constructor or create. Each injectMembers call then
 * asks every provider for a value, the data manager first and the presenter second. Each value
 * goes to its static setter, which writes the activity's field directly. The setters need the
 * fields to be reachable from this package.
 */
package gr.cyvarix.activities.ferries;

import dagger.MembersInjector;

import gr.cyvarix.contracts.ferries.FerryResultsContract;
import gr.cyvarix.io.FerryDataManager;

import javax.inject.Provider;

public final class FerryResultsActivity_MembersInjector implements MembersInjector<FerryResultsActivity> {
  private final Provider<FerryDataManager> ferryDataManagerProvider;

  private final Provider<FerryResultsContract.Presenter> ferryResultsPresenterProvider;

  public FerryResultsActivity_MembersInjector(Provider<FerryDataManager> ferryDataManagerProvider,
      Provider<FerryResultsContract.Presenter> ferryResultsPresenterProvider) {
    this.ferryDataManagerProvider = ferryDataManagerProvider;
    this.ferryResultsPresenterProvider = ferryResultsPresenterProvider;
  }

  public static MembersInjector<FerryResultsActivity> create(
      Provider<FerryDataManager> ferryDataManagerProvider,
      Provider<FerryResultsContract.Presenter> ferryResultsPresenterProvider) {
    return new FerryResultsActivity_MembersInjector(ferryDataManagerProvider, ferryResultsPresenterProvider);
  }

  @Override
  public void injectMembers(FerryResultsActivity instance) {
    // A fresh get() runs on every injection. Whether two activities share a data manager or a
    // presenter therefore depends on the provider's scope, not on this class.
    injectFerryDataManager(instance, ferryDataManagerProvider.get());
    injectFerryResultsPresenter(instance, ferryResultsPresenterProvider.get());
  }

  public static void injectFerryDataManager(FerryResultsActivity instance,
      FerryDataManager ferryDataManager) {
    instance.ferryDataManager = ferryDataManager;
  }

  public static void injectFerryResultsPresenter(FerryResultsActivity instance,
      FerryResultsContract.Presenter ferryResultsPresenter) {
    instance.ferryResultsPresenter = ferryResultsPresenter;
  }
}
