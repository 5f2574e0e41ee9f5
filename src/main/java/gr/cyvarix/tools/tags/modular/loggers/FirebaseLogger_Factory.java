/*
 * Dagger factory that builds a new FirebaseLogger on every get call, reading the context from the
 * provider at that moment rather than when the factory is created.
 */
package gr.cyvarix.tools.tags.modular.loggers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseLogger_Factory implements Factory<FirebaseLogger> {
  private final Provider<Context> contextProvider;

  public FirebaseLogger_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseLogger get() {  
    return new FirebaseLogger(contextProvider.get());
  }

  public static FirebaseLogger_Factory create(Provider<Context> contextProvider) {  
    return new FirebaseLogger_Factory(contextProvider);
  }
}
