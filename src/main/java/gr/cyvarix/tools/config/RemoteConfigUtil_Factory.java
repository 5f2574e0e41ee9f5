/*
 * A Dagger factory that builds a new RemoteConfigUtil on each get(), taking a FirebaseRemoteConfig
 * from the provider at that moment. create() wraps a provider in a factory.
 */
package gr.cyvarix.tools.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteConfigUtil_Factory implements Factory<RemoteConfigUtil> {
  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RemoteConfigUtil_Factory(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public RemoteConfigUtil get() {
    return new RemoteConfigUtil(firebaseRemoteConfigProvider.get());
  }

  public static RemoteConfigUtil_Factory create(
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new RemoteConfigUtil_Factory(firebaseRemoteConfigProvider);
  }
}
