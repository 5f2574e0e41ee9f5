/*
 * Sets the activity's userApiManager field from a provider each time injectMembers is called.
 */
package gr.cyvarix.activities.user;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.user.UserApiManager;

import javax.inject.Provider;

public final class UserDashboardEditActivity_MembersInjector implements MembersInjector<UserDashboardEditActivity> {
  private final Provider<UserApiManager> userApiManagerProvider;

  public UserDashboardEditActivity_MembersInjector(Provider<UserApiManager> userApiManagerProvider) {
    this.userApiManagerProvider = userApiManagerProvider;
  }

  public static MembersInjector<UserDashboardEditActivity> create(
      Provider<UserApiManager> userApiManagerProvider) {
    return new UserDashboardEditActivity_MembersInjector(userApiManagerProvider);
  }

  @Override
  public void injectMembers(UserDashboardEditActivity instance) {
    // Calls get() afresh on each injection, so whether instances are shared depends on the
    // provider.
    injectUserApiManager(instance, userApiManagerProvider.get());
  }

  public static void injectUserApiManager(UserDashboardEditActivity instance,
      UserApiManager userApiManager) {
    // Direct assignment from another class is why the @Inject field in the activity cannot be
    // private.
    instance.userApiManager = userApiManager;
  }
}
