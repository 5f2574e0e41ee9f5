/*
 * Builds FirebaseEventLogger instances for dependency injection. The stored context provider is
 * queried on every get, so each call creates a separate logger rather than reusing one.
 */
package gr.cyvarix.tools.tags.modular.oldloggers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseEventLogger_Factory implements Factory<FirebaseEventLogger> {
  private final Provider<Context> contextProvider;

  public FirebaseEventLogger_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseEventLogger get() {  
    return new FirebaseEventLogger(contextProvider.get());
  }

  public static FirebaseEventLogger_Factory create(Provider<Context> contextProvider) {
    return new FirebaseEventLogger_Factory(contextProvider);
  }
}
