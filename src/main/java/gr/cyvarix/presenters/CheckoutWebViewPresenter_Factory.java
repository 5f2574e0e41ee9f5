/*
 * Supplies CheckoutWebViewPresenter instances to Dagger. It keeps a provider for each constructor
 * argument and asks each provider for a fresh value on every get call. The static create method is
 * a shorthand for the constructor.
 */
package gr.cyvarix.presenters;

import android.app.Activity;

import dagger.internal.Factory;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.tools.config.RemoteConfigUtil;

import javax.inject.Provider;

public final class CheckoutWebViewPresenter_Factory implements Factory<CheckoutWebViewPresenter> {
  private final Provider<Activity> contextProvider;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  public CheckoutWebViewPresenter_Factory(
      Provider<Activity> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider) {
    this.contextProvider = contextProvider;
    this.appDatabaseProvider = appDatabaseProvider;
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
  }

  @Override
  public CheckoutWebViewPresenter get() {
    // Each call builds a new presenter, so the activity passed in must implement the checkout view
    // or the presenter's constructor throws.
    return new CheckoutWebViewPresenter(
        contextProvider.get(), appDatabaseProvider.get(), remoteConfigUtilProvider.get());
  }

  public static CheckoutWebViewPresenter_Factory create(
      Provider<Activity> contextProvider,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider) {
    return new CheckoutWebViewPresenter_Factory(
        contextProvider, appDatabaseProvider, remoteConfigUtilProvider);
  }
}
