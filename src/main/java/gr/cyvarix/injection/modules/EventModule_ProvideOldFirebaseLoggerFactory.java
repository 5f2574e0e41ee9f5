/*
 * Adapts the deprecated EventModule.provideOldFirebaseLogger to a Factory: get() pulls a Context
 * from contextProvider, passes it to the module and throws NullPointerException on a null logger.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.tags.modular.oldloggers.FirebaseEventLogger;

import javax.inject.Provider;

public final class EventModule_ProvideOldFirebaseLoggerFactory
    implements Factory<FirebaseEventLogger> {
  private final EventModule module;

  private final Provider<Context> contextProvider;

  public EventModule_ProvideOldFirebaseLoggerFactory(
      EventModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseEventLogger get() {
    // This factory builds a new FirebaseEventLogger on every get(). The @Singleton on the module
    // method is not enforced in this class.
    return Preconditions.checkNotNull(
        module.provideOldFirebaseLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventModule_ProvideOldFirebaseLoggerFactory create(
      EventModule module, Provider<Context> contextProvider) {
    return new EventModule_ProvideOldFirebaseLoggerFactory(module, contextProvider);
  }

  /**
   * Static form for a caller that holds the module and Context directly; the null check matches
   * get().
   */
  public static FirebaseEventLogger proxyProvideOldFirebaseLogger(
      EventModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideOldFirebaseLogger(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
