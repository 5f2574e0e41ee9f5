/*
 * Supplies a FerryApiService built by ApiModule.provideFerryApiService from a Retrofit. get()
 * resolves the Retrofit through its provider each time it runs, then applies a null check that
 * throws NullPointerException with the shown message. The static proxy performs the same module
 * call and check on a Retrofit supplied by the caller.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.FerryApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideFerryApiServiceFactory implements Factory<FerryApiService> {
  private final ApiModule module;

  /**
   * Resolved only inside get(); the constructor stores it without calling it.
   */
  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideFerryApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FerryApiService get() {
    return Preconditions.checkNotNull(
        module.provideFerryApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideFerryApiServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFerryApiServiceFactory(module, retrofitProvider);
  }

  public static FerryApiService proxyProvideFerryApiService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideFerryApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
