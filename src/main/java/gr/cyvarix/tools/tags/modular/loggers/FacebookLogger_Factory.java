/*
 * Dagger factory that builds a new FacebookLogger on every get call, reading the context from the
 * provider at that moment rather than when the factory is created.
 */
package gr.cyvarix.tools.tags.modular.loggers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookLogger_Factory implements Factory<FacebookLogger> {
  private final Provider<Context> contextProvider;

  public FacebookLogger_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookLogger get() {  
    return new FacebookLogger(contextProvider.get());
  }

  public static FacebookLogger_Factory create(Provider<Context> contextProvider) {  
    return new FacebookLogger_Factory(contextProvider);
  }
}
