/*
 * Dagger members injector for RegisterFragment: create wraps a provider of UserApiManager, and
 * injectMembers takes one instance from it on each call and writes it into the fragment's
 * package-private userApiManager field. The static injectUserApiManager performs that assignment
 * with an instance already in hand.
 */
package gr.cyvarix.fragments.user;

import dagger.MembersInjector;

import gr.cyvarix.externalServices.user.UserApiManager;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<UserApiManager> userApiManagerProvider;

  public RegisterFragment_MembersInjector(Provider<UserApiManager> userApiManagerProvider) {
    this.userApiManagerProvider = userApiManagerProvider;
  }

  public static MembersInjector<RegisterFragment> create(
      Provider<UserApiManager> userApiManagerProvider) {
    return new RegisterFragment_MembersInjector(userApiManagerProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    injectUserApiManager(instance, userApiManagerProvider.get());
  }

  public static void injectUserApiManager(
      RegisterFragment instance, UserApiManager userApiManager) {
    instance.userApiManager = userApiManager;
  }
}
