/*
 * Fills the userApiManager field of a UserDashboardActivity from a provider, asking the provider
 * for a value on every injectMembers call.
 */
package gr.cyvarix.activities.user;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.user.UserApiManager;

import javax.inject.Provider;

public final class UserDashboardActivity_MembersInjector implements MembersInjector<UserDashboardActivity> {
  private final Provider<UserApiManager> userApiManagerProvider;

  public UserDashboardActivity_MembersInjector(Provider<UserApiManager> userApiManagerProvider) {  
    this.userApiManagerProvider = userApiManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<UserDashboardActivity> create(
      Provider<UserApiManager> userApiManagerProvider) {  
      return new UserDashboardActivity_MembersInjector(userApiManagerProvider);
  }

  @Override
  public void injectMembers(UserDashboardActivity instance) {  
    injectUserApiManager(instance, userApiManagerProvider.get());
  }

  public static void injectUserApiManager(
      UserDashboardActivity instance,
      UserApiManager userApiManager) {
    // Plain field assignment works because the field is package-private and this class shares the
    // activity's package.
    instance.userApiManager = userApiManager;
  }
}
