/*
 * Builds GoogleEventLogger instances for dependency injection. The stored context provider is
 * queried on every get, so each call creates a fresh logger.
 */
package gr.cyvarix.tools.tags.modular.oldloggers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleEventLogger_Factory implements Factory<GoogleEventLogger> {
  private final Provider<Context> contextProvider;

  public GoogleEventLogger_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleEventLogger get() {  
    return new GoogleEventLogger(contextProvider.get());
  }

  public static GoogleEventLogger_Factory create(Provider<Context> contextProvider) {
    return new GoogleEventLogger_Factory(contextProvider);
  }
}
