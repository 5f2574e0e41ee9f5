/*
 * Supplies the okhttp3 Interceptor returned by ApiModule.provideFerryTokenInterceptor, which takes
 * no inputs, so this factory holds only the module. get() and the static proxy both make the
 * module call and throw NullPointerException with the shown message if it returns null.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

/**
 * Calls the module on every get(); any reuse comes from whatever holds this factory.
 */
public final class ApiModule_ProvideFerryTokenInterceptorFactory implements Factory<Interceptor> {
  private final ApiModule module;

  /**
   * Takes no provider, since the module method it calls has no parameters.
   */
  public ApiModule_ProvideFerryTokenInterceptorFactory(ApiModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    return Preconditions.checkNotNull(
        module.provideFerryTokenInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideFerryTokenInterceptorFactory create(ApiModule module) {
    return new ApiModule_ProvideFerryTokenInterceptorFactory(module);
  }

  public static Interceptor proxyProvideFerryTokenInterceptor(ApiModule instance) {
    return Preconditions.checkNotNull(
        instance.provideFerryTokenInterceptor(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
