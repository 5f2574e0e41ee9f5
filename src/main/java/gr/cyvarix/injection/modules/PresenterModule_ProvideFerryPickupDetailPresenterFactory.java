/*
 * Produces the ferry ticket pickup detail presenter from notification preferences and an Activity.
 * Both are resolved through providers and passed to
 * PresenterModule.provideFerryPickupDetailPresenter. The static proxy does the same with values
 * already in hand, and neither path lets a null presenter through.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.ferries.FerryTicketPickupDetailContract;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import javax.inject.Provider;

public final class PresenterModule_ProvideFerryPickupDetailPresenterFactory implements Factory<FerryTicketPickupDetailContract.Presenter> {
  private final PresenterModule module;

  /**
   * Notification preferences store, supplied first to the module.
   */
  private final Provider<NotificationSharedPreferences> notificationSharedPreferencesProvider;

  private final Provider<Activity> contextProvider;

  public PresenterModule_ProvideFerryPickupDetailPresenterFactory(PresenterModule module,
      Provider<NotificationSharedPreferences> notificationSharedPreferencesProvider,
      Provider<Activity> contextProvider) {
    this.module = module;
    this.notificationSharedPreferencesProvider = notificationSharedPreferencesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public FerryTicketPickupDetailContract.Presenter get() {
    // The preferences are resolved before the Activity, matching the module's parameter order. If
    // the module yields null, NullPointerException is thrown with this message.
    return Preconditions.checkNotNull(module.provideFerryPickupDetailPresenter(notificationSharedPreferencesProvider.get(), contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor, taking identical arguments.
   */
  public static PresenterModule_ProvideFerryPickupDetailPresenterFactory create(
      PresenterModule module,
      Provider<NotificationSharedPreferences> notificationSharedPreferencesProvider,
      Provider<Activity> contextProvider) {
    return new PresenterModule_ProvideFerryPickupDetailPresenterFactory(module, notificationSharedPreferencesProvider, contextProvider);
  }

  /**
   * Takes the module instance and both dependencies directly and applies the same null check as
   * get().
   */
  public static FerryTicketPickupDetailContract.Presenter proxyProvideFerryPickupDetailPresenter(
      PresenterModule instance, NotificationSharedPreferences notificationSharedPreferences,
      Activity context) {
    return Preconditions.checkNotNull(instance.provideFerryPickupDetailPresenter(notificationSharedPreferences, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
