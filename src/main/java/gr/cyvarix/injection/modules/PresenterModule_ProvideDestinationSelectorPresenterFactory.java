/*
 * Supplies the destination selector presenter by resolving four dependencies and passing them in
 * this order to PresenterModule.provideDestinationSelectorPresenter: a FlightApiManager, an
 * Activity, recent-destination preferences and a MainDatabaseHelper. The providers are stored once
 * at construction and never replaced, so every get() resolves them afresh. create() is a static
 * shortcut to the constructor, and the proxy method runs the same module call with values supplied
 * directly. Any null coming back from the module is turned into an exception rather than returned.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.DestinationSelectorContract;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.helpers.db.MainDatabaseHelper;
import gr.cyvarix.tools.storage.RecentDestinationsSharedPreferences;

import javax.inject.Provider;

public final class PresenterModule_ProvideDestinationSelectorPresenterFactory implements Factory<DestinationSelectorContract.Presenter> {
  private final PresenterModule module;

  private final Provider<FlightApiManager> flightApiManagerProvider;

  private final Provider<Activity> activityProvider;

  /**
   * The preferences store is passed third; its position must match the module method's parameter
   * order.
   */
  private final Provider<RecentDestinationsSharedPreferences> recentDestinationsSharedPreferencesProvider;

  private final Provider<MainDatabaseHelper> mainDatabaseHelperProvider;

  public PresenterModule_ProvideDestinationSelectorPresenterFactory(PresenterModule module,
      Provider<FlightApiManager> flightApiManagerProvider,
      Provider<Activity> activityProvider,
      Provider<RecentDestinationsSharedPreferences> recentDestinationsSharedPreferencesProvider,
      Provider<MainDatabaseHelper> mainDatabaseHelperProvider) {
    this.module = module;
    this.flightApiManagerProvider = flightApiManagerProvider;
    this.activityProvider = activityProvider;
    this.recentDestinationsSharedPreferencesProvider = recentDestinationsSharedPreferencesProvider;
    this.mainDatabaseHelperProvider = mainDatabaseHelperProvider;
  }

  @Override
  public DestinationSelectorContract.Presenter get() {
    // Java evaluates these provider calls left to right, so the flight manager is resolved first
    // and the database helper last before the module runs. A null presenter throws
    // NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideDestinationSelectorPresenter(flightApiManagerProvider.get(), activityProvider.get(), recentDestinationsSharedPreferencesProvider.get(), mainDatabaseHelperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideDestinationSelectorPresenterFactory create(
      PresenterModule module, Provider<FlightApiManager> flightApiManagerProvider,
      Provider<Activity> activityProvider,
      Provider<RecentDestinationsSharedPreferences> recentDestinationsSharedPreferencesProvider,
      Provider<MainDatabaseHelper> mainDatabaseHelperProvider) {
    return new PresenterModule_ProvideDestinationSelectorPresenterFactory(module, flightApiManagerProvider, activityProvider, recentDestinationsSharedPreferencesProvider, mainDatabaseHelperProvider);
  }

  /**
   * Skips the providers entirely and forwards the arguments unchanged, in the same order as get().
   */
  public static DestinationSelectorContract.Presenter proxyProvideDestinationSelectorPresenter(
      PresenterModule instance, FlightApiManager flightApiManager, Activity activity,
      RecentDestinationsSharedPreferences recentDestinationsSharedPreferences,
      MainDatabaseHelper mainDatabaseHelper) {
    return Preconditions.checkNotNull(instance.provideDestinationSelectorPresenter(flightApiManager, activity, recentDestinationsSharedPreferences, mainDatabaseHelper), "Cannot return null from a non-@Nullable @Provides method");
  }
}
