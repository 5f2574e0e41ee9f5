/*
 * Supplies a Retrofit built by ApiModule.provideRetrofitEngine from an OkHttpClient. get() fetches
 * the client from its provider at call time, hands it to the module and throws
 * NullPointerException with the shown message if the result is null. The static proxy does the
 * same with a client the caller passes.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideRetrofitEngineFactory implements Factory<Retrofit> {
  private final ApiModule module;

  /**
   * Queried once per get(); whether that yields a new client each time depends on the provider.
   */
  private final Provider<OkHttpClient> clientProvider;

  public ApiModule_ProvideRetrofitEngineFactory(ApiModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofitEngine(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideRetrofitEngineFactory create(ApiModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiModule_ProvideRetrofitEngineFactory(module, clientProvider);
  }

  public static Retrofit proxyProvideRetrofitEngine(ApiModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.provideRetrofitEngine(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
