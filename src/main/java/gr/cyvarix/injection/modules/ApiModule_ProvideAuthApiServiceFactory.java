/*
 * Builds an AuthApiService for the dependency graph: get() pulls a Retrofit from its provider,
 * passes it to ApiModule.provideAuthApiService and checks the result for null. The static create
 * builds the factory, and the static proxy method runs the same module call and check with a
 * Retrofit the caller already holds.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.AuthApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideAuthApiServiceFactory implements Factory<AuthApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideAuthApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApiService get() {
    // A null service throws NullPointerException carrying this message rather than being injected.
    return Preconditions.checkNotNull(
        module.provideAuthApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideAuthApiServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideAuthApiServiceFactory(module, retrofitProvider);
  }

  public static AuthApiService proxyProvideAuthApiService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideAuthApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
