/*
 * Supplies DocsApiManager instances to Dagger by holding one Provider per constructor argument and
 * calling all of them on each get(). No instance is cached here, so each call builds a new
 * manager.
 */
package gr.cyvarix.externalServices.docs;

import android.content.Context;

import com.brivelix.api.api.DocsApiService;

import dagger.internal.Factory;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;

import javax.inject.Provider;

public final class DocsApiManager_Factory implements Factory<DocsApiManager> {
  private final Provider<AuthenticationApiManager> authManagerProvider;

  private final Provider<DocsApiService> apiServiceProvider;

  private final Provider<Context> contextProvider;

  public DocsApiManager_Factory(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<DocsApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    this.authManagerProvider = authManagerProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DocsApiManager get() {
    // The context passed on is whatever contextProvider yields. DocsApiManager's constructor marks
    // that parameter @ApplicationContext and the other two @NonNull.
    return new DocsApiManager(
        authManagerProvider.get(), apiServiceProvider.get(), contextProvider.get());
  }

  /**
   * Stores the providers without resolving them.
   */
  public static DocsApiManager_Factory create(
      Provider<AuthenticationApiManager> authManagerProvider,
      Provider<DocsApiService> apiServiceProvider,
      Provider<Context> contextProvider) {
    return new DocsApiManager_Factory(authManagerProvider, apiServiceProvider, contextProvider);
  }
}
