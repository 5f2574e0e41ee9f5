/*
 * Adapts EventModule.provideFirebaseLogger to a Factory: get() pulls a Context from
 * contextProvider, passes it to the module and throws NullPointerException on a null logger.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.tags.modular.loggers.FirebaseLogger;

import javax.inject.Provider;

public final class EventModule_ProvideFirebaseLoggerFactory implements Factory<FirebaseLogger> {
  private final EventModule module;

  private final Provider<Context> contextProvider;

  public EventModule_ProvideFirebaseLoggerFactory(
      EventModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseLogger get() {
    // This factory builds a new FirebaseLogger on every get(). The @Singleton on the module method
    // is not enforced in this class.
    return Preconditions.checkNotNull(
        module.provideFirebaseLogger(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static EventModule_ProvideFirebaseLoggerFactory create(
      EventModule module, Provider<Context> contextProvider) {
    return new EventModule_ProvideFirebaseLoggerFactory(module, contextProvider);
  }

  /**
   * Static form for a caller that holds the module and Context directly; the null check matches
   * get().
   */
  public static FirebaseLogger proxyProvideFirebaseLogger(EventModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideFirebaseLogger(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
