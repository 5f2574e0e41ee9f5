/*
 * Supplies a FlightApiService: get() obtains a Retrofit from retrofitProvider, passes it to
 * ApiModule.provideFlightApiService and throws NullPointerException with the shown message if the
 * result is null. The static create only wraps the module and provider, and the static proxy runs
 * the same call and check on a Retrofit the caller passes in.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.FlightApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideFlightApiServiceFactory implements Factory<FlightApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideFlightApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public FlightApiService get() {
    // Each call asks the provider anew, so how many Retrofit instances exist depends on that
    // provider.
    return Preconditions.checkNotNull(
        module.provideFlightApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideFlightApiServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideFlightApiServiceFactory(module, retrofitProvider);
  }

  public static FlightApiService proxyProvideFlightApiService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideFlightApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
