/*
 * Adapts EventModule.provideGoogleLogger to a Factory: get() pulls a Context from contextProvider,
 * passes it to the module and throws NullPointerException on a null logger.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.tags.modular.loggers.GoogleLogger;

import javax.inject.Provider;

public final class EventModule_ProvideGoogleLoggerFactory implements Factory<GoogleLogger> {
  private final EventModule module;

  private final Provider<Context> contextProvider;

  public EventModule_ProvideGoogleLoggerFactory(
      EventModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleLogger get() {
    // This factory builds a new GoogleLogger on every get(). The @Singleton on the module method
    // is not enforced in this class.
    return Preconditions.checkNotNull(
        module.provideGoogleLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventModule_ProvideGoogleLoggerFactory create(
      EventModule module, Provider<Context> contextProvider) {
    return new EventModule_ProvideGoogleLoggerFactory(module, contextProvider);
  }

  /**
   * Static form for a caller that holds the module and Context directly; the null check matches
   * get().
   */
  public static GoogleLogger proxyProvideGoogleLogger(EventModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideGoogleLogger(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
