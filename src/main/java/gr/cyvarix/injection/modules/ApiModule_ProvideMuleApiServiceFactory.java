/*
 * Supplies a MetaApiService by passing a Retrofit from the provider to
 * ApiModule.provideMuleApiService on each get() and rejecting a null result with
 * NullPointerException. create builds the factory from a module and provider, and the static proxy
 * makes the same module call and check with a Retrofit the caller supplies.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.MetaApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideMuleApiServiceFactory implements Factory<MetaApiService> {
  private final ApiModule module;

  /**
   * Not called by the constructor; the Retrofit is fetched only when get() runs.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideMuleApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MetaApiService get() {
    return Preconditions.checkNotNull(
        module.provideMuleApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideMuleApiServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideMuleApiServiceFactory(module, retrofitProvider);
  }

  public static MetaApiService proxyProvideMuleApiService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideMuleApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
