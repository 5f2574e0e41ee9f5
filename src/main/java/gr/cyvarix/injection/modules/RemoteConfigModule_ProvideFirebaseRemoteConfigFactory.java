/*
 * Supplies FirebaseRemoteConfig by calling RemoteConfigModule.provideFirebaseRemoteConfig on each
 * get(). That call fetches the library's shared instance and applies its settings again every
 * time. A null return raises a NullPointerException with a fixed message. create() wraps the
 * constructor, and the static proxy method performs the same checked call on a given module.
 */
package gr.cyvarix.injection.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigModule_ProvideFirebaseRemoteConfigFactory implements Factory<FirebaseRemoteConfig> {
  private final RemoteConfigModule module;

  public RemoteConfigModule_ProvideFirebaseRemoteConfigFactory(RemoteConfigModule module) {
    this.module = module;
  }

  @Override
  public FirebaseRemoteConfig get() {
    return Preconditions.checkNotNull(
        module.provideFirebaseRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteConfigModule_ProvideFirebaseRemoteConfigFactory create(
      RemoteConfigModule module) {
    return new RemoteConfigModule_ProvideFirebaseRemoteConfigFactory(module);
  }

  public static FirebaseRemoteConfig proxyProvideFirebaseRemoteConfig(RemoteConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseRemoteConfig(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
