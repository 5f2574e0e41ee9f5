/*
 * Produces a DocsApiService by passing a Retrofit, obtained from the provider on each get(), to
 * ApiModule.provideDocsApiService and refusing a null result. The factory holds only the module
 * and the provider; the static proxy performs the same call and null check for a caller that
 * already has the Retrofit.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.DocsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideDocsApiServiceFactory implements Factory<DocsApiService> {
  private final ApiModule module;

  private final Provider<Retrofit> retrofitProvider;

  public ApiModule_ProvideDocsApiServiceFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DocsApiService get() {
    // On a null return this throws NullPointerException with the message below, so no null service
    // is handed on.
    return Preconditions.checkNotNull(
        module.provideDocsApiService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideDocsApiServiceFactory create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new ApiModule_ProvideDocsApiServiceFactory(module, retrofitProvider);
  }

  public static DocsApiService proxyProvideDocsApiService(ApiModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideDocsApiService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
