/*
 * Adapts EventModule.provideFacebookLogger to a Factory: get() pulls a Context from
 * contextProvider, passes it to the module and throws NullPointerException on a null logger.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.tags.modular.loggers.FacebookLogger;

import javax.inject.Provider;

public final class EventModule_ProvideFacebookLoggerFactory implements Factory<FacebookLogger> {
  private final EventModule module;

  private final Provider<Context> contextProvider;

  public EventModule_ProvideFacebookLoggerFactory(
      EventModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookLogger get() {
    // This factory builds a new FacebookLogger on every get(). The @Singleton on the module method
    // is not enforced in this class.
    return Preconditions.checkNotNull(
        module.provideFacebookLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventModule_ProvideFacebookLoggerFactory create(
      EventModule module, Provider<Context> contextProvider) {
    return new EventModule_ProvideFacebookLoggerFactory(module, contextProvider);
  }

  /**
   * Static form for a caller that holds the module and Context directly; the null check matches
   * get().
   */
  public static FacebookLogger proxyProvideFacebookLogger(EventModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideFacebookLogger(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
