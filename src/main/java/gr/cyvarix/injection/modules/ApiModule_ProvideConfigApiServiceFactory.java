/*
 * Builds a ConfigApiService from a Retrofit: get() asks the Retrofit provider at call time, hands
 * the result to ApiModule.provideConfigApiService and rejects a null return. create wraps a module
 * and provider in a new factory, while the static proxy skips the provider and uses a Retrofit
 * passed in directly.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.ConfigApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideConfigApiServiceFactory implements Factory<ConfigApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideConfigApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ConfigApiService get() {
    // The provider is read inside this call, so each get() sees the Retrofit the provider yields
    // at that moment.
    return Preconditions.checkNotNull(
        module.provideConfigApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideConfigApiServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideConfigApiServiceFactory(module, retrofitProvider);
  }

  public static ConfigApiService proxyProvideConfigApiService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideConfigApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
