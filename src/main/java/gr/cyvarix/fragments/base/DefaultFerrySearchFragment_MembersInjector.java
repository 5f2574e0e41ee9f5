/*
 * Fills the presenter and database fields of a DefaultFerrySearchFragment from two Providers, as a
 * Dagger MembersInjector. create builds the injector from both providers. Each injectMembers call
 * asks each provider for a value and hands it to the matching static setter. The setters write the
 * fragment's fields directly, so those fields must be reachable from this package.
 */
package gr.cyvarix.fragments.base;

import dagger.MembersInjector;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.contracts.ferries.FerrySearchFragmentContract;

import javax.inject.Provider;

public final class DefaultFerrySearchFragment_MembersInjector implements MembersInjector<DefaultFerrySearchFragment> {
  private final Provider<FerrySearchFragmentContract.Presenter> ferrySearchFragmentPresenterProvider;

  private final Provider<AppDatabase> dbProvider;

  public DefaultFerrySearchFragment_MembersInjector(
      Provider<FerrySearchFragmentContract.Presenter> ferrySearchFragmentPresenterProvider,
      Provider<AppDatabase> dbProvider) {
    this.ferrySearchFragmentPresenterProvider = ferrySearchFragmentPresenterProvider;
    this.dbProvider = dbProvider;
  }

  public static MembersInjector<DefaultFerrySearchFragment> create(
      Provider<FerrySearchFragmentContract.Presenter> ferrySearchFragmentPresenterProvider,
      Provider<AppDatabase> dbProvider) {
    return new DefaultFerrySearchFragment_MembersInjector(ferrySearchFragmentPresenterProvider, dbProvider);
  }

  @Override
  public void injectMembers(DefaultFerrySearchFragment instance) {
    // The presenter is set before the database; each call asks the providers again, so whether the
    // same instance comes back depends on how each provider is bound.
    injectFerrySearchFragmentPresenter(instance, ferrySearchFragmentPresenterProvider.get());
    injectDb(instance, dbProvider.get());
  }

  public static void injectFerrySearchFragmentPresenter(DefaultFerrySearchFragment instance,
      FerrySearchFragmentContract.Presenter ferrySearchFragmentPresenter) {
    // Plain field writes with no null check, so a null from a provider is stored as is.
    instance.ferrySearchFragmentPresenter = ferrySearchFragmentPresenter;
  }

  public static void injectDb(DefaultFerrySearchFragment instance, AppDatabase db) {
    instance.db = db;
  }
}
