/*
 * Produces the ferry seating presenter from an Activity, a FerryApiManager and a FerryDataManager,
 * fetched from providers and passed to PresenterModule.provideFerrySeatingPresenter. Its
 * dependencies match the ferry results factory in type and order; only the module method that runs
 * differs. The static proxy reaches the same method with values supplied directly, and both paths
 * refuse null.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.ferries.FerrySeatingContract;
import gr.cyvarix.externalServices.ferry.FerryApiManager;
import gr.cyvarix.io.FerryDataManager;

import javax.inject.Provider;

public final class PresenterModule_ProvideFerrySeatingPresenterFactory implements Factory<FerrySeatingContract.Presenter> {
  private final PresenterModule module;

  private final Provider<Activity> contextProvider;

  private final Provider<FerryApiManager> ferryApiManagerProvider;

  private final Provider<FerryDataManager> ferryDataManagerProvider;

  /**
   * Stores the three providers without calling them; no dependency is resolved until get().
   */
  public PresenterModule_ProvideFerrySeatingPresenterFactory(PresenterModule module,
      Provider<Activity> contextProvider, Provider<FerryApiManager> ferryApiManagerProvider,
      Provider<FerryDataManager> ferryDataManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.ferryApiManagerProvider = ferryApiManagerProvider;
    this.ferryDataManagerProvider = ferryDataManagerProvider;
  }

  @Override
  public FerrySeatingContract.Presenter get() {
    // Every call resolves all three providers again before the module builds the presenter. A null
    // return throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideFerrySeatingPresenter(contextProvider.get(), ferryApiManagerProvider.get(), ferryDataManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideFerrySeatingPresenterFactory create(PresenterModule module,
      Provider<Activity> contextProvider, Provider<FerryApiManager> ferryApiManagerProvider,
      Provider<FerryDataManager> ferryDataManagerProvider) {
    return new PresenterModule_ProvideFerrySeatingPresenterFactory(module, contextProvider, ferryApiManagerProvider, ferryDataManagerProvider);
  }

  /**
   * Provider-free variant with the same argument order and null rule.
   */
  public static FerrySeatingContract.Presenter proxyProvideFerrySeatingPresenter(
      PresenterModule instance, Activity context, FerryApiManager ferryApiManager,
      FerryDataManager ferryDataManager) {
    return Preconditions.checkNotNull(instance.provideFerrySeatingPresenter(context, ferryApiManager, ferryDataManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
