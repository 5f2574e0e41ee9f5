/*
 * Creates the ferry search fragment presenter from an AppDatabase, a support Fragment, a
 * FerryApiManager and a FerryDataManager. Each is obtained from its provider and forwarded to
 * PresenterModule.provideFerrySearchFragmentPresenter. Unlike the activity-based factories beside
 * it, the host is supplied as a Fragment, though the field is named contextProvider. create() and
 * the static proxy offer constructor-free and provider-free ways to reach the same module call,
 * and every path throws rather than returning a null presenter.
 */
package gr.cyvarix.injection.modules;

import android.support.v4.app.Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.contracts.ferries.FerrySearchFragmentContract;
import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.io.FerryDataManager;

import javax.inject.Provider;

public final class PresenterModule_ProvideFerrySearchFragmentPresenterFactory implements Factory<FerrySearchFragmentContract.Presenter> {
  private final PresenterModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  /**
   * Yields the support-library Fragment that is passed second to the module.
   */
  private final Provider<Fragment> contextProvider;

  private final Provider<FerryApiManager> ferryApiManagerProvider;

  private final Provider<FerryDataManager> ferryDataManagerProvider;

  public PresenterModule_ProvideFerrySearchFragmentPresenterFactory(PresenterModule module,
      Provider<AppDatabase> appDatabaseProvider, Provider<Fragment> contextProvider,
      Provider<FerryApiManager> ferryApiManagerProvider,
      Provider<FerryDataManager> ferryDataManagerProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.contextProvider = contextProvider;
    this.ferryApiManagerProvider = ferryApiManagerProvider;
    this.ferryDataManagerProvider = ferryDataManagerProvider;
  }

  @Override
  public FerrySearchFragmentContract.Presenter get() {
    // Four lookups run in argument order on each call, starting with the database. A null
    // presenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFerrySearchFragmentPresenter(appDatabaseProvider.get(), contextProvider.get(), ferryApiManagerProvider.get(), ferryDataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideFerrySearchFragmentPresenterFactory create(
      PresenterModule module, Provider<AppDatabase> appDatabaseProvider,
      Provider<Fragment> contextProvider, Provider<FerryApiManager> ferryApiManagerProvider,
      Provider<FerryDataManager> ferryDataManagerProvider) {
    return new PresenterModule_ProvideFerrySearchFragmentPresenterFactory(module, appDatabaseProvider, contextProvider, ferryApiManagerProvider, ferryDataManagerProvider);
  }

  /**
   * Takes the resolved database, fragment and managers directly, in the same order as get().
   */
  public static FerrySearchFragmentContract.Presenter proxyProvideFerrySearchFragmentPresenter(
      PresenterModule instance, AppDatabase appDatabase, Fragment context,
      FerryApiManager ferryApiManager, FerryDataManager ferryDataManager) {
    return Preconditions.checkNotNull(instance.provideFerrySearchFragmentPresenter(appDatabase, context, ferryApiManager, ferryDataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
