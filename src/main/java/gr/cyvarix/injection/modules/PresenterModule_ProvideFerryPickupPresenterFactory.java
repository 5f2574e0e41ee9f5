/*
 * Builds a presenter of the ferry checkout contract type from a FerryTicketPickupManager and an
 * Activity. Both are pulled from providers on each get() and handed to
 * PresenterModule.provideFerryPickupPresenter. The static proxy makes the same call with supplied
 * values, and both paths throw instead of returning null.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.ferries.FerryCheckoutContract;
import gr.cyvarix.externalServices.ferry.FerryTicketPickupManager;

import javax.inject.Provider;

public final class PresenterModule_ProvideFerryPickupPresenterFactory implements Factory<FerryCheckoutContract.Presenter> {
  private final PresenterModule module;

  /**
   * The manager is passed first to the module, ahead of the Activity.
   */
  private final Provider<FerryTicketPickupManager> ferryTicketPickupManagerProvider;

  private final Provider<Activity> contextProvider;

  public PresenterModule_ProvideFerryPickupPresenterFactory(PresenterModule module,
      Provider<FerryTicketPickupManager> ferryTicketPickupManagerProvider,
      Provider<Activity> contextProvider) {
    this.module = module;
    this.ferryTicketPickupManagerProvider = ferryTicketPickupManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FerryCheckoutContract.Presenter get() {
    // Both dependencies are looked up again on every call. A null presenter from the module throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideFerryPickupPresenter(ferryTicketPickupManagerProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideFerryPickupPresenterFactory create(PresenterModule module,
      Provider<FerryTicketPickupManager> ferryTicketPickupManagerProvider,
      Provider<Activity> contextProvider) {
    return new PresenterModule_ProvideFerryPickupPresenterFactory(module, ferryTicketPickupManagerProvider, contextProvider);
  }

  /**
   * Direct-argument form; the activity parameter fills the same slot that contextProvider fills in
   * get().
   */
  public static FerryCheckoutContract.Presenter proxyProvideFerryPickupPresenter(
      PresenterModule instance, FerryTicketPickupManager ferryTicketPickupManager,
      Activity activity) {
    return Preconditions.checkNotNull(instance.provideFerryPickupPresenter(ferryTicketPickupManager, activity), "Cannot return null from a non-@Nullable @Provides method");
  }
}
