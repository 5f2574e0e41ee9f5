/*
 * Supplies an okhttp3 Interceptor built by ApiModule.provideHeaderInterceptor from an
 * ApplicationConfiguration. get() reads the configuration from its provider at call time, passes
 * it to the module and throws NullPointerException with the shown message on a null result. The
 * static proxy does the same with a configuration the caller hands in.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.configurations.ApplicationConfiguration;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideHeaderInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  /**
   * Read only inside get(), so each interceptor is built from whatever configuration the provider
   * returns at that moment.
   */
  private final Provider<ApplicationConfiguration> appConfigProvider;

  public ApiModule_ProvideHeaderInterceptorFactory(ApiModule module, Provider<ApplicationConfiguration> appConfigProvider) {
    this.module = module;
    this.appConfigProvider = appConfigProvider;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideHeaderInterceptor(appConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideHeaderInterceptorFactory create(ApiModule module, Provider<ApplicationConfiguration> appConfigProvider) {
    return new ApiModule_ProvideHeaderInterceptorFactory(module, appConfigProvider);
  }

  public static Interceptor proxyProvideHeaderInterceptor(ApiModule instance, ApplicationConfiguration appConfig) {
    return Preconditions.checkNotNull(
        instance.provideHeaderInterceptor(appConfig),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
