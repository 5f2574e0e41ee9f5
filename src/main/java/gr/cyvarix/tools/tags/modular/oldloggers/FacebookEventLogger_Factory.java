/*
 * Builds FacebookEventLogger instances for dependency injection. The context provider is stored
 * once and queried again on every get, so each call yields a new logger built with whatever
 * context the provider returns.
 */
package gr.cyvarix.tools.tags.modular.oldloggers;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FacebookEventLogger_Factory implements Factory<FacebookEventLogger> {
  private final Provider<Context> contextProvider;

  public FacebookEventLogger_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public FacebookEventLogger get() {  
    return new FacebookEventLogger(contextProvider.get());
  }

  public static FacebookEventLogger_Factory create(Provider<Context> contextProvider) {
    return new FacebookEventLogger_Factory(contextProvider);
  }
}
