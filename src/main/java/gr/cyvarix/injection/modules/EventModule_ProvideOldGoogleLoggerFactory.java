/*
 * Adapts the deprecated EventModule.provideOldGoogleLogger to a Factory: get() pulls a Context
 * from contextProvider, passes it to the module and throws NullPointerException on a null logger.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.tags.modular.oldloggers.GoogleEventLogger;

import javax.inject.Provider;

public final class EventModule_ProvideOldGoogleLoggerFactory implements Factory<GoogleEventLogger> {
  private final EventModule module;

  private final Provider<Context> contextProvider;

  public EventModule_ProvideOldGoogleLoggerFactory(
      EventModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleEventLogger get() {
    // This factory builds a new GoogleEventLogger on every get(). The @Singleton on the module
    // method is not enforced in this class.
    return Preconditions.checkNotNull(
        module.provideOldGoogleLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventModule_ProvideOldGoogleLoggerFactory create(
      EventModule module, Provider<Context> contextProvider) {
    return new EventModule_ProvideOldGoogleLoggerFactory(module, contextProvider);
  }

  /**
   * Static form for a caller that holds the module and Context directly; the null check matches
   * get().
   */
  public static GoogleEventLogger proxyProvideOldGoogleLogger(
      EventModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideOldGoogleLogger(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
