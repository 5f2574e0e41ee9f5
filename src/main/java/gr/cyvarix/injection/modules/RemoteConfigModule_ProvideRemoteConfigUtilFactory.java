/*
 * Supplies RemoteConfigUtil by first resolving a FirebaseRemoteConfig from the stored provider,
 * then passing it to RemoteConfigModule.provideRemoteConfigUtil, which wraps it in a new util. The
 * factory keeps neither object, so each get() asks the provider again and builds another util.
 * create() wraps the constructor, and the static proxy method takes a FirebaseRemoteConfig that is
 * already resolved.
 */
package gr.cyvarix.injection.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.config.RemoteConfigUtil;

import javax.inject.Provider;

public final class RemoteConfigModule_ProvideRemoteConfigUtilFactory implements Factory<RemoteConfigUtil> {
  private final RemoteConfigModule module;

  private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

  public RemoteConfigModule_ProvideRemoteConfigUtilFactory(RemoteConfigModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    this.module = module;
    this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
  }

  @Override
  public RemoteConfigUtil get() {
    // The provider is called before the module method, so any failure producing the Firebase
    // instance surfaces here before a util exists. A null util becomes a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideRemoteConfigUtil(firebaseRemoteConfigProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RemoteConfigModule_ProvideRemoteConfigUtilFactory create(RemoteConfigModule module,
      Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
    return new RemoteConfigModule_ProvideRemoteConfigUtilFactory(module, firebaseRemoteConfigProvider);
  }

  public static RemoteConfigUtil proxyProvideRemoteConfigUtil(RemoteConfigModule instance,
      FirebaseRemoteConfig firebaseRemoteConfig) {
    return Preconditions.checkNotNull(
        instance.provideRemoteConfigUtil(firebaseRemoteConfig), "Cannot return null from a non-@Nullable @Provides method");
  }
}
