/*
 * Supplies a UserApiService: get() asks the provider for a Retrofit, passes it to
 * ApiModule.provideUserApiService and throws NullPointerException with the shown message when the
 * module returns null. create only stores the module and provider, and the static proxy applies
 * the same call and check to a Retrofit given by the caller.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.UserApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideUserApiServiceFactory implements Factory<UserApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideUserApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApiService get() {
    // The Retrofit is fetched here rather than in the constructor, so building the factory needs
    // no Retrofit yet.
    return Preconditions.checkNotNull(
        module.provideUserApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideUserApiServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideUserApiServiceFactory(module, retrofitProvider);
  }

  public static UserApiService proxyProvideUserApiService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideUserApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
