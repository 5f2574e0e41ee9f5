/*
 * Supplies an OkHttpClient made by ApiModule.provideOkhttpClient from the Application and two
 * interceptors. get() pulls all three inputs from their providers on every call and passes them in
 * a fixed order: application, header interceptor, ferry token interceptor. A null client throws
 * NullPointerException with the shown message. The static proxy runs the same call and check on
 * inputs the caller already has.
 */
package gr.cyvarix.injection.modules;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Both interceptor providers share the type Provider<Interceptor>, so the compiler cannot catch
   * them being swapped; the constructor and create take the header provider before the ferry token
   * provider.
   */
  private final Provider<Interceptor> headerInterceptorProvider;

  private final Provider<Interceptor> ferryTokenInterceptorProvider;

  public ApiModule_ProvideOkhttpClientFactory(ApiModule module, Provider<Application> applicationProvider, Provider<Interceptor> headerInterceptorProvider, Provider<Interceptor> ferryTokenInterceptorProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.ferryTokenInterceptorProvider = ferryTokenInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkhttpClient(applicationProvider.get(), headerInterceptorProvider.get(), ferryTokenInterceptorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideOkhttpClientFactory create(ApiModule module, Provider<Application> applicationProvider, Provider<Interceptor> headerInterceptorProvider, Provider<Interceptor> ferryTokenInterceptorProvider) {
    return new ApiModule_ProvideOkhttpClientFactory(module, applicationProvider, headerInterceptorProvider, ferryTokenInterceptorProvider);
  }

  /**
   * Argument order matches get(): header interceptor second, ferry token interceptor third.
   */
  public static OkHttpClient proxyProvideOkhttpClient(ApiModule instance, Application application, Interceptor headerInterceptor, Interceptor ferryTokenInterceptor) {
    return Preconditions.checkNotNull(
        instance.provideOkhttpClient(application, headerInterceptor, ferryTokenInterceptor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
