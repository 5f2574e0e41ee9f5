/*
 * Supplies Resources by pulling a Context from its provider and passing it to
 * ApplicationModule.provideResources, which returns that context's getResources(). A null result
 * throws NullPointerException with the shown message. The static proxy skips the provider and
 * works on a Context the caller passes in.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes the Resources of whichever Context the provider yields on each get().
 */
public final class ApplicationModule_ProvideResourcesFactory implements Factory<Resources> {
  private final ApplicationModule module;

  /**
   * Stores the provider, not a Context, so no context is requested until get() is called.
   */
  private final Provider<Context> contextProvider;

  public ApplicationModule_ProvideResourcesFactory(
      ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return Preconditions.checkNotNull(
        module.provideResources(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideResourcesFactory create(
      ApplicationModule module, Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideResourcesFactory(module, contextProvider);
  }

  public static Resources proxyProvideResources(ApplicationModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideResources(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
