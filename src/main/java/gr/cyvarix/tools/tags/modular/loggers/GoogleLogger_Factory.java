/*
 * Dagger factory that builds a new GoogleLogger on every get call, reading the context from the
 * provider at that moment rather than when the factory is created.
 */
package gr.cyvarix.tools.tags.modular.loggers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GoogleLogger_Factory implements Factory<GoogleLogger> {
  private final Provider<Context> contextProvider;

  public GoogleLogger_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleLogger get() {  
    return new GoogleLogger(contextProvider.get());
  }

  public static GoogleLogger_Factory create(Provider<Context> contextProvider) {  
    return new GoogleLogger_Factory(contextProvider);
  }
}
