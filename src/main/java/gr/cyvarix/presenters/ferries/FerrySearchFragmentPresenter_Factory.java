/*
 * Dagger factory that builds a new FerrySearchFragmentPresenter on every get call. It resolves its
 * four providers at that moment and passes the results to the injected constructor. Whether each
 * dependency is shared or newly created is decided by its provider, not here. get throws
 * IllegalArgumentException if the provided fragment does not implement the search view contract.
 */
package gr.cyvarix.presenters.ferries;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.io.FerryDataManager;

import javax.inject.Provider;

public final class FerrySearchFragmentPresenter_Factory implements Factory<FerrySearchFragmentPresenter> {
  /**
   * Providers are stored unresolved; nothing is requested from them until get is called.
   */
  private final Provider<Fragment> fragmentProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<FerryApiManager> ferryApiManagerProvider;

  private final Provider<FerryDataManager> ferryDataManagerProvider;

  public FerrySearchFragmentPresenter_Factory(Provider<Fragment> fragmentProvider, Provider<AppDatabase> appDatabaseProvider, Provider<FerryApiManager> ferryApiManagerProvider, Provider<FerryDataManager> ferryDataManagerProvider) {
    this.fragmentProvider = fragmentProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.ferryApiManagerProvider = ferryApiManagerProvider;
    this.ferryDataManagerProvider = ferryDataManagerProvider;
  }

  @Override
  public FerrySearchFragmentPresenter get() {
    return new FerrySearchFragmentPresenter(fragmentProvider.get(), appDatabaseProvider.get(), ferryApiManagerProvider.get(), ferryDataManagerProvider.get());
  }

  /**
   * Static entry point used by generated components; it only wraps the four providers.
   */
  public static FerrySearchFragmentPresenter_Factory create(Provider<Fragment> fragmentProvider, Provider<AppDatabase> appDatabaseProvider, Provider<FerryApiManager> ferryApiManagerProvider, Provider<FerryDataManager> ferryDataManagerProvider) {
    return new FerrySearchFragmentPresenter_Factory(fragmentProvider, appDatabaseProvider, ferryApiManagerProvider, ferryDataManagerProvider);
  }
}
