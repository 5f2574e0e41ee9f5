/*
 * Dagger members injector that fills PassengerEditActivity's package-access userApiManager field.
 * injectMembers asks the provider for a value on each call and passes it to the static
 * injectUserApiManager, which assigns the field.
 */
package gr.cyvarix.activities.user;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.user.UserProfileApiManager;

import javax.inject.Provider;

public final class PassengerEditActivity_MembersInjector implements MembersInjector<PassengerEditActivity> {
  private final Provider<UserProfileApiManager> userApiManagerProvider;

  public PassengerEditActivity_MembersInjector(Provider<UserProfileApiManager> userApiManagerProvider) {
    this.userApiManagerProvider = userApiManagerProvider;
  }

  public static MembersInjector<PassengerEditActivity> create(Provider<UserProfileApiManager> userApiManagerProvider) {
    return new PassengerEditActivity_MembersInjector(userApiManagerProvider);
  }

  @Override
  public void injectMembers(PassengerEditActivity instance) {
    injectUserApiManager(instance, userApiManagerProvider.get());
  }

  /**
   * Must share the activity's package to reach the non-private field.
   */
  public static void injectUserApiManager(PassengerEditActivity instance, UserProfileApiManager userApiManager) {
    instance.userApiManager = userApiManager;
  }
}
