/*
 * Dagger members injector for FlightBookingActivity: each injectMembers call takes one instance
 * from each of its two providers and writes it into the activity's matching @Inject field. The
 * static inject methods assign the fields directly, so those fields must stay visible within the
 * package.
 */
package gr.cyvarix.activities.user;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.externalServices.user.UserBookingApiManager;

import javax.inject.Provider;

public final class FlightBookingActivity_MembersInjector implements MembersInjector<FlightBookingActivity> {
  private final Provider<FlightApiManager> flightApiManagerProvider;

  private final Provider<UserBookingApiManager> userApiManagerProvider;

  public FlightBookingActivity_MembersInjector(
      Provider<FlightApiManager> flightApiManagerProvider,
      Provider<UserBookingApiManager> userApiManagerProvider) {
    this.flightApiManagerProvider = flightApiManagerProvider;
    this.userApiManagerProvider = userApiManagerProvider;
  }

  public static MembersInjector<FlightBookingActivity> create(
      Provider<FlightApiManager> flightApiManagerProvider,
      Provider<UserBookingApiManager> userApiManagerProvider) {
    return new FlightBookingActivity_MembersInjector(flightApiManagerProvider, userApiManagerProvider);
  }

  /**
   * Used by activityComponent().inject(this) in onCreate, so the managers are set before the
   * activity first uses them.
   */
  @Override
  public void injectMembers(FlightBookingActivity instance) {
    injectFlightApiManager(instance, flightApiManagerProvider.get());
    injectUserApiManager(instance, userApiManagerProvider.get());
  }

  public static void injectFlightApiManager(FlightBookingActivity instance,
      FlightApiManager flightApiManager) {
    instance.flightApiManager = flightApiManager;
  }

  public static void injectUserApiManager(FlightBookingActivity instance,
      UserBookingApiManager userApiManager) {
    instance.userApiManager = userApiManager;
  }
}
