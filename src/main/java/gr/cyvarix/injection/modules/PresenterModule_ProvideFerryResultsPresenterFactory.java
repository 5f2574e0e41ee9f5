/*
 * Supplies the ferry results presenter by resolving an Activity, a FerryApiManager and a
 * FerryDataManager through providers and passing them, in that order, to
 * PresenterModule.provideFerryResultsPresenter. The factory caches nothing beyond the providers
 * themselves, so every get() repeats the lookups. A static proxy offers the same construction from
 * explicit values, and both paths reject a null result from the module.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.ferries.FerryResultsContract;
import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.io.FerryDataManager;

import javax.inject.Provider;

public final class PresenterModule_ProvideFerryResultsPresenterFactory implements Factory<FerryResultsContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Activity> contextProvider;

  private final Provider<FerryApiManager> ferryApiManagerProvider;

  /**
   * The data manager is passed last; the seating factory takes the same three dependency types in
   * the same order.
   */
  private final Provider<FerryDataManager> ferryDataManagerProvider;

  public PresenterModule_ProvideFerryResultsPresenterFactory(PresenterModule module,
      Provider<Activity> contextProvider, Provider<FerryApiManager> ferryApiManagerProvider,
      Provider<FerryDataManager> ferryDataManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ferryApiManagerProvider = ferryApiManagerProvider;
    this.ferryDataManagerProvider = ferryDataManagerProvider;
  }

  @Override
  public FerryResultsContract.Presenter get() {
    // Java evaluates the arguments left to right, so the Activity is resolved first, then the API
    // manager, then the data manager. A null from the module becomes a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.provideFerryResultsPresenter(contextProvider.get(), ferryApiManagerProvider.get(), ferryDataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideFerryResultsPresenterFactory create(PresenterModule module,
      Provider<Activity> contextProvider, Provider<FerryApiManager> ferryApiManagerProvider,
      Provider<FerryDataManager> ferryDataManagerProvider) {
    return new PresenterModule_ProvideFerryResultsPresenterFactory(module, contextProvider, ferryApiManagerProvider, ferryDataManagerProvider);
  }

  public static FerryResultsContract.Presenter proxyProvideFerryResultsPresenter(
      PresenterModule instance, Activity context, FerryApiManager ferryApiManager,
      FerryDataManager ferryDataManager) {
    return Preconditions.checkNotNull(instance.provideFerryResultsPresenter(context, ferryApiManager, ferryDataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
