/*
 * Adapts the deprecated EventModule.provideOldFacebookLogger to a Factory: get() pulls a Context
 * from contextProvider, passes it to the module and throws NullPointerException on a null logger.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.tags.modular.oldloggers.FacebookEventLogger;

import javax.inject.Provider;

public final class EventModule_ProvideOldFacebookLoggerFactory
    implements Factory<FacebookEventLogger> {
  private final EventModule module;

  private final Provider<Context> contextProvider;

  public EventModule_ProvideOldFacebookLoggerFactory(
      EventModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookEventLogger get() {
    // This factory builds a new FacebookEventLogger on every get(). The @Singleton on the module
    // method is not enforced in this class.
    return Preconditions.checkNotNull(
        module.provideOldFacebookLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventModule_ProvideOldFacebookLoggerFactory create(
      EventModule module, Provider<Context> contextProvider) {
    return new EventModule_ProvideOldFacebookLoggerFactory(module, contextProvider);
  }

  /**
   * Static form for a caller that holds the module and Context directly; the null check matches
   * get().
   */
  public static FacebookEventLogger proxyProvideOldFacebookLogger(
      EventModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideOldFacebookLogger(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
