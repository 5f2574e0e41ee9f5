/*
 * Supplies ImportFlightBookingActivity's userApiManager field from a Provider. Each injectMembers
 * call asks the provider for an instance; the static injectUserApiManager sets the field directly
 * from a given instance.
 */
package gr.cyvarix.activities.user;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.user.UserBookingApiManager;

import javax.inject.Provider;

public final class ImportFlightBookingActivity_MembersInjector
    implements MembersInjector<ImportFlightBookingActivity> {
  private final Provider<UserBookingApiManager> userApiManagerProvider;

  public ImportFlightBookingActivity_MembersInjector(
      Provider<UserBookingApiManager> userApiManagerProvider) {
    this.userApiManagerProvider = userApiManagerProvider;
  }

  public static MembersInjector<ImportFlightBookingActivity> create(
      Provider<UserBookingApiManager> userApiManagerProvider) {
    return new ImportFlightBookingActivity_MembersInjector(userApiManagerProvider);
  }

  @Override
  public void injectMembers(ImportFlightBookingActivity instance) {
    // The provider is queried on every injection, so what each activity instance receives depends
    // on that provider's scope.
    injectUserApiManager(instance, userApiManagerProvider.get());
  }

  public static void injectUserApiManager(
      ImportFlightBookingActivity instance, UserBookingApiManager userApiManager) {
    instance.userApiManager = userApiManager;
  }
}
