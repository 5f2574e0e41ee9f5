/*
 * Supplies an ExtrasApi: get() takes a Retrofit from the provider, calls
 * ApiModule.provideExtrasApi with it and checks the result for null. create and the constructor
 * only store the module and provider, so no Retrofit is touched until get() runs.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.ExtrasApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideExtrasApiFactory implements Factory<ExtrasApi> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideExtrasApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ExtrasApi get() {
    return Preconditions.checkNotNull(
        module.provideExtrasApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideExtrasApiFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideExtrasApiFactory(module, retrofitProvider);
  }

  /**
   * Gives code that holds the module and a Retrofit the same null-checked result without going
   * through a provider.
   */
  public static ExtrasApi proxyProvideExtrasApi(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideExtrasApi(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
