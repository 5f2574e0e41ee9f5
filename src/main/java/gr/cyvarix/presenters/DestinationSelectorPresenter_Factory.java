/*
 * Supplies DestinationSelectorPresenter instances to Dagger. It holds one provider for each of the
 * four constructor arguments: the flight API manager, recent-destination preferences, the activity
 * and the main database helper. get asks each provider for a value on every call and builds a new
 * presenter from them. create is a static shorthand for the constructor with the same argument
 * order.
 */
package gr.cyvarix.presenters;

import android.app.Activity;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.helpers.db.MainDatabaseHelper;
import gr.cyvarix.tools.storage.RecentDestinationsSharedPreferences;

import javax.inject.Provider;

public final class DestinationSelectorPresenter_Factory
    implements Factory<DestinationSelectorPresenter> {
  private final Provider<FlightApiManager> flightApiManagerProvider;

  private final Provider<RecentDestinationsSharedPreferences>
      recentDestinationsSharedPreferencesProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<MainDatabaseHelper> mainDatabaseHelperProvider;

  public DestinationSelectorPresenter_Factory(
      Provider<FlightApiManager> flightApiManagerProvider,
      Provider<RecentDestinationsSharedPreferences> recentDestinationsSharedPreferencesProvider,
      Provider<Activity> activityProvider,
      Provider<MainDatabaseHelper> mainDatabaseHelperProvider) {
    this.flightApiManagerProvider = flightApiManagerProvider;
    this.recentDestinationsSharedPreferencesProvider = recentDestinationsSharedPreferencesProvider;
    this.activityProvider = activityProvider;
    this.mainDatabaseHelperProvider = mainDatabaseHelperProvider;
  }

  @Override
  public DestinationSelectorPresenter get() {
    // The arguments follow the presenter constructor's order. The activity from the provider must
    // implement the selector view, because the presenter casts it without a check.
    return new DestinationSelectorPresenter(
        flightApiManagerProvider.get(),
        recentDestinationsSharedPreferencesProvider.get(),
        activityProvider.get(),
        mainDatabaseHelperProvider.get());
  }

  public static DestinationSelectorPresenter_Factory create(
      Provider<FlightApiManager> flightApiManagerProvider,
      Provider<RecentDestinationsSharedPreferences> recentDestinationsSharedPreferencesProvider,
      Provider<Activity> activityProvider,
      Provider<MainDatabaseHelper> mainDatabaseHelperProvider) {
    return new DestinationSelectorPresenter_Factory(
        flightApiManagerProvider,
        recentDestinationsSharedPreferencesProvider,
        activityProvider,
        mainDatabaseHelperProvider);
  }
}
